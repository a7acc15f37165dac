/* Stand-in for Oracle's installer framework class AbstractSummaryAction: the action of a summary state. */
package oracle.install.commons.base.interview.common.action;

import oracle.install.commons.flow.DefaultAction;
import oracle.install.commons.flow.FlowContext;

/**
 * The action of a summary state. The flow engine calls {@link #refreshSummary} each time the flow enters the
 * state forward, so the summary reflects the latest choices.
 */
public abstract class AbstractSummaryAction extends DefaultAction
{
  /**
   * Fills {@link oracle.install.commons.base.summary.Summary#getInstance()}.
   *
   * @param flowContext the flow context
   */
  protected abstract void buildSummary(FlowContext flowContext);

  /**
   * Builds the summary again.
   *
   * @param flowContext the flow context
   */
  public final void refreshSummary(FlowContext flowContext)
  {
    buildSummary(flowContext);
  }
}
