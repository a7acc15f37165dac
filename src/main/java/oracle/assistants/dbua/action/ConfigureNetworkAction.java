package oracle.assistants.dbua.action;

import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

/*
 * Conditional routine to skip the state depending on the
 * skipNetwork system property
 */
public class ConfigureNetworkAction implements Action, ConditionRoutine {

    public ConfigureNetworkAction() {
    }

    /**
     * This check method is used to check if the state must be skipped.<br/>
     * State <B>must</B> be skipped if parameter {@code skipNetwork} was set to
     * {@code true} during invocation.
     */
    @Override
    public ConditionResult check(ConditionContext context) {
        boolean mustSkipState = true;
        String propVal = System.getProperty("skipNetwork");
        // Only a case-insensitive "true" skips the state. An unset property gives null, and
        // equalsIgnoreCase on the literal returns false for null, so the state is kept.
        mustSkipState = "true".equalsIgnoreCase(propVal);

        // MATCHED means the state is skipped.
        return mustSkipState? ConditionResult.MATCHED : ConditionResult.MISMATCHED;
    }

    @Override
    public void execute( FlowContext flowContext )
    {
    }

    @Override
    public Route transition( FlowContext flowContext )
    {
        Route r;
        r = Route.SUCCESS;
        return r;
    }
}
