/* Stand-in for Oracle's assistants common bean RACDBSettings: the nodes and instances of a cluster database. */
package oracle.assistants.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cluster settings of a database: its nodes and its instances.
 */
public class RACDBSettings
{
  private final NodeList racNodesList = new NodeList();
  private String[] instanceNames = new String[0];

  /** Creates empty cluster settings (no nodes, no instances). */
  public RACDBSettings()
  {
  }

  /**
   * @return the cluster nodes holding the database (never null). Its toArray() answers a String[], as the
   *         callers that cast it expect.
   */
  public List<String> getRacNodesList()
  {
    return racNodesList;
  }

  /** @param nodes the cluster nodes holding the database (copied; null clears) */
  public void setRacNodesList(List<String> nodes)
  {
    racNodesList.clear();
    if (nodes != null)
    {
      racNodesList.addAll(nodes);
    }
  }

  /** @return the instance names (never null) */
  public String[] getInstanceNames()
  {
    return instanceNames;
  }

  /** @param instanceNames the instance names (null clears) */
  public void setInstanceNames(String[] instanceNames)
  {
    this.instanceNames = (instanceNames == null) ? new String[0] : instanceNames;
  }

  /** A list of node names whose untyped toArray() is a String[]. */
  private static final class NodeList extends ArrayList<String>
  {
    private static final long serialVersionUID = 1L;

    NodeList()
    {
    }

    /**
     * Plain ArrayList.toArray() returns Object[], which a cast to String[] rejects; this returns
     * String[].
     */
    @Override
    public Object[] toArray()
    {
      return toArray(new String[0]);
    }
  }
}
