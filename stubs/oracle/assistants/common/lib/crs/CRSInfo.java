/* Stand-in for Oracle's assistant library class CRSInfo: what Oracle Clusterware / Oracle Restart tell about
 * this machine. The stand-in clusterware is the environment's registry standin_env.properties (keys crs.* and
 * has.*, see stubs/sample/README.md, section LIB); without entries clusterware is "not configured", as real
 * Oracle says on a machine without Grid Infrastructure. */
package oracle.assistants.common.lib.crs;

import java.util.Properties;

import oracle.assistants.common.lib.MachineInfo;
import oracle.sysman.assistants.util.InstallUtils;

import standin.StandInEnv;

/**
 * Clusterware facts.
 */
public final class CRSInfo
{
  private static final CRSInfo INSTANCE = new CRSInfo();

  private CRSInfo()
  {
  }

  /** @return the single instance */
  public static CRSInfo getInstance()
  {
    return INSTANCE;
  }

  private static Properties registry()
  {
    return StandInEnv.envProperties();
  }

  /** @return true when Oracle Clusterware (a cluster) is configured (registry crs.configured=true) */
  public boolean isCRSConfigured()
  {
    return Boolean.parseBoolean(registry().getProperty("crs.configured", "false"));
  }

  /** @return true when clusterware is configured and its stack runs (registry crs.running, default true) */
  public boolean isCRSRunning()
  {
    return isCRSConfigured() && Boolean.parseBoolean(registry().getProperty("crs.running", "true"));
  }

  /** @return true when Oracle Restart (single-node high availability) is configured (registry has.configured) */
  public boolean isHAConfigured()
  {
    return Boolean.parseBoolean(registry().getProperty("has.configured", "false"));
  }

  /** @return true when the high availability services run (Oracle Restart's, or the cluster's) */
  public boolean isHARunning()
  {
    return (isHAConfigured() && Boolean.parseBoolean(registry().getProperty("has.running", "true"))) || isCRSRunning();
  }

  /** @return the Grid Infrastructure home (registry crs.home), or null when none is configured */
  public String getCRSHome()
  {
    return (isCRSConfigured() || isHAConfigured()) ? registry().getProperty("crs.home") : null;
  }

  /** @return the Grid Infrastructure release (registry crs.version, else the GI home's), or null */
  public String getGridInfrastructureVersion()
  {
    String v = registry().getProperty("crs.version");
    if (v == null && getCRSHome() != null)
    {
      v = StandInEnv.homeVersion(getCRSHome());
    }
    return v;
  }

  /**
   * Whether the Grid Infrastructure release is at least the release of the target Oracle home (the system
   * property ORACLE_HOME), as a database of that release requires.
   *
   * @return true when clusterware is recent enough (or absent)
   */
  public boolean checkCRSVersion()
  {
    String gi = getGridInfrastructureVersion();
    String target = StandInEnv.homeVersion(System.getProperty("ORACLE_HOME"));
    if (gi == null || target == null)
    {
      return gi != null || !(isCRSConfigured() || isHAConfigured());
    }
    return InstallUtils.compareVersion(gi, target, 4) >= 0;
  }

  /** @return the name of this node in the cluster (registry crs.localNode, else the short host name) */
  public String getLocalNode()
  {
    String node = registry().getProperty("crs.localNode");
    if (node == null || node.isEmpty())
    {
      node = MachineInfo.getInstance().getHostName();
      int dot = node.indexOf('.');
      if (dot > 0)
      {
        node = node.substring(0, dot);
      }
    }
    return node;
  }

  /** @return the nodes of the cluster (registry crs.nodes), just the local node without a cluster */
  public String[] getNodeNames()
  {
    String nodes = registry().getProperty("crs.nodes", "");
    if (!isCRSConfigured() || nodes.trim().isEmpty())
    {
      return new String[] {getLocalNode()};
    }
    String[] parts = nodes.split(",");
    for (int i = 0; i < parts.length; i++)
    {
      parts[i] = parts[i].trim();
    }
    return parts;
  }
}
