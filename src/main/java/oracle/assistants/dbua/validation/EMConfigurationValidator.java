/*
 * Checks that a move-only upgrade of a single-instance database with EM Express enabled has a
 * listener to use. The decision is delegated to ManagementOptionsCheck, which receives the
 * create-listener choice and the selected listeners. The message list is emptied at the start of
 * every validate call and handed back by getValidationStatusMessages.
 */
package oracle.assistants.dbua.validation;

import java.util.List;

import oracle.assistants.common.bean.EMConfigSettings;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.validator.extsupport.ManagementOptionsCheck;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/**
 * The class performs validation for 
 * -EM Express Given configuration type
 */
public class EMConfigurationValidator implements CompositeValidator {
	
	/**
	 * Returned unchanged by getValidationStatusMessages and refilled on each validate call.
	 */
	private StatusMessages<ValidationStatusMessage> errorMessages = new StatusMessages<ValidationStatusMessage>();
	
	public EMConfigurationValidator()
	{
	}

	@Override
	public StatusMessages<ValidationStatusMessage> getValidationStatusMessages() 
	{
		return errorMessages;
	}

	@Override
	public void validate(FlowContext flowContext) throws ValidationException
	{
        // clear all previous error messages
        getValidationStatusMessages().clear();

        UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
        EMConfigSettings emConfigSettings = upgradeSettings.getEMConfigSettings();
        UpgradeDBSettings sourceSettings =  upgradeSettings.getSourceSettings();
        // Passed to the check exactly as read, including when it is null; how a null or empty list
        // is judged is left to ManagementOptionsCheck.
        List<ListenerSettings> selectedListeners = upgradeSettings.getSelectedListeners();
        // If EM express is enabled and listener was not selected, the DB creation will fail
        if (emConfigSettings
                .isConfigureEMDBExpress() == BooleanType.TRUE && upgradeSettings.getMoveDBOnly() && 
                sourceSettings.getDbConfigType()== DBConfigType.SI) 
        {
            // All three conditions must hold: EM Express set to TRUE, getMoveDBOnly returning
            // true, and a single-instance source. Any other combination leaves the list empty.
            getValidationStatusMessages().addAll(ManagementOptionsCheck.validateEMExpressListenerDBCreation(
                    upgradeSettings.getCreateListener(),selectedListeners));
        }
	}
}
