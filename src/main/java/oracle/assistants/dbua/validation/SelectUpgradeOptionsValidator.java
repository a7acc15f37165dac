/*
 * Checks the upgrade options chosen for the source database. Custom pre- and post-upgrade SQL
 * scripts are always checked, and the time zone related checks run only when the run is not
 * limited to moving the database. validate clears its message list first and takes all inputs from
 * UpgradeSettings in the flow context.
 */
package oracle.assistants.dbua.validation;

import java.util.ResourceBundle;

import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.helper.OptionsValidationHelper;
import oracle.assistants.dbua.util.helper.SelectUpgradeOptionsValidationHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/*
 * Validator for the "Select Upgrade Options" screen
 */
public class SelectUpgradeOptionsValidator implements CompositeValidator {
  private StatusMessages<ValidationStatusMessage> msgs =
    new StatusMessages<ValidationStatusMessage>();

  public SelectUpgradeOptionsValidator() {
  }

  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages() {
    return msgs;
  }

  public void validate(FlowContext flowContext) throws ValidationException {

    // clear existing messages
    getValidationStatusMessages().clear();

    UpgradeSettings upgradeSettings =
      (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
    // ResourceBundle.getBundle throws MissingResourceException when the named bundle cannot be
    // found, which would end validate before any check runs.
    ResourceBundle resourceBundle =
      ResourceBundle.getBundle("oracle.assistants.dbua.resource.StringResourceBundle");

    // Only RAC sets this. RACONENODE and every other type leave isRAC false and nodeArray empty.
    boolean isRAC = (upgradeSettings.getSourceSettings().getDbConfigType() ==
                     DBConfigType.RAC);

    String targetHome =
      OracleHomeUtil.getOracleHome(upgradeSettings.getTargetSettings().getOracleHome()).getOracleHome();

    String[] nodeArray = new String[] { };
    if (isRAC) {
      nodeArray =
          upgradeSettings.getSourceSettings().getRacDBSettings().getRacNodesList().toArray(new String[]{});
    }
    
    // Validate the custom sql scripts
     
     getValidationStatusMessages().addAll(OptionsValidationHelper.validateCustomSQLScripts(upgradeSettings.getPreScripts(),upgradeSettings.getPostScripts()));
     // When only the database is being moved, the custom script check is the only one made.
     if (!(upgradeSettings.getMoveDBOnly()))
     {
         // Feasibility depends on the source's current time zone version and is checked only when
         // a time zone upgrade is selected. The recompilation check below receives both flags and
         // runs either way.
         if (upgradeSettings.getIsTimezoneUpgradeSelected()) {      
                   getValidationStatusMessages().addAll(OptionsValidationHelper.validateTZUpgradeFeasibility(upgradeSettings.getSourceSettings().getTimeZoneVersion()));    
         }
          getValidationStatusMessages().addAll(SelectUpgradeOptionsValidationHelper.validateInvalidObjectRecompialtionForTZUpgrade(upgradeSettings.getIsTimezoneUpgradeSelected(),upgradeSettings.getIsObjectRecompileSelected()));
         
          }
   }
}
