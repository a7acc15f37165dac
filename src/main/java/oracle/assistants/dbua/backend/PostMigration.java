/*
 * Finishes a database upgrade or move after the main upgrade has run. It registers the database
 * with the HA or cluster stack, updates listener and network settings, rebuilds the server
 * parameter file, restarts cluster databases and their services, and returns tablespaces to
 * read/write. executeStepImpl runs these phases in a fixed order and wraps most of them so that a
 * failure goes to handleNonIgnorableError as a message while the step goes on. setGlobalVars must
 * run first, because it fills the shared fields (compManager, database, comnAtr, isRAC, isSIHADB)
 * that most helpers read. cancel offers a restore through doProcessing, and m_bOnCancel, shared
 * with handleNonIgnorableError, changes how errors are worded while a cancel is in progress.
 */
package oracle.assistants.dbua.backend;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.DBDeploymentType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.common.lib.NetworkInfo;
import oracle.assistants.common.lib.crs.CRSInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.HAManagedSIDBInfo;
import oracle.assistants.common.util.DBStorageLocationHelper;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.assistants.dbua.util.helper.DBUADBServicesHelper;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.install.InstallException;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyUpgradedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.wallet.CLSWAccessDeniedException;
import oracle.cluster.wallet.CLSWException;
import oracle.cluster.wallet.CLSWNotExistException;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.install.commons.util.Application;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.dbma.backend.LogFileMgr;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.ClusterDatabaseUtils;
import oracle.sysman.assistants.util.ClusterUtils;
import oracle.sysman.assistants.util.CommonUtils;
import oracle.sysman.assistants.util.InstanceEntryManager;
import oracle.sysman.assistants.util.InstanceEntryManagerOPS;
import oracle.sysman.assistants.util.InstanceEntryManipulator;
import oracle.sysman.assistants.util.InstanceEntryManipulatorOPS;
import oracle.sysman.assistants.util.NetworkUtils;
import oracle.sysman.assistants.util.NetworkUtilsOPS;
import oracle.sysman.assistants.util.OsUtils;
import oracle.sysman.assistants.util.OsUtilsBase;
import oracle.sysman.assistants.util.OsUtilsBaseOPS;
import oracle.sysman.assistants.util.OsUtilsOPS;
import oracle.sysman.assistants.util.WaitDialogAlertHelper;
import oracle.sysman.assistants.util.WaitDialogProcess;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.attributes.CommonOPSAttributes;
import oracle.sysman.assistants.util.attributes.DBParameter;
import oracle.sysman.assistants.util.attributes.InitParamAttributes;
import oracle.sysman.assistants.util.attributes.VariableFormatException;
import oracle.sysman.assistants.util.attributes.VariableNotFoundException;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;
import oracle.sysman.assistants.util.hasi.HAUtils;
import oracle.sysman.assistants.util.initParam.InitParameterFile;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.BasicStep;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepFactory;
import oracle.sysman.assistants.util.step.StepID;
import oracle.sysman.assistants.util.step.StepSQLInterface;

/**
 * Post-upgrade step. It reports progress and details through its base step. doProcessing, which
 * cancel calls, runs the restore step.
 */
public class PostMigration
    extends SummarizableStep
    implements WaitDialogProcess
{

  private static Logger logger = Logger.getLogger(PostMigration.class.getName());
  /**
   * Progress weight passed to the base step by the constructor.
   */
  public static final int PROGRESS_UNIT = 100;
  /**
   * Default size threshold for startRACDB. When database.getDatabaseSize() is at or above it, a
   * start timeout attribute is set on the cluster resource. The DATABASE_SIZE environment variable
   * replaces this value when it is set.
   */
  public static final int LARGE_DATABASE_HEURISTIC = 102400;
  /**
   * Log name returned for the POST_MIG step and for any step ID that getStepLogFileName does not
   * match. setStepLogFileName replaces it.
   */
  public String m_logFileName = "PostUpgrade.log";
  /**
   * getStepLogFileName returns this name for the CDB_ROOT_POST_MIG step ID.
   */
  public static final String CDB_ROOT_POST_MIG_LOG_FILENAME = "CDBRootPostUpgrade.log";
  public static final String PDB_SEED_POST_MIG_LOG_FILENAME = "PDBSeedPostUpgrade.log";
  public static final String PDBS_POST_MIG_LOG_FILENAME = "PDBSPostUpgrade.log";
  /**
   * Step ID strings. Methods compare them with getID().toString() to choose log names, message
   * keys and which phases run.
   */
  public static final String CDB_ROOT_POST_MIG = "CDB_ROOT_POST_MIG";
  public static final String PDB_SEED_POST_MIG = "PDB_SEED_POST_MIG";
  public static final String PDBS_POST_MIG = "PDBS_POST_MIG";
  public static final String POST_MIG = "POST_MIG";
  public static final String POST_DB_MOVE_STEP = "POST_DB_MOVE_STEP";
  /**
   * File name, inside the CompManager logging folder, that receives the post-upgrade SQL collected
   * by WriteToPostMigSqlLog when cancel cannot open the database.
   */
  public static final String POSTMIG_SQLLOG_FILENAME = "PostUpgradeSqls.log";
  /**
   * Set only by cancel. getPostMigSqlsLog, WriteToPostMigSqlLog and doProcessing read it, so those
   * methods work only once cancel has assigned it.
   */
  private CompManager m_compMgr;
  /**
   * True only while cancel runs; its finally block resets it. handleNonIgnorableError leaves out
   * the POST_STEP_ERROR suffix while it is set.
   */
  private boolean m_bOnCancel;
  /**
   * Log name that getStepLogFileName returns for the POST_DB_MOVE_STEP step ID.
   */
  public static final String MOVE_DB_LOG_FILENAME = "PostDBMove.log";

  /**
   * Picks the log file from the step ID. POST_DB_MOVE_STEP is matched ignoring case and gives
   * PostDBMove.log. CDB_ROOT_POST_MIG gives CDBRootPostUpgrade.log. POST_MIG and every other ID
   * return m_logFileName. For example, an ID of post_db_move_step still maps to PostDBMove.log.
   */
  public String getStepLogFileName()
  {
    if(POST_DB_MOVE_STEP.equalsIgnoreCase(getID().toString()))
      return MOVE_DB_LOG_FILENAME;
    if(POST_MIG.equals(getID().toString()))
      return m_logFileName;
    else if(CDB_ROOT_POST_MIG.equals(getID().toString()))
    {
      return CDB_ROOT_POST_MIG_LOG_FILENAME;
    }
    else
    {
      return m_logFileName;
    }
  }

  /**
   * Looks up the display name under the key "<step ID>_NAME"; the POST_MIG ID, for example, reads
   * POST_MIG_NAME. The move step instead reads POST_DB_MOVE_OP_NAME, the same key getOperationName
   * uses for it.
   */
  @Override
  public String getName()
  {
    if(POST_DB_MOVE_STEP.equalsIgnoreCase(getID().toString()))
    {
      return rBundle.getString("POST_DB_MOVE_OP_NAME");
    }
    return rBundle.getString(getID().toString()+ "_NAME");
  }
  /**
   * Same lookup with the suffix "_OP_NAME". A step ID without a matching key makes getString throw
   * MissingResourceException.
   */
  public String getOperationName()
  {
    if(POST_DB_MOVE_STEP.equalsIgnoreCase(getID().toString()))
    {
      return rBundle.getString("POST_DB_MOVE_OP_NAME");
    }
    return rBundle.getString(getID().toString()+ "_OP_NAME");
  }

  /**
   * Changes the name used for POST_MIG and unmatched step IDs. executeStepImpl reads it when it
   * sets up SQL logging, so it must be called before the step runs.
   */
  public void setStepLogFileName(String logFileName)
  {
    m_logFileName = logFileName;

  }

  /**
   * Bundle for every message and name in this class. It is read from the running Application when
   * the object is built.
   */
  ResourceBundle rBundle = Application.getInstance().getDefaultResource().getResourceBundle();
  /**
   * The driver singleton and its setup bean are read once, during construction. The four settings
   * fields keep those references, so the driver's bean must exist before the step is created.
   */
  UpgradeDriver upgDriver = (UpgradeDriver) UpgradeDriver.getInstance();
  UpgradeSettings upgrdSettings = upgDriver.getSetupBean();
  UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();
  UpgradeDBSettings tgtSettings = upgrdSettings.getTargetSettings();

  /**
   * Shared state filled by setGlobalVars at the start of a run and read by most helpers. Helpers
   * called before setGlobalVars see nulls and false.
   */
  CompManager compManager;
  Database database;
  CommonAttributes comnAtr;
  InitParamAttributes initAttributes;
  String logDir;
  boolean isRAC = false;
  boolean isSIHADB = false;
  StepErrorHandler errHandler;

  /**
   * Registers the step under DBUAStepID.POST_MIG, marks it as not required and clears the cancel
   * flag.
   */
  public PostMigration()
  {
    // The super call loads BackendResID itself instead of using rBundle, because instance field
    // initializers run only after super returns.
    super(DBUAStepID.POST_MIG, ResourceBundle.getBundle(
        BackendResID.class.getName()).getString("POST_MIG_NAME"),
        ResourceBundle.getBundle(BackendResID.class.getName()).getString(
            "POST_MIG_OP_NAME"), PROGRESS_UNIT);
    this.setRequiredStep(false);
    m_bOnCancel = false;
  }

  /**
   * Prepares the shared fields for one run. stepContext must be a CompManager, or the cast fails.
   * A DBInfo is built from the source home, database and SYSDBA credentials only to find out
   * whether the source is an HA-managed single instance.
   */
  public void setGlobalVars(StepContext stepContext)
  {
    DBInfo dbInfo = DBInfoFactory.getDBInfo(srcSettings.getOracleHome(), srcSettings.getSourceDB(), 
                                            srcSettings.getSysDBAUserName(), 
                                            srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
    compManager = (CompManager) stepContext;
    database = compManager.getDatabase();
    comnAtr = stepContext.getCommonAttributes();
    initAttributes = stepContext.getInitParamAttributes();
    logDir = upgrdSettings.getSIDSpecificLogDir();
    // Any target configuration type other than SI counts as a cluster database for every later
    // isRAC branch.
    isRAC = tgtSettings.getDbConfigType() != DBConfigType.SI;
    // isSIHADB depends on the runtime type of the source DBInfo: it is true only for an
    // HAManagedSIDBInfo.
    isSIHADB = dbInfo instanceof HAManagedSIDBInfo;
  }

  /**
   * Runs the post-upgrade phases in this order: HA registration, listener value, network files,
   * directory service, cluster_database reset, spfile or init.ora, account status, GIMR restart,
   * RAC bounce, reconnect, PDB services and tablespace modes. Each phase catches its own
   * exceptions and reports them through handleNonIgnorableError or the log. Only
   * SQLFatalErrorException and IOException that escape a phase become StepExecutionException.
   */
  protected void executeStepImpl(StepContext stepContext)
      throws StepExecutionException, InterruptedException
  {

    try
    {
      logger.info("PostMigration::Beginning PostMigrationStep...");
      BasicStep preStep = null;
      String summMsg = null;

      // Must come first, because every phase below reads the fields it sets.
      setGlobalVars(stepContext);

      // register the step error handler
      errHandler = stepContext.getStepErrorHandler();
      // Errors recorded by earlier steps are cleared so they are not reported again here. This
      // step then becomes the handler's listener, and the platform's ignorable ORA errors are
      // copied into a new Vector for the handler.
      logger.info("PostMigration :: clear all errors before post upgrade");
      errHandler.clearErrors();
      errHandler.setErrorListener(this);
      Vector<String> ignoreErrs = new Vector<String>(BackendUtils
          .getIgnorableOraErrors());
      errHandler.setIgnorableErrors(ignoreErrs);

      StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();

      String sysdbaUserName = srcSettings.getSysDBAUserName();
      String sysdbaUserPassword = srcSettings
          .getPassword(PasswordType.SYS_DBA_USER_PASSWORD);

      // Logging, echo and spool are set before connecting, so the connection and all later SQL
      // output go to this step's log file.
      sqlEngine.setSqlStepLogging(getStepLogFileName());
      sqlEngine.setEchoOn();
      sqlEngine.setSpool(getStepLogFile());
      sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");

      // configure local database service for HA
      try
      {
          // The HA registration runs before the spfile is rebuilt, so configureSIHADatabase
          // registers the spfile location recorded from the source settings. Any failure is
          // reported with its message alone, and the step continues.
          configureDBForHA(stepContext);
      }
      catch (Exception e)
      {
        String[] error = new String[1];
        error[0] = e.getMessage();
        handleNonIgnorableError(error);
      }

      // Computes the local_listener value and keeps it on the Database object.
      // setLocalListenerInDB later writes that value to the instance.
      setLocalListener();

      try
      {
        // For a single instance with selected or newly created listeners, the parameter is added
        // only when the value is still an alias. isLocalListenerInAliasFormat throws on a null
        // value, and that lands in the network error handler below.
        if (!isRAC)
        {
          List<ListenerSettings> selectedListeners = upgrdSettings
              .getSelectedListeners();
          if (((selectedListeners != null && selectedListeners.size() != 0) || upgrdSettings
          .getCreateListener()))
          {
            if (isLocalListenerInAliasFormat(database.getLocalListener()))
            {
              database.addLocalListenerParameter(stepContext);
            }
          }
          logger.info("Updating network configuration");
          // Single instance and cluster use different network update steps. For a cluster, the
          // context first gathers the listeners to update, which the error path below also lists.
          preStep = StepFactory.getBasicStep(StepID.UPDATE_NET_FILES);
        }
        else
        {
          logger.info("Setting listeners to update");
          stepContext.setListenersToUpdate();
          logger.info("Updating network configuration for OPS");
          preStep = StepFactory.getBasicStep(StepID.UPDATE_NET_FILES_OPS);
        }
        // The network sub-step runs with a progress weight of 10. updateNetworkAliases then
        // returns at once for a single instance.
        this.callStep(preStep, stepContext, 10);
        logger.info("Update Local listeners");
        updateNetworkAliases(stepContext);

      }
      catch (Exception e)
      {
        String errMessage = rBundle.getString("POST_MIG_NETWORK_CONF_ERROR");
        logger.log(Level.WARNING, errMessage);
        e.printStackTrace();
        // The error array holds the exception text, the localized message and then one entry per
        // listener. With two listeners it has four entries: the listeners fill indexes 2 and 3,
        // copied from msgs[0] and msgs[1].
        String[] msgs = stepContext.getListenersToUpdate();
        String[] error = new String[msgs.length + 2];
        error[0] = e.getMessage();
        error[1] = errMessage;
        for (int i = 2; i < error.length; i++)
        {
          error[i] = msgs[i - 2];
        }
        handleNonIgnorableError(error);
      }
      try
      {
        // Runs the directory service sub-step. A failure is reported and the step continues.
        preStep = StepFactory.getBasicStep(StepID.DIR_SERVICE);
        this.callStep(preStep, stepContext, 10);
      }
      catch (Exception e)
      {
        String errMessage = rBundle.getString("POST_MIG_DIRECTORY_SERVER_ERROR");
        logger.log(Level.WARNING, errMessage);
        e.printStackTrace();
        String[] error = new String[2];
        error[0] = e.getMessage();
        error[1] = errMessage;
        handleNonIgnorableError(error);
      }

      // Affects only cluster databases; it sets cluster_database to true on the Database object
      // before the parameter file is rebuilt.
      resetClusterDatabase();

      // Create SPFile from PFile.
      boolean bSpfile = false;

      // Only an upgrade that is not in place rebuilds the spfile. An in-place upgrade counts as
      // already having one, so it skips both the spfile and the init.ora fallback.
      if (!upgrdSettings.getIsInplaceUpgrade())
      {

        try
        {
            logger.info("PostMigration :: Applying Source Migrate Parameters");
            // The source migration parameters are applied before the spfile is created from the
            // database's init file.
            database.applyOldMigParameters(compManager.getMigParams());
            logger.info("PostMigration :: Creating SP file ");
            createDBSpFile(stepContext);
            bSpfile = true;

        }
        catch (Exception e)
        {
          String errMessage = rBundle.getString("POST_MIG_SPFILE_ERROR");
          logger.log(Level.WARNING, errMessage);
          String[] error = new String[2];
          error[0] = e.getMessage();
          error[1] = errMessage;
          handleNonIgnorableError(error);
        }
      }
      else
      {
        bSpfile = true;
      }

      // Reached only when the spfile could not be built. The init file is backed up, which happens
      // only for clusters, and a new init.ora is written instead.
      if (bSpfile == false)
      {
        try
        {
          backupInitFile();
          logger.info("Creating init.ora file ");

          createInitFile(comnAtr, database, rBundle);
          bSpfile = false;
        }
        catch (Exception e)
        {
          logger.log(Level.WARNING, "Failed to create init.ora " + e);
          String[] error = new String[2];
          error[0] = rBundle.getString("POST_MIG_PFILE_ERROR");
          error[1] = e.getMessage();
          handleNonIgnorableError(error);
        }
      } // revert user account status
      // A move-only run leaves user account status unchanged.
      if(!upgrdSettings.getMoveDBOnly())
        database.revertUserAccountStatus();

      // GIMR path, chosen when the target global name is the grid management database. The
      // instance is shut down over SQL and through Database, the HA resource is enabled if needed,
      // and the database is started under HA. Every failure here is only logged.
      try
      {
        boolean isMgmtDB = false;
        HADatabaseUtils haDBUtils = new HADatabaseUtils(srcSettings.getDBUniqueName());
        isMgmtDB = HADatabaseUtils.isGridMgmtDB(tgtSettings.getGdbName());       
        if (isMgmtDB)
        {
          Database database = compManager.getDatabase();
          logger.info("GIMR startup ");
          logger.info("shutdown local instance");
          sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
          sqlEngine.setEchoOn();
          sqlEngine.shutdown(0);
          logger.info("Shutting down GIMR prior to service upgrade");
          database.databaseShutdown(stepContext);
          
          if(!haDBUtils.isEnabled())
          {
            logger.info("Enabling GIMR service...");
            haDBUtils.enable();
          }
          logger.info("Start GIMR DB");
          haDBUtils.start();
          if (haDBUtils.isRunning())
            logger.info("GIMR Database started successfully");
          else
            logger.warning("GIMR Database was not started successfully");
        }
        
      }
      catch (NotExistsException ex)
      {
        logger.log(Level.WARNING, "An error occurred when attempting to re-enable the GIMR service after the upgrade: " + ex.getMessage());
      }
      catch (AlreadyRunningException e) 
      {
        logger.info("GIMR is already running ");
      }
      catch(DatabaseException e)
      {
        logger.warning("There was an error while checking the running status of database: " + e.getMessage());
      } 
      catch(Exception e)
      {
        logger.log(Level.INFO, "Something happened while shutting done the instance");
      } 
      
      // The cluster bounce runs in this order: shut down the local instance, shut down all
      // instances, stop the local Windows service, save the service password, enable the
      // resources, start the database and then start its services. A failed password save only
      // shows a message.
      if(isRAC)
      {
        try
        {
          logger.info("RAC specific operations ");

          // bounce the recently created db
          logger.info("shutdown local instance");
          sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
          sqlEngine.setEchoOn();
          sqlEngine.shutdown(0);

          shutdownOPSDatabase(compManager);

          stopLocalService();
          logger.info("Saving Passwords in wallet...");
          try
          {
            savePasswordInWallet();
          }
          catch (Exception e)
          {
            getMessageHandler().showMessage(
                MessageFormat
                    .format(rBundle.getString("WINDOWS_SECURITY_PASSOWRD_STORE_FAILURE"),
                        new String[] { e.getMessage() }), 1);
          }

          logger.info("Enabling RAC resources ... ");
          enableRACResources();

          logger.info("Starting Database ... ");
          startRACDB();

          logger.info("before start HA services");
          // important to start rac database before start HA Services
          startRACServices();
        }
        catch (Exception e)
        {
          String errMessage = rBundle.getString("POST_MIG_RAC_ERROR");
          logger.log(Level.WARNING,"Exception "+e);
          String[] error = new String[2];
          error[0] = e.getMessage();
          error[1] = errMessage;
          handleNonIgnorableError(error);
        }
      }

      // The session is rebuilt unconditionally, because the spfile creation, the GIMR path and the
      // cluster path may all have restarted the instance. Spooling resumes on the same step log.
      logger.info("Reconnect sqlEngine after bouncing rac db...");
      stepContext.resetStepSQLInterface();
      sqlEngine = stepContext.getStepSQLInterface();
      sysdbaUserName = srcSettings.getSysDBAUserName();
      sysdbaUserPassword = srcSettings
          .getPassword(PasswordType.SYS_DBA_USER_PASSWORD);

      sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
      sqlEngine.setSpool(getStepLogFile(), true);
      logger.info("Reconnected.");
      
      // For a move-only run of a container database, the PDB services are enabled and started
      // first, and then the PDBs are opened.
      if (upgrdSettings.getMoveDBOnly() && tgtSettings.isCDB())
      {
        // enable the associated services of pdbs and also start them
        logger.info("PostMigration :: Enabling PDB associated Services. ");
        enablePDBServices();
        logger.info("PostMigration :: Done with enabling PDB associated Services. ");
        logger.info("PostMigration :: Reopening PDB's after bouncing back.");
        BackendUtils.openPDBs(sqlEngine, false,null,isRAC);
        logger.info("PostMigration :: PDB's reopened.");
      }
      // Set the user tablespaces back to read/write mode if partial backup was selected.
      if (upgrdSettings.getRecoverySettings().getIsPartialBackup())
      {
        logger.log(Level.INFO, "Setting the user tablespaces to R/O mode to optimize backup.");
        String[] userOnlyTablespaces  = upgrdSettings.getRecoverySettings().getUserOnlyTableSpacesForBackup();
        if (userOnlyTablespaces != null && userOnlyTablespaces.length > 0)
        {
          for (String currentTablespace : userOnlyTablespaces)
          {
            
            // MessageFormat turns the doubled quotes into single quotes. For USERS the query
            // becomes select status from dba_tablespaces where tablespace_name='USERS'.
            String[] currentStatus = sqlEngine.executeQuery(MessageFormat.format("select status from dba_tablespaces where tablespace_name=''{0}''", currentTablespace));
            if (currentStatus != null && currentStatus.length > 0)
            {
              if (!currentStatus[0].equalsIgnoreCase("ONLINE"))
              {
                // For USERS this formats to ALTER TABLESPACE USERS READ WRITE;
                sqlEngine.executeSql(MessageFormat.format("ALTER TABLESPACE {0} READ {1};", currentTablespace, "WRITE"));
                logger.log(Level.INFO, "Tablespace " + currentTablespace + " set to R/W mode successfully");
              }
              else
              {
                logger.log(Level.INFO, "Tablespace " + currentTablespace + " already in required status, so skipping mode change.");
              }
            }
            else
            {
              logger.log(Level.WARNING, "No status was retrieved from tablespace " + currentTablespace + " therefore skipping setting it to R/W");
            }
          }
        }
      }
      // Reached only when no fatal SQL or IO error escaped. The catch blocks below throw without
      // turning spooling off.
      sqlEngine.spoolOff();
    }
    catch (SQLFatalErrorException e)
    {
      // The fatal SQL message is added to the step details before it is rethrown as a step
      // failure. An IOException is rethrown without a detail.
      logger.log(Level.WARNING, "SQLFatalError " + e);
      this.addDetail(e.getMessage());
      throw new StepExecutionException(e.getMessage());
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "IOError " + e);
      throw new StepExecutionException(e.getMessage());
    }
  }
  
  /**
   * Same phases as executeStepImpl, but gated by step ID. HA, network, spfile and cluster work run
   * only for POST_MIG, CDB_ROOT_POST_MIG and POST_DB_MOVE_STEP. PDB services are handled only for
   * POST_DB_MOVE_STEP, and post-upgrade scripts run only for POST_MIG and CDB_ROOT_POST_MIG.
   * Several branches also depend on compManager.isModeSet(16).
   */
  protected void executeStepImplOld(StepContext stepContext)
          throws StepExecutionException, InterruptedException
  {

    try
    {
      logger.info("PostMigration::Beginning PostMigrationStep...");
      BasicStep preStep = null;
      String summMsg = null;

      setGlobalVars(stepContext);

      // register the step error handler
      errHandler = stepContext.getStepErrorHandler();
      logger.info("PostMigration :: clear all errors before post upgrade");
      errHandler.clearErrors();
      errHandler.setErrorListener(this);
      Vector<String> ignoreErrs = new Vector<String>(BackendUtils
              .getIgnorableOraErrors());
      errHandler.setIgnorableErrors(ignoreErrs);

      StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();

      String sysdbaUserName = srcSettings.getSysDBAUserName();
      String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);

      sqlEngine.setSqlStepLogging(getStepLogFileName());
      sqlEngine.setEchoOn();
      sqlEngine.setSpool(getStepLogFile());
      sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");

      // PDB_SEED_POST_MIG and PDBS_POST_MIG skip this whole block and only reach the script and
      // spool parts below.
      if(POST_MIG.equals(getID().toString()) || CDB_ROOT_POST_MIG.equals(getID().toString()) || POST_DB_MOVE_STEP.equals(getID().toString()))
      {
        // configure local database service for HA
        try
        {
          configureDBForHA(stepContext);
        }
        catch (Exception e)
        {
          String[] error = new String[1];
          error[0] = e.getMessage();
          handleNonIgnorableError(error);
        }

        try
        {
          if (!isRAC)
          {
            logger.info("Updating network configuration");
            preStep = StepFactory.getBasicStep(StepID.UPDATE_NET_FILES);
          }
          else
          {
            logger.info("Setting listeners to update");
            stepContext.setListenersToUpdate();
            logger.info("Updating network configuration for OPS");
            preStep = StepFactory.getBasicStep(StepID.UPDATE_NET_FILES_OPS);
          }
          this.callStep(preStep, stepContext, 10);
          logger.info("Update Local listeners");
          updateNetworkAliases(stepContext);

        }
        catch (Exception e)
        {
          String errMessage = rBundle.getString("POST_MIG_NETWORK_CONF_ERROR");
          logger.log(Level.WARNING, errMessage);
          e.printStackTrace();
          String[] msgs = stepContext.getListenersToUpdate();
          String[] error = new String[msgs.length + 2];
          error[0] = e.getMessage();
          error[1] = errMessage;
          for (int i = 2; i < error.length; i++)
          {
            error[i] = msgs[i - 2];
          }
          handleNonIgnorableError(error);
        }
        try
        {
          preStep = StepFactory.getBasicStep(StepID.DIR_SERVICE);
          this.callStep(preStep, stepContext, 10);
        }
        catch (Exception e)
        {
          String errMessage = rBundle.getString("POST_MIG_DIRECTORY_SERVER_ERROR");
          logger.log(Level.WARNING, errMessage);
          e.printStackTrace();
          String[] error = new String[2];
          error[0] = e.getMessage();
          error[1] = errMessage;
          handleNonIgnorableError(error);
        }

        resetClusterDatabase();

        // Create SPFile from PFile.
        boolean bSpfile = false;

        // Here the spfile is attempted without checking for an in-place upgrade, so the init.ora
        // fallback runs whenever it fails.
        try
        {
          logger.info("PostMigration :: Applying Source Migrate Parameters");
          database.applyOldMigParameters(compManager.getMigParams());
          logger.info("PostMigration :: Creating SP file ");
          createDBSpFile(stepContext);
          bSpfile = true;

        }
        catch (Exception e)
        {
          String errMessage = rBundle.getString("POST_MIG_SPFILE_ERROR");
          logger.log(Level.WARNING, errMessage);
          String[] error = new String[2];
          error[0] = e.getMessage();
          error[1] = errMessage;
          handleNonIgnorableError(error);
        }

        if (bSpfile == false)
        {
          try
          {
            backupInitFile();
            logger.info("Creating init.ora file ");

            createInitFile(comnAtr, database, rBundle);
            bSpfile = false;
          }
          catch (Exception e)
          {
            logger.log(Level.WARNING, "Failed to create init.ora " + e);
            String[] error = new String[2];
            error[0] = rBundle.getString("POST_MIG_PFILE_ERROR");
            error[1] = e.getMessage();
            handleNonIgnorableError(error);
          }
        } // revert user account status
        logger.info("Postupgrade: Reverting the user account status");
        // Account status is reverted only when mode 16 is not set.
        if (!compManager.isModeSet(16))
        {
          database.revertUserAccountStatus();
        }
        if (isRAC)
        {
          // Create IFile stuff
          try
          {
            logger.info("RAC specific operations ");

            // if not created spfile, create ifile and link it to init.ora
            createIfile(bSpfile);

            // bounce the recently created db
            logger.info("shutdown local instance");
            sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
            sqlEngine.setEchoOn();
            sqlEngine.shutdown(0);

            // The full shutdown of all instances happens only when mode 16 is set. Otherwise only
            // the local instance above is shut down.
            if (compManager.isModeSet(16))
            {
              shutdownOPSDatabase(compManager);
            }

            stopLocalService();
            logger.info("Saving Passwords in wallet...");
            try
            {
              savePasswordInWallet();
            }
            catch (Exception e)
            {
              getMessageHandler().showMessage(
                      MessageFormat
                              .format(rBundle.getString("WINDOWS_SECURITY_PASSOWRD_STORE_FAILURE"),
                                      new String[]{e.getMessage()}), 1);
            }

            logger.info("Enabling RAC resources ... ");
            enableRACResources();

            logger.info("Starting Database ... ");
            startRACDB();

            logger.info("before start HA services");
            // important to start rac database before start HA Services
            startRACServices();
          }
          catch (Exception e)
          {
            String errMessage = rBundle.getString("POST_MIG_RAC_ERROR");
            logger.log(Level.WARNING, "Exception " + e);
            String[] error = new String[2];
            error[0] = e.getMessage();
            error[1] = errMessage;
            handleNonIgnorableError(error);
          }
          // Reconnects only on the cluster path. On single instance the original session is
          // reused.
          logger.info("Reconnect sqlsqlEngine after bouncing rac db...");
          stepContext.resetStepSQLInterface();
          sqlEngine = stepContext.getStepSQLInterface();
          sysdbaUserName = srcSettings.getSysDBAUserName();
          sysdbaUserPassword = srcSettings
                  .getPassword(PasswordType.SYS_DBA_USER_PASSWORD);

          sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
          sqlEngine.setSpool(getStepLogFile(), true);
          logger.info("Reconnected.");
        }
      }

      // The move step reopens every PDB through openAllPDBs once the services are enabled.
      if(POST_DB_MOVE_STEP.equals(getID().toString()))
      {
        if(tgtSettings.isCDB())
        {
          // enable the associated services of pdbs and also start them
          logger.info("PostMigration :: Enabling PDB associated Services. ");
          enablePDBServices();
          logger.info("PostMigration :: Done with enabling PDB associated Services. ");
          logger.info("PostMigration :: Reopening PDB's after bouncing back.");
          BackendUtils.openAllPDBs(sqlEngine,false);
          logger.info("PostMigration :: PDB's reopened.");
        }
      }


      if(CDB_ROOT_POST_MIG.equals(getID().toString()) ||POST_MIG.equals(getID().toString()))
      {
        if(!compManager.isModeSet(16))
        {
            // The scripts come from the CompManager and run in array order through the current
            // session; a fatal SQL error stops the remaining scripts.
            String[] scripts = compManager.getPostUpgradeScripts();
            // Now execute the user specified scripts by executing @ scripts in
            // sqlplus.
            logger.info("PostMigration : Executing PostUpgrade Scripts that we got from upgrade.xml ");
            executePostUpgradeScripts(sqlEngine, scripts);
            logger.info("PostMigration : Done with executing PostUpgrade Scripts that we got from upgrade.xml ");
        }
      }
      sqlEngine.spoolOff();
    }
    catch (SQLFatalErrorException e)
    {
      logger.log(Level.WARNING, "SQLFatalError " + e);
      this.addDetail(e.getMessage());
      throw new StepExecutionException(e.getMessage());
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "IOError " + e);
      throw new StepExecutionException(e.getMessage());
    }
  }

  /**
   * Gathers the data files and the control files into one array, data files first, and passes it
   * to addACLs with the new home; the return code comes from addACLs. With 3 data files and 2
   * control files the array has length 5, and indexes 3 and 4 take control files 0 and 1 through
   * elementAt(i - 3).
   */
  private int setPermissions(StepContext stepContext)
  {
    CompManager compManager = (CompManager) stepContext;
    Database database = compManager.getDatabase();
    OsUtils osUtls = OsUtilsBase.getOsUtils();

    Vector dataFilesList = database.getDataFileList();
    Vector controlFilesList = database.getControlFileList();

    String[] dbfFiles = new String[dataFilesList.size()
        + controlFilesList.size()];
    dataFilesList.copyInto(dbfFiles);

    for (int i = dataFilesList.size(); i < dbfFiles.length; i++)
      dbfFiles[i] = (String) controlFilesList.elementAt(i
          - dataFilesList.size());

    int retValue = osUtls.addACLs(compManager.getNewOracleHome(), dbfFiles);

    return retValue;
  }

  /**
   * The target storage type chooses the path: ASM goes through the disk group variant, and any
   * other type creates the spfile on the file system.
   */
  private void createDBSpFile(StepContext stepContext) 
      throws IOException, InterruptedException,SQLFatalErrorException, StepExecutionException, 
      ConfigurationException, NotExistsException, DatabaseException,ServerException,SoftwareModuleException
  {
    boolean isDbUseAsm = tgtSettings.getDbFileStorageType() == StorageType.ASM;
    if(isDbUseAsm)
      createDB_ASM_SPFile(stepContext);
    else
      createSPFile(stepContext);  
  }

  /**
   * Builds the spfile on the disk group when the database's current spfile path starts with '+'.
   * The old spfile is dropped first, except for the grid management database. If the drop fails
   * for a reason other than the file being absent, a new timestamped name is used instead. A path
   * without '+' falls back to createSPFile.
   */
  private void createDB_ASM_SPFile(StepContext stepContext) 
        throws IOException, InterruptedException,SQLFatalErrorException, StepExecutionException, 
        ConfigurationException, NotExistsException, DatabaseException,ServerException,SoftwareModuleException
  {
    logger.info("****** Executing createDB_ASM_SPFile ********");
    CompManager compManager = (CompManager) stepContext;
    Database database = compManager.getDatabase();
    CommonAttributes comnAtr = stepContext.getCommonAttributes();
    InitParamAttributes initParamAtr = stepContext.getInitParamAttributes();
    StepSQLInterface engine = stepContext.getStepSQLInterface();
    
    OsUtils osUtls = OsUtilsBase.getOsUtils();
    InstanceEntryManipulator instanceEntryObj = InstanceEntryManager
            .getInstanceEntryManipulator(tgtSettings.getOracleHome());
    String initFile = database.getInitFileName();
    // Handle spfile registration with cluster inventory
    String spfile = database.getDGSpfileName();
    if( spfile != null && spfile.startsWith("+"))
    {
      // drop the old spfile on the disk group
      try
      {
        boolean isMgmtDB = false;
        isMgmtDB = HADatabaseUtils.isGridMgmtDB(tgtSettings.getGdbName());
        if (!isMgmtDB)
        {
          logger.info("Drop the old release spfile on the diskgroup:=" + spfile);
          compManager.getASMInstance().dropFileOnDiskGroup(database.getDGNameOfSpfile(), spfile);
        }
      }
      catch(Exception e){
        String errString = e.getMessage();
        logger.info("Unable to delete the orginal spfile from diskgroup because:=" + errString);
        // A null message, or one that lacks ORA-15173, moves the new spfile to a fresh name in the
        // same directory: spfile<SID>.ora_<timestamp>. A message containing that code is only
        // logged, and the original name is kept.
        if((errString != null && errString.indexOf("ORA-15173") < 0) || ( errString == null ) )
        {
           String newSpfileLocn = null;
          spfile = DBStorageLocationHelper.updatePathWithOSFileSeparator(spfile);
           
          int index = spfile.lastIndexOf(File.separator);
          // When the path has no separator after conversion, the name stays unchanged and the
          // create below targets the original path.
          if( index != -1)
          {
            newSpfileLocn = spfile.substring(0, index+1);
            spfile = newSpfileLocn + "spfile" + database.getSID() + ".ora_"+CompManager.getCurrentTimestamp();
            logger.info("new spfile name :="+spfile);
          }
        }
        else
        {
          logger.info("The spfile " + spfile + " does not exist.");
        }
      }
      logger.info("spfile to be created:=" + spfile);

      String sysdbaUserName = srcSettings.getSysDBAUserName();
      String sysdbaUserPassword = srcSettings
              .getPassword(PasswordType.SYS_DBA_USER_PASSWORD);

      engine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");

      engine.setEchoOn();
      // A name with exactly three dot-separated parts is rebuilt from its first part plus the
      // unique name. For example, +DATA/DB1/spfile.DB1.ora with unique name DB1_B becomes
      // +DATA/DB1/spfileDB1_B.ora. Two-part names such as spfileDB1.ora keep their value.
      String[] words  = spfile.split("\\.");
      if( words.length == 3 )
      {
        spfile = words[0] + comnAtr.getDBUniqueName() + ".ora";
        logger.info("spfile = " + spfile);
      }
      // The spfile is created from the init file currently recorded on the Database object, with
      // both paths wrapped in single quotes.
      engine.executeSql("create spfile='" + spfile
              + "' FROM pfile='" + initFile + "'");
      
      logger.info("****** spfile created, now create ifile  ********");
      database.setSpfile(spfile);
      // For a cluster, the registered spfile path in the cluster registry is changed to the new
      // one; the instance itself is restarted later in executeStepImpl.
      if (isRAC)
      {
        // change spfile settings in cluster inventory
        String dbName = comnAtr.getDBUniqueName();
        HADatabaseUtils haDBUtils = new HADatabaseUtils(dbName);
        haDBUtils.modify(spfile);
      }
      
      // A single instance is restarted so it reads the new spfile, and local_listener is then
      // written with scope=both.
      if (!isRAC)
      {
        // bounce the database so that it starts up using the spfile from the diskgroup
        logger.info("Bounce the database so that the database starts up using the spfile");
        database.databaseShutdown(stepContext);
        engine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
        logger.info("Starting DB");
        engine.startup();
        logger.info("Database bounced successfully");
        setLocalListenerInDB(engine);
      }
      
      String summMsg = null;
      Object msgs[] = new String[1];
      msgs[0] = spfile;
      summMsg = MessageFormat.format(rBundle.getString("SPFILE_CREATED"),
          msgs);
      this.addDetail(summMsg);
      
    }
    else
    {
      createSPFile(stepContext);
    }
}

  /**
   * Works out the local_listener value only when listeners were selected or a new one is being
   * created. It starts from the database's current value or the NetworkInfo entry for the target
   * SID. It switches to a plain address list when that value is not an alias or the settings ask
   * for no alias. The result is stored only on the Database object.
   */
  private void setLocalListener()
  {
      String localListener = null;
      List<ListenerSettings> selectedListeners = upgrdSettings
          .getSelectedListeners();
      NetworkInfo networkInfo = NetworkInfo.getInstance(
              tgtSettings.getOracleHome());
      if (((selectedListeners != null && selectedListeners.size() != 0) || upgrdSettings
          .getCreateListener()))
      {
          boolean setLocalListenerWithoutTNSAlias = upgrdSettings.getLocalListenerWithoutAlias();
          boolean isSrcLocalListenerWithoutAlias = false;
          if (database.getLocalListener() != null && !database.getLocalListener().isEmpty())
          {
              localListener = database.getLocalListener();
          }
          else
          {
              localListener = networkInfo.getLocalListenerEntryName(tgtSettings.getSid());
          }
          // local_listener to be set without any aliases
          if (!isLocalListenerInAliasFormat(localListener))
          {
              isSrcLocalListenerWithoutAlias = true;
          }
          // Use LOCAL_LISTENER without any aliases for local_listener setting
          if (isSrcLocalListenerWithoutAlias || setLocalListenerWithoutTNSAlias)
          {
              // The address list is built from the selected listeners, and a new listener's
              // default address for its port is appended after a comma.
              String localListenerWithoutAlias = networkInfo
                      .getLocalListener(selectedListeners);
              if (upgrdSettings.getCreateListener())
              {
                  ListenerSettings newListener = upgrdSettings
                          .getNewListenerSettings();
                  String newListenerAddress = networkInfo.getNetworkUtils().getDefaultAddressString(String.valueOf(newListener.getListenerPort()));
                  logger.log(Level.INFO, "Calculated address string for the new listener: "+newListener.getListenerName() +
                          ": "+newListenerAddress);
                  localListenerWithoutAlias = localListenerWithoutAlias.concat("," + newListenerAddress);
                  logger.log(Level.INFO, "New local_listener value: " + localListenerWithoutAlias);
              }


              // The address list replaces the alias only when it has between 1 and 254 characters;
              // otherwise the earlier value is kept.
              if(localListenerWithoutAlias.length() > 0 && localListenerWithoutAlias.length() < 255)
              {
                  logger.info("LOCAL_LISTENER in non alias format . Using for local_listener"+ localListenerWithoutAlias);
                  localListener = localListenerWithoutAlias;
              }
          }
          database.setLocalListener(localListener);
      }
  }

  /**
   * Writes the value set by setLocalListener into the running instance. It runs only when
   * listeners were selected or created and the value is not null or empty.
   */
  private void setLocalListenerInDB(StepSQLInterface engine)
    throws InterruptedException, SQLFatalErrorException
  {
    String localListener = database.getLocalListener();
    List<ListenerSettings> selectedListeners = upgrdSettings
        .getSelectedListeners();
    logger.info("Setting the local listener parameter back after upgrade." + localListener);
    if (((selectedListeners != null && selectedListeners.size() != 0) || upgrdSettings
        .getCreateListener()) )
    {
      if (localListener != null && !localListener.isEmpty())
      {
        // With scope=both, ALTER SYSTEM changes the running instance and the spfile together, so
        // the value survives the next restart.
        String sqlUpdateLocalListener = "alter system set local_listener='"
            + localListener + "' scope=both;";
        logger.info("Alter query for updating local_listener=" + sqlUpdateLocalListener);
        engine.executeSql(sqlUpdateLocalListener);
      }
    }
  }

    /**
     * This function has been created to know if the specified local listener is in the alias format or not
     * @param localListener
     * @return true if the local listener is an alias
     */
    private boolean isLocalListenerInAliasFormat(String localListener)
    {
        boolean retVal = true;

        // The check ignores case. A value counts as an address only if it contains "address",
        // "host" and either "port" or "key". "(ADDRESS=(PROTOCOL=TCP)(HOST=h1)(PORT=1521))" is
        // therefore not an alias, while "LISTENER_DB1" is. A null value throws.
        if ( localListener.toLowerCase().contains("address") && localListener.toLowerCase().contains("host") &&
                (localListener.toLowerCase().contains("port") || localListener.toLowerCase().contains("key")) )
        {
            retVal = false;
        }
        return retVal;
    }

  /**
   * Creates the spfile on the file system from the current init file. A silent rerun of the
   * upgrade returns at once. The default path is spfile<SID>.ora in the database directory; for a
   * cluster it is resolved from the init parameter attributes instead. After creating the file it
   * records the path, restarts a single instance and adds a summary detail.
   */
  private void createSPFile(StepContext stepContext)
      throws IOException, InterruptedException, SQLFatalErrorException, StepExecutionException
  {
    CompManager compManager = (CompManager) stepContext;
    if (compManager.isUpgradeRerun() && compManager.isSilentMode())
    {
      return;
    }
    Database database = compManager.getDatabase();

    CommonAttributes comnAtr = stepContext.getCommonAttributes();
    InitParamAttributes initParamAtr = stepContext.getInitParamAttributes();
    StepSQLInterface engine = stepContext.getStepSQLInterface();

    OsUtils osUtls = OsUtilsBase.getOsUtils();
    InstanceEntryManipulator instanceEntryObj = InstanceEntryManager
        .getInstanceEntryManipulator(tgtSettings.getOracleHome());
    String initFile = database.getInitFileName();
    String spfile = instanceEntryObj.getDatabaseDirectory()
        + CommonAttributes.FILE_SEPARATOR + "spfile" + comnAtr.getSID()
            + ".ora";
    
    // On single instance an existing spfile is copied to <name>.bak, or to a unique name if that
    // .bak exists, and then deleted before the new file is created.
    if (spfile != null && (new File(spfile)).exists() && (!isRAC))
    {
      String copyOfspfile = spfile + ".bak";
      if (new File(copyOfspfile).exists())
         copyOfspfile = osUtls.getUniqueFileName(copyOfspfile);
      Object msgs[] = new String[1];
      msgs[0] = copyOfspfile;
      logger.info(MessageFormat.format(rBundle
          .getString("POST_MIG_SPFILE_EXIST"), msgs));
      this.addDetail(MessageFormat.format(rBundle
          .getString("POST_MIG_SPFILE_EXIST"), msgs));
      osUtls.copyFile(spfile, copyOfspfile);
      osUtls.deleteFile(spfile);
    }

    /* For RAC, resolve the spfile path using the database unique name. */
    if (isRAC)
    {
      try
      {
        String localSID = srcSettings.getSid();
        
        // The SID is set to the unique name for a moment so that replaceVariables expands the
        // spfile template with it. It is then restored to the local SID.
        comnAtr.setSID(srcSettings.getDBUniqueName());
        spfile = comnAtr.replaceVariables(initParamAtr.getSPFile());
        // Restore the sid to local instance 
        comnAtr.setSID(localSID);
      }
      catch (Exception e)
      {
        logger.log(Level.WARNING,"Exception "+e);
      }
      ClusterUtils cUtil = stepContext.getClusterUtils();
      // spfile might not be registered with OCR and its just a pfile (from target start up), reset to the lowest precedence file.

      if (!initParamAtr.useSPFile())
      {
        String oldSPFile = spfile;
        spfile = database.getSpfile();
        if (spfile != null)
        {
          initParamAtr.setSPFile(spfile);
          initParamAtr.setUseSPFile(true);
        }
        else
        {
          spfile = oldSPFile;
        }
      }
      else
      {
        String oldSPFile = spfile;
        spfile = initParamAtr.getSPFile();
        if ((spfile != null) && !cUtil.isRaw(spfile))
        {
          spfile = database.getSpfile();
          if ((spfile != null) && (cUtil.isRaw(spfile))){
            initParamAtr.setSPFile(spfile);
            initParamAtr.setUseSPFile(true);
          }
          else{
            spfile = oldSPFile;
          }
        }
        else{
          spfile = oldSPFile;
        }
      }
    }

    logger.info("spfile location:=" + spfile);

    String sysdbaUserName = srcSettings.getSysDBAUserName();
    String sysdbaUserPassword = srcSettings
        .getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
    engine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
    engine.setEchoOn();
    engine.executeSql("create spfile='" + spfile 
        + "' FROM pfile='" + initFile + "'");

    // File ACLs for the target home are set on Windows, for single instance only.
    if (OsUtilsBase.isWindows())
    {
      if (!isRAC)
      {
        osUtls.setACLs(tgtSettings.getOracleHome(), new String[] { spfile });
      }
    }

    database.setSpfile(spfile);
    
    // The single instance is restarted so it runs on the new spfile, and local_listener is then
    // put back into it.
    if (!isRAC)
    {
      // bounce the database so that it starts up using the new spfile
      logger.info("Bounce the database so that the database starts up using the spfile");
      database.databaseShutdown(stepContext);
      engine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
      logger.info("Starting DB");
      engine.startup();
      logger.info("Database bounced successfully");
      setLocalListenerInDB(engine);
    }
    
    String summMsg = null;
    Object msgs[] = new String[1];
    msgs[0] = spfile;
    summMsg = MessageFormat.format(rBundle.getString("SPFILE_CREATED"),
        msgs);
    this.addDetail(summMsg);
  }

  /**
   * Writes a fresh init<SID>.ora in the database directory. The new name is set on the Database
   * object before createInitOra, because that call writes to the recorded name. An IOException
   * restores the old name and records an error detail instead of the success detail. Other
   * exceptions from createInitOra propagate.
   */
  private void createInitFile(CommonAttributes comnAtr, Database database,
      ResourceBundle rBundle) throws StepExecutionException
  {
    logger.info("Creating Init.ora in Postupgrade step");
    OsUtils osUtls = OsUtilsBase.getOsUtils();
    InstanceEntryManipulator instanceEntryObj = InstanceEntryManager
        .getInstanceEntryManipulator(tgtSettings.getOracleHome());
    String oldInitFile = database.getInitFileName();
    String newInitFile = instanceEntryObj.getDatabaseDirectory()
        + CommonAttributes.FILE_SEPARATOR + "init" + comnAtr.getSID() + ".ora";

    logger.info("old initFile location:=" + oldInitFile);
    logger.info("new initFile location:=" + newInitFile);
    database.setInitFileName(newInitFile);
    Object msgs[] = new String[1];
    String summMsg = null;
    try
    {
      database.createInitOra();
      msgs[0] = newInitFile;
      summMsg = MessageFormat.format(
          rBundle.getString("INITFILE_CREATED"), msgs);
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Exception " + e);
      database.setInitFileName(oldInitFile);
     msgs[0] = oldInitFile;
      summMsg = MessageFormat.format(rBundle
          .getString("POST_MIG_INITFILE_ERROR"), msgs);
    }
    this.addDetail(summMsg);
  }

  /**
   * Update network service entries and remove server instance parameter.
   * 
   * @param stepContext
   * @throws StepExecutionException
   */

  public void updateNetworkAliases(StepContext stepContext)
      throws StepExecutionException
  {   
    CompManager compMgr = (CompManager) stepContext;
    Database database = compMgr.getDatabase();

    // Only cluster databases are changed. local_listener is excluded for each source instance, and
    // remote_listener is replaced by getRemoteListenerParameter.
    if (!isRAC)
    {
      return;
    }

    InitParamAttributes initAttr = compMgr.getInitParamAttributes();
    List<String> nodeList = srcSettings.getRacDBSettings().getRacNodesList();
    String[] instanceNames = srcSettings.getRacDBSettings().getInstanceNames();
    String[] nodeNames = nodeList.toArray(new String[0]);
    DBParameter param = null;
    InitParameterFile initParam = initAttr.getInitParameterFile();
    HAUtils haUtl = HAUtils.getInstance();

    // Remove local listener.
    for (int i = 0; i < instanceNames.length; i++)
    {
      // A missing per-instance parameter is skipped; an existing one stays in the object but is
      // marked not to be written.
      param = initAttr.getDBParameter(instanceNames[i], "local_listener");
      if (param!=null)
         param.setInclude(false);
    }


    // set remote_listener init.ora parameter to include the scan name
    initParam.setParameter("remote_listener", getRemoteListenerParameter(compMgr));
  }

  /**
   * Backs up the network file that NetworkUtils returns for index 0, for the source home and, when
   * different, the target home. It does nothing for single instance. It returns false only when
   * looking up the file names throws.
   */
  private boolean backupNetworkConfig(StepContext context)
  {
    boolean retVal = true;

    if (!isRAC)
    {
      return retVal;
    }
    CompManager compMgr = (CompManager) context;
    List<String> nodeList = srcSettings.getRacDBSettings().getRacNodesList();
    String[] instanceNames = srcSettings.getRacDBSettings().getInstanceNames();
    String[] nodeNames = nodeList.toArray(new String[0]);
    String localNodeName = CRSInfo.getInstance().getLocalNode();

    String srcOH = srcSettings.getOracleHome();
    String tgtOH = tgtSettings.getOracleHome();

    String[] tnsFiles = null;
    String srcTnsFile = null;
    String tgtTnsFile = null;
    try
    {
      NetworkUtils netConfig = new NetworkUtils(srcOH);
      srcTnsFile = netConfig.getFilename(0);

      if (!srcOH.equals(tgtOH))
      {
        netConfig = new NetworkUtils(tgtOH);
        tgtTnsFile = netConfig.getFilename(0);
      }
    }
    catch (Exception e)
    {
      logger.log(Level.SEVERE, "PostMigration :: Failed to backup tnsnames.ora " + e);
      retVal = false;
      return retVal;
    }

    // Both files are backed up only when the target file name differs from the source one;
    // otherwise only the source file is.
    if (tgtTnsFile != null && !srcTnsFile.equals(tgtTnsFile))
    {
      tnsFiles = new String[]{srcTnsFile, tgtTnsFile};
    }
    else
      tnsFiles = new String[]{srcTnsFile};

    for (int j = 0; j < tnsFiles.length; j++)
    {
      File f = new File(tnsFiles[j]);
      String tnsDir = f.getParent();
      // A file on a shared directory is backed up once, from the local node; otherwise on every
      // node. With 3 nodes, two unshared files give 6 backupFile calls.
      if (ClusterUtils.isShared(tnsDir, nodeNames))
      {
        logger.info(tnsFiles[j] + " is on shared path.");
        compMgr.backupFile(localNodeName, tnsFiles[j]);
      }
      else
      {
        logger.info(tnsFiles[j] + " is NOT on shared path.");
        for (int i = 0; i < nodeNames.length; i++)
        {
          compMgr.backupFile(nodeNames[i], tnsFiles[j]);
        }
      }
    }
    return retVal;
  }  

  /**
   * Removes this database's net service entries, instance entries and listener aliases from the
   * old home's network files on the cluster nodes. Errors are shown as a message and never thrown.
   */
  private void deleteOldOHNetworkConfig(StepContext context)
  {
    CompManager compMgr = (CompManager) context;
    CommonAttributes comnAtr = compMgr.getCommonAttributes();
    CommonOPSAttributes opsAttr = comnAtr.getOPSAttributes();
    String dbname = comnAtr.getDBName();
    String gdbName = comnAtr.getGDBName();
    String gdbUniqueName = comnAtr.getGlobalDBUniqueName();
    Database database = compMgr.getDatabase();
    ClusterDatabaseUtils clustdbUtils = opsAttr.getClustdbUtils();
    String[] nodeNames = opsAttr.getNodeNames();
    String[] instanceNames = opsAttr.getInstanceNames();

    String[] oraListeners = context.getListenersToUpdate();

    String oldOracleHome = database.getOldOracleHome();

    String[] listenerAliases = context.getInitParamAttributes().getListenerAliases(instanceNames);
    NetworkUtilsOPS netConfig = null;

    logger.info("deleteOldOHNetworkConfig: length of oraListeners="+oraListeners.length);
    logger.info("DeleteOldOHNetworkConfig: length of listenerAliases="+listenerAliases.length);

    logger.info("Deleting network config in OracleHome:" + oldOracleHome);
    try
    {
      ClusterUtils cUtil = context.getClusterUtils();
      
      netConfig = new NetworkUtilsOPS(nodeNames, oldOracleHome, ClusterUtils
          .isShared(oldOracleHome, nodeNames));
      netConfig.setClustDbUtils(clustdbUtils);

      // The unique name is passed only when it differs from the global name. With DB1 and DB1_B it
      // passes DB1_B; with DB1 and DB1 it passes null.
      netConfig.deleteNetServiceEntries(gdbName, gdbName.equals(gdbUniqueName)? null: gdbUniqueName, 
              instanceNames, 
              listenerAliases);
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "Exception "+e);
      getMessageHandler().showMessage(e.getMessage(), 1);
    }
  }

  /**
   * Moves the cluster registration to the target home and points it at the spfile. When the source
   * does not use an spfile, the source spfile location is used for that update. Afterwards the
   * common and cluster attributes switch to the target home, the node and instance lists are
   * refreshed, and the source spfile settings are restored, so later spfile creation sees the
   * original values.
   */
  private void configureRACDB(StepContext stepContext)
  {
    if (!isRAC)
    {
      return;
    }

    CommonAttributes comnAttr = compManager.getCommonAttributes();
    CommonOPSAttributes opsAttr = comnAttr.getOPSAttributes();
    InitParamAttributes initAttr = compManager.getInitParamAttributes();
    Database database = compManager.getDatabase();
    String tgtHome = tgtSettings.getOracleHome();
    String dbName = srcSettings.getDBUniqueName();
    logger.info("PostMigration :: Begin createHADatabaseConfig dbname " + dbName);

    boolean bSPFileUsed = srcSettings.getSpFileSettings().getUseSPFile();
    String oldSPFile = srcSettings.getSpFileSettings().getSpFileLocation();
    // if the source does not use an spfile, use its spfile location for the OCR update
    if (!bSPFileUsed)
    {
      String spFileToUse = srcSettings.getSpFileSettings().getSpFileLocation();
      if (spFileToUse != null && spFileToUse.length() > 0)
      {
        logger.info("Settig SPFile = " + spFileToUse + " for updating OCR config");
        initAttr.setSPFile(spFileToUse);
        initAttr.setUseSPFile(true);
      }
    }

    HADatabaseUtils haDBUtils = null;
    haDBUtils = opsAttr.getHAdbUtils();

    
    String spFileName = null;
    if (initAttr.useSPFile())
    {
      try
      {
        // When the markers cannot be expanded, the raw template is used. When the attributes do
        // not use an spfile, spFileName stays null.
        spFileName = comnAttr.replaceVariables(initAttr.getSPFile());
      }
      catch (VariableFormatException e)
      {
        logger.log(Level.WARNING, "Marker variables not found");
        spFileName = initAttr.getSPFile();
      }
      catch (VariableNotFoundException e)
      {
        logger.log(Level.WARNING, "variable Format is unknown");
        spFileName = initAttr.getSPFile();
      }
    }

    logger.info("Upgrade Database to Target Oracle Home: " + tgtHome);

    try
    {
      // oldSpfile stays "" when the registry has no spfile or no database entry. The value is
      // saved on the Database object either way.
      String oldSpfile = "";
      try
      {
        oldSpfile = haDBUtils.getSPFileName();

      }
      catch (NotExistsException e)
      {
        logger.log(Level.WARNING, "cannot get old spfile registered");
        logger.log(Level.WARNING, e.getMessage()+e);
      }
      catch(DatabaseException de){
        logger.log(Level.WARNING, "Database does not exist" + de.getMessage());
      }
      database.setOldSpfile(oldSpfile);

      // When mode 16 is not set the registration is upgraded to the target home; otherwise only
      // its home is changed.
      if (!compManager.isModeSet(16))
      {
        haDBUtils.upgrade(tgtHome);
      }
      else
      {
      	 haDBUtils.modifyOracleHome(tgtHome);
      }

      // Set SPFile name in DB
      haDBUtils.modify(spFileName);
    }
    catch (DatabaseException e)
    {
      logger.log(Level.WARNING, "Exception while upgrade db of TB CRS " + e.getMessage()+e);
      getMessageHandler().showMessage(e.getMessage(), 1);
    }
    catch (ServerException e)
    {
      logger.log(Level.WARNING, "Exception while upgrade db of TB CRS " + e.getMessage()+e);
      getMessageHandler().showMessage(e.getMessage(), 1);
    }
    catch (NotExistsException e)
    {
      logger.log(Level.WARNING, "Exception while upgrade db of TB CRS " + e.getMessage()+e);
      getMessageHandler().showMessage(e.getMessage(), 1);
    }
    catch (AlreadyUpgradedException e)
    {
      logger.log(Level.WARNING, "Exception while upgrade db of TB CRS " + e.getMessage()+e);
      getMessageHandler().showMessage(e.getMessage(), 1);
    }
    catch (CompositeOperationException e)
    {
      logger.log(Level.WARNING, "Exception while upgrade db of TB CRS " + e.getMessage()+e);
      getMessageHandler().showMessage(e.getMessage(), 1);
    }
    comnAttr.setOracleHome(tgtHome);
    opsAttr.setOracleHome(tgtHome);

    // Reset node names and instances list for changed oracle home.
    stepContext.updateNodeList();
    stepContext.updateInstanceList();

    logger.info("Resetting SPFILE for SPFILE creation");
    initAttr.setUseSPFile(bSPFileUsed);
    initAttr.setSPFile(oldSPFile);

  }

  /**
   * Log and handle errors
   *
   * @param error
   *            ErrorMessage to be displayed to user.
   * @return always true
   */

  public boolean handleNonIgnorableError(String[] error)
  {
    // Each element is joined with a trailing newline, so {"ORA-1", "text"} gives "ORA-1\ntext\n".
    // A null element appears as "null".
    StringBuffer msg = new StringBuffer();
    for (int i = 0; i < error.length; i++)
    {
      msg.append(error[i] + "\n");
    }
    Object msgs[] = new String[1];
    msgs[0] = msg.toString();
    // A failure to format the summary is swallowed so that the message below is still shown.
    try
    {
      String summMsg = MessageFormat.format(rBundle
          .getString("SUMM_MIG_ERROR_IGNORE_MESSAGE"), msgs);
      addDetail(summMsg);
    }
    catch (Exception e)
    {
    }
    // During a cancel the raw errors are shown. Otherwise the POST_STEP_ERROR text is appended
    // after a blank line.
    if (m_bOnCancel)
    {
      getMessageHandler().showMessage(msg.toString(), 1, 1, 1);
    }
    else
    {
      getMessageHandler().showMessage(msg.toString() + "\n" + 
                                        rBundle.getString("POST_STEP_ERROR"),
                                            1, 1, 1);
    }
    return true;
  }

  /**
   * PDB seed and PDBS steps return without cancelling. The others call the base cancel and return
   * early in silent mode with a CUSTOM backup. Otherwise the database is opened where possible so
   * that migration post-actions and account reverts can run. The user is then asked whether to
   * restore, and doProcessing runs the restore step. m_bOnCancel is cleared on every exit path.
   */
  @Override
  public void cancel(StepContext stepContext)
      throws StepExecutionException
  { 
    try{
      if((PDB_SEED_POST_MIG.equalsIgnoreCase(getID().toString())) || (PDBS_POST_MIG.equals(getID()
              .toString())))
      {      
        return;
      }
      super.cancel(stepContext);
      CompManager compManager = (CompManager) stepContext;
      RecoverySettings.BackupType currentBackupType = upgrdSettings.getRecoverySettings().getBackupType();
      if(compManager.isSilentMode() && currentBackupType == RecoverySettings.BackupType.CUSTOM)
      {
        return;
      }
      m_bOnCancel = true;
      m_compMgr = (CompManager) stepContext;
      Database database = m_compMgr.getDatabase();

      // A non-null backup location on the Database object means the tool took a backup. This
      // choice also selects the confirmation message below.
      boolean backupDonebyDBUA = database.getBackupLocation() != null;
      logger.info("Cancel Operation, Was Backup done by DBUA:=" + backupDonebyDBUA);
      try
      {
        CommonAttributes comnAtr = stepContext.getCommonAttributes();
        StepSQLInterface engine = stepContext.getStepSQLInterface();
        StepErrorHandler errHandler = stepContext.getStepErrorHandler();
        errHandler.clearErrors();
        errHandler.setErrorListener(this);
        engine.connect(CommonAttributes.SYSDBA_USER_NAME,
            comnAtr.getPassword(CommonAttributes.SYSDBA_USER_NAME), "SYSDBA");
        boolean dbOpen = true;
        // When the tool took a backup whose status is false, the method returns at once; the
        // restore prompt below is skipped and only the finally block runs.
        if(backupDonebyDBUA && !database.getBackupStatus())
        {
           return;
         }
        if (!database.isDBOpen(engine, errHandler))
        {
          logger.info("Trying to startup the db to exectue post mig stuff");
          try
          {
            // A single instance is shut down and restarted with the recorded init file in double
            // quotes. A cluster instance is started without options.
            if (!isRAC)
            { 
                engine.shutdown(1);
                engine.startup(" pfile=\"" + database.getInitFileName() + "\"");
            }
            else
            
              engine.startup("");
          }
          catch (Exception e)
          {
            logger.log(Level.WARNING, "Could not startup the database in cancel opn."+e);
            dbOpen = false;
            // The three arguments for POST_MIG_DB_NOT_OPEN are the resource error text, the
            // settings error text and the location of the SQL log.
            Object msgs[] = new String[3];
            msgs[0] = rBundle.getString("POST_MIG_SYS_RESOURCE_ERROR");
            msgs[1] = rBundle.getString("POST_MIG_SETTINGS_ERROR");
            Object args[] = new String[1];
            args[0] = getPostMigSqlsLog();
            msgs[2] = MessageFormat.format(rBundle
                .getString("POST_MIG_SQL_LOCATION"), args);
            String errMessage = MessageFormat.format(rBundle
                .getString("POST_MIG_DB_NOT_OPEN"), msgs);
            String[] error = new String[2];
            error[0] = e.getMessage();
            error[1] = errMessage;
            handleNonIgnorableError(error);
            
            logger.info("Create the PostMigration SQLs log file");
            // Writes the statements the open-database branch below would have run into the log
            // named above.
            WriteToPostMigSqlLog((String) args[0]);
          }

        }
        // Migration post-actions, the account revert and, for clusters, a restart through the
        // Database object run only when the database is open.
        if (dbOpen)
        {
          if(m_compMgr.getMigSettings() != null)
          {
            m_compMgr.getMigSettings().postExecute(stepContext);       
          }

          logger.info("Postupgrade: Reverting the user account status");
          database.revertUserAccountStatus();

           if(isRAC)
          {
            logger.info("Creating SPFile");
            try
            {
              database.restartOPSDuringMigration(stepContext);
            }catch(Exception e)
            {
              logger.log(Level.WARNING,"Exception "+e);
            }
          }

        }
      }
      catch (Exception e)
      {
        logger.log(Level.WARNING,"Exception "+e);
      }


        // Message precedence is: a backup taken by the tool first, then a guaranteed restore
        // point, otherwise the settings-only restore.
        String restoreConfirm = null;
        if(backupDonebyDBUA)
        {
          restoreConfirm = rBundle.getString("RESTORE_CONFIRMATION_DATABASE");
        }
        else if (upgrdSettings.getRecoverySettings().getBackupType()==RecoverySettings.BackupType.GRP)
        {
          restoreConfirm = rBundle.getString("GRP_RESTORE_CONFIRMATION_DATABASE");
        }
        else
        {
            restoreConfirm = rBundle.getString("RESTORE_CONFIRMATION_SETTINGS_ONLY");
        }
          // The restore runs only when the confirmation dialog returns 4.
          if (m_compMgr.getMessageHandler().showMessage(restoreConfirm,
              1, 3, 5) == 4)
          {
              String[] argRestore = new String[1];
            if (upgrdSettings.getRecoverySettings().getBackupType()==RecoverySettings.BackupType.GRP)
            {
                argRestore[0] = rBundle.getString("GUARANTEED_RESTORE_POINT");
            }
            else
            {
              // RMAN_BACKUP is shown when a backup location is recorded or an existing backup was
              // chosen; otherwise RESTORE_SETTINGS.
              if ((m_compMgr.getDatabase().getBackupLocation() != null &&
                  !m_compMgr.getDatabase().getBackupLocation().equals("")) || 
                  m_compMgr.isExistingBackup())
              {
                  argRestore[0] = rBundle.getString("RMAN_BACKUP");

              }
              else
              {
                  argRestore[0] = rBundle.getString("RESTORE_SETTINGS");

              }
            }

              Application.showStatus(MessageFormat.format(rBundle
                      .getString("RESTORE_DB_WITH_OPTION_INFO_MSG"), argRestore));
              doProcessing();
              Application.hideStatus();

              String printOnConsole = null;
              if(backupDonebyDBUA)
              {
                printOnConsole = rBundle.getString("RESTORE_DB_DONE_MSG");
              }else  if (upgrdSettings.getRecoverySettings().getBackupType()==RecoverySettings.BackupType.GRP)
              {
                printOnConsole = rBundle.getString("GRP_RESTORE_DB_DONE_MSG");
              }else
              {
                printOnConsole = rBundle.getString("RESTORE_SETTINGS_DONE_MSG");

              }
                m_compMgr.getMessageHandler().showMessage(printOnConsole);
                // The completion text goes to the message handler and to standard output.
                Trace.traceToStdOut(printOnConsole);
          }

    }
    finally
    {
      m_bOnCancel = false;

    }
  }

/**
 * Returns the logging folder plus the separator plus PostUpgradeSqls.log. It depends on m_compMgr,
 * which cancel sets.
 */
private String getPostMigSqlsLog()
{
  String postMigSqlLog = (m_compMgr.getLoggingFolder()) +
                          CompManager.FILE_SEPARATOR+ POSTMIG_SQLLOG_FILENAME;
    return postMigSqlLog;
}

/**
 * Creates the SQL log and fills it with the migration post-execute SQL and each account revert
 * statement, one per line. If the file cannot be created, a message is shown and nothing is
 * written. A failed write shows a message with the file path.
 */
private void WriteToPostMigSqlLog(String logFile)
{
   boolean exists = true;
   Database database = m_compMgr.getDatabase();

   try
   {
    LogFileMgr logFileMgr = LogFileMgr.getLogFileMgr();
    logFileMgr.initPostMigSqlFile(logFile);
   }
   catch(IOException e)
   {
      exists = false;
      m_compMgr.getMessageHandler().showMessage(
          rBundle.getString("CANNOT_CREATE_POSTMIGSQL_LOG"));
   }

    if (exists)
    {
      StringBuffer collectSqls = new StringBuffer();

      try
      {
        // migration related sqls
        if(m_compMgr.getMigSettings() != null)
        {
          collectSqls.append(m_compMgr.getMigSettings().postExecute());       
        }
       String usrStatus[] = database.revertUserAccountStatusSqls();
        for(int i = 0; i < usrStatus.length ; i++)
           collectSqls.append(usrStatus[i]+"\n");

         LogFileMgr logFileMgr = LogFileMgr.getLogFileMgr();
         logFileMgr.writeToPostMigSqlLog(collectSqls.toString());
      }

      catch (IOException e)
      {
         Object msg[] = new String[1];
         msg[0] = logFile;
         m_compMgr.getMessageHandler().showMessage(
          MessageFormat.format(rBundle
                .getString("CANNOT_WRITE_TO_POSTMIGSQL_LOG"), msg));
      }
    }
}

  /**
   * Runs the restore step with m_compMgr as its context and a progress weight of 10. Failures and
   * interrupts are shown through a wait dialog alert and are not rethrown.
   */
  public void doProcessing()
  {

    try
    {

      BasicStep restoreStep = StepFactory
          .getBasicStep(DBUAStepID.RESTORE_DATABASE_STEP);
      this.callStep(restoreStep, m_compMgr, 10);

    }
    catch (StepExecutionException exp)
    {

      WaitDialogAlertHelper waitDlg = new WaitDialogAlertHelper(m_compMgr.getMessageHandler(),
          exp.getMessage());

      /* show error message */
      WaitDialogAlertHelper.displayMessage(waitDlg);

    }
    catch (InterruptedException exp)
    {

      WaitDialogAlertHelper waitDlg = new WaitDialogAlertHelper(m_compMgr.getMessageHandler(),
          exp.getMessage());

      /* show error message */
      WaitDialogAlertHelper.displayMessage(waitDlg);

    }

  }

  /**
   * Shuts down every cluster instance and retries after each ConfigurationException. It returns
   * when no instance is active, and rethrows when the active instances cannot be read or when the
   * dialog returns 3. Any other dialog result tries the shutdown again. It does nothing for a
   * single instance.
   */
  private void shutdownOPSDatabase(CompManager compManager) throws Exception {
    Database database = compManager.getDatabase();

    if (isRAC)
    {
      
      boolean bLoop = true;
      short nTries = 0;
      while (bLoop)
      {
        try
        {
          database.shutdownOPSDuringMigration();
          bLoop = false;                 
        }
        catch (ConfigurationException ce)
        {
          logger.log(Level.WARNING,"Exception "+ce);
          String activeInsts[] = null;
          try{
            activeInsts = database.getActiveInstances(compManager
                .getCommonAttributes().getGDBName());
          }
          catch(ConfigurationException cce)
          {// most probable the instances wernt registered with OCR
            logger.info("Error accessing OCR");
            bLoop = false;
          }

          Object args[] = new String[1];
          String msgString = null;

          if (bLoop == false) // is we are not going to iterate further in the loop re-throw the exception.
          {
              throw ce;
          }
          // An empty or null list of active instances counts as a finished shutdown, and the
          // method returns without error.
          if (activeInsts == null || activeInsts.length == 0)
          {// no active instances found, stop retrying
             bLoop = false;
             return;
          }

          // active instances found now handle

          args[0] = activeInsts[0];
          // Active instance names are joined with ", ", so {"DB1_1", "DB1_2"} becomes "DB1_1,
          // DB1_2".
          for (int i = 1; i < activeInsts.length; i++)
          {
            args[0] = args[0] + ", " + activeInsts[i];
          }
          if (nTries > 0)
          {
            // RAC_INSTANCES_ACTIVE is used when nTries is above zero, RAC_SHUTDOWN_FAILED
            // otherwise. The exception text follows the message on a new line.
            msgString = MessageFormat.format(rBundle.getString("RAC_INSTANCES_ACTIVE"), args);
          }
          else
          {
            msgString = MessageFormat.format(rBundle.getString("RAC_SHUTDOWN_FAILED"), args);
          }
       
          msgString = msgString + "\n" + ce.getMessage();
          WaitDialogAlertHelper waitDlg = new WaitDialogAlertHelper(compManager.getMessageHandler(),
                                                                  msgString, 1, 4, 3);
          WaitDialogAlertHelper.displayMessage(waitDlg, 1);
          
          if (waitDlg.getResultValue() == 3)
          {
            logger.info("Abortiung upgrade");
            throw ce;
          }
        }    

      }// end while
    }// end if RAC

  }

  /**
   * Builds the remote_listener value with the SCAN address. It returns "" when the parameter does
   * not exist. A value containing ':' keeps its entries and gains the SCAN string unless one
   * comma-separated entry already equals it ignoring case. Any other value, including null, is
   * replaced by the SCAN string. If the SCAN lookup fails, scanEZConnect stays "" and is used as
   * is.
   */
  private String getRemoteListenerParameter(CompManager compMgr)
  { 
    DBParameter param = compMgr.getInitParamAttributes().getDBParameter("remote_listener");
    String value = "";
    if(param != null)
    {
      logger.info("REMOTE_LISTENER init param: " + param.getStringValue());
      value = param.getStringValue();
      String scanEZConnect = "";
      try
      {
        scanEZConnect = HAUtils.getInstance().getScanEZConnectString();
      }
      catch (SoftwareModuleException e)
      {
        logger.log(Level.WARNING, "Failed to get scan ez connect string " + e);
      }
      catch (NotExistsException e)
      {
        logger.log(Level.WARNING, "Failed to get scan ez connect string resource not exists " + e);
      }
      if(value!= null && value.contains(":"))
      {
        //keep the original value 
        boolean found = false;
        String[] ezConnects = value.split(",");
        if (ezConnects != null && ezConnects.length > 0 )
        {
          for (String ezConn : ezConnects)
          {
            if (ezConn.equalsIgnoreCase(scanEZConnect))
            {
              found = true;
            }
          }
        }
        // For example, "scan1:1521" with SCAN "scan2:1521" becomes "scan1:1521,scan2:1521", while
        // "LISTENERS_DB1" becomes "scan2:1521".
        if (!found)
        {
          value = value + "," + scanEZConnect;
        }
      }
      else
      {
        value = scanEZConnect;
      }
    }
    return value;
  }

  /**
   * Applies only to cluster or HA-managed single instance databases. When keeping service state is
   * selected and a recorded state map is not empty, each PDB service is restored to its recorded
   * state. Otherwise all PDB-associated services are enabled and started. Failures are only
   * logged.
   */
  public void enablePDBServices()
  {
    try
    {
      if (isRAC || isSIHADB)
      {
        HADatabaseUtils dbUtils = new HADatabaseUtils(tgtSettings.getDBUniqueName());
        logger.info("Enabling PDB associated services for database: " + tgtSettings.getDBUniqueName());
        if(upgrdSettings.getIsKeepDBServicesStateSelected())
        {
          Map<String, Integer> serviceStatusMap = srcSettings.getDbServiceStatusMap();
          if(serviceStatusMap != null && serviceStatusMap.size() >0)
            DBUADBServicesHelper.refreshPDBServicesState(dbUtils, serviceStatusMap ,false);
          else
          {
            dbUtils.enablePdbAssociatedServices();
            logger.info("Starting services");
            dbUtils.startServices();
          }
        }
        else
        {
          dbUtils.enablePdbAssociatedServices();
          logger.info("Starting services");
          dbUtils.startServices();
        }
      }
    }
    catch (SoftwareModuleException e)
    {
      logger.severe("Failed enable pdb associated services " + e.getMessage());
    }
    catch (NotExistsException e)
    {
      logger.severe("Failed to retrieve policy managed database " + e.getMessage());
    }
  }    
  
  /**
   * Runs each script in array order through the given session; a null or empty array does nothing,
   * and a fatal SQL error stops the rest.
   */
  public void executePostUpgradeScripts(StepSQLInterface sqlEngine, String[] scripts)
      throws SQLFatalErrorException, InterruptedException
  {
    if (scripts != null && scripts.length > 0)
    {
      for (int i = 0; i < scripts.length; i++)
      {
        logger.info("PostMigration :: Executing Script:=" + scripts[i]);

        sqlEngine.executeScript(scripts[i]);        
      }
    }  
  }
  
  /**
   * For a cluster, marks the cluster attributes as not clustered and sets cluster_database to
   * "true" on the Database object. Errors are only logged.
   */
  public void resetClusterDatabase() 
  {
     if (isRAC)
     {
        try
        {
            CommonOPSAttributes opsAtr = comnAtr.getOPSAttributes();
            logger.info("Setting OPS database to be non-OPS in 10g");
            opsAtr.setOPSDatabase(false);
            logger.info("Set cluster_database = true");
            database.setParallelServer("true");
        }
        catch(Exception e)
        {
            logger.log(Level.WARNING, e.getMessage());
        }
     }
  }

  /**
   * For a cluster, backs up init<source SID>.ora from the target database directory on the local
   * node. It leaves comnAtr's SID set to the unique name; startRACDB later sets it back to the
   * local instance. Errors are only logged.
   */
  public void backupInitFile()
  {
    try
    {
      if (isRAC)
      {
        logger.info("Backing up init.ora file for RAC");
        String sid = srcSettings.getSid();
        comnAtr.setSID(srcSettings.getDBUniqueName());
        HAUtils haUtils = HAUtils.getInstance();
        String localNodeName = haUtils.getLocalNode();

        InstanceEntryManipulator instanceEntryObj = InstanceEntryManager
            .getInstanceEntryManipulator(tgtSettings.getOracleHome());
        String initFile = instanceEntryObj.getDatabaseDirectory()
            + CommonAttributes.FILE_SEPARATOR + "init" + srcSettings.getSid() + ".ora";

        compManager.backupFile(localNodeName, initFile);
      }
    }
    catch (Exception e)
    {
        logger.log(Level.WARNING, "Failed to backup Init file.");
    }
  }

  /**
   * Does nothing on Unix. Elsewhere, when the target home needs a service user password and the
   * database is policy-managed or the grid management database, the home user password is saved in
   * a wallet. Each wallet or security error is logged and rethrown.
   */
  public void savePasswordInWallet() throws CLSWNotExistException, CLSWAccessDeniedException,
      CLSWException, WindowsSecurityException
  {
    if (OsUtilsBase.isUnix())
    {
        return;     
    }
    else
    {
      OsUtils osUtils = OsUtilsBase.getOsUtils();
      
      if(osUtils.isServiceUserPasswordRequired(tgtSettings.getOracleHome()))
      {
        boolean isMgmtDB = false;
        isMgmtDB = HADatabaseUtils.isGridMgmtDB(tgtSettings.getGdbName());
        if(DBDeploymentType.POLICY_MANAGED == srcSettings.getDbDeploymentType() || isMgmtDB)
        {
          logger.info("Policy DB, Save credls.");
          try
          {
            CommonUtils.createWalletAndSaveWindowsServicePassword(tgtSettings.getOracleHome(),
                                                                  tgtSettings.getPassword(PasswordType.ORACLE_HOME_USER_PASSWORD));
          }
          catch (CLSWNotExistException e)
          {
            logger.log(Level.WARNING, "Failed to save windows security user password in wallet" + e);
            throw e;
          }
          catch (CLSWAccessDeniedException e)
          {
            logger.log(Level.WARNING, "Failed to save windows security user password in wallet" + e);
            throw e;
          }
          catch (CLSWException e)
          {
            logger.log(Level.WARNING, "Failed to save windows security user password in wallet" + e);
            throw e;
          }
          catch (WindowsSecurityException e)
          {
            logger.log(Level.WARNING, "Failed to save windows security user password in wallet" + e);
            throw e;
          }
        }// db is policy managed or GIMR
        else
        {
          logger.info("Not a policy DB, No credls will be saved");
        }
      }
    }
  }

  /**
   * Runs only for a cluster database that fell back to init.ora. For each node, the init file is
   * backed up there and copied there when the home is not shared. The instance's ifile is backed
   * up when its name matches the OS rule below, and an ifile pointing at the init file is created.
   * Instance names are paired with nodes by index, so instNames needs at least as many entries as
   * nodeNames.
   */
  public void createIfile(boolean bSpfile)
  {
    if (bSpfile)
    {// spfile created
      return;
    }

    if (!isRAC)
    {
      return;
    }

    HAUtils haUtl = HAUtils.getInstance();
    List<String> nodeList = srcSettings.getRacDBSettings().getRacNodesList();
    String[] nodeNames = nodeList.toArray(new String[0]);
    String[] instNames = srcSettings.getRacDBSettings().getInstanceNames();

    InitParameterFile initFile = initAttributes.getInitParameterFile();
    OsUtilsOPS osUtilsOPS = OsUtilsBaseOPS.getOsUtilsOPS();
    boolean bShared = ClusterUtils.isShared(tgtSettings.getOracleHome(), nodeNames);

    
    OsUtils osUtls = OsUtilsBase.getOsUtils();
    InstanceEntryManipulatorOPS instanceEntryObjOPS = InstanceEntryManagerOPS
        .getInstanceEntryManipulator(tgtSettings.getOracleHome(), bShared);

    logger.info("RAC on CFS? " + bShared);
    for (int node = 0; node < nodeNames.length; node++)
    {
      logger.info("initFile name= " + initFile.getName());
      logger.info("instName = " + instNames[node] + " on node="
          + nodeNames[node]);

      // copy init.ora to remote nodes if db not on CFS
      logger.info("copy init.ora to remote node " + nodeNames[node]);
      String f = initFile.getName();
      compManager.backupFile(nodeNames[node], f);

      logger.info("OracleHome shared? " + bShared);
      if (!bShared)
      {
        osUtilsOPS.copyFileToNode(nodeNames[node], initFile.getName(), initFile
            .getName());
      }

      f = instanceEntryObjOPS.getIFileName(instNames[node]);
      // On Windows the ifile is backed up when its name differs from the init file's, ignoring
      // case; on other systems only when the names are equal.
      if (((OsUtilsBase.isWindows() && (!(f.equalsIgnoreCase(initFile.getName())))) ||
              ((!OsUtilsBase.isWindows()) && (f.equals(initFile.getName())))))
        compManager.backupFile(nodeNames[node], f);
      
      logger.info("create ifile on remote node " + nodeNames[node]);

      // create Ifile
      try
      {
        instanceEntryObjOPS.createIFile(initFile.getName(), instNames[node],
            nodeNames[node]);
      }
      catch (IOException e)
      {
        logger.log(Level.WARNING, "Failed to create Ifile " + initFile.getName()
            + "for instance " + instNames[node] + "on Node " + nodeNames[node]);
      }

    }
  }

  /**
   * For a cluster, starts the container database services. With keep-state selected and a
   * non-empty state map, services return to their recorded states, the last argument being true
   * for a non-container source. Otherwise all associated services are enabled and started. A
   * non-empty result from the start call is reported with POST_MIG_START_SERVICE_FAILED.
   */
  public void startRACServices()
  {

    if (isRAC)
    {
      Vector v = null;
      try
      {
        logger.info("start  RAC db services");
        HADatabaseUtils haDBUtils = null;
          
        haDBUtils = new HADatabaseUtils(comnAtr.getDBUniqueName());
        if(haDBUtils != null)
        {
          if (upgrdSettings.getIsKeepDBServicesStateSelected())
          {
            Map<String, Integer> dbServiceStatusMap = srcSettings.getDbServiceStatusMap();
            if (dbServiceStatusMap.size() > 0)
            {
              DBUADBServicesHelper.refreshDBServicesState(haDBUtils, dbServiceStatusMap, !srcSettings.isCDB());
            }
            else
            {
              haDBUtils.enableCDBAssociatedServices();
              v = haDBUtils.startCDBServices();
              logger.info("Database services started successfully");
            }
          }
          else
          {
            haDBUtils.enableCDBAssociatedServices();
            v = haDBUtils.startCDBServices();
            logger.info("Database services started successfully");
          }
        }
      }
      catch (SoftwareModuleException e)
      {
        logger.log(Level.WARNING, "Exception while starting db services with  CRS " + e);
        getMessageHandler().showMessage(e.getMessage(), 1);
      }
      catch (NotExistsException e)
      {
        logger.log(Level.WARNING, "Exception while starting db services with  CRS " + e);
      }
      // The state-restore path leaves v null, so it always logs that HA services started.
      if (v == null || v.size() == 0)
      {
        logger.info("HA services started.");
      }
      else
      {
        String args[] = new String[2];
        args[0] = v.toString();
        args[1] = comnAtr.getGlobalDBUniqueName();
        String msg = MessageFormat.format(rBundle.getString("POST_MIG_START_SERVICE_FAILED"),
                                          (Object[]) args);

        getMessageHandler().showMessage(msg, 1);
      }

    }
  }

  /**
   * Starts the cluster database under HA once all instances are down. Software module errors are
   * shown as a message; any other exception propagates to executeStepImpl's cluster handler.
   */
  public void startRACDB() throws Exception
  {
    List<String> nodeList = srcSettings.getRacDBSettings().getRacNodesList();
    String[] nodeNames = nodeList.toArray(new String[0]);
    try
    {
      HAUtils hautl = HAUtils.getInstance();
      logger.info("start RAC DB");
      try
      {
        // For example, with DATABASE_SIZE=50000 and a database size of 60000, the start timeout is
        // set. A value that is not a number is caught and logged, and the start goes on.
        long dbSizeHeuristic = LARGE_DATABASE_HEURISTIC;
        if(System.getenv("DATABASE_SIZE")!= null)
          dbSizeHeuristic = Long.parseLong(System.getenv("DATABASE_SIZE"));
        if(database.getDatabaseSize()>= dbSizeHeuristic)
        {
          hautl.setStartTimeoutDatabaseAttribute(srcSettings.getDBUniqueName());
        }
      }catch(Exception e)// if for some reason we can't set START_TIMEOUT we still want to proceed
      {
        logger.log(Level.WARNING,"Failed to change START_TIMEOUT attr "+e.getMessage());
      }
      
      HADatabaseUtils haDBUtils = null;
      haDBUtils = new HADatabaseUtils(srcSettings.getDBUniqueName());
      
      try
      {
        //Disable the pdb associated services so that we can enable and start again for all PDBs 
        if(tgtSettings.isCDB())
          haDBUtils.disablePdbAssociatedServices();
        // A database-centric registration with a RAC source starts on the listed nodes; every
        // other case uses a plain start. A database that is already running is only logged.
        if (haDBUtils.isDBCentricDatabase() && srcSettings.getDbConfigType()==DBConfigType.RAC)
          haDBUtils.start(nodeNames);      
        else
          haDBUtils.start();
      }
      catch (AlreadyRunningException e)
      {
        logger.log(Level.WARNING, "Failed to start " + e.getMessage()+e);
      }

      // relocate a RAC One Node database to the local node if it is running elsewhere
      if (haDBUtils.isRACOneDatabase() && !haDBUtils.isRunningOnNode(hautl.getLocalNode())) 
      {
        logger.info("Relocating RACOne to local node :" + hautl.getLocalNode());
        haDBUtils.relocateTo(hautl.getLocalNode());

      }
      // for RAC DB with init.ora handled via ifile, any other instance
      //  could have opened the db, changing comnAtr's SID
      //  so reset the sid back to the local instance
      String localInstance = haDBUtils.getLocalInstanceName();
      if (localInstance != null && !localInstance.equals(""))
      {
        logger.info("After bouncing rac database current local instance = " + localInstance );
        comnAtr.setSID(localInstance);
      }
      logger.info("Database started successfully");
    }
    catch (SoftwareModuleException e)
    {
      logger.log(Level.WARNING, "Exception while starting db with TB CRS " + e);
      getMessageHandler().showMessage(e.getMessage(), 1);
    }
    catch (Exception e)
    {
      throw e;
    }

  }

  /**
   * On Windows, stops the OS service for the source SID and then waits 60000 ms on a private
   * monitor that nothing notifies, which makes a fixed 60-second pause. An interrupt only logs.
   */
  public void stopLocalService()
  {

    if (OsUtilsBase.isWindows())
    {
      OsUtils osUtls = OsUtilsBase.getOsUtils();
      String sid = srcSettings.getSid();
      logger.info("Stop the local OracleService" + sid);
      osUtls.stopSidService(sid);
      try
      {
        Object waitMonitor = new Object();

        synchronized (waitMonitor)
        {
          waitMonitor.wait(60000);
        }

      }
      catch (Exception e)
      {
        logger.info("Exception in stopping local sid service "+e);
      }
    }

  }

  /**
   * For a cluster, builds the HA utility with the registered database version and enables the
   * resource if it is disabled. Errors are only logged.
   */
  public void enableRACResources()
  {
    if (isRAC)
    {
      try
      {
        HADatabaseUtils hadbUtils = new HADatabaseUtils(srcSettings.getDBUniqueName(),
                                                        HAUtils.getInstance().getDatabaseVersion(srcSettings.getDBUniqueName()));
        // Enable RAC resources only if they are not already enabled
        if (!hadbUtils.isEnabled())
          hadbUtils.enable();

      }
      catch (Exception e)
      {
        logger.log(Level.WARNING, "Exception in enabling RAC resources. Ignoring this since fix is for corner case "+ e.getMessage());
      }
    }
  }

  /**
   * Registers a single instance database with HA unless the command line skips HA registration. An
   * HA-managed source has its registration upgraded, or only its home changed for move-only runs.
   * Otherwise a new registration is created with HAS when it runs, or else with CRS, where the
   * grid management database is upgraded and enabled instead. Every registration uses the spfile
   * location recorded in the source settings.
   */
  public void configureSIHADatabase(StepContext stepContext)
  {
    //configure only for single instance databases
    if (!isRAC && !compManager.getCmdLineArgs().skipHARegistration())
    {
      HAUtils haUtils = HAUtils.getInstance();
      HADatabaseUtils haDBUtils = null;
      try
      {
        String spfile = srcSettings.getSpFileSettings().getSpFileLocation();
        logger.info("spfile for HAS registration " + spfile);
        String instName = tgtSettings.getSid();
        logger.info("instName for HAS registration " + instName);

        if (isSIHADB)
        {
          //upgrade SIHA if old db is HA registered
          String tgtOHome = tgtSettings.getOracleHome();
          logger.info("upgrade SIHA db to new Oracle Home: " + tgtOHome);
          try
          {
            
            Version version = new Version();
            // The registry's version for the unique name selects the HA utility variant. The old
            // spfile and version are saved on the Database object, "" and null when the registry
            // has none.
            version = haUtils.getDatabaseVersion(srcSettings.getDBUniqueName());
            logger.info("after get db version " + version.toString());
            haDBUtils = new HADatabaseUtils(srcSettings.getDBUniqueName(), version);

            logger.info("before save spfile ");
            String oldSpfile = "";
            Version oldVersion = null;
            try
            {
              oldSpfile = haDBUtils.getSPFileName();
              oldVersion = haDBUtils.getVersion();
            }
            catch (NotExistsException e)
            {
              logger.log(Level.WARNING, "cannot get old spfile registered" + e.getMessage()+e);
            }
            logger.info("save old spfile " + oldSpfile);
            database.setOldSpfile(oldSpfile);
            database.setOldVersion(oldVersion);

            logger.info("before upgrade siha db to new home " + tgtOHome);
            if( upgrdSettings.getMoveDBOnly())
            {
              haDBUtils.modifyOracleHome(tgtOHome);
            }
            else
              haDBUtils.upgrade(tgtOHome);

            logger.info("after upgrade siha db, new set spfile to " + spfile);
            //Setting spfile
            haDBUtils.modify(spfile);
            // Enable the resource after the upgrade
            try {
                haDBUtils.enable();
            }
            catch (Exception e)
            {
                logger.log(Level.WARNING, "Failed to enable resource " +e);
            }

            try
            {
              logger.info("start si db using ha/crs");
              // PDB-associated services are disabled before the start so that enablePDBServices
              // can later enable and start them together.
              if (tgtSettings.isCDB())
              {
                haDBUtils.disablePdbAssociatedServices();
              }
              
              haDBUtils.start();

              logger.info("Database started successfully");
            }
            catch (AlreadyRunningException e)
            {
              logger.info("si db is already running ");
            }
            // A non-empty TNS_ADMIN from this process is copied into the resource environment, and
            // a map is created when the resource has none. Here it is saved after the start; in
            // the HAS branch below, before it.
            String tnsAdminSetting = System.getenv().get("TNS_ADMIN");
            logger.info("Saving TNS_ADMIN setting if it present earlier " + tnsAdminSetting);
            // Save tns admin and other relevant env settings
            try
            {
              if (tnsAdminSetting != null && !tnsAdminSetting.equals(""))
              {
                Map map = haDBUtils.getEnv();
                if (map == null)
                {
                  map = new HashMap();
                }
                map.put("TNS_ADMIN", (Object) tnsAdminSetting);
                haDBUtils.setEnv(map);
              }
            }
            catch (SoftwareModuleException ce)
            {
              logger.log(Level.WARNING, "Failed to save setEnv " + ce.getMessage());
            }
            catch (NotExistsException ne)
            {
              logger.log(Level.WARNING, "Failed to save setEnv " + ne.getMessage());
            }
          }
          catch (DatabaseException e)
          {
            logger.log(Level.WARNING, "Exception while upgrade SIHA db " + e.getMessage()+e);
            getMessageHandler().showMessage(e.getMessage(), 1);
          }
          catch (ServerException e)
          {
            logger.log(Level.WARNING, "Exception while upgrade SIHA db " + e.getMessage()+e);
            getMessageHandler().showMessage(e.getMessage(), 1);
          }
          catch (NotExistsException e)
          {
            logger.log(Level.WARNING, "Exception while upgrade SIHA db " + e.getMessage()+e);
            getMessageHandler().showMessage(e.getMessage(), 1);
          }
          catch (AlreadyUpgradedException e)
          {
            logger.log(Level.WARNING, "Exception while upgrade SIHA db " + e.getMessage()+e);
            getMessageHandler().showMessage(e.getMessage(), 1);
          }
          catch (CompositeOperationException e)
          {
            logger.log(Level.WARNING, "Exception while upgrade SIHA db " + e.getMessage()+e);
            getMessageHandler().showMessage(e.getMessage(), 1);
          }
        }
        else if(haUtils.isHASConfigured() && haUtils.isHASRunning())
        {
          //Register new SIHA DB
          haDBUtils = new HADatabaseUtils(srcSettings.getDBUniqueName());
          logger.info("Creating database registry with HA Service, oracle home:="
              + tgtSettings.getOracleHome()
              + " spfile :=" + spfile);
          // The new HAS registration is created for the target home, the target SID and the source
          // spfile location, with no server groups.
          haDBUtils.create(tgtSettings.getOracleHome(), instName, spfile, null);
          logger.info("Database successfully registered with HA service");

          try
          {
            logger.info("start si db using ha");
            String tnsAdminSetting = System.getenv().get("TNS_ADMIN");
            if (tnsAdminSetting != null && !tnsAdminSetting.equals(""))
            {
              logger.info("Saving TNS_ADMIN setting if it present earlier " + tnsAdminSetting);
              // Save tns admin and other relevant env settings
              try
              {
                if (tnsAdminSetting != null && !tnsAdminSetting.equals(""))
                {
                  Map map = haDBUtils.getEnv();
                  if (map == null)
                  {
                    map = new HashMap();
                  }
                  map.put("TNS_ADMIN", (Object) tnsAdminSetting);
                  haDBUtils.setEnv(map);
                }
              }
              catch (SoftwareModuleException ce)
              {
                logger.log(Level.WARNING, "Failed to save setEnv " + ce.getMessage());
              }
              catch (NotExistsException ne)
              {
                logger.log(Level.WARNING, "Failed to save setEnv" + ne.getMessage());
              }
            }

            haDBUtils.start();
            logger.info("Database started successfully");
          }
          catch (AlreadyRunningException e)
          {
            logger.info("si is already runnning ");
          }

        }
        else if (haUtils.isCRSConfigured() && haUtils.isCRSRunning())
        {
          //Register new single instance DB with CRS
          haDBUtils = new HADatabaseUtils(compManager.getCommonAttributes().getDBUniqueName());
          boolean isMgmtDB = false;
          isMgmtDB = HADatabaseUtils.isGridMgmtDB(tgtSettings.getGdbName());
          if (!isMgmtDB)
          {
            // A legacy server group named after the unique name is created on the local node only,
            // and the database is registered into that single group.
            String sgName = srcSettings.getDBUniqueName();
            logger.info("sgName= " + sgName);
            String[] sgNames = { sgName };
            String hostName = "";
            hostName = haUtils.getLocalNode();
            logger.info("hostName=" + hostName);
            String[] hostNames = { hostName };
            Server[] servers = haUtils.getServerArray(hostNames);
            logger.info("after get server array");
            haUtils.createLegacyTypeServerGroup(sgName, 1, 1, 1, null, servers);
            logger.info("after create legacy server group");
            logger.info("Creating database registry with CRS Service as single instance db, oracle home:="
                           + tgtSettings.getOracleHome()
                           + " spfile :=" + spfile);
            haDBUtils.create(tgtSettings.getOracleHome(), instName, spfile, sgNames);
            logger.info("Database successfully registered with CRS service as single instance db");
          }
          else
          {
              //Upgrade GIMR Database to target oracle home
              try {
                      String tgtHome = tgtSettings.getOracleHome();
                      logger.info("Upgrading the Database to OH  " + tgtHome);
                      haDBUtils.upgrade(tgtHome);
                      logger.info("Enabling GIMR service...");
                      haDBUtils.enable();
                      logger.info("GIMR successfully enabled");
              }
              catch(AlreadyEnabledException aeEx)
              {
                logger.log(Level.WARNING, "GIMR service seems to be already enabled " + aeEx.getMessage());
              }
              catch (NotExistsException | SoftwareModuleException e)
              {
                logger.log(Level.WARNING, "An error occurred when attempting to re-enable the GIMR service after the upgrade: " + e.getMessage());
              }
              catch(Exception e)
              {
                logger.log(Level.INFO, "Something happened while shutting done the instance");
              }  
          }
          logger.info("Saving Passwords in wallet for GIMR...");
          try
          {
            savePasswordInWallet();
          }
          catch (Exception e)
          {
            getMessageHandler().showMessage(
                    MessageFormat.format(rBundle.getString("WINDOWS_SECURITY_PASSOWRD_STORE_FAILURE"),
                            new String[]{e.getMessage()}), 1);
          }
          // Only a database registered here is started and checked. The grid management database
          // is started in executeStepImpl.
          if(!isMgmtDB)
          {
            try
            {

              logger.info("start si db using crs");
              haDBUtils.start();
              logger.info("Database started successfully");
            }
            catch (AlreadyRunningException e)
            {
              logger.info("si db is already running ");
            }
            try
            {
 
              if(haDBUtils.isRunning()) 
                 logger.info("Database started successfully");
              else
              {
                logger.warning("Database was not started successfully");
              }
            }
            catch (NotExistsException | DatabaseException e)
            {
              logger.warning("There was an error while checking the running status of database: " + e.getMessage());
            }
          }
        }
      }
      catch (AlreadyExistsException e)
      {
        logger.log(Level.WARNING, "Exception while registering with HAS " + e);
        compManager.getMessageHandler().showMessage(e.getMessage(), 1);
      }
      catch (SoftwareModuleException e)
      {
        logger.log(Level.WARNING, "Exception while registering with HAS " + e);
        compManager.getMessageHandler().showMessage(e.getMessage(), 1);
      }
      catch (InstallException e)
      {
        logger.log(Level.WARNING, "Exception while registering with HAS " + e);
        compManager.getMessageHandler().showMessage(e.getMessage(), 1);
      }
      catch (ServerException e)
      {
        logger.log(Level.WARNING, "Exception while registering with HAS " + e);
        compManager.getMessageHandler().showMessage(e.getMessage(), 1);
      }
      catch (NodeException e)
      {
        logger.log(Level.WARNING, "Exception while registering with HAS " + e);
        compManager.getMessageHandler().showMessage(e.getMessage(), 1);
      }
      catch (ClusterUtilException e)
      {
        logger.log(Level.WARNING, "Exception while registering with HAS " + e);
        compManager.getMessageHandler().showMessage(e.getMessage(), 1);
      }
      catch (NotExistsException e)
      {
        logger.log(Level.WARNING, "Exception while registering with HAS " + e);
        compManager.getMessageHandler().showMessage(e.getMessage(), 1);
      }
    }
  }

  
   /**
    * Single instance databases go through HA or CRS registration, and cluster databases through
    * the cluster registry update.
    */
   private void configureDBForHA(StepContext stepContext)
  {
    if (!isRAC)
    {
      // configure single instance database to be HA enabled
      configureSIHADatabase(stepContext);
    }
    else
    {
      configureRACDB(stepContext);
    }
  }
  
  
}
