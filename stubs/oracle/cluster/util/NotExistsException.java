/* Stand-in for Oracle's clusterware/library exception oracle.cluster.util.NotExistsException: The clusterware resource does not exist. */
package oracle.cluster.util;

/**
 * The clusterware resource does not exist.
 */
public class NotExistsException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public NotExistsException(String message)
  {
    super(message);
  }
}
