/* Stand-in for Oracle's assistant class SilentStepProgressor: in silent mode, prints the progress of the steps
 * to stdout and to a log file (silent.log). */
package oracle.sysman.assistants.dbma.backend;

import java.util.HashSet;
import java.util.Set;

import oracle.sysman.assistants.util.MessageHandler;
import oracle.sysman.assistants.util.step.Step;
import oracle.sysman.assistants.util.step.StepProgressor;

/**
 * Progress of the steps as lines of text.
 */
public class SilentStepProgressor implements StepProgressor
{
  private final MessageHandler messageHandler;
  private final Set<String> reported = new HashSet<String>();

  /**
   * @param logFile the log the progress goes to besides stdout
   */
  public SilentStepProgressor(String logFile)
  {
    messageHandler = new MessageHandler(logFile);
  }

  /**
   * @return the message handler writing to the same output
   */
  public MessageHandler getMessageHandler()
  {
    return messageHandler;
  }

  @Override
  public void stepStarted(Step step)
  {
    messageHandler.showProgress(step.getOperationName() + " ...");
  }

  @Override
  public synchronized void stepProgress(Step step, int percent)
  {
    String key = step.getID() + ":" + (percent / 25);
    if (percent < 100 && reported.add(key))
    {
      messageHandler.showProgress("  " + step.getName() + ": " + percent + "%");
    }
  }

  @Override
  public void stepFinished(Step step, boolean succeeded, String message)
  {
    if (succeeded)
    {
      messageHandler.showProgress(step.getName() + " completed.");
    }
    else
    {
      messageHandler.showMessage(step.getName() + " failed" + (message == null ? "." : ": " + message),
                                 MessageHandler.ERROR);
    }
  }

  @Override
  public void showMessage(String message)
  {
    messageHandler.showMessage(message);
  }
}
