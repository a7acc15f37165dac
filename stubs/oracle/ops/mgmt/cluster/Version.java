/* Stand-in for Oracle's clusterware class Version: a release number such as 12.2.0.1.0. The no-argument
 * constructor gives the release of the clusterware stand-in (env registry key crs.version, else the release of
 * the home named by the system property ORACLE_HOME). */
package oracle.ops.mgmt.cluster;

import standin.StandInEnv;

/**
 * A release number.
 */
public class Version
{
  private final String version;

  /** The release of the running clusterware (or of the current home). */
  public Version()
  {
    String v = StandInEnv.envProperties().getProperty("crs.version");
    if (v == null)
    {
      v = StandInEnv.homeVersion(System.getProperty("ORACLE_HOME"));
    }
    this.version = v == null ? "" : v;
  }

  /**
   * @param version the release, e.g. 12.1.0.2.0
   */
  public Version(String version)
  {
    this.version = version == null ? "" : version;
  }

  /** @return the release text */
  @Override
  public String toString()
  {
    return version;
  }
}
