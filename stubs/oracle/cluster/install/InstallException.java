/* Stand-in for Oracle's clusterware/library exception oracle.cluster.install.InstallException: The installation (home) information could not be read. */
package oracle.cluster.install;

/**
 * The installation (home) information could not be read.
 */
public class InstallException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public InstallException(String message)
  {
    super(message);
  }
}
