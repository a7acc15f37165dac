/*
 * Checks the target Oracle home user password on the credentials step: validate reads the home and
 * password from the target settings, clears its message list and passes both values to a helper.
 */
package oracle.assistants.dbua.validation;

import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.helper.OracleHomeCredentialsValidationHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/*
 * Validator for the "Specify User Credentials" screen
 **/
public class SpecifyCredentialsValidator implements CompositeValidator {
  private static Logger logger =
    Logger.getLogger(SpecifyCredentialsValidator.class.getName());

  /**
   * The getter returns this same instance, and validate clears it before the helper call.
   */
  private StatusMessages<ValidationStatusMessage> errorMessages =
    new StatusMessages<ValidationStatusMessage>();

  public SpecifyCredentialsValidator() {
  }

  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages() {
    return errorMessages;
  }

  public void validate(FlowContext flowContext) throws ValidationException {
    UpgradeSettings upgradeSettings =
      (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);

    String oracleHomeUserPassword =
      upgradeSettings.getTargetSettings().getPassword(PasswordType.ORACLE_HOME_USER_PASSWORD);
    String oracleHome = upgradeSettings.getTargetSettings().getOracleHome();
    //clear all existing error messages
    getValidationStatusMessages().clear();

    // The helper's return value is not kept, so it can affect the outcome only by throwing or
    // through its own side effects. After a normal return the message list is empty.
    OracleHomeCredentialsValidationHelper.validateOracleHomeUserPassword(oracleHome,oracleHomeUserPassword);
  }
}
