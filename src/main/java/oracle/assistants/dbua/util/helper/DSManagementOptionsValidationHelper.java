/*
 * Validates the directory service registration choices of the upgrade assistant and gathers every
 * problem as a status message instead of stopping at the first. The panel method runs the
 * registration checks, the unregistration checks, or both, depending on the two flags, then adds
 * the directory service version check when either is set. Most checks catch AssistantException and
 * turn it into a message, so one failing lookup does not hide the rest. For unregistration, the
 * wallet directory of the selected database is resolved from the Oracle base before the existing
 * wallet password is checked.
 */
package oracle.assistants.dbua.util.helper;

import java.util.ResourceBundle;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.lib.NetworkInfo;
import oracle.assistants.common.resource.AssistantErrorCode;
import oracle.assistants.common.util.WalletUtil;
import oracle.assistants.common.validator.DSMgmtOptionsValidationHelper;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

public class DSManagementOptionsValidationHelper
{
  /**
   * Returns an empty message list when neither flag is set. Registration checks a new wallet
   * password, while unregistration checks the password against the existing wallet, so the two
   * paths use different password validators.
   */
  public static StatusMessages<ValidationStatusMessage>
    validateDirectoryServiceRegistrationPanel(boolean isRegisterDBWithDSOption,
                                              boolean isUnregisterDBWithDSOption,
                                              String oracleHome,
                                              String dirServiceUser,
                                              String dirServicePassword,
                                              String walletPassword,
                                              String databaseCN,
                                              String dbSelected,
                                              String oracleBase)
  {
    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();
    if(isRegisterDBWithDSOption)
    {
      messages.addAll(validateForDBRegistration(oracleHome, dirServiceUser, dirServicePassword, databaseCN));
      messages.addAll(DSMgmtOptionsValidationHelper.validateNewWalletPassword(walletPassword));
    }
    if ( isUnregisterDBWithDSOption)
    {
      String walletDir = "";
      // If the wallet directory cannot be resolved, the error is recorded and the unregistration
      // checks still run with the initial value, so the user sees all findings together.
      try {
         walletDir = getWalletDir(oracleBase, dbSelected);
      } catch(AssistantException e) {
        messages.add( new ValidationStatusMessage(e));        
      }
      messages.addAll(validateForDBUnRegistration(oracleHome, dirServiceUser, dirServicePassword, databaseCN));
      messages.addAll(DSMgmtOptionsValidationHelper.validateExistingWalletPassword(walletPassword, walletDir));
    }
    // The version check is shared by both operations and runs only once, even when both flags are
    // set.
    if ( isRegisterDBWithDSOption || isUnregisterDBWithDSOption )
    {
      messages.addAll(validateDirServiceVersion(oracleHome, dirServiceUser, dirServicePassword));
    }
    return messages;

  }

  /**
   * A database common name that is null or empty produces a single error naming the localized
   * DATABASE_CN label and skips all directory lookups. A database that is already registered
   * yields only a warning, and the credential checks run only when it is not registered.
   */
  public static StatusMessages<ValidationStatusMessage>
    validateForDBRegistration(String oracleHome,
                              String dirServiceUser,
                              String dirServicePassword,
                              String databaseCN)
  {
    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();
    boolean isDBAlreadyRegisteredWithOID = false;
    try
    {
      if(databaseCN != null && !databaseCN.isEmpty())
      {
        isDBAlreadyRegisteredWithOID = DSMgmtOptionsValidationHelper.isDBAlreadyRegisteredWithDirService(dirServiceUser, dirServicePassword, databaseCN);
        if ( isDBAlreadyRegisteredWithOID )
        {
          messages.add(new ValidationStatusMessage(AssistantErrorCode.DB_ALREADY_REGISTERED_WITH_DIR_SERVICE_WARN, new Object[] {databaseCN}));

        }
        else
        {
          // A missing directory service configuration is reported, yet the credential check still
          // runs so both problems surface together.
          if(!NetworkInfo.getInstance().isDirServiceInstalled(oracleHome))
          {
              messages.add( new ValidationStatusMessage(AssistantErrorCode. DIR_SERVICE_NOT_CONFIGURED_ERR, new Object[] {}));
          }
          messages.addAll(DSMgmtOptionsValidationHelper.validateDirServiceCredentials(oracleHome, dirServiceUser, dirServicePassword));
        }
      }
      else
      {
          ResourceBundle stringResource = ResourceBundle.getBundle("oracle.assistants.common.resource.StringResource");
          String label = stringResource.getString("DATABASE_CN");
          messages.add( new ValidationStatusMessage(AssistantErrorCode.EMPTY_OR_NULL_VALUE_ERR,new Object[]{label}));        
      }
    }
    catch(AssistantException e) {
      messages.add( new ValidationStatusMessage(e));
    }

    return messages;
  }

  /**
   * The inverse of the registration check: an unregistered common name is an error, and
   * credentials are validated only when the database is registered.
   */
  public static StatusMessages<ValidationStatusMessage>
    validateForDBUnRegistration(String oracleHome,
                                String dirServiceUser,
                                String dirServicePassword,
                                String databaseCN)
  {
    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();
    boolean isDBAlreadyRegisteredWithOID = false;
    isDBAlreadyRegisteredWithOID = DSMgmtOptionsValidationHelper.isDBAlreadyRegisteredWithDirService(dirServiceUser, dirServicePassword, databaseCN);
    if ( !isDBAlreadyRegisteredWithOID )
    {
      messages.add(new ValidationStatusMessage(AssistantErrorCode.DB_NOT_REGISTERED_WITH_DIR_SERVICE_ERR, new Object[] {databaseCN}));
    }
    else
    {
      messages.addAll(DSMgmtOptionsValidationHelper.validateDirServiceCredentials(oracleHome, dirServiceUser, dirServicePassword));
    }
    return messages;
  }

  /**
   * Adds a warning, not an error, when the directory service version is incompatible; lookup
   * failures become messages through the caught exception.
   */
  public static StatusMessages<ValidationStatusMessage>
    validateDirServiceVersion(String oracleHome,
                              String ldapUser,
                              String ldapPassword)
  {
    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();
    try
    {
      boolean isCompatibleOID = NetworkInfo.getInstance().checkCompatibleOIDVersion(oracleHome,
                                                                                    ldapUser,
                                                                                    ldapPassword);
      if (!isCompatibleOID)
      {
        messages.add(new ValidationStatusMessage(AssistantErrorCode.OID_VERSION_NOT_COMPATIBLE_WARN, new Object[] {}));
      }
    }
    catch (AssistantException e)
    {
      messages.add(new ValidationStatusMessage(e));
    }

    return messages;
  }

  /**
   * Delegates to the wallet utility and lets its AssistantException propagate, which the panel
   * method catches.
   */
  public static String getWalletDir(String oracleBase, String dbSelected)
    throws AssistantException
  {
    String walletDir = null;
    walletDir = WalletUtil.getWalletDirectory(oracleBase, dbSelected);
    return walletDir;
  }

}
