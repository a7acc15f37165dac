/*
 * Flow step whose execute does no work and whose transition always returns Route.SUCCESS, so
 * reaching it just advances the flow.
 */
package oracle.assistants.dbua.action;

import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public class SelectUpgradeOptionsAction implements Action {

    @Override
    public void execute(FlowContext flowContext) {
        
    }

    @Override
    public Route transition(FlowContext flowContext) {
        return Route.SUCCESS;
    }
}
