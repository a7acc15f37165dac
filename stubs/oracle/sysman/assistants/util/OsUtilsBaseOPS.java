/* Stand-in for Oracle's assistant utility class OsUtilsBaseOPS: chooses the cluster (OPS/RAC) OS helpers of this
 * platform. */
package oracle.sysman.assistants.util;

/**
 * Entry to the platform's cluster OS helpers.
 */
public class OsUtilsBaseOPS
{
  private static OsUtilsOPS osUtilsOPS;

  /** Not instantiated by callers. */
  protected OsUtilsBaseOPS()
  {
  }

  /** @return the cluster OS helpers of this platform */
  public static synchronized OsUtilsOPS getOsUtilsOPS()
  {
    if (osUtilsOPS == null)
    {
      osUtilsOPS = OsUtilsBase.isWindows() ? new OsUtilsWindowsOPS() : new OsUtilsOPS();
    }
    return osUtilsOPS;
  }
}
