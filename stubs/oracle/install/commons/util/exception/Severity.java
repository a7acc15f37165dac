/* Stand-in for Oracle's installer framework enum Severity: how serious a message or error is. */
package oracle.install.commons.util.exception;

/**
 * Severity of a message. FATAL and ERROR stop the flow; WARNING asks the user (or is logged in silent mode);
 * INFORMATION is only shown.
 */
public enum Severity
{
  /** An error that ends the run. */
  FATAL,
  /** An error the user must correct before going on. */
  ERROR,
  /** A warning: the user may go on. */
  WARNING,
  /** Information only. */
  INFORMATION;

  /**
   * Tells whether this severity stops the flow (FATAL or ERROR).
   *
   * @return true for FATAL and ERROR
   */
  public boolean isError()
  {
    return this == FATAL || this == ERROR;
  }
}
