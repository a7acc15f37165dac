/*
 * Backs up a database before an upgrade and writes a script that can restore it afterwards.
 * takeBackup drives one RMAN session: it shuts the database down, mounts it, writes init.ora from
 * the spfile into the backup location, backs up datafiles and the control file, copies the
 * password file, and calls generateRestoreScript. generateRestoreScript builds the restore script
 * line by line, with different paths for single-instance and cluster databases, Unix and Windows,
 * RMAN and guaranteed restore point restores. It also writes the helper SQL and RMAN files that
 * the script calls. The shared field m_location sets the directory for every generated file, so
 * each entry point assigns it before any file names are built.
 */
package oracle.assistants.dbua.backend;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.DBDeploymentType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.storage.ControlfileSettings;
import oracle.assistants.common.bean.storage.StorageDataFile;
import oracle.assistants.common.lib.FileSystemInfo;
import oracle.assistants.common.lib.db.ClusterDBInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.HAManagedSIDBInfo;
import oracle.assistants.common.util.DBStorageLocationHelper;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.Service;
import oracle.cluster.install.InstallException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.dbma.dbux.DbuxUtils;
import oracle.sysman.assistants.util.ClusterDatabaseUtils;
import oracle.sysman.assistants.util.ClusterUtils;
import oracle.sysman.assistants.util.InstallUtils;
import oracle.sysman.assistants.util.InstanceEntryManager;
import oracle.sysman.assistants.util.InstanceEntryManagerOPS;
import oracle.sysman.assistants.util.InstanceEntryManipulator;
import oracle.sysman.assistants.util.MessageHandler;
import oracle.sysman.assistants.util.OracleHome;
import oracle.sysman.assistants.util.OradimOPS;
import oracle.sysman.assistants.util.Oratab;
import oracle.sysman.assistants.util.OsUtils;
import oracle.sysman.assistants.util.OsUtilsBase;
import oracle.sysman.assistants.util.OsUtilsBaseOPS;
import oracle.sysman.assistants.util.OsUtilsWindows;
import oracle.sysman.assistants.util.OsUtilsWindowsOPS;
import oracle.sysman.assistants.util.RawDeviceException;
import oracle.sysman.assistants.util.WaitDialogAlertHelper;
import oracle.sysman.assistants.util.attributes.CloneTempfileAttributes;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.attributes.CommonOPSAttributes;
import oracle.sysman.assistants.util.attributes.InitParamAttributes;
import oracle.sysman.assistants.util.ha.HAService;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;
import oracle.sysman.assistants.util.hasi.HAUtils;
import oracle.sysman.assistants.util.rmanUtil.RMANAttributes;
import oracle.sysman.assistants.util.rmanUtil.RMANConnectionInfo;
import oracle.sysman.assistants.util.rmanUtil.RMANUtil;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.Step;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepSQLInterface;

/**
 * This class performs the backup of the database
 **/

public class BackupDatabase
{

  private static Logger logger = Logger.getLogger(BackupDatabase.class.getName());

  /**
   * Taken by casting the step context, so callers must pass a CompManager; it supplies the
   * database, SQL engine, RMAN connection and attributes used throughout.
   */
  private CompManager m_compManager;
  /**
   * Only the two-argument constructor sets this; the one-argument constructor leaves it null.
   */
  private Step m_progressor;
  /**
   * Directory for backup pieces, init.ora and every generated script; takeBackup,
   * generateRestoreScript, createGRP and generateGRPRestoreScript each assign it before building
   * paths from it.
   */
  private String m_location;
  /**
   * Separator taken from CompManager and used to join every generated path, except the
   * password-file paths, which use File.separator.
   */
  private final String fileSeparator = CompManager.FILE_SEPARATOR;
  /**
   * Caches the restore script path after getRestoreFile first builds it, so later changes to
   * m_location or m_sidSelected do not alter it.
   */
  private String m_BackupFileName = null;
  private String m_oracleHome;
  /**
   * Set by generateRestoreScript to the source SID before getRestoreFile is called, because the
   * restore file name is built from it.
   */
  private String m_sidSelected;
  /**
   * Set by hasSpaceForBackup and read by insufficientSpaceErrMessage, so the message is only
   * meaningful after a space check.
   */
  private String m_MountPoint = null;
  /**
   * Bytes needed for the backup, computed by hasSpaceForBackup from the database size in
   * megabytes.
   */
  private long m_requiredSpace;

  /**
   * Supplies the message texts that are echoed into the restore script and shown in dialogs.
   */
  ResourceBundle msgBundle = ResourceBundle.getBundle(BackendResID.class.getName());
  /**
   * takeBackup fills this from the database's clone tempfile attributes each time it runs.
   */
  ArrayList<CloneTempfileAttributes> cloneTempfileAttr = null;
  /**
   * These settings come from the UpgradeDriver singleton at construction time; source settings
   * describe the database before the upgrade, target settings the upgraded one.
   */
  UpgradeDriver upgDriver;
  UpgradeSettings upgrdSettings;
  UpgradeDBSettings srcSettings, tgtSettings;

  /**
   * Default constructor, sets the context
   * @param stepContext the context from the compManager this should be a compManager Object 
   **/

  public BackupDatabase(StepContext stepContext)
  {
    m_compManager = (CompManager) stepContext;
    m_progressor = null;
    // Both constructors load the same driver settings, so a BackupDatabase reflects the settings
    // bean as it stood when it was built.
    upgDriver = (UpgradeDriver) UpgradeDriver.getInstance();
    upgrdSettings = upgDriver.getSetupBean();
    srcSettings = upgrdSettings.getSourceSettings();
    tgtSettings = upgrdSettings.getTargetSettings();
  }

  /**
   * Constructor that sets the compMgr and a progressor that is associated with this backup step
   * @param stepContext the compManager object for the backup
   * @param progressor the required progressor for the backend
   **/
  public BackupDatabase(StepContext stepContext, Step progressor)
  {
    // Same setup as the one-argument constructor, plus the progressor.
    m_compManager = (CompManager) stepContext;
    m_progressor = progressor;
    upgDriver = (UpgradeDriver) UpgradeDriver.getInstance();
    upgrdSettings = upgDriver.getSetupBean();
    srcSettings = upgrdSettings.getSourceSettings();
    tgtSettings = upgrdSettings.getTargetSettings();
  }

  /**
   * <p>Takes the RMAN backup of the source database. The database is shut down and brought to mount state,
   * a pfile is created from the spfile, and the datafiles (unless an existing backup is used) and the control file
   * are backed up.
   * </p><p>
   * The password file, if it is not on ASM, is copied to the backup location and the restore script is generated.
   * </p>
   * 
   * @return true if the backup is succesful and false otherwise.
   **/

  public boolean takeBackup()
  {
    // Every failure path below returns false directly; this stays true unless the outer catch sets
    // it.
    boolean bkupStatus = true;
    OsUtils osUtls = OsUtilsBase.getOsUtils();
    Database database = m_compManager.getDatabase();
    // A fresh RMAN backup writes to the configured RMAN location, while an existing backup only
    // needs the SID-specific log directory to hold init.ora and the scripts.
    if (!upgrdSettings.getRecoverySettings().getIsExistingBackup())
      {
        m_location = upgrdSettings.getRecoverySettings().getRMANBackupLocation();
      }
    else
      {
        m_location = upgrdSettings.getSIDSpecificLogDir();
      }
    // Replaced inside the try by the database's own list, so this empty list is used only if an
    // exception occurs first.
    cloneTempfileAttr = new ArrayList<CloneTempfileAttributes>();
    RMANAttributes attribs;
    attribs = new RMANAttributes();
    RMANConnectionInfo rmanConnInfo = m_compManager.getRMANConnectionInfo();
    boolean isNeedRmanExit = true;
    // Disable rman control file autobackup with the nocfau option
    rmanConnInfo.setNoCfau(true);

    // The location must exist or be creatable before RMAN or CREATE PFILE writes into it;
    // returning here happens before the RMAN utility exists, so the finally block below is not
    // reached.
    if (!(validateBackupLocation()))
      {
        return false;
      }

    // The RMAN session is kept open so the datafile and control file backups, and the final exit,
    // all run in one session.
    rmanConnInfo.setPersistSession(true);
    attribs.setBackupDestination(m_location);

    // Backup pieces go to m_location; the format is set separately for datafiles and the control
    // file below.
    RMANUtil util = RMANUtil.getRMANUtil(rmanConnInfo, attribs);

    util.getConnectionInfo().setDBIdRequired(false);
    // Any early return from here on still runs the finally block, which exits RMAN and releases
    // the utility.
    StepSQLInterface oldSQLEngine = null;

    try
    {

      // This list holds the tempfile attributes
      cloneTempfileAttr = m_compManager.getDatabase().getCloneTempfileAttr();
      // Shutting down the DB
      boolean isRAC = tgtSettings.getDbConfigType() != DBConfigType.SI;
      // The target configuration type, not the source one, decides between the single-instance and
      // the cluster shutdown path.
      if (!isRAC)
      {
        try
        {
          // For an HA-managed single-instance database, the HA resource is disabled if enabled;
          // the generated restore script re-enables it with srvctl enable database. A failure here
          // is only logged, so the backup still goes ahead.
          if (database.isSIHADB())
          {
            HAUtils hautils = HAUtils.getInstance();
            String dbUniqueName = tgtSettings.getDBUniqueName();
            HADatabaseUtils hdbres = new HADatabaseUtils(dbUniqueName, hautils.getDatabaseVersion(dbUniqueName));
            if (hdbres.isEnabled())
            {
              hdbres.disable();
              logger.log(Level.INFO, "Database resource has been disabled successfully");
            }
          }
        }
        catch (Exception e)
        {
          logger.warning("Failed to disable resource: " + e);
        }

        try
        {
          // The database is shut down, restarted in mount state, and its spfile dumped to init.ora
          // in the backup location; the restore script's spfile-creation SQL starts the instance
          // from that init.ora.
          m_compManager.getDatabase().databaseShutdown(m_compManager);
          oldSQLEngine = m_compManager.getStepSQLInterface();
          oldSQLEngine.startup("mount");
          oldSQLEngine.executeSql("CREATE PFILE='" + m_location + fileSeparator + "init.ora' from SPFILE");
        }
        catch (SQLFatalErrorException sfe)
        {
          // Any of these errors ends the backup with false; the finally block still exits RMAN.
          logger.log(Level.WARNING, sfe.getMessage() + sfe);
          return false;
        }
        catch (IOException ioe)
        {
          logger.log(Level.WARNING, ioe.getMessage() + ioe);
          return false;
        }
        catch (InterruptedException ie)
        {
          logger.log(Level.WARNING, ie.getMessage() + ie);
          return false;
        }
      }
      else
      {
        // Shutdown OPS database.
        shutdownOPSDatabase();

        // The cluster database resource is disabled after the shutdown; as in the single-instance
        // case, errors are logged and ignored.
        try
        {
          HAUtils hautils = HAUtils.getInstance();
          HADatabaseUtils hadbUtils = new HADatabaseUtils(tgtSettings.getDBUniqueName(),
                                                          hautils.getDatabaseVersion(tgtSettings.getDBUniqueName()));
          if (hadbUtils.isEnabled())
          {
            hadbUtils.disable();
          }
        }
        catch (Exception e)
        {
          logger.log(Level.WARNING, "Exception in disabling RAC resources. Ignoring this since fix is for corner case "
                  + e.getMessage());
        }

        // The old SQL session is ended and a new one is taken from the manager and connected as
        // SYSDBA, so the startup below runs on a fresh connection after the cluster shutdown.
        StepSQLInterface sqlEngineOld = m_compManager.getStepSQLInterface();

        sqlEngineOld.done();
        sqlEngineOld = m_compManager.getStepSQLInterface();
        sqlEngineOld.connect(CommonAttributes.SYSDBA_USER_NAME, m_compManager.getCommonAttributes().getPassword(CommonAttributes.SYSDBA_USER_NAME), "SYSDBA");
        sqlEngineOld.startup("mount");
        sqlEngineOld.executeSql("CREATE PFILE='" + m_location + fileSeparator + "init.ora' from SPFILE");
      }
      // With an existing backup, no datafiles are copied here; only the control file, password
      // file and scripts are produced.
      if (!upgrdSettings.getRecoverySettings().getIsExistingBackup())
      {
        StepSQLInterface m_sqlEngine = m_compManager.getStepSQLInterface();
        /*
         * This is added for taking a backup of the user table spaces and also for taking a backup of the other tables.
         */

        attribs.setFormat(m_location + fileSeparator + "df_backup_%U");

        // A partial backup covers only the listed tablespaces; an empty or null list falls back to
        // a full datafile backup. getRMANRestoreCommands applies the same test, so restore matches
        // backup.
        String[] targetBackupTablespaces = upgrdSettings.getRecoverySettings().getNonUserTableSpacesForBackup();
        if (upgrdSettings.getRecoverySettings().getIsPartialBackup() && targetBackupTablespaces != null && targetBackupTablespaces.length > 0)
        {
          util.backupDataFiles(false, targetBackupTablespaces);
        }
        else
        {
          util.backupDataFiles(false);
        }
      }

      // The format is switched just before the control file backup, so that piece gets the
      // configured control file name; the restore script restores the control file from this same
      // path.
      attribs.setFormat(m_location + fileSeparator + upgrdSettings.getRecoverySettings().getBackupControlFilename());
      util.backupControlFile();

      // Copying the password file to the backup location
      String srcPasswordFile = srcSettings.getPasswordFileLocation();
      // A password file stored on ASM, or an empty location, is skipped; otherwise it is copied
      // under its own file name into the backup location, where the restore script copies it back
      // from.
      if (srcPasswordFile != null && !srcPasswordFile.isEmpty() &&
          !DBStorageLocationHelper.isASMPath(srcPasswordFile))
        {
          File passwordFilePointer = new File(srcPasswordFile);
          String passwordFileName = passwordFilePointer.getName();
          String tgtPasswordFile  = (m_location + File.separator + passwordFileName);
          logger.info("Source Password file location for backup = " + srcPasswordFile);
          logger.info("Target Password file location for backup = " + tgtPasswordFile);
          osUtls.copyFile(srcPasswordFile,tgtPasswordFile);
        }

      // The restore script is written while the RMAN session is still open; a failure here throws
      // and is handled by the outer catch, which returns false.
      generateRestoreScript(m_location, upgrdSettings.getRecoverySettings().getNonUserTableSpacesForBackup());
      // After a normal exit the flag is cleared, so the finally block does not send exit a second
      // time.
      util.executeRmanCommand("exit");
      isNeedRmanExit = false;
      // The database was left mounted for the backup; it is opened again, and for a container
      // database all pluggable databases are opened too.
      m_compManager.getStepSQLInterface().executeSql("alter database open");
      if (tgtSettings.isCDB())
      {
        m_compManager.getStepSQLInterface().executeSql("alter pluggable database all open");
      }
      m_compManager.getStepSQLInterface().done();
    }
    catch (Exception e)
    {
      // Any other exception in the backup sequence is logged and reported as a failed backup;
      // cleanup still runs in finally.
      logger.log(Level.WARNING, e.getMessage() + e);
      bkupStatus = false;
      return bkupStatus;
    }
    finally
    {
      // Reached on every path through the try, including the early returns, so the RMAN session is
      // always ended and the utility released.
      if (isNeedRmanExit)
      {
        util.executeRmanCommand("exit");
      }
      util.done();
    }
    return bkupStatus;
  }

  /**
   * This is called by TreeTask when the task is cancelled
   * @param listOfFiles the files that have been copied by DBUA which need to be removed
   * @param dirCreated true if DBUA has created the directory
   * @param backupDirectory the directory that was created if any
   **/

  public void onCancel(Vector listOfFiles, boolean dirCreated, File backupDirectory)
  {
    // If this was invoked it needs to remove datafiles that have been copied
    Trace.out("delete the datafiles copied by dbua");
    // Entries are cast to String, so the vector must contain path strings; failed deletes are
    // ignored.
    for (int i = 0; i < listOfFiles.size(); i++)
    {
      new File((String) listOfFiles.elementAt(i)).delete();
    }

    // delete the dir also if dbua has created it else leave the dir as is.
    if (dirCreated == true)
    {
      logger.info("delete the bkup dir created by dbua");
      // Only directories created by this tool are removed; File.delete removes a directory only
      // when it is empty.
      if (backupDirectory.delete())
      {
        logger.info("backup dir succ. deleted");
      }

    }
  }

  /**
   * Function to decide if there is any space left on the disk for backup of the database
   * 
   * @return true if there is suffucuent space, false otherwise.
   **/

  public boolean hasSpaceForBackup()
  {
    // Compares free space at the mount point of the RMAN backup location with the database size,
    // and records both values on the Database when enough space exists.
    OsUtils osUtil = OsUtilsBase.getOsUtils();
    Database database = m_compManager.getDatabase();
    String backupDir = upgrdSettings.getRecoverySettings().getRMANBackupLocation();
    // No configured location means there is nothing to check, so the answer is yes.
    if (backupDir == null) return true;
    String sMountPt = null;
    try
    {
      // If the mount point cannot be determined it stays null, and queryDiskSpace then reports 0
      // free bytes, so the check fails.
      sMountPt = osUtil.getMountPoint(backupDir);
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, e.getMessage());
    }
    // The database size arrives in megabytes; for example, 2048 MB becomes 2048 × 1024 × 1024 =
    // 2147483648 bytes.
    m_requiredSpace = database.getDatabaseSize() * 1024L * 1024L;// To Convert into bytes as it from database in MBs.
    m_MountPoint = sMountPt;
    // queryDiskSpace returns bytes, so both sides of the comparison below are in bytes.
    long freeSpace = queryDiskSpace(sMountPt);
    logger.info("diskSpace Available in KB:= " + freeSpace);
    // Space equal to the requirement passes; only strictly less fails.
    if (freeSpace < m_requiredSpace)
    {
      logger.info("You do not have enough Free Space!!");
      return false;
    }
    else
    {
      // The free and needed sizes are stored only on success.
      database.setFreeSpaceAvailable(freeSpace);
      database.setBackupSpaceNeeded(m_requiredSpace);
    }
    return true;
  }

  /**
   * This displays an error if there is no more space in the disk
   * @param msgHandler the message to be displayed.
   **/
  public void insufficientSpaceErrMessage(MessageHandler msgHandler)
  {
    // The required size is shown in kilobytes; for example, 2147483648 bytes / 1024 = 2097152. The
    // second argument is the mount point found by hasSpaceForBackup.
    Object[] msgs = new String[2];
    msgs[0] = new Long(m_requiredSpace / 1024).toString();
    msgs[1] = m_MountPoint;
    msgHandler.showMessage(MessageFormat.format(msgBundle.getString("INSUFFICIENT_BACKUP_SPACE"), msgs));
  }

  /**
   * This function calculates how much of space is really required for the backup of the target database.
   * 
   * @return the space required for backing up this datbase.
   **/
  public long getSpaceForBackup()
  {
    // Adds the sizes of the target's transportable datafiles and control file images, using the
    // raw-device size tool for raw devices and File.length otherwise, plus a small fixed amount
    // per file.
    Database db = m_compManager.getDatabase();
    Vector dataFiles = null;
    Vector controlFiles = null;
    long requiredSpace = 0;
    File fileObj = null;
    ClusterUtils clusterUtil = m_compManager.getClusterUtils();
    OsUtils osUtils = OsUtilsBase.getOsUtils();
    OracleHome newOHObject;
    String fileName = null;


    dataFiles = new Vector();
    // A null or empty list leaves an empty vector, so only control files and the fixed overhead
    // are counted.
    List<StorageDataFile> transportableDatafiles = tgtSettings.getStorageSettings().getTransportableDataFiles();
    if  (null!= transportableDatafiles && !transportableDatafiles.isEmpty())
    {
      dataFiles = new Vector(transportableDatafiles.size());
      for (StorageDataFile dataFile : transportableDatafiles)
      {
        dataFiles.addElement(dataFile.getName());
      }
    }

    controlFiles = new Vector();
    // Control file names come from the control file settings images; missing settings give an
    // empty list.
    ControlfileSettings controlfileSettings = tgtSettings.getStorageSettings().getControlfileSettings();
    if  (null != controlfileSettings && controlfileSettings.getImages() != null
        && !controlfileSettings.getImages().isEmpty())
    {
      controlFiles = new Vector(controlfileSettings.getImages().size());
      for (ControlfileSettings.Image image : controlfileSettings.getImages())
      {
        controlFiles.addElement(image.getName());
      }
    }


    // Built from the target Oracle home, which supplies the raw-device utility command for sizing
    // raw files.
    newOHObject = new OracleHome(tgtSettings.getOracleHome());
    for (int x = 0; x < dataFiles.size(); x++)
    {
      fileName = (String) dataFiles.elementAt(x);

      // Blank names add no size, but they still count toward the per-file overhead below because
      // that uses the vector sizes.
      if ((fileName == null) || fileName.trim().equals("")) continue;

      // If reading a raw device's size fails, the error is only logged and that file adds nothing.
      if (clusterUtil.isRaw(fileName))
      {
        try
        {
          // get raw device size
          requiredSpace += osUtils.getRawDeviceSize(newOHObject.getRawUtlCmd(), fileName);
        }
        catch (RawDeviceException re)
        {
          Trace.out(re);
        }
      }
      else
      {
        // For a path that does not exist, File.length returns 0, so it adds nothing.
        fileObj = new File(fileName);
        requiredSpace += fileObj.length();
      }
    }
    for (int x = 0; x < controlFiles.size(); x++)
    {
      fileName = (String) controlFiles.elementAt(x);

      if ((fileName == null) || fileName.trim().equals("")) continue;

      if (clusterUtil.isRaw(fileName))
      {
        try
        {
          requiredSpace += osUtils.getRawDeviceSize(newOHObject.getRawUtlCmd(), fileName);
        }
        catch (RawDeviceException re)
        {
          logger.log(Level.WARNING, re.getMessage());
        }
      }
      else
      {
        fileObj = new File(fileName);
        requiredSpace += fileObj.length();
      }
    }
    // Adds 256 bytes for each file plus three more; for example, 2 control files and 5 datafiles
    // add (2 + 5 + 3) × 256 = 2560 bytes.
    requiredSpace += (controlFiles.size() + dataFiles.size() + 3) * 256;
    logger.info("Space needed for backup in KB:=" + (requiredSpace / 1024));
    return requiredSpace;
  }

  /**
   * Function to query the disk space
   * 
   * @param path the path for which space is needed
   * @return the free space in bytes or 0 in case of errors
   **/

  public long queryDiskSpace(String path)
  {
    // Free space in bytes at path, found by converting the kilobytes from getFreeDiskSpace; a
    // blank or nonexistent path gives 0.
    logger.info("Querying diskSpace on: " + path);
    long diskSpace = 0;
    if ((path == null) || path.trim().equals(""))
    {
      logger.info("Backup Disk Space (queryDiskSpace) = " + diskSpace);
      return diskSpace;
    }

    File filePath = new File(path);

    if (!filePath.exists())
    {
      logger.info("Backup Disk Space (queryDiskSpace) = " + diskSpace);
      return diskSpace;
    }

    // The OS utility reports kilobytes here, so the value is multiplied by 1024 before it is
    // returned.
    diskSpace = getFreeDiskSpace(path);

    // Above this threshold the method returns Long.MAX_VALUE instead of multiplying by 1024.
    if (diskSpace > 9007199254740991l)
    {
      logger.info("Backup Disk Space (queryDiskSpace) = 9223372036854775807");
      return Long.MAX_VALUE;
    }
    logger.info("Backup Disk Space (queryDiskSpace) = " + (diskSpace * 1024));
    return (diskSpace * 1024);
  }

  /**
   * Returns the free disk space in kiloBytes (kb) for a specific mount point.
   * @param path the path whose info needs to be retrieved.
   * @return the free disk space in kb
   * @see OsUtilsBase
   */
  public long getFreeDiskSpace(String path)
  {
    // Delegates to the platform-specific OsUtils, which returns kilobytes for the given path.
    OsUtils osUtil = OsUtilsBase.getOsUtils();

    return osUtil.getFreeDiskSpace(path);
  }

  /**
   * Utility for getting the restore file. The restore file is used to restore the database in case of an error.
   * 
   * @return the absolute path of the restore file to be used for restore
   **/
  public String getRestoreFile()
  {
    // Built as <location><sep><sid>_restore.bat on Windows or .sh on Unix; for example, location
    // /bk and SID orcl give /bk/orcl_restore.sh. If neither platform matches, the field stays null
    // and the build is retried on the next call.
    if (m_BackupFileName == null)
    {
      String backupFileName = m_location + fileSeparator + m_sidSelected + "_restore.";
      if (OsUtilsBase.isWindows()) m_BackupFileName = backupFileName + "bat";
      if (OsUtilsBase.isUnix()) m_BackupFileName = backupFileName + "sh";
    }
    return m_BackupFileName;
  }

  /**
   * Utility to get the command arg for add service command
   * @param svc the service whose arguements need to be generated.
   * @return string
   **/
  public static String getAddServiceSrvctlCmdArgs(HAService svc)
  {
    // Builds srvctl add service arguments from the service's preferred and available instances;
    // for example, instances a (status 1), b (status 2) and c (status 1) give "-s svc -r a,c -a b
    // -P " followed by the TAF string.
    String[] instances = svc.getDBInstances();
    String cmd = null;
    // With no instance list the result is null, not an empty string.
    if (instances != null)
    {
      Vector pref = new Vector(instances.length);
      Vector avail = new Vector(instances.length);
      for (int i = 0; i < instances.length; i++)
      {
        // Instances with any status other than 1 or 2 are left out of both lists.
        int status = svc.getInstanceStatus(instances[i]);
        // 1: preferred instance, 2: available instance
        if (status == 1)
          pref.addElement(instances[i]);
        else if (status == 2)
          avail.addElement(instances[i]);
      }
      // The -r and -a options are added only when their list is non-empty, because getInstStr
      // returns null for an empty vector.
      cmd = "-s " + svc.getName();
      String insts = getInstStr(pref);
      if (insts != null)
        cmd += " -r " + insts;
      insts = getInstStr(avail);
      if (insts != null)
        cmd += " -a " + insts;
      cmd += " -P " + svc.getTAFString();
    }
    return cmd;
  }

  /**
   * Utility to get the instance strings comma seperated from the vector
   * @param v The vector of values for which the comma seperated string needs to be created
   * @return string
   **/
  private static String getInstStr(Vector v)
  {
    // Joins the elements with commas and no spaces; for example, [a, c] becomes "a,c". A null or
    // empty vector gives null.
    String str = null;
    if (v != null && v.size() > 0)
    {
      str = (String) v.elementAt(0);
      for (int i = 1; i < v.size(); i++)
        str += "," + (String) v.elementAt(i);
    }
    return str;
  }

  /**
   * Generates the restore script and its helper SQL files in the given backup location.
   **/
  public boolean generateRestoreScript(String backupLocation, String[] targetBackupTablespaces) throws Exception
  {
    // Collects script lines in commandSize in the order they must run: shut down the upgraded
    // database, undo its HA or instance registration, restore the old password file and instance
    // entry, restore data by RMAN or flashback, restart under the source home, then exit with a
    // combined status. The script and its shutdown/startup SQL are written at the end. The result
    // is true whenever the method returns; IOException and exceptions outside the three caught
    // types propagate to the caller.
    boolean bScriptGenSucc = true;
    try
    {
      // An empty location writes nothing and still reports success.
      if ((backupLocation == null) || backupLocation.equals("")) return bScriptGenSucc;
      InstanceEntryManipulator instanceEntryObj = null;
      m_location = backupLocation;
      Vector commandSize = new Vector();
      Database database = m_compManager.getDatabase();
      String origSid = srcSettings.getSid();
      String newSid = tgtSettings.getSid();
      String addCmd;
      HADatabaseUtils hadbUtils = null;
      InitParamAttributes initAttr = m_compManager.getInitParamAttributes();
      ClusterDatabaseUtils cdbUtils = null;


      CommonOPSAttributes opsAtr = m_compManager.getCommonAttributes().getOPSAttributes();
      OsUtils osUtil = OsUtilsBase.getOsUtils();
      String[] nodeNames = null;
      String[] instNames = null;

      // Stays empty for a single-instance database; the cluster instance loops below iterate over
      // it.
      List<DBInstanceInfo> instanceInfoList = new ArrayList<>();

      // Built from the source home and the source database's SYSDBA credentials; its concrete type
      // decides whether the source is HA-managed single instance or a cluster database.
      DBInfo dbInfo = DBInfoFactory.getDBInfo(srcSettings.getOracleHome(),
          srcSettings.getSourceDB(), srcSettings.getSysDBAUserName(),
          srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));


      // The target configuration type selects every single-instance versus cluster branch below.
      boolean isRAC = tgtSettings.getDbConfigType() != DBConfigType.SI;
      boolean isMgmtDB = false;
      isMgmtDB =  HADatabaseUtils.isGridMgmtDB(tgtSettings.getGdbName());
      boolean isSIHADB  = false;

      if (dbInfo instanceof HAManagedSIDBInfo)
      {
        isSIHADB = true;
      }

      // Node and instance names come from the cluster DB info; if that fails they stay null and
      // the failure is only logged.
      if (isRAC)
      {
        cdbUtils = opsAtr.getClustdbUtils();
        if (dbInfo instanceof ClusterDBInfo)
        {
          ClusterDBInfo clusterDBInfo = (ClusterDBInfo) dbInfo;
          try
          {
            nodeNames = clusterDBInfo.getNodeNames();
            List<String> instNameList = clusterDBInfo.getInstanceNames();
            instNames = instNameList.toArray(new String[instNameList.size()]);
          }
          catch (AssistantException e)
          {
            logger.log(Level.WARNING, e.getMessage());
          }
        }
        instanceInfoList = populateInstanceInfo();
      }

      // May be null when the HA resource cannot be read; the cluster branch below uses it
      // directly, and the init file step checks it.
      hadbUtils = getHADatabaseUtils();

      // For a renamed database, the source instance and new SID come from the clone attributes
      // instead of the source and target settings.
      if (m_compManager.getCloneAttributes().getRenameDatabase())
      {
        origSid = ((m_compManager.getCloneDatabaseAttributes()).m_sourceInstanceName);
        newSid = m_compManager.getCloneAttributes().getNewSid();
      }

      // Must be set before getRestoreFile, which builds the script name from it on its first call.
      m_sidSelected = origSid;

      // The same path is recorded on the Database and later written with all the collected lines.
      String restoreFile = getRestoreFile();

      // Startup SQL is named after the original SID and shutdown SQL after the new SID; both files
      // are written at the end of this method.
      String f_startupSQL = m_location + fileSeparator + "startup_" + origSid + ".sql";
      String f_shutdownSQL = m_location + fileSeparator + "shutdown_" + newSid + ".sql";
      String setLDLIBPath, setSRCLDLIBPath, setOracleHome, setOracleSid, setSrcOracleHome;
      setLDLIBPath = setSRCLDLIBPath = setOracleHome = setOracleSid = setSrcOracleHome = "";
      database.setRestoreFile(restoreFile);
      String comment;
      // Unix shell scripts use # for comments and Windows batch files use REM, so the header line
      // works in either.
      if (OsUtilsBase.isUnix()) comment = "# ";
      else
        comment = "REM ";

      Object msgArg[] = new String[1];
      msgArg[0] = origSid;

      String cmd = comment + MessageFormat.format(msgBundle.getString
              ("RESTORE_REM_MESSG"), msgArg);
      commandSize.addElement(cmd);

      // Single instance: set the source environment and run shutdown SQL, then repeat with the
      // target environment, so the instance is stopped whichever home is running it.
      if (!isRAC)// SI path
      {
        if (OsUtilsBase.isUnix())
        {
          setOracleHome = "ORACLE_HOME=" + tgtSettings.getOracleHome() + "; export ORACLE_HOME";
          setSrcOracleHome = "ORACLE_HOME=" + srcSettings.getOracleHome() + "; export ORACLE_HOME";
          setOracleSid = "ORACLE_SID=" + newSid + "; export ORACLE_SID";
          setLDLIBPath = "LD_LIBRARY_PATH=" + tgtSettings.getOracleHome() + "/lib:$LD_LIBRARY_PATH; export LD_LIBRARY_PATH";
          setSRCLDLIBPath = "LD_LIBRARY_PATH=" + srcSettings.getOracleHome() + "/lib:$LD_LIBRARY_PATH; export LD_LIBRARY_PATH";
        }
        else
        // For windows
        {
          setOracleHome = "set ORACLE_HOME=" + tgtSettings.getOracleHome();
          setSrcOracleHome = "set ORACLE_HOME=" + srcSettings.getOracleHome();
          setOracleSid = "set ORACLE_SID=" + newSid;
          setLDLIBPath = "";
          setSRCLDLIBPath = "";
        }


        String stopTgtGIMRServiceCmd = "";
        String stopSrcGIMRServiceCmd = "";
        // For the grid management database, srvctl stop mgmtdb is added before each sqlplus
        // shutdown.
        if(isMgmtDB)
        {
          stopTgtGIMRServiceCmd = tgtSettings.getOracleHome()+ fileSeparator + "bin" + fileSeparator + "srvctl stop mgmtdb";
          stopSrcGIMRServiceCmd = srcSettings.getOracleHome()+ fileSeparator + "bin" + fileSeparator + "srvctl stop mgmtdb";
        }

        // The shutdown SQL contains shutdown abort, run through sqlplus /nolog from each home.
        String shutdownCmd = tgtSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "sqlplus " + '/' + "nolog" + " @" + f_shutdownSQL;
        String srcShutdownCmd =srcSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "sqlplus " + '/' + "nolog" + " @" + f_shutdownSQL;
        logger.info("shutdownCmd command:= " + shutdownCmd);

        // Both shutdowns use the new SID, because the running instance is the upgraded one.
        commandSize.addElement("echo " + msgBundle.getString("RESTORE_ECHO_MESSG2"));
        commandSize.addElement(setSrcOracleHome);
        commandSize.addElement(setSRCLDLIBPath);
        commandSize.addElement(setOracleSid);

        if(isMgmtDB)
        {
          commandSize.addElement(stopSrcGIMRServiceCmd);
        }
        commandSize.addElement(srcShutdownCmd);

        commandSize.addElement("echo " + msgBundle.getString("RESTORE_ECHO_MESSG1"));
        commandSize.addElement(setOracleHome);
        commandSize.addElement(setLDLIBPath);
        commandSize.addElement(setOracleSid);
        if(isMgmtDB)
        {
          commandSize.addElement(stopTgtGIMRServiceCmd);
        }
        commandSize.addElement(shutdownCmd);
        // update HAS restart resource configuration
        HAUtils haUtils = HAUtils.getInstance();
        // HA changes are scripted only when the target needs HA registration; an HA-managed
        // database is downgraded to the source home, any other non-management database has its
        // resource stopped and removed.
        if (tgtSettings.isHARegistrationRequired())
        {
          if (isSIHADB)
          {
            // The version of the existing HA resource is passed to srvctl downgrade -t, and the
            // resource is pointed back at the source home with -o.
            Version version = new Version();
            version = haUtils.getDatabaseVersion(database.getDBUniqueName());

            logger.info("enter generating cmd to downgrading ha/crs resource");
            String rscDowngradeCmd = tgtSettings.getOracleHome() + fileSeparator  + "bin" + fileSeparator + "srvctl downgrade database -d "
                + tgtSettings.getDBUniqueName() + " -t " + version + " -o " + srcSettings.getOracleHome();
            logger.info("rscDowngradeCmd "+rscDowngradeCmd);

            // Each srvctl line is fed "y" through a pipe, so the script can answer a confirmation
            // prompt; Windows also needs call to run srvctl from a batch file.
            if (!OsUtilsBase.isUnix())
            {
              rscDowngradeCmd = "echo y | call " + rscDowngradeCmd;
            }
            else
            {
              rscDowngradeCmd = "echo y | " + rscDowngradeCmd;
            }

            logger.info("rscDowngradeCmd "+rscDowngradeCmd);
            commandSize.addElement("echo " + msgBundle.getString("RESTORE_HA_DWGD_CRS_MSG"));
            commandSize.addElement(rscDowngradeCmd);

            HADatabaseUtils haDBUtils = new HADatabaseUtils(tgtSettings.getDBUniqueName(), version);
            String tnsAdminSetting = null;

            // A non-empty TNS_ADMIN in the resource environment is set again with srvctl setenv
            // after the downgrade.
            if (haDBUtils.getEnv() != null)
              tnsAdminSetting = (String) haDBUtils.getEnv().get("TNS_ADMIN");

            logger.info("Saving TNS_ADMIN setting if it present earlier " + tnsAdminSetting);

            if (tnsAdminSetting != null && !tnsAdminSetting.equals(""))
            {              
              String rscEnvCmd = tgtSettings.getOracleHome() + fileSeparator  + "bin" + fileSeparator + "srvctl setenv database -d "
                  + tgtSettings.getDBUniqueName() + " -T \"TNS_ADMIN=" + tnsAdminSetting + "\"";

              if (!OsUtilsBase.isUnix())
              {
                rscEnvCmd = "echo y | call " + rscEnvCmd;
              }
              else
              {
                rscEnvCmd = "echo y | " + rscEnvCmd;
              }
      
              logger.info("rscenvCmd " + rscEnvCmd);           
              
              commandSize.addElement(rscEnvCmd);              
            }            
          }
          else if(!isMgmtDB)
          {
            // A database that is not HA-managed has its resource force-stopped and then removed.
            logger.info("enter generating cmd to removing ha/crs resource");
            String rscStopCmd =   tgtSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator +"srvctl stop database -f -d "
              + tgtSettings.getDBUniqueName();
            logger.info("rscStopCmd "+rscStopCmd);

            String rscRemoveCmd =   tgtSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator +"srvctl remove database -d "
                  + tgtSettings.getDBUniqueName() + " -f";
            logger.info("rscRemoveCmd "+rscRemoveCmd);

            if (!OsUtilsBase.isUnix())
            {
              rscStopCmd = "echo y | call " + rscStopCmd;
              rscRemoveCmd = "echo y | call " + rscRemoveCmd;
            }
            else
            {
              rscStopCmd = "echo y | " + rscStopCmd;
              rscRemoveCmd = "echo y | " + rscRemoveCmd;              
            }
            logger.info("rscStopCmd "+rscStopCmd);
            logger.info("rscRemoveCmd "+rscRemoveCmd);

            commandSize.addElement("echo " + msgBundle.getString("RESTORE_HA_DEL_CRS_MSG"));
            commandSize.addElement(rscStopCmd);
            commandSize.addElement(rscRemoveCmd);
          }
        }
      }
      else if (isRAC)
      {
        // Cluster path: the database is stopped with srvctl from the source home and then the
        // target home, and the shutdown SQL is run through the target sqlplus.
        setOracleHome = null;
        setSrcOracleHome = null;
        setLDLIBPath = null;
        setSRCLDLIBPath = null;         
        if (OsUtilsBase.isUnix())
        {
          setOracleHome = "ORACLE_HOME=" + tgtSettings.getOracleHome() + "; export ORACLE_HOME";
          setSrcOracleHome = "ORACLE_HOME=" + srcSettings.getOracleHome() + "; export ORACLE_HOME";
          setOracleSid = "ORACLE_SID=" + newSid + "; export ORACLE_SID";
          setLDLIBPath = "LD_LIBRARY_PATH=" + tgtSettings.getOracleHome() + "/lib:$LD_LIBRARY_PATH; export LD_LIBRARY_PATH";
          setSRCLDLIBPath = "LD_LIBRARY_PATH=" + srcSettings.getOracleHome() + "/lib:$LD_LIBRARY_PATH; export LD_LIBRARY_PATH";

        }
        else
        // For windows
        {
          setOracleHome = "set ORACLE_HOME=" + tgtSettings.getOracleHome();
          setSrcOracleHome = "set ORACLE_HOME=" + srcSettings.getOracleHome();
          setOracleSid = "set ORACLE_SID=" + newSid;
          setLDLIBPath = "";
          setSRCLDLIBPath = "";
        }
        // Both stop commands name the target unique name; only the srvctl binary differs.
        String shutdownCmd =   tgtSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator +"srvctl stop database -f -d "
          + tgtSettings.getDBUniqueName();
        String srcShutdownCmd =   srcSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator +"srvctl stop database -f -d "
          + tgtSettings.getDBUniqueName();

        if (!OsUtilsBase.isUnix())
        {
          shutdownCmd = "call " + shutdownCmd;
          srcShutdownCmd = "call " + srcShutdownCmd ;
        }


        logger.info("shutdownCmd command:= " + shutdownCmd);

        commandSize.addElement("echo " + msgBundle.getString("RESTORE_RAC_SHUTDOWN_SRCDB_MSG"));
        commandSize.addElement(setSrcOracleHome);
        commandSize.addElement(setSRCLDLIBPath);

        if (OsUtilsBase.isWindows())
        {
          commandSize.addElement("cd %ORACLE_HOME%\\bin");
        }
        commandSize.addElement(srcShutdownCmd);

        commandSize.addElement("echo "+msgBundle.getString("RESTORE_RAC_SHUTDOWN_DB_MSG"));
        commandSize.addElement(setOracleHome);
        commandSize.addElement(setLDLIBPath);
        commandSize.addElement(setOracleSid);
        if (OsUtilsBase.isWindows())
        {
          commandSize.addElement("cd %ORACLE_HOME%\\bin");
        }
        commandSize.addElement(shutdownCmd);
        // After srvctl stop, the shutdown SQL runs through the target home's sqlplus with
        // ORACLE_SID set to the new SID.
        String shutdownZombieInstanceCmd = tgtSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "sqlplus " + '/' + "nolog" + " @" + f_shutdownSQL;
        commandSize.addElement(shutdownZombieInstanceCmd);

        String rscDowngradeCmd = "";
        // The resource is downgraded to the version reported by hadbUtils and to the database's
        // old Oracle home.
        rscDowngradeCmd = tgtSettings.getOracleHome() + fileSeparator  + "bin" + fileSeparator + "srvctl downgrade database -d "
        + tgtSettings.getDBUniqueName() + " -t " + hadbUtils.getVersion() + " -o " + database.getOldOracleHome();
        if (!OsUtilsBase.isUnix())
        {
          rscDowngradeCmd = "echo y | call " + rscDowngradeCmd;
        }
        else
        {
          rscDowngradeCmd = "echo y | " + rscDowngradeCmd;
        }
        commandSize.addElement("echo " + msgBundle.getString("RESTORE_RAC_DWGD_CRS_MSG"));
        commandSize.addElement(rscDowngradeCmd);
      }

      // Single instance: the new SID's instance entry is removed with the target home's
      // manipulator; on Windows the line comes from getRemoveEntryToScript.
      if (!isRAC)
      {
        instanceEntryObj = InstanceEntryManager.getInstanceEntryManipulator(tgtSettings.getOracleHome());
        String removeCommand = (instanceEntryObj.getRemoveEntryToScript(newSid));
        if (OsUtilsBase.isUnix())
        {
          // On Unix, the line is "echo " plus the Oratab remove-entry text, which keeps the
          // entry's current autostart flag as Y or N.
          boolean auto = ((Oratab) instanceEntryObj).isAutoStart(newSid);
          String autoStart = "N";
          if (auto)
            autoStart = "Y";
          removeCommand = "echo "
                          + ((Oratab) instanceEntryObj).getRemoveEntryCommand(newSid, autoStart);
        }
        commandSize.addElement("echo " + msgBundle.getString("RESTORE_REMOVE_DB_INSTANCE"));
        commandSize.addElement(removeCommand);
        logger.info("Oradim cmd to remove new sid instance: " + removeCommand);
      }
      else if (isRAC && OsUtilsBase.isWindows())
      {
        commandSize.addElement("echo " + msgBundle.getString("RESTORE_REMOVE_DB_INSTANCE"));
        // Windows cluster: instance services are removed with the OPS variant, chosen by whether
        // the target home is shared across the nodes.
        List<String> nodeList = Arrays.asList(nodeNames);
        boolean isOHShared = FileSystemInfo.getInstance().isSharedPath(tgtSettings.getOracleHome(), nodeList);
        logger.info("Is OH Shared = " + isOHShared); 

        OradimOPS oradimOPS = (OradimOPS) InstanceEntryManagerOPS.getInstanceEntryManipulator(tgtSettings.getOracleHome(), isOHShared);
        String[] removeCmdArr = null;
        String removeCommand = null;

        // For a policy-managed source database, a remove command is added for each instance on
        // every node.
        if(DBDeploymentType.POLICY_MANAGED == srcSettings.getDbDeploymentType())
        {
          for (DBInstanceInfo instanceInfo : instanceInfoList)
          {
            if (instanceInfo.getInstanceName() != null)
            {
              for (String node : nodeList)
              {
                // If the utility returns no array, the previous removeCommand value is added
                // again; at the first use this is null.
                removeCmdArr = oradimOPS.getRemoveEntryCommand(instanceInfo.getInstanceName(),node);

                if (removeCmdArr != null)
                {
                  removeCommand = "";
                  for (int j = 0; j < removeCmdArr.length; j++)
                  {
                    removeCommand += " " + removeCmdArr[j];
                  }
                }
                logger.info("Oradim cmd to delete the new sid instance:= " + removeCommand);
                commandSize.addElement(removeCommand);
              }
            }
          }
        }
        else
        {
          for (DBInstanceInfo instanceInfo : instanceInfoList)
          {
            if (instanceInfo.getInstanceName() != null)
            {
              // Administrator-managed databases remove each instance only on the node it runs on.
              removeCommand = getRemoveCommand(oradimOPS, instanceInfo, "");

              logger.info("Oradim cmd to delete the new sid instance:= " + removeCommand);
              commandSize.addElement(removeCommand);

              /* for RACONENODE remove both services */
              if ((srcSettings.getDbConfigType() == DBConfigType.RACONENODE) && (removeCommand != null) && !(removeCommand.isEmpty()))
              {
                // RAC One Node instances come in _1 and _2 variants; after removing one, the other
                // is removed too. For example, orcl_1 also removes orcl_2.
                if (instanceInfo.getInstanceName().endsWith("_1"))
                {
                  removeCommand = getRemoveCommand(oradimOPS, instanceInfo, "_2");
                  commandSize.addElement(removeCommand);
                }
                else
                {
                  removeCommand = getRemoveCommand(oradimOPS, instanceInfo, "_1");
                  commandSize.addElement(removeCommand);
                }
              }
            }
          }
        }
      }

      // Copy back the old password file before add db instance command
      String srcPasswordFile = srcSettings.getPasswordFileLocation();
      // The password file copied during the backup is copied back only when that copy exists in
      // the backup location.
      if (srcPasswordFile != null && !srcPasswordFile.isEmpty() &&
          !DBStorageLocationHelper.isASMPath(srcPasswordFile))
        {
          File passwordFilePointer = new File(srcPasswordFile);
          String passwordFileName = passwordFilePointer.getName();
          String tgtPasswordFile  = (m_location + File.separator + passwordFileName);
          logger.info("Source Password file location for restore = " + srcPasswordFile);
          logger.info("Target Password file location for restore = " + tgtPasswordFile);
          File tgtPwdFile = new File(tgtPasswordFile);
          // Checked at generation time; cp -f or copy /Y overwrites whatever file is at the source
          // location when the script runs.
          if (tgtPwdFile.exists())
            {
              commandSize.addElement("echo " + msgBundle.getString("RESTORE_ECHO_PASSWORDFILE"));
              if (OsUtilsBase.isUnix())
                commandSize.addElement("cp -f " + tgtPasswordFile + " " + srcPasswordFile);
              else
                commandSize.addElement("copy /Y " + tgtPasswordFile + " " + srcPasswordFile);
            }
        }

      if (!isRAC) // SI
      {
        try
        {
          String oracleHome = srcSettings.getOracleHome();
          instanceEntryObj = InstanceEntryManager.getInstanceEntryManipulator(oracleHome);
          // The source instance entry is added back with spfile use and the pre-10g flag set to
          // these literal values.
          boolean useSPFile = false;
          boolean before10g = true;
          addCmd = instanceEntryObj.getEntryToScript(origSid, useSPFile, before10g);

          logger.info("Oradim cmd to add back the old sid instance:= " + addCmd);

          String  setLibPath = null;


          commandSize.addElement("echo " + msgBundle.getString("RESTORE_ECHO_MESSG2"));
          if (OsUtilsBase.isUnix())
          {
            setOracleHome = "ORACLE_HOME=" + oracleHome + "; export ORACLE_HOME";
            setOracleSid = "ORACLE_SID=" + origSid + "; export ORACLE_SID";
            setLDLIBPath = "LD_LIBRARY_PATH=" + tgtSettings.getOracleHome() + "/lib:$LD_LIBRARY_PATH; export LD_LIBRARY_PATH";
            setSRCLDLIBPath = "LD_LIBRARY_PATH=" + srcSettings.getOracleHome() + "/lib:$LD_LIBRARY_PATH; export LD_LIBRARY_PATH";
          }
          else
          {
            setOracleHome = "set ORACLE_HOME=" + oracleHome;
            setOracleSid = "set ORACLE_SID=" + origSid;
            setLDLIBPath = "";
            setSRCLDLIBPath = "";
          }

          if (OsUtilsBase.isUnix())
          {
            // The library path variables are cleared on Unix, or PATH is emptied on Windows,
            // before the source library path is set.
            setLibPath = "unset LD_LIBRARY_PATH; unset LD_LIBRARY_PATH_64; unset SHLIB_PATH; unset LIB_PATH";
          }

          else  if (OsUtilsBase.isWindows())
          {
            setLibPath = "set PATH=";
          }

          commandSize.addElement(setLibPath);
          commandSize.addElement(setSRCLDLIBPath);
          commandSize.addElement(setOracleHome);
          commandSize.addElement(setOracleSid);
          // delete the target spfile at restore time unless it is the old spfile or on ASM
          String spfile = getRestoreSpfile();
          String oldSpfilePath = getOldSpfile();
          // The target spfile is compared to the old spfile path without regard to case.
          if ((spfile.compareToIgnoreCase(oldSpfilePath) != 0) && (spfile.charAt(0) != '+') && (spfile.charAt(0) != '@'))
          {
            if (OsUtilsBase.isWindows())
            {
              commandSize.addElement("del " + spfile);
            }
            else
            {
              commandSize.addElement("rm " + spfile);
            }
          }

          if (OsUtilsBase.isWindows())
          {
            commandSize.addElement("echo " + msgBundle.getString("RESTORE_CREATE_DB_INSTANCE"));
          }
          commandSize.addElement(addCmd);

          String cdToOracleHome = "cd " + oracleHome;
          String startupCmd = "";

          // For an HA-managed database, the resource's spfile setting is changed to the old
          // spfile; a blank spfile is passed as a quoted space.
          if(isSIHADB)
          {
            String oldSpfile = getOldSpfile();
            // A blank result becomes the literal " " so srvctl -p still gets an argument.
            if (oldSpfile == null || "".equals(oldSpfile.trim()))
            {
              oldSpfile = "\" \"";
            }
            String rscChgSPCmd =   srcSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "srvctl modify database -d "
                  + srcSettings.getDBUniqueName() + " -p " + oldSpfile;

            logger.info("rscChgSPCmd "+rscChgSPCmd);

            if (!OsUtilsBase.isUnix())
            {
              rscChgSPCmd = "echo y | call " + rscChgSPCmd;
            }
            else
            {
              rscChgSPCmd = "echo y | " + rscChgSPCmd;
            }

            logger.info("rscChgSPCmd "+rscChgSPCmd);
            commandSize.addElement(rscChgSPCmd);

            startupCmd =oracleHome +  fileSeparator  + "bin" + fileSeparator + "srvctl start database -d "
                + tgtSettings.getDBUniqueName();
            logger.info("startupCmd command:= " + startupCmd);
            commandSize.addElement(cdToOracleHome);
          }
          else
          {
            startupCmd = oracleHome + fileSeparator + "bin" + fileSeparator + "sqlplus " + '/' + "nolog" + " @" + f_startupSQL;
            logger.info("startupCmd command:= " + startupCmd);
            commandSize.addElement(cdToOracleHome);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else if (isRAC)
      {
        String oracleHome = srcSettings.getOracleHome();
        setOracleHome = null;
        setOracleSid = null;
        String localInstance = null;

        if (dbInfo instanceof ClusterDBInfo)
        {
          ClusterDBInfo clusterDBInfo = (ClusterDBInfo) dbInfo;
          try
          {
            // The local instance name sets ORACLE_SID for the source environment; if it cannot be
            // read, the variable is set to the text null.
            localInstance = clusterDBInfo.getLocalInstance();
          }
          catch (AssistantException e)
          {
            logger.log(Level.WARNING, "Failed to set Local instance");
          }
        }

        if (OsUtilsBase.isUnix())
        {
          setOracleHome = "ORACLE_HOME=" +  oracleHome + "; export ORACLE_HOME";
          setOracleSid = "ORACLE_SID=" + localInstance + "; export ORACLE_SID";
          setLDLIBPath = "LD_LIBRARY_PATH=" + tgtSettings.getOracleHome() + "/lib:$LD_LIBRARY_PATH; export LD_LIBRARY_PATH";
          setSRCLDLIBPath = "LD_LIBRARY_PATH=" + srcSettings.getOracleHome() + "/lib:$LD_LIBRARY_PATH; export LD_LIBRARY_PATH";
        }
        else
        // For windows
        {
          setOracleHome = "set ORACLE_HOME=" + oracleHome;
          setOracleSid = "set ORACLE_SID="+localInstance;
          setLDLIBPath = "";
          setSRCLDLIBPath = "";
        }

        commandSize.addElement(setOracleHome);
        commandSize.addElement(setSRCLDLIBPath);
        commandSize.addElement(setOracleSid);

        if (OsUtilsBase.isWindows())
        {
          commandSize.addElement("cd %ORACLE_HOME%\\bin");
        }

        // On Windows, the oradim add and edit commands for each instance are scripted, but only
        // for administrator-managed databases.
        if (OsUtilsBase.isWindows())
        {
          commandSize.addElement("echo " + msgBundle.getString("RESTORE_CREATE_DB_INSTANCE"));
          boolean useSPFile = initAttr.useSPFile();
          boolean bShared = opsAtr.isSharedOracleHome();
          String oracleHomeKey = null;
          if (bShared)
          {
            oracleHomeKey = ((OsUtilsWindows) OsUtilsBase.getOsUtils()).getOracleHomeKey(oracleHome);
            logger.info("Oracle home key = " + oracleHomeKey); 
          }

          OradimOPS oradimOPS = (OradimOPS) InstanceEntryManagerOPS.getInstanceEntryManipulator(oracleHome, bShared);
          oradimOPS.setOradimHome(oracleHome);

          String[] addCmdArr = null;
          String[] editCmdArr = null;
          String addCommand = null;
          String editCommand = null;
          String[] startCmdAttr = null;
          String startCommand = null;

          if (DBDeploymentType.POLICY_MANAGED != srcSettings.getDbDeploymentType())
          {
            for (DBInstanceInfo instanceInfo : instanceInfoList)
            {
              // With a non-shared home, the Oracle home registry key is looked up on each
              // instance's node, not once for all nodes.
              if(!bShared)
              {
                oracleHomeKey = ((OsUtilsWindowsOPS)OsUtilsBaseOPS.getOsUtilsOPS()).getOracleHomeKey(instanceInfo.getNodeName(), oracleHome);
              }

              cmd = "rem add ORACLE_SID=" + instanceInfo.getInstanceName() + " value in key=" + oracleHomeKey;
              commandSize.addElement(cmd);

              if (instanceInfo.getInstanceName() != null)
              {
                // As in the remove loop, a null array makes the previous command string be added
                // again.
                addCmdArr = oradimOPS.getAddEntryCommand(instanceInfo.getInstanceName(), instanceInfo.getNodeName(), useSPFile);

                if (addCmdArr != null)
                {
                  addCommand = "";
                  for (int j = 0;j < addCmdArr.length; j++)
                  {
                    addCommand += " " + addCmdArr[j];
                  }
                }
                logger.info("Oradim cmd to rename the new sid instance:= " + addCommand);
                commandSize.addElement(addCommand);


                editCmdArr = oradimOPS.getEditEntryCommand(instanceInfo.getInstanceName(), instanceInfo.getNodeName());

                if (editCmdArr != null)
                {
                  editCommand = "";
                  for (int j = 0;j < editCmdArr.length; j++)
                  {
                    editCommand += " " + editCmdArr[j];
                  }
                }
                logger.info("Oradim cmd to edit the new sid instance:= " + editCommand);
                commandSize.addElement(editCommand);
              }
            }
          }
        }
        else if (instNames.length > 0)
        {
          String nodesStr = nodeNames[0];
          for (int i = 1; i < nodeNames.length; i++)
          {
            nodesStr = nodesStr+", "+nodeNames[i];
          }
        }

        // The cluster resource is pointed back at the old spfile with the source home's srvctl; a
        // blank path becomes a quoted space.
        String oldSpfile = getOldSpfile();
        if (oldSpfile == null || "".equals(oldSpfile.trim()))
        {
          oldSpfile = "\" \"";
        }
        String rscChgSPCmd =   srcSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "srvctl modify database -d "
             + tgtSettings.getDBUniqueName() + " -p " + oldSpfile;

        logger.info("rscChgSPCmd "+rscChgSPCmd);

        if (!OsUtilsBase.isUnix())
        {
          rscChgSPCmd = "echo y | call " + rscChgSPCmd;
        }
        else
        {
          rscChgSPCmd = "echo y | " + rscChgSPCmd;
        }
        logger.info("rscChgSPCmd "+rscChgSPCmd);

        commandSize.addElement("echo " + msgBundle.getString("RESTORE_UPDATING_RESOURCES"));

        commandSize.addElement(rscChgSPCmd);

        // This is always scripted for a cluster, with an empty quoted ACFS path list when the
        // source home is not on ACFS.
        addCmdToRemoveACFSPathDependency(commandSize, database);

        String tnsAdminSetting = null;

        // As in the single-instance path, a non-empty TNS_ADMIN is set again on the resource.
        if ( hadbUtils.getEnv() != null )
          tnsAdminSetting = (String)hadbUtils.getEnv().get( "TNS_ADMIN" );

        logger.info("Saving TNS_ADMIN setting if it present earlier " + tnsAdminSetting);

        if ( tnsAdminSetting != null && !tnsAdminSetting.equals("") )
        {          
          String rscEnvCmd =   tgtSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "srvctl setenv database -d "
              + tgtSettings.getDBUniqueName() + " -T \"TNS_ADMIN=" + tnsAdminSetting +"\"";              

          if (!OsUtilsBase.isUnix())
          {
            rscEnvCmd = "echo y | call " + rscEnvCmd;
          }
          else
          {
            rscEnvCmd = "echo y | " + rscEnvCmd;
          }
          
          logger.info("rscEnvCmd " + rscEnvCmd);

          commandSize.addElement(rscEnvCmd);
        }

        // Windows policy-managed only: the local instance is started in nomount state, ORACLE_SID
        // is set from srvctl status output, and the database is stopped again.
        if (DBDeploymentType.POLICY_MANAGED == srcSettings.getDbDeploymentType() && !OsUtilsBase.isUnix())
        {
          // put the instance in nomount state
          HAUtils haUtils = HAUtils.getInstance();
          String startCmd = oracleHome + fileSeparator + "bin" + fileSeparator + "srvctl start instance -d "
              + tgtSettings.getDBUniqueName() + " -n " +
              haUtils.getLocalNode() + " -startoption NOMOUNT";
          commandSize.addElement("echo "+ msgBundle.getString("RESTORE_RAC_START_DB_MSG"));
          commandSize.addElement("call " + startCmd + " > nul 2>&1");

          // Null for RAC One Node or when the local node cannot be found, and then no SID line is
          // added.
          String sidRestoreCommand = getCalculateLocalInstanceCmd(srcSettings);

          if (sidRestoreCommand != null && !sidRestoreCommand.isEmpty())
          {
            commandSize.addElement(sidRestoreCommand);
          }

          String stopCmd = oracleHome + fileSeparator + "bin" + fileSeparator + "srvctl stop database -d " + tgtSettings.getDBUniqueName();
          commandSize.addElement("call " + stopCmd);
        }

      }

      // For a cluster that is not DB-centric, or that is RAC One Node, an init<target SID>.ora
      // containing only SPFILE='<old spfile>' is written into the source home's database
      // directory, unless it already exists.
      if ((isRAC) && (null != hadbUtils) && ((!hadbUtils.isDBCentricDatabase()) || (hadbUtils.isRACOneDatabase())))
      {
        InstanceEntryManipulator instanceEntryObjSource = InstanceEntryManager
               .getInstanceEntryManipulator(srcSettings.getOracleHome());
        String dbsDirectory = instanceEntryObjSource.getDatabaseDirectory();
        File initFile = new File(dbsDirectory + File.separator +"init" + tgtSettings.getSid() + ".ora");

        if (!initFile.exists())
        {
          String spfileParam = "SPFILE='" + getOldSpfile() + "'";
          OsUtils osUtils = OsUtilsBase.getOsUtils();
          osUtils.writeCommandIntoFile(initFile.getAbsolutePath(),spfileParam);
        }
      }

      // A guaranteed restore point backup restores by flashback; every other backup type uses the
      // RMAN commands.
      boolean isGRPSelected = upgrdSettings.getRecoverySettings().getBackupType() == RecoverySettings.BackupType.GRP;
      upgrdSettings.getRecoverySettings().getSelectedGRP();

      if (isGRPSelected)
      {
        String sid = null;
        // The file names must match those written by createGRPRestoreCommandFiles and
        // getRMANRestoreCommands: the unique name for a cluster, the SID otherwise.
        if (isRAC)
        {
          sid = tgtSettings.getDBUniqueName();
        }
        else
          sid = newSid;

        String createSPFileCmd = srcSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "sqlplus " +  '/'
            + "nolog" + " @" + m_location + fileSeparator + "createSPFile_" + sid + ".sql";
        String grpRestoreCmd = srcSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "sqlplus " +  '/'
            + "nolog" + " @" + m_location + fileSeparator + "grpOpen_" + sid + ".sql";
        // Create spfile.
        commandSize.addElement(createSPFileCmd);
        commandSize.addElement(grpRestoreCmd);
        // The exit code of the flashback step is stored in RESTORE_RESULT right away, so later
        // commands cannot overwrite it before the final exit line reads it.
        if (OsUtilsBase.isWindows())
        {
          commandSize.addElement("set RESTORE_RESULT=%ERRORLEVEL%");
        }
        else
        {
          commandSize.addElement("RESTORE_RESULT=$?");
        }
      }
      else
      {
        logger.info("rman restore commands");
        // Returns three lines: create spfile, run RMAN, and capture its exit code; the RMAN and
        // SQL files are written as a side effect.
        Vector rmanRestoreCommands = getRMANRestoreCommands(targetBackupTablespaces);
        commandSize.addAll(rmanRestoreCommands);
      }

      // Cluster and HA-managed databases are stopped, re-enabled (takeBackup disabled the
      // resource), given their PDB services back for a container database, and started through
      // srvctl from the source home.
      if (isRAC || isSIHADB)
      {
        String oracleHome = srcSettings.getOracleHome();
        String stopCmd = oracleHome + fileSeparator + "bin" + fileSeparator + "srvctl stop database -d "
            + tgtSettings.getDBUniqueName();

        if (!OsUtilsBase.isUnix())
        {
          stopCmd = "call " +stopCmd;
        }
        commandSize.addElement("echo " + msgBundle.getString("RESTORE_RAC_SHUTDOWN_SRCDB_MSG"));
        commandSize.addElement(stopCmd);

        String enableCmd = oracleHome + fileSeparator + "bin" + fileSeparator + "srvctl enable database -d "
            + tgtSettings.getDBUniqueName();

        if (!OsUtilsBase.isUnix())
        {
          enableCmd = "call " +enableCmd ;
        }
        commandSize.addElement("echo "+msgBundle.getString("RESTORE_RAC_ENABLE_DB_MSG"));
        commandSize.addElement(enableCmd);

        if (m_compManager.getDatabase().isCDB())
        {
          ArrayList<Service> pdbAssocServ = (ArrayList<Service>)hadbUtils.getPdbAssociatedServices();
          if (pdbAssocServ != null && pdbAssocServ.size()>0)
          {
            // The brackets and ", " are stripped from the list's toString; for example, elements
            // printing as a and b give "a,b".
            String pdbAssocServCSV = pdbAssocServ.toString().replace("[","").replace("]","").replace(", ",",");
            logger.info("PDBAssociated Services = " + pdbAssocServCSV);
            String enableServCmd = oracleHome + fileSeparator + "bin" + fileSeparator + "srvctl enable service -d "
            + database.getDBUniqueName() + " -service \""+ pdbAssocServCSV + "\"";

            if (!OsUtilsBase.isUnix())
            {
              enableServCmd = "call " +enableServCmd;
            }
            commandSize.addElement(enableServCmd);
          }
        }

        String startCmd = oracleHome + fileSeparator + "bin" + fileSeparator + "srvctl start database -d "
            + tgtSettings.getDBUniqueName();

        if (!OsUtilsBase.isUnix())
        {
          startCmd = "call " +startCmd;
        }
        commandSize.addElement("echo "+msgBundle.getString("RESTORE_RAC_START_DB_MSG"));
        commandSize.addElement(startCmd);
      }

      // For a cluster, ORACLE_SID is set from the local instance first, so the following "/ as
      // sysdba" connection in sqlplus reaches that instance.
      if (tgtSettings.isCDB())
      {
        if (isRAC)
        {
          String sidReassignationCmd = getCalculateLocalInstanceCmd(srcSettings);
          if (sidReassignationCmd != null && !sidReassignationCmd.isEmpty())
          {
            commandSize.addElement(sidReassignationCmd);
          }
        }
        logger.info("Opening PDBs commands.");
        String openPDBCommand = "ALTER PLUGGABLE DATABASE ALL OPEN INSTANCES=ALL;";
        String openPDBsSQLFile = m_location + fileSeparator + "openPDBsPostRestore.sql";
        // Writes openPDBsPostRestore.sql, which connects as SYSDBA, opens all pluggable databases
        // on all instances, and exits.
        DbuxUtils.createSqlFileForCatcon(openPDBsSQLFile
                , new String[] {"connect / as sysdba", openPDBCommand, "exit;"});
        String runOpenPDBSql = srcSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator
                + "sqlplus " +  '/' + "nolog" + " @" + openPDBsSQLFile;
        commandSize.addElement(runOpenPDBSql);
      }

      String endStampMessage = "echo " + MessageFormat.format(msgBundle.getString("RESTORE_END_EXECUTION_MARK"), srcSettings.getDBUniqueName());
      commandSize.addElement(endStampMessage);

      // The script exits with RESTORE_RESULT bitwise ORed with the last command's status; for
      // example, 1 and 0 give 1, so a failed restore is still reported.
      if (OsUtilsBase.isWindows())
      {
        commandSize.addElement("set /A \"EXIT_CODE=%RESTORE_RESULT%|%ERRORLEVEL%\"");
        commandSize.addElement("exit /B %EXIT_CODE%");
      }
      else
      {
        commandSize.addElement("exit $(($RESTORE_RESULT|$?))");
      }

      logger.info("Write all the data into the filename obtained");

      try
      {
        // The collected lines are written in order as the restore script.
        String[] data = new String[commandSize.size()];
        commandSize.copyInto(data);
        osUtil.writeCommandIntoFile(restoreFile,data);
        logger.info("Script Name is: " + restoreFile);

        // The same array is reused; the shutdown file must be written before element 1 is replaced
        // with startup.
        data = new String[3];
        data[0] = "connect / as sysdba";
        data[1] = "shutdown abort;";
        data[2] = "exit;";
        osUtil.writeCommandIntoFile(f_shutdownSQL,data);
        // Only the single-instance path writes the startup SQL; the cluster path starts through
        // srvctl.
        if (!isRAC)
        {
          data[1] = "startup;";
          osUtil.writeCommandIntoFile(f_startupSQL,data);
        }
      }
      catch (IOException e)
      {
        throw e;
      }
    }
    catch (NotExistsException nee)
    {
      // These three errors are logged, and the method still returns true even though the script
      // may be incomplete or unwritten.
      logger.log(Level.WARNING, nee.getMessage());
    }

    catch (InstallException ie)
    {
      logger.log(Level.WARNING, ie.getMessage());
    }
    catch (SoftwareModuleException sme)
    {
      logger.log(Level.WARNING, sme.getMessage());
    }


    return true;
  }

  
  /**
   * Builds an oradim remove line for an instance, optionally swapping the last two characters of
   * its name for a suffix.
   */
  private String getRemoveCommand(OradimOPS oradimOPS, DBInstanceInfo instanceInfo, String ServiceNameEnding)
  {
    String removeCommand = ""; 
    
    String instanceName = "";
      
    // An empty suffix keeps the instance name as it is.
    if (ServiceNameEnding == "")
    {
      instanceName = instanceInfo.getInstanceName();
    }
    else
    {
      // The last two characters are dropped and the suffix appended; for example, db_1 with _2
      // becomes db_2.
      instanceName = instanceInfo.getInstanceName().substring(0,instanceInfo.getInstanceName().length()-2);
      instanceName = instanceName.concat(ServiceNameEnding);
    }  
    
    String[] removeCmdArr = oradimOPS.getRemoveEntryCommand(instanceName, instanceInfo.getNodeName());

    // The array parts are joined, each with a leading space; for example, [oradim, -delete] gives
    // " oradim -delete". A null array gives the empty string.
    if (removeCmdArr != null)
    {
      removeCommand = "";
      for (int j = 0; j < removeCmdArr.length; j++)
      {
        removeCommand += " " + removeCmdArr[j];
      }
    }
    return removeCommand;
  }
  
  /**
   * Adds one srvctl modify database -acfspath line, run from the old home, that sets the ACFS path
   * list to the source home's ACFS mount points, or to an empty list.
   */
  private void addCmdToRemoveACFSPathDependency(Vector commandSize, Database database)
  {

    String acfsMountPts = "";
    // Mount points are collected only when the source home lies on ACFS; a lookup failure is
    // logged and leaves the list empty.
    if (HAUtils.getInstance().isPathOnACFS(srcSettings.getOracleHome()))
    {
      try
      {
        HADatabaseUtils hdbUtils = new HADatabaseUtils(database.getDBUniqueName());

        List<AsmClusterFileSystem> acfsList = hdbUtils.asmClusterFileSystem();
        if (acfsList != null)
        {
          for (AsmClusterFileSystem acfs : acfsList)
          {
            if (!(acfsMountPts).equals(""))
              acfsMountPts += ","+acfs.getMountPoint();
            else
              acfsMountPts = acfs.getMountPoint();
          }
        }
      }
      catch (Exception e)
      {
        logger.log(Level.WARNING, "BackupDatabase Failed to get acfs mount points " + e);
      }
    }

    // The list is always quoted; for example, /u01 and /u02 become "/u01,/u02", and no mount
    // points become "".
    if(!(acfsMountPts).equals(""))
      acfsMountPts = "\"" + acfsMountPts + "\"";
    else
      acfsMountPts = "\"\"";

    String removeACFSPathDepCmd = database.getOldOracleHome() + fileSeparator + "bin" + fileSeparator +
      "srvctl modify database -d " + database.getDBUniqueName() + " -acfspath " + acfsMountPts;

    logger.info("removeACFSPathDepCmd " + removeACFSPathDepCmd);

    if (!OsUtilsBase.isUnix())
    {
      removeACFSPathDepCmd = "echo y | call " + removeACFSPathDepCmd;
    }
    else
    {
      removeACFSPathDepCmd = "echo y | " + removeACFSPathDepCmd;
    }

    logger.info("removeACFSPathDepCmd " + removeACFSPathDepCmd);

    commandSize.addElement(removeACFSPathDepCmd);
  }

  /**
   * Builds HA utilities for the source unique name at its HA resource version; null if the
   * resource or version cannot be read.
   */
  private HADatabaseUtils getHADatabaseUtils()
  {
    HADatabaseUtils hadbUtils = null;
    try
    {
      Version version = new Version();
      HAUtils haUtils = HAUtils.getInstance();
      version = haUtils.getDatabaseVersion(srcSettings.getDBUniqueName());
      logger.info("BackupDatabase after get db version " + version.toString());
      hadbUtils = new HADatabaseUtils(srcSettings.getDBUniqueName(), version);
    }
    catch (SoftwareModuleException e)
    {
      logger.log(Level.WARNING, "BackupDatabase cannot get oracle restart db resource" + e.getMessage() + e);
    }
    catch (InstallException e1)
    {
      logger.log(Level.WARNING, "BackupDatabase cannot get oracle restart db resource" + e1.getMessage() + e1);
    }
    catch (NotExistsException e2)
    {
      logger.log(Level.WARNING, "BackupDatabase cannot get oracle restart db resource" + e2.getMessage() + e2);
    }

    return hadbUtils;
  }

  /**
   * Writes createSPFile_<id>.sql and rmanRestoreCommands_<id> into m_location and returns the
   * script lines that run them.
   */
  private Vector getRMANRestoreCommands(String[] targetBackupTablespaces)
  {
    Vector rmanCommands = new Vector();
    String newSid = null;
    OsUtils osUtil = OsUtilsBase.getOsUtils();
    boolean isRAC = tgtSettings.getDbConfigType() != DBConfigType.SI;
    // The file identifier is the target unique name for a cluster and the target SID otherwise,
    // matching the GRP branch.
    if (isRAC)
    {
      newSid = tgtSettings.getDBUniqueName();
    }
    else
    {
      newSid = tgtSettings.getSid();
    }

    String createSPFileSql = m_location + fileSeparator + "createSPFile_" + newSid + ".sql";
    String rmanRestoreCommands = m_location + fileSeparator + "rmanRestoreCommands_" + newSid ;

    // Starts from the init.ora that takeBackup wrote, recreates the old spfile at its original
    // path, then shuts down so RMAN can start the instance.
    String [] spfileCreation = new String [5];
    spfileCreation[0] = "connect / as sysdba";
    spfileCreation[1] = "startup nomount pfile='" + m_location  + fileSeparator  + "init.ora';";
    spfileCreation[2] = "CREATE SPFILE='" + getOldSpfile() + "' from pfile='" + m_location  + fileSeparator  + "init.ora';";
    spfileCreation[3] = "shutdown immediate;";
    spfileCreation[4] = "exit;";

    String dropTempfilesSql = m_location + fileSeparator + "recreate_tempfiles_" + newSid + ".sql";
    Vector dropTempfilesVec = new Vector();
    String[] dropTempFilesArr = null;
    String[] rmanRestore = null;
    Vector rmanRestoreVec = new Vector();
    dropTempfilesVec.add("connect / as sysdba");
    // For a backup taken here, the script restores the control file first, then mounts, then
    // restores datafiles; with an existing backup, the stored restore script is used line by line.
    if (!upgrdSettings.getRecoverySettings().getIsExistingBackup())
    {
      rmanRestoreVec.add("connect target /;");
      rmanRestoreVec.add("startup force  nomount;");
      rmanRestoreVec.add("set nocfau;");
      rmanRestoreVec.add("restore controlfile from '" + m_location  + fileSeparator  + upgrdSettings.getRecoverySettings().getBackupControlFilename() + "';");
      rmanRestoreVec.add("startup force  mount;");

      // Uses the same partial-backup test as takeBackup; for example, tablespaces USERS and TOOLS
      // give "restore tablespace USERS,TOOLS;".
      if (upgrdSettings.getRecoverySettings().getIsPartialBackup() && targetBackupTablespaces != null && targetBackupTablespaces.length > 0)
      {
        StringBuilder listBuilder = new StringBuilder();
        for (String targetTablepace : targetBackupTablespaces)
        {
          if (listBuilder.length() > 0)
          {
            listBuilder.append(",");
          }
          listBuilder.append(targetTablepace);
        }
        rmanRestoreVec.add("restore tablespace " + listBuilder.toString() + ";");
      }
      else
      {
        rmanRestoreVec.add("restore database;");
      }

      // The resetlogs open is added only when the compatible setting is known and is at least
      // 11.0.
      if(m_compManager.getDatabase().getDBCompatible() != null &&
              (InstallUtils.compareVersion(m_compManager.getDatabase().getDBCompatible(), "11.0") >= 0))
      {
        rmanRestoreVec.add("alter database open resetlogs;");
      }
      rmanRestoreVec.add("exit");
      rmanRestore = new String[rmanRestoreVec.size()];
      rmanRestoreVec.copyInto(rmanRestore);
    }
    else
    {
      rmanRestore = m_compManager.getExistingBackupRestoreScript().split("\\n");
    }

    try
    {
      // A write failure is only logged; the returned lines still refer to these files.
      osUtil.writeCommandIntoFile(createSPFileSql, spfileCreation);
      osUtil.writeCommandIntoFile(rmanRestoreCommands, rmanRestore);
    }
     catch (IOException io)
     {
       logger.log(Level.WARNING, "BackupDatabase failed to getrmanrestore commands " + io.getMessage());
     }



    String createSPFileCmd = srcSettings.getOracleHome() + fileSeparator  + "bin" +
        fileSeparator + "sqlplus " +  '/' + "nolog" + " @" + createSPFileSql;

    String rmanRestoreCmd =  srcSettings.getOracleHome() + fileSeparator  + "bin" + fileSeparator  + "rman" + "  @" + rmanRestoreCommands;
    String rmanDropTmp  =  srcSettings.getOracleHome() + fileSeparator  + "bin" +
        fileSeparator + "sqlplus " +  '/' + "nolog" + " @" + dropTempfilesSql;



    logger.info("create spfile  command:= " + createSPFileCmd);
    rmanCommands.add(createSPFileCmd);

    logger.info("rman restore commands");

    // RESTORE_RESULT captures the RMAN exit code right away for the final exit line.
    rmanCommands.add(rmanRestoreCmd);
    if (OsUtilsBase.isWindows())
      {
        rmanCommands.add("set RESTORE_RESULT=%ERRORLEVEL%");
      }
      else
      {
        rmanCommands.add("RESTORE_RESULT=$?");
      }

    return rmanCommands;
  }

  /**
   * <p>Function which does shutdown of OPS Source database only. This has special treatment as the databse needs to be stopped in order.
   * </p>
   *
   * */

  private void shutdownOPSDatabase() throws Exception
  {

    // Retries the cluster shutdown until it succeeds or no instance is active, asking the user
    // each time it fails.
    Database database = m_compManager.getDatabase();
    boolean isRAC = tgtSettings.getDbConfigType() != DBConfigType.SI;

    if (isRAC)
    {
      boolean bLoop = true;
      short nTries = 0;
      // The loop ends on success, when no active instance remains, or when the user aborts, which
      // rethrows.
      while (bLoop)
      {
        try
        {
          // Shutdown OPS database.
          database.shutdownOPSDuringMigration();

          bLoop = false; // when there is no exception thrown, we don't need loop any more
        }
        catch (ConfigurationException ce)
        {
          logger.log(Level.WARNING, "BackupDatabase Shutdown of OPS database has failed");

          // show message box
          String[] activeInsts = null;
          // If the active instances cannot be read, the original shutdown error is rethrown.
          try
          {
            activeInsts = database.getActiveInstances(tgtSettings.getGdbName());
          }
          catch (ConfigurationException cce)
          {
            logger.log(Level.WARNING, "BackupDatabase Error accessing OCR" + cce.getMessage() + cce);
            bLoop = false;
          }
          Object args[] = new String[1];
          String msgString = null;
          if (!bLoop)
          {
           throw ce;
          }
          else
          {
            // No active instances means the database is already down, so the method returns
            // normally.
            if (activeInsts == null || activeInsts.length == 0)
            {
              bLoop = false;

              return;
            }
            args[0] = activeInsts[0];
            for (int i = 1; i < activeInsts.length; i++)
            {
              args[0] = args[0] + ", " + activeInsts[i];
            }

            // The instance list is joined with ", " for the message, for example "orcl1, orcl2".
            if (nTries > 0)
            {
              msgString = MessageFormat.format(msgBundle.getString("RAC_INSTANCES_ACTIVE"), args);
            }
            else
            {
              msgString = MessageFormat.format(msgBundle.getString("RAC_SHUTDOWN_FAILED"), args);
            }

            msgString = msgString + "\n" + ce.getMessage();

            // 1: abort/retry/ignore buttons, 4: warning, 3: abort
            WaitDialogAlertHelper waitDlg = new WaitDialogAlertHelper(
              m_compManager.getMessageHandler(),
              msgString,
              1,
              4,
              3);

            WaitDialogAlertHelper.displayMessage(waitDlg,
              1);
            // Only the abort result ends the loop with an exception; other choices retry the
            // shutdown.
            if (waitDlg.getResultValue() == 3)
            {
              logger.log(Level.SEVERE, "BackupDatabase Aborting upgrade " + ce.getMessage() + ce);
              throw ce;
            }

            // now let it loop again. If it throws CE & there are still
            // instances...
            // display message box again. If no active instances, do nothing
            // (i.e. let it fall through)
          }
        } // catch
      } // while(bLoop)
    }
  }

  /**
   * True when m_location is already a directory or can be created; a Windows single-instance
   * target also gets admin permissions on a new directory.
   */
  private boolean validateBackupLocation()
  {
    logger.info("BackupDatabase validating backup location= " + m_location);

    File backupDirectory = new File(m_location);
    try
    {
      // An existing directory is accepted as it is, without a permission change.
      if (backupDirectory.isDirectory())
      {
        return true;
      }
      else if (backupDirectory.mkdirs())
      {
        boolean isRAC = tgtSettings.getDbConfigType() != DBConfigType.SI;
        if (OsUtilsBase.isWindows() && !isRAC)
        {
          OsUtilsBase.getOsUtils().setAdminPermissions(m_location);
        }
        return true;
      }
      else
      {
        logger.info("BackupDatabase unable to create a directory" + m_location);
        return false;
      }
    }
    catch (Exception ex)
    {
      logger.log(Level.WARNING, "BackupDatabase Exception in validating the backup location "+ex.getMessage());
      return false;
    }
  }


  /**
   * Creates a guaranteed restore point and then writes the restore script that flashes back to it;
   * any exception gives false.
   */
  public boolean createGRP()
  {
    StepSQLInterface oldSQLEngine = null;

    Database database = m_compManager.getDatabase();
    m_location = upgrdSettings.getSIDSpecificLogDir();
    try
    {
      oldSQLEngine = this.m_compManager.getStepSQLInterface();
      // Connects as the source SYSDBA user, so the restore point is made on the database before
      // the upgrade.
      oldSQLEngine.connect(srcSettings.getSysDBAUserName(),
                        srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD),
                        "SYSDBA");

      // The timestamp keeps restore point names distinct between runs.
      String restorePointName = "grp_" +CompManager.getCurrentTimestamp();

      String command = "create restore point " + restorePointName + " guarantee flashback database";

      oldSQLEngine.executeSql(command);
      database.setCreatedGRPName(restorePointName);
      // The name is recorded on the Database before the script is generated, so it stays recorded
      // even if script generation fails.
      return generateGRPRestoreScript(restorePointName);
    }
    catch (SQLFatalErrorException sfe)
    {
      logger.log(Level.WARNING, "BackupDatabase createGRP failure " + sfe.getMessage() + sfe);
    }
    catch (IOException ioe)
    {
      logger.log(Level.WARNING, "BackupDatabase createGRP failure " + ioe.getMessage() + ioe);
    }
    catch (InterruptedException ie)
    {
      logger.log(Level.WARNING, "BackupDatabase createGRP failure " + ie.getMessage() + ie);
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "BackupDatabase createGRP failure " + e.getMessage() + e);
    }

    return false;
  }

  /**
   * Writes init.ora, the flashback SQL files and the restore script into the SID-specific log
   * directory.
   */
  public boolean generateGRPRestoreScript(String grpName)
  {
    m_location = upgrdSettings.getSIDSpecificLogDir();
    try
    {
      StepSQLInterface sqlEngine = m_compManager.getStepSQLInterface();
      // The init.ora written here is read by createSPFile_<id>.sql when the script is run.
      sqlEngine.executeSql("create pfile='" + m_location + fileSeparator  + "init.ora' from spfile");
      createGRPRestoreCommandFiles(grpName);

      // Null tablespaces are passed because flashback restores the whole database; the GRP branch
      // of generateRestoreScript runs only when the backup type is GRP.
      generateRestoreScript(m_location, null);

      return true;
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "BackupDatabase generateGRPRestoreScript failure " + e.getMessage());
      return false;
    }
  }


  /**
   * Writes the spfile-creation SQL and a flashback SQL that mounts, flashes back to grpName and
   * opens with resetlogs; a write failure is only logged.
   */
  private void createGRPRestoreCommandFiles(String grpName)
  {
    String[] grpOpenCmds = new String [5];
    String newSid = null;
    OsUtils osUtil = OsUtilsBase.getOsUtils();
    boolean isRAC = tgtSettings.getDbConfigType() != DBConfigType.SI;
    // The file identifier follows the same rule as getRMANRestoreCommands, so the GRP branch finds
    // these files.
    if (isRAC)
    {
      newSid = tgtSettings.getDBUniqueName();
    }
    else
    {
      newSid = tgtSettings.getSid();
    }

    String createSPFile = m_location + fileSeparator + "createSPFile_" + newSid + ".sql";
    String grpOpenDatabase = m_location + fileSeparator + "grpOpen_" + newSid + ".sql";

    String [] spfileCreation = new String [5];
    spfileCreation[0] = "connect / as sysdba";
    spfileCreation[1] = "startup nomount pfile='" + m_location  + fileSeparator  + "init.ora';";
    spfileCreation[2] = "CREATE SPFILE='" + getOldSpfile() + "' from pfile='" + m_location  + fileSeparator  + "init.ora';";
    spfileCreation[3] = "shutdown immediate;";
    spfileCreation[4] = "exit;";

    // The steps must run in this order: flashback needs a mounted database, and the database must
    // then open with resetlogs.
    grpOpenCmds[0] = "connect / as sysdba";
    grpOpenCmds[1] = "startup mount;";
    grpOpenCmds[2] = "flashback database to restore point " + grpName + ";";
    grpOpenCmds[3] = "alter database open resetlogs;";
    grpOpenCmds[4] = "exit;";

    try
    {
      osUtil.writeCommandIntoFile(createSPFile, spfileCreation);
      osUtil.writeCommandIntoFile(grpOpenDatabase, grpOpenCmds);
    }
     catch (IOException ioe)
     {
       logger.log(Level.WARNING, "BackupDatabase createGRPRestoreCommandFiles failure " + ioe.getMessage());
     }
  }

  /**
   * Returns the source spfile path, renaming a name of the form prefix.N.M to prefix<unique
   * name>.ora; for example, /x/spfile.12.34 with unique name orcl becomes /x/spfileorcl.ora.
   */
  private String getOldSpfile()
  {
    String oldSpfile = srcSettings.getSpFileSettings().getSpFileLocation();
    String[] words;
    // Splitting on dots gives three parts only for names like prefix.N.M; any other path is
    // returned unchanged.
    words = oldSpfile.split("\\.");

    try
    {
      // Extract spfile (instance) prefix. Should not contain '.'.
      if( words.length == 3)
      {
        // Validate id(s).
        Integer.parseInt(words[1]);
        // A non-numeric middle or last part throws, which is logged, and the original path is
        // returned.
        Integer.parseInt(words[2]);
        oldSpfile = words[0] + srcSettings.getDBUniqueName() + ".ora";
        logger.info("Backup Database old spfile = " + oldSpfile);
      }
    }
    catch (Exception e)
    {
      logger.log(Level.SEVERE, e.getMessage() + e);
    }
    return oldSpfile;
  }

  /**
   * Holds one cluster instance's name, node and running state; the name is null for a node with no
   * instances.
   */
  static class DBInstanceInfo
  {
    private String instanceNames = null;
    private String nodeName;
    private boolean active;

    public String getInstanceName()
    {
      return instanceNames;
    }

    public void setInstanceName(String instanceNames)
    {
      this.instanceNames = instanceNames;
    }

    public String getNodeName()
    {
      return nodeName;
    }

    public void setNodeName(String nodeName)
    {
      this.nodeName = nodeName;

    }

    public boolean isActive()
    {
      return active;
    }

    public void setActive(boolean active)
    {
      this.active = active;
    }
  }

  /**
   * Lists the source cluster instances per node, adding one entry for each instance on each node,
   * with its running state.
   */
  public List<DBInstanceInfo> populateInstanceInfo()
  {
    List<DBInstanceInfo> instanceInfoList = new ArrayList<>();

    String sysdbaUserName = srcSettings.getSysDBAUserName();
    String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);

    List<String> racNodeList = srcSettings.getRacDBSettings().getRacNodesList();
    // With no node list nothing is added, so the result is empty.
    String[] nodeNames = racNodeList != null ? racNodeList.toArray(new String[racNodeList.size()]) : null;
    srcSettings.getRacDBSettings().getInstanceNames();


    DBInfo dbInfo = DBInfoFactory.getDBInfo(srcSettings.getOracleHome(),
        srcSettings.getSourceDB(),
        sysdbaUserName,
        sysdbaUserPassword);

    try
    {
      if (racNodeList != null)
      {
        for (String nodeName : racNodeList)
        {
          DBInstanceInfo instanceInfo = new DBInstanceInfo();
          instanceInfo.setNodeName(nodeName);
          // Assumes the source DB info is cluster info; an AssistantException stops the scan and
          // returns what was collected so far.
          String[] instancesOnNode = ((ClusterDBInfo)dbInfo).getInstancesOnNode(nodeName);

          if ((instancesOnNode != null) && (instancesOnNode.length > 0))
          {
            for (String instanceName : instancesOnNode)
            {
              instanceInfo = new DBInstanceInfo();
              instanceInfo.setNodeName(nodeName);
              instanceInfo.setInstanceName(instanceName);
              instanceInfo.setActive(((ClusterDBInfo)dbInfo).isInstanceRunning(instanceName));
              instanceInfoList.add(instanceInfo);
            }
          }
          else
          {
            // A node without instances still gets an entry with a null name, which the callers'
            // loops skip.
            instanceInfoList.add(instanceInfo);
          }
        }
      }
    }
    catch (AssistantException e)
    {
      logger.log(Level.SEVERE, "BackupDatabase Failed to get instances."+ e);
    }

    return instanceInfoList;
  }

  /**
   * Builds a script line that sets ORACLE_SID from the second word of srvctl status instance
   * output for the local node; for example, a line whose second word is orcl2 gives
   * ORACLE_SID=orcl2.
   */
  private String getCalculateLocalInstanceCmd(UpgradeDBSettings sourceSettings)
  {
    HAUtils haUtils = HAUtils.getInstance();
    String resultCommand = null;
    
    // RAC One Node gets null, so callers add no line.
    if(sourceSettings.getDbConfigType() == DBConfigType.RACONENODE)
      return resultCommand;

    try
    {
      String localNodeName = haUtils.getLocalNode();
      String instanceStatusCmd = sourceSettings.getOracleHome() + fileSeparator + "bin" + fileSeparator + "srvctl status instance -d "
          + sourceSettings.getDBUniqueName() + " -n " + localNodeName;

      if (OsUtilsBase.isUnix())
      {
        // On Unix, awk prints the second field of the output, and command substitution assigns it.
        resultCommand = "ORACLE_SID=$(" + instanceStatusCmd + " | awk '{print $2}'); export ORACLE_SID;";
      }
      else if (OsUtilsBase.isWindows())
      {
        // On Windows, for /f takes token 2 of the output; %% is needed because the line runs
        // inside a batch file.
        resultCommand = "for /f \"tokens=2 delims= \" %%a in ('" + instanceStatusCmd + "') do set ORACLE_SID=%%a";
      }
    }
    catch (ClusterUtilException ce)
    {
      logger.log(Level.WARNING, "An error ocurred while obtaining the local node name: "+ce.getMessage());
    }

    return resultCommand;
  }

  /**
   * The target spfile path: the target home's database directory, then spfile<SID>.ora, with the
   * SID from the common attributes.
   */
  private String getRestoreSpfile()
  {
    StepContext stepContext = m_compManager;
    CommonAttributes comnAtr = stepContext.getCommonAttributes();
    InstanceEntryManipulator instanceEntryObj = InstanceEntryManager.getInstanceEntryManipulator(tgtSettings.getOracleHome());

    String spfile = instanceEntryObj.getDatabaseDirectory() + CommonAttributes.FILE_SEPARATOR
                    + "spfile" + comnAtr.getSID() + ".ora";
    return spfile;
  }

}
