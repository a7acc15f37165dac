/* Stand-in for Oracle's installer framework interface Action: the logic of a flow state. */
package oracle.install.commons.flow;

/**
 * The logic of a state: {@link #execute} runs when the user leaves the state forward (after the view's
 * input was taken), {@link #transition} then tells where to go.
 */
public interface Action
{
  /**
   * Runs the state's logic.
   *
   * @param flowContext the flow context
   */
  void execute(FlowContext flowContext);

  /**
   * Returns the route out of the state.
   *
   * @param flowContext the flow context
   * @return SUCCESS to go on, null to end the flow
   */
  Route transition(FlowContext flowContext);
}
