/* Stand-in for Oracle's assistant library class DBInfoFactory: makes and caches the DBInfo of a database,
 * choosing the kind (plain, Oracle Restart managed, cluster) from what clusterware knows about it; here the
 * stand-in registry standin_env.properties (key db.<DBNAME>.type, see stubs/sample/README.md, section LIB). */
package oracle.assistants.common.lib.db;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import oracle.assistants.common.lib.crs.CRSInfo;

import standin.StandInEnv;

/**
 * Factory and cache of {@link DBInfo} objects.
 */
public final class DBInfoFactory
{
  private static final Logger logger = Logger.getLogger(DBInfoFactory.class.getName());

  private static final Map<String, DBInfo> INSTANCES = new HashMap<String, DBInfo>();

  private DBInfoFactory()
  {
  }

  /**
   * The information object of a database, connected with the given credentials when asked something.
   *
   * @param oracleHome the Oracle home the database runs from
   * @param sid the SID or database name
   * @param userName the SYSDBA user (null/empty: OS authentication)
   * @param password its password
   * @return the DBInfo (a ClusterDBInfo or HAManagedSIDBInfo when clusterware manages the database)
   * @throws IllegalArgumentException when no such database exists on this system
   */
  public static synchronized DBInfo getDBInfo(String oracleHome, String sid, String userName, String password)
  {
    if (sid == null || sid.trim().isEmpty())
    {
      throw new IllegalArgumentException("No database SID given");
    }
    String key = oracleHome + "|" + sid + "|" + userName + "|" + password;
    DBInfo info = INSTANCES.get(key);
    if (info != null)
    {
      return info;
    }
    if (StandInEnv.database(sid) == null)
    {
      throw new IllegalArgumentException("ORA-12154: no database " + sid + " on this system");
    }
    String type = StandInEnv.envProperties().getProperty("db." + sid + ".type");
    CRSInfo crs = CRSInfo.getInstance();
    if (type != null && (type.equalsIgnoreCase("RAC") || type.equalsIgnoreCase("RACONENODE")) && crs.isCRSConfigured())
    {
      info = new ClusterDBInfo(oracleHome, sid, userName, password);
    }
    else if (type != null && type.equalsIgnoreCase("SI") && (crs.isHAConfigured() || crs.isCRSConfigured()))
    {
      info = new HAManagedSIDBInfo(oracleHome, sid, userName, password);
    }
    else
    {
      info = new DBInfo(oracleHome, sid, userName, password);
    }
    logger.fine("DBInfo of " + sid + " (" + info.getClass().getSimpleName() + ") for home " + oracleHome);
    INSTANCES.put(key, info);
    return info;
  }

  /** Drops every cached DBInfo (their connections are closed), so the next call reads the databases anew. */
  public static synchronized void disposeDBInfoInstances()
  {
    for (DBInfo info : INSTANCES.values())
    {
      info.dispose();
    }
    INSTANCES.clear();
  }
}
