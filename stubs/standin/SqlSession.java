/* Stand-in for a SQL*Plus session on an Oracle database (our own infrastructure, not an Oracle class): checks
 * credentials against the database's state, recognises the statements DBUA sends by their pattern, answers
 * them from the state and applies their changes. */
package standin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * A SQL*Plus-like session on the state of a stand-in database ({@link StandInDatabase}).
 */
public class SqlSession
{
  private static final Logger LOG = Logger.getLogger(SqlSession.class.getName());

  private final String oracleHome;
  private final String sid;
  private String user;
  private String role;
  private boolean connected;
  private String container;
  private PrintWriter spool;
  private File spoolFile;
  /** set serveroutput on|off */
  boolean serverOutput;
  /** alter session set "_ORACLE_SCRIPT"=true|false */
  boolean oracleScript;
  private String[] lastOutput = new String[0];

  /**
   * A session of the instance sid started from oracleHome.
   *
   * @param oracleHome the Oracle home the session runs from
   * @param sid the SID
   */
  public SqlSession(String oracleHome, String sid)
  {
    this.oracleHome = oracleHome;
    this.sid = sid;
  }

  /** Checks user/password/role against the state (SYSDBA: user's entry sysdba=true and password); throws on ORA-01017 etc. */
  public void connect(String user, String password, String role) throws SQLException
  {
    StandInDatabase db = getDatabase();
    if (db == null)
    {
      throw new SQLException("ORA-12154: TNS:could not resolve the connect identifier specified", "08001", 12154);
    }
    String u = user == null ? "" : user.trim().toUpperCase();
    boolean sysdba = role != null && role.trim().toUpperCase().startsWith("SYS");
    if (u.equals("/") && sysdba && (password == null || password.isEmpty())
        && Boolean.parseBoolean(StandInEnv.homeProperty(oracleHome, "osAuthentication")))
    {
      this.user = "SYS";
      this.role = "SYSDBA";
      this.connected = true;
      this.container = null;
      return;
    }
    String pw = db.get("user." + u + ".password");
    if (u.isEmpty() || pw == null || password == null || !pw.equals(password)
        || (sysdba && !Boolean.parseBoolean(db.get("user." + u + ".sysdba", "false"))))
    {
      throw new SQLException("ORA-01017: invalid username/password; logon denied", "72000", 1017);
    }
    if ("LOCKED".equalsIgnoreCase(db.get("user." + u + ".status", "OPEN"))
        || db.get("user." + u + ".status", "OPEN").toUpperCase().contains("LOCKED"))
    {
      throw new SQLException("ORA-28000: the account is locked", "72000", 28000);
    }
    if (!sysdba && !isOpen())
    {
      throw new SQLException("ORA-01034: ORACLE not available", "72000", 1034);
    }
    this.user = u;
    this.role = sysdba ? "SYSDBA" : null;
    this.connected = true;
    this.container = null;
  }

  /** Runs one or more statements as SQL*Plus would (batch split on ';' and '/' lines); returns output lines. */
  public String[] execute(String sql)
  {
    List<String> out = new ArrayList<String>();
    for (String stmt : SqlEngine.split(sql))
    {
      out.addAll(new SqlEngine(this).run(stmt));
    }
    lastOutput = out.toArray(new String[0]);
    return lastOutput.clone();
  }

  /** Runs a script file (with args), applying known scripts' effects (utlprp.sql, utltz_upg_apply.sql, catupgrd via PerlEngine is BE's). */
  public String[] runScript(String path, String... args)
  {
    lastOutput = new SqlEngine(this).runScript(path, args).toArray(new String[0]);
    return lastOutput.clone();
  }

  /** Starts the instance: options "", "mount", "upgrade", "nomount", "restrict", " pfile=..." (combinable). */
  public void startup(String options)
  {
    String o = options == null ? "" : options.trim();
    log("SQL> startup " + o);
    lastOutput = new SqlEngine(this).startup(o).toArray(new String[0]);
    for (String l : lastOutput)
    {
      log(l);
    }
  }

  /** Shuts the instance down: "immediate", "abort", "normal", "transactional". */
  public void shutdown(String mode)
  {
    String m = mode == null ? "" : mode.trim();
    log("SQL> shutdown " + m);
    lastOutput = new SqlEngine(this).shutdown(m).toArray(new String[0]);
    for (String l : lastOutput)
    {
      log(l);
    }
  }

  /** The output of the last startup, shutdown, execute or runScript (e.g. ORA- lines of a failed startup). */
  public String[] getLastOutput()
  {
    return lastOutput.clone();
  }

  /** Writes every statement and its output to f from now on. */
  public synchronized void setSpool(File f, boolean append)
  {
    spoolOff();
    try
    {
      if (f.getAbsoluteFile().getParentFile() != null)
      {
        f.getAbsoluteFile().getParentFile().mkdirs();
      }
      spool = new PrintWriter(new FileWriter(f, append), true);
      spoolFile = f;
    }
    catch (IOException e)
    {
      LOG.warning("cannot spool to " + f + ": " + e.getMessage());
    }
  }

  /** Stops spooling. */
  public synchronized void spoolOff()
  {
    if (spool != null)
    {
      spool.close();
      spool = null;
      spoolFile = null;
    }
  }

  /** The spool file, or null. */
  public File getSpoolFile()
  {
    return spoolFile;
  }

  /** The database of the session's SID, or null. */
  public StandInDatabase getDatabase()
  {
    return StandInEnv.database(sid);
  }

  /** The PDB the session is switched to (alter session set container=...), or null for root. */
  public String getContainer()
  {
    return container;
  }

  /** Switches the container (null or CDB$ROOT: the root). */
  public void setContainer(String pdb)
  {
    this.container = pdb == null || pdb.equalsIgnoreCase("CDB$ROOT") ? null : pdb;
  }

  /** The Oracle home of the session. */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** The SID of the session. */
  public String getSid()
  {
    return sid;
  }

  /** The connected user (upper case), or null. */
  public String getUser()
  {
    return user;
  }

  /** "SYSDBA" or null. */
  public String getRole()
  {
    return role;
  }

  /** Whether connect succeeded. */
  public boolean isConnected()
  {
    return connected;
  }

  /**
   * Whether the instance of the SID runs, but from another Oracle home than the session's: the session then sees
   * an idle instance ("Connected to an idle instance"), as an instance is known by its home and SID.
   *
   * @return true when the state's startedHome is another home and the instance is not down
   */
  public boolean seesIdleInstance()
  {
    StandInDatabase db = getDatabase();
    if (db == null || oracleHome == null || "DOWN".equalsIgnoreCase(db.get("openMode", "DOWN")))
    {
      return false;
    }
    String started = db.get("startedHome");
    return started != null && !started.isEmpty() && !samePath(started, oracleHome);
  }

  private static boolean samePath(String a, String b)
  {
    return new File(a).getAbsoluteFile().toPath().normalize()
        .equals(new File(b).getAbsoluteFile().toPath().normalize());
  }

  /** Whether the database is open (READ WRITE, READ ONLY or MIGRATE). */
  public boolean isOpen()
  {
    StandInDatabase db = getDatabase();
    if (db == null || seesIdleInstance())
    {
      return false;
    }
    String m = db.get("openMode", "DOWN").toUpperCase();
    return m.startsWith("READ") || m.startsWith("MIGRATE") || m.startsWith("OPEN");
  }

  /** Writes lines to the spool (when spooling) and to the log at FINE level. */
  synchronized void log(String line)
  {
    if (spool != null)
    {
      spool.println(line);
    }
    LOG.fine(line);
  }
}
