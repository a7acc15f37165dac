package oracle.assistants.dbua.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.driver.StartDBUA;
import oracle.assistants.dbua.driver.UpgradeDriver;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * A silent upgrade of the sample's non-CDB ORCL with a guaranteed restore point, run through the program's API
 * start, a second run of the same command that is refused, and the result page's restore that brings the database
 * and the migrated listener back to the source.
 */
public class SilentUpgradeRestoreTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void upgradeWithRestorePointThenRestore() throws Exception
  {
    SampleEnvironment env = new SampleEnvironment(tmp.newFolder("sample"));
    List<String> args = Arrays.asList(env.silentArgs("ORCL", "-upgradeTimezone", "true",
                                                     "-recompile_invalid_objects", "true", "-createGRP", "true",
                                                     "-listeners", "LISTENER"));
    // Each run gets a copy of args, so the second run starts from the same list whatever the first
    // does with its argument.
    assertEquals(0, StartDBUA.startup(new java.util.ArrayList<String>(args), null, null, null, null));

    StandInDatabase db = StandInEnv.database("ORCL");
    assertEquals("12.2.0.1.0", db.get("version"));
    assertEquals("26", db.get("timezoneVersion"));
    assertEquals("0", db.get("invalidObjects"));
    assertEquals("READ WRITE", db.get("openMode"));
    // -createGRP leaves exactly one restore point, and it is guaranteed.
    List<String> grps = db.list("restorePoints");
    assertEquals(1, grps.size());
    assertEquals("true", db.get("restorePoint." + grps.get(0) + ".guaranteed"));
    // The oratab entry now names the target home.
    assertEquals(env.getTargetHome(), StandInEnv.oratabEntries().get(0)[1]);
    File logs = new File(env.getRoot(), "logs/ORCL");
    for (String log : new String[] {"catupgrd0.log", "upg_summary_CDB_Root.log", "Backup.log", "UpgradeTimezone.log",
                                    "Utlprp.log", "PostUpgrade.log", "ORCL_restore.sh", "init.ora"})
    {
      assertTrue(log, new File(logs, log).isFile());
    }

    // the result page's report: the backend's steps and the upgrade's own summary
    String report = ((UpgradeDriver) UpgradeDriver.getInstance()).getSetupBean().getResultReport();
    assertTrue(report, report.contains("Database Components Upgrade") && report.contains("upg_summary_CDB_Root.log"));

    // the result page's restore: the generated restore script flashes the database back from the source home
    BackendDriver driver = ((UpgradeDriver) UpgradeDriver.getInstance()).getBackendDriver();

    // the same command again: from the source home the instance (now running from the target home) is idle and
    // cannot be started there, so the database is refused and left as it is
    assertTrue(StartDBUA.startup(new java.util.ArrayList<String>(args), null, null, null, null) != 0);
    // Re-reads the database state after the refused second run.
    db.reload();
    assertEquals("12.2.0.1.0", db.get("version"));
    assertEquals("READ WRITE", db.get("openMode"));
    // The instance still runs from the target home, so the refused run left it alone.
    assertEquals(env.getTargetHome(), db.get("startedHome"));
    assertTrue(driver.restoreDatabase());
    db.reload();
    assertEquals("12.1.0.2.0", db.get("version"));
    // Restore brings the time zone version back too, not only the version.
    assertEquals("18", db.get("timezoneVersion"));
    assertEquals("READ WRITE", db.get("openMode"));
    assertEquals(env.getSourceHome(), db.get("home"));
    assertEquals(env.getSourceHome(), StandInEnv.oratabEntries().get(0)[1]);
    assertTrue(new File(logs, "Restore.log").isFile());
    // the listener the upgrade moved to the target home is back in the source home's listener.ora
    assertEquals(1, oracle.net.ca.cx.backend.Listener.OraFileListener.list(env.getSourceHome()).size());
    assertTrue(oracle.net.ca.cx.backend.Listener.OraFileListener.list(env.getTargetHome()).isEmpty());
  }
}
