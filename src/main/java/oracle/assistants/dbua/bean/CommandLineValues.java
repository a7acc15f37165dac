package oracle.assistants.dbua.bean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

/**
 * Parsing rules shared by the settings beans' command-line setters. A value of a wrong form is refused with an
 * {@link IllegalArgumentException} whose message (from the DialogLabelResID bundle) tells the expected form; the
 * command-line framework adds the argument name, prints the usage and stops.
 */
final class CommandLineValues
{
  /** Texts of the messages. */
  private static final String BUNDLE = "oracle.assistants.dbua.resource.DialogLabelResID";

  /** An unquoted Oracle identifier (PDB, listener names); $ and # allowed after the first letter. */
  private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*");

  /** An initialization parameter name; hidden parameters start with an underscore. */
  private static final Pattern PARAMETER_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_$#]*");

  /** The highest TCP port. */
  private static final int MAX_PORT = 65535;

  private CommandLineValues()
  {
  }

  /**
   * Builds the exception that refuses a value.
   * @param key the DialogLabelResID key of the message (a MessageFormat pattern)
   * @param args the message arguments
   * @return the exception to throw
   */
  static IllegalArgumentException refuse(String key, Object... args)
  {
    String pattern;
    try
    {
      pattern = ResourceBundle.getBundle(BUNDLE).getString(key);
    }
    catch (MissingResourceException e)
    {
      StringBuilder fallback = new StringBuilder(key);
      for (int i = 0; i < args.length; i++)
      {
        fallback.append(i == 0 ? ": " : ", ").append("{").append(i).append("}");
      }
      pattern = fallback.toString().replace("'", "''");
    }
    return new IllegalArgumentException(MessageFormat.format(pattern, args));
  }

  /**
   * @param text the value as given
   * @return the trimmed value
   * @throws IllegalArgumentException when the value is null or blank
   */
  static String required(String text)
  {
    if (text == null || text.trim().isEmpty())
    {
      throw refuse("CommandLine.emptyValue");
    }
    return text.trim();
  }

  /**
   * Splits a comma separated list; items are trimmed, none may be empty.
   * @param text the list
   * @return the items
   */
  static List<String> list(String text)
  {
    String value = required(text);
    List<String> items = new ArrayList<>();
    for (String item : value.split(",", -1))
    {
      if (item.trim().isEmpty())
      {
        throw refuse("CommandLine.emptyListItem", value);
      }
      items.add(item.trim());
    }
    return items;
  }

  /**
   * Splits a comma separated list in which escape+comma stands for a comma inside an item and escape+escape for
   * the escape character itself; any other escaped character is kept with its escape.
   * @param text the list
   * @param escape the escape character
   * @return the items, trimmed
   */
  static List<String> escapedList(String text, char escape)
  {
    String value = required(text);
    List<String> items = new ArrayList<>();
    StringBuilder item = new StringBuilder();
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == escape && i + 1 < value.length()
          && (value.charAt(i + 1) == ',' || value.charAt(i + 1) == escape))
      {
        item.append(value.charAt(++i));
      }
      else if (c == ',')
      {
        items.add(item.toString().trim());
        item.setLength(0);
      }
      else
      {
        item.append(c);
      }
    }
    items.add(item.toString().trim());
    for (String each : items)
    {
      if (each.isEmpty())
      {
        throw refuse("CommandLine.emptyListItem", value);
      }
    }
    return items;
  }

  /**
   * @param text a PDB name as given
   * @return the name in upper case (unquoted Oracle names are case-insensitive)
   */
  static String pdbName(String text)
  {
    if (!IDENTIFIER.matcher(text).matches())
    {
      throw refuse("CommandLine.invalidPdbName", text);
    }
    return text.toUpperCase();
  }

  /**
   * @param text a listener name as given
   * @return the name in upper case
   */
  static String listenerName(String text)
  {
    if (!IDENTIFIER.matcher(text).matches())
    {
      throw refuse("CommandLine.invalidListenerName", text);
    }
    return text.toUpperCase();
  }

  /**
   * @param text an initialization parameter name as given
   * @return the name in lower case
   */
  static String parameterName(String text)
  {
    if (!PARAMETER_NAME.matcher(text).matches())
    {
      throw refuse("CommandLine.invalidInitParamName", text);
    }
    return text.toLowerCase();
  }

  /**
   * @param text a TCP port as given
   * @return the port, 1 to 65535
   */
  static int port(String text)
  {
    String value = required(text);
    int port = wholeNumber(value);
    if (port < 1 || port > MAX_PORT)
    {
      throw refuse("CommandLine.invalidPort", value);
    }
    return port;
  }

  /**
   * @param text a number as given
   * @return the number when it is a positive whole number, else -1
   */
  static int positive(String text)
  {
    int number = wholeNumber(text.trim());
    return number > 0 ? number : -1;
  }

  /**
   * @param text decimal digits
   * @return their value, or -1 when the text is not a (non-negative, int sized) whole number
   */
  private static int wholeNumber(String text)
  {
    if (!text.matches("[0-9]{1,9}"))
    {
      return -1;
    }
    return Integer.parseInt(text);
  }
}
