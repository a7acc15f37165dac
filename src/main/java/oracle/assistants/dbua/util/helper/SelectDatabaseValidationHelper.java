/*
 * Checks the database chosen for upgrade: whether it is known, reachable, authenticated, running
 * and open, whether its version suits the target Oracle home, and whether edition, nodes, cluster
 * stack and ASM disk groups match. Every method is static. Some signal a blocking failure by
 * throwing ValidationException, while others add error or warning codes to a returned
 * StatusMessages list, where an empty list means the check raised nothing. Many methods build a
 * DBInfo through DBInfoFactory from home, SID and SYSDBA credentials and query it; the class holds
 * no state besides its logger. Some checks change the database they inspect: validateIsPDBSeedOpen
 * and validateArePDBsOpen open mounted containers, and validateIsDBFullyUpgraded runs
 * validateArePDBsOpen before it reads PDB versions.
 */
package oracle.assistants.dbua.util.helper;

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.lib.asm.ASMInfo;
import oracle.assistants.common.lib.crs.CRSInfo;
import oracle.assistants.common.lib.db.ClusterDBInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.PDBInfo;
import oracle.assistants.common.lib.db.PDBInfoFactory;
import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.assistants.dbua.util.DBUASQLQueryProvider;
import oracle.assistants.dbua.util.SelectDatabaseHelper;
import oracle.assistants.dbua.util.UpgradeProperties;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.Severity;
import oracle.sysman.assistants.util.InstallUtils;
import oracle.sysman.assistants.util.OracleHome;

/**
 * Holds only static methods and a logger, so each check is called directly with the home, SID and
 * credentials under test; no instance is created or needed.
 */
public class SelectDatabaseValidationHelper {
    /**
     * Shared by every check to record detected database states and the reason a check gave up or
     * fell back.
     */
    private static Logger logger = Logger.getLogger(SelectDatabaseValidationHelper.class.getName());

    /**
     * Validates if there are no empty databases in the UI
     *
     * @return
     * @throws ValidationException
     */
    public static StatusMessages<ValidationStatusMessage> validateEmptyDatabasesInUI()
            throws ValidationException {
        // The list is only built to match the return type of the other checks; this method reports
        // its one failure by throwing, so a returned list is always empty.
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        if (SelectDatabaseHelper.isEmptyDatabasesInUI()) {
            // Thrown rather than added to the list, so a caller cannot go on with an empty
            // selection.
            throw new ValidationException(ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR);
        }
        return msgs;
    }

    /**
     * Validates if a local instance is available for the provided database
     *
     * @param oracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     * @return
     */
    public static StatusMessages<ValidationStatusMessage> validateLocalInstance(String oracleHome,
                                                                                String sid,
                                                                                String sysDBAUserName,
                                                                                String sysDBAPassword) {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();

        // The whole decision lies in SelectDatabaseHelper; a false result becomes an error
        // message, not an exception, so later checks can still run and report alongside it.
        if (!SelectDatabaseHelper.isLocalInstanceExists(oracleHome, sid, sysDBAUserName, sysDBAPassword)) {
            msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR));
        }

        return msgs;
    }

    /**
     * Validates if the selected database is UP
     *
     * @param oracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     * @param inplaceOperation
     * @return
     */
    public static StatusMessages<ValidationStatusMessage> validateSelectedDatabaseUp(String oracleHome,
                                                                                     String sid,
                                                                                     String sysDBAUserName,
                                                                                     String sysDBAPassword,
                                                                                     boolean inplaceOperation) {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();

        // One DBInfo serves both the running-state check and the fallback status query below.
        DBInfo sourceDBInfo = DBInfoFactory.getDBInfo(oracleHome, sid, sysDBAUserName, sysDBAPassword);

        // Read before the helper call below, because that helper may start the database; the saved
        // value is what separates a database that was already up from one that had to be started.
        boolean isDBRunning = sourceDBInfo.isDBRunning();
        // An error is considered only when the database was down and the helper could not bring it
        // up. If it was down but the helper succeeded, the else branch adds a warning instead; if
        // it was already running, no message is added.
        if(!isDBRunning && !SelectDatabaseHelper.validateSelectedDatabaseUp(oracleHome, sid, sysDBAUserName,
                                                                            sysDBAPassword, inplaceOperation)){
            //check if the DB could be up in MIGRATE mode, if so continue
            boolean isIndeedDown = true;
            // Only an in-place upgrade accepts an instance in OPEN MIGRATE state, so for any other
            // operation a failed start is always reported as down.
            if(inplaceOperation) {
                try {
                    // The first returned row is the instance status; for example "OPEN MIGRATE"
                    // clears isIndeedDown, and any other value such as "MOUNTED" keeps it true.
                    String[] statusResult = sourceDBInfo.executeQuery("select status from v$instance;");
                    if(statusResult != null && statusResult.length > 0){
                        isIndeedDown = !statusResult[0].equalsIgnoreCase("OPEN MIGRATE");
                        logger.info("The selected DB instance open mode detected was :"+statusResult[0]);
                    }

                } catch (AssistantException e) {
                    // A failed status query is only logged, so isIndeedDown stays true and the
                    // database is reported as not starting.
                    logger.log(Level.WARNING,
                               "There was an error while attempting to detect the current status of the database instance: " +
                                e.getMessage());
                }
            }
            if(isIndeedDown) {
                // RAC databases get the instance-level message and single-instance databases the
                // database-level one; both carry the SID.
                if (sourceDBInfo.isRACDB()) {
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR,
                                                         sid));
                } else {
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR, sid));
                }
            }
        } else if (!isDBRunning) {
            // the database was down and has been started for the validations
            msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN, sid));
        }

        return msgs;
    }

    /**
     * Will validate if the used has chosen a credential authentication option and if the OS authentication
     * cannot be used. If no credentials are provided and OS authentication is not possible,
     * the validation will fail.
     *
     * @param oracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     * @return
     * @throws ValidationException
     */
    public static StatusMessages<ValidationStatusMessage> validateOSAuthenticationRequired(String oracleHome,
                                                                                           String sid,
                                                                                           String sysDBAUserName,
                                                                                           String sysDBAPassword)
            throws ValidationException {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();

        // Runs only when both user name and password are null or empty; if either is given,
        // credentials are used and OS authentication does not matter here.
        if ((sysDBAUserName == null || sysDBAUserName.isEmpty()) &&
            (sysDBAPassword == null || sysDBAPassword.isEmpty())) {
            boolean hasCheckFailed = false;
            // With a SID the check is made for that instance in the given home; without one it
            // falls back to a home-wide check through OracleHomeUtil.
            if (sid != null) {
                if (!DBInfo.isOSAuthenticationEnabled(sid, oracleHome)) {
                    hasCheckFailed = true;
                }
            } else {
                if (!OracleHomeUtil.isOSAuthenticationEnabled(oracleHome)) {
                    hasCheckFailed = true;
                }
            }
            if (hasCheckFailed) {
                // The message asks for SYSDBA credentials, since neither credentials nor OS
                // authentication can be used.
                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SYSDBA_CREDENTIALS_REQD_ERR));
            }
        }

        return msgs;
    }

    /**
     * Validates if the specified credentials can be used to establish
     * a connection to the current instance
     *
     * @param oracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     * @return
     * @throws ValidationException
     */
    public static StatusMessages<ValidationStatusMessage> validateSYSDBACredentials(String oracleHome,
                                                                                    String sid,
                                                                                    String sysDBAUserName,
                                                                                    String sysDBAPassword)
            throws ValidationException {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        DBInfo sourceDBInfo = null;

        // Runs only when at least one of the two values is filled in; with both empty,
        // validateOSAuthenticationRequired covers the case and this method returns an empty list.
        if ((sysDBAUserName != null && !sysDBAUserName.isEmpty()) ||
            (sysDBAPassword != null && !sysDBAPassword.isEmpty())) {
            // Only one of these two checks can fire, since the outer condition needs at least one
            // value to be present; for example a password with an empty user name gives exactly
            // one incomplete-credentials message.
            if (sysDBAUserName == null || sysDBAUserName.isEmpty()) {
                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR));
            }
            if (sysDBAPassword == null || sysDBAPassword.isEmpty()) {
                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR));
            }

            try {
                // Built even when credentials are incomplete, so an unknown SID is still reported;
                // IllegalArgumentException from the factory is mapped to the SID-not-found
                // message.
                sourceDBInfo = DBInfoFactory.getDBInfo(oracleHome, sid, sysDBAUserName, sysDBAPassword);

            } catch (IllegalArgumentException e) {
                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,
                                                     sid, oracleHome));
                // Returns at once because no DBInfo exists to test a connection with.
                return msgs;
            }
            boolean isSYSUsername = "SYS".equalsIgnoreCase(sysDBAUserName);
            // the SYS user is validated with the SYSDBA role, any other user without a role
            if (msgs.size() == 0) {
                String userRole = null;
                // For example user "sys" in any case connects with role SYSDBA, while "scott"
                // connects with a null role.
                if (isSYSUsername) {
                    userRole = "SYSDBA";
                }
                if (!sourceDBInfo.checkConnection(sysDBAUserName, sysDBAPassword, userRole)) {
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR));
                }
            }
        }
        return msgs;

    }

    /**
     * Validates if the provided user was granted the required SYSDBA privilegies
     *
     * @param oracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     * @return
     * @throws ValidationException
     */
    public static StatusMessages<ValidationStatusMessage> validateSYSDBAPrivilegies(String oracleHome,
                                                                                    String sid,
                                                                                    String sysDBAUserName,
                                                                                    String sysDBAPassword)
            throws ValidationException {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        DBInfo sourceDBInfo = null;

        // Both user name and password must be filled in; otherwise nothing is checked and an empty
        // list is returned.
        if (sysDBAUserName != null && !sysDBAUserName.isEmpty() && sysDBAPassword != null &&
            !sysDBAPassword.isEmpty()) {
            // check if the credentials belong to the SYS user, if so there is no need to check for the SYSDBA privilegies
            if (sysDBAUserName.equalsIgnoreCase("SYS")) {
                logger.log(Level.INFO,
                           "The introduced user is SYS, therefore there is no need to validate SYSDBA privilegies");
                return msgs;
            }

            try {
                sourceDBInfo = DBInfoFactory.getDBInfo(oracleHome, sid, sysDBAUserName, sysDBAPassword);

            } catch (IllegalArgumentException e) {
                // The SID and home are both passed so the message can name the pair that could not
                // be found.
                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,
                                                     sid, oracleHome));
                return msgs;
            }
            try {

                // The provider is tied to the home and DBInfo so getQuery can pick the statement
                // for this database version.
                DBUASQLQueryProvider sqlQueryProvider = new DBUASQLQueryProvider(oracleHome, sourceDBInfo);

                // retrieve the query unformatted from the database version specific props file
                String sysdbaUserQuery =
                    sqlQueryProvider.getQuery("select count(*) from v$pwfile_users where username=upper(''{0}'') and sysdba=''TRUE'' and con_id=0;");

                // the user name goes into a quoted SQL literal, so its quotes are doubled
                String[] userQueryResult =
                    sourceDBInfo.executeQuery(MessageFormat.format(sysdbaUserQuery,
                                                                   sysDBAUserName.replace("'", "''")));
                if (userQueryResult != null && userQueryResult.length > 0) {
                    // The first row holds the count; 0 means the user is not listed as SYSDBA in
                    // the password-file view, and any positive count passes.
                    int recordsFound = Integer.parseInt(userQueryResult[0]);
                    if (recordsFound == 0) {
                        logger.log(Level.SEVERE,
                                   "No results were retrieved from the sysdba privielegies check");
                        msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,
                                                             sysDBAUserName));
                    }
                } else {
                    // An empty or null result counts as a failed privilege check, with the same
                    // message as a zero count.
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,
                                                         sysDBAUserName));
                    logger.log(Level.SEVERE,
                               "No results were retrieved from the sysdba privielegies check");
                }
            } catch (AssistantException ex) {
                // A query failure is also turned into the missing-privilege message, so callers
                // cannot tell an error apart from a missing grant.
                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,
                                                     sysDBAUserName));
                logger.log(Level.SEVERE,
                           "Error when attempting to retrieve the sysdba privilegies from the given username on the selected database");
            }
        }
        return msgs;
    }

    /**
     * Validates if the provided database is part of the discovered databases belonging to the same Oracle home.
     * This means that the database was already selected from the drop down in the UI.
     *
     * @param sid
     * @param oracleHome
     * @throws ValidationException
     */
    public static void validateSelectedDatabasePartOfDiscoveredDatabases(String sid,
                                                                         String oracleHome)
            throws ValidationException {

        // if IGNORE_SID_IN_CACHE is set to true, then we skip this validation
        boolean ignoreSidInCache =
            Boolean.valueOf(System.getenv("IGNORE_SID_IN_CACHE"));

        // The helper is consulted first; the environment flag only suppresses the exception. The
        // Oracle home is used only in the message text.
        if (!SelectDatabaseHelper.validateSelectedDatabasePartOfDiscoveredDatabases(sid) && !ignoreSidInCache) {
            throw new ValidationException(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,
                                          sid, oracleHome);
        }

    }

    /**
     * Throws when the target home is not RAC enabled; otherwise the success is logged and nothing
     * is returned.
     */
    public static void validateTargetHomeIsRACEnabled(String targetOracleHome)
            throws ValidationException {
        // The result comes from the OracleHomeUtil singleton for the given target home.
        if (!OracleHomeUtil.getInstance().isRACEnabled(targetOracleHome)) {
            throw new ValidationException(ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR, targetOracleHome);
        }
        logger.info("Validation: Target home " + targetOracleHome + " is rac enabled.");
    }

    /**
     * Throws only when every step holds: a non-empty home, a RAC-enabled home, a known CRS home,
     * and a CRS that is not running. Any earlier step that fails ends the method quietly.
     */
    public static void validateIsCRSUp(String oracleHome)
            throws ValidationException {

        if (oracleHome != null && !oracleHome.isEmpty()) {
                if (OracleHomeUtil.getInstance().isRACEnabled(oracleHome)) {

                    // A null or empty CRS home means no cluster stack is recorded, so the running
                    // check is skipped and no error is raised.
                    String crsHome = CRSInfo.getInstance().getCRSHome();
                    if (crsHome != null && !crsHome.isEmpty()) {

                        // then check up
                        if (!CRSInfo.getInstance().isCRSRunning()) {
                            throw new ValidationException(ErrorCode.SELECT_DATABASE_CRS_NOT_RUNNING_ERR, oracleHome);
                        }
                    }
                }
            }
    }

    /**
     * Compares the source version with the target home's version and throws unless they are equal
     * or the source is older and listed as supported.
     */
    public static void validateDatabaseVersion(String srcVersion, String srcOracleHome,
                                               String targetOracleHome)
            throws ValidationException {

        // Read first and unconditionally; the target version is needed for every comparison below.
        String targetVersion = new OracleHome(targetOracleHome).getVersion();
        // An empty source version falls back to the version of the source home, but only when that
        // home path is non-empty; with neither, the unknown-version error below is thrown.
        if ((srcVersion == null || srcVersion.isEmpty()) &&
            (srcOracleHome != null && !srcOracleHome.isEmpty())) {
            srcVersion = new OracleHome(srcOracleHome).getVersion();
        }
        if (srcVersion != null && !srcVersion.isEmpty()) {
            // The sign of the result decides the case: 0 means the same release, positive means a
            // newer source, and negative means an older source that still needs a supported-list
            // check.
            int compareResult =
                InstallUtils.compareVersion(srcVersion, targetVersion, 4);
            if (compareResult == 0) {
                // same as target, no validation needed
                return;
            } else if (compareResult > 0) {
                // source is newer than target, not allowed
                throw new ValidationException(ErrorCode.SELECT_DATABASE_HIGHER_VER_ERR, srcVersion, targetVersion);
            } else {
                // source is older than target, but is it supported?
                String suppVers =
                    UpgradeProperties.getProperty("supported.oracle.versions");
                String[] suppVerList = suppVers.split("\\s*,\\s*");
                boolean supported = false;
                for (String suppVer : suppVerList) {
                    // Matching is by prefix, so entry "12.1" accepts a source of "12.1.0.2.0"; the
                    // first match ends the loop.
                    if (srcVersion.startsWith(suppVer)) {
                        supported = true;
                        break;
                    }
                }
                if (!supported) {
                    // The full property text goes into the message so it can list what is
                    // supported.
                    throw new ValidationException(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR, srcVersion,
                                                  targetVersion, suppVers);
                }
                logger.info("Source database version " + srcVersion + " is one of the supported versions: " + suppVers);
            }

        } else {
            throw new ValidationException(ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR);
        }

    }

    /**
     * Throws a FATAL ValidationException when OracleHomeUtil rejects the owner of the source home.
     */
    public static void validateSourceOracleHomeOwner(String srcOracleHome)
            throws ValidationException {
        if (!OracleHomeUtil.checkOracleUser(srcOracleHome)) {
            // The message text is read from a static field of OracleHomeUtil rather than built
            // here.
            throw new ValidationException(OracleHomeUtil.storedOracleUserCheckMsg, Severity.FATAL);
        }
    }

    /**
     * Validates if the source database has been upgraded
     *
     * @param sourceOracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     * @param sourceDBVersion
     * @param targetOracleHome
     */
    public static StatusMessages<ValidationStatusMessage> validateIsDBFullyUpgraded(String sourceOracleHome,
                                                                                    String sid,
                                                                                    String sysDBAUserName,
                                                                                    String sysDBAPassword,
                                                                                    String sourceDBVersion,
                                                                                    String targetOracleHome) {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();

        DBInfo sourceDBInfo = null;
        // Used only to test whether source and target name the same location. File.equals compares
        // path names, not resolved directories, so two different spellings of one home count as
        // different.
        File sourceOHPointer = new File(sourceOracleHome);
        File targetOHPointer = new File(targetOracleHome);
        // Retrieve the database version from either database or the Oracle home
        if (sourceDBVersion == null || sourceDBVersion.isEmpty()) {
            logger.log(Level.INFO, "Empty string for source database detected, loading version from source home");
            sourceDBVersion = new OracleHome(sourceOracleHome).getVersion();
        }

        // Created after the fallback above; both the registry query and the CDB checks below use
        // this instance.
        sourceDBInfo = DBInfoFactory.getDBInfo(sourceOracleHome, sid, sysDBAUserName, sysDBAPassword);

        // Prefer the version of the CATPROC registry component when it can be read
        try {
            // The CATPROC registry entry reflects the version the dictionary was upgraded to, so
            // it replaces the home or passed-in version whenever a row comes back.
            String[] queryResult = sourceDBInfo.executeQuery("select version from registry$ where cid='CATPROC'");
            if(queryResult != null && queryResult.length > 0){
                sourceDBVersion = queryResult[0];
            }
        } catch (AssistantException ex) {
            logger.log(Level.WARNING, "There was an error attempting to obtain the version from the RDBMS component." +
                                      " The version from Oracle home will be used instead.");
        }

        OracleHome targetOH = new OracleHome(targetOracleHome);
        String targetVersion = targetOH.getVersion();

        // if they point at the same location and the versions are equal, then proceed with further checks
        if (sourceOHPointer.equals(targetOHPointer) &&
            InstallUtils.compareVersion(sourceDBVersion, targetVersion, 4) == 0) {
            if (sourceDBInfo.isCDB()) {
                try {
                    // Before we obtain the PDBs version we need to validate that those are all enabled
                    validateArePDBsOpen(sourceOracleHome, sid, sysDBAUserName, sysDBAPassword);
                    List<String> pdbNames = sourceDBInfo.getExistingPDBs(true);
                    int nonUpgradedPDBs = 0;
                    boolean unknownPDBVersions = false;
                    // when dealing with a CDB, then we need to browse the PDBs and check if those are upgraded as well
                    for (String sourcePDB : pdbNames) {
                        logger.log(Level.INFO, "Querying PDB: " + sourcePDB + " for current version");
                        PDBInfo sourcePDBInfo = PDBInfoFactory.getPDBInfo(sourcePDB, sourceDBInfo);
                        String pdbVersion = sourcePDBInfo.getVersion();

                        if (pdbVersion != null && !pdbVersion.isEmpty()) {
                            // Only PDBs below the target release are counted; for example with
                            // target 19.0.0.0.0, PDBs at 12.2.0.1.0 and 19.0.0.0.0 give a count of
                            // 1.
                            if (InstallUtils.compareVersion(pdbVersion, targetVersion,
                                                            4) < 0) {
                                nonUpgradedPDBs++;
                            }
                        } else {
                            // The flag is set instead of counting such a PDB, and it outranks the
                            // count when the outcome is chosen below.
                            unknownPDBVersions = true;
                            logger.log(Level.WARNING,
                                       "PDB version could not be determined, skipping it from version comparison");
                        }

                    }
                    // Three outcomes follow. Any unknown PDB version gives an error. No PDB below
                    // target means there is nothing left to upgrade, so the database is not
                    // selectable. Otherwise it stays selectable and only a log line is written.
                    if (unknownPDBVersions) {
                        logger.log(Level.SEVERE,
                                   "There were PDBs which version could not be determined, please check");
                        msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR));

                    } else if (nonUpgradedPDBs == 0) {
                        // Then there was no PDB on a different version than the CDB upgrade one
                        logger.log(Level.WARNING,
                                   "No PDBs found with different version than the target Oracle home");
                        msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NOT_SELECTABLE_ERR,
                                                             targetVersion));
                    } else {
                        logger.log(Level.WARNING, "There were PDBs on the current system that needs to be upgraded");
                    }

                } catch (AssistantException ex) {
                    // A failure while listing or querying PDBs is reported as an unknown PDB
                    // version, not a hard failure.
                    logger.log(Level.SEVERE,
                               "Error when attempting to check the PDB version for Process eligibility");
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR));
                }

            } else {
                // A non-CDB already at the target version in the same home has nothing to upgrade,
                // so it is rejected.
                logger.log(Level.WARNING, "Current non CDB database is already running at target oracle home version");
                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NOT_SELECTABLE_ERR,
                                                     targetVersion));
            }

        }

        return msgs;
    }

    /**
     * Validates if the selected DB is in OPEN mode
     *
     * @param sourceOracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     * @return
     */
    public static StatusMessages<ValidationStatusMessage> validateIsDBOpen(String sourceOracleHome,
                                                                           String sid,
                                                                           String sysDBAUserName,
                                                                           String sysDBAPassword,
                                                                           boolean inPlaceOperation) {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        DBInfo sourceDBInfo = null;

        sourceDBInfo = DBInfoFactory.getDBInfo(sourceOracleHome, sid, sysDBAUserName, sysDBAPassword);

        try {
            // Stays false unless the in-place branch finds OPEN MIGRATE, so a database that is not
            // open fails by default.
            boolean isOpenInValidState = false;
            // An open database returns an empty list at once, with no status query.
            if(!sourceDBInfo.isDatabaseOpen()) {
                if(inPlaceOperation) {
                    // Only in-place operations accept OPEN MIGRATE as a valid state; for any other
                    // operation, a database that is not open always gets the error.
                    String[] statusResult = sourceDBInfo.executeQuery("select status from v$instance;");
                    if(statusResult != null && statusResult.length > 0){
                        isOpenInValidState = statusResult[0].equalsIgnoreCase("OPEN MIGRATE");
                        logger.info("The selected DB instance open mode detected was :"+statusResult[0]);
                    }
                }
                if(!isOpenInValidState) {
                    logger.log(Level.SEVERE, "It was detected that the database " + sid + " is not in OPEN mode");
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR, sid));
                }
            }
        } catch (AssistantException ex) {
            // A failed open or status check is reported the same way as a closed database.
            logger.log(Level.SEVERE,
                       "Error while attempting to determine if the database " + sid + " is in OPEN mode");
            msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR, sid));
        }
        return msgs;
    }

    /**
     * Validates if CRS has already been upgraded
     *
     * @param currentOracleHome
     * @param dbConfigType
     * @return
     */
    public static StatusMessages<ValidationStatusMessage> validateIsCRSUpgraded(String currentOracleHome,
                                                                                DBConfigType dbConfigType) {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        CRSInfo crsInfo = CRSInfo.getInstance();

        // Checks run only if a cluster stack is both configured and running, either the
        // single-node HA stack or full CRS; otherwise an empty list is returned.
        if ((crsInfo.isHAConfigured() && crsInfo.isHARunning()) ||
            (crsInfo.isCRSConfigured() && crsInfo.isCRSRunning())) {
            boolean isCRSVersionOK = crsInfo.checkCRSVersion();
            if (!isCRSVersionOK) {
                String versionFound = crsInfo.getGridInfrastructureVersion();
                String targetVersion = new OracleHome(currentOracleHome).getVersion();
                // Any configuration other than single instance gets an error; a single-instance
                // database gets only a warning with the same values.
                if (dbConfigType != DBConfigType.SI) {
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR,
                                                         versionFound, targetVersion));
                    logger.log(Level.SEVERE, "CRS has not been upgraded, version detected: " + versionFound);
                } else {
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN,
                                                         versionFound, targetVersion));
                    logger.log(Level.WARNING, "CRS has not been upgraded, version detected: " + versionFound);
                }
            }
        }

        return msgs;
    }


    /**
     * Validates if the PDB Seed is open for usage on a CDB
     *
     * @param sourceOracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     */
    public static StatusMessages<ValidationStatusMessage> validateIsPDBSeedOpen(String sourceOracleHome, String sid,
                                                                                String sysDBAUserName,
                                                                                String sysDBAPassword) {

        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        DBInfo sourceDBInfo = null;

        sourceDBInfo = DBInfoFactory.getDBInfo(sourceOracleHome, sid, sysDBAUserName, sysDBAPassword);

        // Non-CDBs have no seed, so they pass with an empty list.
        if (!sourceDBInfo.isCDB()) {
            logger.log(Level.INFO,
                       "The selected database is not a CDB, therefore bypassing the PDB Seed check and enabling");
            return msgs;
        }

        try {

            // we check for con_id=2
            String[] disabledPDBSeedQueryResult = sourceDBInfo.executeQuery("SELECT COUNT(name) FROM v$pdbs WHERE open_mode = 'MOUNTED' AND con_id = 2;");
            if (disabledPDBSeedQueryResult != null && disabledPDBSeedQueryResult.length > 0) {
                if (Integer.parseInt(disabledPDBSeedQueryResult[0]) > 0) {
                    logger.log(Level.INFO,
                               "It was detected that the PDB Seed was not fully enabled, therefore it will be re enabled");

                    // The session flag is raised before the ALTER and lowered after it, so the
                    // seed is opened READ ONLY on all instances between the two statements.
                    sourceDBInfo.executeQuery(MessageFormat.format("ALTER SESSION SET \"_ORACLE_SCRIPT\"={0};", "TRUE"));
                    sourceDBInfo.executeQuery(MessageFormat.format("ALTER PLUGGABLE DATABASE PDB$SEED OPEN {0} INSTANCES=ALL",
                                                                   "READ ONLY"));
                    // return back the ORACLE_SCRIPT to false
                    sourceDBInfo.executeQuery(MessageFormat.format("ALTER SESSION SET \"_ORACLE_SCRIPT\"={0};", "FALSE"));

                    logger.log(Level.INFO, "PDB Seed has been re enabled");
                }

            } else {
                // With no status row the seed state cannot be judged, so an error is reported
                // rather than assuming it is open.
                logger.log(Level.WARNING,
                           "No PDB Seed status information was retrieved, PDB Seed Checking/Enabling is not possible");
                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR, sid));
            }

        } catch (AssistantException ex) {
            // Any failure in the query or the reopen steps gives the seed-not-opened error.
            logger.log(Level.SEVERE,
                       "Error when attempting to check and enable the PDB Seed on the database");
            msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR, sid));
        }
        return msgs;
    }


    /**
     * Validates if the PDB on a CDB are enabled
     *
     * @param sourceOracleHome
     * @param sid
     * @param sysDBAUserName
     * @param sysDBAPassword
     * @return
     */
    public static StatusMessages<ValidationStatusMessage> validateArePDBsOpen(String sourceOracleHome, String sid,
                                                                              String sysDBAUserName,
                                                                              String sysDBAPassword) {

        // No path in this method adds a message; it is used for the side effect of opening PDBs,
        // and problems appear only in the log.
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        DBInfo sourceDBInfo = null;

        sourceDBInfo = DBInfoFactory.getDBInfo(sourceOracleHome, sid, sysDBAUserName, sysDBAPassword);

        if (!sourceDBInfo.isCDB()) {
            logger.log(Level.INFO,
                       "The selected database is not a CDB, therefore skipping the PDBs check and enabling");
            return msgs;
        }

        try {

            // we check for con_id > 2 and <other than read write>
            String[] disabledPDBQueryResult = sourceDBInfo.executeQuery("SELECT COUNT(name) FROM v$pdbs WHERE open_mode != 'READ WRITE' AND con_id > 2;");
            if (disabledPDBQueryResult != null && disabledPDBQueryResult.length > 0) {
                if (Integer.parseInt(disabledPDBQueryResult[0]) > 0) {

                    // In case the DB is in migrate mode, the command to enable the PDBs is different that
                    // the one which you'd use otherwise.
                    boolean isDBInMigrateState = false;
                    // The instance status decides how PDBs are opened; any value other than OPEN
                    // MIGRATE takes the ALTER PLUGGABLE DATABASE path.
                    String[] statusResult = sourceDBInfo.executeQuery("select status from v$instance;");
                    if(statusResult != null && statusResult.length > 0){
                        isDBInMigrateState = statusResult[0].equalsIgnoreCase("OPEN MIGRATE");
                    }

                    if(isDBInMigrateState) {
                        //Then PDBs need to be opened independently
                        List<String> sourcePDBs = sourceDBInfo.getExistingPDBs(true);
                        // In migrate state each MOUNTED PDB is started in upgrade mode one at a
                        // time; PDBs in other modes are left as they are.
                        for (String sourcePDB : sourcePDBs) {
                            logger.log(Level.INFO, "Openning PDB in MIGRATE mode:" + sourcePDB);
                            PDBInfo sourcePDBInfo = PDBInfoFactory.getPDBInfo(sourcePDB, sourceDBInfo);
                            String currentPDBOpenMode = sourcePDBInfo.getOpenMode();
                            if (currentPDBOpenMode != null && currentPDBOpenMode.equalsIgnoreCase("MOUNTED")) {
                                sourcePDBInfo.executeSql("startup upgrade");
                            }
                        }
                    }else {
                        // Outside migrate state one statement opens all PDBs on all instances.
                        sourceDBInfo.executeQuery("ALTER PLUGGABLE DATABASE ALL OPEN INSTANCES=ALL;");
                    }
                    logger.log(Level.INFO,
                               "There were PDBs that were not fully enabled, therefore all PDBs had to be re enabled");
                }

            } else {
                logger.log(Level.WARNING,
                           "No PDB status information was retrieved, PDB Checking/Enabling is not possible");
            }

        } catch (AssistantException e) {
            logger.log(Level.WARNING,
                       "Error when attempting to check and enable the PDBs on the database,attempting to bounce the PDBs");
            // After any failure above, a single open-all statement is tried once; its own failure
            // is only logged.
            try {
                sourceDBInfo.executeQuery("ALTER PLUGGABLE DATABASE ALL OPEN INSTANCES=ALL;");
                logger.log(Level.INFO, "All PDBs were re-enabled");
            } catch (AssistantException ex) {
                logger.log(Level.WARNING, "There was an error while attempting to re enable all the PDBs on the selected database");
            }
        }
        return msgs;
    }

    /**
     * Checks the source and target database editions for compatibility
     *
     * @param sourceOracleHome
     * @return
     */
    public static StatusMessages<ValidationStatusMessage> validateDBEditionsCompatibility(String sourceOracleHome, String targetOracleHome, boolean isRac) {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        boolean isDBMove = false;
        File sourceOHPointer = new File(sourceOracleHome);
        File targetOHPointer = new File(targetOracleHome);
        OracleHome sourceHome = new OracleHome(sourceOracleHome);
        OracleHome targetHome = new OracleHome(targetOracleHome);
        
        // Used to tell a move from an upgrade: for example two different homes at the same version
        // form a database move, while a higher target version forms an upgrade.
        boolean isSameLocation = sourceOHPointer.equals(targetOHPointer);
        
        // Both home versions come from the homes, not from the database, so this check needs no
        // connection.
        boolean isSameVersion =
                InstallUtils.compareVersion(sourceHome.getVersion(),
                                            targetHome.getVersion(),
                                            4) == 0;
                    
        // a different location with the same version means a database move
        isDBMove = !isSameLocation & isSameVersion;

        // an Enterprise Edition source cannot go to a home without the Enterprise Edition license
        if (sourceHome.hasEELicense() && !targetHome.hasEELicense() ) {

            logger.log(Level.SEVERE,"The licensing between both Oracle homes does not allow the desired operation");
            if (isDBMove){
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,
                                      targetOracleHome, "Enterprise", "database move"));
            }else{
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,
                                     targetOracleHome, "Enterprise", "database upgrade"));                
            }
        }
        
        // Checked on its own, so a RAC source sent to a non-Enterprise target can get both
        // messages.
        if (isRac  && !targetHome.hasEELicense()) {
            msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_SE2_RAC_NOT_SUPPORTED_ERR));
        }

        return msgs;
    }

    /**
     *  Check if disks/DGs used by a database are not ACL enabled. If they are, validation fails.
     *
     * @return
     */
    public static StatusMessages<ValidationStatusMessage> validateIfASMDisksAreACLEnabled(String dbName,
                                                                                          String oh,
                                                                                          String sid,
                                                                                          String sysDBAUserName,
                                                                                          String sysDBAPassword) {
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
        try {
            // Any AssistantException here or below is only logged and an empty list is returned,
            // so the check passes when it cannot be made.
            DBInfo dbInfo = DBInfoFactory.getDBInfo(oh, sid, sysDBAUserName, sysDBAPassword);
            ASMInfo asmInfo = ASMInfo.getInstance();
            // Collects the names of ACL-enabled groups; an empty result at the end means the check
            // passed.
            String asmEnabledDGs = "";

            logger.log(Level.INFO, "Fetching disk groups for DB: {0} ", dbName);
            // the database name goes into a quoted SQL literal, so its quotes are doubled
            String dbNameLiteral = dbName == null ? null : dbName.replace("'", "''");
            // Lists the distinct disk groups whose ASM client entry matches the database name,
            // compared in upper case so case differences do not matter.
            String[] dgList = dbInfo.executeQuery(String.format("select distinct A.NAME FROM V$ASM_DISKGROUP A , V$ASM_CLIENT B where a.GROUP_NUMBER=b.group_number and upper(b.db_name)=upper('%s')", dbNameLiteral));
            if (dgList != null && dgList.length > 0) {
                for (String dgName : dgList) {
                    logger.log(Level.INFO, "Checking if {0} is ACL enabled.", dgName);
                    if (asmInfo.isASMDiskGroupACLEnabled(dgName)) {
                        // Names are joined with a comma and space; for example groups DATA and
                        // RECO with ACL enabled give "DATA, RECO".
                        asmEnabledDGs += (asmEnabledDGs.isEmpty() ? dgName : ", " + dgName);
                    }
                }
            }
            if (!asmEnabledDGs.isEmpty()) {
                // One message reports all offending groups together, not one message per group.
                msgs.add(new ValidationStatusMessage(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR, asmEnabledDGs, dbName));
            }

        } catch(AssistantException ex) {
            logger.log(Level.WARNING, ex.getMessage());
        }

        return msgs;
    }

    
    /**
     * Checks if the source database nodes are all configured in the target home
     *
     * @param sourceOracleHome
     * @return
     */
    public static StatusMessages<ValidationStatusMessage> validateNodeEquivalence(String sourceOracleHome, String sid,
                                                                               String sysDBAUserName,
                                                                               String sysDBAPassword,
                                                                               String targetOracleHome) {
       
        StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
       
        try {
            // query the requested database for its nodes
            DBInfo dbInfoInstance = DBInfoFactory.getDBInfo(sourceOracleHome,sid,sysDBAUserName,sysDBAPassword);
            // Only cluster databases carry node names; any other DBInfo skips the check with just
            // a log line and an empty list.
            if(dbInfoInstance instanceof ClusterDBInfo){
                String[] sourceHomeNodes = ((ClusterDBInfo)dbInfoInstance).getNodeNames();
                // The target node list comes from the target home, not from the cluster stack.
                String[] targetHomeNodes = OracleHomeUtil.getOracleHome(targetOracleHome).getNodeNames();
                // Either node list being null counts as a mismatch and adds the warning.
                if(sourceHomeNodes != null && targetHomeNodes != null){
                    // check if the source and target node lists are equivalent
                    if(sourceHomeNodes.length <= targetHomeNodes.length){
                        //Every source node must be in the target node list, the order does not matter
                        List<String> targetNodeList = Arrays.asList(targetHomeNodes);
                        for(String sourceNode:sourceHomeNodes){
                            // Order does not matter, but each source node must appear by exact
                            // string match. For example source n1,n2 against target n2,n3,n1
                            // passes, while source n1,n4 warns at n4.
                            if(!targetNodeList.contains(sourceNode)){
                                //Then it is not a subset as is should be
                                msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN, 
                                                                     targetOracleHome));
                                logger.log(Level.WARNING,
                                        "The source database node: "+sourceNode+" is not part of the target Oracle home nodes");
                                
                                // Returns on the first missing node, so at most one warning is
                                // added.
                                return msgs;
                            }
                        }
                    }else {
                        msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN, targetOracleHome));
                        logger.log(Level.WARNING,
                                "The target Oracle home does not contain the same amount of nodes as the source Oracle home");                   
                    }
                    
                }else {
                    msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN, targetOracleHome));
                    logger.log(Level.WARNING,
                            "There was an error while obtaining the node names from the source and target Oracle homes");
                }
            }else {
                logger.log(Level.WARNING,
                        "The provided database is not a Cluster based one, therefore the check could not be perfomed");
            }
            
        } catch (AssistantException ex) {
            // A connection failure is only logged, so the check passes with an empty list.
            logger.log(Level.WARNING, "There was an error while connecting to the database to confirm the configured nodes: "+ex.getMessage());
        } 
        
        return msgs;
    }

}
