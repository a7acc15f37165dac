/* Stand-in for Oracle's assistant class DatabaseInfo: describes a database for the validation framework (home,
 * SID, unique name, type, credentials, CDB). */
package oracle.sysman.assistants.common.cfgdata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description of the database the checks run on.
 */
public class DatabaseInfo
{
  private final String oracleHome;
  private final int port;
  private final String hostName;
  private String dbSid;
  private String dbUniqueName;
  private String dbType;
  private boolean cdb;
  private final Map<String, String[]> credentials = new LinkedHashMap<String, String[]>();

  /**
   * @param oracleHome the home of the database
   * @param port the listener port, 0 for a local bequeath connection
   * @param hostName the host, null for the local host
   */
  public DatabaseInfo(String oracleHome, int port, String hostName)
  {
    this.oracleHome = oracleHome;
    this.port = port;
    this.hostName = hostName;
  }

  /** @return the home of the database */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @return the listener port, 0 for local */
  public int getPort()
  {
    return port;
  }

  /** @return the host, or null for local */
  public String getHostName()
  {
    return hostName;
  }

  /** @param sid the SID */
  public void setDbSid(String sid)
  {
    this.dbSid = sid;
  }

  /** @return the SID */
  public String getDbSid()
  {
    return dbSid;
  }

  /** @param name the unique name */
  public void setDbUniqueName(String name)
  {
    this.dbUniqueName = name;
  }

  /** @return the unique name */
  public String getDbUniqueName()
  {
    return dbUniqueName;
  }

  /** @param type "SI" or "RAC" */
  public void setDBType(String type)
  {
    this.dbType = type;
  }

  /** @return "SI" or "RAC" */
  public String getDBType()
  {
    return dbType;
  }

  /**
   * Adds credentials.
   * @param user the user
   * @param password the password
   * @param role the role, e.g. SYSDBA
   */
  public void addCredentials(String user, String password, String role)
  {
    credentials.put(role == null ? "" : role.toUpperCase(), new String[] {user, password});
  }

  /**
   * @param role the role, e.g. SYSDBA
   * @return {user, password} of the role, or null (OS authentication)
   */
  public String[] getCredentials(String role)
  {
    return credentials.get(role == null ? "" : role.toUpperCase());
  }

  /** @param isCDB whether it is a container database */
  public void setCDB(boolean isCDB)
  {
    this.cdb = isCDB;
  }

  /** @return whether it is a container database */
  public boolean isCDB()
  {
    return cdb;
  }
}
