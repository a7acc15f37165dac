/* Stand-in for Oracle's clusterware/library exception oracle.net.ca.cx.exception.AlreadyStoppedException: The listener is already stopped. */
package oracle.net.ca.cx.exception;

/**
 * The listener is already stopped.
 */
public class AlreadyStoppedException extends ListenerException
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public AlreadyStoppedException(String message)
  {
    super(message);
  }
}
