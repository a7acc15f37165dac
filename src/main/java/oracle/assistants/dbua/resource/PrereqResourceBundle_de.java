/*
 * Supplies German text for the same prerequisite-check keys as the English base bundle. getBundle
 * selects it for German-language locales such as de or de_DE because the class name carries the de
 * suffix. The table is keyed exactly like the base one, covering categories, result groups, check
 * names, statuses, fixability labels and preupgrade errors. Because the base bundle is the parent,
 * a key absent here would resolve to the English text rather than fail.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * getBundle builds candidate class names from the base name plus the locale's parts, so the _de
 * suffix alone ties this class to German; renaming it would stop German lookups from finding it.
 */
public class PrereqResourceBundle_de extends ListResourceBundle {

  static final Object[][] mesgKey = {
     // Prereq bundle
     {"PrereqResource.type.preupgrade","Pr\u00fcfungen vor dem Upgrade" },
     {"PrereqResource.type.db_custom","Pr\u00fcfungen des Datenbankupgrades" },
     {"PrereqResource.type.rac_custom","Pr\u00fcfungen f\u00fcr RAC-Datenbankupgrade" },
     {"PrereqResource.resultType.successful_checks","Erfolgreiche Pr\u00fcfungen" },
     {"PrereqResource.resultType.failed_checks_user_action_required","Pr\u00fcfungen mit erforderlichen Korrekturen..." },
     {"PrereqResource.resultType.failed_checks_no_user_action_required","Pr\u00fcfungen mit Korrekturen, die durch DBUA vorgenommen werden..." },
     {"PrereqResource.resultType.preupgrade_recommendations_checks","Pre-Upgrade-Empfehlungen " },
     {"PrereqResource.resultType.postupgrade_recommendations_checks","Post-Upgrade-Empfehlungen" },
     {"PrereqResource.resultType.information_checks","Informationen" },
     {"PrereqResource.check.supportedVers","Pr\u00fcfung der unterst\u00fctzten Upgradeversion" },
     {"PrereqResource.check.storage","Pr\u00fcfung von Upgradespeicherung" },
     {"PrereqResource.check.oratab","Pr\u00fcfung der Oratab-Berechtigung" },
     {"PrereqResource.check.owner","Oracle Home-Eigent\u00fcmerpr\u00fcfung" },
     {"PrereqResource.check.asmUpgrade","Pr\u00fcfung, ob ASM-Upgrade m\u00f6glich ist" },
     {"PrereqResource.check.racListener","RAC-Listener-Pr\u00fcfung" },
     {"PrereqResource.check.racUpgrade","Pr\u00fcfung des RAC-Datenbankupgrades" },

     // Prereq Status
     {"PrereqResource.status.success",
         "Erfolgreich"},
     {"PrereqResource.status.warning",
         "Warnung"},
     {"PrereqResource.status.error",
     	 "Fehler"},
     {"PrereqResource.status.info",
		 ""},
     {"PrereqResource.status.recommend",
		 ""},
     {"PrereqResource.status.undefined",
		 ""},
     // Preupgrade fixable
     {"PrereqResource.fixable.yes",                                "Ja"},
     {"PrereqResource.fixable.auto",                               "Automatisch"},
     {"PrereqResource.fixable.manual",                             "Manuell"},
     {"PrereqResource.fixable.fixed",                              "Korrigiert"},
     {"PrereqResource.fixable.undefined",                          ""},

     // preupgrade error messages
     {"PREUPG_TOOL_EXECUTION_ERROR",  "Fehler in Pre-Upgradetool-Ausf\u00fchrung."},
     {"AUTO_FIXUPS_EXECUTION_ERROR", "Bei der Ausf\u00fchrung der automatischen Fehlerkorrekturen vor dem Upgrade ist ein Fehler aufgetreten."},
     {"XML_MISSING_ERROR","Fehler bei der Ausf\u00fchrung vor dem Upgrade. upgrade.xml kann nicht gelesen werden."},
     {"XML_LOADING_ERROR","Fehler beim Laden der Ausf\u00fchrungsergebnisse vor dem Upgrade."},
     {"FIXUP_PASSED", "Korrekturen erfolgreich."},
     {"FIXUP_FAILED", "Korrekturen nicht erfolgreich."}
  };

  /**
   * As in the base class, these pairs form this bundle's own lookups, which are checked before the
   * parent's.
   */
  @Override
  public Object[][] getContents() {
    // The post-upgrade label has no trailing space while the pre-upgrade one does, and getString
    // returns each exactly as written.
    return mesgKey;
  }
}
