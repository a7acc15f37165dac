/*
 * Supplies the Italian display text for the upgrade assistant's wizard titles, panel names, field
 * labels, table headers, summary lines, progress steps and error and confirmation messages, keyed
 * by string identifiers. The class only hands a fixed two-column table to
 * java.util.ListResourceBundle, which turns it into its key lookup on first access.
 * ResourceBundle.getBundle picks this subclass for an Italian locale because of the _it suffix on
 * the base bundle name. Keys not found here are searched in any parent bundle. If none has them,
 * getString or getObject throws MissingResourceException.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Adds no state or behaviour beyond the table. Lookups, caching and parent fallback all come from
 * ListResourceBundle, so a new message only needs a new key/value row in the array below.
 */
public class DialogLabelResID_it extends ListResourceBundle
{
  /**
   * Each row holds exactly two elements: the key at index 0 and the localized value at index 1.
   * ListResourceBundle throws NullPointerException while loading if either is null. When a key
   * appears twice, as SUMM_MIG_ERROR_IGNORE_MESSAGE, MIG_SID_ERROR, USER_CHOICE and several
   * ORACLE_SERVICE entries do, the later row replaces the earlier one in the lookup. Those repeats
   * carry the same text, so editing only the first copy has no visible effect. Texts with
   * {0}-style placeholders write apostrophes doubled, as in l''ordine, matching
   * java.text.MessageFormat quoting, while texts without placeholders use single apostrophes. A
   * placeholder added to such a text would need its apostrophes doubled too. Values split with +
   * across lines are constant string literals, so the compiler joins them into one string. The
   * splash and logo values are classpath image paths rather than translated text. The \t, \n, \"
   * and <br> sequences are kept inside the value for whatever displays it.
   */
  private static final Object[][] mesgKey =
  {
    //wizard title
    {"wizard.titleBar.wizardName", "Assistente all'aggiornamento del database"},
      {"wizard.titleBar.processName", "Aggiornamento database"},
    //DBUA title
    {"application.name", "Assistente all'aggiornamento del database"},
      {"application.splash", "/oracle/sysman/assistants/util/wizard/images/splash.png"},
      {"application.logo", "/oracle/sysman/assistants/util/wizard/images/logo.png"},
    //Select operation panel
    {"selectOperation.name", "Seleziona operazione"},
      {"selectOperation.tag", "Seleziona operazione"},
    //Select database panel
    {"selectDatabase.name", "Seleziona database"},
      {"selectDatabase.tag", "Seleziona database"},
    //Specify credentials panel
    {"specifyCredentials.name", "Specifica password utente Oracle home"},
      {"specifyCredentials.tag", "Specifica password utente Oracle home"},
    //Select plug database panel
    {"selectPlugDatabase.name", "Database collegabili"},
      {"selectPlugDatabase.tag", "Database collegabili"},
    //Pre upgrade checks panel
    {"preUpgradeChecks.name", "Controlli dei prerequisiti"},
      {"preUpgradeChecks.tag", "Controlli dei prerequisiti"},
    //Select upgrade options panel
    {"selectUpgradeOptions.name", "Seleziona opzioni di aggiornamento"},
      {"selectUpgradeOptions.tag", "Seleziona opzioni di aggiornamento"},
    //Select move options panel
    {"selectMoveOptions.name", "Seleziona opzioni di spostamento"},
      {"selectMoveOptions.tag", "Seleziona opzioni di spostamento"},
    //Configure management panel
    {"configureManagement.name", "Configura gestione"},
      {"configureManagement.tag", "Configura gestione"},
    //Select recovery options panel
    {"selectRecoveryOptions.name", "Seleziona opzioni di recupero"},
      {"selectRecoveryOptions.tag", "Seleziona opzioni di recupero"},
    //Configure network panel
    {"configureNetwork.name", "Configura rete"},
    {"configureNetwork.tag", "Configura rete"},
    //summary panel
    {"summary.name", "Riepilogo"},
      {"summary.tag", "Riepilogo"},
    //Progress panel
    {"progress.name", "Stato di avanzamento"},
      {"progress.tag", "Stato di avanzamento"},
    //Result panel
    {"result.name", "Risultati"},
      {"result.tag", "Risultati"},
    //Select database panel
    {"SelectDatabaseUI.pagePrompt", "Selezionare un database per l'aggiornamento o lo spostamento."},
      {"SelectDatabaseUI.lblFilter", "Filtro &database"},
      {"SelectDatabaseUI.btnRefresh", "&Aggiorna"},
      {"SelectDatabaseUI.table.selectDatabase", "Database di origine"},
      {"SelectDatabaseUI.table.versionColumn", "Versione"},
      {"SelectDatabaseUI.table.typeColumn", "Tipo"},
      {"SelectDatabaseUI.table.homeColumn", "Oracle Home"},
      {"SelectDatabaseUI.lblAuthenticationTitle", "L'Assistente all'aggiornamento del database raccoglierà le " +
                                                  "informazioni del database selezionato stabilendo la connessione al " +
                                                  "database mediante l'autenticazione basata su sistema operativo. " +
                                                  "Se l'autenticazione basata su sistema operativo è " +
                                                  "disabilitata, potrebbero essere necessarie le credenziali del " +
                                                  "database. Specificare le credenziali, se necessario."},
      {"SelectDatabaseUI.lblWinOHUser", "\tUtente &Oracle home:"},
      {"SelectDatabaseUI.lblWinOHPassword", "\t&Password:"},
      {"SelectDatabaseUI.lblSysDBAUser", "\tNome utente &SYSDBA:"},
      {"SelectDatabaseUI.lblSysDBAPassword", "\tP&assword:"},
      {"SelectDatabaseUI.CRSDownMsg","L'infrastruttura CRS è inattiva<br><br>" +
                                      " Esistono database di cui non è possibile determinare il tipo poiché " +
                                      "l'infrastruttura CRS non è in esecuzione."},
      {"SelectDatabaseUI.warnNoDBfound", "Nessun database rilevato."},

    //Action for select database panel
      {"SelectDatabaseAction.waitMsg", "Recupero delle informazioni del database in corso..."},
    //Accessible name and description for label
      {"selectDatabase.accessibleDescription", "Selezionare un database per l'aggiornamento o lo spostamento."},
    //Configure manamement panel
      {"configureManagement.accessibleDescription", "Specificare le opzioni di gestione per il database."},
    //Specify credentials panel
      {"SpecifyCredentialsUI.pagePrompt", "Specifica password utente Oracle Home."},
      {"SpecifyCredentialsUI.lblUser", "Utente &Oracle home"},
      {"SpecifyCredentialsUI.lblPasswd", "&Password"},
    //Accessible name and description for label
      {"specifyCredentials.accessibleDescription", "Specifica password utente Oracle Home."},
    //Select plug database panel
    {"SelectPlugDatabaseUI.pagePrompt", "Il database selezionato {0} è un database contenitore (CDB). Questo " +
                                        "CDB contiene i database collegabili (PDB) riportati di seguito. Se " +
                                        "necessario, specificare l''ordine di priorità in base al quale verranno " +
                                        "aggiornati i PDB."},
    {"SelectPlugDatabaseUI.inplacePDBUpgPagePrompt", "Il database selezionato {0} è un database contenitore (CDB). " +
                                                    "Questo CDB contiene i seguenti database collegabili (PDB) non " +
                                                    "aggiornati. Selezionare i PDB da aggiornare. Se necessario, " +
                                                    "specificare l''ordine di priorità in base al quale verranno " +
                                                    "aggiornati i PDB."},
    {"SelectPlugDatabaseUI.table.pdbName", "PDB"},
    {"SelectPlugDatabaseUI.table.status", "Stato"},
    {"SelectPlugDatabaseUI.table.version", "Versione"},
    {"SelectPlugDatabaseUI.table.openMode", "Modalità OPEN"},
    {"SelectPlugDatabaseUI.table.restricted", "Limitato"},
    {"SelectPlugDatabaseUI.table.priority", "Priorità"},
    {"SelectPlugDatabaseUI.warnNoPDBsFound","Nessun database collegabile individuato nel CDB selezionato."},
    {"CheckBoxColumnHeader.checkAll","Seleziona tutto"},
    {"CheckBoxColumnHeader.uncheckAll","Deseleziona tutto"},
    //Accessible name and description for label
    {"selectPlugDatabase.accessibleDescription", "Il database selezionato {0} è un database contenitore (CDB). " +
                                                  "Questo CDB contiene i database collegabili (PDB) riportati di " +
                                                  "seguito. Se necessario, specificare l''ordine di priorità in base " +
                                                  "al quale verranno aggiornati i PDB."},
    //Select upgrade options panel
    {"SelectUpgradeOptionsUI.upgradeParallelism", "Abilita aggiornam&ento parallelo"},
    {"SelectUpgradeOptionsUI.enableRecompileOption", "&Ricompila oggetti non validi durante le operazioni successive " +
                                                     "all'aggiornamento"},
    {"SelectUpgradeOptionsUI.upgradeTimezone", "&Aggiorna dati fuso orario"},
    {"SelectUpgradeOptionsUI.gatherStatistics", "Racco&gli statistiche prima dell'aggiornamento"},
    {"SelectUpgradeOptionsUI.tableSpacetoRO", "Impo&sta tablespace utente come di sola lettura durante l'aggiornamento"},
    {"SelectUpgradeOptionsUI.enablePasswordProfile", "A&bilita profilo password per utenti amministrativi"},
    {"SelectUpgradeOptionsUI.customScriptsTitle", "Spe&cifica gli script SQL personalizzati da eseguire"},
    {"SelectUpgradeOptionsUI.preUpgradeScripts", "&Prima dell'aggiornamento:"},
    {"SelectUpgradeOptionsUI.postUpgradeScripts", "D&opo l'aggiornamento:"},
    {"SelectUpgradeOptionsUI.browseButton", "S&foglia..."},
    {"SelectUpgradeOptionsUI.browseButtonAudit", "Sf&oglia..."},
    {"SelectUpgradeOptionsUI.browseButtonPreUpg", "Sfo&glia..."},
    {"SelectUpgradeOptionsUI.browseButtonPostUpg", "Sfo&glia..."},
    {"SelectUpgradeOptionsUI.diagsAuditChange", "Speci&fica le posizioni dei file di diagnostica e audit"},
    {"SelectUpgradeOptionsUI.diagnosticDest", "Destinazione &Diagnostic:"},
    {"SelectUpgradeOptionsUI.auditFileDest", "Destinazione aud&it:"},
    //Select recovery options panel
    {"SelectRecoveryOptionsUI.pagePrompt", "Selezionare un'opzione per recuperare il database in caso di errore di " +
                                           "aggiornamento."},
    {"SelectRecoveryOptionsUI.rdoRmanBkp", "&Usa backup RMAN"},
    {"SelectRecoveryOptionsUI.rdoNewRmanBkp", "&Crea un nuovo backup RMAN non in linea"},
    {"SelectRecoveryOptionsUI.rdoNewPartialRmanBkp", "Crea nuovo backup RMAN parziale n&on in linea con tablespace" +
                                                     " utente di sola lettura"},
    {"SelectRecoveryOptionsUI.lblBackupLoc", "Posizione b&ackup:"},
    {"SelectRecoveryOptionsUI.btnBrowse", "S&foglia..."},
    {"SelectRecoveryOptionsUI.rdoLatestRmanBkp", "U&sa ultimo backup RMAN completo disponibile"},
    {"SelectRecoveryOptionsUI.lblBkpTS", "Indicatore orario ultimo backup RMAN"},
    {"SelectRecoveryOptionsUI.btnRestoreScript", "&Visualizza/modifica script di ripristino"},
    {"SelectRecoveryOptionsUI.rdoRestorePt", "&Usa flashback e punto di ripristino garantito"},
    {"SelectRecoveryOptionsUI.rdoCreateRestorePt", "Crea un nuovo pun&to di ripristino garantito"},
    {"SelectRecoveryOptionsUI.rdoExistingRestorePt", "Usa punto d&i ripristino garantito disponibile"},
    {"SelectRecoveryOptionsUI.rdoOwnBkp", "Si dispone già di una strategia di bac&kup e ripristino"},
    //Accessible name and description for label
    {"selectRecoveryOptions.accessibleDescription", "Selezionare un'opzione per recuperare il database in caso di " +
                                                    "errore di aggiornamento."},
    //Configure network panel
      {"ConfigureNetworkUI.listenerTab","Selezione &listener"},
      {"ConfigureNetworkUI.dirServiceTab", "Servizio &di directory"},
    //Move options panel
    {"SelectMoveOptionsUI.customScriptsTitle", "S&pecifica gli script SQL personalizzati da eseguire"},
    {"SelectMoveOptionsUI.preMoveScripts", "P&rima dello spostamento:"},
    {"SelectMoveOptionsUI.postMoveScripts", "Dopo lo spost&amento:"},
    {"SelectMoveOptionsUI.browseButton", "S&foglia..."},
    {"SelectMoveOptionsUI.diagsAuditChange", "&Specifica le posizioni dei file di diagnostica e " +
                                             "audit"},
    {"SelectMoveOptionsUI.diagnosticDest", "Destinazione &Diagnostic:"},
    {"SelectMoveOptionsUI.auditFileDest", "Destinazione aud&it:"},

    //RMANScriptDialog
    {"RMANScriptDialogUI.dialogTitle", "Script di ripristino RMAN"},
    {"RMANScriptDialogUI.areaDesc", "Specificare lo script di ripristino per il backup RMAN esistente"},
    {"RMANScriptDialogUI.okButton", "OK"},
    {"RMANScriptDialogUI.cancelButton", "Annulla"},
    //Pre-upgrade validation panel
      {"PreUpgradeChecksUI.progressBorderTxt","Controlli dei prerequisiti"},
      {"PreUpgradeChecksUI.progressLabelTxt","Verifica in corso per controllare che il database selezionato soddisfi " +
                                             "i requisiti di configurazione minimi per l'aggiornamento. L'operazione " +
                                             "può richiedere alcuni minuti."},
      //Accessible name and description for label
      {"preUpgradeChecks.accessibleDescription", "Verifica in corso per controllare che il database selezionato " +
                                                 "soddisfi i requisiti di configurazione minimi per l'aggiornamento. " +
                                                 "L'operazione può richiedere alcuni minuti."},
      {"PreUpgradeChecksUI.progressInit","Inizializzazione dello strumento di controllo dei prerequisiti in corso..."},
      {"PreUpgradeChecksUI.progressRunning","Esecuzione in corso "},
      {"PreUpgradeChecksUI.btnClose","&Chiudi"},
      {"PreUpgradeChecksUI.btnChkAgainTxt","&Ricontrolla"},
      {"PreUpgradeChecksUI.btnFixChkTxt","Correggi e controlla d&i nuovo"},
      {"PreUpgradeChecksUI.cbxShowAllItems","Mostra tutti"},
      {"PreUpgradeChecksUI.cbxShowWarnAndFailItems","Mostra avvertenze ed errori"},
      {"PreUpgradeChecksUI.cbxShowFailItems","Mostra solo errori"},
      {"PreUpgradeChecksUI.cbxPDBsAllItems","Mostra tutti i contenitori"},
      {"PreUpgradeChecksUI.resultsTableCol1","Convalida"},
      {"PreUpgradeChecksUI.resultsTableCol2","Severità"},
      {"PreUpgradeChecksUI.resultsTableCol3","Risolvibile"},
      {"PreUpgradeChecksUI.resultContainers","Nome contenitore"},
      {"PreUpgradeChecksUI.resultDetails","Dettagli"},
      {"PreUpgradeChecksUI.resultCause","Causa"},
      {"PreUpgradeChecksUI.resultAction","Azione"},
      {"PreUpgradeChecksUI.resultExpected","Previsto"},
      {"PreUpgradeChecksUI.resultActual","Effettivo"},
      {"PreUpgradeChecksUI.fixupResult","Risultato correzione"},
      {"PreUpgradeChecksUI.infoMsg","Selezionare un controllo dei prerequisiti dalla tabella precedente per " +
                                    "visualizzarne i dettagli qui."},
      {"PreUpgradeChecksUI.moreDetailsLink","(altri dettagli)"},
      {"PreUpgradeChecksUI.detailsDialogTitle","Dettagli controlli dei prerequisiti"},
    //Summary panel
      {"SummaryUI.CreateSummaryStatus","Generazione riepilogo"},
      {"SummaryUI.MoveSummaryTitle","Riepilogo spostamento database"},
      {"SummaryUI.UpgradeSummaryTitle","Riepilogo aggiornamento database"},
      {"SummaryUI.SourceDBCategory","Database di origine"},
      {"SummaryUI.TargetDBCategory","Database di destinazione"},
      {"SummaryUI.DBName","Nome"},
      {"SummaryUI.DBRelease","Rilascia"},
      {"SummaryUI.DBOracleHome","Oracle Home"},
      {"SummaryUI.InitParamFileCategory","Parametri di inizializzazione di destinazione"},
      {"SummaryUI.InitParamFileDescription","Per eseguire l'operazione sul database verranno utilizzati i parametri di " +
                                            "inizializzazione seguenti"},
      {"SummaryUI.InitParamDBCategory","Modifiche parametri di inizializzazione"},
      {"SummaryUI.InitParamDBPreDescription","Le seguenti modifiche verranno apportate ai parametri di inizializzazione"},
      {"SummaryUI.CmdLineInitParameters","Parametri passati nella riga di comando"},
      {"SummaryUI.UpdatedInitParameters","Parametri che richiedono l'aggiornamento"},
      {"SummaryUI.RenamedInitParameters","Parametri da rinominare"},
      {"SummaryUI.ObsoleteInitParameters","Parametri obsoleti da rimuovere"},
      {"SummaryUI.ExcludedInitParameters","Parametri esclusi "},
      {"SummaryUI.NonHandledInitParameters","Parametri da commentare"},
      {"SummaryUI.NewInitParameters","Nuovi parametri passati sulla riga di comando"},
      {"SummaryUI.CustomPreScriptsCategoryUpg","I seguenti script SQL verranno eseguiti prima dell'aggiornamento"},
      {"SummaryUI.CustomPostScriptsCategoryUpg","I seguenti script SQL verranno eseguiti dopo l'aggiornamento"},
      {"SummaryUI.CustomPreScriptsCategoryMove","I seguenti script SQL verranno eseguiti prima dello spostamento del " +
                                                "database"},
      {"SummaryUI.CustomPostScriptsCategoryMove","I seguenti script SQL verranno eseguiti dopo lo spostamento del " +
                                                 "database"},
      {"SummaryUI.CustomScriptLocation","Posizione script"},
      {"SummaryUI.PDBSummaryCategory","Database collegabili selezionati"},
      {"SummaryUI.PDBNameVariable","Database collegabile:"},
      {"SummaryUI.PDBStatusVariable","Stato:"},
      {"SummaryUI.PDBReleaseVariable","Versione:"},
      {"SummaryUI.PDBPriorityVariable","Priorità:"},
      {"SummaryUI.InstanceSummaryCategory","Verranno aggiornate le seguenti istanze di database cluster:"},
      {"SummaryUI.InstanceNameVariable","Nome dell'istanza:"},
      {"SummaryUI.InstanceStatusVariable","Stato:"},
      {"SummaryUI.InstanceNodeVariable","Nome nodo:"},
      {"SummaryUI.HAServiceSummaryCategory","Servizi di database:"},
      {"SummaryUI.HAServiceNameLabel","Nome di servizio:"},
      {"SummaryUI.HAServiceAvalableLabel","Istanze disponibili:"},
      {"SummaryUI.HAServicePreferredLabel","Istanze preferite:"},
      {"SummaryUI.HAServiceTAFLabel","Criteri TAF:"},
      {"SummaryUI.HAServiceTAF.NONE","Nessuno"},
      {"SummaryUI.HAServiceTAF.BASIC","Di base"},
      {"SummaryUI.HAServiceTAF.PRECONNECT","Pre-connect"},
      {"SummaryUI.DBRenameCategory","Il database verrà rinominato"},
      {"SummaryUI.DBRenameCategoryDesc","Identificazione database "},
      {"SummaryUI.DBRenameGlobalNameLabel","Nome database globale:"},
      {"SummaryUI.DBRenameSIDLabel","SID:"},
      {"SummaryUI.EMCategory","Enterprise Manager"},
      {"SummaryUI.EMCloudControl","Il database verrà gestito centralmente tramite Oracle Enterprise Manager Cloud Control"},
      {"SummaryUI.EMExpressDesc","Il database verrà gestito tramite Oracle Enterprise Manager Database Express"},
      {"SummaryUI.EMExpressPort","Porta Enterprise Manager Database Express: {0}"},
      {"SummaryUI.ListenerCategory","Registrazione listener"},
      {"SummaryUI.ListenerCategoryDesc","I seguenti listener verranno registrati con il database"},
      {"SummaryUI.ListenerNameLabel","Nome listener:"},
      {"SummaryUI.ListenerPortLabel","Porta:"},
      {"SummaryUI.DSRegisterCategory","Registrazione servizio di directory"},
      {"SummaryUI.DSRegisterCN","Il database verrà registrato nel servizio di directory con la seguente stringa di connessione: {0}"},
      {"SummaryUI.RecoveryCategory","Opzioni di recupero"},
      {"SummaryUI.ExistingRMANDesc","Usare il backup RMAN esistente per ripristinare il database in caso di errori di " +
                                    "aggiornamento"},
      {"SummaryUI.NewRMANDesc","Creare un nuovo database di backup e ripristino RMAN non in linea usando tale " +
                               "backup in caso di errori di aggiornamento"},
      {"SummaryUI.NewPartialRMANDesc","Creare un nuovo backup RMAN non in linea parziale e ripristinare il database " +
                                       "usando il backup in caso di errori di upgrade. Il backup diventerà obsoleto " +
                                       "non appena DBUA reimposterà le tablespace utente sulla modalità Lettura-scrittura."},
      {"SummaryUI.NewRMANLocationLabel","Posizione backup:"},
      {"SummaryUI.ExistingGRPDesc","Utilizzare un punto di ripristino garantito esistente \"{0}\" per eseguire il " +
                                    "flashback del database in caso di eventuali errori di aggiornamento"},
      {"SummaryUI.NewGRPDesc","Creare un nuovo punto di ripristino garantito prima di eseguire aggiornamento e " +
                               "flashback del database in caso di eventuali errori di aggiornamento"},
      {"SummaryUI.CustomBackupDesc","L'utente ha deciso di seguire la propria strategia di backup e ripristino"},
      {"SummaryUI.PreValCategory","Controlli precedenti all'aggiornamento"},
      {"SummaryUI.DiagsAuditCategory","Nuove posizioni dei file di diagnostica e audit:"},
      {"SummaryUI.NewDiagsPath","Posizione di diagnostica"},
      {"SummaryUI.NewAuditPath","Posizione di audit"},
      {"SummaryUI.UpgradeOptionsCategory","Opzioni di aggiornamento selezionate:"},
      {"SummaryUI.upgradeParallelismOption","Abilita aggiornamento parallelo"},
      {"SummaryUI.enableRecompileOption","Ricompila oggetti non validi durante le operazioni successive all'aggiornamento"},
      {"SummaryUI.upgradeTimezoneOption","Aggiorna dati fuso orario"},
      {"SummaryUI.gatherStatisticsOption","Raccogli statistiche prima dell'aggiornamento"},
      {"SummaryUI.tableSpacetoROOption","Imposta tablespace utente come di sola lettura durante l'aggiornamento"},
      //Progress panel
      {"ProgressUI.MoveDBJobs","Passi Spostamento database"},
        {"ProgressUI.DBMoveJob","Avvio del database dalla nuova home"},
        {"ProgressUI.PostMoveDBJob","Esecuzione dell'operazione di spostamento del database successiva all'aggiornamento"},
        {"ProgressUI.ListenerConfigurationJob","Configurazione dei listener"},
          {"ProgressUI.CustomScriptJob","Operazione script personalizzato successiva"},
          {"ProgressUI.GenerateSummaryJob","Generazione riepilogo"},
          {"ProgressUI.upgradeCompeleteMsg","Aggiornamento completato. Fare clic su \"{0}\" per visualizzare i " +
                                            "risultati dell''aggiornamento."},
          {"ProgressUI.lblErrCount","Errori: {0}"},
          {"ProgressUI.fatalErrorsEncountered", "Rilevati errori gravi durante l''esecuzione di \"{0}\"."},
          {"ProgressUI.nonIgnorableErrorsEncountered", "Rilevati errori durante l''esecuzione di \"{0}\"."},
      //Result panel
      {"ResultUI.btnRestore.RestoreDB","&Ripristina database"},
      {"ResultUI.btnRestore.RestoreSettings","&Ripristina solo impostazioni"},
      {"ResultUI.btnRestore.GRPArgument","Punto di ripristino garantito"},
      {"ResultUI.btnRestore.RMANArgument","Backup RMAN"},
      {"ResultUI.btnRestore.RestoreSettingsArgument","Ripristina impostazioni"},
      {"ResultUI.btnRestore.RestoringDatabaseMsg","Ripristino del database: verrà usato {0}. Attendere..."},
      {"ResultUI.btnRestore.DatabaseRestoredMsg","Il database è stato ripristinato e tutte le modifiche apportate da questo strumento sono state annullate."},
      {"ResultUI.btnRestore.DatabaseSettingsRestoredMsg","Tutte le modifiche apportate alla Oracle home dall'Assistente all'aggiornamento del database sono state annullate. Ripristinare il database dal backup effettuato prima dell'aggiornamento."},
      {"ResultUI.btnRestore.DatabaseRestoredFailedMsg", "Si sono verificati uno o più problemi durante il ripristino " +
                                                        "del database. Per ulteriori informazioni, esaminare i log " +
                                                        "disponibili in {0}."},
      {"ResultUI.btnRestore.DatabaseSettingsRestoredFailedMsg", "Si sono verificati uno o più problemi durante " +
                                                                "l''annullamento delle modifiche apportate " +
                                                                "dall''Assistente all''aggiornamento del database " +
                                                                "alla Oracle home. Per ulteriori informazioni, " +
                                                                "esaminare i log disponibili in {0}."},
      {"ResultUI.ConfirmRestoreDB","Si è certi di voler ripristinare il vecchio database?\nNota: verranno rimosse tutte le modifiche di aggiornamento apportate dall'Assistente all'aggiornamento del database."},
      {"ResultUI.ConfirmRestoreSettings","Si è certi di voler annullare le modifiche apportate alla Oracle home dall'Assistente all'aggiornamento del database?\n\nNota: il database non sarà ripristinato poiché il backup non è stato eseguito dall'Assistente all'aggiornamento del database. Ripristinare il vecchio database dal backup eseguito."},
      {"ResultsUI.title","Risultati dell'aggiornamento"},
      //upgrade details dialog
      {"UpgradeDetailsDialog.btnClose","&Chiudi"},
      //result dialogs
      {"CHECK_LOGS_LOCATION", "L''operazione di aggiornamento non è riuscita. Controllare i file di log per" +
                              " l''operazione di aggiornamento posizionati in: {0} \n"},    //For PDB Upgrade
      {"PDBS_RDBMS_UPG_NAME", "Aggiornamento RDBMS PDBS"},
      {"PDBS_RDBMS_UPG_OP_NAME", "Esecuzione dell'aggiornamento RDBMS PDBS"},
      //GENERAL
      {"DB_MOVE_NAME", "Avvio del database dalla home di destinazione"},
      {"DB_MOVE_OP_NAME", "Avvio del database dalla home di destinazione"},
      {"DB_CFG_STEP_IN_TARGET_HOME", "Configura database nella Oracle home di destinazione"},
      {"CUSTOM_SCRIPT_NAME", "Script personalizzato"},
      {"CUSTOM_SCRIPT_OP_NAME", "Esecuzione di script personalizzati"},
      {"PRE_CUSTOM_SCRIPT_NAME", "Script personalizzato precedente all'aggiornamento"},
      {"PRE_CUSTOM_SCRIPT_OP_NAME", "Esecuzione di script personalizzati precedenti all'aggiornamento"},
      {"POST_CUSTOM_SCRIPT_NAME", "Script personalizzato successivo all'aggiornamento"},
      {"POST_CUSTOM_SCRIPT_OP_NAME", "Esecuzione di script personalizzati successivi all'aggiornamento"},
      //COMMON TO ALL STEPS
      {"POST_STEP_ERROR", "Questo messaggio potrà essere in seguito ritrovato nel riepilogo di aggiornamento."},
      //Error tag in the summary panel for ignored exceptions
      {"SUMM_MIG_ERROR_IGNORE_MESSAGE", "Errore ignorato: {0}"},
    {"STEP_PDBS_CFG_DB_IN_NEW_HOME","Passo Configura PDBS in una nuova Oracle home"},
    {"STEP_PDBS_POST_UPG_STEPS","Passi successivi all'aggiornamento PDBS"},
    {"PDBS_POST_MIG_NAME", "Operazioni successive all'aggiornamento PDBS"},
    {"PDBS_POST_MIG_OP_NAME", "Esecuzione delle operazioni successive all'aggiornamento PDBS"},
    {"POST_MIG_NAME", "Operazioni successive all'aggiornamento"},
    {"POST_MIG_OP_NAME", "Esecuzione delle operazioni successive all'aggiornamento"},
    {"POST_DB_MOVE_NAME", "Esecuzione dell'operazione di spostamento del database successiva all'aggiornamento"},
    {"POST_DB_MOVE_OP_NAME", "Esecuzione dell'operazione di spostamento del database successiva all'aggiornamento"},
    {"CDB_ROOT_POST_MIG_NAME", "Operazioni successive all'aggiornamento della radice CDB"},
    {"CDB_ROOT_POST_MIG_OP_NAME", "Esecuzione delle operazioni successive all'aggiornamento della radice CDB"},
    {"PDB_SEED_POST_MIG_NAME", "Operazioni successive all'aggiornamento del PDB iniziale"},
    {"PDB_SEED_POST_MIG_OP_NAME", "Esecuzione delle operazioni successive all'aggiornamento del PDB iniziale"},
    {"RECOMPILE_UTLPRP_MANUAL", "Ricompilazione di oggetti non validi non riuscita. Per continuare l'aggiornamento, " +
                                "ignorare questo errore. La ricompilazione di oggetti non validi può essere eseguita " +
                                "manualmente eseguendo rdbms/admin/utlprp.sql dopo l'esecuzione di DBUA."},
    {"SPFILE_CREATED", "È stato creato un file dei parametri di inizializzazione persistente (spfile) nella posizione seguente: {0}."},
    {"POST_MIG_SPFILE_EXIST", "Il file dei parametri di inizializzazione persistente precedente (spfile) è stato " +
                              "rinominato in: {0}."},
    {"INITFILE_CREATED", "È stato creato un file dei parametri di inizializzazione nella posizione seguente: {0}."},
    {"POST_MIG_INITFILE_ERROR", "Utilizzare il file dei parametri di inizializzazione posizionato in: {0}."},
    {"SUMM_MIG_ERROR_IGNORE_MESSAGE", "Errore ignorato: {0}"},
    {"PDBS_UPGRADE_TZ_NAME", "Aggiornamento fuso orario PDBS"},
    {"PDBS_UPGRADE_TZ_OP_NAME", "Aggiornamento del fuso orario PDBS"},
    {"PDBS_UPGRADE_TZ_SUMMARY", "Aggiornamento della versione del fuso orario e dei dati TIMESTAMP WITH TIME ZONE del database riuscito."},
    {"UPGRADE_TZ_FAILURE", "Impossibile aggiornare la versione del fuso orario e i dati TIMESTAMP WITH TIME ZONE del database."},
    {"ORACLE_NETWORK_BACKUP_FAILED", "Upgrade Assistant non è riuscito a eseguire il backup dei file di configurazione di rete. Scegliere OK per continuare."},
    {"POST_MIG_NETWORK_CONF_ERROR", "Impossibile completare la configurazione di rete per il database con il " +
                                    "listener fornito di seguito."},
    //FOR DIRECTORY SERVER ERROR
    {"POST_MIG_DIRECTORY_SERVER_ERROR", "Impossibile registrare il database con il server delle directory."},
    //FOR SPFILE ERROR
    {"POST_MIG_SPFILE_ERROR", "Errore nella creazione del file dei parametri di inizializzazione persistente " +
                              "(spfile).\n Utilizzare il seguente comando SQL per creare il file spfile:\n CREATE " +
                              "SPFILE = <nome completo tra apici del file spfile> FROM PFILE = <nome completo tra " +
                              "apici del file dei parametri di inizializzazione>;"},
    {"POST_MIG_PFILE_ERROR", "Errore durante la creazione del file dei parametri di inizializzazione (pfile).\n "},
    {"WINDOWS_SECURITY_PASSOWRD_STORE_FAILURE","Impossibile memorizzare le credenziali utente della Oracle home nel " +
                                               "wallet. Problema di base: {0}"},
    {"POST_MIG_RAC_ERROR", "Impossibile completare le modifiche alla configurazione specifiche di RAC."},
    {"POST_MIG_START_SERVICE_FAILED", "Avvio dei servizi \"{0}\" del database cluster \"{1}\" non riuscito."},
    {"ORACLE_SERVICE_STOP_FAILED", "Upgrade Assistant non è riuscito ad arrestare il servizio Oracle per questo " +
                                   "database. Arrestare il servizio Oracle OracleService{0}, quindi fare clic su CONTINUA."},
    {"ORACLE_SERVICE_START_FAILED", "Upgrade Assistant non è riuscito ad avviare il servizio Oracle per questo " +
                                    "database. Avviare il servizio Oracle OracleService{0}, quindi fare clic su CONTINUA."},
    {"ORACLE_SERVICE_STOP_RAC_FAILED", "Upgrade Assistant non è riuscito ad arrestare il servizio Oracle per " +
                                       "questo database. Arrestare il servizio Oracle OracleService{0} su tutti i " +
                                       "nodi, quindi fare clic su CONTINUA."},
    {"ORACLE_REMOVE_ORATAB_RAC_FAILED", "Upgrade Assistant non è riuscito a rimuovere le voci oratab di questo " +
                                        "database sui nodi seguenti {0}. Rimuoverlo manualmente, quindi fare clic " +
                                        "su CONTINUA."},
    {"ORACLE_RENAME_DB_INSTANCE_FAILED", "Upgrade Assistant non è riuscito a rinominare le voci di istanza di " +
                                         "questo database sui nodi seguenti {0}. Modificarle manualmente, " +
                                         "quindi fare clic su CONTINUA."},
    {"POST_MIG_SYS_RESOURCE_ERROR", "Impossibile annullare le modifiche apportate ai segmenti di rollback, " +
                                    "eliminare la tablespace o estendere automaticamente i file di dati."},
    {"POST_MIG_SETTINGS_ERROR", "Impossibile ripristinare il database nella modalità log di archivio oppure il " +
                                "lock degli utenti non è riuscito."},
    {"POST_MIG_SQL_LOCATION", "Eseguire i comandi SQL descritti nel file di log posizionato in {0} una volta " +
                              "completato l''aggiornamento del database."},
    {"MIG_SID_ERROR", "Impossibile completare la configurazione dell'istanza a causa del seguente errore:\n "},
    {"USER_CHOICE", "Si desidera continuare?"},
    {"POST_MIG_DB_NOT_OPEN", "Impossibile avviare il database. Quindi, \n \"{0}\" \n \"{1}\"\n \"{2}\""},
    {"RESTORE_CONFIRMATION_DATABASE","Si desidera ripristinare il vecchio database?\nNota: verranno rimosse tutte le modifiche di aggiornamento apportate dall'Assistente all'aggiornamento del database."},
    {"RESTORE_CONFIRMATION_SETTINGS_ONLY","Si desidera annullare le modifiche apportate alla Oracle home dall'Assistente all'aggiornamento del database?\n\nNota: il database non sarà ripristinato poiché il backup non è stato eseguito dall'Assistente all'aggiornamento del database. Ripristinare il vecchio database dal backup eseguito."},
    {"RMAN_BACKUP", "Backup RMAN"},
    {"GUARANTEED_RESTORE_POINT", "Punto di ripristino garantito"},
    {"RESTORE_DB_WITH_OPTION_INFO_MSG", "Ripristino del database: verrà usato {0}. Attendere..."},
    {"RESTORE_SETTINGS", "Ripristina impostazioni"},
    {"CANNOT_CREATE_POSTMIGSQL_LOG","Impossibile creare il file di log per i comandi SQL successivi all'aggiornamento."},
    {"RAC_SHUTDOWN_FAILED","Chiusura delle seguenti istanze di database cluster non riuscita:\"{0}\". Chiudere queste istanze manualmente per proseguire con l''aggiornamento."},
    {"RAC_INSTANCES_ACTIVE","Le seguenti istanze di database cluster sono ancora attive:\"{0}\". Chiudere queste istanze manualmente per proseguire con l''aggiornamento."},
    {"RESTORE_DB_DONE_MSG","Il database è stato ripristinato e tutte le modifiche apportate da questo strumento sono state annullate."},
    {"RESTORE_SETTINGS_DONE_MSG"," Tutte le modifiche apportate alla Oracle home dall'Assistente all'aggiornamento del database sono state annullate. Ripristinare il database dal backup effettuato prima dell'aggiornamento.\n"},
    {"GRP_RESTORE_CONFIRMATION_DATABASE"," Si desidera ripristinare il database nel GRP creato o selezionato prima dell'aggiornamento?"},
    {"GRP_RESTORE_DB_DONE_MSG"," DBUA ha ripristinato il database nel GRP creato o selezionato prima dell'aggiornamento."},
    {"ORACLE_SERVICE_STOP_FAILED", "Upgrade Assistant non è riuscito ad arrestare il servizio Oracle per questo " +
                                   "database. Arrestare il servizio Oracle OracleService{0}, quindi fare clic su CONTINUA."},
    {"ORACLE_SERVICE_START_FAILED", "Upgrade Assistant non è riuscito ad avviare il servizio Oracle per questo " +
                                    "database. Avviare il servizio Oracle OracleService{0}, quindi fare clic su CONTINUA."},
    {"ORACLE_SERVICE_STOP_RAC_FAILED", "Upgrade Assistant non è riuscito ad arrestare il servizio Oracle per questo " +
                                       "database. Arrestare il servizio Oracle OracleService{0} su tutti i nodi, " +
                                       "quindi fare clic su CONTINUA."},
    {"ORACLE_REMOVE_ORATAB_RAC_FAILED", "Upgrade Assistant non è riuscito a rimuovere le voci oratab di questo " +
                                        "database sui nodi seguenti {0}. Rimuoverlo manualmente, quindi fare clic su CONTINUA."},
    {"ORACLE_RENAME_DB_INSTANCE_FAILED", "Upgrade Assistant non è riuscito a rinominare le voci di istanza di " +
                                         "questo database sui nodi seguenti {0}. Modificarle manualmente, " +
                                         "quindi fare clic su CONTINUA."},
    {"MIG_SID_ERROR", "Impossibile completare la configurazione dell'istanza a causa del seguente errore:\n "},
    {"USER_CHOICE", "Si desidera continuare?"},
    {"APPLICATION_LOG_LOCATION", "Log DBUA: "},
    {"ALERT_LOG_LOCATION", "Alert log: "}
  };

  /**
   * ListResourceBundle calls this when it first builds its lookup map. After that, lookups go to
   * that map rather than back to this method.
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself, with no copy, so every call yields the same array
    // instance.
    return mesgKey;
  }
}
