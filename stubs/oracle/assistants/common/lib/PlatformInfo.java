/* Stand-in for Oracle's assistant library class PlatformInfo: tells the platform DBUA runs on. It answers the
 * truth (the JVM's os.name), so Windows-only branches are taken only on Windows. */
package oracle.assistants.common.lib;

/**
 * The platform of this machine.
 */
public final class PlatformInfo
{
  private static final PlatformInfo INSTANCE = new PlatformInfo();

  private PlatformInfo()
  {
  }

  /** @return the single instance */
  public static PlatformInfo getInstance()
  {
    return INSTANCE;
  }

  /** @return the platform name and architecture, e.g. "Linux amd64" */
  public String getCurrentPlatform()
  {
    return System.getProperty("os.name") + " " + System.getProperty("os.arch");
  }

  /** @return true on Windows */
  public boolean isWindows()
  {
    return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
  }

  /** @return true on a Unix-like platform (Linux, Solaris, AIX, HP-UX, macOS) */
  public boolean isUnix()
  {
    return !isWindows();
  }
}
