/* Stand-in for Oracle's assistant library class StepProgressMonitor: the progressor the assistants hand to the
 * step framework; it reports the steps' progress in the log and, in silent mode, on the console. */
package oracle.assistants.common.util;

import java.util.logging.Logger;

import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;
import oracle.sysman.assistants.util.step.Step;
import oracle.sysman.assistants.util.step.StepProgressor;

/**
 * Progress monitor of the backend steps.
 */
public class StepProgressMonitor implements StepProgressor
{
  private static final Logger logger = Logger.getLogger(StepProgressMonitor.class.getName());

  /** Creates the monitor. */
  public StepProgressMonitor()
  {
  }

  @Override
  public void stepStarted(Step step)
  {
    logger.info("Step started: " + step);
  }

  @Override
  public void stepProgress(Step step, int percent)
  {
    logger.fine("Step " + step + ": " + percent + "%");
  }

  @Override
  public void stepFinished(Step step, boolean succeeded, String message)
  {
    logger.info("Step " + (succeeded ? "finished" : "failed") + ": " + step + (message == null ? "" : ": " + message));
  }

  @Override
  public void showMessage(String message)
  {
    logger.info(message);
    if (Application.getInstance() != null && Application.getInstance().getUIType() == UIType.NONE)
    {
      System.out.println(message);
    }
  }
}
