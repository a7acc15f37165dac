package oracle.assistants.dbua.action;

import oracle.assistants.common.bean.EMConfigSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.DBUAPasswordsHelper;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;

/**
 * Action for the Configure Management state.
 */
public class ConfigureManagementAction implements Action
{
    /**
     * This is the forward execute routine for the Configure Management State.
     * 
     * In silent mode with EM Cloud Control registration, DBUA prompts for the required passwords
     * before execution starts.
     * 
     * @param flowContext The flow context.
     * 
     */
    @Override
    public void execute( FlowContext flowContext )
    {
        // Both beans are read before the mode check, so UpgradeSettings and its EM config settings
        // must be present even when nothing is prompted.
        UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean( UpgradeSettings.class );
        EMConfigSettings emConfigSettings = upgradeSettings.getEMConfigSettings();
        
        boolean isSilent = (Application.getInstance().getUIType() == UIType.NONE);
        
        boolean isEMCloudControl = emConfigSettings.isRegisterEMCloudControl();
        String emAdminUser = emConfigSettings.getEmAdminUserName();
        
        // Passwords are prompted only in silent mode, with Cloud Control registration and a
        // non-empty admin user name. Interactive runs, or runs without an admin user, prompt for
        // nothing here. The null test must stay ahead of isEmpty.
        if (isSilent && isEMCloudControl && (emAdminUser != null) && !emAdminUser.isEmpty()) {
        	
        	DBUAPasswordsHelper.checkAndPromptEMCloudControlAdminPassword( upgradeSettings );
        	DBUAPasswordsHelper.checkAndPromptDBSNMPPassword(upgradeSettings );
        	DBUAPasswordsHelper.checkAndPromptASMSNMPPassword( upgradeSettings );
	           }
	}
    /**
     * This is the forward transition routine for the Configure Management State.
     * 
     * @param flowContext The flow context.
     * 
     */
    @Override
    public Route transition( FlowContext flowContext )
    {
        // This state always proceeds; it never changes the route.
        return Route.SUCCESS;
    }
}
