/* Stand-in for Oracle's assistant class NetAPIException: the Oracle Net configuration of a home cannot be used. */
package oracle.sysman.assistants.util;

/**
 * An Oracle Net configuration error.
 */
public class NetAPIException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public NetAPIException(String message)
  {
    super(message);
  }
}
