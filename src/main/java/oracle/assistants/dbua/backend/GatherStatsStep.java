/*
 * Gathers data dictionary statistics as one upgrade step. executeStepImpl first loads the driver,
 * upgrade and source settings into the fields, and only then calls setAlertLog, which reads
 * srcSettings. For a CDB source it writes a small SQL script into the SID-specific log directory
 * and runs it through the Perl engine across root, seed and every target PDB. For a non-CDB source
 * it runs the same SQL over a SYSDBA connection, spooled to the step log. Any exception in either
 * branch is logged and rethrown as StepExecutionException.
 */
package oracle.assistants.dbua.backend;

import java.io.File;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.CommonUtils;
import oracle.sysman.assistants.util.OsUtilsBase;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

public class GatherStatsStep extends SummarizableStep {
    private static Logger logger = Logger.getLogger(GatherStatsStep.class.getName());

    private static final int PROGRESS_UNIT = 100;
    private static final String GATHER_DO_STATS_LOG = "GatherDOStat.log";
    /**
     * These three fields are null until executeStepImpl assigns them from the UpgradeDriver
     * singleton at the start of each run.
     */
    private UpgradeDriver upgrdDriver = null;
    private UpgradeSettings upgrdSettings = null;
    private UpgradeDBSettings srcSettings = null;

    public GatherStatsStep() {
        // The step name and the operation name both come from the same resource key.
        super(DBUAStepID.GATHER_STATS,
                ResourceBundle.getBundle(BackendResID.class.getName()).
                        getString("STEP_GATHER_DO_STATS"),
                ResourceBundle.getBundle(BackendResID.class.getName()).
                        getString("STEP_GATHER_DO_STATS"),
                PROGRESS_UNIT);
    }

    //Set the alert log location
    private void setAlertLog(String sDiagPath) {
        // A null diagnostic path leaves the alert log unset. Otherwise the path is
        // <sDiagPath>/diag/rdbms/<unique name in lower case>/<SID>/trace/alert_<SID>.log, where
        // only the unique name is lower-cased and the SID keeps its case.
        if (sDiagPath != null) {
            String alertLogLocation = sDiagPath + File.separator + "diag" + File.separator + "rdbms"
                    + File.separator + srcSettings.getDBUniqueName().toLowerCase() + File.separator
                    + srcSettings.getSid() + File.separator + "trace" + File.separator + "alert_" + srcSettings.
                    getSid() + ".log";
            logger.info("BackupStep :: Setting alert log location " + alertLogLocation);
            setAlertLogFile(alertLogLocation);
        }
    }

    public String getStepLogFileName() {
        return GATHER_DO_STATS_LOG;
    }

    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException {

        logger.info("Beginning " + this.getClass().getSimpleName());
        ResourceBundle bundle = ResourceBundle.getBundle(BackendResID.class.getName());
        // These assignments must come before setAlertLog, because setAlertLog dereferences
        // srcSettings.
        upgrdDriver = (UpgradeDriver) UpgradeDriver.getInstance();
        upgrdSettings = upgrdDriver.getSetupBean();
        srcSettings = upgrdSettings.getSourceSettings();
        UpgradeDBSettings tgtSettings = (UpgradeDBSettings) upgrdSettings.getTargetSettings();
        List<PDBSettings> tgtPdbList = tgtSettings.getPdbSettings();
        String sysdbaUserName = srcSettings.getSysDBAUserName();
        String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);

        String logDir = upgrdSettings.getSIDSpecificLogDir();
        StepErrorHandler errHandler = stepContext.getStepErrorHandler();
        // Errors left from an earlier attempt are cleared, and this step is registered to receive
        // new ones.
        errHandler.clearErrors();
        errHandler.setErrorListener(this);

        logger.info("Setting the alert log location");
        setAlertLog(upgrdSettings.getDiagnosticPath());
        try {
            if (srcSettings.isCDB()) {
                String logPrefix = "GatherDOStat";
                // Retries get their own log prefix. On try count 3 the prefix becomes
                // "GatherDOStat2R"; the first try keeps the plain prefix.
                if (getTryCount() > 1) {
                    logPrefix += (getTryCount() - 1) + "R";
                }
                // The parallel degree is capped by both container count and CPUs. With 5 PDBs on 4
                // processors it is min(6, 8) = 6; with 10 PDBs on 2 processors it is min(11, 4) =
                // 4.
                int logCrdinality = Math.min(tgtPdbList.size() + 1, (Runtime.getRuntime().availableProcessors()) * 2);
                int secretIndex = 0;
                int numSecretArgs = 0;
                String skipOnContainers = null;
                // The result is one single-quoted, space-separated list, for example 'CDB$ROOT
                // PDB$SEED PDB1 PDB2'.
                String runOnContainers = "'CDB$ROOT PDB$SEED";
                for (PDBSettings pdbSettings : tgtPdbList) {
                    runOnContainers = runOnContainers + " " + pdbSettings.getPdbName();
                }
                runOnContainers = runOnContainers + "'";
                File gatherDoStatSQL = new File(logDir, "GatherDOStat.sql");
                // An existing script file is reused as is, so a retry runs whatever script is
                // already in the log directory.
                if (!gatherDoStatSQL.exists()) {
                    OsUtilsBase.getOsUtils().writeCommandIntoFile(gatherDoStatSQL.getPath(),
                            "set serveroutput on; \nprompt Gathering Dictionary Stats; \nexec DBMS_STATS.GATHER_DICTIONARY_STATS; " +
                                    "\nprompt done.; \n");
                }
                CommonUtils.executeScriptUsingPerlEngine(skipOnContainers, runOnContainers, tgtSettings.getSid(),
                        tgtSettings.getOracleHome(), srcSettings.getOracleHome(), true, logDir, logPrefix, logCrdinality,
                        gatherDoStatSQL.getPath(), secretIndex, numSecretArgs,
                        sysdbaUserName, sysdbaUserPassword, new String[0]);
                return;
            } else {
                // The non-CDB branch runs the same statements inline rather than through a script
                // file.
                StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
                sqlEngine.setEchoOn();
                sqlEngine.setSpool(getStepLogFile());
                sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
                sqlEngine.executeSql("set serveroutput on; \nprompt Gathering Dictionary Stats; \nexec DBMS_STATS.GATHER_DICTIONARY_STATS; " +
                        "\nprompt done.; \n");
                sqlEngine.spoolOff();
                return;
            }
        } catch (Exception e) {
            // The message keeps the step name and the exception's simple class name, because only
            // this text reaches StepExecutionException.
            String msg = this.getClass().getSimpleName() + ": " + e.getClass().getSimpleName() + " - " + e.getMessage();
            logger.warning(msg);
            throw new StepExecutionException(msg);
        }
    }
}
