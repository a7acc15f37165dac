/* Stand-in for Oracle's assistant class LogFileMgr: writes the post-upgrade SQL the user must run by hand when
 * the backend could not (PostUpgradeSqls.log). */
package oracle.sysman.assistants.dbma.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Log files of the backend.
 */
public final class LogFileMgr
{
  private static final LogFileMgr INSTANCE = new LogFileMgr();

  private File postMigSqlFile;

  private LogFileMgr()
  {
  }

  /** @return the manager */
  public static LogFileMgr getLogFileMgr()
  {
    return INSTANCE;
  }

  /**
   * Starts (empties) the post-upgrade SQL file.
   * @param file the path
   * @throws IOException when it cannot be written
   */
  public synchronized void initPostMigSqlFile(String file) throws IOException
  {
    File f = new File(file);
    if (f.getParentFile() != null)
    {
      f.getParentFile().mkdirs();
    }
    new FileWriter(f, false).close();
    postMigSqlFile = f;
  }

  /**
   * Appends to the post-upgrade SQL file.
   * @param text the SQL
   * @throws IOException when it cannot be written or was not started
   */
  public synchronized void writeToPostMigSqlLog(String text) throws IOException
  {
    if (postMigSqlFile == null)
    {
      throw new IOException("The post-upgrade SQL file was not initialized");
    }
    try (PrintWriter w = new PrintWriter(new FileWriter(postMigSqlFile, true)))
    {
      w.println(text);
    }
  }
}
