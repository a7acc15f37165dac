/* Stand-in for Oracle's assistant library class HAManagedSIDBInfo: a single-instance database registered with
 * Oracle Restart (or clusterware as a single instance). The registration is the stand-in registry's
 * db.<DBNAME>.type=SI entry (standin_env.properties, see stubs/sample/README.md, section LIB). */
package oracle.assistants.common.lib.db;

/**
 * A single-instance database managed by Oracle Restart / clusterware.
 */
public class HAManagedSIDBInfo extends DBInfo
{
  /**
   * Creates the information of an HA-managed single instance database.
   *
   * @param oracleHome the database's Oracle home
   * @param sid the SID
   * @param userName the SYSDBA user
   * @param password its password
   */
  protected HAManagedSIDBInfo(String oracleHome, String sid, String userName, String password)
  {
    super(oracleHome, sid, userName, password);
  }
}
