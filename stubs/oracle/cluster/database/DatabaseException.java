/* Stand-in for Oracle's clusterware/library exception oracle.cluster.database.DatabaseException: A clusterware database resource operation failed. */
package oracle.cluster.database;

/**
 * A clusterware database resource operation failed.
 */
public class DatabaseException extends oracle.cluster.common.SoftwareModuleException
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public DatabaseException(String message)
  {
    super(message);
  }
}
