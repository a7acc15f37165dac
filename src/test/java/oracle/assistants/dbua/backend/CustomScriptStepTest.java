/*
 * Before each test a minimal home, oratab and ORCL properties file are written into the temp
 * folder, ORATAB is pointed at them, a good and a bad SQL script are written, and an
 * UpgradeDriver's settings are wired into a BackendDriver registered as the CompManager instance.
 * Tests run a custom script step, from StepFactory or from the list doProcessesing builds, and
 * read the USERS status, open mode or oratab back through StandInEnv. The process-wide values
 * changed before each test (ORATAB, the progressor, the CompManager instance,
 * CommonAttributes.SYSDBA_USER_NAME) are put back afterwards.
 */
package oracle.assistants.dbua.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.step.BasicStep;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepFactory;
import standin.StandInEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The custom script step on a stand-in database: a failing script ends the step unless script errors are
 * ignored, and a failing step ends the backend run.
 */
public class CustomScriptStepTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * ORATAB before the test, or null when unset, in which case tearDown clears the property.
   */
  private String oldOratab;
  /**
   * Saved because SYSDBA_USER_NAME is a static field that setUp overwrites.
   */
  private String oldSysdbaUser;
  private File home;
  private File good;
  private File bad;
  private UpgradeSettings settings;
  private BackendDriver driver;

  /**
   * Creates the parent folders first, then writes each argument as one ISO-8859-1 line.
   */
  private static void write(File f, String... lines) throws IOException
  {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.ISO_8859_1);
  }

  @Before
  public void setUp() throws Exception
  {
    File root = tmp.getRoot();
    home = new File(root, "homes/source");
    write(new File(home, "standin_home.properties"), "version=12.1.0.2.0");
    // A single oratab entry; field 1, the home, is what failingStepEndsTheRun reads back from
    // StandInEnv.oratabEntries().
    write(new File(root, "oratab"), "ORCL:" + home.getPath() + ":N");
    // USERS starts ONLINE, so a change to READ ONLY shows that good.sql ran.
    write(new File(root, "databases/ORCL.properties"), "version=12.1.0.2.0", "home=" + home.getPath(),
          "openMode=READ WRITE", "cdb=false", "users=SYS", "user.SYS.password=secret", "user.SYS.sysdba=true",
          "tablespaces=SYSTEM,USERS", "tablespace.USERS.status=ONLINE", "tablespace.SYSTEM.status=ONLINE");
    oldOratab = System.getProperty("ORATAB");
    System.setProperty("ORATAB", new File(root, "oratab").getPath());

    good = new File(root, "scripts/good.sql");
    write(good, "ALTER TABLESPACE USERS READ ONLY;");
    bad = new File(root, "scripts/bad.sql");
    // Names a tablespace the database lacks, so this script fails.
    write(bad, "ALTER TABLESPACE NOSUCH READ ONLY;");

    SampleEnvironment.startApplication();

    UpgradeDriver upgradeDriver = new UpgradeDriver();
    settings = upgradeDriver.getSetupBean();
    settings.getSourceSettings().setSid("ORCL");
    settings.getSourceSettings().setOracleHome(home.getPath());
    settings.getSourceSettings().setSysDBAUserName("SYS");
    settings.getSourceSettings().setPassword(PasswordType.SYS_DBA_USER_PASSWORD, "secret");
    // A CUSTOM backup keeps BACKUP out of the built list, leaving the pre-upgrade script step at
    // index 0.
    settings.getRecoverySettings().setBackupType(RecoverySettings.BackupType.CUSTOM);
    // The step writes its log into this folder, checked in failingScriptEndsTheStep.
    settings.setSIDSpecificLogDir(new File(root, "logs").getPath());

    driver = new BackendDriver(home.getPath());
    driver.initialize();
    driver.setUpgradeSettings(settings);
    driver.setLoggingFolder(settings.getSIDSpecificLogDir());
    // Registered process-wide and reset to null in tearDown.
    CompManager.setInstance(driver);
    oldSysdbaUser = CommonAttributes.SYSDBA_USER_NAME;
    // The user name and password must match user.SYS in ORCL's properties file.
    CommonAttributes.SYSDBA_USER_NAME = "SYS";
    driver.getCommonAttributes().setSID("ORCL");
    driver.getCommonAttributes().setPassword("SYS", "secret");
  }

  @After
  public void tearDown()
  {
    if (oldOratab == null)
    {
      System.clearProperty("ORATAB");
    }
    else
    {
      System.setProperty("ORATAB", oldOratab);
    }
    BasicStep.setProgressor(null);
    CompManager.setInstance(null);
    CommonAttributes.SYSDBA_USER_NAME = oldSysdbaUser;
  }

  private String usersStatus()
  {
    return StandInEnv.database("ORCL").get("tablespace.USERS.status");
  }

  @Test
  public void failingScriptEndsTheStep() throws Exception
  {
    // bad runs before good, so when the failure ends the step, good never runs and USERS stays
    // ONLINE.
    settings.setPreScripts(new String[] {bad.getPath(), good.getPath()});
    settings.setIsIgnoreScriptErrors(false);
    CustomScriptStep step = (CustomScriptStep) StepFactory.getStep(DBUAStepID.PRE_UPG_CUSTOM_SCRIPT);
    try
    {
      step.execute(driver);
      fail("the failing script must end the step");
    }
    catch (StepExecutionException e)
    {
      // The step's exception carries the database error raised by bad.sql.
      assertTrue(e.getMessage(), e.getMessage().contains("ORA-00959"));
    }
    assertEquals("ONLINE", usersStatus());
    // The log is written even when the step fails.
    assertTrue(new File(settings.getSIDSpecificLogDir(), "PreUpgCustomScript.log").isFile());
  }

  @Test
  public void ignoredScriptErrorsLetTheStepGoOn() throws Exception
  {
    // Same order, but with errors ignored the step goes on to good.sql and USERS becomes READ
    // ONLY.
    settings.setPostScripts(new String[] {bad.getPath(), good.getPath()});
    settings.setIsIgnoreScriptErrors(true);
    StepFactory.getStep(DBUAStepID.CUSTOM_SCRIPT).execute(driver);
    assertEquals("READ ONLY", usersStatus());
  }

  @Test
  public void failingStepEndsTheRun() throws Exception
  {
    settings.setPreScripts(new String[] {bad.getPath()});
    settings.setIsIgnoreScriptErrors(false);
    assertTrue(driver.doProcessesing());
    assertEquals(DBUAStepID.PRE_UPG_CUSTOM_SCRIPT, driver.getSteps().get(0));
    // A null progressor; executeSteps returns false because the first step failed.
    assertFalse(driver.executeSteps(null));
    // the pre-upgrade step did not run: the database still runs from the source home
    assertEquals("READ WRITE", StandInEnv.database("ORCL").get("openMode"));
    assertEquals(home.getPath(), StandInEnv.oratabEntries().get(0)[1]);
  }
}
