/* Stand-in for Oracle's clusterware/library exception oracle.cluster.util.AlreadyRunningException: The clusterware resource is already running. */
package oracle.cluster.util;

/**
 * The clusterware resource is already running.
 */
public class AlreadyRunningException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public AlreadyRunningException(String message)
  {
    super(message);
  }
}
