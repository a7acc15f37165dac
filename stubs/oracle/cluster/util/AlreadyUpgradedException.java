/* Stand-in for Oracle's clusterware/library exception oracle.cluster.util.AlreadyUpgradedException: The clusterware resource is already upgraded to the home. */
package oracle.cluster.util;

/**
 * The clusterware resource is already upgraded to the home.
 */
public class AlreadyUpgradedException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public AlreadyUpgradedException(String message)
  {
    super(message);
  }
}
