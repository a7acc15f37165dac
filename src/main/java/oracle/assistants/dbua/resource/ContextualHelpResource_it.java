/*
 * Supplies the Italian wording of the contextual help shown for input controls in the Upgrade
 * Assistant dialogs: database selection, upgrade options, management configuration, move options,
 * recovery options and credentials. The class holds no logic of its own beyond a static table of
 * key and text pairs that it hands to ListResourceBundle through getContents. Callers normally
 * reach it through ResourceBundle.getBundle with an Italian locale, which picks this class by its
 * _it suffix. A key that is not listed here is then looked up along the usual locale fallback
 * chain, if a less specific bundle for the same base name is found. Each control contributes two
 * keys, one ending in conciseHelpText for a short label and one ending in extendedHelpText for a
 * longer explanation.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Localized (or translated) messages for creating contextual help messages for
 * various dialogs used by the Upgrade Assistant.
 */
public class ContextualHelpResource_it extends ListResourceBundle {
  static private final Object[][] contents = {
    {"SelectDatabaseUI.txtFilter.conciseHelpText", "Filtro riga per lista di database"},
    {"SelectDatabaseUI.txtFilter.extendedHelpText", "Immettere il testo per filtrare solo i database desiderati. Questo testo pu\u00f2 essere il nome o la versione del database oppure il percorso Oracle home."},
    {"SelectDatabaseUI.txtWinOHUser.conciseHelpText", "Nome utente Oracle home"},
    {"SelectDatabaseUI.txtWinOHUser.extendedHelpText", "L'utente Oracle home sotto il quale i servizi Windows per il database saranno eseguiti nella Oracle home di destinazione."},
    {"SelectDatabaseUI.txtWinOHPassword.conciseHelpText", "Password utente Oracle home"},
    {"SelectDatabaseUI.txtWinOHPassword.extendedHelpText", "Immettere la password utente della Oracle home."},
    {"SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText", "Password utente Oracle home"},
    {"SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText", "La password utente della Oracle home \u00e8 stata recuperata dal wallet sicuro."},
    {"SelectDatabaseUI.txtSysDBAUser.conciseHelpText", "Nome utente SYSDBA"},
    {"SelectDatabaseUI.txtSysDBAUser.extendedHelpText", "Utente SYSDBA che dispone dei privilegi appropriati del database di origine. Questa situazione si verifica perch\u00e9 il database non tiene conto dell'autenticazione del sistema operativo."},
    {"SelectDatabaseUI.txtSysDBAPassword.conciseHelpText", "Password SYSDBA"},
    {"SelectDatabaseUI.txtSysDBAPassword.extendedHelpText", "Immettere la password utente SYSDBA."},
    {"SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText", "Configurare il numero di CPU utilizzate per l'aggiornamento"},
    {"SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText", "Il parallelismo di aggiornamento \u00e8 il numero di CPU logiche che verranno utilizzate per il processo di aggiornamento."},
    {"SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText", "Abilita ricompilazione oggetti non validi"},
    {"SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText", "Abilitare la ricompilazione degli oggetti non validi al termine dell'aggiornamento."},
    {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText", "Raccogli statistiche"},
    {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText", "Raccoglie le statistiche del dizionario prima dell'aggiornamento."},
    {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText", "Aggiorna fuso orario"},
    {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText", "Aggiorna il fuso orario con i dati dell'indicatore orario nell'ambito del processo di aggiornamento."},
    {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText", "Imposta tablespace degli utenti come di sola lettura"},
    {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText", "Imposta le tablespace non utilizzate dagli schemi forniti da Oracle su sola lettura prima dell'aggiornamento"},
    {"SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText", "Destinazione Diagnostic"},
    {"SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText", "\u00c8 possibile modificare la destinazione Diagnostic nell'ambito del processo di aggiornamento."},
    {"SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText", "Destinazione audit"},
    {"SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText", "\u00c8 possibile modificare la destinazione dell'audit per il database nell'ambito del processo di aggiornamento."},
    {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText", "Script personalizzati prima dell'aggiornamento"},
    {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText", "Specificare uno o pi\u00f9 script SQL che DBUA deve eseguire prima di effettuare l'aggiornamento."},
    {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText", "Script personalizzati dopo l'aggiornamento"},
    {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText", "Specificare uno o pi\u00f9 script SQL che DBUA deve eseguire dopo aver effettuato l'aggiornamento."},
    {"ConfigureManagementUI.configureEMDBExpress.conciseHelpText", "Configura Enterprise Manager (EM) Database Express"},
    {"ConfigureManagementUI.configureEMDBExpress.extendedHelpText", "EM Database Express \u00e8 un prodotto per la gestione dei database basato su Web integrato nel database Oracle."},
    {"ConfigureManagementUI.emDBExcpresesPort.conciseHelpText", "Numero porta EM Database Express"},
    {"ConfigureManagementUI.emDBExcpresesPort.extendedHelpText", "Specificare la porta che dovr\u00e0 essere usata dall'applicazione EM Database Express."},
    {"ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText", "Registra con Enterprise Manager (EM) Cloud Control"},
    {"ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText", "Aggiunge il database e le entit\u00e0 correlate quali Listener, ASM e Clusterware come destinazioni gestite in EM Cloud Control"},
    {"ConfigureManagementUI.omsHost.conciseHelpText", "Host OMS"},
    {"ConfigureManagementUI.omsHost.extendedHelpText", "Nome host del server di gestione EM"},
    {"ConfigureManagementUI.omsPort.conciseHelpText", "Porta OMS"},
    {"ConfigureManagementUI.omsPort.extendedHelpText", "Numero di porta del server di gestione EM"},
    {"ConfigureManagementUI.emAdminUserName.conciseHelpText", "Nome utente amministratore EM"},
    {"ConfigureManagementUI.emAdminUserName.extendedHelpText", "Nome dell'utente amministratore EM con privilegi per l'aggiunta di destinazioni in EM Cloud Control."},
    {"ConfigureManagementUI.emAdminPassword.conciseHelpText", "Password amministratore EM"},
    {"ConfigureManagementUI.emAdminPassword.extendedHelpText", "Password dell'utente amministratore EM con privilegi per l'aggiunta di destinazioni in EM Cloud Control."},
    {"ConfigureManagementUI.DBSNMPPassword.conciseHelpText", "Password DBSNMP"},
    {"ConfigureManagementUI.DBSNMPPassword.extendedHelpText", "Password dell'utente DBSNMP richiesta per la connessione a Oracle Intelligent Agent."},
    {"ConfigureManagementUI.ASMSNMPPassword.conciseHelpText", "Password ASMSNMP"},
    {"ConfigureManagementUI.ASMSNMPPassword.extendedHelpText", "Password dell'utente ASMSNMP richiesta negli ambienti Oracle Automatic Storage Management."},

    {"SelectMoveOptionsUI.txtDiagDest.conciseHelpText", "Destinazione Diagnostic"},
    {"SelectMoveOptionsUI.txtDiagDest.extendedHelpText", "\u00c8 possibile scegliere di modificare la destinazione Diagnostic nell'ambito dello spostamento del database."},
    {"SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText", "Destinazione audit"},
    {"SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText", "\u00c8 possibile modificare la destinazione di audit per il database nell'ambito dello spostamento del database."},
    {"SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText", "Script personalizzati prima dell'aggiornamento"},
    {"SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText", "Specificare uno o pi\u00f9 script SQL che DBUA deve eseguire prima dello spostamento del database."},
    {"SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText", "Script personalizzati dopo l'aggiornamento"},
    {"SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText", "Specificare uno o pi\u00f9 script SQL che DBUA deve eseguire dopo lo spostamento del database."},
    {"SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText", "Backup RMAN"},
    {"SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText", "Usare i backup RMAN per ripristinare il database in caso di errori di aggiornamento"},
    {"SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText", "Crea backup RMAN"},
    {"SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText", "Crea un nuovo backup RMAN non in linea nella posizione specificata."},
    {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText", "Backup RMAN esistente"},
    {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText", "Usare l'ultimo backup RMAN esistente per il ripristino in caso di errori di aggiornamento"},
    {"SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText", "Posizione backup"},
    {"SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText", "Posizione in cui verranno creati i file di backup RMAN da DBUA."},
    {"SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText", "Usa GRP"},
    {"SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText", "Utilizzare un meccanismo di flashback che usa un punto di ripristino garantito (GRP) per effettuare il ripristino in caso di errori di aggiornamento. Disponibile solo se sono abilitati i log di flashback."},
    {"SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText", "Crea un nuovo GRP"},
    {"SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText", "Crea un nuovo punto di ripristino garantito."},
    {"SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText", "Usa GRP esistente"},
    {"SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText", "Selezionare un punto di ripristino garantito esistente da utilizzare in caso di errori di aggiornamento."},
    {"SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText", "Non eseguire backup"},
    {"SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText", "In caso di errori di aggiornamento \u00e8 necessario ripristinare manualmente il database al di fuori di DBUA."},
    {"SpecifyCredentialsUI.txtUser.conciseHelpText", "Nome utente Oracle home"},
    {"SpecifyCredentialsUI.txtUser.extendedHelpText", "L'utente Oracle home sotto il quale i servizi Windows per il database saranno eseguiti nella Oracle home di destinazione."},
    {"SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText", "Password utente Oracle home"},
    {"SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText", "Immettere la password utente della Oracle home."}
  };

  /**
   * ListResourceBundle calls this method when a key or the key set is first requested, builds its
   * lookup map from the returned pairs, and serves every later request from that map. Any new help
   * text therefore only has to be added as a row in the table; no other member of this class needs
   * to change.
   */
  @Override
  public Object[][] getContents() {
    // The static array itself is returned rather than a copy. Because the base class builds its
    // map once from these rows, changing the array afterwards would not change the texts a bundle
    // instance already returns. The rows are read in array order, so where a key occurs more than
    // once, the one nearer the end of the table is the one that is served.
    return contents;
  }
}
