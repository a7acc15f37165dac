/*
 * Handles the Oracle home user credential step, which only has an effect on Windows. check asks
 * WindowsSecurityInfo whether the target Oracle home needs a service user password and maps the
 * answer to a ConditionResult. execute, in silent mode only, asks DBUAPasswordsHelper to prompt
 * for that password when the settings lack it. transition always returns Route.SUCCESS.
 */
package oracle.assistants.dbua.action;

import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.PlatformInfo;
import oracle.assistants.common.lib.WindowsSecurityInfo;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.DBUAPasswordsHelper;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;
import oracle.install.commons.util.exception.ExceptionManager;

public class SpecifyCredentialsAction implements Action, ConditionRoutine {
    private Logger logger = Logger.getLogger(SpecifyCredentialsAction.class.getName());
    
    @Override
    public ConditionResult check(ConditionContext context) {
        // Only if Windows, otherwise skip this step state.
        boolean skipState = false;
        // On any other platform skipState stays false and the result is MATCHED.
        if (PlatformInfo.getInstance().isWindows()) {
            FlowContext flowContext = context.getFlowContext();
            UpgradeSettings upgradeSettings = flowContext.getBean(UpgradeSettings.class);
            String targetOH = upgradeSettings.getTargetSettings().getOracleHome();
            
            try {
                WindowsSecurityInfo platformInfo = WindowsSecurityInfo.getInstance();
                // A null or empty target home leaves skipState false, so the Windows password
                // check runs only for a named home.
                if (targetOH!=null && !targetOH.isEmpty())
                    skipState = platformInfo.isServiceUserPasswordRequired(targetOH);
                // Additional check for RAC. If Credentials are stored on wallet, skip asking credentials.
                if (skipState && 
                    upgradeSettings.getSourceSettings().getDbConfigType() == DBConfigType.RAC && 
                    upgradeSettings.getTargetSettings().getIsOHUserPasswordStoredOnWallet()) {
                    
                    // A RAC source whose target keeps the Oracle home user password in a wallet
                    // gives MATCHED, even when the home needs a password.
                    skipState = false;
                }
            } catch (AssistantException ae) {            
                // The AssistantException is reported instead of thrown, and the result uses
                // whatever skipState held when the exception was raised.
                ExceptionManager.report(ae);
            }            
        }

        return skipState ? ConditionResult.MISMATCHED : ConditionResult.MATCHED;
    }

    @Override
    public void execute(FlowContext flowContext) {
        // Check if running in silent mode.
        // If so, prompt for the Oracle home user password when it was not provided in the settings.
        boolean isSilent = Application.getInstance().getUIType() == UIType.NONE;
    	UpgradeSettings upgradeSettings = flowContext.getBean(UpgradeSettings.class);
        if (isSilent) {
        	String oracleHomeUserPassword = upgradeSettings.getTargetSettings().getPassword(PasswordType.ORACLE_HOME_USER_PASSWORD);
        	// Both null and empty count as missing; a password already present in the target
        	// settings skips the prompt.
        	if (oracleHomeUserPassword == null || oracleHomeUserPassword.isEmpty()) {
                DBUAPasswordsHelper.checkAndPromptOracleHomeUserPassword(upgradeSettings);
        	}
        }
    }

    @Override
    public Route transition(FlowContext flowContext) {
        return Route.SUCCESS;
    }
}
