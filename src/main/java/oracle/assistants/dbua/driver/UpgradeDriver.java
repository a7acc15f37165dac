/*
 * Drives a database upgrade or move and builds the job sequence for a move. The constructor
 * creates the settings bean and hands it to the source cache helper. load() acquires and
 * initializes the shared backend driver. setup() then refreshes and maps the beans, validates the
 * SYSDBA connection and prepares the backend, and finally runs either the superclass job path
 * (move only) or the backend's own step execution. setup() and prepareJob() both dereference the
 * backend driver field, so load() must run before either of them.
 */
package oracle.assistants.dbua.driver;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.driver.AssistantConfigDriver;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.PlatformInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.common.util.StepProgressMonitor;
import oracle.assistants.dbua.backend.BackendDriver;
import oracle.assistants.dbua.backend.DBUAStepID;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.bean.enums.DBOperationType;
import oracle.assistants.dbua.driver.job.CustomScriptJob;
import oracle.assistants.dbua.driver.job.DBMoveJob;
import oracle.assistants.dbua.driver.job.GenerateSummaryJob;
import oracle.assistants.dbua.driver.job.ListenerConfigurationJob;
import oracle.assistants.dbua.driver.job.PostMoveDBJob;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.assistants.dbua.util.SourceCacheHelper;
import oracle.assistants.dbua.util.loaders.TargetSettingsBeanLoader;
import oracle.assistants.dbua.util.loaders.UpgradeBeanLoaderFactory;
import oracle.assistants.dbua.util.loaders.UpgradeDBSettingsBeanLoader;
import oracle.install.commons.base.driver.common.SetupDriverException;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.SilentStepProgressor;
import oracle.sysman.assistants.util.InventoryUtil;
import oracle.sysman.assistants.util.step.BasicStep;
import oracle.sysman.assistants.util.step.StepID;
import oracle.sysman.assistants.util.wizard.ProgressorDriver;

/**
 * The inherited setupBean field is typed generically here and cast back to UpgradeSettings each
 * time this class reads it.
 */
public class UpgradeDriver extends AssistantConfigDriver<UpgradeSettings>
{
  /**
   * Progress Logger for the Upgrade Driver class.
   */
  private static Logger  logger               = Logger.getLogger(UpgradeDriver.class.getName());

  /**
   * The %s is filled with the session timestamp; a timestamp T gives the output file name
   * "dbuaT.log".
   */
  private static String  LOG_FILE_NAME_FORMAT = "dbua%s.log";
  /**
   * With the same timestamp T this gives the log file name "trace.log_T".
   */
  private static String  TRACE_FILE_NAME_FORMAT   = "trace.log_%s";

  /**
   * Instance of the backend driver.
   */
  private BackendDriver  backendDriver;

  /**
   * Construct the database setup driver.
   */
  public UpgradeDriver()
  {
    super();
    
    setupBean = new UpgradeSettings();
    
    // Initialize the settings object
    String dbuaTestFlag = System.getenv("DBUA_TEST");
    // The comparison ignores case, so "TRUE" or "True" also enables test bean mapping; an unset
    // variable leaves the bean as constructed.
    if (dbuaTestFlag != null && dbuaTestFlag.equalsIgnoreCase("true") )
    {
     // Set upgrade settings bean
     BeanMapperFactory.getBeanLoadingMapper(DBOperationType.TEST_DATABASE).mapBeans((UpgradeSettings)setupBean);
    }
    
    // This runs after any test mapping, so the source cache helper receives the bean in its mapped
    // state.
    SourceCacheHelper.getInstance().SetBeanStoreReference((UpgradeSettings)setupBean);

  }

  /*
   * (non-Javadoc)
   * @see
   * oracle.assistants.common.base.driver.AssistantConfigDriver#getSetupBean()
   */
  @Override
  public UpgradeSettings getSetupBean()
  {
    // The cast holds as long as setupBean is only ever assigned an UpgradeSettings, as the
    // constructor does.
    return (UpgradeSettings) setupBean;
  }

  /**
   * Returns the instance of backend driver.
   * @return {@link BackendDriver}
   */
  public BackendDriver getBackendDriver()
  {
    return backendDriver;
  }

  /*
   * (non-Javadoc)
   * @see
   * oracle.assistants.common.base.driver.AssistantConfigDriver#load()
   */
  @Override
  public void load() throws SetupDriverException
  {
    // The backend driver is allocated only after the superclass load completes; the field set here
    // is what setup() and prepareJob() use.
    super.load();

    // Allocate the backend driver.
    initBackendDriver();
  }

  /**
   * Builds the move-only job list and returns null when the settings are not in move-only mode.
   */
  protected CompositeJob prepareJob() throws SetupDriverException
  {
    UpgradeSettings upgradeSettings = getSetupBean();
    
    if (upgradeSettings.getMoveDBOnly())
    {
      /* Fetch the source cdb settings and construct a map of PDB and their respective 
       * priorities, this map is used by PreMoveDB and PostMoveDB steps.
       */
       UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
       
       // The PDB priority map is built only for a CDB source; a non-CDB move skips it.
       if (sourceSettings.isCDB())
       {
         backendDriver.buildPDBPriorityMap(upgradeSettings);
       }

      Application appInst = Application.getInstance();
      ResourceBundle dlgResource = appInst.getDefaultResource().getResourceBundle();
      // ResourceBundle.getString throws MissingResourceException if this key is absent, so a
      // missing key aborts job preparation.
      String desc = dlgResource.getString("ProgressUI.MoveDBJobs");


      CompositeJob moveJob = new CompositeJob(desc, "Database Move Steps", .99f);
      
      DBMoveJob dbMoveJob = new DBMoveJob();
      PostMoveDBJob postMoveDbJob = new PostMoveDBJob();
      ListenerConfigurationJob lsnrConfigJob = new ListenerConfigurationJob();
      CustomScriptJob customScriptJob = new CustomScriptJob();
      GenerateSummaryJob generateSummaryJob = new GenerateSummaryJob();
      
      // Each job gets a distinct step ID and the same backend driver as its context, so all of
      // them act on one shared backend state.
      dbMoveJob.setStepID(DBUAStepID.DB_MOVE);
      postMoveDbJob.setStepID(DBUAStepID.POST_DB_MOVE_STEP);
      lsnrConfigJob.setStepID(StepID.LISTENER_CONFIGURATION);
      customScriptJob.setStepID(DBUAStepID.POST_MOVE_CUSTOM_SCRIPTS);
      generateSummaryJob.setStepID(DBUAStepID.GENERATE_SUMMARY);
      
      dbMoveJob.setStepContext(backendDriver);
      postMoveDbJob.setStepContext(backendDriver);
      lsnrConfigJob.setStepContext(backendDriver);
      customScriptJob.setStepContext(backendDriver);
      generateSummaryJob.setStepContext(backendDriver);
      
      List<ListenerSettings> selectedListeners = upgradeSettings.getSelectedListeners();
      // A null listener list counts as empty; for example, createListener false with no selected
      // listeners gives four jobs, while either condition being true gives five.
      if (upgradeSettings.getCreateListener() || (selectedListeners !=null && selectedListeners.size() > 0)) 
      {
        // This job is added ahead of the move job, so the listener is configured before the
        // database move runs.
        moveJob.add(lsnrConfigJob);
      }

      // The remaining jobs are added in a fixed order: move, post-move, custom scripts, then
      // summary generation last.
      moveJob.add(dbMoveJob);
      moveJob.add(postMoveDbJob);
      moveJob.add(customScriptJob);
      moveJob.add(generateSummaryJob);
    
      return moveJob;
    }
    else
    {
      return null;
    }
  }

  private void mapBeans()
  {
    UpgradeSettings upgradeSettings = getSetupBean();
    
    
    DBUpgradeBeanMapper dbUpgBeanMapper = new DBUpgradeBeanMapper();
    dbUpgBeanMapper.mapBeans(upgradeSettings);
    
    // Database info instances are disposed only after mapping finishes, because the mapper may
    // still need them while reading values.
    DBInfoFactory.disposeDBInfoInstances();
    logger.log(Level.INFO,"All open database connections have been shutdown prior the Upgrade/Move process");
    
    
  }
  
  /*
   * (non-Javadoc)
   * @see
   * oracle.assistants.common.base.driver.AssistantConfigDriver#setup()
   */
  @Override
  public void setup() throws SetupDriverException
  {
    /// Step 1: set backendDriver logging folder to SID sepcific log folder created by DBUA
    // Step 2:   launch full processor
 
    
    //Set Logging for Backed Driver to Log under SID Specific Directory
    backendDriver.setLoggingFolder(((UpgradeSettings) setupBean).getSIDSpecificLogDir());
    // Exporting the folder as ORADIM_LOGDIR, just after it switches to the SID-specific directory,
    // keeps that setting in step with the backend's logs.
    System.setProperty("ORADIM_LOGDIR", backendDriver.getLoggingFolder());
    
    // Init parameters are refreshed from the databases before mapping, so the mapper works on
    // current values.
    refreshBeans();
    
    mapBeans();


    prepareJob();

    UpgradeDBSettings srcSettings = getSetupBean().getSourceSettings();
    
    try
    {
        logger.info("Validation connection before submitting to backend.");

        // The connection is checked with the SYSDBA role before any backend work, so bad
        // credentials fail here and not midway through processing.
        backendDriver.getDatabase().validateConnectionToDB(srcSettings.getSysDBAUserName(), 
          srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD), 
          "SYSDBA");
      
      logger.info("Updating database parameters.");
      // A false return becomes a SetupDriverException carrying the error code and an empty
      // argument array.
      if (!backendDriver.updateDatabaseParameters()) { throw new SetupDriverException(ErrorCode.SETUP_DRIVER_DB_UPDATE_PARAMS_ERR, new Object[0]); }

      logger.info("Doing setup required for database upgrade.");
      if (!backendDriver.doProcessesing())
      { throw new SetupDriverException(ErrorCode.SETUP_DRIVER_DB_SETUP_ERR, new Object[0]); }

    }
    catch (SetupDriverException e)
    {
      // SetupDriverExceptions are rethrown unchanged to keep their error codes; every other
      // exception is wrapped below.
      throw e;
    }
    catch (Exception e)
    {
      throw new SetupDriverException(e);
    }

    UpgradeSettings upgradeSettings = getSetupBean();
    boolean success = true;
    // The start time is stored in epoch milliseconds and is taken after validation and setup, so
    // their duration is not included.
    backendDriver.setOverallProcessStartTimestamp(Calendar.getInstance().getTime().getTime());

    // On the move-only path success stays true, so this method adds no failure exit status for it.
    if (upgradeSettings.getMoveDBOnly())
    {
      BasicStep.setProgressor(new StepProgressMonitor());
      super.setup();
    }
    else
    {
      logger.log(Level.INFO, " ***** before executeSteps *****");
      // The full path runs the backend steps with whatever progressor is registered, such as the
      // silent one set up in initBackendDriver.
      success = backendDriver.executeSteps(ProgressorDriver.getInstance().getProgressor());
      logger.log(Level.INFO, "*** after executeSteps ****");
    }
    
    // Cleanup runs after either path completes, but it is not reached if an exception was thrown
    // above.
    backendDriver.cleanup();
    
    if (!success)
    {
      logger.log(Level.WARNING, " Step Exceution is not successful");
      // A failed run is recorded as a FAILURE exit status rather than being thrown.
      Application.addExitStatus(Application.CommonExitStatus.FAILURE);
    }
  }

  /**
   * Validate Oracle Home compatibility.
   * @throws SetupDriverException
   */
  public void validateOracleHomeCompatibility() throws SetupDriverException
  {
    getSetupBean().getTargetSettings();
    
    // check the valid environment.
   if (!CommandLineArgumentHandler.getInstance().isArgumentPassed("skipGIHomeCheck"))
    {
     if (InventoryUtil.isCRSHome(getOracleHome())){
       throw new SetupDriverException(ErrorCode.DBUA_NOTSUPPORTED_IN_GRID_HOME_ERR, new Object[0]);
     }
    }
  }

  /**
   * Initialize the backend driver.
   * @throws SetupDriverException, if not able to allocate backend driver.
   */
  private void initBackendDriver() throws SetupDriverException
  {
    // An existing backend driver singleton is reused; a new one is built for the current Oracle
    // home only when none exists.
    if (BackendDriver.getInstance() != null)
    {
      backendDriver = BackendDriver.getInstance();
    }
    else
    {
    backendDriver = new BackendDriver(getOracleHome());
    }
    // Set the log dir as DBUA Log directory. This overrides the log directory set in
    // CIC.
    backendDriver.setLoggingFolder(constructLogDirectory().getPath());
    // If running in silent mode, initialize the logger and message handler
    if (Application.getInstance().getUIType() == UIType.NONE &&
       ProgressorDriver.getInstance().getProgressor() == null)
    {
      logger.info("Initializing Silent Step Progressor and MessageHandler.");
      // The silent log file is placed directly inside the log directory computed from the same
      // session timestamp.
      SilentStepProgressor sprogressor = new SilentStepProgressor(constructLogDirectory().getPath() + 
                                                                  File.separator + "silent.log");
      ProgressorDriver.getInstance().registerProgressor(sprogressor);
      backendDriver.setMessageHandler(sprogressor.getMessageHandler());
    }
    try
    {
      backendDriver.initialize();
    }
    catch (Exception e)
    {
      // Any initialization failure is wrapped so that callers only need to handle
      // SetupDriverException.
      throw new SetupDriverException(e);
    }

    // CompManager is given this backend instance after initialization succeeds.
    CompManager.setInstance(backendDriver);
  }
  
  /**
   * Runs the start up checks.
   * @throws SetupDriverException, if there are mandatory validations failed.
   */
  public void executeStartupTasks() throws SetupDriverException
  {  
    validateOracleHomeCompatibility();
    
  }

  /**
   * The "log" file name uses the trace pattern, while constructOutFileName uses the dbua pattern.
   */
  protected String constructLogFileName()
  {
    return String.format(TRACE_FILE_NAME_FORMAT, getSessionTimeStamp());
  }

  protected String constructOutFileName()
  {
    return String.format(LOG_FILE_NAME_FORMAT, getSessionTimeStamp());
  }

  protected String constructMessageFileName()
  {
    // Returns null, so no message file name is provided by this driver.
    return null;
  }

  public File constructLogDirectory()
  {
    // Check if the logDir is passed as a command line argument. If it is, use it as is
    // as the log directory but not
    // create a child folder - we assume the user supplied an dbua specific log folder.
    CommandLineArgumentHandler cmdHandler = CommandLineArgumentHandler.getInstance();
    // A user-supplied logDir is used exactly as given, with no child folder; otherwise with Oracle
    // base B and timestamp T the path is B/cfgtoollogs/dbua/upgradeT.
    if (cmdHandler.isArgumentPassed("logDir"))
    {
      return new File(cmdHandler.getArgumentValue("logDir"));
    }
    else
    {
      String oracleBase = OracleHomeUtil.getOracleBase(getOracleHome());
      return new File(oracleBase + File.separator + "cfgtoollogs" + File.separator + "dbua" +
                      File.separator + "upgrade" + getSessionTimeStamp());
    }
  }

  @Override
  public void configureLogging() throws SetupDriverException
  {
    // The directory is printed to standard output before logging is configured, so it appears even
    // if logging setup fails.
    System.out.println("Logs directory:  " + constructLogDirectory().getPath());

    super.configureLogging();
    
    //Log the application UI type
    logger.info(
      "Loading upgrade driver,\n DBUA running in mode : " + Application.getInstance().getUIType() + 
      "\n DBUA running on platform : " + PlatformInfo.getInstance().getCurrentPlatform());
  }

/**
 * Refresh all beans/loaders with up to date values associated with the database.
 */
  private void refreshBeans()
  {
    UpgradeSettings upgradeSettings = getSetupBean();
    
    logger.log(Level.INFO,"Refreshing init parameters prior launching full processing");
    
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    // The loader is built from the source's home, SID, SYSDBA user and password plus the test-mode
    // flag, and then fills the same source bean it was given.
    UpgradeDBSettingsBeanLoader sourceSettingsBeanLoader = (UpgradeDBSettingsBeanLoader) 
      UpgradeBeanLoaderFactory.getInstance().createBeanLoader(UpgradeDBSettingsBeanLoader.class.getName(), 
       sourceSettings.getOracleHome(), sourceSettings.getSid(), sourceSettings.getSysDBAUserName(), 
       sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD),
       upgradeSettings.getIsTestModeEnabled());
    
    sourceSettingsBeanLoader.setBean(sourceSettings);
    sourceSettingsBeanLoader.loadInitializationParameters();
    
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
    TargetSettingsBeanLoader targetSettingsBeanLoader = (TargetSettingsBeanLoader) 
      UpgradeBeanLoaderFactory.getInstance().createBeanLoader(TargetSettingsBeanLoader.class.getName(), 
       targetSettings.getOracleHome(), targetSettings.getSid(), targetSettings.getSysDBAUserName(), 
       targetSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD),
       upgradeSettings.getIsTestModeEnabled());
    
    targetSettingsBeanLoader.setBean(targetSettings);
    // Unlike the source loader, the target loader also receives the whole settings object as its
    // master reference, and it loads after the source has been refreshed.
    targetSettingsBeanLoader.setMasterBeanReference(upgradeSettings);
    targetSettingsBeanLoader.loadInitializationParameters();
    
    logger.log(Level.INFO,"Beans have been refreshed");
  }
}
