/* Stand-in for Oracle's assistant utility class InstallUtils: release comparison and Oracle home layout. */
package oracle.sysman.assistants.util;

import java.io.File;

/**
 * Installation helpers.
 */
public final class InstallUtils
{
  private InstallUtils()
  {
  }

  /**
   * Compares two releases component by component ("12.1.0.2" vs "12.2"); missing components count as 0.
   *
   * @param v1 a release
   * @param v2 another release
   * @return negative, 0 or positive as v1 is older than, equal to or newer than v2
   */
  public static int compareVersion(String v1, String v2)
  {
    return compareVersion(v1, v2, Integer.MAX_VALUE);
  }

  /**
   * Compares the first components of two releases.
   *
   * @param v1 a release
   * @param v2 another release
   * @param components how many components to compare (e.g. 4 for 12.1.0.2)
   * @return negative, 0 or positive as v1 is older than, equal to or newer than v2
   */
  public static int compareVersion(String v1, String v2, int components)
  {
    String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
    String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
    int n = Math.min(components, Math.max(a.length, b.length));
    for (int i = 0; i < n; i++)
    {
      int x = i < a.length ? number(a[i]) : 0;
      int y = i < b.length ? number(b[i]) : 0;
      if (x != y)
      {
        return x < y ? -1 : 1;
      }
    }
    return 0;
  }

  private static int number(String s)
  {
    StringBuilder digits = new StringBuilder();
    for (char c : s.trim().toCharArray())
    {
      if (!Character.isDigit(c))
      {
        break;
      }
      digits.append(c);
    }
    return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
  }

  /**
   * @param oracleHome an Oracle home
   * @return the folder of its instance files: &lt;home&gt;/dbs, or &lt;home&gt;\database on Windows
   */
  public static String getDatabaseConfigLocation(String oracleHome)
  {
    return oracleHome + File.separator + (OsUtilsBase.isWindows() ? "database" : "dbs");
  }
}
