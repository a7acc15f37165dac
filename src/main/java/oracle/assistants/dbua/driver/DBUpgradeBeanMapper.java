/*
 * Copies an upgrade request held in an UpgradeSettings bean into the backend objects that carry
 * out the upgrade. mapBeans writes source, target and recovery values onto the shared CompManager
 * instance. It then builds a Database from the source home and SID and registers it on
 * CompManager. That Database is filled with spfile, ASM, recovery-area, restore-point, PDB and
 * file-list values. CommonBeanMapper then maps the shared settings, after which listener and
 * management options are set, and the config context is initialized last, once every value is in
 * place.
 */
package oracle.assistants.dbua.driver;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.bean.DBSettings;
import oracle.assistants.common.bean.EMConfigSettings;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.common.bean.storage.CloneTempfileSettings;
import oracle.assistants.common.bean.storage.ControlfileSettings;
import oracle.assistants.common.bean.storage.StorageDataFile;
import oracle.assistants.common.bean.storage.StorageFile;
import oracle.assistants.common.bean.storage.StorageSettings;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.net.ca.cx.backend.Listener;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.dbma.backend.PDBInfoBean;
import oracle.sysman.assistants.util.InstallUtils;
import oracle.sysman.assistants.util.attributes.CloneTempfileAttributes;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.em.ManagementOptionBean;

/**
 * Implementation of the {@link BeanMapper} interface.
 * Maps the UpgradeSettings bean onto the DBUA backend
 * CompManager object.
 */
public class DBUpgradeBeanMapper implements BeanMapper
{
  private static Logger logger = Logger.getLogger(DBUpgradeBeanMapper.class.getName());

  /**
   * Writes into the CompManager from getInstance and into the Database it registers there.
   * Optional pieces that are null or empty in the settings are skipped, so those backend fields
   * keep whatever they held before.
   */
  @Override
  public void mapBeans(final UpgradeSettings upgradeSettings)
  {
    final CompManager compManager = CompManager.getInstance();
    compManager.getCmdLineArgs();

    // 16: move database only, 1: upgrade
    if (upgradeSettings.getMoveDBOnly())
    {
      compManager.setModes(16);
    }
    else
    {
      compManager.setModes(1);
    }

    final UpgradeDBSettings upgradeDBSettings = upgradeSettings.getSourceSettings();

    // Set new home version
    compManager.setCurrentOracleVersion(upgradeSettings.getTargetSettings().getVersion());
    // Set New audit location
    compManager.setNewAuditLocation(upgradeSettings.getAuditFilePath());
    // Set Diag destination
    compManager.setDiagDest(upgradeSettings.getDiagnosticPath());
    // Set upgrade parallelism
    compManager.setParallelism(upgradeSettings.getUpgradeParallelismLevel());
    // Custom preupgrade scripts
    compManager.setPreUpgCustomScripts(upgradeSettings.getPreScripts());
    // Custom postupgrade scripts
    compManager.setCustomScripts(upgradeSettings.getPostScripts());
    // Service User name set
    compManager.setServiceUserName(upgradeSettings.getTargetSettings().getWindowsServiceUserName());
    // The password map is read without a typed value, hence the cast to String.
    compManager.setServiceUserPassword((String)upgradeSettings.getTargetSettings().getPasswordMap().get(PasswordType.ORACLE_HOME_USER_PASSWORD));
    // Currently existing backup?
    compManager.setExistingBackup(upgradeSettings.getRecoverySettings().getIsExistingBackup());

    compManager.setHARegistrationRequired(upgradeSettings.getTargetSettings().isHARegistrationRequired());

    // Existing backup restore script?
    final String existingBackupScript = upgradeSettings.getRecoverySettings().getExistingBackupScript();
    // The restore script is passed on only when a non-empty path is given; otherwise the backend
    // value is left as it was.
    if (existingBackupScript != null && !existingBackupScript.isEmpty())
    {
      compManager.setExistingBackupRestoreScript(existingBackupScript);
    }

    logger.log(Level.INFO, "sid = " + upgradeSettings.getSourceSettings().getSid());
    logger.log(Level.INFO, "Source db = " + upgradeSettings.getSourceSettings().getSourceDB());

    // dbInfo is built from the source home, database name and SYSDBA credentials, and is used in
    // this method only by CommonBeanMapper.mapBeansForSelectedDB near the end.
    final DBInfo dbInfo = DBInfoFactory.getDBInfo(upgradeSettings.getSourceSettings().getOracleHome(),
                                                  upgradeSettings.getSourceSettings().getSourceDB(),
                                                  upgradeSettings.getSourceSettings().getSysDBAUserName(),
                                                  upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD));

    // The Database is built from CompManager's shared attribute, cluster and message objects and
    // registered at once; every later database-level setting in this method goes to this same
    // object.
    final Database database = Database.getDatabase(compManager.getCommonAttributes(),
                                                   compManager.getInitParamAttributes(),
                                                   compManager.getClusterUtils(),
                                                   upgradeDBSettings.getOracleHome(), upgradeDBSettings.getSid(), compManager.getMessageHandler());
    compManager.setDatabase(database);

    database.setDBVersion(upgradeDBSettings.getVersion());

    // Any configuration type other than single instance counts as RAC here.
    boolean isRAC = upgradeSettings.getSourceSettings().getDbConfigType() != DBConfigType.SI;

    // A comparison result of zero or more means the source version is 11.2 or later, so a RAC
    // source at 12.1 sets the flag, while a RAC source at 11.1 or a single-instance source at 19
    // does not.
    if (InstallUtils.compareVersion(upgradeSettings.getSourceSettings().getVersion(), "11.2") >= 0
        && isRAC)
    {
      database.setTBDB(true);
    }

    // The same source spfile location is recorded both as the spfile and, a few lines below, as
    // the old spfile.
    database.setSpfile(upgradeDBSettings.getSpFileSettings().getSpFileLocation());

    // An RMAN backup location is passed only when a new RMAN backup is to be taken; with an
    // existing backup it is not set.
    if (upgradeSettings.getRecoverySettings().getBackupType() == RecoverySettings.BackupType.RMAN && !upgradeSettings.getRecoverySettings().getIsExistingBackup())
    {
      database.setBackupLocation(upgradeSettings.getRecoverySettings().getRMANBackupLocation());
    }

    database.setStateUltrp(false);
    database.setOldSpfile(upgradeDBSettings.getSpFileSettings().getSpFileLocation());
    // The ASM decision uses the target's datafile storage type, while the disk group name comes
    // from the source spfile path.
    final boolean isDbUseAsm = upgradeSettings.getTargetSettings().getDbFileStorageType() == StorageType.ASM;
    if (isDbUseAsm)
    {
      database.setDBUsesASM(isDbUseAsm);
      String spfile = upgradeDBSettings.getSpFileSettings().getSpFileLocation();
      // A path starting with '+' is treated as a disk group path; the group is the text between
      // '+' and the first '/', e.g. '+DATA/orcl/spfile.ora' gives 'DATA'. Without a '/', only the
      // full spfile name is recorded.
      if (spfile != null && spfile.startsWith("+"))
      {
        database.setDGSpfileName(spfile);
        int index = spfile.indexOf("/");
        if (index != -1)
        {
          String dgName = spfile.substring(1, index);
          logger.log(Level.INFO, "Disk group name for spfile " + dgName);
          database.setDGNameOfSpfile(dgName);
        }
      }
    }

    final InitParamCollection initParamCollection = upgradeSettings.getSourceSettings().getInitParamCollection();
    // Each recovery-area parameter is copied only when it is marked as included.
    if (null != initParamCollection && null != initParamCollection.getInitParams())
    {
      InitParamSettings initParams = initParamCollection.getInitParam("db_recovery_file_dest");
      if (initParams.isInclude())
      {
        final String recoveryFileDest = initParams.getValue();
        database.setRecoveryArea(recoveryFileDest);
      }

      initParams = initParamCollection.getInitParam("db_recovery_file_dest_size");
      if (initParams.isInclude())
      {
        // The size must be plain decimal digits; BigInteger rejects any other text with
        // NumberFormatException.
        final BigInteger recoveryFileDestSize = new BigInteger(initParams.getValue());
        database.setRecoveryAreaSize(recoveryFileDestSize);
      }
    }

    database.setExistingGRPName(upgradeSettings.getRecoverySettings().getSelectedGRP());
    // GRP creation is requested only for backup type GRP without an existing backup, while the
    // selected GRP name is passed in every case.
    database.setCreateGRP(upgradeSettings.getRecoverySettings().getBackupType() == RecoverySettings.BackupType.GRP
                          && !upgradeSettings.getRecoverySettings().getIsExistingBackup());
    database.setBackupControlfileName(upgradeSettings.getRecoverySettings().getBackupControlFilename());

    List<PDBSettings> pdbsToUpgrade = upgradeSettings.getTargetSettings().getPdbSettings();
    // Each target PDB becomes a PDBInfoBean with name, status and version, in list order; with no
    // PDBs the array is left unset.
    if (pdbsToUpgrade != null && pdbsToUpgrade.size() > 0)
    {
      // Add the pdb info array
      ArrayList<PDBInfoBean> m_PDBArray = new ArrayList<>();
      for (PDBSettings pdb: pdbsToUpgrade)
      {
        PDBInfoBean bean = new PDBInfoBean(pdb.getPdbName(),
                                           pdb.getStatus(),
                                           pdb.getVersion());
        m_PDBArray.add(bean);
      }
      database.setPDBArray(m_PDBArray);
    }

    // Saving selected PDBs is set unconditionally, while the has-PDBs flag mirrors whether the
    // target PDB list was non-empty.
    database.setSaveSelectedPDBs(true);
    database.setSourceDBHavingPDBs(pdbsToUpgrade != null && pdbsToUpgrade.size() > 0);

    database.setCDB(upgradeSettings.getTargetSettings().isCDB());

    database.setDBCompatible(upgradeDBSettings.getDBCompatibleVersion());
    StorageSettings storageSettings = upgradeSettings.getTargetSettings().getStorageSettings();
    if (null != storageSettings)
    {
      ControlfileSettings controlfileSettings = storageSettings.getControlfileSettings();
      // Control files and transportable datafiles are passed as raw Vectors of names only, each
      // sized to its source list; a null or empty list leaves the Database value unset.
      if (null != controlfileSettings && controlfileSettings.getImages() != null && !controlfileSettings.getImages().isEmpty())
      {
        final Vector controlFiles = new Vector(controlfileSettings.getImages().size());
        for (ControlfileSettings.Image image: controlfileSettings.getImages())
        {
          controlFiles.addElement(image.getName());
        }
        database.setControlFileList(controlFiles);
      }
      // Get transportable datafiles.
      List<StorageDataFile> transportableDatafiles = storageSettings.getTransportableDataFiles();
      if (null != transportableDatafiles && !transportableDatafiles.isEmpty())
      {
        final Vector dataFiles = new Vector(transportableDatafiles.size());
        for (StorageDataFile dataFile: transportableDatafiles)
        {
          dataFiles.addElement(dataFile.getName());
        }
        database.setDataFileList(dataFiles);
      }

      CloneTempfileSettings cloneTempfileSettings = storageSettings.getCloneTempfileSettings();

      // Each clone tempfile becomes attributes holding its name, tablespace, id, size value as
      // text and the fixed type "temp".
      if (cloneTempfileSettings != null && cloneTempfileSettings.getTempfiles() != null
              && cloneTempfileSettings.getTempfiles().size() > 0)
      {
        ArrayList<CloneTempfileAttributes> cloneTempfiles = new ArrayList<>();
        List<StorageDataFile> tempFileBeans = cloneTempfileSettings.getTempfiles();
        for (StorageFile tempFileBean : tempFileBeans)
        {
          CloneTempfileAttributes cloneTempFile =
                  new CloneTempfileAttributes(tempFileBean.getName(),
                                              tempFileBean.getTablespace(),
                                              tempFileBean.getId(),
                                              String.valueOf(tempFileBean.getSize().getValue()),
                                              "temp");
          cloneTempfiles.add(cloneTempFile);
        }
        database.setCloneTempfileAttr(cloneTempfiles);
      }
    }
    // Common beans

    compManager.getCommonAttributes();
    // Runs after the Database is registered: the general mapping, then the mapping that uses
    // dbInfo, then the DS registration mapping, in that order.
    final CommonBeanMapper commonMapper = new CommonBeanMapper();
    commonMapper.mapBeans(upgradeSettings);
    commonMapper.mapBeansForSelectedDB(upgradeSettings, dbInfo);
    commonMapper.mapDSRegistration(upgradeSettings);

    if (upgradeSettings.getCreateListener())
    {
      // Register new listener
      final ListenerSettings lsnrSettings = upgradeSettings.getNewListenerSettings();
      // Listener creation parameters form a two-element array, name first and then the port as
      // text, e.g. {"LISTENER2", "1525"}.
      final String[] lsnrParamsToCreate = new String[2];
      lsnrParamsToCreate[0] = lsnrSettings.getListenerName();
      lsnrParamsToCreate[1] = String.valueOf(lsnrSettings.getListenerPort());
      compManager.setLsnrParamsToCreate(lsnrParamsToCreate);
    }

    // Now let's take care about the listeners, if any...
    final List<ListenerSettings> selectedListeners = upgradeSettings.getSelectedListeners();

    if (selectedListeners != null && !selectedListeners.isEmpty())
    {
      // Every selected listener is registered; only those flagged as needing migration also go on
      // the migrate list, so that list may be empty while the register list is not.
      final ArrayList<Listener> lsnrsToRegister = new ArrayList<>(selectedListeners.size());
      final ArrayList<Listener> lsnrsToMigrate = new ArrayList<>();
      Listener lsnr;
      for (final ListenerSettings lsnrSetting: selectedListeners)
      {
        lsnr = lsnrSetting.getLsnrObject();
        lsnrsToRegister.add(lsnr);
        if (lsnrSetting.isMigrationNeeded())
        {
          lsnrsToMigrate.add(lsnr);
        }
      }

      compManager.setListenersToRegister(lsnrsToRegister);
      compManager.setListenersToMigrate(lsnrsToMigrate);
    }

    final DBSettings dbSettings = upgradeSettings.getTargetSettings();
    final EMConfigSettings emConfigSettings = upgradeSettings.getEMConfigSettings();
    // The OMS port is turned into text by concatenation; EM and ASMSNMP passwords come from the
    // target settings.
    final ManagementOptionBean cloudRegBean = new ManagementOptionBean(emConfigSettings.getOmsHost(),
                                                                       emConfigSettings.getOmsPort() + "",
                                                                       emConfigSettings.getEmAdminUserName(),
                                                                       dbSettings.getPassword(PasswordType.EM_PASSWORD));
    cloudRegBean.setAsmSnmpPassword(dbSettings.getPassword(PasswordType.ASMSNMP_PASSWORD));
    compManager.setManagementOptionBean(cloudRegBean);

    final CommonAttributes commonAttributes = compManager.getCommonAttributes();
    commonAttributes.setEMCentralMode(emConfigSettings.isRegisterEMCloudControl());

    // DB Express configuration
    if (emConfigSettings.isConfigureEMDBExpress() == BooleanType.TRUE)
    {
      commonAttributes.setDBExpressConfigSelected(true);
    }
    else
    {
      commonAttributes.setDBExpressConfigSelected(false);
    }

    // The DBSNMP password is stored only when one was supplied, so an earlier value is not
    // overwritten with null.
    if (dbSettings.getPassword(PasswordType.DBSNMP_PASSWORD) != null)
    {
      commonAttributes.setPassword(CommonAttributes.DBSNMP_USER_NAME, dbSettings.getPassword(PasswordType.DBSNMP_PASSWORD));
    }

    // A port of zero or below is passed as null: 5500 becomes "5500", 0 becomes null.
    commonAttributes.setEmExpressPort(emConfigSettings.getEMDBExpressPort() > 0 ? emConfigSettings.getEMDBExpressPort() + "" : null);
    commonAttributes.setOsServiceUserName(dbSettings.getWindowsServiceUserName());
    commonAttributes.setOsServicePassword((String)dbSettings.getPasswordMap().get(PasswordType.ORACLE_HOME_USER_PASSWORD));

    // The SID is set on the shared CommonAttributes after CommonBeanMapper has run.
    compManager.getCommonAttributes().setSID(upgradeDBSettings.getSid());

    //Force initialization of the config context
    compManager.initConfigContext();
  }
}
