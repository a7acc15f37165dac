/*
 * Prepares the upgrade result state. initialize fills the shared UpgradeSettings bean with the
 * result summary and its RecoverySettings with the backup outcome. Each is filled through its own
 * bean loader, built from the source database's Oracle home, database name, SYSDBA user and SYSDBA
 * password. execute does nothing, and transition returns null rather than a route.
 */
package oracle.assistants.dbua.action;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.loaders.RecoverySettingsBeanLoader;
import oracle.assistants.dbua.util.loaders.UpgradeBeanLoaderFactory;
import oracle.assistants.dbua.util.loaders.UpgradeSettingsBeanLoader;
import oracle.install.commons.flow.DefaultAction;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

/**
 * Result Action for the Upgrade Result state.
 */
public class ResultAction extends DefaultAction
{

   /**
    * Static and shared by all instances; used only to record that initialization finished.
    */
   private static Logger logger = Logger.getLogger( ResultAction.class.getName() );

   /*
    * Loads the result summary and the backup status for the Upgrade Result state.
    */
   @Override
   public void initialize(FlowContext flowContext) {
       UpgradeSettings upgradeSettings =
           (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
       UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
       RecoverySettings recoverySettings = upgradeSettings.getRecoverySettings();
       
       // The factory picks the loader by class name and returns a general type, hence the cast.
       // Both loaders here get the same connection arguments taken from sourceSettings.
       UpgradeSettingsBeanLoader upgradeSettingsBeanLoader =
           (UpgradeSettingsBeanLoader)UpgradeBeanLoaderFactory.getInstance().createBeanLoader(UpgradeSettingsBeanLoader.class.getName(),
                                                                                                                                             sourceSettings.getOracleHome(),
                                                                                                                                             sourceSettings.getSourceDB(),
                                                                                                                                             sourceSettings.getSysDBAUserName(),
                                                                                                                                             sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
       // setBean comes before loading so the result summary is written into this flow's
       // UpgradeSettings bean.
       upgradeSettingsBeanLoader.setBean(upgradeSettings);
       upgradeSettingsBeanLoader.loadResultSummary();
       
       RecoverySettingsBeanLoader recoverySettingsBeanLoader =
           (RecoverySettingsBeanLoader)UpgradeBeanLoaderFactory.getInstance().createBeanLoader(RecoverySettingsBeanLoader.class.getName(),
                                                                           sourceSettings.getOracleHome(), sourceSettings.getSourceDB(),
                                                                           sourceSettings.getSysDBAUserName(), sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
       // This loader is pointed at the nested RecoverySettings, so loadIsBackupSuccessful updates
       // that bean and not the top-level settings.
       recoverySettingsBeanLoader.setBean(recoverySettings);
       recoverySettingsBeanLoader.loadIsBackupSuccessful();
       
       logger.log(Level.INFO,"All the intialization bean information @ Result state has been loaded");
   }
   
   
   @Override
   public void execute( FlowContext flowContext )
   {

   }

   @Override
   public Route transition( FlowContext flowContext )
   {
       // No route is named here, unlike the other actions in this package, which return SUCCESS.
       return null;
   }
}
