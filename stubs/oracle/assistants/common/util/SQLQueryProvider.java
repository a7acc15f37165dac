/* Stand-in for Oracle's assistant library class SQLQueryProvider: chooses the form of a query that suits the
 * release of the database it is sent to (subclasses map base queries to release-specific ones). */
package oracle.assistants.common.util;

import oracle.assistants.common.lib.db.DBInfo;
import oracle.sysman.assistants.util.InstallUtils;

/**
 * Release-aware provider of SQL queries.
 */
public class SQLQueryProvider
{
  private final String oracleHome;
  private final DBInfo dbInfo;

  /**
   * @param oracleHome the Oracle home of the database
   * @param dbInfo the database the queries are for
   */
  public SQLQueryProvider(String oracleHome, DBInfo dbInfo)
  {
    this.oracleHome = oracleHome;
    this.dbInfo = dbInfo;
  }

  /**
   * The query to send for a base query; the base class sends it as it is.
   *
   * @param baseQuery the query
   * @return the query for this database's release
   */
  public String getQuery(String baseQuery)
  {
    return baseQuery;
  }

  /** @return the release of the database (else of its home) */
  public String getDatabaseVersion()
  {
    String v = dbInfo != null ? dbInfo.getVersion() : null;
    return v != null ? v : new oracle.sysman.assistants.util.OracleHome(oracleHome).getVersion();
  }

  /** @return true when the database is older than 12c (no containers, no con_id columns) */
  public boolean getIsPre12Database()
  {
    String v = getDatabaseVersion();
    return v != null && InstallUtils.compareVersion(v, "12.1") < 0;
  }
}
