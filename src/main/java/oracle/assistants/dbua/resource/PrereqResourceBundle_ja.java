/*
 * Supplies Japanese text for the prerequisite-check keys defined by the English base bundle.
 * getBundle selects it for locales whose language is ja, such as ja_JP, from the _ja suffix on the
 * class name. Each key from the base table reappears here with a Japanese value, covering
 * categories, result groups, check names, statuses, fixability labels and preupgrade error
 * messages. Lookups consult this table before the parent base bundle, so any key absent here would
 * come back in English. getContents is the only member, exposing the table to ListResourceBundle.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Subclasses ListResourceBundle, so all bundle behaviour (key lookup, key enumeration, parent
 * fallback) comes from the library and this class supplies only data.
 */
public class PrereqResourceBundle_ja extends ListResourceBundle {

  static final Object[][] mesgKey = {
     // Prereq bundle
     {"PrereqResource.type.preupgrade","\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u306E\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.type.db_custom","\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.type.rac_custom","RAC\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.resultType.successful_checks","\u6B63\u5E38\u306B\u7D42\u4E86\u3057\u305F\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.resultType.failed_checks_user_action_required","\u4FEE\u6B63\u3055\u308C\u308B\u30C1\u30A7\u30C3\u30AF ..." },
     {"PrereqResource.resultType.failed_checks_no_user_action_required","DBUA\u306B\u3088\u3063\u3066\u4FEE\u6B63\u3055\u308C\u308B\u30C1\u30A7\u30C3\u30AF ..." },
     {"PrereqResource.resultType.preupgrade_recommendations_checks","\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u306E\u63A8\u5968\u4E8B\u9805 " },
     {"PrereqResource.resultType.postupgrade_recommendations_checks","\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u5F8C\u306E\u63A8\u5968\u4E8B\u9805 " },
     {"PrereqResource.resultType.information_checks","\u60C5\u5831" },
     {"PrereqResource.check.supportedVers","\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u308B\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u30FB\u30D0\u30FC\u30B8\u30E7\u30F3\u306E\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.check.storage","\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u30FB\u30B9\u30C8\u30EC\u30FC\u30B8\u30FB\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.check.oratab","Oratab\u6A29\u9650\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.check.owner","Oracle\u30DB\u30FC\u30E0\u306E\u6240\u6709\u8005\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.check.asmUpgrade","ASM\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u5B9F\u884C\u53EF\u80FD\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.check.racListener","RAC\u30EA\u30B9\u30CA\u30FC\u30FB\u30C1\u30A7\u30C3\u30AF" },
     {"PrereqResource.check.racUpgrade","RAC\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u30C1\u30A7\u30C3\u30AF" },

     // Prereq Status
     {"PrereqResource.status.success",
         "\u6210\u529F"},
     {"PrereqResource.status.warning",
         "\u8B66\u544A"},
     {"PrereqResource.status.error",
     	 "\u30A8\u30E9\u30FC"},
     {"PrereqResource.status.info",
		 ""},
     {"PrereqResource.status.recommend",
		 ""},
     {"PrereqResource.status.undefined",
		 ""},
     // Preupgrade fixable
     {"PrereqResource.fixable.yes",                                "\u306F\u3044"},
     {"PrereqResource.fixable.auto",                               "\u81EA\u52D5"},
     {"PrereqResource.fixable.manual",                             "\u624B\u52D5"},
     {"PrereqResource.fixable.fixed",                              "\u4FEE\u6B63\u6E08"},
     {"PrereqResource.fixable.undefined",                          ""},
     // preupgrade error messages
     {"PREUPG_TOOL_EXECUTION_ERROR",  "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u30C4\u30FC\u30EB\u306E\u5B9F\u884C\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},
     {"AUTO_FIXUPS_EXECUTION_ERROR",  "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u306E\u81EA\u52D5\u4FEE\u6B63\u306E\u5B9F\u884C\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},
     {"XML_MISSING_ERROR",  "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u5B9F\u884C\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002upgrade.xml\u3092\u8AAD\u307F\u53D6\u308C\u307E\u305B\u3093\u3002"},
     {"XML_LOADING_ERROR",  "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u5B9F\u884C\u7D50\u679C\u306E\u30ED\u30FC\u30C9\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},
     {"FIXUP_PASSED", "\u4FEE\u6B63\u306B\u6210\u529F\u3057\u307E\u3057\u305F\u3002"},
     {"FIXUP_FAILED", "\u4FEE\u6B63\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"}
  };

  /**
   * Returns the key/value rows from which ListResourceBundle builds this bundle's lookup table.
   */
  @Override
  public Object[][] getContents() {
    // Some values keep trailing text from the base bundle's layout, such as the space before "..."
    // and the trailing space in the recommendation headings, and getString returns them exactly as
    // stored.
    return mesgKey;
  }
}
