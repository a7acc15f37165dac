/* Stand-in for Oracle's assistants common bean PDBSettings: one pluggable database of a container database. */
package oracle.assistants.common.bean;

/**
 * Settings of a pluggable database: its name, status, release, open mode and restricted state.
 */
public class PDBSettings
{
  private String pdbName;
  private String status;
  private String version;
  private String openMode;
  private boolean restricted;

  /** Creates empty PDB settings. */
  public PDBSettings()
  {
  }

  /** @return the PDB name */
  public String getPdbName()
  {
    return pdbName;
  }

  /** @param pdbName the PDB name */
  public void setPdbName(String pdbName)
  {
    this.pdbName = pdbName;
  }

  /** @return the PDB status, e.g. NORMAL */
  public String getStatus()
  {
    return status;
  }

  /** @param status the PDB status */
  public void setStatus(String status)
  {
    this.status = status;
  }

  /** @return the release of the PDB */
  public String getVersion()
  {
    return version;
  }

  /** @param version the release of the PDB */
  public void setVersion(String version)
  {
    this.version = version;
  }

  /** @return the open mode (READ WRITE, READ ONLY, MOUNTED, MIGRATE), or null when not known */
  public String getOpenMode()
  {
    return openMode;
  }

  /** @param openMode the open mode */
  public void setOpenMode(String openMode)
  {
    this.openMode = openMode;
  }

  /** @return whether the PDB is open in restricted mode */
  public boolean isRestricted()
  {
    return restricted;
  }

  /** @param restricted whether the PDB is open in restricted mode */
  public void setRestricted(boolean restricted)
  {
    this.restricted = restricted;
  }
}
