/* Stand-in for Oracle's assistant library class PDBInfo: what an assistant knows about one pluggable database
 * of a CDB, read from the CDB's stand-in state (keys pdb.<NAME>.*) and through sessions switched to the PDB. */
package oracle.assistants.common.lib.db;

import oracle.assistants.common.base.exception.AssistantException;

import standin.SqlSession;
import standin.StandInDatabase;

/**
 * A pluggable database of a container database. Made by {@link PDBInfoFactory}.
 */
public class PDBInfo
{
  private final String pdbName;
  private final DBInfo cdbInfo;

  /**
   * @param pdbName the PDB name
   * @param cdbInfo the information object of its CDB
   */
  PDBInfo(String pdbName, DBInfo cdbInfo)
  {
    this.pdbName = pdbName;
    this.cdbInfo = cdbInfo;
  }

  /** @return the PDB name */
  public String getName()
  {
    return pdbName;
  }

  /** @return the release of the PDB's dictionary (its own, else the CDB's) */
  public String getVersion()
  {
    StandInDatabase db = cdbInfo.getDatabase();
    return db == null ? null : db.getFor(pdbName, "version", null);
  }

  /** @return the PDB status (NORMAL, NEW, UNUSABLE ...) */
  public String getStatus()
  {
    StandInDatabase db = cdbInfo.getDatabase();
    return db == null ? null : db.get("pdb." + pdbName.toUpperCase() + ".status", "NORMAL");
  }

  /** @return the open mode (MOUNTED, READ WRITE, READ ONLY, MIGRATE) */
  public String getOpenMode()
  {
    StandInDatabase db = cdbInfo.getDatabase();
    return db == null ? null : db.get("pdb." + pdbName.toUpperCase() + ".openMode", "MOUNTED");
  }

  /**
   * Runs SQL in the PDB (a session of the CDB's credentials switched to the PDB).
   *
   * @param sql one or more statements
   * @return the output lines
   * @throws AssistantException when the connection fails or the statement reports an Oracle error
   */
  public String[] executeQuery(String sql) throws AssistantException
  {
    SqlSession s = cdbInfo.openSession();
    String[] switched = s.execute("alter session set container=" + pdbName + ";");
    DBInfo.checkErrors("alter session set container=" + pdbName, switched);
    String[] out = s.execute(sql);
    DBInfo.checkErrors(sql, out);
    return out;
  }

  /**
   * Runs a SQL*Plus command in the PDB; "startup [options]" opens the PDB (e.g. "startup upgrade").
   *
   * @param sql the command
   * @return the output lines
   * @throws AssistantException when the command fails
   */
  public String[] executeSql(String sql) throws AssistantException
  {
    String t = sql.trim();
    if (t.toLowerCase().startsWith("startup"))
    {
      String opts = t.substring("startup".length()).trim();
      return executeQuery("alter pluggable database " + pdbName + " open" + (opts.isEmpty() ? "" : " " + opts) + ";");
    }
    return executeQuery(sql);
  }
}
