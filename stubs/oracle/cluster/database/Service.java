/* Stand-in for Oracle's clusterware class Service: a database service resource. */
package oracle.cluster.database;

/**
 * A database service; {@link #toString()} is its name.
 */
public class Service
{
  private final String name;
  private final String pdb;

  /**
   * @param name the service
   * @param pdb the PDB it belongs to, or null
   */
  public Service(String name, String pdb)
  {
    this.name = name;
    this.pdb = pdb;
  }

  /** @return the PDB, or null */
  public String getPDB()
  {
    return pdb;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
