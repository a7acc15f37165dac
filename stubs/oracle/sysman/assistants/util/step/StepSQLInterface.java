/* Stand-in for Oracle's assistant step framework class StepSQLInterface: the SQL*Plus-like session the steps
 * use. It wraps the stand-in environment's standin.SqlSession, spools the statements and their output to the
 * step log, appends statements to the file named by the system property SQL_LOG_FILE, and hands the output to
 * the StepErrorHandler (ORA- errors). */
package oracle.sysman.assistants.util.step;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.sqlEngine.SQLInterface;
import standin.SqlSession;

/**
 * A SQL session of a step on the stand-in database.
 */
public class StepSQLInterface implements SQLInterface
{
  private static final Logger LOG = Logger.getLogger(StepSQLInterface.class.getName());

  private final String oracleHome;
  private final String sid;
  private final StepErrorHandler errorHandler;
  private SqlSession session;
  private String user;
  private String password;
  private String role;
  private boolean echo;
  private String stepLogName;

  /**
   * Creates a session (not yet connected).
   * @param oracleHome the home SQL*Plus runs from
   * @param sid the instance
   * @param errorHandler the handler of the errors in the output
   * @param user default user for an implicit connect, or null
   * @param password its password
   */
  public StepSQLInterface(String oracleHome, String sid, StepErrorHandler errorHandler, String user, String password)
  {
    this.oracleHome = oracleHome;
    this.sid = sid;
    this.errorHandler = errorHandler;
    this.user = user;
    this.password = password;
    this.role = "SYSDBA";
    this.session = new SqlSession(oracleHome, sid);
  }

  /**
   * @return the home the session runs from
   */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /**
   * @return the underlying stand-in session
   */
  public SqlSession getSession()
  {
    return session;
  }

  /**
   * Connects (as SQL*Plus {@code connect user/pwd as role}).
   * @param user the user
   * @param pwd the password
   * @param role e.g. SYSDBA
   * @throws SQLFatalErrorException when the credentials are refused
   * @throws IOException when the session's log cannot be written
   */
  public void connect(String user, String pwd, String role) throws SQLFatalErrorException, IOException
  {
    this.user = user;
    this.password = pwd;
    this.role = role;
    doConnect();
  }

  private void doConnect() throws SQLFatalErrorException
  {
    try
    {
      // no password: operating system authentication, as "connect / as sysdba"
      session.connect(password == null && "SYSDBA".equalsIgnoreCase(role) ? "/" : user, password, role);
      log("connect " + user + "/****** as " + role, new String[] {"Connected."});
    }
    catch (SQLException e)
    {
      log("connect " + user + "/****** as " + role, new String[] {e.getMessage()});
      throw new SQLFatalErrorException(e.getMessage());
    }
  }

  /**
   * Names the step log the session writes to (informational).
   * @param logFileName the step log file name
   */
  public void setSqlStepLogging(String logFileName)
  {
    this.stepLogName = logFileName;
  }

  /** Echoes the statements into the spool. */
  public void setEchoOn()
  {
    echo = true;
  }

  /**
   * Spools to a file (replacing it).
   * @param file the spool file
   * @throws IOException when the spool file cannot be written
   */
  public void setSpool(String file) throws IOException
  {
    setSpool(file, false);
  }

  /**
   * Spools to a file.
   * @param file the spool file
   * @param append whether to append
   * @throws IOException when the spool file cannot be written
   */
  public void setSpool(String file, boolean append) throws IOException
  {
    if (file == null)
    {
      return;
    }
    File f = new File(file);
    if (f.getParentFile() != null)
    {
      f.getParentFile().mkdirs();
    }
    if (!f.exists() && !f.createNewFile() || !f.canWrite())
    {
      throw new IOException("Cannot write spool file " + file);
    }
    session.setSpool(f, append);
  }

  /** Stops spooling. */
  public void spoolOff()
  {
    session.spoolOff();
  }

  /**
   * Runs SQL (one or more statements, PL/SQL blocks) and returns the output lines.
   * @param sql the text
   * @return the non-empty output lines
   * @throws SQLFatalErrorException on a fatal or refused error
   * @throws InterruptedException when interrupted
   */
  @Override
  public String[] executeQuery(String sql) throws SQLFatalErrorException, InterruptedException
  {
    checkInterrupt();
    String[] out = session.execute(sql);
    log(sql, out);
    errorHandler.handleErrors(out);
    return nonEmpty(out);
  }

  /**
   * Runs SQL, output discarded.
   * @param sql the text
   * @throws SQLFatalErrorException on a fatal or refused error
   * @throws InterruptedException when interrupted
   */
  public void executeSql(String sql) throws SQLFatalErrorException, InterruptedException
  {
    executeQuery(sql);
  }

  /**
   * Runs a script as {@code @path args}.
   * @param pathAndArgs the path, optionally followed by blank-separated arguments
   * @throws SQLFatalErrorException on a fatal or refused error, or when the script cannot be opened
   * @throws InterruptedException when interrupted
   */
  public void executeScript(String pathAndArgs) throws SQLFatalErrorException, InterruptedException
  {
    checkInterrupt();
    String text = pathAndArgs == null ? "" : pathAndArgs.trim();
    String path;
    String[] args;
    if (text.startsWith("\"") && text.indexOf('"', 1) > 0)
    {
      int end = text.indexOf('"', 1);
      path = text.substring(1, end);
      String rest = text.substring(end + 1).trim();
      args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
    }
    else
    {
      String[] parts = text.split("\\s+");
      path = parts[0];
      args = new String[parts.length - 1];
      System.arraycopy(parts, 1, args, 0, args.length);
    }
    String[] out;
    if (!new File(path).isFile())
    {
      out = new String[] {"SP2-0310: unable to open file \"" + path + "\""};
    }
    else
    {
      out = session.runScript(path, args);
    }
    log("@" + text, out);
    errorHandler.handleErrors(out);
  }

  /**
   * Starts the instance ({@code startup}).
   * @throws SQLFatalErrorException when it fails
   * @throws IOException when the session's log cannot be written
   */
  public void startup() throws SQLFatalErrorException, IOException
  {
    startup("");
  }

  /**
   * Starts the instance with options ({@code mount}, {@code upgrade}, {@code pfile="..."}).
   * @param options the startup options
   * @throws SQLFatalErrorException when it fails
   * @throws IOException when the session's log cannot be written
   */
  public void startup(String options) throws SQLFatalErrorException, IOException
  {
    ensureConnected();
    String o = options == null ? "" : options.trim();
    try
    {
      session.startup(o);
    }
    catch (RuntimeException e)
    {
      throw new SQLFatalErrorException(e.getMessage());
    }
    String[] out = session.getLastOutput();
    log("startup " + o, out);
    List<String> errors = new ArrayList<String>();
    for (String l : out)
    {
      if (l != null && l.matches(".*\\b(ORA|LRM)-\\d{5}.*"))
      {
        errors.add(l.trim());
      }
    }
    if (!errors.isEmpty())
    {
      throw new SQLFatalErrorException(String.join("\n", errors));
    }
  }

  /**
   * Shuts the instance down.
   * @param mode 0 immediate, 1 abort, 2 normal, 3 transactional
   * @throws SQLFatalErrorException when it fails
   */
  public void shutdown(int mode) throws SQLFatalErrorException
  {
    ensureConnected();
    String m;
    switch (mode)
    {
      case 1:
        m = "abort";
        break;
      case 2:
        m = "normal";
        break;
      case 3:
        m = "transactional";
        break;
      default:
        m = "immediate";
    }
    try
    {
      session.shutdown(m);
    }
    catch (RuntimeException e)
    {
      throw new SQLFatalErrorException(e.getMessage());
    }
    String[] out = session.getLastOutput();
    log("shutdown " + m, out);
    for (String l : out)
    {
      // an instance that is already down, or a database not mounted or open, is not an error for a shutdown
      if (l != null && l.matches(".*\\bORA-\\d{5}.*") && !l.matches(".*ORA-0(1034|1507|1109).*"))
      {
        throw new SQLFatalErrorException(l.trim());
      }
    }
  }

  /** Ends the session. */
  public void done()
  {
    session.spoolOff();
  }

  private void ensureConnected() throws SQLFatalErrorException
  {
    if (user != null)
    {
      doConnect();
    }
  }

  private void checkInterrupt() throws InterruptedException
  {
    if (Thread.currentThread().isInterrupted())
    {
      throw new InterruptedException();
    }
  }

  private static String[] nonEmpty(String[] out)
  {
    List<String> l = new ArrayList<String>();
    if (out != null)
    {
      for (String s : out)
      {
        if (s != null && !s.trim().isEmpty())
        {
          l.add(s.trim());
        }
      }
    }
    return l.toArray(new String[0]);
  }

  private void log(String sql, String[] out)
  {
    LOG.fine("[" + sid + "@" + oracleHome + (stepLogName == null ? "" : ", " + stepLogName) + "] " + sql);
    String sqlLog = System.getProperty("SQL_LOG_FILE");
    if (sqlLog == null || sqlLog.isEmpty())
    {
      return;
    }
    try (PrintWriter w = new PrintWriter(new FileWriter(sqlLog, true)))
    {
      w.println(echo ? "SQL> " + sql : sql);
      if (out != null)
      {
        for (String s : out)
        {
          w.println(s);
        }
      }
    }
    catch (IOException e)
    {
      LOG.fine("Cannot write " + sqlLog + ": " + e.getMessage());
    }
  }
}
