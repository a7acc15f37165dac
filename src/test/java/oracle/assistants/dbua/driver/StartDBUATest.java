/*
 * Runs StartDBUA.startup with real argument lists while System.out or System.err writes into a
 * buffer, then checks the returned status and the captured text. The help test compares the
 * options printed with the non-hidden argument definitions and their help texts, both ways. The
 * unknown-argument test checks a non-zero status and an error naming the argument. The original
 * streams are saved in fields and put back after each test.
 */
package oracle.assistants.dbua.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;

import org.junit.After;
import org.junit.Test;

/**
 * The command line as a user meets it through StartDBUA (API mode): -help and an unknown argument.
 */
public class StartDBUATest
{
  /**
   * JUnit builds a new instance for each test, so these hold the streams as they were before that
   * test.
   */
  private final PrintStream out = System.out;
  private final PrintStream err = System.err;

  @After
  public void restoreStreams()
  {
    System.setOut(out);
    System.setErr(err);
  }

  /** -help prints every argument that is not hidden, each with its help text, and ends with status 0. */
  @Test
  public void helpListsEveryArgumentWithItsText()
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Autoflush makes every println reach the buffer before it is read.
    System.setOut(new PrintStream(buf, true));
    int status = StartDBUA.startup(Arrays.asList("-help"), null, null, null, null);
    // Restored at once so assertion failures print normally; the @After method restores again if
    // startup throws first.
    System.setOut(out);
    String usage = new String(buf.toByteArray(), StandardCharsets.UTF_8);

    assertEquals(0, status);
    assertTrue(usage, usage.startsWith("Usage: dbua"));
    ResourceBundle help = ResourceBundle.getBundle(CommandLineArgumentHandler.HELP_BUNDLE);
    Set<String> expected = new TreeSet<String>();
    for (CommandLineArgumentHandler.ArgumentDef def : CommandLineArgumentHandler.getInstance().getSupportedArguments())
    {
      if (!def.isHidden())
      {
        expected.add(def.getName());
        // getString throws when a visible argument has no help text, which fails the test.
        String text = help.getString("application.commandline.cmdhelp." + def.getName());
        // The trailing space after the name keeps "-sid" from matching as the start of a longer
        // name.
        assertTrue("-" + def.getName() + " without its text", usage.contains("-" + def.getName() + " ")
                   && usage.contains(text));
      }
    }
    Set<String> listed = new TreeSet<String>();
    // Multiline mode matches each line that begins with whitespace and a dash; for "  -sid
    // <value>" the group is "sid".
    Matcher m = Pattern.compile("(?m)^\\s+-(\\S+)").matcher(usage);
    while (m.find())
    {
      listed.add(m.group(1));
    }
    // Guards against both sets being empty or wrong: two known visible arguments must be there and
    // a hidden one must not.
    assertTrue(expected.contains("sid") && expected.contains("silent") && !expected.contains("skipGIHomeCheck"));
    // Set equality means no visible argument is left out and nothing extra is printed.
    assertEquals(expected, listed);
  }

  /** An argument DBUA does not know is refused with a non-zero status and a message naming it. */
  @Test
  public void unknownArgumentIsRefused()
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setErr(new PrintStream(buf, true));
    // "now" is the unknown argument's value; the rest form a valid silent command line.
    List<String> args = Arrays.asList("-silent", "-sid", "ORCL", "-upgradeEverything", "now");
    int status = StartDBUA.startup(args, null, null, null, null);
    System.setErr(err);
    String text = new String(buf.toByteArray(), StandardCharsets.UTF_8);

    assertNotEquals(0, status);
    assertTrue(text, text.contains("Unknown command line argument: -upgradeEverything"));
  }
}
