/* Stand-in for Oracle's assistants common bean DataVaultSettings: the Database Vault option of a database. */
package oracle.assistants.common.bean;

/**
 * Database Vault option settings.
 */
public class DataVaultSettings extends DBOptionSettings
{
  /** Creates settings of a Database Vault that is not configured. */
  public DataVaultSettings()
  {
  }
}
