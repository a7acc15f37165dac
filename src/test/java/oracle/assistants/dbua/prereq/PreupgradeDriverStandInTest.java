package oracle.assistants.dbua.prereq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.upgrade.PreupgradeDriver;
import standin.StandInEnv;

/**
 * The pre-upgrade tool's stand-in: its upgrade.xml is valid and readable by PreUpgradeXMLManager, and a fix-up
 * changes the database so that the next run no longer reports the finding.
 */
public class PreupgradeDriverStandInTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static void write(File f, String text) throws Exception
  {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  private List<String> run(File out) throws Exception
  {
    new PreupgradeDriver().runPreupgrade("XML", "DIR", out.getPath(), "-oh", "src", "-dbua", "-sid", "NCDB",
        "-u", "sys", "-p", "pw");
    PreUpgradeXMLManager.INSTANCE.loadXML(new File(out, "upgrade.xml"));
    List<PrereqResult> results = new ArrayList<PrereqResult>();
    PreUpgradeXMLManager.INSTANCE.loadPreUpgradeResults(results, new ArrayList<String>());
    List<String> ids = new ArrayList<String>();
    for (PrereqResult r : results)
    {
      ids.add(r.getID());
    }
    return ids;
  }

  @Test
  public void findingsAndFixup() throws Exception
  {
    File root = tmp.getRoot();
    File target = new File(root, "tgt");
    write(new File(root, "oratab"), "NCDB:" + new File(root, "src") + ":N\n");
    write(new File(target, StandInEnv.HOME_FILE), "version=12.2.0.1.0\nlatestTimezoneVersion=26\n");
    write(new File(root, "databases/NCDB.properties"), "version=12.1.0.2.0\nopenMode=READ WRITE\ndbName=ncdb\n"
        + "invalidObjects=4\ntimezoneVersion=18\ncompatible=12.1.0\nusers=SYS\nuser.SYS.password=pw\n"
        + "user.SYS.sysdba=true\n");
    String oldOratab = System.getProperty("ORATAB");
    String oldHome = System.getProperty("ORACLE_HOME");
    System.setProperty("ORATAB", new File(root, "oratab").getPath());
    System.setProperty("ORACLE_HOME", target.getPath());
    try
    {
      File out = new File(root, "out");
      List<String> ids = run(out);
      assertTrue(ids.contains("INVALID_OBJECTS_EXIST"));
      assertTrue(ids.contains("OLD_TIME_ZONES_EXIST"));
      assertFalse(ids.contains("COMPATIBLE_PARAMETER"));
      assertTrue(new File(out, "preupgrade_fixups.sql").isFile());
      assertTrue(new File(out, "postupgrade_fixups.sql").isFile());

      assertTrue(PreupgradeDriver.runFixup(StandInEnv.database("NCDB"), null, "INVALID_OBJECTS_EXIST"));
      assertEquals("0", StandInEnv.database("NCDB").get("invalidObjects"));
      assertFalse(run(out).contains("INVALID_OBJECTS_EXIST"));
    }
    finally
    {
      restore("ORATAB", oldOratab);
      restore("ORACLE_HOME", oldHome);
    }
  }

  private static void restore(String key, String value)
  {
    if (value == null)
    {
      System.clearProperty(key);
    }
    else
    {
      System.setProperty(key, value);
    }
  }
}
