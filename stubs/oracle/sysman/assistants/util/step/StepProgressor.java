/* Stand-in for Oracle's assistant step framework type StepProgressor: receives the progress of the backend's
 * steps (the silent progressor prints it, the GUI shows it). Every method has an empty default, so an
 * implementation overrides only what it shows. */
package oracle.sysman.assistants.util.step;

/**
 * Listener for the progress of steps.
 */
public interface StepProgressor
{
  /**
   * A step starts.
   * @param step the step
   */
  default void stepStarted(Step step)
  {
  }

  /**
   * A step made progress.
   * @param step the step
   * @param percent the step's completion, 0 to 100
   */
  default void stepProgress(Step step, int percent)
  {
  }

  /**
   * A step ended.
   * @param step the step
   * @param succeeded whether it succeeded
   * @param message the failure message, or null
   */
  default void stepFinished(Step step, boolean succeeded, String message)
  {
  }

  /**
   * A message for the user (information or warning) during the run.
   * @param message the text
   */
  default void showMessage(String message)
  {
  }
}
