package oracle.assistants.dbua.util;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;

/**
 * Asks on the console, in silent mode, for the passwords the command line did not give. Each method asks only
 * when the password is still missing and stores the answer in the settings.
 */
public final class DBUAPasswordsHelper
{
  private static final Logger logger = Logger.getLogger(DBUAPasswordsHelper.class.getName());

  /** Reader of the standard input when there is no console (kept, as it buffers). */
  private static BufferedReader stdin;

  private DBUAPasswordsHelper()
  {
  }

  /**
   * Asks for the SYSDBA user's password of the source database when it is missing.
   * @param upgradeSettings the settings
   */
  public static void checkAndPromptSYSDBAUserPassword(UpgradeSettings upgradeSettings)
  {
    checkAndPrompt(upgradeSettings.getSourceSettings(), PasswordType.SYS_DBA_USER_PASSWORD, "SYSDBA_PASSWORD_PROMPT");
  }

  /**
   * Asks for the Oracle home user's password of the target home when it is missing.
   * @param upgradeSettings the settings
   */
  public static void checkAndPromptOracleHomeUserPassword(UpgradeSettings upgradeSettings)
  {
    checkAndPrompt(upgradeSettings.getTargetSettings(), PasswordType.ORACLE_HOME_USER_PASSWORD,
                   "SERVICE_USER_PASSWORD_PROMPT");
  }

  /**
   * Asks for the EM Cloud Control administrator's password when it is missing.
   * @param upgradeSettings the settings
   */
  public static void checkAndPromptEMCloudControlAdminPassword(UpgradeSettings upgradeSettings)
  {
    checkAndPrompt(upgradeSettings.getTargetSettings(), PasswordType.EM_PASSWORD, "HOSTUSER_PASSWORD_PROMPT");
  }

  /**
   * Asks for the DBSNMP user's password when it is missing.
   * @param upgradeSettings the settings
   */
  public static void checkAndPromptDBSNMPPassword(UpgradeSettings upgradeSettings)
  {
    checkAndPrompt(upgradeSettings.getTargetSettings(), PasswordType.DBSNMP_PASSWORD, "DBSNMP_PASSWORD_PROMPT");
  }

  /**
   * Asks for the ASMSNMP user's password when it is missing and the database files are on ASM.
   * @param upgradeSettings the settings
   */
  public static void checkAndPromptASMSNMPPassword(UpgradeSettings upgradeSettings)
  {
    if (upgradeSettings.getTargetSettings().getDbFileStorageType() != StorageType.ASM)
    {
      return;
    }
    checkAndPrompt(upgradeSettings.getTargetSettings(), PasswordType.ASMSNMP_PASSWORD, "ASMSYS_PASSWORD_PROMPT");
  }

  private static void checkAndPrompt(UpgradeDBSettings settings, PasswordType type, String promptKey)
  {
    String current = settings.getPassword(type);
    if (current != null && !current.isEmpty())
    {
      return;
    }
    String prompt = ResourceBundle.getBundle("oracle.assistants.dbua.resource.StringResourceBundle").getString(promptKey);
    String answer = readPassword(prompt);
    if (answer != null && !answer.isEmpty())
    {
      settings.setPassword(type, answer);
    }
    else
    {
      logger.log(Level.WARNING, "No " + type + " was entered");
    }
  }

  /**
   * Reads a password: without echo on a console, else a line of the standard input.
   * @param prompt the prompt
   * @return the password, or null at the end of the input
   */
  private static synchronized String readPassword(String prompt)
  {
    Console console = System.console();
    if (console != null)
    {
      char[] pw = console.readPassword("%s", prompt);
      return pw == null ? null : new String(pw);
    }
    System.out.print(prompt);
    System.out.flush();
    try
    {
      if (stdin == null)
      {
        stdin = new BufferedReader(new InputStreamReader(System.in));
      }
      String line = stdin.readLine();
      System.out.println();
      return line;
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Cannot read the password: " + e.getMessage());
      return null;
    }
  }
}
