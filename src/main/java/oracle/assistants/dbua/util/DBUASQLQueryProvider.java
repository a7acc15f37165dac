package oracle.assistants.dbua.util;

import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.util.SQLQueryProvider;

public class DBUASQLQueryProvider extends SQLQueryProvider {
  public DBUASQLQueryProvider(String oracleHome, DBInfo dbInfoInstance) {
    super(oracleHome, dbInfoInstance);
  }

  /**
   * The match is by string equality against the constant. Any other query, including an already
   * formatted one, is returned unchanged.
   */
  public String getQuery(String baseQuery) {
    String resultQuery = baseQuery;
    
    if (DBUASQLCommandConstants.CHECK_SYSDBA_PRIVILEGIES_SQL.equals(baseQuery)) {
      boolean isPre12 = getIsPre12Database();
      if (isPre12) {
        // The SQL filters on con_id, which pre-12c databases do not have;
        // fall back to a plain V$PWFILE_USERS check
        resultQuery = DBUASQLCommandConstants.CHECK_SYSDBA_PRIVILEGIES_LEGACY_SQL;
      }
    }
    
    return resultQuery;
  }
}
