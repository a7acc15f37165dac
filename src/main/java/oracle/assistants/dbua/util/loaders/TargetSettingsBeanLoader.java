/*
 * Builds the UpgradeDBSettings for the target Oracle home from the target's own home and SID and
 * from the source settings held by the master UpgradeSettings bean. loadProperty handles each key
 * from getPropertyKeys through one switch: most database fields are copied straight from the
 * source, while the spfile path, release, Oracle base and time zone version come from the target
 * home. Initialization parameters and PDBs are merged by loadInitializationParameters and
 * loadTargetPDBSettings. In test mode loadBean returns the bean as it stands, and both public
 * loaders do nothing.
 */
package oracle.assistants.dbua.util.loaders;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.SPFileSettings;
import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.common.util.loaders.BeanLoader;
import oracle.assistants.common.util.loaders.enums.BeanLoaderParameterType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.sysman.assistants.util.InstallUtils;
import oracle.sysman.assistants.util.OracleHome;
import oracle.sysman.assistants.util.hasi.HAUtils;

import standin.StandInEnv;

/**
 * Loads the settings the database will have in the target Oracle home: the home's release and Oracle base,
 * the names and layout of the source database, its spfile location in the target home, its initialization
 * parameters (the source's, changed as the user asked) and the PDBs to upgrade. The master bean is the
 * UpgradeSettings holding the source settings.
 */
public class TargetSettingsBeanLoader extends BeanLoader
{
  private static final Logger logger = Logger.getLogger(TargetSettingsBeanLoader.class.getName());

  /**
   * Each key is also a case label in loadProperty, so a new key must be added both to
   * getPropertyKeys and to the switch, or it reaches the default branch and is only logged.
   */
  static final String VERSION = "oracle_assistants_common_version";
  static final String ORACLE_BASE = "oracle_assistants_common_oracleBase";
  static final String DATABASE = "oracle_assistants_common_database";
  static final String SPFILE = "oracle_assistants_common_spFileSettings";
  static final String TIME_ZONE = "oracle_assistants_dbua_timeZoneVersion";
  static final String INIT_PARAMS = "oracle_assistants_common_initParams";
  static final String PDBS = "oracle_assistants_common_pdbSettingsmustLoad";

  /** Made by UpgradeBeanLoaderFactory. */
  TargetSettingsBeanLoader()
  {
  }

  @Override
  protected List<String> getPropertyKeys()
  {
    return Arrays.asList(VERSION, ORACLE_BASE, DATABASE, SPFILE, TIME_ZONE, INIT_PARAMS, PDBS);
  }

  @Override
  public Object loadBean(List<String> propertyKeys, BeanLoaderParameterType type)
  {
    if (testMode)
    {
      return bean;
    }
    Object result = super.loadBean(propertyKeys, type);
    // The target settings are logged only after the base loader has run.
    UpgradeDBSettingsBeanLoader.logSettings("Target", target());
    return result;
  }

  private UpgradeDBSettings target()
  {
    return (UpgradeDBSettings) bean;
  }

  private UpgradeDBSettings source()
  {
    // Gives null when the master bean is not an UpgradeSettings, and every branch that reads the
    // source checks for that null.
    return masterBean instanceof UpgradeSettings ? ((UpgradeSettings) masterBean).getSourceSettings() : null;
  }

  @Override
  protected void loadProperty(String key)
  {
    UpgradeDBSettings t = target();
    UpgradeDBSettings s = source();
    // The home is read once before the switch, and VERSION, ORACLE_BASE, SPFILE and TIME_ZONE all
    // derive from it, so the target's Oracle home must be set before loading.
    String home = t.getOracleHome();
    switch (key)
    {
      case VERSION:
        t.setVersion(new OracleHome(home).getVersion());
        break;
      case ORACLE_BASE:
        t.setOracleBase(OracleHomeUtil.getOracleBase(home));
        break;
      case DATABASE:
        // With no source, only the HA registration flag is set and the database fields stay as
        // they were.
        if (s != null)
        {
          t.setSourceDB(s.getSourceDB());
          t.setCDB(s.isCDB());
          t.setDBUniqueName(s.getDBUniqueName());
          t.setGdbName(s.getGdbName());
          t.setDbConfigType(s.getDbConfigType());
          t.setDbDeploymentType(s.getDbDeploymentType());
          t.setRacDBSettings(s.getRacDBSettings());
          t.setDbFileStorageType(s.getDbFileStorageType());
          t.setDBCompatibleVersion(s.getDBCompatibleVersion());
          t.setArchiveLogMode(s.getArchiveLogMode());
          t.setArchiveModeParameters(s.getArchiveModeParameters());
          t.setFlashbackFeatureAvailable(s.isFlashbackFeatureAvailable());
          t.setDbOptionMap(s.getDbOptionMap());
        }
        // on a host with Oracle Restart or Clusterware the database in the new home is registered with it
        t.setHARegistrationRequired(HAUtils.getInstance().isHASConfigured() || HAUtils.getInstance().isCRSConfigured());
        break;
      case SPFILE:
        SPFileSettings spFile = new SPFileSettings();
        // Keeps the source's spfile choice and defaults to true when there is no source or no
        // spfile settings. The location is always rebuilt for the target home, so SID orcl gives
        // the home's config location plus "spfileorcl.ora".
        boolean useSPFile = s == null || s.getSpFileSettings() == null || s.getSpFileSettings().getUseSPFile();
        spFile.setUseSPFile(useSPFile);
        spFile.setSpFileLocation(InstallUtils.getDatabaseConfigLocation(home) + File.separator + "spfile"
                                 + t.getSid() + ".ora");
        t.setSpFileSettings(spFile);
        break;
      case TIME_ZONE:
        t.setTimeZoneVersion(StandInEnv.homeProperty(home, "latestTimezoneVersion"));
        break;
      case INIT_PARAMS:
        loadInitializationParameters();
        break;
      case PDBS:
        loadTargetPDBSettings();
        break;
      default:
        logger.log(Level.WARNING, "Unknown property " + key);
    }
  }

  /**
   * Builds the target's initialization parameters: the source's, with the user's updated values, without the
   * parameters the user excluded, and with the user's new parameters added.
   */
  public void loadInitializationParameters()
  {
    if (testMode)
    {
      return;
    }
    UpgradeDBSettings t = target();
    UpgradeDBSettings s = source();
    InitParamCollection result = new InitParamCollection();
    // Excluded names are lowercased so the exclusion check ignores case: excluding "PROCESSES"
    // drops a source key "processes".
    InitParamCollection updated = t.getUpdatedInitParamCollection();
    List<String> excluded = new ArrayList<String>();
    if (updated != null && updated.getExcludedInitParams() != null)
    {
      for (String name : updated.getExcludedInitParams())
      {
        excluded.add(name.toLowerCase());
      }
    }
    if (s != null && s.getInitParamCollection() != null)
    {
      for (Map.Entry<String, List<InitParamSettings>> e : s.getInitParamCollection().getInitParams().entrySet())
      {
        if (excluded.contains(e.getKey().toLowerCase()))
        {
          continue;
        }
        // The user's change is looked up once per parameter name. Its value replaces the value of
        // every instance entry only when the change is marked included, so a change that is not
        // included leaves the source values in place.
        InitParamSettings change = updated == null ? null : updated.getInitParam(e.getKey());
        for (InitParamSettings p : e.getValue())
        {
          // Each instance entry gets a new InitParamSettings that keeps its instance name and
          // flags. Only the value may differ from the source entry.
          InitParamSettings copy = new InitParamSettings(p.getName(), p.getValue());
          copy.setInclude(p.isInclude());
          copy.setInstanceName(p.getInstanceName());
          copy.setInstanceSpecific(p.isInstanceSpecific());
          if (change != null && change.isInclude())
          {
            copy.setValue(change.getValue());
          }
          result.addInitParam(copy);
        }
      }
    }
    // Updated parameters go in first and new parameters second, each only for names with no
    // included entry yet. So a new parameter cannot replace an updated or source one, and an
    // updated name already taken from the source is not added twice.
    addAll(result, updated, excluded);
    addAll(result, t.getNewInitParamCollection(), excluded);
    // The excluded names are carried over as the user gave them, not lowercased.
    result.setExcludedInitParams(updated == null ? null : updated.getExcludedInitParams());
    t.setInitParamCollection(result);
    logger.log(Level.INFO, "Target initialization parameters: " + result.getInitParams().keySet());
  }

  private static void addAll(InitParamCollection result, InitParamCollection more, List<String> excluded)
  {
    if (more == null || more.getInitParams() == null)
    {
      return;
    }
    for (Map.Entry<String, List<InitParamSettings>> e : more.getInitParams().entrySet())
    {
      // The key counts as present only if the result already has an included entry for that name.
      boolean present = result.getInitParam(e.getKey()).isInclude();
      if (!present && !excluded.contains(e.getKey().toLowerCase()))
      {
        for (InitParamSettings p : e.getValue())
        {
          // These entries are added as the same objects the user's collection holds, not as
          // copies.
          result.addInitParam(p);
        }
      }
    }
  }

  /**
   * Sets the PDBs to upgrade: those the user chose (completed from the source's PDB list), else all PDBs of
   * the source CDB.
   */
  public void loadTargetPDBSettings()
  {
    if (testMode)
    {
      return;
    }
    UpgradeDBSettings t = target();
    UpgradeDBSettings s = source();
    // A missing source or a non-CDB source leaves the target's PDB settings untouched.
    if (s == null || !s.isCDB())
    {
      return;
    }
    List<PDBSettings> available = s.getPdbSettings() == null ? new ArrayList<PDBSettings>() : s.getPdbSettings();
    List<String> requested = t.getRequestedPdbNames();
    List<PDBSettings> selected = new ArrayList<PDBSettings>();
    // A null request selects every source PDB, while an empty list selects none.
    if (requested == null)
    {
      for (PDBSettings pdb : available)
      {
        selected.add(copy(pdb));
      }
    }
    else
    {
      for (String name : requested)
      {
        PDBSettings found = null;
        for (PDBSettings pdb : available)
        {
          // Names match ignoring case, and the loop does not stop at the first match, so when two
          // source PDBs match, the last one wins.
          if (pdb.getPdbName().equalsIgnoreCase(name))
          {
            found = copy(pdb);
          }
        }
        // A requested name the source does not list is still kept, as a PDBSettings that carries
        // only the name.
        if (found == null)
        {
          found = new PDBSettings();
          found.setPdbName(name);
        }
        selected.add(found);
      }
    }
    t.setPdbSettings(selected);
    logger.log(Level.INFO, "PDBs selected for upgrade: " + names(selected));
  }

  /**
   * Only the name, version, status, open mode and restricted flag are carried into the copy.
   */
  private static PDBSettings copy(PDBSettings pdb)
  {
    PDBSettings c = new PDBSettings();
    c.setPdbName(pdb.getPdbName());
    c.setVersion(pdb.getVersion());
    c.setStatus(pdb.getStatus());
    c.setOpenMode(pdb.getOpenMode());
    c.setRestricted(pdb.isRestricted());
    return c;
  }

  static List<String> names(List<PDBSettings> pdbs)
  {
    List<String> names = new ArrayList<String>();
    for (PDBSettings pdb : pdbs)
    {
      names.add(pdb.getPdbName());
    }
    return names;
  }
}
