/* Stand-in for Oracle's clusterware/library exception oracle.net.ca.cx.exception.ListenerException: A listener operation failed. */
package oracle.net.ca.cx.exception;

/**
 * A listener operation failed.
 */
public class ListenerException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public ListenerException(String message)
  {
    super(message);
  }
}
