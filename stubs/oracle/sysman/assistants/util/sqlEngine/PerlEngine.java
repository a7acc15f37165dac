/* Stand-in for Oracle's assistant SQL engine class PerlEngine, which runs the Oracle home's perl drivers
 * catctl.pl (the parallel upgrade) and catcon.pl (a script in several containers). The stand-in does their work on
 * the stand-in database: catctl.pl upgrades the named containers to the home's version and writes the catupgrd
 * logs and upg_summary.log; catcon.pl runs the script in each container and writes <logDir>/<prefix>0.log. */
package oracle.sysman.assistants.util.sqlEngine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;

import standin.SqlSession;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * Runs catctl.pl / catcon.pl of an Oracle home on a database (stand-in).
 */
public class PerlEngine
{
  private static final Logger LOG = Logger.getLogger(PerlEngine.class.getName());

  private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private final String oracleHome;
  private final String sid;
  private boolean cdbUpgrade;
  private String catupgrdContainer;
  private StepErrorHandler errorHandler;
  private PrintWriter spool;

  /**
   * @param oracleHome the Oracle home whose perl scripts run (the target home for an upgrade)
   * @param sid the SID of the database
   */
  public PerlEngine(String oracleHome, String sid)
  {
    this.oracleHome = oracleHome;
    this.sid = sid;
  }

  /** Whether the database upgraded is a CDB. */
  public void setCDBUpgrade(boolean cdb)
  {
    this.cdbUpgrade = cdb;
  }

  /** The container catupgrd runs in: "CDB$ROOT" or "NONCDB". */
  public void setCatupgrdContainer(String container)
  {
    this.catupgrdContainer = container;
  }

  /** The handler the ORA- errors of the output are reported to. */
  public void setSQLErrorHandler(StepErrorHandler handler)
  {
    this.errorHandler = handler;
  }

  /** Appends the engine's output to a file (the step log). */
  public void setSpool(String file)
  {
    spoolOff();
    try
    {
      File f = new File(file);
      if (f.getAbsoluteFile().getParentFile() != null)
      {
        f.getAbsoluteFile().getParentFile().mkdirs();
      }
      spool = new PrintWriter(new FileWriter(f, true), true);
    }
    catch (IOException e)
    {
      LOG.warning("cannot spool to " + file + ": " + e.getMessage());
    }
  }

  /** Stops spooling. */
  public void spoolOff()
  {
    if (spool != null)
    {
      spool.close();
      spool = null;
    }
  }

  /**
   * Runs the perl script args[0] with its arguments.
   *
   * @param args the script (catctl.pl or catcon.pl path) and its arguments
   * @param logFiles the catupgrd log files (one per parallel process), may be null
   * @param secretArgs the password of the -u user, or null
   * @throws SQLFatalErrorException when the output holds an error the handler makes fatal
   * @throws IOException when a log cannot be written
   * @throws StepExecutionException not thrown by the stand-in (kept for the callers)
   * @throws InterruptedException when the thread is interrupted
   */
  public void execute(String[] args, String[] logFiles, String[] secretArgs)
      throws SQLFatalErrorException, IOException, StepExecutionException, InterruptedException
  {
    if (args == null || args.length == 0)
    {
      throw new SQLFatalErrorException("PerlEngine: no script given");
    }
    if (Thread.interrupted())
    {
      throw new InterruptedException();
    }
    Options o = new Options(args);
    String script = new File(args[0]).getName().toLowerCase(Locale.ROOT);
    List<String> output;
    if (script.equals("catctl.pl"))
    {
      output = catctl(o, logFiles, secretArgs);
    }
    else
    {
      output = catcon(o, secretArgs);
    }
    for (String l : output)
    {
      say(l);
    }
    report(output);
  }

  private void say(String line)
  {
    if (spool != null)
    {
      spool.println(line);
    }
    LOG.fine(line);
  }

  private void report(List<String> output) throws SQLFatalErrorException
  {
    String[] lines = output.toArray(new String[0]);
    if (errorHandler != null)
    {
      errorHandler.handleErrors(lines);
      return;
    }
    for (String l : lines)
    {
      if (l.startsWith("ORA-") || l.startsWith("catctl.pl: ERROR") || l.startsWith("catcon.pl: ERROR"))
      {
        throw new SQLFatalErrorException(l);
      }
    }
  }

  /** The parsed arguments of catctl.pl / catcon.pl. */
  private static final class Options
  {
    final Map<String, String> opts = new LinkedHashMap<String, String>();
    String script;
    final List<String> scriptArgs = new ArrayList<String>();

    Options(String[] args)
    {
      for (int i = 1; i < args.length; i++)
      {
        String a = args[i];
        if (script == null && a.startsWith("-") && a.length() == 2)
        {
          String k = a.substring(1);
          // flags without a value
          if ("aeREMSrFzqYLZ".indexOf(k.charAt(0)) >= 0 && !(k.equals("z") || k.equals("L") || k.equals("Z")))
          {
            opts.put(k, "");
          }
          else if (i + 1 < args.length)
          {
            opts.put(k, strip(args[++i]));
          }
        }
        else if (script == null && a.startsWith("--"))
        {
          String k = a.substring(2);
          if (i + 1 < args.length && !args[i + 1].startsWith("-"))
          {
            opts.put(k, strip(args[++i]));
          }
          else
          {
            opts.put(k, "");
          }
        }
        else if (script == null)
        {
          script = a;
        }
        else
        {
          String s = strip(a);
          if (s.startsWith("--p") || s.startsWith("--P"))
          {
            s = s.substring(3);
          }
          scriptArgs.add(s);
        }
      }
    }

    String get(String k, String dflt)
    {
      String v = opts.get(k);
      return v == null || v.isEmpty() ? dflt : v;
    }

    List<String> containers(String key)
    {
      List<String> out = new ArrayList<String>();
      String v = opts.get(key);
      if (v != null)
      {
        for (String c : v.trim().split("[\\s,]+"))
        {
          if (!c.isEmpty())
          {
            out.add(c);
          }
        }
      }
      return out;
    }

    private static String strip(String s)
    {
      String t = s.trim();
      while (t.length() >= 2 && ((t.startsWith("'") && t.endsWith("'")) || (t.startsWith("\"") && t.endsWith("\""))))
      {
        t = t.substring(1, t.length() - 1).trim();
      }
      return t;
    }
  }

  private SqlSession connect(Options o, String[] secretArgs, List<String> out)
  {
    SqlSession s = new SqlSession(oracleHome, sid);
    String user = o.get("u", "/");
    String pw = secretArgs != null && secretArgs.length > 0 ? secretArgs[0] : null;
    try
    {
      s.connect(user, pw, "SYSDBA");
      return s;
    }
    catch (SQLException e)
    {
      out.add(e.getMessage());
      return null;
    }
  }

  // ================================================================ catctl.pl
  private List<String> catctl(Options o, String[] logFiles, String[] secretArgs) throws IOException
  {
    List<String> out = new ArrayList<String>();
    LocalDateTime start = LocalDateTime.now();
    String logDir = o.get("l", System.getProperty("java.io.tmpdir"));
    String prefix = o.get("i", "");
    int n = 4;
    try
    {
      n = Math.max(1, Integer.parseInt(o.get("n", "4")));
    }
    catch (NumberFormatException e)
    {
      out.add("catctl.pl: ERROR: invalid -n value " + o.get("n", ""));
      return out;
    }
    String targetVersion = StandInEnv.homeVersion(oracleHome);
    out.add("Argument list for [" + oracleHome + "/rdbms/admin/catctl.pl]");
    out.add("Run in                c = " + o.get("c", "0"));
    out.add("Log Dir               l = " + logDir);
    out.add("Log Id                i = " + prefix);
    out.add("SQL Process Count     n = " + n);
    out.add("catctl.pl VERSION: [" + targetVersion + "]");
    SqlSession s = connect(o, secretArgs, out);
    StandInDatabase db = StandInEnv.database(sid);
    if (s == null || db == null)
    {
      if (db == null)
      {
        out.add("ORA-01034: ORACLE not available");
      }
      writeLogs(logDir, prefix, n, logFiles, out);
      return out;
    }
    String mode = db.get("openMode", "DOWN");
    String started = db.get("startedHome", db.get("home", ""));
    List<String> named = db.isCdb() ? o.containers("c") : new ArrayList<String>();
    boolean pdbsOnly = !named.isEmpty();
    for (String c : named)
    {
      pdbsOnly = pdbsOnly && !c.equalsIgnoreCase("CDB$ROOT");
    }
    if (pdbsOnly && compare(db.get("version"), targetVersion) < 0)
    {
      out.add("catctl.pl: ERROR: CDB$ROOT must be upgraded before the PDBs " + named);
      out.add("ORA-65346: The PDB version is newer or there are pending updates on the root.");
      writeLogs(logDir, prefix, n, logFiles, out);
      return out;
    }
    boolean ready = pdbsOnly ? mode.matches("(?i)MIGRATE|READ WRITE") : mode.equalsIgnoreCase("MIGRATE");
    if (!ready || !sameHome(started, oracleHome))
    {
      out.add("catctl.pl: ERROR: the database must be " + (pdbsOnly ? "open" : "started in UPGRADE mode") + " from " + oracleHome
          + " (it is " + mode + (started.isEmpty() ? "" : " from " + started) + ")");
      out.add(mode.equalsIgnoreCase("DOWN") ? "ORA-01034: ORACLE not available"
          : "ORA-39701: database must be mounted EXCLUSIVE for UPGRADE or DOWNGRADE");
      writeLogs(logDir, prefix, n, logFiles, out);
      return out;
    }
    // the containers to upgrade
    List<String> containers = new ArrayList<String>();
    boolean cdb = db.isCdb() || cdbUpgrade;
    if (!cdb)
    {
      containers.add("NONCDB");
    }
    else
    {
      List<String> chosen = o.containers("c");
      List<String> excluded = o.containers("C");
      if (chosen.isEmpty())
      {
        chosen.add("CDB$ROOT");
        chosen.addAll(db.list("pdbs"));
      }
      for (String c : chosen)
      {
        boolean skip = false;
        for (String e : excluded)
        {
          skip = skip || e.equalsIgnoreCase(c);
        }
        if (!skip)
        {
          containers.add(c);
        }
      }
    }
    String sourceVersion = db.get("version");
    Map<String, String> changes = new LinkedHashMap<String, String>();
    List<String> summary = new ArrayList<String>();
    String now = LocalDateTime.now().format(STAMP);
    for (String c : containers)
    {
      boolean root = c.equals("NONCDB") || c.equalsIgnoreCase("CDB$ROOT");
      String pdb = root ? null : db.findPdb(c);
      if (!root && pdb == null)
      {
        out.add("ORA-65011: Pluggable database " + c + " does not exist.");
        continue;
      }
      if (!root && compare(db.get("version"), targetVersion) < 0 && !containers.contains("CDB$ROOT"))
      {
        out.add("catctl.pl: ERROR: CDB$ROOT must be upgraded before " + pdb);
        out.add("ORA-65346: The PDB version is newer or there are pending updates on the root.");
        continue;
      }
      String k = root ? "" : "pdb." + pdb + ".";
      String from = root ? sourceVersion : db.get(k + "version", sourceVersion);
      out.add("");
      out.add("------------------------------------------------------");
      out.add("Phases [0-115]         Start Time:[" + now + "]");
      out.add("Container Lists Inclusion:[" + (root ? (cdb ? "CDB$ROOT" : "NONCDB") : pdb) + "] Exclusion:[NONE]");
      out.add("------------------------------------------------------");
      List<String> comps = db.list(k + "components");
      if (comps.isEmpty())
      {
        comps = db.list("components");
      }
      if (comps.isEmpty())
      {
        comps.add("CATALOG");
        comps.add("CATPROC");
      }
      List<String> injected = db.list(k + "upgradeErrors");
      // Components are only marked VALID or INVALID here, from the injected errors; no upgrade SQL
      // runs, unlike catctl.pl, which runs the catupgrd phases against the database.
      for (String comp : comps)
      {
        boolean failed = false;
        for (String inj : injected)
        {
          failed = failed || inj.toUpperCase(Locale.ROOT).startsWith(comp.toUpperCase(Locale.ROOT) + ":");
        }
        String ck = k + "component." + comp + ".";
        changes.put(ck + "status", failed ? "INVALID" : "VALID");
        out.add("Upgrading component " + comp + " from " + from + " to " + targetVersion
            + (failed ? ": ERRORS" : ": done"));
      }
      List<String> errs = new ArrayList<String>();
      for (String inj : injected)
      {
        String msg = inj.contains(":") ? inj.substring(inj.indexOf(':') + 1).trim() : inj;
        errs.add(msg);
        out.add(msg);
      }
      changes.put(k + "registryErrors", errs.isEmpty() ? null : String.join(";", errs));
      changes.put(k + "version", targetVersion);
      changes.put(k + "previousVersion", from);
      changes.put(k + "upgradedAt", now);
      if (root)
      {
        changes.put("openMode", "READ WRITE");
        changes.put("restricted", "false");
      }
      else
      {
        changes.put(k + "openMode", pdb.equalsIgnoreCase("PDB$SEED") ? "READ ONLY" : "READ WRITE");
        changes.put(k + "restricted", String.valueOf(!errs.isEmpty()));
      }
      summary.addAll(summaryFor(db, root ? (cdb ? "CDB$ROOT" : null) : pdb, comps, injected, targetVersion, start));
      out.add("Phases [0-115]         End Time:[" + LocalDateTime.now().format(STAMP) + "]");
    }
    if (cdb && containers.contains("CDB$ROOT") && containers.size() == 1)
    {
      // a root-only run leaves the PDBs mounted, as catctl's restart in normal mode does
      for (String p : db.list("pdbs"))
      {
        changes.put("pdb." + p + ".openMode", p.equalsIgnoreCase("PDB$SEED") ? "READ ONLY" : "MOUNTED");
      }
    }
    db.setAll(changes);
    out.add("");
    out.add("Grand Total Time: " + Duration.between(start, LocalDateTime.now()).getSeconds() + "s");
    out.add("LOG FILES: (" + new File(logDir, "catupgrd" + prefix + "*.log").getPath() + ")");
    out.add("Upgrade Summary Report Located in:");
    out.add(new File(logDir, "upg_summary.log").getPath());
    writeLogs(logDir, prefix, n, logFiles, out);
    write(new File(logDir, "upg_summary.log"), summary, false);
    return out;
  }

  private List<String> summaryFor(StandInDatabase db, String container, List<String> comps, List<String> injected,
      String targetVersion, LocalDateTime start)
  {
    List<String> s = new ArrayList<String>();
    String major = targetVersion == null ? "" : targetVersion.replaceAll("^(\\d+\\.\\d+).*", "$1");
    s.add("");
    s.add("Oracle Database " + major + " Post-Upgrade Status Tool           "
        + LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss")));
    if (container != null)
    {
      s.add("                             [" + container + "]");
    }
    s.add("");
    s.add(String.format("%-40s%-15s%-12s%s", "Component", "Current", "Version", "Elapsed Time"));
    s.add(String.format("%-40s%-15s%-12s%s", "Name", "Status", "Number", "HH:MM:SS"));
    s.add("");
    long secs = Math.max(1, Duration.between(start, LocalDateTime.now()).getSeconds());
    for (String comp : comps)
    {
      boolean failed = false;
      for (String inj : injected)
      {
        failed = failed || inj.toUpperCase(Locale.ROOT).startsWith(comp.toUpperCase(Locale.ROOT) + ":");
      }
      s.add(String.format("%-40s%-15s%-12s%s", componentName(comp), failed ? "INVALID" : "UPGRADED",
          targetVersion, String.format("%02d:%02d:%02d", secs / 3600, (secs / 60) % 60, secs % 60)));
      if (failed)
      {
        for (String inj : injected)
        {
          if (inj.toUpperCase(Locale.ROOT).startsWith(comp.toUpperCase(Locale.ROOT) + ":"))
          {
            s.add("   " + inj.substring(inj.indexOf(':') + 1).trim());
          }
        }
      }
    }
    s.add(String.format("%-40s%-15s%-12s", "Upgrade Datapatch", "", ""));
    s.add("Final Actions");
    s.add("Post Upgrade");
    s.add("");
    s.add("Total Upgrade Time: " + String.format("%02d:%02d:%02d", secs / 3600, (secs / 60) % 60, secs % 60));
    s.add("");
    String tz = db.getFor(container == null || container.equals("CDB$ROOT") ? null : container, "timezoneVersion",
        "0");
    String latest = StandInEnv.homeProperty(oracleHome, "latestTimezoneVersion");
    if (latest != null && compare(tz, latest.trim()) < 0)
    {
      s.add("Database time zone version is " + tz + ". It is older than current release time zone version "
          + latest.trim() + ". Time zone upgrade is needed using the DBMS_DST package.");
    }
    return s;
  }

  private static String componentName(String id)
  {
    if (id.equalsIgnoreCase("CATALOG"))
    {
      return "Oracle Server";
    }
    if (id.equalsIgnoreCase("CATPROC"))
    {
      return "Oracle Server Packages and Types";
    }
    return StandInDatabase.componentName(id);
  }

  private void writeLogs(String logDir, String prefix, int n, String[] logFiles, List<String> out)
      throws IOException
  {
    List<File> files = new ArrayList<File>();
    if (logFiles != null && logFiles.length > 0)
    {
      for (String f : logFiles)
      {
        files.add(new File(f));
      }
    }
    else
    {
      for (int i = 0; i < n; i++)
      {
        files.add(new File(logDir, "catupgrd" + prefix + i + ".log"));
      }
    }
    // Every log after the first gets only the component and ORA- lines of this single run;
    // catctl.pl itself writes each SQL process's own work to that process's log.
    for (int i = 0; i < files.size(); i++)
    {
      List<String> text = new ArrayList<String>();
      if (i == 0)
      {
        text.addAll(out);
      }
      else
      {
        text.add("SQL Process " + i + " of " + files.size() + ": connected to " + sid + " ("
            + catupgrdContainerText() + ")");
        for (String l : out)
        {
          if (l.startsWith("Upgrading component") || l.startsWith("ORA-"))
          {
            text.add(l);
          }
        }
      }
      write(files.get(i), text, true);
    }
  }

  private String catupgrdContainerText()
  {
    return catupgrdContainer == null ? (cdbUpgrade ? "CDB$ROOT" : "NONCDB") : catupgrdContainer;
  }

  private static void write(File f, List<String> lines, boolean append) throws IOException
  {
    if (f.getAbsoluteFile().getParentFile() != null)
    {
      f.getAbsoluteFile().getParentFile().mkdirs();
    }
    try (PrintWriter w = new PrintWriter(new FileWriter(f, append)))
    {
      for (String l : lines)
      {
        w.println(l);
      }
    }
  }

  private static boolean sameHome(String a, String b)
  {
    if (a == null || b == null)
    {
      return false;
    }
    try
    {
      return new File(a).getCanonicalPath().equals(new File(b).getCanonicalPath());
    }
    catch (IOException e)
    {
      return new File(a).getAbsolutePath().equals(new File(b).getAbsolutePath());
    }
  }

  private static int compare(String a, String b)
  {
    if (a == null || b == null)
    {
      return a == b ? 0 : (a == null ? -1 : 1);
    }
    String[] x = a.split("\\.");
    String[] y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++)
    {
      int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
      int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
      if (p != q)
      {
        return Integer.compare(p, q);
      }
    }
    return 0;
  }

  // ================================================================ catcon.pl
  private List<String> catcon(Options o, String[] secretArgs) throws IOException
  {
    List<String> out = new ArrayList<String>();
    String logDir = o.get("l", System.getProperty("java.io.tmpdir"));
    String prefix = o.get("b", o.get("i", "catcon"));
    String dir = o.get("d", null);
    String script = o.script;
    if (script == null)
    {
      out.add("catcon.pl: ERROR: no script given");
      return out;
    }
    File f = new File(script);
    if (!f.isAbsolute() && dir != null)
    {
      f = new File(dir, script);
    }
    SqlSession s = connect(o, secretArgs, out);
    StandInDatabase db = StandInEnv.database(sid);
    if (s != null && db != null)
    {
      List<String> containers = o.containers("c");
      List<String> excluded = o.containers("C");
      if (containers.isEmpty())
      {
        containers.add(db.isCdb() ? "CDB$ROOT" : null);
        if (db.isCdb())
        {
          containers.addAll(db.list("pdbs"));
        }
      }
      for (String c : containers)
      {
        boolean skip = false;
        for (String e : excluded)
        {
          skip = skip || e.equalsIgnoreCase(c);
        }
        if (skip)
        {
          continue;
        }
        if (c != null && db.isCdb())
        {
          out.add("==== Current Container = " + c + " ====");
          String[] r = s.execute("alter session set container=" + c);
          for (String l : r)
          {
            out.add(l);
          }
          if (r.length > 0)
          {
            continue;
          }
        }
        for (String l : s.runScript(f.getPath(), o.scriptArgs.toArray(new String[0])))
        {
          out.add(l);
        }
      }
    }
    write(new File(logDir, prefix + "0.log"), out, true);
    return out;
  }
}
