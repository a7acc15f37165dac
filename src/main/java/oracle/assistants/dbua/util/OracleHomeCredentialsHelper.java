/*
 * Compares the Windows accounts that own a source and a target Oracle home for an upgrade. Both
 * public checks resolve each home's credentials through WindowsSecurityInfo, treat a home with no
 * credentials as LOCALSYSTEM, and classify accounts with isBuiltinUser. Each returns false for
 * source versions below 12.1.0.1.0 or when an AssistantException is reported.
 */
package oracle.assistants.dbua.util;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.lib.WindowsSecurityInfo;
import oracle.cluster.winsecurity.Credentials;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.sysman.assistants.util.InstallUtils;

public class OracleHomeCredentialsHelper
{
    public OracleHomeCredentialsHelper()
    {
        // Do Nothing
    }

    /**
     * True only when the source home runs as a named, non-builtin account and the target resolves
     * to LOCALSYSTEM, including a target with no credentials at all.
     */
    public static boolean isSourceOracleHomeUserAndTargetBuiltinUser(String sourceOracleHome,
                                                                     String targetOracleHome, 
                                                                     String sourceVersion)
    {
        boolean objective = false;
        try
        {
            // Earlier source versions skip the lookup entirely and return false.
            if (InstallUtils.compareVersion(sourceVersion, "12.1.0.1.0")>= 0)
            {
                final WindowsSecurityInfo platformInfo = WindowsSecurityInfo.getInstance();
                final Credentials sourceCreds = platformInfo.getWindowsCredentialsForHomePath(sourceOracleHome);
                final Credentials targetCreds = platformInfo.getWindowsCredentials(targetOracleHome);                            
                // Source credentials are resolved from the home path but target credentials by
                // home name, through two different lookups.
                final String sourceOHUser = sourceCreds != null ? sourceCreds.getUsername() : Credentials.BuiltinUser.LOCALSYSTEM.toString();
                final String targetOHUser = targetCreds != null ? targetCreds.getUsername() : Credentials.BuiltinUser.LOCALSYSTEM.toString();
                boolean isSourceBuiltinUser = isBuiltinUser(sourceOHUser);
                if((!isSourceBuiltinUser) && (targetOHUser.equals(Credentials.BuiltinUser.LOCALSYSTEM.toString())))
                {
                    objective = true;
                }    
            }
        }
        catch (AssistantException e)
        {
            // The failure is reported and the default false is returned instead of being rethrown.
            ExceptionManager.report(e);
        }
        
        return objective;
    }
    
    public static boolean isSourceAndTargetDifferentOracleHomeUsers(final String sourceOracleHome,
                                                                    final String targetOracleHome,
                                                                    final String sourceVersion)
    {
        boolean objective = false;
        try
        {
            if (InstallUtils.compareVersion(sourceVersion, "12.1.0.1.0")>= 0)
            {
                final WindowsSecurityInfo platformInfo = WindowsSecurityInfo.getInstance();
                final Credentials sourceCreds = platformInfo.getWindowsCredentialsForHomePath(sourceOracleHome);
                final Credentials targetCreds = platformInfo.getWindowsCredentials(targetOracleHome);                            
                final String sourceOHUser = sourceCreds != null ? sourceCreds.getUsername() : Credentials.BuiltinUser.LOCALSYSTEM.toString();
                final String targetOHUser = targetCreds != null ? targetCreds.getUsername() : Credentials.BuiltinUser.LOCALSYSTEM.toString();
                boolean isSourceBuiltinUser = isBuiltinUser(sourceOHUser);
                boolean isTargetBuiltinUser = isBuiltinUser(targetOHUser);
                // Requires both accounts to be non-builtin, so a missing credential, which becomes
                // LOCALSYSTEM, yields false. Names are compared ignoring case, so DOMAIN\orauser
                // and domain\OraUser count as the same account.
                if((!isTargetBuiltinUser) && (!isSourceBuiltinUser) && (!sourceOHUser.equalsIgnoreCase(targetOHUser)))
                {
                    objective = true;
                }
            }
        }
        catch (AssistantException e)
        {
            ExceptionManager.report(e);
        }        

        return objective;
    }

    /**
     * Matches the name exactly, with case-sensitive equals against each BuiltinUser's toString; a
     * null argument returns false.
     */
    public static boolean isBuiltinUser(String targetUser)
    {
        for (Credentials.BuiltinUser user : Credentials.BuiltinUser.values())
        {
            if (user.toString().equals(targetUser))
            {
                return true;
            }
        }

        return false;
    }
}
