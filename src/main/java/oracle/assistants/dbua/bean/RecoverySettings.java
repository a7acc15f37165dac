package oracle.assistants.dbua.bean;

/**
 * How the database can be restored if the upgrade fails: a new or an existing RMAN backup, a new or an
 * existing guaranteed restore point, or the user's own backup. The backup type stays UNDEFINED until the user
 * (command line or the recovery options page) or the recovery settings loader chose one.
 */
public class RecoverySettings
{
  /**
   * The kind of fallback.
   */
  public enum BackupType
  {
    /** Not chosen yet. */
    UNDEFINED,
    /** An RMAN backup (new, partial or existing). */
    RMAN,
    /** A guaranteed restore point (new or existing). */
    GRP,
    /** The user's own backup strategy. */
    CUSTOM
  }

  private BackupType backupType = BackupType.UNDEFINED;
  private BackupType requestedBackupType = BackupType.UNDEFINED;
  private boolean isExistingBackup;
  private boolean isPartialBackup;
  private boolean isBackupSuccessful;
  private String rmanBackupLocation;
  private String latestRMANBackupTimestamp;
  private String existingBackupScript;
  private String backupControlFilename = "ctl_backup_" + System.currentTimeMillis();
  private String[] availableGRPs = new String[0];
  private String selectedGRP;
  private String[] userOnlyTableSpacesForBackup;
  private String[] nonUserTableSpacesForBackup;

  /** Creates settings with no backup chosen. */
  public RecoverySettings()
  {
  }

  /** @return the kind of fallback, UNDEFINED until chosen */
  public BackupType getBackupType()
  {
    return backupType;
  }

  /** @param backupType the kind of fallback */
  public void setBackupType(BackupType backupType)
  {
    this.backupType = (backupType == null) ? BackupType.UNDEFINED : backupType;
  }

  /** @return whether an existing backup or restore point is used (rather than a new one) */
  public boolean getIsExistingBackup()
  {
    return isExistingBackup;
  }

  /** @param isExistingBackup whether an existing backup or restore point is used */
  public void setIsExistingBackup(boolean isExistingBackup)
  {
    this.isExistingBackup = isExistingBackup;
  }

  /** @return whether the new RMAN backup is a partial one (user tablespaces set read only) */
  public boolean getIsPartialBackup()
  {
    return isPartialBackup;
  }

  /** @param isPartialBackup whether the new RMAN backup is a partial one */
  public void setIsPartialBackup(boolean isPartialBackup)
  {
    this.isPartialBackup = isPartialBackup;
  }

  /** @return whether the backup taken during the upgrade succeeded */
  public boolean getIsBackupSuccessful()
  {
    return isBackupSuccessful;
  }

  /** @param isBackupSuccessful whether the backup taken during the upgrade succeeded */
  public void setIsBackupSuccessful(boolean isBackupSuccessful)
  {
    this.isBackupSuccessful = isBackupSuccessful;
  }

  /** @return the directory of the new RMAN backup */
  public String getRMANBackupLocation()
  {
    return rmanBackupLocation;
  }

  /** @param rmanBackupLocation the directory of the new RMAN backup */
  public void setRMANBackupLocation(String rmanBackupLocation)
  {
    this.rmanBackupLocation = rmanBackupLocation;
  }

  /** @return the time of the latest existing RMAN backup, or null */
  public String getLatestRMANBackupTimestamp()
  {
    return latestRMANBackupTimestamp;
  }

  /** @param latestRMANBackupTimestamp the time of the latest existing RMAN backup */
  public void setLatestRMANBackupTimestamp(String latestRMANBackupTimestamp)
  {
    this.latestRMANBackupTimestamp = latestRMANBackupTimestamp;
  }

  /** @return the RMAN restore script of the existing backup, or null */
  public String getExistingBackupScript()
  {
    return existingBackupScript;
  }

  /** @param existingBackupScript the RMAN restore script of the existing backup */
  public void setExistingBackupScript(String existingBackupScript)
  {
    this.existingBackupScript = existingBackupScript;
  }

  /** @return the file name (in the backup directory) of the control file backup; never null */
  public String getBackupControlFilename()
  {
    return backupControlFilename;
  }

  /** @param backupControlFilename the file name of the control file backup */
  public void setBackupControlFilename(String backupControlFilename)
  {
    this.backupControlFilename = backupControlFilename;
  }

  /** @return the guaranteed restore points of the database (never null) */
  public String[] getAvailableGRPs()
  {
    return availableGRPs;
  }

  /** @param availableGRPs the guaranteed restore points of the database (null means none) */
  public void setAvailableGRPs(String[] availableGRPs)
  {
    this.availableGRPs = (availableGRPs == null) ? new String[0] : availableGRPs;
  }

  /** @return the existing restore point to fall back to, or null */
  public String getSelectedGRP()
  {
    return selectedGRP;
  }

  /** @param selectedGRP the existing restore point to fall back to */
  public void setSelectedGRP(String selectedGRP)
  {
    this.selectedGRP = selectedGRP;
  }

  /** @return the user tablespaces (set read only for a partial backup), or null */
  public String[] getUserOnlyTableSpacesForBackup()
  {
    return userOnlyTableSpacesForBackup;
  }

  /** @param tablespaces the user tablespaces */
  public void setUserOnlyTableSpacesForBackup(String[] tablespaces)
  {
    this.userOnlyTableSpacesForBackup = tablespaces;
  }

  /** @return the tablespaces a partial backup copies, or null */
  public String[] getNonUserTableSpacesForBackup()
  {
    return nonUserTableSpacesForBackup;
  }

  /** @param tablespaces the tablespaces a partial backup copies */
  public void setNonUserTableSpacesForBackup(String[] tablespaces)
  {
    this.nonUserTableSpacesForBackup = tablespaces;
  }

  /**
   * Command line -createGRP: true chooses a new guaranteed restore point; false withdraws that choice.
   * @param create whether to create a guaranteed restore point
   */
  public void setCreateGRP(boolean create)
  {
    if (create)
    {
      choose(BackupType.GRP, false);
    }
    else if (requestedBackupType == BackupType.GRP && !isExistingBackup)
    {
      requestedBackupType = BackupType.UNDEFINED;
    }
  }

  /**
   * Command line -useGRP: falls back to the named existing guaranteed restore point.
   * @param name the restore point name
   * @throws IllegalArgumentException when the name is blank
   */
  public void setUseGRP(String name)
  {
    String grp = CommandLineValues.required(name);
    choose(BackupType.GRP, true);
    selectedGRP = grp;
  }

  /**
   * Command line -useExistingBackup: true falls back to the latest existing RMAN backup; false withdraws that
   * choice.
   * @param useExisting whether to use the existing RMAN backup
   */
  public void setUseExistingBackup(boolean useExisting)
  {
    if (useExisting)
    {
      choose(BackupType.RMAN, true);
    }
    else if (requestedBackupType == BackupType.RMAN && isExistingBackup)
    {
      requestedBackupType = BackupType.UNDEFINED;
      isExistingBackup = false;
    }
  }

  /**
   * Command line -backupLocation: takes a new RMAN backup into the directory.
   * @param directory the backup directory
   * @throws IllegalArgumentException when the directory is blank
   */
  public void setBackupLocation(String directory)
  {
    String location = CommandLineValues.required(directory);
    choose(BackupType.RMAN, false);
    rmanBackupLocation = location;
  }

  /**
   * Command line -createPartialBackup: takes a new offline partial RMAN backup (user tablespaces read only).
   * @param partial whether to take a partial backup
   */
  public void setCreatePartialBackup(boolean partial)
  {
    if (partial)
    {
      choose(BackupType.RMAN, false);
    }
    isPartialBackup = partial;
  }

  /**
   * The kind of fallback the command line asked for; the recovery options step makes it the backup type when it
   * loads the recovery settings.
   * @return the kind asked for, UNDEFINED when none
   */
  public BackupType getRequestedBackupType()
  {
    return requestedBackupType;
  }

  /**
   * Records the kind of fallback asked for; a new backup is never partial unless asked.
   * @param type the kind
   * @param existing whether an existing backup or restore point is used
   */
  private void choose(BackupType type, boolean existing)
  {
    if (requestedBackupType != type || isExistingBackup != existing)
    {
      isPartialBackup = false;
    }
    requestedBackupType = type;
    isExistingBackup = existing;
  }
}
