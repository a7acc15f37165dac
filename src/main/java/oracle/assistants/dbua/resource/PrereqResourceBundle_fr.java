/*
 * Supplies French text for the prerequisite-check keys defined by the English base bundle.
 * getBundle chooses it for any French-language locale, for example fr or fr_CA, from the _fr
 * suffix on the class name. The rows mirror the base table key for key: category titles, result
 * groups, check names, status words, fixability labels and preupgrade error messages. A lookup
 * checks this table first, then falls through to the base bundle, its parent, for anything it does
 * not hold.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Has no locale logic of its own; the _fr suffix in the class name is how getBundle associates it
 * with French locales.
 */
public class PrereqResourceBundle_fr extends ListResourceBundle {

  static final Object[][] mesgKey = {
     // Prereq bundle
     {"PrereqResource.type.preupgrade","V\u00e9rifications \u00e0 effectuer avant la mise \u00e0 niveau" },
     {"PrereqResource.type.db_custom","V\u00e9rifications de mise \u00e0 niveau de base de donn\u00e9es" },
     {"PrereqResource.type.rac_custom","V\u00e9rifications de la mise \u00e0 niveau de base de donn\u00e9es RAC" },
     {"PrereqResource.resultType.successful_checks","V\u00e9rifications r\u00e9ussies" },
     {"PrereqResource.resultType.failed_checks_user_action_required","V\u00e9rifications \u00e0 corriger..." },
     {"PrereqResource.resultType.failed_checks_no_user_action_required","V\u00e9rifications qui seront corrig\u00e9es par DBUA..." },
     {"PrereqResource.resultType.preupgrade_recommendations_checks","Recommandations pr\u00e9alables \u00e0 la mise \u00e0 niveau " },
     {"PrereqResource.resultType.postupgrade_recommendations_checks","Recommandations ult\u00e9rieures \u00e0 la mise \u00e0 niveau " },
     {"PrereqResource.resultType.information_checks","Informations" },
     {"PrereqResource.check.supportedVers","V\u00e9rification de la prise en charge de la version de mise \u00e0 niveau" },
     {"PrereqResource.check.storage","V\u00e9rification de la mise \u00e0 niveau du stockage" },
     {"PrereqResource.check.oratab","V\u00e9rification des droits d'acc\u00e8s \u00e0 Oratab" },
     {"PrereqResource.check.owner","V\u00e9rification du propri\u00e9taire du r\u00e9pertoire de base Oracle" },
     {"PrereqResource.check.asmUpgrade","V\u00e9rification de la possibilit\u00e9 de mise \u00e0 niveau d'ASM" },
     {"PrereqResource.check.racListener","V\u00e9rification du processus d'\u00e9coute RAC" },
     {"PrereqResource.check.racUpgrade","V\u00e9rification de la mise \u00e0 niveau de base de donn\u00e9es RAC" },

     // Prereq Status
     {"PrereqResource.status.success",
         "Succ\u00e8s"},
     {"PrereqResource.status.warning",
         "Avertissement"},
     {"PrereqResource.status.error",
     	 "Erreur"},
     {"PrereqResource.status.info",
		 ""},
     {"PrereqResource.status.recommend",
		 ""},
     {"PrereqResource.status.undefined",
		 ""},
     // Preupgrade fixable
     {"PrereqResource.fixable.yes",                                "Oui"},
     {"PrereqResource.fixable.auto",                               "Auto"},
     {"PrereqResource.fixable.manual",                             "Manuel"},
     {"PrereqResource.fixable.fixed",                              "Corrig\u00e9"},
     {"PrereqResource.fixable.undefined",                          ""},


     // preupgrade error messages
     {"PREUPG_TOOL_EXECUTION_ERROR",  "Erreur lors de l'ex\u00e9cution de l'outil de pr\u00e9-mise \u00e0 niveau."},
     {"AUTO_FIXUPS_EXECUTION_ERROR",  "Une erreur est survenue pendant l'ex\u00e9cution des corrections automatiques pr\u00e9alables \u00e0 la mise \u00e0 niveau."},
     {"XML_MISSING_ERROR",  "Erreur d'ex\u00e9cution pr\u00e9alable \u00e0 la mise \u00e0 niveau, upgrade.xml n'est pas accessible en lecture."},
     {"XML_LOADING_ERROR",  "Erreur lors du chargement des r\u00e9sultats d'ex\u00e9cution pr\u00e9alables \u00e0 la mise \u00e0 niveau."},
     {"FIXUP_PASSED", "Corrections transmises."},
     {"FIXUP_FAILED", "Echec des corrections."}
  };

  /**
   * These pairs become this bundle's own lookups, which are consulted before the parent's, with
   * both halves of each row taken from mesgKey.
   */
  @Override
  public Object[][] getContents() {
    // The pre- and post-upgrade recommendation labels end in a space, matching the base bundle's
    // values.
    return mesgKey;
  }
}
