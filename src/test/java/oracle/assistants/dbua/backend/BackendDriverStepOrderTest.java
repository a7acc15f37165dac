/*
 * Each test builds step lists from an UpgradeSettings bean that setUp attaches to a BackendDriver,
 * initialised with java.io.tmpdir as its home. Two paths are used: doProcessesing fills the
 * driver's own list, read back with getSteps, and buildStepList returns a list for the given
 * settings directly. StepIDs are turned into strings so the lists compare against literal names.
 */
package oracle.assistants.dbua.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.sysman.assistants.util.step.StepID;

import org.junit.Before;
import org.junit.Test;

/**
 * Order and selection of the backend steps by the settings (no database needed).
 */
public class BackendDriverStepOrderTest
{
  private BackendDriver driver;
  private UpgradeSettings settings;

  @Before
  public void setUp() throws Exception
  {
    // A new driver and empty settings per test, so one test's choices never carry over.
    driver = new BackendDriver(System.getProperty("java.io.tmpdir"));
    driver.initialize();
    settings = new UpgradeSettings();
    driver.setUpgradeSettings(settings);
  }

  private static List<String> names(List<StepID> ids)
  {
    List<String> l = new ArrayList<String>();
    for (StepID id : ids)
    {
      l.add(id.toString());
    }
    return l;
  }

  @Test
  public void minimalUpgradeRunsTheMandatorySteps()
  {
    // Recompile off and a CUSTOM backup leave only the four mandatory steps.
    settings.setIsObjectRecompileSelected(false);
    settings.getRecoverySettings().setBackupType(RecoverySettings.BackupType.CUSTOM);
    assertTrue(driver.doProcessesing());
    assertEquals(Arrays.asList("PRE_MIG", "RDBMS_UPG", "POST_MIG", "GENERATE_SUMMARY"), names(driver.getSteps()));
  }

  @Test
  public void everyOptionSelectedRunsTheStepsInOrder()
  {
    // With every option on: custom pre scripts, backup and statistics come before the upgrade;
    // recompile and time zone after it; EM and post scripts after POST_MIG; the summary last.
    settings.setPreScripts(new String[] {"/tmp/pre.sql"});
    settings.setPostScripts(new String[] {"/tmp/post.sql"});
    settings.getRecoverySettings().setBackupType(RecoverySettings.BackupType.GRP);
    settings.setIsGatherStatisticsSelected(true);
    settings.setIsObjectRecompileSelected(true);
    settings.setIsTimezoneUpgradeSelected(true);
    settings.getEMConfigSettings().setConfigureEMDBExpress(BooleanType.TRUE);
    assertEquals(Arrays.asList("PRE_UPG_CUSTOM_SCRIPT", "BACKUP", "GATHER_STATS", "PRE_MIG", "RDBMS_UPG",
                               "DB_RECOMPILE", "DB_UPGRADE_TZ", "POST_MIG", "EM_CONFIGURATION", "CUSTOM_SCRIPT",
                               "GENERATE_SUMMARY"),
                 names(driver.buildStepList(settings)));
  }

  @Test
  public void cdbGetsOneStepPerPriorityBatch()
  {
    // Both sides are CDBs, which brings in the PDB steps.
    settings.getSourceSettings().setCDB(true);
    settings.getTargetSettings().setCDB(true);
    settings.setIsObjectRecompileSelected(true);
    settings.getRecoverySettings().setBackupType(RecoverySettings.BackupType.CUSTOM);
    List<PDBSettings> pdbs = new ArrayList<PDBSettings>();
    for (String n : new String[] {"PDB1", "PDB2", "PDB3"})
    {
      PDBSettings p = new PDBSettings();
      p.setPdbName(n);
      pdbs.add(p);
    }
    settings.getTargetSettings().setPdbSettings(pdbs);
    // PDB2 gets priority 1, PDB3 priority 2 and PDB1 none: each priority adds numbered upgrade,
    // recompile and enable-services steps, and the unprioritised PDBs share the unnumbered step
    // after them.
    settings.getPDBUpgradePriorityMap().put("PDB2", "1");
    settings.getPDBUpgradePriorityMap().put("PDB3", "2");

    assertTrue(driver.doProcessesing());
    assertEquals(Arrays.asList("PRE_MIG", "RDBMS_UPG", "PDBS_RDBMS_UPG_1", "PDBS_RDBMS_UPG_2", "PDBS_RDBMS_UPG",
                               "DB_RECOMPILE", "PDBS_RECOMPILE_1", "PDBS_RECOMPILE_2", "PDBS_RECOMPILE",
                               "CDB_ROOT_POST_MIG", "PDBS_ENABLE_SERVICES_1", "PDBS_ENABLE_SERVICES_2",
                               "PDBS_ENABLE_SERVICES", "GENERATE_SUMMARY"),
                 names(driver.getSteps()));
    // The seed joins batch 1 with PDB2; PDB1, having no priority, lands in the batch keyed
    // Integer.MAX_VALUE.
    assertEquals(Arrays.asList("PDB$SEED", "PDB2"), settings.getPDBUpgradeBatchSpec().get(1));
    assertEquals(Arrays.asList("PDB1"), settings.getPDBUpgradeBatchSpec().get(Integer.MAX_VALUE));
    // Index 8 is PDBS_RECOMPILE (0 PRE_MIG, 1 RDBMS_UPG, 2-4 upgrade steps, 5 DB_RECOMPILE, 6-7
    // numbered recompiles); the static stepPriorityMap ties it to the Integer.MAX_VALUE batch.
    StepID last = driver.getSteps().get(8);
    assertEquals(Integer.valueOf(Integer.MAX_VALUE), BackendDriver.stepPriorityMap.get(last));
    assertTrue(last.toString().startsWith(DBUAStepID.PDBS_RECOMPILE.toString()));
  }

  @Test
  public void inPlaceUpgradeTakesNoBackup()
  {
    // With an RMAN backup chosen, only the in-place flag decides whether BACKUP is listed.
    settings.getRecoverySettings().setBackupType(RecoverySettings.BackupType.RMAN);
    settings.setIsInplaceUpgrade(true);
    assertTrue(!names(driver.buildStepList(settings)).contains("BACKUP"));
    settings.setIsInplaceUpgrade(false);
    assertTrue(names(driver.buildStepList(settings)).contains("BACKUP"));
  }
}
