/* Stand-in for Oracle's assistant class ClusterDatabaseUtils: the cluster configuration of one database in the
 * clusterware registry (environment keys db.<UNIQUE>.*). */
package oracle.sysman.assistants.util;

import java.util.ArrayList;
import java.util.List;

import standin.StandInEnv;

/**
 * Cluster database configuration.
 */
public class ClusterDatabaseUtils
{
  private final String dbUniqueName;

  /** @param dbUniqueName the unique name */
  public ClusterDatabaseUtils(String dbUniqueName)
  {
    this.dbUniqueName = dbUniqueName;
  }

  /** @return the unique name */
  public String getDBUniqueName()
  {
    return dbUniqueName;
  }

  /** @return the instances (key db.&lt;UNIQUE&gt;.instances, entries inst@node) */
  public String[] getInstances()
  {
    List<String> l = new ArrayList<String>();
    String v = StandInEnv.envProperties().getProperty("db." + dbUniqueName + ".instances", "");
    for (String e : v.split(","))
    {
      if (!e.trim().isEmpty())
      {
        l.add(e.trim().split("@")[0]);
      }
    }
    return l.toArray(new String[0]);
  }
}
