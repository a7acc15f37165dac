/* Stand-in for Oracle's assistant class UpdateParameter: an init parameter the upgrade must change. type 0 = a
 * number, 2 = a version, 1 = a text; mode 0 = "at least this value", 1 = "exactly this value". */
package oracle.sysman.assistants.dbma.backend;

/**
 * An init parameter change.
 */
public class UpdateParameter
{
  /** Type: number. */
  public static final int NUMBER = 0;
  /** Type: text. */
  public static final int STRING = 1;
  /** Type: version. */
  public static final int VERSION = 2;

  private final String name;
  private final String value;
  private final int type;
  private final int mode;

  /**
   * @param name the parameter
   * @param value the new value (the minimum for mode 0)
   * @param type NUMBER, STRING or VERSION
   * @param mode 0 at least, 1 exactly
   */
  public UpdateParameter(String name, String value, int type, int mode)
  {
    this.name = name;
    this.value = value;
    this.type = type;
    this.mode = mode;
  }

  /** @return the parameter */
  public String getName()
  {
    return name;
  }

  /** @return the new value (the minimum for mode 0) */
  public String getValue()
  {
    return value;
  }

  /** @return NUMBER, STRING or VERSION */
  public int getType()
  {
    return type;
  }

  /** @return 0 at least, 1 exactly */
  public int getMode()
  {
    return mode;
  }

  /**
   * The value the parameter gets, given its current value.
   * @param current the current value, or null
   * @return the new value
   */
  public String apply(String current)
  {
    if (mode == 1 || current == null || value == null)
    {
      return value;
    }
    String cur = current.replace("'", "").trim();
    String min = value.replace("'", "").trim();
    if (type == NUMBER)
    {
      try
      {
        return toBytes(cur) >= toBytes(min) ? current : value;
      }
      catch (NumberFormatException e)
      {
        return value;
      }
    }
    if (type == VERSION)
    {
      return compareVersions(cur, min) >= 0 ? current : value;
    }
    return value;
  }

  private static long toBytes(String v)
  {
    String s = v.toUpperCase();
    long mult = 1;
    char last = s.isEmpty() ? ' ' : s.charAt(s.length() - 1);
    if ("KMGT".indexOf(last) >= 0)
    {
      mult = 1L << (10 * ("KMGT".indexOf(last) + 1));
      s = s.substring(0, s.length() - 1);
    }
    return Long.parseLong(s.trim()) * mult;
  }

  /**
   * Compares two dotted versions number by number (a missing or non-numeric part counts as 0).
   * @param a a version
   * @param b another version
   * @return less than, equal to or greater than 0 as a is older than, the same as or newer than b
   */
  static int compareVersions(String a, String b)
  {
    String[] x = a.split("\\.");
    String[] y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++)
    {
      int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
      int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
      if (p != q)
      {
        return p < q ? -1 : 1;
      }
    }
    return 0;
  }
}
