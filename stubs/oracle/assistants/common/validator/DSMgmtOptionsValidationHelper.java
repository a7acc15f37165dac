/* Stand-in for Oracle's assistants common validator DSMgmtOptionsValidationHelper: checks of the directory service
 * registration options against the stand-in environment. The directory service's users and registered databases
 * are records of the stand-in registry (StandInEnv.envProperties(), see stubs/sample/README.md, section VIEW):
 * ds.user.<n>.dn / ds.user.<n>.password and ds.registeredDBs; a wallet is <walletDir>/ewallet.p12 whose password
 * the stand-in keeps in <walletDir>/standin_wallet.properties (key password). Written from the callers in this
 * project (oracle.assistants.dbua.util.helper.DSManagementOptionsValidationHelper). */
package oracle.assistants.common.validator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.lib.NetworkInfo;
import oracle.assistants.common.resource.AssistantErrorCode;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

import standin.StandInEnv;

/**
 * Static validations of the directory service registration.
 */
public final class DSMgmtOptionsValidationHelper
{
  private static final Logger logger = Logger.getLogger(DSMgmtOptionsValidationHelper.class.getName());
  /** File of the stand-in wallet. */
  public static final String WALLET_FILE = "ewallet.p12";
  /** Where the stand-in wallet keeps its password. */
  public static final String WALLET_PASSWORD_FILE = "standin_wallet.properties";

  private DSMgmtOptionsValidationHelper()
  {
  }

  /**
   * A new wallet's password must have at least 8 characters with letters and digits.
   *
   * @param walletPassword the password
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateNewWalletPassword(String walletPassword)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (walletPassword == null || walletPassword.isEmpty())
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.EMPTY_OR_NULL_VALUE_ERR,
                                           ListenerValidationHelper.label("WALLET_PASSWORD")));
    }
    else if (walletPassword.length() < 8 || !walletPassword.matches(".*[0-9].*")
             || !walletPassword.matches(".*[A-Za-z].*"))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.WALLET_PASSWORD_WEAK_ERR));
    }
    return msgs;
  }

  /**
   * The wallet of a registered database must exist and open with the given password.
   *
   * @param walletPassword the password
   * @param walletDir the wallet directory
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateExistingWalletPassword(String walletPassword,
                                                                                      String walletDir)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (walletPassword == null || walletPassword.isEmpty())
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.EMPTY_OR_NULL_VALUE_ERR,
                                           ListenerValidationHelper.label("WALLET_PASSWORD")));
      return msgs;
    }
    if (walletDir == null || !new File(walletDir, WALLET_FILE).isFile())
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.WALLET_NOT_FOUND_ERR, String.valueOf(walletDir)));
      return msgs;
    }
    Properties wallet = new Properties();
    File passwordFile = new File(walletDir, WALLET_PASSWORD_FILE);
    if (passwordFile.isFile())
    {
      try (InputStream in = new FileInputStream(passwordFile))
      {
        wallet.load(in);
      }
      catch (IOException e)
      {
        logger.log(Level.WARNING, "Cannot read " + passwordFile, e);
      }
    }
    if (!walletPassword.equals(wallet.getProperty("password")))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.WALLET_PASSWORD_INCORRECT_ERR));
    }
    return msgs;
  }

  /**
   * Whether the directory service holds an entry for the database.
   *
   * @param user the directory user DN
   * @param password its password
   * @param databaseCN the database's common name (connect identifier)
   * @return true when ds.registeredDBs names the database
   */
  public static boolean isDBAlreadyRegisteredWithDirService(String user, String password, String databaseCN)
  {
    if (databaseCN == null)
    {
      return false;
    }
    String registered = StandInEnv.envProperties().getProperty("ds.registeredDBs", "");
    for (String cn : registered.split(","))
    {
      if (cn.trim().equalsIgnoreCase(databaseCN.trim()))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * The home must be configured for a directory service, and the directory must know the user with that password.
   *
   * @param oracleHome the Oracle home (network/admin/ldap.ora)
   * @param user the directory user DN
   * @param password its password
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateDirServiceCredentials(String oracleHome, String user,
                                                                                     String password)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (user == null || user.trim().isEmpty())
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.EMPTY_OR_NULL_VALUE_ERR,
                                           ListenerValidationHelper.label("DIR_SERVICE_USER")));
    }
    if (password == null || password.isEmpty())
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.EMPTY_OR_NULL_VALUE_ERR,
                                           ListenerValidationHelper.label("DIR_SERVICE_PASSWORD")));
    }
    if (msgs.size() > 0)
    {
      return msgs;
    }
    boolean configured;
    try
    {
      configured = NetworkInfo.getInstance(oracleHome).isDirServiceInstalled(oracleHome);
    }
    catch (AssistantException e)
    {
      logger.log(Level.WARNING, "Cannot read the directory service configuration of " + oracleHome, e);
      configured = false;
    }
    if (!configured)
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.DIR_SERVICE_NOT_CONFIGURED_ERR));
      return msgs;
    }
    if (!password.equals(directoryPassword(user)))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.DIR_SERVICE_CREDENTIALS_INVALID_ERR, user));
    }
    return msgs;
  }

  /**
   * @param userDN a directory user DN
   * @return the password the stand-in directory records for it, or null when it does not know the user
   */
  private static String directoryPassword(String userDN)
  {
    Properties env = StandInEnv.envProperties();
    String normalized = normalizeDN(userDN);
    for (String key : env.stringPropertyNames())
    {
      if (key.startsWith("ds.user.") && key.endsWith(".dn") && normalizeDN(env.getProperty(key)).equals(normalized))
      {
        return env.getProperty(key.substring(0, key.length() - ".dn".length()) + ".password");
      }
    }
    return null;
  }

  private static String normalizeDN(String dn)
  {
    return dn == null ? "" : dn.replaceAll("\\s*([,=])\\s*", "$1").trim().toLowerCase();
  }
}
