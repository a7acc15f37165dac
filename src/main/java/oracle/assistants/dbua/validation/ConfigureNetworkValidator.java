package oracle.assistants.dbua.validation;

import java.util.List;

import oracle.assistants.common.bean.DBSettings;
import oracle.assistants.common.bean.DSRegistrationSettings;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.validator.ListenerValidationHelper;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.helper.DSManagementOptionsValidationHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/**
 * Validates directory service registration and, for single instance sources only, the listener
 * creation and registration choices.
 */
public class ConfigureNetworkValidator implements CompositeValidator
{

    private StatusMessages<ValidationStatusMessage> errorMessages = new StatusMessages<ValidationStatusMessage>();

    public ConfigureNetworkValidator()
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
        // Clearing first keeps messages from an earlier run from lingering after the inputs are
        // corrected.
        errorMessages.clear();

        // get upgradeSettings bean
        UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);

        // target db oracle home path
        String oracleHome = upgradeSettings.getTargetSettings().getOracleHome();

        // get targetSettings and DSRegistrationSettings bean
        DBSettings dbSettings = upgradeSettings.getTargetSettings();
        DSRegistrationSettings dsRegSettings = upgradeSettings.getTargetSettings().getDSRegistrationSettings();

        
        // If user has specified the database connection string , use it. Otherwise 
        // use the db unique name as the connect identifier.
        String databaseCNFromUser = dsRegSettings.getDBConnectionString();
        // An empty connection string is treated like null, and the DB unique name is used instead.
        String databaseCN         = (databaseCNFromUser != null && !databaseCNFromUser.isEmpty())
        ? databaseCNFromUser : dbSettings.getDBUniqueName();

        // if ldap server is configured 
        if (upgradeSettings.getIsDSConfigured()) 
            errorMessages.addAll(DSManagementOptionsValidationHelper.validateDirectoryServiceRegistrationPanel(
                    dsRegSettings.isRegisterWithDS(), dsRegSettings.isUnregisterWithDS(), oracleHome,
                    dsRegSettings.getUserDN(),
                    upgradeSettings.getTargetSettings().getPassword(PasswordType.USERDN_PASSWORD),
                    dbSettings.getPassword(PasswordType.WALLET_PASSWORD), databaseCN,
                    dbSettings.getSourceDB(),upgradeSettings.getTargetSettings().getOracleBase()));        

        // Every listener check below runs only for a single instance source; other configuration
        // types skip them all.
        if (upgradeSettings.getSourceSettings().getDbConfigType() ==  DBConfigType.SI)
        {
            //validate if create listener is selected at the target location for create listener option.
            if (upgradeSettings.getCreateListener())
            {
                // The name and port of the new listener are validated only when the create
                // listener option is set.
                ListenerSettings createListenerSettings = upgradeSettings.getNewListenerSettings();
                errorMessages.addAll(ListenerValidationHelper.validateListenerName(oracleHome,
                        createListenerSettings.getListenerName()));
                errorMessages.addAll(ListenerValidationHelper.validateListenerPort(createListenerSettings
                        .getListenerPort()));
            }
            //validate if creatednewListener and existing listeners selected are valid
            List<ListenerSettings> listenersToRegister = upgradeSettings.getSelectedListeners();
            
            // A null selection skips these checks, but it is still passed to the conflict check
            // below.
            if (listenersToRegister != null)
            {
                errorMessages.addAll(ListenerValidationHelper.validateListenersToRegister(listenersToRegister,
                        oracleHome));
                
                // if any of the selected listener needs migration, check for permissions on its home
                for(ListenerSettings listenerSetting:listenersToRegister)
                {
                    // The permission check runs only for listeners that need migration, and adds
                    // messages once for each of them.
                    if(listenerSetting.isMigrationNeeded())
                    {
                        errorMessages.addAll(ListenerValidationHelper.checkPermissionsOnListenerHome(
                                listenerSetting.getLsnrObject()));
                    }
                }
            }
            
            
            // if the instance is a single instance database and creatednewListener checkbox is not selected
            // and a listener is selected for registration in the listener table, validate if it is a shared
            // listener, if so, check if this listener is already registered for a db in another oracle-home(other
            // than source oracle home) and also registered for the selected database(to be upgrade), if so,
            // throw an error

            // so validating if the listeners selected are the listeners registered for db in other oracle home
            // other than the source oracle home as user didn't choose to create new listener
            String sourceOracleHome = upgradeSettings.getSourceSettings().getOracleHome();

            // getting all listeners registered for db in other oracle home
            List<ListenerSettings> targetListeners = upgradeSettings.getTargetSettings().getDBListeners();

            // This runs even when a new listener is created or no listeners were selected.
            errorMessages.addAll(ListenerValidationHelper.validateConflictingListenersToRegister(
                    listenersToRegister, targetListeners, sourceOracleHome));
        }
    }

}
