/* Stand-in for Oracle's assistant class NetworkUtilsOPS: the Oracle Net configuration of a cluster database's
 * home on all its nodes (the stand-in keeps one copy of the files per home). */
package oracle.sysman.assistants.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Oracle Net configuration of a cluster home.
 */
public class NetworkUtilsOPS extends NetworkUtils
{
  private final String[] nodes;
  private final boolean shared;
  private ClusterDatabaseUtils clustDbUtils;

  /**
   * @param nodes the nodes
   * @param oracleHome the home
   * @param shared whether the home is shared by the nodes
   * @throws NetAPIException when the home does not exist
   */
  public NetworkUtilsOPS(String[] nodes, String oracleHome, boolean shared) throws NetAPIException
  {
    super(oracleHome);
    this.nodes = nodes == null ? new String[0] : nodes.clone();
    this.shared = shared;
  }

  /** @return the nodes */
  public String[] getNodes()
  {
    return nodes.clone();
  }

  /** @return whether the home is shared */
  public boolean isShared()
  {
    return shared;
  }

  /** @param utils the cluster database helper */
  public void setClustDbUtils(ClusterDatabaseUtils utils)
  {
    this.clustDbUtils = utils;
  }

  /** @return the cluster database helper, or null */
  public ClusterDatabaseUtils getClustDbUtils()
  {
    return clustDbUtils;
  }

  /**
   * Removes the net service names of a cluster database: the global name, the unique name, the instances and
   * the instances' listener aliases.
   * @param gdbName the global name
   * @param gdbUniqueName the global unique name, or null
   * @param instances the instances
   * @param listenerAliases the listener aliases
   * @throws IOException when tnsnames.ora cannot be written
   */
  public void deleteNetServiceEntries(String gdbName, String gdbUniqueName, String[] instances,
                                      String[] listenerAliases) throws IOException
  {
    List<String> names = new ArrayList<String>();
    names.add(gdbName);
    if (gdbName != null && gdbName.indexOf('.') > 0)
    {
      names.add(gdbName.substring(0, gdbName.indexOf('.')));
    }
    names.add(gdbUniqueName);
    if (instances != null)
    {
      for (String i : instances)
      {
        names.add(i);
      }
    }
    if (listenerAliases != null)
    {
      for (String a : listenerAliases)
      {
        names.add(a);
      }
    }
    removeNetServiceEntries(names.toArray(new String[0]));
  }
}
