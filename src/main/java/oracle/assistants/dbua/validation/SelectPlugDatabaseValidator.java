/*
 * Validates the pluggable databases chosen for upgrade against those found in the source
 * container. validate turns the source and target PDB settings into name lists, treating a null
 * list as empty. It then clears its message list and returns without messages when the source has
 * no PDBs. After a count check that can end the run, the presence, existence and eligibility
 * checks always run. The upgrade-status, version-consistency and priority-feasibility checks run
 * only while no message has been recorded yet. The restrictive-mode and pending-upgrade checks
 * always run at the end.
 */
package oracle.assistants.dbua.validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.assistants.dbua.util.helper.SelectPlugDatabaseValidationHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

public class SelectPlugDatabaseValidator implements CompositeValidator {

  /**
   * Kept across calls and cleared in validate, so it reflects only the latest run.
   */
  private StatusMessages<ValidationStatusMessage> errorMessages =
    new StatusMessages<ValidationStatusMessage>();

  public SelectPlugDatabaseValidator() {
  }

  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages() {
    return errorMessages;
  }

  public void validate(FlowContext flowContext) throws ValidationException {
    UpgradeSettings upgradeSettings =
      (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
    
    // Source settings list every PDB found, and target settings list the ones the user selected.
    // The priority map is passed unchanged to both priority checks.
    List<PDBSettings> availablePDBInstances = upgradeSettings.getSourceSettings().getPdbSettings();
    List<PDBSettings> selectedPDBInstances = upgradeSettings.getTargetSettings().getPdbSettings();
    Map<String,String> pdbPriorityMapping = upgradeSettings.getPDBUpgradePriorityMap();
    
    ArrayList<String> availablePDBs = new ArrayList<String>();
        
    if(availablePDBInstances != null)
    {
        for(PDBSettings availablePDB:availablePDBInstances)
        {
            availablePDBs.add(availablePDB.getPdbName());
        }
    }
    
    ArrayList<String> selectedPDBs = new ArrayList<String>();
    if(selectedPDBInstances != null)
    {
        for(PDBSettings selectedPDB:selectedPDBInstances)
        {
            selectedPDBs.add(selectedPDB.getPdbName());
        }
    }
    //clear all existing error messages
    getValidationStatusMessages().clear();
    
    // Clearing happens before this return, so a source without PDBs leaves no stale messages from
    // an earlier run.
    if (availablePDBs.size() == 0)
        return;
    
    // Compares counts only, not names, and only when the PDB upgrade is not in place. Example: 3
    // PDBs available and 2 selected gives a single SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED message
    // and no further checks.
    if ((!(upgradeSettings.getIsInplacePDBUpgrade())) && (selectedPDBs.size() < availablePDBs.size())){
        getValidationStatusMessages().add(new ValidationStatusMessage(ErrorCode.SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED,new Object[]{}));        
        return;
    }
    // Validate if all the selected PDBs are present in UI
    getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validateAreSelectedPDBs(selectedPDBs,upgradeSettings.getIsInplacePDBUpgrade()));
    getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validateAreExistingPDBs(availablePDBs,selectedPDBs));
    // These three checks run regardless of one another. The gates below look at the whole list, so
    // a message from any of them skips the next two checks.
    getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validateArePDBsEligible(selectedPDBInstances));
    // If everything is alright, proceed further.
    if (getValidationStatusMessages().size() == 0) {
      // check for selected PDBs are not already upgraded
      getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validateArePDBsNotUpgraded(selectedPDBInstances,upgradeSettings.getTargetSettings().getVersion()));
    }
    // check for selected PDBs version should be consistent with CDB Version
    if (getValidationStatusMessages().size() == 0) {
      // The in-place flag is true when either the PDB upgrade or the whole upgrade is in place.
      // The same combined flag goes to the restrictive-mode check.
      getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validateAreSourcePDBVersionConsistentWithCDB(selectedPDBInstances,upgradeSettings.getSourceSettings().getVersion(),(upgradeSettings.getIsInplacePDBUpgrade() || upgradeSettings.getIsInplaceUpgrade())));
    }
    
    // Check for the correct format of the PDB Processing Priorities
    getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validatePDBProcessingPrioritiesFormat(selectedPDBs,pdbPriorityMapping));
    // In case the format is valid, check if the operation is possible
    if (getValidationStatusMessages().size() == 0){
        // This gate also sees messages from every earlier check. Any prior finding, not only a bad
        // priority format, therefore skips the feasibility check.
        getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validatePDBProcessingPriorities(selectedPDBs,pdbPriorityMapping));
    }                                
    
    //check PDBs  are out of restrictive mode.
    getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validatePDBSRestrictiveMode(selectedPDBInstances,(upgradeSettings.getIsInplacePDBUpgrade() || upgradeSettings.getIsInplaceUpgrade())));
    
    //check the selection against the PDBs pending upgrade
    getValidationStatusMessages().addAll(SelectPlugDatabaseValidationHelper.validatePendingUpgradeablePDBs(selectedPDBs,availablePDBInstances,upgradeSettings.getIsInplacePDBUpgrade()));
  }
}
