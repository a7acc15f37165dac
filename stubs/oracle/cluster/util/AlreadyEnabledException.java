/* Stand-in for Oracle's clusterware/library exception oracle.cluster.util.AlreadyEnabledException: The clusterware resource is already enabled. */
package oracle.cluster.util;

/**
 * The clusterware resource is already enabled.
 */
public class AlreadyEnabledException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public AlreadyEnabledException(String message)
  {
    super(message);
  }
}
