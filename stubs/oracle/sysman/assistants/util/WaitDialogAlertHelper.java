/* Stand-in for Oracle's assistant utility class WaitDialogAlertHelper: shows an alert from a background task
 * through the MessageHandler (dialog in the GUI, console in silent mode) and keeps the user's answer. */
package oracle.sysman.assistants.util;

/**
 * An alert shown from a background task.
 */
public class WaitDialogAlertHelper
{
  /** Buttons: just OK. */
  public static final int OK_BUTTON = 0;
  /** Message type: error. */
  public static final int ERROR_MESSAGE = 0;

  private final MessageHandler handler;
  private final String message;
  private final int buttons;
  private final int messageType;
  private final int defaultValue;
  private int resultValue;

  /**
   * An alert with buttons.
   *
   * @param handler the message handler that shows it
   * @param message the text
   * @param buttons the button set (1: abort/retry/ignore)
   * @param messageType the kind of message (4: warning)
   * @param defaultValue the answer when nobody answers (3: abort)
   */
  public WaitDialogAlertHelper(MessageHandler handler, String message, int buttons, int messageType, int defaultValue)
  {
    this.handler = handler;
    this.message = message;
    this.buttons = buttons;
    this.messageType = messageType;
    this.defaultValue = defaultValue;
    this.resultValue = defaultValue;
  }

  /**
   * A plain error alert with an OK button.
   *
   * @param handler the message handler that shows it
   * @param message the text
   */
  public WaitDialogAlertHelper(MessageHandler handler, String message)
  {
    this(handler, message, OK_BUTTON, ERROR_MESSAGE, 0);
  }

  /**
   * Shows the alert and keeps the answer.
   *
   * @param helper the alert
   * @param retries how many times the operation was tried before (logged)
   */
  public static void displayMessage(WaitDialogAlertHelper helper, int retries)
  {
    displayMessage(helper);
  }

  /**
   * Shows the alert and keeps the answer.
   *
   * @param helper the alert
   */
  public static void displayMessage(WaitDialogAlertHelper helper)
  {
    if (helper.handler == null)
    {
      helper.resultValue = helper.defaultValue;
      return;
    }
    if (helper.buttons == OK_BUTTON)
    {
      helper.handler.showMessage(helper.message);
      helper.resultValue = helper.defaultValue;
    }
    else
    {
      helper.resultValue = helper.handler.showMessage(helper.message, helper.messageType, helper.buttons,
                                                      helper.defaultValue);
    }
  }

  /** @return the user's answer (3: abort) */
  public int getResultValue()
  {
    return resultValue;
  }
}
