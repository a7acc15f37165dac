package oracle.assistants.dbua.util.loaders;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.common.util.loaders.BeanLoader;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.util.DBUASQLCommandConstants;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;

/**
 * Loads the recovery (fallback) settings of an upgrade from the source database: the default backup choice,
 * the backup control file name, the existing guaranteed restore points, the latest RMAN backup, the tablespaces
 * of a partial backup, and after the run whether the backup was taken.
 */
public class RecoverySettingsBeanLoader extends BeanLoader
{
  private static final Logger logger = Logger.getLogger(RecoverySettingsBeanLoader.class.getName());

  static final String BACKUP_TYPE = "oracle_assistants_dbua_BackupType";
  static final String CONTROL_FILE = "oracle_assistants_dbua_backupControlFilename";
  static final String GRPS = "oracle_assistants_dbua_availableGRPs";
  static final String LATEST_BACKUP = "oracle_assistants_dbua_latestRMANBackupTimestamp";
  static final String USER_TABLESPACES = "oracle_assistants_dbua_userOnlyTableSpacesForBackup";
  static final String NON_USER_TABLESPACES = "oracle_assistants_dbua_nonUserTableSpacesForBackup";

  /** Made by UpgradeBeanLoaderFactory. */
  RecoverySettingsBeanLoader()
  {
  }

  @Override
  protected List<String> getPropertyKeys()
  {
    // loadIsBackupSuccessful is not among these keys, so loadProperty never runs it; it is called
    // on its own after the run.
    return Arrays.asList(BACKUP_TYPE, CONTROL_FILE, GRPS, LATEST_BACKUP, USER_TABLESPACES, NON_USER_TABLESPACES);
  }

  private RecoverySettings settings()
  {
    return (RecoverySettings) bean;
  }

  @Override
  protected void loadProperty(String key)
  {
    switch (key)
    {
      case BACKUP_TYPE:
        loadBackupType();
        break;
      case CONTROL_FILE:
        loadBackupControlFilename();
        break;
      case GRPS:
        loadExistingGRPs();
        break;
      case LATEST_BACKUP:
        loadLatestRMANBackupTimestamp();
        break;
      case USER_TABLESPACES:
        loadUserOnlyTablespaces();
        break;
      case NON_USER_TABLESPACES:
        loadNonUserTablespaces();
        break;
      default:
        // Unknown keys are only logged, and the bean stays unchanged.
        logger.log(Level.WARNING, "Unknown property " + key);
    }
  }

  /**
   * Takes the fallback the command line asked for, else chooses the default: in silent mode the user's own backup (as no backup
   * argument was given), in the wizard a new RMAN backup. A new RMAN backup without a location (also one chosen
   * on the command line without -backupLocation) goes to Oracle base/admin/DB/backup.
   */
  public void loadBackupType()
  {
    RecoverySettings r = settings();
    // The requested type is applied first, so a command-line choice is never replaced by the
    // silent or wizard default below.
    if (r.getBackupType() == RecoverySettings.BackupType.UNDEFINED
        && r.getRequestedBackupType() != RecoverySettings.BackupType.UNDEFINED)
    {
      r.setBackupType(r.getRequestedBackupType());
    }
    if (r.getBackupType() == RecoverySettings.BackupType.UNDEFINED)
    {
      // With no Application instance at all, the run counts as silent.
      boolean silent = Application.getInstance() == null || Application.getInstance().getUIType() == UIType.NONE;
      if (silent)
      {
        r.setBackupType(RecoverySettings.BackupType.CUSTOM);
      }
      else
      {
        r.setBackupType(RecoverySettings.BackupType.RMAN);
        // The wizard default is a new backup, not an existing one, so the location step below
        // applies to it.
        r.setIsExistingBackup(false);
      }
      logger.log(Level.INFO, "Default backup type: " + r.getBackupType());
    }
    // This runs after the default is chosen, so the wizard's RMAN default also gets a location. An
    // existing backup or a location already given is left alone.
    if (r.getBackupType() == RecoverySettings.BackupType.RMAN && !r.getIsExistingBackup()
        && (r.getRMANBackupLocation() == null || r.getRMANBackupLocation().isEmpty()))
    {
      // For example, Oracle base /u01/app/oracle and SID orcl give
      // /u01/app/oracle/admin/orcl/backup.
      r.setRMANBackupLocation(OracleHomeUtil.getOracleBase(oracleHome) + File.separator + "admin" + File.separator
                              + sid + File.separator + "backup");
    }
  }

  /** Names the control file backup (ctl_backup_ and a time stamp) unless it has a name. */
  public void loadBackupControlFilename()
  {
    RecoverySettings r = settings();
    if (r.getBackupControlFilename() == null || r.getBackupControlFilename().isEmpty())
    {
      // The stamp is fourteen digits at one-second resolution in the default time zone. A name is
      // only made while none is set, so a later call never renames it.
      r.setBackupControlFilename("ctl_backup_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }
  }

  /** Loads the completion time of the database's latest RMAN datafile backup (null when there is none). */
  public void loadLatestRMANBackupTimestamp()
  {
    // A null result is stored as null, with no default.
    settings().setLatestRMANBackupTimestamp(queryValue(DBUASQLCommandConstants.GET_RMAN_LATEST_TS_SQL));
  }

  /** Loads the names of the database's guaranteed restore points. */
  public void loadExistingGRPs()
  {
    settings().setAvailableGRPs(values(DBUASQLCommandConstants.GET_AVAILABLE_GRP_NAMES_SQL));
  }

  /** Loads the tablespaces that hold only user data (made read only for a partial backup). */
  public void loadUserOnlyTablespaces()
  {
    settings().setUserOnlyTableSpacesForBackup(values(DBUASQLCommandConstants.GET_USER_ONLY_TABLESPACES_SQL));
  }

  /** Loads the tablespaces that a partial backup must copy (system, undo, temporary, component data). */
  public void loadNonUserTablespaces()
  {
    settings().setNonUserTableSpacesForBackup(values(DBUASQLCommandConstants.GET_NON_USER_TABLESPACES_SQL));
  }

  /**
   * Tells whether the chosen backup exists after the run: a guaranteed restore point that the database has,
   * or an RMAN backup set whose restore script was written.
   */
  public void loadIsBackupSuccessful()
  {
    RecoverySettings r = settings();
    boolean ok = false;
    if (r.getBackupType() == RecoverySettings.BackupType.GRP)
    {
      String[] grps = values(DBUASQLCommandConstants.GET_AVAILABLE_GRP_NAMES_SQL);
      // With no restore point selected, any existing restore point counts as success.
      ok = grps.length > 0 && (r.getSelectedGRP() == null || Arrays.asList(grps).contains(r.getSelectedGRP()));
    }
    else if (r.getBackupType() == RecoverySettings.BackupType.RMAN)
    {
      String setId = queryValue(DBUASQLCommandConstants.GET_LATEST_RMAN_BACKUP_SET_ID_SQL);
      // An empty set id counts the same as none.
      ok = setId != null && !setId.isEmpty();
      // Falls back to the restore script, in shell or batch form, in the backup location. With no
      // location the RMAN result stays false.
      if (!ok && r.getRMANBackupLocation() != null)
      {
        ok = new File(r.getRMANBackupLocation(), sid + "_restore.sh").isFile()
             || new File(r.getRMANBackupLocation(), sid + "_restore.bat").isFile();
      }
    }
    // Backup types other than GRP and RMAN always record false.
    r.setIsBackupSuccessful(ok);
    logger.log(Level.INFO, "Backup " + r.getBackupType() + " successful: " + ok);
  }

  private String[] values(String sql)
  {
    List<String> result = new ArrayList<String>();
    for (String line : query(sql))
    {
      // Null and blank lines are dropped and the rest trimmed. The result is never null; with
      // nothing found it is an empty array.
      if (line != null && !line.trim().isEmpty())
      {
        result.add(line.trim());
      }
    }
    return result.toArray(new String[0]);
  }
}
