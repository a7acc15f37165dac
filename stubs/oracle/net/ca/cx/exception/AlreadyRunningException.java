/* Stand-in for Oracle's clusterware/library exception oracle.net.ca.cx.exception.AlreadyRunningException: The listener is already running. */
package oracle.net.ca.cx.exception;

/**
 * The listener is already running.
 */
public class AlreadyRunningException extends ListenerException
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public AlreadyRunningException(String message)
  {
    super(message);
  }
}
