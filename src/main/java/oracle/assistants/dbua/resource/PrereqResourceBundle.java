/*
 * Supplies the default English text for the upgrade assistant's prerequisite-check screens: labels
 * for check categories, result groups, individual checks, statuses and fixability, plus preupgrade
 * error messages. ResourceBundle.getBundle finds this class by its base name, and the
 * locale-suffixed classes in this package have it as their parent, so it answers any key they
 * cannot. Its only behaviour is getContents, which hands the key/value table to
 * ListResourceBundle.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Because this class has no locale suffix, getBundle falls back to it when no language-specific
 * class matches the requested or default locale.
 */
public class PrereqResourceBundle extends ListResourceBundle {

  /**
   * Each row is a {key, value} pair, and keys match exactly and case-sensitively. Callers and
   * every translation must spell both the dotted PrereqResource.* keys and the upper-case error
   * keys identically. A row with an empty value still defines its key, so getString returns empty
   * text instead of throwing MissingResourceException.
   */
  static final Object[][] mesgKey = {
     // Prereq bundle
     {"PrereqResource.type.preupgrade",                            "Pre Upgrade Checks"},
     {"PrereqResource.type.db_custom",                             "Database Upgrade Checks"},
     {"PrereqResource.type.rac_custom",                            "RAC Database Upgrade Checks"},
     {"PrereqResource.resultType.successful_checks",               "Successful Checks"},
     {"PrereqResource.resultType.failed_checks_user_action_required","Checks to be fixed ..."},
     {"PrereqResource.resultType.failed_checks_no_user_action_required","Checks that will be fixed by DBUA ..."},
     {"PrereqResource.resultType.preupgrade_recommendations_checks","Pre Upgrade Recommendations "},
     {"PrereqResource.resultType.postupgrade_recommendations_checks","Post Upgrade Recommendations "},
     {"PrereqResource.resultType.information_checks",              "Information"},
     {"PrereqResource.check.supportedVers",                        "Supported Upgrade Version Check"},
     {"PrereqResource.check.storage",                              "Upgrade Storage Check"},
     {"PrereqResource.check.oratab",                               "Oratab Permission Check"},
     {"PrereqResource.check.owner",                                "Oracle Home Owner Check"},
     {"PrereqResource.check.asmUpgrade",                           "ASM Upgrade Feasible Check"},
     {"PrereqResource.check.racListener",                          "RAC Listener Check"},
     {"PrereqResource.check.racUpgrade",                           "RAC Database Upgrade Check"},

     // Prereq Status
     {"PrereqResource.status.success",
    		 "Success"},
     {"PrereqResource.status.warning",
    		 "Warning"},
     {"PrereqResource.status.error",
    		 "Error"},
     {"PrereqResource.status.info",
    		 ""},
     {"PrereqResource.status.recommend",
    		 ""},
     {"PrereqResource.status.undefined",
    		 ""},

     // Preupgrade fixable
     {"PrereqResource.fixable.yes",                                "Yes"},
     {"PrereqResource.fixable.auto",                               "Auto"},
     {"PrereqResource.fixable.manual",                             "Manual"},
     {"PrereqResource.fixable.fixed",                              "Fixed"},
     {"PrereqResource.fixable.undefined",                          ""},

     //  preupgrade error messages
     {"PREUPG_TOOL_EXECUTION_ERROR",  "Error in preupgrade tool execution."},
     {"AUTO_FIXUPS_EXECUTION_ERROR",  "An error occurred while executing the preupgrade auto fixups."},
     {"XML_MISSING_ERROR",  "Error in preupgrade execution, upgrade.xml not readable."},
     {"XML_LOADING_ERROR",  "Error loading pre-upgrade execution results."},
     {"FIXUP_PASSED", "Fixups passed."},
     {"FIXUP_FAILED", "Fixups failed."}
  };

  /**
   * ListResourceBundle calls this to build the bundle's lookup table, and handleGetObject and
   * getKeys answer from that table.
   */
  @Override
  public Object[][] getContents() {
    // Values come back verbatim, including the trailing space in both recommendation labels, and
    // none contain {n} placeholders.
    return mesgKey;
  }
}
