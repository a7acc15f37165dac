/* Stand-in for Oracle's clusterware/library exception oracle.ops.mgmt.nodeapps.NodeException: A cluster node operation failed. */
package oracle.ops.mgmt.nodeapps;

/**
 * A cluster node operation failed.
 */
public class NodeException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public NodeException(String message)
  {
    super(message);
  }
}
