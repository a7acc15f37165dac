/* Stand-in for Oracle's assistant library class SystemDB: one database found on the system (oratab,
 * clusterware), as the database selection lists it. */
package oracle.assistants.common.lib.db;

import java.util.List;

import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.DBDeploymentType;

/**
 * A database discovered on the system.
 */
public class SystemDB
{
  private String dbName;
  private String oracleHome;
  private String version;
  private DBConfigType configType;
  private DBDeploymentType deploymentType;
  private String localInstanceName;
  private List<String> instanceNames;
  private String passwordFileLocation;

  /** Creates an empty entry. */
  public SystemDB()
  {
  }

  /** @return the database name (the SID for a single instance) */
  public String getDbName()
  {
    return dbName;
  }

  /** @param dbName the database name */
  public void setDbName(String dbName)
  {
    this.dbName = dbName;
  }

  /** @return the Oracle home the database runs from */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @param oracleHome the Oracle home */
  public void setOracleHome(String oracleHome)
  {
    this.oracleHome = oracleHome;
  }

  /** @return the database release, or null when unknown */
  public String getVersion()
  {
    return version;
  }

  /** @param version the database release */
  public void setVersion(String version)
  {
    this.version = version;
  }

  /** @return the configuration type (SI, RAC, RAC One Node), or null when undetected */
  public DBConfigType getConfigType()
  {
    return configType;
  }

  /** @param configType the configuration type */
  public void setConfigType(DBConfigType configType)
  {
    this.configType = configType;
  }

  /** @return true when the configuration type could not be detected (e.g. clusterware down) */
  public boolean isTypeUndetected()
  {
    return configType == null;
  }

  /** @return the deployment type of a cluster database */
  public DBDeploymentType getDeploymentType()
  {
    return deploymentType;
  }

  /** @param deploymentType the deployment type */
  public void setDeploymentType(DBDeploymentType deploymentType)
  {
    this.deploymentType = deploymentType;
  }

  /** @return the SID of the instance on this node, or null when not yet known */
  public String getLocalInstanceName()
  {
    return localInstanceName;
  }

  /** @param localInstanceName the local instance SID */
  public void setLocalInstanceName(String localInstanceName)
  {
    this.localInstanceName = localInstanceName;
  }

  /** @return the instance names of a cluster database */
  public List<String> getInstanceNames()
  {
    return instanceNames;
  }

  /** @param instanceNames the instance names */
  public void setInstanceNames(List<String> instanceNames)
  {
    this.instanceNames = instanceNames;
  }

  /** @return the password file of a cluster database, or null */
  public String getPasswordFileLocation()
  {
    return passwordFileLocation;
  }

  /** @param passwordFileLocation the password file */
  public void setPasswordFileLocation(String passwordFileLocation)
  {
    this.passwordFileLocation = passwordFileLocation;
  }

  @Override
  public String toString()
  {
    return dbName;
  }
}
