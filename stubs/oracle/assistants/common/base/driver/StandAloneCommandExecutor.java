/* Stand-in for Oracle's assistants library class StandAloneCommandExecutor: runs a command (such as
 * -executePreReqs) instead of the flow. */
package oracle.assistants.common.base.driver;

import oracle.install.commons.flow.DefaultAction;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.FlowExecutionMode;

/**
 * Runs a stand-alone command in place of the flow. The application calls {@link #execute} after the driver
 * was loaded, with the flow context that holds the setup bean.
 */
public abstract class StandAloneCommandExecutor
{
  /**
   * Returns the action to run before the command (null: none).
   *
   * @return the action
   */
  protected DefaultAction getPreSetupAction()
  {
    return null;
  }

  /**
   * Runs the command.
   *
   * @param flowContext the flow context
   * @param mode the execution mode
   */
  public abstract void execute(FlowContext flowContext, FlowExecutionMode mode);
}
