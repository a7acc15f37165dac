/*
 * Tests the framework's CommandLineArgumentHandler parsing a list of arguments and applying it to
 * a fresh UpgradeSettings, as start-up does before the flow. Setup registers the application class
 * and its dialog resource once before any test parses. One test passes a full silent command line
 * and checks each getter the flow and backend read; the other checks the exact
 * IllegalArgumentException text for refused values. Both tests go through apply and use the
 * handler singleton held in a static field.
 */
package oracle.assistants.dbua.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The framework's argument handling (commandline_arguments.xml, CommandLineArgumentHandler) filling the setup
 * bean, as AssistantApplication.startup does before the flow.
 */
public class CommandLineArgumentsTest
{
  /**
   * The handler is a process-wide singleton, so what one parse stores stays in it until the next
   * parse.
   */
  private static final CommandLineArgumentHandler cli = CommandLineArgumentHandler.getInstance();

  @BeforeClass
  public static void application()
  {
    // what StartDBUA's start-up does: register the arguments, read the dialog texts
    Application.getInstance(StartDBUA.class)
      .setDefaultResource(new Resource("oracle.assistants.dbua.resource.DialogLabelResID"));
  }

  /** A silent command line reaches the getters the flow and the backend read. */
  @Test
  public void silentCommandLineFillsTheBeans()
  {
    // Every value arrives as a string: "true" and "false" become booleans, "a.sql,b.sql" is split
    // at the comma into an array, and "PDB1:1,PDB2:2" goes through the same parsing setter as in
    // the bean test.
    UpgradeSettings settings = apply("-silent", "-sid", "ORCL", "-oracleHome", "/h", "-sysDBAUserName", "sys",
                                     "-sysDBAPassword", "pw", "-upgradeTimezone", "true",
                                     "-recompile_invalid_objects", "false", "-upgrade_parallelism", "6",
                                     "-preUpgradeScripts", "a.sql,b.sql", "-initParam", "processes=300",
                                     "-emConfiguration", "DBEXPRESS", "-emExpressPort", "5505", "-createGRP", "true",
                                     "-pdbsWithPriority", "PDB1:1,PDB2:2");

    // isArgumentPassed takes the argument's name without the leading dash.
    assertTrue(cli.isArgumentPassed("silent"));
    UpgradeDBSettings source = settings.getSourceSettings();
    assertEquals("ORCL", source.getSid());
    assertEquals("/h", source.getOracleHome());
    assertEquals("sys", source.getSysDBAUserName());
    // The password is kept among the source settings under the SYS DBA password type, not in a
    // plain field.
    assertEquals("pw", source.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
    assertTrue(settings.getIsTimezoneUpgradeSelected());
    assertFalse(settings.getIsObjectRecompileSelected());
    assertEquals("6", settings.getUpgradeParallelismLevel());
    assertArrayEquals(new String[] { "a.sql", "b.sql" }, settings.getPreScripts());
    assertEquals("300", settings.getTargetSettings().getUpdatedInitParamCollection().getInitParam("processes")
                                .getValue());
    assertEquals(BooleanType.TRUE, settings.getEMConfigSettings().isConfigureEMDBExpress());
    assertEquals(5505, settings.getEMConfigSettings().getEMDBExpressPort());
    // the recovery settings' loader applies the requested kind once the database is known
    assertEquals(RecoverySettings.BackupType.GRP, settings.getRecoverySettings().getRequestedBackupType());
    assertEquals("{PDB1=1, PDB2=2}", settings.getPDBUpgradePriorityMap().toString());
  }

  /** A value the bean refuses stops the start with a message that names the argument, the value and why. */
  @Test
  public void malformedValuesAreRefusedNamingTheArgument()
  {
    // The message is the framework's fixed prefix followed by the bean's own reason, for example
    // ending with "...must be a positive whole number, not \"x\"."
    refused("upgrade_parallelism", "x", "The upgrade parallelism must be a positive whole number, not \"x\".");
    refused("emConfiguration", "FOO", "\"FOO\" is not one of DBEXPRESS, CENTRAL, BOTH, NONE.");
    // "yes" for a boolean argument gets no reason, so the message ends right after "is not
    // valid.".
    refused("upgradeTimezone", "yes", null);
  }

  /**
   * Runs a minimal silent command line with a SID plus the one argument and checks the whole
   * exception message.
   */
  private static void refused(String argument, String value, String reason)
  {
    try
    {
      apply("-silent", "-sid", "ORCL", "-" + argument, value);
      fail("-" + argument + " " + value + " accepted");
    }
    catch (IllegalArgumentException e)
    {
      // reason null means the expected text is the prefix alone, with no trailing space.
      assertEquals("The value \"" + value + "\" of the argument -" + argument + " is not valid."
                   + (reason == null ? "" : " " + reason), e.getMessage());
    }
  }

  private static UpgradeSettings apply(String... args)
  {
    // A new bean each call keeps values from an earlier test out of the checked bean.
    UpgradeSettings settings = new UpgradeSettings();
    // parse must run before applyToBean, which copies the parsed values into the bean's setters.
    cli.parse(Arrays.asList(args));
    cli.applyToBean(settings);
    return settings;
  }
}
