/*
 * Fills an UpgradeDBSettings bean from the running source database. loadProperty handles one
 * property key at a time, mostly with single-value queries through queryValue. When a query
 * returns null, it falls back to DBInfo or to values already in the bean. Some cases read values
 * set earlier: NAMES derives the unique name from the source name and the global name from the
 * unique name, and ORACLE_BASE uses the bean's Oracle home. loadBean does nothing in test mode;
 * otherwise it logs the result through logSettings, which is package-visible so that other loaders
 * can reuse it.
 */
package oracle.assistants.dbua.util.loaders;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.bean.ArchiveModeParameters;
import oracle.assistants.common.bean.DBOptionSettings;
import oracle.assistants.common.bean.DataVaultSettings;
import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.SPFileSettings;
import oracle.assistants.common.bean.enums.ArchiveLogModeType;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.DBOptionType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.PDBInfo;
import oracle.assistants.common.lib.db.PDBInfoFactory;
import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.common.util.loaders.BeanLoader;
import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.util.DBUASQLCommandConstants;
import oracle.assistants.dbua.util.DBUASQLQueryProvider;

/**
 * Loads the settings of the source database (release, names, container layout, init parameters, time zone,
 * archive log and flashback modes, compatibility) from the running database into its UpgradeDBSettings.
 */
public class UpgradeDBSettingsBeanLoader extends BeanLoader
{
  private static final Logger logger = Logger.getLogger(UpgradeDBSettingsBeanLoader.class.getName());

  /** Property keys, in loading order. */
  static final String VERSION = "oracle_assistants_common_version";
  static final String NAMES = "oracle_assistants_common_dbNames";
  static final String CONFIG = "oracle_assistants_common_dbConfigType";
  static final String ORACLE_BASE = "oracle_assistants_common_oracleBase";
  static final String CDB = "oracle_assistants_common_isCDB";
  static final String PDBS = "oracle_assistants_common_pdbSettingsmustLoad";
  static final String INIT_PARAMS = "oracle_assistants_common_initParams";
  static final String SPFILE = "oracle_assistants_common_spFileSettings";
  static final String STORAGE = "oracle_assistants_common_dbFileStorageType";
  static final String TIME_ZONE = "oracle_assistants_dbua_timeZoneVersion";
  static final String COMPATIBLE = "oracle_assistants_dbua_DBCompatibleVersion";
  static final String ARCHIVE_LOG = "oracle_assistants_dbua_archiveLogMode";
  static final String FLASHBACK = "oracle_assistants_dbua_flashbackFeatureAvailable";
  static final String OPTIONS = "oracle_assistants_common_dbOptionMap";

  /** Parameters whose value is a list (one row per item in v$parameter2). */
  private static final String NON_DEFAULT_PARAMS_SQL =
    "select name from v$parameter where isdefault='FALSE' order by name;";

  private static final String DB_UNIQUE_NAME_SQL = "select db_unique_name from v$database;";
  private static final String GLOBAL_NAME_SQL =
    "select property_value from database_properties where property_name='GLOBAL_DB_NAME';";
  private static final String SPFILE_SQL = "select value from v$parameter where name='spfile';";

  /** Made by UpgradeBeanLoaderFactory. */
  UpgradeDBSettingsBeanLoader()
  {
  }

  @Override
  protected List<String> getPropertyKeys()
  {
    // A key added here needs a matching case in loadProperty; otherwise it only logs a warning.
    return Arrays.asList(VERSION, NAMES, CONFIG, ORACLE_BASE, CDB, PDBS, INIT_PARAMS, SPFILE, STORAGE, TIME_ZONE,
                         COMPATIBLE, ARCHIVE_LOG, FLASHBACK, OPTIONS);
  }

  /**
   * Loads the whole bean and logs what was found.
   * @return the bean (the same instance)
   */
  @Override
  public Object loadBean(List<String> propertyKeys,
                         oracle.assistants.common.util.loaders.enums.BeanLoaderParameterType type)
  {
    // In test mode the bean is returned as it was filled, with no query and no log.
    if (testMode)
    {
      logger.log(Level.INFO, "Test mode: source settings are not loaded from a database");
      return bean;
    }
    // logSettings runs after the base load so that it sees the loaded values; the base result is
    // returned unchanged.
    Object result = super.loadBean(propertyKeys, type);
    logSettings("Source", settings());
    return result;
  }

  private UpgradeDBSettings settings()
  {
    return (UpgradeDBSettings) bean;
  }

  @Override
  protected void loadProperty(String key)
  {
    UpgradeDBSettings s = settings();
    // DBInfo is fetched once per key before the switch, whether or not that case uses it.
    DBInfo dbInfo = getDBInfo();
    switch (key)
    {
      case VERSION:
        String version = queryValue(DBUASQLCommandConstants.GET_RDBMS_VERSION_SQL);
        // A null query result falls back to the version that DBInfo reports.
        s.setVersion(version != null ? version : dbInfo.getVersion());
        break;
      case NAMES:
        // A source name already in the bean is kept; only a null or empty one takes the SID.
        if (s.getSourceDB() == null || s.getSourceDB().isEmpty())
        {
          s.setSourceDB(sid);
        }
        String unique = queryValue(DB_UNIQUE_NAME_SQL);
        // When both queries return null and the SID is orcl, the source, unique and global names
        // all become orcl.
        s.setDBUniqueName(unique != null ? unique : s.getSourceDB());
        String global = queryValue(GLOBAL_NAME_SQL);
        s.setGdbName(global != null ? global : s.getDBUniqueName());
        break;
      case CONFIG:
        // A config type already in the bean is kept; otherwise it is RAC when DBInfo reports RAC,
        // else SI.
        if (s.getDbConfigType() == null)
        {
          s.setDbConfigType(dbInfo.isRACDB() ? DBConfigType.RAC : DBConfigType.SI);
        }
        break;
      case ORACLE_BASE:
        // Uses the bean's Oracle home, not the loader's own oracleHome field.
        s.setOracleBase(OracleHomeUtil.getOracleBase(s.getOracleHome()));
        break;
      case CDB:
        s.setCDB(dbInfo.isCDB());
        break;
      case PDBS:
        loadPDBSettings(s, dbInfo);
        break;
      case INIT_PARAMS:
        loadInitializationParameters();
        break;
      case SPFILE:
        SPFileSettings spFile = new SPFileSettings();
        String location = queryValue(SPFILE_SQL);
        spFile.setSpFileLocation(location);
        // The location is stored as returned; a null or empty value marks the database as not
        // using an SPFILE.
        spFile.setUseSPFile(location != null && !location.isEmpty());
        s.setSpFileSettings(spFile);
        break;
      case STORAGE:
        String dest = queryValue(DBUASQLCommandConstants.DATABASE_OMF_DETECTION_SQL);
        // A destination starting with '+' (an ASM disk group such as +DATA) means ASM; null or any
        // other value means FS.
        s.setDbFileStorageType(dest != null && dest.startsWith("+") ? StorageType.ASM : StorageType.FS);
        break;
      case TIME_ZONE:
        s.setTimeZoneVersion(queryValue(DBUASQLCommandConstants.GET_TZ_VERSION_SQL));
        break;
      case COMPATIBLE:
        s.setDBCompatibleVersion(queryValue(DBUASQLCommandConstants.GET_DB_COMPATIBLE_SQL));
        break;
      case ARCHIVE_LOG:
        // Only ARCHIVELOG, in any case, maps to AUTO; NOARCHIVELOG, null or any other text maps to
        // DISABLED. The same mode goes into both the bean and a new ArchiveModeParameters.
        ArchiveLogModeType mode = "ARCHIVELOG".equalsIgnoreCase(queryValue(DBUASQLCommandConstants.GET_ARCHIVE_LOG_MODE_SQL))
                                  ? ArchiveLogModeType.AUTO : ArchiveLogModeType.DISABLED;
        s.setArchiveLogMode(mode);
        ArchiveModeParameters archive = new ArchiveModeParameters();
        archive.setArchiveLogMode(mode);
        s.setArchiveModeParameters(archive);
        break;
      case FLASHBACK:
        // Only TRUE, in any case, counts as available; null gives false.
        s.setFlashbackFeatureAvailable(
          "TRUE".equalsIgnoreCase(queryValue(DBUASQLCommandConstants.CHECK_FLASHBACK_FEATURE_AVAILABLE)));
        break;
      case OPTIONS:
        Map<DBOptionType, DBOptionSettings> options = new HashMap<DBOptionType, DBOptionSettings>();
        DataVaultSettings dv = new DataVaultSettings();
        String dvCount = queryValue(DBUASQLCommandConstants.DV_CONFIGURED_ON_DB);
        // A count that is neither null nor "0" means configured, so "2" gives true. The new map
        // holds only the DV entry and replaces any earlier map.
        dv.setOptionConfigured(dvCount != null && !dvCount.equals("0"));
        options.put(DBOptionType.DV, dv);
        s.setDbOptionMap(options);
        break;
      default:
        logger.log(Level.WARNING, "Unknown property " + key);
    }
  }

  /**
   * Reads the non-default initialization parameters of the database into the bean's init parameter
   * collection (list parameters keep their items comma separated).
   */
  public void loadInitializationParameters()
  {
    // In test mode the bean keeps whatever collection it already has.
    if (testMode)
    {
      return;
    }
    UpgradeDBSettings s = settings();
    // The name query goes through a DBUASQLQueryProvider built from the source home and DBInfo,
    // while the per-parameter query below is used directly.
    DBUASQLQueryProvider provider = new DBUASQLQueryProvider(s.getOracleHome(), getDBInfo());
    InitParamCollection collection = new InitParamCollection();
    for (String name : query(provider.getQuery(NON_DEFAULT_PARAMS_SQL)))
    {
      // Blank rows are skipped, so they never become parameters.
      String param = name.trim();
      if (param.isEmpty())
      {
        continue;
      }
      // The name fills the MessageFormat pattern, and each returned row is one item: rows a and b
      // give "a,b", and no rows gives an empty value.
      String[] values = query(MessageFormat.format(DBUASQLCommandConstants.GET_MULTIVALUE_INIT_PARAM_SQL, param));
      StringBuilder value = new StringBuilder();
      for (String v : values)
      {
        if (value.length() > 0)
        {
          value.append(',');
        }
        value.append(v.trim());
      }
      InitParamSettings settings = new InitParamSettings(param, value.toString());
      // Every parameter that was read is marked for inclusion.
      settings.setInclude(true);
      collection.addInitParam(settings);
    }
    // Replaces any earlier collection on the bean.
    s.setInitParamCollection(collection);
    logger.log(Level.INFO, "Initialization parameters of " + sid + ": " + collection.getInitParams().keySet());
  }

  /**
   * Reads the pluggable databases of a CDB (PDB$SEED excluded) with their release, status and open mode.
   */
  private void loadPDBSettings(UpgradeDBSettings s, DBInfo dbInfo)
  {
    List<PDBSettings> pdbs = new ArrayList<PDBSettings>();
    // A non-CDB gets an empty list, not null.
    if (dbInfo.isCDB())
    {
      try
      {
        for (String name : dbInfo.getExistingPDBs(true))
        {
          PDBInfo info = PDBInfoFactory.getPDBInfo(name, dbInfo);
          PDBSettings pdb = new PDBSettings();
          pdb.setPdbName(name);
          pdb.setVersion(info.getVersion());
          pdb.setStatus(info.getStatus());
          pdb.setOpenMode(info.getOpenMode());
          pdbs.add(pdb);
        }
      }
      catch (AssistantException e)
      {
        // The failure is logged and rethrown unchecked, so loading stops and the bean's PDB list
        // is not replaced.
        logger.log(Level.WARNING, "PDBs of " + sid + " could not be read: " + e.getMessage());
        throw new IllegalStateException("PDBs of " + sid + " could not be read: " + e.getMessage(), e);
      }
    }
    // Replaces any earlier PDB list.
    s.setPdbSettings(pdbs);
  }

  /**
   * Logs the loaded settings of a database.
   * @param role "Source" or "Target"
   * @param s the settings
   */
  static void logSettings(String role, UpgradeDBSettings s)
  {
    // Unset values are appended as "null".
    StringBuilder sb = new StringBuilder(role).append(" database settings:");
    sb.append(" SID=").append(s.getSid()).append(", database=").append(s.getSourceDB());
    sb.append(", Oracle home=").append(s.getOracleHome()).append(", version=").append(s.getVersion());
    sb.append(", CDB=").append(s.isCDB()).append(", config type=").append(s.getDbConfigType());
    sb.append(", unique name=").append(s.getDBUniqueName());
    sb.append(", time zone version=").append(s.getTimeZoneVersion());
    sb.append(", compatible=").append(s.getDBCompatibleVersion());
    sb.append(", archive log mode=").append(s.getArchiveLogMode());
    // The PDB section appears only for a non-empty list, and each entry ends with a space.
    if (s.getPdbSettings() != null && !s.getPdbSettings().isEmpty())
    {
      sb.append(", PDBs=");
      for (PDBSettings pdb : s.getPdbSettings())
      {
        sb.append(pdb.getPdbName()).append('(').append(pdb.getVersion()).append(' ').append(pdb.getOpenMode())
          .append(") ");
      }
    }
    if (s.getInitParamCollection() != null)
    {
      sb.append(", init parameters=");
      for (Map.Entry<String, List<InitParamSettings>> e : s.getInitParamCollection().getInitParams().entrySet())
      {
        // Only the first value stored under each parameter name is shown; an empty list shows an
        // empty value.
        sb.append(e.getKey()).append('=').append(e.getValue().isEmpty() ? "" : e.getValue().get(0).getValue())
          .append("; ");
      }
    }
    logger.log(Level.INFO, sb.toString());
  }
}
