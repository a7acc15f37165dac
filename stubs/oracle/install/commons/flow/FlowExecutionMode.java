/* Stand-in for Oracle's installer framework enum FlowExecutionMode: what a start runs. */
package oracle.install.commons.flow;

/**
 * What a start of the application runs: the whole flow, or a stand-alone command (such as -executePreReqs)
 * through a StandAloneCommandExecutor.
 */
public enum FlowExecutionMode
{
  /** The flow of states. */
  FLOW,
  /** A stand-alone command. */
  STANDALONE_COMMAND
}
