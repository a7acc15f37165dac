/*
 * Enables and starts PDB-associated services for the batch of PDBs assigned to this step instance.
 * The step's priority, looked up by step ID in BackendDriver.stepPriorityMap, chooses both the log
 * file name and the PDB list from the batch spec. On any configuration other than single instance,
 * it first opens those PDBs over a SYSDBA connection spooled to the step log. It then either
 * restores recorded service states or enables and starts all associated services. The four caught
 * exception types are logged without being rethrown.
 */
package oracle.assistants.dbua.backend;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.assistants.dbua.util.helper.DBUADBServicesHelper;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

public class HAServicesStep extends SummarizableStep {

    public static final int PROGRESS_UNIT = 100;
    /**
     * This is the base log name; getStepLogFileName may append a priority suffix and always
     * appends ".log".
     */
    public static final String PDBS_ENABLE_SERVICES_LOG = "PDBSEnableServices";

    private static Logger logger = Logger.getLogger(HAServicesStep.class.getName());


    public HAServicesStep() {
        super(DBUAStepID.PDBS_ENABLE_SERVICES,
                ResourceBundle.getBundle(BackendResID.class.getName()).getString("STEP_PDBS_ENABLE_SERVICES"),
                ResourceBundle.getBundle(BackendResID.class.getName()).getString("STEP_PDBS_ENABLE_SERVICES"),
                PROGRESS_UNIT);
    }

    /*
     * There can be multiple steps which enables services on CDB$ROOT and PDBs,
     * thus each step will output logs in different log files depending on their priority.
     */
    public String getStepLogFileName() {
        // Priority 2 gives "PDBSEnableServices2P.log". A missing priority, or Integer.MAX_VALUE,
        // gives "PDBSEnableServices.log".
        Integer priority =  BackendDriver.stepPriorityMap.get(getID());
        return PDBS_ENABLE_SERVICES_LOG +((priority!=null && priority!=Integer.MAX_VALUE)?priority+"P":"" ) +".log" ;
    }

    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException, InterruptedException {

        logger.info("Beginning..."+this.getClass().getSimpleName());

        UpgradeDriver upgDriver = (UpgradeDriver) UpgradeDriver.getInstance();
        UpgradeSettings upgrdSettings = upgDriver.getSetupBean();
        UpgradeDBSettings srcSettings = (UpgradeDBSettings) upgrdSettings.getSourceSettings();
        UpgradeDBSettings tgtSettings = (UpgradeDBSettings) upgrdSettings.getTargetSettings();

        // Every configuration type other than SI is handled as RAC and takes the PDB-opening path.
        boolean isRAC = srcSettings.getDbConfigType() != DBConfigType.SI;
        /*Get the step priority*/
        Integer priority =  BackendDriver.stepPriorityMap.get(getID());
        // A missing priority is fatal here, although getStepLogFileName tolerates it.
        if(priority == null) {
            throw new StepExecutionException("Step priority is not set.");
        }

        // The batch spec is keyed by priority, so each step instance works only on its own PDB
        // batch.
        List<String> prioritizedPDBs = (List<String>) upgrdSettings.getPDBUpgradeBatchSpec().get(priority);

        StepErrorHandler errHandler = stepContext.getStepErrorHandler();
        errHandler.clearErrors();
        errHandler.setErrorListener(this);

        try {
            if(isRAC){
                //open all PDBs
                StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
                String sysdbaUserName = srcSettings.getSysDBAUserName();
                String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
                // Connect and execute sql
                sqlEngine.setEchoOn();
                sqlEngine.setSpool(getStepLogFile());
                sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
                logger.info("Opening PDBs in all instances");
                // openPDBs receives the same SQL interface from the context that was just
                // connected and spooled above.
                BackendUtils.openPDBs(stepContext.getStepSQLInterface(), false, prioritizedPDBs, true);
                sqlEngine.spoolOff();
            }
            HADatabaseUtils dbUtils = new HADatabaseUtils(tgtSettings.getDBUniqueName());
            logger.info("Enabling PDB associated services for "+prioritizedPDBs);
            // Recorded states are restored only when keeping service state is selected and the
            // status map is non-null and non-empty. Otherwise all associated services for the
            // batch are enabled and then started.
            if(upgrdSettings.getIsKeepDBServicesStateSelected()){
                Map<String, Integer> serviceStatusMap = srcSettings.getDbServiceStatusMap();
                if(serviceStatusMap != null && serviceStatusMap.size()>0) {
                    DBUADBServicesHelper.refreshPDBServicesState(dbUtils, serviceStatusMap, false ,prioritizedPDBs );
                }else{
                    dbUtils.enablePdbAssociatedServices(prioritizedPDBs);
                    logger.info("Starting services");
                    dbUtils.startServices(prioritizedPDBs);
                }
            }else{
                dbUtils.enablePdbAssociatedServices(prioritizedPDBs);
                logger.info("Starting services");
                dbUtils.startServices(prioritizedPDBs);
            }

        } catch (SoftwareModuleException e) {
            logger.warning("Failed enable pdb associated services "+e.getMessage());
        } catch (NotExistsException e) {
            logger.warning("Failed enable pdb associated services "+e.getMessage());
        } catch (SQLFatalErrorException e) {
            logger.severe("Failed enable pdb associated services "+e.getMessage());
        } catch (IOException e) {
            logger.severe("Failed enable pdb associated services "+e.getMessage());
        }
    }
}
