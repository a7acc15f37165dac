package oracle.assistants.dbua.action;

import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

/*
 * Conditional routine to skip the upgrade listener creation state in the silent mode depending on
 * the skipNetwork property, the source database configuration type and the DS configuration
 */
public class ConfigureNetworkSilentAction implements Action, ConditionRoutine {

    public ConfigureNetworkSilentAction() {
    }

    /**
     * This check method is used to check if the upgrade listener creation state must be skipped.<br/>
     */
    @Override
    public ConditionResult check(ConditionContext context) {
    	final FlowContext flowContext = context.getFlowContext();
    	final UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
    	boolean mustSkipState = true;
        String propVal = System.getProperty("skipNetwork");
        // Same rule as the interactive network state: only a case-insensitive "true" skips, and an
        // unset property does not.
        mustSkipState = "true".equalsIgnoreCase(propVal);
        if (!mustSkipState) {
	        // Without skipNetwork, the listener state runs only for a single-instance source or
	        // when DS is configured. Every other configuration type skips it.
	        if ((upgradeSettings.getSourceSettings().getDbConfigType() == DBConfigType.SI) || upgradeSettings.getIsDSConfigured()) {
	        	mustSkipState = false;
	        } else {
	        	mustSkipState = true;
	        }
        }
        // MATCHED skips the state; MISMATCHED keeps it.
        return mustSkipState? ConditionResult.MATCHED : ConditionResult.MISMATCHED;
    }

    @Override
    public void execute( FlowContext flowContext )
    {
    }

    @Override
    public Route transition( FlowContext flowContext )
    {
        Route r;
        r = Route.SUCCESS;
        return r;
    }
}
