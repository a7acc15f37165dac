/*
 * Supplies the Italian texts for the error and warning codes in ErrorCode, as a two-column table
 * of key and message that the ApplicationResourceBundle base class reads through getData. The key
 * in each row is either a plain ErrorCode constant, holding the main message, or the same constant
 * wrapped in ResourceKey.cause or ResourceKey.action, holding the matching cause or action text.
 * Only some codes have cause or action rows, so a lookup for them may find nothing. The table is
 * built once, when the class is initialized, and is shared by every caller; no instance state
 * exists.
 */
package oracle.assistants.dbua.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * The _it suffix follows the java.util.ResourceBundle habit of naming locale variants after their
 * language code. The class adds no behaviour of its own beyond handing the static table to its
 * base class. Adding a translation means adding a row to contents, not changing any method.
 */
public class ErrorResID_it extends ApplicationResourceBundle {
  /**
   * Returns the contents
   */
  @Override
  public Object[][] getData() {
    // Returns the same static array reference on every call rather than building a new table. Any
    // change a caller makes to a row is therefore seen by all later lookups for the life of the
    // class loader.
    return contents;
  }

  /**
   * Each inner array has exactly two elements, the key first and the Italian text second. The
   * placeholders {0}, {1} and {2} and the doubled apostrophe '' follow java.text.MessageFormat
   * pattern syntax, where '' yields one literal apostrophe and a lone ' opens a quoted section.
   * The text of a code and its cause and action rows draw on one set of indices. For example, the
   * SELECT_DATABASE_NOT_SUPPORTED_VER_ERR message uses {0} and {1}, its cause uses {2} and its
   * action uses {1}, so filling all three needs at least three arguments. Strings are split with +
   * only to keep lines short.
   */
  static final Object[][] contents = new Object[][]
    { {
      ErrorCode.DATABASE_NOT_SELECTED_ERR,
      "Selezionare un database da aggiornare o spostare."
     },
    {
      ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR,
      "Nessun database rilevato nel sistema."
     },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR
      ),
      "DBUA utilizza le voci oratab e il software Oracle Grid " +
      "Infrastrcuture come origini per rilevare i database a istanza " +
      "singola Oracle e i database RAC. Non sono stati rilevati eventuali " +
      "database Oracle configurati nel sistema in base a tali origini."
     },
    {
      ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,
      "Il database specificato \"{0}\" non è stato rilevato nel sistema."
     },
    {
            ResourceKey.cause(
        ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
      "DBUA utilizza le voci oratab e il software Oracle Grid Infrastrcuture " +
      "come origini per rilevare i database a istanza singola Oracle e i " +
      "database RAC. Non ha rilevato il database specificato configurato nel " +
      "sistema in base a tali origini."
     },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR
      ),
      "Verificare che il dbname o il SID del database selezionato sia corretto."
     },
    {
      ErrorCode.SELECT_DATABASE_SYSDBA_CREDENTIALS_REQD_ERR,
      "Autenticazione del sistema operativo disabilitata. Specificare le " +
        "credenziali SYSDBA corrispondenti."
     },
    {
      ErrorCode.SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR,
      "Il nome utente e la password SYSDBA non sono specificati. Verificare e riprovare."
     },
    {
      ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,
      "L''utente specificato \"{0}\" non dispone dei privilegi SYSDBA " +
      "necessari per eseguire l''operazione selezionata."
    },
    {
      ErrorCode.SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR,
      "Le credenziali SYSDBA specificate non sono corrette. Specificare le " +
      "credenziali SYSDBA corrette e riprovare."
     },
    {
      ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR,
      "Nessuna istanza di database in esecuzione sul nodo locale."
     },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR
      ),
      "Nessuna istanza locale in esecuzione per il database selezionato nel sistema corrente."
     },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR
      ),
      "Assicurarsi che sia presente un'istanza configurata nel nodo locale o " +
       "avviare DBUA sul nodo in cui è in esecuzione l'istanza locale."
     },
    {
    ErrorCode.DBUA_NOTSUPPORTED_IN_GRID_HOME_ERR,
      "Operazione di aggiornamento database non supportata dalla Oracle home " +
      "di Grid Infrastructure."
     },
    {
      ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN,
      "Il database \"{0}\" specificato non è in esecuzione. DBUA ha avviato " +
      "il database per il caricamento delle informazioni e per l''esecuzione " +
       "delle convalide necessarie."
     },
    {
      ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR,
      "Impossibile avviare il database specificato \"{0}\"."
     },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR
      ),
      "Avviare il database manualmente e riprovare."
     },
    {
      ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR,
      "La Oracle home {0} non è abilitata con l''opzione RAC."
     },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR
      ),
      "Avviare DBUA da una Oracle home con l'opzione RAC abilitata."
     },
    {
      ErrorCode.SELECT_DATABASE_CRS_NOT_RUNNING_ERR,
      "È stato selezionato un database abilitato per RAC nella Oracle home " +
      "{0}. Tuttavia, è stato rilevato che Oracle Grid Infrastructure non è " +
      "attualmente in esecuzione. Avviare Oracle Grid Infrastructure e " +
      "riprovare."
     },
    {
      ErrorCode.SELECT_DATABASE_HIGHER_VER_ERR,
      "La versione del database {0} selezionata è successiva alla versione " +
      "della Oracle home {1}."
     },
    {
      ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR,
      "Non è supportato l''aggiornamento diretto del database {0} a Oracle " +
      "Database release {1}."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR
      ),
      "DBUA ha rilevato che la versione del database selezionato è precedente " +
      "alle versioni supportate per l''aggiornamento. \n" +
      "Di seguito sono elencate le versioni di database supportate per " +
      "l''aggiornamento: {2}."
     },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR
      ),
      "Aggiornare il database a una delle versioni supportate per " +
      "l''aggiornamento. In seguito sarà possibile eseguire l''aggiornamento " +
      "alla versione {1}."
     },
    {
      ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR,
      "Impossibile determinare la versione del database selezionato."
     },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR
      ),
      "Verificare e/o avviare il database manualmente."
     },
    {
      ErrorCode.SELECT_DATABASE_NOT_SELECTABLE_ERR,
      "Impossibile aggiornare il database selezionato poiché è già " +
      "in esecuzione nella versione {0}."
    },

    {
      ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR,
      "Il database {0} non è in una modalità di apertura READ/WRITE."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR
      ),
      "Aprire il database in modalità READ/WRITE e riprovare."
    },
    {
      ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR,
      "La versione del software Oracle Grid Infrastructure ({0}) è inferiore " +
      "alla versione richiesta ({1})."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR
      ),
      "DBUA ha rilevato che la versione di Oracle Grid Infrastructure è " +
      "precedente alla versione del database selezionato."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR
      ),
      "Aggiornare Grid Infrastructure e riprovare."
    },
    {
      ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN,
      "La versione del software Oracle Grid Infrastructure ({0}) è inferiore " +
      "alla versione richiesta ({1}). La registrazione del servizio Oracle " +
      "High Availability verrà saltata."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN
      ),
      "Aggiornare Grid Infrastructure e riprovare se è necessario registrare " +
      "il database selezionato al servizio Oracle High Availability."
    },
    {
      ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR,
      "Impossibile aprire il PDB iniziale del database {0} in una modalità " +
      "valida."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR
      ),
      "DBUA non è stato in grado di aprire il PDB iniziale nel database " +
      "selezionato."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR
      ),
      "Verificare e/o avviare il PDB iniziale manualmente."
    },
    {
            ErrorCode.SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,
            "La Oracle home corrente {0} non dispone della licenza {1} richiesta " +
            "per eseguire l''operazione {2}."
    },
    {
      ErrorCode.SELECT_DATABASE_SE2_RAC_NOT_SUPPORTED_ERR,
      "Questa operazione non è supportata per i database Oracle Real " +
      "Application Cluster in Standard Edition (SE)."
    },
    {
            ErrorCode.DISKGROUPS_ACL_ENABLED_ERR,
            "Il database specificato utilizza il gruppo o i gruppi di dischi {0} " +
            "con il controllo dell''accesso abilitato."
    },
    {
      ResourceKey.cause(
        ErrorCode.DISKGROUPS_ACL_ENABLED_ERR
      ),
      "Quando il parametro relativo al controllo dell'accesso è abilitato, " +
      "il database non sarà in grado di accedere ai relativi file all'interno " +
      "del gruppo o dei gruppi di dischi specificati dopo l'aggiornamento."
    },
    {
      ResourceKey.action(
        ErrorCode.DISKGROUPS_ACL_ENABLED_ERR
      ),
      "Disabilitare il parametro relativo al controllo dell'accesso nell'istanza " +
      "ASM come utente privilegiato e riprovare. Al termine dell'aggiornamento " +
      "del database, sarà possibile abilitare di nuovo il parametro relativo al " +
      "controllo dell'accesso nel gruppo o nei gruppi di dischi specificati."
    },
    {
      ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN,
      "Il software nella posizione Oracle home {0} non è configurato in " +
      "tutti i nodi del database selezionato."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN
      ),
      "Verificare che i nodi configurati per la Oracle home {0} corrispondano " +
      "ai nodi configurati per il database selezionato e riprovare."
    },
    {
      ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR,
      "Impossibile avviare l''istanza locale per il database \"{0}\" specificato."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR
      ),
      "Avviare manualmente l'istanza locale e riprovare."
    },
    {
      ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR,
      "Non è stato possibile rilevare la versione di uno o più database " +
      "collegabili per determinare lo stato di aggiornamento del database."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR
      ),
      "DBUA non è stato in grado di aprire i database collegabili rilevati " +
      "per determinarne la versione."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR
      ),
      "Verificare che non vi siano database collegabili con stato MOUNT e " +
      "riprovare."
    },
    {
      ErrorCode.SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED,
      "La selezione parziale dei database collegabili in un database contenitore " +
      "non è consentita. L'aggiornamento deve interessare tutti i database " +
      "collegabili del database contenitore."
    },
    {
      ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN,
      "I PDB selezionati {0} sono aperti in modalità RESTRICTED."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN
      ),
      "DBUA ha rilevato PDB aperti in modalità RESTRICTED. Ciò potrebbe causare " +
      "problemi durante l'aggiornamento."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN
      ),
      "Aprire il o i PDB {0} non in modalità RESTRICTED."
    },
    {
      ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR,
      "I PDB selezionati {0} non fanno parte del database contenitore " +
      "selezionato. Verificare e riprovare."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR
      ),
      "DBUA non è stato in grado di rilevare il seguente o i seguenti PDB " +
      "{0} nel database contenitore selezionato."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR
      ),
      "Verificare la selezione dei database collegabili e riprovare."
    },
    {
      ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR,
      "I PDB selezionati {0} sono già stati aggiornati o hanno una versione " +
      "più recente rispetto a quella richiesta. Verificare e riprovare."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR
      ),
      "DBUA ha rilevato che i PDB selezionati appartengono a una versione " +
      "uguale o successiva a quella del database contenitore."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR
      ),
      "Verificare la selezione dei database collegabili e riprovare."
    },
    {
      ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR,
      "Nessun database collegabile (PDB) selezionato per l'aggiornamento. " +
      "Selezionarne almeno uno e riprovare."
    },
    {
      ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR,
      "I PDB selezionati {0} non hanno un input valido come valore di priorità."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR
      ),
      "La priorità di aggiornamento per i database collegabili deve avere un " +
      "formato numerico."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR
      ),
      "Specificare un valore numerico valido come priorità dei PDB selezionati."
    },
    {
      ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR,
      "Il valore di priorità di aggiornamento dei PDB selezionati {0} " +
      "non è valido."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR
      ),
      "Il valore della priorità di aggiornamento deve essere compresa " +
      "negli intervalli consentiti [1-4096]."
    },
    {
      ResourceKey.action(
        ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR
      ),
      "Fare riferimento alla documentazione Oracle."
    },
    {
      ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR,
      "I PDB selezionati {0} non sono attualmente collegati al contenitore " +
      "selezionato. Verificare e riprovare."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR
      ),
      "DBUA ha rilevato che alcuni PDB sono con stato UNPLUGGED all'interno " +
      "del database contenitore selezionato."
    },
    {
      ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR,
      "I PDB selezionati {0} non sono attualmente aperti. Verificare e riprovare."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR
      ),
      "DBUA ha rilevato che alcuni PDB sono con stato MOUNTED all'interno " +
      "del database contenitore selezionato."
    },
    {
      ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR,
      "La versione dei PDB selezionati {0} non è quella richiesta per " +
      "l''aggiornamento di un database contenitore (CDB). Verificare e riprovare."
    },
    {
      ResourceKey.cause(
        ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR
      ),
      "DBUA ha rilevato che alcuni PDB sono di una versione non supportata " +
      "dal database contenitore selezionato."
    },
    {
      ErrorCode.SELECT_PLUG_PDBS_PENDING_WARN,
      "Ai PDB non selezionati verrà assegnata la modalità MIGRATE dopo " +
      "l'aggiornamento di CDB. Non saranno disponibili finché non verranno " +
      "aggiornati."
    },
   {
            ErrorCode.ORACLE_HOME_USER_PASSWORD_EMPTY_ERR,
            "La password per l'utente della Oracle home non può essere vuota."
    },
   {
            ErrorCode.ORACLE_HOME_USER_PASSWORD_INCORRECT_ERR,
            "La password utente della Oracle home specificata è errata."
    },
   {
            ErrorCode.ORACLE_HOME_USER_TO_LOCAL_SYSTEM_ERR,
            "L''aggiornamento del database da una Oracle home con utente " +
            "\"{0}\" a una Oracle home con un account built-in Windows non " +
            "è supportato."
    },
   {
            ErrorCode.ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR,
            "{0} del database da una Oracle home con l''utente \"{1}\" a una " +
            "Oracle home con un account virtuale Windows non supportato."
    },
   {
            ErrorCode.VIRTUAL_USER_TO_LOCAL_SYSTEM_ERR,
            "L'aggiornamento del database da una Oracle home con account " +
            "virtuale Windows a una Oracle home con account built-in Windows " +
            "non è supportato."
    },
    {
            ErrorCode.VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR,
            "{0} del database da una Oracle home con un account virtuale " +
            "Windows a una Oracle home con l''utente \"{1}\" non supportato."
    },
    {
            ErrorCode.ORACLE_HOME_USER_IS_NOT_DOMAIN_USER_FOR_RAC,
            "L''aggiornamento del database Oracle Real Application Cluster non " +
            "è supportato da una Oracle home con l''utente della Oracle home " +
            "non di dominio \"{0}\"."
    },
    {
            ErrorCode.ORACLE_HOME_USERS_DIFFERENT_ERR,
            "{0} del database da una Oracle home con l''utente \"{1}\" a una " +
            "Oracle home con l''utente \"{2}\" non supportato."
    },
    {
            ErrorCode.OPTIONS_CUSTOME_SCRIPT_ERR,
            "Lo script o gli script personalizzati specificati non esistono: \"{0}\""
    },
    {
            ErrorCode.OPTIONS_TZ_UPGRADE_NOT_FEASIBLE_WARN,
            "L''aggiornamento del fuso orario non verrà eseguito poiché non " +
            "è possibile caricare la versione del fuso orario della Oracle home {0}."
    },
    {
            ErrorCode.OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN,
            "Se si desidera aggiornare il fuso orario, si consiglia di eseguire " +
            "anche la ricompilazione degli oggetti non validi."
    },
    {
            ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR,
            "Nessun percorso specificato per il nuovo backup RMAN."
    },
    {
            ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR,
            "Impossibile creare il percorso del backup RMAN specificato: {0}"
    },
    {
            ErrorCode.SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR,
            "Il percorso del backup RMAN specificato non è una directory valida: {0}"
    },
    {
            ErrorCode.SELECT_RECOVERY_NOT_WRITEABLE_RMAN_PATH_ERR,
            "Impossibile impostare il percorso del backup RMAN specificato con " +
            "le autorizzazioni richieste: {0}"
    },
    {
            ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR,
            "Nessuno script di ripristino specificato per il backup RMAN esistente."
    },
    {
            ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR,
            "È necessario abilitare il log di archivio per supportare il backup " +
            "basato su GRP."
    },
    {
            ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
            "DBUA ha rilevato che il database selezionato non è in modalità " +
            "ARCHIVELOG. Questa modalità è richiesta per il backup basato su GRP."
    },
    {
            ResourceKey.action(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
            "Abilitare la modalità ARCHIVELOG nel database selezionato oppure " +
            "selezionare un'altra opzione di recupero disponibile."
    },
    {
            ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE,
            "La funzione Flashback Database non è abilitata per il database " +
            "selezionato. Selezionare le altre opzioni di recupero disponibili."
    },
    {
            ResourceKey.cause(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
            "DBUA ha rilevato che per il database selezionato non è abilitata " +
            "la funzionalità Flashback. Questa funzionalità è richiesta per il " +
            "backup basato su GRP."
    },
    {
            ResourceKey.action(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
            "Abilitare la funzione Flashback nel database selezionato oppure " +
            "selezionare un'altra opzione di recupero disponibile."
    },
    {
            ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR,
            "Il GRP fornito per il backup non è valido per il database selezionato."
    },
   {
            ResourceKey.cause(ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR),
            "DBUA ha rilevato che il valore GRP fornito non è disponibile nel " +
            "database selezionato."
    },
    {
            ErrorCode.SELECT_RECOVERY_STORAGE_WARN,
            "È stata rilevata la seguente avvertenza durante il controllo dei " +
            "requisiti di memoria per il backup: {0}"
    },
    {
            ErrorCode.SELECT_RECOVERY_STORAGE_ERR,
            "È stato rilevato il seguente errore durante il controllo dei " +
            "requisiti di memoria per il backup: {0}"
    },
    {
            ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR,
            "Mancano i seguenti file dell''ultimo backup RMAN: {0}"
    },
    {
            ResourceKey.cause(ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR),
            "DBUA ha rilevato che alcuni file corrispondenti al backup RMAN " +
            "selezionato attualmente non sono presenti nel sistema."
    },
    {
            ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR,
            "Nessun record per i file correlati all'ultimo backup RMAN."
    },
    {
            ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR),
            "DBUA ha rilevato che non sono presenti file attualmente associati " +
            "al backup RMAN selezionato."
    },
    {
            ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR,
            "DBUA non è stato in grado di connettersi al database per convalidare " +
            "i file dell'ultimo backup RMAN."
    },
    {
            ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR),
            "DBUA non è stato in grado di connettersi al database per convalidare " +
            "i file del backup RMAN selezionato."
    },
    {
            ErrorCode.SELECT_RECOVERY_INVALID_RMAN_BACKUPSET_ERR,
            "Sono stati rilevati i seguenti errori durante la convalida del set " +
            "di backup dell''ultimo backup RMAN: {0}."
    },
    {
            ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR,
            "Nessun record di un set di backup esistente correlato all'ultimo " +
            "backup RMAN."
    },
    {
            ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR),
            "DBUA ha rilevato che non sono presenti record del backup RMAN " +
            "corrispondenti all'indicatore orario più recente."
    },
    {
            ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR,
            "DBUA non è stato in grado di connettersi al database per " +
            "convalidare il backup set RMAN più recente."
    },
    {
            ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR,
            "Il parametro db_recovery_file_dest deve essere impostato su una " +
            "posizione valida. La posizione corrente è: {0}"
    },
    {
            ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR),
             "DBUA ha rilevato che il valore corrente del parametro " +
             "db_recovery_file_dest nel database selezionato punta a una " +
             "posizione non valida. Questo parametro è obbligatorio per la " +
             "creazione di un nuovo valore GRP per il backup."
    },
    {
            ErrorCode.PREREQ_HAS_WARNINGS,
            "Uno o più controlli precedenti all'aggiornamento eseguiti sul " +
            "database hanno restituito condizioni di avvertenza che richiedono " +
            "l'intervento manuale dell'utente. Si consiglia di risolvere i " +
             "problemi indicati da queste avvertenze come suggerito prima di " +
             "continuare."
    },
    {
            ResourceKey.action(ErrorCode.PREREQ_HAS_WARNINGS),
            "Fare riferimento alla posizione dei dettagli precedente " +
            "all''aggiornamento per i dettagli: {0}"
    },
    {
            ErrorCode.PREREQ_HAS_ERRORS,
            "Uno o più controlli precedenti all'aggiornamento eseguiti sul " +
            "database hanno restituito condizioni di errore che devono essere " +
            "corrette prima di continuare."
    },
    {
            ResourceKey.action(ErrorCode.PREREQ_HAS_ERRORS),
            "Fare riferimento alla posizione dei dettagli precedente " +
            "all''aggiornamento per i dettagli: {0}"
    },
    {
            ErrorCode.PREREQ_IGNORED,
            "Uno o più controlli precedenti all'aggiornamento eseguiti sul " +
            "database hanno restituito condizioni di errore che devono essere " +
            "corrette prima di continuare. Si consiglia di non ignorarle."
    },
    {
            ErrorCode.SETUP_DRIVER_DB_UPDATE_PARAMS_ERR,
            "Errore durante l'aggiornamento dei parametri del database."
    },
    {
            ErrorCode.SETUP_DRIVER_DB_SETUP_ERR,
            "Errore durante l'esecuzione dell'impostazione necessaria per " +
            "l'aggiornamento del database."
    }
    };
}
