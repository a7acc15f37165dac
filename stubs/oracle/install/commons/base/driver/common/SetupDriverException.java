/* Stand-in for Oracle's installer framework class SetupDriverException: an error of a setup driver's
 * lifecycle (logging, start-up tasks, load, setup). */
package oracle.install.commons.base.driver.common;

import oracle.install.commons.util.ResourceKey;
import oracle.install.commons.util.exception.ErrorInfo;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.exception.Severity;

/**
 * An error of the setup driver: an error key with arguments, or a wrapped exception.
 */
public class SetupDriverException extends Exception
{
  private static final long serialVersionUID = 1L;

  private final ErrorInfo errorInfo;

  /**
   * Creates the exception of an error key.
   *
   * @param key the key (an ErrorCode)
   * @param args the arguments of its texts
   */
  public SetupDriverException(ResourceKey key, Object[] args)
  {
    super(new ErrorInfo(key, Severity.FATAL, args).getMessage());
    this.errorInfo = new ErrorInfo(key, Severity.FATAL, args);
  }

  /**
   * Wraps an exception; the texts are the cause's.
   *
   * @param cause the cause
   */
  public SetupDriverException(Throwable cause)
  {
    super(cause);
    ErrorInfo info = ExceptionManager.infoOf(cause);
    this.errorInfo = info != null ? info
      : new ErrorInfo(cause == null ? null : (cause.getMessage() != null ? cause.getMessage() : cause.toString()),
                      Severity.FATAL);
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
}
