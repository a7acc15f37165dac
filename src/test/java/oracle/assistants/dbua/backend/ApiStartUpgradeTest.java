/*
 * A single test runs StartDBUA.startup on the sample's CDB1 with a BackendDriver and an anonymous
 * StepProgressor that records the id of every started step and the id and message of every failed
 * one. Afterwards it checks that the driver became the UpgradeDriver's backend, the order of the
 * started steps, the release StandInEnv records for the root and each PDB, and the per-batch
 * summary logs under the copy's logs folder.
 */
package oracle.assistants.dbua.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.driver.StartDBUA;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.sysman.assistants.util.step.Step;
import oracle.sysman.assistants.util.step.StepProgressor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * The API start with the caller's backend driver and step progressor: a silent upgrade of the sample CDB with
 * PDB priorities reports its steps to the caller's progressor, upgrades the root, then the PDBs batch by batch
 * (the seed with the first batch) and returns the exit status.
 */
public class ApiStartUpgradeTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void callersDriverAndProgressorRunTheCdbUpgradeByPriority() throws Exception
  {
    SampleEnvironment env = new SampleEnvironment(tmp.newFolder("sample"));
    // Final so the anonymous progressor can add to both lists.
    final List<String> started = new ArrayList<String>();
    final List<String> failed = new ArrayList<String>();
    StepProgressor progressor = new StepProgressor()
    {
      @Override
      public void stepStarted(Step step)
      {
        // Ids are kept as strings so batch steps can be matched by their PDBS_RDBMS_UPG prefix.
        started.add(step.getID().toString());
      }

      @Override
      public void stepFinished(Step step, boolean succeeded, String message)
      {
        if (!succeeded)
        {
          failed.add(step.getID() + ": " + message);
        }
      }
    };
    BackendDriver driver = new BackendDriver(env.getTargetHome());
    List<String> args = new ArrayList<String>(Arrays.asList(env.silentArgs("CDB1", "-pdbsWithPriority",
                                                                           "PDB1:1,PDB2:2")));

    assertEquals(0, StartDBUA.startup(args, null, null, driver, progressor));

    // The very instance passed in, which shows the API start keeps the caller's driver.
    assertSame(driver, ((UpgradeDriver) UpgradeDriver.getInstance()).getBackendDriver());
    assertEquals("[]", failed.toString());
    // The root comes first: PRE_MIG, then RDBMS_UPG.
    assertEquals(Arrays.asList(DBUAStepID.PRE_MIG.toString(), DBUAStepID.RDBMS_UPG.toString()), started.subList(0, 2));
    int batches = 0;
    int lastBatch = -1;
    // Counts the steps whose id starts with PDBS_RDBMS_UPG and remembers the last one's position;
    // priorities 1 and 2 must give exactly 2.
    for (int i = 0; i < started.size(); i++)
    {
      if (started.get(i).startsWith(DBUAStepID.PDBS_RDBMS_UPG.toString()))
      {
        batches++;
        lastBatch = i;
      }
    }
    assertEquals(started.toString(), 2, batches);
    // Root post-migration may only start after the last PDB batch.
    assertTrue(started.toString(), started.indexOf(DBUAStepID.CDB_ROOT_POST_MIG.toString()) > lastBatch);
    assertEquals(DBUAStepID.GENERATE_SUMMARY.toString(), started.get(started.size() - 1));

    StandInDatabase db = StandInEnv.database("CDB1");
    assertEquals("12.2.0.1.0", db.get("version"));
    // Every PDB listed for CDB1 must reach the target release.
    for (String pdb : db.list("pdbs"))
    {
      assertEquals(pdb, "12.2.0.1.0", db.get("pdb." + pdb + ".version"));
    }
    // batch 1 holds PDB1 and the seed, batch 2 PDB2
    String logs = env.getRoot() + "/logs/CDB1/";
    // The log names carry the batch numbers 1 and 2; the bytes are read with the default charset.
    String first = new String(Files.readAllBytes(Paths.get(logs + "upg_summary_pdbs1P.log")));
    String second = new String(Files.readAllBytes(Paths.get(logs + "upg_summary_pdbs2P.log")));
    assertTrue(first, first.contains("[PDB$SEED]") && first.contains("[PDB1]") && !first.contains("[PDB2]"));
    assertTrue(second, second.contains("[PDB2]") && !second.contains("[PDB1]"));
  }
}
