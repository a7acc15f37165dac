/* Stand-in for Oracle's installer framework class DefaultAction: an Action with an initialize hook. */
package oracle.install.commons.flow;

/**
 * An {@link Action} that also has {@link #initialize}, run once when the flow first enters the state.
 * All methods do nothing by default; transition returns SUCCESS.
 */
public class DefaultAction implements Action
{
  /**
   * Runs once, when the flow first enters the state.
   *
   * @param flowContext the flow context
   */
  public void initialize(FlowContext flowContext)
  {
  }

  /** {@inheritDoc} */
  public void execute(FlowContext flowContext)
  {
  }

  /** {@inheritDoc} */
  public Route transition(FlowContext flowContext)
  {
    return Route.SUCCESS;
  }
}
