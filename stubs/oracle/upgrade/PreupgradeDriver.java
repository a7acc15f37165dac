/* Stand-in for Oracle's pre-upgrade tool (preupgrade.jar, class oracle.upgrade.PreupgradeDriver): it reads the
 * stand-in database's state (package standin), computes its findings by a few plain rules and writes
 * upgrade.xml (schema upgrade/preupgrade/upgrade.xsd), preupgrade_fixups.sql and postupgrade_fixups.sql.
 * The fix-ups' effects on the state are here too (runFixup), for the SQL stand-in's dbms_preup.run_fixup. */
package oracle.upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import standin.SqlSession;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * The pre-upgrade tool. Arguments: {@code XML|TEXT DIR <dir> -oh <source home> -sid <sid> [-u <user> -p <pwd>]
 * [-dbua]}. The target release is the Oracle home the tool runs from (system property {@code ORACLE_HOME}); the
 * findings are computed against it, so a move to a home of the same release reports no parameter that only a
 * later release deprecates (rules tied to a release apply when the target is that release or later, or unknown).
 * <p>
 * Rules (per container; a PDB reads {@code pdb.<NAME>.<key>}):
 * <ul>
 * <li>COMPATIBLE_PARAMETER: compatible below {@value #MIN_COMPATIBLE} (target {@value #MIN_VALUES_RELEASE} or
 *     later): ERROR, to be fixed by hand now.</li>
 * <li>INVALID_OBJECTS_EXIST: invalidObjects above 0: WARNING, fixable now.</li>
 * <li>PURGE_RECYCLEBIN: recyclebinObjects above 0: INFO, fixed automatically before the upgrade.</li>
 * <li>DICTIONARY_STATS: dictionaryStatsGathered false: RECOMMEND, fixed automatically before the upgrade.</li>
 * <li>OLD_TIME_ZONES_EXIST: timezoneVersion older than the target home's latestTimezoneVersion: RECOMMEND,
 *     after the upgrade.</li>
 * <li>PARAMETER_DEPRECATED / PARAMETER_OBSOLETE: init parameters to remove, each from the release that deprecates
 *     or obsoletes it; PARAMETER_MIN_VAL: processes below {@value #MIN_PROCESSES} (target
 *     {@value #MIN_VALUES_RELEASE} or later) to raise.</li>
 * <li>TABLESPACES: SYSTEM and SYSAUX grow by {@value #TABLESPACE_GROWTH_PCT} % of their size; free space below
 *     that is reported as additional size.</li>
 * </ul>
 */
public class PreupgradeDriver
{
  private static final Logger LOG = Logger.getLogger(PreupgradeDriver.class.getName());

  /** The release from which {@link #MIN_COMPATIBLE} and {@link #MIN_PROCESSES} apply. */
  public static final String MIN_VALUES_RELEASE = "12.2";

  /** The lowest COMPATIBLE setting the target release accepts. */
  public static final String MIN_COMPATIBLE = "11.2.0";

  /** Growth of SYSTEM and SYSAUX during the upgrade, in percent of their size. */
  public static final int TABLESPACE_GROWTH_PCT = 25;

  /** The lowest value of the processes parameter the target release accepts. */
  public static final int MIN_PROCESSES = 300;

  /** Deprecated initialization parameters and the release that deprecates each. */
  private static final String[][] DEPRECATED_PARAMS = { { "sec_case_sensitive_logon", "12.2" },
      { "utl_file_dir", "12.2" }, { "o7_dictionary_accessibility", "12.2" } };

  /** Obsolete initialization parameters and the release that obsoletes each. */
  private static final String[][] OBSOLETE_PARAMS = { { "parallel_automatic_tuning", "12.1" },
      { "parallel_server", "9.0" }, { "standby_archive_dest", "12.1" } };

  private static final String ROOT = "CDB$ROOT";
  private static final String SEED = "PDB$SEED";

  private final ResourceBundle messages = ResourceBundle.getBundle("preupgrade_messages");

  /** One finding of a container. */
  private static class Finding
  {
    String id;
    String status;
    String stage;
    String type;
    String[] ruleValues;
    String[] brokenValues;
    String[] actionValues;

    Finding(String id, String status, String stage, String type, String[] ruleValues, String[] brokenValues,
        String[] actionValues)
    {
      this.id = id;
      this.status = status;
      this.stage = stage;
      this.type = type;
      this.ruleValues = ruleValues;
      this.brokenValues = brokenValues;
      this.actionValues = actionValues;
    }
  }

  /** Space requirement: name and additional MB. */
  private static class Space
  {
    String name;
    long additionalMB;

    Space(String name, long additionalMB)
    {
      this.name = name;
      this.additionalMB = additionalMB;
    }
  }

  /** The results of one container. */
  private static class ContainerResult
  {
    String name;
    String version;
    List<Finding> findings = new ArrayList<Finding>();
    List<String[]> update = new ArrayList<String[]>();
    List<String[]> remove = new ArrayList<String[]>();
    List<Space> tablespaces = new ArrayList<Space>();
    Space archiveLogs;
    Space flashbackLogs;
  }

  /**
   * Creates the tool.
   */
  public PreupgradeDriver()
  {
  }

  /**
   * Runs the checks on the database named by the arguments and writes the results.
   *
   * @param args XML|TEXT, DIR &lt;dir&gt;, -oh &lt;home&gt;, -sid &lt;sid&gt;, -u &lt;user&gt;, -p &lt;password&gt;
   * @throws Exception when the database cannot be reached or the files cannot be written
   */
  public void runPreupgrade(String... args) throws Exception
  {
    String dir = null;
    String oh = null;
    String sid = null;
    String user = null;
    String pwd = null;
    for (int i = 0; i < args.length; i++)
    {
      String a = args[i];
      String next = (i + 1 < args.length) ? args[i + 1] : null;
      if ("DIR".equalsIgnoreCase(a))
      {
        dir = next;
        i++;
      }
      else if ("-oh".equals(a))
      {
        oh = next;
        i++;
      }
      else if ("-sid".equals(a))
      {
        sid = next;
        i++;
      }
      else if ("-u".equals(a))
      {
        user = next;
        i++;
      }
      else if ("-p".equals(a))
      {
        pwd = next;
        i++;
      }
    }
    if (sid == null)
    {
      sid = System.getenv("ORACLE_SID");
    }
    if (dir == null)
    {
      dir = System.getProperty("user.dir");
    }
    StandInDatabase db = (sid == null) ? null : StandInEnv.database(sid);
    if (db == null)
    {
      throw new Exception(msg("ERROR.NO_DATABASE", sid, oh));
    }
    db.reload();
    if (user != null)
    {
      // checks the credentials as the tool's connection would
      new SqlSession(oh, sid).connect(user, pwd, "SYSDBA");
    }
    String openMode = db.get("openMode", "DOWN").toUpperCase();
    if (!(openMode.startsWith("READ") || openMode.startsWith("MIGRATE")))
    {
      throw new Exception(msg(openMode.startsWith("MOUNT") ? "ERROR.NOT_OPEN" : "ERROR.NOT_AVAILABLE", sid));
    }

    String targetHome = System.getProperty("ORACLE_HOME");
    String targetVersion = (targetHome == null) ? null : StandInEnv.homeVersion(targetHome);
    String latestTz = (targetHome == null) ? null : StandInEnv.homeProperty(targetHome, "latestTimezoneVersion");

    List<ContainerResult> results = new ArrayList<ContainerResult>();
    if (db.isCdb())
    {
      results.add(check(db, ROOT, true, targetVersion, latestTz));
      results.add(check(db, SEED, false, targetVersion, latestTz));
      for (String pdb : db.list("pdbs"))
      {
        if (!SEED.equalsIgnoreCase(pdb))
        {
          results.add(check(db, pdb, false, targetVersion, latestTz));
        }
      }
    }
    else
    {
      results.add(check(db, null, true, targetVersion, latestTz));
    }

    File outDir = new File(dir);
    if (!outDir.isDirectory() && !outDir.mkdirs())
    {
      throw new IOException(msg("ERROR.NO_DIR", dir));
    }
    writeXML(new File(outDir, "upgrade.xml"), results);
    writeFixups(new File(outDir, "preupgrade_fixups.sql"), results, db.isCdb(), false);
    writeFixups(new File(outDir, "postupgrade_fixups.sql"), results, db.isCdb(), true);
    LOG.info("Pre-upgrade results for " + sid + " written to " + outDir);
  }

  /**
   * Applies the effect of the pre-upgrade fix-up checkId to a container of the database and saves the state.
   *
   * @param db the database
   * @param container the container (null or CDB$ROOT: the root or a non-CDB)
   * @param checkId the check ID
   * @return true when the fix-up ran and the check is fixed (it is then listed in the container's preupFixed and
   *         not reported again); false for a check that has no automatic fix-up or is not fixed by it
   */
  public static boolean runFixup(StandInDatabase db, String container, String checkId)
  {
    if (db == null || checkId == null)
    {
      return false;
    }
    String c = (container == null || !db.isCdb()) ? null : container.trim();
    String id = checkId.trim().toUpperCase();
    switch (id)
    {
      case "INVALID_OBJECTS_EXIST":
        // recompiles as utlrp.sql does: the objects with compilation errors stay invalid, and the check fails
        String left = String.valueOf(number(db.get(StandInDatabase.containerKey(c, "recompErrors"))));
        db.set(StandInDatabase.containerKey(c, "invalidObjects"), left);
        if (!"0".equals(left))
        {
          return false;
        }
        break;
      case "PURGE_RECYCLEBIN":
        db.set(StandInDatabase.containerKey(c, "recyclebinObjects"), "0");
        break;
      case "DICTIONARY_STATS":
        db.set(StandInDatabase.containerKey(c, "dictionaryStatsGathered"),
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        break;
      case "OLD_TIME_ZONES_EXIST":
        String home = db.get("home");
        String latest = (home == null) ? null : StandInEnv.homeProperty(home, "latestTimezoneVersion");
        String current = db.getFor(c, "timezoneVersion", null);
        if (latest == null || (current != null && compareVersions(current, latest) >= 0))
        {
          return false;
        }
        db.set(StandInDatabase.containerKey(c, "timezoneVersion"), latest);
        break;
      default:
        return false;
    }
    String fixedKey = StandInDatabase.containerKey(c, "preupFixed");
    List<String> fixed = new ArrayList<String>(db.list(fixedKey));
    if (!fixed.contains(id))
    {
      fixed.add(id);
      db.setList(fixedKey, fixed);
    }
    LOG.info("Pre-upgrade fix-up " + id + " applied to " + (c == null ? "the root" : c) + " of " + db.getSid());
    return true;
  }

  /**
   * Compares two dotted version strings numerically ("11.2.0.4" &lt; "12.1").
   *
   * @param a a version
   * @param b a version
   * @return negative, zero or positive as a is lower than, equal to or higher than b
   */
  public static int compareVersions(String a, String b)
  {
    String[] x = a.trim().split("\\.");
    String[] y = b.trim().split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++)
    {
      long p = (i < x.length) ? toLong(x[i]) : 0;
      long q = (i < y.length) ? toLong(y[i]) : 0;
      if (p != q)
      {
        return Long.compare(p, q);
      }
    }
    return 0;
  }

  private static long toLong(String s)
  {
    try
    {
      return Long.parseLong(s.replaceAll("[^0-9]", "").isEmpty() ? "0" : s.replaceAll("[^0-9]", ""));
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  private static long number(String s)
  {
    return (s == null) ? 0 : toLong(s.trim());
  }

  /* The checks of one container; pdb null for a non-CDB. */
  private ContainerResult check(StandInDatabase db, String container, boolean root, String targetVersion,
      String latestTz)
  {
    ContainerResult r = new ContainerResult();
    String c = (container == null || ROOT.equals(container)) ? null : container;
    r.name = (container == null) ? db.get("dbName", db.getSid()).toUpperCase() : container;
    r.version = db.getFor(c, "version", "");
    String target = (targetVersion == null) ? "" : targetVersion;

    if (root)
    {
      String compatible = db.get("param.compatible", db.get("compatible"));
      if (compatible != null && targets(targetVersion, MIN_VALUES_RELEASE)
          && compareVersions(compatible, MIN_COMPATIBLE) < 0)
      {
        r.findings.add(new Finding("COMPATIBLE_PARAMETER", "ERROR", "VALIDATION", "MANUAL",
            new String[] { MIN_COMPATIBLE, target }, new String[] { compatible }, new String[] { MIN_COMPATIBLE }));
      }
      for (String[] d : DEPRECATED_PARAMS)
      {
        String p = d[0];
        if (db.get("param." + p) != null && targets(targetVersion, d[1]))
        {
          r.remove.add(new String[] { p, "true" });
          r.findings.add(new Finding("PARAMETER_DEPRECATED", "WARNING", "PRE", "MANUAL",
              new String[0], new String[] { p, target }, new String[] { p }));
        }
      }
      for (String[] o : OBSOLETE_PARAMS)
      {
        String p = o[0];
        if (db.get("param." + p) != null && targets(targetVersion, o[1]))
        {
          r.remove.add(new String[] { p, "false" });
          r.findings.add(new Finding("PARAMETER_OBSOLETE", "WARNING", "PRE", "MANUAL",
              new String[0], new String[] { p, target }, new String[] { p }));
        }
      }
      String processes = db.get("param.processes");
      if (processes != null && targets(targetVersion, MIN_VALUES_RELEASE) && number(processes) < MIN_PROCESSES)
      {
        r.update.add(new String[] { "processes", String.valueOf(MIN_PROCESSES), "NUMBER" });
        r.findings.add(new Finding("PARAMETER_MIN_VAL", "WARNING", "PRE", "MANUAL",
            new String[] { "processes", String.valueOf(MIN_PROCESSES) }, new String[] { "processes", processes },
            new String[] { "processes", String.valueOf(MIN_PROCESSES) }));
      }
    }

    long invalid = number(db.get(StandInDatabase.containerKey(c, "invalidObjects")));
    if (invalid > 0)
    {
      r.findings.add(new Finding("INVALID_OBJECTS_EXIST", "WARNING", "VALIDATION", "AUTOMATIC",
          new String[0], new String[] { String.valueOf(invalid) }, new String[0]));
    }
    long recycled = number(db.get(StandInDatabase.containerKey(c, "recyclebinObjects")));
    if (recycled > 0)
    {
      r.findings.add(new Finding("PURGE_RECYCLEBIN", "INFO", "PRE", "AUTOMATIC",
          new String[0], new String[] { String.valueOf(recycled) }, new String[0]));
    }
    if ("false".equalsIgnoreCase(db.getFor(c, "dictionaryStatsGathered", "true")))
    {
      r.findings.add(new Finding("DICTIONARY_STATS", "RECOMMEND", "PRE", "AUTOMATIC",
          new String[0], new String[0], new String[0]));
    }
    String tz = db.getFor(c, "timezoneVersion", null);
    if (tz != null && latestTz != null && compareVersions(tz, latestTz) < 0)
    {
      r.findings.add(new Finding("OLD_TIME_ZONES_EXIST", "RECOMMEND", "POST", "AUTOMATIC",
          new String[0], new String[] { tz, latestTz }, new String[0]));
    }

    long tsNeeded = 0;
    for (String ts : db.list(StandInDatabase.containerKey(c, "tablespaces")))
    {
      String prefix = StandInDatabase.containerKey(c, "tablespace." + ts + ".");
      long size = number(db.get(prefix + "sizeMB"));
      long free = number(db.get(prefix + "freeMB"));
      long growth = 0;
      if ("SYSTEM".equalsIgnoreCase(ts) || "SYSAUX".equalsIgnoreCase(ts))
      {
        growth = (size * TABLESPACE_GROWTH_PCT + 99) / 100;
        tsNeeded += size;
      }
      long additional = Math.max(0, growth - free);
      r.tablespaces.add(new Space(ts, additional));
      if (additional > 0)
      {
        r.findings.add(new Finding("TABLESPACES", "ERROR", "PRE", "MANUAL",
            new String[0], new String[] { ts, String.valueOf(additional) },
            new String[] { ts, String.valueOf(additional) }));
      }
    }

    // the upgrade's redo is archived once, by the root (or the non-CDB)
    boolean archiving = root && "ARCHIVELOG".equalsIgnoreCase(db.get("logMode", "NOARCHIVELOG"));
    boolean flashback = root && "YES".equalsIgnoreCase(db.get("flashback", "NO"));
    String recoveryDest = db.get("param.db_recovery_file_dest", "");
    String archiveDest = db.get("param.log_archive_dest_1", recoveryDest)
        .replaceFirst("(?i)^\\s*location\\s*=\\s*", "");
    r.archiveLogs = new Space(archiveDest, archiving ? (tsNeeded + 1) / 2 : 0);
    r.flashbackLogs = new Space(recoveryDest, flashback ? (tsNeeded + 1) / 2 : 0);
    return r;
  }

  /* True when a rule that applies from release "from" on applies to the target release (unknown: it applies). */
  private static boolean targets(String targetVersion, String from)
  {
    return targetVersion == null || compareVersions(targetVersion, from) >= 0;
  }

  private String msg(String key, Object... values)
  {
    return MessageFormat.format(messages.getString(key), values);
  }

  /* Message texts take {1}..{n}, as DBUA formats them. */
  private String checkMsg(String key, String[] values)
  {
    Object[] args = new Object[values.length + 1];
    System.arraycopy(values, 0, args, 1, values.length);
    return MessageFormat.format(messages.getString(key), args);
  }

  private void writeXML(File file, List<ContainerResult> results) throws Exception
  {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element upgrade = doc.createElement("Upgrade");
    doc.appendChild(upgrade);
    for (ContainerResult r : results)
    {
      Element rdbms = child(upgrade, "RDBMSUP");
      Element database = child(rdbms, "Database");
      database.setAttribute("ContainerName", r.name);
      database.setAttribute("Version", r.version);

      Element initParams = child(rdbms, "InitParams");
      Element update = child(initParams, "Update");
      for (String[] p : r.update)
      {
        Element param = child(update, "Parameter");
        param.setAttribute("name", p[0]);
        param.setAttribute("atleast", p[1]);
        param.setAttribute("type", p[2]);
      }
      child(initParams, "Rename");
      Element remove = child(initParams, "Remove");
      for (String[] p : r.remove)
      {
        Element param = child(remove, "Parameter");
        param.setAttribute("name", p[0]);
        param.setAttribute("deprecated", p[1]);
      }
      child(initParams, "NonHandled");

      Element checks = child(rdbms, "PreUpgradeChecks");
      for (Finding f : r.findings)
      {
        Element check = child(checks, "PreUpgradeCheck");
        check.setAttribute("ID", f.id);
        check.setAttribute("Status", f.status);
        message(child(check, "Rule"), f.id + ".RULE", f.ruleValues);
        message(child(check, "BrokenRule"), f.id + ".BROKEN_RULE", f.brokenValues);
        message(child(check, "Action"), f.id + ".ACTION", f.actionValues);
        Element fixUp = child(check, "FixUp");
        fixUp.setAttribute("FixAtStage", f.stage);
        fixUp.setAttribute("Type", f.type);
      }

      Element resource = child(rdbms, "SystemResource");
      for (Space s : r.tablespaces)
      {
        space(child(resource, "Tablespace"), s);
      }
      space(child(resource, "ArchiveLogs"), r.archiveLogs);
      space(child(resource, "FlashbackLogs"), r.flashbackLogs);
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    try (OutputStream out = new FileOutputStream(file))
    {
      t.transform(new DOMSource(doc), new StreamResult(out));
    }
  }

  private static Element child(Element parent, String name)
  {
    Element e = parent.getOwnerDocument().createElement(name);
    parent.appendChild(e);
    return e;
  }

  private static void message(Element holder, String id, String[] values)
  {
    Element m = child(holder, "Message");
    m.setAttribute("ID", id);
    for (int i = 0; i < values.length; i++)
    {
      Element v = child(m, "MessageValue");
      v.setAttribute("Position", String.valueOf(i + 1));
      v.setTextContent(values[i]);
    }
  }

  private static void space(Element e, Space s)
  {
    e.setAttribute("name", s.name);
    e.setAttribute("additionalSize", String.valueOf(s.additionalMB));
    e.setAttribute("unit", "MB");
  }

  /* Pre: the automatic fix-ups of the VALIDATION and PRE stages; post: those of the POST stage. Manual findings
   * are listed as remarks with their action. */
  private void writeFixups(File file, List<ContainerResult> results, boolean cdb, boolean post) throws IOException
  {
    try (PrintWriter w = new PrintWriter(file, StandardCharsets.UTF_8.name()))
    {
      w.println("REM " + messages.getString(post ? "FIXUP.POST_TITLE" : "FIXUP.PRE_TITLE"));
      w.println("SET SERVEROUTPUT ON");
      for (ContainerResult r : results)
      {
        w.println();
        if (cdb)
        {
          w.println("ALTER SESSION SET CONTAINER=" + r.name + ";");
        }
        for (Finding f : r.findings)
        {
          if (post != "POST".equals(f.stage))
          {
            continue;
          }
          w.println("REM " + f.id + ": " + checkMsg(f.id + ".BROKEN_RULE", f.brokenValues));
          if ("AUTOMATIC".equals(f.type))
          {
            w.println("DECLARE status BOOLEAN; BEGIN status := dbms_preup.run_fixup('" + f.id + "'); END;");
            w.println("/");
          }
          else
          {
            w.println("REM " + checkMsg(f.id + ".ACTION", f.actionValues));
          }
        }
      }
      w.println("SET SERVEROUTPUT OFF");
    }
  }
}
