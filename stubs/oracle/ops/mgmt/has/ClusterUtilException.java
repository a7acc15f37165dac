/* Stand-in for Oracle's clusterware/library exception oracle.ops.mgmt.has.ClusterUtilException: A clusterware utility operation failed. */
package oracle.ops.mgmt.has;

/**
 * A clusterware utility operation failed.
 */
public class ClusterUtilException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public ClusterUtilException(String message)
  {
    super(message);
  }
}
