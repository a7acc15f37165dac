/* Stand-in for Oracle's assistant library class ClusterDBInfo: a database that clusterware manages with one or
 * more instances (RAC, RAC One Node). Here the clusterware's records are the stand-in environment's registry
 * (standin_env.properties; keys in stubs/sample/README.md, section LIB). */
package oracle.assistants.common.lib.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.lib.crs.CRSInfo;

import standin.StandInEnv;

/**
 * A cluster database. Registry keys: db.&lt;DBNAME&gt;.type (RAC|RACONENODE), db.&lt;DBNAME&gt;.instances
 * (list of INSTANCE@NODE), db.&lt;DBNAME&gt;.management (ADMIN|POLICY), instance.&lt;INSTANCE&gt;.running (true|false).
 */
public class ClusterDBInfo extends DBInfo
{
  private final String dbName;

  /**
   * Creates the information of a cluster database.
   *
   * @param oracleHome the database's Oracle home
   * @param dbName the database name as clusterware knows it (also the name of its stand-in state)
   * @param userName the SYSDBA user
   * @param password its password
   */
  protected ClusterDBInfo(String oracleHome, String dbName, String userName, String password)
  {
    super(oracleHome, dbName, userName, password);
    this.dbName = dbName;
  }

  /** @return the SID of the local instance, or the database name when none runs locally */
  @Override
  public String getSID()
  {
    for (String[] in : instances())
    {
      if (in[1].equalsIgnoreCase(CRSInfo.getInstance().getLocalNode()))
      {
        return in[0];
      }
    }
    return dbName;
  }

  @Override
  public boolean isRACDB()
  {
    return true;
  }

  /** @return true when the database is administrator managed (not policy managed) */
  public boolean isAdminManaged()
  {
    return !"POLICY".equalsIgnoreCase(registry().getProperty("db." + dbName + ".management", "ADMIN"));
  }

  /** @return the instance names of the database */
  public List<String> getInstanceNames()
  {
    List<String> names = new ArrayList<String>();
    for (String[] in : instances())
    {
      names.add(in[0]);
    }
    return names;
  }

  /**
   * The nodes the database has instances on.
   *
   * @return the node names
   * @throws AssistantException when clusterware does not know the database
   */
  public String[] getNodeNames() throws AssistantException
  {
    List<String[]> all = instances();
    if (all.isEmpty())
    {
      throw new AssistantException("PRCD-1120 : The resource for database " + dbName + " could not be found.");
    }
    List<String> nodes = new ArrayList<String>();
    for (String[] in : all)
    {
      if (!nodes.contains(in[1]))
      {
        nodes.add(in[1]);
      }
    }
    return nodes.toArray(new String[0]);
  }

  /**
   * The instance of this database on the local node.
   *
   * @return the instance name
   * @throws AssistantException when no instance runs on the local node
   */
  public String getLocalInstance() throws AssistantException
  {
    String[] local = getInstancesOnNode(CRSInfo.getInstance().getLocalNode());
    if (local.length == 0)
    {
      throw new AssistantException("PRCD-1027 : Failed to retrieve database " + dbName + ": no instance on the local node");
    }
    return local[0];
  }

  /**
   * The instances of this database on a node.
   *
   * @param node the node name
   * @return the instance names (may be empty)
   * @throws AssistantException when clusterware cannot be asked
   */
  public String[] getInstancesOnNode(String node) throws AssistantException
  {
    if (!CRSInfo.getInstance().isCRSRunning())
    {
      throw new AssistantException("CRS-4535: Cannot communicate with Cluster Ready Services");
    }
    List<String> result = new ArrayList<String>();
    for (String[] in : instances())
    {
      if (in[1].equalsIgnoreCase(node))
      {
        result.add(in[0]);
      }
    }
    return result.toArray(new String[0]);
  }

  /**
   * @param instanceName an instance of the database
   * @return the node of the instance, or null
   */
  public String getNodeNameFromInstanceName(String instanceName)
  {
    for (String[] in : instances())
    {
      if (in[0].equalsIgnoreCase(instanceName))
      {
        return in[1];
      }
    }
    return null;
  }

  /**
   * @param instanceName an instance of the database
   * @return true when the instance runs
   */
  public boolean isInstanceRunning(String instanceName)
  {
    return Boolean.parseBoolean(registry().getProperty("instance." + instanceName + ".running", "true"));
  }

  /** @return {instance, node} pairs of the registry entry db.NAME.instances */
  private List<String[]> instances()
  {
    List<String[]> result = new ArrayList<String[]>();
    String v = registry().getProperty("db." + dbName + ".instances", "");
    for (String item : v.split(","))
    {
      String t = item.trim();
      if (t.isEmpty())
      {
        continue;
      }
      int at = t.indexOf('@');
      result.add(at < 0 ? new String[] {t, CRSInfo.getInstance().getLocalNode()}
                        : new String[] {t.substring(0, at).trim(), t.substring(at + 1).trim()});
    }
    return result;
  }

  private static Properties registry()
  {
    return StandInEnv.envProperties();
  }
}
