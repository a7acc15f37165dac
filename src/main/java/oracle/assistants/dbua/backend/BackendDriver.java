package oracle.assistants.dbua.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.dbma.backend.UpdateParameter;
import oracle.sysman.assistants.util.MessageHandler;
import oracle.sysman.assistants.util.sqlEngine.PerlEngine;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.BasicStep;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepFactory;
import oracle.sysman.assistants.util.step.StepID;
import oracle.sysman.assistants.util.step.StepProgressor;
import oracle.sysman.assistants.util.step.StepSQLInterface;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * The DBUA backend driver. It is the {@link CompManager} of the run and thus the {@link StepContext} every step
 * gets. It registers the DBUA steps with the {@link StepFactory}, builds the list of upgrade steps the settings
 * select (per PDB priority batch for a CDB) and runs them in order.
 */
public class BackendDriver extends CompManager
{
  private static final Logger logger = Logger.getLogger(BackendDriver.class.getName());

  /**
   * Priority of the PDB batch each per-priority step works on; {@link Integer#MAX_VALUE} is the batch of the PDBs
   * without priority.
   */
  static Map<StepID, Integer> stepPriorityMap = new HashMap<StepID, Integer>();

  private static BackendDriver instance;

  /** The seed PDB, upgraded with the first PDB batch. */
  static final String SEED = "PDB$SEED";

  private UpgradeSettings upgradeSettings;
  private final List<StepID> steps = new ArrayList<StepID>();
  private final Map<Integer, Map<DBUAStepID, DBUAStepID>> priorityIDs =
    new TreeMap<Integer, Map<DBUAStepID, DBUAStepID>>();
  private long overallProcessStartTimestamp;
  /** The listeners the run moved to the new home, by name, with the home each came from (a restore moves them back). */
  private final Map<String, String> migratedListeners = new java.util.LinkedHashMap<String, String>();

  /**
   * Creates the backend driver.
   * @param oracleHome the home DBUA runs from (the target home)
   */
  public BackendDriver(String oracleHome)
  {
    super(oracleHome);
  }

  /**
   * @return the backend driver of the process, or null before one was set
   */
  public static BackendDriver getInstance()
  {
    return instance;
  }

  /**
   * Sets the backend driver of the process (API start with a caller's driver).
   * @param backendDriver the driver
   */
  public static void setInstance(BackendDriver backendDriver)
  {
    instance = backendDriver;
  }

  /**
   * Sets the settings the step list is built from; without it the settings of the running UpgradeDriver are
   * used.
   * @param settings the settings
   */
  public void setUpgradeSettings(UpgradeSettings settings)
  {
    this.upgradeSettings = settings;
  }

  private UpgradeSettings settings()
  {
    if (upgradeSettings != null)
    {
      return upgradeSettings;
    }
    UpgradeDriver driver = UpgradeDriver.getInstance();
    return driver == null ? null : driver.getSetupBean();
  }

  /**
   * Registers the DBUA steps with the step factory and starts a new run record.
   * @throws Exception when the steps cannot be registered
   */
  public void initialize() throws Exception
  {
    register(DBUAStepID.PRE_UPG_CUSTOM_SCRIPT, CustomScriptStep::new);
    register(DBUAStepID.BACKUP, BackupStep::new);
    register(DBUAStepID.GATHER_STATS, GatherStatsStep::new);
    register(DBUAStepID.PRE_MIG, PreMigration::new);
    register(DBUAStepID.RDBMS_UPG, DBUpgradeStep::new);
    register(DBUAStepID.DB_RECOMPILE, RecompileStep::new);
    register(DBUAStepID.DB_UPGRADE_TZ, UpgradeTZStep::new);
    register(DBUAStepID.POST_MIG, PostMigration::new);
    register(DBUAStepID.CDB_ROOT_POST_MIG, PostMigration::new);
    register(DBUAStepID.PDB_SEED_POST_MIG, PostMigration::new);
    register(DBUAStepID.PDBS_POST_MIG, PostMigration::new);
    register(DBUAStepID.EM_CONFIGURATION, EMConfigStep::new);
    register(DBUAStepID.CUSTOM_SCRIPT, CustomScriptStep::new);
    register(DBUAStepID.GENERATE_SUMMARY, GenerateSummaryStep::new);
    register(DBUAStepID.DB_MOVE, MoveDatabaseStep::new);
    register(DBUAStepID.POST_DB_MOVE_STEP, PostMigration::new);
    register(DBUAStepID.POST_MOVE_CUSTOM_SCRIPTS, CustomScriptStep::new);
    register(DBUAStepID.RESTORE_DATABASE_STEP, RestoreDatabaseStep::new);
    register(StepID.LISTENER_CONFIGURATION, ListenerConfigurationStep::new);
    register(StepID.UPDATE_NET_FILES, NetFilesStep::new);
    register(StepID.UPDATE_NET_FILES_OPS, NetFilesStep::new);
    register(StepID.DIR_SERVICE, DirServiceStep::new);
    SummarizableStep.clearRunRecords();
    logger.info("Backend driver initialized for Oracle home " + getOracleHome());
  }

  private static void register(StepID id, Supplier<? extends BasicStep> creator)
  {
    StepFactory.registerStep(id, creator);
  }

  /**
   * Builds the PDB batches (priority to PDBs) of the selected PDBs and the per-priority step identifiers
   * ({@link #stepPriorityMap}). PDBs without a priority go to the batch {@link Integer#MAX_VALUE}; for an
   * upgrade the seed PDB goes with the first batch.
   * @param settings the settings
   */
  public void buildPDBPriorityMap(UpgradeSettings settings)
  {
    Map<Integer, List<String>> batches = settings.getPDBUpgradeBatchSpec();
    boolean empty = true;
    for (List<String> b : batches.values())
    {
      empty &= b == null || b.isEmpty();
    }
    if (empty)
    {
      Map<String, String> priorities = settings.getPDBUpgradePriorityMap();
      List<PDBSettings> selected = settings.getTargetSettings().getPdbSettings();
      if (selected != null)
      {
        for (PDBSettings pdb : selected)
        {
          String name = pdb.getPdbName();
          int priority = Integer.MAX_VALUE;
          String p = priorities == null ? null : lookup(priorities, name);
          if (p != null)
          {
            try
            {
              priority = Integer.parseInt(p.trim());
            }
            catch (NumberFormatException e)
            {
              logger.warning("Invalid priority " + p + " of PDB " + name);
            }
          }
          batches.get(priority).add(name);
        }
      }
    }
    boolean seedListed = false;
    for (List<String> b : batches.values())
    {
      seedListed |= b != null && b.stream().anyMatch(n -> n.equalsIgnoreCase(SEED));
    }
    if (!seedListed && settings.getSourceSettings().isCDB() && !settings.getMoveDBOnly())
    {
      int first = Integer.MAX_VALUE;
      for (Map.Entry<Integer, List<String>> e : batches.entrySet())
      {
        if (e.getValue() != null && !e.getValue().isEmpty())
        {
          first = Math.min(first, e.getKey());
        }
      }
      batches.get(first).add(0, SEED);
    }
    priorityIDs.clear();
    stepPriorityMap.clear();
    for (Map.Entry<Integer, List<String>> e : new TreeMap<Integer, List<String>>(batches).entrySet())
    {
      if (e.getValue() == null || e.getValue().isEmpty())
      {
        continue;
      }
      Map<DBUAStepID, DBUAStepID> ids = new HashMap<DBUAStepID, DBUAStepID>();
      for (DBUAStepID base : new DBUAStepID[] {DBUAStepID.PDBS_RDBMS_UPG, DBUAStepID.PDBS_RECOMPILE,
                                               DBUAStepID.PDBS_UPGRADE_TZ, DBUAStepID.PDBS_ENABLE_SERVICES})
      {
        DBUAStepID id = DBUAStepID.forPriority(base, e.getKey());
        ids.put(base, id);
        stepPriorityMap.put(id, e.getKey());
      }
      register(ids.get(DBUAStepID.PDBS_RDBMS_UPG), PDBUpgradeStep::new);
      register(ids.get(DBUAStepID.PDBS_RECOMPILE), RecompileStep::new);
      register(ids.get(DBUAStepID.PDBS_UPGRADE_TZ), UpgradeTZStep::new);
      register(ids.get(DBUAStepID.PDBS_ENABLE_SERVICES), HAServicesStep::new);
      priorityIDs.put(e.getKey(), ids);
    }
    logger.info("PDB batches: " + batches);
  }

  private static String lookup(Map<String, String> map, String key)
  {
    for (Map.Entry<String, String> e : map.entrySet())
    {
      if (e.getKey() != null && e.getKey().equalsIgnoreCase(key))
      {
        return e.getValue();
      }
    }
    return null;
  }

  /**
   * Prepares the parameter changes of the upgrade: the migrated parameter file goes to the target home's dbs
   * folder, the diagnostic and audit destinations chosen for the target are set.
   * @return false when no database was mapped
   */
  public boolean updateDatabaseParameters()
  {
    Database db = getDatabase();
    if (db == null)
    {
      logger.severe("No database to update parameters for");
      return false;
    }
    if (db.getInitFileName() == null)
    {
      db.setInitFileName(getNewOracleHome() + File.separator + "dbs" + File.separator + "init"
                         + getCommonAttributes().getSID() + ".ora");
    }
    if (getDiagDest() != null && !getDiagDest().isEmpty())
    {
      db.setUpdateParameter(new UpdateParameter("diagnostic_dest", "'" + getDiagDest() + "'", 1, 1));
    }
    if (getNewAuditLocation() != null && !getNewAuditLocation().isEmpty())
    {
      db.setUpdateParameter(new UpdateParameter("audit_file_dest", "'" + getNewAuditLocation() + "'", 1, 1));
    }
    return true;
  }

  /**
   * Builds the list of steps the settings select.
   * @return false when the settings are missing
   */
  public boolean doProcessesing()
  {
    UpgradeSettings settings = settings();
    if (settings == null)
    {
      logger.severe("No upgrade settings");
      return false;
    }
    if (settings.getSourceSettings().isCDB() && priorityIDs.isEmpty())
    {
      buildPDBPriorityMap(settings);
    }
    steps.clear();
    steps.addAll(buildStepList(settings));
    logger.info("Steps to run: " + steps);
    return true;
  }

  /**
   * The upgrade steps the settings select, in run order.
   * @param settings the settings
   * @return the step identifiers
   */
  public List<StepID> buildStepList(UpgradeSettings settings)
  {
    List<StepID> list = new ArrayList<StepID>();
    boolean cdb = settings.getSourceSettings().isCDB();
    if (notEmpty(settings.getPreScripts()))
    {
      list.add(DBUAStepID.PRE_UPG_CUSTOM_SCRIPT);
    }
    RecoverySettings recovery = settings.getRecoverySettings();
    if (recovery != null && !settings.getIsInplaceUpgrade()
        && (recovery.getBackupType() == RecoverySettings.BackupType.RMAN
            || recovery.getBackupType() == RecoverySettings.BackupType.GRP))
    {
      list.add(DBUAStepID.BACKUP);
    }
    if (settings.getIsGatherStatisticsSelected())
    {
      list.add(DBUAStepID.GATHER_STATS);
    }
    list.add(DBUAStepID.PRE_MIG);
    list.add(DBUAStepID.RDBMS_UPG);
    if (cdb)
    {
      addBatch(list, DBUAStepID.PDBS_RDBMS_UPG);
    }
    if (settings.getIsObjectRecompileSelected())
    {
      list.add(DBUAStepID.DB_RECOMPILE);
      if (cdb)
      {
        addBatch(list, DBUAStepID.PDBS_RECOMPILE);
      }
    }
    if (settings.getIsTimezoneUpgradeSelected())
    {
      list.add(DBUAStepID.DB_UPGRADE_TZ);
      if (cdb)
      {
        addBatch(list, DBUAStepID.PDBS_UPGRADE_TZ);
      }
    }
    list.add(cdb ? DBUAStepID.CDB_ROOT_POST_MIG : DBUAStepID.POST_MIG);
    if (cdb)
    {
      addBatch(list, DBUAStepID.PDBS_ENABLE_SERVICES);
    }
    if (settings.getEMConfigSettings() != null
        && (settings.getEMConfigSettings().isRegisterEMCloudControl()
            || settings.getEMConfigSettings().isConfigureEMDBExpress() == BooleanType.TRUE))
    {
      list.add(DBUAStepID.EM_CONFIGURATION);
    }
    if (notEmpty(settings.getPostScripts()))
    {
      list.add(DBUAStepID.CUSTOM_SCRIPT);
    }
    list.add(DBUAStepID.GENERATE_SUMMARY);
    return list;
  }

  private void addBatch(List<StepID> list, DBUAStepID base)
  {
    for (Map<DBUAStepID, DBUAStepID> ids : priorityIDs.values())
    {
      list.add(ids.get(base));
    }
  }

  private static boolean notEmpty(String[] scripts)
  {
    return scripts != null && scripts.length > 0;
  }

  /**
   * @return the steps built by {@link #doProcessesing()}
   */
  public List<StepID> getSteps()
  {
    return new ArrayList<StepID>(steps);
  }

  /**
   * @param timestamp when the whole process started (epoch milliseconds)
   */
  public void setOverallProcessStartTimestamp(long timestamp)
  {
    this.overallProcessStartTimestamp = timestamp;
  }

  /**
   * @return when the whole process started (epoch milliseconds)
   */
  public long getOverallProcessStartTimestamp()
  {
    return overallProcessStartTimestamp;
  }

  /**
   * Runs the steps built by {@link #doProcessesing()} in order, reporting them to the progressor. A step's
   * failure that is not a warning ends the run.
   * @param progressor the progressor, or null
   * @return whether every step succeeded
   */
  public boolean executeSteps(StepProgressor progressor)
  {
    if (progressor != null)
    {
      BasicStep.setProgressor(progressor);
    }
    boolean success = true;
    for (StepID id : steps)
    {
      BasicStep step = null;
      try
      {
        step = StepFactory.getStep(id);
        logger.info("Running step " + id);
        step.execute(this);
      }
      catch (StepExecutionException e)
      {
        if (e.isWarning())
        {
          logger.log(Level.WARNING, "Step " + id + " ended with a warning: " + e.getMessage());
          continue;
        }
        logger.log(Level.SEVERE, "Step " + id + " failed: " + e.getMessage());
        reportFailure(step, id, e.getMessage());
        success = false;
        break;
      }
      catch (InterruptedException e)
      {
        logger.log(Level.WARNING, "Step " + id + " was cancelled");
        Thread.currentThread().interrupt();
        success = false;
        break;
      }
      catch (RuntimeException e)
      {
        logger.log(Level.SEVERE, "Step " + id + " failed", e);
        reportFailure(step, id, String.valueOf(e));
        success = false;
        break;
      }
    }
    publishResultReport();
    return success;
  }

  /**
   * Tells the user about a failed step when no progressor does (a progressor reports failures itself).
   */
  private void reportFailure(BasicStep step, StepID id, String message)
  {
    if (BasicStep.getProgressor() == null || step == null)
    {
      getMessageHandler().showMessage(text("BackendDriver.stepFailed", step == null ? id.toString() : step.getName(),
                                           String.valueOf(message)), MessageHandler.ERROR);
    }
  }

  private void publishResultReport()
  {
    UpgradeSettings settings = settings();
    if (settings != null && getResultSummary() != null)
    {
      settings.setResultReport(getResultSummary());
    }
  }

  /**
   * Ends the run: closes the SQL session and hands the result report to the settings.
   */
  public void cleanup()
  {
    resetStepSQLInterface();
    publishResultReport();
    logger.info("Backend run ended after " + (System.currentTimeMillis() - overallProcessStartTimestamp) + " ms");
  }

  /**
   * Restores the database from the backup the backup step took (the result page's restore).
   * @return whether the restore succeeded
   */
  public boolean restoreDatabase()
  {
    try
    {
      StepFactory.getStep(DBUAStepID.RESTORE_DATABASE_STEP).execute(this);
      return true;
    }
    catch (StepExecutionException | RuntimeException e)
    {
      logger.log(Level.SEVERE, "Restore of the database failed", e);
      return false;
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return false;
    }
  }

  /**
   * Reverts what DBUA changed outside the database when the user took the backup: the database is shut down,
   * the oratab entry and the clusterware registration point to the source home again and the parameter files
   * DBUA wrote into the target home are renamed ({@code .dbua_reverted}). The user restores the database from
   * the own backup.
   * @return whether the settings were reverted
   */
  public boolean restoreSettings()
  {
    Database db = getDatabase();
    if (db == null)
    {
      return false;
    }
    try
    {
      try
      {
        db.databaseShutdown(this);
      }
      catch (SQLFatalErrorException e)
      {
        logger.warning("Shutdown before reverting the settings: " + e.getMessage());
      }
      resetStepSQLInterface();
      String sid = db.getSID();
      StandInEnv.setOratabHome(sid, db.getOldOracleHome());
      java.util.Properties env = StandInEnv.envProperties();
      String key = "db." + getCommonAttributes().getDBUniqueName() + ".home";
      if (env.getProperty(key) != null)
      {
        env.setProperty(key, db.getOldOracleHome());
        StandInEnv.saveEnvProperties(env);
      }
      String dbs = getNewOracleHome() + File.separator + "dbs" + File.separator;
      for (String name : new String[] {"init" + sid + ".ora", "spfile" + sid + ".ora"})
      {
        File f = new File(dbs + name);
        if (f.isFile())
        {
          Files.move(f.toPath(), new File(f.getPath() + ".dbua_reverted").toPath(),
                     StandardCopyOption.REPLACE_EXISTING);
        }
      }
      db.setCurrentOracleHome(db.getOldOracleHome());
      revertListenerMigration();
      return true;
    }
    catch (IOException | RuntimeException | oracle.net.ca.cx.exception.ListenerException e)
    {
      logger.log(Level.SEVERE, "Reverting the settings failed", e);
      return false;
    }
  }

  /**
   * Moves the listeners the run migrated to the new home back to the homes they came from (the restore script
   * leaves the network files alone).
   * @return a summary line for each listener moved back
   * @throws oracle.net.ca.cx.exception.ListenerException when a listener cannot be moved
   */
  List<String> revertListenerMigration() throws oracle.net.ca.cx.exception.ListenerException
  {
    List<String> details = new ArrayList<String>();
    for (java.util.Iterator<Map.Entry<String, String>> it = migratedListeners.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry<String, String> e = it.next();
      new oracle.net.ca.cx.backend.Listener.OraFileListener(e.getKey(), getNewOracleHome()).migrate(e.getValue());
      it.remove();
      details.add(text("BackendDriver.listenerMigrated", e.getKey(), e.getValue()));
      logger.info("Listener " + e.getKey() + " moved back to " + e.getValue());
    }
    return details;
  }

  // ------------------------------------------------------------------------------------------------ steps

  private static ResourceBundle dialogResource()
  {
    return ResourceBundle.getBundle("oracle.assistants.dbua.resource.DialogLabelResID");
  }

  /**
   * A text of the dialog resource bundle, formatted with arguments; a missing key gives the key and the
   * arguments (and a log line) instead of failing the run.
   * @param key the resource key
   * @param args the arguments
   * @return the text
   */
  static String text(String key, Object... args)
  {
    String pattern;
    try
    {
      pattern = dialogResource().getString(key);
    }
    catch (java.util.MissingResourceException e)
    {
      logger.warning("Missing resource " + key);
      StringBuilder sb = new StringBuilder(key);
      for (Object a : args)
      {
        sb.append(' ').append(a);
      }
      return sb.toString();
    }
    return args.length == 0 ? pattern : MessageFormat.format(pattern, args);
  }

  /**
   * Move only: stops the database in the source home and starts it from the target home with the migrated
   * parameter file.
   */
  static class MoveDatabaseStep extends SummarizableStep
  {
    MoveDatabaseStep()
    {
      super(DBUAStepID.DB_MOVE, text("DB_MOVE_NAME"), text("DB_MOVE_OP_NAME"), 100);
      setRequiredStep(true);
    }

    @Override
    public String getStepLogFileName()
    {
      return "DBMove.log";
    }

    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException
    {
      BackendDriver driver = (BackendDriver) stepContext;
      Database db = driver.getDatabase();
      try
      {
        stepContext.getStepErrorHandler().clearErrors();
        stepContext.getStepErrorHandler().setErrorListener(this);
        db.createInitOra();
        db.bounceDBDuringMigration(stepContext, "");
        addDetail(text("BackendDriver.dbMoved", db.getSID(), driver.getNewOracleHome()));
      }
      catch (SQLFatalErrorException | IOException e)
      {
        addDetail(e.getMessage());
        throw new StepExecutionException(e.getMessage());
      }
    }
  }

  /**
   * Upgrades the PDBs of one priority batch (the seed with the first batch) with catctl.pl.
   */
  static class PDBUpgradeStep extends SummarizableStep
  {
    PDBUpgradeStep()
    {
      super(DBUAStepID.PDBS_RDBMS_UPG, text("PDBS_RDBMS_UPG_NAME"),
            ResourceBundle.getBundle(BackendResID.class.getName()).getString("STEP_PDBS_DB_UPG"), 100);
      setRequiredStep(true);
    }

    private Integer priority()
    {
      return stepPriorityMap.get(getID());
    }

    @Override
    public String getStepLogFileName()
    {
      Integer p = priority();
      return "PDBSOracle_Server" + (p != null && p != Integer.MAX_VALUE ? p + "P" : "") + ".log";
    }

    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException
    {
      BackendDriver driver = (BackendDriver) stepContext;
      UpgradeSettings settings = driver.settings();
      Integer p = priority();
      if (p == null)
      {
        throw new StepExecutionException("Step priority is not set.");
      }
      List<String> pdbs = new ArrayList<String>(settings.getPDBUpgradeBatchSpec().get(p));
      if (pdbs.isEmpty())
      {
        return;
      }
      boolean seed = pdbs.removeIf(n -> n.equalsIgnoreCase(SEED));
      List<String> containers = new ArrayList<String>(pdbs);
      if (seed)
      {
        containers.add(0, SEED);
      }
      String logDir = settings.getSIDSpecificLogDir();
      String tgtHome = settings.getTargetSettings().getOracleHome();
      String rdbmsAdmin = tgtHome + File.separator + "rdbms" + File.separator + "admin";
      String user = settings.getSourceSettings().getSysDBAUserName();
      String pwd = settings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
      int n = Math.max(1, Math.min(8, containers.size() * 2));
      String prefix = "pdbs" + (p == Integer.MAX_VALUE ? "" : p + "P")
                      + (getTryCount() > 1 ? (getTryCount() - 1) + "R" : "");
      try
      {
        StepErrorHandler errHandler = stepContext.getStepErrorHandler();
        errHandler.clearErrors();
        errHandler.setErrorListener(this);
        errHandler.setIgnorableErrors(new Vector<String>(BackendUtils.getIgnorableOraErrors()));
        errHandler.setFatalErrors(new Vector<String>(BackendUtils.getFatalOraErrors()));
        StepSQLInterface sql = stepContext.getStepSQLInterface();
        sql.setSpool(getStepLogFile());
        sql.connect(user, pwd, "SYSDBA");
        if (seed)
        {
          BackendUtils.openPDBSeed(sql, true);
        }
        if (!pdbs.isEmpty())
        {
          BackendUtils.openPDBs(sql, true, pdbs);
        }
        List<String> args = new ArrayList<String>();
        args.add(rdbmsAdmin + File.separator + "catctl.pl");
        String[] secret = null;
        if (user != null && pwd != null)
        {
          args.add("-u");
          args.add(user);
          secret = new String[] {pwd};
        }
        args.add("-n");
        args.add(String.valueOf(n));
        args.add("-i");
        args.add(prefix);
        args.add("-c");
        args.add(BackendUtils.getSpaceDelimitedPDBNames(containers));
        args.add("-a");
        args.add("-d");
        args.add(rdbmsAdmin);
        args.add("-l");
        args.add(logDir);
        args.add("catupgrd.sql");
        String[] logFiles = new String[n];
        for (int i = 0; i < n; i++)
        {
          logFiles[i] = logDir + File.separator + "catupgrd" + prefix + i + ".log";
          File f = new File(logFiles[i]);
          Files.deleteIfExists(f.toPath());
          f.createNewFile();
        }
        PerlEngine perl = stepContext.createPerlEngine();
        perl.setCDBUpgrade(true);
        perl.setCatupgrdContainer(BackendUtils.getSpaceDelimitedPDBNames(containers));
        perl.setSQLErrorHandler(errHandler);
        perl.setSpool(getStepLogFile());
        perl.execute(args.toArray(new String[0]), logFiles, secret);
        perl.spoolOff();
        File summary = new File(logDir, "upg_summary.log");
        if (summary.isFile())
        {
          Files.move(summary.toPath(), new File(logDir, "upg_summary_" + prefix + ".log").toPath(),
                     StandardCopyOption.REPLACE_EXISTING);
        }
        sql = stepContext.getStepSQLInterface();
        sql.connect(user, pwd, "SYSDBA");
        if (seed)
        {
          BackendUtils.openPDBSeed(sql, false);
        }
        if (!pdbs.isEmpty())
        {
          BackendUtils.openPDBs(sql, false, pdbs);
        }
        addDetail(text("BackendDriver.pdbsUpgraded", String.join(", ", containers)));
      }
      catch (SQLFatalErrorException | IOException e)
      {
        addDetail(e.getMessage());
        throw new StepExecutionException(MessageFormat.format(ResourceBundle.getBundle(BackendResID.class.getName())
                                                                .getString("CHECK_LOGS_LOCATION"), logDir));
      }
    }
  }

  /**
   * Restores the database with the restore script the backup step generated ({@code <SID>_restore.sh}). The
   * script's commands are carried out on the stand-in environment: SQL*Plus scripts run in a session from the
   * home the script names, RMAN's restore puts the latest backup set back, srvctl commands change the clusterware
   * registration, and the oratab entry, file removals and copies are done as written.
   */
  static class RestoreDatabaseStep extends SummarizableStep
  {
    private static final java.util.regex.Pattern ASSIGN =
      java.util.regex.Pattern.compile("^(ORACLE_HOME|ORACLE_SID)=([^;]+);.*");
    private static final java.util.regex.Pattern APPEND =
      java.util.regex.Pattern.compile("^echo \"([^\"]+)\" >> (\\S+)$");

    private String home;
    private String sid;
    private int lastStatus;
    private int restoreResult;

    RestoreDatabaseStep()
    {
      super(DBUAStepID.RESTORE_DATABASE_STEP, text("BackendDriver.restoreStep"), text("BackendDriver.restoreStep"),
            100);
      setRequiredStep(true);
    }

    @Override
    public String getStepLogFileName()
    {
      return "Restore.log";
    }

    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException
    {
      BackendDriver driver = (BackendDriver) stepContext;
      Database db = driver.getDatabase();
      if (db == null)
      {
        throw new StepExecutionException(text("BackendDriver.noDatabase"));
      }
      String script = db.getRestoreFile();
      if (script == null || !new File(script).isFile() || !script.endsWith(".sh"))
      {
        throw new StepExecutionException(text("BackendDriver.noBackup", db.getSID()));
      }
      driver.resetStepSQLInterface();
      home = db.getCurrentOracleHome();
      sid = db.getSID();
      lastStatus = 0;
      restoreResult = 0;
      List<String> lines;
      try
      {
        lines = Files.readAllLines(new File(script).toPath());
      }
      catch (IOException e)
      {
        throw new StepExecutionException(e.getMessage());
      }
      for (String raw : lines)
      {
        String line = raw.trim();
        if (line.isEmpty() || line.startsWith("#"))
        {
          continue;
        }
        log("+ " + line);
        if (line.startsWith("exit"))
        {
          break;
        }
        run(driver, line);
      }
      int status = restoreResult | lastStatus;
      if (status != 0)
      {
        throw new StepExecutionException(text("BackendDriver.restoreScriptFailed", script, String.valueOf(status)));
      }
      db.setCurrentOracleHome(home);
      try
      {
        for (String detail : driver.revertListenerMigration())
        {
          addDetail(detail);
        }
      }
      catch (oracle.net.ca.cx.exception.ListenerException e)
      {
        addDetail(e.getMessage());
        throw new StepExecutionException(e.getMessage());
      }
      addDetail(text("BackendDriver.restoredFrom", db.getSID(), script));
    }

    private void run(BackendDriver driver, String line) throws InterruptedException
    {
      java.util.regex.Matcher m = ASSIGN.matcher(line);
      java.util.regex.Matcher a = APPEND.matcher(line);
      if (m.matches())
      {
        if (m.group(1).equals("ORACLE_HOME"))
        {
          home = m.group(2).trim();
        }
        else
        {
          sid = m.group(2).trim();
        }
      }
      else if (line.startsWith("RESTORE_RESULT=$?"))
      {
        restoreResult = lastStatus;
      }
      else if (a.matches())
      {
        appendLine(a.group(1), a.group(2));
      }
      else if (line.contains("/bin/sqlplus ") && line.contains("@"))
      {
        lastStatus = sqlplus(line.substring(line.indexOf('@') + 1).trim());
      }
      else if (line.contains("/bin/rman ") && line.contains("@"))
      {
        lastStatus = rman(line.substring(line.indexOf('@') + 1).trim());
      }
      else if (line.contains("/bin/srvctl "))
      {
        lastStatus = srvctl(line.substring(line.indexOf("/bin/srvctl ") + "/bin/srvctl ".length()).trim());
      }
      else if (line.startsWith("rm "))
      {
        File f = new File(line.substring(3).trim());
        lastStatus = f.delete() ? 0 : 1;
      }
      else if (line.startsWith("cp "))
      {
        String[] parts = line.split("\\s+");
        try
        {
          Files.copy(new File(parts[parts.length - 2]).toPath(), new File(parts[parts.length - 1]).toPath(),
                     StandardCopyOption.REPLACE_EXISTING);
          lastStatus = 0;
        }
        catch (IOException | RuntimeException e)
        {
          log(e.getMessage());
          lastStatus = 1;
        }
      }
      else if (line.startsWith("echo "))
      {
        log(line.substring(5));
      }
      // export, unset, cd, LD_LIBRARY_PATH and similar shell settings change nothing in the stand-in
    }

    /** {@code echo "<line>" >> <file>}: an oratab line becomes the oratab entry of its SID. */
    private void appendLine(String text, String file)
    {
      File oratab = StandInEnv.oratabFile();
      String[] parts = text.split(":");
      if (oratab != null && new File(file).getAbsoluteFile().equals(oratab.getAbsoluteFile()) && parts.length >= 2)
      {
        StandInEnv.setOratabHome(parts[0], parts[1]);
        return;
      }
      try
      {
        Files.write(new File(file).toPath(), java.util.Collections.singletonList(text),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        lastStatus = 0;
      }
      catch (IOException e)
      {
        log(e.getMessage());
        lastStatus = 1;
      }
    }

    /** Runs a SQL*Plus script from the current home; an ORA- error makes the status 1. */
    private int sqlplus(String file)
    {
      standin.SqlSession session = new standin.SqlSession(home, sid);
      String[] out = session.runScript(file);
      return output(out);
    }

    private int output(String[] out)
    {
      int status = 0;
      for (String l : out)
      {
        log(l);
        if (l.matches(".*\\b(ORA|RMAN|SP2)-\\d{4,5}.*"))
        {
          status = 1;
        }
      }
      return status;
    }

    /**
     * Runs an RMAN command file: startup commands go to a session from the current home, restore database or
     * restore tablespace puts the latest backup set back (its data file piece is the database's state at the
     * backup).
     */
    private int rman(String file)
    {
      StandInDatabase state = StandInEnv.database(sid);
      if (state == null)
      {
        log("RMAN-04014: startup failed: ORA-01034: ORACLE not available");
        return 1;
      }
      List<String> commands;
      try
      {
        commands = Files.readAllLines(new File(file).toPath());
      }
      catch (IOException e)
      {
        log(e.getMessage());
        return 1;
      }
      standin.SqlSession session = new standin.SqlSession(home, sid);
      int status = 0;
      for (String c : commands)
      {
        String cmd = c.trim().replaceAll(";$", "").trim();
        String low = cmd.toLowerCase();
        log("RMAN> " + cmd);
        if (low.startsWith("startup"))
        {
          session.shutdown("abort");
          session.startup(low.replace("startup", "").replace("force", "").trim());
          status |= output(session.getLastOutput());
        }
        else if (low.startsWith("restore controlfile from"))
        {
          String piece = cmd.substring(cmd.toLowerCase().indexOf("from") + 4).trim().replace("'", "");
          status |= restoreFrom(state, piece);
        }
        else if (low.startsWith("restore database") || low.startsWith("restore tablespace"))
        {
          List<String> files = oracle.sysman.assistants.util.rmanUtil.RMANUtil.latestBackupFiles(state);
          if (files.isEmpty())
          {
            log("RMAN-06023: no backup or copy of datafile found to restore");
            return 1;
          }
          status |= restoreFrom(state, files.get(0));
        }
        else if (low.startsWith("alter database") || low.startsWith("sql "))
        {
          status |= output(session.execute(cmd.startsWith("sql ") ? cmd.substring(4) : cmd));
        }
      }
      return status;
    }

    /**
     * Puts a backup piece (the database's state at the backup) back. What the instance does now, its restore
     * points and the backup records are not part of the backup and are kept.
     */
    private int restoreFrom(StandInDatabase state, String piece)
    {
      if (!new File(piece).isFile())
      {
        log("RMAN-06026: some targets not found - aborting restore: " + piece);
        return 1;
      }
      java.util.Map<String, String> keep = new java.util.HashMap<String, String>();
      for (String k : new String[] {"openMode", "startedHome", "home", "spfile", "startupTime", "restorePoints",
                                    "restricted", "backupSets"})
      {
        keep.put(k, state.get(k));
      }
      for (java.util.Map.Entry<String, String> e : state.withPrefix("backupSet.").entrySet())
      {
        keep.put("backupSet." + e.getKey(), e.getValue());
      }
      try
      {
        Files.copy(new File(piece).toPath(), state.getStateFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      catch (IOException e)
      {
        log(e.getMessage());
        return 1;
      }
      state.reload();
      for (java.util.Map.Entry<String, String> e : keep.entrySet())
      {
        if (e.getValue() == null)
        {
          state.remove(e.getKey());
        }
        else
        {
          state.set(e.getKey(), e.getValue());
        }
      }
      log("Restored from " + piece);
      return 0;
    }

    /** srvctl database commands on the clusterware registration. */
    private int srvctl(String args)
    {
      String[] a = args.split("\\s+");
      String unique = null;
      String newHome = null;
      String spfile = null;
      String version = null;
      for (int i = 0; i < a.length - 1; i++)
      {
        if (a[i].equals("-d") || a[i].equals("-db"))
        {
          unique = a[i + 1];
        }
        else if (a[i].equals("-o") || a[i].equals("-oraclehome"))
        {
          newHome = a[i + 1];
        }
        else if (a[i].equals("-p") || a[i].equals("-spfile"))
        {
          spfile = a[i + 1];
        }
        else if (a[i].equals("-t") || a[i].equals("-targetversion"))
        {
          version = a[i + 1];
        }
      }
      if (unique == null || a.length < 2)
      {
        return 0;
      }
      oracle.sysman.assistants.util.hasi.HADatabaseUtils ha = new oracle.sysman.assistants.util.hasi.HADatabaseUtils(unique);
      try
      {
        switch (a[0] + " " + a[1])
        {
          case "stop database":
            ha.stop();
            break;
          case "start database":
            ha.start();
            break;
          case "enable database":
            if (!ha.isEnabled())
            {
              ha.enable();
            }
            break;
          case "remove database":
            ha.delete(true);
            break;
          case "downgrade database":
            ha.modifyOracleHome(newHome);
            if (version != null)
            {
              java.util.Properties env = StandInEnv.envProperties();
              env.setProperty("db." + unique + ".version", version);
              StandInEnv.saveEnvProperties(env);
            }
            break;
          case "modify database":
            if (spfile != null)
            {
              ha.modify(spfile);
            }
            break;
          default:
            log("srvctl " + args);
        }
        return 0;
      }
      catch (Exception e)
      {
        log(e.getMessage());
        return 1;
      }
    }

    private void log(String line)
    {
      logger.info("restore: " + line);
      try
      {
        File f = new File(getStepLogFile());
        if (f.getParentFile() != null)
        {
          f.getParentFile().mkdirs();
        }
        Files.write(f.toPath(), java.util.Collections.singletonList(line),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
      }
      catch (IOException e)
      {
        logger.fine("Cannot write the restore log: " + e.getMessage());
      }
    }
  }

  /**
   * Creates the new listener and moves the selected listeners to the target home.
   */
  static class ListenerConfigurationStep extends SummarizableStep
  {
    ListenerConfigurationStep()
    {
      super(StepID.LISTENER_CONFIGURATION,
            ResourceBundle.getBundle(BackendResID.class.getName()).getString("LISTENER_CONFIGURATION_OP_NAME"),
            ResourceBundle.getBundle(BackendResID.class.getName()).getString("LISTENER_CONFIGURATION_OP_NAME"),
            100);
      setRequiredStep(false);
    }

    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException
    {
      configureListeners((BackendDriver) stepContext, this);
    }

    /**
     * Creates the new listener in the target home unless it exists there, and moves the listeners to migrate
     * that are still configured in another home.
     * @param driver the backend driver
     * @param step the step the work is reported for
     * @throws StepExecutionException when a listener cannot be created or moved
     */
    static void configureListeners(BackendDriver driver, SummarizableStep step) throws StepExecutionException
    {
      String newHome = driver.getNewOracleHome();
      try
      {
        String[] create = driver.getLsnrParamsToCreate();
        if (create != null && create.length > 1 && create[0] != null && !isConfigured(newHome, create[0]))
        {
          oracle.net.ca.cx.backend.Listener.OraFileListener.create(newHome, create[0],
                                                                  Integer.parseInt(create[1].trim()));
          step.addDetail(text("BackendDriver.listenerCreated", create[0], create[1]));
        }
        for (oracle.net.ca.cx.backend.Listener l : driver.getListenersToMigrate())
        {
          if (l instanceof oracle.net.ca.cx.backend.Listener.OraFileListener && !newHome.equals(l.getHome()))
          {
            String from = l.getHome();
            ((oracle.net.ca.cx.backend.Listener.OraFileListener) l).migrate(newHome);
            driver.migratedListeners.put(l.getName(), from);
            step.addDetail(text("BackendDriver.listenerMigrated", l.getName(), newHome));
          }
        }
      }
      catch (oracle.net.ca.cx.exception.ListenerException | NumberFormatException e)
      {
        step.addDetail(e.getMessage());
        throw new StepExecutionException(e.getMessage());
      }
    }

    private static boolean isConfigured(String home, String name)
    {
      for (oracle.net.ca.cx.backend.Listener l : oracle.net.ca.cx.backend.Listener.OraFileListener.list(home))
      {
        if (l.getName().equalsIgnoreCase(name))
        {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Configures the listeners as the listener configuration step does (when the move path did not already) and
   * writes the database's net service name into the target home's tnsnames.ora; the database registers with
   * its listeners dynamically (local_listener), so no SID_LIST entries are written.
   */
  static class NetFilesStep extends SummarizableStep
  {
    NetFilesStep()
    {
      super(StepID.UPDATE_NET_FILES, text("BackendDriver.netFilesStep"), text("BackendDriver.netFilesStepOp"), 10);
      setRequiredStep(false);
    }

    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException
    {
      BackendDriver driver = (BackendDriver) stepContext;
      ListenerConfigurationStep.configureListeners(driver, this);
      String gdb = driver.getCommonAttributes().getGDBName();
      if (gdb == null)
      {
        return;
      }
      int port = 0;
      List<oracle.net.ca.cx.backend.Listener> listeners =
        new ArrayList<oracle.net.ca.cx.backend.Listener>(driver.getListenersToRegister());
      String[] created = driver.getLsnrParamsToCreate();
      try
      {
        if (created != null && created.length > 1 && created[1] != null)
        {
          port = Integer.parseInt(created[1].trim());
        }
        for (oracle.net.ca.cx.backend.Listener l : listeners)
        {
          if (port == 0 && l.getEndpoints().getTCPPortArr().length > 0)
          {
            port = l.getEndpoints().getTCPPortArr()[0];
          }
        }
        if (port == 0)
        {
          return;
        }
        oracle.sysman.assistants.util.NetworkUtils net =
          new oracle.sysman.assistants.util.NetworkUtils(driver.getNewOracleHome());
        net.setNetServiceEntry(driver.getCommonAttributes().getDBName(),
                               "(DESCRIPTION = " + net.getDefaultAddressString(String.valueOf(port))
                               + " (CONNECT_DATA = (SERVER = DEDICATED) (SERVICE_NAME = " + gdb + ")))");
        addDetail(text("BackendDriver.netServiceWritten", driver.getCommonAttributes().getDBName(),
                       net.getFilename(oracle.sysman.assistants.util.NetworkUtils.TNSNAMES)));
        // local_listener given as an alias (LISTENER_<SID>): the alias resolves to the listeners' addresses
        String alias = driver.getDatabase().getLocalListener();
        if (alias != null && !alias.trim().isEmpty() && !alias.contains("("))
        {
          StringBuilder addresses = new StringBuilder(net.getDefaultAddressString(String.valueOf(port)));
          for (oracle.net.ca.cx.backend.Listener l : listeners)
          {
            for (int p : l.getEndpoints().getTCPPortArr())
            {
              if (p != port)
              {
                addresses.append(' ').append(net.getDefaultAddressString(String.valueOf(p)));
              }
            }
          }
          net.setNetServiceEntry(alias.replace("'", "").trim(), "(ADDRESS_LIST = " + addresses + ")");
          addDetail(text("BackendDriver.netServiceWritten", alias, net.getFilename(oracle.sysman.assistants.util.NetworkUtils.TNSNAMES)));
        }
      }
      catch (Exception e)
      {
        throw new StepExecutionException(e.getMessage());
      }
    }
  }

  /**
   * Registers the database with the directory service or removes its registration (environment registry key
   * ds.registeredDBs; directory users ds.user.&lt;n&gt;.dn and .password).
   */
  static class DirServiceStep extends SummarizableStep
  {
    DirServiceStep()
    {
      super(StepID.DIR_SERVICE, text("BackendDriver.dirServiceStep"), text("BackendDriver.dirServiceStepOp"), 10);
      setRequiredStep(false);
    }

    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException
    {
      BackendDriver driver = (BackendDriver) stepContext;
      if (!driver.isDSRegistration())
      {
        return;
      }
      String cn = driver.getDatabaseCN() != null ? driver.getDatabaseCN() : driver.getCommonAttributes().getGDBName();
      java.util.Properties env = StandInEnv.envProperties();
      List<String> registered = new ArrayList<String>();
      for (String r : env.getProperty("ds.registeredDBs", "").split(","))
      {
        if (!r.trim().isEmpty() && !r.trim().equalsIgnoreCase(cn))
        {
          registered.add(r.trim());
        }
      }
      if (driver.isDSRegistered())
      {
        addDetail(text("BackendDriver.dsUnregistered", cn));
      }
      else
      {
        if (!validDSUser(env, driver.getDirServiceUserName(), driver.getDirServicePassword()))
        {
          throw new StepExecutionException(text("BackendDriver.dsCredentialsInvalid", driver.getDirServiceUserName()));
        }
        registered.add(cn);
        addDetail(text("BackendDriver.dsRegistered", cn));
      }
      if (registered.isEmpty())
      {
        env.remove("ds.registeredDBs");
      }
      else
      {
        env.setProperty("ds.registeredDBs", String.join(",", registered));
      }
      StandInEnv.saveEnvProperties(env);
    }

    private static boolean validDSUser(java.util.Properties env, String dn, String password)
    {
      if (dn == null || password == null)
      {
        return false;
      }
      for (String k : env.stringPropertyNames())
      {
        if (k.startsWith("ds.user.") && k.endsWith(".dn") && env.getProperty(k).trim().equalsIgnoreCase(dn.trim()))
        {
          String pw = env.getProperty(k.substring(0, k.length() - ".dn".length()) + ".password");
          if (password.equals(pw))
          {
            return true;
          }
        }
      }
      return false;
    }
  }
}
