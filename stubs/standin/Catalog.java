/* Stand-in data dictionary (our own infrastructure, not an Oracle class): the v$, dba_ and cdb_ views that DBUA
 * queries, computed from a stand-in database's state for the session's container. */
package standin;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of the dictionary views, computed from the state each time they are read.
 */
final class Catalog implements SqlQuery.RowSource
{
  private static final BigDecimal MB = new BigDecimal(1024L * 1024L);

  private final SqlSession session;
  private final StandInDatabase db;
  private final List<String> unknown = new ArrayList<String>();

  Catalog(SqlSession session)
  {
    this.session = session;
    this.db = session.getDatabase();
  }

  /** Views the last query named that the catalog does not know. */
  List<String> getUnknownViews()
  {
    return unknown;
  }

  // ----------------------------------------------------------------- helpers
  private static Map<String, Object> row(Object... kv)
  {
    Map<String, Object> m = new LinkedHashMap<String, Object>();
    for (int i = 0; i + 1 < kv.length; i += 2)
    {
      Object v = kv[i + 1];
      if (v instanceof Integer || v instanceof Long)
      {
        v = new BigDecimal(((Number) v).longValue());
      }
      else if ("".equals(v))
      {
        v = null;
      }
      m.put((String) kv[i], v);
    }
    return m;
  }

  private static BigDecimal n(String s, long dflt)
  {
    try
    {
      return s == null ? new BigDecimal(dflt) : new BigDecimal(s.trim());
    }
    catch (NumberFormatException e)
    {
      return new BigDecimal(dflt);
    }
  }

  private String container()
  {
    return session.getContainer();
  }

  /** The containers the session sees: root and all PDBs from the root of a CDB, the PDB itself in a PDB. */
  private List<String> visibleContainers()
  {
    List<String> c = new ArrayList<String>();
    if (container() != null)
    {
      c.add(container());
      return c;
    }
    c.add(null);
    if (db.isCdb())
    {
      c.addAll(db.list("pdbs"));
    }
    return c;
  }

  /** con_id of a container: 0 for a non-CDB, 1 root, 2 seed, then 3... in the pdbs list order. */
  int conId(String container)
  {
    if (!db.isCdb())
    {
      return 0;
    }
    if (container == null)
    {
      return 1;
    }
    String own = db.get("pdb." + container + ".conId");
    if (own != null)
    {
      return n(own, 3).intValue();
    }
    if (container.equalsIgnoreCase("PDB$SEED"))
    {
      return 2;
    }
    int id = 3;
    for (String p : db.list("pdbs"))
    {
      if (p.equalsIgnoreCase("PDB$SEED"))
      {
        continue;
      }
      if (p.equalsIgnoreCase(container))
      {
        return id;
      }
      id++;
    }
    return id;
  }

  private String conName(String container)
  {
    return container == null ? (db.isCdb() ? "CDB$ROOT" : db.get("dbName", session.getSid())) : container;
  }

  private String ckey(String container, String key)
  {
    return StandInDatabase.containerKey(container, key);
  }

  private String version(String container)
  {
    return db.getFor(container, "version", "");
  }

  /** The open mode of a container as v$pdbs shows it. */
  String openMode(String container)
  {
    String root = db.get("openMode", "DOWN").toUpperCase(Locale.ROOT);
    if (container == null)
    {
      return root;
    }
    if (!(root.startsWith("READ") || root.equals("MIGRATE")))
    {
      return "MOUNTED";
    }
    return db.get(ckey(container, "openMode"), "MOUNTED").toUpperCase(Locale.ROOT);
  }

  String oradata()
  {
    String dest = db.get("param.db_create_file_dest");
    if (dest != null && !dest.isEmpty())
    {
      return dest + File.separator + db.get("dbName", session.getSid()).toUpperCase(Locale.ROOT);
    }
    return StandInEnv.oracleBase(homeOf()) + File.separator + "oradata" + File.separator
        + db.get("dbName", session.getSid()).toUpperCase(Locale.ROOT);
  }

  private String homeOf()
  {
    return db.get("startedHome", db.get("home", session.getOracleHome()));
  }

  private List<String> tablespaces(String container)
  {
    List<String> ts = db.list(ckey(container, "tablespaces"));
    if (ts.isEmpty() && container != null)
    {
      ts = db.list("tablespaces");
    }
    return ts;
  }

  private String tsValue(String container, String ts, String key, String dflt)
  {
    String v = db.get(ckey(container, "tablespace." + ts + "." + key));
    if (v == null && container != null)
    {
      v = db.get("tablespace." + ts + "." + key);
    }
    return v == null ? dflt : v;
  }

  static String contents(String ts, String explicit)
  {
    if (explicit != null)
    {
      return explicit.toUpperCase(Locale.ROOT);
    }
    String u = ts.toUpperCase(Locale.ROOT);
    if (u.startsWith("UNDO"))
    {
      return "UNDO";
    }
    if (u.startsWith("TEMP"))
    {
      return "TEMPORARY";
    }
    return "PERMANENT";
  }

  private String tsContents(String container, String ts)
  {
    return contents(ts, tsValue(container, ts, "contents", null));
  }

  private String datafile(String container, String ts, boolean temp)
  {
    String f = tsValue(container, ts, "datafile", null);
    if (f != null)
    {
      return f;
    }
    String dir = oradata() + (container == null ? "" : File.separator + container.replace("$", ""));
    return dir + File.separator + ts.toLowerCase(Locale.ROOT) + "01." + (temp ? "dbf" : "dbf");
  }

  /** Value of an init parameter: explicit param.<name>, else the value Oracle derives (null when none). */
  String param(String name)
  {
    String v = db.get("param." + name);
    if (v != null)
    {
      return v;
    }
    String home = homeOf();
    String base = StandInEnv.oracleBase(home);
    String unique = db.get("dbUniqueName", db.get("dbName", session.getSid()));
    switch (name)
    {
      case "db_name":
        return db.get("dbName", session.getSid());
      case "db_unique_name":
        return unique;
      case "instance_name":
        return session.getSid();
      case "compatible":
        return db.get("compatible");
      case "cpu_count":
        return String.valueOf(Runtime.getRuntime().availableProcessors());
      case "diagnostic_dest":
        return base;
      case "background_dump_dest":
      case "user_dump_dest":
        return param("diagnostic_dest") + File.separator + "diag" + File.separator + "rdbms" + File.separator
            + unique.toLowerCase(Locale.ROOT) + File.separator + session.getSid() + File.separator + "trace";
      case "audit_file_dest":
        return base + File.separator + "admin" + File.separator + db.get("dbName", session.getSid())
            + File.separator + "adump";
      case "spfile":
        return db.get("spfile");
      case "cluster_database":
        return "FALSE";
      case "enable_pluggable_database":
        return db.isCdb() ? "TRUE" : "FALSE";
      case "db_block_size":
        return "8192";
      case "control_files":
        return oradata() + File.separator + "control01.ctl, " + oradata() + File.separator + "control02.ctl";
      case "db_domain":
        String g = db.get("globalName");
        return g != null && g.contains(".") ? g.substring(g.indexOf('.') + 1) : null;
      default:
        return null;
    }
  }

  private static final String[] DERIVED = {"audit_file_dest", "background_dump_dest", "cluster_database",
      "compatible", "control_files", "cpu_count", "db_block_size", "db_domain", "db_name", "db_unique_name",
      "diagnostic_dest", "enable_pluggable_database", "instance_name", "spfile", "user_dump_dest",
      "db_create_file_dest", "db_recovery_file_dest", "db_recovery_file_dest_size", "local_listener"};

  private List<String> paramNames()
  {
    java.util.TreeSet<String> names = new java.util.TreeSet<String>(db.withPrefix("param.").keySet());
    for (String d : DERIVED)
    {
      names.add(d);
    }
    return new ArrayList<String>(names);
  }

  /** Splits a multi-value parameter on commas outside quotes. */
  static List<String> splitValues(String v)
  {
    List<String> out = new ArrayList<String>();
    if (v == null)
    {
      return out;
    }
    StringBuilder cur = new StringBuilder();
    boolean q = false;
    for (char c : v.toCharArray())
    {
      if (c == '\'' || c == '"')
      {
        q = !q;
        continue;
      }
      if (c == ',' && !q)
      {
        out.add(cur.toString().trim());
        cur.setLength(0);
        continue;
      }
      cur.append(c);
    }
    if (cur.length() > 0 || !out.isEmpty())
    {
      out.add(cur.toString().trim());
    }
    return out;
  }

  private static Integer paramType(String v)
  {
    if (v == null)
    {
      return 2;
    }
    if (v.equalsIgnoreCase("TRUE") || v.equalsIgnoreCase("FALSE"))
    {
      return 1;
    }
    return v.matches("\\d+") ? 3 : 2;
  }

  private String instanceStatus()
  {
    String m = db.get("openMode", "DOWN").toUpperCase(Locale.ROOT);
    switch (m)
    {
      case "NOMOUNT":
        return "STARTED";
      case "MOUNTED":
        return "MOUNTED";
      case "MIGRATE":
        return "OPEN MIGRATE";
      default:
        return "OPEN";
    }
  }

  private List<String> users()
  {
    List<String> u = db.list("users");
    if (u.isEmpty())
    {
      for (String k : db.withPrefix("user.").keySet())
      {
        String name = k.substring(0, k.lastIndexOf('.'));
        if (!u.contains(name))
        {
          u.add(name);
        }
      }
    }
    return u;
  }

  private List<String> components(String container)
  {
    List<String> c = db.list(ckey(container, "components"));
    if (c.isEmpty())
    {
      c = db.list("components");
    }
    if (c.isEmpty())
    {
      c.add("CATALOG");
      c.add("CATPROC");
    }
    return c;
  }

  private String compValue(String container, String id, String key, String dflt)
  {
    String v = db.get(ckey(container, "component." + id + "." + key));
    if (v == null)
    {
      v = db.get("component." + id + "." + key);
    }
    if (key.equals("version") && container != null)
    {
      // a component of a PDB is at the PDB's version unless it has its own entry
      String own = db.get(ckey(container, "component." + id + ".version"));
      return own != null ? own : dflt;
    }
    return v == null ? dflt : v;
  }

  /** The registry errors of a container: the list registryErrors (or a count of generic errors). */
  List<String> registryErrors(String container)
  {
    String v = db.get(ckey(container, "registryErrors"));
    List<String> out = new ArrayList<String>();
    if (v == null || v.trim().isEmpty())
    {
      return out;
    }
    if (v.trim().matches("\\d+"))
    {
      int count = Integer.parseInt(v.trim());
      for (int i = 0; i < count; i++)
      {
        out.add(String.format("ORA-%05d: error during upgrade of a component (%d)", 20000 + i, i + 1));
      }
      return out;
    }
    for (String s : v.split("\\s*;\\s*"))
    {
      if (!s.isEmpty())
      {
        out.add(s);
      }
    }
    return out;
  }

  private String tsOfDefault()
  {
    return db.get("defaultTablespace", tablespaces(container()).contains("USERS") ? "USERS" : "SYSTEM");
  }

  // ----------------------------------------------------------------- views
  @Override
  public List<Map<String, Object>> rows(String view)
  {
    String v = view.toLowerCase(Locale.ROOT);
    for (String schema : new String[] {"sys.", "public.", "system."})
    {
      if (v.startsWith(schema))
      {
        v = v.substring(schema.length());
      }
    }
    boolean global = false;
    if (v.startsWith("gv$"))
    {
      v = v.substring(1);
      global = true;
    }
    if (v.startsWith("v_$"))
    {
      v = "v$" + v.substring(3);
    }
    checkAccess(v);
    List<Map<String, Object>> r = compute(v);
    if (r == null)
    {
      // A view this stub does not know gives an empty result, unlike Oracle, which raises
      // ORA-00942 for a table or view that does not exist.
      unknown.add(view);
      return new ArrayList<Map<String, Object>>();
    }
    if (global)
    {
      for (Map<String, Object> m : r)
      {
        m.put("inst_id", BigDecimal.ONE);
      }
    }
    return r;
  }

  private void checkAccess(String v)
  {
    String mode = db.get("openMode", "DOWN").toUpperCase(Locale.ROOT);
    boolean fixed = v.startsWith("v$") || v.equals("dual");
    if (mode.equals("NOMOUNT") && fixed && !(v.equals("v$instance") || v.startsWith("v$parameter")
        || v.equals("v$version") || v.equals("v$option") || v.equals("dual") || v.equals("v$spparameter")
        || v.equals("v$system_parameter") || v.equals("v$diag_info")))
    {
      throw new SqlQuery.QueryException("ORA-01507: database not mounted");
    }
    if (!fixed)
    {
      String cm = openMode(container());
      if (mode.equals("NOMOUNT") || mode.equals("MOUNTED") || cm.equals("MOUNTED"))
      {
        throw new SqlQuery.QueryException(
            "ORA-01219: database or pluggable database not open: queries allowed on fixed tables or views only");
      }
    }
  }

  private List<Map<String, Object>> compute(String v)
  {
    List<Map<String, Object>> r = new ArrayList<Map<String, Object>>();
    String c = container();
    int con = conId(c);
    switch (v)
    {
      case "dual":
        r.add(row("dummy", "X"));
        return r;
      case "v$instance":
      {
        String hv = StandInEnv.homeVersion(homeOf());
        r.add(row("instance_number", 1, "instance_name", session.getSid(), "host_name", hostName(), "version",
            hv != null ? hv : db.get("version"), "version_full", hv != null ? hv : db.get("version"),
            "startup_time", SqlQuery.parseDate(db.get("startupTime", "")), "status", instanceStatus(),
            "parallel", "NO", "thread#", 1, "archiver",
            "ARCHIVELOG".equalsIgnoreCase(db.get("logMode")) ? "STARTED" : "STOPPED", "logins",
            Boolean.parseBoolean(db.get("restricted", "false")) ? "RESTRICTED" : "ALLOWED", "shutdown_pending",
            "NO", "database_status", "ACTIVE", "instance_role", "PRIMARY_INSTANCE", "active_state", "NORMAL",
            "blocked", "NO", "edition", db.get("edition", "EE"), "con_id", 0));
        return r;
      }
      case "v$database":
      {
        String om = openMode(null);
        r.add(row("dbid", n(db.get("dbid"), Math.abs((long) db.get("dbName", session.getSid()).hashCode())),
            "name", db.get("dbName", session.getSid()).toUpperCase(Locale.ROOT), "db_unique_name",
            db.get("dbUniqueName", db.get("dbName", session.getSid())), "created",
            SqlQuery.parseDate(db.get("created", "")), "log_mode", db.get("logMode", "NOARCHIVELOG"),
            "open_mode", om.equals("MIGRATE") ? "READ WRITE" : om, "database_role", db.get("databaseRole",
            "PRIMARY"), "flashback_on", db.get("flashback", "NO"), "platform_name", platformName(),
            "force_logging", "NO", "protection_mode", "MAXIMUM PERFORMANCE", "cdb", db.isCdb() ? "YES" : "NO",
            "con_id", 0, "current_scn", n(db.get("scn"), 1000000L)));
        return r;
      }
      case "v$parameter":
      case "v$system_parameter":
      case "v$parameter2":
      case "v$system_parameter2":
      case "v$spparameter":
      {
        boolean two = v.endsWith("2");
        boolean sp = v.equals("v$spparameter");
        for (String p : paramNames())
        {
          String val = param(p);
          boolean explicit = db.get("param." + p) != null;
          // Only parameters set explicitly in the state get rows in this stub's v$spparameter,
          // unlike Oracle, which lists every parameter and marks those not in the server parameter
          // file with isspecified FALSE.
          if (sp && !explicit)
          {
            continue;
          }
          if (two || sp)
          {
            List<String> vals = splitValues(val);
            if (vals.isEmpty())
            {
              vals.add(null);
            }
            int ord = 1;
            for (String one : vals)
            {
              r.add(row("sid", "*", "name", p, "value", one, "display_value", one, "ordinal", ord++,
                  "isdefault", explicit ? "FALSE" : "TRUE", "isspecified", explicit ? "TRUE" : "FALSE", "type",
                  paramType(one), "con_id", con));
            }
          }
          else
          {
            // ismodified is always FALSE in this stub, unlike Oracle, which shows MODIFIED or
            // SYSTEM_MOD once a parameter has been changed by ALTER SESSION or ALTER SYSTEM.
            r.add(row("num", r.size() + 1, "name", p, "value", val, "display_value", val, "isdefault",
                explicit ? "FALSE" : "TRUE", "ismodified", "FALSE", "isdeprecated",
                db.list("deprecatedParams").contains(p) ? "TRUE" : "FALSE", "type", paramType(val), "con_id",
                con));
          }
        }
        return r;
      }
      case "v$pdbs":
      case "v$containers":
      case "dba_pdbs":
      case "cdb_pdbs":
      {
        if (!db.isCdb())
        {
          return r;
        }
        List<String> cs = new ArrayList<String>();
        if (v.equals("v$containers") && c == null)
        {
          cs.add(null);
        }
        if (c == null)
        {
          cs.addAll(db.list("pdbs"));
        }
        else
        {
          cs.add(c);
        }
        for (String p : cs)
        {
          String om = p == null ? (openMode(null).equals("MIGRATE") ? "MIGRATE" : openMode(null)) : openMode(p);
          r.add(row("con_id", conId(p), "pdb_id", conId(p), "name", conName(p), "pdb_name", conName(p),
              "open_mode", om, "restricted",
              Boolean.parseBoolean(db.get(p == null ? "restricted" : ckey(p, "restricted"), "false")) ? "YES"
                  : "NO", "status", db.get(ckey(p, "status"), "NORMAL"), "dbid",
              n(db.get(ckey(p, "dbid")), Math.abs((long) conName(p).hashCode())), "total_size",
              n(db.get(ckey(p, "sizeMB")), 0).multiply(MB), "guid", Integer.toHexString(conName(p).hashCode())
              .toUpperCase(Locale.ROOT), "version", version(p)));
        }
        return r;
      }
      case "dba_tablespaces":
      case "cdb_tablespaces":
      case "user_tablespaces":
      {
        for (String cc : v.startsWith("cdb_") ? visibleContainers() : single(c))
        {
          for (String ts : tablespaces(cc))
          {
            String cont = tsContents(cc, ts);
            r.add(row("tablespace_name", ts, "status", tsValue(cc, ts, "status", "ONLINE"), "contents", cont,
                "block_size", 8192, "bigfile", tsValue(cc, ts, "bigfile", "NO"), "logging", cont.equals("TEMPORARY")
                ? "NOLOGGING" : "LOGGING", "extent_management", "LOCAL", "con_id", conId(cc)));
          }
        }
        return r;
      }
      case "dba_data_files":
      case "cdb_data_files":
      case "dba_temp_files":
      case "cdb_temp_files":
      case "v$datafile":
      case "v$tempfile":
      {
        boolean temp = v.contains("temp");
        int id = 1;
        for (String cc : v.startsWith("cdb_") || v.startsWith("v$") ? visibleContainers() : single(c))
        {
          for (String ts : tablespaces(cc))
          {
            if (tsContents(cc, ts).equals("TEMPORARY") != temp)
            {
              continue;
            }
            BigDecimal bytes = n(tsValue(cc, ts, "sizeMB", "100"), 100).multiply(MB);
            String auto = tsValue(cc, ts, "autoextend", "YES");
            String f = datafile(cc, ts, temp);
            r.add(row("file_name", f, "name", f, "file_id", id, "file#", id, "tablespace_name", ts, "bytes", bytes,
                "blocks", bytes.divide(new BigDecimal(8192)), "maxbytes", auto.equalsIgnoreCase("YES")
                ? new BigDecimal(32767L).multiply(MB) : bytes, "autoextensible", auto, "status", temp ? "ONLINE"
                : "AVAILABLE", "online_status", "ONLINE", "enabled", "READ WRITE", "con_id", conId(cc)));
            id++;
          }
        }
        return r;
      }
      case "dba_free_space":
      case "cdb_free_space":
      {
        int id = 1;
        for (String cc : v.startsWith("cdb_") ? visibleContainers() : single(c))
        {
          for (String ts : tablespaces(cc))
          {
            if (tsContents(cc, ts).equals("TEMPORARY"))
            {
              continue;
            }
            BigDecimal size = n(tsValue(cc, ts, "sizeMB", "100"), 100);
            // Each permanent or undo tablespace gets exactly one free-space row in this stub,
            // holding freeMB or half of sizeMB. Oracle's dba_free_space instead has one row per
            // free extent in each data file.
            r.add(row("tablespace_name", ts, "file_id", id++, "bytes",
                n(tsValue(cc, ts, "freeMB", null), size.longValue() / 2).multiply(MB), "con_id", conId(cc)));
          }
        }
        return r;
      }
      case "v$controlfile":
        for (String f : splitValues(param("control_files")))
        {
          r.add(row("name", f, "status", null, "is_recovery_dest_file", "NO", "con_id", 0));
        }
        return r;
      case "v$logfile":
      case "v$log":
      {
        List<String> logs = db.list("logfiles");
        if (logs.isEmpty())
        {
          for (int i = 1; i <= 3; i++)
          {
            logs.add(oradata() + File.separator + "redo0" + i + ".log");
          }
        }
        int g = 1;
        for (String f : logs)
        {
          r.add(row("group#", g, "member", f, "type", "ONLINE", "status", g == 1 ? "CURRENT" : "INACTIVE",
              "thread#", 1, "bytes", new BigDecimal(200).multiply(MB), "members", 1, "sequence#", g, "con_id", 0));
          g++;
        }
        return r;
      }
      case "dba_users":
      case "cdb_users":
      case "all_users":
      {
        for (String cc : v.startsWith("cdb_") ? visibleContainers() : single(c))
        {
          int id = 0;
          for (String u : users())
          {
            String status = db.get("user." + u + ".status", "OPEN").toUpperCase(Locale.ROOT);
            // common is YES for every user of a CDB in this stub, unlike Oracle, which shows NO
            // for users created locally in a PDB.
            r.add(row("username", u, "user_id", n(db.get("user." + u + ".id"), id), "account_status", status,
                "default_tablespace", db.get("user." + u + ".defaultTablespace", u.startsWith("SYS") ? "SYSTEM"
                : tsOfDefault()), "temporary_tablespace", "TEMP", "oracle_maintained",
                db.get("user." + u + ".oracleMaintained", isOracleUser(u) ? "Y" : "N"), "common",
                db.isCdb() ? "YES" : "NO", "con_id", conId(cc)));
            id++;
          }
        }
        return r;
      }
      case "v$pwfile_users":
        for (String u : users())
        {
          if (Boolean.parseBoolean(db.get("user." + u + ".sysdba", "false")))
          {
            r.add(row("username", u, "sysdba", "TRUE", "sysoper", u.equals("SYS") ? "TRUE" : "FALSE", "sysasm",
                "FALSE", "sysbackup", "FALSE", "sysdg", "FALSE", "syskm", "FALSE", "con_id", 0));
          }
        }
        return r;
      case "v$restore_point":
        for (String p : db.list("restorePoints"))
        {
          r.add(row("name", p, "scn", n(db.get("restorePoint." + p + ".scn"), 0), "time",
              SqlQuery.parseDate(db.get("restorePoint." + p + ".time", "")), "guarantee_flashback_database",
              Boolean.parseBoolean(db.get("restorePoint." + p + ".guaranteed", "false")) ? "YES" : "NO",
              "storage_size", 0, "database_incarnation#", 1, "preserved", "YES", "con_id", 0));
        }
        return r;
      case "v$timezone_file":
      {
        String tz = db.getFor(c, "timezoneVersion", "");
        r.add(row("filename", "timezlrg_" + tz + ".dat", "version", n(tz, 0), "con_id", con));
        return r;
      }
      case "registry$":
      case "dba_registry":
      case "cdb_registry":
      case "dba_server_registry":
      {
        for (String cc : v.startsWith("cdb_") ? visibleContainers() : single(c))
        {
          for (String id : components(cc))
          {
            String ver = compValue(cc, id, "version", version(cc));
            String st = compValue(cc, id, "status", "VALID");
            String name = StandInDatabase.componentName(id);
            r.add(row("comp_id", id, "cid", id, "comp_name", name, "cname", name, "version", ver,
                "status", v.equals("registry$") ? (Object) (st.equals("VALID") ? 1 : 0) : st, "schema",
                compValue(cc, id, "schema", "SYS"), "namespace", "SERVER", "modified",
                db.get(ckey(cc, "upgradedAt"), ""), "con_id", conId(cc)));
          }
        }
        return r;
      }
      case "registry$error":
      {
        for (String m : registryErrors(c))
        {
          r.add(row("username", "SYS", "timestamp", null, "script", "catupgrd.sql", "identifier", "UPGRADE",
              "message", m, "statement", null));
        }
        return r;
      }
      case "utl_recomp_errors":
      {
        int count = n(db.get(ckey(c, "recompErrors")), 0).intValue();
        for (int i = 0; i < count; i++)
        {
          r.add(row("objid", 1000 + i, "error_at", null, "compile_err", "ORA-04063: has errors"));
        }
        return r;
      }
      case "dba_objects":
      case "cdb_objects":
      case "all_objects":
      case "dba_invalid_objects":
      {
        for (String cc : v.startsWith("cdb_") ? visibleContainers() : single(c))
        {
          int count = n(db.get(ckey(cc, "invalidObjects")), 0).intValue();
          List<String> names = db.list(ckey(cc, "invalidObjectNames"));
          for (int i = 0; i < count; i++)
          {
            String name = i < names.size() ? names.get(i) : "INVALID_OBJECT_" + (i + 1);
            String owner = name.contains(".") ? name.substring(0, name.indexOf('.')) : "SYS";
            String obj = name.contains(".") ? name.substring(name.indexOf('.') + 1) : name;
            // dba_objects, cdb_objects and all_objects return only the invalid objects in this
            // stub. Oracle's views list every object, valid or not, so a query that filters on
            // status INVALID gives the same rows here.
            r.add(row("owner", owner, "object_name", obj, "object_type", "PACKAGE BODY", "status", "INVALID",
                "oracle_maintained", "Y", "con_id", conId(cc)));
          }
        }
        return r;
      }
      case "dba_recyclebin":
      case "cdb_recyclebin":
      {
        int count = n(db.get(ckey(c, "recyclebinObjects")), 0).intValue();
        for (int i = 0; i < count; i++)
        {
          r.add(row("owner", "SCOTT", "object_name", "BIN$" + i, "original_name", "DROPPED_" + (i + 1), "type",
              "TABLE", "con_id", con));
        }
        return r;
      }
      case "v$option":
      {
        boolean ee = db.get("edition", "EE").equalsIgnoreCase("EE");
        Map<String, String> opts = new LinkedHashMap<String, String>();
        opts.put("Partitioning", ee ? "TRUE" : "FALSE");
        opts.put("Real Application Clusters", "FALSE");
        opts.put("Flashback Database", ee ? "TRUE" : "FALSE");
        opts.put("Oracle Database Vault", db.get("dvConfigured", "false").toUpperCase(Locale.ROOT));
        opts.put("Oracle Label Security", db.get("olsConfigured", "false").toUpperCase(Locale.ROOT));
        for (Map.Entry<String, String> e : db.withPrefix("option.").entrySet())
        {
          opts.put(e.getKey().replace('_', ' '), e.getValue().toUpperCase(Locale.ROOT));
        }
        for (Map.Entry<String, String> e : opts.entrySet())
        {
          r.add(row("parameter", e.getKey(), "value", e.getValue(), "con_id", 0));
        }
        return r;
      }
      case "dba_services":
      case "cdb_services":
      case "all_services":
      case "v$services":
      case "v$active_services":
      {
        for (String cc : v.startsWith("cdb_") || v.startsWith("v$") ? visibleContainers() : single(c))
        {
          List<String> svcs = new ArrayList<String>(db.list(ckey(cc, "services")));
          if (cc == null && svcs.isEmpty())
          {
            svcs.add(db.get("globalName", db.get("dbUniqueName", db.get("dbName", session.getSid()))));
          }
          for (String s : svcs)
          {
            String p = "service." + s + ".";
            r.add(row("name", s, "network_name", db.get(p + "networkName", s), "service_id", r.size() + 1, "goal",
                db.get(p + "goal"), "clb_goal", db.get(p + "clbGoal", "LONG"), "aq_ha_notifications",
                db.get(p + "aqHaNotifications", "NO"), "dtp", db.get(p + "dtp", "N"), "failover_delay",
                n(db.get(p + "failoverDelay"), 0), "failover_method", db.get(p + "failoverMethod"),
                "failover_retries", n(db.get(p + "failoverRetries"), 0), "failover_type",
                db.get(p + "failoverType"), "enabled", db.get(p + "enabled", "YES"), "pdb", conName(cc),
                "con_name", conName(cc), "con_id", conId(cc)));
          }
        }
        return r;
      }
      case "database_properties":
      {
        r.add(row("property_name", "DEFAULT_PERMANENT_TABLESPACE", "property_value", tsOfDefault()));
        r.add(row("property_name", "DEFAULT_TEMP_TABLESPACE", "property_value", "TEMP"));
        r.add(row("property_name", "DST_PRIMARY_TT_VERSION", "property_value", db.getFor(c, "timezoneVersion",
            "")));
        r.add(row("property_name", "DST_UPGRADE_STATE", "property_value", db.getFor(c, "dstUpgradeState",
            "NONE")));
        r.add(row("property_name", "GLOBAL_DB_NAME", "property_value", db.get("globalName",
            db.get("dbName", session.getSid()))));
        r.add(row("property_name", "NLS_CHARACTERSET", "property_value", db.get("characterSet", "AL32UTF8")));
        r.add(row("property_name", "NLS_NCHAR_CHARACTERSET", "property_value", "AL16UTF16"));
        return r;
      }
      case "v$version":
      case "product_component_version":
      {
        String ver = version(c);
        String ed = db.get("edition", "EE");
        String edName = ed.equalsIgnoreCase("EE") ? "Enterprise Edition" : ed.equalsIgnoreCase("XE")
            ? "Express Edition" : "Standard Edition 2";
        String major = ver.contains(".") ? ver.substring(0, ver.indexOf('.')) : ver;
        r.add(row("banner", "Oracle Database " + major + "c " + edName + " Release " + ver + " - 64bit Production",
            "product", "Oracle Database " + major + "c " + edName, "version", ver, "status", "64bit Production",
            "con_id", 0));
        return r;
      }
      case "dba_directories":
      case "all_directories":
        for (Map.Entry<String, String> e : db.withPrefix("directory.").entrySet())
        {
          r.add(row("owner", "SYS", "directory_name", e.getKey(), "directory_path", e.getValue(), "origin_con_id",
              con));
        }
        return r;
      case "v$backup_set":
      case "v$backup_datafile":
      case "v$backup_files":
      case "v$backup_piece":
      {
        for (String id : db.list("backupSets"))
        {
          String p = "backupSet." + id + ".";
          Object done = SqlQuery.parseDate(db.get(p + "completionTime", ""));
          String type = db.get(p + "type", "D");
          if (v.equals("v$backup_set"))
          {
            r.add(row("recid", n(id, 0), "set_stamp", n(id, 0), "set_count", n(id, 0), "backup_type", type,
                "completion_time", done, "pieces", db.list(p + "files").size(), "incremental_level", null));
          }
          else if (v.equals("v$backup_datafile"))
          {
            if (type.equals("D"))
            {
              int f = 1;
              for (String ts : tablespaces(null))
              {
                if (!tsContents(null, ts).equals("TEMPORARY"))
                {
                  r.add(row("recid", n(id, 0), "set_stamp", n(id, 0), "set_count", n(id, 0), "file#", f++,
                      "completion_time", done));
                }
              }
            }
          }
          else
          {
            for (String f : db.list(p + "files"))
            {
              r.add(row("bs_key", n(id, 0), "recid", n(id, 0), "fname", f, "handle", f, "completion_time", done,
                  "file_type", "PIECE", "status", "A"));
            }
          }
        }
        return r;
      }
      case "v$asm_diskgroup":
      case "v$asm_diskgroup_stat":
      {
        int g = 1;
        for (String dg : db.list("asmDiskGroups"))
        {
          r.add(row("group_number", g++, "name", dg, "state", "CONNECTED", "type", "EXTERN"));
        }
        return r;
      }
      case "v$asm_client":
      {
        int g = 1;
        for (String dg : db.list("asmDiskGroups"))
        {
          r.add(row("group_number", g++, "instance_name", session.getSid(), "db_name",
              db.get("dbName", session.getSid()), "status", "CONNECTED"));
        }
        return r;
      }
      case "v$recovery_file_dest":
      {
        String dest = param("db_recovery_file_dest");
        if (dest != null && !dest.isEmpty())
        {
          // space_used, space_reclaimable and number_of_files are fixed at 0 in this stub, unlike
          // Oracle, which reports the recovery area's actual usage.
          r.add(row("name", dest, "space_limit", n(param("db_recovery_file_dest_size"), 0), "space_used", 0,
              "space_reclaimable", 0, "number_of_files", 0, "con_id", 0));
        }
        return r;
      }
      case "v$diag_info":
      {
        String trace = param("background_dump_dest");
        String adrHome = new File(trace).getParent();
        r.add(row("inst_id", 1, "name", "Diag Enabled", "value", "TRUE", "con_id", 0));
        r.add(row("inst_id", 1, "name", "ADR Base", "value", param("diagnostic_dest"), "con_id", 0));
        r.add(row("inst_id", 1, "name", "ADR Home", "value", adrHome, "con_id", 0));
        r.add(row("inst_id", 1, "name", "Diag Trace", "value", trace, "con_id", 0));
        r.add(row("inst_id", 1, "name", "Diag Alert", "value", adrHome + File.separator + "alert", "con_id", 0));
        return r;
      }
      case "mgmt_versions":
      case "sysman.mgmt_versions":
      {
        String mode = db.get("emRepository");
        if (mode == null)
        {
          throw new SqlQuery.QueryException("ORA-00942: table or view does not exist");
        }
        r.add(row("component_name", "CORE", "version", db.get("version"), "component_mode", mode));
        return r;
      }
      default:
        return null;
    }
  }

  private static List<String> single(String c)
  {
    List<String> l = new ArrayList<String>();
    l.add(c);
    return l;
  }

  private static boolean isOracleUser(String u)
  {
    return u.startsWith("SYS") || u.equals("DBSNMP") || u.equals("XDB") || u.equals("OUTLN") || u.equals("ORDSYS")
        || u.equals("MDSYS") || u.equals("CTXSYS") || u.equals("WMSYS") || u.equals("APPQOSSYS")
        || u.equals("GSMADMIN_INTERNAL") || u.equals("ANONYMOUS") || u.equals("DBSFWUSER");
  }

  static String hostName()
  {
    try
    {
      return java.net.InetAddress.getLocalHost().getHostName();
    }
    catch (java.io.IOException e)
    {
      return "localhost";
    }
  }

  private static String platformName()
  {
    String os = System.getProperty("os.name", "Linux");
    if (os.startsWith("Windows"))
    {
      return "Microsoft Windows x86 64-bit";
    }
    return os.startsWith("Linux") ? "Linux x86 64-bit" : os;
  }

  // ----------------------------------------------------------------- pseudo columns and functions
  @Override
  public Object pseudo(String name)
  {
    switch (name)
    {
      case "sysdate":
      case "systimestamp":
      case "current_date":
        // All three return the same local date and time with the fraction of a second cut off,
        // unlike Oracle, where systimestamp carries fractional seconds and a time zone and
        // current_date follows the session time zone.
        return LocalDateTime.now().withNano(0);
      case "user":
        return session.getUser();
      case "rownum":
        // rownum is always 1 in this stub, unlike Oracle, which numbers the returned rows 1, 2, 3
        // and so on.
        return BigDecimal.ONE;
      case "dbms_dst.get_latest_timezone_version":
      case "sys.dbms_dst.get_latest_timezone_version":
      {
        String tz = StandInEnv.homeProperty(homeOf(), "latestTimezoneVersion");
        return tz == null ? null : new BigDecimal(tz.trim());
      }
      default:
        return SqlQuery.NO_VALUE;
    }
  }

  @Override
  public Object function(String name, List<Object> args)
  {
    String c = container();
    switch (name)
    {
      case "sys_context":
      {
        // The namespace argument (the first argument) is not read, so any namespace answers these
        // attributes as USERENV would. Other attributes give null here, while Oracle returns
        // values for many more USERENV attributes.
        String attr = SqlQuery.format(args.size() > 1 ? args.get(1) : null).toUpperCase(Locale.ROOT);
        switch (attr)
        {
          case "CON_NAME":
            return conName(c);
          case "CON_ID":
            return new BigDecimal(conId(c));
          case "DB_NAME":
            return db.get("dbName", session.getSid());
          case "DB_UNIQUE_NAME":
            return db.get("dbUniqueName", db.get("dbName", session.getSid()));
          case "INSTANCE_NAME":
            return session.getSid();
          case "SERVER_HOST":
            return hostName();
          case "CDB_NAME":
            return db.isCdb() ? db.get("dbName", session.getSid()) : null;
          case "SESSION_USER":
          case "CURRENT_USER":
            return session.getUser();
          case "ISDBA":
            return "SYSDBA".equals(session.getRole()) ? "TRUE" : "FALSE";
          default:
            return null;
        }
      }
      case "dbms_xdb_config.gethttpsport":
        return n(db.get(ckey(c, "httpsPort")), 0);
      case "dbms_xdb_config.gethttpport":
        return n(db.get(ckey(c, "httpPort")), 0);
      case "dbms_dst.get_latest_timezone_version":
        return pseudo("dbms_dst.get_latest_timezone_version");
      case "userenv":
        // Only ISDBA is answered, and every other USERENV parameter gives null in this stub,
        // unlike Oracle, which returns values for parameters such as LANGUAGE, SESSIONID or
        // TERMINAL.
        return SqlQuery.format(args.isEmpty() ? null : args.get(0)).equalsIgnoreCase("ISDBA")
            ? ("SYSDBA".equals(session.getRole()) ? "TRUE" : "FALSE") : null;
      default:
        return SqlQuery.NO_VALUE;
    }
  }
}
