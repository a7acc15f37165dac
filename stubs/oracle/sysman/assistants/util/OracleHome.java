/* Stand-in for Oracle's assistant utility class OracleHome: an Oracle home's release, edition, nodes and tools,
 * read from the stand-in home (its standin_home.properties: version, edition, rac). */
package oracle.sysman.assistants.util;

import java.io.File;

import oracle.assistants.common.lib.crs.CRSInfo;

import standin.StandInEnv;

/**
 * An Oracle home.
 */
public class OracleHome
{
  private final String oracleHome;

  /** @param oracleHome the Oracle home path */
  public OracleHome(String oracleHome)
  {
    this.oracleHome = oracleHome;
  }

  /** @return the Oracle home path */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @return the release of the home's software (e.g. 12.2.0.1.0), or null when the path is no Oracle home */
  public String getVersion()
  {
    return StandInEnv.homeVersion(oracleHome);
  }

  /** @return true when the home is Enterprise Edition software (home property edition EE, the default) */
  public boolean hasEELicense()
  {
    String edition = StandInEnv.homeProperty(oracleHome, "edition");
    return edition == null || edition.trim().equalsIgnoreCase("EE");
  }

  /** @return true when the RAC option is linked into the home (home property rac=true) */
  public boolean isRACEnabled()
  {
    return Boolean.parseBoolean(StandInEnv.homeProperty(oracleHome, "rac"));
  }

  /** @return the cluster nodes the home is installed on, or null for a home that is not a cluster home */
  public String[] getNodeNames()
  {
    if (!isRACEnabled() || !CRSInfo.getInstance().isCRSConfigured())
    {
      return null;
    }
    return CRSInfo.getInstance().getNodeNames();
  }

  /** @return the command that tells the size of a raw device file (the home's dbfsize tool) */
  public String getRawUtlCmd()
  {
    return oracleHome + File.separator + "bin" + File.separator + (OsUtilsBase.isWindows() ? "dbfsize.exe" : "dbfsize");
  }

  @Override
  public String toString()
  {
    return oracleHome;
  }
}
