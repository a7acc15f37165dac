package oracle.assistants.dbua.action;

import java.io.File;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.util.AssistantLogHandler;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.PlatformInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.SystemDB;
import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.common.util.loaders.BeanLoader;
import oracle.assistants.common.util.loaders.enums.BeanLoaderParameterType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.DBUAPasswordsHelper;
import oracle.assistants.dbua.util.SourceCacheHelper;
import oracle.assistants.dbua.util.loaders.TargetSettingsBeanLoader;
import oracle.assistants.dbua.util.loaders.UpgradeBeanLoaderFactory;
import oracle.assistants.dbua.util.loaders.UpgradeDBSettingsBeanLoader;
import oracle.assistants.dbua.util.loaders.UpgradeSettingsBeanLoader;
import oracle.install.commons.flow.DefaultAction;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;
import oracle.sysman.assistants.util.OracleHome;

/**
 * Action to display the Select Database State
 */
public class SelectDatabaseAction extends DefaultAction
{
   private static Logger logger = Logger.getLogger( SelectDatabaseAction.class.getName() );
   
   /**
    * Method used to initialize the UI state. 
    * @param flowContext The flow context
    */
   @Override
   public void initialize(FlowContext flowContext) {
       
       UpgradeSettings upgradeSettings =
           (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
       
       // Test mode returns before the oratab and user checks, the cache refresh and the SID
       // preload, so none of them happen.
       if (upgradeSettings.getIsTestModeEnabled()) {
           //If we're in 'test' mode, no need to check pre-existing databases
           logger.log(Level.INFO, "Test mode detected, skipping database discovery and initial checks");
           return;
       }
       
       // Perform pre-requisite checks
       // 1. Check the oratab file
       OracleHomeUtil.checkOratab(System.getProperty("ORACLE_HOME"));
       // 2. Check the Oracle user
       OracleHomeUtil.checkOracleUser(System.getProperty("ORACLE_HOME"));
       
       // Refresh SID cache
       SourceCacheHelper.getInstance().loadSourceCache();
       // The cache is refreshed before any entry is added, so the preloaded database below is not
       // lost to the reload.
       UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
       if (sourceSettings != null) {
           String sid = sourceSettings.getSid();
           String oracleHome = sourceSettings.getOracleHome();
           String globalDBName = sourceSettings.getGdbName();
           
           String databaseToPreLoad = null;
           
           // The SID wins. The global database name is used only when the SID is null or empty,
           // and it is then written back as the SID so later steps see it.
           databaseToPreLoad = sid;
           
           if (((databaseToPreLoad == null) || databaseToPreLoad.isEmpty()) && 
               ((globalDBName != null) && (!globalDBName.isEmpty()))) {
               
               databaseToPreLoad = globalDBName;
               sourceSettings.setSid(databaseToPreLoad);
           }
           // An entry is added only when both a database name and an Oracle home are known. If
           // either is missing, the cache stays as loaded.
           if ((databaseToPreLoad != null) && !databaseToPreLoad.isEmpty() && (oracleHome != null) && !oracleHome.isEmpty()) {
               SourceCacheHelper.getInstance().addToSourceCache(databaseToPreLoad, oracleHome);
           }

           /*
            * On Windows, search the source cache for the given database and, if found,
            * store its name as the SID in sourceSettings; otherwise the user input is kept as SID.
            */
          if(databaseToPreLoad!=null && !databaseToPreLoad.isEmpty() && PlatformInfo.getInstance().isWindows())
          {
              // The SID is replaced by the cached database name only when the database is found;
              // otherwise the value as entered stays.
              if(SourceCacheHelper.getInstance().doesDatabaseExists(databaseToPreLoad))
              {
                  SystemDB existingDB = SourceCacheHelper.getInstance().searchDatabase(databaseToPreLoad);
                  sourceSettings.setSid(existingDB.getDbName());
              }
          }
       }
   }   

   /**
    * Method to get invoked in forward flow when logic is to be executed. 
    * @param flowContext The context for the flow
    */
   @Override
   public void execute( FlowContext flowContext )
   {
       boolean isSilent = (Application.getInstance().getUIType() == UIType.NONE);
       
       UpgradeSettings upgradeSettings =
           (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
       
       // Only silent mode checks for the SYSDBA password; the interactive flow does nothing in
       // execute.
       if (isSilent) {
           String sysDBAPassword = upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
           String sysDBAUserName = upgradeSettings.getSourceSettings().getSysDBAUserName();
           String sid = upgradeSettings.getSourceSettings().getSid();
           String srcOH = upgradeSettings.getSourceSettings().getOracleHome();
           String tgtOH = upgradeSettings.getTargetSettings().getOracleHome();
           
           boolean osAuthEnabled = false;
           // OS authentication counts only when it is enabled for the SID in both the source and
           // the target home. If either lacks it, a password may be required.
           if( DBInfo.isOSAuthenticationEnabled(sid,srcOH) && DBInfo.isOSAuthenticationEnabled(sid,tgtOH) ){
        	   osAuthEnabled = true;
           }
           
           // The prompt happens only when a SYSDBA user name is given and the password is null or
           // empty. With no user name there is no prompt.
           if (!osAuthEnabled && (sysDBAUserName != null) && !(sysDBAUserName.isEmpty()) && 
               ((sysDBAPassword == null) || (sysDBAPassword.isEmpty()))) {
           
               DBUAPasswordsHelper.checkAndPromptSYSDBAUserPassword(upgradeSettings);
           }
       }
   }

   /** Method used while navigating in forward flow from current state to next state. 
    * The logic of this method is used to determine the flow and behavior of the wizard.
    * @param flowContext       The context for the flow.
    * @return The route to the next state.
    */
   @Override
   public Route transition( FlowContext flowContext )
   {
       Route r; 
       System.getenv("DBUA_TEST");
       
       ResourceBundle resource = Application.getInstance().getDefaultResource().getResourceBundle();
       UpgradeSettings upgradeSettings =
           (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
       
       // The wait status is shown only when this is not a standalone command. It is hidden at the
       // end under the same condition, so show and hide stay paired.
       if (!upgradeSettings.isStandaloneCommand()) {
           Application.showStatus( resource.getString("SelectDatabaseAction.waitMsg") );   
       }
       //Initialize source settings bean
       UpgradeDBSettings sourceSettings =
               upgradeSettings.getSourceSettings();
       
       //load the UI values from source cache & set them using the source settings bean loader
       SourceCacheHelper.getInstance().loadSourceDatabaseInfo(sourceSettings);
       // The loader connects using the SID, falling back to the source DB name when the SID is
       // null or empty.
       String sid = sourceSettings.getSid();
       if ((sid == null) || sid.isEmpty()) {
           sid = sourceSettings.getSourceDB();
       }
       
       BeanLoader sourceSettingsBeanLoader =
           UpgradeBeanLoaderFactory.getInstance().createBeanLoader(UpgradeDBSettingsBeanLoader.class.getName(),
                       sourceSettings.getOracleHome(),sid,sourceSettings.getSysDBAUserName(),
                       sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD), upgradeSettings.getIsTestModeEnabled());
       sourceSettingsBeanLoader.setBean(sourceSettings);
       // The loaded bean replaces the source settings in UpgradeSettings. The steps below still
       // read through the local sourceSettings reference taken before this call.
       upgradeSettings.setSourceSettings((UpgradeDBSettings)sourceSettingsBeanLoader.loadBean());
       
       String sourceVersion = sourceSettings.getVersion();
       String sourceHome = sourceSettings.getOracleHome();
       
       // If loading left no version, it is read from the source Oracle home. When the home is also
       // unknown, the version is written back as it was.
       if (((sourceVersion == null)||sourceVersion.isEmpty()) && 
           ((sourceHome != null) && (!sourceHome.isEmpty()))) {
              OracleHome home = new OracleHome(sourceHome);
              sourceVersion = home.getVersion();
       }
       sourceSettings.setVersion(sourceVersion);
       //Initialize target settings bean
       UpgradeDBSettings targetSettings =
               upgradeSettings.getTargetSettings();
      
       BeanLoader targetSettingsBeanLoader =
           UpgradeBeanLoaderFactory.getInstance().createBeanLoader(TargetSettingsBeanLoader.class.getName(),
                       targetSettings.getOracleHome(),targetSettings.getSid(),targetSettings.getSysDBAUserName(),
                       targetSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD), upgradeSettings.getIsTestModeEnabled());
       targetSettingsBeanLoader.setBean(upgradeSettings.getTargetSettings());
       // The target loader gets the whole UpgradeSettings as master reference as well as the
       // target bean it fills.
       targetSettingsBeanLoader.setMasterBeanReference(upgradeSettings);
       ArrayList<String> excludedTargetSettingsBeans = new ArrayList<String>();
       //Excluding the pdbSettings bean from automatic loading in the target
       //As this is loaded explicitly by loadTargetPDBSettings below
       excludedTargetSettingsBeans.add("oracle_assistants_common_pdbSettingsmustLoad");
       upgradeSettings.setTargetSettings(
               (UpgradeDBSettings)targetSettingsBeanLoader.loadBean(excludedTargetSettingsBeans, BeanLoaderParameterType.EXCLUDE));
       
       BeanLoader upgradeSettingsBeanLoader = UpgradeBeanLoaderFactory.getInstance().createBeanLoader(UpgradeSettingsBeanLoader.class.getName(),
                                                                              sourceSettings.getOracleHome(),
                                                                              sourceSettings.getSourceDB(),
                                                                              sourceSettings.getSysDBAUserName(),
                       sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD), upgradeSettings.getIsTestModeEnabled());
      upgradeSettingsBeanLoader.setBean(upgradeSettings);
      ArrayList<String> excludedUpgradeSettingsBeans=new ArrayList<String>();
      excludedUpgradeSettingsBeans.add("Recover Settings");
      //Explicitly excluding the itemPriotiy map property as it will be loaded separately as part of loadPDBPriorityMap API.
      excludedUpgradeSettingsBeans.add("oracle_assistants_dbua_pdbUpgradePriotityMap");
      // upgradeSettings now refers to the bean returned by the loader. The log dir, the priority
      // map load and the standalone check below all act on that object.
      upgradeSettings = (UpgradeSettings)upgradeSettingsBeanLoader.loadBean(excludedUpgradeSettingsBeans,BeanLoaderParameterType.EXCLUDE);

      // The log directory is one per source database. For example, logging dir /tmp/logs and
      // source DB orcl give /tmp/logs/orcl on Unix.
      upgradeSettings.setSIDSpecificLogDir(AssistantLogHandler.getLoggingDir().getPath() + File.separator + sourceSettings.getSourceDB());
      
      //Load PDB settings in the target domain after the explicit loading of target settings loader is completed
      ((TargetSettingsBeanLoader)targetSettingsBeanLoader).loadTargetPDBSettings();
      
      //Load PDB Priority Map after explicit loading of upgrade settings loader is completed
      ((UpgradeSettingsBeanLoader)upgradeSettingsBeanLoader).loadPDBPriorityMap();
      
       // Same condition as the show call above, so the status is hidden only if it was shown.
       if (!upgradeSettings.isStandaloneCommand()) {
           Application.hideStatus();
       }
       r = Route.SUCCESS; 
       return r; 
   }
}
