/* Stand-in for Oracle's assistant utility class OsUtilsWindows: the Windows specifics of OsUtils (Oracle home
 * registry keys, ACLs, services). Used only when PlatformInfo says Windows. */
package oracle.sysman.assistants.util;

import java.io.File;
import java.util.logging.Logger;

import oracle.assistants.common.lib.WindowsSecurityInfo;
import oracle.assistants.common.base.exception.AssistantException;

/**
 * OS helpers on Windows.
 */
public class OsUtilsWindows extends OsUtils
{
  private static final Logger logger = Logger.getLogger(OsUtilsWindows.class.getName());

  /** Made by {@link OsUtilsBase#getOsUtils()}. */
  protected OsUtilsWindows()
  {
  }

  /**
   * The registry key of an Oracle home: SOFTWARE\ORACLE\KEY_&lt;home name&gt;.
   *
   * @param oracleHome the Oracle home
   * @return the key
   */
  public String getOracleHomeKey(String oracleHome)
  {
    return "SOFTWARE\\ORACLE\\KEY_" + new File(oracleHome).getName();
  }

  @Override
  public boolean isServiceUserPasswordRequired(String oracleHome)
  {
    try
    {
      return WindowsSecurityInfo.getInstance().isServiceUserPasswordRequired(oracleHome);
    }
    catch (AssistantException e)
    {
      logger.warning(e.getMessage());
      return false;
    }
  }
}
