/* Stand-in for Oracle's assistant step framework class BasicStep: a step with an identifier, names, progress
 * reporting to the registered StepProgressor, retries counting and sub-steps. */
package oracle.sysman.assistants.util.step;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.assistants.util.MessageHandler;

/**
 * Base class of all steps.
 */
public abstract class BasicStep implements Step
{
  private static final Logger LOG = Logger.getLogger(BasicStep.class.getName());

  private static StepProgressor progressor;

  private StepID id;
  private final String name;
  private final String operationName;
  private final int progressUnits;
  private boolean requiredStep = true;
  private int tryCount;
  private StepContext context;

  /**
   * Creates a step.
   * @param id the identifier
   * @param name the display name
   * @param operationName the operation shown while it runs
   * @param progressUnits the weight of the step
   */
  protected BasicStep(StepID id, String name, String operationName, int progressUnits)
  {
    this.id = id;
    this.name = name;
    this.operationName = operationName;
    this.progressUnits = progressUnits;
  }

  /**
   * Registers the progressor all steps report to.
   * @param stepProgressor the progressor, or null
   */
  public static void setProgressor(StepProgressor stepProgressor)
  {
    progressor = stepProgressor;
  }

  /**
   * @return the registered progressor, or null
   */
  public static StepProgressor getProgressor()
  {
    return progressor;
  }

  @Override
  public StepID getID()
  {
    return id;
  }

  /**
   * Sets the identifier (the step factory does so when one class serves several identifiers).
   * @param stepID the identifier
   */
  public void setID(StepID stepID)
  {
    this.id = stepID;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public String getOperationName()
  {
    return operationName;
  }

  /**
   * @return the weight of the step
   */
  public int getProgressUnits()
  {
    return progressUnits;
  }

  /**
   * @param required whether a failure of this step ends the run
   */
  public void setRequiredStep(boolean required)
  {
    this.requiredStep = required;
  }

  /**
   * @return whether a failure of this step ends the run
   */
  public boolean isRequiredStep()
  {
    return requiredStep;
  }

  /**
   * @return how often the step was started (1 on the first try)
   */
  public int getTryCount()
  {
    return tryCount;
  }

  /**
   * @return the context of the current run, or null before the first run
   */
  protected StepContext getStepContext()
  {
    return context;
  }

  /**
   * @return the message handler of the context, or null
   */
  public MessageHandler getMessageHandler()
  {
    return context == null ? null : context.getMessageHandler();
  }

  /**
   * Runs the step and reports start, end and failure to the progressor.
   * @param stepContext the context
   * @throws StepExecutionException when the step fails
   * @throws InterruptedException when it is cancelled
   */
  @Override
  public void execute(StepContext stepContext) throws StepExecutionException, InterruptedException
  {
    context = stepContext;
    tryCount++;
    LOG.info("Executing step " + id + " (try " + tryCount + ")");
    StepProgressor p = progressor;
    if (p != null)
    {
      p.stepStarted(this);
    }
    try
    {
      executeStepImpl(stepContext);
    }
    catch (StepExecutionException | InterruptedException | RuntimeException e)
    {
      if (e instanceof RuntimeException)
      {
        LOG.log(Level.WARNING, "Step " + id + " failed", e);
      }
      else
      {
        LOG.warning("Step " + id + " failed: " + e.getMessage());
      }
      if (p != null)
      {
        p.stepFinished(this, false, e.getMessage());
      }
      throw e;
    }
    if (p != null)
    {
      p.stepProgress(this, 100);
      p.stepFinished(this, true, null);
    }
  }

  /**
   * The work of the step.
   * @param stepContext the context
   * @throws StepExecutionException when the step fails
   * @throws InterruptedException when it is cancelled
   */
  protected abstract void executeStepImpl(StepContext stepContext)
    throws StepExecutionException, InterruptedException;

  /**
   * Undoes what the step can undo after a failure or cancel. The base does nothing.
   * @param stepContext the context
   * @throws StepExecutionException when cancelling fails
   */
  public void cancel(StepContext stepContext) throws StepExecutionException
  {
    LOG.info("Cancel of step " + id);
  }

  /**
   * Runs a sub-step in this step's context.
   * @param step the sub-step
   * @param stepContext the context
   * @param weight the share of this step's progress the sub-step stands for
   * @throws StepExecutionException when the sub-step fails
   * @throws InterruptedException when it is cancelled
   */
  public void callStep(BasicStep step, StepContext stepContext, int weight)
    throws StepExecutionException, InterruptedException
  {
    if (step == null)
    {
      return;
    }
    LOG.info("Step " + id + " calls sub-step " + step.getID() + " (weight " + weight + ")");
    step.context = stepContext;
    step.tryCount++;
    step.executeStepImpl(stepContext);
  }

  /**
   * Reports progress of this step.
   * @param percent completion, 0 to 100
   */
  public void progressByPercentage(int percent)
  {
    StepProgressor p = progressor;
    if (p != null)
    {
      p.stepProgress(this, Math.max(0, Math.min(100, percent)));
    }
  }

  /**
   * Called by the error handler for errors that are neither ignorable nor fatal.
   * @param errors the error lines
   * @return true to go on, false to make them fatal (the default)
   */
  public boolean handleNonIgnorableError(String[] errors)
  {
    LOG.warning("Step " + id + " non-ignorable errors: " + String.join(" | ", errors));
    return false;
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "[" + id + "]";
  }
}
