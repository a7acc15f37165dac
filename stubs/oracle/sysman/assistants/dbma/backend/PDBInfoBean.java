/* Stand-in for Oracle's assistant class PDBInfoBean: a PDB selected for the upgrade (name, status, version). */
package oracle.sysman.assistants.dbma.backend;

/**
 * A selected PDB.
 */
public class PDBInfoBean
{
  private final String name;
  private final String status;
  private final String version;

  /**
   * @param name the PDB
   * @param status its status
   * @param version its version
   */
  public PDBInfoBean(String name, String status, String version)
  {
    this.name = name;
    this.status = status;
    this.version = version;
  }

  /** @return the PDB */
  public String getName()
  {
    return name;
  }

  /** @return its status */
  public String getStatus()
  {
    return status;
  }

  /** @return its version */
  public String getVersion()
  {
    return version;
  }
}
