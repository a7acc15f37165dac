/* Stand-in for Oracle's assistants library class AssistantConfigDriver: the setup driver of an assistant, with
 * its setup bean, log files and the job the setup runs. */
package oracle.assistants.common.base.driver;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import oracle.assistants.common.base.util.AssistantLogHandler;
import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.driver.common.SetupDriverException;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.progress.CompositeJob;

/**
 * The setup driver of an assistant.
 * <ul>
 * <li>{@link #configureLogging()} creates {@link #constructLogDirectory()} and logs there into
 * {@link #constructOutFileName()} (INFO and above) and {@link #constructLogFileName()} (everything, the
 * trace).</li>
 * <li>{@link #setup()} runs the job of {@link #prepareJob()}, if any; a failure adds the FAILURE exit
 * status.</li>
 * </ul>
 *
 * @param <T> the type of the setup bean
 */
public abstract class AssistantConfigDriver<T> extends SetupDriver
{
  private static final Logger logger = Logger.getLogger(AssistantConfigDriver.class.getName());

  private static final List<Handler> fileHandlers = new ArrayList<Handler>();

  /** The bean the flow fills and the setup uses. */
  protected T setupBean;

  private final String sessionTimeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());

  private volatile CompositeJob runningJob;

  /**
   * Creates the driver.
   */
  protected AssistantConfigDriver()
  {
    super();
  }

  /**
   * Returns the driver of the run.
   *
   * @param <D> the driver type expected by the caller
   * @return the driver, or null before it was created
   */
  @SuppressWarnings("unchecked")
  public static <D extends AssistantConfigDriver<?>> D getInstance()
  {
    return (D) current;
  }

  /** {@inheritDoc} */
  @Override
  public T getSetupBean()
  {
    return setupBean;
  }

  /**
   * Returns the target Oracle home: the system property ORACLE_HOME.
   *
   * @return the Oracle home
   */
  public String getOracleHome()
  {
    return System.getProperty("ORACLE_HOME");
  }

  /**
   * Returns the time stamp of this run, used in log names.
   *
   * @return the time stamp (yyyy-MM-dd_HH-mm-ss)
   */
  public String getSessionTimeStamp()
  {
    return sessionTimeStamp;
  }

  /**
   * Returns the name of the trace file (every log record).
   *
   * @return the file name
   */
  protected String constructLogFileName()
  {
    return "trace" + sessionTimeStamp + ".log";
  }

  /**
   * Returns the name of the log file (INFO and above).
   *
   * @return the file name
   */
  protected String constructOutFileName()
  {
    return "out" + sessionTimeStamp + ".log";
  }

  /**
   * Returns the name of a messages file (WARNING and above), or null for none.
   *
   * @return the file name, or null
   */
  protected String constructMessageFileName()
  {
    return null;
  }

  /**
   * Returns the log directory.
   *
   * @return the directory
   */
  public File constructLogDirectory()
  {
    return new File(System.getProperty("java.io.tmpdir"), "cfgtoollogs" + File.separator + sessionTimeStamp);
  }

  /** {@inheritDoc} */
  @Override
  public void configureLogging() throws SetupDriverException
  {
    File dir = constructLogDirectory();
    if (!dir.isDirectory() && !dir.mkdirs())
    {
      throw new SetupDriverException(new IOException("Cannot create the log directory " + dir));
    }
    AssistantLogHandler.setLoggingDir(dir);
    Logger root = Logger.getLogger("");
    synchronized (fileHandlers)
    {
      for (Handler h : fileHandlers)
      {
        root.removeHandler(h);
        h.close();
      }
      fileHandlers.clear();
      try
      {
        addFileHandler(root, dir, constructOutFileName(), Level.INFO);
        addFileHandler(root, dir, constructLogFileName(), Level.ALL);
        addFileHandler(root, dir, constructMessageFileName(), Level.WARNING);
      }
      catch (IOException e)
      {
        throw new SetupDriverException(e);
      }
    }
    Logger.getLogger("oracle").setLevel(Level.FINE);
    Logger.getLogger("standin").setLevel(Level.FINE);
    logger.info("Log directory: " + dir + "; UI: " + (Application.getInstance() == null ? null
                                                        : Application.getInstance().getUIType()));
  }

  private static void addFileHandler(Logger root, File dir, String name, Level level) throws IOException
  {
    if (name == null)
    {
      return;
    }
    FileHandler h = new FileHandler(new File(dir, name).getPath().replace("%", "%%"), true);
    h.setLevel(level);
    h.setFormatter(new SimpleFormatter());
    root.addHandler(h);
    fileHandlers.add(h);
  }

  /** {@inheritDoc} */
  @Override
  public void load() throws SetupDriverException
  {
    logger.info("Loading driver " + getClass().getName());
  }

  /**
   * Returns the job {@link #setup()} runs (null: none).
   *
   * @return the job
   * @throws SetupDriverException when the job cannot be built
   */
  protected CompositeJob prepareJob() throws SetupDriverException
  {
    return null;
  }

  /**
   * Returns the job being run (or run last) by {@link #setup()}, for the progress page.
   *
   * @return the job, or null
   */
  public CompositeJob getRunningJob()
  {
    return runningJob;
  }

  /**
   * Runs the job of {@link #prepareJob()}; a failed job adds the FAILURE exit status.
   *
   * @throws SetupDriverException when the job cannot be built
   */
  @Override
  public void setup() throws SetupDriverException
  {
    CompositeJob job = prepareJob();
    if (job == null)
    {
      return;
    }
    runningJob = job;
    logger.info("Running setup job " + job.getName());
    if (!job.runJob())
    {
      logger.warning("Setup job failed: " + job.getName());
      Application.addExitStatus(Application.CommonExitStatus.FAILURE);
    }
  }
}
