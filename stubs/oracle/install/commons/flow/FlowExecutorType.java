/* Stand-in for Oracle's installer framework enum FlowExecutorType: how a flow is executed. */
package oracle.install.commons.flow;

/**
 * How the flow is executed: with the user (the wizard) or without (silent).
 */
public enum FlowExecutorType
{
  /** With the wizard. */
  INTERACTIVE,
  /** Silent. */
  SILENT
}
