/* Stand-in for Oracle's assistant SQL engine type SQLInterface: something that runs SQL*Plus-like statements and
 * returns their output lines. BE's StepSQLInterface implements it; of(SqlSession) wraps a stand-in session. */
package oracle.sysman.assistants.util.sqlEngine;

import standin.SqlSession;

/**
 * Runs statements on a database session and returns the output lines (one line per row).
 */
public interface SQLInterface
{
  /**
   * Runs one statement or a batch (statements ending with ';', PL/SQL blocks ending with a '/' line).
   *
   * @param sql the statement(s)
   * @return the output lines, one per row, columns as selected
   * @throws SQLFatalErrorException when the session cannot run it
   * @throws InterruptedException when the thread is interrupted
   */
  String[] executeQuery(String sql) throws SQLFatalErrorException, InterruptedException;

  /**
   * Wraps a connected stand-in session: ORA- lines in the output are returned as text (callers decide).
   *
   * @param session the session
   * @return the SQL interface
   */
  static SQLInterface of(final SqlSession session)
  {
    return new SQLInterface()
    {
      @Override
      public String[] executeQuery(String sql) throws SQLFatalErrorException, InterruptedException
      {
        if (Thread.interrupted())
        {
          throw new InterruptedException();
        }
        if (session == null)
        {
          throw new SQLFatalErrorException("ORA-03114: not connected to ORACLE");
        }
        return session.execute(sql);
      }
    };
  }
}
