/*
 * Supplies Italian text for the database upgrade backend as a list resource bundle: step names and
 * progress labels, error and summary messages, Enterprise Manager and listener configuration
 * labels, and the comment and echo lines of a generated restore script. All data sits in one
 * static key/value table, and the single method hands that table to ListResourceBundle, which
 * answers getString or getObject by key. Values with {0}, {1} placeholders follow MessageFormat
 * pattern syntax. For example, formatting RECOMPILE_SILENT_ERRORS with 3 and PDB1 yields "Trovati
 * 3 errori di esecuzione dopo la ricompilazione nel container PDB1", and its doubled apostrophe
 * becomes a single one in "dopo l'esecuzione".
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * getContents is the only method overridden, so key lookup, key enumeration and parent-bundle
 * fallback all come from ListResourceBundle. The _it suffix is what ResourceBundle.getBundle
 * matches against an Italian locale. A key absent here is searched in any parent bundle that
 * getBundle chains in, and a MissingResourceException arises only if no bundle in that chain holds
 * it.
 */
public class BackendResID_it
  extends ListResourceBundle
{
  private static final Object[][] mesgKey = { 
    { "STEP_GATHER_DO_STATS", "Raccolta statistiche dizionario" }, 
    { "STEP_DB_RECOMPILE", "Ricompila oggetti non validi" }, 
    { "STEP_DB_UPGRADE_TZ", "Aggiornamento fuso orario" }, 
    { "STEP_DB_UPGRADE", "Aggiornamento dei componenti del database" }, 
    { "STEP_CFG_DB_IN_NEW_HOME", "Configura database nella Oracle home {0}" }, 
    { "STEP_POST_DB_UPG_SCRIPTS", "Esecuzione degli script successivi all'aggiornamento del database" }, 
    { "STEP_PDBS_DB_UPG", "Aggiornamento database (PDBS)" }, 
    { "STEP_PDBS_DB_COMP_UPG", "Aggiornamento componenti PDBS" }, 
    { "STEP_PDBS_RECOMPILE", "Ricompila oggetti non validi PDBS" }, 
    { "STEP_PDBS_TZ_UPG", "Aggiornamento fuso orario PDBS" }, 
    { "STEP_PDBS_ENABLE_SERVICES", "Abilita servizi PDBS" },
    { "STEP_COMP_END_UPG", "Finalizzazione dell''aggiornamento dei componenti {0} in corso" },
    { "STEP_DEFAULT_CONTAINER", "Database" },  
    { "STEP_CDB_CONTAINER", "Radice CDB" }, 
    { "STEP_UPG_END_ID", "FINALACTION" },  
    { "STEP_UPG_END_NAME", "Esecuzione dei controlli di integrit\u00E0 e del cleanup in corso" }, 
    { "STEP_DBRESTART_ID", "DBRESTART" },  
    { "STEP_DBRESTART_NAME", "Riavvio del database in corso" }, 
    { "STEP_CATUPPST_ID", "CATUPPST" },  
    { "STEP_CATUPPST_NAME", "Esecuzione delle azioni successive all'aggiornamento e dell'applicazione di patch in corso" }, 
    { "ERRORS_IN_UPGRADE", "Errori rilevati in sys.registry$error dall'operazione di aggiornamento. " }, 
    { "RECOMPILE_UTLPRP_MANUAL", "Ricompilazione di oggetti non validi non riuscita. Per continuare l'aggiornamento, ignorare questo errore. La ricompilazione di oggetti non validi pu\u00F2 essere eseguita manualmente eseguendo rdbms/admin/utlprp.sql dopo l'esecuzione di DBUA." }, 
    { "RECOMPILE_SILENT_ERRORS", "Trovati {0} errori di esecuzione dopo la ricompilazione nel container {1}. Eseguire una verifica mediante una query sulla tabella utl_recomp_errors corrispondente dopo l''esecuzione di DBUA." }, 
    { "UPGRADE_TZ_SUMMARY", "Aggiornamento della versione del fuso orario e dei dati TIMESTAMP WITH TIME ZONE del database dalla versione {0} alla versione {1} riuscito." }, 
    { "PDBS_UPGRADE_TZ_SUMMARY", "Aggiornamento della versione del fuso orario e dei dati TIMESTAMP WITH TIME ZONE del database riuscito." }, 
    { "UPGRADE_TZ_FAILURE", "Eccezione generata durante l'aggiornamento del fuso orario. Per completare l'aggiornamento del fuso orario manualmente, consultare la documentazione." }, 
    { "UPGRADE_TZ_SCRIPTS_NOT_FOUND", "Impossibile eseguire l''aggiornamento del fuso orario a causa dell''indisponibilit\u00E0 di uno o pi\u00F9 degli script necessari: {0}." }, 
    { "TARGET_TZ_UNKNOWN", "Impossibile ottenere la versione pi\u00F9 recente del fuso orario della Oracle home." }, 
    { "DB_NOT_IN_UPGRADE_MODE", "Avvio del database in modalit\u00E0 di aggiornamento non riuscito." }, 

    { "CHECK_LOGS_LOCATION", 
      "L''operazione di aggiornamento non \u00E8 riuscita. Controllare i file di log per l''operazione di aggiornamento posizionati in: {0} \n" }, 
    
    { "EM_CONFIG_UPGRADE_NAME", "Configurazione di Enterprise Manager" }, 
    { "EM_CONFIG_UPGRADE_OP_NAME", "Configurazione del database con Enterprise Manager" },
    { "EM_CONFIG_CLOUD_CONTROL", "Il database verr\u00E0 gestito centralmente tramite Oracle Enterprise Manager Cloud Control." },
    { "EM_CONFIG_EM_EXPRESS", "Il database verr\u00E0 gestito tramite Oracle Enterprise Manager Database Express." },
    { "EM_CONFIG_UPGRADED", "La configurazione di Oracle Enterprise Manager viene aggiornata." },
   
    { "POST_STEP_ERROR", "Questo messaggio potr\u00E0 essere in seguito ritrovato nel riepilogo di aggiornamento."}, 
    { "SUMM_MIG_ERROR_IGNORE_MESSAGE", "Errore ignorato: {0}" }, 
    
    { "EM_CONFIG_INCOMPLETE", "Impossibile completare la configurazione di Enterprise Manager."},
    
    { "GENERATE_SUMMARY_NAME", "Genera riepilogo" }, 
    { "GENERATE_SUMMARY_OP_NAME", "Generazione riepilogo" }, 
    { "BACKUP_NAME", "Backup del database" }, 
    { "BACKUP_OP_NAME", "Esecuzione del backup del database" }, 
    { "EM_STOP_FAILED", "Impossibile arrestare Enterprise Manager Database Control." }, 
    { "BACKUP_FAILURE", "Impossibile generare il backup del database." }, 
    { "CREATE_GRP_FAILURE", "Creazione del punto di ripristino garantito non riuscita." }, 
    { "GENERATE_GRP_RESTORE_FAILURE", "Generazione dello script di ripristino per il punto di ripristino garantito esistente non riuscita" }, 
    { "CREATEGRP_EXISTINGGRP_MUTUAL_EXCLUSIVE", "Impossibile impostare sia creaetGRP che useGRP" }, 
    { "GENERATE_EXISTING_BACKUP_RESTORE_FAILURE", "Generazione dello script di ripristino per il backup RMAN esistente non riuscita" }, 
    { "DB_UP_MSG_FAILURE_CONSOLE", "Aggiornamento del database o di alcuni dei relativi componenti non riuscito da parte di DBUA. Per ulteriori dettagli, vedere {0}." }, 
    
    { "BKUP_SUMMARY_LABEL", "\u00C8 possibile ripristinare il database eseguendo lo script \"{0}\" dalla posizione del backup.\nNOTA: questa operazione rimuover\u00E0 tutte le modifiche di aggiornamento apportate dall''Assistente all''aggiornamento del database." }, 
     { "RAC_SHUTDOWN_FAILED", 
   		   "Chiusura delle seguenti istanze di database cluster non riuscita:\"{0}\". Chiudere queste istanze manualmente per proseguire con l''aggiornamento." }, 
     { "RAC_INSTANCES_ACTIVE", 
   		   "Le seguenti istanze di database cluster sono ancora attive:\"{0}\". Chiudere queste istanze manualmente per proseguire con l''aggiornamento." }, 
    { "RESTORE_ECHO_PASSWORDFILE", "Ripristino dei password file in corso..." }, 
    { "RESTORE_REM_MESSG", "-- Eseguire questo script per ripristinare l''istanza del database Oracle {0} " }, 
    { "RESTORE_ECHO_MESSG1", "-- Chiusura del database dalla nuova Oracle home " }, 
    { "RESTORE_ECHO_MESSG2", "-- Avvio del database dalla Oracle home di origine " }, 
    { "RESTORE_ECHO_MESSG3", "-- Copia dei file di dati in corso..." }, 
    { "RESTORE_RAC_RM_ORATAB_ENT_MSG", "Rimuovere la voce [ {0}:{1}:N ] dal file [ {2} ] sul nodo [ {3} ]." }, 
    { "RESTORE_RAC_ADD_ORATAB_ENT_MSG", "Aggiungere la voce [ {0}:{1}:N ] nel file [ {2} ] sul nodo [ {3} ]." }, 
    { "RESTORE_RAC_SHUTDOWN_DB_MSG", "-- Chiusura del database dalla nuova Oracle home..." }, 
    { "RESTORE_RAC_SHUTDOWN_SRCDB_MSG", "-- Chiusura del database dalla Oracle home di origine in corso..." }, 
    { "RESTORE_RAC_ENABLE_DB_MSG", "-- Abilitazione del database dalla vecchia Oracle home..." }, 
    { "RESTORE_RAC_START_DB_MSG", "-- Avvio del database dalla vecchia Oracle home..." }, 
    { "RESTORE_RAC_MODIFY_CRS_MSG", "-- Modifica delle nuove risorse CRS del database in quelle vecchie..." }, 
    { "RESTORE_RAC_DEL_CRS_MSG", "-- Eliminazione delle nuove risorse CRS del database..." }, 
    { "RESTORE_RAC_DWGD_CRS_MSG", "-- Downgrade delle risorse CRS del database..." }, 
    { "RESTORE_HA_DEL_CRS_MSG", "-- Eliminazione delle nuove risorse HA del database..." }, 
    { "RESTORE_HA_DWGD_CRS_MSG", "-- Downgrade delle risorse HA del database..." }, 
    { "RESTORE_RAC_ADD_CRS_MSG", "-- Aggiunta delle vecchie risorse CRS del database..." }, 
    { "RESTORE_RAC_ADD_OCR_MSG", "-- Aggiunta del vecchio database a OCR..." }, 
    { "RESTORE_REMOVE_DB_INSTANCE", "-- Rimozione dell'istanza di database dalla nuova Oracle home in corso..." }, 
    { "RESTORE_CREATE_DB_INSTANCE", "-- Creazione dell'istanza di database dalla Oracle home di origine in corso..." }, 
    { "RESTORE_UPDATING_RESOURCES", "-- Aggiornamento della risorsa di database in corso..." }, 
    { "RESTORE_END_EXECUTION_MARK", "-- Esecuzione dello script di ripristino del database {0} completata." }, 
    
    { "INSUFFICIENT_BACKUP_SPACE", "Lo spazio libero su disco non \u00E8 sufficiente per eseguire il backup. \u00C8 necessario disporre di almeno {0} KB su {1}. Scegliere un''altra posizione oppure fornire lo spazio su disco necessario." },
    
    { "REMOVE_FILE_MSG", "Rimozione del file {0}"}, 
    { "LISTENER_CONFIGURATION", "Configurazione listener"}, 
    { "LISTENER_CONFIGURATION_OP_NAME", "Configurazione del listener"},
    { "RESTORE_SID_FAIL", "Impossibile ripristinare il servizio di database a causa del seguente errore:\n " }, 
    { "RESTORE_SID_COMMAND", "\u00C8 possibile che una delle applicazioni, ad esempio il pannello Servizi, Editor del Registro di sistema e Performance Monitor, sia aperta. Per risolvere il problema, riavviare il computer e ricreare in modo manuale il servizio del database Oracle utilizzando la utility ORADIM. \u00C8 possibile utilizzare i seguenti comandi per riferimento:\n  "},
    { "PRE_MIG_NAME", "Operazioni precedenti all'aggiornamento"}, 
    { "PRE_MIG_OP_NAME", "Esecuzione delle operazioni precedenti all'aggiornamento"},
    { "POST_MIG_NAME", "Operazioni successive all'aggiornamento"}, 
    { "POST_MIG_OP_NAME", "Esecuzione delle operazioni successive all'aggiornamento"}, 
    { "EM_STOP_FAILED", "Impossibile arrestare Enterprise Manager Database Control." }, 
    { "RAC_SHUTDOWN_FAILED", 
   		"Chiusura delle seguenti istanze di database cluster non riuscita:\"{0}\". Chiudere queste istanze manualmente per proseguire con l''aggiornamento." }, 
    { "RAC_INSTANCES_ACTIVE", 
   		  "Le seguenti istanze di database cluster sono ancora attive:\"{0}\". Chiudere queste istanze manualmente per proseguire con l''aggiornamento." }, 
    { "COULD_NOT_DROP_REDOLOG", "DBUA non \u00E8 stato in grado di eliminare i redo log. Connettersi al database ed eliminare tutti i redo log inferiori a 4 MB. Fare clic su CONTINUA al termine dell'operazione."}
  };
  
  /**
   * ListResourceBundle calls this itself, not callers, the first time any key is requested from a
   * bundle instance. It turns the returned rows into its lookup map under synchronization and
   * keeps that map, so the table is read once per instance. Later getString calls, including those
   * for keys missing from this table, go through the map and the parent chain without calling this
   * method again.
   */
  public Object[][] getContents()
  {
    // The static table itself is returned, so every instance of this bundle builds its lookup from
    // the same row objects. Adding, removing or editing a message therefore only needs a change to
    // the array above, since no other code in this class refers to the keys.
    return mesgKey;
  }
}
