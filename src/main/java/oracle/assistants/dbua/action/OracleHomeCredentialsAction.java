/*
 * Decides whether an Oracle home credentials state is shown; execute is empty and transition
 * always returns SUCCESS. check starts from skipping and, only on Windows, reads the source and
 * target Oracle homes from the shared UpgradeSettings bean. It keeps the skip only when both homes
 * belong to a built-in user.
 */
package oracle.assistants.dbua.action;

import oracle.assistants.common.lib.PlatformInfo;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.OracleHomeCredentialsHelper;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.DefaultAction;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public class OracleHomeCredentialsAction extends DefaultAction implements ConditionRoutine {

    @Override
    public ConditionResult check(ConditionContext context) {
        // Off Windows this flag is never changed, so the result there is always MATCHED.
        boolean skipState = true;
        if (PlatformInfo.getInstance().isWindows()) {
            final FlowContext flowContext = context.getFlowContext();
            final UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
            final String sourceOH = upgradeSettings.getSourceSettings().getOracleHome();
            final String targetOH = upgradeSettings.getTargetSettings().getOracleHome();
            // If either home is not a built-in user, skipState becomes false and MISMATCHED is
            // returned.
            skipState = OracleHomeCredentialsHelper.isBuiltinUser(sourceOH) && OracleHomeCredentialsHelper.isBuiltinUser(targetOH);
        }
        return skipState ? ConditionResult.MATCHED : ConditionResult.MISMATCHED;
    }

    @Override
    public void execute(FlowContext flowContext) {
    }

    @Override
    public Route transition(FlowContext flowContext) {
        return Route.SUCCESS;
    }
}
