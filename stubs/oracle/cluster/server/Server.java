/* Stand-in for Oracle's clusterware class Server: a cluster node as a server of server pools. */
package oracle.cluster.server;

/**
 * A clusterware server (node).
 */
public class Server
{
  private final String name;

  /** @param name the node */
  public Server(String name)
  {
    this.name = name;
  }

  /** @return the node */
  public String getName()
  {
    return name;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
