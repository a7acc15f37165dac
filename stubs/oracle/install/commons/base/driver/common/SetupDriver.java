/* Stand-in for Oracle's installer framework class SetupDriver: the driver of an application's setup, registered
 * by class name and created by the application at start-up. */
package oracle.install.commons.base.driver.common;

import java.util.logging.Logger;

/**
 * The driver of the setup: loaded at start, run after the summary (Finish). The application's driver class is
 * registered with {@link #registerDriver(String)} and created by {@link #createRegisteredDriver()}.
 */
public abstract class SetupDriver
{
  private static final Logger logger = Logger.getLogger(SetupDriver.class.getName());

  private static String driverClassName;

  /** The driver created last. */
  protected static volatile SetupDriver current;

  /**
   * Creates a driver and makes it the current one.
   */
  protected SetupDriver()
  {
    current = this;
  }

  /**
   * Registers the class of the application's driver.
   *
   * @param className the fully qualified class name
   */
  public static void registerDriver(String className)
  {
    driverClassName = className;
  }

  /**
   * Creates the registered driver with its no-argument constructor.
   *
   * @return the driver
   * @throws IllegalStateException when none is registered or it cannot be created
   */
  public static SetupDriver createRegisteredDriver()
  {
    if (driverClassName == null)
    {
      throw new IllegalStateException("No setup driver registered");
    }
    try
    {
      logger.info("Creating setup driver " + driverClassName);
      return (SetupDriver) Class.forName(driverClassName).getDeclaredConstructor().newInstance();
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      Throwable c = e.getCause();
      if (c instanceof RuntimeException)
      {
        throw (RuntimeException) c;
      }
      throw new IllegalStateException("Cannot create the setup driver " + driverClassName, c);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create the setup driver " + driverClassName, e);
    }
  }

  /**
   * Returns the bean the flow fills and the setup uses.
   *
   * @return the setup bean
   */
  public abstract Object getSetupBean();

  /**
   * Sets up logging; called first.
   *
   * @throws SetupDriverException when logging cannot be set up
   */
  public abstract void configureLogging() throws SetupDriverException;

  /**
   * Runs the start-up checks; called after logging is set up.
   *
   * @throws SetupDriverException when a mandatory check fails
   */
  public void executeStartupTasks() throws SetupDriverException
  {
  }

  /**
   * Loads what the setup needs; called before the flow.
   *
   * @throws SetupDriverException when loading fails
   */
  public void load() throws SetupDriverException
  {
  }

  /**
   * Runs the setup; called after the summary.
   *
   * @throws SetupDriverException when the setup fails
   */
  public abstract void setup() throws SetupDriverException;
}
