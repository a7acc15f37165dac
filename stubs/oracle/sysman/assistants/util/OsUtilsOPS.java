/* Stand-in for Oracle's assistant utility class OsUtilsOPS: file operations across cluster nodes. The stand-in
 * cluster's nodes share this machine's file system, so a copy "to a node" is a local copy (skipped when source
 * and destination are the same file). */
package oracle.sysman.assistants.util;

import java.io.File;
import java.util.logging.Logger;

/**
 * Cluster OS helpers.
 */
public class OsUtilsOPS
{
  private static final Logger logger = Logger.getLogger(OsUtilsOPS.class.getName());

  /** Made by {@link OsUtilsBaseOPS#getOsUtilsOPS()}. */
  protected OsUtilsOPS()
  {
  }

  /**
   * Copies a file to a node.
   *
   * @param node the node
   * @param src the local file
   * @param dst the path on the node
   */
  public void copyFileToNode(String node, String src, String dst)
  {
    if (new File(src).getAbsoluteFile().equals(new File(dst).getAbsoluteFile()))
    {
      logger.info("File " + src + " is already in place on node " + node);
      return;
    }
    OsUtilsBase.getOsUtils().copyFile(src, dst);
  }
}
