/*
 * Flow step for choosing pluggable databases. check reads the shared UpgradeSettings bean to pick
 * a ConditionResult. execute only logs a localized warning when the selected source lists no PDBs
 * and changes no settings. transition always continues with Route.SUCCESS.
 */
package oracle.assistants.dbua.action;

import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;
import oracle.install.commons.util.Application;

public class SelectPlugDatabaseAction implements Action, ConditionRoutine {
    private static Logger logger = Logger.getLogger(SelectPlugDatabaseAction.class.getName());

    /**
     * Returns MISMATCHED when the source is a CDB that is not only being moved, or when an
     * in-place PDB upgrade is set. A missing settings bean or source settings gives MATCHED.
     */
    @Override
    public ConditionResult check(ConditionContext context) {
        FlowContext flowContext = context.getFlowContext();
        UpgradeSettings upgradeSettings = flowContext.getBean(UpgradeSettings.class);

        if (upgradeSettings != null) {
            UpgradeDBSettings selectedSourceSettings = upgradeSettings.getSourceSettings();

            if (selectedSourceSettings != null) {
                // Because && binds tighter than ||, this reads (isCDB && !moveDBOnly) ||
                // inplacePDB. A non-CDB source with an in-place PDB upgrade still gives
                // MISMATCHED, while a move-only CDB without an in-place PDB upgrade gives MATCHED.
                return selectedSourceSettings.isCDB()
                        && !upgradeSettings.getMoveDBOnly() 
                        || upgradeSettings.getIsInplacePDBUpgrade() 
                        ? ConditionResult.MISMATCHED : ConditionResult.MATCHED;
            }
        }
        
        return ConditionResult.MATCHED;
    }

    @Override
    public void execute(FlowContext flowContext) {
        UpgradeSettings upgradeSettings = flowContext.getBean(UpgradeSettings.class);
        UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();

        // Check if there are pluggable databases
        List<PDBSettings> availablePDBs = sourceSettings.getPdbSettings();

        // A null list and an empty list are treated alike; the text comes from the application's
        // default resource bundle, and the flow is not stopped.
        if (availablePDBs == null || availablePDBs.size() == 0) {
            Application appInst = Application.getInstance();
            ResourceBundle dlgResource = appInst.getDefaultResource().getResourceBundle();

            logger.log(Level.WARNING, dlgResource.getString("SelectPlugDatabaseUI.warnNoPDBsFound")); // $NON-NLS-L-$
        }
    }

    @Override
    public Route transition(FlowContext flowContext) {
        return Route.SUCCESS;
    }
}
