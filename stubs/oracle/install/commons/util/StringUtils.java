/* Stand-in for Oracle's installer framework class StringUtils: small string helpers used by DBUA. */
package oracle.install.commons.util;

import java.util.List;

/**
 * String helpers.
 */
public final class StringUtils
{
  private StringUtils()
  {
  }

  /**
   * Tells whether a list holds a string equal to the given one, ignoring case.
   *
   * @param list the list (may be null)
   * @param value the value
   * @return true when found
   */
  public static boolean containsIgnoreCase(List<String> list, String value)
  {
    if (list == null)
    {
      return false;
    }
    for (String s : list)
    {
      if (s == null ? value == null : s.equalsIgnoreCase(value))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Tells whether a string is null or empty.
   *
   * @param s the string
   * @return true when null or empty
   */
  public static boolean isEmpty(String s)
  {
    return s == null || s.isEmpty();
  }
}
