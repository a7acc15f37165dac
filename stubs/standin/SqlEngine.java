/* Stand-in SQL engine (our own infrastructure, not an Oracle class): recognises DBUA's statements by pattern
 * and answers them from a stand-in database's state, applying their changes. */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Executes single statements, scripts, startup and shutdown for a {@link SqlSession}. Output lines are returned;
 * errors are returned as {@code ORA-nnnnn: text} lines as SQL*Plus prints them. Statement feedback ("Session
 * altered." ...) is not printed, so a PL/SQL block's dbms_output is the last line of its batch.
 */
class SqlEngine
{
  private static final Logger LOG = Logger.getLogger(SqlEngine.class.getName());

  private static final int FLAGS = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;

  private static final String[] PLUS_COMMANDS = {"set", "prompt", "spool", "exec", "execute", "@", "start",
      "connect", "conn", "show", "whenever", "define", "undefine", "exit", "quit", "col", "column", "rem", "remark",
      "host", "!", "pause", "accept", "var", "variable", "print", "timing", "ttitle", "btitle", "clear", "startup",
      "shutdown", "disconnect", "disc", "desc", "describe", "store", "repheader", "repfooter", "archive", "recover",
      "password", "help", "list", "run", "save", "get", "edit", "attribute", "break", "compute"};

  private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private final SqlSession session;

  SqlEngine(SqlSession session)
  {
    this.session = session;
  }

  // ================================================================ splitting
  /** Splits a batch into statements as SQL*Plus reads it: SQL*Plus commands are one line, SQL ends with ';' or
   * a '/' line, PL/SQL ends with a '/' line (or the end of the text). */
  static List<String> split(String sql)
  {
    List<String> result = new ArrayList<String>();
    if (sql == null)
    {
      return result;
    }
    StringBuilder cur = new StringBuilder();
    for (String line : sql.split("\\r?\\n|\\r"))
    {
      String t = line.trim();
      if (t.equals("/"))
      {
        add(result, cur);
        continue;
      }
      if (cur.toString().trim().isEmpty())
      {
        if (t.isEmpty() || t.startsWith("--"))
        {
          continue;
        }
        if (isPlusCommand(t))
        {
          result.add(t);
          continue;
        }
      }
      cur.append(line).append('\n');
      if (t.endsWith(";") && !isPlsql(cur.toString()))
      {
        add(result, cur);
      }
    }
    add(result, cur);
    return result;
  }

  private static void add(List<String> result, StringBuilder cur)
  {
    String s = cur.toString().trim();
    if (!s.isEmpty())
    {
      result.add(s);
    }
    cur.setLength(0);
  }

  static boolean isPlusCommand(String line)
  {
    String l = line.toLowerCase(Locale.ROOT);
    if (l.startsWith("@") || l.startsWith("!"))
    {
      return true;
    }
    String first = l.split("[\\s;]+", 2)[0];
    for (String c : PLUS_COMMANDS)
    {
      if (first.equals(c))
      {
        return true;
      }
    }
    return false;
  }

  static boolean isPlsql(String s)
  {
    String u = s.trim().toUpperCase(Locale.ROOT);
    return u.startsWith("BEGIN") || u.startsWith("DECLARE")
        || u.matches("(?s)CREATE\\s+(OR\\s+REPLACE\\s+)?(EDITIONABLE\\s+|NONEDITIONABLE\\s+)?"
            + "(PROCEDURE|FUNCTION|PACKAGE|TRIGGER|TYPE)\\b.*");
  }

  // ================================================================ running
  /** Runs one statement and returns its output lines. */
  List<String> run(String stmt)
  {
    List<String> out = new ArrayList<String>();
    String s = stmt.trim();
    session.log("SQL> " + s.replace("\n", "\n  "));
    try
    {
      dispatch(s, out);
    }
    catch (SqlQuery.QueryException e)
    {
      out.add(e.getMessage());
    }
    catch (RuntimeException e)
    {
      LOG.warning("stand-in SQL failed on: " + s + ": " + e);
      out.add("ORA-00600: internal error code, arguments: [stand-in], [" + e + "]");
    }
    for (String l : out)
    {
      session.log(l);
    }
    return out;
  }

  private StandInDatabase db()
  {
    return session.getDatabase();
  }

  private String mode()
  {
    StandInDatabase db = db();
    return db == null || session.seesIdleInstance() ? "DOWN" : db.get("openMode", "DOWN").toUpperCase(Locale.ROOT);
  }

  private static String stripSemicolon(String s)
  {
    String t = s.trim();
    while (t.endsWith(";"))
    {
      t = t.substring(0, t.length() - 1).trim();
    }
    return t;
  }

  private static String norm(String s)
  {
    return stripSemicolon(s).replaceAll("\\s+", " ").trim();
  }

  private void dispatch(String stmt, List<String> out)
  {
    String first = stmt.toLowerCase(Locale.ROOT).split("[\\s;(]+", 2)[0];
    if (isPlusCommand(stmt) && !isPlsql(stmt))
    {
      plusCommand(stmt, first, out);
      return;
    }
    if (db() == null)
    {
      out.add("ORA-12154: TNS:could not resolve the connect identifier specified");
      return;
    }
    if (mode().equals("DOWN"))
    {
      out.add("ORA-01034: ORACLE not available");
      return;
    }
    if (isPlsql(stmt))
    {
      plsql(stmt, out);
      return;
    }
    String n = norm(stmt);
    switch (first)
    {
      case "select":
      case "with":
        query(n, stripSemicolon(stmt), out);
        return;
      case "alter":
        alter(n, out);
        return;
      case "create":
        create(n, out);
        return;
      case "drop":
        drop(n, out);
        return;
      case "flashback":
        flashback(n, out);
        return;
      case "purge":
        if (n.toLowerCase(Locale.ROOT).matches("purge (dba_)?recyclebin"))
        {
          db().set(ckey("recyclebinObjects"), "0");
          return;
        }
        break;
      case "call":
        plsql("begin " + stripSemicolon(stmt.substring(4)) + "; end;", out);
        return;
      default:
        break;
    }
    unknown(stmt);
  }

  private void unknown(String stmt)
  {
    LOG.info("stand-in SQL: statement not recognised, no rows: " + norm(stmt));
    session.log("-- stand-in: statement not recognised; no rows");
  }

  private String ckey(String key)
  {
    return StandInDatabase.containerKey(session.getContainer(), key);
  }

  // ================================================================ SQL*Plus commands
  private void plusCommand(String stmt, String first, List<String> out)
  {
    String rest = stmt.trim().length() > first.length() ? stmt.trim().substring(first.length()).trim() : "";
    if (stmt.startsWith("@"))
    {
      // @@ is handled like @: the path is taken as written, not relative to the directory of the
      // calling script as SQL*Plus resolves it.
      String p = stmt.startsWith("@@") ? stmt.substring(2) : stmt.substring(1);
      String[] parts = stripSemicolon(p).trim().split("\\s+");
      String[] args = new String[parts.length - 1];
      System.arraycopy(parts, 1, args, 0, args.length);
      out.addAll(runScript(parts[0], args));
      return;
    }
    // WHENEVER SQLERROR also reaches the default branch, so a failing statement never ends a
    // script here, whereas SQL*Plus can be told to exit on error.
    switch (first)
    {
      case "set":
      {
        String r = stripSemicolon(rest).toLowerCase(Locale.ROOT);
        if (r.startsWith("serveroutput") || r.startsWith("serverout"))
        {
          session.serverOutput = r.matches("server\\w*\\s+on.*");
        }
        return;
      }
      case "prompt":
        out.add(rest);
        return;
      case "spool":
      {
        String r = stripSemicolon(rest);
        if (r.equalsIgnoreCase("off") || r.isEmpty())
        {
          session.spoolOff();
        }
        else
        {
          boolean append = r.toLowerCase(Locale.ROOT).endsWith(" append");
          String f = append ? r.substring(0, r.length() - 7).trim() : r;
          session.setSpool(new File(f.replace("\"", "").replace("'", "")), append);
        }
        return;
      }
      case "exec":
      case "execute":
      {
        if (mode().equals("DOWN"))
        {
          out.add("ORA-01034: ORACLE not available");
          return;
        }
        plsql("begin " + stripSemicolon(rest) + "; end;", out);
        return;
      }
      case "start":
      {
        String[] parts = stripSemicolon(rest).split("\\s+");
        String[] args = new String[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        out.addAll(runScript(parts[0], args));
        return;
      }
      case "connect":
      case "conn":
      {
        connect(stripSemicolon(rest), out);
        return;
      }
      case "startup":
        out.addAll(startup(stripSemicolon(rest)));
        return;
      case "shutdown":
        out.addAll(shutdown(stripSemicolon(rest)));
        return;
      case "show":
        show(stripSemicolon(rest), out);
        return;
      default:
        // formatting and environment commands have no effect on the stand-in
        return;
    }
  }

  private void connect(String spec, List<String> out)
  {
    String s = spec.trim();
    String role = null;
    Matcher m = Pattern.compile("(.*?)\\s+as\\s+(sysdba|sysoper|sysbackup|sysdg|syskm|sysasm)$", FLAGS).matcher(s);
    if (m.matches())
    {
      s = m.group(1).trim();
      role = m.group(2).toUpperCase(Locale.ROOT);
    }
    String user = s;
    String pw = null;
    int slash = s.indexOf('/');
    if (s.equals("/"))
    {
      user = "/";
    }
    else if (slash >= 0)
    {
      user = s.substring(0, slash);
      pw = s.substring(slash + 1);
      // The connect identifier after '@' is dropped and never used to choose a database, unlike
      // SQL*Plus, which connects through it.
      int at = pw.indexOf('@');
      if (at >= 0)
      {
        pw = pw.substring(0, at);
      }
      pw = pw.replace("\"", "");
    }
    try
    {
      session.connect(user, pw, role);
      if (mode().equals("DOWN"))
      {
        out.add("Connected to an idle instance.");
      }
    }
    catch (java.sql.SQLException e)
    {
      out.add(e.getMessage());
    }
  }

  private void show(String what, List<String> out)
  {
    String w = what.toLowerCase(Locale.ROOT);
    if (mode().equals("DOWN"))
    {
      out.add("ORA-01034: ORACLE not available");
      return;
    }
    Catalog cat = new Catalog(session);
    if (w.equals("con_name"))
    {
      out.add(session.getContainer() == null ? (db().isCdb() ? "CDB$ROOT" : "Non Consolidated")
          : session.getContainer());
    }
    else if (w.equals("pdbs"))
    {
      for (String p : session.getContainer() == null ? db().list("pdbs") : single(session.getContainer()))
      {
        out.add(cat.conId(p) + "|" + p + "|" + cat.openMode(p) + "|"
            + (Boolean.parseBoolean(db().get("pdb." + p + ".restricted", "false")) ? "YES" : "NO"));
      }
    }
    else if (w.startsWith("parameter"))
    {
      // SQL*Plus prints NAME, TYPE and VALUE columns for SHOW PARAMETER; here only name|value
      // lines are printed, chosen by plain substring match against the stored key.
      String like = w.substring("parameter".length()).trim();
      for (Map.Entry<String, String> e : db().withPrefix("param.").entrySet())
      {
        if (like.isEmpty() || e.getKey().contains(like))
        {
          out.add(e.getKey() + "|" + e.getValue());
        }
      }
    }
  }

  private static List<String> single(String s)
  {
    List<String> l = new ArrayList<String>();
    l.add(s);
    return l;
  }

  // ================================================================ queries
  private void query(String n, String raw, List<String> out)
  {
    String low = n.toLowerCase(Locale.ROOT);
    if (low.contains("pivot_users") && low.contains("dba_tablespaces"))
    {
      tablespaceClassQuery(low.contains(" minus "), out);
      return;
    }
    Catalog cat = new Catalog(session);
    List<List<Object>> rows = SqlQuery.evaluate(raw, cat);
    for (String v : cat.getUnknownViews())
    {
      LOG.info("stand-in SQL: view not known, no rows: " + v);
      session.log("-- stand-in: view " + v + " not known; no rows");
    }
    // Rows are printed as values joined with '|' and without column headings, and SET options
    // other than serveroutput do not change this, unlike SQL*Plus, whose output follows those
    // settings.
    for (List<Object> r : rows)
    {
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < r.size(); i++)
      {
        if (i > 0)
        {
          b.append('|');
        }
        b.append(SqlQuery.format(r.get(i)));
      }
      out.add(b.toString());
    }
  }

  /**
   * The user-only tablespaces (permanent, online, not SYSTEM/SYSAUX, not the default permanent tablespace, not the
   * default tablespace of an Oracle-maintained user), or with minus=true all the others.
   */
  private void tablespaceClassQuery(boolean minus, List<String> out)
  {
    Catalog cat = new Catalog(session);
    List<String> userOnly = new ArrayList<String>();
    List<String> all = new ArrayList<String>();
    List<List<Object>> ts = SqlQuery.evaluate("select tablespace_name, contents, status from dba_tablespaces", cat);
    List<List<Object>> dflt = SqlQuery.evaluate("select property_value from database_properties where "
        + "property_name='DEFAULT_PERMANENT_TABLESPACE'", cat);
    List<List<Object>> used = SqlQuery.evaluate("select distinct default_tablespace from dba_users where "
        + "oracle_maintained='Y'", cat);
    for (List<Object> r : ts)
    {
      String name = SqlQuery.format(r.get(0));
      all.add(name);
      boolean user = "PERMANENT".equals(r.get(1)) && "ONLINE".equals(r.get(2)) && !name.equals("SYSTEM")
          && !name.equals("SYSAUX");
      for (List<Object> d : dflt)
      {
        user = user && !name.equals(SqlQuery.format(d.get(0)));
      }
      for (List<Object> d : used)
      {
        user = user && !name.equals(SqlQuery.format(d.get(0)));
      }
      if (user)
      {
        userOnly.add(name);
      }
    }
    List<String> res = new ArrayList<String>();
    for (String t : all)
    {
      if (minus != userOnly.contains(t))
      {
        res.add(t);
      }
    }
    java.util.Collections.sort(res);
    out.addAll(res);
  }

  // ================================================================ PL/SQL
  private static final Pattern FIXUP = Pattern.compile("dbms_preup\\.run_fixup\\s*\\(\\s*'([^']*)'", FLAGS);
  private static final Pattern PUT_LINE = Pattern.compile("dbms_output\\.put_line\\s*\\(\\s*'((?:[^']|'')*)'\\s*\\)",
      FLAGS);
  private static final Pattern HTTPS = Pattern.compile("dbms_xdb_config\\.sethttpsport\\s*\\(\\s*'?(\\d+)'?", FLAGS);
  private static final Pattern HTTP = Pattern.compile("dbms_xdb_config\\.sethttpport\\s*\\(\\s*'?(\\d+)'?", FLAGS);
  private static final Pattern DST_BEGIN = Pattern.compile("dbms_dst\\.begin_(upgrade|prepare)\\s*\\(\\s*'?(\\d+)",
      FLAGS);

  private void plsql(String block, List<String> out)
  {
    StandInDatabase db = db();
    String low = block.toLowerCase(Locale.ROOT);
    boolean known = false;
    if (!containerOpen())
    {
      out.add(session.getContainer() == null ? "ORA-01219: database or pluggable database not open: queries allowed on "
          + "fixed tables or views only" : "ORA-01109: database not open");
      return;
    }
    Matcher m = FIXUP.matcher(block);
    if (m.find())
    {
      String id = m.group(1);
      // the fix-up's rules are the pre-upgrade tool's, so a fixed check is not reported again
      boolean writable = isWritable();
      boolean ok = writable && oracle.upgrade.PreupgradeDriver.runFixup(db, session.getContainer(), id);
      if (session.serverOutput)
      {
        out.add(low.contains("fixupoutput") ? (ok ? "TRUE" : "FALSE") + " " + (ok ? "Fixup " + id + " completed."
            : "Fixup " + id + " failed" + (writable ? "." : ": container not open read write."))
            : (ok ? "TRUE" : "FALSE"));
      }
      return;
    }
    // The block is never executed: only the package calls matched below take effect, found by
    // their text anywhere in the block, including in comments or in branches that a real run would
    // skip.
    String now = LocalDateTime.now().format(STAMP);
    if (low.contains("gather_dictionary_stats"))
    {
      db.set(ckey("dictionaryStatsGathered"), now);
      known = true;
    }
    if (low.contains("gather_fixed_objects_stats"))
    {
      db.set(ckey("fixedObjectStatsGathered"), now);
      known = true;
    }
    if (low.contains("gather_database_stats") || low.contains("gather_schema_stats"))
    {
      db.set(ckey("statsGathered"), now);
      known = true;
    }
    m = HTTPS.matcher(block);
    if (m.find())
    {
      db.set(ckey("httpsPort"), m.group(1));
      known = true;
    }
    m = HTTP.matcher(block);
    if (m.find())
    {
      db.set(ckey("httpPort"), m.group(1));
      known = true;
    }
    if (low.contains("utl_recomp.recomp_"))
    {
      db.set(ckey("invalidObjects"), "0");
      known = true;
    }
    m = DST_BEGIN.matcher(block);
    if (m.find() && compareVersions(m.group(2), db.getFor(session.getContainer(), "timezoneVersion", "0")) <= 0)
    {
      LOG.info("stand-in: DST " + m.group(1) + " to " + m.group(2) + " ignored, the container is not older");
      known = true;
    }
    else if (m.find(0))
    {
      db.set(ckey("dstUpgradeState"), m.group(1).equalsIgnoreCase("upgrade") ? "UPGRADE" : "PREPARE");
      db.set(ckey("dstPendingVersion"), m.group(2));
      known = true;
    }
    if (low.contains("dbms_dst.upgrade_database") || low.contains("dbms_dst.end_upgrade"))
    {
      String pending = db.get(ckey("dstPendingVersion"));
      if (pending != null && "UPGRADE".equals(db.get(ckey("dstUpgradeState"))))
      {
        db.set(ckey("timezoneVersion"), pending);
      }
      if (low.contains("dbms_dst.end_upgrade"))
      {
        db.remove(ckey("dstPendingVersion"));
        db.set(ckey("dstUpgradeState"), "NONE");
      }
      known = true;
    }
    if (low.contains("dbms_dst.end_prepare"))
    {
      db.set(ckey("dstUpgradeState"), "NONE");
      known = true;
    }
    if (session.serverOutput)
    {
      // Only put_line calls with one quoted literal print anything; variables, concatenations and
      // put calls print nothing, whereas the database would evaluate them.
      m = PUT_LINE.matcher(block);
      while (m.find())
      {
        out.add(m.group(1).replace("''", "'"));
        known = true;
      }
    }
    if (!known)
    {
      unknown(block);
    }
  }

  /** Whether the session's container is open (any mode). */
  private boolean containerOpen()
  {
    String m = new Catalog(session).openMode(session.getContainer());
    return m.startsWith("READ") || m.equals("MIGRATE");
  }

  private boolean isWritable()
  {
    String m = new Catalog(session).openMode(session.getContainer());
    return m.equals("READ WRITE") || m.equals("MIGRATE");
  }

  // ================================================================ ALTER
  private void alter(String n, List<String> out)
  {
    Matcher m;
    StandInDatabase db = db();
    if ((m = Pattern.compile("alter session set container\\s*=\\s*(\\S+)", FLAGS).matcher(n)).matches())
    {
      String c = unquote(m.group(1));
      if (!db.isCdb())
      {
        out.add("ORA-65090: operation only allowed in a container database");
      }
      else if (c.equalsIgnoreCase("CDB$ROOT"))
      {
        session.setContainer(null);
      }
      else if (db.findPdb(c) == null)
      {
        out.add("ORA-65011: Pluggable database " + c.toUpperCase(Locale.ROOT) + " does not exist.");
      }
      else
      {
        session.setContainer(db.findPdb(c));
      }
      return;
    }
    if ((m = Pattern.compile("alter session set \"?_oracle_script\"?\\s*=\\s*(\\w+)", FLAGS).matcher(n)).matches())
    {
      session.oracleScript = m.group(1).equalsIgnoreCase("true");
      return;
    }
    if (n.matches("(?i)alter session .*"))
    {
      return;
    }
    if ((m = Pattern.compile("alter system set (\\S+?)\\s*=\\s*(.*?)((\\s+(scope|sid|container|comment)\\s*=.*)?)",
        FLAGS).matcher(n)).matches())
    {
      String name = unquote(m.group(1)).toLowerCase(Locale.ROOT);
      String value = paramValue(m.group(2));
      String scope = scope(m.group(3));
      if (!scope.equals("spfile"))
      {
        db.set("param." + name, value.isEmpty() ? null : value);
        if (name.equals("compatible"))
        {
          db.set("compatible", value);
        }
      }
      updateSpfile(name, value.isEmpty() ? null : value, scope, out);
      return;
    }
    if ((m = Pattern.compile("alter system reset (\\S+)(.*)", FLAGS).matcher(n)).matches())
    {
      String name = unquote(m.group(1)).toLowerCase(Locale.ROOT);
      String scope = scope(m.group(2));
      if (!scope.equals("spfile"))
      {
        db.remove("param." + name);
      }
      updateSpfile(name, null, scope, out);
      return;
    }
    if ((m = Pattern.compile("alter system (enable|disable) restricted session", FLAGS).matcher(n)).matches())
    {
      db.set("restricted", String.valueOf(m.group(1).equalsIgnoreCase("enable")));
      return;
    }
    if (n.matches("(?i)alter system .*"))
    {
      return;
    }
    if (n.matches("(?i)alter database .*"))
    {
      alterDatabase(n, out);
      return;
    }
    if (n.matches("(?i)alter pluggable database .*"))
    {
      alterPluggable(n, out);
      return;
    }
    if ((m = Pattern.compile("alter tablespace (\\S+) (.*)", FLAGS).matcher(n)).matches())
    {
      String ts = unquote(m.group(1)).toUpperCase(Locale.ROOT);
      if (!tablespaceList().contains(ts))
      {
        out.add("ORA-00959: tablespace '" + ts + "' does not exist");
        return;
      }
      String what = m.group(2).toLowerCase(Locale.ROOT);
      String status = null;
      if (what.startsWith("read only"))
      {
        status = "READ ONLY";
      }
      else if (what.startsWith("read write") || what.startsWith("online"))
      {
        status = "ONLINE";
      }
      else if (what.startsWith("offline"))
      {
        status = "OFFLINE";
      }
      if (status != null)
      {
        if (!isWritable())
        {
          out.add("ORA-16000: database or pluggable database open for read-only access");
          return;
        }
        db.set(ckey("tablespace." + ts + ".status"), status);
      }
      return;
    }
    if ((m = Pattern.compile("alter user (\\S+) (.*)", FLAGS).matcher(n)).matches())
    {
      alterUser(unquote(m.group(1)).toUpperCase(Locale.ROOT), m.group(2), out);
      return;
    }
    unknown(n);
  }

  private static String scope(String clause)
  {
    Matcher m = Pattern.compile("scope\\s*=\\s*(\\w+)", FLAGS).matcher(clause == null ? "" : clause);
    return m.find() ? m.group(1).toLowerCase(Locale.ROOT) : "both";
  }

  /** alter system set/reset with scope both or spfile also changes the spfile the instance was started with. */
  private void updateSpfile(String name, String value, String scope, List<String> out)
  {
    String sp = db().get("spfile");
    if (scope.equals("memory"))
    {
      return;
    }
    // Oracle rejects an explicit SCOPE=BOTH with ORA-32001 when no spfile is in use; here only
    // SCOPE=SPFILE gives that error, and BOTH is applied to memory without complaint.
    if (sp == null || !new File(sp).isFile())
    {
      if (scope.equals("spfile"))
      {
        out.add("ORA-32001: write to SPFILE requested but no SPFILE is in use");
      }
      return;
    }
    Map<String, String> params = readParameterFile(new File(sp));
    if (value == null)
    {
      params.remove(name);
    }
    else
    {
      params.put(name, value);
    }
    try
    {
      writeParameterFile(new File(sp), params, true);
    }
    catch (IOException e)
    {
      out.add("ORA-27041: unable to open file " + sp);
    }
  }

  private List<String> tablespaceList()
  {
    List<String> ts = db().list(ckey("tablespaces"));
    if (ts.isEmpty() && session.getContainer() != null)
    {
      ts = db().list("tablespaces");
    }
    return ts;
  }

  private void alterUser(String user, String rest, List<String> out)
  {
    StandInDatabase db = db();
    if (db.get("user." + user + ".password") == null && !db.list("users").contains(user))
    {
      out.add("ORA-01918: user '" + user + "' does not exist");
      return;
    }
    Map<String, String> changes = new LinkedHashMap<String, String>();
    Matcher m = Pattern.compile("identified by (\"[^\"]*\"|\\S+)", FLAGS).matcher(rest);
    String status = db.get("user." + user + ".status", "OPEN").toUpperCase(Locale.ROOT);
    if (m.find())
    {
      changes.put("user." + user + ".password", unquote(m.group(1)));
      status = status.replace("EXPIRED & ", "").replace("EXPIRED", "OPEN");
    }
    String low = rest.toLowerCase(Locale.ROOT);
    if (low.contains("account unlock"))
    {
      status = status.replace(" & LOCKED", "").replace("LOCKED", "OPEN");
      if (status.startsWith("EXPIRED") && changes.containsKey("user." + user + ".password"))
      {
        status = "OPEN";
      }
    }
    else if (low.contains("account lock"))
    {
      status = status.equals("OPEN") ? "LOCKED" : (status.contains("LOCKED") ? status : status + " & LOCKED");
    }
    if (low.contains("password expire"))
    {
      status = status.contains("LOCKED") ? "EXPIRED & LOCKED" : "EXPIRED";
    }
    changes.put("user." + user + ".status", status.isEmpty() ? "OPEN" : status);
    db.setAll(changes);
  }

  private void alterDatabase(String n, List<String> out)
  {
    StandInDatabase db = db();
    String low = n.toLowerCase(Locale.ROOT).substring("alter database ".length());
    String mode = mode();
    if (low.startsWith("open"))
    {
      if (mode.equals("NOMOUNT"))
      {
        out.add("ORA-01507: database not mounted");
        return;
      }
      if (!mode.equals("MOUNTED"))
      {
        out.add("ORA-01531: a database already open by the instance");
        return;
      }
      String target = low.contains("read only") ? "READ ONLY" : (low.contains("upgrade") || low.contains("migrate"))
          ? "MIGRATE" : "READ WRITE";
      String err = versionCheck(target.equals("MIGRATE"));
      if (err != null)
      {
        out.addAll(java.util.Arrays.asList(err.split("\n")));
        db.set("openMode", "DOWN");
        return;
      }
      openRoot(target);
      return;
    }
    if (low.startsWith("mount"))
    {
      if (!mode.equals("NOMOUNT"))
      {
        out.add("ORA-01100: database already mounted");
        return;
      }
      db.set("openMode", "MOUNTED");
      return;
    }
    if (low.startsWith("close"))
    {
      closeAllPdbs();
      db.set("openMode", "MOUNTED");
      return;
    }
    if (low.startsWith("dismount"))
    {
      db.set("openMode", "NOMOUNT");
      return;
    }
    if (low.equals("archivelog") || low.equals("noarchivelog"))
    {
      if (!mode.equals("MOUNTED"))
      {
        out.add("ORA-01126: database must be mounted in this instance and not open in any instance");
        return;
      }
      db.set("logMode", low.toUpperCase(Locale.ROOT));
      return;
    }
    if (low.startsWith("flashback on") || low.startsWith("flashback off"))
    {
      db.set("flashback", low.startsWith("flashback on") ? "YES" : "NO");
      return;
    }
    if (low.startsWith("flashback database") || low.startsWith("flashback"))
    {
      flashback(n.substring("alter database ".length()), out);
      return;
    }
    Matcher m = Pattern.compile("default tablespace (\\S+)", FLAGS).matcher(low);
    if (m.matches())
    {
      db.set("defaultTablespace", unquote(m.group(1)).toUpperCase(Locale.ROOT));
      return;
    }
    unknown(n);
  }

  /** Opens the root (or a non-CDB) and the PDBs the way an instance start does. */
  private void openRoot(String target)
  {
    StandInDatabase db = db();
    Map<String, String> ch = new LinkedHashMap<String, String>();
    ch.put("openMode", target);
    if (target.equals("MIGRATE"))
    {
      ch.put("restricted", "true");
    }
    if (db.isCdb())
    {
      for (String p : db.list("pdbs"))
      {
        String k = "pdb." + p + ".";
        if (p.equalsIgnoreCase("PDB$SEED"))
        {
          ch.put(k + "openMode", target.equals("MIGRATE") ? "MIGRATE" : "READ ONLY");
        }
        else if (!target.equals("MIGRATE") && db.get(k + "savedState") != null)
        {
          ch.put(k + "openMode", db.get(k + "savedState").toUpperCase(Locale.ROOT));
        }
        else
        {
          ch.put(k + "openMode", "MOUNTED");
        }
        ch.put(k + "restricted", "false");
      }
    }
    db.setAll(ch);
  }

  private void closeAllPdbs()
  {
    StandInDatabase db = db();
    if (!db.isCdb())
    {
      return;
    }
    Map<String, String> ch = new LinkedHashMap<String, String>();
    for (String p : db.list("pdbs"))
    {
      ch.put("pdb." + p + ".openMode", "MOUNTED");
      ch.put("pdb." + p + ".restricted", "false");
    }
    db.setAll(ch);
  }

  private static final Pattern PDB_STMT = Pattern.compile(
      "alter pluggable database\\s*(.*?)\\s*\\b(open|close|save state|discard state)\\b\\s*(.*)", FLAGS);

  private void alterPluggable(String n, List<String> out)
  {
    StandInDatabase db = db();
    if (!db.isCdb())
    {
      out.add("ORA-65090: operation only allowed in a container database");
      return;
    }
    Matcher m = PDB_STMT.matcher(n);
    if (!m.matches())
    {
      unknown(n);
      return;
    }
    String names = m.group(1).trim();
    String action = m.group(2).toLowerCase(Locale.ROOT);
    String rest = m.group(3).toLowerCase(Locale.ROOT).replaceAll("instances\\s*=\\s*\\S+", "").replaceAll(
        "services\\s*=\\s*\\S+", "").trim();
    List<String> targets = new ArrayList<String>();
    boolean all = false;
    if (names.isEmpty())
    {
      if (session.getContainer() == null)
      {
        out.add("ORA-65000: missing or invalid pluggable database name");
        return;
      }
      targets.add(session.getContainer());
    }
    else if (names.toLowerCase(Locale.ROOT).startsWith("all"))
    {
      all = true;
      List<String> except = new ArrayList<String>();
      Matcher ex = Pattern.compile("all\\s+except\\s+(.*)", FLAGS).matcher(names);
      if (ex.matches())
      {
        for (String e : ex.group(1).split("\\s*,\\s*"))
        {
          except.add(unquote(e).toUpperCase(Locale.ROOT));
        }
      }
      for (String p : db.list("pdbs"))
      {
        if (!p.equalsIgnoreCase("PDB$SEED") && !except.contains(p.toUpperCase(Locale.ROOT)))
        {
          targets.add(p);
        }
      }
    }
    else
    {
      for (String p : names.split("\\s*,\\s*"))
      {
        String found = db.findPdb(unquote(p));
        if (found == null)
        {
          out.add("ORA-65011: Pluggable database " + unquote(p).toUpperCase(Locale.ROOT) + " does not exist.");
          return;
        }
        targets.add(found);
      }
    }
    if (action.endsWith("state"))
    {
      for (String p : targets)
      {
        db.set("pdb." + p + ".savedState", action.startsWith("save") ? db.get("pdb." + p + ".openMode", "MOUNTED")
            : null);
      }
      return;
    }
    if (!new Catalog(session).openMode(null).matches("READ WRITE|READ ONLY|MIGRATE"))
    {
      out.add("ORA-01109: database not open");
      return;
    }
    Map<String, String> ch = new LinkedHashMap<String, String>();
    for (String p : targets)
    {
      if (p.equalsIgnoreCase("PDB$SEED") && !session.oracleScript && !"PDB$SEED".equalsIgnoreCase(
          session.getContainer()))
      {
        out.add("ORA-65017: seed pluggable database may not be dropped or altered");
        return;
      }
      String k = "pdb." + p + ".";
      String cur = db.get(k + "openMode", "MOUNTED").toUpperCase(Locale.ROOT);
      if (action.equals("close"))
      {
        ch.put(k + "openMode", "MOUNTED");
        ch.put(k + "restricted", "false");
        continue;
      }
      boolean force = rest.contains("force");
      String target = rest.contains("read only") ? "READ ONLY" : (rest.contains("upgrade") || rest.contains("migrate"))
          ? "MIGRATE" : "READ WRITE";
      if (!cur.equals("MOUNTED") && !force)
      {
        if (!all)
        {
          out.add("ORA-65019: pluggable database " + p + " already open");
        }
        continue;
      }
      ch.put(k + "openMode", target);
      boolean restricted = rest.contains("restricted");
      String pv = db.get(k + "version", db.get("version"));
      if (!target.equals("MIGRATE") && compareVersions(pv, db.get("version")) < 0)
      {
        restricted = true;
        out.add("Warning: PDB altered with errors.");
      }
      ch.put(k + "restricted", String.valueOf(restricted || target.equals("MIGRATE")));
    }
    db.setAll(ch);
  }

  // ================================================================ CREATE / DROP / FLASHBACK
  private static final Pattern CREATE_FILE = Pattern.compile(
      "create (spfile|pfile)\\s*(?:=\\s*('[^']*'|\"[^\"]*\"|\\S+))?\\s+from\\s+(spfile|pfile|memory)\\s*"
      + "(?:=\\s*('[^']*'|\"[^\"]*\"|\\S+))?.*", FLAGS);

  private void create(String n, List<String> out)
  {
    StandInDatabase db = db();
    Matcher m = CREATE_FILE.matcher(n);
    if (m.matches())
    {
      String kind = m.group(1).toLowerCase(Locale.ROOT);
      String dbs = session.getOracleHome() + File.separator + "dbs" + File.separator;
      File target = new File(m.group(2) != null ? unquote(m.group(2)) : dbs + kind + session.getSid() + ".ora");
      String from = m.group(3).toLowerCase(Locale.ROOT);
      Map<String, String> params;
      if (from.equals("memory"))
      {
        params = db.withPrefix("param.");
      }
      else
      {
        String src = m.group(4) != null ? unquote(m.group(4)) : (from.equals("spfile") ? db.get("spfile",
            dbs + "spfile" + session.getSid() + ".ora") : dbs + "init" + session.getSid() + ".ora");
        File f = new File(src);
        if (!f.isFile())
        {
          if (from.equals("spfile") && m.group(4) == null)
          {
            params = db.withPrefix("param.");
          }
          else
          {
            out.add("ORA-01078: failure in processing system parameters");
            out.add("LRM-00109: could not open parameter file '" + src + "'");
            return;
          }
        }
        else
        {
          params = readParameterFile(f);
        }
      }
      if (kind.equals("spfile") && target.getPath().equals(db.get("spfile")) && !mode().equals("DOWN"))
      {
        out.add("ORA-32002: cannot create SPFILE already being used by the instance");
        return;
      }
      try
      {
        writeParameterFile(target, params, kind.equals("spfile"));
      }
      catch (IOException e)
      {
        out.add("ORA-27040: file create error, unable to create file");
        out.add("Linux-x86_64 Error: " + e.getMessage());
      }
      return;
    }
    m = Pattern.compile("create restore point (\\S+)( guarantee flashback database)?.*", FLAGS).matcher(n);
    if (m.matches())
    {
      createRestorePoint(unquote(m.group(1)).toUpperCase(Locale.ROOT), m.group(2) != null, out);
      return;
    }
    unknown(n);
  }

  private void createRestorePoint(String name, boolean guaranteed, List<String> out)
  {
    StandInDatabase db = db();
    List<String> rps = db.list("restorePoints");
    if (rps.contains(name))
    {
      out.add("ORA-38778: Restore point '" + name + "' already exists.");
      return;
    }
    if (guaranteed && !"ARCHIVELOG".equalsIgnoreCase(db.get("logMode", "NOARCHIVELOG")))
    {
      out.add("ORA-38784: Cannot create restore point '" + name + "'.");
      out.add("ORA-38785: Media recovery must be enabled for guaranteed restore point.");
      return;
    }
    if (guaranteed && !"YES".equalsIgnoreCase(db.get("flashback", "NO")) && !mode().equals("MOUNTED")
        && rps.stream().noneMatch(r -> Boolean.parseBoolean(db.get("restorePoint." + r + ".guaranteed"))))
    {
      // Oracle allows the first guaranteed restore point without flashback logging in mount or open state
      LOG.fine("first guaranteed restore point without flashback logging");
    }
    long scn = Long.parseLong(db.get("scn", "1000000")) + 1;
    rps.add(name);
    Map<String, String> ch = new LinkedHashMap<String, String>();
    ch.put("scn", String.valueOf(scn));
    ch.put("restorePoints", String.join(",", rps));
    ch.put("restorePoint." + name + ".guaranteed", String.valueOf(guaranteed));
    ch.put("restorePoint." + name + ".scn", String.valueOf(scn));
    ch.put("restorePoint." + name + ".time", LocalDateTime.now().format(STAMP));
    db.setAll(ch);
    // the state at the restore point, for flashback database
    try
    {
      File snap = snapshotFile(name);
      Files.copy(db.getStateFile().toPath(), snap.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException e)
    {
      LOG.warning("cannot keep the state of restore point " + name + ": " + e);
    }
  }

  private File snapshotFile(String rp)
  {
    File state = db().getStateFile();
    return new File(state.getParentFile(), session.getSid() + ".restorepoint." + rp + ".properties");
  }

  private void drop(String n, List<String> out)
  {
    Matcher m = Pattern.compile("drop restore point (\\S+).*", FLAGS).matcher(n);
    if (m.matches())
    {
      String name = unquote(m.group(1)).toUpperCase(Locale.ROOT);
      StandInDatabase db = db();
      List<String> rps = db.list("restorePoints");
      if (!rps.remove(name))
      {
        out.add("ORA-38780: Restore point '" + name + "' does not exist.");
        return;
      }
      Map<String, String> ch = new LinkedHashMap<String, String>();
      ch.put("restorePoints", String.join(",", rps));
      for (String k : db.withPrefix("restorePoint." + name + ".").keySet())
      {
        ch.put("restorePoint." + name + "." + k, null);
      }
      db.setAll(ch);
      snapshotFile(name).delete();
      return;
    }
    unknown(n);
  }

  /** flashback database to restore point X: the state returns to the one saved with the restore point. */
  private void flashback(String n, List<String> out)
  {
    Matcher m = Pattern.compile("flashback database to restore point (\\S+).*", FLAGS).matcher(n);
    if (!m.matches())
    {
      unknown(n);
      return;
    }
    String name = unquote(m.group(1)).toUpperCase(Locale.ROOT);
    StandInDatabase db = db();
    if (!mode().equals("MOUNTED"))
    {
      out.add("ORA-38757: Database must be mounted and not open to FLASHBACK.");
      return;
    }
    File snap = snapshotFile(name);
    if (!db.list("restorePoints").contains(name) || !snap.isFile())
    {
      out.add("ORA-38780: Restore point '" + name + "' does not exist.");
      return;
    }
    java.util.Properties p = StandInEnv.loadProperties(snap);
    Map<String, String> ch = new LinkedHashMap<String, String>();
    for (String k : db.withPrefix("").keySet())
    {
      ch.put(k, null);
    }
    for (String k : p.stringPropertyNames())
    {
      ch.put(k, p.getProperty(k));
    }
    // what the instance is doing now, and the restore points, are not part of the flashback
    for (String k : new String[] {"openMode", "startedHome", "home", "spfile", "startupTime", "restorePoints"})
    {
      ch.put(k, db.get(k));
    }
    for (Map.Entry<String, String> e : db.withPrefix("restorePoint.").entrySet())
    {
      ch.put("restorePoint." + e.getKey(), e.getValue());
    }
    for (String k : db.withPrefix("param.").keySet())
    {
      ch.put("param." + k, db.get("param." + k));
    }
    for (String pdb : db.list("pdbs"))
    {
      ch.put("pdb." + pdb + ".openMode", "MOUNTED");
    }
    db.setAll(ch);
  }

  // ================================================================ startup / shutdown
  /** Starts the instance (root) or, in a PDB session, opens the PDB. */
  List<String> startup(String options)
  {
    List<String> out = new ArrayList<String>();
    StandInDatabase db = db();
    if (db == null)
    {
      out.add("ORA-01078: failure in processing system parameters");
      out.add("LRM-00109: could not open parameter file '" + session.getOracleHome() + File.separator + "dbs"
          + File.separator + "init" + session.getSid() + ".ora'");
      return out;
    }
    String opts = options.trim();
    String low = opts.toLowerCase(Locale.ROOT);
    if (session.getContainer() != null)
    {
      alterPluggable("alter pluggable database open" + (low.contains("upgrade") ? " upgrade" : "")
          + (low.contains("read only") ? " read only" : "") + (low.contains("restrict") ? " restricted" : "")
          + (low.contains("force") ? " force" : ""), out);
      return out;
    }
    if (session.isConnected() && !"SYSDBA".equals(session.getRole()))
    {
      out.add("ORA-01031: insufficient privileges");
      return out;
    }
    boolean force = low.matches("(?s).*\\bforce\\b.*");
    if (session.seesIdleInstance())
    {
      // this home starts its own instance, which cannot mount what the other home's instance holds
      LOG.info("stand-in: " + session.getSid() + " runs from " + db.get("startedHome") + ", not from "
          + session.getOracleHome() + ": startup fails");
      out.add("ORACLE instance started.");
      if (!low.matches("(?s).*\\bnomount\\b.*"))
      {
        out.add("ORA-01102: cannot mount database in EXCLUSIVE mode");
      }
      return out;
    }
    if (!mode().equals("DOWN"))
    {
      if (!force)
      {
        out.add("ORA-01081: cannot start already-running ORACLE - shut it down first");
        return out;
      }
      shutdown("abort");
    }
    // the parameter file
    Matcher pm = Pattern.compile("pfile\\s*=\\s*('[^']*'|\"[^\"]*\"|\\S+)", FLAGS).matcher(opts);
    String dbs = session.getOracleHome() + File.separator + "dbs" + File.separator;
    Map<String, String> params = null;
    String spfile = null;
    if (pm.find())
    {
      File f = new File(unquote(pm.group(1)));
      if (!f.isFile())
      {
        out.add("ORA-01078: failure in processing system parameters");
        out.add("LRM-00109: could not open parameter file '" + f.getPath() + "'");
        return out;
      }
      params = readParameterFile(f);
      String sp = params.remove("spfile");
      if (sp != null && new File(sp).isFile())
      {
        spfile = sp;
        params = readParameterFile(new File(sp));
      }
    }
    else
    {
      File sp = new File(dbs + "spfile" + session.getSid() + ".ora");
      File init = new File(dbs + "init" + session.getSid() + ".ora");
      if (sp.isFile())
      {
        spfile = sp.getPath();
        params = readParameterFile(sp);
      }
      else if (init.isFile())
      {
        params = readParameterFile(init);
        String inner = params.remove("spfile");
        if (inner != null && new File(inner).isFile())
        {
          spfile = inner;
          params = readParameterFile(new File(inner));
        }
      }
      else
      {
        LOG.info("stand-in: no parameter file in " + dbs + "; the instance keeps the state's parameters");
      }
    }
    Map<String, String> ch = new LinkedHashMap<String, String>();
    if (params != null && !params.isEmpty())
    {
      for (String k : db.withPrefix("param.").keySet())
      {
        ch.put("param." + k, null);
      }
      for (Map.Entry<String, String> e : params.entrySet())
      {
        ch.put("param." + e.getKey(), e.getValue());
      }
      if (params.containsKey("compatible"))
      {
        ch.put("compatible", params.get("compatible"));
      }
    }
    ch.put("spfile", spfile);
    ch.put("startedHome", session.getOracleHome());
    ch.put("home", session.getOracleHome());
    ch.put("startupTime", LocalDateTime.now().format(STAMP));
    ch.put("openMode", "NOMOUNT");
    ch.put("restricted", String.valueOf(low.contains("restrict")));
    db.setAll(ch);
    out.add("ORACLE instance started.");
    if (low.matches("(?s).*\\bnomount\\b.*"))
    {
      return out;
    }
    String hv = StandInEnv.homeVersion(session.getOracleHome());
    // the control file is written at the compatible level, which an upgrade does not raise
    String cv = db.get("compatible", db.get("param.compatible", db.get("version")));
    if (hv != null && cv != null && compareVersions(hv, cv) < 0)
    {
      out.add("ORA-00201: control file version " + cv + " incompatible with ORACLE version " + hv);
      out.add("ORA-00202: control file: '" + new Catalog(session).oradata() + File.separator + "control01.ctl'");
      return out;
    }
    db.set("openMode", "MOUNTED");
    out.add("Database mounted.");
    if (low.matches("(?s).*\\bmount\\b.*"))
    {
      return out;
    }
    boolean upgrade = low.matches("(?s).*\\b(upgrade|migrate)\\b.*");
    String err = versionCheck(upgrade);
    if (err != null)
    {
      out.addAll(java.util.Arrays.asList(err.split("\n")));
      db.set("openMode", "DOWN");
      return out;
    }
    openRoot(upgrade ? "MIGRATE" : low.contains("read only") ? "READ ONLY" : "READ WRITE");
    if (low.contains("restrict"))
    {
      db.set("restricted", "true");
    }
    out.add("Database opened.");
    return out;
  }

  /** The error text when the database cannot be opened from the session's home in this mode, else null. */
  private String versionCheck(boolean upgrade)
  {
    String hv = StandInEnv.homeVersion(session.getOracleHome());
    String dv = db().get("version");
    if (hv == null || dv == null || upgrade)
    {
      return null;
    }
    if (compareVersions(hv, dv) > 0)
    {
      return "ORA-01092: ORACLE instance terminated. Disconnection forced\n"
          + "ORA-00704: bootstrap process failure\n"
          + "ORA-39700: database must be opened with UPGRADE option";
    }
    if (compareVersions(hv, dv) < 0)
    {
      return "ORA-01092: ORACLE instance terminated. Disconnection forced\n"
          + "ORA-00704: bootstrap process failure";
    }
    return null;
  }

  /** Shuts the instance down or, in a PDB session, closes the PDB. */
  List<String> shutdown(String mode)
  {
    List<String> out = new ArrayList<String>();
    StandInDatabase db = db();
    if (db == null)
    {
      out.add("ORA-01034: ORACLE not available");
      return out;
    }
    if (session.getContainer() != null)
    {
      db.setAll(mapOf("pdb." + session.getContainer() + ".openMode", "MOUNTED", "pdb." + session.getContainer()
          + ".restricted", "false"));
      out.add("Pluggable Database closed.");
      return out;
    }
    if (session.isConnected() && !"SYSDBA".equals(session.getRole()))
    {
      out.add("ORA-01031: insufficient privileges");
      return out;
    }
    String m = mode();
    if (session.seesIdleInstance())
    {
      LOG.info("stand-in: " + session.getSid() + " runs from " + db.get("startedHome") + ", not from "
          + session.getOracleHome() + ": nothing to shut down");
      out.add("ORA-01034: ORACLE not available");
      out.add("ORA-27101: shared memory realm does not exist");
      return out;
    }
    if (m.equals("DOWN"))
    {
      out.add("ORACLE instance shut down.");
      return out;
    }
    closeAllPdbs();
    db.setAll(mapOf("openMode", "DOWN", "restricted", "false", "startupTime", null));
    if (!mode.toLowerCase(Locale.ROOT).contains("abort"))
    {
      if (!m.equals("NOMOUNT") && !m.equals("MOUNTED"))
      {
        out.add("Database closed.");
      }
      if (!m.equals("NOMOUNT"))
      {
        out.add("Database dismounted.");
      }
    }
    out.add("ORACLE instance shut down.");
    return out;
  }

  private static Map<String, String> mapOf(String... kv)
  {
    Map<String, String> m = new LinkedHashMap<String, String>();
    for (int i = 0; i + 1 < kv.length; i += 2)
    {
      m.put(kv[i], kv[i + 1]);
    }
    return m;
  }

  // ================================================================ scripts
  /** Runs a script; known scripts (by name) apply their effect, others run statement by statement. */
  List<String> runScript(String path, String... args)
  {
    List<String> out = new ArrayList<String>();
    String p = path == null ? "" : path.trim();
    List<String> a = new ArrayList<String>();
    if (args != null)
    {
      for (String s : args)
      {
        if (s != null)
        {
          a.add(s);
        }
      }
    }
    File f = new File(p);
    if (!f.isFile() && p.contains(" "))
    {
      String[] parts = p.split("\\s+");
      f = new File(parts[0]);
      for (int i = parts.length - 1; i >= 1; i--)
      {
        a.add(0, parts[i]);
      }
    }
    if (!f.isFile() && !f.getName().contains("."))
    {
      f = new File(f.getPath() + ".sql");
    }
    session.log("SQL> @" + f.getPath() + (a.isEmpty() ? "" : " " + String.join(" ", a)));
    if (!f.isFile())
    {
      out.add("SP2-0310: unable to open file \"" + f.getPath() + "\"");
      session.log(out.get(0));
      return out;
    }
    String name = f.getName().toLowerCase(Locale.ROOT);
    if (db() != null && (name.equals("utlprp.sql") || name.equals("utlrp.sql") || name.equals("utltz_upg_check.sql")
        || name.equals("utltz_upg_apply.sql")))
    {
      if (mode().equals("DOWN"))
      {
        out.add("ORA-01034: ORACLE not available");
      }
      else if (!containerOpen())
      {
        out.add("ORA-01109: database not open");
      }
      else if (name.startsWith("utl") && name.contains("rp"))
      {
        recompile(out);
      }
      else if (name.equals("utltz_upg_check.sql"))
      {
        tzCheck(out);
      }
      else
      {
        tzApply(out);
      }
      for (String l : out)
      {
        session.log(l);
      }
      return out;
    }
    String text;
    try
    {
      text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      out.add("SP2-0310: unable to open file \"" + f.getPath() + "\"");
      return out;
    }
    // Only positional substitution variables are replaced, as plain text; any other &name stays in
    // the statement, where SQL*Plus would prompt for a value or use a DEFINE.
    for (int i = a.size(); i >= 1; i--)
    {
      text = text.replace("&&" + i + ".", a.get(i - 1)).replace("&&" + i, a.get(i - 1))
          .replace("&" + i + ".", a.get(i - 1)).replace("&" + i, a.get(i - 1));
    }
    for (String stmt : split(text))
    {
      String low = stmt.trim().toLowerCase(Locale.ROOT);
      if (low.equals("exit") || low.startsWith("exit ") || low.startsWith("exit;") || low.equals("quit")
          || low.startsWith("quit;"))
      {
        // EXIT or QUIT only stops reading this script, whereas in SQL*Plus it ends the whole
        // session.
        break;
      }
      out.addAll(run(stmt));
    }
    return out;
  }

  private void recompile(List<String> out)
  {
    StandInDatabase db = db();
    int before = Integer.parseInt(db.get(ckey("invalidObjects"), "0").trim());
    int errors = Integer.parseInt(db.get(ckey("recompErrors"), "0").trim());
    db.set(ckey("invalidObjects"), String.valueOf(errors));
    out.add("TIMESTAMP: COMP_TIMESTAMP UTLRP_BGN " + LocalDateTime.now().format(STAMP));
    out.add("Objects recompiled: " + Math.max(0, before - errors));
    out.add("OBJECTS WITH ERRORS: " + errors);
    out.add("ERRORS DURING RECOMPILATION: " + errors);
    out.add("TIMESTAMP: COMP_TIMESTAMP UTLRP_END " + LocalDateTime.now().format(STAMP));
  }

  private String runningHome()
  {
    return db().get("startedHome", session.getOracleHome());
  }

  private void tzCheck(List<String> out)
  {
    StandInDatabase db = db();
    String current = db.getFor(session.getContainer(), "timezoneVersion", "0");
    String latest = StandInEnv.homeProperty(runningHome(), "latestTimezoneVersion");
    out.add("INFO: Starting with RDBMS DST update preparation.");
    if (latest == null)
    {
      out.add("ORA-20001: cannot find the latest time zone file version of the Oracle home");
      return;
    }
    if (compareVersions(current, latest) >= 0)
    {
      out.add("INFO: The database RDBMS DST version is already " + current + ", the newest available.");
      db.set(ckey("dstUpgradeState"), "NONE");
      return;
    }
    db.set(ckey("dstUpgradeState"), "PREPARE");
    db.set(ckey("dstPendingVersion"), latest.trim());
    out.add("INFO: Newest RDBMS DST version detected is " + latest.trim() + ".");
    out.add("INFO: Current RDBMS DST version is " + current + ".");
    out.add("INFO: Next step is running utltz_upg_apply.sql.");
  }

  private void tzApply(List<String> out)
  {
    StandInDatabase db = db();
    String pending = db.get(ckey("dstPendingVersion"));
    String current = db.getFor(session.getContainer(), "timezoneVersion", "0");
    if (!"PREPARE".equals(db.get(ckey("dstUpgradeState"))) || pending == null)
    {
      String latest = StandInEnv.homeProperty(runningHome(), "latestTimezoneVersion");
      if (latest != null && compareVersions(current, latest) >= 0)
      {
        out.add("INFO: The database RDBMS DST version is already " + current + ", nothing to do.");
        return;
      }
      out.add("ORA-20050: utltz_upg_check.sql must be run before utltz_upg_apply.sql");
      return;
    }
    Map<String, String> ch = new LinkedHashMap<String, String>();
    ch.put(ckey("timezoneVersion"), pending);
    ch.put(ckey("dstUpgradeState"), "NONE");
    ch.put(ckey("dstPendingVersion"), null);
    db.setAll(ch);
    out.add("INFO: Starting with RDBMS DST update.");
    out.add("INFO: Your new Server RDBMS DST version is DSTv" + pending + ".");
    out.add("INFO: The RDBMS DST update is successfully finished.");
  }

  // ================================================================ parameter files
  /** Reads an init.ora / stand-in spfile: lines [sid|*.]name=value; values unquoted, lists joined with ", ". */
  static Map<String, String> readParameterFile(File f)
  {
    Map<String, String> params = new LinkedHashMap<String, String>();
    StringBuilder logical = new StringBuilder();
    for (String line : StandInEnv.readLines(f))
    {
      String t = line.trim();
      if (t.isEmpty() || t.startsWith("#"))
      {
        continue;
      }
      logical.append(t);
      if (t.endsWith("\\"))
      {
        logical.setLength(logical.length() - 1);
        continue;
      }
      String l = logical.toString();
      logical.setLength(0);
      int eq = l.indexOf('=');
      if (eq < 0)
      {
        continue;
      }
      String name = l.substring(0, eq).trim();
      int dot = name.indexOf('.');
      if (dot >= 0)
      {
        name = name.substring(dot + 1);
      }
      String value = l.substring(eq + 1).trim();
      int hash = value.indexOf('#');
      if (hash >= 0 && value.indexOf('\'') < 0)
      {
        value = value.substring(0, hash).trim();
      }
      params.put(name.toLowerCase(Locale.ROOT), paramValue(value));
    }
    return params;
  }

  /** The value of "name = value" text: quotes removed, several values joined with ", ". */
  static String paramValue(String raw)
  {
    List<String> vals = Catalog.splitValues(raw.trim());
    return String.join(", ", vals);
  }

  static void writeParameterFile(File f, Map<String, String> params, boolean spfile) throws IOException
  {
    List<String> lines = new ArrayList<String>();
    // The spfile is written as a text file in init.ora form, whereas a real spfile is a binary
    // file that only the server writes.
    if (spfile)
    {
      lines.add("# stand-in server parameter file");
    }
    for (Map.Entry<String, String> e : new java.util.TreeMap<String, String>(params).entrySet())
    {
      if (e.getKey().equals("spfile") || e.getValue() == null)
      {
        continue;
      }
      List<String> quoted = new ArrayList<String>();
      for (String v : Catalog.splitValues(e.getValue()))
      {
        quoted.add(v.matches("-?\\d+") || v.equalsIgnoreCase("TRUE") || v.equalsIgnoreCase("FALSE") ? v
            : "'" + v.replace("'", "''") + "'");
      }
      lines.add("*." + e.getKey() + "=" + String.join(",", quoted));
    }
    if (f.getAbsoluteFile().getParentFile() != null)
    {
      f.getAbsoluteFile().getParentFile().mkdirs();
    }
    Files.write(f.toPath(), lines, StandardCharsets.UTF_8);
  }

  // ================================================================ helpers
  static String unquote(String s)
  {
    String t = s.trim();
    if (t.length() >= 2 && ((t.startsWith("'") && t.endsWith("'")) || (t.startsWith("\"") && t.endsWith("\""))))
    {
      return t.substring(1, t.length() - 1);
    }
    return t;
  }

  /** Compares dotted versions numerically (missing parts count as 0); null counts as lowest. */
  static int compareVersions(String a, String b)
  {
    if (a == null || b == null)
    {
      return a == b ? 0 : (a == null ? -1 : 1);
    }
    String[] x = a.trim().split("\\.");
    String[] y = b.trim().split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++)
    {
      int p = i < x.length ? parseInt(x[i]) : 0;
      int q = i < y.length ? parseInt(y[i]) : 0;
      if (p != q)
      {
        return Integer.compare(p, q);
      }
    }
    return 0;
  }

  private static int parseInt(String s)
  {
    try
    {
      return Integer.parseInt(s.replaceAll("\\D.*", ""));
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }
}
