package oracle.assistants.dbua.resource;

import oracle.install.commons.util.ResourceKey;

/**
 * The error and warning codes of the Database Upgrade Assistant. Each constant is the key of a message in
 * {@link ErrorResID} (and its localized variants); some also have a cause and an action text, keyed by
 * {@link ResourceKey#cause(ResourceKey)} and {@link ResourceKey#action(ResourceKey)}. The arguments given
 * where a code is raised fill the placeholders {0}, {1}, ... of its texts.
 */
public enum ErrorCode implements ResourceKey
{
  /** No database was chosen for upgrade or move. */
  DATABASE_NOT_SELECTED_ERR,
  /** No database was found on the system (oratab and Grid Infrastructure list none). */
  SELECT_DATABASE_EMPTY_CACHE_ERR,
  /** The given database is not found on the system. {0}: database name or SID. */
  SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,
  /** Operating system authentication is disabled, so SYSDBA credentials are needed. */
  SELECT_DATABASE_SYSDBA_CREDENTIALS_REQD_ERR,
  /** The SYSDBA user name or password is missing. */
  SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR,
  /** The given user lacks SYSDBA privileges. {0}: user name. */
  SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,
  /** The given SYSDBA credentials are wrong. */
  SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR,
  /** No instance of the chosen database runs on the local node. */
  SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR,
  /** DBUA was started from a Grid Infrastructure home, where upgrading databases is not supported. */
  DBUA_NOTSUPPORTED_IN_GRID_HOME_ERR,
  /** The database was down and DBUA started it. {0}: database name or SID. */
  SELECT_DATABASE_NOT_RUNNING_WARN,
  /** The database could not be started. {0}: database name or SID. */
  SELECT_DATABASE_NOT_STARTING_UP_ERR,
  /** The Oracle home is not RAC-enabled. {0}: Oracle home. */
  SELECT_DATABASE_RAC_NOT_ENABLED_ERR,
  /** A RAC database was chosen but Grid Infrastructure is not running. {0}: Oracle home. */
  SELECT_DATABASE_CRS_NOT_RUNNING_ERR,
  /** The database is newer than the Oracle home. {0}: database version; {1}: Oracle home version. */
  SELECT_DATABASE_HIGHER_VER_ERR,
  /**
   * A direct upgrade from the database version is not supported. {0}: database version; {1}: target
   * version; {2}: the supported source versions.
   */
  SELECT_DATABASE_NOT_SUPPORTED_VER_ERR,
  /** The version of the chosen database could not be determined. */
  SELECT_DATABASE_UNKNOWN_VER_ERR,
  /** The database already runs at the target version. {0}: target version. */
  SELECT_DATABASE_NOT_SELECTABLE_ERR,
  /** The database is not open in READ WRITE mode. {0}: database name or SID. */
  SELECT_DATABASE_NOT_OPENED_ERR,
  /** Grid Infrastructure is older than required. {0}: Grid Infrastructure version; {1}: required version. */
  SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR,
  /**
   * Grid Infrastructure is older than required, so the High Availability registration is skipped.
   * {0}: Grid Infrastructure version; {1}: required version.
   */
  SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN,
  /** The seed pluggable database could not be opened in a valid mode. {0}: database name or SID. */
  SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR,
  /** The Oracle home lacks the license an operation needs. {0}: Oracle home; {1}: edition; {2}: operation. */
  SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,
  /** The operation is not supported for Real Application Clusters databases on Standard Edition. */
  SELECT_DATABASE_SE2_RAC_NOT_SUPPORTED_ERR,
  /** The database uses ASM disk groups with access control enabled. {0}: disk groups; {1}: database name. */
  DISKGROUPS_ACL_ENABLED_ERR,
  /** The Oracle home software is not on all nodes of the database. {0}: Oracle home. */
  SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN,
  /** The local instance could not be started. {0}: database name or SID. */
  SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR,
  /** The versions of the pluggable databases could not be determined. */
  SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR,
  /** Only some pluggable databases of a container database were chosen, which is not allowed. */
  SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED,
  /** Chosen pluggable databases are open in restricted mode. {0}: pluggable databases. */
  SELECT_PLUG_IN_RESTRICTED_MODE_WARN,
  /** Chosen pluggable databases do not belong to the container database. {0}: pluggable databases. */
  SELECT_PLUG_NOT_EXISTING_PDB_ERR,
  /** Chosen pluggable databases are already upgraded or newer. {0}: pluggable databases. */
  SELECT_PLUG_UPGRADED_PDB_ERR,
  /** No pluggable database was chosen for upgrade. */
  SELECT_PLUG_NO_SELECTED_PDB_ERR,
  /** Chosen pluggable databases have a non-numeric priority. {0}: pluggable databases. */
  SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR,
  /** Chosen pluggable databases have a priority out of range. {0}: pluggable databases. */
  SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR,
  /** Chosen pluggable databases are not plugged into the container database. {0}: pluggable databases. */
  SELECT_PLUG_PDBS_NOT_PLUGGED_ERR,
  /** Chosen pluggable databases are not open. {0}: pluggable databases. */
  SELECT_PLUG_PDBS_NOT_OPENED_ERR,
  /** Chosen pluggable databases are not at the version the upgrade needs. {0}: pluggable databases. */
  SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR,
  /** Pluggable databases not chosen stay in MIGRATE mode until they are upgraded. */
  SELECT_PLUG_PDBS_PENDING_WARN,
  /** The Oracle home user password is empty. */
  ORACLE_HOME_USER_PASSWORD_EMPTY_ERR,
  /** The Oracle home user password is wrong. */
  ORACLE_HOME_USER_PASSWORD_INCORRECT_ERR,
  /** Upgrade from a home with an Oracle home user to a home with a Windows built-in account. {0}: user. */
  ORACLE_HOME_USER_TO_LOCAL_SYSTEM_ERR,
  /**
   * Operation from a home with an Oracle home user to a home with a Windows virtual account.
   * {0}: operation ("upgrade" or "move"); {1}: source Oracle home user.
   */
  ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR,
  /** Upgrade from a home with a Windows virtual account to a home with a Windows built-in account. */
  VIRTUAL_USER_TO_LOCAL_SYSTEM_ERR,
  /**
   * Operation from a home with a Windows virtual account to a home with an Oracle home user.
   * {0}: operation ("upgrade" or "move"); {1}: target Oracle home user.
   */
  VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR,
  /** RAC upgrade from a home whose Oracle home user is not a domain user. {0}: user. */
  ORACLE_HOME_USER_IS_NOT_DOMAIN_USER_FOR_RAC,
  /**
   * Operation between homes with different Oracle home users. {0}: operation ("upgrade" or "move");
   * {1}: source user; {2}: target user.
   */
  ORACLE_HOME_USERS_DIFFERENT_ERR,
  /** A given custom script does not exist. {0}: the scripts. */
  OPTIONS_CUSTOME_SCRIPT_ERR,
  /** The time zone upgrade will not run: the time zone version of a home could not be loaded. {0}: home. */
  OPTIONS_TZ_UPGRADE_NOT_FEASIBLE_WARN,
  /** Upgrading the time zone is best done together with recompiling invalid objects. */
  OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN,
  /** No path was given for the new RMAN backup. */
  SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR,
  /** The RMAN backup path could not be created. {0}: path. */
  SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR,
  /** The RMAN backup path is not a directory. {0}: path. */
  SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR,
  /** The RMAN backup path could not be given the needed permissions. {0}: path. */
  SELECT_RECOVERY_NOT_WRITEABLE_RMAN_PATH_ERR,
  /** No restore script was given for the existing RMAN backup. */
  SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR,
  /** A guaranteed restore point backup needs archive logging. */
  SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR,
  /** Flashback Database is not enabled for the chosen database. */
  FLASHBACK_FEATURE_NOT_AVAILABLE,
  /** The given guaranteed restore point is not valid for the chosen database. */
  SELECT_RECOVERY_INVALID_GRP_ERR,
  /** A warning from the backup storage check. {0}: the warning. */
  SELECT_RECOVERY_STORAGE_WARN,
  /** An error from the backup storage check. {0}: the error. */
  SELECT_RECOVERY_STORAGE_ERR,
  /** Files of the latest RMAN backup are missing. {0}: the files. */
  SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR,
  /** No files are recorded for the latest RMAN backup. */
  SELECT_RECOVERY_NO_RECOVERY_FILES_ERR,
  /** No database connection to validate the files of the latest RMAN backup. */
  SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR,
  /** Validating the backup set of the latest RMAN backup gave errors. {0}: the errors. */
  SELECT_RECOVERY_INVALID_RMAN_BACKUPSET_ERR,
  /** No backup set is recorded for the latest RMAN backup. */
  SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR,
  /** No database connection to validate the latest RMAN backup set. */
  SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR,
  /** db_recovery_file_dest is not a valid location. {0}: its current value. */
  SELECT_RECOVERY_NO_RECOVERY_DEST_ERR,
  /** Pre-upgrade checks gave warnings. Action {0}: location of the pre-upgrade results. */
  PREREQ_HAS_WARNINGS,
  /** Pre-upgrade checks gave errors. Action {0}: location of the pre-upgrade results. */
  PREREQ_HAS_ERRORS,
  /** Pre-upgrade checks gave errors that the user chose to ignore. */
  PREREQ_IGNORED,
  /** Updating the database parameters failed. */
  SETUP_DRIVER_DB_UPDATE_PARAMS_ERR,
  /** The setup needed for the database upgrade failed. */
  SETUP_DRIVER_DB_SETUP_ERR;

  /** Base name of the bundle that holds the texts of these codes. */
  public static final String BUNDLE_NAME = "oracle.assistants.dbua.resource.ErrorResID";

  /**
   * Returns the base name of the bundle holding the texts of the error codes.
   *
   * @return {@value #BUNDLE_NAME}
   */
  @Override
  public String getBundleName()
  {
    return BUNDLE_NAME;
  }
}
