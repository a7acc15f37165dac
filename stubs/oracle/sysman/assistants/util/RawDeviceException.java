/* Stand-in for Oracle's assistant utility exception RawDeviceException: the size of a raw device could not be
 * found. */
package oracle.sysman.assistants.util;

/**
 * A raw device could not be read.
 */
public class RawDeviceException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message what failed */
  public RawDeviceException(String message)
  {
    super(message);
  }
}
