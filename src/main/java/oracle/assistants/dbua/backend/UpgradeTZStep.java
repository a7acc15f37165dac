package oracle.assistants.dbua.backend;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.assistants.dbua.util.DBUASQLCommandConstants;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.CommonUtils;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

/**
 * This step upgrades the timezone file in the target home from the
 * source home. This is only executed if the timezone file version of 
 * the source is lesser than that of the target home. At the end of 
 * this step, the target timezone version is populated for use in later
 * steps
 */
public class UpgradeTZStep extends SummarizableStep
{
   private static Logger       logger                 =
      Logger.getLogger(UpgradeTZStep.class.getName());
  /**
   * The progress percentage to show for this step, in the scale of 100
   */
  private static final int PROGRESS_UNIT = 100;

  /**
   * File used to log the UpgradeTZ output for a non-CDB
   */
  private static final String NONCDB_TIMEZONE_UPG_LOG = "UpgradeTimezone.log";
  /**
   * File used to log the UpgradTZ output for a CDB Installation
   */
  private static final String CDB_ROOT_TIMEZONE_UPG_LOG = "CDBRootUpgradeTimezone.log";

  /**
   * Log prefix for PDB batches; priority and retry suffixes are appended at run time.
   */
  public static final String PDBS_UPGRADE_TZ_LOG = "PDBSUpgradeTimezone";

   public UpgradeTZStep()
   {
      super(DBUAStepID.DB_UPGRADE_TZ,
            ResourceBundle.getBundle(BackendResID.class.getName())
                          .getString("STEP_DB_UPGRADE_TZ"),
            ResourceBundle.getBundle(BackendResID.class.getName())
                          .getString("STEP_DB_UPGRADE_TZ"),
            PROGRESS_UNIT);
   }

   /**
    * @see oracle.sysman.assistants.dbma.backend.SummarizableStep#getStepLogFileName()
    */
   public String getStepLogFileName()
   {
     // DB_UPGRADE_TZ covers both a CDB root and a non-CDB, so the log name follows the source
     // database type.
     if (DBUAStepID.DB_UPGRADE_TZ == this.getID())
     {
       UpgradeDriver upgrdDriver =
         (UpgradeDriver)UpgradeDriver.getInstance();
       UpgradeSettings upgrdSettings = upgrdDriver.getSetupBean();
       UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();
        return
          srcSettings.isCDB()?CDB_ROOT_TIMEZONE_UPG_LOG:
          NONCDB_TIMEZONE_UPG_LOG;
     }
     else
     {
       Integer priority = BackendDriver.stepPriorityMap.get(this.getID());
       // Priority 1 gives "PDBSUpgradeTimezone1P.log"; a missing priority or Integer.MAX_VALUE
       // gives no suffix.
       return PDBS_UPGRADE_TZ_LOG + (priority != null && priority != Integer.MAX_VALUE ? priority + "P" : "") + ".log";
     }
   }

   /**
    * @see oracle.sysman.assistants.dbma.backend.SummarizableStep#executeStepImpl(oracle.sysman.assistants.util.step.StepContext)
    */
   protected void executeStepImpl(StepContext stepContext)
      throws StepExecutionException, InterruptedException
   {
     logger.info("Beginning " + this.getClass().getSimpleName());
      ResourceBundle backendBundle =
         ResourceBundle.getBundle(BackendResID.class.getName());
      UpgradeDriver upgDriver =
         (UpgradeDriver)UpgradeDriver.getInstance();
      UpgradeSettings upgrdSettings = upgDriver.getSetupBean();
      UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();
      UpgradeDBSettings tgtSettings = upgrdSettings.getTargetSettings();
      String sysdbaUserName = srcSettings.getSysDBAUserName();
      String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
      String logDir = upgrdSettings.getSIDSpecificLogDir();

      // Clear any registered error handlers so we can receive callbacks when errors are
      // detected
      StepErrorHandler errHandler = stepContext.getStepErrorHandler();
      errHandler.clearErrors();
      errHandler.setErrorListener(this);
      
      //Compute the SQL scripts location for timezone upgrade
      String tzUpgCheckScript =
        MessageFormat.format(DBUASQLCommandConstants.TZ_UPG_CHECK_SCRIPT,
                             tgtSettings.getOracleHome());
      String tzUpgApplyScript =
        MessageFormat.format(DBUASQLCommandConstants.TZ_UPG_APPLY_SCRIPT,
                             tgtSettings.getOracleHome());
      File tzCheckFilePointer = new File(tzUpgCheckScript);
      File tzApplyFilePointer = new File(tzUpgApplyScript);

      // Fail if either timezone upgrade script is missing
      if (!tzCheckFilePointer.exists() || !tzApplyFilePointer.exists())
      {
        StringBuilder strErrBuilder = new StringBuilder();
        strErrBuilder.append(tzUpgCheckScript);
        strErrBuilder.append(",");
        strErrBuilder.append(tzApplyFilePointer);
        throw new StepExecutionException(
          MessageFormat.format(backendBundle.getString("UPGRADE_TZ_SCRIPTS_NOT_FOUND"),
                               strErrBuilder.toString()));
      }
      
      // TZ scripts are available. Proceed with TZ upgrade.
      String summary;
      try
      {
        // PDB batches run a bundled script through catcon and return here; the source and target
        // version comparison below is never made for them.
        if(this.getID().toString().startsWith(DBUAStepID.PDBS_UPGRADE_TZ.toString())) {

          Integer priority = BackendDriver.stepPriorityMap.get(this.getID());
          if (priority == null) {
            throw new StepExecutionException("Step priority is not set.");
          }
          // Unlike the recompile step, PDB$SEED is not removed from the batch here.
          List<String> prioritizedPDBs = upgrdSettings.getPDBUpgradeBatchSpec().get(priority);
          logger.info("Priority: " + priority);
          logger.info("PDBs: " + prioritizedPDBs);

          //Return if no PDBs to upgradeTZ
          if (prioritizedPDBs.size() == 0) {
            logger.info("There are no PDB containers that require timezone upgrade so skipping this step.");
            return;
          }
          String prioritySuffix = priority.equals(Integer.MAX_VALUE) ? "" : priority + "P";
          String logPrefix = PDBS_UPGRADE_TZ_LOG + prioritySuffix;
          // Try count 2 with priority 3 gives "PDBSUpgradeTimezone3P1R"; the first try gets no
          // retry part.
          if (this.getTryCount() > 1) {
            logPrefix += (this.getTryCount() - 1) + "R" ;
          }
          String skipOnContainers = null;
          String  runOnContainers = BackendUtils.getSpaceDelimitedPDBNames(prioritizedPDBs);

          // Following parameters may be needed for PerlEngine interface.
            int logCrdinality =
              Math.min(prioritizedPDBs.size(),
                       Runtime.getRuntime().availableProcessors() * 2);

          int secretIndex = 0; //Index at which PDBPassword will replace in scriptParams
          int numSecretArgs = 0; //argument at index PDBPassword in scriptParams

          // The SQL is extracted into the log directory only when absent, so a file already there
          // is reused as is.
          String prefix = "PDBUpgradeTZ";
          File pdbUpgTZsql = new File(logDir, prefix + ".sql");
          if (!pdbUpgTZsql.exists()) {
            BackendUtils.saveResourceToFile("oracle/assistants/dbua/sql/" + prefix + ".sql", pdbUpgTZsql);
          }
          /**
           * Get the current target timezone, in case it was not gotten in the UpgradeTZ step before.
           * For both PDBs and CDBs.
           */
          logger.log(Level.INFO,"Verifying for the current Timezone file version prior PDB upgrade");
          // The target version is the script's only argument, so it must be loaded before the
          // engine runs.
          String targetTZVersion = tgtSettings.getTimeZoneVersion();
          if(targetTZVersion ==null || targetTZVersion.isEmpty())
          {
            // Get SQL interface to load the target timezone version below.
            StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
            sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");

            loadTargetTimezone(sqlEngine, tgtSettings, backendBundle);
          }

          logger.info("Executing " + pdbUpgTZsql + " using catcon PerlEngine.");
          CommonUtils.executeScriptUsingPerlEngine(skipOnContainers,
                runOnContainers, tgtSettings.getSid(), tgtSettings.getOracleHome(), null, false,
                logDir, logPrefix, logCrdinality, pdbUpgTZsql.getAbsolutePath(), secretIndex,
                numSecretArgs, sysdbaUserName, sysdbaUserPassword, new String []{tgtSettings.getTimeZoneVersion()});

          logger.info("Completed PDBUpgradeTZStep successfully: " + prioritySuffix);
          addDetail(backendBundle.getString("PDBS_UPGRADE_TZ_SUMMARY"));
          return;
        }
        // Get the SQL interface
        StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
        // Turn on echo
        sqlEngine.setEchoOn();
        // Spool the upgrade events.
        sqlEngine.setSpool(this.getStepLogFile());
        // Connect to the target home as specified sysdba user
        sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
  
        // Get the timezone version in source home and target home
        String srcTZ = srcSettings.getTimeZoneVersion().trim();
        /** Load target timezone version using SQL interface. 
         *  Need to ensure both PDBs and CDBs have target TZ dynamically fetched in below statement.*/
        loadTargetTimezone(sqlEngine, tgtSettings, backendBundle);
        // The version read back is the one loadTargetTimezone stored just above.
        String tgtTZ = tgtSettings.getTimeZoneVersion();
        tgtSettings.setTimeZoneVersion(tgtTZ);

        logger.info("Source Timezone version: " + srcTZ + 
                    " Target Timezone version: " + tgtTZ);
  
        // If timezone version in source home is the same or higher
        // then just skip the upgrade
        if (Integer.parseInt(srcTZ) >= Integer.parseInt(tgtTZ))
        {
          logger.info("Timezone upgrade not required.");
          return;
        }
        logger.info("Executing the timezone upgrade check routines at: " +
                    tzUpgCheckScript);
        // The check script runs before the apply script.
        sqlEngine.executeScript(tzUpgCheckScript);
        logger.info("Timezone upgrade check routines finished");
        logger.info("Executing the timezone upgrade apply routines at: " +
                    tzUpgApplyScript);
        sqlEngine.executeScript(tzUpgApplyScript);
        logger.info("Timezone upgrade apply routines finished");

        sqlEngine.spoolOff();  
        summary = MessageFormat.format(
                  backendBundle.getString("UPGRADE_TZ_SUMMARY"),
                  srcTZ, tgtTZ);
        logger.info(summary);
        addDetail(summary);
        return;
      }
      catch (StepExecutionException e)
      {
        // Rethrown as is, so specific messages such as TARGET_TZ_UNKNOWN or a missing priority are
        // kept.
        throw e;
      }
      catch (Exception e)
      {
        logger.warning(e.getClass().getName() + " occured in timezone upgrade: "
                       + e.getMessage());
        addDetail(backendBundle.getString("UPGRADE_TZ_FAILURE"));
        throw new StepExecutionException(backendBundle.getString("UPGRADE_TZ_FAILURE"));
      }
   }
  /**
   * Queries the latest available timezone file version through the given SQL
   * interface and loads it into the target settings
   */
  private void loadTargetTimezone(StepSQLInterface sqlEngine, UpgradeDBSettings targetSettings, ResourceBundle backendBundle)
    throws StepExecutionException, SQLFatalErrorException,
           InterruptedException
  {
    logger.log(Level.INFO,
               "Loading  Target Timezone file version prior the upgrade");
    String[] sqlResult = 
      sqlEngine.executeQuery("select dbms_dst.get_latest_timezone_version " +
                             "from dual;");
    // No row at all is an error; only the first row is used, trimmed.
    if ((sqlResult == null) || (sqlResult.length < 1))
    {
      throw new StepExecutionException(backendBundle.getString("TARGET_TZ_UNKNOWN"));
    }

    targetSettings.setTimeZoneVersion(sqlResult[0].trim());
    logger.log(Level.INFO,
               "Target Timezone File version loading finished.");
  }
}
