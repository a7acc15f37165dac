/* Stand-in for Oracle's installer framework enum FlowDirection: the way the user moves through the wizard. */
package oracle.install.commons.flow;

/**
 * The direction of the last move through the flow.
 */
public enum FlowDirection
{
  /** Next. */
  FORWARD,
  /** Back. */
  BACKWARD
}
