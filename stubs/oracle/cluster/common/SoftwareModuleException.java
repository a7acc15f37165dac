/* Stand-in for Oracle's clusterware/library exception oracle.cluster.common.SoftwareModuleException: A clusterware software module operation failed. */
package oracle.cluster.common;

/**
 * A clusterware software module operation failed.
 */
public class SoftwareModuleException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public SoftwareModuleException(String message)
  {
    super(message);
  }
}
