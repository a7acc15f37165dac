/* Stand-in for Oracle's assistant step framework type Step: a unit of the backend's work. */
package oracle.sysman.assistants.util.step;

/**
 * A step of the backend run.
 */
public interface Step
{
  /** @return the step identifier */
  StepID getID();

  /** @return the display name */
  String getName();

  /** @return the name of the operation shown while the step runs */
  String getOperationName();

  /**
   * Runs the step.
   * @param stepContext the context (the backend driver)
   * @throws StepExecutionException when the step fails
   * @throws InterruptedException when the step is cancelled
   */
  void execute(StepContext stepContext) throws StepExecutionException, InterruptedException;
}
