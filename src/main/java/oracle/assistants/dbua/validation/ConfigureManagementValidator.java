/*
 * Validates the management options chosen for the upgrade. It reads the UpgradeSettings bean from
 * the flow context and collects problems into one message list, which the flow reads back through
 * getValidationStatusMessages. When EM Express is selected, the port is first checked for
 * existence. Only if that adds no message does it query the source database for its current HTTPS
 * port, and it runs the availability check only when the chosen port differs from that one. When
 * Cloud Control registration is selected, the OMS host, port, admin user and the target-side EM,
 * DBSNMP and ASMSNMP passwords are checked through a connection to the source database.
 */
package oracle.assistants.dbua.validation;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.EMConfigSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.validator.extsupport.ManagementOptionsCheck;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/**********************************************************************************************************************
 *
 * ConfigureManagementValidator validates the Configuration Options Screen inputs
 *
 *
 **********************************************************************************************************************/

public class ConfigureManagementValidator implements CompositeValidator
{
    private static Logger logger = Logger.getLogger(ConfigureManagementValidator.class.getName());

    /**
     * Shared by validate and getValidationStatusMessages, which returns this same instance, so a
     * caller holding it sees what the latest validate call put in.
     */
    private StatusMessages<ValidationStatusMessage> errorMessages=new StatusMessages<ValidationStatusMessage>();

    public ConfigureManagementValidator()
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
        // Source settings supply the connection details for the database lookups, while target
        // settings supply the passwords and storage type passed to the Cloud Control check.
        UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
        EMConfigSettings emConfigSettings = upgradeSettings.getEMConfigSettings();

        UpgradeDBSettings targetSettings =  upgradeSettings.getTargetSettings();
        UpgradeDBSettings sourceSettings =  upgradeSettings.getSourceSettings();

        // clear all previous error messages
        getValidationStatusMessages().clear();
        
        // check for valid port value for EM express
        BooleanType isEMSelected = emConfigSettings.isConfigureEMDBExpress();
        // Only an explicit TRUE runs the EM Express checks; a null or any other value skips them
        // entirely.
        if (isEMSelected!=null && isEMSelected == BooleanType.TRUE)
        {
            // no nodes are passed to the availability check
            String[] dbNodes = new String[0];
            // The same chosen port feeds the existence check, the comparison with the database's
            // current port, and the availability check.
            int selectedEMExpressPort = emConfigSettings.getEMDBExpressPort();
            
            // perform port validation 
            getValidationStatusMessages().addAll(ManagementOptionsCheck.validateEMExpressPortExistence(
                    selectedEMExpressPort));
            
            // The list was cleared at the start of validate, so size zero here means the existence
            // check added nothing; a bad port value therefore stops before the source database is
            // contacted.
            if(getValidationStatusMessages().size()==0)
            {
                // get the DBInfo instance for source database
                DBInfo dbInfoInstance = DBInfoFactory.getDBInfo(sourceSettings.getOracleHome(), 
                sourceSettings.getSid(), sourceSettings.getSysDBAUserName(),
                sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
                
                // if EM express is already enabled on this port, skip the port validation 
                // in user entry screen, because in this case, we may have entered same port as EM express
                int existingEMExpressPort = 0;
                // existingEMExpressPort stays 0 when the query returns nothing or throws, so any
                // nonzero chosen port is then treated as new. Example: chosen 5500 and result
                // "5500" gives equal ports and skips the availability check; a failed query gives
                // 0 versus 5500 and runs it.
                try
                {
                    String[] emExpressPortQueryResult = dbInfoInstance.executeQuery(
                            "select dbms_xdb_config.getHttpsPort() from dual;");
                    
                    // if there was no result, then EM express is no enabled on any port on the database
                    if (emExpressPortQueryResult != null && emExpressPortQueryResult.length>0 && 
                            !emExpressPortQueryResult[0].isEmpty())
                    {
                        existingEMExpressPort = Integer.parseInt(emExpressPortQueryResult[0]);
                        logger.log(Level.INFO, 
                                "Existing EM Express port detected on the selected database: "+emExpressPortQueryResult[0]);
                    }
                    else
                    {
                        logger.log(Level.WARNING, 
                                "There was no results retrieved from the existing port EM Express");                                
                    }
                }
                catch (AssistantException e)
                {
                    // The failure is only logged, not added to the messages, so validation goes on
                    // with existingEMExpressPort left at 0.
                    logger.log(Level.WARNING, "There was an error when attempting to determine the existing EM Express port of the selected database");                                
                }
                
                // if selected EM Express port is new, then perform availability check
                if (existingEMExpressPort != selectedEMExpressPort) 
                {
                    logger.log(Level.INFO, "Selected EM Express port is a new one, verifying availability");

                    // dbNodes is the empty array built above, so the availability check is given
                    // no node list.
                    getValidationStatusMessages().addAll(ManagementOptionsCheck.validateEMExpressPortAvailability(
                        selectedEMExpressPort, dbNodes));
                }
            }
        }
        
        // validate EM cloud control, if selected
        if(emConfigSettings.isRegisterEMCloudControl())
        {
            // This block does not depend on the EM Express outcome, so messages from both checks
            // can appear together in one run.
            logger.log(Level.INFO, "Cloud Control configuration selected, validating inputs.");
            
            // get the DBInfo instance for source database
            DBInfo dbInfoInstance = DBInfoFactory.getDBInfo(sourceSettings.getOracleHome(), 
            sourceSettings.getSid(), sourceSettings.getSysDBAUserName(),
            sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));

        // The boolean before the last is always passed as true; the last is true only when the
        // target database files use ASM storage.
        getValidationStatusMessages().addAll(ManagementOptionsCheck.validateEMControl(
                    emConfigSettings.getOmsHost(), emConfigSettings.getOmsPort(), 
                        emConfigSettings.getEmAdminUserName(), targetSettings.getPassword(PasswordType.EM_PASSWORD),
                        targetSettings.getPassword(PasswordType.DBSNMP_PASSWORD), 
                        targetSettings.getPassword(PasswordType.ASMSNMP_PASSWORD),
                        dbInfoInstance,true, 
                        targetSettings.getDbFileStorageType()==StorageType.ASM));
        }        
    }
}
