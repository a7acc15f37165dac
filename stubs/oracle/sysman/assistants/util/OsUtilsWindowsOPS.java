/* Stand-in for Oracle's assistant utility class OsUtilsWindowsOPS: cluster OS helpers on Windows (the Oracle
 * home registry key on a node). */
package oracle.sysman.assistants.util;

import java.io.File;

/**
 * Cluster OS helpers on Windows.
 */
public class OsUtilsWindowsOPS extends OsUtilsOPS
{
  /** Made by {@link OsUtilsBaseOPS#getOsUtilsOPS()}. */
  protected OsUtilsWindowsOPS()
  {
  }

  /**
   * The registry key of an Oracle home on a node.
   *
   * @param node the node
   * @param oracleHome the Oracle home
   * @return the key
   */
  public String getOracleHomeKey(String node, String oracleHome)
  {
    return "SOFTWARE\\ORACLE\\KEY_" + new File(oracleHome).getName();
  }
}
