/* Stand-in for Oracle's assistant class InvalidConfigurationException: a script run through catcon was given a
 * configuration it cannot use (missing script, home or container list). */
package oracle.sysman.assistants.rconfig.engine;

/**
 * An invalid configuration for a script run.
 */
public class InvalidConfigurationException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public InvalidConfigurationException(String message)
  {
    super(message);
  }
}
