/*
 * Runs the pre-upgrade phase of a database upgrade step: it connects as SYSDBA, applies
 * pre-upgrade fixups, and stops DB Control. It then drops or disables high-availability
 * registration, shuts down a cluster database, writes an init.ora and restarts the database for
 * migration. executeStepImpl drives the sequence, and setGlobalVars must run first because it
 * fills the settings and static handles that every helper reads. Most helper failures are logged
 * and shown to the user without stopping the step. SQL, I/O and configuration failures in the main
 * sequence end the step as a StepExecutionException.
 */
package oracle.assistants.dbua.backend;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.HAManagedSIDBInfo;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.prereq.PreUpgradeDriverJob;
import oracle.assistants.dbua.prereq.PrereqChecker;
import oracle.assistants.dbua.prereq.xmlbean.FixAtStageType;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.install.InstallException;
import oracle.cluster.server.ServerException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.dbma.backend.preupgrade.PreUpgradeCheckDO;
import oracle.sysman.assistants.dbma.backend.preupgrade.PreUpgradeLoader;
import oracle.sysman.assistants.rconfig.engine.InvalidConfigurationException;
import oracle.sysman.assistants.util.CommonUtils;
import oracle.sysman.assistants.util.OsUtils;
import oracle.sysman.assistants.util.OsUtilsBase;
import oracle.sysman.assistants.util.WaitDialogAlertHelper;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;
import oracle.sysman.assistants.util.hasi.HAUtils;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

/**
 * Pre Upgrade Step
 * During this step following actions are performed
 * 
 * Run pre upgrade fixups
 * Stop DB Control, remove HA registration
 * Shut down RAC database and disable cluster resources
 * Create init.ora and bounce DB
 * 
 */
public class PreMigration extends SummarizableStep
{

    /**
     * Shared by all instances; every log line from this step goes to the logger named after this
     * class.
     */
    private static Logger logger = Logger.getLogger(PreMigration.class.getName());

    /**
     * Handed to the superclass as this step's progress unit count; executeStepImpl later reports
     * 20 percent before the database bounce.
     */
    public static final int PROGRESS_UNIT = 100;

    /**
     * Returned by getStepLogFileName, which getSQLInterface uses to name the SQL step log.
     */
    public static final String LOG_FILENAME="PreUpgrade.log";

    /**
     * These five fields are static, so all instances share them; setGlobalVars reassigns them on
     * each run, and helpers that read compManager, database or backendResBundle are only valid
     * after that call.
     */
    private static StepErrorHandler errHandler; // error handler for this step
    private static StepSQLInterface engine;
    private static CompManager compManager;
    private static Database database;
    private static ResourceBundle backendResBundle;
    //Instance of UpgradeDriver
    UpgradeDriver upgDriver = null;

    //Instance of UpgradeSettings
    UpgradeSettings upgrdSettings = null;

    //Instance of UpgradeDbSetings for source
    UpgradeDBSettings srcSettings = null;

    //Instance of UpgradeDbSetings for target
    UpgradeDBSettings tgtSettings = null;

    /**
     * Step name and operation name are read from the backend resource bundle under PRE_MIG_NAME
     * and PRE_MIG_OP_NAME, so a missing key fails construction with MissingResourceException.
     */
    public PreMigration()
    {
        super(DBUAStepID.PRE_MIG,
                ResourceBundle.getBundle(BackendResID.class.getName()).getString("PRE_MIG_NAME"),
                ResourceBundle.getBundle(BackendResID.class.getName()).getString("PRE_MIG_OP_NAME"),
                PROGRESS_UNIT);
    }	
    /**
     * Gets the log file name for this step
     * @return Log file name
     */
    @Override
    public String getStepLogFileName()
    {
        return LOG_FILENAME;
    }

    /**
     * Prepares the context's error handler for this run and returns it; setGlobalVars stores the
     * result in the static errHandler.
     */
    private StepErrorHandler setupErrHandler(StepContext stepContext)
    {

        /*
         * Error handling framework following code sets up error listener.  
         * Error listener will be executed in the event of any errors that 
         * are added to error handler.
         */
        StepErrorHandler errHandler = stepContext.getStepErrorHandler();
        logger.info("PreMigration:: clear all errors");
        // Clearing first keeps errors recorded before this run from being counted against it.
        errHandler.clearErrors();
        // Registering this step means errors added to the handler from now on are reported to this
        // object.
        errHandler.setErrorListener(this);

        // Adding this error to ignorable error list as this is benign error.
        errHandler.addIgnorableError("ORA-65019");  

        return errHandler;
    }

    /**
     * Description: Method to set global variables
     */   
    private void setGlobalVars(StepContext stepContext) throws IOException, InterruptedException, SQLFatalErrorException
    {
        // The settings beans are fetched before getSQLInterface runs below, because that method
        // reads the SYSDBA user name and password from srcSettings.
        upgDriver = UpgradeDriver.getInstance();
        upgrdSettings = upgDriver.getSetupBean();
        srcSettings =  upgrdSettings.getSourceSettings();
        tgtSettings =  upgrdSettings.getTargetSettings();
        errHandler = setupErrHandler(stepContext);
        // Opens a SYSDBA connection; a connection failure propagates out of setGlobalVars as one
        // of its declared exceptions.
        engine = getSQLInterface(stepContext);
        // Requires that the step context passed in is a CompManager; any other context fails here
        // with ClassCastException.
        compManager = (CompManager) stepContext;
        // The Database handle used for shutdown, init.ora creation, the bounce and unlocking users
        // comes from the component manager.
        database = compManager.getDatabase();
        backendResBundle = ResourceBundle.getBundle(BackendResID.class.getName());
    }
    /**
     * Description: Method to gather Dictionary Statistics of source database.
     */
    private void gatherDictionaryStats(StepSQLInterface sqlEngine) throws IOException,
    InterruptedException, SQLFatalErrorException
    {
        // Gathers dictionary statistics on the source only when the upgrade is not in-place and
        // statistics gathering was selected; in every other case the method does nothing.
        boolean isInplaceUpgrade = upgrdSettings.getIsInplaceUpgrade();
        boolean isGatherStatsSelected = upgrdSettings.getIsGatherStatisticsSelected();
        List <PDBSettings> pdbsToUpgrade = upgrdSettings.getTargetSettings().getPdbSettings();
        // True only when the target PDB list is non-null and has at least one entry.
        boolean isSourceDBHavingPDBS = pdbsToUpgrade != null && pdbsToUpgrade.size() > 0? true:false;
        boolean isCDB = tgtSettings.isCDB();
        if (!isInplaceUpgrade && isGatherStatsSelected)
        {
            logger.info("PreMigration :: Gathering Dictionary Statistics before upgrade");
            String sysdbaUserName =  srcSettings.getSysDBAUserName();
            String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
            String logDir=upgrdSettings.getSIDSpecificLogDir();
            //Gather Dictionary Stats
            try
            {
                // A CDB with PDBs runs the statement through a generated script executed by the
                // perl engine across containers; any other database runs it directly in the
                // current session.
                if (isCDB && isSourceDBHavingPDBS)
                {
                    String logPrefix="GatherDOStat";

                    // Script path is the SID-specific log directory plus the file separator plus
                    // GatherDOStat.sql, and the same directory receives the per-run logs with
                    // prefix GatherDOStat.
                    String gatherDoStatSQL=logDir+
                    CommonAttributes.FILE_SEPARATOR+"GatherDOStat.sql";

                    // Starts at 1 but is replaced below by the PDB-based value before the script
                    // runs.
                    int logCrdinality = 1;
                    int secretIndex = 0;
                    int numSecretArgs = 0;
                    boolean overrideOH = true;
                    OsUtils osUtls = OsUtilsBase.getOsUtils();
                    // One anonymous block followed by a line holding only a slash, so the SQL
                    // runner executes the block.
                    osUtls.writeCommandIntoFile(gatherDoStatSQL, "begin DBMS_STATS.GATHER_DICTIONARY_STATS;" +
                    		" end;\r\n/\r\n");
                    
                    try
                    {
                        logger.info("PreMigration :: GatherDOStats Opening PDBs");
                        // PDBs are opened before the script is launched so it can reach them.
                        BackendUtils.openAllPDBs(sqlEngine,false);
                        // Parallelism is capped at twice the processor count; for example 5 PDBs
                        // on a 2-processor host gives min(5, 4) = 4, and 3 PDBs on the same host
                        // gives 3.
                        logCrdinality = Math.min(pdbsToUpgrade.size(),Runtime.getRuntime().availableProcessors()* 2);
                        CommonUtils.executeScriptUsingPerlEngine(null,null,
                                srcSettings.getSid(),
                                tgtSettings.getOracleHome(),
                                srcSettings.getOracleHome(),
                                overrideOH,
                                logDir,
                                logPrefix,
                                logCrdinality,
                                gatherDoStatSQL,
                                secretIndex,
                                numSecretArgs,
                                sysdbaUserName, 
                                sysdbaUserPassword);
                    }
                    catch (SQLFatalErrorException sql)
                    {
                        // Failures of the CDB path are shown and logged but not rethrown, so the
                        // caller carries on without statistics.
                        getMessageHandler().showMessage(sql.getMessage());
                        logger.log(Level.SEVERE, "Failed to gather statistics for pdbs" + sql.getMessage());
                    }
                    catch (InvalidConfigurationException inv)
                    {
                        getMessageHandler().showMessage(inv.getMessage());
                        logger.log(Level.SEVERE, "Failed to gather statistics for pdbs " + inv.getMessage());
                    }
                    catch(IOException ie)
                    {
                        logger.log(Level.SEVERE, "Failed to gather statistics for pdbs " + ie.getMessage());
                        getMessageHandler().showMessage(ie.getMessage());
                    }                    
                }
                else
                {
                    // Single-session path for a non-CDB, or a CDB without PDBs to upgrade.
                    sqlEngine.executeQuery("begin DBMS_STATS.GATHER_DICTIONARY_STATS; end;\r\n/\r\n");
                }
            }
            catch (SQLFatalErrorException e)
            {
                // Catches a failure of the single-session statement; it is logged and shown with
                // level 1, and the method returns normally.
                logger.log(Level.SEVERE, "Exception while gathering statistics " + e.getMessage() + e);
                compManager.getMessageHandler().showMessage(e.getMessage(), 1);
            }
        }
    }

    /**
     * Description: Method to get sql interface.
     * This interface is used to execute sql queries
     *
     */

    private StepSQLInterface getSQLInterface(StepContext stepContext) throws IOException,
    InterruptedException, SQLFatalErrorException
    {
        // Builds the SQL interface used by this step: step logging, echo and spool to the step log
        // file are configured before connecting as SYSDBA with the source database credentials.
        String sysdbaUserName =  srcSettings.getSysDBAUserName();
        String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
        StepSQLInterface engine = stepContext.getStepSQLInterface();
        engine.setSqlStepLogging(getStepLogFileName());
        engine.setEchoOn();
        engine.setSpool(getStepLogFile());
        engine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
        return engine;
    }

    /**
     * Description: Method to run fexups specified by pre upgrade tool.
     */
    private void preUpgradeFixups(StepSQLInterface sqlEngine, boolean isCDB) throws InterruptedException, SQLFatalErrorException
    {
        // New-style fixups run only when the prerequisite checker's job is a PreUpgradeDriverJob;
        // for any other job type nothing is executed. The PRE stage selects fixups meant for
        // before the upgrade.
        PrereqChecker prereqChecker = PrereqChecker.INSTANCE;
        if (prereqChecker.getPreupradeJob() instanceof PreUpgradeDriverJob)
        {
            ((PreUpgradeDriverJob)prereqChecker.getPreupradeJob()).runFixUps(FixAtStageType.PRE, sqlEngine, isCDB);
        }
    }
    /**
     * Description: Method to run fexups specified by pre upgrade script
     */
    private void preUpgradeLegacyFixups(StepSQLInterface sqlEngine) throws InterruptedException, SQLFatalErrorException
    {
        // Legacy fixups are skipped entirely for in-place upgrades or when the component manager
        // has no pre-upgrade loader.
        PreUpgradeLoader preUpgradeLoader=compManager.getPreUpgradeLoader();
        boolean isInplaceUpgrade = upgrdSettings.getIsInplaceUpgrade();
        boolean isCDB=tgtSettings.isCDB();
        // Any configuration type other than SI is treated as a cluster database.
        boolean isRAC = tgtSettings.getDbConfigType()!=DBConfigType.SI;
        if(!isInplaceUpgrade && preUpgradeLoader!=null)
        {
            PreUpgradeCheckDO[] preUpgradeCheckDos = preUpgradeLoader.getPreUpgradeCheckDOs();
            // Non-CDB: the checks from the loader are filtered and fixed in the current session,
            // followed by one recycle bin purge.
            if (!isCDB)
            {
                for (int p=0; p<preUpgradeCheckDos.length;p++)
                {
                    PreUpgradeCheckDO preUpgradeCheckDO = preUpgradeCheckDos[p];
                    // A check qualifies when its id is neither time-zone id (case-insensitive),
                    // its status is exactly WARNING or ERROR, its fixup type is AUTO in any case,
                    // and its stage is exactly PRE_UPGRADE. For example, status WARNING, type auto
                    // and stage PRE_UPGRADE runs; status warning in lower case is skipped.
                    if (!preUpgradeCheckDO.getId().equalsIgnoreCase("OLD_TIME_ZONES_EXIST") &&
                            !preUpgradeCheckDO.getId().equalsIgnoreCase("NEW_TIME_ZONES_EXIST") &&
                            (preUpgradeCheckDO.getStatus().equals("WARNING") ||
                            preUpgradeCheckDO.getStatus().equals("ERROR")) && 
                            preUpgradeCheckDO.getFixupType().equalsIgnoreCase("AUTO") &&
                            preUpgradeCheckDO.getFixupStage().equals("PRE_UPGRADE"))
                    {
                        String msgID= preUpgradeCheckDO.getId();
                        runFixup(msgID, sqlEngine);

                    }
                } 
                // Runs once after the filtered checks, whatever their outcome, since runFixup
                // never throws.
                runFixup("PURGE_RECYCLEBIN", sqlEngine);
            }
            else
            {
                //Open all the PDBs
                BackendUtils.openAllPDBs(sqlEngine, false);
                String pdbCloseStmt = getPDBCloseStmt(isRAC);
                for (PreUpgradeLoader.RdbmsUpgrdDO rdbmsDO : preUpgradeLoader.getRdbmsUpgrdDOs())
                {
                    PreUpgradeCheckDO[] preUpgCheckDO = rdbmsDO.getPreUpgradeCheckDOs();
                    // The seed container needs special handling: it is closed and reopened in
                    // upgrade mode for its fixups, then closed again and reopened read only at the
                    // end of the iteration.
                    if(rdbmsDO.getContainerName().equalsIgnoreCase("pdb$seed"))
                    {
                        // Open the PDB to begin upgrade
                        sqlEngine.executeQuery("alter session set \"_ORACLE_SCRIPT\"=true");
                        // For example, when isOPS returns true this yields "alter pluggable
                        // database pdb$seed close immediate instances=all".
                        pdbCloseStmt = getPDBCloseStmt(database.isOPS(), "pdb$seed");
                        sqlEngine.executeQuery(pdbCloseStmt);
                        sqlEngine.executeQuery("alter pluggable database pdb$seed open upgrade");
                    }
                    // Every statement until the next switch runs in this container; the container
                    // name is appended to the statement exactly as the loader returns it.
                    sqlEngine.executeQuery("alter session set container="+ rdbmsDO.getContainerName());
                    for (PreUpgradeCheckDO preUpgradeCheckDO : preUpgCheckDO)
                    {
                        if (!preUpgradeCheckDO.getId().equalsIgnoreCase("OLD_TIME_ZONES_EXIST") && 
                                !preUpgradeCheckDO.getId().equalsIgnoreCase("NEW_TIME_ZONES_EXIST") && 
                                (preUpgradeCheckDO.getStatus().equals("WARNING") || 
                                preUpgradeCheckDO.getStatus().equals("ERROR")) && 
                                preUpgradeCheckDO.getFixupType().equalsIgnoreCase("AUTO") && 
                                preUpgradeCheckDO.getFixupStage().equals("PRE_UPGRADE"))
                        {
                            String msgID= preUpgradeCheckDO.getId();
                            runFixup(msgID, sqlEngine);
                        }
                    }
                    // The purge runs in the current container, so each container gets its own
                    // purge.
                    runFixup("PURGE_RECYCLEBIN", sqlEngine);  
                    if(rdbmsDO.getContainerName().equalsIgnoreCase("pdb$seed"))
                    {
                        // The session returns to cdb$root before the seed is closed and reopened
                        // read only.
                        sqlEngine.executeQuery("alter session set container=cdb$root");
                        pdbCloseStmt = getPDBCloseStmt(database.isOPS(), "pdb$seed");
                        sqlEngine.executeQuery(pdbCloseStmt);
                        sqlEngine.executeQuery("alter pluggable database pdb$seed open read only");
                    } 
                }
            } 
        }  
    }
    /**
     * Description: Method to stop DB Control
     */
    private void stopDBControl()
    {
        // DB Control is stopped only for RMAN or GRP backup types. A false return or an exception
        // only shows EM_STOP_FAILED to the user, and the step continues.
        RecoverySettings.BackupType selectedBackupType = upgrdSettings.getRecoverySettings().getBackupType();
        //stop DBControl only for RMAN or GRP backups.
        if (selectedBackupType==RecoverySettings.BackupType.RMAN || 
                selectedBackupType==RecoverySettings.BackupType.GRP)
        {
            try
            {
                if(!compManager.stopDBControl())
                {
                    getMessageHandler().showMessage(backendResBundle.getString("EM_STOP_FAILED"));
                    logger.info("PreMigration :: DBControl stop failed");
                }
            }
            catch(Exception e)
            {
                logger.log(Level.SEVERE, "Error in stopping DBControl." + e.getMessage() + e);
                getMessageHandler().showMessage(backendResBundle.getString("EM_STOP_FAILED"));			
            }
        }
    }
    /**
     * Description: Method to remove registration of database from HAS service.
     */ 
    private void removeHAResRegistration()
    {

        // Deregistration is attempted only for a single-instance target, when skipHARegistration
        // was not passed on the command line and the target global name is not a grid management
        // database.
        boolean isRAC = tgtSettings.getDbConfigType()!=DBConfigType.SI;
        // Check whether it is an HA managed single instance database
        DBInfo dbInfo = DBInfoFactory.getDBInfo(srcSettings.getOracleHome(), 
                srcSettings.getSourceDB(),
                srcSettings.getSysDBAUserName(),
                srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
        // DBInfo decides whether the source is already an HA-managed single instance; such a
        // source is not deregistered below.
        boolean isSIHADB = (dbInfo instanceof HAManagedSIDBInfo);       
        boolean isHARegistrationRequired = tgtSettings.isHARegistrationRequired();
        boolean isGIMR = HADatabaseUtils.isGridMgmtDB(tgtSettings.getGdbName());
        CommandLineArgumentHandler cmdHandler = CommandLineArgumentHandler.getInstance();
        if (!isRAC && 
                !cmdHandler.isArgumentPassed("skipHARegistration") && !isGIMR)
        {
            HAUtils haUtils = HAUtils.getInstance();
            // Deregister/delete from CRS
            HADatabaseUtils haDBUtils = null;
            try
            {
                // Removal happens only when the target requires HA registration and the source is
                // not HA-managed.
                if (isHARegistrationRequired && !isSIHADB)
                {
                    String sourceDbName =  srcSettings.getDBUniqueName();
                    haDBUtils = new HADatabaseUtils(sourceDbName);
                    logger.info("Premigration :: Deleting database registry with HA/CRS Service,");
                    // Nothing is deleted when the database is not registered; the server group is
                    // deleted only if CRS is both configured and running.
                    if (haDBUtils.isDataBaseExist())
                    {
                        logger.info("Before deregistering with HA/CRS service");
                        haDBUtils.delete(true);
                        logger.info("Database successfully deregistered with HA/CRS service");
                        if (haUtils.isCRSConfigured() && haUtils.isCRSRunning())
                        {
                            //Delete the server group only if CRS is enabled and is
                            //running
                            haUtils.deleteServerGroup(sourceDbName);
                        }
                    }
                }
            }           
            catch(SoftwareModuleException e)
            {
                // Each exception type is logged and shown with level 1 but not rethrown, so a
                // deregistration failure never stops the step.
                logger.log(Level.SEVERE, "SoftwareModuleException while deregistering with HAS " + e);
                compManager.getMessageHandler().showMessage(e.getMessage(), 1);		
            }
            catch(AlreadyRunningException e)
            {
                logger.log(Level.SEVERE, "SoftwareModuleException while deregistering with HAS " + e);
                compManager.getMessageHandler().showMessage(e.getMessage(), 1);
            }
            catch(InstallException e)
            {
                logger.log(Level.SEVERE, "InstallException while deregistering with HAS " + e);
                compManager.getMessageHandler().showMessage(e.getMessage(), 1);
            }
            catch(NotExistsException e)
            {
                logger.log(Level.SEVERE, "NotExistsException while deregistering with HAS " + e);
                compManager.getMessageHandler().showMessage(e.getMessage(), 1);
            }
            catch(ServerException e)
            {
                logger.log(Level.SEVERE, "ServerException while deregistering with HAS " + e);
                compManager.getMessageHandler().showMessage(e.getMessage(), 1);
            }
            catch(CompositeOperationException e)
            {
                logger.log(Level.SEVERE, "CompositeOperationException while deregistering with HAS " + e);
                compManager.getMessageHandler().showMessage(e.getMessage(), 1);
            }
        } 
    }      	
    /**
     * Description: Method to shutdown DB before upgrade
     */
    private void shutDownRACDB() throws ConfigurationException
    {
        //Cluster aware DB
        boolean isRAC = tgtSettings.getDbConfigType()!=DBConfigType.SI;
        // Only cluster databases are shut down here. A failed shutdown is retried after the user
        // is shown the instances still active, and the loop has no retry limit.
        if (isRAC)
        {
//          If shutDownOPS fails retry and also display the instances which are active 
            boolean bLoop = true;
            short  nTries = 0;

            while (bLoop)
            {
                try
                {
                    logger.info("PreMigration :: Bounce the database in pre Upgrade");
                    // A normal return ends the loop.
                    database.shutdownOPSDuringMigration();
                    bLoop = false;
                }
                catch(ConfigurationException ce)
                {
                    logger.info("PreMigration :: Shutdown of OPS database has failed");
                    String[] activeInsts = null;
                    try
                    {
                        // If the active instances cannot be read, retrying stops and the original
                        // shutdown exception is rethrown just below.
                        activeInsts = database.getActiveInstances(srcSettings.getDBUniqueName());
                    }
                    catch(ConfigurationException cce)
                    {
                        logger.info("Error accessing OCR");
                        bLoop = false;
                    }
                    Object[] args = new String[1];
                    String msgString = null;
                    if (bLoop == false) throw ce;
                    // When no instances are reported active, the loop ends without an exception
                    // and the step continues.
                    if ((activeInsts == null) || (activeInsts.length==0))
                    {
                        bLoop = false;
                    }
                    else
                    {
                        // Instance names are joined with commas; for example a, b and c become "a,
                        // b, c".
                        args[0]=activeInsts[0];
                        for (int i=1; i < activeInsts.length; i++)
                        {
                            args[0]=(String)args[0]+", "+activeInsts[i];
                        }
                        // The first failure uses RAC_SHUTDOWN_FAILED, and later failures use
                        // RAC_INSTANCES_ACTIVE; both show the joined instance list with the
                        // exception text on the next line.
                        if (nTries > 0)
                        {
                            msgString = MessageFormat.format(backendResBundle.getString("RAC_INSTANCES_ACTIVE"), args);
                        }
                        else
                        {
                            msgString = MessageFormat.format(backendResBundle.getString("RAC_SHUTDOWN_FAILED"), args);
                        }
                        msgString = msgString + "\n" + ce.getMessage();
                        WaitDialogAlertHelper waitDlg = new WaitDialogAlertHelper(compManager.getMessageHandler(),msgString,
                                1,4,3);
                        WaitDialogAlertHelper.displayMessage(waitDlg,1);
                        // A result value of 3 aborts by rethrowing the shutdown exception; any
                        // other value increments the counter and tries the shutdown again.
                        if (waitDlg.getResultValue() == 3)
                        {
                            logger.info("Abortiung upgrade");
                            throw ce;
                        }
                        nTries++;
                    }
                }
            }
        }
    }
// disable cluster resource if necessary
    private void disableHAResources()
    {

        // Disables the cluster resource for an HA-managed single instance or a cluster database,
        // unless the backup type is RMAN. Any exception is logged at info level and ignored.
        boolean isRAC = tgtSettings.getDbConfigType()!=DBConfigType.SI;
        DBInfo dbInfo = DBInfoFactory.getDBInfo(srcSettings.getOracleHome(), 
                srcSettings.getSourceDB(),
                srcSettings.getSysDBAUserName(),
                srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
        boolean isSIHADB = (dbInfo instanceof HAManagedSIDBInfo);    
        if ((isSIHADB|| isRAC)&& upgrdSettings.getRecoverySettings().getBackupType()!=RecoverySettings.BackupType.RMAN)
        {
            try
            {
                // The resource helper is built with the database version that HAUtils reports for
                // the source unique name.
                HADatabaseUtils hadbUtils = new HADatabaseUtils(srcSettings.getDBUniqueName(),
                        HAUtils.getInstance().getDatabaseVersion(srcSettings.getDBUniqueName()));
                // Disabling is skipped when the resource is already disabled.
                if(hadbUtils.isEnabled())
                {
                    hadbUtils.disable();
                }
            }
            catch(Exception e)
            {
                // Failures here are only logged and otherwise ignored.
                logger.info("Exception in disabling RAC resources. Ignoring this since fix is for corner case " + e.getMessage());
            }
        }
    }	
    /**
     * Description: Method to bounce DB during Migration
     */
    private void bounceDBDuringMigration(StepContext stepContext) throws StepExecutionException, InterruptedException
    {
        try
        {
            // Passes an empty mode for a regular upgrade and "UPGRADE" for an in-place upgrade.
            boolean isInplaceUpgrade = upgrdSettings.getIsInplaceUpgrade();
            if (!isInplaceUpgrade)
            {
                database.bounceDBDuringMigration(stepContext,"");
            }
            else
            {
                database.bounceDBDuringMigration(stepContext,"UPGRADE");
            }        
        }
        catch (SQLFatalErrorException e)
        {
            // SQL and I/O failures are rethrown as StepExecutionException carrying only the
            // message text.
            logger.log(Level.SEVERE, "PreMigration :: bounceDBDuringMigration failed with SQLFatalErrorException "+ e.getMessage() + e);
            throw new StepExecutionException(e.getMessage());
        }
        catch (IOException e)
        {
            logger.log(Level.SEVERE, "PreMigration :: bounceDBDuringMigration failed with SQLFatalErrorException "+ e.getMessage() + e);
            throw new StepExecutionException(e.getMessage());        	
        }
    }
    /**
     * Builds the alert log path from the diagnostic base. For example, base /base, unique name
     * ORCL and SID orcl1 give /base/diag/rdbms/orcl/orcl1/trace/alert_orcl1.log. Only the unique
     * name is lower-cased.
     */
    private void setAlertLog(String sDiagPath)
    {
        // With no diagnostic path, no alert log file is set.
        if (sDiagPath != null)
        {
            String alertLogLocation = sDiagPath + File.separator + "diag" + File.separator + "rdbms" +
            File.separator + srcSettings.getDBUniqueName().toLowerCase() + File.separator + srcSettings.getSid()
            + File.separator + "trace" + File.separator + "alert_" + srcSettings.getSid() + ".log";
            logger.info("PreMigration :: Setting alert log location " + alertLogLocation);	   
            setAlertLogFile(alertLogLocation);
        }
    }	

    /**
     * Step entry point. The order matters: fixups need the open database, DB Control and HA
     * registration are handled before the cluster shutdown, and init.ora is written before the
     * bounce that uses it.
     */
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException
    {

        try
        {
            logger.info("Beginning PreMigration Step");
            // Must come first; every later call reads the fields it fills.
            setGlobalVars(stepContext);
            setAlertLog(upgrdSettings.getDiagnosticPath());
            // This connected interface is the one passed to the fixup helpers.
            StepSQLInterface sqlEngine = getSQLInterface(stepContext);
            boolean isRAC = tgtSettings.getDbConfigType()!=DBConfigType.SI;
            // When mode 4 is set, the step returns after setup and connection, before any fixup,
            // shutdown or restart.
            if (compManager.isModeSet(4))
            {
                logger.info("PreMigration  :: Dummy Upgrade .....................");
                return;
            }
            // Run Pre Upgrade fixups here
            if (PrereqChecker.isLegacyMode())
            {
                preUpgradeLegacyFixups(sqlEngine);
            }
            else
            {
                // The new-style path takes the CDB flag from the source settings, while the legacy
                // path reads it from the target settings.
                preUpgradeFixups(sqlEngine, srcSettings.isCDB());
            }
            stopDBControl();
            removeHAResRegistration();
            shutDownRACDB();
            disableHAResources();
            logger.info("Create init.ora in pre Upgrade");
            database.createInitOra();
            if (isRAC)
            {
                // The reset flag is set only for the bounce of a cluster database and is cleared
                // once the bounce returns.
                database.setResetSQL(true);
            }
            progressByPercentage(20);
            bounceDBDuringMigration(stepContext);
            if (isRAC)
            {
                database.setResetSQL(false);
            }	
            // Migration settings, when present, run after the restart and before users are
            // unlocked.
            if(compManager.getMigSettings()!=null)
              compManager.getMigSettings().execute(stepContext); 
            database.unlockUsers();
           
        }
        catch (SQLFatalErrorException e)
        {
            // Checked SQL, I/O and configuration failures become StepExecutionException with the
            // message only; InterruptedException and StepExecutionException from the helpers pass
            // through unchanged.
            logger.log(Level.SEVERE, "PreMigration :: executeStepImpl failure with SQLFatalErrorException "+ e.getMessage() + e);
            throw new StepExecutionException(e.getMessage());
        }
        catch (IOException e)
        {
            logger.log(Level.SEVERE, "PreMigration :: executeStepImpl failure with IOException "+ e.getMessage() + e);
            throw new StepExecutionException(e.getMessage());
        }
        catch (ConfigurationException e)
        {
            logger.log(Level.SEVERE, "PreMigration :: executeStepImpl failure with ConfigurationException "+ e.getMessage() + e);
            throw new StepExecutionException(e.getMessage());
        }
    }
    // Builds the statement closing all PDBs, on all instances for RAC.
    private String getPDBCloseStmt(boolean isRAC)
    {
        String pdbCloseStmt = "alter pluggable database close immediate";
        if (isRAC)
        {
            pdbCloseStmt = "alter pluggable database close immediate instances=all";
        }
        return pdbCloseStmt;
    }
    /**
     * Same as the one-argument form but targets one named container; for example "pdb$seed" with
     * isRAC false gives "alter pluggable database pdb$seed close immediate".
     */
    private String getPDBCloseStmt(boolean isRAC, String contDB)
    {
        String pdbCloseStmt = "alter pluggable database "+contDB+" close immediate";
        if (isRAC)
        {
            pdbCloseStmt = "alter pluggable database "+contDB+" close immediate instances=all";
        }
        return pdbCloseStmt;
    }

    /**
     * Runs one pre-upgrade fixup by id through an anonymous PL/SQL block that calls
     * dbms_preup.run_fixup and prints TRUE or FALSE followed by the result text. The last line of
     * output is then parsed and logged, and nothing is returned or thrown to the caller.
     */
    public void runFixup(String msgID, StepSQLInterface engine)
    {
        logger.info("Fixing PreUpgradeWarning = "+msgID);
        // Escape quotes so the id stays inside the PL/SQL string literal
        String quotedMsgID = (msgID == null) ? null : msgID.replace("'", "''");
        try {
            String[] result = engine.executeQuery(
                    "set serveroutput on \r\n"+
                    "declare \r\n"+
                    "status varchar2(5); \r\n"+
                    "fixupoutput varchar2(1000); \r\n"+
                    "check_rec dbms_preup.check_record_t; \r\n"+
                    "begin \r\n"+
                    "status := 'TRUE'; \r\n"+
                    "check_rec := dbms_preup.run_fixup ('" +quotedMsgID+ "'); \r\n"+
                    "if (check_rec.fixup_failed = TRUE) \r\n"+
                    "then \r\n"+
                    "status := '" + "FALSE" +"'; \r\n"+
                    "else \r\n"+
                    "status := '"+ "TRUE" +"'; \r\n"+
                    "end if; \r\n"+
                    "fixupoutput := check_rec.result_text; \r\n"+
                    "dbms_output.put_line(status||' '||fixupoutput); \r\n"+
                    "end; \r\n"+
                    "\r\n"+
                    "/\r\n"+
                    "set serveroutput off \r\n");
            // The last output line is trimmed and its first token is the status. For example
            // "FALSE table missing" gives stat FALSE and output "table missing".
            if (result.length>0){
                String status =  result[result.length-1].trim();
                logger.info("fixup output: "+ status);
                StringTokenizer st = new StringTokenizer(status);
                String stat = st.nextToken();
                String output = "";
                // Output stays empty when the status is the only token; otherwise the text after
                // the status and one separator character is kept.
                if(st.countTokens()>0)
                {
                    output = status.substring(stat.length()+1);
                }
                
                // Only an exact TRUE counts as success; every other token is logged as
                // FAILED_ERROR.
                if ("TRUE".equals(stat))
                {
                    logger.info("Fixup execution = "+"SUCCESS");
                }
                else
                {
                    logger.info("Fixup execution = "+"FAILED_ERROR");
                }
                logger.info("Fixup output "+ output);
            }
            else{
                logger.info("fixup error for "+ msgID );
            }
        } catch (SQLFatalErrorException sqlfee) {
            // Failures are logged as warnings and swallowed, so a failed fixup never stops the
            // surrounding loop or the step.
            logger.log(Level.WARNING,"Failed to fixup " + sqlfee);
        }
        catch (InterruptedException ie) {
            logger.log(Level.WARNING,"Interrupted fixup " + ie);
        }
    }
}
