/* Stand-in for Oracle's clusterware/library exception oracle.cluster.server.ServerException: A clusterware server operation failed. */
package oracle.cluster.server;

/**
 * A clusterware server operation failed.
 */
public class ServerException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public ServerException(String message)
  {
    super(message);
  }
}
