/* Stand-in for Oracle's installer framework class ConditionContext: what a ConditionRoutine sees. */
package oracle.install.commons.flow;

/**
 * The context of a condition check: the flow context and the state being checked.
 */
public class ConditionContext
{
  private final FlowContext flowContext;
  private final String stateId;

  /**
   * Creates the context.
   *
   * @param flowContext the flow context
   * @param stateId the id of the state being checked
   */
  public ConditionContext(FlowContext flowContext, String stateId)
  {
    this.flowContext = flowContext;
    this.stateId = stateId;
  }

  /**
   * Returns the flow context.
   *
   * @return the flow context
   */
  public FlowContext getFlowContext()
  {
    return flowContext;
  }

  /**
   * Returns the id of the state being checked.
   *
   * @return the state id
   */
  public String getStateId()
  {
    return stateId;
  }
}
