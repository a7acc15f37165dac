/* Stand-in for Oracle's assistant library class DBStorageLocationHelper: helpers on database file locations. */
package oracle.assistants.common.util;

import java.io.File;

/**
 * Database file location helpers.
 */
public final class DBStorageLocationHelper
{
  private DBStorageLocationHelper()
  {
  }

  /**
   * @param path a file location
   * @return true when the location is in ASM (starts with '+')
   */
  public static boolean isASMPath(String path)
  {
    return path != null && path.trim().startsWith("+");
  }

  /**
   * Writes a file system path with this platform's separator (ASM paths keep '/').
   *
   * @param path the path
   * @return the path with File.separator
   */
  public static String updatePathWithOSFileSeparator(String path)
  {
    if (path == null || isASMPath(path))
    {
      return path;
    }
    return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
  }
}
