/* Stand-in for Oracle's installer framework class ValidationStatusMessage: one message of a CompositeValidator. */
package oracle.install.commons.flow.validation;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.install.commons.util.ResourceKey;
import oracle.install.commons.util.exception.ErrorInfo;
import oracle.install.commons.util.exception.Severity;

/**
 * A validation message: the text of an error key (an ErrorCode or AssistantErrorCode) formatted with
 * arguments, with its cause and action. Its severity follows the key's name ({@link ErrorInfo#severityOf}):
 * keys named *_WARN..., *_IGNORED are warnings, the others errors.
 */
public class ValidationStatusMessage
{
  private final ErrorInfo errorInfo;

  /**
   * Creates the message of an error key.
   *
   * @param key the key
   * @param args the arguments of its texts
   */
  public ValidationStatusMessage(ResourceKey key, Object... args)
  {
    this.errorInfo = new ErrorInfo(key, args);
  }

  /**
   * Creates the message of an exception.
   *
   * @param e the exception
   */
  public ValidationStatusMessage(AssistantException e)
  {
    this.errorInfo = e.getErrorInfo();
  }

  /**
   * Returns the severity.
   *
   * @return the severity
   */
  public Severity getSeverity()
  {
    return errorInfo.getSeverity();
  }

  /**
   * Returns the text shown: message, cause, action.
   *
   * @return the text
   */
  public String getMessage()
  {
    return errorInfo.getDisplayText();
  }

  /**
   * Returns the error info.
   *
   * @return the info
   */
  public ErrorInfo getErrorInfo()
  {
    return errorInfo;
  }

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    return getSeverity() + ": " + errorInfo;
  }
}
