/* Stand-in for Oracle's assistant library class WalletUtil: where a database's Oracle wallet lives. */
package oracle.assistants.common.util;

import java.io.File;

import oracle.assistants.common.base.exception.AssistantException;

/**
 * Oracle wallet helpers.
 */
public final class WalletUtil
{
  private WalletUtil()
  {
  }

  /**
   * The wallet directory of a database: &lt;Oracle base&gt;/admin/&lt;db name&gt;/wallet.
   *
   * @param oracleBase the Oracle base
   * @param dbName the database (unique) name
   * @return the wallet directory
   * @throws AssistantException when the Oracle base or the name is missing
   */
  public static String getWalletDirectory(String oracleBase, String dbName) throws AssistantException
  {
    if (oracleBase == null || oracleBase.isEmpty() || dbName == null || dbName.isEmpty())
    {
      throw new AssistantException("Wallet location unknown: Oracle base " + oracleBase + ", database " + dbName);
    }
    return oracleBase + File.separator + "admin" + File.separator + dbName + File.separator + "wallet";
  }
}
