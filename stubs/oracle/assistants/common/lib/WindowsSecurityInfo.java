/* Stand-in for Oracle's assistant library class WindowsSecurityInfo: the Windows security facts of Oracle homes
 * (the Oracle home user a home's services run as, its kind, its password in the wallet). Off Windows there is
 * no Oracle home user: every home runs as the built-in account, no service password is needed, and a
 * credentials check fails, as the real library reports on other platforms. */
package oracle.assistants.common.lib;

import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.cluster.winsecurity.Credentials;

/**
 * Windows security facts of Oracle homes.
 */
public final class WindowsSecurityInfo
{
  private static final Logger logger = Logger.getLogger(WindowsSecurityInfo.class.getName());

  private static final WindowsSecurityInfo INSTANCE = new WindowsSecurityInfo();

  private WindowsSecurityInfo()
  {
  }

  /** @return the single instance */
  public static WindowsSecurityInfo getInstance()
  {
    return INSTANCE;
  }

  /**
   * The credentials of the Oracle home user of a home.
   *
   * @param oracleHome the Oracle home
   * @return the credentials, or null when the home runs as a built-in account
   * @throws AssistantException when the home's registration cannot be read
   */
  public Credentials getWindowsCredentials(String oracleHome) throws AssistantException
  {
    checkHome(oracleHome);
    return null;
  }

  /**
   * The credentials of the Oracle home user of the home at a path.
   *
   * @param oracleHome the Oracle home path
   * @return the credentials, or null when the home runs as a built-in account
   * @throws AssistantException when the home's registration cannot be read
   */
  public Credentials getWindowsCredentialsForHomePath(String oracleHome) throws AssistantException
  {
    return getWindowsCredentials(oracleHome);
  }

  /**
   * @param oracleHome the Oracle home
   * @return true when the home's services run as the LocalSystem built-in account
   * @throws AssistantException when the home's registration cannot be read
   */
  public boolean isOracleHomeUserLocalSystemUser(String oracleHome) throws AssistantException
  {
    return getWindowsCredentials(oracleHome) == null;
  }

  /**
   * @param oracleHome the Oracle home
   * @return true when the Oracle home user is a Windows virtual account
   * @throws AssistantException when the home's registration cannot be read
   */
  public boolean isOracleHomeUserVirtualAccount(String oracleHome) throws AssistantException
  {
    checkHome(oracleHome);
    return false;
  }

  /**
   * @param oracleHome the Oracle home
   * @return true when the Oracle home user is a domain user
   * @throws AssistantException when the home's registration cannot be read
   */
  public boolean isOracleHomeUserDomainUser(String oracleHome) throws AssistantException
  {
    Credentials c = getWindowsCredentials(oracleHome);
    return c != null && c.getUsername() != null && c.getUsername().contains("\\");
  }

  /**
   * @param oracleHome the Oracle home
   * @return true when creating services for the home needs the Oracle home user's password
   * @throws AssistantException when the home's registration cannot be read
   */
  public boolean isServiceUserPasswordRequired(String oracleHome) throws AssistantException
  {
    return getWindowsCredentials(oracleHome) != null && !isOracleHomeUserVirtualAccount(oracleHome);
  }

  /**
   * Checks the Oracle home user's password.
   *
   * @param oracleHome the Oracle home
   * @param password the password
   * @return true when the password is the user's
   * @throws AssistantException when the check cannot be made
   */
  public boolean checkServiceUserCredentials(String oracleHome, String password) throws AssistantException
  {
    if (!PlatformInfo.getInstance().isWindows())
    {
      logger.info("No Windows service user exists on " + PlatformInfo.getInstance().getCurrentPlatform());
      return false;
    }
    return getWindowsCredentials(oracleHome) == null;
  }

  private static void checkHome(String oracleHome) throws AssistantException
  {
    if (oracleHome == null || oracleHome.isEmpty())
    {
      throw new AssistantException("No Oracle home given");
    }
  }
}
