/*
 * Checks that the database picked for upgrade can be upgraded into the running target home, and
 * collects the findings in one message list that validate clears and refills on every call.
 * validate reads the source SID and home from UpgradeSettings, fills gaps from the cached
 * discovery record, and works out whether the source and target homes are the same. Checks run in
 * stages. OS authentication, credentials, instance state and SYSDBA privileges run one after
 * another, each only while the list is still empty. After that, any non-warning message ends the
 * run before the edition, open-state, cluster and upgrade-status checks. Several helper calls are
 * made for effect alone, and their results never reach the list.
 */
package oracle.assistants.dbua.validation;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.SystemDB;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.SourceCacheHelper;
import oracle.assistants.dbua.util.helper.SelectDatabaseValidationHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.Severity;

public class SelectDatabaseValidator implements CompositeValidator {

  // warnings (e.g. a database that had to be started) do not stop the remaining checks
  private static boolean hasErrors(StatusMessages<ValidationStatusMessage> msgs) {
    // Returns true at the first message whose severity is anything other than WARNING, and an
    // empty list gives false. Example: for a list holding one WARNING then one ERROR, the loop
    // returns true when it reaches the ERROR.
    for (ValidationStatusMessage msg : msgs) {
      if (msg.getSeverity() != Severity.WARNING) {
        return true;
      }
    }
    return false;
  }

  private static Logger logger = Logger.getLogger(SelectDatabaseValidator.class.getName());
  /**
   * The getter returns this same instance for the life of the validator. validate clears it first,
   * so it holds only the findings of the latest run.
   */
  private StatusMessages<ValidationStatusMessage> errorMessages = new StatusMessages<ValidationStatusMessage>();
  private Resource resource = Application.getInstance().getDefaultResource();

  public SelectDatabaseValidator() {
  }

  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages() {
    return errorMessages;
  }

  public void validate(FlowContext flowContext) throws ValidationException {
    UpgradeSettings upgradeSettings =
      (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);

    //clear all existing error messages
    getValidationStatusMessages().clear();

    // Called for effect only, since anything it returns is dropped. It can affect the outcome only
    // by throwing or through its own side effects.
    SelectDatabaseValidationHelper.validateEmptyDatabasesInUI();
    DBConfigType cfgType = null;
    String sid = upgradeSettings.getSourceSettings().getSid();
    // Looks the SID up in the discovery cache. When the SID is not found, cfgType and
    // srcDatabaseVersion stay null. The RAC branch below is then skipped, and the edition check is
    // told the database is not single-instance.
    SystemDB selectedSourceDB =
      SourceCacheHelper.getInstance().searchDatabase(sid);
    String srcOracleHome = upgradeSettings.getSourceSettings().getOracleHome();
    String srcDatabaseVersion = null;
    String targetOracleHome = System.getProperty("ORACLE_HOME");
    boolean inplaceOperation = false;
    if (selectedSourceDB != null) {
        cfgType = selectedSourceDB.getConfigType();
        // The home entered in the settings wins, and the discovered home is used only when that
        // value is null or empty. Example: a settings home of "" with a cached home of /u01/db/19
        // gives /u01/db/19.
        if (srcOracleHome == null || srcOracleHome.isEmpty()) {
            srcOracleHome = selectedSourceDB.getOracleHome();
        }
        srcDatabaseVersion = selectedSourceDB.getVersion();
    }

    logger.info("Validation: Selected DB " + sid + " of config type " + cfgType +
                " from source home " + srcOracleHome);

    // Check if the ORACLE_HOMEs are the same
    if(srcOracleHome != null){
        File srcOHPointer = new File(srcOracleHome);
        File tgtOHPointer = new File(targetOracleHome);
        // File.equals compares abstract pathnames without resolving them. Building a File drops a
        // trailing separator, so /u01/db/19/ matches /u01/db/19, but a symlink or a path
        // containing .. does not match the real directory.
        if(srcOHPointer.equals(tgtOHPointer)){
            logger.info("Inplace operation detected");
            inplaceOperation=true;
        }
    }

    // Like the first helper call, this call and the next are made for effect only. They use the
    // home that may have come from the cache rather than the raw settings value.
    SelectDatabaseValidationHelper.validateDatabaseVersion(srcDatabaseVersion,
                                                           srcOracleHome,
                                                           System.getProperty("ORACLE_HOME"));
    SelectDatabaseValidationHelper.validateSelectedDatabasePartOfDiscoveredDatabases(upgradeSettings.getSourceSettings().getSid(),
             srcOracleHome);
    // The approach followed includes a few steps to provide a better guiadance to the user.
    // Therefore the 2nd and 3rd steps are only executed if the previous one does not fail
    getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateOSAuthenticationRequired(srcOracleHome, upgradeSettings.
                                                            getSourceSettings().getSid(), upgradeSettings.
                                                            getSourceSettings().getSysDBAUserName(),
                                                            upgradeSettings.getSourceSettings().
                                                            getPassword(PasswordType.SYS_DBA_USER_PASSWORD)));
    // Any message, even a warning, fails this size check and skips the remaining stages; only the
    // hasErrors test further down tells warnings apart. Example: a WARNING from the source
    // OS-authentication check skips the target, credential, up and privilege checks, but it does
    // not stop the checks after the early return.
    if (getValidationStatusMessages().size() == 0){
        // Repeats the OS-authentication check against the target home, passing no SID.
        getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateOSAuthenticationRequired(targetOracleHome, null, upgradeSettings.
                                                                getSourceSettings().getSysDBAUserName(),
                                                                upgradeSettings.getSourceSettings().
                                                                getPassword(PasswordType.SYS_DBA_USER_PASSWORD)));
     }
    // The credentials must be valid
    if (getValidationStatusMessages().size() == 0){
        getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateSYSDBACredentials(srcOracleHome, upgradeSettings.getSourceSettings().getSid(),
                             upgradeSettings.getSourceSettings().getSysDBAUserName(),
                             upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD)));
    }
    // The selected database must be up and the user must have SYSDBA privileges
    if (getValidationStatusMessages().size() == 0){
        // Both checks run together once the credentials pass, so a failure in the first does not
        // stop the second. The up check also receives the in-place flag derived above.
        getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateSelectedDatabaseUp(srcOracleHome, upgradeSettings.getSourceSettings().getSid(),
                              upgradeSettings.getSourceSettings().getSysDBAUserName(),
                              upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD), inplaceOperation));
        getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateSYSDBAPrivilegies(srcOracleHome, upgradeSettings.getSourceSettings().getSid(),
                              upgradeSettings.getSourceSettings().getSysDBAUserName(),
                              upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD)));
      }

    // stop here if critical errors were found
    if (hasErrors(getValidationStatusMessages())) {
      // Leaves with the messages already collected, which the caller reads through the getter.
      logger.log(Level.INFO,
                 "Critical errors found during the validation of the selected database,interrupting the rest of the checks.");
      return;
    }

    //check Db Editions compatibility
    getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateDBEditionsCompatibility(srcOracleHome, targetOracleHome, (cfgType != DBConfigType.SI)));

    
    //cehck if DB is open
    getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateIsDBOpen(srcOracleHome, upgradeSettings.getSourceSettings().getSid(),
                         upgradeSettings.getSourceSettings().getSysDBAUserName(),
                         upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD), inplaceOperation));
    // Check if pdb$SEED pluggable database is open
    getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateIsPDBSeedOpen(srcOracleHome, upgradeSettings.getSourceSettings().getSid(),
                          upgradeSettings.getSourceSettings().getSysDBAUserName(),
                          upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD)));
    // if there are any PDBs they must be open
    getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateArePDBsOpen(srcOracleHome, upgradeSettings.getSourceSettings().getSid(),
                          upgradeSettings.getSourceSettings().getSysDBAUserName(),upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD)));


    // validate CRS version AFTER DB version is validated
    getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateIsCRSUpgraded(targetOracleHome, cfgType));
    // RAC and RACONENODE take the cluster branch. SI, and the null cfgType of an SID missing from
    // the cache, skip it.
    if ((cfgType == DBConfigType.RAC) || (cfgType == DBConfigType.RACONENODE)) { // RAC ADMIN OR POLICY MANAGED)
      SelectDatabaseValidationHelper.validateTargetHomeIsRACEnabled(System.getProperty("ORACLE_HOME"));

      // The instance check and the node-equivalence check both need the SYSDBA credentials, and
      // node equivalence also needs the target home.
      getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateLocalInstance(srcOracleHome, upgradeSettings.getSourceSettings().getSid(),
                            upgradeSettings.getSourceSettings().getSysDBAUserName(),                            
			    upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD)));

      // All the nodes should have consistent paths
      getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateNodeEquivalence(srcOracleHome,upgradeSettings.getSourceSettings().getSid(),
                 upgradeSettings.getSourceSettings().getSysDBAUserName(), upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD), System.getProperty("ORACLE_HOME")));
    }
    // Called for effect only, for every config type, like the other helper calls whose results are
    // not kept.
    SelectDatabaseValidationHelper.validateSourceOracleHomeOwner(srcOracleHome);
    
    //Check DB was already upgraded.
    getValidationStatusMessages().addAll(SelectDatabaseValidationHelper.validateIsDBFullyUpgraded(srcOracleHome, upgradeSettings.getSourceSettings().getSid(), upgradeSettings.getSourceSettings().getSysDBAUserName(),
                upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD), srcDatabaseVersion, targetOracleHome));
  }
}
