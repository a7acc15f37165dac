package oracle.assistants.dbua.action;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeSet;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.bean.DSRegistrationSettings;
import oracle.assistants.common.bean.EMConfigSettings;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.RACDBSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.ClusterDBInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.dbua.bean.HAServiceSettings;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.prereq.PreUpgradeXMLManager;
import oracle.assistants.dbua.prereq.PrereqChecker;
import oracle.assistants.dbua.prereq.PrereqResult;
import oracle.assistants.dbua.util.loaders.TargetSettingsBeanLoader;
import oracle.assistants.dbua.util.loaders.UpgradeBeanLoaderFactory;
import oracle.assistants.dbua.util.loaders.UpgradeDBSettingsBeanLoader;
import oracle.assistants.dbua.util.loaders.UpgradeSettingsBeanLoader;
import oracle.install.commons.base.interview.common.action.AbstractSummaryAction;
import oracle.install.commons.base.summary.Category;
import oracle.install.commons.base.summary.Summary;
import oracle.install.commons.base.summary.Variable;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.util.Application;
import oracle.net.ca.cx.backend.Endpoints;
import oracle.net.ca.cx.backend.Listener;
import oracle.net.ca.cx.exception.InvalidDataException;
import oracle.sysman.assistants.dbma.backend.RenameParameter;
import oracle.sysman.assistants.dbma.backend.UpdateParameter;

/**
 * 
 * Creates the DBUA summary.
 * 
 */
public class SummaryAction extends AbstractSummaryAction
{
  
  private ResourceBundle stringResource=null;

  @Override
  protected void buildSummary(FlowContext flowContext)
  {
    Application application = Application.getInstance();
    // The bundle is stored in a field that every generate method reads, so it is set here before
    // any of them run.
    stringResource = application.getDefaultResource().getResourceBundle();

// Get Wizard State and all its settings bean objects from flow context required below
UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext
          .getBean(UpgradeSettings.class);
RecoverySettings recoverySettings = upgradeSettings.getRecoverySettings(); 

// getInstance returns a shared Summary. Clearing it drops categories from an earlier build so they
// are not added a second time.
Summary summary = Summary.getInstance();
summary.clear();
// The status covers the whole build, including the reloads from both databases in
// refreshInitParamBeans. That reload must come before the generators, since the parameter sections
// read the collections it fills.
Application.showStatus(stringResource.getString("SummaryUI.CreateSummaryStatus"));

/** generate the list of updated initialization parameters
 *  since this flow state may not have been checked, refresh
 *  the initialization parameter list for the source and target 
 */
refreshInitParamBeans(upgradeSettings);

/// Handle MoveDB Only and Upgrade Summary separately
    if (upgradeSettings.getMoveDBOnly())
    {
      summary.setTitle(stringResource.getString("SummaryUI.MoveSummaryTitle"));
      // The description simply repeats the title in both branches.
      summary.setDescription(summary.getTitle());
      generateMoveSummary(upgradeSettings, recoverySettings, summary);
    }
    else
    {
      summary.setTitle(stringResource.getString("SummaryUI.UpgradeSummaryTitle"));
      summary.setDescription(summary.getTitle());
      generateUpgradeSummary(upgradeSettings, recoverySettings, summary);
    }
    Application.hideStatus();
  }
  
  /** Method to generate the summary when user has selected Move Database Only option
   * @param upgradeSettings UpgradeSettings bean
   * @param recoverySettings RecoverySettings bean
   * @param newSummary Summary bean instance to which MoveDB categories need to be added
   */
  private void generateMoveSummary(UpgradeSettings upgradeSettings, RecoverySettings recoverySettings, Summary newSummary)
  {
    // Generate Source and Target Database Categories
    generateDatabaseHeaderSummary(upgradeSettings,newSummary,"Source");
    generateDatabaseHeaderSummary(upgradeSettings,newSummary,"Target");
    
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
    InitParamCollection targetInitParams = targetSettings.getInitParamCollection();
    
    // Generate Parameter file summary
    generateInitParamFileSummary(upgradeSettings, newSummary);
    
    // In a move, parameter changes are listed only when the target has an init parameter
    // collection. The "" target state means those rows link to no page.
    if (targetInitParams != null)
    {
      // Generate Category for Parameters changes
      generateParametersSummary(upgradeSettings,newSummary,"");
    }
    
    // Check for user modifications to diag and audit files
    if (didDiagsAuditPathsChanged(upgradeSettings))
    {
      // Move and upgrade use different option pages, so the diag/audit and script rows point back
      // to the page of the chosen flow.
      generateDiagsAuditFileSummary(upgradeSettings,newSummary,"selectMoveOptions");
    }
    
    // generate listener summary
    generateListenersSummary(upgradeSettings, newSummary);
    
    /**
     * Generate Custom Script Category
     */
    generateCustomScriptsSummary(upgradeSettings,newSummary,"selectMoveOptions");
  }

  /** Method to generate the summary when user has selected the Upgrade Database option
   * @param upgradeSettings UpgradeSettings bean
   * @param recoverySettings RecoverySettings bean
   * @param newSummary Summary bean instance to which upgrade categories need to be added
   */
  private void generateUpgradeSummary(UpgradeSettings upgradeSettings, RecoverySettings recoverySettings, Summary newSummary)
  {
    // Generate Source and Target Database Categories
    generateDatabaseHeaderSummary(upgradeSettings,newSummary,"Source");
    generateDatabaseHeaderSummary(upgradeSettings,newSummary,"Target");
    
     UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings(); 
    // Generate Target PDBs Category
    if (targetSettings.isCDB())
    {
      // PDB rows exist only for a CDB target.
      generatePDBSummary(upgradeSettings, targetSettings, newSummary);
    }
    
    // generate target instance summary
    //  pass the UpgradeSettings object to get the source settings for instance name/node 
    //  name mapping
    if (targetSettings.getDbConfigType() != DBConfigType.SI)
    {
      // Instance rows are skipped for a single-instance configuration.
      generateInstanceSummary(upgradeSettings,newSummary);
    }
      
    // generate HA services summary
    if (targetSettings.getHAServices() != null)
    {
     // A null service list is filtered here; an empty list is filtered inside the method.
     generateHAServicesSummary(targetSettings, newSummary);
    }
    
    // Generate Category for Pre Validation
    generatePreUpgradeValidationSummary(upgradeSettings, newSummary);
    
    // Generate Category for Parameters changes
    generateParametersSummary(upgradeSettings,newSummary,"selectUpgradeOptions");
    
    // Generate Parameter file summary
    generateInitParamFileSummary(upgradeSettings, newSummary);

    // generate database/instance rename summary
    if (upgradeSettings.getIsDatabaseRenamed())  
    { 
      generateDatabaseRenameSummary(targetSettings,newSummary);
    } 
     
    // Generate Category for other options
    generateUpgradeOptionsSummary(upgradeSettings,newSummary);

    // Check for user modifications to diag and audit files
    if (didDiagsAuditPathsChanged(upgradeSettings))
    {
      generateDiagsAuditFileSummary(upgradeSettings,newSummary,"selectUpgradeOptions");
    }

     /**
      * Generate Custom Script Category
      */
     generateCustomScriptsSummary(upgradeSettings,newSummary,"selectUpgradeOptions");
    
     // generate EM configuration summary
     EMConfigSettings emConfigSetting = upgradeSettings.getEMConfigSettings();
     // EM is summarized only when settings exist, this is not an in-place PDB upgrade, and at
     // least one EM option is chosen. The Express option is a BooleanType, so any value other than
     // TRUE counts as not chosen.
     if ((emConfigSetting != null) && (upgradeSettings.getIsInplacePDBUpgrade() == false) &&
         (emConfigSetting.isRegisterEMCloudControl()|| 
          (emConfigSetting.isConfigureEMDBExpress() == BooleanType.TRUE)))
    {
      generateEMSummary(emConfigSetting,newSummary);
    }
    
    // generate listener summary
    generateListenersSummary(upgradeSettings, newSummary);
    
    // generate Database Services DS registration summary
    if (upgradeSettings.getIsDSConfigured())
    {
      // A DS category appears only if the registration settings also have isRegisterWithDS set.
      DSRegistrationSettings dsRegistrationSettings = targetSettings.getDSRegistrationSettings();
      generateDSRegistrationSummary(dsRegistrationSettings, newSummary);
    }
    
    // Generate Category for Recovery Options
    generateRecoveryOptionsSummary(upgradeSettings,newSummary);
  }
  
  /** Method to generate Databases header Summary for Source and Target
   * @param upgradeSettings UpgradeSettings bean
   * @param newSummary  Summary bean instance
   * @param targetDB source or target Database
   */
  private void generateDatabaseHeaderSummary(UpgradeSettings upgradeSettings, Summary newSummary, String targetDB)
  {
    Category databaseCategory = null;
    String dbName=null;
    
    String dbVersion=null;
    String dbOH=null;
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    // The database name always comes from the source settings, so the Source and Target headers
    // show the same name.
    dbName = sourceSettings.getSourceDB();
    String flowStateID="";
    
    // Callers must pass "Source" or "Target" (compared ignoring case). Any other value leaves
    // databaseCategory null before addVariable is called.
    if (targetDB.equalsIgnoreCase("Source"))
    {
      databaseCategory = new Category("Source Database",
          stringResource.getString("SummaryUI.SourceDBCategory"));
      dbVersion = sourceSettings.getVersion();
      dbOH = sourceSettings.getOracleHome();
      // Only the Source header links back to a flow state. Target rows, and the release row of
      // both headers, pass "" as the state.
      flowStateID = "selectDatabase";
    }
    else if (targetDB.equalsIgnoreCase("Target"))
    {
      databaseCategory = new Category("Target Database",
          stringResource.getString("SummaryUI.TargetDBCategory"));
      UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
      dbVersion = targetSettings.getVersion();
      dbOH     = targetSettings.getOracleHome();
    }
     
    Variable dbVariable = new Variable(dbName, 
          stringResource.getString("SummaryUI.DBName"), dbName,flowStateID);
    databaseCategory.addVariable(dbVariable);
     
     Variable releaseVariable = new Variable(dbVersion, 
           stringResource.getString("SummaryUI.DBRelease"), dbVersion,"");
     databaseCategory.addVariable(releaseVariable);
     
     Variable ohVariable = new Variable(dbOH, 
          stringResource.getString("SummaryUI.DBOracleHome"), dbOH,flowStateID);
     databaseCategory.addVariable(ohVariable);
     
     // add the category to the Summary Instance
     newSummary.addCategory(databaseCategory);
   }

  /** Method to generate the Parameters section summary
   * @param upgradeSettings UpgradeSettings bean instance
   * @param newSummary Summary instance bean
   * @param targetStateID target field where the user has to go for paramters
   */
  private void generateParametersSummary(UpgradeSettings upgradeSettings, Summary newSummary,
      String targetStateID)
  {
    // One category holds several sub-sections. Each sub-section starts with a header row whose
    // name and label are its title and whose value is "".
    Category initParamCategory = new Category("Initialization Parameter Changes",
        stringResource.getString("SummaryUI.InitParamDBCategory"));

    // Command-line and new parameters are listed even when their values are empty, unlike the
    // parameter file section, which hides them.
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings(); 
      upgradeSettings.getSourceSettings(); 

    // Decide if we want to show Updated Init Parameters, by choosing boolean flag
    boolean hideEmptyParameters = false;
    
    // Generate list of all the User Input Init Parameters        
    generateParameterCategorySummary(initParamCategory,
        stringResource.getString("SummaryUI.CmdLineInitParameters"),
        targetSettings.getUpdatedInitParamCollection().getInitParams(),
        hideEmptyParameters);
    
    // Generate list of all the New Init Parameters        
    generateParameterCategorySummary(initParamCategory,
        stringResource.getString("SummaryUI.NewInitParameters"),
        targetSettings.getNewInitParamCollection().getInitParams(),
        hideEmptyParameters);
    
    // get the PreUpgradeXML Manager Instance to retrieve parameter collections
    List<UpdateParameter>  updatedParams     = 
      PreUpgradeXMLManager.INSTANCE.getUpdatedParameters();
    // These lists come from the pre-upgrade XML manager rather than the target settings. Any of
    // them may be null or empty, and then its sub-section is left out.
    List<RenameParameter>   renamedParams     = 
      PreUpgradeXMLManager.INSTANCE.getRenamedParameters();
    List<String>           removedParams     = 
      PreUpgradeXMLManager.INSTANCE.getRemovedParameters();
    List<String>           nonHandledParams = 
      PreUpgradeXMLManager.INSTANCE.getNonHandledParameters();

    // Updated parameters with their new values
    if ((updatedParams != null) && (!updatedParams.isEmpty()))
    { 
      final String categoryTitle = stringResource.getString("SummaryUI.UpdatedInitParameters");
      Variable categoryDescription = new Variable(categoryTitle,
                                                  categoryTitle, "");
      initParamCategory.addVariable(categoryDescription);
      updatedParams.forEach(param ->
        initParamCategory.addVariable(new Variable(param.getName(), param.getName(), 
                                                   param.getValue())));
    }
    
    if ((renamedParams != null) && (!renamedParams.isEmpty()))
    {
      final String categoryTitle = stringResource.getString("SummaryUI.RenamedInitParameters");
      Variable categoryDescription = new Variable(categoryTitle,
                                                  categoryTitle, "");
      initParamCategory.addVariable(categoryDescription);
      // A renamed parameter shows its old name as the label and its new name as the value.
      renamedParams.forEach(param -> 
        initParamCategory.addVariable(new Variable(param.getOldName(), 
                                                   param.getOldName(), param.getNewName())));
    }
    
    if ((removedParams != null) && (!removedParams.isEmpty()))
    {
      final String categoryTitle = stringResource.getString("SummaryUI.ObsoleteInitParameters");
      Variable categoryDescription = new Variable(categoryTitle,
                                                  categoryTitle, "");
      initParamCategory.addVariable(categoryDescription);
      // Obsolete parameters have no value to show, so their value is "".
      removedParams.forEach(param -> 
        initParamCategory.addVariable(new Variable(param, param, "")));
    }
    
    if ((nonHandledParams != null) && (!nonHandledParams.isEmpty()))
    {
      final String categoryTitle = stringResource.getString("SummaryUI.NonHandledInitParameters");
      Variable categoryDescription = new Variable(categoryTitle, 
                                                  categoryTitle, "");
      initParamCategory.addVariable(categoryDescription);
      nonHandledParams.forEach(param -> 
        initParamCategory.addVariable(new Variable(param, param, "")));
    }
    
     // Excluded parameters are read from the same updated collection used for the command-line
     // section.
     List<String> excludedInitParams = targetSettings.getUpdatedInitParamCollection().getExcludedInitParams();
      
     if ((excludedInitParams != null) && (!excludedInitParams.isEmpty()))      
     {
       final String categoryTitle = stringResource.getString("SummaryUI.ExcludedInitParameters");
       Variable categoryDescription = new Variable(categoryTitle, 
                                                  categoryTitle, "");
       initParamCategory.addVariable(categoryDescription);
       excludedInitParams.forEach(param ->                       
         initParamCategory.addVariable(new Variable(param, param, "")));
     }

    // Header rows count as variables, so any non-empty sub-section is enough to add the category.
    if (!initParamCategory.getVariables().isEmpty())
    {
      newSummary.addCategory(initParamCategory);
    }
  }
  
  /**
   * @param targetCategory Summary Category to be updated
   * @param categoryTitle  String title of the category
   * @param initParams  Map<String, List<InitParamSettings>> of initialization parameters 
   * @param hideEmptyParameters skip parameters that have no value
   */
  private void generateParameterCategorySummary(Category targetCategory, String categoryTitle,
           Map<String, List<InitParamSettings>> initParams, boolean hideEmptyParameters)
  {
    
    // Generate list of all the User Input Init Parameters        
    if (!initParams.isEmpty())
    {
      // add the category instance to the newSummary object
      Variable categoryDescriptionVariable = new Variable(categoryTitle,categoryTitle, "");
      // The header row is written only when the map has at least one key.
      targetCategory.addVariable(categoryDescriptionVariable);
      
      // Need to produce summary output in a sorted order
      TreeSet<String> orderedKeys = new TreeSet<String>(initParams.keySet());
      // TreeSet sorts keys by String natural order, which is case-sensitive. Uppercase names come
      // before lowercase ones, so "Z_PARAM" is listed ahead of "a_param".
      for (String paramName : orderedKeys)
      {
        // Multiple settings of one parameter are joined with ", ". For example, values "a" and "b"
        // give "a, b". A null value is concatenated as the text "null".
        String values = "";
        // parse all the values for this parameter and store them in a String 
        // with values separated by ","
        for (int i=0;i<initParams.get(paramName).size();i++)
        {
          if (i > 0)
            values = values + ", ";
          values = values + initParams.get(paramName).get(i).getValue();
        }
        
        /** add the variable only if we need to, based on the hideEmptyParameters and if we
         *  have value
         */ 
        if (!hideEmptyParameters || !values.isEmpty())
        {
          // With hideEmptyParameters true, a parameter is skipped only when its joined string is
          // empty, meaning it has no settings or a single empty value. Two empty values join to ",
          // " and the parameter is kept.
          Variable newInitParam = new Variable(paramName, paramName, values);
          targetCategory.addVariable(newInitParam);
        } // if hideEmptyParameters
      } // for
    }
     }
  
  
  /**
   * Generates the custom pre and post scripts summary
   * @param upgradeSettings
   * @param newSummary
   * @param targetStateID
   */
  private void generateCustomScriptsSummary(UpgradeSettings upgradeSettings,
                                            Summary newSummary,final String targetStateID)
  {
    boolean isMigration = upgradeSettings.getMoveDBOnly();
   
    String[] preScripts = upgradeSettings.getPreScripts();
    String[] postScripts = upgradeSettings.getPostScripts();
     
     // When there are no pre and no post scripts, no script category is added.
     if ( ((preScripts == null) || (preScripts.length == 0)) && 
          ((postScripts == null) || (postScripts.length == 0)))
     {
       // nothing to do return
       return;
     }

    Category preScriptCategory = null;
    // Both flows use the same category name; only the displayed label differs between move and
    // upgrade.
    if (isMigration)
         preScriptCategory =
        new Category("Custom Pre Scripts", stringResource.getString("SummaryUI.CustomPreScriptsCategoryMove"));
        else
        preScriptCategory =
        new Category("Custom Pre Scripts", stringResource.getString("SummaryUI.CustomPreScriptsCategoryUpg"));
    
    
     
     if ((preScripts != null) && (preScripts.length > 0))
     {
       int preScriptNum=0;
       for (String preScript: preScripts)
       {
         // Every script row has the same label. The path itself is both the name and the value.
         Variable preScriptVariable = new Variable(preScript, stringResource.getString("SummaryUI.CustomScriptLocation"),
                                           preScript, targetStateID);
         preScriptCategory.addVariable(preScriptVariable);
         preScriptNum++;
       }
       // Pre and post categories are added independently, so a summary can show one without the
       // other.
       newSummary.addCategory(preScriptCategory);
     }

     Category postScriptCategory = null;
          if (isMigration)
            postScriptCategory =
         new Category("Custom Post Scripts", stringResource.getString("SummaryUI.CustomPostScriptsCategoryMove"));
         else
         postScriptCategory =
         new Category("Custom Post Scripts", stringResource.getString("SummaryUI.CustomPostScriptsCategoryUpg"));
     if ((postScripts != null) && (postScripts.length > 0))
     {
       for (String postScript: postScripts)
       {
         Variable postScriptVariable = new Variable(postScript, stringResource.getString("SummaryUI.CustomScriptLocation"),
             postScript, targetStateID);
         postScriptCategory.addVariable(postScriptVariable);
        }
         newSummary.addCategory(postScriptCategory);
       }

     }

     /** Method to generate Summary for target PDBs
   * @param upgradeSettings UpgradeSettings bean instance
   * @param targetSettings UpgradeDBSettings instance of target
   * @param newSummary Summary bean instance to which PDB categories need to be added
   */
  private void generatePDBSummary(UpgradeSettings upgradeSettings, 
                                  UpgradeDBSettings targetSettings, Summary newSummary)
  {
    List<PDBSettings> pdbList = targetSettings.getPdbSettings();
    Map<String,String> pdbPriorityMapping = upgradeSettings.getPDBUpgradePriorityMap();

    // A null or empty PDB list adds no category.
    if ((pdbList != null) && (pdbList.size() > 0))
    {
      Category pdbsCategory = 
        new Category("PDB Summary Category",stringResource.getString("SummaryUI.PDBSummaryCategory"));
      
      // Build a summary string with PDB settings in format 
      //    "<name label>pdb1;<status label>status;<release label>version;<priority label>priority"
      StringBuilder strBuilder = new StringBuilder();
      String pdbNameLabel=stringResource.getString("SummaryUI.PDBNameVariable");
      String pdbStatusLabel=stringResource.getString("SummaryUI.PDBStatusVariable");
      String pdbReleaseLabel=stringResource.getString("SummaryUI.PDBReleaseVariable");
      String pdbPriorityLabel=stringResource.getString("SummaryUI.PDBPriorityVariable");
      
      // One builder is reused for every PDB and cleared after each row. A row reads like "Name:
      // P1;Status: OPEN;Release: R", using the bundle labels.
      for (PDBSettings targetPDB : pdbList)
      {
        String pdbName = targetPDB.getPdbName();
        strBuilder.append(pdbNameLabel);
        strBuilder.append(pdbName);
        strBuilder.append(";");
        strBuilder.append(pdbStatusLabel);
        strBuilder.append(targetPDB.getStatus());
        strBuilder.append(";");
        strBuilder.append(pdbReleaseLabel);
        strBuilder.append(targetPDB.getVersion());
        // The priority segment, with its leading ";", is appended only when the map has a
        // non-empty entry for that PDB name.
        if (pdbPriorityMapping != null) 
        {
          String pdbPriority = pdbPriorityMapping.get(pdbName);
          if (pdbPriority != null && !pdbPriority.isEmpty())
          {
            strBuilder.append(";");
            strBuilder.append(pdbPriorityLabel);
            strBuilder.append(pdbPriority);
          }
        }
        
        // The whole formatted text is the row label and the value is "", so the PDB details show
        // as the label.
        Variable targetPDBVariable = 
          new Variable(pdbName,strBuilder.toString(), 
                       "","selectPlugDatabase");
        pdbsCategory.addVariable(targetPDBVariable);
        
        // reset the strBuilder
        strBuilder.setLength(0);
      }
      newSummary.addCategory(pdbsCategory);
    }
  }

  /** Method to get/set Target Inst info for RAC database
  * @param upgradeSettings UpgradeSettings bean instance
  * @param newSummary Summary bean instance to which instance categories need to be added
  */
  private void generateInstanceSummary(UpgradeSettings upgradeSettings, Summary newSummary)
 { 
      UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
      UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
      RACDBSettings racSettings = targetSettings.getRacDBSettings();
      
      // Instance-to-node names are resolved against the source database, using its home, SID and
      // SYSDBA credentials.
      DBInfo  dbInfoInstance = DBInfoFactory.getDBInfo(sourceSettings.getOracleHome(), 
                                                       sourceSettings.getSid(),
                                                       sourceSettings.getSysDBAUserName(), 
                                                       sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
      
      // Instance rows are produced only when the target has RAC settings and the source info is
      // cluster info.
      if ((racSettings != null) && (dbInfoInstance instanceof ClusterDBInfo))
      {
        Category instanceCategory = 
          new Category("Instance Summary Category",stringResource.getString("SummaryUI.InstanceSummaryCategory"));
        
      // Build a summary string with instance settings in format 
      //    "<name label>instance;<node label>node"
        StringBuilder strBuilder = new StringBuilder();
        String instanceNameLabel=stringResource.getString("SummaryUI.InstanceNameVariable");
        stringResource.getString("SummaryUI.InstanceStatusVariable");
        String instanceNodeLabel=stringResource.getString("SummaryUI.InstanceNodeVariable");
        
        List<String> nodeList= racSettings.getRacNodesList();
        String[] instanceNames= racSettings.getInstanceNames();
        // When the node list and the instance names differ in length, no rows and no category are
        // added.
        if (nodeList.size() == instanceNames.length)
        {
          for (int instance=0;instance<instanceNames.length;instance++)
          {
            strBuilder.append(instanceNameLabel);
            strBuilder.append(instanceNames[instance]);
            strBuilder.append(";");
            strBuilder.append(instanceNodeLabel);
            
            String nodeName= ((ClusterDBInfo) dbInfoInstance).getNodeNameFromInstanceName(instanceNames[instance]);
            // An instance whose node cannot be resolved gets no row. The builder is still cleared
            // below, so the next row starts empty. The category is added even if every instance
            // was skipped.
            if (nodeName != null)
            {
              strBuilder.append(nodeName);
              
              Variable targetInstanceVariable = 
                new Variable(instanceNames[instance],strBuilder.toString(), 
                             "","selectDatabase");
              instanceCategory.addVariable(targetInstanceVariable);
            }
            strBuilder.setLength(0);
}           
          // add the instance summary category to summary instance
          newSummary.addCategory(instanceCategory);
}       
   
     }
    }

  /** Method to generate Target HA Services Summary Category
   * @param targetSettings UpgradeDBSettings of target
   * @param newSummary Summary bean instance to which Category needs to be added
   */
  private void generateHAServicesSummary(UpgradeDBSettings targetSettings, Summary newSummary)
   {
    List<HAServiceSettings> haServices = targetSettings.getHAServices();
    
    if ((haServices != null) && (haServices.size() > 0))
    {
      Category haServiceCategory = 
        new Category("HA Service Summary Category",stringResource.getString("SummaryUI.HAServiceSummaryCategory"));
      
      // Build a summary string with service settings in format 
      //    "<name label>service;<available label>inst1,inst2;<preferred label>inst3;<TAF label>policy"
      StringBuilder strBuilder = new StringBuilder();
      String serviceNameLabel=stringResource.getString("SummaryUI.HAServiceNameLabel");
      String serviceAvailableLabel=stringResource.getString("SummaryUI.HAServiceAvalableLabel");
      String servicePreferredLabel=stringResource.getString("SummaryUI.HAServicePreferredLabel");
      String serviceTAFLabel=stringResource.getString("SummaryUI.HAServiceTAFLabel");
      
      for (HAServiceSettings haService : haServices)
      {
        // The comma flag starts false for each list, so commas separate instances only within one
        // list. Available i1 and i2 give "i1,i2".
        boolean appendComma = false;
        
        strBuilder.append(serviceNameLabel);
        strBuilder.append(haService.getServiceName());
        strBuilder.append(";");
        
        List<String> availableInstances = haService.getAvailableInstances();
        // An empty or null instance list omits its whole segment, including the label and the
        // trailing ";".
        if ((availableInstances != null) && (availableInstances.size() > 0))
        {
          strBuilder.append(serviceAvailableLabel);
          for (String availableInstance : availableInstances)
          {
            if (appendComma)
              strBuilder.append(",");
            else
              appendComma = true;
            
            strBuilder.append(availableInstance);
          }
          strBuilder.append(";");
     }
        
        List<String> preferredInstances = haService.getPreferredInstances();
        appendComma = false;
        if ((preferredInstances != null) && (preferredInstances.size() > 0))
        {
          strBuilder.append(servicePreferredLabel);
          for (String preferredInstance : preferredInstances)
          {
            if (appendComma)
              strBuilder.append(",");
            else
              appendComma = true;
            
            strBuilder.append(preferredInstance);
          }
          strBuilder.append(";");
        }
        
        strBuilder.append(serviceTAFLabel);
        // The TAF text is looked up under "SummaryUI.HAServiceTAF." plus the policy's toString.
        // Every policy value therefore needs a matching bundle key, or ResourceBundle.getString
        // throws MissingResourceException.
        strBuilder.append(stringResource.getString("SummaryUI.HAServiceTAF."+haService.getTAFPolicy().toString()));
        
        Variable haServiceVariable = 
          new Variable(haService.getServiceName(),strBuilder.toString(), 
                       "","selectDatabase");
        haServiceCategory.addVariable(haServiceVariable);
        
        // reset the strBuilder
        strBuilder.setLength(0);
       }
      newSummary.addCategory(haServiceCategory);
    }
  }
   
  /** Method to generate database/instance(s) rename summary category
  * @param targetSettings UpgradeDBSettings of target
  * @param newSummary Summary bean instance to which Category needs to be added
  */
 private void generateDatabaseRenameSummary(UpgradeDBSettings targetSettings, Summary newSummary)
 {
  Category dbRenameCategory = 
    new Category("DB Rename Category",stringResource.getString("SummaryUI.DBRenameCategory"));
  
  Variable dbRenameDescVariable = new Variable("Rename Category Desc", 
    stringResource.getString("SummaryUI.DBRenameCategoryDesc"), "");                           
    dbRenameCategory.addVariable(dbRenameDescVariable);
    
  // The label reads "<global name label>global;<SID label>name", with the name taken from
  // getSourceDB of the target settings.
  StringBuilder strBuilder = new StringBuilder();
  strBuilder.append(stringResource.getString("SummaryUI.DBRenameGlobalNameLabel"));
  strBuilder.append(targetSettings.getGlobalDatabaseName());
  strBuilder.append(";");
  
  strBuilder.append(stringResource.getString("SummaryUI.DBRenameSIDLabel"));
  strBuilder.append(targetSettings.getSourceDB());
  
  Variable renameVariable = new Variable("Database Rename", strBuilder.toString(), "","selectDatabase");
  
  dbRenameCategory.addVariable(renameVariable);
  newSummary.addCategory(dbRenameCategory);
 }
 
  /** Method to generate Enterprise Manager configuration summary
   * @param emConfigSettings EMConfigSettings instance
   * @param newSummary Summary bean instance to which Category needs to be added
   */
private void generateEMSummary(EMConfigSettings emConfigSettings, Summary newSummary)
{
  Category emCategory = 
    new Category("EM Category", stringResource.getString("SummaryUI.EMCategory"));

  // This category is always added. The only caller checks first that cloud control or Express is
  // chosen, so the category is never empty.
  if (emConfigSettings.isRegisterEMCloudControl())
  {
    Variable cloudControlVariable = new Variable("EM Cloud Crtl", 
         stringResource.getString("SummaryUI.EMCloudControl"), "", "configureManagement");
    emCategory.addVariable(cloudControlVariable);
}   
  if (emConfigSettings.isConfigureEMDBExpress() == BooleanType.TRUE)
  {
    Variable emExpressVariable = new Variable("EM Express", 
         stringResource.getString("SummaryUI.EMExpressDesc"), "", "configureManagement");
    emCategory.addVariable(emExpressVariable);
    
    // The port is turned into a String before MessageFormat sees it. A number argument would get
    // locale grouping, so port 5500 could print as "5,500".
    Variable emExpressPortVariable = new Variable("EM Express Port", 
         MessageFormat.format(stringResource.getString("SummaryUI.EMExpressPort"),
                        String.valueOf(emConfigSettings.getEMDBExpressPort())), 
                        "", "configureManagement");
    emCategory.addVariable(emExpressPortVariable);
  }   
  newSummary.addCategory(emCategory);
}

/** Method to generate listener configuration summary
 * @param upgradeSettings UpgradeSettings bean from which Listener Settings selected by user 
 *                        for configuration on target can be accessed
 * @param newSummary Summary bean instance to which Category needs to be added
 */
private void generateListenersSummary(UpgradeSettings upgradeSettings, Summary newSummary)
{
  List<ListenerSettings> selectedListeners = upgradeSettings.getSelectedListeners();
  Category listenerCategory = 
    new Category("Listeners Category", stringResource.getString("SummaryUI.ListenerCategory"));
  
  
  // The description row alone never causes the category to be added. addCategory is set only after
  // at least one listener row exists.
  Variable listenerCategoryDesc = new Variable("Listener Category Desc Variable", 
    stringResource.getString("SummaryUI.ListenerCategoryDesc"), "");                           
  listenerCategory.addVariable(listenerCategoryDesc);
  
  boolean addCategory = false;
  
  String listenerNameLabel=stringResource.getString("SummaryUI.ListenerNameLabel");
  String listenerPortLabel=stringResource.getString("SummaryUI.ListenerPortLabel");
      
  StringBuilder strBuilder = new StringBuilder();
  
  // existing node listeners
  if ((selectedListeners !=  null) && (selectedListeners.size() > 0))
  {
    for (ListenerSettings listener: selectedListeners)
    {
      strBuilder.append(listenerNameLabel);
      strBuilder.append(listener.getListenerName());
      strBuilder.append(";");
      
      strBuilder.append(listenerPortLabel);
      try
      {
        Listener lsnrObject = listener.getLsnrObject();
        Endpoints endPoints = lsnrObject.getEndpoints();
        
        // Only the first TCP port of the listener is shown. Port 0 is shown when there are no
        // endpoints, no TCP ports, or the endpoints cannot be read.
        int portNumber = 0;
        if ((endPoints != null) && (endPoints.getTCPPortArr().length > 0))
          portNumber = endPoints.getTCPPortArr()[0];
        
        strBuilder.append(String.valueOf(portNumber));
      }
       catch(InvalidDataException inv)
      {
        strBuilder.append(String.valueOf(0));
    }
      
      Variable listenerVariable = 
        new Variable(listener.getListenerName(),strBuilder.toString(), 
                     "","configureNetwork");
     listenerCategory.addVariable(listenerVariable);
      // The builder is cleared after every listener so it is empty again before the new listener's
      // row is built.
      strBuilder.setLength(0);
    } 
    addCategory = true;
  }
  
  // add new listener 
  if (upgradeSettings.getCreateListener())
  {
    // The new listener is listed after any existing ones, using its configured port rather than
    // endpoints.
    ListenerSettings newListener = upgradeSettings.getNewListenerSettings();
    
    strBuilder.append(listenerNameLabel);
    strBuilder.append(newListener.getListenerName());
    strBuilder.append(";");
    
    strBuilder.append(listenerPortLabel);
    strBuilder.append(String.valueOf(newListener.getListenerPort()));
    
    Variable newListenerVariable = 
      new Variable(newListener.getListenerName(),strBuilder.toString(), 
                   "","configureNetwork");
    listenerCategory.addVariable(newListenerVariable);
    addCategory = true;
  }
  
  if (addCategory)
    newSummary.addCategory(listenerCategory);
}



  /** Method to generate Database Services DS registration summary
   * @param dsRegistrationSettings DSRegistrationSettings instance
   * @param newSummary Summary bean instance to which Category needs to be added
   */
  private void generateDSRegistrationSummary(DSRegistrationSettings dsRegistrationSettings, Summary newSummary)
  {
    Category dsCategory = 
      new Category("DS Registration Category",
                   stringResource.getString("SummaryUI.DSRegisterCategory"));
  
    // Nothing is added unless registration is chosen. The connection string is both the row name
    // and the MessageFormat argument.
    if (dsRegistrationSettings.isRegisterWithDS())
    {
      String connectionString = dsRegistrationSettings.getDBConnectionString();
      Variable cnVariable = new Variable(connectionString,
        MessageFormat.format(stringResource.getString("SummaryUI.DSRegisterCN"), connectionString),
        "","configureNetwork");
    
      dsCategory.addVariable(cnVariable);
      newSummary.addCategory(dsCategory);
    }
  }
 
   
  /** Method to generate Recovery Options Summary Category
   * @param upgradeSettings UpgradeSettings instance
   * @param newSummary Summary bean instance to which Category needs to be added
   */
  private void generateRecoveryOptionsSummary(UpgradeSettings upgradeSettings, Summary newSummary)
  {
    RecoverySettings recoverySettings = upgradeSettings.getRecoverySettings();
    Category recoveryCategory = 
      new Category("Recovery Category", stringResource.getString("SummaryUI.RecoveryCategory"));
    boolean isExistingBackup = recoverySettings.getIsExistingBackup();
  
    StringBuilder strBuilder = null;
      
    // Backup types other than RMAN, GRP and CUSTOM add no rows, and then no recovery category is
    // added.
    switch(recoverySettings.getBackupType())
    {
      case RMAN:
      {
        if (isExistingBackup)
        {
          Variable existingRMANDescVariable = new Variable("Existing RMAN Backup Variable", 
                  stringResource.getString("SummaryUI.ExistingRMANDesc"), "","selectRecoveryOptions");                          
          recoveryCategory.addVariable(existingRMANDescVariable);
        }
        else
        {
          String backupDescription = null;
          if (recoverySettings.getIsPartialBackup())
            backupDescription=stringResource.getString("SummaryUI.NewPartialRMANDesc");
          else
            backupDescription=stringResource.getString("SummaryUI.NewRMANDesc");
            
          // The new-RMAN description row links to no page; only the location row below links back
          // to the recovery options.
          Variable newRMANDescVariable = 
            new Variable("New RMAN Backup Variable", backupDescription, "");
          
          recoveryCategory.addVariable(newRMANDescVariable);
  
          strBuilder = new StringBuilder();
          strBuilder.append(stringResource.getString("SummaryUI.NewRMANLocationLabel"));
          strBuilder.append(recoverySettings.getRMANBackupLocation());
          Variable newRMANLocationVariable = 
            new Variable("New RMAN Backup Location Variable", strBuilder.toString(), "","selectRecoveryOptions");
          
          recoveryCategory.addVariable(newRMANLocationVariable);
        }
        break;
      }
      
      case GRP:
      {
        if (isExistingBackup)
        {
          Variable existingGRPVariable = new Variable("Existing GRP Variable", 
            MessageFormat.format(stringResource.getString("SummaryUI.ExistingGRPDesc"),recoverySettings.getSelectedGRP()), "","selectRecoveryOptions");                          
           recoveryCategory.addVariable(existingGRPVariable);
        }
        else 
        {                          
          Variable newGRPVariable = new Variable("New GRP Variable", 
            stringResource.getString("SummaryUI.NewGRPDesc"), "","selectRecoveryOptions");                          
            recoveryCategory.addVariable(newGRPVariable);
        }
        break;
       }
      
      case CUSTOM:
        {
          Variable customBackupVariable = new Variable("Custom Backup Variable", 
            stringResource.getString("SummaryUI.CustomBackupDesc"), "","selectRecoveryOptions");
          recoveryCategory.addVariable(customBackupVariable);
                 break;
          }
       default:
         break;
    
    }
    
    Category category = recoveryCategory;    
    List<Variable>   variables = category.getVariables(); 
    // The category is added only if the switch produced at least one row.
    if( ( variables != null) && ( variables.size() > 0))  
        newSummary.addCategory(recoveryCategory);
  }
  
  /**
   * Generates the pre upgrade configuration summary
   */
     private void generatePreUpgradeValidationSummary(UpgradeSettings upgradeSettings,
                                                      Summary newSummary) {
        Category preValCategory =
           new Category("Pre Val Category", stringResource.getString("SummaryUI.PreValCategory"));

        boolean addCategory = false; 
       // The job's result list is cast without checking its element type. Every element is
       // expected to be a PrereqResult when iterated below.
       List<PrereqResult> prereqResults = 
          (List)PrereqChecker.INSTANCE.getPreupradeJob().getResult();
       
       // Comparator to sort the prereq results by status 
       Comparator<PrereqResult> preReqComparator = new Comparator<PrereqResult>() {
         // Results are ordered alphabetically by status text, ignoring case, not by severity.
         // Collections.sort is stable, so results with the same status keep their original order.
         public int compare(PrereqResult resultA, PrereqResult resultB) {
               
             String resultStatusA = resultA.getStatus().toString();
             String resultStatusB = resultB.getStatus().toString();
             
             return resultStatusA.compareToIgnoreCase(resultStatusB);
       }
       };

       if (prereqResults != null)
         Collections.sort(prereqResults, preReqComparator);

        if (prereqResults != null && prereqResults.size() > 0)
        {
           for (PrereqResult result: prereqResults)
           {
             // Separator entries and results without an ID never produce a row.
             if (!result.isSeparator() && result.getID() != null)
             {
               PrereqResult.Status resultStatus = result.getStatus();
               // Successful checks are never listed. OLD_TIME_ZONES_EXIST is also dropped when the
               // timezone upgrade is selected, as the existing comment states.
               if (resultStatus != PrereqResult.Status.SUCCESS)
                 {
                   // if user has selected upgrade Timezone option, don't include OLD_TIME_ZONES_EXIST in the summary
                   if (upgradeSettings.getIsTimezoneUpgradeSelected() && 
                       result.getID().equalsIgnoreCase("OLD_TIME_ZONES_EXIST"))
                       continue;
                      
                  // Each row uses the status text as its label, and the description plus a space
                  // plus the containers as its value.
                  Variable preReq =  new Variable("", 
                                                  result.getStatus().toString(),
                                                  result.getDescription() + " " +
                                                  result.getContainers());
                  preValCategory.addVariable(preReq);
                   addCategory = true;
             }
          }
        }
   }
   
     if (addCategory)
         newSummary.addCategory(preValCategory);
     }
   
  /**
  * Generates the Diags and Audit File Path Summary
  * @param upgradeSettings
  * @param newSummary
  * @param targetState
  */
 private void generateDiagsAuditFileSummary(UpgradeSettings upgradeSettings,
                                             Summary newSummary,final String targetState) 
 {
   // Both paths are listed even when only one of them changed.
   Category newDiagsAuditPathCategory= 
       new Category("Diags and Audit File Category",stringResource.getString("SummaryUI.DiagsAuditCategory"));
   String variableName = stringResource.getString("SummaryUI.NewDiagsPath"); 
   Variable newDiagsPathVariable = 
                       new Variable(variableName,variableName, 
                                    upgradeSettings.getDiagnosticPath(),targetState);
     newDiagsAuditPathCategory.addVariable(newDiagsPathVariable);
   
   variableName=stringResource.getString("SummaryUI.NewAuditPath"); 
   Variable newAuditPathVariable  = 
                         new Variable(variableName,variableName, 
                                      upgradeSettings.getAuditFilePath(),targetState);
     newDiagsAuditPathCategory.addVariable(newAuditPathVariable);
     newSummary.addCategory(newDiagsAuditPathCategory);
     }
     
  /** Method to generate Upgrade Options Summary Category
   * @param upgradeSettings UpgradeSettings instance
   * @param newSummary Summary bean instance to which Category needs to be added
   */
  private void generateUpgradeOptionsSummary(UpgradeSettings upgradeSettings, Summary newSummary)
  {
    Category upgradeOptionsCategory = 
      new Category("Upgrade Options Category", stringResource.getString("SummaryUI.UpgradeOptionsCategory"));
  
     boolean addCategory = false; 
     
     // First check of user has opted for parallel upgrade
     final String upgradeParallelismLevel=upgradeSettings.getUpgradeParallelismLevel();
     // Parallelism is compared as a string. Null, empty or exactly "1" means no row is added,
     // while "4", "01" or " 1" each add the parallel upgrade row.
     if ((upgradeParallelismLevel != null) && (!upgradeParallelismLevel.isEmpty()) &&
           (!upgradeParallelismLevel.equals("1")))
     {
       Variable newUpgradeOptionVariable = new Variable("Parallel Upgrade Option Variable", 
         stringResource.getString("SummaryUI.upgradeParallelismOption"), "","selectUpgradeOptions"); 
       upgradeOptionsCategory.addVariable(newUpgradeOptionVariable);
       addCategory=true;
     }

      // Check if user has enabled recompilse objects
     if (upgradeSettings.getIsObjectRecompileSelected())
     {
       Variable newUpgradeOptionVariable = new Variable("Recompile Objects Option Variable", 
         stringResource.getString("SummaryUI.enableRecompileOption"), "","selectUpgradeOptions"); 
    upgradeOptionsCategory.addVariable(newUpgradeOptionVariable);
       addCategory = true; 
     }
     
     // check if user has checked the Timezone upgrade option
     if (upgradeSettings.getIsTimezoneUpgradeSelected())
     {
       Variable newUpgradeOptionVariable = new Variable("Upgrade Timezone Option Variable", 
         stringResource.getString("SummaryUI.upgradeTimezoneOption"), "","selectUpgradeOptions"); 
    upgradeOptionsCategory.addVariable(newUpgradeOptionVariable);
       addCategory = true; 
     }

     if (addCategory)
       newSummary.addCategory(upgradeOptionsCategory); 
   }

  /**
   * Checks if the diag and audit paths have been modified 
   * @param upgradeSettings UpgradeSettings that may contain source or target db
   * @return boolean true if any paths have been changed
   */
  private boolean didDiagsAuditPathsChanged(UpgradeSettings upgradeSettings)
  {
    // Returns true when either the diagnostic path or the audit file path on upgradeSettings
    // differs from what the source database reports. Only the source side is reloaded; the values
    // on upgradeSettings are the ones compared against it.
    boolean changeDetected=false;
    
    /**
     * Creating a dummy upgradesettings, where we will load just the source db diag
     * and audit file paths for verification
     */
    UpgradeSettings testUpgradeSettings = new UpgradeSettings();
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    // The throwaway bean gets the same source and target settings objects the loader may need,
    // while its own diagnostic and audit paths start unset.
    testUpgradeSettings.setSourceSettings(upgradeSettings.getSourceSettings());
    testUpgradeSettings.setTargetSettings(upgradeSettings.getTargetSettings());
    
    // This loader is keyed on the source DB name, whereas refreshInitParamBeans keys its loaders
    // on the SID.
    UpgradeSettingsBeanLoader upgradeSettingsBeanLoader = (UpgradeSettingsBeanLoader)
      UpgradeBeanLoaderFactory.getInstance().createBeanLoader(UpgradeSettingsBeanLoader.class.getName(), 
                                                              sourceSettings.getOracleHome(), 
                                                              sourceSettings.getSourceDB(), 
                                                              sourceSettings.getSysDBAUserName(), 
                                                              sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD),
                                                              upgradeSettings.getIsTestModeEnabled());
    
    // The loader fills a throwaway UpgradeSettings, so the paths the user entered on
    // upgradeSettings are not overwritten by the values read from the database.
    upgradeSettingsBeanLoader.setBean(testUpgradeSettings);
    upgradeSettingsBeanLoader.loadAuditFilePath();
    upgradeSettingsBeanLoader.loadDiagnosticPath();

    // Comparing File objects rather than raw strings means separator differences that File
    // normalizes away, such as a trailing slash, do not count as a change.
    File targetDiagsFilePointer = new File(upgradeSettings.getDiagnosticPath());
    File targetAuditFilePointer = new File(upgradeSettings.getAuditFilePath());
    
    File testDiagsFilePointer = new File(testUpgradeSettings.getDiagnosticPath());
    File testAuditFilePointer = new File(testUpgradeSettings.getAuditFilePath());

    if (!targetDiagsFilePointer.equals(testDiagsFilePointer))
      changeDetected=true;
    
    if (!targetAuditFilePointer.equals(testAuditFilePointer))
      changeDetected=true;
      
    return(changeDetected);
  }
   
  /** Method to generate the Initialization Parameter File content summary
   * @param upgradeSettings UpgradeSettings bean instance
   * @param newSummary Summary instance bean
   */
  private void generateInitParamFileSummary(UpgradeSettings upgradeSettings, Summary newSummary)
  {
    Category initParamFileCategory = new Category("Initialization Parameter File Content",
        stringResource.getString("SummaryUI.InitParamFileCategory"));
    boolean addCategory = false;
    
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings(); 
    upgradeSettings.getSourceSettings(); 

    InitParamCollection targetInitParamCollection = targetSettings.getInitParamCollection();
    if (targetInitParamCollection != null)
    {
      Map<String, List<InitParamSettings>> initParamContent = targetInitParamCollection.getInitParams();
      // Only a non-null, non-empty parameter file map adds the category. Empty parameters are
      // hidden, so the category may hold only its header row.
      if ((initParamContent != null) && (initParamContent.size() > 0))
      {
        addCategory = true;
        
        // Generate list of all the parameters in the file, skipping empty ones
        generateParameterCategorySummary(initParamFileCategory,
            stringResource.getString("SummaryUI.InitParamFileDescription"),
            initParamContent, true);
      }
    }
    
    if (addCategory)
    {
      newSummary.addCategory(initParamFileCategory);
    }
  }

  /** Method to refresh the initialization beans for source and target databases 
   * @param upgradeSettings UpgradeSettings bean instance
   */
  private void refreshInitParamBeans(UpgradeSettings upgradeSettings)
  {
    // Grab source settings from upgrade settings and refresh source init param collection
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    // The source init parameters are reloaded into the sourceSettings bean using its home, SID and
    // SYSDBA credentials, honoring the test mode flag.
    UpgradeDBSettingsBeanLoader sourceSettingsBeanLoader = (UpgradeDBSettingsBeanLoader)
    UpgradeBeanLoaderFactory.getInstance().createBeanLoader(UpgradeDBSettingsBeanLoader.class.getName(), 
                                                            sourceSettings.getOracleHome(), 
                                                            sourceSettings.getSid(), 
                                                            sourceSettings.getSysDBAUserName(), 
                                                            sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD),
                                                            upgradeSettings.getIsTestModeEnabled());
    
    // set the sourceSettings as bean object for this bean loader
    sourceSettingsBeanLoader.setBean(sourceSettings);
    sourceSettingsBeanLoader.loadInitializationParameters();

    // Refresh target init parameters, as user may not have visited the initialization params
    // page in the UI 
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
    TargetSettingsBeanLoader targetSettingsBeanLoader = (TargetSettingsBeanLoader)
      UpgradeBeanLoaderFactory.getInstance().createBeanLoader(TargetSettingsBeanLoader.class.getName(), 
                                                              targetSettings.getOracleHome(), 
                                                              targetSettings.getSid(), 
                                                              targetSettings.getSysDBAUserName(), 
                                                              targetSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD),
                                                              upgradeSettings.getIsTestModeEnabled());
    
    targetSettingsBeanLoader.setBean(targetSettings);
    // The target loader gets the whole UpgradeSettings before loading, so that reference is in
    // place when loadInitializationParameters runs.
    targetSettingsBeanLoader.setMasterBeanReference(upgradeSettings);
    targetSettingsBeanLoader.loadInitializationParameters();
  }
 }
