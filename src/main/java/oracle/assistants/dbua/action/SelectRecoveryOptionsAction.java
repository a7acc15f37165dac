/*
 * Prepares the recovery options for the upgrade flow. check maps the in-place flags to a
 * ConditionResult. execute fills the shared RecoverySettings bean from the source database, using
 * a loader obtained from UpgradeBeanLoaderFactory. transition always returns Route.SUCCESS.
 * Loading happens only while the bean's backup type is still UNDEFINED, so a bean that already
 * carries a backup type is left as it is.
 */
package oracle.assistants.dbua.action;

import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.loaders.RecoverySettingsBeanLoader;
import oracle.assistants.dbua.util.loaders.UpgradeBeanLoaderFactory;
import oracle.install.commons.flow.ConditionContext;
import oracle.install.commons.flow.ConditionResult;
import oracle.install.commons.flow.ConditionRoutine;
import oracle.install.commons.flow.DefaultAction;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public class SelectRecoveryOptionsAction extends DefaultAction implements ConditionRoutine {
    private static Logger logger = Logger.getLogger(SelectRecoveryOptionsAction.class.getName());

    @Override
    public void initialize(FlowContext flowContext) {
        // Do nothing at this time
    }

    @Override
    public void execute(FlowContext flowContext) {
        UpgradeSettings upgradeSettings = flowContext.getBean(UpgradeSettings.class);
        UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
        RecoverySettings recoverySettings = upgradeSettings.getRecoverySettings();

        // This check gates all loading: once the backup type holds any other value, later
        // executions create no loader and keep what the bean already holds.
        if (recoverySettings.getBackupType() == RecoverySettings.BackupType.UNDEFINED) {
            // The loader is built from the source Oracle home, source database, SYSDBA user name
            // and password, and the test-mode flag. The cast relies on the factory returning an
            // instance of the class whose name is passed.
            RecoverySettingsBeanLoader recoverySettingsBeanLoader = (RecoverySettingsBeanLoader) UpgradeBeanLoaderFactory
                    .getInstance()
                        .createBeanLoader(RecoverySettingsBeanLoader.class.getName(), 
                                            sourceSettings.getOracleHome(), 
                                            sourceSettings.getSourceDB(), 
                                            sourceSettings.getSysDBAUserName(), 
                                            sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD), 
                                            upgradeSettings.getIsTestModeEnabled());

            // Link the recovery settings bean
            recoverySettingsBeanLoader.setBean(recoverySettings);

            // Load backup type
            recoverySettingsBeanLoader.loadBackupType();

            // Load backup control file name
            recoverySettingsBeanLoader.loadBackupControlFilename();

            // Load existing guaranteed restore points
            recoverySettingsBeanLoader.loadExistingGRPs();

            // Load the latest RMAN backup timestamp
            recoverySettingsBeanLoader.loadLatestRMANBackupTimestamp();

            // Load user tablespaces
            recoverySettingsBeanLoader.loadUserOnlyTablespaces();

            // Load non-user tablespaces
            recoverySettingsBeanLoader.loadNonUserTablespaces();
        }
    }

    @Override
    public Route transition(FlowContext flowContext) {
        return Route.SUCCESS;
    }

    @Override
    public ConditionResult check(ConditionContext context) {
        FlowContext flowContext = context.getFlowContext();
        UpgradeSettings upgradeSettings = flowContext.getBean(UpgradeSettings.class);

        // MATCHED when either in-place flag (PDB or whole database) is set, MISMATCHED only when
        // both are false.
        boolean skipState = upgradeSettings.getIsInplacePDBUpgrade() || upgradeSettings.getIsInplaceUpgrade();
        return skipState ? ConditionResult.MATCHED : ConditionResult.MISMATCHED;
    }
}
