/* Stand-in for Oracle's assistant class CommonOPSAttributes: the cluster (RAC) attributes of the database:
 * nodes, instances, local node and instance, shared home, clusterware helpers. */
package oracle.sysman.assistants.util.attributes;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.assistants.util.ClusterDatabaseUtils;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;

/**
 * Cluster attributes.
 */
public class CommonOPSAttributes
{
  private ClusterDatabaseUtils clustdbUtils;
  private HADatabaseUtils haDBUtils;
  private String[] nodeNames = new String[0];
  private String[] instanceNames = new String[0];
  private String[] remoteInstanceNames = new String[0];
  private String localNodeName;
  private String localInstanceName;
  private String oracleHome;
  private boolean opsDatabase;
  private boolean sharedOracleHome;

  /** @param utils the cluster database helper */
  public void setClustdbUtils(ClusterDatabaseUtils utils)
  {
    this.clustdbUtils = utils;
  }

  /** @return the cluster database helper */
  public ClusterDatabaseUtils getClustdbUtils()
  {
    return clustdbUtils;
  }

  /** @param utils the clusterware resource helper of the database */
  public void setHAdbUtils(HADatabaseUtils utils)
  {
    this.haDBUtils = utils;
  }

  /** @return the clusterware resource helper of the database */
  public HADatabaseUtils getHAdbUtils()
  {
    return haDBUtils;
  }

  /** @param nodes the nodes */
  public void setNodeNames(String[] nodes)
  {
    this.nodeNames = nodes == null ? new String[0] : nodes.clone();
  }

  /** @return the nodes */
  public String[] getNodeNames()
  {
    return nodeNames.clone();
  }

  /** @param instances the instances */
  public void setInstanceNames(String[] instances)
  {
    this.instanceNames = instances == null ? new String[0] : instances.clone();
  }

  /** @return the instances */
  public String[] getInstanceNames()
  {
    return instanceNames.clone();
  }

  /** Computes the remote instances: every instance except the local one. */
  public void setRemoteInstanceNames()
  {
    List<String> remote = new ArrayList<String>();
    for (String i : instanceNames)
    {
      if (!i.equals(localInstanceName))
      {
        remote.add(i);
      }
    }
    remoteInstanceNames = remote.toArray(new String[0]);
  }

  /** @return the instances on other nodes */
  public String[] getRemoteInstanceNames()
  {
    return remoteInstanceNames.clone();
  }

  /** @param node the local node */
  public void setLocalNodeName(String node)
  {
    this.localNodeName = node;
  }

  /** @return the local node */
  public String getLocalNodeName()
  {
    return localNodeName;
  }

  /** @param instance the local instance */
  public void setLocalInstanceName(String instance)
  {
    this.localInstanceName = instance;
  }

  /** @return the local instance */
  public String getLocalInstanceName()
  {
    return localInstanceName;
  }

  /** @param home the home of the cluster database */
  public void setOracleHome(String home)
  {
    this.oracleHome = home;
  }

  /** @return the home of the cluster database */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @param ops whether the database is a cluster database */
  public void setOPSDatabase(boolean ops)
  {
    this.opsDatabase = ops;
  }

  /** @return whether the database is a cluster database */
  public boolean isOPSDatabase()
  {
    return opsDatabase;
  }

  /** @param shared whether the home is shared by the nodes */
  public void setSharedOracleHome(boolean shared)
  {
    this.sharedOracleHome = shared;
  }

  /** @return whether the home is shared by the nodes */
  public boolean isSharedOracleHome()
  {
    return sharedOracleHome;
  }
}
