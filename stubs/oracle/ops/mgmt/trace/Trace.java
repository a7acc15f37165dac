/* Stand-in for Oracle's trace facility Trace: trace lines go to java.util.logging. */
package oracle.ops.mgmt.trace;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace output.
 */
public final class Trace
{
  private static final Logger LOG = Logger.getLogger(Trace.class.getName());

  private Trace()
  {
  }

  /** @param message a trace line */
  public static void out(String message)
  {
    LOG.fine(message);
  }

  /** @param t an exception to trace */
  public static void out(Throwable t)
  {
    LOG.log(Level.FINE, String.valueOf(t), t);
  }

  /** @param message a line that goes to stdout as well */
  public static void traceToStdOut(String message)
  {
    System.out.println(message);
    LOG.info(message);
  }
}
