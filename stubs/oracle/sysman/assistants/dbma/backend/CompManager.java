/* Stand-in for Oracle's assistant class CompManager: the backend's central object and the StepContext of every
 * step: run modes, the database, attributes, SQL session, message handler, network and EM options, custom
 * scripts, backup settings and the configuration context of the checks. DBUA's BackendDriver extends it. */
package oracle.sysman.assistants.dbma.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import oracle.net.ca.cx.backend.Listener;
import oracle.sysman.assistants.common.cfgdata.ConfigContext;
import oracle.sysman.assistants.dbma.backend.preupgrade.PreUpgradeLoader;
import oracle.sysman.assistants.util.ClusterUtils;
import oracle.sysman.assistants.util.MessageHandler;
import oracle.sysman.assistants.util.NetworkUtils;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.attributes.InitParamAttributes;
import oracle.sysman.assistants.util.em.ManagementOptionBean;
import oracle.sysman.assistants.util.rmanUtil.RMANConnectionInfo;
import oracle.sysman.assistants.util.sqlEngine.PerlEngine;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepSQLInterface;
import standin.StandInEnv;

/**
 * The backend's central object.
 */
public class CompManager implements StepContext
{
  /** The platform's file separator. */
  public static final String FILE_SEPARATOR = File.separator;

  /** Mode bit: upgrade. */
  public static final int MODE_UPGRADE = 1;
  /** Mode bit: dummy run (steps return at once). */
  public static final int MODE_DUMMY = 4;
  /** Mode bit: move the database only. */
  public static final int MODE_MOVE = 16;

  private static final Logger LOG = Logger.getLogger(CompManager.class.getName());

  private static CompManager instance;

  private final String oracleHome;
  private int modes;
  private Database database;
  private MessageHandler messageHandler = new MessageHandler();
  private final CommonAttributes commonAttributes = new CommonAttributes();
  private final InitParamAttributes initParamAttributes = new InitParamAttributes();
  private final ClusterUtils clusterUtils = ClusterUtils.getInstance();
  private final StepErrorHandler errorHandler = new StepErrorHandler();
  private StepSQLInterface sqlInterface;
  private NetworkUtils networkUtil;
  private String loggingFolder;
  private ConfigContext configContext;
  private PreUpgradeLoader preUpgradeLoader;
  private MigSettings migSettings;
  private Hashtable<String, String> migParams;
  private final CmdLineArgs cmdLineArgs = new CmdLineArgs();
  private final CloneAttributes cloneAttributes = new CloneAttributes();
  private final CloneDatabaseAttributes cloneDatabaseAttributes = new CloneDatabaseAttributes();
  private final ASMInstance asmInstance = new ASMInstance();
  private RMANConnectionInfo rmanConnectionInfo;
  private boolean haRunning;
  private boolean dbCentric;
  private int storageType;
  private boolean dsRegistration;
  private boolean dsRegistered;
  private String dsType;
  private String databaseCN;
  private String walletPassword;
  private String dirServiceUserName;
  private String dirServicePassword;
  private String currentOracleVersion;
  private String newAuditLocation;
  private String diagDest;
  private String parallelism;
  private String[] preUpgCustomScripts;
  private String[] customScripts;
  private String serviceUserName;
  private String serviceUserPassword;
  private boolean existingBackup;
  private boolean haRegistrationRequired;
  private String existingBackupRestoreScript;
  private String[] lsnrParamsToCreate;
  private ArrayList<Listener> listenersToRegister = new ArrayList<Listener>();
  private ArrayList<Listener> listenersToMigrate = new ArrayList<Listener>();
  private String[] listenersToUpdate = new String[0];
  private ManagementOptionBean managementOptionBean;
  private boolean upgradeRerun;
  private String resultSummary;

  /**
   * @param oracleHome the home the assistant runs from (the target home)
   */
  public CompManager(String oracleHome)
  {
    this.oracleHome = oracleHome;
    commonAttributes.setOracleHome(oracleHome);
  }

  /** @param manager the backend's central object */
  public static void setInstance(CompManager manager)
  {
    instance = manager;
  }

  /** @return the backend's central object, or null */
  public static CompManager getInstance()
  {
    return instance;
  }

  /** @return the current time as yyyyMMddHHmmss (names of restore points and backups) */
  public static String getCurrentTimestamp()
  {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }

  // ---------------------------------------------------------------- modes

  /** @param newModes the mode bits (MODE_UPGRADE, MODE_DUMMY, MODE_MOVE) */
  public void setModes(int newModes)
  {
    this.modes = newModes;
  }

  /**
   * @param mode a mode bit
   * @return whether it is set
   */
  public boolean isModeSet(int mode)
  {
    return (modes & mode) == mode;
  }

  /** @return whether no user is there to answer questions (the assistant runs without windows) */
  public boolean isSilentMode()
  {
    try
    {
      return oracle.install.commons.util.Application.getInstance().getUIType()
               == oracle.install.commons.util.UIType.NONE;
    }
    catch (RuntimeException e)
    {
      return true;
    }
  }

  /** @return whether the upgrade runs again after a failure */
  public boolean isUpgradeRerun()
  {
    return upgradeRerun;
  }

  /** @param rerun whether the upgrade runs again after a failure */
  public void setUpgradeRerun(boolean rerun)
  {
    this.upgradeRerun = rerun;
  }

  // ---------------------------------------------------------------- StepContext

  @Override
  public StepErrorHandler getStepErrorHandler()
  {
    return errorHandler;
  }

  @Override
  public synchronized StepSQLInterface getStepSQLInterface()
  {
    if (sqlInterface == null)
    {
      String home = database != null ? database.getCurrentOracleHome() : oracleHome;
      String sid = commonAttributes.getSID() != null ? commonAttributes.getSID()
                                                     : database == null ? null : database.getSID();
      sqlInterface = new StepSQLInterface(home, sid, errorHandler, CommonAttributes.SYSDBA_USER_NAME,
                                          commonAttributes.getPassword(CommonAttributes.SYSDBA_USER_NAME));
    }
    return sqlInterface;
  }

  @Override
  public synchronized void resetStepSQLInterface()
  {
    if (sqlInterface != null)
    {
      sqlInterface.done();
    }
    sqlInterface = null;
  }

  @Override
  public PerlEngine createPerlEngine()
  {
    return new PerlEngine(getNewOracleHome(), commonAttributes.getSID());
  }

  @Override
  public CommonAttributes getCommonAttributes()
  {
    return commonAttributes;
  }

  @Override
  public InitParamAttributes getInitParamAttributes()
  {
    return initParamAttributes;
  }

  @Override
  public MessageHandler getMessageHandler()
  {
    return messageHandler;
  }

  /** @param handler the message handler */
  public void setMessageHandler(MessageHandler handler)
  {
    this.messageHandler = handler == null ? new MessageHandler() : handler;
  }

  @Override
  public ClusterUtils getClusterUtils()
  {
    return clusterUtils;
  }

  @Override
  public String[] getListenersToUpdate()
  {
    return listenersToUpdate.clone();
  }

  @Override
  public void setListenersToUpdate()
  {
    Set<String> names = new LinkedHashSet<String>();
    for (Listener l : listenersToRegister)
    {
      names.add(l.getName());
    }
    for (Listener l : listenersToMigrate)
    {
      names.add(l.getName());
    }
    if (lsnrParamsToCreate != null && lsnrParamsToCreate.length > 0 && lsnrParamsToCreate[0] != null)
    {
      names.add(lsnrParamsToCreate[0]);
    }
    listenersToUpdate = names.toArray(new String[0]);
  }

  @Override
  public void updateNodeList()
  {
    List<String> nodes = new ArrayList<String>();
    for (String e : StandInEnv.envProperties().getProperty("db." + commonAttributes.getDBUniqueName() + ".instances", "")
                      .split(","))
    {
      if (e.contains("@") && !nodes.contains(e.split("@")[1].trim()))
      {
        nodes.add(e.split("@")[1].trim());
      }
    }
    if (!nodes.isEmpty())
    {
      commonAttributes.getOPSAttributes().setNodeNames(nodes.toArray(new String[0]));
    }
  }

  @Override
  public void updateInstanceList()
  {
    String[] instances =
      new oracle.sysman.assistants.util.ClusterDatabaseUtils(commonAttributes.getDBUniqueName()).getInstances();
    if (instances.length > 0)
    {
      commonAttributes.getOPSAttributes().setInstanceNames(instances);
      commonAttributes.getOPSAttributes().setRemoteInstanceNames();
    }
  }

  // ---------------------------------------------------------------- homes, database, folders

  /** @return the home the assistant runs from (the target home) */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @return the target home */
  public String getNewOracleHome()
  {
    return oracleHome;
  }

  /** @return the database */
  public Database getDatabase()
  {
    return database;
  }

  /** @param db the database */
  public void setDatabase(Database db)
  {
    this.database = db;
    if (db != null)
    {
      db.setNewOracleHome(oracleHome);
    }
  }

  /** @param dir the folder of the step logs */
  public void setLoggingFolder(String dir)
  {
    this.loggingFolder = dir;
  }

  /** @return the folder of the step logs */
  public String getLoggingFolder()
  {
    return loggingFolder;
  }

  /**
   * Keeps a copy of a file ({@code <file>.bak}, or a unique name when that exists).
   * @param nodeName the node holding the file (the stand-in's nodes share the file system)
   * @param filePath the file
   */
  public void backupFile(String nodeName, String filePath)
  {
    File f = new File(filePath);
    if (!f.isFile())
    {
      return;
    }
    File bak = new File(filePath + ".bak");
    for (int i = 1; bak.exists(); i++)
    {
      bak = new File(filePath + ".bak" + i);
    }
    try
    {
      Files.copy(f.toPath(), bak.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
    }
    catch (IOException e)
    {
      LOG.warning("Cannot back up " + filePath + " on " + nodeName + ": " + e.getMessage());
    }
  }

  /**
   * Stops the 11g Database Control of the database (registry key emdbcontrol.&lt;SID&gt;.running).
   * @return true when it is stopped (or there is none)
   */
  public boolean stopDBControl()
  {
    Properties env = StandInEnv.envProperties();
    String key = "emdbcontrol." + commonAttributes.getSID() + ".running";
    if (Boolean.parseBoolean(env.getProperty(key, "false")))
    {
      env.setProperty(key, "false");
      StandInEnv.saveEnvProperties(env);
      LOG.info("Stopped Database Control of " + commonAttributes.getSID());
    }
    return true;
  }

  // ---------------------------------------------------------------- checks and migration

  /** Creates a fresh configuration context for the checks. */
  public void initConfigContext()
  {
    if (configContext == null)
    {
      configContext = new ConfigContext();
    }
    configContext.setTargetHome(oracleHome);
    configContext.setLogDir(loggingFolder);
  }

  /** @return the configuration context of the checks (created on first use) */
  public ConfigContext getConfigContext()
  {
    if (configContext == null)
    {
      configContext = new ConfigContext();
    }
    return configContext;
  }

  /** @return the loader of the pre-upgrade tool's results, or null */
  public PreUpgradeLoader getPreUpgradeLoader()
  {
    return preUpgradeLoader;
  }

  /** @param loader the loader of the pre-upgrade tool's results */
  public void setPreUpgradeLoader(PreUpgradeLoader loader)
  {
    this.preUpgradeLoader = loader;
  }

  /** @return the extra migration settings, or null */
  public MigSettings getMigSettings()
  {
    return migSettings;
  }

  /** @param settings the extra migration settings */
  public void setMigSettings(MigSettings settings)
  {
    this.migSettings = settings;
  }

  /** @return the parameters kept from the source for the migration, or null */
  public Hashtable<String, String> getMigParams()
  {
    return migParams;
  }

  /** @param params the parameters kept from the source for the migration */
  public void setMigParams(Hashtable<String, String> params)
  {
    this.migParams = params;
  }

  /** @return the command line options the backend reads */
  public CmdLineArgs getCmdLineArgs()
  {
    return cmdLineArgs;
  }

  /** @return the clone options (no rename in an upgrade) */
  public CloneAttributes getCloneAttributes()
  {
    return cloneAttributes;
  }

  /** @return the cloned database's attributes */
  public CloneDatabaseAttributes getCloneDatabaseAttributes()
  {
    cloneDatabaseAttributes.m_sourceInstanceName = commonAttributes.getSID();
    return cloneDatabaseAttributes;
  }

  /** @return the ASM instance */
  public ASMInstance getASMInstance()
  {
    return asmInstance;
  }

  /** @return the RMAN connection to the database (created on first use) */
  public RMANConnectionInfo getRMANConnectionInfo()
  {
    if (rmanConnectionInfo == null)
    {
      rmanConnectionInfo = new RMANConnectionInfo(database != null ? database.getCurrentOracleHome() : oracleHome,
                                                  commonAttributes.getSID());
    }
    return rmanConnectionInfo;
  }

  // ---------------------------------------------------------------- plain options

  /** @param running whether the clusterware runs */
  public void setIsHARunning(boolean running)
  {
    this.haRunning = running;
  }

  /** @return whether the clusterware runs */
  public boolean isHARunning()
  {
    return haRunning;
  }

  /** @param utils the network utilities of the target home */
  public void setNetworkUtil(NetworkUtils utils)
  {
    this.networkUtil = utils;
  }

  /** @return the network utilities of the target home, or null */
  public NetworkUtils getNetworkUtil()
  {
    return networkUtil;
  }

  /** @param centric whether the cluster database is administrator managed */
  public void setIsDBCentric(boolean centric)
  {
    this.dbCentric = centric;
  }

  /** @return whether the cluster database is administrator managed */
  public boolean isDBCentric()
  {
    return dbCentric;
  }

  /** @param type 1 ASM, 0 file system */
  public void setStorageType(int type)
  {
    this.storageType = type;
  }

  /** @return 1 ASM, 0 file system */
  public int getStorageType()
  {
    return storageType;
  }

  /** @param value whether the directory service registration changes */
  public void setDSRegistration(boolean value)
  {
    this.dsRegistration = value;
  }

  /** @return whether the directory service registration changes */
  public boolean isDSRegistration()
  {
    return dsRegistration;
  }

  /** @param value whether the database is registered with the directory service */
  public void setDSRegistered(boolean value)
  {
    this.dsRegistered = value;
  }

  /** @return whether the database is registered with the directory service */
  public boolean isDSRegistered()
  {
    return dsRegistered;
  }

  /** @param type the directory service type (OID, AD) */
  public void setDSType(String type)
  {
    this.dsType = type;
  }

  /** @return the directory service type */
  public String getDSType()
  {
    return dsType;
  }

  /** @param cn the database's common name in the directory */
  public void setDatabaseCN(String cn)
  {
    this.databaseCN = cn;
  }

  /** @return the database's common name in the directory */
  public String getDatabaseCN()
  {
    return databaseCN;
  }

  /** @param pwd the wallet password */
  public void setWalletPassword(String pwd)
  {
    this.walletPassword = pwd;
  }

  /** @return the wallet password */
  public String getWalletPassword()
  {
    return walletPassword;
  }

  /** @param user the directory user DN */
  public void setDirServiceUserName(String user)
  {
    this.dirServiceUserName = user;
  }

  /** @return the directory user DN */
  public String getDirServiceUserName()
  {
    return dirServiceUserName;
  }

  /** @param pwd the directory user's password */
  public void setDirServicePassword(String pwd)
  {
    this.dirServicePassword = pwd;
  }

  /** @return the directory user's password */
  public String getDirServicePassword()
  {
    return dirServicePassword;
  }

  /** @param version the release of the target home */
  public void setCurrentOracleVersion(String version)
  {
    this.currentOracleVersion = version;
  }

  /** @return the release of the target home */
  public String getCurrentOracleVersion()
  {
    return currentOracleVersion;
  }

  /** @param dir the new audit file location */
  public void setNewAuditLocation(String dir)
  {
    this.newAuditLocation = dir;
  }

  /** @return the new audit file location */
  public String getNewAuditLocation()
  {
    return newAuditLocation;
  }

  /** @param dir the diagnostic destination */
  public void setDiagDest(String dir)
  {
    this.diagDest = dir;
  }

  /** @return the diagnostic destination */
  public String getDiagDest()
  {
    return diagDest;
  }

  /** @param level the upgrade parallelism */
  public void setParallelism(String level)
  {
    this.parallelism = level;
  }

  /** @return the upgrade parallelism */
  public String getParallelism()
  {
    return parallelism;
  }

  /** @param scripts the scripts run before the upgrade */
  public void setPreUpgCustomScripts(String[] scripts)
  {
    this.preUpgCustomScripts = scripts;
  }

  /** @return the scripts run before the upgrade */
  public String[] getPreUpgCustomScripts()
  {
    return preUpgCustomScripts;
  }

  /** @param scripts the scripts run after the upgrade */
  public void setCustomScripts(String[] scripts)
  {
    this.customScripts = scripts;
  }

  /** @return the scripts run after the upgrade */
  public String[] getPostUpgradeScripts()
  {
    return customScripts;
  }

  /** @param user the Windows service user */
  public void setServiceUserName(String user)
  {
    this.serviceUserName = user;
  }

  /** @return the Windows service user */
  public String getServiceUserName()
  {
    return serviceUserName;
  }

  /** @param pwd the Windows service user's password */
  public void setServiceUserPassword(String pwd)
  {
    this.serviceUserPassword = pwd;
  }

  /** @return the Windows service user's password */
  public String getServiceUserPassword()
  {
    return serviceUserPassword;
  }

  /** @param existing whether an existing RMAN backup is used */
  public void setExistingBackup(boolean existing)
  {
    this.existingBackup = existing;
  }

  /** @return whether an existing RMAN backup is used */
  public boolean isExistingBackup()
  {
    return existingBackup;
  }

  /** @param required whether the database must be registered with the clusterware */
  public void setHARegistrationRequired(boolean required)
  {
    this.haRegistrationRequired = required;
  }

  /** @return whether the database must be registered with the clusterware */
  public boolean isHARegistrationRequired()
  {
    return haRegistrationRequired;
  }

  /** @param script the restore script of the existing backup */
  public void setExistingBackupRestoreScript(String script)
  {
    this.existingBackupRestoreScript = script;
  }

  /** @return the restore script of the existing backup */
  public String getExistingBackupRestoreScript()
  {
    return existingBackupRestoreScript;
  }

  /** @param params {name, port} of the listener to create */
  public void setLsnrParamsToCreate(String[] params)
  {
    this.lsnrParamsToCreate = params;
  }

  /** @return {name, port} of the listener to create, or null */
  public String[] getLsnrParamsToCreate()
  {
    return lsnrParamsToCreate;
  }

  /** @param listeners the listeners the database registers with */
  public void setListenersToRegister(ArrayList<Listener> listeners)
  {
    this.listenersToRegister = listeners == null ? new ArrayList<Listener>() : listeners;
  }

  /** @return the listeners the database registers with */
  public ArrayList<Listener> getListenersToRegister()
  {
    return listenersToRegister;
  }

  /** @param listeners the listeners to move to the target home */
  public void setListenersToMigrate(ArrayList<Listener> listeners)
  {
    this.listenersToMigrate = listeners == null ? new ArrayList<Listener>() : listeners;
  }

  /** @return the listeners to move to the target home */
  public ArrayList<Listener> getListenersToMigrate()
  {
    return listenersToMigrate;
  }

  /** @param bean the Cloud Control options */
  public void setManagementOptionBean(ManagementOptionBean bean)
  {
    this.managementOptionBean = bean;
  }

  /** @return the Cloud Control options */
  public ManagementOptionBean getManagementOptionBean()
  {
    return managementOptionBean;
  }

  /** @param html the result report of the run */
  public void setResultSummary(String html)
  {
    this.resultSummary = html;
  }

  /** @return the result report of the run, or null */
  public String getResultSummary()
  {
    return resultSummary;
  }

  // ---------------------------------------------------------------- nested option types

  /**
   * Extra settings applied before the upgrade and undone after it.
   */
  public static class MigSettings
  {
    private final List<String> preSql = new ArrayList<String>();
    private final List<String> postSql = new ArrayList<String>();

    /**
     * @param before SQL run before the upgrade
     * @param after SQL that undoes it
     */
    public void add(String before, String after)
    {
      preSql.add(before);
      postSql.add(after);
    }

    /**
     * Runs the "before" SQL.
     * @param ctx the backend context
     * @throws SQLFatalErrorException when the SQL fails
     * @throws InterruptedException when interrupted
     */
    public void execute(StepContext ctx) throws SQLFatalErrorException, InterruptedException
    {
      for (String s : preSql)
      {
        ctx.getStepSQLInterface().executeSql(s);
      }
    }

    /**
     * Runs the "after" SQL.
     * @param ctx the backend context
     * @throws SQLFatalErrorException when the SQL fails
     * @throws InterruptedException when interrupted
     */
    public void postExecute(StepContext ctx) throws SQLFatalErrorException, InterruptedException
    {
      for (String s : postSql)
      {
        ctx.getStepSQLInterface().executeSql(s);
      }
    }

    /** @return the "after" SQL, for the user to run by hand */
    public String postExecute()
    {
      return String.join("\n", postSql) + (postSql.isEmpty() ? "" : "\n");
    }
  }

  /**
   * The command line options the backend reads.
   */
  public static class CmdLineArgs
  {
    /** @return whether -skipHARegistration was given (system property skipHARegistration=true also counts) */
    public boolean skipHARegistration()
    {
      if (Boolean.getBoolean("skipHARegistration"))
      {
        return true;
      }
      try
      {
        return oracle.install.commons.base.util.cli.CommandLineArgumentHandler.getInstance()
                 .isArgumentPassed("skipHARegistration");
      }
      catch (RuntimeException e)
      {
        return false;
      }
    }
  }

  /**
   * Clone options: an upgrade keeps the database's name.
   */
  public static class CloneAttributes
  {
    /** @return whether the database is renamed */
    public boolean getRenameDatabase()
    {
      return false;
    }

    /** @return the new SID, or null */
    public String getNewSid()
    {
      return null;
    }
  }

  /**
   * Attributes of a cloned database.
   */
  public static class CloneDatabaseAttributes
  {
    /** The instance of the source database. */
    public String m_sourceInstanceName;
  }

  /**
   * The ASM instance. ASM files of the stand-in are registry entries asm.file.&lt;path&gt;.
   */
  public static class ASMInstance
  {
    /**
     * Drops a file from a disk group.
     * @param diskGroup the disk group
     * @param file the file (+DG/...)
     * @throws Exception ORA-15173 when the file does not exist
     */
    public void dropFileOnDiskGroup(String diskGroup, String file) throws Exception
    {
      Properties env = StandInEnv.envProperties();
      if (env.remove("asm.file." + file) == null)
      {
        throw new Exception("ORA-15173: entry '" + file + "' does not exist in directory '+" + diskGroup + "'");
      }
      StandInEnv.saveEnvProperties(env);
    }
  }
}
