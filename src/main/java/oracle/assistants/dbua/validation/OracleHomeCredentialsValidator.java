/*
 * Validates the Oracle home step of the upgrade. It checks the domain user requirement when the
 * source is not single-instance and checks that the source and target homes and the source version
 * are compatible. For sources stored on ASM it also checks that the ASM disks are ACL enabled.
 * Each check is delegated to a helper, and their messages accumulate in one list that validate
 * clears before the checks and getValidationStatusMessages returns.
 */
package oracle.assistants.dbua.validation;

import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.helper.OracleHomeCredentialsValidationHelper;
import oracle.assistants.dbua.util.helper.SelectDatabaseValidationHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/**********************************************************************
 * This class validates the domain user requirement for RAC databases, the compliance
 * between source and target oracle homes and, for ASM storage, the ACL setting of the ASM disks.
 * 
 * 
 */
public class OracleHomeCredentialsValidator implements CompositeValidator
{
    private static Logger logger = Logger.getLogger(SpecifyCredentialsValidator.class.getName());

    private StatusMessages<ValidationStatusMessage> errorMessages = new StatusMessages<ValidationStatusMessage>();

    public OracleHomeCredentialsValidator()
    {
    }

    @Override
    public StatusMessages<ValidationStatusMessage> getValidationStatusMessages()
    {
        return errorMessages;
    }

    @Override
    public void validate(FlowContext flowContext) throws ValidationException
    {

        UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
        UpgradeDBSettings srcSettings = upgradeSettings.getSourceSettings();
        String oracleHome = upgradeSettings.getTargetSettings().getOracleHome();

        // Cleared after the settings are read but before any check runs, so messages from an
        // earlier call never mix with the current ones.
        getValidationStatusMessages().clear();
        
        // Validate the domain user requirement for RAC DBs
        boolean isSrcRACDB = (srcSettings.getDbConfigType() !=  DBConfigType.SI);
        String tgtOracleHome = oracleHome;
        // Every configuration type other than SI counts as RAC here, so the flag is true for any
        // non-single-instance source.
        getValidationStatusMessages().addAll(OracleHomeCredentialsValidationHelper
                .validateDomainUserForRacDB(isSrcRACDB,tgtOracleHome));
        
        // The last argument negates getMoveDBOnly: it is true for a full upgrade and false when
        // only the database is being moved.
        getValidationStatusMessages().addAll(OracleHomeCredentialsValidationHelper
                .validateComplianceMatrix(upgradeSettings.getSourceSettings().getOracleHome(), oracleHome, 
                        upgradeSettings.getSourceSettings().getVersion(),!upgradeSettings.getMoveDBOnly()));
        
        // The ACL check runs only for ASM-stored source files and uses the source home, SID and
        // SYSDBA user and password to reach the database.
        if(srcSettings.getDbFileStorageType() == StorageType.ASM)
        {
            errorMessages.addAll(SelectDatabaseValidationHelper.validateIfASMDisksAreACLEnabled(
                srcSettings.getSourceDB(),
                srcSettings.getOracleHome(),
                srcSettings.getSid(),
                srcSettings.getSysDBAUserName(),
                srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD)));
        }
    }
}
