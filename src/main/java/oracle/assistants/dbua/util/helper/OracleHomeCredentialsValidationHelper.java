/*
 * Validates the Windows user that owns an Oracle home when a database is upgraded or moved,
 * reporting problems either as status messages or as thrown validation exceptions. Each method
 * asks the WindowsSecurityInfo singleton about a home's user: whether it is the built-in
 * LocalSystem account, a virtual account or a domain user, and what credentials it holds. The RAC
 * and compliance checks report AssistantException through ExceptionManager and return whatever
 * messages were gathered, while the password check turns it into a ValidationException.
 */
package oracle.assistants.dbua.util.helper;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.lib.WindowsSecurityInfo;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.cluster.winsecurity.Credentials;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.sysman.assistants.util.InstallUtils;

public class OracleHomeCredentialsValidationHelper
{
  /**
   * Operation words placed first in the message arguments, so one error code can describe either
   * an upgrade or a move.
   */
  private static final String DATABASE_UPGRADE_OPERATION = "upgrade";
  private static final String DATABASE_MOVE_OPERATION = "move";

  // Helper to handle the Oracle Home user validation for Domain user in RAC Configuration.
  public static StatusMessages<ValidationStatusMessage> validateDomainUserForRacDB(boolean isSrcRACDB,
      String tgtOracleHome)
      throws ValidationException
    {
      StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();

      try {
        // Only a RAC source needs checking; for any other source an empty list is returned.
        if (isSrcRACDB) {
          boolean isTgtOHUserBuiltInUser = false;
          // Get the windows platform information.
          WindowsSecurityInfo winSecureInfo = WindowsSecurityInfo.getInstance();
          isTgtOHUserBuiltInUser = winSecureInfo.isOracleHomeUserLocalSystemUser(tgtOracleHome);
          // The target passes when its home user is LocalSystem or a domain user; otherwise the
          // error names the user, or LocalSystem when the home has no credentials.
          if (!(isTgtOHUserBuiltInUser || winSecureInfo.isOracleHomeUserDomainUser(tgtOracleHome))) {
            Credentials tgtCreds = winSecureInfo.getWindowsCredentialsForHomePath(tgtOracleHome);
            String tgtOHUser = (tgtCreds != null) ? tgtCreds.getUsername() : Credentials.BuiltinUser.LOCALSYSTEM.toString();
            msgs.add(new ValidationStatusMessage(ErrorCode.ORACLE_HOME_USER_IS_NOT_DOMAIN_USER_FOR_RAC, new Object[] {
              tgtOHUser }));
          }
        }
      } catch (AssistantException e) {
        ExceptionManager.report(e);
      }
      return msgs;
    }

  // Helper to check if the Oracle Home users are compatible for Upgrade and Move Operation
  public static StatusMessages<ValidationStatusMessage> validateComplianceMatrix(String sourceOracleHome,
      String targetOracleHome, String sourceVersion, boolean upgradeMode)
    throws ValidationException
  {
    // Every home is put in one of three classes: built-in, virtual account, or a plain Windows
    // user account when it is neither. The pair of source and target classes decides which errors
    // are added.
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();

    WindowsSecurityInfo winSecureInfo = WindowsSecurityInfo.getInstance();
    String sourceOHUser = null, targetOHUser = null;
    boolean isSrcOHUserBuiltInUser = false;
    boolean isSrcVirtualUser = false;
    boolean isSrcWindowsUserAccount = false;
    boolean isTgtOHUserBuiltInUser = false;
    boolean isTgtVirtualUser = false;
    boolean isTgtWindowsUserAccount = false;
    boolean skipSameOHUserCheck = false;

    try
    {
      // Sources older than 12.1 are treated as running under the LocalSystem built-in user.
      // Without credentials for a home, its user name falls back to LocalSystem.
      if (InstallUtils.compareVersion(sourceVersion, "12.1") < 0) {
        // Since both modes return early for a built-in source, any source below 12.1 yields an
        // empty list.
        sourceOHUser = Credentials.BuiltinUser.LOCALSYSTEM.toString();
        isSrcOHUserBuiltInUser = true;
        isSrcVirtualUser = false;
      }
      else {
        Credentials sourceCreds = winSecureInfo.getWindowsCredentialsForHomePath(sourceOracleHome);
        sourceOHUser = (sourceCreds != null) ? sourceCreds.getUsername() : Credentials.BuiltinUser.LOCALSYSTEM.toString();
        isSrcOHUserBuiltInUser = winSecureInfo.isOracleHomeUserLocalSystemUser(sourceOracleHome);
        isSrcVirtualUser = winSecureInfo.isOracleHomeUserVirtualAccount(sourceOracleHome);
      }

      Credentials targetCreds = winSecureInfo.getWindowsCredentialsForHomePath(targetOracleHome);
      targetOHUser = (targetCreds != null) ? targetCreds.getUsername() : Credentials.BuiltinUser.LOCALSYSTEM.toString();
      isTgtOHUserBuiltInUser = winSecureInfo.isOracleHomeUserLocalSystemUser(targetOracleHome);
      isTgtVirtualUser = winSecureInfo.isOracleHomeUserVirtualAccount(targetOracleHome);

      if ( !isSrcOHUserBuiltInUser && !isSrcVirtualUser)
      {
        isSrcWindowsUserAccount = true;
      }
      if ( !isTgtOHUserBuiltInUser && !isTgtVirtualUser)
      {
        isTgtWindowsUserAccount = true;
      }

      // Upgrade rejects a Windows user source going to LocalSystem, to a virtual account or to a
      // different Windows user, and a virtual source going to LocalSystem or to a Windows user.
      if ( upgradeMode )
      {
        if ( isSrcOHUserBuiltInUser ) {
          return msgs;
        }
        if ( isSrcWindowsUserAccount && isTgtOHUserBuiltInUser )
        {
          msgs.add(new ValidationStatusMessage(
            ErrorCode.ORACLE_HOME_USER_TO_LOCAL_SYSTEM_ERR, new Object[] {
              sourceOHUser }));
        }

        if ( isSrcWindowsUserAccount && isTgtVirtualUser )
        {
          msgs.add(new ValidationStatusMessage(
            ErrorCode.ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR, new Object[] {
              DATABASE_UPGRADE_OPERATION , sourceOHUser }));
        }

        // User names are compared ignoring case, so svcA and SVCA count as the same user and raise
        // no error.
        if ( isSrcWindowsUserAccount && isTgtWindowsUserAccount && !(sourceOHUser.equalsIgnoreCase(targetOHUser)) )
        {
          msgs.add(new ValidationStatusMessage(
            ErrorCode.ORACLE_HOME_USERS_DIFFERENT_ERR, new Object[] {
              DATABASE_UPGRADE_OPERATION , sourceOHUser, targetOHUser }));
        }

        if ( isSrcVirtualUser && isTgtOHUserBuiltInUser )
        {
          msgs.add(new ValidationStatusMessage(
            ErrorCode.VIRTUAL_USER_TO_LOCAL_SYSTEM_ERR, new Object[] {}));
        }

        if ( isSrcVirtualUser && isTgtWindowsUserAccount )
        {
          msgs.add(new ValidationStatusMessage(
            ErrorCode.VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR, new Object[] {
              DATABASE_UPGRADE_OPERATION, targetOHUser }));
        }
      }
      else
      {
        // Move applies the same rules as upgrade but omits both checks on a target running as
        // LocalSystem, so a move to a LocalSystem home adds no message.
        if ( isSrcOHUserBuiltInUser )
        {
          return msgs;
        }

        if ( isSrcWindowsUserAccount && isTgtVirtualUser )
        {
          msgs.add(new ValidationStatusMessage(
            ErrorCode.ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR, new Object[] {
              DATABASE_MOVE_OPERATION , sourceOHUser }));
        }

        if ( isSrcWindowsUserAccount && isTgtWindowsUserAccount && !(sourceOHUser.equalsIgnoreCase(targetOHUser)) )
        {
          msgs.add(new ValidationStatusMessage(
            ErrorCode.ORACLE_HOME_USERS_DIFFERENT_ERR, new Object[] {
              DATABASE_MOVE_OPERATION , sourceOHUser, targetOHUser }));
        }

        if ( isSrcVirtualUser && isTgtWindowsUserAccount )
        {
          msgs.add(new ValidationStatusMessage(
            ErrorCode.VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR, new Object[] {
               DATABASE_MOVE_OPERATION,  targetOHUser }));
        }

      }

    } catch (AssistantException e) {
      // A failed lookup is reported here, and the method returns the messages added before the
      // failure.
      ExceptionManager.report(e);
    }
    return msgs;
  }

  // Helper to check and validate the password of the Oracle Home user provided to use as database services credentials.
  public static void validateOracleHomeUserPassword(String oracleHome, String oracleHomeUserPassword)
    throws ValidationException
  {
    WindowsSecurityInfo platformInfo = WindowsSecurityInfo.getInstance();
    try {
      // Nothing is checked when the home does not require a service user password. A null or empty
      // password fails before the credentials are tried.
      if (platformInfo.isServiceUserPasswordRequired(oracleHome)) {
        if (oracleHomeUserPassword == null || oracleHomeUserPassword.length() == 0 ) {
          throw new ValidationException(ErrorCode.ORACLE_HOME_USER_PASSWORD_EMPTY_ERR, new Object[] {});
        }

        if ( !platformInfo.checkServiceUserCredentials(oracleHome, oracleHomeUserPassword)) {
          throw new ValidationException(ErrorCode.ORACLE_HOME_USER_PASSWORD_INCORRECT_ERR, new Object[] {});
        }
      }

    } catch (AssistantException e) {
      // Wraps the error info of the AssistantException so callers only need to handle
      // ValidationException.
      throw new ValidationException(e.getErrorInfo());
    }
  }
}
