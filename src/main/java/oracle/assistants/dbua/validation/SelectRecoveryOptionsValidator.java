/*
 * Checks the recovery choice made for the upgrade: a new or existing RMAN backup, a backup script,
 * or a guaranteed restore point. validate passes the backup type to every check, together with
 * source details as each needs them: the existing-backup flag, archive-log mode, flashback
 * availability, the db_recovery_file_dest value, the ASM home, SYSDBA credentials and the
 * SID-specific log directory. Most checks always run. The backup-integrity and
 * restore-point-existence checks run only while no message has been recorded, and the run ends
 * with an info log line.
 */
package oracle.assistants.dbua.validation;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.asm.ASMInfo;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.helper.SelectRecoveryOptionsValidationHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/*
 * Validator for the "Select Recovery Options" screen
 */
public class SelectRecoveryOptionsValidator implements CompositeValidator {
  private static Logger logger = Logger.getLogger(SelectRecoveryOptionsValidator.class.getName());

  /**
   * The getter returns this same instance. It is cleared at the start of validate, so it holds
   * only the latest run's findings.
   */
  private StatusMessages<ValidationStatusMessage> statusMessages = new StatusMessages<ValidationStatusMessage>();
  
  public SelectRecoveryOptionsValidator() {
  }
  
  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages() {
    return statusMessages;
  }
  
  public void validate(FlowContext flowContext) throws ValidationException {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    RecoverySettings recoverySettings = upgradeSettings.getRecoverySettings();
    UpgradeDBSettings sourceSettings  = upgradeSettings.getSourceSettings();
    // The ASM home is read before the list is cleared and is used only by the recovery-destination
    // check.
    String asmHome= ASMInfo.getInstance().getASMHome();
    
    //clear all existing error messages
    getValidationStatusMessages().clear();

    // Check if the RMAN backup exists in the specified location
    getValidationStatusMessages().addAll(SelectRecoveryOptionsValidationHelper.validateNewRMANBackupExistence(recoverySettings.getRMANBackupLocation(),
                                                                                                              recoverySettings.getBackupType(),
                                                                                                              recoverySettings.getIsExistingBackup()));
    
    // validate the existing rman backup is not corrupted.
    // The validation only has two steps, so we break it if something previous fails
    if(getValidationStatusMessages().size() == 0){
      // Runs only if the existence check left the list empty. The list was just cleared, so only
      // that check's messages count here.
      getValidationStatusMessages().addAll(SelectRecoveryOptionsValidationHelper.validateNewRMANBackupIntegrity(recoverySettings.getRMANBackupLocation(),
                                                                                                                recoverySettings.getBackupType(),
                                                                                                                recoverySettings.getIsExistingBackup()));
    }
		                                                            
    // Check if the existing RMAN backup script exists
    getValidationStatusMessages().addAll(SelectRecoveryOptionsValidationHelper.validateRMANBackupScriptExistence(recoverySettings.getExistingBackupScript(),
                                                                                                                 recoverySettings.getBackupType(),
                                                                                                                 recoverySettings.getIsExistingBackup()));
                                        
                                          
    // Check if the database is able to support a guaranteed restore point
    getValidationStatusMessages().addAll(SelectRecoveryOptionsValidationHelper.validateDatabaseGRPCapability(recoverySettings.getBackupType(),
                                                                                                             sourceSettings.getArchiveLogMode(),
                                                                                                             sourceSettings.isFlashbackFeatureAvailable()));
                                        
                                      
    // Get the recovery file destination
    InitParamCollection sourceInitParamCollection = sourceSettings.getInitParamCollection();
    
    // Defaults to an empty string, so the destination check gets a value even when the parameter
    // is absent from the source init parameters.
    String dbRecoveryFileDestValue = "";
    
    // A null result means the collection holds no entry under this name, and the empty default is
    // kept.
    InitParamSettings recoveryDestParameter = sourceInitParamCollection.getInitParam("db_recovery_file_dest");
    
    if (recoveryDestParameter != null) {
      dbRecoveryFileDestValue = recoveryDestParameter.getValue();
    }
                                       
    //Check the recovery destination for the guaranteed restore point
    getValidationStatusMessages().addAll(SelectRecoveryOptionsValidationHelper.validateGRPRecoveryDestination(recoverySettings.getBackupType(),
                                                                                                              recoverySettings.getIsExistingBackup(),
	                                                                                                      dbRecoveryFileDestValue,
									                                                                                      asmHome));
                                                                                                              
    //If everything is alright so far, though we check that the grp exist         
    if(getValidationStatusMessages().size() == 0){
      // This gate counts every message so far, including those from the RMAN backup and script
      // checks. Example: a lone message about a missing backup script still skips the check that
      // the selected restore point is among the available ones.
      getValidationStatusMessages().addAll(SelectRecoveryOptionsValidationHelper.validateExistingGRPExistence(recoverySettings.getBackupType(),
                                                                                                              recoverySettings.getIsExistingBackup(),
                                                                                                              recoverySettings.getSelectedGRP(),
                                                                                                              recoverySettings.getAvailableGRPs()));
    }
     
    // Validate the rman backup set
    getValidationStatusMessages().addAll(SelectRecoveryOptionsValidationHelper.validateRMANBackupSet(recoverySettings.getBackupType(),
                                                                                                           recoverySettings.getIsExistingBackup(),
																					  sourceSettings.getOracleHome(),
																					  sourceSettings.getSid(),
                                                                                                             sourceSettings.getSysDBAUserName(),
                                                                                                             sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD),
                                                                                                             upgradeSettings.getSIDSpecificLogDir()));
																											 
    // Logged only when validate completes normally, whether or not messages were collected; an
    // exception from any helper skips it.
    logger.log(Level.INFO,"Validation of the Recovery Options finished");
  }
}
