/* Stand-in for Oracle's installer framework interface ResourceKey: a typed key of a localized text (an error
 * code, for example) that knows the resource bundle its texts live in. Written from the callers in this tree
 * (ErrorResID_*, ValidationException, ValidationStatusMessage, SetupDriverException). */
package oracle.install.commons.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

/**
 * A typed key of a localized text. Implemented by enums such as
 * {@code oracle.assistants.dbua.resource.ErrorCode}: their constants are keys of an
 * {@link ApplicationResourceBundle} (for ErrorCode: {@code oracle.assistants.dbua.resource.ErrorResID}).
 * <p>
 * Besides its message, a key may have a cause and an action text; {@link #cause(ResourceKey)} and
 * {@link #action(ResourceKey)} return the keys of those texts. Every key has a stable string form
 * ({@link #getKey()}: the constant name, plus {@code ".cause"} / {@code ".action"} for derived keys) under
 * which {@link ApplicationResourceBundle} also answers {@link ResourceBundle#getString(String)}.
 * <p>
 * Texts are {@link MessageFormat} patterns when they contain placeholders ({0}, {1}, ...); a text without
 * placeholders is plain text and is returned unchanged (so its single quotes stay as they are).
 */
public interface ResourceKey
{
  /** Suffix of the string form of a cause key. */
  String CAUSE_SUFFIX = ".cause";
  /** Suffix of the string form of an action key. */
  String ACTION_SUFFIX = ".action";

  /**
   * Returns the name of the key (for an enum constant, its constant name).
   *
   * @return the name of the key
   */
  String name();

  /**
   * Returns the base name of the resource bundle that holds the texts of this key, for use with
   * {@link ResourceBundle#getBundle(String)}.
   *
   * @return the bundle base name
   */
  String getBundleName();

  /**
   * Returns the stable string form of this key, under which bundles also know its text.
   *
   * @return the string form (by default {@link #name()})
   */
  default String getKey()
  {
    return name();
  }

  /**
   * Returns the key of the cause text of the given key.
   *
   * @param key a message key
   * @return the key of its cause text
   */
  static ResourceKey cause(ResourceKey key)
  {
    return new DerivedKey(key, CAUSE_SUFFIX);
  }

  /**
   * Returns the key of the action text of the given key.
   *
   * @param key a message key
   * @return the key of its action text
   */
  static ResourceKey action(ResourceKey key)
  {
    return new DerivedKey(key, ACTION_SUFFIX);
  }

  /**
   * Returns the raw text of a key in the default locale, or null when no bundle has it.
   *
   * @param key the key
   * @return the text, unformatted, or null
   */
  static String getText(ResourceKey key)
  {
    return getText(key, Locale.getDefault());
  }

  /**
   * Returns the raw text of a key in the given locale, or null when no bundle has it.
   *
   * @param key the key
   * @param locale the locale
   * @return the text, unformatted, or null
   */
  static String getText(ResourceKey key, Locale locale)
  {
    if (key == null)
    {
      return null;
    }
    try
    {
      ResourceBundle bundle = ResourceBundle.getBundle(key.getBundleName(), locale);
      Object value = bundle.getObject(key.getKey());
      return value == null ? null : value.toString();
    }
    catch (MissingResourceException ex)
    {
      return null;
    }
  }

  /**
   * Formats the message of a key with arguments, in the default locale. When the bundle lacks the key, the
   * key's string form (followed by the arguments) is returned, so that nothing is lost.
   *
   * @param key the key
   * @param args the arguments for the placeholders {0}, {1}, ...
   * @return the formatted message
   */
  static String format(ResourceKey key, Object... args)
  {
    String text = getText(key);
    if (text == null)
    {
      StringBuilder sb = new StringBuilder(String.valueOf(key == null ? null : key.getKey()));
      if (args != null && args.length > 0)
      {
        sb.append(' ').append(java.util.Arrays.toString(args));
      }
      return sb.toString();
    }
    return formatPattern(text, args);
  }

  /**
   * Formats the cause text of a key with arguments, or returns null when the key has no cause text.
   *
   * @param key the message key
   * @param args the arguments
   * @return the formatted cause, or null
   */
  static String formatCause(ResourceKey key, Object... args)
  {
    String text = getText(cause(key));
    return text == null ? null : formatPattern(text, args);
  }

  /**
   * Formats the action text of a key with arguments, or returns null when the key has no action text.
   *
   * @param key the message key
   * @param args the arguments
   * @return the formatted action, or null
   */
  static String formatAction(ResourceKey key, Object... args)
  {
    String text = getText(action(key));
    return text == null ? null : formatPattern(text, args);
  }

  /**
   * Formats a bundle text: a text with placeholders is a {@link MessageFormat} pattern (quotes doubled),
   * a text without placeholders is returned as is.
   *
   * @param text the text
   * @param args the arguments
   * @return the formatted text
   */
  static String formatPattern(String text, Object... args)
  {
    if (text == null || !DerivedKey.PLACEHOLDER.matcher(text).find())
    {
      return text;
    }
    try
    {
      return new MessageFormat(text, Locale.getDefault()).format(args == null ? new Object[0] : args);
    }
    catch (IllegalArgumentException ex)
    {
      return text;
    }
  }

  /**
   * The key of the cause or action text of another key.
   */
  final class DerivedKey implements ResourceKey
  {
    static final Pattern PLACEHOLDER = Pattern.compile("\\{\\d+[,}]");

    private final ResourceKey base;
    private final String suffix;

    DerivedKey(ResourceKey base, String suffix)
    {
      this.base = Objects.requireNonNull(base, "key");
      this.suffix = suffix;
    }

    /**
     * Returns the key this one derives from.
     *
     * @return the message key
     */
    public ResourceKey getBase()
    {
      return base;
    }

    /** {@inheritDoc} */
    public String name()
    {
      return base.name() + suffix;
    }

    /** {@inheritDoc} */
    public String getKey()
    {
      return base.getKey() + suffix;
    }

    /** {@inheritDoc} */
    public String getBundleName()
    {
      return base.getBundleName();
    }

    @Override
    public boolean equals(Object o)
    {
      return o instanceof DerivedKey && ((DerivedKey) o).base.equals(base)
        && ((DerivedKey) o).suffix.equals(suffix);
    }

    @Override
    public int hashCode()
    {
      return base.hashCode() * 31 + suffix.hashCode();
    }

    @Override
    public String toString()
    {
      return getKey();
    }
  }
}
