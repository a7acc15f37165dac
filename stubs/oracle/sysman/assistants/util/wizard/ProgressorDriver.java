/* Stand-in for Oracle's assistant class ProgressorDriver: holds the StepProgressor the backend reports to. */
package oracle.sysman.assistants.util.wizard;

import oracle.sysman.assistants.util.step.StepProgressor;

/**
 * Process-wide registry of the step progressor.
 */
public final class ProgressorDriver
{
  private static final ProgressorDriver INSTANCE = new ProgressorDriver();

  private StepProgressor progressor;

  private ProgressorDriver()
  {
  }

  /**
   * @return the registry
   */
  public static ProgressorDriver getInstance()
  {
    return INSTANCE;
  }

  /**
   * Registers the progressor.
   * @param stepProgressor the progressor, or null to unregister
   */
  public synchronized void registerProgressor(StepProgressor stepProgressor)
  {
    this.progressor = stepProgressor;
  }

  /**
   * @return the registered progressor, or null
   */
  public synchronized StepProgressor getProgressor()
  {
    return progressor;
  }
}
