/* Stand-in for Oracle's installer framework class ValidationException: a validation error that keeps the flow
 * on its state. */
package oracle.install.commons.flow.validation;

import oracle.install.commons.util.ResourceKey;
import oracle.install.commons.util.exception.ErrorInfo;
import oracle.install.commons.util.exception.Severity;

/**
 * A validation error. Its text is the bundle text of an error key formatted with arguments (plus cause and
 * action texts where the bundle has them), or a plain text.
 */
public class ValidationException extends Exception
{
  private static final long serialVersionUID = 1L;

  private final ErrorInfo errorInfo;

  /**
   * Creates the exception of an error key.
   *
   * @param key the error key (an ErrorCode, for instance)
   * @param args the arguments of its texts
   */
  public ValidationException(ResourceKey key, Object... args)
  {
    this(new ErrorInfo(key, Severity.ERROR, args));
  }

  /**
   * Creates the exception of a plain text.
   *
   * @param message the text
   * @param severity its severity
   */
  public ValidationException(String message, Severity severity)
  {
    this(new ErrorInfo(message, severity));
  }

  /**
   * Creates the exception of an error info (of an AssistantException, for instance).
   *
   * @param errorInfo the info
   */
  public ValidationException(ErrorInfo errorInfo)
  {
    super(errorInfo == null ? null : errorInfo.getMessage());
    this.errorInfo = errorInfo == null ? new ErrorInfo((String) null, Severity.ERROR) : errorInfo;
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

  /**
   * Returns the severity.
   *
   * @return the severity
   */
  public Severity getSeverity()
  {
    return errorInfo.getSeverity();
  }
}
