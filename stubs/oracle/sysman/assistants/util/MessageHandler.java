/* Stand-in for Oracle's assistant class MessageHandler: shows the backend's messages to the user. This one
 * prints them to stdout and appends them to a log file (silent.log in silent mode); questions are answered with
 * their default answer. A GUI or API caller subclasses it to show dialogs. */
package oracle.sysman.assistants.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Reaches the user with the backend's messages.
 * <p>
 * Message types: {@link #INFORMATION}, {@link #WARNING}, {@link #ERROR}, {@link #QUESTION}. A question's options
 * are {@link #OPTIONS_OK} or {@link #OPTIONS_YES_NO}; its answers {@link #ANSWER_OK}, {@link #ANSWER_YES},
 * {@link #ANSWER_NO}. Without a display (silent mode) the default answer is taken.
 */
public class MessageHandler
{
  /** Message type: information. */
  public static final int INFORMATION = 0;
  /** Message type: warning. */
  public static final int WARNING = 1;
  /** Message type: error. */
  public static final int ERROR = 2;
  /** Message type: question. */
  public static final int QUESTION = 3;

  /** Options: an OK button. */
  public static final int OPTIONS_OK = 1;
  /** Options: Yes and No buttons. */
  public static final int OPTIONS_YES_NO = 3;

  /** Answer: OK. */
  public static final int ANSWER_OK = 1;
  /** Answer: yes. */
  public static final int ANSWER_YES = 4;
  /** Answer: no. */
  public static final int ANSWER_NO = 5;

  private static final Logger LOG = Logger.getLogger(MessageHandler.class.getName());

  private final File logFile;

  /** A handler that prints to stdout only. */
  public MessageHandler()
  {
    this(null);
  }

  /**
   * A handler that prints to stdout and appends to a log file.
   * @param logFile the log file, or null
   */
  public MessageHandler(String logFile)
  {
    this.logFile = logFile == null ? null : new File(logFile);
  }

  /**
   * @return the log file, or null
   */
  public String getLogFile()
  {
    return logFile == null ? null : logFile.getPath();
  }

  /**
   * Shows an information message.
   * @param message the text
   */
  public void showMessage(String message)
  {
    showMessage(message, INFORMATION);
  }

  /**
   * Shows a message.
   * @param message the text
   * @param type the message type
   */
  public void showMessage(String message, int type)
  {
    write(prefix(type) + message);
  }

  /**
   * Shows a message that asks the user; without a user the default answer is taken.
   * @param message the text
   * @param type the message type
   * @param options the set of answers offered
   * @param defaultAnswer the default answer
   * @return the answer
   */
  public int showMessage(String message, int type, int options, int defaultAnswer)
  {
    write(prefix(type) + message);
    if (isInteractive())
    {
      int jType = type == ERROR ? javax.swing.JOptionPane.ERROR_MESSAGE
        : type == WARNING ? javax.swing.JOptionPane.WARNING_MESSAGE : javax.swing.JOptionPane.INFORMATION_MESSAGE;
      if (options == OPTIONS_YES_NO)
      {
        int a = javax.swing.JOptionPane.showConfirmDialog(null, message, null, javax.swing.JOptionPane.YES_NO_OPTION,
                                                          jType);
        return a == javax.swing.JOptionPane.YES_OPTION ? ANSWER_YES : ANSWER_NO;
      }
      javax.swing.JOptionPane.showMessageDialog(null, message, null, jType);
      return ANSWER_OK;
    }
    LOG.info("Message answered with default " + defaultAnswer + " (options " + options + ")");
    return defaultAnswer;
  }

  /**
   * @return whether a user can answer in a window (the assistant runs its wizard on a display)
   */
  protected boolean isInteractive()
  {
    if (java.awt.GraphicsEnvironment.isHeadless())
    {
      return false;
    }
    try
    {
      return oracle.install.commons.util.Application.getInstance().getUIType()
               != oracle.install.commons.util.UIType.NONE;
    }
    catch (RuntimeException e)
    {
      return false;
    }
  }

  /**
   * Prints a progress line.
   * @param line the text
   */
  public void showProgress(String line)
  {
    write(line);
  }

  private static String prefix(int type)
  {
    switch (type)
    {
      case WARNING:
        return "[WARNING] ";
      case ERROR:
        return "[ERROR] ";
      default:
        return "";
    }
  }

  /**
   * Writes a line to stdout and the log.
   * @param line the text
   */
  protected synchronized void write(String line)
  {
    System.out.println(line);
    LOG.info(line);
    if (logFile != null)
    {
      if (logFile.getParentFile() != null)
      {
        logFile.getParentFile().mkdirs();
      }
      try (PrintWriter w = new PrintWriter(new FileWriter(logFile, true)))
      {
        w.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + line);
      }
      catch (IOException e)
      {
        LOG.warning("Cannot write " + logFile + ": " + e.getMessage());
      }
    }
  }
}
