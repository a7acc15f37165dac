/* Stand-in for Oracle's clusterware/library exception oracle.cluster.wallet.CLSWAccessDeniedException: Access to the clusterware wallet was denied. */
package oracle.cluster.wallet;

/**
 * Access to the clusterware wallet was denied.
 */
public class CLSWAccessDeniedException extends CLSWException
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public CLSWAccessDeniedException(String message)
  {
    super(message);
  }
}
