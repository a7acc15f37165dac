/*
 * Supplies Simplified Chinese help text for the upgrade assistant's screens as a list-based
 * resource bundle. ResourceBundle.getBundle selects this class when the requested locale is zh_CN,
 * matching it by the class-name suffix. It then calls getContents once and builds a key-to-value
 * map from the rows. Each key names a screen, a control on that screen and one of two kinds of
 * text, so a control normally contributes a concise entry and an extended entry. A lookup that
 * misses here goes on to the bundle's parent chain, and if no bundle there has the key,
 * ResourceBundle throws MissingResourceException.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden here. handleGetObject and getKeys are inherited from
 * ListResourceBundle, which answers both from the map it builds out of contents. getBundle creates
 * the instance reflectively, so the class must keep its implicit public no-argument constructor
 * and stay public; making either non-public would make the bundle fail to load.
 */
public class ContextualHelpResource_zh_CN extends ListResourceBundle {
    /**
     * Each row is a two-element {key, value} pair. ListResourceBundle casts the first element to
     * String and stores the second as the value. A row of any other shape, or a null key or value,
     * makes the first lookup on this bundle throw instead of returning text. Keys must be unique,
     * because when the map is built a later row with the same key silently replaces the earlier
     * one. For example, getString("SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText") returns
     * the second element of that row. The two keys of one control differ only in their last
     * segment: conciseHelpText holds a short phrase and extendedHelpText a fuller sentence.
     */
    private static final Object[][] contents = new Object[][]{
            // SelectDatabaseUI
            {"SelectDatabaseUI.txtFilter.conciseHelpText", "数据库列表的行过滤器"}
            , {"SelectDatabaseUI.txtFilter.extendedHelpText", "输入文本以便只在感兴趣的数据库中过滤。此类文本可以是数据库名, 版本或 Oracle 主目录路径。"}
            , {"SelectDatabaseUI.txtWinOHUser.conciseHelpText", "Oracle 主目录用户名"}
            , {"SelectDatabaseUI.txtWinOHUser.extendedHelpText", "将用来在目标 Oracle 主目录中运行数据库的 windows 服务的 Oracle 主目录用户。"}
            , {"SelectDatabaseUI.txtWinOHPassword.conciseHelpText", "Oracle 主目录用户口令"}
            , {"SelectDatabaseUI.txtWinOHPassword.extendedHelpText", "输入 Oracle 主目录用户口令。"}
            , {"SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText", "Oracle 主目录用户口令"}
            , {"SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText", "已从安全 Wallet 中检索到 Oracle 主目录用户口令。"}
            , {"SelectDatabaseUI.txtSysDBAUser.conciseHelpText", "SYSDBA 用户名"}
            , {"SelectDatabaseUI.txtSysDBAUser.extendedHelpText", "对源数据库具有适当权限的 SYSDBA 用户。这是由于数据库不统计操作系统验证。"}
            , {"SelectDatabaseUI.txtSysDBAPassword.conciseHelpText", "SYSDBA 口令"}
            , {"SelectDatabaseUI.txtSysDBAPassword.extendedHelpText", "输入 SYSDBA 用户口令。"}
            // SelectUpgradeOptionsUI
            , {"SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText", "配置要用于升级的 CPU 数"}
            , {"SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText", "升级并行度是将用于升级过程的逻辑 CPU 数。"}
            , {"SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText", "允许重新编译无效对象"}
            , {"SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText", "允许在升级结束时重新编译无效对象。"}
            , {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText", "收集统计信息"}
            , {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText", "在升级前收集字典统计信息。"}
            , {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText", "升级时区"}
            , {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText", "在升级过程中使用时间戳数据升级时区。"}
            , {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText", "将用户表空间设置为只读"}
            , {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText", "在升级之前, 请将 Oracle 提供的方案未使用的表空间设置为只读。"}
            , {"SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText", "诊断目标"}
            , {"SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText", "可以选择在升级过程中修改诊断目标。"}
            , {"SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText", "审计目标"}
            , {"SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText", "可以选择在升级过程中修改数据库的审计目标。"}
            , {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText", "定制的升级前脚本"}
            , {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText", "指定您想要 DBUA 在执行升级前运行的一个或多个 SQL 脚本。"}
            , {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText", "定制的升级后脚本"}
            , {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText", "指定您想要 DBUA 在执行升级后运行的一个或多个 SQL 脚本。"}
            // ConfigureManagementUI
            , {"ConfigureManagementUI.configureEMDBExpress.conciseHelpText", "配置 Enterprise Manager (EM) Database Express"}
            , {"ConfigureManagementUI.configureEMDBExpress.extendedHelpText", "EM Database Express 是集成到 Oracle 数据库中的一种基于 Web 的数据库管理产品。"}
            , {"ConfigureManagementUI.emDBExcpresesPort.conciseHelpText", "EM Database Express 端口号"}
            , {"ConfigureManagementUI.emDBExcpresesPort.extendedHelpText", "指定要由 EM Database Express 应用程序使用的端口。"}
            , {"ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText", "注册到 Enterprise Manager (EM) Cloud Control"}
            , {"ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText", "添加数据库及其相关条目 (如监听程序, ASM 和集群件) 作为 EM Cloud Control 中的管理目标"}
            , {"ConfigureManagementUI.omsHost.conciseHelpText", "OMS 主机"}
            , {"ConfigureManagementUI.omsHost.extendedHelpText", "EM 管理服务器的主机名"}
            , {"ConfigureManagementUI.omsPort.conciseHelpText", "OMS 端口"}
            , {"ConfigureManagementUI.omsPort.extendedHelpText", "EM 管理服务器端口号"}
            , {"ConfigureManagementUI.emAdminUserName.conciseHelpText", "EM 管理员用户名"}
            , {"ConfigureManagementUI.emAdminUserName.extendedHelpText", "有权在 EM Cloud Control 中添加目标的 EM 管理员用户的名称。"}
            , {"ConfigureManagementUI.emAdminPassword.conciseHelpText", "EM 管理员口令"}
            , {"ConfigureManagementUI.emAdminPassword.extendedHelpText", "有权在 EM Cloud Control 中添加目标的 EM 管理员用户的口令。"}
            , {"ConfigureManagementUI.DBSNMPPassword.conciseHelpText", "DBSNMP 口令"}
            , {"ConfigureManagementUI.DBSNMPPassword.extendedHelpText", "Oracle Intelligent Agent 连接所需的 DBSNMP 用户的口令。"}
            , {"ConfigureManagementUI.ASMSNMPPassword.conciseHelpText", "ASMSNMP 口令"}
            , {"ConfigureManagementUI.ASMSNMPPassword.extendedHelpText", "Oracle 自动存储管理环境所需的 ASMSNMP 用户的口令。"}
            // SelectMoveOptionsUI
            , {"SelectMoveOptionsUI.txtDiagDest.conciseHelpText", "诊断目标"}
            , {"SelectMoveOptionsUI.txtDiagDest.extendedHelpText", "可以选择在移动数据库过程中修改诊断目标。"}
            , {"SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText", "审计目标"}
            , {"SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText", "可以选择在移动数据库过程中修改数据库的审计目标。"}
            , {"SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText", "定制的升级前脚本"}
            , {"SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText", "指定您希望 DBUA 在移动数据库前运行的一个或多个 SQL 脚本。"}
            , {"SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText", "定制的升级后脚本"}
            , {"SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText", "指定您希望 DBUA 在移动数据库后运行的一个或多个 SQL 脚本。"}
            // SelectRecoveryOptionsUI
            , {"SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText", "RMAN 备份"}
            , {"SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText", "使用 RMAN 备份可在升级失败时恢复数据库。"}
            , {"SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText", "创建 RMAN 备份"}
            , {"SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText", "在指定的位置创建新的脱机 RMAN 备份。"}
            , {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText", "现有 RMAN 备份"}
            , {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText", "在升级失败时使用最新的现有 RMAN 备份进行恢复。"}
            , {"SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText", "备份位置"}
            , {"SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText", "要由 DBUA 创建的 RMAN 备份的位置。"}
            , {"SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText", "使用 GRP"}
            , {"SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText", "在升级失败时, 利用可靠的恢复点 (GRP), 使用闪回机制进行恢复。仅当已启用闪回日志记录时才可用。"}
            , {"SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText", "创建新的 GRP"}
            , {"SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText", "创建新的可靠恢复点。"}
            , {"SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText", "使用现有 GRP"}
            , {"SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText", "选择要在升级失败时使用的现有可靠恢复点。"}
            , {"SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText", "不执行备份"}
            , {"SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText", "升级失败时, 您应在 DBUA 之外手动恢复数据库。"}
            // SpecifyCredentialsUI
            , {"SpecifyCredentialsUI.txtUser.conciseHelpText", "Oracle 主目录用户名"}
            , {"SpecifyCredentialsUI.txtUser.extendedHelpText", "将用来在目标 Oracle 主目录中运行数据库的 windows 服务的 Oracle 主目录用户。"}
            , {"SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText", "Oracle 主目录用户口令"}
            , {"SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText", "输入 Oracle 主目录用户口令。"}
    };

    /**
     * Returns the static array itself rather than a copy, so every instance of this class hands
     * back the same rows. ListResourceBundle calls this method on the first lookup and caches the
     * map it builds, which fixes the bundle's answers from that point on. getBundle also caches
     * the bundle instance per base name and locale, so all callers asking for zh_CN help read the
     * same data. A key that is absent here is not an error at this level; the lookup continues in
     * the parent bundles, and each new key must be added as its own row in contents.
     */
    public Object[][] getContents() {
        return contents;
    }
}
