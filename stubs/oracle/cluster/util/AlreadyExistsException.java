/* Stand-in for Oracle's clusterware/library exception oracle.cluster.util.AlreadyExistsException: The clusterware resource already exists. */
package oracle.cluster.util;

/**
 * The clusterware resource already exists.
 */
public class AlreadyExistsException extends oracle.cluster.common.SoftwareModuleException
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public AlreadyExistsException(String message)
  {
    super(message);
  }
}
