/* Stand-in for Oracle's assistant utility class InventoryUtil: what the Oracle inventory tells about homes. The
 * stand-in knows a Grid Infrastructure home by its home property crs=true or as the registry's crs.home. */
package oracle.sysman.assistants.util;

import java.io.File;

import standin.StandInEnv;

/**
 * Oracle inventory helpers.
 */
public final class InventoryUtil
{
  private InventoryUtil()
  {
  }

  /**
   * @param oracleHome an Oracle home
   * @return true when the home is a Grid Infrastructure (clusterware) home
   */
  public static boolean isCRSHome(String oracleHome)
  {
    if (oracleHome == null || oracleHome.isEmpty())
    {
      return false;
    }
    if (Boolean.parseBoolean(StandInEnv.homeProperty(oracleHome, "crs")))
    {
      return true;
    }
    String crsHome = StandInEnv.envProperties().getProperty("crs.home");
    return crsHome != null && new File(crsHome).getAbsoluteFile().equals(new File(oracleHome).getAbsoluteFile());
  }
}
