/* Stand-in for Oracle's installer framework class ExceptionManager: reports errors and warnings to the user
 * (a dialog in the wizard, the console in silent mode, or the ErrorAdvisor of an embedding client) and
 * decides what follows. */
package oracle.install.commons.util.exception;

import java.awt.GraphicsEnvironment;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.install.commons.base.driver.common.SetupDriverException;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.UIType;

/**
 * Shows errors and warnings to the user and advises the caller what to do.
 */
public final class ExceptionManager
{
  private static final Logger logger = Logger.getLogger(ExceptionManager.class.getName());

  private static final ExceptionManager INSTANCE = new ExceptionManager();

  private volatile ErrorAdvisor errorAdvisor;

  private ExceptionManager()
  {
  }

  /**
   * Returns the single instance.
   *
   * @return the exception manager
   */
  public static ExceptionManager getInstance()
  {
    return INSTANCE;
  }

  /**
   * Sets the advisor that decides about messages instead of the user (null: ask the user).
   *
   * @param advisor the advisor
   */
  public void setErrorAdvisor(ErrorAdvisor advisor)
  {
    this.errorAdvisor = advisor;
  }

  /**
   * Handles an unexpected exception: logs it, shows it and ends the run with FAILURE (in API mode it only
   * adds the FAILURE exit status and returns, so that the API start can return it).
   *
   * @param e the exception
   */
  public static void handle(Throwable e)
  {
    if (e instanceof Application.ShutdownSignal)
    {
      throw (Application.ShutdownSignal) e;
    }
    logger.log(Level.SEVERE, "Unexpected error", e);
    show(Severity.FATAL, textOf(e));
    Application app = Application.getInstance();
    if (app != null && !app.isAPIMode())
    {
      app.shutdown(Application.CommonExitStatus.FAILURE);
    }
    Application.addExitStatus(Application.CommonExitStatus.FAILURE);
  }

  /**
   * Reports an exception to the user (and the log); the run goes on.
   *
   * @param e the exception
   */
  public static void report(Throwable e)
  {
    logger.log(Level.WARNING, "Reported error", e);
    ErrorInfo info = infoOf(e);
    show(info == null ? Severity.ERROR : info.getSeverity(), textOf(e));
  }

  /**
   * Shows validation messages and advises: ABORT when one is an error (FATAL/ERROR), else WITHDRAW when the
   * user declined the warnings, else PROCEED. In silent mode warnings are printed and logged and PROCEED.
   *
   * @param messages the messages (may be null)
   * @return the advice
   */
  public static Advice advise(StatusMessages<ValidationStatusMessage> messages)
  {
    if (messages == null || messages.size() == 0)
    {
      return Advice.PROCEED;
    }
    StringBuilder errors = new StringBuilder();
    StringBuilder warnings = new StringBuilder();
    for (ValidationStatusMessage m : messages)
    {
      if (m == null)
      {
        continue;
      }
      logger.info("Validation message: " + m.getSeverity() + " " + m.getErrorInfo());
      StringBuilder sb = m.getSeverity().isError() ? errors : warnings;
      if (sb.length() > 0)
      {
        sb.append("\n\n");
      }
      sb.append(m.getMessage());
    }
    if (errors.length() > 0)
    {
      Advice a = show(Severity.ERROR, errors.toString());
      return a == Advice.PROCEED ? Advice.ABORT : a;
    }
    if (warnings.length() > 0)
    {
      return show(Severity.WARNING, warnings.toString());
    }
    return Advice.PROCEED;
  }

  /**
   * Shows one message: to the ErrorAdvisor when set, else a dialog (wizard) or the console (silent).
   * A warning dialog asks whether to go on.
   *
   * @param severity the severity
   * @param text the text
   * @return the advice (errors: ABORT, unless an advisor says otherwise)
   */
  public static Advice show(final Severity severity, final String text)
  {
    ErrorAdvisor advisor = INSTANCE.errorAdvisor;
    if (advisor != null)
    {
      Advice a = advisor.advise(severity, text);
      return a == null ? Advice.PROCEED : a;
    }
    Application app = Application.getInstance();
    boolean gui = app != null && app.getUIType() == UIType.GRAPHICAL && !GraphicsEnvironment.isHeadless();
    if (!gui)
    {
      String label = Application.getText("ErrorMessage.severity." + severity.name());
      (severity == Severity.INFORMATION ? System.out : System.err).println(label + ": " + text);
      return severity.isError() ? Advice.ABORT : Advice.PROCEED;
    }
    final String title = Application.getText("wizard.titleBar.wizardName");
    final Advice[] result = new Advice[1];
    Runnable r = new Runnable()
    {
      public void run()
      {
        if (severity == Severity.WARNING)
        {
          String question = text + "\n\n" + Application.getText("ErrorMessage.warningContinue");
          int ans = JOptionPane.showConfirmDialog(app.getMainWindow(), wrap(question), title, JOptionPane.YES_NO_OPTION,
                                                  JOptionPane.WARNING_MESSAGE);
          result[0] = ans == JOptionPane.YES_OPTION ? Advice.PROCEED : Advice.WITHDRAW;
        }
        else
        {
          JOptionPane.showMessageDialog(app.getMainWindow(), wrap(text), title,
                                        severity == Severity.INFORMATION ? JOptionPane.INFORMATION_MESSAGE
                                                                         : JOptionPane.ERROR_MESSAGE);
          result[0] = severity.isError() ? Advice.ABORT : Advice.PROCEED;
        }
      }
    };
    try
    {
      if (SwingUtilities.isEventDispatchThread())
      {
        r.run();
      }
      else
      {
        SwingUtilities.invokeAndWait(r);
      }
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "Cannot show message", e);
      return severity.isError() ? Advice.ABORT : Advice.PROCEED;
    }
    return result[0];
  }

  /** Long texts are wrapped for the dialog (a label of at most about 600 pixels); short ones stay as they are. */
  private static Object wrap(String text)
  {
    if (text == null || text.length() < 100)
    {
      return text;
    }
    String html = text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
    return new JLabel("<html><body style='width: 600px'>" + html + "</body></html>");
  }

  /**
   * Returns the error info of the framework's exceptions, or null for others.
   *
   * @param e the exception
   * @return its info, or null
   */
  public static ErrorInfo infoOf(Throwable e)
  {
    if (e instanceof AssistantException)
    {
      return ((AssistantException) e).getErrorInfo();
    }
    if (e instanceof ValidationException)
    {
      return ((ValidationException) e).getErrorInfo();
    }
    if (e instanceof SetupDriverException)
    {
      return ((SetupDriverException) e).getErrorInfo();
    }
    return null;
  }

  /**
   * Returns the text shown for an exception: its message with cause and action, or the exception itself.
   *
   * @param e the exception
   * @return the text
   */
  public static String textOf(Throwable e)
  {
    ErrorInfo info = infoOf(e);
    if (info != null)
    {
      return info.getDisplayText();
    }
    if (e instanceof SetupDriverException && e.getCause() != null)
    {
      return textOf(e.getCause());
    }
    return e.getMessage() != null ? e.getMessage() : e.toString();
  }
}
