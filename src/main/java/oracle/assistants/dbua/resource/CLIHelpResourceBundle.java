/*
 * Provides the default English help text for the upgrade assistant's command-line options as a
 * standard Java resource bundle. Each entry pairs a key, made of the prefix
 * application.commandline.cmdhelp and an option name, with the sentence shown for that option.
 * ListResourceBundle calls getContents on first access and copies the pairs into its own lookup
 * table, so later getString or getObject calls are map reads. ResourceBundle.getBundle makes this
 * class the parent of locale-suffixed bundles with the same base name, such as the German one, so
 * any key they lack is answered from here.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * The class must stay public, top-level and in this package under this exact name, because
 * ResourceBundle.getBundle finds it only by the base name string
 * oracle.assistants.dbua.resource.CLIHelpResourceBundle. It ends every lookup chain for that base
 * name. A key missing both here and in the locale bundle makes getString throw
 * MissingResourceException instead of returning text.
 */
public class CLIHelpResourceBundle extends ListResourceBundle
{
  /**
   * The default ResourceBundle.Control creates the bundle by calling a public no-argument
   * constructor reflectively. If the only constructor took arguments or was not public, loading
   * this class would fail, and getBundle would move on to another candidate or throw
   * MissingResourceException.
   */
  public CLIHelpResourceBundle() {}
  
  /**
   * Each inner array must hold exactly two elements: a non-null String key first and a non-null
   * value second. A null key or value makes ListResourceBundle throw NullPointerException when it
   * builds its table, a non-String key causes ClassCastException, and a one-element row causes an
   * index exception. If a key appears twice, the later pair replaces the earlier one. The two
   * silent rows carry identical text, so the result is the same either way. Apart from that, the
   * order of the rows has no effect on lookup. For example,
   * getString("application.commandline.cmdhelp.help") returns "- Shows this usage help.". A key
   * added here but not in the German table still works for German users, who see this English
   * text.
   */
  static final Object[][] mesgKey = {
    {"application.commandline.cmdhelp.silent"                       , "- This flag allows you to carry on configuration in silent mode."},
    {"application.commandline.cmdhelp.sid"                          , "- <Specify System Identifier>"},
    {"application.commandline.cmdhelp.oracleHome"                   , "- <Specify the Oracle home path of the database>"},
    {"application.commandline.cmdhelp.dbName"                       , "- <Specify Database Name>"},
    {"application.commandline.cmdhelp.diagnosticDest"               , "- <Specify Database Diagnostic Destination>"},
    {"application.commandline.cmdhelp.auditFileDest"                , "- <Specify Database Audit File Destination>"},    
    {"application.commandline.cmdhelp.sysDBAUserName"               , "- <User name with SYSDBA privileges>"},
    {"application.commandline.cmdhelp.sysDBAPassword"               , "- <Password for sysDBAUserName user name>"},
    {"application.commandline.cmdhelp.silent"                       , "- This flag allows you to carry on configuration in silent mode."},
    {"application.commandline.cmdhelp.newGlobalDbName"              , "- <Specify New Global Database Name. This option can only be used for Oracle Express Edition upgrade>"},
    {"application.commandline.cmdhelp.newSid"                       , "- <Specify New System Identifier. This option can only be used for Oracle Express Edition upgrades>"},
    {"application.commandline.cmdhelp.disableUpgradeScriptLogging"   , "- <true | false> This command disables the detailed log generation for running SQL scripts during the upgrade process. By default this is enabled. To enable the log generation, don't specify this command."},
    {"application.commandline.cmdhelp.backupLocation"               , "- <Specify directory to backup your database before starting the upgrade>"},
    {"application.commandline.cmdhelp.preUpgradeScripts"            , "- <Specify a comma separated list of SQL scripts with their complete pathnames. These scripts will be executed before the upgrade>"},
    {"application.commandline.cmdhelp.postUpgradeScripts"           , "- <Specify a comma separated list of SQL scripts with their complete pathnames. These scripts will be executed at the end of the upgrade>"},
    {"application.commandline.cmdhelp.ignoreScriptErrors"           , "- <true | false> Specify this flag for ignoring ORA errors during custom scripts."},
    {"application.commandline.cmdhelp.initParam"                    , "- <Specify a comma separated list of initialization parameter values of the format name=value,name=value>"},
    {"application.commandline.cmdhelp.initParamsEscapeChar"         , "- <Specify escape character for comma when a specific initParam has multiple values. If the escape character is not specified backslash is the default escape character>"},
    {"application.commandline.cmdhelp.excludeInitParams"            , "- <Specify a comma separated list of initialization parameters to be excluded.>"},
    {"application.commandline.cmdhelp.newInitParam"                 , "- <Specify a comma separated list of initialization parameter values of the format name=value,name=value. Use this option to specify parameters that are allowed only on the target Oracle home>"},
    {"application.commandline.cmdhelp.changeUserTablespacesReadOnly"       , "- <true | false> Change user tablespaces read only for the duration of the upgrade."},
    {"application.commandline.cmdhelp.gatheringStatistics"          , "- <true | false> Gathering statistics before upgrade database."},
    {"application.commandline.cmdhelp.upgrade_parallelism"          , "- <Specify number of CPU's to be used for parallel upgrade>"},
    {"application.commandline.cmdhelp.recompile_invalid_objects"    , "- <true | false> Recompile invalid objects as part of the upgrade."},
    {"application.commandline.cmdhelp.upgradeTimezone"              , "- <true | false> Upgrade the timezone files of the database."},
    {"application.commandline.cmdhelp.keepHiddenParams"             , "- <true | false> To retain hidden parameters during database upgrade."},
    {"application.commandline.cmdhelp.localListenerWithoutAlias"    , "-  To set LOCAL_LISTENER without TNS  Alias."},
    {"application.commandline.cmdhelp.keepDeprecatedParams"         , "- <true | false> To retain deprecated parameters during database upgrade."},
    {"application.commandline.cmdhelp.recoveryAreaDestination"      , "- <Specify the destination directory for all recovery files>"},
    {"application.commandline.cmdhelp.localRacSid"                  , "- <Specify the local System Identifier of the cluster database if the cluster database is not registered in OCR>"},
    {"application.commandline.cmdhelp.emConfiguration"              , "- <DBEXPRESS | CENTRAL | BOTH | NONE>"},
    {"application.commandline.cmdhelp.dbsnmpPassword"               , "- <Specify DBSNMP user password>"},
    {"application.commandline.cmdhelp.asmsnmpPassword"              , "- <Specify ASMSNMP user password>"},
    {"application.commandline.cmdhelp.omsHost"                      , "- <Specify EM management server host name>"},
    {"application.commandline.cmdhelp.omsPort"                      , "- <Specify EM management server port number>"},
    {"application.commandline.cmdhelp.emUser"                       , "- <Specify EM admin username to add or modify targets>"},
    {"application.commandline.cmdhelp.emPassword"                   , "- <Specify EM admin user password>"},
    {"application.commandline.cmdhelp.emExpressPort"                , "- <Specify the port where EM Express will be configured>"},
    {"application.commandline.cmdhelp.createGRP"                    , "- <true | false> To create a guaranteed restore point when database is in archive log and flashback mode."},
    {"application.commandline.cmdhelp.useGRP"                       , "- <Specify the name of the existing guaranteed restore point> To restore the database using a specified guaranteed restore point."},
    {"application.commandline.cmdhelp.useExistingBackup"            , "- <true | false> To restore database using existing RMAN backup."},
    {"application.commandline.cmdhelp.listeners"                    , "- <To register the database with existing listeners, specify listeners by comma separated listenerName:Oracle Home. Listeners from lower release home are migrated to newer release home. Specifying  -listeners lsnrName1,lsnrName2 or -listeners lsnrName1:<Oracle home path>,-listeners lsnrName2:<Oracle home path>, DBUA searches specified listeners from GI home (if configured), target home and source home>"},
    {"application.commandline.cmdhelp.createListener"               , "- <true | false> To create a listener in newer release Oracle home specify listenrName:lsnrPort."},
    {"application.commandline.cmdhelp.help"                         , "- Shows this usage help."},
    {"application.commandline.cmdhelp.logDir"                       , "- <Specify the path to a custom log directory>"},
    {"application.commandline.cmdhelp.ignorePreReqs"                , "- Ignore error conditions in pre-upgrade checks."},
    {"application.commandline.cmdhelp.executePreReqs"               , "- Flag to execute the pre-upgrade checks alone for the specified database."},
    {"application.commandline.cmdhelp.oracleHomeUserPassword"       , "- <Specify Oracle Home user password>"},
    {"application.commandline.cmdhelp.performFixUp"                 , "- <true | false> Enable or disable fix ups for the silent upgrade mode."},
    {"application.commandline.cmdhelp.disableParallelUpgrade"       , "- Flag to disable the parallel execution of database upgrade."},
    {"application.commandline.cmdhelp.jreLoc"                       , "- <Specify the path where Java Runtime Environment is installed>"},
    {"application.commandline.cmdhelp.pdbs"                         , "- <Specify a comma separated list with the names of the pluggable databases (PDB) that will be upgraded. Specify ALL to select all or NONE to select none of the pluggable databases for upgrade>"},
    {"application.commandline.cmdhelp.pdbsWithPriority"             , "- <Specify a comma separated list of pluggable databases (PDB) to be upgraded along with its corresponding priorities (being 1 the top priority) of the format <pdb name>:<upgrade priority>,<pdb name>:<upgrade priority> >"},
    {"application.commandline.cmdhelp.enablePasswordProfile"        , "- <true | false> Enable the password profile for administrative users as part of the database upgrade."},
    {"application.commandline.cmdhelp.upgradeXML"                   , "- <Specify the path to the existing pre-upgrade XML file> This option only applies to in-place database upgrades."},
    {"application.commandline.cmdhelp.registerWithDirService"       , "<true | false>"},
    {"application.commandline.cmdhelp.dirServiceUserName"           , "<User name for directory service>"},
    {"application.commandline.cmdhelp.dirServicePassword"           , "<Password for directory service>"},
    {"application.commandline.cmdhelp.walletPassword"               , "<Password for database wallet>"},
    {"application.commandline.cmdhelp.databaseCN"                   , "<Database common name>"},
    {"application.commandline.cmdhelp.createPartialBackup"          , "- Flag to create a new offline partial RMAN backup by setting the user tablespaces in R/O mode."},
    {"application.commandline.cmdhelp.skipListenersMigration"       , "- Flag to skip the listener migration process as part of the database upgrade."},
  };

  /**
   * ListResourceBundle calls this method only while it fills its lookup table, which happens once
   * per bundle instance on the first getObject, getString or getKeys call. The table is then
   * reused for every later lookup.
   */
  @Override
  public Object[][] getContents() {
    // The shared static array is returned as is, without a copy, so every instance reads the same
    // pairs. The library only reads it to build its own map, so changes made to the array after
    // that first load would not show up in lookups.
    return mesgKey;
  }
}
