/*
 * Maps each upgrade assistant error, warning and validation code to its English message text, and
 * some codes also to a cause text and an action text stored under keys derived from the same code.
 * All of these pairs live in one static two-column array, and getData exposes that array to the
 * ApplicationResourceBundle base. Texts with placeholders are filled from the arguments attached
 * by the code that raises the message, so each text's placeholders must match what its raisers
 * pass. For example, the pluggable database validation rules pass a single comma-joined list of
 * names as argument 0.
 */
package oracle.assistants.dbua.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * English (base) texts of the {@link ErrorCode} messages, with their causes and actions. Texts that take
 * arguments are {@link java.text.MessageFormat} patterns (a literal quote is written twice there).
 */
public class ErrorResID extends ApplicationResourceBundle
{
  /**
   * Returns the table as an array of objects.
   *
   * @return Resources as an array of objects.
   */
  public Object[][] getData()
  {
    // Returns the static contents array itself rather than a copy, so every instance of this
    // bundle serves the same rows. A change made through the returned array is seen by all of
    // them.
    return contents;
  }

  /**
   * Each row is {key, text}: the plain ErrorCode key holds the message, while ResourceKey.cause
   * and ResourceKey.action of that code hold the optional explanation rows, and a code may have
   * any subset of them. A code's rows index one shared argument array:
   * SELECT_DATABASE_NOT_SUPPORTED_VER_ERR uses {0} and {1} in its message, {2} in its cause and
   * {1} again in its action. The range [1-4096] repeats MIN_PDB_PRIORITY and MAX_PDB_PRIORITY, so
   * they change together. With PDB1 and PDB2 unknown, the not-existing message reads "The selected
   * PDBs PDB1,PDB2 are not part...".
   */
  static final Object[][] contents = {
    { ErrorCode.DATABASE_NOT_SELECTED_ERR,
      "Select a database to upgrade or move." },

    { ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR,
      "No databases were detected on the system." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR),
      "DBUA relies on oratab entries and the Oracle Grid Infrastructure software to detect Oracle single-instance and RAC databases. It did not detect any Oracle database configured on the system from these sources." },

    { ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,
      "The specified database \"{0}\" was not detected on the system." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
      "DBUA relies on oratab entries and the Oracle Grid Infrastructure software to detect Oracle single-instance and RAC databases. It did not detect the specified Oracle database configured on the system from these sources." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
      "Verify that the database name or SID of the selected database is correct." },

    { ErrorCode.SELECT_DATABASE_SYSDBA_CREDENTIALS_REQD_ERR,
      "Operating system authentication is disabled. Specify the appropriate SYSDBA credentials." },

    { ErrorCode.SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR,
      "The SYSDBA user name and password were not specified. Check them and try again." },

    { ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,
      "The specified user \"{0}\" does not have the SYSDBA privileges needed to perform the selected operation." },

    { ErrorCode.SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR,
      "The specified SYSDBA credentials are incorrect. Specify the correct SYSDBA credentials and try again." },

    { ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR,
      "No database instance is running on the local node." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
      "No local instance of the selected database was running on the current system." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
      "Make sure that an instance is configured on the local node, or start DBUA on the node where the local instance is running." },

    { ErrorCode.DBUA_NOTSUPPORTED_IN_GRID_HOME_ERR,
      "Upgrading a database from the Oracle Grid Infrastructure home is not supported." },

    { ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN,
      "The specified database \"{0}\" is not running. DBUA started the database to load information and perform the required validations." },

    { ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR,
      "The specified database \"{0}\" could not be started." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR),
      "Start the database manually and try again." },

    { ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR,
      "The Oracle home {0} is not RAC-enabled." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR),
      "Launch DBUA from an Oracle home with the RAC option enabled." },

    { ErrorCode.SELECT_DATABASE_CRS_NOT_RUNNING_ERR,
      "A RAC-enabled database was selected in the Oracle home {0}, but Oracle Grid Infrastructure is not running. Start Oracle Grid Infrastructure and try again." },

    { ErrorCode.SELECT_DATABASE_HIGHER_VER_ERR,
      "The selected database version {0} is higher than the Oracle home version {1}." },

    { ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR,
      "A direct upgrade from database release {0} to Oracle Database release {1} is not supported." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
      "DBUA detected that the version of the selected database is lower than the versions supported for upgrade.\nThe database versions supported for upgrade are: {2}." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
      "Upgrade the database to one of the versions supported for upgrade, then upgrade it to release {1}." },

    { ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR,
      "The version of the selected database could not be determined." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR),
      "Check the database and/or start it manually." },

    { ErrorCode.SELECT_DATABASE_NOT_SELECTABLE_ERR,
      "The selected database cannot be upgraded because it is already running at version {0}." },

    { ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR,
      "The database {0} is not open in READ WRITE mode." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR),
      "Open the database in READ WRITE mode and try again." },

    { ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR,
      "The version of the Oracle Grid Infrastructure software ({0}) is lower than the required version ({1})." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
      "DBUA detected that the version of Oracle Grid Infrastructure is lower than the version of the selected database." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
      "Upgrade Oracle Grid Infrastructure and try again." },

    { ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN,
      "The version of the Oracle Grid Infrastructure software ({0}) is lower than the required version ({1}). Registration with Oracle High Availability Services will be skipped." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN),
      "Upgrade Oracle Grid Infrastructure and try again if the selected database must be registered with Oracle High Availability Services." },

    { ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR,
      "The seed pluggable database of database {0} could not be opened in a valid mode." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
      "DBUA could not open the seed pluggable database of the selected database." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
      "Check the seed pluggable database and/or start it manually." },

    { ErrorCode.SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,
      "The current Oracle home {0} does not have the {1} license required to perform the {2} operation." },

    { ErrorCode.SELECT_DATABASE_SE2_RAC_NOT_SUPPORTED_ERR,
      "This operation is not supported for Oracle Real Application Clusters databases on Standard Edition." },

    { ErrorCode.DISKGROUPS_ACL_ENABLED_ERR,
      "The specified database uses the disk groups {0}, which have access control enabled." },
    { ResourceKey.cause(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
      "With access control enabled, the database cannot access its files in the listed disk groups after the upgrade." },
    { ResourceKey.action(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
      "Disable access control on the ASM instance as a privileged user and try again. When the database upgrade is complete, you can enable access control on the listed disk groups again." },

    { ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN,
      "The software in the Oracle home {0} is not configured on all the nodes of the selected database." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN),
      "Make sure that the nodes configured for the Oracle home {0} match the nodes configured for the selected database, then try again." },

    { ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR,
      "The local instance of the specified database \"{0}\" could not be started." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR),
      "Start the local instance manually and try again." },

    { ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR,
      "The version of the pluggable databases could not be detected, so the upgrade status of the database could not be determined." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
      "DBUA could not open the detected pluggable databases to determine their version." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
      "Make sure that no pluggable database is in the MOUNT state and try again." },

    { ErrorCode.SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED,
      "Selecting only some of the pluggable databases of a container database is not allowed for upgrade. All pluggable databases must be upgraded." },

    { ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN,
      "The selected pluggable databases {0} are open in restricted mode." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
      "DBUA detected pluggable databases open in RESTRICTED mode. This can cause problems during the upgrade." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
      "Open the pluggable databases {0} in non-RESTRICTED mode." },

    { ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR,
      "The selected PDBs {0} are not part of the selected container database. Check and try again." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
      "DBUA could not detect the following pluggable databases {0} in the selected container database." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
      "Check the pluggable database selection and try again." },

    { ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR,
      "The selected pluggable databases {0} have already been upgraded or their version is higher than required. Check and try again." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
      "DBUA detected that the version of the selected pluggable database is the same as or higher than the version of the container database." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
      "Check the pluggable database selection and try again." },

    { ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR,
      "No pluggable database (PDB) is selected for upgrade. Select at least one and try again." },

    { ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR,
      "The selected pluggable databases {0} do not have a valid priority value." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
      "The upgrade priority of pluggable databases must be given as a number." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
      "Specify a valid numeric value as the priority of the selected pluggable databases." },

    { ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR,
      "The upgrade priority value of the selected databases {0} is not valid." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
      "The upgrade priority value must be within the allowed range [1-4096]." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
      "Refer to the Oracle documentation." },

    { ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR,
      "The selected pluggable databases {0} are not currently plugged into the selected container database. Check and try again." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR),
      "DBUA detected that some pluggable databases are in the UNPLUGGED state in the selected container database." },

    { ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR,
      "The selected pluggable databases {0} are not currently open. Check and try again." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR),
      "DBUA detected that some pluggable databases are in the MOUNTED state in the selected container database." },

    { ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR,
      "The selected pluggable databases {0} are not at the version required for an upgrade to a container database (CDB). Check and try again." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR),
      "DBUA detected that the version of some pluggable databases is not supported by the selected container database." },

    { ErrorCode.SELECT_PLUG_PDBS_PENDING_WARN,
      "Pluggable databases that are not selected will be in MIGRATE mode after the container database is upgraded, which makes them unavailable until they are upgraded too." },

    { ErrorCode.ORACLE_HOME_USER_PASSWORD_EMPTY_ERR,
      "The Oracle home user password cannot be empty." },

    { ErrorCode.ORACLE_HOME_USER_PASSWORD_INCORRECT_ERR,
      "The specified Oracle home user password is incorrect." },

    { ErrorCode.ORACLE_HOME_USER_TO_LOCAL_SYSTEM_ERR,
      "Upgrading a database from an Oracle home with the Oracle home user \"{0}\" to an Oracle home with a Windows built-in account is not supported." },

    { ErrorCode.ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR,
      "Database {0} from an Oracle home with the Oracle home user \"{1}\" to an Oracle home with a Windows virtual account is not supported." },

    { ErrorCode.VIRTUAL_USER_TO_LOCAL_SYSTEM_ERR,
      "Upgrading a database from an Oracle home with a Windows virtual account to an Oracle home with a Windows built-in account is not supported." },

    { ErrorCode.VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR,
      "Database {0} from an Oracle home with a Windows virtual account to an Oracle home with the Oracle home user \"{1}\" is not supported." },

    { ErrorCode.ORACLE_HOME_USER_IS_NOT_DOMAIN_USER_FOR_RAC,
      "Upgrading an Oracle Real Application Clusters database from an Oracle home with the non-domain Oracle home user \"{0}\" is not supported." },

    { ErrorCode.ORACLE_HOME_USERS_DIFFERENT_ERR,
      "Database {0} from an Oracle home with the Oracle home user \"{1}\" to an Oracle home with the Oracle home user \"{2}\" is not supported." },

    { ErrorCode.OPTIONS_CUSTOME_SCRIPT_ERR,
      "The specified custom script does not exist: \"{0}\"" },

    { ErrorCode.OPTIONS_TZ_UPGRADE_NOT_FEASIBLE_WARN,
      "The time zone upgrade will not be performed because the time zone version of the {0} Oracle home could not be loaded." },

    { ErrorCode.OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN,
      "If you want to upgrade the time zone, it is recommended that you also recompile invalid objects." },

    { ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR,
      "No path was specified for the new RMAN backup." },

    { ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR,
      "The specified RMAN backup path could not be created: {0}" },

    { ErrorCode.SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR,
      "The specified RMAN backup path is not a valid directory: {0}" },

    { ErrorCode.SELECT_RECOVERY_NOT_WRITEABLE_RMAN_PATH_ERR,
      "The specified RMAN backup path could not be set up with the required permissions: {0}" },

    { ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR,
      "No restore script was specified for the existing RMAN backup." },

    { ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR,
      "Archive logging must be enabled to support a backup based on a guaranteed restore point (GRP)." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
      "DBUA detected that the selected database is not in ARCHIVELOG mode, which is required to support a backup based on a guaranteed restore point." },
    { ResourceKey.action(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
      "Enable ARCHIVELOG mode on the selected database, or select another available recovery option." },

    { ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE,
      "Flashback Database is not enabled for the selected database." },
    { ResourceKey.cause(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
      "DBUA detected that Flashback is not enabled for the selected database, which is required to support a backup based on a guaranteed restore point." },
    { ResourceKey.action(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
      "Enable Flashback on the selected database, or select another available recovery option." },

    { ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR,
      "The GRP given for the backup is not valid for the selected database." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR),
      "DBUA detected that the given guaranteed restore point does not exist in the selected database." },

    { ErrorCode.SELECT_RECOVERY_STORAGE_WARN,
      "The following warning was found while checking the storage requirements for the backup: {0}" },

    { ErrorCode.SELECT_RECOVERY_STORAGE_ERR,
      "The following error was found while checking the storage requirements for the backup: {0}" },

    { ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR,
      "The following files of the latest RMAN backup are missing: {0}" },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR),
      "DBUA detected that some files of the selected RMAN backup are not currently present on the system." },

    { ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR,
      "There is no record of files associated with the latest RMAN backup." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR),
      "DBUA detected that no files are currently associated with the selected RMAN backup." },

    { ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR,
      "DBUA could not connect to the database to validate the files of the latest RMAN backup." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR),
      "DBUA could not connect to the selected database to validate the files of the selected RMAN backup." },

    { ErrorCode.SELECT_RECOVERY_INVALID_RMAN_BACKUPSET_ERR,
      "The following errors occurred while validating the backup set of the latest RMAN backup: {0}." },

    { ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR,
      "There is no record of an existing backup set associated with the latest RMAN backup." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR),
      "DBUA detected that no RMAN backup record matches the latest timestamp." },

    { ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR,
      "DBUA could not connect to the database to validate the latest RMAN backup set." },

    { ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR,
      "The db_recovery_file_dest parameter must be set to a valid location. The current location is: {0}" },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR),
      "DBUA detected that the current value of db_recovery_file_dest on the selected database points to an invalid location. This parameter is required to create a guaranteed restore point for the backup." },

    { ErrorCode.PREREQ_HAS_WARNINGS,
      "One or more of the pre-upgrade checks on the database produced warning conditions that require manual action. It is recommended that you address the warnings as indicated before continuing." },
    { ResourceKey.action(ErrorCode.PREREQ_HAS_WARNINGS),
      "For details, refer to the pre-upgrade results location: {0}" },

    { ErrorCode.PREREQ_HAS_ERRORS,
      "One or more of the pre-upgrade checks on the database produced error conditions that must be resolved before continuing." },
    { ResourceKey.action(ErrorCode.PREREQ_HAS_ERRORS),
      "For details, refer to the pre-upgrade results location: {0}" },

    { ErrorCode.PREREQ_IGNORED,
      "One or more of the pre-upgrade checks on the database produced error conditions that must be resolved before continuing. It is recommended that you do not ignore them." },

    { ErrorCode.SETUP_DRIVER_DB_UPDATE_PARAMS_ERR,
      "Error while updating the database parameters." },

    { ErrorCode.SETUP_DRIVER_DB_SETUP_ERR,
      "Error during the setup required for the database upgrade." },
  };
}
