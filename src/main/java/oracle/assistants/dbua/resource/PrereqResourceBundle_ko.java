package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, which here is the implicit one, because
 * ResourceBundle creates the bundle by reflection from its class name.
 */
public class PrereqResourceBundle_ko extends ListResourceBundle
{
  /**
   * Each row is a two-element pair of a String key and its localized value, and neither may be
   * null. The keys must match the ones callers ask for. Rows whose value is the empty string still
   * count as found, so lookups for them return empty text here rather than falling back to the
   * parent bundle.
   */
  static final Object[][] mesgKey =
    {
      { "PrereqResource.type.preupgrade", "\uc0ac\uc804 \uc5c5\uadf8\ub808\uc774\ub4dc \uac80\uc0ac" },
      { "PrereqResource.type.db_custom", "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5c5\uadf8\ub808\uc774\ub4dc \uac80\uc0ac" },
      { "PrereqResource.type.rac_custom", "RAC \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5c5\uadf8\ub808\uc774\ub4dc \uac80\uc0ac" },
      { "PrereqResource.resultType.successful_checks", "\uac80\uc0ac \uc131\uacf5" },
      { "PrereqResource.resultType.failed_checks_user_action_required", "\uc218\uc815\ud560 \uac80\uc0ac..." },
      { "PrereqResource.resultType.failed_checks_no_user_action_required", "DBUA\uac00 \uc218\uc815\ud558\ub294 \uac80\uc0ac..." },
      { "PrereqResource.resultType.preupgrade_recommendations_checks", "\uc0ac\uc804 \uc5c5\uadf8\ub808\uc774\ub4dc \uad8c\uc7a5 \uc0ac\ud56d " },
      { "PrereqResource.resultType.postupgrade_recommendations_checks", "\uc0ac\ud6c4 \uc5c5\uadf8\ub808\uc774\ub4dc \uad8c\uc7a5 \uc0ac\ud56d " },
      { "PrereqResource.resultType.information_checks", "\uc815\ubcf4" },
      { "PrereqResource.check.supportedVers", "\uc9c0\uc6d0\ub418\ub294 \uc5c5\uadf8\ub808\uc774\ub4dc \ubc84\uc804 \uac80\uc0ac" },
      { "PrereqResource.check.storage", "\uc800\uc7a5 \uc601\uc5ed \uc5c5\uadf8\ub808\uc774\ub4dc \uac80\uc0ac" },
      { "PrereqResource.check.oratab", "Oratab \uad8c\ud55c \uac80\uc0ac" },
      { "PrereqResource.check.owner", "Oracle \ud648 \uc18c\uc720\uc790 \uac80\uc0ac" },
      { "PrereqResource.check.asmUpgrade", "ASM \uc5c5\uadf8\ub808\uc774\ub4dc \uac00\ub2a5\uc131 \uac80\uc0ac" },
      { "PrereqResource.check.racListener", "RAC \ub9ac\uc2a4\ub108 \uac80\uc0ac" },
      { "PrereqResource.check.racUpgrade", "RAC \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5c5\uadf8\ub808\uc774\ub4dc \uac80\uc0ac" },
      { "PrereqResource.status.success", "\uc131\uacf5" },
      { "PrereqResource.status.warning", "\uacbd\uace0" },
      { "PrereqResource.status.error", "\uc624\ub958" },
      { "PrereqResource.status.info", "" },
      { "PrereqResource.status.recommend", "" },
      { "PrereqResource.status.undefined", "" },
      { "PrereqResource.fixable.yes", "\uc608" },
      { "PrereqResource.fixable.auto", "\uc790\ub3d9" },
      { "PrereqResource.fixable.manual", "\uc218\ub3d9" },
      { "PrereqResource.fixable.fixed", "\uc218\uc815\ub428" },
      { "PrereqResource.fixable.undefined", "" },
      { "PREUPG_TOOL_EXECUTION_ERROR", "\uc0ac\uc804 \uc5c5\uadf8\ub808\uc774\ub4dc \ud234 \uc2e4\ud589 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
      { "AUTO_FIXUPS_EXECUTION_ERROR", "\uc5c5\uadf8\ub808\uc774\ub4dc \uc804 \uc790\ub3d9 \uc218\uc815\uc744 \uc2e4\ud589\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
      { "XML_MISSING_ERROR", "\uc0ac\uc804 \uc5c5\uadf8\ub808\uc774\ub4dc \uc2e4\ud589\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. upgrade.xml\uc744 \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
      { "XML_LOADING_ERROR", "\uc0ac\uc804 \uc5c5\uadf8\ub808\uc774\ub4dc \uc2e4\ud589 \uacb0\uacfc\ub97c \ub85c\ub4dc\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
      { "FIXUP_PASSED", "\uc218\uc815\uc744 \uc131\uacf5\ud588\uc2b5\ub2c8\ub2e4." },
      { "FIXUP_FAILED", "\uc218\uc815\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }
    };
  /**
   * Returns the contents. This method is called
   * by {@code handleGetObject} to get resources.
   * The key name of a resource must not be {@code null}.
   *
   * @return the contents
   */
  @Override
  public Object[][] getContents()
  {  
    // Hands back the shared static array itself, not a copy, so every instance of this bundle
    // reads the same rows.
    return mesgKey;        
  } // end of getContents
}
