/*
 * Supplies Simplified Chinese display text for the prerequisite-check keys as a
 * ListResourceBundle, which ResourceBundle.getBundle selects for the zh_CN locale and reads
 * through getContents. The Chinese text is stored as literal characters, so compiling it correctly
 * depends on the source encoding.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Public with an implicit no-argument constructor, which ResourceBundle needs in order to
 * instantiate the class by name.
 */
public class PrereqResourceBundle_zh_CN extends ListResourceBundle
{
  /**
   * Each pair maps a String key to its text. A key absent here is resolved through the parent
   * bundle, while a key present with empty text yields empty text.
   */
  static final Object[][] mesgKey =
    {
      { "PrereqResource.type.preupgrade", "升级前检查" },
      { "PrereqResource.type.db_custom", "数据库升级检查" },
      { "PrereqResource.type.rac_custom", "RAC 数据库升级检查" },
      { "PrereqResource.resultType.successful_checks", "成功的检查" },
      { "PrereqResource.resultType.failed_checks_user_action_required", "要修复的检查..." },
      { "PrereqResource.resultType.failed_checks_no_user_action_required", "将由 DBUA 修复的检查..." },
      { "PrereqResource.resultType.preupgrade_recommendations_checks", "升级前建议" },
      { "PrereqResource.resultType.postupgrade_recommendations_checks", "升级后建议" },
      { "PrereqResource.resultType.information_checks", "信息" },
      { "PrereqResource.check.supportedVers", "支持的升级版本检查" },
      { "PrereqResource.check.storage", "升级存储检查" },
      { "PrereqResource.check.oratab", "Oratab 权限检查" },
      { "PrereqResource.check.owner", "Oracle 主目录所有者检查" },
      { "PrereqResource.check.asmUpgrade", "ASM 升级可行性检查" },
      { "PrereqResource.check.racListener", "RAC 监听程序检查" },
      { "PrereqResource.check.racUpgrade", "RAC 数据库升级检查" },
      { "PrereqResource.status.success", "成功" },
      { "PrereqResource.status.warning", "警告" },
      { "PrereqResource.status.error", "错误" },
      { "PrereqResource.status.info", "" },
      { "PrereqResource.status.recommend", "" },
      { "PrereqResource.status.undefined", "" },
      { "PrereqResource.fixable.yes", "是" },
      { "PrereqResource.fixable.auto", "自动" },
      { "PrereqResource.fixable.manual", "手动" },
      { "PrereqResource.fixable.fixed", "固定" },
      { "PrereqResource.fixable.undefined", "" },
      { "PREUPG_TOOL_EXECUTION_ERROR", "执行升级前工具时出错。" },
      { "AUTO_FIXUPS_EXECUTION_ERROR", "执行升级前自动修复时出错。" },
      { "XML_MISSING_ERROR", "升级前执行出错, 无法读取 upgrade.xml。" },
      { "XML_LOADING_ERROR", "加载升级前执行结果时出错。" },
      { "FIXUP_PASSED", "修复已通过。" },
      { "FIXUP_FAILED", "修复已失败。" }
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
    // Returns the shared static array rather than a copy, so all instances of this bundle use one
    // table.
    return mesgKey;        
  } // end of getContents
}
