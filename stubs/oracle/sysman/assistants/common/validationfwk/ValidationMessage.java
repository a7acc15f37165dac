/* Stand-in for Oracle's assistants validation framework class ValidationMessage: one message of a check's
 * result, with its detail, cause, action and the expected and actual values. */
package oracle.sysman.assistants.common.validationfwk;

/**
 * A message of a validation result.
 */
public class ValidationMessage
{
  private final String messageID;
  private final String message;
  private final String detail;
  private final String cause;
  private final String action;
  private final String expectedValue;
  private final String actualValue;

  /**
   * Creates a message.
   *
   * @param messageID the ID (for pre-upgrade checks: the check ID its fix-up runs by)
   * @param message the message text
   * @param detail a detail, or null
   * @param cause the cause, or null
   * @param action the action, or null
   * @param expectedValue the expected value, or null
   * @param actualValue the actual value, or null
   */
  public ValidationMessage(String messageID, String message, String detail, String cause, String action,
      String expectedValue, String actualValue)
  {
    this.messageID = messageID;
    this.message = message;
    this.detail = detail;
    this.cause = cause;
    this.action = action;
    this.expectedValue = expectedValue;
    this.actualValue = actualValue;
  }

  /** @return the message ID */
  public String getMessageID()
  {
    return messageID;
  }

  /** @return the message text */
  public String getMessage()
  {
    return message;
  }

  /** @return the detail, or null */
  public String getDetail()
  {
    return detail;
  }

  /** @return the cause, or null */
  public String getCause()
  {
    return cause;
  }

  /** @return the action, or null */
  public String getAction()
  {
    return action;
  }

  /** @return the expected value, or null */
  public String getExpectedValue()
  {
    return expectedValue;
  }

  /** @return the actual value, or null */
  public String getActualValue()
  {
    return actualValue;
  }
}
