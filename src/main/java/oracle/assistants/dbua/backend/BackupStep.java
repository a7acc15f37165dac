/*
 * Takes the recovery measure chosen in the recovery settings before the upgrade: an RMAN backup, a
 * new GRP, or a restore script for an existing GRP selected by name. executeStepImpl first fills
 * the shared fields through setGlobalVars, which sets up the error handler, reads the setup bean
 * from UpgradeDriver and opens a SYSDBA SQL session. setAlertLog and stopDBControl can only run
 * after that, since they read srcSettings, compManager and the resource bundle. The work itself is
 * handed to BackupDatabase. Its boolean result decides between two outcomes: recording success
 * with the restore script path as a detail, or throwing a StepExecutionException that carries a
 * resource message.
 */
package oracle.assistants.dbua.backend;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.MessageHandler;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

/**
 * The step to take backup before upgrading database.
 *
 */
public class BackupStep extends SummarizableStep {
    // initialise the logger for this class
    private static Logger logger = Logger.getLogger(BackupStep.class.getName());
    /**
     * Passed to the base step as this step's progress units in the constructor.
     */
    public static final int PROGRESS_UNIT    = 100;
    public static final String LOG_FILENAME      = "Backup.log";
    /**
     * These five fields are static, so every BackupStep instance shares them, and each
     * setGlobalVars call overwrites them for all instances.
     */
    private static StepErrorHandler errHandler;
    private static StepSQLInterface engine;
    private static CompManager compManager;
    private static Database database;
    private static ResourceBundle rBackEndResBundle;
    private MessageHandler messgHandler;
    /**
     * Set by setGlobalVars, so they stay null until executeStepImpl has called it.
     */
    UpgradeDriver upgDriver;
    UpgradeSettings upgrdSettings;
    UpgradeDBSettings srcSettings;
    UpgradeDBSettings tgtSettings;
    
    /**
     * Name and operation name are read from the backend bundle, and setRequiredStep(false) marks
     * the step as optional.
     */
    public BackupStep() {
        super(DBUAStepID.DB_UPGRADE_TZ, ResourceBundle.getBundle(BackendResID.class.getName()).getString("BACKUP_NAME"),
                ResourceBundle.getBundle(BackendResID.class.getName()).getString("BACKUP_OP_NAME"),PROGRESS_UNIT);
        setRequiredStep(false);
    }

    /**
     * Get name of log file
     *
     * @return the name of log file
     */
    public String getStepLogFileName() {
        // getSQLInterface passes this name to the engine, so SQL that this step runs through the
        // shared engine is logged under it.
        return LOG_FILENAME;
    }
    
    /**
     * Execute the step
     *
     * @param stepContext
     *
     * @throws StepExecutionException
     * @throws InterruptedException
     */
    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException {

        logger.info("Beginning BackupStep ....");
        ResourceBundle rBackEndResBundle = ResourceBundle.getBundle(BackendResID.class.getName());
        // Only the branch of the dispatch below that runs sets its status flag, so the other two
        // always stay false.
        boolean bkupStatus = false;
        boolean createGRPStatus = false;
        boolean genScrptExstdGRPStatus = false;
        boolean isExistingBackup = false;
        boolean isCreateGRP = false;
        String bkupLocation = null;

        try {

            // Must come first, because every later line reads the fields it fills. It also opens
            // the SYSDBA connection, so an IOException or SQLFatalErrorException from connecting
            // is handled by the catch blocks below.
            setGlobalVars(stepContext);

            // mode 4: dummy upgrade
            if (compManager.isModeSet(4)) {
                logger.info("Backup :: Dummy Upgrade .....................");
                // Returns before any alert log, DB Control or backup work, after the connection
                // has already been opened.
                return;
            }
            
            // A null diagnostic path leaves the alert log file unset.
            setAlertLog(upgrdSettings.getDiagnosticPath());

            // Stop the EM DB Control.
            stopDBControl();
            
            // setGlobalVars already ran setupErrHandler once. This call clears the error list
            // again after stopDBControl and registers this step as listener again.
            setupErrHandler(stepContext);

            isExistingBackup = upgrdSettings.getRecoverySettings().getIsExistingBackup();
            // A GRP is only created when the existing-backup flag is off. With that flag on, a GRP
            // request falls through to the selected-GRP branch below.
            isCreateGRP = upgrdSettings.getRecoverySettings().getBackupType() == RecoverySettings.BackupType.GRP &&
                          !upgrdSettings.getRecoverySettings().getIsExistingBackup();

            // bkupLocation is filled only for a fresh RMAN backup. Later it is the marker that
            // picks the BACKUP_FAILURE message, so an RMAN request with an existing backup never
            // gets that message.
            if (upgrdSettings.getRecoverySettings().getBackupType() == RecoverySettings.BackupType.RMAN &&
                 !upgrdSettings.getRecoverySettings().getIsExistingBackup()) {

                bkupLocation = upgrdSettings.getRecoverySettings().getRMANBackupLocation();
            }

            // Optimize backup time by setting the user defined tablespaces to READ ONLY mode before backup
            if (upgrdSettings.getRecoverySettings().getIsPartialBackup()) {
                logger.log(Level.INFO, "Setting the user tablespaces to R/O mode to optimize backup.");
                String[] userOnlyTablespaces = upgrdSettings.getRecoverySettings().getUserOnlyTableSpacesForBackup();

                // A null or empty list skips the loop and leaves every tablespace mode as it is.
                if (userOnlyTablespaces != null && userOnlyTablespaces.length > 0) {
                    for (String currentTablespace : userOnlyTablespaces) {
                        // MessageFormat turns the doubled quotes into single ones, so for
                        // tablespace USERS the query ends with tablespace_name='USERS'. Only the
                        // first returned row is checked.
                        String[] currentStatus = engine.executeQuery(MessageFormat.format("select status from dba_tablespaces where tablespace_name=''{0}''", currentTablespace));

                        if (currentStatus != null && currentStatus.length > 0) {

                            // The comparison ignores case, and a tablespace already READ ONLY gets
                            // no ALTER statement.
                            if (!currentStatus[0].equalsIgnoreCase("READ ONLY")) {
                                engine.executeSql(MessageFormat.format ("ALTER TABLESPACE {0} READ {1};", currentTablespace, "ONLY"));
                                logger.log(Level.INFO, "Tablespace " + currentTablespace + " set to R/O mode successfully");
                            } else {
                                logger.log(Level.INFO, "Tablespace "+ currentTablespace +" already in required status, so skipping mode change.");
                            }

                        } else {
                            // A null or empty result is only logged, and the loop goes on with the
                            // next tablespace.
                            logger.log(Level.WARNING, "No status was retrieved from tablespace "+ currentTablespace + " therefore skipping setting it to R/O");
                        }
                    }
                }
            }

            BackupDatabase bkup = new BackupDatabase(stepContext, this);

            // Branch order matters here. An RMAN type always calls takeBackup, even with the
            // existing-backup flag set. Only after that is a new GRP tried, then a restore script
            // for a named GRP. With none of these, the step returns without error.
            if(upgrdSettings.getRecoverySettings().getBackupType() == RecoverySettings.BackupType.RMAN) {
                logger.info("BackupStep :: Taking RMAN Backup");
                bkupStatus = bkup.takeBackup();
            } else if(isCreateGRP) {
                logger.info("BackupStep :: Creating GRP");
                createGRPStatus = bkup.createGRP();
            } else if (upgrdSettings.getRecoverySettings().getSelectedGRP() != null &&
                       !upgrdSettings.getRecoverySettings().getSelectedGRP().equals("")) {
                logger.info("BackupStep :: Creating GRP restore script");
                genScrptExstdGRPStatus = bkup.generateGRPRestoreScript(upgrdSettings.getRecoverySettings().getSelectedGRP());
            } else {
                    // no values for new GRP or existing GRP are supplied, DO NOTHING
                    return;
            }

            // Because only the branch taken sets its flag, this is true exactly when the chosen
            // operation returned false. The message follows the dispatch order. For example, an
            // RMAN type with the existing-backup flag and no selected GRP gets
            // GENERATE_EXISTING_BACKUP_RESTORE_FAILURE. If no case matches, the exception carries
            // an empty message.
            if (!bkupStatus && !createGRPStatus && !genScrptExstdGRPStatus ) {
                logger.info("BackupStep :: Failed to take backup ..");
                String msg = "";
                // Each case clears the matching Database field (backup status, GRP creation or
                // existing GRP name) and adds a detail. The existing-backup case sets no field and
                // adds no detail.
                if (bkupLocation != null && !bkupLocation.equals("")) {
                    database.setBackupStatus(false);
                    msg = rBackEndResBundle.getString("BACKUP_FAILURE");
                    addDetail(msg); // add the backup failed details.
                } else if (isCreateGRP) {
                    database.setCreateGRP(false);
                    msg = rBackEndResBundle.getString("CREATE_GRP_FAILURE");
                    addDetail(msg); // add the GRP failed details.
                } else if (upgrdSettings.getRecoverySettings().getSelectedGRP() != null &&
                           !upgrdSettings.getRecoverySettings().getSelectedGRP().equals("")) {
                    database.setExistingGRPName(null);
                    msg = rBackEndResBundle.getString("GENERATE_GRP_RESTORE_FAILURE");
                    addDetail(msg); // add the existing GRP restore script failed details.
                } else if (isExistingBackup) {
                    msg = rBackEndResBundle.getString("GENERATE_EXISTING_BACKUP_RESTORE_FAILURE");
                }
                throw new StepExecutionException(msg);
            }

            logger.info("BackupStep :: Backup successfull. ");
            // Backup status is set true on every successful path, including GRP creation and GRP
            // restore script generation.
            database.setBackupStatus(true);
            String msgs[] = new String[1];
            msgs[0] = database.getRestoreFile();
            logger.info("Restore script:" + msgs[0]);
            // The restore file path is the only MessageFormat argument to BKUP_SUMMARY_LABEL. A
            // null or empty path adds no summary detail.
            if (msgs[0] != null && !msgs[0].equals(""))
                addDetail(MessageFormat.format(rBackEndResBundle.getString("BKUP_SUMMARY_LABEL"), msgs));
        } catch (SQLFatalErrorException e) {
            logger.log(Level.SEVERE, "SQLFatalErrorExection during BackupStep " + e);
            throw new StepExecutionException(e.getMessage());
        } catch (IOException e) {
            // The message choice follows the failure case above but has no existing-backup case,
            // and no Database field is reset here. When no case matches, the exception message is
            // empty.
            logger.log(Level.SEVERE, "IOException during BackupStep " + e);
            String msg = "";
            if (bkupLocation != null && !bkupLocation.equals("")) {
                msg = rBackEndResBundle.getString("BACKUP_FAILURE");
            } else if (isCreateGRP) {
                msg = rBackEndResBundle.getString("CREATE_GRP_FAILURE");
            } else if (upgrdSettings.getRecoverySettings().getSelectedGRP() != null &&
                    !upgrdSettings.getRecoverySettings().getSelectedGRP().equals("")) {
                msg = rBackEndResBundle.getString("GENERATE_GRP_RESTORE_FAILURE");
            }
            throw new StepExecutionException(msg);
        }
    }


    /**
     * Builds <diag path>/diag/rdbms/<lower-cased unique name>/<sid>/trace/alert_<sid>.log. For
     * example, path /u01/app, unique name ORCL and SID orcl give
     * /u01/app/diag/rdbms/orcl/orcl/trace/alert_orcl.log where the separator is /. It reads
     * srcSettings, so it needs setGlobalVars to have run.
     */
    private void setAlertLog(String sDiagPath) {
        if (sDiagPath != null) {
            String alertLogLocation = sDiagPath + File.separator + "diag" +
                                      File.separator + "rdbms" + File.separator +
                                      srcSettings.getDBUniqueName().toLowerCase() + File.separator +
                                      srcSettings.getSid() + File.separator + "trace" +
                                      File.separator + "alert_" + srcSettings.getSid() + ".log";
         
            logger.info("BackupStep :: Setting alert log location " + alertLogLocation);
            setAlertLogFile(alertLogLocation);
        }
    }

     /**
      * Clears errors left from earlier steps, makes this step the error listener and marks
      * ORA-65019 as ignorable. It returns the handler so setGlobalVars can store it in the static
      * field.
      */
     private StepErrorHandler setupErrHandler(StepContext stepContext) {
            StepErrorHandler errHandler = stepContext.getStepErrorHandler();
            logger.info("Backupstep :: clear all errors");
            errHandler.clearErrors();
            errHandler.setErrorListener(this);
            errHandler.addIgnorableError("ORA-65019");
            return errHandler;
        }

        /**
         * Opens a SYSDBA session with the source database's SYSDBA user name and password. It sets
         * step logging, echo and spooling to the step log file before connecting. It reads
         * srcSettings, so setGlobalVars must assign that first.
         */
        private StepSQLInterface getSQLInterface(StepContext stepContext) throws IOException, InterruptedException, SQLFatalErrorException {
            String sysdbaUserName = srcSettings.getSysDBAUserName();
            String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
            StepSQLInterface engine = stepContext.getStepSQLInterface();
            engine.setSqlStepLogging(getStepLogFileName());
            engine.setEchoOn();
            engine.setSpool(getStepLogFile());
            engine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
            return engine;
        }

        /**
         * Order matters: srcSettings must be set before getSQLInterface, which reads it. The cast
         * requires the given context to be a CompManager, and a ClassCastException is not caught
         * by executeStepImpl.
         */
        private void setGlobalVars(StepContext stepContext) throws IOException, InterruptedException, SQLFatalErrorException {
            errHandler = setupErrHandler(stepContext);
            upgDriver = UpgradeDriver.getInstance();
            upgrdSettings = upgDriver.getSetupBean();
            srcSettings = upgrdSettings.getSourceSettings();
            tgtSettings = upgrdSettings.getTargetSettings();
            engine = getSQLInterface(stepContext);
            compManager = (CompManager)stepContext;
            database = compManager.getDatabase();
            rBackEndResBundle = ResourceBundle.getBundle(BackendResID.class.getName());
            messgHandler = compManager.getMessageHandler();
        }

    
        /**
         * A stop that returns false or throws is only shown to the user and logged, and the step
         * then goes on. It depends on compManager and rBackEndResBundle from setGlobalVars.
         */
        private void stopDBControl() {
            try {
                if (!compManager.stopDBControl()) {
                    getMessageHandler().showMessage(rBackEndResBundle.getString("EM_STOP_FAILED"));
                    logger.info("PreMigration :: DBControl stop failed");
                }
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Error in stopping DBControl." + e.getMessage() + e);
                getMessageHandler().showMessage(rBackEndResBundle.getString("EM_STOP_FAILED"));
            }
        }
}
