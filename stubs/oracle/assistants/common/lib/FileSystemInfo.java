/* Stand-in for Oracle's assistant library class FileSystemInfo: whether a path is on storage shared by the
 * cluster nodes. The stand-in cluster records its shared file systems in the registry standin_env.properties
 * (key crs.sharedPaths, a list of path prefixes; see stubs/sample/README.md, section LIB). */
package oracle.assistants.common.lib;

import java.io.File;
import java.util.List;

import standin.StandInEnv;

/**
 * File system facts.
 */
public final class FileSystemInfo
{
  private static final FileSystemInfo INSTANCE = new FileSystemInfo();

  private FileSystemInfo()
  {
  }

  /** @return the single instance */
  public static FileSystemInfo getInstance()
  {
    return INSTANCE;
  }

  /**
   * Whether a path is shared by all the given nodes (a single node shares nothing).
   *
   * @param path the path
   * @param nodes the cluster nodes
   * @return true when the path lies under one of the cluster's shared file systems
   */
  public boolean isSharedPath(String path, List<String> nodes)
  {
    if (path == null || nodes == null || nodes.size() < 2)
    {
      return false;
    }
    String abs = new File(path).getAbsolutePath();
    for (String prefix : StandInEnv.envProperties().getProperty("crs.sharedPaths", "").split(","))
    {
      String p = prefix.trim();
      if (!p.isEmpty() && (abs.equals(p) || abs.startsWith(p.endsWith(File.separator) ? p : p + File.separator)))
      {
        return true;
      }
    }
    return false;
  }
}
