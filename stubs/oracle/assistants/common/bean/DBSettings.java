/* Stand-in for Oracle's assistants common bean DBSettings: the settings of one database (home, SID, names,
   credentials, configuration, init parameters, PDBs, listeners, storage), as the DBUA code reads them. */
package oracle.assistants.common.bean;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.DBDeploymentType;
import oracle.assistants.common.bean.enums.DBOptionType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.common.bean.storage.StorageSettings;

/**
 * Settings of a database. A plain JavaBean: the loaders, the views and the command line fill it.
 */
public class DBSettings
{
  private String oracleHome;
  private String oracleBase;
  private String sid;
  private String sourceDB;
  private String version;
  private String gdbName;
  private String dbUniqueName;
  private String sysDBAUserName;
  private final Map<PasswordType, String> passwordMap = new EnumMap<>(PasswordType.class);
  private boolean cdb;
  private List<PDBSettings> pdbSettings = new ArrayList<>();
  private DBConfigType dbConfigType = DBConfigType.SI;
  private DBDeploymentType dbDeploymentType;
  private StorageType dbFileStorageType;
  private RACDBSettings racDBSettings = new RACDBSettings();
  private SPFileSettings spFileSettings = new SPFileSettings();
  private ArchiveModeParameters archiveModeParameters;
  private InitParamCollection initParamCollection;
  private String initParamFile;
  private int maxUserConn;
  private DSRegistrationSettings dsRegistrationSettings = new DSRegistrationSettings();
  private boolean registeredWithDS;
  private String windowsServiceUserName;
  private StorageSettings storageSettings;
  private List<ListenerSettings> dbListeners;
  private Map<DBOptionType, DBOptionSettings> dbOptionMap;

  /** Creates empty settings: single instance, no PDBs, an empty SPFILE and RAC part. */
  public DBSettings()
  {
  }

  /** @return the Oracle home of the database */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @param oracleHome the Oracle home of the database */
  public void setOracleHome(String oracleHome)
  {
    this.oracleHome = oracleHome;
  }

  /** @return the Oracle base of the home */
  public String getOracleBase()
  {
    return oracleBase;
  }

  /** @param oracleBase the Oracle base of the home */
  public void setOracleBase(String oracleBase)
  {
    this.oracleBase = oracleBase;
  }

  /** @return the system identifier (instance name) */
  public String getSid()
  {
    return sid;
  }

  /** @param sid the system identifier */
  public void setSid(String sid)
  {
    this.sid = sid;
  }

  /** @return the database name the user chose (the key of the database in the oratab/cache) */
  public String getSourceDB()
  {
    return sourceDB;
  }

  /** @param sourceDB the database name */
  public void setSourceDB(String sourceDB)
  {
    this.sourceDB = sourceDB;
  }

  /** @return the release of the database, e.g. 12.1.0.2.0 */
  public String getVersion()
  {
    return version;
  }

  /** @param version the release of the database */
  public void setVersion(String version)
  {
    this.version = version;
  }

  /** @return the global database name */
  public String getGdbName()
  {
    return gdbName;
  }

  /** @param gdbName the global database name */
  public void setGdbName(String gdbName)
  {
    this.gdbName = gdbName;
  }

  /** @return the DB_UNIQUE_NAME */
  public String getDBUniqueName()
  {
    return dbUniqueName;
  }

  /** @param dbUniqueName the DB_UNIQUE_NAME */
  public void setDBUniqueName(String dbUniqueName)
  {
    this.dbUniqueName = dbUniqueName;
  }

  /** @return the user with SYSDBA privileges */
  public String getSysDBAUserName()
  {
    return sysDBAUserName;
  }

  /** @param sysDBAUserName the user with SYSDBA privileges */
  public void setSysDBAUserName(String sysDBAUserName)
  {
    this.sysDBAUserName = sysDBAUserName;
  }

  /**
   * @param type the kind of password
   * @return the password, or null when none was given
   */
  public String getPassword(PasswordType type)
  {
    return passwordMap.get(type);
  }

  /**
   * Stores a password (null removes it).
   * @param type the kind of password
   * @param password the password
   */
  public void setPassword(PasswordType type, String password)
  {
    if (password == null)
    {
      passwordMap.remove(type);
    }
    else
    {
      passwordMap.put(type, password);
    }
  }

  /** @return the password store itself (the same one getPassword/setPassword use) */
  public Map<PasswordType, String> getPasswordMap()
  {
    return passwordMap;
  }

  /** @return whether the database is a container database */
  public boolean isCDB()
  {
    return cdb;
  }

  /** @param cdb whether the database is a container database */
  public void setCDB(boolean cdb)
  {
    this.cdb = cdb;
  }

  /** @return the pluggable databases (never null unless set so) */
  public List<PDBSettings> getPdbSettings()
  {
    return pdbSettings;
  }

  /** @param pdbSettings the pluggable databases */
  public void setPdbSettings(List<PDBSettings> pdbSettings)
  {
    this.pdbSettings = pdbSettings;
  }

  /** @return single instance, RAC or RAC One Node */
  public DBConfigType getDbConfigType()
  {
    return dbConfigType;
  }

  /** @param dbConfigType single instance, RAC or RAC One Node */
  public void setDbConfigType(DBConfigType dbConfigType)
  {
    this.dbConfigType = dbConfigType;
  }

  /** @return admin or policy managed, null for a single instance */
  public DBDeploymentType getDbDeploymentType()
  {
    return dbDeploymentType;
  }

  /** @param dbDeploymentType admin or policy managed */
  public void setDbDeploymentType(DBDeploymentType dbDeploymentType)
  {
    this.dbDeploymentType = dbDeploymentType;
  }

  /** @return the storage of the database files */
  public StorageType getDbFileStorageType()
  {
    return dbFileStorageType;
  }

  /** @param dbFileStorageType the storage of the database files */
  public void setDbFileStorageType(StorageType dbFileStorageType)
  {
    this.dbFileStorageType = dbFileStorageType;
  }

  /** @return the cluster settings (nodes and instances) */
  public RACDBSettings getRacDBSettings()
  {
    return racDBSettings;
  }

  /** @param racDBSettings the cluster settings */
  public void setRacDBSettings(RACDBSettings racDBSettings)
  {
    this.racDBSettings = racDBSettings;
  }

  /** @return the server parameter file settings (never null unless set so) */
  public SPFileSettings getSpFileSettings()
  {
    return spFileSettings;
  }

  /** @param spFileSettings the server parameter file settings */
  public void setSpFileSettings(SPFileSettings spFileSettings)
  {
    this.spFileSettings = spFileSettings;
  }

  /** @return the archive log settings, null when not known */
  public ArchiveModeParameters getArchiveModeParameters()
  {
    return archiveModeParameters;
  }

  /** @param archiveModeParameters the archive log settings */
  public void setArchiveModeParameters(ArchiveModeParameters archiveModeParameters)
  {
    this.archiveModeParameters = archiveModeParameters;
  }

  /** @return the initialization parameters of the database, null until loaded */
  public InitParamCollection getInitParamCollection()
  {
    return initParamCollection;
  }

  /** @param initParamCollection the initialization parameters of the database */
  public void setInitParamCollection(InitParamCollection initParamCollection)
  {
    this.initParamCollection = initParamCollection;
  }

  /** @return the path of the text parameter file (PFILE), or null */
  public String getInitParamFile()
  {
    return initParamFile;
  }

  /** @param initParamFile the path of the text parameter file */
  public void setInitParamFile(String initParamFile)
  {
    this.initParamFile = initParamFile;
  }

  /** @return the maximum number of user connections */
  public int getMaxUserConn()
  {
    return maxUserConn;
  }

  /** @param maxUserConn the maximum number of user connections */
  public void setMaxUserConn(int maxUserConn)
  {
    this.maxUserConn = maxUserConn;
  }

  /** @return the directory service registration settings (never null unless set so) */
  public DSRegistrationSettings getDSRegistrationSettings()
  {
    return dsRegistrationSettings;
  }

  /** @param dsRegistrationSettings the directory service registration settings */
  public void setDSRegistrationSettings(DSRegistrationSettings dsRegistrationSettings)
  {
    this.dsRegistrationSettings = dsRegistrationSettings;
  }

  /** @return whether the database is registered with a directory service */
  public boolean isRegisteredWithDS()
  {
    return registeredWithDS;
  }

  /** @param registeredWithDS whether the database is registered with a directory service */
  public void setRegisteredWithDS(boolean registeredWithDS)
  {
    this.registeredWithDS = registeredWithDS;
  }

  /** @return the Windows service user of the Oracle home */
  public String getWindowsServiceUserName()
  {
    return windowsServiceUserName;
  }

  /** @param windowsServiceUserName the Windows service user of the Oracle home */
  public void setWindowsServiceUserName(String windowsServiceUserName)
  {
    this.windowsServiceUserName = windowsServiceUserName;
  }

  /** @return the storage (control files, data files, temp files), or null */
  public StorageSettings getStorageSettings()
  {
    return storageSettings;
  }

  /** @param storageSettings the storage settings */
  public void setStorageSettings(StorageSettings storageSettings)
  {
    this.storageSettings = storageSettings;
  }

  /** @return the listeners known for the database, or null */
  public List<ListenerSettings> getDBListeners()
  {
    return dbListeners;
  }

  /** @param dbListeners the listeners known for the database */
  public void setDBListeners(List<ListenerSettings> dbListeners)
  {
    this.dbListeners = dbListeners;
  }

  /** @return the configured database options, or null */
  public Map<DBOptionType, DBOptionSettings> getDbOptionMap()
  {
    return dbOptionMap;
  }

  /** @param dbOptionMap the configured database options */
  public void setDbOptionMap(Map<DBOptionType, DBOptionSettings> dbOptionMap)
  {
    this.dbOptionMap = dbOptionMap;
  }
}
