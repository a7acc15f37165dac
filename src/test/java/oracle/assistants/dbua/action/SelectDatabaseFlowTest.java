/*
 * Runs the selectDatabase state of flow-config.xml, and in one test selectRecoveryOptions too, by
 * loading every state, keeping only the requested ids and running a FlowEngine over an
 * UpgradeSettings bean from a fresh UpgradeDriver. Before each test a new copy of the sample is
 * made, cached DBInfo instances are dropped and the shared Application is set up for headless API
 * mode. The helpers share the driver field: newSettings replaces it and run hands it to the
 * engine, so a test that loads the driver afterwards gets the one from its latest newSettings
 * call. Assertions read what the states stored in the settings or in StandInEnv's databases.
 */
package oracle.assistants.dbua.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.util.SourceCacheHelper;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.FlowEngine;
import oracle.install.commons.flow.FlowState;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.UIType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * The silent select-database state of the flow (flow-config.xml's selectDatabase: SelectDatabaseAction and
 * SelectDatabaseValidator) run by the flow engine on a copy of the sample: the source and target settings are
 * loaded from the stand-in databases; a backup chosen on the command line still gets the rest of the recovery
 * settings in the selectRecoveryOptions state; the directory identifier follows the selected database; the
 * checks page's action applies fix-ups in silent runs only.
 */
public class SelectDatabaseFlowTest
{
  /**
   * A fresh folder per test, deleted afterwards, so each copy of the sample starts in its initial
   * state.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Set before each test; supplies the source and target homes used by newSettings and the
   * assertions.
   */
  private SampleEnvironment env;

  /**
   * Replaced by every newSettings call and passed to the FlowEngine by run.
   */
  private UpgradeDriver driver;

  @Before
  public void silentApplication() throws Exception
  {
    // Copying the sample also sets the ORATAB and ORACLE_HOME system properties, so it comes
    // before anything that reads them.
    env = new SampleEnvironment(tmp.newFolder("env"));
    // Drops DBInfo instances cached by an earlier test, which would still describe that test's
    // copy.
    DBInfoFactory.disposeDBInfoInstances();
    // Application is a process-wide singleton: an earlier test's instance is reused, otherwise an
    // empty anonymous subclass is created.
    Application app = Application.getInstance();
    if (app == null)
    {
      app = new Application()
      {
      };
    }
    // No UI plus API mode runs the flow headless; wizardLeavesFixUpsToTheUser switches to
    // GRAPHICAL for a while and sets NONE again.
    app.setUIType(UIType.NONE);
    app.setAPIMode(true);
    app.setDefaultResource(new Resource("oracle.assistants.dbua.resource.DialogLabelResID"));
    app.setErrorResource(new Resource("oracle.assistants.dbua.resource.ErrorResID"));
    // The exit status is process-wide; clearing it keeps an earlier test's failure from breaking
    // run's SUCCESS check.
    Application.clearExitStatus();
  }

  @Test
  public void nonCdbSettingsAreLoaded()
  {
    // ORCL is the sample's non-CDB; every value below comes from its files in the copy.
    UpgradeSettings settings = runSelectDatabase("ORCL");
    UpgradeDBSettings source = settings.getSourceSettings();
    assertEquals("12.1.0.2.0", source.getVersion());
    assertFalse(source.isCDB());
    assertEquals("18", source.getTimeZoneVersion());
    assertEquals("300", source.getInitParamCollection().getInitParam("processes").getValue());
    UpgradeDBSettings target = settings.getTargetSettings();
    // The target home comes from the ORACLE_HOME property the sample copy set, not from anything
    // newSettings put in the bean.
    assertEquals(env.getTargetHome(), target.getOracleHome());
    assertEquals("12.2.0.1.0", target.getVersion());
    assertEquals("26", target.getTimeZoneVersion());
  }

  @Test
  public void cdbPdbsAreLoaded()
  {
    UpgradeSettings settings = runSelectDatabase("CDB1");
    assertTrue(settings.getSourceSettings().isCDB());
    // Compared through List.toString, so order counts: PDB1 must come before PDB2 on both sides.
    assertEquals("[PDB1, PDB2]", names(settings.getSourceSettings().getPdbSettings()).toString());
    assertEquals("[PDB1, PDB2]", names(settings.getTargetSettings().getPdbSettings()).toString());
    assertEquals("12.1.0.2.0", settings.getSourceSettings().getPdbSettings().get(0).getVersion());
  }

  @Test
  public void commandLineBackupChoiceStillLoadsRecoverySettings()
  {
    // Gives ORCL a guaranteed restore point GRP1 before the flow reads the database.
    StandInDatabase orcl = StandInEnv.database("ORCL");
    orcl.set("restorePoints", "GRP1");
    orcl.set("restorePoint.GRP1.guaranteed", "true");
    UpgradeSettings settings = newSettings("ORCL");
    // Picks the restore point up front, as the command line would; selectRecoveryOptions must
    // still load the available ones.
    settings.getRecoverySettings().setUseGRP("GRP1");
    run(settings, "selectDatabase", "selectRecoveryOptions");
    assertEquals("[GRP1]", Arrays.toString(settings.getRecoverySettings().getAvailableGRPs()));

    // A second run with fresh settings and a fresh driver, choosing a partial backup instead.
    settings = newSettings("ORCL");
    settings.getRecoverySettings().setCreatePartialBackup(true);
    run(settings, "selectDatabase", "selectRecoveryOptions");
    assertEquals("[APPDATA]", Arrays.toString(settings.getRecoverySettings().getUserOnlyTableSpacesForBackup()));
    // The location is passed as the message so a failure shows the actual path.
    assertTrue(settings.getRecoverySettings().getRMANBackupLocation(),
               settings.getRecoverySettings().getRMANBackupLocation().endsWith("/admin/ORCL/backup"));
  }

  @Test
  public void directoryIdentifierFollowsTheSelectedDatabase() throws Exception
  {
    // Starting from CDB1 means the first identifier belongs to another database than the one
    // selected next.
    UpgradeSettings settings = runSelectDatabase("CDB1");
    // Rerunning selectDatabase on the same settings with ORCL must replace the identifier with
    // ORCL's globalName.
    settings.getSourceSettings().setSid("ORCL");
    run(settings, "selectDatabase");
    assertEquals(StandInEnv.database("ORCL").get("globalName"),
                 settings.getTargetSettings().getDSRegistrationSettings().getDBConnectionString());

    // The argument definitions must be registered before -databaseCN can be parsed and applied to
    // the bean.
    CommandLineArgumentHandler.registerSupportedCommandtArgsXML(
        "/oracle/assistants/dbua/resource/commandline_arguments.xml");
    CommandLineArgumentHandler.getInstance().parse(Arrays.asList("-databaseCN", "sales"));
    CommandLineArgumentHandler.getInstance().applyToBean(settings);
    // After -databaseCN is applied, the rerun must keep that value rather than derive it from the
    // database again.
    run(settings, "selectDatabase");
    // The handler is a singleton; parsing an empty list clears -databaseCN so later tests don't
    // inherit it.
    CommandLineArgumentHandler.getInstance().parse(new ArrayList<String>());
    assertEquals("sales", settings.getTargetSettings().getDSRegistrationSettings().getDBConnectionString());
  }

  @Test
  public void wizardLeavesFixUpsToTheUser() throws Exception
  {
    UpgradeSettings settings = runSelectDatabase("ORCL");
    driver.load();
    FlowContext context = new FlowContext();
    context.putBean(settings);
    // In graphical mode the checks action must leave ORCL's 3 invalid objects alone.
    Application.getInstance().setUIType(UIType.GRAPHICAL);
    new PreUpgradeChecksAction().execute(context);
    assertEquals("3", StandInEnv.database("ORCL").get("invalidObjects"));

    // In silent mode the same action applies the fix-ups, taking invalid objects to 0.
    Application.getInstance().setUIType(UIType.NONE);
    new PreUpgradeChecksAction().execute(context);
    assertEquals("0", StandInEnv.database("ORCL").get("invalidObjects"));
  }

  /** Runs the flow's selectDatabase state alone, silently, with the settings -sid/-oracleHome/-sysDBA* give. */
  private UpgradeSettings runSelectDatabase(String sid)
  {
    return run(newSettings(sid), "selectDatabase");
  }

  private UpgradeSettings newSettings(String sid)
  {
    driver = new UpgradeDriver();
    UpgradeSettings settings = driver.getSetupBean();
    settings.getSourceSettings().setSid(sid);
    settings.getSourceSettings().setOracleHome(env.getSourceHome());
    settings.getSourceSettings().setSysDBAUserName("sys");
    settings.getSourceSettings().setPassword(PasswordType.SYS_DBA_USER_PASSWORD, "Welcome1");
    return settings;
  }

  /** Runs the given states of flow-config.xml, silently, on the settings. */
  private UpgradeSettings run(UpgradeSettings settings, String... stateIds)
  {
    // The source cache helper must reference the same bean the flow fills.
    SourceCacheHelper.getInstance().SetBeanStoreReference(settings);
    FlowContext context = new FlowContext();
    context.putBean(settings);
    // Loads every state, then keeps the requested ids; the size check fails the test when an id is
    // misspelt or absent.
    List<FlowState> states = FlowEngine.load("/oracle/assistants/dbua/resource/flow-config.xml");
    states.removeIf(s -> !Arrays.asList(stateIds).contains(s.getId()));
    assertEquals(stateIds.length, states.size());
    // Runs the kept states with the driver from the last newSettings call; a validator error shows
    // up as a non-SUCCESS exit status below.
    new FlowEngine(states, context, driver, true).run();
    assertEquals(Application.CommonExitStatus.SUCCESS, Application.getExitStatus());
    // Returns the bean held by the context, which callers use from here on.
    return context.getBean(UpgradeSettings.class);
  }

  private static List<String> names(List<PDBSettings> pdbs)
  {
    List<String> names = new ArrayList<String>();
    for (PDBSettings p : pdbs)
    {
      names.add(p.getPdbName());
    }
    return names;
  }
}
