package oracle.assistants.dbua;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * A copy of the stand-in sample environment (stubs/sample) in a folder of a test, as stubs/sample/setup.sh
 * makes it: the paths in its files point at the copy, and ORATAB and ORACLE_HOME (the target home) are set.
 */
public class SampleEnvironment
{
  /**
   * The copy's folder. Every path the getters and silentArgs return lies under it.
   */
  private final File root;

  /**
   * Copies the sample into the given (empty or absent) folder and points the system properties at it.
   * @param root the folder of the copy
   * @throws IOException when the copy fails
   */
  public SampleEnvironment(File root) throws IOException
  {
    this.root = root;
    // Relative to the working directory, so the tests must run from the project folder.
    Path from = new File("stubs/sample").toPath();
    try (Stream<Path> files = Files.walk(from))
    {
      for (Path p : (Iterable<Path>) files::iterator)
      {
        // Files.walk yields the sample folder itself first, so each folder is created before the
        // files in it.
        Path dest = root.toPath().resolve(from.relativize(p).toString());
        if (Files.isDirectory(p))
        {
          Files.createDirectories(dest);
        }
        else
        {
          // ISO-8859-1 maps each byte to one char and back, so files that are not text also
          // survive the round trip unchanged, apart from the placeholder.
          String text = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
          Files.write(dest, text.replace("@ROOT@", root.getAbsolutePath()).getBytes(StandardCharsets.ISO_8859_1));
        }
      }
    }
    // Set only after the copy exists, as both name files in it. These are JVM-wide, so a newer
    // environment replaces an older one's values.
    System.setProperty("ORATAB", getOratab().getAbsolutePath());
    System.setProperty("ORACLE_HOME", getTargetHome());
  }

  /** @return the folder of the copy */
  public File getRoot()
  {
    return root;
  }

  /** @return the copy's oratab */
  public File getOratab()
  {
    return new File(root, "oratab");
  }

  /** @return the 12.1.0.2 source home */
  public String getSourceHome()
  {
    return new File(root, "homes/src").getAbsolutePath();
  }

  /** @return the 12.2.0.1 target home */
  public String getTargetHome()
  {
    return new File(root, "homes/tgt").getAbsolutePath();
  }

  /**
   * The silent command line that selects a sample database, with the given arguments after it.
   * @param sid the database
   * @param more further arguments
   * @return the arguments
   */
  public String[] silentArgs(String sid, String... more)
  {
    String[] base = { "-silent", "-sid", sid, "-oracleHome", getSourceHome(), "-sysDBAUserName", "sys",
                      "-sysDBAPassword", "Welcome1", "-logDir", new File(root, "logs").getAbsolutePath() };
    // The base has 12 entries. With two more arguments the result has 14, and the extra arguments
    // always come last.
    String[] args = new String[base.length + more.length];
    System.arraycopy(base, 0, args, 0, base.length);
    System.arraycopy(more, 0, args, base.length, more.length);
    return args;
  }

  /**
   * Makes sure an application exists, with the wizard's labels as its default resource, as views and steps
   * read their texts from it.
   */
  public static void startApplication()
  {
    // An existing instance is kept. Only its default resource is reset.
    if (Application.getInstance() == null)
    {
      new Application()
      {
      };
    }
    Application.getInstance().setDefaultResource(new Resource("oracle.assistants.dbua.resource.DialogLabelResID"));
  }
}
