/* Stand-in for Oracle's clusterware/library exception oracle.cluster.winsecurity.WindowsSecurityException: A Windows security operation failed. */
package oracle.cluster.winsecurity;

/**
 * A Windows security operation failed.
 */
public class WindowsSecurityException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public WindowsSecurityException(String message)
  {
    super(message);
  }
}
