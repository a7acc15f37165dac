package oracle.assistants.dbua.prereq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.driver.StartDBUA;
import standin.StandInEnv;

/**
 * -executePreReqs -silent as a user runs it on the sample: the pre-upgrade tool's findings there (invalid
 * objects, an old time zone file) need no manual action; a COMPATIBLE below the target's minimum does.
 */
public class ExecutePreReqsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void exitStatusFollowsManualErrors() throws Exception
  {
    SampleEnvironment env = new SampleEnvironment(tmp.getRoot());
    String[] args = env.silentArgs("ORCL", "-executePreReqs");
    // The sample's own findings need no manual action, so the exit status is 0.
    assertEquals(0, StartDBUA.startup(Arrays.asList(args), null, null, null, null));

    // Lowering COMPATIBLE below the target's minimum makes the same command end with a non-zero
    // status.
    StandInEnv.database("ORCL").set("param.compatible", "11.1.0");
    assertNotEquals(0, StartDBUA.startup(Arrays.asList(args), null, null, null, null));
  }
}
