/* Stand-in for Oracle's clusterware enum DatabaseType. */
package oracle.cluster.database;

/**
 * Type of a cluster managed database.
 */
public enum DatabaseType
{
  /** Single instance (Oracle Restart or cluster managed). */
  SINGLE,
  /** Real Application Clusters. */
  RAC,
  /** RAC One Node. */
  RACOneNode
}
