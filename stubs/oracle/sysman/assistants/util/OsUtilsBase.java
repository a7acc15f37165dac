/* Stand-in for Oracle's assistant utility class OsUtilsBase: chooses the operating-system helpers of this
 * platform. */
package oracle.sysman.assistants.util;

import oracle.assistants.common.lib.PlatformInfo;

/**
 * Entry to the platform's OS helpers.
 */
public class OsUtilsBase
{
  private static OsUtils osUtils;

  /** Not instantiated by callers. */
  protected OsUtilsBase()
  {
  }

  /** @return the OS helpers of this platform (Windows or Unix) */
  public static synchronized OsUtils getOsUtils()
  {
    if (osUtils == null)
    {
      osUtils = isWindows() ? new OsUtilsWindows() : new OsUtils();
    }
    return osUtils;
  }

  /** @return true on Windows */
  public static boolean isWindows()
  {
    return PlatformInfo.getInstance().isWindows();
  }

  /** @return true on Unix-like platforms */
  public static boolean isUnix()
  {
    return !isWindows();
  }
}
