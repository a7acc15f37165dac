/*
 * Runs the core database upgrade as a required step. It first adds any new custom init parameters
 * to the PFILE, restarts the database in UPGRADE mode, and launches catctl.pl on catupgrd.sql with
 * a chosen parallelism, container and log prefix. It then optionally unlocks DBSNMP for Cloud
 * Control registration, restarting in UPGRADE mode again when Data Vault is configured. After that
 * it bounces the database into normal open mode and fails if sys.registry$error holds errors.
 * After every restart the SQL interface is fetched again, spooled to the step log and reconnected
 * as SYSDBA, and the database's reset-SQL flag is switched on only around restarts.
 */
package oracle.assistants.dbua.backend;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.bean.DBOptionSettings;
import oracle.assistants.common.bean.DataVaultSettings;
import oracle.assistants.common.bean.enums.DBOptionType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.dbma.backend.UpdateParameter;
import oracle.sysman.assistants.dbma.backend.component.BounceDatabaseDirective;
import oracle.sysman.assistants.util.OsUtils;
import oracle.sysman.assistants.util.OsUtilsBase;
import oracle.sysman.assistants.util.sqlEngine.PerlEngine;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

/**
 * <p>
 * DBUpgradeStep runs the core upgrade of the database.
 * <p>
 */

public class DBUpgradeStep extends SummarizableStep {
    private static Logger logger = Logger.getLogger(DBUpgradeStep.class.getName());
    
    private static final int PROGRESS_UNIT = 100;


    /**
     * Registers the step under the RDBMS upgrade ID, using the same resource string for both the
     * step name and the operation name.
     */
    public DBUpgradeStep() {
        super(DBUAStepID.RDBMS_UPG,
              ResourceBundle.getBundle(BackendResID.class.getName()).getString("STEP_DB_UPGRADE"),
              ResourceBundle.getBundle(BackendResID.class.getName()).getString("STEP_DB_UPGRADE"), PROGRESS_UNIT);
    }
    /**
     * Step log name for a non-CDB source; getStepLogFileName picks between this and the CDB root
     * name below.
     */
    private static final String NONCDB_UPGRADE_LOG = "Oracle_Server.log";
    private static final String CDB_ROOT_UPGRADE_LOG = "CDBRootOracle_Server.log";

    /**
     * Chooses the log name from whether the source database is a CDB, read through the shared
     * upgrade driver's setup bean, so the source settings must already be populated when this is
     * called.
     */
    @Override
    public String getStepLogFileName() {
        UpgradeDriver upgrdDriver = (UpgradeDriver)UpgradeDriver.getInstance();
        if (upgrdDriver.getSetupBean().getSourceSettings().isCDB())
            return CDB_ROOT_UPGRADE_LOG;
        return NONCDB_UPGRADE_LOG;
    }

    /**
     * Execute DBUpgradeStep. It start the perl core upgrade script.
     *
     * @param stepContext StepContext
     * @throws StepExecutionException StepExecutionException
     */
    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException,
                                                               InterruptedException {
        // Marked required at the very start, before anything below can throw.
        setRequiredStep(true);
        logger.info("Beginning " + this.getClass().getSimpleName());
        String sqlLogProperty = null;
        Properties prop = null;       
        boolean sqlLoggingTurnedOff = false;
        ResourceBundle rBundle = 
            ResourceBundle.getBundle(BackendResID.class.getName());
        UpgradeDriver upgDriver = (UpgradeDriver)UpgradeDriver.getInstance();
        UpgradeSettings upgrdSettings = upgDriver.getSetupBean();
        UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();
        UpgradeDBSettings tgtSettings = upgrdSettings.getTargetSettings();
        
        String sysdbaUserName = srcSettings.getSysDBAUserName();
        String sysdbaUserPassword = 
            srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);        
        // The catctl.pl logs, the per-process catupgrd logs and the upgrade summary log all go in
        // this SID-specific directory, which is also named in the error message if the step fails.
        String logDir = upgrdSettings.getSIDSpecificLogDir();        
        // The upgrade scripts are run from the target Oracle home's rdbms/admin directory.
        String rdbmsAdminDir = 
            tgtSettings.getOracleHome() + File.separator + "rdbms" + File.separator + "admin";
        // The alert log path follows the layout diag/rdbms/<lower-case unique
        // name>/<SID>/trace/alert_<SID>.log under the diagnostic path; for example, unique name
        // PROD and SID prod1 end in diag/rdbms/prod/prod1/trace/alert_prod1.log.
        setAlertLogFile(upgrdSettings.getDiagnosticPath() + File.separator + "diag" + File.separator +
                        "rdbms" + File.separator + srcSettings.getDBUniqueName().toLowerCase() + File.separator +
                        srcSettings.getSid() + File.separator + "trace" + File.separator + "alert_" + 
                        srcSettings.getSid() + ".log");
        try {
            // Errors left from earlier work are cleared and error callbacks are routed to this
            // step before any SQL runs.
            StepErrorHandler errHandler = stepContext.getStepErrorHandler();
            errHandler.clearErrors();
            errHandler.setErrorListener(this);
           
            StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
            // Echo and spooling are set on this interface; they must be set again each time the
            // interface is fetched after a restart.
            sqlEngine.setEchoOn();
            sqlEngine.setSpool(getStepLogFile());

            // Copies of the shared ignorable and fatal ORA error lists are handed to the error
            // handler, which uses them to decide which errors are skipped and which are treated as
            // fatal.
            Vector<String> ignoreErrs = new Vector<String>(BackendUtils.getIgnorableOraErrors());
            Vector<String> fatalErrs = new Vector<String>(BackendUtils.getFatalOraErrors());

            errHandler.setIgnorableErrors(ignoreErrs);
            errHandler.setFatalErrors(fatalErrs);
            logger.info("Ignorable ora errors: " + ignoreErrs);
            logger.info("Fatal ora errors: " + fatalErrs);
            
            Database database = upgDriver.getBackendDriver().getDatabase();
            // Set only when at least one parameter is queued, so the init.ora is rewritten only if
            // something was added.
            boolean isPfileRefreshNeeded = false;
            //Add any new custom init parameters of the target settings to the PFILE.
             InitParamCollection newCustomParameters = tgtSettings.getNewInitParamCollection();  
             if (newCustomParameters != null) {
                 Map<String, List<InitParamSettings>> newInitParamContent = newCustomParameters.getInitParams();
                 if (newInitParamContent != null && newInitParamContent.size() > 0) {
                     logger.log(Level.INFO,"New custom parameters detected to be inserted in the PFILE.");
                     for (Map.Entry<String, List<InitParamSettings>> initParamList : newInitParamContent.entrySet()) {
                         List<InitParamSettings> initParamData = initParamList.getValue();
                         for (InitParamSettings initParamEntry : initParamData) {
                             // Each setting in each map entry is queued as its own
                             // UpdateParameter, so an entry holding several settings queues all of
                             // them.
                             UpdateParameter newParameter = 
                                                        new UpdateParameter(initParamEntry.getName(), initParamEntry.getValue(),1,1);
                             database.setUpdateParameterOnPFILE(newParameter);
                             isPfileRefreshNeeded = true;
                         }
                     }
                 }
             }
             // The init.ora is written before the shutdown and UPGRADE startup below, so that
             // restart happens after the added parameters are in place.
             if (isPfileRefreshNeeded)
                 database.createInitOra();
           //Start DB in Upgrade mode
            database.databaseShutdown(stepContext);

            // Starts the database in UPGRADE mode; the check that follows ends the step with
            // DB_NOT_IN_UPGRADE_MODE if the instance is not open for migration.
            database.databaseStartup(stepContext, "UPGRADE");

            //Check if the DB is open in upgrade mode
            if (!database.isDBOpenMigrate(sqlEngine, errHandler)) {
                throw new StepExecutionException(rBundle.getString("DB_NOT_IN_UPGRADE_MODE"));
            }
            ((BackendDriver)stepContext).getDatabase().setResetSQL(false);
            
            // After the restart, the SQL interface is fetched again, re-spooled to the step log
            // and connected as SYSDBA.
            sqlEngine = stepContext.getStepSQLInterface();
            sqlEngine.setEchoOn();
            sqlEngine.setSpool(getStepLogFile());
            sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
            
            // Now call catctl.pl upgrade script to proceed
            String parallelism = upgrdSettings.getUpgradeParallelismLevel();
            //Default parallelism value is 4, at most 8
            int iParallelism;
            try {
                // Values above 8 are capped at 8, and a null or non-numeric value falls back to 4;
                // for example, "12" becomes 8 and "abc" becomes 4. The string goes to -n and the
                // int sizes the log file array, so both are kept equal.
                iParallelism = Integer.parseInt(parallelism);
                if (iParallelism > 8) {
                    parallelism = "8";
                    iParallelism = 8;
                }
            } catch (NumberFormatException e) {
                //Set the default value of parallelism
                parallelism = "4";
                iParallelism = Integer.parseInt(parallelism);
                logger.log(Level.WARNING, "Invalid parallelism specified, using the default {0}", parallelism);
            }
            
            // The -i log prefix is "cdbroot" for a CDB and empty otherwise, with the retry number
            // and R appended on a rerun. For example, the third try of a CDB upgrade gives
            // "cdbroot2R", and the second try of a non-CDB gives "1R".
            String logPrefixCatctl = srcSettings.isCDB() ? "cdbroot" : "";
            if (getTryCount() > 1) {
                logPrefixCatctl = logPrefixCatctl + (getTryCount() - 1) + "R";
            }
            
            List<String> argsList = new ArrayList<String>();

            argsList.add(rdbmsAdminDir +  File.separator + "catctl.pl");

            String[] secreteArgs = null;

            // The user name goes into the argument list with -u, while the password is kept in
            // secreteArgs and handed to the Perl engine as a separate parameter. If either value
            // is empty, neither is passed.
            if (!oracle.install.commons.util.StringUtils.isEmpty(sysdbaUserName) &&
                    !oracle.install.commons.util.StringUtils.isEmpty(sysdbaUserPassword)) {
                argsList.add("-u");
                argsList.add(sysdbaUserName);
                secreteArgs = new String[] { sysdbaUserPassword };
            }
            
            // -R is added on any retry, together with the retry-specific log prefix built above.
            if (getTryCount() > 1) {
              argsList.add("-R");
            }
            argsList.add("-n");
            argsList.add(parallelism);
            // An empty prefix is left out rather than passed as an empty -i value.
            if (!logPrefixCatctl.isEmpty()) {
                argsList.add("-i");
                argsList.add(logPrefixCatctl);
            }
            // For a CDB, the CDB$ROOT container name is passed with -c, matching the container set
            // on the Perl engine below.
            if (srcSettings.isCDB()) {
                argsList.add("-c");
                argsList.add("'CDB$ROOT'");
            }
            //Disable logging of the upgrade scripts (-e) when requested.
            if (upgrdSettings.getIsUpgradeScriptLoggingDisabled()) {
            	argsList.add("-e");
            }
            // -d and -l give the script directory and the log directory, and catupgrd.sql is the
            // last argument.
            argsList.add("-a");
            argsList.add("-d");
            argsList.add(rdbmsAdminDir);
            argsList.add("-l");
            argsList.add(logDir);
            argsList.add("catupgrd.sql");

            // The Perl engine shares the step's error handler and spool file, so its errors are
            // judged by the same ignorable and fatal lists.
            PerlEngine perlEngine = stepContext.createPerlEngine();
            perlEngine.setCDBUpgrade(srcSettings.isCDB());
            perlEngine.setCatupgrdContainer(srcSettings.isCDB() ? "CDB$ROOT" : "NONCDB");
            perlEngine.setSQLErrorHandler(errHandler);
            perlEngine.setSpool(getStepLogFile());
            
            // There is one log file per parallel process, named catupgrd<prefix><index>.log; with
            // prefix cdbroot and parallelism 4, these are catupgrdcdbroot0.log to
            // catupgrdcdbroot3.log.
            String[] logFiles = new String[iParallelism];

            for (int i = 0; i < iParallelism; i++) {
                logFiles[i] = logDir + File.separator + "catupgrd" + logPrefixCatctl + i + ".log";
                // Any leftover log from an earlier run is deleted and an empty file is created in
                // its place. createNewFile can throw IOException, which is handled at the end of
                // the method.
                File logFile = new File(logFiles[i]);
                if (logFile.exists())
                    logFile.delete();
                logFile.createNewFile();
            }

            perlEngine.execute(argsList.toArray(new String[argsList.size()]), logFiles,
                               secreteArgs);
            // Perl spooling to the step log is stopped before the SQL interface below starts
            // spooling to the same file.
            perlEngine.spoolOff();

            //Unlock the DBSNMP user with the new password when EM Cloud Control registration is selected.
            if (upgrdSettings.getEMConfigSettings() != null && 
                upgrdSettings.getEMConfigSettings().isRegisterEMCloudControl()) {
            // A fresh SQL interface is obtained and connected as SYSDBA for the DBSNMP change.
            stepContext.resetStepSQLInterface();
            sqlEngine = stepContext.getStepSQLInterface();
            sysdbaUserName = srcSettings.getSysDBAUserName();
            sysdbaUserPassword = 
                srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
            sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
            sqlEngine.setSpool(getStepLogFile(), true);

            // Data Vault counts as configured only if the target option map has a DV entry marked
            // configured; a missing map or entry means not configured.
            boolean isDVConfigured = false;
            //Now check if Data Vault is configured.
            Map<DBOptionType, DBOptionSettings> dbOptionMap = 
                tgtSettings.getDbOptionMap();
            DataVaultSettings dvSettings = null;
            if (dbOptionMap != null) {
                dvSettings = 
                        (DataVaultSettings)dbOptionMap.get(DBOptionType.DV);
                if (dvSettings != null && dvSettings.isOptionConfigured()) {
                    logger.log(Level.INFO, "DV is configured.");
                    isDVConfigured = true;
                }
            }
            // With Data Vault configured, the database is restarted in UPGRADE mode once more and
            // the session is reopened before DBSNMP is altered.
            if (isDVConfigured) {
                ((BackendDriver)stepContext).getDatabase().setResetSQL(true);
            //Start DB in Upgrade mode
            database.databaseShutdown(stepContext);
            database.databaseStartup(stepContext, "UPGRADE");
                //Check if the DB is open in upgrade mode
                if (!database.isDBOpenMigrate(sqlEngine, errHandler)) {
                    throw new StepExecutionException(rBundle.getString("DB_NOT_IN_UPGRADE_MODE"));
                }
                ((BackendDriver)stepContext).getDatabase().setResetSQL(false);

                sqlEngine = stepContext.getStepSQLInterface();
                sqlEngine.setEchoOn();
                sqlEngine.setSpool(getStepLogFile());
                sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
            }
                String dbsnmpPassword = tgtSettings.getPassword(PasswordType.DBSNMP_PASSWORD);
                logger.info("Unlocking dbsnmp user.");
                // quotePassword throws for a null password or one containing a double quote, CR,
                // LF or NUL; otherwise it wraps the password in double quotes for the ALTER USER
                // statement.
                sqlEngine.executeSql("alter user DBSNMP identified by " + quotePassword(dbsnmpPassword) + " account unlock");
            }
            
            ((BackendDriver)stepContext).getDatabase().setResetSQL(true);
            //Now bounce the db into regular mode i.e. OPEN.
            BounceDatabaseDirective bounceDB = new BounceDatabaseDirective("");
            // Reset-SQL is on only for this bounce into normal open mode, matching the other
            // restarts, and the session is rebuilt right after.
            bounceDB.processDirective(stepContext, this);
            
            ((BackendDriver)stepContext).getDatabase().setResetSQL(false);
            //Re-acquire the sqlengine after the shutdown and startup
            sqlEngine = stepContext.getStepSQLInterface();
            sqlEngine.setEchoOn();
            sqlEngine.setSpool(getStepLogFile());
            sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
            
            //Check if the REGISTRY$ERROR table has any entry. This implies a failed upgrade.
            String count[] = sqlEngine.executeQuery("SELECT count(distinct(substr(to_char(message),1,9)))  from sys.registry$error " +
                                                    "where  substr(to_char(message),1,9) != 'ORA-00001'");
            logger.info("Checking for errors in container...");
            if (count != null && count.length > 0) {
                int errors = 0;
                // A count that cannot be parsed is logged and treated as zero, so it does not fail
                // the step; a null or empty result skips the check entirely.
                try {
                    errors = Integer.parseInt(count[0]);
                }
                catch (NumberFormatException e) {
                    logger.severe("Invalid error count fetched from sys.registry$error");
                }
                if (errors > 0) {
                    logger.severe("Errors detected in sys.registry$error from upgrade operation");
                    throw new StepExecutionException(rBundle.getString("ERRORS_IN_UPGRADE"));
                }
            }

           sqlEngine.spoolOff();
           // If upg_summary.log exists, it is renamed to upg_summary_CDB_Root.log for both CDB and
           // non-CDB runs.
           String upgSummaryLog = logDir + File.separator + "upg_summary.log";
           String upgSummaryPriorityLog = logDir + File.separator + "upg_summary_CDB_Root.log";
           OsUtils osUtils = OsUtilsBase.getOsUtils();
           File upgSummaryLogFile = new File(upgSummaryLog);
           if (upgSummaryLogFile.exists())  {
              osUtils.moveAFile(upgSummaryLog, upgSummaryPriorityLog);
           }
        } catch (SQLFatalErrorException e) {
            logger.severe(e.getMessage());
            addDetail(e.getMessage());
            throw new StepExecutionException(MessageFormat.format(rBundle.getString("CHECK_LOGS_LOCATION"),logDir));
        } catch (IOException e) {
            logger.severe(e.getMessage());
            addDetail(e.getMessage());
            throw new StepExecutionException(MessageFormat.format(rBundle.getString("CHECK_LOGS_LOCATION"),logDir));
        }
    }

    /**
     * Returns the password as a quoted Oracle password literal.
     */
    private static String quotePassword(String password) throws StepExecutionException {
        // For example, secret becomes "secret", and a"b throws before any SQL is built.
        if (password == null || password.indexOf('"') >= 0 ||
            password.indexOf('\n') >= 0 || password.indexOf('\r') >= 0 || password.indexOf('\0') >= 0) {
            throw new StepExecutionException("The DBSNMP password contains characters that are not allowed.");
        }
        return "\"" + password + "\"";
    }
}
