/* Stand-in for Oracle's assistant class ClusterUtils: file checks across cluster nodes. The stand-in cluster's
 * nodes share this machine's file system; the registry key crs.sharedPaths names the paths shared by the nodes. */
package oracle.sysman.assistants.util;

import java.io.File;
import java.util.HashMap;

/**
 * Cluster file utilities.
 */
public class ClusterUtils
{
  private static final ClusterUtils INSTANCE = new ClusterUtils();

  /** @return the utilities */
  public static ClusterUtils getInstance()
  {
    return INSTANCE;
  }

  /**
   * @param path a path
   * @param nodes the nodes
   * @return whether the path is visible to every node: it lies under a prefix of the registry key crs.sharedPaths,
   *         or, without that key, it exists (the stand-in's nodes share this machine's file system)
   */
  public static boolean isShared(String path, String[] nodes)
  {
    if (path == null)
    {
      return false;
    }
    String shared = standin.StandInEnv.envProperties().getProperty("crs.sharedPaths");
    if (shared == null)
    {
      return new File(path).exists();
    }
    String abs = new File(path).getAbsolutePath();
    for (String prefix : shared.split(","))
    {
      if (!prefix.trim().isEmpty() && abs.startsWith(new File(prefix.trim()).getAbsolutePath()))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * @param file a file
   * @return whether it is a raw device (block or character device)
   */
  public boolean isRaw(String file)
  {
    return file != null && file.startsWith("/dev/") && new File(file).exists() && !new File(file).isFile();
  }

  /**
   * Checks that the ADR base path can be used on every node.
   * @param nodes the nodes
   * @param adrPath the path
   * @param create whether a missing path may be created
   * @return "return" = "true"|"false", plus "Error" or "Warning" texts
   */
  public HashMap<String, String> verifyADRPath(String[] nodes, String adrPath, boolean create)
  {
    HashMap<String, String> result = new HashMap<String, String>();
    File f = adrPath == null ? null : new File(adrPath);
    if (f == null || adrPath.trim().isEmpty())
    {
      result.put("return", "false");
      result.put("Error", "The diagnostic destination is not specified.");
    }
    else if (f.isDirectory())
    {
      result.put("return", f.canWrite() ? "true" : "false");
      if (!f.canWrite())
      {
        result.put("Error", "The diagnostic destination " + adrPath + " is not writable.");
      }
    }
    else if (f.exists())
    {
      result.put("return", "false");
      result.put("Error", "The diagnostic destination " + adrPath + " is not a directory.");
    }
    else
    {
      File parent = f.getAbsoluteFile().getParentFile();
      while (parent != null && !parent.exists())
      {
        parent = parent.getParentFile();
      }
      boolean ok = create && parent != null && parent.canWrite();
      result.put("return", ok ? "true" : "false");
      if (ok)
      {
        result.put("Warning", "The diagnostic destination " + adrPath + " does not exist and will be created on "
                              + (nodes == null ? 0 : nodes.length) + " node(s).");
      }
      else
      {
        result.put("Error", "The diagnostic destination " + adrPath + " cannot be created.");
      }
    }
    return result;
  }
}
