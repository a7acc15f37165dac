/* Stand-in for Oracle's assistant library class DBInfo: what an assistant knows about one database instance,
 * learnt by connecting to it as SYSDBA. Here it talks to the stand-in environment: the database's state file
 * (standin.StandInDatabase) and SQL*Plus-like sessions (standin.SqlSession). */
package oracle.assistants.common.lib.db;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.sysman.assistants.util.sqlEngine.SQLInterface;

import standin.SqlSession;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * Information about a database instance, read from the instance with the credentials it was created with.
 * Instances are made and cached by {@link DBInfoFactory}.
 */
public class DBInfo
{
  private static final Logger logger = Logger.getLogger(DBInfo.class.getName());

  /** The role a SYS connection uses. */
  protected static final String SYSDBA_ROLE = "SYSDBA";

  private final String oracleHome;
  private final String sid;
  private final String userName;
  private final String password;
  private SqlSession session;

  /**
   * Creates the information holder of one instance.
   *
   * @param oracleHome the Oracle home the instance runs from
   * @param sid the instance SID
   * @param userName the SYSDBA user, or null/empty for OS authentication
   * @param password the password of that user
   */
  protected DBInfo(String oracleHome, String sid, String userName, String password)
  {
    this.oracleHome = oracleHome;
    this.sid = sid;
    this.userName = userName;
    this.password = password;
  }

  /**
   * Whether "/ as sysdba" works for the instance from the given home: the OS user belongs to the home's OSDBA
   * group, which the stand-in home records as osAuthentication=true in its standin_home.properties.
   *
   * @param sid the SID (unused: OS authentication is a property of the home)
   * @param oracleHome the Oracle home
   * @return true when OS authentication is enabled
   */
  public static boolean isOSAuthenticationEnabled(String sid, String oracleHome)
  {
    return Boolean.parseBoolean(StandInEnv.homeProperty(oracleHome, "osAuthentication"));
  }

  /** @return the SID of the instance */
  public String getSID()
  {
    return sid;
  }

  /** @return the Oracle home the instance runs from */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @return the state of the stand-in database behind the instance, or null when it has none */
  protected StandInDatabase getDatabase()
  {
    return StandInEnv.database(sid);
  }

  /**
   * Runs SQL on the instance (connected with this object's credentials) and returns the output lines.
   *
   * @param sql one or more statements
   * @return the output lines, one value per line
   * @throws AssistantException when the connection fails or the statement reports an Oracle error
   */
  public String[] executeQuery(String sql) throws AssistantException
  {
    SqlSession s = getSession();
    String[] out = s.execute(sql);
    checkErrors(sql, out);
    return out;
  }

  /**
   * Runs SQL*Plus commands (statements or "startup"/"shutdown") on the instance.
   *
   * @param sql the command
   * @return the output lines
   * @throws AssistantException when the command fails
   */
  public String[] executeSql(String sql) throws AssistantException
  {
    return executeQuery(sql);
  }

  /**
   * Checks whether a connection can be made with the given credentials.
   *
   * @param user the user name
   * @param pwd the password
   * @param role the role (SYSDBA) or null
   * @return true when the database accepts the logon
   */
  public boolean checkConnection(String user, String pwd, String role)
  {
    try
    {
      new SqlSession(oracleHome, sid).connect(user, pwd, role);
      return true;
    }
    catch (SQLException e)
    {
      logger.log(Level.INFO, "Connection check for " + user + " on " + sid + " failed: " + e.getMessage());
      return false;
    }
  }

  /** @return true when the instance is started (not DOWN) */
  public boolean isDBRunning()
  {
    StandInDatabase db = getDatabase();
    return db != null && !"DOWN".equalsIgnoreCase(db.get("openMode", "DOWN"))
        && !new SqlSession(oracleHome, sid).seesIdleInstance();
  }

  /** @return true when the database is open read write or read only (not in upgrade/migrate mode) */
  public boolean isDatabaseOpen()
  {
    StandInDatabase db = getDatabase();
    if (db == null)
    {
      return false;
    }
    String mode = db.get("openMode", "DOWN").toUpperCase();
    return (mode.startsWith("READ") || mode.equals("OPEN")) && !new SqlSession(oracleHome, sid).seesIdleInstance();
  }

  /**
   * Starts the instance and opens the database.
   *
   * @return true when the instance runs afterwards
   */
  public boolean startDatabase()
  {
    return startDatabase("");
  }

  /**
   * Starts the instance with startup options, e.g. "UPGRADE" or "MOUNT".
   *
   * @param options the startup options
   * @return true when the instance runs afterwards
   */
  public boolean startDatabase(String options)
  {
    try
    {
      SqlSession s = getSession();
      s.startup(options == null ? "" : options.toLowerCase());
    }
    catch (AssistantException e)
    {
      logger.log(Level.WARNING, "Cannot start " + sid + ": " + e.getMessage());
    }
    return isDBRunning();
  }

  /** @return true when the database is a RAC database (more than one instance managed by clusterware) */
  public boolean isRACDB()
  {
    return false;
  }

  /** @return true when the database is a container database */
  public boolean isCDB()
  {
    StandInDatabase db = getDatabase();
    return db != null && db.isCdb();
  }

  /** @return the release of the database, e.g. 12.1.0.2.0, or the home's when the database does not tell */
  public String getVersion()
  {
    StandInDatabase db = getDatabase();
    String v = db == null ? null : db.get("version");
    return v != null ? v : StandInEnv.homeVersion(oracleHome);
  }

  /**
   * The pluggable databases of a CDB, in creation order.
   *
   * @param excludeSeed true to leave PDB$SEED out
   * @return the PDB names (empty for a non-CDB)
   * @throws AssistantException when the database cannot be read
   */
  public List<String> getExistingPDBs(boolean excludeSeed) throws AssistantException
  {
    List<String> pdbs = new ArrayList<String>();
    StandInDatabase db = getDatabase();
    if (db == null)
    {
      throw new AssistantException("ORA-01034: ORACLE not available (" + sid + ")");
    }
    if (!db.isCdb())
    {
      return pdbs;
    }
    for (String p : db.list("pdbs"))
    {
      if (excludeSeed && "PDB$SEED".equalsIgnoreCase(p))
      {
        continue;
      }
      pdbs.add(p);
    }
    return pdbs;
  }

  /**
   * An SQL interface on the instance for the pre-upgrade fix-ups, connected as SYSDBA.
   *
   * @return the SQL interface
   */
  public SQLInterface getSQLStepInterface()
  {
    try
    {
      return SQLInterface.of(getSession());
    }
    catch (AssistantException e)
    {
      logger.log(Level.WARNING, "No SQL session on " + sid + ": " + e.getMessage());
      return SQLInterface.of(null);
    }
  }

  /** Closes the connection of this object. */
  public void dispose()
  {
    session = null;
  }

  /**
   * The session of this object, connected with its credentials (OS authentication without a user).
   *
   * @return a connected session
   * @throws AssistantException on a logon failure (ORA-01017 and the like)
   */
  protected synchronized SqlSession getSession() throws AssistantException
  {
    if (session == null)
    {
      session = openSession();
    }
    return session;
  }

  /**
   * Opens a new session connected with this object's credentials.
   *
   * @return the connected session
   * @throws AssistantException on a logon failure
   */
  SqlSession openSession() throws AssistantException
  {
    SqlSession s = new SqlSession(oracleHome, getDatabase() == null ? sid : getDatabase().getSid());
    try
    {
      if (userName == null || userName.isEmpty())
      {
        s.connect("/", null, SYSDBA_ROLE);
      }
      else
      {
        String role = "SYS".equalsIgnoreCase(userName) || isSysdbaUser(userName) ? SYSDBA_ROLE : null;
        s.connect(userName, password, role);
      }
    }
    catch (SQLException e)
    {
      throw new AssistantException(e.getMessage(), e);
    }
    return s;
  }

  private boolean isSysdbaUser(String user)
  {
    StandInDatabase db = getDatabase();
    return db != null && Boolean.parseBoolean(db.get("user." + user.toUpperCase() + ".sysdba", "false"));
  }

  /**
   * Throws when the output reports an Oracle or SQL*Plus error.
   *
   * @param sql the statement (for the message)
   * @param out the output lines
   * @throws AssistantException with the first error line
   */
  static void checkErrors(String sql, String[] out) throws AssistantException
  {
    for (String line : out)
    {
      String t = line == null ? "" : line.trim();
      if (t.startsWith("ORA-") || t.startsWith("SP2-"))
      {
        logger.log(Level.INFO, "Statement failed: " + sql + " -> " + t);
        throw new AssistantException(t);
      }
    }
  }
}
