/* Stand-in for Oracle's installer framework class ErrorInfo: the key, arguments and texts of an error, shared by
 * AssistantException, ValidationException, ValidationStatusMessage and SetupDriverException. */
package oracle.install.commons.util.exception;

import oracle.install.commons.util.Application;
import oracle.install.commons.util.ResourceKey;

/**
 * An error or warning: either a {@link ResourceKey} with arguments (its message, cause and action come from the
 * key's bundle, formatted with the arguments) or a plain text.
 */
public class ErrorInfo
{
  private final ResourceKey key;
  private final Object[] args;
  private final String text;
  private final Severity severity;

  /**
   * Creates the info of a keyed message; the severity follows the key name ({@link #severityOf}).
   *
   * @param key the key
   * @param args the arguments of its texts
   */
  public ErrorInfo(ResourceKey key, Object... args)
  {
    this(key, severityOf(key), args);
  }

  /**
   * Creates the info of a keyed message with the given severity.
   *
   * @param key the key
   * @param severity the severity
   * @param args the arguments
   */
  public ErrorInfo(ResourceKey key, Severity severity, Object... args)
  {
    this.key = key;
    this.args = args == null ? new Object[0] : args.clone();
    this.text = null;
    this.severity = severity;
  }

  /**
   * Creates the info of a plain text.
   *
   * @param text the text
   * @param severity the severity
   */
  public ErrorInfo(String text, Severity severity)
  {
    this.key = null;
    this.args = new Object[0];
    this.text = text;
    this.severity = severity == null ? Severity.ERROR : severity;
  }

  /**
   * The severity a key implies: WARNING when its name says so ({@code *_WARN}, {@code *_WARNINGS},
   * {@code *_IGNORED}), else ERROR.
   *
   * @param key the key (may be null)
   * @return its severity
   */
  public static Severity severityOf(ResourceKey key)
  {
    String name = key == null ? "" : key.name();
    return name.contains("WARN") || name.endsWith("_IGNORED") ? Severity.WARNING : Severity.ERROR;
  }

  /**
   * Returns the key, or null for a plain text.
   *
   * @return the key
   */
  public ResourceKey getKey()
  {
    return key;
  }

  /**
   * Returns the arguments.
   *
   * @return the arguments (a copy)
   */
  public Object[] getArgs()
  {
    return args.clone();
  }

  /**
   * Returns the severity.
   *
   * @return the severity
   */
  public Severity getSeverity()
  {
    return severity;
  }

  /**
   * Returns the message text, formatted with the arguments.
   *
   * @return the message
   */
  public String getMessage()
  {
    return key == null ? text : ResourceKey.format(key, args);
  }

  /**
   * Returns the cause text, or null when the bundle has none.
   *
   * @return the cause
   */
  public String getCause()
  {
    return key == null ? null : ResourceKey.formatCause(key, args);
  }

  /**
   * Returns the action text, or null when the bundle has none.
   *
   * @return the action
   */
  public String getAction()
  {
    return key == null ? null : ResourceKey.formatAction(key, args);
  }

  /**
   * Returns the text shown to the user: the message, then the cause and action when the bundle has them.
   *
   * @return the full text
   */
  public String getDisplayText()
  {
    StringBuilder sb = new StringBuilder(String.valueOf(getMessage()));
    String cause = getCause();
    String action = getAction();
    if (cause != null)
    {
      sb.append('\n').append(Application.getText("ErrorMessage.cause", cause));
    }
    if (action != null)
    {
      sb.append('\n').append(Application.getText("ErrorMessage.action", action));
    }
    return sb.toString();
  }

  /**
   * Returns the key's name and the message, for logs.
   *
   * @return a log text
   */
  @Override
  public String toString()
  {
    return (key == null ? "" : "[" + key.name() + "] ") + getMessage();
  }
}
