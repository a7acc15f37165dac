package oracle.assistants.dbua.action;

import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

/**
 * Action to display the Select Move Option State
 */
public class SelectMoveOptionsAction implements Action, ConditionRoutine {

  public SelectMoveOptionsAction() {
  }
  
  /**
   * This check method is used to check if the move options state must be skipped.<br/>
   * The state is shown only when the source version is known, only the database is moved
   * and it is not an inplace PDB upgrade.
   */
  @Override
  public ConditionResult check( ConditionContext context ) {
      final FlowContext flowContext = context.getFlowContext();
      final UpgradeSettings upgradeSettings =
          (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);

      upgradeSettings.getTargetSettings();
      if (upgradeSettings != null) {
         UpgradeDBSettings selectedSourceSettings = upgradeSettings.getSourceSettings();
         if (selectedSourceSettings != null) {
           final String dbVersion = selectedSourceSettings.getVersion();
           // Without a known source version, the state is skipped (MATCHED) whatever the move
           // options are.
           if (dbVersion != null) {
             // With a version, the state is shown (MISMATCHED) only for move-database-only runs
             // that are not inplace PDB upgrades. Every other combination skips it.
             return (upgradeSettings.getMoveDBOnly() && !upgradeSettings.getIsInplacePDBUpgrade()) ?
                     ConditionResult.MISMATCHED : ConditionResult.MATCHED;
           }
         }
      }
    // Reached when the source settings or their version are null, and the state is skipped.
    return ConditionResult.MATCHED;
  }

  /**
   * Method to get invoked in forward flow when logic is to be executed.
   * @param flowContext The context for the flow
   */
  @Override
  public void execute( FlowContext flowContext )
  {
      
  }
  

  /** Method used while navigating in forward flow from current state to next state. 
   * The logic of this method is used to determine the flow and behavior of the wizard.
   * @param flowContext       The context for the flow.
   * @return The route to the next state.
   */
  
  @Override
  public Route transition( FlowContext flowContext )
  {
     Route r; 
     r = Route.SUCCESS;
     return r;
  }
}
