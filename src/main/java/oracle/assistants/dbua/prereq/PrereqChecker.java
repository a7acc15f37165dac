package oracle.assistants.dbua.prereq;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.prereq.xmlbean.FixAtStageType;
import oracle.install.commons.util.progress.Job;
import oracle.sysman.assistants.common.cfgdata.ConfigContext;
import oracle.sysman.assistants.common.cfgdata.DatabaseInfo;
import oracle.sysman.assistants.common.validationfwk.ValidationMessage;
import oracle.sysman.assistants.util.attributes.CommonAttributes;

/**
 * Class to perform prereq checks for upgrade case.
 *
 */
public class PrereqChecker {

  /**
   * Single shared instance; the private constructor is the only place the executor is created.
   */
  public static final PrereqChecker INSTANCE = new PrereqChecker();

  private static final Logger logger = Logger.getLogger(PrereqChecker.class.getName());

  private ExecutorService jobExecutor;

  /**
   * Field initializers run before the constructor, so PREUPGRADE_LEGACY is read once here and the
   * job kind stays fixed for the life of INSTANCE.
   */
  private PrereqJob<List<PrereqResult>> preUpgradeCheckJob = isLegacyMode() ?
                                                               new PreUpgradeCheckJob() : new PreUpgradeDriverJob();

  private PrereqCompositeJob prereqCompositeJob = new PrereqCompositeJob();

  private String savedSid;
  /**
   * Initialize the prereq check.
   *
   * @param upgrdSettings The UpgradeSettings bean containing the upgrade settings.
   */
  public void initialize(UpgradeSettings upgrdSettings){

    UpgradeDriver upgDriver = (UpgradeDriver) UpgradeDriver.getInstance();

    ConfigContext cfgContext = (ConfigContext)upgDriver.getBackendDriver().getConfigContext();

    // A fresh map is set on each call, so parameters from an earlier initialize do not carry over.
    cfgContext.setParameters(new HashMap<String,Object>());

    UpgradeDBSettings srcDBSettings = upgrdSettings.getSourceSettings();
    UpgradeDBSettings tgtDBSettings = upgrdSettings.getTargetSettings();

    cfgContext.setSourceHome(srcDBSettings.getOracleHome());
    cfgContext.setTargetHome(tgtDBSettings.getOracleHome());

    cfgContext.setLogDir(upgrdSettings.getSIDSpecificLogDir());
    // Must follow setLogDir so the parameter carries the directory set for this run.
    cfgContext.getParameters().put("LOGGING_DIRECTORY", cfgContext.getLogDir());

    if (!upgrdSettings.getUpgradeXML().isEmpty()) {
      logger.info("Pre-upgrade XML obtained from command line: "+upgrdSettings.getUpgradeXML());
      cfgContext.getParameters().put("preUpgradeSpoolFile", upgrdSettings.getUpgradeXML());
    }

    // This is a JVM-wide system property, so it affects every later reader in the process.
    System.getProperties().put("SQL_LOG_FILE", cfgContext.getLogDir() + File.separator + "sqls.log");

    logger.info("Initializing PrereqChecker for source DB, Name: "+srcDBSettings.getDBUniqueName()+" and SID: "+srcDBSettings.getSid());

    //Make sure the SID specific log dir exists
    new File(upgrdSettings.getSIDSpecificLogDir()).mkdirs();

    // describe the source database for the checks
    DatabaseInfo srcDBInfo = new DatabaseInfo(srcDBSettings.getOracleHome(), 0, null);

    srcDBInfo.setDbSid(srcDBSettings.getSid());
    srcDBInfo.setDbUniqueName(srcDBSettings.getDBUniqueName());
    DBConfigType dbCfgType = srcDBSettings.getDbConfigType();

    // Any type other than SI is described as RAC and needs RAC settings with a node list.
    if (dbCfgType == DBConfigType.SI)
      srcDBInfo.setDBType("SI");
    else {
      srcDBInfo.setDBType("RAC");
      cfgContext.setNodeListFromArray(srcDBSettings.getRacDBSettings().getRacNodesList().toArray(new String[0]));
    }

    // SYSDBA credentials are attached only when OS authentication is not enabled for this SID and
    // home.
    if (!DBInfo.isOSAuthenticationEnabled(srcDBSettings.getSid(), srcDBSettings.getOracleHome())) {
      logger.info("Database does not use OS Authenication.");
      srcDBInfo.addCredentials(CommonAttributes.SYSDBA_USER_NAME, srcDBSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD), "SYSDBA");
    }

    srcDBInfo.setCDB(srcDBSettings.isCDB());
    cfgContext.setSourceDbInfo(srcDBInfo);

    if (srcDBSettings.isCDB()) {

      // If no PDBs are selected, run only on root and seed; if only some are, add those.
      // When all PDBs are selected, no container restriction is set.
      List<PDBSettings> tgtPdbList = tgtDBSettings.getPdbSettings();
      String runOnContainers = null;
      // With source PDBs A, B, C and target PDB B, the value becomes 'CDB$ROOT PDB$SEED B ' with a
      // space before the closing quote. When the target lists as many PDBs as the source, or more,
      // the value stays null and null is stored.
      if( tgtPdbList.size() == 0 ) {
        runOnContainers = "'CDB$ROOT PDB$SEED'";
   
      } else if(tgtPdbList.size() < srcDBSettings.getPdbSettings().size()) {
        
        runOnContainers = "'CDB$ROOT PDB$SEED ";
        for(int i=0; i<tgtPdbList.size(); i++ ) {
          runOnContainers += (tgtPdbList.get(i).getPdbName()+" ");
        }
        
        runOnContainers +="'";
      }
        
      cfgContext.getParameters().put("runOnContainers", runOnContainers);
    }

    // Clearing first keeps repeated initialize calls from adding the checks twice. The RAC checks
    // are added only for RAC, not for every non-SI type.
    prereqCompositeJob.removeAll();
    prereqCompositeJob.buildJobTree((dbCfgType == DBConfigType.RAC));
  }


  /**
   * Register listener for job status changes.
   * 
   * @param listener PropertyChangeListener to listen to job status changes.
   */
  public void registerStatusListener(PropertyChangeListener listener) {
    // The composite job only stores the listener and attaches it inside buildJobTree, so composite
    // jobs get it only if this runs before initialize.
    preUpgradeCheckJob.addPropertyChangeListener("Job.status", listener);
    prereqCompositeJob.setStatusChangeListener(listener);
  }
  
  /**
   * Execute all prereq jobs.
   * 
   * @param enableFixups Flag to indicate if fixups are to be enabled
   */
  public void execute(boolean enableFixups) {

    // This only disables fixups. Passing true leaves whatever flags the jobs already have.
    if(!enableFixups) {
      preUpgradeCheckJob.setFixable(false);
      prereqCompositeJob.setFixable(false);
    }
    
    // The executor has one thread, so the preupgrade job runs first and the composite jobs run
    // after it in list order. The stored futures are what getResult blocks on.
    Future<List<PrereqResult>> preUpgradeJobFuture = jobExecutor.submit(preUpgradeCheckJob.getWork());
    preUpgradeCheckJob.setJobFuture(preUpgradeJobFuture);
    
    for (Job job : prereqCompositeJob.getJobs()){
      Future<?> jobFuture = jobExecutor.submit(job.getWork());
      ((PrereqJob)job).setJobFuture(jobFuture);
    }      
  }
  
  /**
   * Save given SID.
   * 
   * @param sid String containing the SID to be saved.
   */
  public void saveSid(String sid) {
    savedSid = sid;
  }
  
  /**
   * Check if given SID is the saved SID.
   * 
   * @param sid String containing the SID to be checked.
   * 
   * @return True if given SID is the saved SID, False otherwise.
   */
  public boolean isSavedSid(String sid) {
    // A null saved SID never matches. Otherwise the comparison ignores case.
    return (savedSid != null && savedSid.equalsIgnoreCase(sid));
  }
  
  /**
   * Get the preupgrade check job. 
   * 
   * @return job that carries out the preupgrade summary check. 
   */
  public PrereqJob<List<PrereqResult>> getPreupradeJob(){
      return preUpgradeCheckJob;
  }
    
  /**
   * Get the prereq composite job.
   * 
   * @return composite job holding all prereq jobs.
   */
  public PrereqCompositeJob getComposteJob(){
      return prereqCompositeJob;
  }
  
  /**
   * Check if any prereq results include one with the given status.
   * 
   * @param status Status to be checked for
   * 
   * @return True if given status is found, False otherwise.
   */
  public boolean hasResultsWithStatus(PrereqResult.Status status) {
    // getResult blocks until the submitted job has finished.
    List<PrereqResult> results = preUpgradeCheckJob.getResult();
    for (PrereqResult result : results){
      if (result.getStatus() == status)
        return true;
    }
    results = prereqCompositeJob.getResult();
    for (PrereqResult result : results){
      if (result.getStatus() == status)
        return true;
    }
    return false;
  }
  
  /**
   * Check if any prereq results include one with the given status,
   * ignoring preupgrade results whose fixup runs after the upgrade.
   * 
   * @param status Status to be checked for
   * 
   * @return True if given status is found, False otherwise.
   */
  public boolean hasPrereqResultsWithStatus(PrereqResult.Status status) {
    List<PrereqResult> results = preUpgradeCheckJob.getResult();
    for (PrereqResult result : results){
      // Only preupgrade results are filtered by fixup stage. Composite results count whatever
      // their stage.
      if ((result.getStatus() == status) && (!FixAtStageType.POST.toString().equalsIgnoreCase(result.getFixupStage())))
        return true;
    }
    results = prereqCompositeJob.getResult();
    for (PrereqResult result : results){
      if (result.getStatus() == status)
        return true;
    }
    return false;
  }

  /**
   * Log prereq check results.
   */
  public void logPrereqResults() {
    // Copying keeps addAll from changing the list the job returned.
    List<PrereqResult> results = new ArrayList<PrereqResult>(preUpgradeCheckJob.getResult());
    results.addAll(prereqCompositeJob.getResult());
    logger.info("PrereqChecker Results:\n================================");
    for (PrereqResult result : results){
      Level logLevel;
      // WARNING is logged at WARNING and ERROR at SEVERE. Every other status is logged at INFO.
      switch (result.getStatus()){
        case WARNING:
          logLevel = Level.WARNING;
          break;
        case ERROR:
          logLevel = Level.SEVERE;
          break;
        default:
          logLevel = Level.INFO;
      }

      Set<String> containers = result.getContainers();
      StringBuilder smsgs = new StringBuilder();
      
      // Per-container details are printed only in non-legacy mode and only for PREUPGRADE results.
      if (!isLegacyMode() && result.getType() == PrereqResult.Type.PREUPGRADE) {
        for (String container : containers) {
          smsgs.append("\nDatabase: ").append(container);

          List<String> brokenRules = result.getBrokenRules(container);
          List<String> actionMsgs = result.getActionMsgs(container);
          // Actions are paired with causes by index. Actions beyond the number of causes are not
          // printed.
          for (int i = 0; i < brokenRules.size(); i++) {
            smsgs.append("\nCause: ").append(brokenRules.get(i));
            if (i < actionMsgs.size())
              smsgs.append("\nAction: ").append(actionMsgs.get(i));
          }
          String fixupMsg = result.getFixupMsg(container);
          if (fixupMsg != null && !fixupMsg.isEmpty())
            smsgs.append("\nFixup Result: ").append(fixupMsg);
        }
      }

      List <ValidationMessage> vmsgs = result.getMessages();
      if (vmsgs != null && !vmsgs.isEmpty()){

        if (containers != null && !containers.isEmpty()){
          smsgs.append("Containers: ");
          smsgs.append(containers).append("\n");
        }
        
        for (ValidationMessage vmsg : vmsgs){
          smsgs.append("\n").append(vmsg.getMessage());
          if (vmsg.getDetail() != null)
            smsgs.append("\nDetail: ").append(vmsg.getDetail());
          if (vmsg.getCause() != null)
            smsgs.append("\nCause: ").append(vmsg.getCause());
          if (vmsg.getAction() != null)
            smsgs.append("\nAction: ").append(vmsg.getAction());
          if (vmsg.getExpectedValue() != null)
            smsgs.append("\nExpected Value: ").append(vmsg.getExpectedValue());
          if (vmsg.getActualValue() != null)
            smsgs.append("\nActual Value: ").append(vmsg.getActualValue());
        }
      }

      // The detail text is appended directly after the FIXABLE value.
      logger.log(logLevel, result.getDescription() + " FIXABLE: " +
                           result.getFixable() + smsgs);
    }
    logger.info("\n================================");
  }
  
  /**
   * Check if PreUpgrade legacy mode is enabled.
   * 
   * @return True if enabled, False otherwise.
   */
  public static boolean isLegacyMode() {
    // Unset or any value other than "true" (in any case) means non-legacy mode.
    return "true".equalsIgnoreCase(System.getenv("PREUPGRADE_LEGACY"));
  }
  
  private PrereqChecker(){
    jobExecutor = Executors.newSingleThreadExecutor();
  }
}
