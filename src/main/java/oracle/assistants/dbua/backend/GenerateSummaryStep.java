/*
 * Runs the final summary step of the upgrade. It sleeps ten seconds and then discards all cached
 * DBInfo instances. For a CDB target, it rebuilds target info and copies current version and
 * status into each selected PDBSettings. It then calls genSummaryAfterDone. Every exception raised
 * in the body is logged as a warning and swallowed, so this step does not report failure through
 * StepExecutionException.
 */
package oracle.assistants.dbua.backend;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.PDBInfo;
import oracle.assistants.common.lib.db.PDBInfoFactory;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepExecutionException;

/**
 * This class represents a Step for Generating Summary of the upgrade operation
 *
 */
public class GenerateSummaryStep extends SummarizableStep {
    private static Logger logger = Logger.getLogger(GenerateSummaryStep.class.getName());
    /**
     *  Number of progress units of this step.
     */
    public static final int PROGRESS_UNIT = 100;

    /**
     * Returned by getStepLogFileName as the name of this step's log.
     */
    public static final String LOG_FILENAME = "generateSummary.log";


    public GenerateSummaryStep() {
        super(DBUAStepID.GENERATE_SUMMARY,
                ResourceBundle.getBundle(BackendResID.class.getName()).
                        getString("GENERATE_SUMMARY_NAME"), ResourceBundle.getBundle(BackendResID.class.
                        getName()).
                        getString("GENERATE_SUMMARY_OP_NAME"),
                PROGRESS_UNIT);
    }

    @Override
    public String getStepLogFileName() {
        return LOG_FILENAME;
    }


    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException {

            // This catch-all means a failure in the delay, cache disposal, PDB refresh or summary
            // generation only produces a warning.
            try {
                logger.log(Level.INFO, "GenerateSummaryStep executeStepImpl");

                /**
                 * Wait 10 seconds before the summary is generated.
                 */
                try {
                    // An interrupt during this sleep ends the wait early but does not stop the
                    // step.
                    TimeUnit.SECONDS.sleep(10);
                } catch (InterruptedException ie) {
                    /**
                     * The interruption is ignored and the summary is still generated.
                     */
                    logger.log(Level.WARNING, "Ignoring interruption " + ie.getMessage());
                }
                logger.log(Level.INFO, "Delay for the summary to be generated has been completed.");

                /**
                 * Drop the cache of DB infos so that fresh information is read for the target
                 */
                DBInfoFactory.disposeDBInfoInstances();
                logger.log(Level.INFO, "DB information cache has been cleared");
                // The settings are read after the cache has been disposed, so the DBInfo built in
                // refreshPDBInfo is a new instance.
                UpgradeSettings upgradeSettings = (UpgradeSettings) UpgradeDriver.getInstance().getSetupBean();
                UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();

                /**
                 * Refresh the info of each selected PDB
                 */
                refreshPDBInfo(targetSettings);

                genSummaryAfterDone();
            } catch (Exception e) {
                logger.log(Level.WARNING, "There was an error during step execution " + e.getMessage());
            }
    }

    /**
     *
     * This method refreshes the values of the version and status
     * of all PDBs that were selected in the wizard.
     *
     * @param targetSettings settings of the target database
     */
    private void refreshPDBInfo(UpgradeDBSettings targetSettings) {
        // For a non-CDB there are no PDB settings to update, so nothing changes.
        if(!targetSettings.isCDB()) {
            logger.log(Level.INFO, "The selected database is not a CDB, hence skipping the refresh of PDB info");
            return;
        }

        List<PDBSettings> selectedPDBs = targetSettings.getPdbSettings();
        // A null or empty selection is treated the same way and returns before any database info
        // is created.
        if(selectedPDBs == null || selectedPDBs.size() == 0) {
            logger.log(Level.INFO, "The selected CDB does not have PDBs selected, hence skipping the refresh of PDB info");
            return;
        }
        // One DBInfo for the target Oracle home and SYSDBA credentials is shared by every PDB
        // lookup in the loop.
        DBInfo targetDBInfoInstance = DBInfoFactory.getDBInfo(targetSettings.getOracleHome(), targetSettings.getSourceDB(),
              targetSettings.getSysDBAUserName(), targetSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
        PDBInfo currentPDBInfo;
        for(PDBSettings selectedPDB : selectedPDBs) {
            String pdbName = selectedPDB.getPdbName();
            // Each PDB has its own try block, so an AssistantException for one PDB leaves that
            // PDB's old version and status in place and the loop continues.
            try {
                currentPDBInfo = PDBInfoFactory.getPDBInfo(pdbName, targetDBInfoInstance);
                // The PDBSettings objects of the target settings are updated in place.
                selectedPDB.setVersion(currentPDBInfo.getVersion());
                selectedPDB.setStatus(currentPDBInfo.getStatus());
                logger.log(Level.INFO, "Info for PDB " + pdbName + " has been refreshed");
            } catch (AssistantException ex) {
                logger.log(Level.WARNING, "An error ocurred while refreshing the info for PDB: " + pdbName + " " + ex.getMessage());
            }
        }
        logger.log(Level.INFO, "Refresh of PDB information has finished");
    }

}
