/*
 * Condition and action for an EM configuration state. Only check affects the flow: execute does
 * nothing and transition always returns SUCCESS. check answers MATCHED unless the upgrade is set
 * to move the database only.
 */
package oracle.assistants.dbua.action;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public class EMConfigurationAction implements Action, ConditionRoutine {

	@Override
	public void execute(FlowContext flowContext) {
	
	}

	@Override
	public Route transition(FlowContext flowContext) {
		return Route.SUCCESS;
	}

	@Override
	public ConditionResult check(ConditionContext context) {
		
		final FlowContext flowContext = context.getFlowContext();
        final UpgradeSettings upgradeSettings =
            (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);   
        
        // For example, getMoveDBOnly() true gives MISMATCHED and false gives MATCHED.
        return ((!upgradeSettings.getMoveDBOnly()) ? ConditionResult.MATCHED : ConditionResult.MISMATCHED);
	}
}
