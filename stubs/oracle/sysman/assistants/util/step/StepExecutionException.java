/* Stand-in for Oracle's assistant step framework class StepExecutionException: a step failed. */
package oracle.sysman.assistants.util.step;

/**
 * Thrown when a step cannot complete. A warning-level exception lets the run go on.
 */
public class StepExecutionException extends Exception
{
  private static final long serialVersionUID = 1L;

  private final boolean warning;

  /**
   * A fatal step failure.
   * @param message the message for the user
   */
  public StepExecutionException(String message)
  {
    this(message, false);
  }

  /**
   * A step failure or warning.
   * @param message the message for the user
   * @param warning true when the failure is only a warning
   */
  public StepExecutionException(String message, boolean warning)
  {
    super(message);
    this.warning = warning;
  }

  /**
   * @return true when this is only a warning
   */
  public boolean isWarning()
  {
    return warning;
  }
}
