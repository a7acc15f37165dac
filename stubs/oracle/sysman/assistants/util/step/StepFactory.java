/* Stand-in for Oracle's assistant step framework class StepFactory: a registry of step classes by StepID that
 * creates each step on first use (late, because steps read the settings in their constructors) and sets the
 * identifier on it, so one class can serve several identifiers. */
package oracle.sysman.assistants.util.step;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.logging.Logger;

/**
 * Creates and caches steps.
 */
public final class StepFactory
{
  private static final Logger LOG = Logger.getLogger(StepFactory.class.getName());

  private static final Map<StepID, Supplier<? extends BasicStep>> CREATORS =
    new HashMap<StepID, Supplier<? extends BasicStep>>();

  private static final Map<StepID, BasicStep> STEPS = new HashMap<StepID, BasicStep>();

  private StepFactory()
  {
  }

  /**
   * Registers the creator of a step; a step already created for the id is dropped.
   * @param id the identifier
   * @param creator creates the step
   */
  public static synchronized void registerStep(StepID id, Supplier<? extends BasicStep> creator)
  {
    CREATORS.put(id, creator);
    STEPS.remove(id);
  }

  /**
   * @param id the identifier
   * @return whether a step is registered for it
   */
  public static synchronized boolean isRegistered(StepID id)
  {
    return CREATORS.containsKey(id);
  }

  /**
   * Drops every registration and created step.
   */
  public static synchronized void reset()
  {
    CREATORS.clear();
    STEPS.clear();
  }

  /**
   * The step of an identifier (created on first use).
   * @param id the identifier
   * @return the step
   * @throws StepExecutionException when no step is registered for the identifier
   */
  public static BasicStep getStep(StepID id) throws StepExecutionException
  {
    return getBasicStep(id);
  }

  /**
   * The step of an identifier (created on first use).
   * @param id the identifier
   * @return the step
   * @throws StepExecutionException when no step is registered for the identifier
   */
  public static synchronized BasicStep getBasicStep(StepID id) throws StepExecutionException
  {
    BasicStep step = STEPS.get(id);
    if (step == null)
    {
      Supplier<? extends BasicStep> creator = CREATORS.get(id);
      if (creator == null)
      {
        throw new StepExecutionException("No step is registered for " + id);
      }
      step = creator.get();
      step.setID(id);
      STEPS.put(id, step);
      LOG.fine("Created step " + step);
    }
    return step;
  }
}
