/* Stand-in for Oracle's assistant class Database: the database being upgraded or moved, as the backend sees it:
 * its files, parameters (the migrated init.ora it writes), backup and restore information, and the instance
 * operations (shutdown, startup, bounce into the new home) done on the stand-in database through
 * StepSQLInterface sessions. */
package oracle.sysman.assistants.dbma.backend;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.sysman.assistants.util.ClusterUtils;
import oracle.sysman.assistants.util.MessageHandler;
import oracle.sysman.assistants.util.attributes.CloneTempfileAttributes;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.attributes.DBParameter;
import oracle.sysman.assistants.util.attributes.InitParamAttributes;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;
import oracle.sysman.assistants.util.initParam.InitParameterFile;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepSQLInterface;
import standin.SqlSession;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * The database of the backend run.
 */
public class Database
{
  private static final Logger LOG = Logger.getLogger(Database.class.getName());

  private CommonAttributes commonAttributes;
  private InitParamAttributes initParamAttributes;
  private final ClusterUtils clusterUtils;
  private final MessageHandler messageHandler;
  private final String oldOracleHome;
  private final String sid;
  private String currentOracleHome;
  private String newOracleHome;

  private String dbVersion;
  private Version oldVersion;
  private boolean tbdb;
  private boolean siHADB;
  private boolean cdb;
  private boolean ops;
  private boolean dbUsesASM;
  private boolean stateUltrp;
  private boolean saveSelectedPDBs;
  private boolean sourceDBHavingPDBs;
  private boolean resetSQL;
  private boolean backupStatus;
  private boolean createGRP;
  private String spfile;
  private String oldSpfile;
  private String dgSpfileName;
  private String dgNameOfSpfile;
  private String initFileName;
  private String backupLocation;
  private String restoreFile;
  private String createdGRPName;
  private String existingGRPName;
  private String backupControlfileName;
  private String recoveryArea;
  private BigInteger recoveryAreaSize;
  private String dbCompatible;
  private String localListener;
  private String parallelServer;
  private long freeSpaceAvailable;
  private long backupSpaceNeeded;
  private Vector controlFileList = new Vector();
  private Vector dataFileList = new Vector();
  private ArrayList<CloneTempfileAttributes> cloneTempfileAttr = new ArrayList<CloneTempfileAttributes>();
  private ArrayList<PDBInfoBean> pdbArray = new ArrayList<PDBInfoBean>();
  private final Map<String, UpdateParameter> updateParameters = new LinkedHashMap<String, UpdateParameter>();
  private final Map<String, UpdateParameter> updateParametersOnPFILE = new LinkedHashMap<String, UpdateParameter>();
  private final List<String> obsoleteParameters = new ArrayList<String>();
  private Vector<RenameParameter> renameParameters = new Vector<RenameParameter>();
  private Vector<String> nonhandledParameters = new Vector<String>();
  private final Map<String, String> savedAccountStatus = new LinkedHashMap<String, String>();

  private Database(CommonAttributes commonAttributes, InitParamAttributes initParamAttributes,
                   ClusterUtils clusterUtils, String oracleHome, String sid, MessageHandler messageHandler)
  {
    this.commonAttributes = commonAttributes;
    this.initParamAttributes = initParamAttributes;
    this.clusterUtils = clusterUtils;
    this.oldOracleHome = oracleHome;
    this.currentOracleHome = oracleHome;
    this.sid = sid;
    this.messageHandler = messageHandler;
  }

  /**
   * Creates the database object of the backend run.
   * @param commonAttributes common attributes
   * @param initParamAttributes init parameters
   * @param clusterUtils cluster utilities
   * @param oracleHome the home the database runs from now (the source home)
   * @param sid the SID
   * @param messageHandler the message handler
   * @return the database
   */
  public static Database getDatabase(CommonAttributes commonAttributes, InitParamAttributes initParamAttributes,
                                     ClusterUtils clusterUtils, String oracleHome, String sid,
                                     MessageHandler messageHandler)
  {
    return new Database(commonAttributes, initParamAttributes, clusterUtils, oracleHome, sid, messageHandler);
  }

  // ---------------------------------------------------------------- homes and state

  /** @return the SID */
  public String getSID()
  {
    return sid;
  }

  /** @return the home the database ran from before the upgrade */
  public String getOldOracleHome()
  {
    return oldOracleHome;
  }

  /** @return the home the database runs from now */
  public String getCurrentOracleHome()
  {
    return currentOracleHome;
  }

  /** @param home the home the database runs from now */
  public void setCurrentOracleHome(String home)
  {
    this.currentOracleHome = home;
  }

  /** @param home the target home */
  public void setNewOracleHome(String home)
  {
    this.newOracleHome = home;
  }

  /** @return the target home */
  public String getNewOracleHome()
  {
    return newOracleHome != null ? newOracleHome : currentOracleHome;
  }

  /** @return the stand-in state of the database, reloaded, or null */
  public StandInDatabase state()
  {
    StandInDatabase db = StandInEnv.database(sid);
    if (db != null)
    {
      db.reload();
    }
    return db;
  }

  /** @param attributes the init parameter attributes */
  public void setInitParamAttributes(InitParamAttributes attributes)
  {
    this.initParamAttributes = attributes;
  }

  /** @return the init parameter attributes */
  public InitParamAttributes getInitParamAttributes()
  {
    return initParamAttributes;
  }

  /** @return the message handler */
  public MessageHandler getMessageHandler()
  {
    return messageHandler;
  }

  /** @return the cluster utilities */
  public ClusterUtils getClusterUtils()
  {
    return clusterUtils;
  }

  // ---------------------------------------------------------------- connection and instance operations

  /**
   * Checks the credentials against the database.
   * @param user the user; none (null or empty) logs on with operating system authentication ("/")
   * @param password the password
   * @param role the role, e.g. SYSDBA
   * @throws SQLException when the database refuses them (ORA-01017 ...)
   */
  public void validateConnectionToDB(String user, String password, String role) throws SQLException
  {
    boolean osAuth = user == null || user.trim().isEmpty();
    new SqlSession(currentOracleHome, sid).connect(osAuth ? "/" : user, osAuth ? null : password, role);
  }

  private StepSQLInterface session(StepContext ctx) throws SQLFatalErrorException, IOException
  {
    StepSQLInterface s = ctx.getStepSQLInterface();
    s.connect(CommonAttributes.SYSDBA_USER_NAME, commonAttributes.getPassword(CommonAttributes.SYSDBA_USER_NAME),
              "SYSDBA");
    return s;
  }

  private void afterBounce(StepContext ctx)
  {
    if (resetSQL)
    {
      ctx.resetStepSQLInterface();
    }
  }

  /**
   * Shuts the instance down (immediate) from the home it runs from.
   * @param ctx the backend context
   * @throws SQLFatalErrorException when it fails
   * @throws IOException when the session's log cannot be written
   */
  public void databaseShutdown(StepContext ctx) throws SQLFatalErrorException, IOException
  {
    StandInDatabase st = state();
    if (st != null && "DOWN".equalsIgnoreCase(st.get("openMode", "DOWN")))
    {
      LOG.info("Database " + sid + " is already down");
      return;
    }
    session(ctx).shutdown(0);
    afterBounce(ctx);
  }

  /**
   * Starts the instance from the home it runs from: with its spfile when that lies in this home, else with the
   * migrated parameter file when there is one.
   * @param ctx the backend context
   * @param mode "", "UPGRADE", "MOUNT", ...
   * @throws SQLFatalErrorException when it fails
   * @throws IOException when the session's log cannot be written
   */
  public void databaseStartup(StepContext ctx, String mode) throws SQLFatalErrorException, IOException
  {
    StringBuilder opts = new StringBuilder(mode == null ? "" : mode.toLowerCase());
    boolean ownSpfile = spfile != null && new File(spfile).isFile() && currentOracleHome != null
                        && new File(spfile).getAbsolutePath().startsWith(new File(currentOracleHome).getAbsolutePath());
    if (!ownSpfile && initFileName != null && new File(initFileName).isFile())
    {
      opts.append(" pfile=\"").append(initFileName).append('"');
    }
    session(ctx).startup(opts.toString().trim());
    afterBounce(ctx);
  }

  /**
   * Stops the database in its old home and starts it from the new home with the migrated parameter file;
   * the oratab entry moves to the new home. A database older than the new home starts in upgrade mode.
   * @param ctx the backend context
   * @param mode the requested mode ("" or "UPGRADE")
   * @throws SQLFatalErrorException when an instance operation fails
   * @throws IOException when the parameter file cannot be written
   */
  public void bounceDBDuringMigration(StepContext ctx, String mode) throws SQLFatalErrorException, IOException
  {
    databaseShutdown(ctx);
    ctx.resetStepSQLInterface();
    String newHome = getNewOracleHome();
    if (initFileName == null || !new File(initFileName).isFile())
    {
      createInitOra();
    }
    currentOracleHome = newHome;
    StandInEnv.setOratabHome(sid, newHome);
    String startMode = mode == null ? "" : mode;
    StandInDatabase st = state();
    String dbVer = st == null ? dbVersion : st.get("version", dbVersion);
    String homeVer = StandInEnv.homeVersion(newHome);
    if (startMode.isEmpty() && dbVer != null && homeVer != null && UpdateParameter.compareVersions(dbVer, homeVer) < 0)
    {
      startMode = "UPGRADE";
    }
    databaseStartup(ctx, startMode);
    ctx.resetStepSQLInterface();
  }

  /**
   * @param sql a session
   * @param errorHandler the error handler
   * @return whether the database is open in upgrade (migrate) mode
   */
  public boolean isDBOpenMigrate(StepSQLInterface sql, StepErrorHandler errorHandler)
  {
    StandInDatabase st = state();
    return st != null && "MIGRATE".equalsIgnoreCase(st.get("openMode", "DOWN"));
  }

  /**
   * @param sql a session
   * @param errorHandler the error handler
   * @return whether the database is open (read write, read only or migrate)
   */
  public boolean isDBOpen(StepSQLInterface sql, StepErrorHandler errorHandler)
  {
    StandInDatabase st = state();
    if (st == null)
    {
      return false;
    }
    String m = st.get("openMode", "DOWN").toUpperCase();
    return m.startsWith("READ") || m.equals("MIGRATE");
  }

  /** @param reset whether instance operations renew the backend's SQL session */
  public void setResetSQL(boolean reset)
  {
    this.resetSQL = reset;
  }

  /**
   * Shuts all instances of a cluster database down.
   * @throws ConfigurationException when the database is not registered with the clusterware
   */
  public void shutdownOPSDuringMigration() throws ConfigurationException
  {
    HADatabaseUtils ha = new HADatabaseUtils(commonAttributes.getDBUniqueName());
    if (!ha.isDataBaseExist())
    {
      throw new ConfigurationException("PRCD-1120: The resource for database " + commonAttributes.getDBUniqueName()
                                       + " could not be found.");
    }
    try
    {
      ha.stop();
    }
    catch (Exception e)
    {
      throw new ConfigurationException(e.getMessage());
    }
    StandInDatabase st = state();
    if (st != null)
    {
      st.set("openMode", "DOWN");
    }
  }

  /**
   * @param dbName the unique name
   * @return the instances that still run
   * @throws ConfigurationException when the database is not registered
   */
  public String[] getActiveInstances(String dbName) throws ConfigurationException
  {
    HADatabaseUtils ha = new HADatabaseUtils(dbName);
    if (!ha.isDataBaseExist())
    {
      throw new ConfigurationException("PRCD-1120: The resource for database " + dbName + " could not be found.");
    }
    List<String> active = new ArrayList<String>();
    java.util.Properties env = StandInEnv.envProperties();
    boolean dbRunning = "true".equalsIgnoreCase(env.getProperty("db." + dbName + ".running"));
    for (String e : env.getProperty("db." + dbName + ".instances", "").split(","))
    {
      String inst = e.trim().split("@")[0];
      if (!inst.isEmpty() && (dbRunning || "true".equalsIgnoreCase(env.getProperty("instance." + inst + ".running"))))
      {
        active.add(inst);
      }
    }
    return active.toArray(new String[0]);
  }

  /**
   * Starts a cluster database again after a failed migration (from the old home).
   * @param ctx the backend context
   */
  public void restartOPSDuringMigration(StepContext ctx)
  {
    try
    {
      HADatabaseUtils ha = new HADatabaseUtils(commonAttributes.getDBUniqueName());
      if (ha.isDataBaseExist() && !ha.isRunning())
      {
        ha.start();
      }
      StandInDatabase st = state();
      if (st != null && "DOWN".equalsIgnoreCase(st.get("openMode", "DOWN")))
      {
        currentOracleHome = oldOracleHome;
        ctx.resetStepSQLInterface();
        session(ctx).startup("");
      }
    }
    catch (Exception e)
    {
      LOG.warning("Could not restart the cluster database: " + e.getMessage());
    }
  }

  // ---------------------------------------------------------------- parameters

  /** @param p a parameter change for the migrated parameter file */
  public void setUpdateParameter(UpdateParameter p)
  {
    if (p != null)
    {
      updateParameters.put(p.getName().toLowerCase(), p);
    }
  }

  /** @param p a parameter the user added for the target (written into the parameter file) */
  public void setUpdateParameterOnPFILE(UpdateParameter p)
  {
    if (p != null)
    {
      updateParametersOnPFILE.put(p.getName().toLowerCase(), p);
    }
  }

  /** @param name a parameter the new release no longer has */
  public void setObsoleteParameter(String name)
  {
    if (name != null && !obsoleteParameters.contains(name.toLowerCase()))
    {
      obsoleteParameters.add(name.toLowerCase());
    }
  }

  /** @param renames the renamed parameters */
  public void setRenameParameters(Vector<RenameParameter> renames)
  {
    this.renameParameters = renames == null ? new Vector<RenameParameter>() : renames;
  }

  /** @param names parameters the upgrade does not handle */
  public void setNonhandledParameters(Vector<String> names)
  {
    this.nonhandledParameters = names == null ? new Vector<String>() : names;
  }

  /** @return parameters the upgrade does not handle */
  public Vector<String> getNonhandledParameters()
  {
    return nonhandledParameters;
  }

  /**
   * Applies the parameters the source database kept for the migration.
   * @param migParams name to value, or null
   */
  public void applyOldMigParameters(Hashtable<String, String> migParams)
  {
    if (migParams == null)
    {
      return;
    }
    for (Map.Entry<String, String> e : migParams.entrySet())
    {
      setUpdateParameter(new UpdateParameter(e.getKey(), e.getValue(), UpdateParameter.STRING, 1));
    }
  }

  /**
   * The parameters of the migrated parameter file: the source parameters (the parameter file and the included
   * DBParameters), minus the obsolete ones, with renames and updates applied.
   * @return name to value as written in the file
   */
  public Map<String, String> migratedParameters()
  {
    Map<String, String> params = new LinkedHashMap<String, String>();
    InitParameterFile pf = initParamAttributes == null ? null : initParamAttributes.getInitParameterFile();
    if (pf != null)
    {
      params.putAll(pf.getParameters());
    }
    if (initParamAttributes != null)
    {
      for (DBParameter p : initParamAttributes.getDBParameters().values())
      {
        if (p.getStringValue() != null && p.isInclude())
        {
          params.put(p.getName(), p.getFullQuotedValue());
        }
        else if (!p.isInclude())
        {
          params.remove(p.getName());
        }
      }
    }
    if (params.isEmpty())
    {
      StandInDatabase st = state();
      if (st != null)
      {
        for (Map.Entry<String, String> e : st.withPrefix("param.").entrySet())
        {
          params.put(e.getKey().toLowerCase(), e.getValue());
        }
      }
    }
    for (String o : obsoleteParameters)
    {
      params.remove(o);
    }
    for (RenameParameter r : renameParameters)
    {
      String old = params.remove(r.getOldName().toLowerCase());
      String v = r.getNewValue() != null ? r.getNewValue() : old;
      if (v != null && r.getNewName() != null)
      {
        params.put(r.getNewName().toLowerCase(), v);
      }
    }
    for (UpdateParameter u : updateParameters.values())
    {
      params.put(u.getName().toLowerCase(), u.apply(params.get(u.getName().toLowerCase())));
    }
    for (UpdateParameter u : updateParametersOnPFILE.values())
    {
      params.put(u.getName().toLowerCase(), u.apply(params.get(u.getName().toLowerCase())));
    }
    if (localListener != null && !localListener.isEmpty())
    {
      params.put("local_listener", localListener.startsWith("'") ? localListener : "'" + localListener + "'");
    }
    params.remove("spfile");
    params.remove("ifile");
    return params;
  }

  /**
   * Writes the migrated parameter file (default {@code <new home>/dbs/init<SID>.ora}).
   * @throws IOException when it cannot be written
   */
  public void createInitOra() throws IOException
  {
    if (initFileName == null)
    {
      initFileName = getNewOracleHome() + File.separator + "dbs" + File.separator + "init" + sid + ".ora";
    }
    File tmp = new File(initFileName + ".tmp");
    java.nio.file.Files.deleteIfExists(tmp.toPath());
    InitParameterFile f = new InitParameterFile(tmp.getPath());
    for (Map.Entry<String, String> e : migratedParameters().entrySet())
    {
      if (e.getValue() != null)
      {
        f.setParameter(e.getKey(), e.getValue());
      }
    }
    f.write();
    java.nio.file.Files.move(tmp.toPath(), new File(initFileName).toPath(),
                             java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    LOG.info("Wrote the migrated parameter file " + initFileName);
  }

  /** @param name the init file the instance starts with */
  public void setInitFileName(String name)
  {
    this.initFileName = name;
  }

  /** @return the init file the instance starts with, or null */
  public String getInitFileName()
  {
    return initFileName;
  }

  /** @return the local_listener value, or null */
  public String getLocalListener()
  {
    return localListener;
  }

  /** @param value the local_listener value */
  public void setLocalListener(String value)
  {
    this.localListener = value;
  }

  /**
   * Puts the local_listener parameter into the migrated parameter file.
   * @param ctx the backend context
   */
  public void addLocalListenerParameter(StepContext ctx)
  {
    if (localListener != null)
    {
      setUpdateParameter(new UpdateParameter("local_listener", "'" + localListener.replace("'", "") + "'",
                                             UpdateParameter.STRING, 1));
    }
  }

  /** @param value the cluster_database value for the migrated parameter file */
  public void setParallelServer(String value)
  {
    this.parallelServer = value;
    if (ops && value != null)
    {
      setUpdateParameter(new UpdateParameter("cluster_database", value, UpdateParameter.STRING, 1));
    }
  }

  /** @return the cluster_database value */
  public String getParallelServer()
  {
    return parallelServer;
  }

  // ---------------------------------------------------------------- accounts

  /**
   * Opens the accounts the upgrade needs (the locked Oracle maintained accounts listed in the state key
   * upgradeAccounts, default SYSTEM, XDB, DBSNMP); their status is kept for {@link #revertUserAccountStatus()}.
   * DBSNMP is left to the run when it has a DBSNMP password (Enterprise Manager registration opens the account).
   */
  public void unlockUsers()
  {
    StandInDatabase st = state();
    if (st == null)
    {
      return;
    }
    List<String> accounts = st.list("upgradeAccounts");
    if (accounts.isEmpty())
    {
      accounts = java.util.Arrays.asList("SYSTEM", "XDB", "DBSNMP");
    }
    for (String u : accounts)
    {
      if (u.equalsIgnoreCase(CommonAttributes.DBSNMP_USER_NAME)
          && commonAttributes.getPassword(CommonAttributes.DBSNMP_USER_NAME) != null)
      {
        // the run sets DBSNMP up itself for Enterprise Manager (new password, unlocked): its status is not reverted
        continue;
      }
      String status = st.get("user." + u + ".status");
      if (status != null && status.toUpperCase().contains("LOCKED"))
      {
        savedAccountStatus.put(u, status);
        st.set("user." + u + ".status", "OPEN");
      }
    }
  }

  /** Gives the accounts opened by {@link #unlockUsers()} their old status back. */
  public void revertUserAccountStatus()
  {
    StandInDatabase st = state();
    if (st == null)
    {
      return;
    }
    for (Map.Entry<String, String> e : savedAccountStatus.entrySet())
    {
      st.set("user." + e.getKey() + ".status", e.getValue());
    }
    savedAccountStatus.clear();
  }

  /** @return the SQL that gives the opened accounts their old status back */
  public String[] revertUserAccountStatusSqls()
  {
    List<String> l = new ArrayList<String>();
    for (Map.Entry<String, String> e : savedAccountStatus.entrySet())
    {
      l.add("alter user " + e.getKey() + " account lock;");
      if (e.getValue().toUpperCase().contains("EXPIRED"))
      {
        l.add("alter user " + e.getKey() + " password expire;");
      }
    }
    return l.toArray(new String[0]);
  }

  // ---------------------------------------------------------------- sizes

  /** @return the database size in MB (state key sizeMB) */
  public long getDatabaseSize()
  {
    StandInDatabase st = state();
    try
    {
      return st == null ? 0 : Long.parseLong(st.get("sizeMB", "0").trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  /** @param kb free space at the backup location */
  public void setFreeSpaceAvailable(long kb)
  {
    this.freeSpaceAvailable = kb;
  }

  /** @return free space at the backup location */
  public long getFreeSpaceAvailable()
  {
    return freeSpaceAvailable;
  }

  /** @param kb space the backup needs */
  public void setBackupSpaceNeeded(long kb)
  {
    this.backupSpaceNeeded = kb;
  }

  /** @return space the backup needs */
  public long getBackupSpaceNeeded()
  {
    return backupSpaceNeeded;
  }

  // ---------------------------------------------------------------- plain properties

  /** @param version the version of the source database */
  public void setDBVersion(String version)
  {
    this.dbVersion = version;
  }

  /** @return the version of the source database */
  public String getDBVersion()
  {
    return dbVersion;
  }

  /** @param version the version the clusterware had registered */
  public void setOldVersion(Version version)
  {
    this.oldVersion = version;
  }

  /** @return the version the clusterware had registered */
  public Version getOldVersion()
  {
    return oldVersion;
  }

  /** @param value whether the database is a TB (11.2+) cluster database */
  public void setTBDB(boolean value)
  {
    this.tbdb = value;
  }

  /** @return whether the database is a TB (11.2+) cluster database */
  public boolean isTBDB()
  {
    return tbdb;
  }

  /** @param value whether Oracle Restart manages the database */
  public void setSIHADB(boolean value)
  {
    this.siHADB = value;
  }

  /** @return whether Oracle Restart manages the database */
  public boolean isSIHADB()
  {
    return siHADB;
  }

  /** @param value whether it is a container database */
  public void setCDB(boolean value)
  {
    this.cdb = value;
  }

  /** @return whether it is a container database */
  public boolean isCDB()
  {
    return cdb;
  }

  /** @return whether it is a cluster database */
  public boolean isOPS()
  {
    return ops || (commonAttributes != null && commonAttributes.isOPS());
  }

  /** @param value whether it is a cluster database */
  public void setOPS(boolean value)
  {
    this.ops = value;
  }

  /** @param value whether the files are on ASM */
  public void setDBUsesASM(boolean value)
  {
    this.dbUsesASM = value;
  }

  /** @return whether the files are on ASM */
  public boolean getDBUsesASM()
  {
    return dbUsesASM;
  }

  /** @param value whether utlrp ran */
  public void setStateUltrp(boolean value)
  {
    this.stateUltrp = value;
  }

  /** @return whether utlrp ran */
  public boolean getStateUltrp()
  {
    return stateUltrp;
  }

  /** @param value whether the selected PDBs are kept */
  public void setSaveSelectedPDBs(boolean value)
  {
    this.saveSelectedPDBs = value;
  }

  /** @return whether the selected PDBs are kept */
  public boolean getSaveSelectedPDBs()
  {
    return saveSelectedPDBs;
  }

  /** @param value whether the source has PDBs to upgrade */
  public void setSourceDBHavingPDBs(boolean value)
  {
    this.sourceDBHavingPDBs = value;
  }

  /** @return whether the source has PDBs to upgrade */
  public boolean isSourceDBHavingPDBs()
  {
    return sourceDBHavingPDBs;
  }

  /** @param pdbs the selected PDBs */
  public void setPDBArray(ArrayList<PDBInfoBean> pdbs)
  {
    this.pdbArray = pdbs == null ? new ArrayList<PDBInfoBean>() : pdbs;
  }

  /** @return the selected PDBs */
  public ArrayList<PDBInfoBean> getPDBArray()
  {
    return pdbArray;
  }

  /** @param file the spfile */
  public void setSpfile(String file)
  {
    this.spfile = file;
  }

  /** @return the spfile */
  public String getSpfile()
  {
    return spfile;
  }

  /** @param file the spfile of the source */
  public void setOldSpfile(String file)
  {
    this.oldSpfile = file;
  }

  /** @return the spfile of the source */
  public String getOldSpfile()
  {
    return oldSpfile;
  }

  /** @param name the spfile on ASM */
  public void setDGSpfileName(String name)
  {
    this.dgSpfileName = name;
  }

  /** @return the spfile on ASM */
  public String getDGSpfileName()
  {
    return dgSpfileName;
  }

  /** @param name the disk group of the spfile */
  public void setDGNameOfSpfile(String name)
  {
    this.dgNameOfSpfile = name;
  }

  /** @return the disk group of the spfile */
  public String getDGNameOfSpfile()
  {
    return dgNameOfSpfile;
  }

  /** @param dir the RMAN backup location */
  public void setBackupLocation(String dir)
  {
    this.backupLocation = dir;
  }

  /** @return the RMAN backup location */
  public String getBackupLocation()
  {
    return backupLocation;
  }

  /** @param file the generated restore script */
  public void setRestoreFile(String file)
  {
    this.restoreFile = file;
  }

  /** @return the generated restore script */
  public String getRestoreFile()
  {
    return restoreFile;
  }

  /** @param ok whether the backup succeeded */
  public void setBackupStatus(boolean ok)
  {
    this.backupStatus = ok;
  }

  /** @return whether the backup succeeded */
  public boolean getBackupStatus()
  {
    return backupStatus;
  }

  /** @param value whether a guaranteed restore point is created */
  public void setCreateGRP(boolean value)
  {
    this.createGRP = value;
  }

  /** @return whether a guaranteed restore point is created */
  public boolean getCreateGRP()
  {
    return createGRP;
  }

  /** @param name the restore point created for the upgrade */
  public void setCreatedGRPName(String name)
  {
    this.createdGRPName = name;
  }

  /** @return the restore point created for the upgrade */
  public String getCreatedGRPName()
  {
    return createdGRPName;
  }

  /** @param name the existing restore point to use */
  public void setExistingGRPName(String name)
  {
    this.existingGRPName = name;
  }

  /** @return the existing restore point to use */
  public String getExistingGRPName()
  {
    return existingGRPName;
  }

  /** @param name the control file backup name */
  public void setBackupControlfileName(String name)
  {
    this.backupControlfileName = name;
  }

  /** @return the control file backup name */
  public String getBackupControlfileName()
  {
    return backupControlfileName;
  }

  /** @param dest the fast recovery area */
  public void setRecoveryArea(String dest)
  {
    this.recoveryArea = dest;
  }

  /** @return the fast recovery area */
  public String getRecoveryArea()
  {
    return recoveryArea;
  }

  /** @param size the fast recovery area size */
  public void setRecoveryAreaSize(BigInteger size)
  {
    this.recoveryAreaSize = size;
  }

  /** @return the fast recovery area size */
  public BigInteger getRecoveryAreaSize()
  {
    return recoveryAreaSize;
  }

  /** @param compatible the compatible parameter */
  public void setDBCompatible(String compatible)
  {
    this.dbCompatible = compatible;
  }

  /** @return the compatible parameter */
  public String getDBCompatible()
  {
    return dbCompatible;
  }

  /** @return the unique name */
  public String getDBUniqueName()
  {
    return commonAttributes == null ? sid : commonAttributes.getDBUniqueName();
  }

  /** @param files the control files */
  public void setControlFileList(Vector files)
  {
    this.controlFileList = files == null ? new Vector() : files;
  }

  /** @return the control files */
  public Vector getControlFileList()
  {
    return controlFileList;
  }

  /** @param files the data files */
  public void setDataFileList(Vector files)
  {
    this.dataFileList = files == null ? new Vector() : files;
  }

  /** @return the data files */
  public Vector getDataFileList()
  {
    return dataFileList;
  }

  /** @param files the temp files */
  public void setCloneTempfileAttr(ArrayList<CloneTempfileAttributes> files)
  {
    this.cloneTempfileAttr = files == null ? new ArrayList<CloneTempfileAttributes>() : files;
  }

  /** @return the temp files */
  public ArrayList<CloneTempfileAttributes> getCloneTempfileAttr()
  {
    return cloneTempfileAttr;
  }
}
