/*
 * Supplies the German texts for the upgrade assistant's error and warning codes as a fixed
 * two-column table of keys and message strings. The static contents table holds every pair, and
 * getData hands that same table to the ApplicationResourceBundle base class whenever it asks for
 * the data. Each error code can have up to three rows: a main message keyed by the code itself, an
 * optional cause keyed by ResourceKey.cause(code), and an optional action keyed by
 * ResourceKey.action(code). Many texts carry numbered placeholders such as {0}, {1} and {2}, and
 * whoever formats a text must supply arguments in those positions.
 */
package oracle.assistants.dbua.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Holds no state of its own beyond the static table, so a new text or key is added only by editing
 * contents.
 */
public class ErrorResID_de extends ApplicationResourceBundle
{
  /**
   * Returns the table as an array of objects.
   * 
   * @return Resources as an array of objects.
   */
  public Object[][] getData()
  {
    // Returns the single static contents array itself rather than building a new one, so every
    // call yields the same instance with the same row order.
    return contents;
  }
  
  /**
   * Every row has exactly two elements: a key in column 0 and the German text in column 1. Rows
   * for one code sit together, with the main message first and then the cause or action, though
   * nothing in this class depends on that order. Placeholder numbers are positional and can skip
   * between a code's texts. For example, SELECT_DATABASE_NOT_SUPPORTED_VER_ERR uses {0} and {1} in
   * its main message, {2} in its cause and {1} in its action, so formatting the cause needs at
   * least three arguments. The "\n" in that cause text embeds a line break in the shown message.
   * The [1-4096] priority range appears here only as text.
   */
  static final Object[][] contents = {
    { ErrorCode.DATABASE_NOT_SELECTED_ERR,
      "Wählen Sie eine Datenbank für Upgrade oder Verschiebung." },
    
    { ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR,
      "Im System sind keine Datenbanken vorhanden." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR),
      "DBUA stützt sich auf Oratab-Einträge und Oracle Grid Infrastructure-Software als Quelle für das Ermitteln von Oracle-Einzelinstanz- und RAC-Datenbanken. Die Konfiguration einer Oracle-Datenbank auf dem System wurde aus diesen Quellen nicht ermittelt." },
    
    { ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,
      "Angegebene Datenbank \"{0}\" wird im System nicht ermittelt." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
      "DBUA stützt sich auf Oratab-Einträge und Oracle Grid Infrastructure-Software als Quelle für das Ermitteln von Oracle-Einzelinstanz- und RAC-Datenbanken. Die Konfiguration der angegebenen Datenbank auf dem System wurde aus diesen Quellen nicht ermittelt." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
      "Prüfen Sie, ob dbname oder SID der ausgewählten Datenbank korrekt ist." },
    
    { ErrorCode.SELECT_DATABASE_SYSDBA_CREDENTIALS_REQD_ERR,
      "BS-Authentifizierung ist deaktiviert. Geben Sie die entsprechenden SYSDBA-Zugangsdaten an." },
    
    { ErrorCode.SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR,
      "SYSDBA-Benutzername und -Kennwort wurden nicht angegeben. Überprüfen Sie dies, und führen Sie den Vorgang erneut aus." },
    
    { ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,
      "Der angegebene Benutzer \"{0}\" verfügt nicht über SYSDBA-Berechtigungen zum Ausführen des ausgewählten Vorgangs." },
    
    { ErrorCode.SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR,
      "Die angegebenen SYSDBA-Zugangsdaten sind nicht richtig. Geben Sie die richtigen SYSDBA-Zugangsdaten an, und wiederholen Sie den Vorgang." },
    
    { ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR,
      "Es wird keine Datenbankinstanz auf dem lokalen Knoten ausgeführt." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
      "Es wurde keine lokale Instanz für die ausgewählte Datenbank auf dem aktuellen System ausgeführt." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
      "Stellen Sie sicher, dass eine Instanz auf dem lokalen Knoten konfiguriert ist, oder starten Sie DBUA auf dem Knoten, auf dem die lokale Instanz ausgeführt wird." },
    
    { ErrorCode.DBUA_NOTSUPPORTED_IN_GRID_HOME_ERR,
      "Datenbankupgradevorgang aus Oracle Home von Grid Infrastructure wird nicht unterstützt." },
    
    { ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN,
      "Die angegebene Datenbank \"{0}\" wird nicht ausgeführt. DBUA hat die Datenbank zum Laden von Informationen und Ausführen der erforderlichen Validierungen gestartet." },
    
    { ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR,
      "Angegebene Datenbank \"{0}\" konnte nicht gestartet werden." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR),
      "Starten Sie die Datenbank manuell, und wiederholen Sie den Vorgang." },
    
    { ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR,
      "Oracle Home {0} ist nicht mit RAC-Option aktiviert." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR),
      "Starten Sie DBUA aus einem Oracle Home, in dem die RAC-Option aktiviert ist." },
    
    { ErrorCode.SELECT_DATABASE_CRS_NOT_RUNNING_ERR,
      "Eine RAC-aktivierte Datenbank im Oracle Home {0} wurde ausgewählt. Allerdings wurde festgestellt, dass Oracle Grid Infrastructure gegenwärtig nicht ausgeführt wird. Starten Sie Oracle Grid Infrastructure, und wiederholen Sie den Vorgang." },
    
    { ErrorCode.SELECT_DATABASE_HIGHER_VER_ERR,
      "Die gewählte Datenbankversion {0} ist höher als die Oracle Home-Version {1}." },
    
    { ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR,
      "Ein direktes Upgrade der {0}-Datenbank auf Oracle Database Release {1} wird nicht unterstützt." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
      "DBUA hat festgestellt, dass die Version der ausgewählten Datenbank niedriger ist als die unterstützten Versionen für das Upgrade. \nFolgende Datenbankversionen werden für das Upgrade unterstützt: {2}." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
      "Upgraden Sie die Datenbank auf eine der unterstützten Versionen für das Upgrade, und nehmen Sie dann das Upgrade auf {1}-Version vor." },
    
    { ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR,
      "Die Version der ausgewählten Datenbank konnte nicht bestimmt werden." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR),
      "Prüfen und/oder starten Sie die Datenbank manuell." },
    
    { ErrorCode.SELECT_DATABASE_NOT_SELECTABLE_ERR,
      "Ein Upgrade der gewählten Datenbank ist nicht möglich, da sie bereits in Version {0} ausgeführt wird." },
    
    { ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR,
      "Die Datenbank {0} befindet sich nicht im Lese-/Schreibmodus." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR),
      "Öffnen Sie die Datenbank im Lese-/Schreibmodus, und versuchen Sie es erneut." },
    
    { ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR,
      "Die Version von Oracle Grid Infrastructure-Software ({0}) ist niedriger als die erforderliche Version ({1})." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
      "DBUA hat ermittelt, dass die Oracle Grid Infrastructure-Version niedriger ist als die ausgewählte Datenbankversion." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
      "Upgraden Sie Grid Infrastructure, und versuchen Sie es erneut." },
    
    { ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN,
      "Die Version der Oracle Grid Infrastructure-Software ({0}) ist niedriger als die erforderliche Version ({1}). Die Registrierung von Oracle High Availability Service wird übersprungen." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN),
      "Upgraden Sie Grid Infrastructure, und versuchen Sie es erneut, wenn die ausgewählte Datenbank bei dem Oracle High Availability Service registriert werden muss." },
    
    { ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR,
      "Die PDB-Seed der Datenbank {0} konnte nicht in einem gültigen Modus geöffnet werden." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
      "DBUA konnte die PDB-Seed nicht in der ausgewählten Datenbank öffnen." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
      "Prüfen und/oder starten Sie die PDB-Seed manuell." },
    
    { ErrorCode.SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,
      "Das aktuelle Oracle Home {0} verfügt nicht über die erforderliche {1}-Lizenz zur Ausführung von {2}." },
    
    { ErrorCode.SELECT_DATABASE_SE2_RAC_NOT_SUPPORTED_ERR,
      "Dieser Vorgang wird für die Oracle Real Application Cluster-Datenbanken in Standard Edition (SE) nicht unterstützt." },
    
    { ErrorCode.DISKGROUPS_ACL_ENABLED_ERR,
      "Die angegebene Datenbank verwendet Datenträgergruppen {0}, für die die Zugriffskontrolle aktiviert ist." },
    { ResourceKey.cause(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
      "Wenn der Zugriffskontrollparameter aktiviert ist, kann die Datenbank nicht mehr auf ihre Dateien innerhalb der angegebenen Datenträgergruppe(n) zugreifen." },
    { ResourceKey.action(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
      "Deaktivieren Sie den Zugriffskontrollparameter in der ASM-Instanz als berechtigter Benutzer, und wiederholen Sie den Vorgang. Nachdem das Datenbank-Upgrade beendet ist, können Sie den Zugriffskontrollparameter auf den erwähnten Datenträgergruppen wieder aktivieren." },
    
    { ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN,
      "Die Software unter Oracle Home-Verzeichnis {0} ist nicht auf allen Knoten der ausgewählten Datenbank konfiguriert." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN),
      "Prüfen Sie, ob die für das Oracle Home {0} konfigurierten Knoten mit den Knoten übereinstimmen, die für die ausgewählte Datenbank konfiguriert sind, und versuchen Sie es erneut." },
    
    { ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR,
      "Die lokale Instanz für die angegebene Datenbank \"{0}\" konnte nicht gestartet werden." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR),
      "Starten Sie die lokale Instanz manuell, und wiederholen Sie den Vorgang." },
    
    { ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR,
      "Die Version von mindestens einer integrierbaren Datenbank konnte nicht erkannt werden, um den Status des Upgrades der Datenbank zu bestimmen." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
      "DBUA konnte die erkannten integrierbaren Datenbanken nicht öffnen, um die Version zu bestimmen." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
      "Prüfen Sie, ob keine integrierbaren Datenbanken MOUNT-Status vorhanden sind, und versuchen Sie es erneut." },
    
    { ErrorCode.SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED,
      "Die Auswahl eines Teils der PDBs in einer CDB für das Upgrade ist nicht zulässig. Alle PDBs in der CDB müssen upgegradet werden." },
    
    { ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN,
      "Ausgewählte PDBs {0} sind im eingeschränkten Modus geöffnet." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
      "DBUA hat PDBs ermittelt, die im eingeschränkten Modus geöffnet sind. Dies kann zu Problemen während des Upgrades führen." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
      "Öffnen Sie die PDBs {0} im nicht eingeschränkten Modus." },
    
    { ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR,
      "Die gewählten PDBs {0} sind nicht Teil der gewählten Containerdatenbank. Überprüfen Sie dies, und führen Sie den Vorgang erneut aus." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
      "DBUA konnte die folgenden PDBs {0} in der ausgewählten Containerdatenbank nicht ermitteln." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
      "Prüfen Sie die Auswahl der integrierbaren Datenbanken, und wiederholen Sie den Vorgang." },
    
    { ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR,
      "Für die ausgewählten PDBs {0} wurde bereits ein Upgrade durchgeführt, oder sie haben eine neuere Version als die erforderliche. Überprüfen Sie dies, und führen Sie den Vorgang erneut aus." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
      "DBUA hat festgestellt, dass die ausgewählten PDBs zu einer Version gehören, die gleich oder größer ist, als die der Containerdatenbank." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
      "Prüfen Sie die Auswahl der integrierbaren Datenbanken, und wiederholen Sie den Vorgang." },
    
    { ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR,
      "Es sind keine integrierbaren Datenbanken (PDB) für ein Upgrade gewählt. Wählen Sie mindestens eine PDB, und führen Sie den Vorgang erneut aus." },
    
    { ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR,
      "Die ausgewählten PDBs {0} verfügen nicht über eine gültige Eingabe als Prioritätswert." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
      "Die Upgradepriorität für integrierbare Datenbanken muss in einem numerischen Format angegeben werden." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
      "Geben Sie einen gültigen numerischen Wert als Priorität der ausgewählten PDBs an." },
    
    { ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR,
      "Die ausgewählten PDBs {0} haben einen ungültigen Upgradeprioritätswert." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
      "Der Upgradeprioritätswert muss innerhalb der zulässigen Bereiche [1-4096] liegen." },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
      "Lesen Sie dazu die Oracle-Dokumentation" },
    
    { ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR,
      "Die ausgewählten PDBs {0} sind gegenwärtig nicht in dem ausgewählten Container integriert. Überprüfen Sie dies, und führen Sie den Vorgang erneut aus." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR),
      "DBUA hat ermittelt, dass einige PDBs sich im nicht integrierten Status innerhalb der ausgewählten Containerdatenbank befinden." },
    
    { ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR,
      "Die gewählten PDBs {0} sind aktuell nicht geöffnet. Prüfen und Vorgang wiederholen." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR),
      "DBUA hat ermittelt, dass einige PDBs sich im Status \"MOUNTED\" innerhalb der ausgewählten Containerdatenbank befinden." },
    
    { ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR,
      "Die gewählten PDBs {0} weisen nicht die für das Upgrade einer Containerdatenbank (CDB) erforderliche Version auf. Prüfen und Vorgang wiederholen." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR),
      "DBUA hat ermittelt, dass einige PDBs zu einer Version gehören, die von der ausgewählten Containerdatenbank nicht unterstützt wird." },
    
    { ErrorCode.SELECT_PLUG_PDBS_PENDING_WARN,
      "Die nicht gewählten PDBs befinden sich im MIGRATE-Modus, nachdem die CDB upgegradet wurde. Dadurch sind sie bis zu ihrem Upgrade nicht verfügbar." },
    
    { ErrorCode.ORACLE_HOME_USER_PASSWORD_EMPTY_ERR,
      "Das Kennwort für Benutzer von Oracle Home darf nicht leer sein." },
    
    { ErrorCode.ORACLE_HOME_USER_PASSWORD_INCORRECT_ERR,
      "Das angegebene Benutzerkennwort für Oracle Home ist nicht richtig." },
    
    { ErrorCode.ORACLE_HOME_USER_TO_LOCAL_SYSTEM_ERR,
      "Datenbankupgrade aus Oracle Home mit Oracle Home-Benutzer \"{0}\" auf ein Oracle Home mit integriertem Windows-Konto wird nicht unterstützt." },
    
    { ErrorCode.ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR,
      "Datenbank-{0} aus Oracle Home mit Oracle Home-Benutzer \"{1}\" auf ein Oracle Home mit virtuellem Windows-Konto wird nicht unterstützt." },
    
    { ErrorCode.VIRTUAL_USER_TO_LOCAL_SYSTEM_ERR,
      "Datenbankupgrade aus Oracle Home mit virtuellem Windows-Konto auf ein Oracle Home mit integriertem Windows-Konto wird nicht unterstützt." },
    
    { ErrorCode.VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR,
      "Datenbank-{0} aus Oracle Home mit virtuellem Windows-Konto auf ein Oracle Home mit Oracle Home-Benutzer \"{1}\" wird nicht unterstützt." },
    
    { ErrorCode.ORACLE_HOME_USER_IS_NOT_DOMAIN_USER_FOR_RAC,
      "Oracle RAC-Datenbankupgrade aus Oracle Home mit Nicht-Domain-Oracle Home-Benutzer \"{0}\" wird nicht unterstützt." },
    
    { ErrorCode.ORACLE_HOME_USERS_DIFFERENT_ERR,
      "Datenbank-{0} aus Oracle Home mit Oracle Home-Benutzer \"{1}\" auf ein Oracle Home mit Oracle Home-Benutzer \"{2}\" wird nicht unterstützt." },
    
    { ErrorCode.OPTIONS_CUSTOME_SCRIPT_ERR,
      "Die angegebenen benutzerdefinierten Skripte sind nicht vorhanden: \"{0}\"" },
    
    { ErrorCode.OPTIONS_TZ_UPGRADE_NOT_FEASIBLE_WARN,
      "Das Upgrade der Zeitzone wird nicht ausgeführt, weil die Zeitzonenversion von Oracle Home {0} nicht geladen werden konnte." },
    { ErrorCode.OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN,
      "Falls ein Zeitzonenupgrade gewünscht wird, wird empfohlen, auch ungültige Objekte neu zu kompilieren." },
    
    { ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR,
      "Für das neue RMAN-Backup wurde kein Pfad angegeben." },
    
    { ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR,
      "Der angegebene Pfad für das RMAN-Backup konnte nicht erstellt werden: {0}" },
    
    { ErrorCode.SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR,
      "Der für das RMAN-Backup angegebene Pfad ist kein gültiges Verzeichnis: {0}" },
    
    { ErrorCode.SELECT_RECOVERY_NOT_WRITEABLE_RMAN_PATH_ERR,
      "Der für das RMAN-Backup angegebene Pfad konnte nicht mit den erforderlichen Berechtigungen festgelegt werden: {0}" },
    
    { ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR,
      "Für das vorhandene RMAN-Backup wurde kein Restore-Skript angegeben." },
    
    { ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR,
      "Archive-Log muss aktiviert sein, damit ein GRP-basiertes Backup unterstützt wird." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
      "DBUA hat festgestellt, dass sich die ausgewählte Datenbank nicht im Archive-Logmodus befindet, der für ein GRP-basiertes Backup erforderlich ist." },
    { ResourceKey.action(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
      "Aktivieren Sie den Archive-Logmodus in der ausgewählten Datenbank, oder wählen Sie eine andere verfügbare Recovery-Option." },
    
    { ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE,
      "Flashback Database-Funktion ist für die ausgewählte Datenbank nicht aktiviert." },
    { ResourceKey.cause(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
      "DBUA hat festgestellt, dass die ausgewählte Datenbank nicht über die Flashback-Funktion verfügt, die für ein GRP-basiertes Backup erforderlich ist." },
    { ResourceKey.action(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
      "Aktivieren Sie die Flashback-Funktion für die ausgewählte Datenbank, oder wählen Sie die andere verfügbare Recovery-Option." },
    
    { ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR,
      "Die für das Backup angegebene GRP ist für die gewählte Datenbank nicht gültig." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR),
      "DBUA hat ermittelt, dass der angegebene GRP in der ausgewählten Datenbank nicht verfügbar ist." },
    
    { ErrorCode.SELECT_RECOVERY_STORAGE_WARN,
      "Beim Prüfen der Speicheranforderungen des Backups ist folgende Warnung aufgetreten: {0}" },
    
    { ErrorCode.SELECT_RECOVERY_STORAGE_ERR,
      "Beim Prüfen der Speicheranforderungen des Backups ist folgender Fehler aufgetreten: {0}" },
    
    { ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR,
      "Im neuesten RMAN-Backup fehlen folgende Dateien: {0}" },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR),
      "DBUA hat ermittelt, dass einige Dateien, die dem ausgewählten RMAN-Backup entsprechen, derzeit auf dem System nicht vorhanden sind." },
    
    { ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR,
      "Datensätze für Dateien , die zum neuesten RMAN-Backup gehören, sind nicht vorhanden." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR),
      "DBUA hat festgestellt, dass derzeit keine Dateien vorhanden sind, die mit dem ausgewählten RMAN-Backup verknüpft sind." },
    
    { ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR,
      "DBUA konnte keine Verbindung zur Datenbank herstellen, um die Dateien aus dem neuesten RMAN-Backup zu validieren." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR),
      "DBUA konnte keine Verbindung zu der ausgewählten Datenbank zur Validierung der Dateien des ausgewählten RMAN-Backups herstellen." },
    
    { ErrorCode.SELECT_RECOVERY_INVALID_RMAN_BACKUPSET_ERR,
      "Beim Validieren des Backupsets des neusten RMAN-Backups sind folgende Fehler aufgetreten: {0}." },
    
    { ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR,
      "Datensätze für ein vorhandenes Backupset, das zum neuesten RMAN-Backup gehört, sind nicht vorhanden." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR),
      "DBUA hat festgestellt, dass keine RMAN-Backupdatensätze vorhanden sind, die dem letzten Zeitstempel entsprechen." },
    
    { ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR,
      "DBUA konnte keine Verbindung zur Datenbank herstellen, um das neueste RMAN-Backupset zu validieren." },
    
    { ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR,
      "Parameter db_recovery_file_dest muss auf einen gültigen Speicherort festgelegt werden. Aktueller Speicherort ist: {0}" },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR),
      "DBUA hat ermittelt, dass der aktuelle Wert von db_recovery_file_dest auf der ausgewählten Datenbank auf einen ungültigen Speicherort verweist. Dieser Parameter ist für das Erstellen von neuem GRP für das Backup erforderlich." },
    
    { ErrorCode.PREREQ_HAS_WARNINGS,
      "Mindestens eine Prüfung der Datenbank vor dem Upgrade hat zu Warnungsbedingungen geführt, die ein manuelles Eingreifen erfordern. Es wird empfohlen, dass Sie vor dem Fortfahren die Ursache dieser Warnungen wie vorgeschlagen beheben." },
    { ResourceKey.action(ErrorCode.PREREQ_HAS_WARNINGS),
      "Details finden Sie am Speicherort der Ergebnisse vor dem Upgrade: {0}" },
    
    { ErrorCode.PREREQ_HAS_ERRORS,
      "Mindestens eine Prüfung der Datenbank vor dem Upgrade hat zu Fehlerbedingungen geführt, die vor dem Fortfahren behoben werden müssen." },
    { ResourceKey.action(ErrorCode.PREREQ_HAS_ERRORS),
      "Details finden Sie am Speicherort der Ergebnisse vor dem Upgrade: {0}" },
    
    { ErrorCode.PREREQ_IGNORED,
      "Mindestens eine Prüfung der Datenbank vor dem Upgrade hat zu Fehlerbedingungen geführt, die vor dem Fortfahren behoben werden müssen. Es wird nicht empfohlen, sie zu ignorieren." },
    
    { ErrorCode.SETUP_DRIVER_DB_UPDATE_PARAMS_ERR,
      "Fehler beim Aktualisieren der Datenbankparameter." },
    
    { ErrorCode.SETUP_DRIVER_DB_SETUP_ERR,
      "Fehler beim Ausführen des Setups für das Datenbankupgrade." },
    
  };
}
