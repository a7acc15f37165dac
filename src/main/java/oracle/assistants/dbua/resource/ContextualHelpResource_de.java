/*
 * Supplies German versions of the contextual help texts, using the same
 * Screen.control.conciseHelpText and extendedHelpText keys as the base ContextualHelpResource
 * table. A screen asking for a key under a German locale therefore gets the German text. Through
 * ListResourceBundle, getContents hands the single static table to the bundle machinery, which
 * indexes it on the first lookup. ResourceBundle.getBundle makes the base class this bundle's
 * parent, so keys this table lacks resolve to the base class's English text. Examples are the
 * SelectOperationUI and ConfigureNetworkUI entries and rdoNewPartialRmanBkp.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class only by its name: the base name plus the _de language suffix, in the
 * same package as the base class. For a locale such as de_DE or de_AT, the lookup first tries a
 * name with the country suffix, finds none, and takes this class with the base class as its
 * parent. Renaming the class or moving it to another package stops it matching German locales, and
 * English text would be shown instead. As with the base class, the implicit public no-argument
 * constructor lets getBundle create it by reflection.
 */
public class ContextualHelpResource_de extends ListResourceBundle
{
  /**
   * Each row pairs a key from the base table with its German text. A key spelled differently from
   * the base one is never asked for; the base key then resolves through the parent and shows the
   * English text. Non-ASCII letters are written as Java Unicode escapes, which the compiler turns
   * into single characters before parsing, so the texts do not depend on the source file encoding.
   * The \" sequences put literal quotation marks inside a text, as in the chxEnableRecompile rows.
   * The same rules hold as in the base table: null keys or values throw NullPointerException, and
   * a repeated key keeps its later text.
   */
  private static final Object[][] contents = 
  {
    /**
     * Help details for SelectDatabaseUI screen items
     */
    { "SelectDatabaseUI.txtFilter.conciseHelpText", "Zeilenfilter f\u00FCr Datenbankliste" },
    { "SelectDatabaseUI.txtFilter.extendedHelpText", "Geben Sie den Text ein, mit dem nur die relevanten" +
      " Datenbanken gefiltert werden sollen. Dabei kann es sich um Name oder Version der Datenbank oder den Pfad zum Oracle Home handeln." },

    { "SelectDatabaseUI.txtWinOHUser.conciseHelpText", "Benutzername f\u00FCr Oracle Home" },
    { "SelectDatabaseUI.txtWinOHUser.extendedHelpText", "Der Oracle Home-Benutzer, unter dessen Namen Windows-Dienste f\u00FCr die" +
      " Datenbank im Ziel-Oracle Home ausgef\u00FChrt werden." },

    { "SelectDatabaseUI.txtWinOHPassword.conciseHelpText", "Benutzerkennwort f\u00FCr Oracle Home" },
    { "SelectDatabaseUI.txtWinOHPassword.extendedHelpText", "Geben Sie das Benutzerkennwort f\u00FCr das Oracle Home ein." },

    { "SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText", "Benutzerkennwort f\u00FCr Oracle Home" },
    { "SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText", "Das Benutzerkennwort f\u00FCr das Oracle Home" +
      " wurde aus dem sicheren Wallet abgerufen." },

    { "SelectDatabaseUI.txtSysDBAUser.conciseHelpText", "SYSDBA-Benutzername" },
    { "SelectDatabaseUI.txtSysDBAUser.extendedHelpText", "SYSDBA-Benutzer, der die entsprechenden Berechtigungen f\u00FCr die" +
      " Quelldatenbank hat. Grund: Diese Datenbank verwendet die Betriebssystemauthentifizierung nicht." },

    { "SelectDatabaseUI.txtSysDBAPassword.conciseHelpText", "SYSDBA-Kennwort" },
    { "SelectDatabaseUI.txtSysDBAPassword.extendedHelpText", "SYSDBA-Benutzerkennwort eingeben." },

    /**
     * Help details for SelectUpgradeOptionsUI screen items
     */
    { "SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText", "Konfigurieren Sie die Anzahl der CPUs, die f\u00FCr das Upgrade verwendet werden" },
    { "SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText", "Die Upgradeparallelit\u00E4t ist die Anzahl der logischen CPUs, die f\u00FCr den" +
        " Upgradeprozess verwendet werden." },

    { "SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText", "\"Ung\u00FCltige Objekte neu kompilieren\" aktivieren" },
    { "SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText", "\"Ung\u00FCltige Objekte am Ende des Upgrades neu kompilieren\" aktivieren." },

    { "SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText", "Statistiken erfassen" },
    { "SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText", "Erfassen Sie die Dictionary-Statistiken vor dem Upgrade." },

    { "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText", "Upgrade der Zeitzone durchf\u00FChren" },
    { "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText", "Aktualisiert die Zeitzone mit" +
      " Zeitstempeldaten im Rahmen des Upgrades." },

    { "SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText", "Tablespaces f\u00FCr Benutzer als schreibgesch\u00FCtzt festlegen" },
    { "SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText", "Legt Tablespaces, die nicht von" +
      " Oracle-Schemas verwendet werden, vor dem Upgrade als schreibgesch\u00FCtzt fest." },

    { "SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText", "Diagnostic-Ziel" },
    { "SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText", "Sie k\u00F6nnen das Diagnoseziel im Rahmen des Upgrades \u00E4ndern." },

    { "SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText", "Auditziel" },
    { "SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText", "Sie k\u00F6nnen das Auditziel" +
      " f\u00FCr die Datenbank im Rahmen des Upgrades \u00E4ndern." },

    { "SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText", "Benutzerdefinierte Skripte vor dem Upgrade" },
    { "SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText", "Geben Sie ein oder mehrere SQL-Skripte an," +
       " die vor dem Upgrade von DBUA ausgef\u00FChrt werden sollen." },

    { "SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText", "Benutzerdefinierte Skripte nach dem Upgrade" },
    { "SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText", "Geben Sie ein oder mehrere SQL-Skripte an," +
       " die nach dem Upgrade von DBUA ausgef\u00FChrt werden sollen." },

    /**
     * Help details for ConfigureManagementUI screen items
     */
    { "ConfigureManagementUI.configureEMDBExpress.conciseHelpText", "Enterprise Manager (EM) Database Express konfigurieren"},
    { "ConfigureManagementUI.configureEMDBExpress.extendedHelpText", "EM Database Express ist ein in die Oracle-Datenbank" +
      " integriertes webbasiertes Produkt zur Datenbankverwaltung." },

    { "ConfigureManagementUI.emDBExcpresesPort.conciseHelpText", "Portnummer von EM Database Express"},
    { "ConfigureManagementUI.emDBExcpresesPort.extendedHelpText", "Geben Sie den Port an, der von der" +
      " EM Database Express-Anwendung verwendet werden soll." },

    { "ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText",  "Bei Enterprise Manager (EM) Cloud Control registrieren"},
    { "ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText",  "Es f\u00FCgt Datenbanken und zugeh\u00F6rige Entitys," +
      " wie Listener, ASM und Clusterware, als verwaltete Ziele zu EM Cloud Control hinzu" },

    { "ConfigureManagementUI.omsHost.conciseHelpText",  "OMS-Host"},
    { "ConfigureManagementUI.omsHost.extendedHelpText",  "Hostname des EM Management-Servers" },

    { "ConfigureManagementUI.omsPort.conciseHelpText",  "OMS-Port"},
    { "ConfigureManagementUI.omsPort.extendedHelpText",  "Portnummer des EM Management-Servers" },

    { "ConfigureManagementUI.emAdminUserName.conciseHelpText",  "EM-Admin-Benutzername"},
    { "ConfigureManagementUI.emAdminUserName.extendedHelpText",  "Name des EM-Admin-Benutzers mit Berechtigung" +
      " zum Hinzuf\u00FCgen von Zielen zu EM Cloud Control." },

    { "ConfigureManagementUI.emAdminPassword.conciseHelpText",  "EM-Admin-Kennwort"},
    { "ConfigureManagementUI.emAdminPassword.extendedHelpText",  "Kennwort des EM-Admin-Benutzers mit Berechtigung" +
      " zum Hinzuf\u00FCgen von Zielen zu EM Cloud Control." },

    { "ConfigureManagementUI.DBSNMPPassword.conciseHelpText", "DBSNMP-Kennwort"},
    { "ConfigureManagementUI.DBSNMPPassword.extendedHelpText", "Kennwort des DBSNMP-Benutzers f\u00FCr Oracle Intelligent Agent-Verbindung erforderlich." },

    { "ConfigureManagementUI.ASMSNMPPassword.conciseHelpText",  "ASMSNMP-Kennwort"},
    { "ConfigureManagementUI.ASMSNMPPassword.extendedHelpText",  "Kennwort des ASMSNMP-Benutzers ist" +
      " in Oracle Automatic Storage Management-Umgebungen erforderlich." },

    /**
     * Help details for SelectMoveOptionsUI screen items
     */
    { "SelectMoveOptionsUI.txtDiagDest.conciseHelpText", "Diagnostic-Ziel" },
    { "SelectMoveOptionsUI.txtDiagDest.extendedHelpText", "Sie k\u00F6nnen beim Verschieben der Datenbank das Diagnoseziel \u00E4ndern." },

    { "SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText", "Auditziel" },
    { "SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText", "Sie k\u00F6nnen beim Verschieben der Datenbank" +
      " das Auditziel \u00E4ndern." },

    { "SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText", "Benutzerdefinierte Skripte vor dem Upgrade" },
    { "SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText", "Geben Sie ein oder mehrere SQL-Skripte an," +
       " die vor dem Verschieben der Datenbank von DBUA ausgef\u00FChrt werden sollen." },

    { "SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText", "Benutzerdefinierte Skripte nach dem Upgrade" },
    { "SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText",
       "Geben Sie ein oder mehrere SQL-Skripte an, die nach dem Verschieben der Datenbank von DBUA ausgef\u00FChrt werden sollen." },


    /**
     * Help details for SelectRecoveryOptionsUI screen items
     */
    { "SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText", "RMAN-Backup" },
    { "SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText", "Nutzt RMAN-Backups, um die Datenbank bei Upgradefehlern wiederherzustellen." },

    { "SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText", "RMAN-Backup erstellen" },
    { "SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText", "Erstellt ein neues Offline-RMAN-Backup am angegebenen Speicherort." },

    { "SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText", "Vorhandenes RMAN-Backup" },
    { "SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText", "Nutzt das letzte RMAN-Backup, um die Datenbank bei einem Upgradefehler wiederherzustellen." },

    { "SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText", "Speicherort f\u00FCr Backup" },
    { "SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText", "Speicherort f\u00FCr das von DBUA zu erstellende RMAN-Backup." },

    { "SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText", "GRP verwenden" },
    { "SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText", "Nutzt einen Flashback-Mechanismus mit einem garantierten " +
      "Restore Point (GRP), um die Datenbank bei einem Upgradefehler wiederherzustellen. Ist nur verf\u00FCgbar, wenn die Flashback Logging-Funktion aktiviert ist." },

    { "SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText", "Neuen GRP erstellen" },
    { "SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText", "Erstellt einen neuen garantierten Restore Point." },

    { "SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText", "Vorhandenen GRP verwenden" },
    { "SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText", "W\u00E4hlt einen vorhandenen garantierten Restore Point aus, der bei einem Upgradefehler verwendet werden soll." },

    { "SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText", "Kein Backup durchf\u00FChren" },
    { "SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText", "Es wird erwartet, dass Sie die Datenbank bei einem Upgradefehler au\u00DFerhalb von DBUA manuell wiederherstellen." },

    /**
     * Help Details for SpecifyCredentialsUI Screen items
     */
    { "SpecifyCredentialsUI.txtUser.conciseHelpText", "Benutzername f\u00FCr Oracle Home" },
    { "SpecifyCredentialsUI.txtUser.extendedHelpText", "Der Oracle Home-Benutzer, unter dessen Namen Windows-Dienste f\u00FCr die" +
      " Datenbank im Ziel-Oracle Home ausgef\u00FChrt werden." },

    { "SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText", "Benutzerkennwort f\u00FCr Oracle Home" },
    { "SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText", "Geben Sie das Benutzerkennwort f\u00FCr das Oracle Home ein." }
  };

  /**
   * The superclass calls this on the first lookup or key enumeration and copies the pairs into a
   * map that serves all later getString calls for this instance. The lookup tries this map first
   * and goes to the parent base bundle only when the key is absent. A German text therefore always
   * wins over the English one for any key present in both tables. This method is public, as in the
   * base class, so the raw German pairs can also be read directly.
   */
  @Override
  public Object[][] getContents()
  {
    // This returns the same static array on every call, not a copy, so all callers share one
    // instance. Once the superclass has copied the pairs into its lookup map, changing the array
    // no longer affects lookups on that loaded bundle, only what later getContents callers read.
    // getBundle usually caches bundle instances, so that first map keeps answering German lookups
    // until the cache is cleared.
    return contents;
  }
}
