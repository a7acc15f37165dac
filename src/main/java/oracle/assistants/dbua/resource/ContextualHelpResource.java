/*
 * Supplies the default table of contextual help strings for the screens whose names prefix each
 * key, pairing every control with a short text under a key ending in conciseHelpText and a longer
 * one ending in extendedHelpText. As a ListResourceBundle, the class hands its single static table
 * to the JDK bundle machinery through getContents. That machinery indexes the table once and then
 * answers getString or getObject calls by exact key. Locale variants such as the German table
 * reuse the same keys. When ResourceBundle.getBundle loads a variant, this class becomes its
 * parent, so any key the variant lacks resolves here.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Because the class has no locale suffix, it is the base bundle for its name.
 * ResourceBundle.getBundle falls back to it when no locale-specific class matches, and it ends the
 * parent chain for suffixed variants such as ContextualHelpResource_de. ListResourceBundle builds
 * handleGetObject and getKeys from the table, so getContents is the only member needed here.
 * getBundle creates bundles by reflection through a public no-argument constructor. The implicit
 * default constructor of this public class meets that need, so adding only constructors that take
 * arguments would stop the bundle from loading.
 */
public class ContextualHelpResource extends ListResourceBundle
{
  /**
   * Each row is a two-element pair: the key first, then its String text. A screen asking for help
   * must spell the screen and control parts exactly as written here, because lookup is an exact,
   * case-sensitive match. Long texts are split with + into constants that the compiler joins, so
   * the space at the start of each continuation piece matters: "Enter the text to filter" + " in
   * only the databases" gives "filter in only". ListResourceBundle throws NullPointerException for
   * a null key or value, and if a key repeats, the later row wins. Distinct keys may hold
   * identical text, as the two Oracle Home User Name entries do.
   */
  private static final Object[][] contents = 
  { 
    /**
      * Help details for SelectDatabaseUI screen items
      */
    { "SelectDatabaseUI.txtFilter.conciseHelpText", "Row Filter for Database List" },
    { "SelectDatabaseUI.txtFilter.extendedHelpText", "Enter the text to filter" +
      " in only the databases of interest. Such text can be database name, version or Oracle Home path." },

    { "SelectDatabaseUI.txtWinOHUser.conciseHelpText", "Oracle Home User Name" },
    { "SelectDatabaseUI.txtWinOHUser.extendedHelpText", "Oracle Home User under whom windows services for the" +
      " database will be running in the target Oracle Home." },

    { "SelectDatabaseUI.txtWinOHPassword.conciseHelpText", "Oracle Home User Password" },
    { "SelectDatabaseUI.txtWinOHPassword.extendedHelpText", "Enter Oracle Home User Password." },

    { "SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText", "Oracle Home User Password" },
    { "SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText", "Oracle Home User Password was retrieved" +
      " from secure wallet." },

    { "SelectDatabaseUI.txtSysDBAUser.conciseHelpText", "SYSDBA User Name" },
    { "SelectDatabaseUI.txtSysDBAUser.extendedHelpText", "SYSDBA User under whom has the appropiate privilegies" +
      " of the Source Database. This is due the database does not count with operative system authentication." },

    { "SelectDatabaseUI.txtSysDBAPassword.conciseHelpText", "SYSDBA Password" },
    { "SelectDatabaseUI.txtSysDBAPassword.extendedHelpText", "Enter SYSDBA User Password." },

    { "SelectOperationUI.rdoUpgrade.conciseHelpText", "Upgrade Oracle Database" },
    { "SelectOperationUI.rdoUpgrade.extendedHelpText", "Upgrades the selected database to the release of the target Oracle home." },
    { "SelectOperationUI.rdoMove.conciseHelpText", "Move Database" },
    { "SelectOperationUI.rdoMove.extendedHelpText", "Moves a database of the same release from another Oracle home to the target Oracle home, without upgrading it." },
    { "ConfigureNetworkUI.txtListenerName.conciseHelpText", "Listener name" },
    { "ConfigureNetworkUI.txtListenerName.extendedHelpText", "Name of the new listener to create in the target Oracle home." },
    { "ConfigureNetworkUI.txtListenerPort.conciseHelpText", "Listener port" },
    { "ConfigureNetworkUI.txtListenerPort.extendedHelpText", "TCP port of the new listener; it must be free on this host." },
    { "ConfigureNetworkUI.txtUserDN.conciseHelpText", "User DN" },
    { "ConfigureNetworkUI.txtUserDN.extendedHelpText", "Distinguished name of a directory service user allowed to register databases." },
    { "ConfigureNetworkUI.txtWalletPassword.conciseHelpText", "Wallet password" },
    { "ConfigureNetworkUI.txtWalletPassword.extendedHelpText", "Password of the wallet that keeps the database's directory service credentials." },

     /** 
      * Help details for SelectUpgradeOptionsUI screen items
      */
     { "SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText", "Configure the number of CPUs used for Upgrade" },
     { "SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText", "The Upgrade Parallelism is the number " +
       "of logical CPUs that will be used for the Upgrade process." },

     { "SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText", "Enable Recompile Invalid Objects" },
     { "SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText", "Enable Recompile invalid objects at" +
        " the end of upgrade." },

     { "SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText", "Gather Statistics" },
     { "SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText", "Gather dictionary statistics before upgrade." },

     { "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText", "Upgrade Timezone" },
     { "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText", "Upgrade Timezone with timestamp data as part of upgrade." },

     { "SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText", "Set Users Tablespaces as Readonly" },
     { "SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText", "Set tablespaces not used by Oracle supplied schemas as readonly prior to upgrade." },

     { "SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText", "Diagnostic Destination" },
     { "SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText", "You may choose to modify diagnostic destination as part of upgrade." },

     { "SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText", "Audit Destination" },
     { "SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText", "You may choose to modify audit destination for the database as part of upgrade." },

     { "SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText", "Custom Scripts Before Upgrade" },
     { "SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText", "Specify one or more SQL scripts you want DBUA" +
        " to run before doing the upgrade." },

     { "SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText", "Custom Scripts After Upgrade" },
     { "SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText", "Specify one or more SQL scripts you want " +
        "DBUA to run after doing the upgrade." },

    /** 
     * Help details for ConfigureManagementUI screen items
     */
    { "ConfigureManagementUI.configureEMDBExpress.conciseHelpText", "Configure Enterprise Manager (EM) Database Express"},
    { "ConfigureManagementUI.configureEMDBExpress.extendedHelpText", "EM Database Express is a web based database management product built into the Oracle database." },

    { "ConfigureManagementUI.emDBExcpresesPort.conciseHelpText", "EM Database Express port number"},
    { "ConfigureManagementUI.emDBExcpresesPort.extendedHelpText", "Specify port to be used by EM Database Express application." },

    { "ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText",  "Register with Enterprise Manager (EM) Cloud Control"},
    { "ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText",  "Adds database and its related entites such as Listener, ASM and Clusterware as managed targets in EM Cloud Control" },

    { "ConfigureManagementUI.omsHost.conciseHelpText",  "OMS Host"},
    { "ConfigureManagementUI.omsHost.extendedHelpText",  "Host name of EM management server" },

    { "ConfigureManagementUI.omsPort.conciseHelpText",  "OMS Port"},
    { "ConfigureManagementUI.omsPort.extendedHelpText",  "EM management server port number" },

    { "ConfigureManagementUI.emAdminUserName.conciseHelpText",  "EM Admin Username"},
    { "ConfigureManagementUI.emAdminUserName.extendedHelpText",  "Name of EM Admin user with privileges to add targets in EM Cloud Control." },

    { "ConfigureManagementUI.emAdminPassword.conciseHelpText",  "EM Admin Password"},
    { "ConfigureManagementUI.emAdminPassword.extendedHelpText",  "Password of EM Admin user with privileges to add targets in EM Cloud Control." },

    { "ConfigureManagementUI.DBSNMPPassword.conciseHelpText", "DBSNMP Password"},
    { "ConfigureManagementUI.DBSNMPPassword.extendedHelpText", "Password of DBSNMP user required for Oracle Intelligent Agent connection." },

    { "ConfigureManagementUI.ASMSNMPPassword.conciseHelpText",  "ASMSNMP Password"},
    { "ConfigureManagementUI.ASMSNMPPassword.extendedHelpText",  "Password of ASMSNMP user required on Oracle Automatic Storage Management environments." },
        
    /**
     * Help details for SelectMoveOptionsUI screen items
     */ 
    { "SelectMoveOptionsUI.txtDiagDest.conciseHelpText", "Diagnostic Destination" },
    { "SelectMoveOptionsUI.txtDiagDest.extendedHelpText", "You may choose to modify diagnostic destination as part of moving the database." },

    { "SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText", "Audit Destination" },
    { "SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText", "You may choose to modify audit destination for the database as part of moving the database." },

    { "SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText", "Custom Scripts Before Upgrade" },
    { "SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText", "Specify one or more SQL scripts you want DBUA" +
       " to run before moving the database." },

    { "SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText", "Custom Scripts After Upgrade" },
    { "SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText", "Specify one or more SQL scripts you want " +
       "DBUA to run after moving the database." },

    /**
     * Help details for SelectRecoveryOptionsUI screen items
     */
    { "SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText", "RMAN Backup" },
    { "SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText", "Use RMAN backups to restore the database in case of upgrade failures." },
    { "SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText", "Create RMAN Backup" },
    { "SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText", "Create a new offline RMAN backup in the specified location." },
    { "SelectRecoveryOptionsUI.rdoNewPartialRmanBkp.conciseHelpText", "Create Partial RMAN Backup" },
    { "SelectRecoveryOptionsUI.rdoNewPartialRmanBkp.extendedHelpText", "Create a new partial offline RMAN backup in the specified location, with the user tablespaces set to read-only mode. The backup becomes obsolete once DBUA sets the user tablespaces back to read/write mode." },
    { "SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText", "Existing RMAN Backup" },
    { "SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText", "Use latest existing RMAN backup to restore in case of upgrade failure." },
    { "SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText", "Backup Location" },
    { "SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText", "Location for RMAN backup to be created by DBUA." },

    { "SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText", "Use GRP" },
    { "SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText", "Use Flashback mechanism using a guaranteed restore point(GRP) to restore in case" +
      " of upgrade failure. Available only if you have Flashback logging is enabled." },
    { "SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText", "Create a new GRP" },
    { "SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText", "Create a new guaranteed restore point." },
    { "SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText", "Use Existing GRP" },
    { "SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText", "Select an existing guaranteed restore point to be used in case of any upgrade failure." },

    { "SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText", "Do not take backup" },
    { "SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText", "You are expected to recover the database manually outside DBUA in case of upgrade failure." },

    /**
     * Help Details for SpecifyCredentialsUI Screen items
     */
    { "SpecifyCredentialsUI.txtUser.conciseHelpText", "Oracle Home User Name" },
    { "SpecifyCredentialsUI.txtUser.extendedHelpText", "Oracle Home User under whom windows services for the" +
      " database will be running in the target Oracle Home." },

    { "SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText", "Oracle Home User Password" },
    { "SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText", "Enter Oracle Home User Password." }
 };

  /**
   * This overrides the protected hook of ListResourceBundle and widens it to public, so other code
   * can also read the raw pairs. The superclass calls it on the first key lookup or key
   * enumeration, copies every pair into its own map, and answers all later lookups from that map.
   * getString then casts the value to String, which every row here satisfies. When a key is
   * absent, the superclass asks the parent bundle, if any. If no bundle in the chain has the key,
   * getString throws MissingResourceException naming the key.
   */
  @Override
  public Object[][] getContents()
  {
    // This returns the static array itself, not a copy, so every call yields the same instance,
    // shared with any other caller. The superclass copies the pairs into its lookup map on first
    // use. After that, changing a row in the returned array alters what later getContents callers
    // see, but not what getString returns for a bundle instance already loaded. getBundle normally
    // caches bundle instances, so the map built from the first read keeps serving lookups for that
    // cached instance.
    return contents;
  }
}
