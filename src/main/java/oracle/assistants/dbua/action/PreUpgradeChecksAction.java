package oracle.assistants.dbua.action;

import java.util.logging.Logger;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.prereq.PrereqChecker;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.FlowDirection;
import oracle.install.commons.flow.Route;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;

/**
 * Prerequisite checks action state.
 */
public class PreUpgradeChecksAction implements Action, ConditionRoutine {

    private static final Logger logger = Logger.getLogger(PreUpgradeChecksAction.class.getName());

    public PreUpgradeChecksAction() {
    }

    /**
     * Runs the prerequisite checks when this state is executed in forward direction
     */
    @Override
    public void execute( FlowContext flowContext ) {

        // Checks run only when moving forward; navigating back through this state repeats nothing.
        if (flowContext.getFlowDirection() == FlowDirection.FORWARD) {

            final UpgradeSettings upgrdSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);

            // Use the shared checker
            final PrereqChecker prereqChecker = PrereqChecker.INSTANCE;
            // Run the checks only if this SID was not checked before
            String dbSid = upgrdSettings.getSourceSettings().getSid();
            // The checker is a shared singleton, so its results outlive this visit. A SID that was
            // already checked is not checked again. A different SID gets a fresh initialize and
            // run.
            if ( !prereqChecker.isSavedSid( dbSid ) )
            {
                prereqChecker.initialize(upgrdSettings);

                boolean runAgain = false; // Assume preup check has not failed.

                // Execute preup and oracle-home checks
                prereqChecker.execute( runAgain );

                // Log the results
                prereqChecker.logPrereqResults();
                
                // The SID is saved only after execute and logging finish. If either throws, the
                // SID stays unsaved and the checks run again on the next forward pass.
                PrereqChecker.INSTANCE.saveSid( dbSid );
            }

            logger.info( "Perform Auto fixup: " + upgrdSettings.getPerformFixUp() );

            // Re-run the checks with fixups when any result is fixable
            if (upgrdSettings.getPerformFixUp() && Application.getInstance().getUIType() == UIType.NONE &&
                (prereqChecker.getPreupradeJob().isFixable() || prereqChecker.getComposteJob().isFixable() )) {

                // The fixup re-run needs both fixup enabled and silent mode. It also runs when the
                // initial checks were skipped for an already saved SID, using the results still
                // held by the shared checker.
                logger.info( "One or more prereq results are fixable.\n" +
                             "Re-running prereq checks with auto fixups..." );

                final boolean runAgain = true; // This is a re-run because initial checks failed

                prereqChecker.execute( runAgain );

                // Log fix script re-run results
                prereqChecker.logPrereqResults();
            }
        }

    }

    @Override
    public Route transition( FlowContext flowContext ) {

        Route nextRoute = Route.SUCCESS;

        return nextRoute;
    }

    /**
     * This check method is used to check if the prerequisite check state must be skipped.<br/>
     * State <B>must</B> be skipped if UpgradeSettings bean holds an inplace upgrade or
     * inplace PDB upgrade flag.
     */
    @Override
    public ConditionResult check( ConditionContext context ) {

        final FlowContext flowContext = context.getFlowContext();
        final UpgradeSettings upgradeSettings =
            (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);

        // Either inplace flag alone is enough to skip the prerequisite checks.
        boolean skipState = upgradeSettings.getIsInplacePDBUpgrade() || upgradeSettings.getIsInplaceUpgrade();

        return skipState ? ConditionResult.MATCHED : ConditionResult.MISMATCHED;
    }
}
