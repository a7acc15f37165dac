/* Stand-in for Oracle's assistants common bean DBOptionSettings: a database option (such as Database Vault)
   and whether it is configured. */
package oracle.assistants.common.bean;

/**
 * Settings of a database option.
 */
public class DBOptionSettings
{
  private boolean optionConfigured;

  /** Creates settings of an option that is not configured. */
  public DBOptionSettings()
  {
  }

  /** @return whether the option is configured in the database */
  public boolean isOptionConfigured()
  {
    return optionConfigured;
  }

  /** @param optionConfigured whether the option is configured in the database */
  public void setOptionConfigured(boolean optionConfigured)
  {
    this.optionConfigured = optionConfigured;
  }
}
