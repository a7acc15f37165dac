/* Stand-in for Oracle's clusterware/library exception oracle.cluster.util.CompositeOperationException: A clusterware operation on several resources failed in part. */
package oracle.cluster.util;

/**
 * A clusterware operation on several resources failed in part.
 */
public class CompositeOperationException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public CompositeOperationException(String message)
  {
    super(message);
  }
}
