/* Stand-in for Oracle's assistant class HAUtils: questions to Oracle Clusterware / Oracle Restart. The stand-in
 * clusterware is the environment registry standin_env.properties (keys documented in stubs/sample/README.md,
 * sections LIB and BE): crs.configured, crs.running (default true), has.configured, has.running (default true),
 * crs.localNode (default: short host name), crs.nodes, crs.scanName, crs.scanPort, crs.serverGroups,
 * acfs.mountPoints, db.<UNIQUE>.*. Without those keys nothing is configured, as on a host without clusterware. */
package oracle.sysman.assistants.util.hasi;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.install.InstallException;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.ClusterUtilException;
import standin.StandInEnv;

/**
 * Clusterware utilities.
 */
public class HAUtils
{
  private static final HAUtils INSTANCE = new HAUtils();

  /** @return the utilities */
  public static HAUtils getInstance()
  {
    return INSTANCE;
  }

  static boolean flag(String key)
  {
    return Boolean.parseBoolean(StandInEnv.envProperties().getProperty(key, "false").trim());
  }

  static List<String> list(Properties p, String key)
  {
    List<String> l = new ArrayList<String>();
    for (String s : p.getProperty(key, "").split(","))
    {
      if (!s.trim().isEmpty())
      {
        l.add(s.trim());
      }
    }
    return l;
  }

  static void setList(Properties p, String key, List<String> values)
  {
    if (values.isEmpty())
    {
      p.remove(key);
    }
    else
    {
      p.setProperty(key, String.join(",", values));
    }
  }

  /** @return whether a cluster (Grid Infrastructure for a cluster) is configured */
  public boolean isCRSConfigured()
  {
    return flag("crs.configured");
  }

  /** @return whether the cluster stack runs (key crs.running, default true) */
  public boolean isCRSRunning()
  {
    return isCRSConfigured() && !"false".equalsIgnoreCase(StandInEnv.envProperties().getProperty("crs.running", "true").trim());
  }

  /** @return whether Oracle Restart is configured */
  public boolean isHASConfigured()
  {
    return flag("has.configured");
  }

  /** @return whether Oracle Restart runs (key has.running, default true) */
  public boolean isHASRunning()
  {
    return isHASConfigured() && !"false".equalsIgnoreCase(StandInEnv.envProperties().getProperty("has.running", "true").trim());
  }

  /**
   * @return the local node (key crs.localNode, else the host name)
   * @throws ClusterUtilException when no clusterware is configured
   */
  public String getLocalNode() throws ClusterUtilException
  {
    if (!isCRSConfigured() && !isHASConfigured())
    {
      throw new ClusterUtilException("PRCT-1011: Oracle Clusterware is not configured on this host");
    }
    String n = StandInEnv.envProperties().getProperty("crs.localNode");
    if (n != null)
    {
      return n;
    }
    try
    {
      String host = InetAddress.getLocalHost().getHostName();
      return host.indexOf('.') > 0 ? host.substring(0, host.indexOf('.')) : host;
    }
    catch (IOException e)
    {
      throw new ClusterUtilException(e.getMessage());
    }
  }

  /**
   * The version the clusterware has registered for a database.
   * @param dbUniqueName the unique name
   * @return the version
   * @throws SoftwareModuleException when the clusterware does not run
   * @throws InstallException when the home of the database cannot be read
   * @throws NotExistsException when the database is not registered
   */
  public Version getDatabaseVersion(String dbUniqueName)
    throws SoftwareModuleException, InstallException, NotExistsException
  {
    if (!isCRSRunning() && !isHASRunning())
    {
      throw new SoftwareModuleException("PRCR-1070: The clusterware stack is not running");
    }
    Properties p = StandInEnv.envProperties();
    String home = p.getProperty("db." + dbUniqueName + ".home");
    if (home == null)
    {
      throw new NotExistsException("PRCD-1120: The resource for database " + dbUniqueName + " could not be found.");
    }
    String v = p.getProperty("db." + dbUniqueName + ".version", StandInEnv.homeVersion(home));
    if (v == null)
    {
      throw new InstallException("Cannot read the release of the Oracle home " + home);
    }
    return new Version(v);
  }

  /**
   * Deletes a server group (legacy server pool).
   * @param name the group
   */
  public void deleteServerGroup(String name)
  {
    Properties p = StandInEnv.envProperties();
    List<String> groups = list(p, "crs.serverGroups");
    if (groups.remove(name))
    {
      setList(p, "crs.serverGroups", groups);
      StandInEnv.saveEnvProperties(p);
    }
  }

  /**
   * Creates a legacy server group holding servers.
   * @param name the group
   * @param min minimum size
   * @param max maximum size
   * @param importance importance
   * @param parent the parent group, or null
   * @param servers the servers
   * @throws SoftwareModuleException when the clusterware does not run
   */
  public void createLegacyTypeServerGroup(String name, int min, int max, int importance, Object parent,
                                          Server[] servers) throws SoftwareModuleException
  {
    if (!isCRSRunning())
    {
      throw new SoftwareModuleException("PRCR-1070: The clusterware stack is not running");
    }
    Properties p = StandInEnv.envProperties();
    List<String> groups = list(p, "crs.serverGroups");
    if (!groups.contains(name))
    {
      groups.add(name);
    }
    setList(p, "crs.serverGroups", groups);
    List<String> names = new ArrayList<String>();
    if (servers != null)
    {
      for (Server s : servers)
      {
        names.add(s.getName());
      }
    }
    setList(p, "crs.serverGroup." + name + ".servers", names);
    StandInEnv.saveEnvProperties(p);
  }

  /**
   * @param hostNames the nodes
   * @return the servers of the nodes
   * @throws ServerException when a host is not a node of the cluster
   */
  public Server[] getServerArray(String[] hostNames) throws ServerException
  {
    List<Server> l = new ArrayList<Server>();
    List<String> nodes = getNodes();
    if (hostNames != null)
    {
      for (String h : hostNames)
      {
        if (!nodes.isEmpty() && !nodes.contains(h))
        {
          throw new ServerException("PRCR-1001: Server " + h + " does not exist");
        }
        l.add(new Server(h));
      }
    }
    return l.toArray(new Server[0]);
  }

  /**
   * @return the SCAN name of the cluster's network
   * @throws SoftwareModuleException when the clusterware does not run
   * @throws NotExistsException when no SCAN is configured
   */
  public String getScanNameOnConfiguredNetwork() throws SoftwareModuleException, NotExistsException
  {
    if (!isCRSRunning())
    {
      throw new SoftwareModuleException("PRCR-1070: The clusterware stack is not running");
    }
    String scan = StandInEnv.envProperties().getProperty("crs.scanName");
    if (scan == null)
    {
      throw new NotExistsException("PRCS-1005: SCAN VIP does not exist");
    }
    return scan;
  }

  /**
   * @return the EZConnect string of the SCAN listener, {@code <scan>:<port>}
   * @throws SoftwareModuleException when the clusterware does not run
   * @throws NotExistsException when no SCAN is configured
   */
  public String getScanEZConnectString() throws SoftwareModuleException, NotExistsException
  {
    return getScanNameOnConfiguredNetwork() + ":" + StandInEnv.envProperties().getProperty("crs.scanPort", "1521");
  }

  /**
   * Sets a longer start timeout for a large database's resource.
   * @param dbUniqueName the unique name
   */
  public void setStartTimeoutDatabaseAttribute(String dbUniqueName)
  {
    Properties p = StandInEnv.envProperties();
    if (p.getProperty("db." + dbUniqueName + ".home") != null)
    {
      p.setProperty("db." + dbUniqueName + ".startTimeout", "1800");
      StandInEnv.saveEnvProperties(p);
    }
  }

  /**
   * @param path a path
   * @return whether it lies on an ACFS file system (key acfs.mountPoints)
   */
  public boolean isPathOnACFS(String path)
  {
    if (path == null)
    {
      return false;
    }
    String abs = new File(path).getAbsolutePath();
    for (String mp : list(StandInEnv.envProperties(), "acfs.mountPoints"))
    {
      if (abs.equals(mp) || abs.startsWith(mp.endsWith(File.separator) ? mp : mp + File.separator))
      {
        return true;
      }
    }
    return false;
  }

  /** @return the cluster nodes (key crs.nodes, else the local node) */
  public List<String> getNodes()
  {
    List<String> nodes = list(StandInEnv.envProperties(), "crs.nodes");
    if (nodes.isEmpty())
    {
      try
      {
        nodes = new ArrayList<String>(Arrays.asList(getLocalNode()));
      }
      catch (ClusterUtilException e)
      {
        nodes = new ArrayList<String>();
      }
    }
    return nodes;
  }
}
