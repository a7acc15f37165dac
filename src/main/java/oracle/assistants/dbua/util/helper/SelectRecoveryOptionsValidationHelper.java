package oracle.assistants.dbua.util.helper;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.enums.ArchiveLogModeType;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.dbua.bean.RecoverySettings.BackupType;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.assistants.dbua.util.DBUASQLCommandConstants;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/**
 * Validation rules of the "Recovery Options" screen: the RMAN backup location and restore script, the database's
 * ability to keep a guaranteed restore point (GRP), the recovery destination, an existing GRP and the latest RMAN
 * backup set. Each rule applies only to the backup strategy it is about and returns the messages it raises (empty
 * when the rule holds, never null).
 */
public class SelectRecoveryOptionsValidationHelper
{
  private static Logger logger = Logger.getLogger(SelectRecoveryOptionsValidationHelper.class.getName());

  /** Name of the file written to probe a new backup location. */
  private static final String PROBE_FILE_PREFIX = ".dbua_probe";

  /**
   * A new RMAN backup needs a location that is a writable directory. A missing location is created only
   * when its parent directory exists (as DBUA's default under ORACLE_BASE/admin/DB); a path whose parents
   * do not exist is refused.
   *
   * @param rmanBackupLocation the backup location
   * @param backupType the chosen strategy
   * @param isExistingBackup whether an existing backup is used
   * @return the location's problem: empty, does not exist and cannot be created, not a directory, not writable
   */
  public static StatusMessages<ValidationStatusMessage> validateNewRMANBackupExistence(String rmanBackupLocation,
                                                                                       BackupType backupType,
                                                                                       boolean isExistingBackup)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (backupType != BackupType.RMAN || isExistingBackup)
    {
      return msgs;
    }
    if (rmanBackupLocation == null || rmanBackupLocation.trim().isEmpty())
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR, new Object[] {}));
      return msgs;
    }
    String location = rmanBackupLocation.trim();
    File dir = new File(location);
    File parent = dir.getAbsoluteFile().getParentFile();
    if (!dir.exists() && (parent == null || !parent.isDirectory() || !dir.mkdir()))
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR,
                                           new Object[] {location}));
    }
    else if (!dir.isDirectory())
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR, new Object[] {location}));
    }
    else if (!dir.canWrite())
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NOT_WRITEABLE_RMAN_PATH_ERR,
                                           new Object[] {location}));
    }
    return msgs;
  }

  /**
   * The storage of a new RMAN backup must take files: a probe file is written to the location and removed.
   *
   * @param rmanBackupLocation the backup location (an existing directory, see validateNewRMANBackupExistence)
   * @param backupType the chosen strategy
   * @param isExistingBackup whether an existing backup is used
   * @return SELECT_RECOVERY_STORAGE_ERR with the system's reason when the probe fails
   */
  public static StatusMessages<ValidationStatusMessage> validateNewRMANBackupIntegrity(String rmanBackupLocation,
                                                                                       BackupType backupType,
                                                                                       boolean isExistingBackup)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (backupType != BackupType.RMAN || isExistingBackup || rmanBackupLocation == null
        || rmanBackupLocation.trim().isEmpty())
    {
      return msgs;
    }
    File dir = new File(rmanBackupLocation.trim());
    try
    {
      File probe = File.createTempFile(PROBE_FILE_PREFIX, ".tmp", dir);
      if (!probe.delete())
      {
        probe.deleteOnExit();
      }
    }
    catch (IOException | SecurityException e)
    {
      logger.log(Level.WARNING, "Cannot write to the backup location " + dir, e);
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_STORAGE_ERR,
                                           new Object[] {dir.getPath() + ": " + e.getMessage()}));
    }
    return msgs;
  }

  /**
   * Using the latest existing RMAN backup needs its restore script.
   *
   * @param existingBackupScript the restore script
   * @param backupType the chosen strategy
   * @param isExistingBackup whether an existing backup is used
   * @return SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR when the script is empty
   */
  public static StatusMessages<ValidationStatusMessage> validateRMANBackupScriptExistence(String existingBackupScript,
                                                                                          BackupType backupType,
                                                                                          boolean isExistingBackup)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (backupType == BackupType.RMAN && isExistingBackup
        && (existingBackupScript == null || existingBackupScript.trim().isEmpty()))
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR, new Object[] {}));
    }
    return msgs;
  }

  /**
   * A guaranteed restore point needs archive log mode and the flashback database feature.
   *
   * @param backupType the chosen strategy
   * @param archiveLogMode the database's archive log mode (null: unknown, taken as disabled)
   * @param isFlashbackFeatureAvailable whether the flashback database option is available
   * @return SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR and/or FLASHBACK_FEATURE_NOT_AVAILABLE
   */
  public static StatusMessages<ValidationStatusMessage> validateDatabaseGRPCapability(BackupType backupType,
                                                                                      ArchiveLogModeType archiveLogMode,
                                                                                      boolean isFlashbackFeatureAvailable)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (backupType != BackupType.GRP)
    {
      return msgs;
    }
    if (archiveLogMode != ArchiveLogModeType.AUTO)
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR, new Object[] {}));
    }
    if (!isFlashbackFeatureAvailable)
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE, new Object[] {}));
    }
    return msgs;
  }

  /**
   * Creating a guaranteed restore point needs db_recovery_file_dest to name a usable place: an existing
   * directory, or an ASM disk group ("+NAME") when ASM is installed.
   *
   * @param backupType the chosen strategy
   * @param isExistingBackup whether an existing restore point is used
   * @param dbRecoveryFileDest the value of db_recovery_file_dest ("" when not set)
   * @param asmHome the ASM home, or null/empty when there is no ASM
   * @return SELECT_RECOVERY_NO_RECOVERY_DEST_ERR naming the current value
   */
  public static StatusMessages<ValidationStatusMessage> validateGRPRecoveryDestination(BackupType backupType,
                                                                                       boolean isExistingBackup,
                                                                                       String dbRecoveryFileDest,
                                                                                       String asmHome)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (backupType != BackupType.GRP || isExistingBackup)
    {
      return msgs;
    }
    String dest = dbRecoveryFileDest == null ? "" : dbRecoveryFileDest.trim();
    if (dest.startsWith("'") && dest.endsWith("'") && dest.length() > 1)
    {
      dest = dest.substring(1, dest.length() - 1);
    }
    boolean valid;
    if (dest.isEmpty())
    {
      valid = false;
    }
    else if (dest.startsWith("+"))
    {
      valid = dest.length() > 1 && asmHome != null && !asmHome.trim().isEmpty();
    }
    else
    {
      valid = new File(dest).isDirectory();
    }
    if (!valid)
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR, new Object[] {dest}));
    }
    return msgs;
  }

  /**
   * Using an existing guaranteed restore point needs one of the database's restore points.
   *
   * @param backupType the chosen strategy
   * @param isExistingBackup whether an existing restore point is used
   * @param selectedGRP the chosen restore point
   * @param availableGRPs the database's guaranteed restore points (may be null)
   * @return SELECT_RECOVERY_INVALID_GRP_ERR when the choice is not among them
   */
  public static StatusMessages<ValidationStatusMessage> validateExistingGRPExistence(BackupType backupType,
                                                                                     boolean isExistingBackup,
                                                                                     String selectedGRP,
                                                                                     String[] availableGRPs)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (backupType != BackupType.GRP || !isExistingBackup)
    {
      return msgs;
    }
    boolean found = false;
    if (selectedGRP != null && availableGRPs != null)
    {
      for (String grp : availableGRPs)
      {
        if (grp != null && grp.trim().equalsIgnoreCase(selectedGRP.trim()))
        {
          found = true;
          break;
        }
      }
    }
    if (!found)
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR, new Object[] {}));
    }
    return msgs;
  }

  /**
   * Using the latest existing RMAN backup needs its backup set recorded in the database and all its files on
   * disk.
   *
   * @param backupType the chosen strategy
   * @param isExistingBackup whether an existing backup is used
   * @param oracleHome the source Oracle home
   * @param sid the source SID
   * @param sysDBAUser the SYSDBA user
   * @param sysDBAPassword its password
   * @param logDir the log directory of this run
   * @return the problem found: no connection, no backup set, no files, or the missing files
   */
  public static StatusMessages<ValidationStatusMessage> validateRMANBackupSet(BackupType backupType,
                                                                              boolean isExistingBackup,
                                                                              String oracleHome, String sid,
                                                                              String sysDBAUser,
                                                                              String sysDBAPassword, String logDir)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (backupType != BackupType.RMAN || !isExistingBackup)
    {
      return msgs;
    }
    DBInfo dbInfo;
    String backupSetId;
    try
    {
      dbInfo = DBInfoFactory.getDBInfo(oracleHome, sid, sysDBAUser, sysDBAPassword);
      if (dbInfo == null)
      {
        throw new AssistantException("No connection to " + sid);
      }
      backupSetId = firstValue(dbInfo.executeQuery(DBUASQLCommandConstants.GET_LATEST_RMAN_BACKUP_SET_ID_SQL));
    }
    catch (AssistantException | IllegalArgumentException e)
    {
      logger.log(Level.WARNING, "Cannot read the RMAN backup sets of " + sid, e);
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR,
                                           new Object[] {}));
      return msgs;
    }
    if (backupSetId == null)
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR, new Object[] {}));
      return msgs;
    }
    logger.log(Level.INFO, "Latest RMAN backup set of " + sid + ": " + backupSetId + " (log directory " + logDir + ")");

    List<String> files = new ArrayList<String>();
    try
    {
      String[] lines =
        dbInfo.executeQuery(MessageFormat.format(DBUASQLCommandConstants.GET_LATEST_RMAN_BACKUP_FILES_SQL, backupSetId));
      if (lines != null)
      {
        for (String line : lines)
        {
          if (line != null && !line.trim().isEmpty())
          {
            files.add(line.trim());
          }
        }
      }
    }
    catch (AssistantException e)
    {
      logger.log(Level.WARNING, "Cannot read the files of RMAN backup set " + backupSetId, e);
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR,
                                           new Object[] {}));
      return msgs;
    }
    if (files.isEmpty())
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR, new Object[] {}));
      return msgs;
    }
    List<String> missing = new ArrayList<String>();
    for (String file : files)
    {
      if (!new File(file).isFile())
      {
        missing.add(file);
      }
    }
    if (!missing.isEmpty())
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR,
                                           new Object[] {String.join(",", missing)}));
    }
    return msgs;
  }

  /**
   * @return the first non-empty output line, trimmed, or null when there is none
   */
  private static String firstValue(String[] lines)
  {
    if (lines != null)
    {
      for (String line : lines)
      {
        if (line != null && !line.trim().isEmpty())
        {
          return line.trim();
        }
      }
    }
    return null;
  }
}
