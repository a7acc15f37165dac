/*
 * Recompiles database objects with the target home's utlprp.sql and then checks utl_recomp_errors
 * in each container it recompiled. The step ID picks the path: the root or non-CDB case runs the
 * script through the step's SQL interface, while any ID starting with the PDBS recompile ID runs
 * it over a batch of PDBs through the Perl engine. That batch is found by looking up the step's
 * priority in BackendDriver.stepPriorityMap and then the upgrade settings' batch spec. The log
 * file name is derived from the same ID and priority. Failures while running the script fail the
 * step, while failures in the later check are only logged.
 */
package oracle.assistants.dbua.backend;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.PDBInfo;
import oracle.assistants.common.lib.db.PDBInfoFactory;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.CommonUtils;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepErrorHandler;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

public class RecompileStep extends SummarizableStep
{
   private static Logger         logger                 =
      Logger.getLogger(RecompileStep.class.getName());
  /**
   * The progress percentage to show for this step, in the scale of 100
   */
  private static final int PROGRESS_UNIT = 100;
  /**
   * Log file for non-PDB recompiles
   */
  private static final String NONCDB_RECOMPILE_LOG = "Utlprp.log";
  /**
   * Log file for recompiling all containers in a CDB, including the root
   */
  private static final String CDBROOT_RECOMPILE_LOG = "CDBRootUtlprp.log";
  /**
   * Log file prefix for recompiling PDB containers
   */
  private static final String PDBS_RECOMPILE_LOG = "PDBSUtlprp";

   /**
    * Uses the same bundle text for both description strings and claims the full 100 progress
    * units.
    */
   public RecompileStep()
   {
      super(DBUAStepID.DB_RECOMPILE,
            ResourceBundle.getBundle(BackendResID.class.getName())
                          .getString("STEP_DB_RECOMPILE"),
            ResourceBundle.getBundle(BackendResID.class.getName())
                          .getString("STEP_DB_RECOMPILE"),
            PROGRESS_UNIT);
   }
   /**
    * @see oracle.sysman.assistants.dbma.backend.SummarizableStep#getStepLogFileName()
    */
   public String getStepLogFileName()
   {
      //Decide the file name for recompile log depending on the instance is NONCDB or CDB
      if (DBUAStepID.DB_RECOMPILE  == this.getID())
      {
        // Settings come from the UpgradeDriver singleton; the root log name depends on whether the
        // source database, not the target, is a CDB.
        UpgradeDriver upgrdDriver =
          (UpgradeDriver)UpgradeDriver.getInstance();
        UpgradeSettings upgrdSettings = upgrdDriver.getSetupBean();
        UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();
        // A CDB source gives CDBRootUtlprp.log and a non-CDB source gives Utlprp.log.
        return srcSettings.isCDB()?CDBROOT_RECOMPILE_LOG:
        NONCDB_RECOMPILE_LOG;
      }
      else
      {
        // For example, priority 2 gives PDBSUtlprp2P.log, while a null or Integer.MAX_VALUE
        // priority gives PDBSUtlprp.log; retry suffixes added to the engine log prefix below are
        // not reflected here.
        Integer priority = BackendDriver.stepPriorityMap.get(this.getID());
        return PDBS_RECOMPILE_LOG + (priority != null && priority != Integer.MAX_VALUE ? priority + "P" : "") + ".log";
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
      UpgradeDriver upgrdDriver =
         (UpgradeDriver)UpgradeDriver.getInstance();
      UpgradeSettings upgrdSettings = upgrdDriver.getSetupBean();
      UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();
      UpgradeDBSettings tgtSettings = upgrdSettings.getTargetSettings();
      // The SYSDBA name and password come from the source settings, while the script path, SID and
      // Oracle home used below come from the target settings.
      String sysdbaUserName = srcSettings.getSysDBAUserName();
      String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
      String logDir = upgrdSettings.getSIDSpecificLogDir();
      // Clear any registered error handlers so we can receive callbacks when errors are
      // detected
      StepErrorHandler errHandler = stepContext.getStepErrorHandler();
      errHandler.clearErrors();
      // Registers this step as the listener so errors reported by the SQL engine during this run
      // reach it.
      errHandler.setErrorListener(this);
      // Provide a set of acceptable errors that can be ignored by the sqlengine code
      Vector<String> ignoreErrs =
        new Vector<String>(BackendUtils.getIgnorableOraErrors());
      // The Vector is built from the shared ignorable-error collection, so the handler gets its
      // own list.
      errHandler.setIgnorableErrors(ignoreErrs);
      // Build the path for the recompile script
      String utlprpScript =
        tgtSettings.getOracleHome() + File.separator + "rdbms" +
        File.separator + "admin" + File.separator + "utlprp.sql";
      // Filled only after a script run returns; the post-compilation check queries exactly these
      // containers.
      List<String> containersToValidate = new ArrayList<>();
      //Invoke objects recompilation
      try
      {
        logger.log(Level.INFO, "Executing object recompilation sql {0}",
                   utlprpScript);
        // A prefix match rather than equality, so every ID whose name begins with the PDBS
        // recompile ID takes the PDB path.
        if (this.getID().toString().startsWith(DBUAStepID.PDBS_RECOMPILE.toString())) {
          Integer priority = BackendDriver.stepPriorityMap.get(this.getID());

          // This exception is raised inside the try, so the generic catch below replaces it with
          // the manual-recompile message.
          if (priority == null) {
            throw new StepExecutionException("Step priority is not set.");
          }
          // PDB$SEED is removed from the batch unless the run only moves the database; removeIf
          // acts on the list that the batch spec returned.
          List<String> prioritizedPDBs = upgrdSettings.getPDBUpgradeBatchSpec().get(priority);
          if (!upgrdSettings.getMoveDBOnly()) {
            prioritizedPDBs.removeIf(pdb -> pdb.equalsIgnoreCase("PDB$SEED"));
          }
          logger.info("Priority: " + priority);
          logger.info("PDBs: " + prioritizedPDBs);

          // Returning here also skips the post-compilation check, since no container has been
          // added yet.
          if (prioritizedPDBs.size() == 0) {
            logger.info("There are no PDB containers that require recompilation so skipping this step.");
            return;
          }
          // For example, priority 3 on the second try gives PDBSUtlprp3P1R, and priority
          // Integer.MAX_VALUE on the first try gives PDBSUtlprp.
          String logPrefix = PDBS_RECOMPILE_LOG + (Integer.MAX_VALUE == priority ? "" : priority + "P");
          if (this.getTryCount() > 1) {
            logPrefix += (this.getTryCount() - 1) + "R" ;
          }
          int recompileParallelism = 1; //Min parallelism level
          String parallelism = upgrdSettings.getUpgradeParallelismLevel();
          try {
            // Integer.parseInt throws NumberFormatException for null as well as for text like
            // "abc", so both fall back to 4.
            recompileParallelism = Integer.parseInt(parallelism);
          } catch (NumberFormatException e) {
            recompileParallelism =
              Integer.parseInt("4");
            logger.log(Level.WARNING,
                       "Invalid parallelism specified, using the default {0}",
                       parallelism);
          }
          int secretIndex = 0; //Index at which PDBPassword will replace in scriptParams
          int numSecretArgs = 0; //argument at index PDBPassword in scriptParams
          String skipOnContainers = null;
          String  runOnContainers = BackendUtils.getSpaceDelimitedPDBNames(prioritizedPDBs);
          // The single "0" argument matches the " 0" appended to the script on the root path, so
          // both paths run utlprp.sql with the same argument.
          String [] scriptParams =
            new String[] {
              "0",
            };
          // Runs on exactly the listed PDBs with no skip list and no secret arguments, using the
          // parallelism computed above.
          CommonUtils.executeScriptUsingPerlEngine(skipOnContainers, runOnContainers,
                  tgtSettings.getSid(),
                  tgtSettings.getOracleHome(), null, false,
                  logDir, logPrefix, recompileParallelism, utlprpScript, secretIndex,
                  numSecretArgs, sysdbaUserName, sysdbaUserPassword, scriptParams);
          // Reached only if the engine call did not throw, so failed batches are never validated.
          containersToValidate.addAll(prioritizedPDBs);
        }
        else {
          //Get a Sql interface to run the recompile scipt on the target container
          StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
          // Turn on echo
          sqlEngine.setEchoOn();
          // Spool the recompilation events.
          sqlEngine.setSpool(this.getStepLogFile());
          // Connect to the instance as the SYSDBA user
          sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
          // The argument is passed by appending it to the script path, separated by a space.
          sqlEngine.executeScript(utlprpScript + " 0");
          sqlEngine.spoolOff();
          // Added even for a non-CDB; the check treats this name as a query on the connected
          // database itself rather than on a PDB.
          containersToValidate.add("CDB$ROOT");
          //Disconnect
          DBInfoFactory.disposeDBInfoInstances();
        }
      }
      catch (Exception e)
      {
        // Catching Exception also catches InterruptedException, so an interrupted run surfaces as
        // the manual-recompile failure.
        logger.warning(e.getClass().getName() + " occured in object recompliation: "
                       + e.getMessage());
        // The same message is added to the step summary and carried by the thrown exception.
        addDetail(backendBundle.getString("RECOMPILE_UTLPRP_MANUAL"));
        throw new StepExecutionException(backendBundle.getString("RECOMPILE_UTLPRP_MANUAL"));
      }

      //Check utl_recomp_errors for containers whose objects were recompiled
      detectPostCompilationErrors(containersToValidate, upgrdSettings, backendBundle, stepContext);
   }

  /**
  * Check utl_recomp_errors for containers whose objects were recompiled
  * @param targetContainers
  *         List of containers to check
  * @param upgradeSettings
  *         {@link UpgradeSettings} setup bean
  */
  private void detectPostCompilationErrors(List<String> targetContainers,
                                           UpgradeSettings upgradeSettings,
                                           ResourceBundle backendBundle,
                                           StepContext stepContext)
  {
    // The connection for the check uses the target settings' SYSDBA credentials, unlike the script
    // run, which used the source credentials.
    UpgradeDBSettings targetSettings  = upgradeSettings.getTargetSettings();
    DBInfo targetDBInfo = DBInfoFactory.getDBInfo(targetSettings.getOracleHome(),
                                                  targetSettings.getSid(),
                                                  targetSettings.getSysDBAUserName(),
                                                  targetSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
    //Return if no sql interface is available.
    if(targetDBInfo == null) {
      // A missing DBInfo skips every container's check without failing the step.
      logger.log(Level.WARNING, "There is no SQL interface available to perform the post compilation checks. Therefore skipping the corresonding validation.");
      return;
    }
    
    // Each container is checked on its own; a caught failure for one is logged and the loop moves
    // on to the next.
    for (String targetContainer : targetContainers) {
      
      try {
        String[] queryResult = null;
        // CDB$ROOT is queried on the DBInfo directly, while any other name gets a PDBInfo for that
        // container from the same DBInfo.
        if(targetContainer.equalsIgnoreCase("CDB$ROOT")){
          queryResult = targetDBInfo.executeQuery("select count(*) from utl_recomp_errors;");
        }
        else {
          PDBInfo currentPDB = PDBInfoFactory.getPDBInfo(targetContainer, targetDBInfo);
          queryResult = currentPDB.executeQuery("select count(*) from utl_recomp_errors;");
        }
        if (queryResult != null && queryResult.length > 0) {
          // The first row holds the count; a non-numeric value goes to the NumberFormatException
          // catch.
          long errorsCount = Long.parseLong(queryResult[0]);
          if (errorsCount > 0) {
            logger.log(Level.WARNING,
                       "Post compilation errors found on container " +
                       targetContainer);
            // The count and container name fill the bundle pattern, for example "5" and "PDB1".
            String errorMessage = MessageFormat.format(backendBundle.getString("RECOMPILE_SILENT_ERRORS"),
                                                                               String.valueOf(errorsCount),
                                                                               targetContainer);
            // Errors found are reported through the message handler and added to the summary, but
            // the step still completes normally.
            stepContext.getMessageHandler().showMessage(errorMessage,
                                                        1);
            addDetail(errorMessage);          
          } else {
            logger.log(Level.INFO,
                       "No compilation errors found on container " +
                       targetContainer);
          }
        } else {
          // A null or empty result is only logged and not treated as an error.
          logger.log(Level.WARNING,
                     "No results retrieved while querying for compilation errors on container " +
                     targetContainer);
        }
      } catch (AssistantException | NumberFormatException ex) {
        // Only these two exception types are caught here; other exceptions leave this method and
        // the step.
        logger.log(Level.WARNING,
                   "An error occurred while validating the container " +
                   targetContainer + ": " + ex.getMessage(), ex);
      } 
    }
  }
}
