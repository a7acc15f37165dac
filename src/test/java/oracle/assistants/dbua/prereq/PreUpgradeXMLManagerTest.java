/*
 * Writes an upgrade.xml with two containers (a root with nine checks and PDB1 with one), loads it
 * once through the PreUpgradeXMLManager singleton, and keeps the results by ID along with the
 * container list and the returned fixable flag. The tests then assert how each combination of
 * Status, FixAtStage and Type maps to a PrereqResult's status, fixable value, result type and
 * stage. They also check which fixable resource key each row shows and how a check found in both
 * containers merges into one row with the messages of each container.
 */
package oracle.assistants.dbua.prereq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that turn upgrade.xml checks (status, fix-up stage and type) into PrereqResults.
 */
public class PreUpgradeXMLManagerTest
{
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Filled once by load; the tests only read it.
   */
  private static Map<String, PrereqResult> byId = new HashMap<String, PrereqResult>();
  private static List<String> containers = new ArrayList<String>();
  /**
   * The value loadPreUpgradeResults returns, kept for the assertion in mapsStatusStageAndType.
   */
  private static boolean fixable;

  /**
   * Every check carries the same rule, broken-rule and action messages (values 7, then SYSTEM and
   * 10); only ID, status, stage and fix-up type vary.
   */
  private static String check(String id, String status, String stage, String type)
  {
    return "<PreUpgradeCheck ID=\"" + id + "\" Status=\"" + status + "\">"
        + "<Rule><Message ID=\"INVALID_OBJECTS_EXIST.RULE\"/></Rule>"
        + "<BrokenRule><Message ID=\"INVALID_OBJECTS_EXIST.BROKEN_RULE\"><MessageValue Position=\"1\">7</MessageValue></Message></BrokenRule>"
        + "<Action><Message ID=\"TABLESPACES.ACTION\"><MessageValue Position=\"1\">SYSTEM</MessageValue>"
        + "<MessageValue Position=\"2\">10</MessageValue></Message></Action>"
        + "<FixUp FixAtStage=\"" + stage + "\" Type=\"" + type + "\"/></PreUpgradeCheck>";
  }

  /**
   * Wraps the checks in one container element with empty init parameter sections and zero-size log
   * resources.
   */
  private static String container(String name, String checks)
  {
    return "<RDBMSUP><Database ContainerName=\"" + name + "\"/><InitParams><Update/><Rename/><Remove/><NonHandled/>"
        + "</InitParams><PreUpgradeChecks>" + checks + "</PreUpgradeChecks><SystemResource>"
        + "<ArchiveLogs name=\"\" additionalSize=\"0\"/><FlashbackLogs name=\"\" additionalSize=\"0\"/>"
        + "</SystemResource></RDBMSUP>";
  }

  @BeforeClass
  public static void load() throws Exception
  {
    // SHARED is a WARNING fixed by hand before the upgrade in the root, and an ERROR found at
    // validation in PDB1.
    String xml = "<Upgrade>"
        + container("CDB$ROOT", check("ERR_VAL_MAN", "ERROR", "VALIDATION", "MANUAL")
            + check("WARN_VAL_AUTO", "WARNING", "VALIDATION", "AUTOMATIC")
            + check("ERR_PRE_AUTO", "ERROR", "PRE", "AUTOMATIC")
            + check("WARN_PRE_MAN", "WARNING", "PRE", "MANUAL")
            + check("REC_POST_AUTO", "RECOMMEND", "POST", "AUTOMATIC")
            + check("INFO_PRE_AUTO", "INFO", "PRE", "AUTOMATIC")
            + check("OK", "SUCCESS", "PRE", "MANUAL")
            + check("ERR_POST_MAN", "ERROR", "POST", "MANUAL")
            + check("SHARED", "WARNING", "PRE", "MANUAL"))
        + container("PDB1", check("SHARED", "ERROR", "VALIDATION", "MANUAL"))
        + "</Upgrade>";
    File f = tmp.newFile("upgrade.xml");
    Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
    // The file is loaded first; loadPreUpgradeResults then fills results and containers from it.
    PreUpgradeXMLManager.INSTANCE.loadXML(f);
    List<PrereqResult> results = new ArrayList<PrereqResult>();
    fixable = PreUpgradeXMLManager.INSTANCE.loadPreUpgradeResults(results, containers);
    for (PrereqResult r : results)
    {
      byId.put(r.getID(), r);
    }
  }

  private static void assertRow(String id, PrereqResult.Status status, PrereqResult.Fixable fix,
      PrereqResult.ResultType type, String stage)
  {
    PrereqResult r = byId.get(id);
    assertEquals(id, status, r.getStatus());
    assertEquals(id, fix, r.getFixable());
    assertEquals(id, type, r.getResultType());
    assertEquals(id, stage, r.getFixupStage());
    assertEquals(id, PrereqResult.Type.PREUPGRADE, r.getType());
  }

  @Test
  public void mapsStatusStageAndType()
  {
    // An AUTOMATIC fix-up maps to YES at VALIDATION and to AUTO at PRE or POST, while MANUAL stays
    // MANUAL. An ERROR or WARNING needs user action when it is MANUAL or found at VALIDATION, as
    // WARN_VAL_AUTO shows.
    assertRow("ERR_VAL_MAN", PrereqResult.Status.ERROR, PrereqResult.Fixable.MANUAL,
        PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED, "VALIDATION");
    assertRow("WARN_VAL_AUTO", PrereqResult.Status.WARNING, PrereqResult.Fixable.YES,
        PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED, "VALIDATION");
    // An ERROR fixed automatically before the upgrade needs no user action.
    assertRow("ERR_PRE_AUTO", PrereqResult.Status.ERROR, PrereqResult.Fixable.AUTO,
        PrereqResult.ResultType.FAILED_CHECKS_NO_USER_ACTION_REQUIRED, "PRE");
    assertRow("WARN_PRE_MAN", PrereqResult.Status.WARNING, PrereqResult.Fixable.MANUAL,
        PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED, "PRE");
    assertRow("REC_POST_AUTO", PrereqResult.Status.RECOMMEND, PrereqResult.Fixable.AUTO,
        PrereqResult.ResultType.POSTUPGRADE_RECOMMENDATIONS_CHECKS, "POST");
    assertRow("INFO_PRE_AUTO", PrereqResult.Status.INFO, PrereqResult.Fixable.AUTO,
        PrereqResult.ResultType.INFORMATION_CHECKS, "PRE");
    // A SUCCESS keeps its MANUAL fixable value but is counted as a successful check.
    assertRow("OK", PrereqResult.Status.SUCCESS, PrereqResult.Fixable.MANUAL,
        PrereqResult.ResultType.SUCCESSFUL_CHECKS, "PRE");
    // an ERROR fixed by hand after the upgrade gets no result type
    assertNull(byId.get("ERR_POST_MAN").getResultType());
    // WARN_VAL_AUTO is the only AUTOMATIC check at VALIDATION.
    assertTrue("a VALIDATION+AUTOMATIC check makes the job fixable", fixable);
  }

  @Test
  public void recommendationsAndInformationShowNoFixable()
  {
    // Recommendations and information show the undefined fixable text even though their fix-up is
    // AUTOMATIC.
    assertEquals("PrereqResource.fixable.undefined", byId.get("REC_POST_AUTO").getFixableResId());
    assertEquals("PrereqResource.fixable.undefined", byId.get("INFO_PRE_AUTO").getFixableResId());
    assertEquals("PrereqResource.fixable.manual", byId.get("ERR_VAL_MAN").getFixableResId());
  }

  @Test
  public void oneRowPerCheckTheLastContainerWins()
  {
    // One entry per container element in the file.
    assertEquals(2, containers.size());
    PrereqResult shared = byId.get("SHARED");
    // PDB1 comes last, so its ERROR and VALIDATION replace the root's WARNING and PRE.
    assertEquals(PrereqResult.Status.ERROR, shared.getStatus());
    assertEquals("VALIDATION", shared.getFixupStage());
    assertTrue(shared.getContainers().contains("CDB$ROOT") && shared.getContainers().contains("PDB1"));
    // Messages are looked up per container and filled from MessageValue: 7 in the broken rule,
    // then SYSTEM and 10 in the action.
    assertEquals("There are 7 invalid objects in the database.", shared.getBrokenRules("PDB1").get(0));
    assertEquals("Add 10 MB to tablespace SYSTEM, for instance with a new data file or AUTOEXTEND.",
        shared.getActionMsgs("PDB1").get(0));
  }
}
