/* Stand-in for Oracle's clusterware/library exception oracle.cluster.database.ServiceException: A clusterware service resource operation failed. */
package oracle.cluster.database;

/**
 * A clusterware service resource operation failed.
 */
public class ServiceException extends oracle.cluster.common.SoftwareModuleException
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public ServiceException(String message)
  {
    super(message);
  }
}
