/* Stand-in for Oracle's clusterware/library exception oracle.net.ca.cx.exception.InvalidDataException: The network configuration data is invalid. */
package oracle.net.ca.cx.exception;

/**
 * The network configuration data is invalid.
 */
public class InvalidDataException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public InvalidDataException(String message)
  {
    super(message);
  }
}
