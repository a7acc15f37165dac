package oracle.assistants.dbua.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.bean.DBSettings;
import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.enums.ArchiveLogModeType;
import oracle.assistants.common.bean.enums.PasswordType;

/**
 * Settings of the database to upgrade, used twice: as the source (the database as it is, in its old Oracle
 * home) and as the target (the same database in the new Oracle home). Besides the common database settings it
 * holds what the upgrade needs: time zone version, the init parameters the user changes or adds, services,
 * archive log and flashback state, and the command-line setters that parse the values of -pdbs, -initParam,
 * -excludeInitParams and -newInitParam.
 * <p>
 * The target is linked to its source: while the target has no SID, database name, SYSDBA user or SYSDBA
 * password of its own, it answers the source's (it is the same database).
 */
public class UpgradeDBSettings extends DBSettings
{
  /** Default escape character of -initParam / -newInitParam values. */
  private static final char DEFAULT_ESCAPE = '\\';

  /** -pdbs value that selects all PDBs. */
  private static final String ALL_PDBS = "ALL";

  /** -pdbs value that selects no PDB. */
  private static final String NO_PDBS = "NONE";

  private UpgradeDBSettings linkedSource;
  private String timeZoneVersion;
  private String globalDatabaseName;
  private String dbCompatibleVersion;
  private String passwordFileLocation;
  private ArchiveLogModeType archiveLogMode = ArchiveLogModeType.DISABLED;
  private boolean flashbackFeatureAvailable;
  private boolean haRegistrationRequired;
  private boolean ohUserPasswordStoredOnWallet;
  private Map<String, Integer> dbServiceStatusMap = new HashMap<>();
  private List<HAServiceSettings> haServices;
  private final InitParamCollection updatedInitParamCollection = new InitParamCollection();
  private final InitParamCollection newInitParamCollection = new InitParamCollection();
  private List<String> requestedPdbNames;
  private char initParamsEscapeChar = DEFAULT_ESCAPE;
  private String initParamText;
  private String newInitParamText;

  /** Creates empty settings. */
  public UpgradeDBSettings()
  {
  }

  /**
   * Links this (target) settings to the source settings it falls back to.
   * @param source the source settings, or null
   */
  void linkSource(UpgradeDBSettings source)
  {
    this.linkedSource = (source == this) ? null : source;
  }

  /** @return the SID; for a target without one, the source's */
  @Override
  public String getSid()
  {
    String sid = super.getSid();
    return (sid == null && linkedSource != null) ? linkedSource.getSid() : sid;
  }

  /** @return the database name; for a target without one, the source's */
  @Override
  public String getSourceDB()
  {
    String name = super.getSourceDB();
    return (name == null && linkedSource != null) ? linkedSource.getSourceDB() : name;
  }

  /** @return the SYSDBA user; for a target without one, the source's */
  @Override
  public String getSysDBAUserName()
  {
    String user = super.getSysDBAUserName();
    return (user == null && linkedSource != null) ? linkedSource.getSysDBAUserName() : user;
  }

  /**
   * @param type the kind of password
   * @return the password; a target without a SYSDBA password answers the source's
   */
  @Override
  public String getPassword(PasswordType type)
  {
    String password = super.getPassword(type);
    if (password == null && type == PasswordType.SYS_DBA_USER_PASSWORD && linkedSource != null)
    {
      return linkedSource.getPassword(type);
    }
    return password;
  }

  /** @return the time zone file version of the database, or null */
  public String getTimeZoneVersion()
  {
    return timeZoneVersion;
  }

  /** @param timeZoneVersion the time zone file version */
  public void setTimeZoneVersion(String timeZoneVersion)
  {
    this.timeZoneVersion = timeZoneVersion;
  }

  /** @return the new global database name (target of a rename), or null */
  public String getGlobalDatabaseName()
  {
    return globalDatabaseName;
  }

  /** @param globalDatabaseName the new global database name */
  public void setGlobalDatabaseName(String globalDatabaseName)
  {
    this.globalDatabaseName = globalDatabaseName;
  }

  /** @return the COMPATIBLE parameter of the database */
  public String getDBCompatibleVersion()
  {
    return dbCompatibleVersion;
  }

  /** @param dbCompatibleVersion the COMPATIBLE parameter */
  public void setDBCompatibleVersion(String dbCompatibleVersion)
  {
    this.dbCompatibleVersion = dbCompatibleVersion;
  }

  /** @return the password file of the database, or null */
  public String getPasswordFileLocation()
  {
    return passwordFileLocation;
  }

  /** @param passwordFileLocation the password file of the database */
  public void setPasswordFileLocation(String passwordFileLocation)
  {
    this.passwordFileLocation = passwordFileLocation;
  }

  /** @return AUTO when the database runs in archive log mode, DISABLED (the default) when not */
  public ArchiveLogModeType getArchiveLogMode()
  {
    return archiveLogMode;
  }

  /** @param archiveLogMode AUTO when the database runs in archive log mode, DISABLED when not */
  public void setArchiveLogMode(ArchiveLogModeType archiveLogMode)
  {
    this.archiveLogMode = archiveLogMode;
  }

  /** @return whether flashback database is available (needed for a guaranteed restore point) */
  public boolean isFlashbackFeatureAvailable()
  {
    return flashbackFeatureAvailable;
  }

  /** @param flashbackFeatureAvailable whether flashback database is available */
  public void setFlashbackFeatureAvailable(boolean flashbackFeatureAvailable)
  {
    this.flashbackFeatureAvailable = flashbackFeatureAvailable;
  }

  /** @return whether the database is to be (re)registered with Oracle Restart / clusterware */
  public boolean isHARegistrationRequired()
  {
    return haRegistrationRequired;
  }

  /** @param haRegistrationRequired whether the database is to be registered with Oracle Restart */
  public void setHARegistrationRequired(boolean haRegistrationRequired)
  {
    this.haRegistrationRequired = haRegistrationRequired;
  }

  /** @return whether the Oracle home user password is kept in a wallet (Windows) */
  public boolean getIsOHUserPasswordStoredOnWallet()
  {
    return ohUserPasswordStoredOnWallet;
  }

  /** @param stored whether the Oracle home user password is kept in a wallet */
  public void setIsOHUserPasswordStoredOnWallet(boolean stored)
  {
    this.ohUserPasswordStoredOnWallet = stored;
  }

  /** @return the state of each database service before the upgrade (never null unless set so) */
  public Map<String, Integer> getDbServiceStatusMap()
  {
    return dbServiceStatusMap;
  }

  /** @param dbServiceStatusMap the state of each database service */
  public void setDbServiceStatusMap(Map<String, Integer> dbServiceStatusMap)
  {
    this.dbServiceStatusMap = dbServiceStatusMap;
  }

  /** @return the high-availability services of a cluster database, or null */
  public List<HAServiceSettings> getHAServices()
  {
    return haServices;
  }

  /** @param haServices the high-availability services */
  public void setHAServices(List<HAServiceSettings> haServices)
  {
    this.haServices = haServices;
  }

  /**
   * @return the init parameters the user changes (-initParam) and excludes (-excludeInitParams) for the
   *         upgraded database; never null
   */
  public InitParamCollection getUpdatedInitParamCollection()
  {
    return updatedInitParamCollection;
  }

  /** @return the init parameters the user adds (-newInitParam), known only to the new release; never null */
  public InitParamCollection getNewInitParamCollection()
  {
    return newInitParamCollection;
  }

  /**
   * @return the PDB names chosen with -pdbs or -pdbsWithPriority (upper case; empty for NONE), or null when no
   *         choice was made or ALL was given
   */
  public List<String> getRequestedPdbNames()
  {
    return requestedPdbNames;
  }

  /**
   * Command line -pdbs: PDB1,PDB2 selects these PDBs, ALL selects all, NONE none.
   * @param text the value
   * @throws IllegalArgumentException when a name is not a valid PDB name or given twice
   */
  public void setPdbs(String text)
  {
    String value = CommandLineValues.required(text);
    if (ALL_PDBS.equalsIgnoreCase(value))
    {
      requestedPdbNames = null;
      setPdbSettings(new ArrayList<>());
    }
    else if (NO_PDBS.equalsIgnoreCase(value))
    {
      selectPdbs(new ArrayList<>());
    }
    else
    {
      Set<String> names = new LinkedHashSet<>();
      for (String item : CommandLineValues.list(value))
      {
        if (!names.add(CommandLineValues.pdbName(item)))
        {
          throw CommandLineValues.refuse("CommandLine.duplicateValue", item);
        }
      }
      selectPdbs(new ArrayList<>(names));
    }
  }

  /**
   * Selects PDBs by name: the PDB settings become entries that carry only the name (the target settings loader
   * completes them from the database).
   * @param names the PDB names, upper case
   */
  void selectPdbs(List<String> names)
  {
    requestedPdbNames = names;
    List<PDBSettings> selected = new ArrayList<>();
    for (String name : names)
    {
      PDBSettings pdb = new PDBSettings();
      pdb.setPdbName(name);
      selected.add(pdb);
    }
    setPdbSettings(selected);
  }

  /**
   * Command line -initParamsEscapeChar: the character that escapes a comma inside an -initParam or
   * -newInitParam value (default backslash). Values already given are parsed again.
   * @param text one character
   * @throws IllegalArgumentException when the text is not one character, or is a comma or equals sign
   */
  public void setInitParamsEscapeChar(String text)
  {
    if (text == null || text.length() != 1 || ",=".indexOf(text.charAt(0)) >= 0
        || Character.isWhitespace(text.charAt(0)))
    {
      throw CommandLineValues.refuse("CommandLine.invalidEscapeChar", text);
    }
    initParamsEscapeChar = text.charAt(0);
    if (initParamText != null)
    {
      setInitParam(initParamText);
    }
    if (newInitParamText != null)
    {
      setNewInitParam(newInitParamText);
    }
  }

  /**
   * Command line -initParam name=value,name=value: values of existing parameters for the upgraded database.
   * @param text the value
   * @throws IllegalArgumentException when an item is not name=value, or a name is invalid or given twice
   */
  public void setInitParam(String text)
  {
    updatedInitParamCollection.setInitParams(parseInitParams(text));
    initParamText = text;
  }

  /**
   * Command line -newInitParam name=value,...: parameters known only to the new release.
   * @param text the value
   * @throws IllegalArgumentException when an item is not name=value, or a name is invalid or given twice
   */
  public void setNewInitParam(String text)
  {
    newInitParamCollection.setInitParams(parseInitParams(text));
    newInitParamText = text;
  }

  /**
   * Command line -excludeInitParams name,name: parameters left out of the upgraded database.
   * @param text the value
   * @throws IllegalArgumentException when a name is invalid
   */
  public void setExcludeInitParams(String text)
  {
    Set<String> names = new LinkedHashSet<>();
    for (String item : CommandLineValues.list(text))
    {
      names.add(CommandLineValues.parameterName(item));
    }
    updatedInitParamCollection.setExcludedInitParams(new ArrayList<>(names));
  }

  /**
   * Parses name=value items (commas inside a value escaped with the escape character).
   * @param text the list
   * @return the parameters by (lower case) name, each with one value
   */
  private Map<String, List<InitParamSettings>> parseInitParams(String text)
  {
    Map<String, List<InitParamSettings>> params = new LinkedHashMap<>();
    for (String item : CommandLineValues.escapedList(text, initParamsEscapeChar))
    {
      int equals = item.indexOf('=');
      if (equals <= 0 || item.substring(equals + 1).trim().isEmpty())
      {
        throw CommandLineValues.refuse("CommandLine.invalidInitParam", item);
      }
      String name = CommandLineValues.parameterName(item.substring(0, equals).trim());
      if (params.containsKey(name))
      {
        throw CommandLineValues.refuse("CommandLine.duplicateValue", name);
      }
      List<InitParamSettings> values = new ArrayList<>();
      values.add(new InitParamSettings(name, item.substring(equals + 1).trim()));
      params.put(name, values);
    }
    return params;
  }
}
