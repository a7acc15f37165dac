/* Stand-in for Oracle's assistants library class AssistantException: the checked exception of the assistants'
 * common code (database, cluster, Oracle home, wallet helpers). */
package oracle.assistants.common.base.exception;

import oracle.install.commons.util.ResourceKey;
import oracle.install.commons.util.exception.ErrorInfo;
import oracle.install.commons.util.exception.Severity;

/**
 * An error of the assistants' common code: an error key with arguments (texts from the key's bundle) or a
 * plain text.
 */
public class AssistantException extends Exception
{
  private static final long serialVersionUID = 1L;

  private final ErrorInfo errorInfo;

  /**
   * Creates the exception of an error key.
   *
   * @param key the key (an AssistantErrorCode, for instance)
   * @param args the arguments of its texts
   */
  public AssistantException(ResourceKey key, Object... args)
  {
    this(new ErrorInfo(key, Severity.ERROR, args), null);
  }

  /**
   * Creates the exception of a plain text.
   *
   * @param message the text
   */
  public AssistantException(String message)
  {
    this(new ErrorInfo(message, Severity.ERROR), null);
  }

  /**
   * Creates the exception of a plain text with a cause.
   *
   * @param message the text
   * @param cause the cause
   */
  public AssistantException(String message, Throwable cause)
  {
    this(new ErrorInfo(message, Severity.ERROR), cause);
  }

  /**
   * Creates the exception of a cause; the text is the cause's.
   *
   * @param cause the cause
   */
  public AssistantException(Throwable cause)
  {
    this(new ErrorInfo(cause == null ? null : String.valueOf(cause.getMessage() != null ? cause.getMessage()
                                                                                       : cause), Severity.ERROR),
         cause);
  }

  private AssistantException(ErrorInfo info, Throwable cause)
  {
    super(info.getMessage(), cause);
    this.errorInfo = info;
  }

  /**
   * Returns the error info (key, arguments, texts).
   *
   * @return the info
   */
  public ErrorInfo getErrorInfo()
  {
    return errorInfo;
  }
}
