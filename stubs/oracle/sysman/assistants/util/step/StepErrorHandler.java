/* Stand-in for Oracle's assistant step framework class StepErrorHandler: sorts the errors a SQL*Plus-like
 * session or catctl.pl reports into ignorable, fatal and others, and asks the running step about the others. */
package oracle.sysman.assistants.util.step;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;

/**
 * Error handling of SQL output. An error line is a line with an {@code ORA-nnnnn} or {@code SP2-nnnn} code.
 * Ignorable codes are dropped; a fatal code ends the statement with {@link SQLFatalErrorException}; the other
 * errors go to the error listener (the running step), whose answer {@code false} makes them fatal too.
 */
public class StepErrorHandler
{
  private static final Logger LOG = Logger.getLogger(StepErrorHandler.class.getName());

  private static final Pattern ERROR = Pattern.compile("\\b((ORA|SP2|PLS)-\\d{4,5})\\b");

  private final Vector<String> ignorable = new Vector<String>();
  private final Vector<String> fatal = new Vector<String>();
  private final List<String> errors = new ArrayList<String>();
  private BasicStep listener;

  /** Forgets the errors, the ignorable and fatal lists and the listener. */
  public synchronized void clearErrors()
  {
    errors.clear();
    ignorable.clear();
    fatal.clear();
    listener = null;
  }

  /**
   * Sets the step asked about non-ignorable errors.
   * @param step the running step
   */
  public synchronized void setErrorListener(BasicStep step)
  {
    listener = step;
  }

  /**
   * Adds an ignorable error code.
   * @param code e.g. ORA-65019
   */
  public synchronized void addIgnorableError(String code)
  {
    if (code != null && !ignorable.contains(code.trim()))
    {
      ignorable.add(code.trim());
    }
  }

  /**
   * Replaces the ignorable error codes.
   * @param codes the codes
   */
  public synchronized void setIgnorableErrors(Vector<String> codes)
  {
    ignorable.clear();
    if (codes != null)
    {
      for (String c : codes)
      {
        addIgnorableError(c);
      }
    }
  }

  /**
   * Replaces the fatal error codes.
   * @param codes the codes
   */
  public synchronized void setFatalErrors(Vector<String> codes)
  {
    fatal.clear();
    if (codes != null)
    {
      for (String c : codes)
      {
        if (c != null && !c.trim().isEmpty())
        {
          fatal.add(c.trim());
        }
      }
    }
  }

  /**
   * @return the non-ignorable errors seen since {@link #clearErrors()}
   */
  public synchronized String[] getErrors()
  {
    return errors.toArray(new String[0]);
  }

  /**
   * Examines the output of a statement, a script or catctl.pl.
   * @param outputLines the output lines
   * @throws SQLFatalErrorException when a fatal error occurred or the listener refused a non-ignorable one
   */
  public void handleErrors(String[] outputLines) throws SQLFatalErrorException
  {
    if (outputLines == null)
    {
      return;
    }
    List<String> found = new ArrayList<String>();
    boolean isFatal = false;
    BasicStep step;
    synchronized (this)
    {
      for (String line : outputLines)
      {
        if (line == null)
        {
          continue;
        }
        Matcher m = ERROR.matcher(line);
        if (!m.find())
        {
          continue;
        }
        String code = m.group(1);
        if (ignorable.contains(code))
        {
          LOG.info("Ignoring error: " + line);
          continue;
        }
        found.add(line.trim());
        if (fatal.contains(code))
        {
          isFatal = true;
        }
      }
      errors.addAll(found);
      step = listener;
    }
    if (found.isEmpty())
    {
      return;
    }
    String[] errs = found.toArray(new String[0]);
    if (isFatal || step == null || !step.handleNonIgnorableError(errs))
    {
      throw new SQLFatalErrorException(String.join("\n", errs));
    }
  }
}
