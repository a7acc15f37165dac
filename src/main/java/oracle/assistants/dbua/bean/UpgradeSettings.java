package oracle.assistants.dbua.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.assistants.common.bean.EMConfigSettings;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.net.ca.cx.backend.Listener;

/**
 * The settings of one DBUA run (the setup bean of the wizard): the source and target database settings, the
 * recovery and Enterprise Manager settings, the upgrade options, the listeners and the PDB priorities. The
 * command line fills it through its JavaBean setters (see commandline_arguments.xml), the loaders and the
 * wizard pages complete it, and the bean mappers hand it to the backend.
 * <p>
 * A new instance is ready to be read: source, target, recovery and EM settings exist, the target's Oracle home
 * is the one DBUA runs from (system property ORACLE_HOME), the parallelism is "1" (no parallel upgrade).
 */
public class UpgradeSettings
{
  /** Parallelism level that means "no parallel upgrade". */
  private static final String NO_PARALLELISM = "1";

  private UpgradeDBSettings sourceSettings;
  private UpgradeDBSettings targetSettings;
  private RecoverySettings recoverySettings = new RecoverySettings();
  private EMConfigSettings emConfigSettings = new EMConfigSettings();

  private boolean moveDBOnly;
  private boolean isInplaceUpgrade;
  private boolean isInplacePDBUpgrade;
  private boolean standaloneCommand;
  private boolean isTestModeEnabled;
  private boolean performFixUp = true;

  private String upgradeParallelismLevel = NO_PARALLELISM;
  private boolean parallelUpgradeDisabled;
  private boolean isObjectRecompileSelected = true;
  private boolean isTimezoneUpgradeSelected;
  private boolean isGatherStatisticsSelected;
  private boolean isPasswordProfileEnabled;
  private boolean isIgnoreScriptErrors;
  private boolean isUpgradeScriptLoggingDisabled;
  private boolean isKeepDBServicesStateSelected;
  private boolean keepDeprecatedInitParameters;
  private boolean localListenerWithoutAlias;
  private String upgradeXML = "";
  private String[] preScripts;
  private String[] postScripts;
  private String diagnosticPath;
  private String auditFilePath;
  private String sidSpecificLogDir;
  private String resultReport;

  private boolean isDatabaseRenamed;
  private boolean isDSConfigured;
  private boolean createListener;
  private ListenerSettings newListenerSettings = new ListenerSettings();
  private List<ListenerSettings> selectedListeners;

  private Map<String, String> pdbUpgradePriorityMap = new LinkedHashMap<>();
  private final Map<Integer, List<String>> pdbUpgradeBatchSpec = new BatchSpec();

  /** Creates the settings of a run; the target home is the system property ORACLE_HOME. */
  public UpgradeSettings()
  {
    UpgradeDBSettings target = new UpgradeDBSettings();
    target.setOracleHome(System.getProperty("ORACLE_HOME"));
    setSourceSettings(new UpgradeDBSettings());
    setTargetSettings(target);
  }

  /** @return the database as it is (never null) */
  public UpgradeDBSettings getSourceSettings()
  {
    return sourceSettings;
  }

  /** @param sourceSettings the database as it is */
  public void setSourceSettings(UpgradeDBSettings sourceSettings)
  {
    this.sourceSettings = sourceSettings;
    if (targetSettings != null)
    {
      targetSettings.linkSource(sourceSettings);
    }
  }

  /** @return the database in the new Oracle home (never null) */
  public UpgradeDBSettings getTargetSettings()
  {
    return targetSettings;
  }

  /** @param targetSettings the database in the new Oracle home; it falls back to the source for SID and login */
  public void setTargetSettings(UpgradeDBSettings targetSettings)
  {
    this.targetSettings = targetSettings;
    if (targetSettings != null)
    {
      targetSettings.linkSource(sourceSettings);
    }
  }

  /** @return the fallback settings (never null) */
  public RecoverySettings getRecoverySettings()
  {
    return recoverySettings;
  }

  /** @param recoverySettings the fallback settings */
  public void setRecoverySettings(RecoverySettings recoverySettings)
  {
    this.recoverySettings = recoverySettings;
  }

  /** @return the Enterprise Manager settings (never null) */
  public EMConfigSettings getEMConfigSettings()
  {
    return emConfigSettings;
  }

  /** @param emConfigSettings the Enterprise Manager settings */
  public void setEMConfigSettings(EMConfigSettings emConfigSettings)
  {
    this.emConfigSettings = emConfigSettings;
  }

  /** @return true to move the database to the new home only (no upgrade) */
  public boolean getMoveDBOnly()
  {
    return moveDBOnly;
  }

  /** @param moveDBOnly true to move the database to the new home only */
  public void setMoveDBOnly(boolean moveDBOnly)
  {
    this.moveDBOnly = moveDBOnly;
  }

  /** @return whether the database is already in the target home (an in-place upgrade) */
  public boolean getIsInplaceUpgrade()
  {
    return isInplaceUpgrade;
  }

  /** @param isInplaceUpgrade whether the database is already in the target home */
  public void setIsInplaceUpgrade(boolean isInplaceUpgrade)
  {
    this.isInplaceUpgrade = isInplaceUpgrade;
  }

  /** @return whether only pending PDBs of an already upgraded CDB are upgraded */
  public boolean getIsInplacePDBUpgrade()
  {
    return isInplacePDBUpgrade;
  }

  /** @param isInplacePDBUpgrade whether only pending PDBs of an already upgraded CDB are upgraded */
  public void setIsInplacePDBUpgrade(boolean isInplacePDBUpgrade)
  {
    this.isInplacePDBUpgrade = isInplacePDBUpgrade;
  }

  /** @return whether DBUA runs a standalone command (-executePreReqs) rather than the wizard */
  public boolean isStandaloneCommand()
  {
    return standaloneCommand;
  }

  /** @param standaloneCommand whether DBUA runs a standalone command */
  public void setStandaloneCommand(boolean standaloneCommand)
  {
    this.standaloneCommand = standaloneCommand;
  }

  /** @return whether the run works on test data (DBUA_TEST=true) */
  public boolean getIsTestModeEnabled()
  {
    return isTestModeEnabled;
  }

  /** @param isTestModeEnabled whether the run works on test data */
  public void setIsTestModeEnabled(boolean isTestModeEnabled)
  {
    this.isTestModeEnabled = isTestModeEnabled;
  }

  /** @return whether the pre-upgrade fix-ups run (true by default; -performFixUp false turns them off) */
  public boolean getPerformFixUp()
  {
    return performFixUp;
  }

  /** @param performFixUp whether the pre-upgrade fix-ups run */
  public void setPerformFixUp(boolean performFixUp)
  {
    this.performFixUp = performFixUp;
  }

  /** @return the number of parallel upgrade processes as a number string; "1" means no parallel upgrade */
  public String getUpgradeParallelismLevel()
  {
    return parallelUpgradeDisabled ? NO_PARALLELISM : upgradeParallelismLevel;
  }

  /**
   * Sets the number of parallel upgrade processes (command line -upgrade_parallelism, the options page).
   * @param level a positive whole number
   * @throws IllegalArgumentException when the level is not a positive whole number
   */
  public void setUpgradeParallelismLevel(String level)
  {
    int value = CommandLineValues.positive(CommandLineValues.required(level));
    if (value < 1)
    {
      throw CommandLineValues.refuse("CommandLine.invalidParallelism", level.trim());
    }
    upgradeParallelismLevel = Integer.toString(value);
  }

  /**
   * Command line -disableParallelUpgrade: the upgrade runs serially whatever parallelism was given.
   * @param disabled whether parallel upgrade is off
   */
  public void setDisableParallelUpgrade(boolean disabled)
  {
    parallelUpgradeDisabled = disabled;
  }

  /** @return whether invalid objects are recompiled after the upgrade (true by default) */
  public boolean getIsObjectRecompileSelected()
  {
    return isObjectRecompileSelected;
  }

  /** @param selected whether invalid objects are recompiled after the upgrade */
  public void setIsObjectRecompileSelected(boolean selected)
  {
    this.isObjectRecompileSelected = selected;
  }

  /** @return whether the time zone file of the database is upgraded */
  public boolean getIsTimezoneUpgradeSelected()
  {
    return isTimezoneUpgradeSelected;
  }

  /** @param selected whether the time zone file of the database is upgraded */
  public void setIsTimezoneUpgradeSelected(boolean selected)
  {
    this.isTimezoneUpgradeSelected = selected;
  }

  /** @return whether statistics are gathered before the upgrade */
  public boolean getIsGatherStatisticsSelected()
  {
    return isGatherStatisticsSelected;
  }

  /** @param selected whether statistics are gathered before the upgrade */
  public void setIsGatherStatisticsSelected(boolean selected)
  {
    this.isGatherStatisticsSelected = selected;
  }

  /** @return whether the password profile is enabled for administrative users */
  public boolean getIsPasswordProfileEnabled()
  {
    return isPasswordProfileEnabled;
  }

  /** @param enabled whether the password profile is enabled for administrative users */
  public void setIsPasswordProfileEnabled(boolean enabled)
  {
    this.isPasswordProfileEnabled = enabled;
  }

  /** @return whether ORA- errors of the custom scripts are ignored */
  public boolean getIsIgnoreScriptErrors()
  {
    return isIgnoreScriptErrors;
  }

  /** @param ignore whether ORA- errors of the custom scripts are ignored */
  public void setIsIgnoreScriptErrors(boolean ignore)
  {
    this.isIgnoreScriptErrors = ignore;
  }

  /** @return whether the detailed logs of the upgrade scripts are turned off */
  public boolean getIsUpgradeScriptLoggingDisabled()
  {
    return isUpgradeScriptLoggingDisabled;
  }

  /** @param disabled whether the detailed logs of the upgrade scripts are turned off */
  public void setIsUpgradeScriptLoggingDisabled(boolean disabled)
  {
    this.isUpgradeScriptLoggingDisabled = disabled;
  }

  /** @return whether the database services keep the state they had before the upgrade */
  public boolean getIsKeepDBServicesStateSelected()
  {
    return isKeepDBServicesStateSelected;
  }

  /** @param keep whether the database services keep their state */
  public void setIsKeepDBServicesStateSelected(boolean keep)
  {
    this.isKeepDBServicesStateSelected = keep;
  }

  /** @return whether deprecated init parameters are kept */
  public boolean getKeepDeprecatedInitParameters()
  {
    return keepDeprecatedInitParameters;
  }

  /** @param keep whether deprecated init parameters are kept */
  public void setKeepDeprecatedInitParameters(boolean keep)
  {
    this.keepDeprecatedInitParameters = keep;
  }

  /** @return whether LOCAL_LISTENER is set to the address rather than a TNS alias */
  public boolean getLocalListenerWithoutAlias()
  {
    return localListenerWithoutAlias;
  }

  /** @param withoutAlias whether LOCAL_LISTENER is set without a TNS alias */
  public void setLocalListenerWithoutAlias(boolean withoutAlias)
  {
    this.localListenerWithoutAlias = withoutAlias;
  }

  /** @return the path of an existing pre-upgrade XML file, "" when none */
  public String getUpgradeXML()
  {
    return upgradeXML;
  }

  /** @param upgradeXML the path of an existing pre-upgrade XML file (null means none) */
  public void setUpgradeXML(String upgradeXML)
  {
    this.upgradeXML = (upgradeXML == null) ? "" : upgradeXML;
  }

  /** @return the SQL scripts to run before the upgrade, or null */
  public String[] getPreScripts()
  {
    return preScripts;
  }

  /** @param preScripts the SQL scripts to run before the upgrade */
  public void setPreScripts(String[] preScripts)
  {
    this.preScripts = preScripts;
  }

  /** @return the SQL scripts to run after the upgrade, or null */
  public String[] getPostScripts()
  {
    return postScripts;
  }

  /** @param postScripts the SQL scripts to run after the upgrade */
  public void setPostScripts(String[] postScripts)
  {
    this.postScripts = postScripts;
  }

  /** @return the diagnostic destination of the upgraded database */
  public String getDiagnosticPath()
  {
    return diagnosticPath;
  }

  /** @param diagnosticPath the diagnostic destination of the upgraded database */
  public void setDiagnosticPath(String diagnosticPath)
  {
    this.diagnosticPath = diagnosticPath;
  }

  /** @return the audit file destination of the upgraded database */
  public String getAuditFilePath()
  {
    return auditFilePath;
  }

  /** @param auditFilePath the audit file destination of the upgraded database */
  public void setAuditFilePath(String auditFilePath)
  {
    this.auditFilePath = auditFilePath;
  }

  /** @return the log directory of this database's run, null until a database was chosen */
  public String getSIDSpecificLogDir()
  {
    return sidSpecificLogDir;
  }

  /** @param sidSpecificLogDir the log directory of this database's run */
  public void setSIDSpecificLogDir(String sidSpecificLogDir)
  {
    this.sidSpecificLogDir = sidSpecificLogDir;
  }

  /** @return the result report (HTML) shown on the result page, or null */
  public String getResultReport()
  {
    return resultReport;
  }

  /** @param resultReport the result report (HTML) */
  public void setResultReport(String resultReport)
  {
    this.resultReport = resultReport;
  }

  /** @return whether the database gets a new global name or SID */
  public boolean getIsDatabaseRenamed()
  {
    return isDatabaseRenamed;
  }

  /** @param renamed whether the database gets a new global name or SID */
  public void setIsDatabaseRenamed(boolean renamed)
  {
    this.isDatabaseRenamed = renamed;
  }

  /**
   * Command line -newGlobalDbName: renames the database (Express Edition upgrades).
   * @param name the new global database name
   * @throws IllegalArgumentException when the name is blank
   */
  public void setNewGlobalDbName(String name)
  {
    targetSettings.setGlobalDatabaseName(CommandLineValues.required(name));
    isDatabaseRenamed = true;
  }

  /**
   * Command line -newSid: gives the database a new SID (Express Edition upgrades).
   * @param sid the new SID
   * @throws IllegalArgumentException when the SID is blank
   */
  public void setNewSid(String sid)
  {
    targetSettings.setSourceDB(CommandLineValues.required(sid));
    isDatabaseRenamed = true;
  }

  /** @return whether a directory service (LDAP) is configured for the target home */
  public boolean getIsDSConfigured()
  {
    return isDSConfigured;
  }

  /** @param configured whether a directory service is configured */
  public void setIsDSConfigured(boolean configured)
  {
    this.isDSConfigured = configured;
  }

  /** @return whether a new listener is created in the target home */
  public boolean getCreateListener()
  {
    return createListener;
  }

  /** @param createListener whether a new listener is created in the target home */
  public void setCreateListener(boolean createListener)
  {
    this.createListener = createListener;
  }

  /** @return the listener to create (name and port; never null) */
  public ListenerSettings getNewListenerSettings()
  {
    return newListenerSettings;
  }

  /** @param newListenerSettings the listener to create */
  public void setNewListenerSettings(ListenerSettings newListenerSettings)
  {
    this.newListenerSettings = newListenerSettings;
  }

  /**
   * Command line -createListener NAME:PORT creates that listener in the target home; false creates none.
   * @param text NAME:PORT or false
   * @throws IllegalArgumentException when the value is not of that form or the port is not a valid port
   */
  public void setListenerToCreate(String text)
  {
    String value = CommandLineValues.required(text);
    if (Boolean.FALSE.toString().equalsIgnoreCase(value))
    {
      createListener = false;
      return;
    }
    int colon = value.lastIndexOf(':');
    if (colon <= 0 || colon == value.length() - 1)
    {
      throw CommandLineValues.refuse("CommandLine.invalidCreateListener", value);
    }
    ListenerSettings listener = new ListenerSettings();
    listener.setListenerName(CommandLineValues.listenerName(value.substring(0, colon).trim()));
    listener.setListenerPort(CommandLineValues.port(value.substring(colon + 1)));
    newListenerSettings = listener;
    createListener = true;
  }

  /**
   * Returns the existing listeners to register the database with. A listener named on the command line is
   * looked up here the first time: in its given Oracle home, else in the target and then the source home; the
   * one found becomes its listener object, to be migrated when it runs from another home than the target's. A
   * listener that is not found keeps a null listener object (the listener validation reports it).
   * @return the listeners, or null
   */
  public List<ListenerSettings> getSelectedListeners()
  {
    if (selectedListeners != null)
    {
      for (ListenerSettings listener : selectedListeners)
      {
        if (listener.getLsnrObject() == null && listener.getListenerName() != null)
        {
          lookUp(listener);
        }
      }
    }
    return selectedListeners;
  }

  /**
   * Finds a listener by name in its home, or the target and source homes.
   * @param listener the listener settings to complete
   */
  private void lookUp(ListenerSettings listener)
  {
    String targetHome = targetSettings.getOracleHome();
    Set<String> homes = new LinkedHashSet<>();
    if (listener.getListenerHome() != null)
    {
      homes.add(listener.getListenerHome());
    }
    else
    {
      homes.add(targetHome);
      homes.add(sourceSettings.getOracleHome());
    }
    for (String home : homes)
    {
      if (home == null)
      {
        continue;
      }
      for (Listener found : Listener.OraFileListener.list(home))
      {
        if (listener.getListenerName().equalsIgnoreCase(found.getName()))
        {
          listener.setLsnrObject(found);
          listener.setListenerHome(home);
          boolean inTargetHome = (targetHome != null)
              && new File(home).getAbsoluteFile().equals(new File(targetHome).getAbsoluteFile());
          listener.setIsMigrationNeeded(!inTargetHome);
          return;
        }
      }
    }
  }

  /** @param selectedListeners the existing listeners to register the database with */
  public void setSelectedListeners(List<ListenerSettings> selectedListeners)
  {
    this.selectedListeners = selectedListeners;
  }

  /**
   * Command line -listeners L1,L2 or L1:/oracle/home,L2: the existing listeners to register the database with,
   * each optionally with the Oracle home it runs from (otherwise it is searched in the GI, target and source
   * homes). The listener objects are looked up later.
   * @param text the list
   * @throws IllegalArgumentException when a name is not valid, a home is empty, or a listener is given twice
   */
  public void setListeners(String text)
  {
    List<ListenerSettings> listeners = new ArrayList<>();
    Set<String> names = new LinkedHashSet<>();
    for (String item : CommandLineValues.list(text))
    {
      int colon = item.indexOf(':');
      String name = (colon < 0) ? item : item.substring(0, colon).trim();
      ListenerSettings listener = new ListenerSettings();
      listener.setListenerName(CommandLineValues.listenerName(name));
      if (colon >= 0)
      {
        String home = item.substring(colon + 1).trim();
        if (home.isEmpty())
        {
          throw CommandLineValues.refuse("CommandLine.invalidListenerEntry", item);
        }
        listener.setListenerHome(home);
      }
      if (!names.add(listener.getListenerName()))
      {
        throw CommandLineValues.refuse("CommandLine.duplicateValue", name);
      }
      listeners.add(listener);
    }
    selectedListeners = listeners;
  }

  /**
   * Command line -emConfiguration: DBEXPRESS (EM Database Express), CENTRAL (EM Cloud Control), BOTH or NONE.
   * @param text the choice, in any case
   * @throws IllegalArgumentException for any other value
   */
  public void setEmConfiguration(String text)
  {
    String value = CommandLineValues.required(text).toUpperCase();
    boolean express;
    boolean central;
    switch (value)
    {
      case "DBEXPRESS":
        express = true;
        central = false;
        break;
      case "CENTRAL":
        express = false;
        central = true;
        break;
      case "BOTH":
        express = true;
        central = true;
        break;
      case "NONE":
        express = false;
        central = false;
        break;
      default:
        throw CommandLineValues.refuse("CommandLine.invalidEMConfiguration", text.trim());
    }
    emConfigSettings.setConfigureEMDBExpress(express ? BooleanType.TRUE : BooleanType.FALSE);
    emConfigSettings.setRegisterEMCloudControl(central);
  }

  /**
   * Command line -emExpressPort.
   * @param text the EM Database Express port
   * @throws IllegalArgumentException when it is not a port number (1-65535)
   */
  public void setEmExpressPort(String text)
  {
    emConfigSettings.setEMDBExpressPort(CommandLineValues.port(text));
  }

  /**
   * Command line -omsPort.
   * @param text the port of the Oracle Management Service
   * @throws IllegalArgumentException when it is not a port number (1-65535)
   */
  public void setOmsPort(String text)
  {
    emConfigSettings.setOmsPort(CommandLineValues.port(text));
  }

  /** @return the upgrade priority of each PDB (name to a positive number string); never null */
  public Map<String, String> getPDBUpgradePriorityMap()
  {
    return pdbUpgradePriorityMap;
  }

  /** @param priorityMap the upgrade priority of each PDB (null means none) */
  public void setPDBUpgradePriorityMap(Map<String, String> priorityMap)
  {
    this.pdbUpgradePriorityMap = (priorityMap == null) ? new LinkedHashMap<>() : priorityMap;
  }

  /**
   * Command line -pdbsWithPriority PDB1:1,PDB2:2: selects these PDBs (in the target settings) and sets their
   * upgrade priorities (1 is the top priority).
   * @param text the list
   * @throws IllegalArgumentException when an item is not NAME:PRIORITY, a name is invalid or given twice, or a
   *         priority is not a positive whole number
   */
  public void setPdbsWithPriority(String text)
  {
    Map<String, String> priorities = new LinkedHashMap<>();
    for (String item : CommandLineValues.list(text))
    {
      int colon = item.indexOf(':');
      if (colon <= 0 || colon == item.length() - 1)
      {
        throw CommandLineValues.refuse("CommandLine.invalidPdbPriorityEntry", item);
      }
      String name = CommandLineValues.pdbName(item.substring(0, colon).trim());
      String priority = item.substring(colon + 1).trim();
      int value = CommandLineValues.positive(priority);
      if (value < 1)
      {
        throw CommandLineValues.refuse("CommandLine.invalidPdbPriority", name, priority);
      }
      if (priorities.put(name, Integer.toString(value)) != null)
      {
        throw CommandLineValues.refuse("CommandLine.duplicateValue", name);
      }
    }
    pdbUpgradePriorityMap = priorities;
    targetSettings.selectPdbs(new ArrayList<>(priorities.keySet()));
  }

  /**
   * @return the PDBs of each upgrade batch, by priority; never null, and a priority without PDBs answers an
   *         empty (modifiable) list
   */
  public Map<Integer, List<String>> getPDBUpgradeBatchSpec()
  {
    return pdbUpgradeBatchSpec;
  }

  /**
   * PDBs by batch priority; asking for a priority that has no batch yet adds an empty one.
   */
  private static final class BatchSpec extends HashMap<Integer, List<String>>
  {
    private static final long serialVersionUID = 1L;

    @Override
    public List<String> get(Object priority)
    {
      List<String> batch = super.get(priority);
      if (batch == null && priority instanceof Integer)
      {
        batch = new ArrayList<>();
        put((Integer) priority, batch);
      }
      return batch;
    }
  }
}
