/*
 * Supplies Italian text for the prerequisite-check keys defined by the English base bundle.
 * getBundle picks it for Italian-language locales such as it or it_IT because of the _it class
 * suffix. The table repeats each base key with an Italian value, covering categories, result
 * groups, check names, statuses, fixability labels and preupgrade errors. Keys missing here would
 * be resolved through the parent chain to the base bundle's English text.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * The class name must keep the base name plus _it, since that is the exact name getBundle tries
 * for Italian locales.
 */
public class PrereqResourceBundle_it extends ListResourceBundle {

  static final Object[][] mesgKey = {
     // Prereq bundle
     {"PrereqResource.type.preupgrade","Controlli precedenti all'aggiornamento" },
     {"PrereqResource.type.db_custom","Controlli di aggiornamento del database" },
     {"PrereqResource.type.rac_custom","Controlli aggiornamento database RAC" },
     {"PrereqResource.resultType.successful_checks","Controlli riusciti" },
     {"PrereqResource.resultType.failed_checks_user_action_required","Controlli da correggere..." },
     {"PrereqResource.resultType.failed_checks_no_user_action_required","Controlli che verranno corretti da DBUA..." },
     {"PrereqResource.resultType.preupgrade_recommendations_checks","Suggerimenti precedenti all'aggiornamento " },
     {"PrereqResource.resultType.postupgrade_recommendations_checks","Suggerimenti successivi all'aggiornamento " },
     {"PrereqResource.resultType.information_checks","Informazioni" },
     {"PrereqResource.check.supportedVers","Controllo versione aggiornamento supportata" },
     {"PrereqResource.check.storage","Controllo memorizzazione di aggiornamento" },
     {"PrereqResource.check.oratab","Controllo autorizzazione oratab" },
     {"PrereqResource.check.owner","Controllo proprietario Oracle home" },
     {"PrereqResource.check.asmUpgrade","Controllo fattibilit\u00e0 aggiornamento ASM" },
     {"PrereqResource.check.racListener","Controllo listener RAC" },
     {"PrereqResource.check.racUpgrade","Controllo aggiornamento database RAC" },

     // Prereq Status
     {"PrereqResource.status.success",
         "Operazione riuscita"},
     {"PrereqResource.status.warning",
         "Avvertenza"},
     {"PrereqResource.status.error",
     	 "Errore"},
     {"PrereqResource.status.info",
		 ""},
     {"PrereqResource.status.recommend",
		 ""},
     {"PrereqResource.status.undefined",
		 ""},
     // Preupgrade fixable
     {"PrereqResource.fixable.yes",                                "S\u00ec"},
     {"PrereqResource.fixable.auto",                               "Automatico"},
     {"PrereqResource.fixable.manual",                             "Manuale"},
     {"PrereqResource.fixable.fixed",                              "Correzione eseguita"},
     {"PrereqResource.fixable.undefined",                          ""},

     // preupgrade error messages
     {"PREUPG_TOOL_EXECUTION_ERROR",  "Errore durante l'esecuzione dello strumento precedente all'aggiornamento."},
     {"AUTO_FIXUPS_EXECUTION_ERROR",  "Si \u00e8 verificato un errore durante l'esecuzione delle correzioni automatiche precedenti all'aggiornamento."},
     {"XML_MISSING_ERROR",  "Errore durante l'esecuzione precedente all'aggiornamento, file upgrade.xml non leggibile."},
     {"XML_LOADING_ERROR",  "Errore durante il caricamento dei risultati delle esecuzioni precedenti all'aggiornamento."},
     {"FIXUP_PASSED", "Correzioni riuscite."},
     {"FIXUP_FAILED", "Correzioni non riuscite."}
  };

  /**
   * Gives ListResourceBundle the rows to build this bundle's lookups; this method does no work per
   * locale.
   */
  @Override
  public Object[][] getContents() {
    // The recommendation headings end with a space, like the base ones, and the value is passed
    // back exactly as stored.
    return mesgKey;
  }
}
