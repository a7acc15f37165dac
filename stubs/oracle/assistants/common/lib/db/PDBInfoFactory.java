/* Stand-in for Oracle's assistant library class PDBInfoFactory: makes the PDBInfo of a pluggable database of a
 * CDB known through a DBInfo. */
package oracle.assistants.common.lib.db;

import oracle.assistants.common.base.exception.AssistantException;

/**
 * Factory of {@link PDBInfo} objects.
 */
public final class PDBInfoFactory
{
  private PDBInfoFactory()
  {
  }

  /**
   * The information object of a PDB.
   *
   * @param pdbName the PDB name
   * @param cdbInfo the CDB's information object
   * @return the PDB's information object
   * @throws AssistantException when the database is no CDB or has no such PDB
   */
  public static PDBInfo getPDBInfo(String pdbName, DBInfo cdbInfo) throws AssistantException
  {
    if (cdbInfo == null || cdbInfo.getDatabase() == null)
    {
      throw new AssistantException("ORA-01034: ORACLE not available");
    }
    String stored = cdbInfo.getDatabase().findPdb(pdbName);
    if (!cdbInfo.isCDB() || stored == null)
    {
      throw new AssistantException("ORA-65011: Pluggable database " + pdbName + " does not exist.");
    }
    return new PDBInfo(stored, cdbInfo);
  }
}
