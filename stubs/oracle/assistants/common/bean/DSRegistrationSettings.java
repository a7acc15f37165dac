/* Stand-in for Oracle's assistants common bean DSRegistrationSettings: the registration of a database with a
   directory service (LDAP). */
package oracle.assistants.common.bean;

/**
 * Directory service registration settings: register or unregister, the directory type, the user DN and the
 * database common name (connect identifier).
 */
public class DSRegistrationSettings
{
  private boolean registerWithDS;
  private boolean unregisterWithDS;
  private String directoryServiceType;
  private String userDN;
  private String dbConnectionString;

  /** Creates settings with no registration. */
  public DSRegistrationSettings()
  {
  }

  /** @return whether the database is to be registered with the directory service */
  public boolean isRegisterWithDS()
  {
    return registerWithDS;
  }

  /** @param registerWithDS whether the database is to be registered with the directory service */
  public void setRegisterWithDS(boolean registerWithDS)
  {
    this.registerWithDS = registerWithDS;
  }

  /** @return whether the database is to be unregistered from the directory service */
  public boolean isUnregisterWithDS()
  {
    return unregisterWithDS;
  }

  /** @param unregisterWithDS whether the database is to be unregistered from the directory service */
  public void setUnregisterWithDS(boolean unregisterWithDS)
  {
    this.unregisterWithDS = unregisterWithDS;
  }

  /** @return the kind of directory service, e.g. OID or AD */
  public String getDirectoryServiceType()
  {
    return directoryServiceType;
  }

  /** @param directoryServiceType the kind of directory service */
  public void setDirectoryServiceType(String directoryServiceType)
  {
    this.directoryServiceType = directoryServiceType;
  }

  /** @return the distinguished name of the directory user */
  public String getUserDN()
  {
    return userDN;
  }

  /** @param userDN the distinguished name of the directory user */
  public void setUserDN(String userDN)
  {
    this.userDN = userDN;
  }

  /** @return the database common name in the directory, null to use the DB unique name */
  public String getDBConnectionString()
  {
    return dbConnectionString;
  }

  /** @param dbConnectionString the database common name in the directory */
  public void setDBConnectionString(String dbConnectionString)
  {
    this.dbConnectionString = dbConnectionString;
  }
}
