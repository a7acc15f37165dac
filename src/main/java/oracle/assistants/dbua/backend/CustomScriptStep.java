/*
 * Runs the user's custom SQL scripts one after another in a SYSDBA session on the source database.
 * The same class serves the pre-upgrade run and later runs: the step ID text decides the name,
 * operation name and log file, and whether the pre or post script list is used. When a script
 * fails, the step either stops with a StepExecutionException or, if the setup bean asks to ignore
 * script errors, only logs the failure and runs the next script.
 */
package oracle.assistants.dbua.backend;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.install.commons.util.Application;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

/**
 * The step for executing custom scripts before and/or after upgrading database.
 */
public class CustomScriptStep extends SummarizableStep {
    public static final int PROGRESS_UNIT    = 100;
    public static final String LOG_FILENAME      = "CustomScript.log";
    public static final String PREUPG_SCRIPT_LOG_FILENAME = "PreUpgCustomScript.log";
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    private static Logger logger = Logger.getLogger(CustomScriptStep.class.getName());
    private ResourceBundle resBundle = Application.getInstance().getDefaultResource().getResourceBundle();
    /**
     * Read from the setup bean at the start of each executeStepImpl call. When false, the step
     * stops at the first failing script.
     */
    private boolean ignoreScriptErrors = false;

    public CustomScriptStep() {
        super(DBUAStepID.CUSTOM_SCRIPT,
              Application.getInstance().getDefaultResource().getResourceBundle().getString("CUSTOM_SCRIPT_NAME"),
              Application.getInstance().getDefaultResource().getResourceBundle().getString("CUSTOM_SCRIPT_OP_NAME"),
              PROGRESS_UNIT);
        setRequiredStep(false);
    }

    @Override
    public String getName() {
        // Three-way choice on the ID text: PRE_UPG_CUSTOM_SCRIPT and
        // POST_DB_MOVE_CUSTOM_SCRIPTS_STEP have their own keys, and any other ID falls through to
        // the post-upgrade name.
        if ("PRE_UPG_CUSTOM_SCRIPT".equals(getID().toString())) {
            return this.resBundle.getString("PRE_CUSTOM_SCRIPT_NAME");
        } else if ("POST_DB_MOVE_CUSTOM_SCRIPTS_STEP".equals(getID().toString())) {
            return this.resBundle.getString("STEP_CUSTOM_SCRIPTS");
        }

        return this.resBundle.getString("POST_CUSTOM_SCRIPT_NAME");
    }

    @Override
    public String getOperationName() {
        // Uses the same ID test as getName. The post-move ID returns the same key,
        // STEP_CUSTOM_SCRIPTS, for both name and operation name.
        if ("PRE_UPG_CUSTOM_SCRIPT".equals(getID().toString())) {
            return this.resBundle.getString("PRE_CUSTOM_SCRIPT_OP_NAME");
        } else if ("POST_DB_MOVE_CUSTOM_SCRIPTS_STEP".equals(getID().toString())) {
            return this.resBundle.getString("STEP_CUSTOM_SCRIPTS");
        }

        return this.resBundle.getString("POST_CUSTOM_SCRIPT_OP_NAME");
    }

    public String getStepLogFileName() {
        // Only the pre-upgrade ID gets its own log name, and every other ID shares
        // CustomScript.log.
        if ("PRE_UPG_CUSTOM_SCRIPT".equals(getID().toString()))
            return PREUPG_SCRIPT_LOG_FILENAME;
        else return LOG_FILENAME;
    }

    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException,
                                                                       InterruptedException {
        logger.info("CustomeScriptStep :: Beginning Custom Script Step ...");

        UpgradeDriver upgDriver = UpgradeDriver.getInstance();
        UpgradeSettings upgrdSettings = upgDriver.getSetupBean();
        UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();
        UpgradeDBSettings tgtSettings = upgrdSettings.getTargetSettings();

        ignoreScriptErrors = upgrdSettings.getIsIgnoreScriptErrors();

        String[] customScripts = null;

        // Any ID other than PRE_UPG_CUSTOM_SCRIPT, including the post-move one, runs the post
        // script list.
        if ("PRE_UPG_CUSTOM_SCRIPT".equals(getID().toString())) {
            customScripts = upgrdSettings.getPreScripts();
        } else {
            customScripts = upgrdSettings.getPostScripts();
        }

        try {
            // Returns before touching the error handler or the SQL engine, so a step with no
            // scripts opens no connection.
            if (customScripts == null || customScripts.length <= 0) {
                logger.info("CustomScriptStep :: No custom scripts to execute");
                return;
            }
            logger.info("CustomeScriptStep :: Executing Customized Scripts");
            StepErrorHandler errHandler = stepContext.getStepErrorHandler();
            logger.info("CustomScriptStep :: Setting Error handler");
            logger.info("CustomScriptStep :: clear all errors");
            // Errors left by earlier steps are cleared, and this step becomes the listener before
            // any script runs.
            errHandler.clearErrors();
            errHandler.setErrorListener(this);

            StepSQLInterface engine = stepContext.getStepSQLInterface();

            String sysdbaUserName = srcSettings.getSysDBAUserName();
            String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);

            // Logging and spooling are set once, and every script in the loop reuses them.
            engine.setSqlStepLogging(getStepLogFileName());
            engine.setSpool(getStepLogFile());

            for (int i = 0; i < customScripts.length; i++) {
                try {
                    // The connection is made inside the loop, once for each script, with the same
                    // SYSDBA credentials.
                    engine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
                    logger.info("CustomeScriptStep :: Executing Script:=" + customScripts[i]);
                    engine.executeScript(customScripts[i]);
                } catch (SQLFatalErrorException e) {
                    logger.warning("CustomeScriptStep :: Failed to execute custom script ..." +
                                   customScripts[i]);
                    logger.warning(e.getMessage());
                    if (!ignoreScriptErrors) {
                        this.addDetail(e.getMessage());
                        throw new StepExecutionException(e.getMessage());
                    }
                }
            }

        } catch (IOException e) {
            // An IOException ends the step whatever ignoreScriptErrors says, and the remaining
            // scripts are skipped.
            logger.severe(e.getMessage());
            throw new StepExecutionException(e.getMessage());
        }
    }

}
