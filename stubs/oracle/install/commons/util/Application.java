/* Stand-in for Oracle's installer framework class Application: the application singleton (StartDBUA through
 * AssistantApplication) with its resources, UI type, status window and exit status. */
package oracle.install.commons.util;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.EnumSet;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * The running application. There is one instance, created by {@link #getInstance(Class)}.
 * <p>
 * The exit status of the run is the most serious {@link CommonExitStatus} added with
 * {@link #addExitStatus} (SUCCESS when none). {@link #shutdown(CommonExitStatus)} ends the JVM with it, or, in
 * API mode ({@link #setAPIMode(boolean)}), records it and unwinds to the caller of the start method with a
 * {@link ShutdownSignal}.
 */
public abstract class Application
{
  private static final Logger logger = Logger.getLogger(Application.class.getName());

  private static volatile Application instance;

  private static final Set<CommonExitStatus> exitStatuses = EnumSet.noneOf(CommonExitStatus.class);

  private Resource defaultResource;
  private Resource errorResource;
  private UIType uiType = UIType.GRAPHICAL;
  private boolean apiMode;
  private volatile Window mainWindow;
  private JDialog statusDialog;

  /**
   * The exit statuses of a run, from the least to the most serious.
   */
  public enum CommonExitStatus
  {
    /** Everything went well. */
    SUCCESS(0),
    /** Done, with warnings. */
    SUCCESS_WITH_WARNINGS(2),
    /** The run failed. */
    FAILURE(1);

    private final int value;

    CommonExitStatus(int value)
    {
      this.value = value;
    }

    /**
     * Returns the process exit code.
     *
     * @return the code
     */
    public int getIntValue()
    {
      return value;
    }
  }

  /**
   * Thrown by {@link #shutdown(CommonExitStatus)} in API mode to unwind to the start method (an Error, so
   * that the project's {@code catch (Exception)} blocks let it pass).
   */
  public static class ShutdownSignal extends Error
  {
    private static final long serialVersionUID = 1L;

    private final CommonExitStatus status;

    /**
     * Creates the signal.
     *
     * @param status the exit status
     */
    public ShutdownSignal(CommonExitStatus status)
    {
      super("shutdown " + status);
      this.status = status;
    }

    /**
     * Returns the exit status.
     *
     * @return the status
     */
    public CommonExitStatus getStatus()
    {
      return status;
    }
  }

  /**
   * Creates the application; subclasses are created by {@link #getInstance(Class)}.
   */
  protected Application()
  {
    instance = this;
  }

  /**
   * Returns the application of the given class, creating it (no-argument constructor) on the first call.
   *
   * @param <T> the application class
   * @param appClass the application class
   * @return the application
   */
  public static synchronized <T> T getInstance(Class<T> appClass)
  {
    if (appClass.isInstance(instance))
    {
      return appClass.cast(instance);
    }
    try
    {
      java.lang.reflect.Constructor<T> c = appClass.getDeclaredConstructor();
      c.setAccessible(true);
      T app = c.newInstance();
      if (app instanceof Application)
      {
        instance = (Application) app;
      }
      return app;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create the application " + appClass.getName(), e);
    }
  }

  /**
   * Returns the application, or null before it was created.
   *
   * @return the application
   */
  public static Application getInstance()
  {
    return instance;
  }

  /**
   * Returns the default resource (the dialog texts), named in application-config.xml.
   *
   * @return the default resource
   */
  public Resource getDefaultResource()
  {
    return defaultResource;
  }

  /**
   * Sets the default resource.
   *
   * @param resource the resource
   */
  public void setDefaultResource(Resource resource)
  {
    this.defaultResource = resource;
  }

  /**
   * Returns the error resource (texts of error codes), named in application-config.xml.
   *
   * @return the error resource
   */
  public Resource getErrorResource()
  {
    return errorResource;
  }

  /**
   * Sets the error resource.
   *
   * @param resource the resource
   */
  public void setErrorResource(Resource resource)
  {
    this.errorResource = resource;
  }

  /**
   * Returns the user interface of this run.
   *
   * @return the UI type
   */
  public UIType getUIType()
  {
    return uiType;
  }

  /**
   * Sets the user interface of this run.
   *
   * @param uiType the UI type
   */
  public void setUIType(UIType uiType)
  {
    this.uiType = uiType;
  }

  /**
   * Tells whether the application runs inside a caller (API mode): shutdown does not end the JVM.
   *
   * @return true in API mode
   */
  public boolean isAPIMode()
  {
    return apiMode;
  }

  /**
   * Sets the API mode.
   *
   * @param apiMode true when started through the API
   */
  public void setAPIMode(boolean apiMode)
  {
    this.apiMode = apiMode;
  }

  /**
   * Returns the main window (the wizard), or null.
   *
   * @return the window
   */
  public Window getMainWindow()
  {
    return mainWindow;
  }

  /**
   * Sets the main window, the parent of dialogs.
   *
   * @param window the window
   */
  public void setMainWindow(Window window)
  {
    this.mainWindow = window;
  }

  /**
   * Returns a text of the default resource formatted with arguments, or the key followed by the arguments
   * when there is none.
   *
   * @param key the key
   * @param args the arguments
   * @return the text
   */
  public static String getText(String key, Object... args)
  {
    Application app = instance;
    if (app != null && app.getDefaultResource() != null)
    {
      try
      {
        String text = app.getDefaultResource().getResourceBundle().getString(key);
        return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
      }
      catch (MissingResourceException e)
      {
        logger.fine("Missing text " + key);
      }
    }
    StringBuilder sb = new StringBuilder(key);
    for (Object a : args == null ? new Object[0] : args)
    {
      sb.append(' ').append(a);
    }
    return sb.toString();
  }

  /**
   * Shows a short status text ("please wait ...") in a small window (wizard) or the log (silent).
   *
   * @param text the text
   */
  public static void showStatus(final String text)
  {
    logger.info(text);
    final Application app = instance;
    if (app == null || app.getUIType() != UIType.GRAPHICAL || GraphicsEnvironment.isHeadless())
    {
      return;
    }
    runOnEdt(new Runnable()
    {
      public void run()
      {
        if (app.statusDialog == null)
        {
          app.statusDialog = new JDialog(app.mainWindow);
          app.statusDialog.setUndecorated(true);
          JLabel label = new JLabel();
          label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                                            BorderFactory.createEmptyBorder(12, 16, 12, 16)));
          app.statusDialog.getContentPane().add(label, BorderLayout.CENTER);
        }
        ((JLabel) app.statusDialog.getContentPane().getComponent(0)).setText(text);
        app.statusDialog.pack();
        app.statusDialog.setLocationRelativeTo(app.mainWindow);
        app.statusDialog.setVisible(true);
      }
    });
  }

  /**
   * Hides the status text.
   */
  public static void hideStatus()
  {
    final Application app = instance;
    if (app == null || app.statusDialog == null)
    {
      return;
    }
    runOnEdt(new Runnable()
    {
      public void run()
      {
        if (app.statusDialog != null)
        {
          app.statusDialog.setVisible(false);
        }
      }
    });
  }

  private static void runOnEdt(Runnable r)
  {
    if (SwingUtilities.isEventDispatchThread())
    {
      r.run();
    }
    else
    {
      SwingUtilities.invokeLater(r);
    }
  }

  /**
   * Returns the exit status of the run: the most serious one added, SUCCESS when none.
   *
   * @return the exit status
   */
  public static CommonExitStatus getExitStatus()
  {
    synchronized (exitStatuses)
    {
      if (exitStatuses.contains(CommonExitStatus.FAILURE))
      {
        return CommonExitStatus.FAILURE;
      }
      if (exitStatuses.contains(CommonExitStatus.SUCCESS_WITH_WARNINGS))
      {
        return CommonExitStatus.SUCCESS_WITH_WARNINGS;
      }
      return CommonExitStatus.SUCCESS;
    }
  }

  /**
   * Adds an exit status.
   *
   * @param status the status
   */
  public static void addExitStatus(CommonExitStatus status)
  {
    synchronized (exitStatuses)
    {
      exitStatuses.add(status);
    }
  }

  /**
   * Removes an exit status added before.
   *
   * @param status the status
   */
  public static void removeExitStatus(CommonExitStatus status)
  {
    synchronized (exitStatuses)
    {
      exitStatuses.remove(status);
    }
  }

  /**
   * Clears the exit statuses (a new run in the same JVM, API mode).
   */
  public static void clearExitStatus()
  {
    synchronized (exitStatuses)
    {
      exitStatuses.clear();
    }
  }

  /**
   * Ends the run with the exit status collected so far.
   */
  public void shutdown()
  {
    shutdown(CommonExitStatus.SUCCESS);
  }

  /**
   * Ends the run: adds the status, closes the windows and exits the JVM with {@link #getExitStatus()};
   * in API mode it throws a {@link ShutdownSignal} instead.
   *
   * @param status the status to add
   */
  public void shutdown(CommonExitStatus status)
  {
    addExitStatus(status);
    CommonExitStatus exit = getExitStatus();
    logger.info("Shutting down with exit status " + exit + " (" + exit.getIntValue() + ")");
    hideStatus();
    final Window w = mainWindow;
    if (w != null)
    {
      runOnEdt(new Runnable()
      {
        public void run()
        {
          w.dispose();
        }
      });
    }
    onShutdown(exit);
    if (!apiMode)
    {
      System.exit(exit.getIntValue());
    }
    throw new ShutdownSignal(exit);
  }

  /**
   * Hook run by shutdown before the JVM ends (or the signal is thrown); does nothing here.
   *
   * @param exit the exit status
   */
  protected void onShutdown(CommonExitStatus exit)
  {
  }
}
