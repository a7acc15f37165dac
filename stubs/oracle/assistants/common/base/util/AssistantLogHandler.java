/* Stand-in for Oracle's assistants library class AssistantLogHandler: where the assistant's log files go. */
package oracle.assistants.common.base.util;

import java.io.File;

/**
 * Holds the log directory of the run, set when the driver configures logging.
 */
public final class AssistantLogHandler
{
  private static volatile File loggingDir;

  private AssistantLogHandler()
  {
  }

  /**
   * Returns the log directory of the run (the temporary directory until logging is configured).
   *
   * @return the directory
   */
  public static File getLoggingDir()
  {
    File d = loggingDir;
    return d != null ? d : new File(System.getProperty("java.io.tmpdir"));
  }

  /**
   * Sets the log directory of the run.
   *
   * @param dir the directory
   */
  public static void setLoggingDir(File dir)
  {
    loggingDir = dir;
  }
}
