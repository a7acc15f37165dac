/* Stand-in for Oracle's clusterware/library exception oracle.cluster.wallet.CLSWException: A clusterware wallet operation failed. */
package oracle.cluster.wallet;

/**
 * A clusterware wallet operation failed.
 */
public class CLSWException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public CLSWException(String message)
  {
    super(message);
  }
}
