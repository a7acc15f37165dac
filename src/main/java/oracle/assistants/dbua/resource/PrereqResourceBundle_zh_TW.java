/*
 * Supplies Traditional Chinese display text for the prerequisite-check keys as a
 * ListResourceBundle, which ResourceBundle.getBundle chooses for the zh_TW locale and reads
 * through getContents. A key spelled differently from the one callers request is not found here
 * and is looked up in the parent bundle instead.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * The implicit public no-argument constructor lets ResourceBundle create this class by reflection
 * from its name.
 */
public class PrereqResourceBundle_zh_TW extends ListResourceBundle
{
  /**
   * Rows are pairs of a String key and a value, and neither may be null. Empty values are returned
   * as found and do not fall back to a parent bundle.
   */
  static final Object[][] mesgKey =
    {
      { "PrereqResource.type.preupgrade", "升級前檢查" },
      { "PrereqResource.type.db_custom", "資料庫升級檢查" },
      { "PrereqResource.type.rac_custom", "RAC 資料庫升級檢查" },
      { "PrereqResource.resultType.successful_checks", "成功的檢查" },
      { "PrereqResource.resultType.failed_checks_user_action_required", "要修正的檢查..." },
      { "PrereqResource.resultType.failed_checks_no_user_action_required", "將由 DBUA 修正的檢查..." },
      { "PrereqResource.resultType.preupgrade_recommendations_checks", "升級前的建議 " },
      { "PrereqResource.resultType.postupgrade_recommendations_checks", "升級後的建議 " },
      { "PrereqResource.resultType.information_checks", "資訊" },
      { "PrereqResource.check.supportedVers", "支援的升級版本檢查" },
      { "PrereqResource.check.storage", "升級儲存體檢查" },
      { "PrereqResource.check.oratab", "Oratab 權限檢查" },
      { "PrereqResource.check.owner", "Oracle 本位目錄擁有者檢查" },
      { "PrereqResource.check.asmUpgrade", "ASM 升級可行性檢查" },
      { "PrereqResource.check.racListener", "RAC 監聽器檢查" },
      { "PrereqResource.check.racUpgrade", "RAC 資料庫升級檢查" },
      { "PrereqResource.status.success", "成功" },
      { "PrereqResource.status.warning", "警告" },
      { "PrereqResource.status.error", "錯誤" },
      { "PrereqResource.status.info", "" },
      { "PrereqResource.status.recommend", "" },
      { "PrereqResource.status.undefined", "" },
      { "PrereqResource.fixable.yes", "是" },
      { "PrereqResource.fixable.auto", "自動" },
      { "PrereqResource.fixable.manual", "手動" },
      { "PrereqResource.fixable.fixed", "已修正" },
      { "PrereqResource.fixable.undefined", "" },
      { "PREUPG_TOOL_EXECUTION_ERROR", "執行升級前工具時發生錯誤." },
      { "AUTO_FIXUPS_EXECUTION_ERROR", "執行升級前自動修正時發生錯誤." },
      { "XML_MISSING_ERROR", "升級前執行發生錯誤, 無法讀取 upgrade.xml." },
      { "XML_LOADING_ERROR", "載入升級前執行結果時發生錯誤." },
      { "FIXUP_PASSED", "修正通過." },
      { "FIXUP_FAILED", "修正失敗." }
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
    // Returns the static table itself, so every instance of this bundle sees the same rows.
    return mesgKey;        
  } // end of getContents
}
