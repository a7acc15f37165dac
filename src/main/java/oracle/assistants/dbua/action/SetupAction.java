/*
 * Flow step that writes a fixed test line to standard output when executed and always continues
 * with Route.SUCCESS.
 */
package oracle.assistants.dbua.action;

import java.util.logging.Logger;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public class SetupAction implements Action, ConditionRoutine 
{
    private Logger logger = Logger.getLogger(SetupAction.class.getName());

    public void execute(FlowContext flowContext) {
        System.out.println("Test...");
    }

    public Route transition(FlowContext flowContext) {
        return Route.SUCCESS;
    }

    @Override
    public ConditionResult check(ConditionContext context) {
        // Starts at true, so the result is MATCHED unless the settings mark a move-only operation,
        // which flips it to MISMATCHED.
        boolean skipState = true;

        FlowContext flowContext = context.getFlowContext();
        UpgradeSettings upgradeSettings = flowContext.getBean(UpgradeSettings.class);

        if (upgradeSettings.getMoveDBOnly()) {
            skipState = false;
        }

        return skipState ? ConditionResult.MATCHED : ConditionResult.MISMATCHED;
    }
}
