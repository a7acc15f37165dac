/*
 * Copies the settings held in an UpgradeSettings bean into the internal attribute objects reached
 * through the CompManager singleton, which is the only state these methods share. mapBeans records
 * whether HA is running and then calls mapInitParams. mapInitParams filters the source database's
 * init parameters, fills DBParameter values and writes them into an init<SID>.ora parameter file,
 * then applies parameter updates, removals and renames from PreUpgradeXMLManager and the target
 * settings. The protected mapBeansForSelectedDB sets cluster, network, storage, archive-mode, CDB
 * and SYSDBA attributes, and mapDSRegistration sets directory service options. mapDSRegistration
 * passes credentials on only if a NetworkUtils is already set, as mapBeansForSelectedDB sets one.
 */
package oracle.assistants.dbua.driver;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.DBSettings;
import oracle.assistants.common.bean.DSRegistrationSettings;
import oracle.assistants.common.bean.enums.ArchiveLogModeType;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.DBDeploymentType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.enums.SizeUnitType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.common.lib.crs.CRSInfo;
import oracle.assistants.common.lib.db.ClusterDBInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.HAManagedSIDBInfo;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.prereq.PreUpgradeXMLManager;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.install.InstallException;
import oracle.cluster.util.NotExistsException;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.RenameParameter;
import oracle.sysman.assistants.dbma.backend.UpdateParameter;
import oracle.sysman.assistants.util.ClusterDatabaseUtils;
import oracle.sysman.assistants.util.InstallUtils;
import oracle.sysman.assistants.util.NetAPIException;
import oracle.sysman.assistants.util.NetworkUtils;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.attributes.CommonOPSAttributes;
import oracle.sysman.assistants.util.attributes.DBParameter;
import oracle.sysman.assistants.util.attributes.InitParamAttributes;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;
import oracle.sysman.assistants.util.hasi.HAUtils;
import oracle.sysman.assistants.util.initParam.InitParameterFile;

/**
 * This is the Java Bean to Internal Attribute mapping Common routines class for
 * all operations
 *
 * 
 */
public class CommonBeanMapper implements BeanMapper {
  /**
   * Logger.
   */
  private static final Logger logger = Logger
      .getLogger(CommonBeanMapper.class.getName());

  /*
   * (non-Javadoc)
   * @see oracle.assistants.dbua.driver.BeanMapper#mapBeans(UpgradeSettings
   * upgradeSettings)
   */
  @Override
  public void mapBeans(final UpgradeSettings upgradeSettings) {
    // Get the Compmanager handle
    final CompManager compManager = CompManager.getInstance();

    // Set the HA Service
    compManager.setIsHARunning(CRSInfo.getInstance().isHARunning());

    // Map init params
    mapInitParams(upgradeSettings);
  }

  /**
   * Moves each included source init parameter into the matching DBParameter of the shared
   * InitParamAttributes and mirrors it into a parameter file. It then queues pre-upgrade and
   * target parameter changes on the CompManager database object.
   */
  protected void mapInitParams(final UpgradeSettings upgradeSettings) {
    // Get the compManager Instance
    final CompManager compManager = CompManager.getInstance();

    // Names on this list are matched case-insensitively against the collection keys, and matching
    // parameters are skipped entirely. They never reach a DBParameter or the parameter file.
    final ArrayList<String> ignoreList = new ArrayList<String>();
    ignoreList.add("ifile");
    ignoreList.add("spfile");
    ignoreList.add("event");
    ignoreList.add("_trace_events");
    ignoreList.add("instance_name");
    ignoreList.add("_system_trig_enabled");

    final InitParamAttributes initParamsAttr = compManager
        .getInitParamAttributes();

    // Get the init param file handle
    InitParameterFile paramFile = null;
    // The file lives in the target home's config location but is named after the source SID; for
    // SID orcl the name is initorcl.ora in that directory.
    final String fileName = InstallUtils.getDatabaseConfigLocation(upgradeSettings.getTargetSettings().getOracleHome())
        + File.separator + "init" + upgradeSettings.getSourceSettings().getSid() + ".ora";
    logger.log(Level.INFO, "Init parameter file = " + fileName);

    // Connection details for the source database, used only to re-read multi-valued parameters
    // below.
    final DBInfo dbInfo = DBInfoFactory.getDBInfo(upgradeSettings.getSourceSettings().getOracleHome(),
        upgradeSettings.getSourceSettings().getSourceDB(), upgradeSettings.getSourceSettings().getSysDBAUserName(),
        upgradeSettings.getSourceSettings().getPassword(PasswordType.SYS_DBA_USER_PASSWORD));

    // If the file cannot be opened the exception is only traced and paramFile stays null. All file
    // writes below are then skipped, and null is queued as the parameter file.
    try {
      paramFile = new InitParameterFile(fileName);
    } catch (final Exception e) {
      Trace.out(e);
    }

    // Get the DB settings object
    final DBSettings dbSettings = upgradeSettings.getSourceSettings();

    // Get the init param collection object
    final InitParamCollection initParamCollection = dbSettings.getInitParamCollection();
    // With no collection or no parameter map, the whole per-parameter pass is skipped, but the
    // remaining attributes below are still set.
    if (initParamCollection != null && initParamCollection.getInitParams() != null) {
      // Only a non-empty local_listener value is copied to the database object; an empty value
      // leaves it unchanged.
      final InitParamSettings initParamL = initParamCollection.getInitParam("local_listener");
      final String localListener = initParamL.getValue();
      if (localListener != null && !localListener.equals("")) {
        compManager.getDatabase().setLocalListener(localListener);
      }

      // Get the initParams
      final Map<String, List<InitParamSettings>> initParams = initParamCollection.getInitParams();

      // Each key may hold several settings, for example one global entry and one per instance.
      for (final String initParamName : initParams.keySet()) {
        // Check against the ignore list
        boolean found = false;
        // Linear, case-insensitive scan of the ignore list.
        for (final String ignore : ignoreList) {
          if (ignore.equalsIgnoreCase(initParamName)) {
            found = true;
            break;
          }
        }

        if (!found) {
          // Get the init param
          final List<InitParamSettings> initParamList = initParams.get(initParamName);
          // Every entry for a non-ignored name is handled on its own, so instance-specific values
          // stay separate.
          for (final InitParamSettings initParam : initParamList) {
            DBParameter dbParam = null;

            // Entries not marked for inclusion leave dbParam null and end in the warning branch
            // below.
            if (initParam.isInclude()) {
              // Check if it is an instance specific parameter
              if (initParam.isInstanceSpecific() && initParam.getInstanceName() != null) {
                // The parameter is registered for that instance first, so the instance-and-name
                // lookup on the next line can find it.
                initParamsAttr.addOPSParameter(initParam.getInstanceName(), initParam.getName(), initParam.getValue());

                dbParam = initParamsAttr.getDBParameter(initParam.getInstanceName(), initParam.getName());
              } else {
                // Global parameters are looked up by name only; a name InitParamAttributes does
                // not know gives null and is skipped with a warning.
                dbParam = initParamsAttr.getDBParameter(initParam.getName());
              }
            }

            if (dbParam != null) {
              // The mandatory flag is copied before the value is set.
              dbParam.setMandatory(initParam.isMandatory());
              String initParamValue = initParam.getValue();
              logger.log(Level.INFO, "Init parameter value retrieved from collection = " + initParamValue);

              // A comma hints at a multi-valued parameter, so the values are re-read from
              // v$parameter2, which returns one row per value. A value without a comma is used as
              // given.
              if (initParamValue != null && initParamValue.length() > 0 && initParamValue.contains(",")) {
                try {
                  // Quotes in the name are doubled so it stays inside the SQL literal
                  final String[] initParamMultiValues = dbInfo
                      .executeQuery(MessageFormat.format("select value from v$parameter2 where name=''{0}''", initParam.getName().replace("'", "''")));
                  // The value is rebuilt only when the database reports more than one row; with
                  // one row or none, the collection text is kept.
                  if (initParamMultiValues != null && initParamMultiValues.length > 1) {
                    // For rows " a" and "b" the loop builds 'a','b': each value is trimmed and
                    // single-quoted.
                    final StringBuilder valueBuilder = new StringBuilder();
                    int valueIndex = 0;
                    for (String currentValue : initParamMultiValues) {
                      valueBuilder.append("'");
                      valueBuilder.append(currentValue.trim());
                      valueBuilder.append("'");
                      // A comma follows every value except the last, and valueIndex counts the
                      // commas written so far.
                      if (valueIndex < initParamMultiValues.length - 1) {
                        valueBuilder.append(",");
                        ++valueIndex;
                      }
                    }

                    initParamValue = valueBuilder.toString();
                    logger.log(Level.INFO, "Init parameter multi-value formatted for serialization: " + initParamValue);
                  } else {
                    logger.log(Level.INFO, "No multi-value reported by the database, no need to reformat");
                  }
                } catch (final AssistantException e) {
                  // On a failed query the error is reported and the collection's own value is
                  // kept.
                  ExceptionManager.report(e);
                }
              }

              // Set the value
              dbParam.setValue(initParamValue, initParam.isInclude());

              // Set the unit for size params
              if (initParam.isSizeParam()) {
                // Size units are stored as internal codes, for example MB becomes 4.
                dbParam.setUnit(getInternalUnit(initParam.getUnit()), initParam.isInclude());
              }

              // Instance-specific entries are written under their instance name and all others as
              // global entries, both in fully quoted form.
              if (paramFile != null && initParam.isInstanceSpecific() && initParam.getInstanceName() != null) {
                paramFile.setParameter(initParam.getInstanceName(), dbParam.getName(), dbParam.getFullQuotedValue());
              } else if (paramFile != null) {
                paramFile.setParameter(dbParam.getName(), dbParam.getFullQuotedValue());
              }

            } else {
              // Reached when the entry is excluded or InitParamAttributes has no DBParameter for
              // it.
              logger.log(Level.WARNING,
                  "DBParameter object is null for param name: " + initParamName + ". So skipping updating init param value for that parameter");
            }
          }
        }
      }
    }
    // Queue up the init param file
    initParamsAttr.setParameterFile(paramFile);

    // The global database name and SID come from the source settings.
    final CommonAttributes commonAttr = compManager.getCommonAttributes();
    commonAttr.setGDBName(dbSettings.getGdbName());
    commonAttr.setSID(dbSettings.getSid());

    // Set the SP File option
    if (dbSettings.getSpFileSettings() != null) {
      // The SPFILE flag and location are set only when SPFILE settings exist.
      compManager.getInitParamAttributes().setUseSPFile(dbSettings.getSpFileSettings().getUseSPFile());
      compManager.getInitParamAttributes().setSPFile(dbSettings.getSpFileSettings().getSpFileLocation());
    }

    // Assigned straight to the public field.
    initParamsAttr.m_maxUserConn = dbSettings.getMaxUserConn();

    // Set the init param file
    if (dbSettings.getInitParamFile() != null) {
      // An explicit init parameter file from the settings is applied only when present.
      initParamsAttr.setInitFile(dbSettings.getInitParamFile());
    }

    // Set the init param attr
    compManager.getDatabase().setInitParamAttributes(initParamsAttr);

    // Parameter changes found by the pre-upgrade analysis; each list may be null and is checked on
    // its own.
    PreUpgradeXMLManager preUpgXMLmgr = PreUpgradeXMLManager.INSTANCE;
    List<UpdateParameter> updatedParams = preUpgXMLmgr.getUpdatedParameters();
    List<String> removedParams = preUpgXMLmgr.getRemovedParameters();
    List<RenameParameter> renameParams = preUpgXMLmgr.getRenamedParameters();
    List<String> nonHandledParams = preUpgXMLmgr.getNonHandledParameters();

    if(updatedParams != null) {
      // Each update from the pre-upgrade analysis is queued on the database object.
      updatedParams.forEach(compManager.getDatabase()::setUpdateParameter);
    }

    if(removedParams != null) {
      // Removed parameters are queued as obsolete.
      removedParams.forEach(compManager.getDatabase()::setObsoleteParameter);
    }

    if(renameParams != null ) {
      // Renames and unhandled parameters are handed over as new Vector copies of the lists.
      compManager.getDatabase().setRenameParameters(new Vector<RenameParameter>(renameParams));
    }

    if(nonHandledParams != null) {
      compManager.getDatabase().setNonhandledParameters(new Vector<String>(nonHandledParams));
    }

    // Each updated target parameter becomes an UpdateParameter that takes the value of the first
    // entry in its list only. The target collection and its map are used without null checks, so
    // both must be set.
    upgradeSettings
        .getTargetSettings()
        .getUpdatedInitParamCollection()
        .getInitParams()
        .forEach((paramName, paramSettings) -> compManager.getDatabase().setUpdateParameter(new UpdateParameter(paramName, paramSettings.get(0).getValue(), 1, 1)));

    // Parameters excluded in the target settings are queued as obsolete, just like removed ones.
    final List<String> excludedInitParams = upgradeSettings.getTargetSettings().getUpdatedInitParamCollection().getExcludedInitParams();

    if (excludedInitParams != null && !excludedInitParams.isEmpty()) {
      excludedInitParams.forEach(compManager.getDatabase()::setObsoleteParameter);
    }
  }

  /**
   * Sets the cluster, network, storage and credential attributes for the chosen database. It does
   * nothing when upgradeSettings is null, and dbInfo's runtime type selects the HA and cluster
   * branches.
   */
  protected void mapBeansForSelectedDB(final UpgradeSettings upgradeSettings, final DBInfo dbInfo) {
    // Get the compManager instance
    final CompManager compManager = CompManager.getInstance();

    // Process if upgrade settings not null
    if (upgradeSettings != null) {
      final DBSettings dbSettings = upgradeSettings.getSourceSettings();
      dbSettings.getSourceDB();

      // The home taken from CompManager, not from the settings, is used to build NetworkUtils
      // below.
      final String oracleHome = compManager.getOracleHome();

      // Every configuration type other than SI is treated as a cluster (RAC) database.
      final boolean isRAC = dbSettings.getDbConfigType() != DBConfigType.SI;

      dbSettings.getSid();

      final CommonAttributes commonAttributes = compManager.getCommonAttributes();

      final CommonOPSAttributes opsAttributes = commonAttributes.getOPSAttributes();

      // Mark an HA-managed single instance database
      if (dbInfo instanceof HAManagedSIDBInfo) {
        // An HA-managed single instance database is flagged whether or not it is RAC.
        compManager.getDatabase().setSIHADB(true);
      }
      if (isRAC) {
        // Both cluster helpers are keyed by the DB unique name already held in CommonAttributes,
        // so that name must be set beforehand.
        opsAttributes.setClustdbUtils(new ClusterDatabaseUtils(commonAttributes.getDBUniqueName()));

        Version version;
        // If the version lookup fails, the error is reported and no HADatabaseUtils is set.
        try {
          // Set the HADBUtil class
          version = HAUtils.getInstance().getDatabaseVersion(upgradeSettings.getSourceSettings().getSourceDB());
          opsAttributes.setHAdbUtils(new HADatabaseUtils(commonAttributes.getDBUniqueName(), version));
        } catch (final SoftwareModuleException e) {
          ExceptionManager.report(e);
        } catch (final InstallException e) {
          ExceptionManager.report(e);
        } catch (final NotExistsException e) {
          ExceptionManager.report(e);
        }

        // Set the local node name
        opsAttributes.setLocalNodeName(CRSInfo.getInstance().getLocalNode());

        // The local instance, node names and remote instances come from the database only when
        // dbInfo is a ClusterDBInfo.
        if (dbInfo instanceof ClusterDBInfo) {
          final ClusterDBInfo clusterDBInfo = (ClusterDBInfo) dbInfo;
          try {
            opsAttributes.setLocalInstanceName(clusterDBInfo.getLocalInstance());

            final String[] nodeNames = clusterDBInfo.getNodeNames();
            opsAttributes.setNodeNames(nodeNames);

            opsAttributes.setRemoteInstanceNames();
          } catch (final AssistantException e) {
            ExceptionManager.report(e);
          }
        }

        // Instance names from the settings replace those found so far.
        if (dbSettings.getRacDBSettings().getInstanceNames() != null) {
          final String[] instanceNames = dbSettings.getRacDBSettings().getInstanceNames();
          for (final String instance : instanceNames) {
            logger.log(Level.INFO, "Instances: " + instance);
          }
          opsAttributes.setInstanceNames(dbSettings.getRacDBSettings().getInstanceNames());

          // When instance and node counts differ, the node list is rebuilt from the node hosting
          // each instance. For example, 2 instances on a 3-node cluster give at most 2 nodes, and
          // instances whose node cannot be found are left out.
          if (instanceNames.length != opsAttributes.getNodeNames().length) {
            final HADatabaseUtils hadbutils = opsAttributes.getHAdbUtils();
            final ArrayList<String> updatedNodes = new ArrayList<String>();
            for (int i = 0; i < instanceNames.length; i++) {
              try {
                // Lookup errors are reported per instance, and the loop goes on with the next one.
                final String retrievedNode = hadbutils.getNode(instanceNames[i]);
                if (retrievedNode != null && !retrievedNode.isEmpty()) {
                  updatedNodes.add(retrievedNode);
                  logger.log(Level.INFO, "Node added for upgrade process: " + retrievedNode);
                }
              } catch (final NotExistsException ae) {
                ExceptionManager.report(ae);
              } catch (final SoftwareModuleException ae) {
                ExceptionManager.report(ae);
              } catch (final NodeException ae) {
                ExceptionManager.report(ae);
              }
            }

            // Now set the node names resolved from the instances
            opsAttributes.setNodeNames(updatedNodes.toArray(new String[updatedNodes.size()]));
          }

          // Remote instance names are derived again after the instance and node lists change.
          opsAttributes.setRemoteInstanceNames();
        }
      }

      try {
        // On failure the error is reported and no new NetworkUtils is set, so mapDSRegistration
        // may find none.
        compManager.setNetworkUtil(new NetworkUtils(oracleHome));
      } catch (final NetAPIException e2) {
        ExceptionManager.report(e2);
      }

      // Set the config type
      compManager.setIsDBCentric(DBDeploymentType.ADMIN_MANAGED == dbSettings.getDbDeploymentType());
      // The OPS flag follows the same non-SI test as isRAC.
      commonAttributes.setOPS(isRAC);

      // Archive mode is on only when archive settings exist and their mode is AUTO.
      final InitParamAttributes initParamAttributes = compManager.getInitParamAttributes();

      // Set the archive mode
      initParamAttributes
          .setArchiveMode(dbSettings.getArchiveModeParameters() != null
              && dbSettings.getArchiveModeParameters().getArchiveLogMode() == ArchiveLogModeType.AUTO);

      // Set the storage type (1 for ASM, 0 otherwise)
      final int storageType = StorageType.ASM == dbSettings.getDbFileStorageType() ? 1
          : 0;

      // Storage type is 1 for ASM and 0 for any other storage, including null.
      compManager.setStorageType(storageType);
      commonAttributes.setIsCDB(dbSettings.isCDB());
      // CDB and database consolidation are both driven by the same isCDB flag.
      commonAttributes.setEnableDBConsolidation(dbSettings.isCDB());

      // Set sysdba user and password
      if (dbSettings.getSysDBAUserName() != null) {
        // SYSDBA_USER_NAME is static, so the change applies to all CommonAttributes. A null name
        // keeps the value that was there before.
        CommonAttributes.SYSDBA_USER_NAME = dbSettings.getSysDBAUserName();
      }

      if (dbSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD) != null) {
        // The password is stored under the current SYSDBA_USER_NAME, so it must be set after the
        // name above.
        commonAttributes.setPassword(CommonAttributes.SYSDBA_USER_NAME, dbSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
      }
    }
  }

  /**
   * Reads directory service options from the target settings and applies them to CompManager.
   * Nothing is set when there are no registration settings.
   */
  protected void mapDSRegistration(final UpgradeSettings upgradeSettings) {
    final DBSettings dbSettings = upgradeSettings.getTargetSettings();
    final DSRegistrationSettings dsRegistration = dbSettings.getDSRegistrationSettings();

    final CompManager compManager = CompManager.getInstance();

    if (dsRegistration != null) {
      // Registration handling is on for either registering or unregistering.
      compManager.setDSRegistration(dsRegistration.isRegisterWithDS() || dsRegistration.isUnregisterWithDS());
      compManager.setDSRegistered(dbSettings.isRegisteredWithDS());
      final String dsType = dsRegistration.getDirectoryServiceType();
      compManager.setDSType(dsType);

      final String userDN = dsRegistration.getUserDN();
      final String userDNPwd = dbSettings.getPassword(PasswordType.USERDN_PASSWORD);
      final String walletPwd = dbSettings.getPassword(PasswordType.WALLET_PASSWORD);
      final String dbCN = dsRegistration.getDBConnectionString();

      // Apply only non-empty values
      if (dbCN != null && !dbCN.isEmpty()) {
        // The connection string is set only when it is non-empty, so an empty value keeps the
        // earlier one.
        compManager.setDatabaseCN(dbCN);
      }

      if (walletPwd != null && !walletPwd.isEmpty()) {
        // The wallet password follows the same non-empty rule.
        compManager.setWalletPassword(walletPwd);
      }

      // Apply the directory service credentials
      if (userDN != null && !userDN.isEmpty() && userDNPwd != null && !userDNPwd.isEmpty()) {
        // User DN and its password are applied only as a pair, both non-empty.
        compManager.setDirServiceUserName(userDN);
        compManager.setDirServicePassword(userDNPwd);
        // The NetworkUtils comes from mapBeansForSelectedDB; when none is set, only CompManager
        // gets the credentials.
        final NetworkUtils networkUtils = compManager.getNetworkUtil();
        if (networkUtils != null) {
          networkUtils.setCredentials(userDN, userDNPwd);
        }
      }
    }
  }

  /**
   * Maps a size unit to an internal code that doubles per step: BYTES 1, KB 2, MB 4, GB 8, TB 16.
   * A null unit, or a unit not listed, gives 1, the same as bytes.
   */
  public static short getInternalUnit(final SizeUnitType sizeUnitType) {
    short unit = 1;
    if (null == sizeUnitType) {
      return unit;
    }
    switch (sizeUnitType) {
      case BYTES:
        unit = 1;
        break;
      case KB:
        unit = 2;
        break;
      case MB:
        unit = 4;
        break;
      case GB:
        unit = 8;
        break;
      case TB:
        unit = 16;
        break;
    }
    return unit;
  }
}
