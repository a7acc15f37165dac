/* Stand-in for Oracle's clusterware/library exception oracle.ops.mgmt.database.ConfigurationException: The cluster database configuration could not be read or changed. */
package oracle.ops.mgmt.database;

/**
 * The cluster database configuration could not be read or changed.
 */
public class ConfigurationException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public ConfigurationException(String message)
  {
    super(message);
  }
}
