/* Stand-in for Oracle's assistant SQL engine exception SQLFatalErrorException: a statement, script or catctl.pl
 * run reported an error that ends the work (a fatal or non-ignorable ORA- error). */
package oracle.sysman.assistants.util.sqlEngine;

/**
 * A fatal error reported by the SQL engine.
 */
public class SQLFatalErrorException extends Exception
{
  private static final long serialVersionUID = 1L;

  /**
   * @param message the error text (the ORA- lines)
   */
  public SQLFatalErrorException(String message)
  {
    super(message);
  }

  /**
   * @param message the error text
   * @param cause the cause
   */
  public SQLFatalErrorException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
