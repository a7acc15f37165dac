/* Stand-in for Oracle's clusterware/library exception oracle.cluster.wallet.CLSWNotExistException: The clusterware wallet does not exist. */
package oracle.cluster.wallet;

/**
 * The clusterware wallet does not exist.
 */
public class CLSWNotExistException extends CLSWException
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public CLSWNotExistException(String message)
  {
    super(message);
  }
}
