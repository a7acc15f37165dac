/*
 * Supplies Japanese contextual help text as a fixed table of key/value pairs that the standard
 * ListResourceBundle machinery serves. The table is built once in a static field, and getContents
 * returns it unchanged. The base class calls getContents when it first needs a lookup, and after
 * that getString and getObject answer from the base class's own map. Each key joins a screen name,
 * a control name, and either conciseHelpText (the short form) or extendedHelpText (the long form),
 * and every control listed here has both forms. Nothing in the class writes to the table after it
 * is initialized.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * <code>ContextualHelpResource_ja.java</code>
 * 
 * This resource bundle contains the contextual help strings in Japanese for DBUA UIs.
 *
 */
public class ContextualHelpResource_ja extends ListResourceBundle
{
    private static final Object[][] contents =
        {
            {
                "SelectDatabaseUI.txtFilter.conciseHelpText",
                "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30EA\u30B9\u30C8\u306E\u884C\u30D5\u30A3\u30EB\u30BF"
            },
            {
                "SelectDatabaseUI.txtFilter.extendedHelpText",
                "\u76EE\u7684\u306E\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3067\u306E\u307F\u30D5\u30A3\u30EB\u30BF\u51E6\u7406\u3059\u308B\u30C6\u30AD\u30B9\u30C8\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002\u3053\u306E\u3088\u3046\u306A\u30C6\u30AD\u30B9\u30C8\u306B\u306F\u3001\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u540D\u3001\u30D0\u30FC\u30B8\u30E7\u30F3\u307E\u305F\u306FOracle\u30DB\u30FC\u30E0\u306E\u30D1\u30B9\u306A\u3069\u304C\u3042\u308A\u307E\u3059\u3002"
            },
            {
                "SelectDatabaseUI.txtWinOHUser.conciseHelpText",
                "Oracle\u30DB\u30FC\u30E0\u306E\u30E6\u30FC\u30B6\u30FC\u540D"
            },
            {
                "SelectDatabaseUI.txtWinOHUser.extendedHelpText",
                "\u30BF\u30FC\u30B2\u30C3\u30C8Oracle\u30DB\u30FC\u30E0\u3067\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306EWindows\u30B5\u30FC\u30D3\u30B9\u3092\u5B9F\u884C\u3059\u308BOracle\u30DB\u30FC\u30E0\u30FB\u30E6\u30FC\u30B6\u30FC\u3002"
            },
            {
                "SelectDatabaseUI.txtWinOHPassword.conciseHelpText",
                "Oracle\u30DB\u30FC\u30E0\u306E\u30E6\u30FC\u30B6\u30FC\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9"
            },
            {
                "SelectDatabaseUI.txtWinOHPassword.extendedHelpText",
                "Oracle\u30DB\u30FC\u30E0\u306E\u30E6\u30FC\u30B6\u30FC\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3057\u307E\u3059\u3002"
            },
            {
                "SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText",
                "Oracle\u30DB\u30FC\u30E0\u306E\u30E6\u30FC\u30B6\u30FC\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9"
            },
            {
                "SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText",
                "Oracle\u30DB\u30FC\u30E0\u306E\u30E6\u30FC\u30B6\u30FC\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u30BB\u30AD\u30E5\u30A2\u30FB\u30A6\u30A9\u30EC\u30C3\u30C8\u304B\u3089\u53D6\u5F97\u3055\u308C\u307E\u3057\u305F\u3002"
            },
            { "SelectDatabaseUI.txtSysDBAUser.conciseHelpText", "SYSDBA\u30E6\u30FC\u30B6\u30FC\u540D" },
            {
                "SelectDatabaseUI.txtSysDBAUser.extendedHelpText",
                "\u30BD\u30FC\u30B9\u30FB\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u9069\u5207\u306A\u6A29\u9650\u3092\u6301\u3064SYSDBA\u30E6\u30FC\u30B6\u30FC\u3002\u3053\u308C\u306F\u3001\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u304C\u30AA\u30DA\u30EC\u30FC\u30C6\u30A3\u30F3\u30B0\u30FB\u30B7\u30B9\u30C6\u30E0\u8A8D\u8A3C\u3092\u4F7F\u7528\u3057\u3066\u3044\u306A\u3044\u305F\u3081\u3067\u3059\u3002"
            },
            { "SelectDatabaseUI.txtSysDBAPassword.conciseHelpText", "SYSDBA\u30D1\u30B9\u30EF\u30FC\u30C9" },
            {
                "SelectDatabaseUI.txtSysDBAPassword.extendedHelpText",
                "SYSDBA\u30E6\u30FC\u30B6\u30FC\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
            },
            {
                "SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306B\u4F7F\u7528\u3055\u308C\u308BCPU\u306E\u6570\u306E\u69CB\u6210"
            },
            {
                "SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u4E26\u5217\u5EA6\u306F\u3001\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u30FB\u30D7\u30ED\u30BB\u30B9\u306B\u4F7F\u7528\u3055\u308C\u308B\u8AD6\u7406CPU\u306E\u6570\u3067\u3059\u3002"
            },
            {
                "SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText",
                "\u7121\u52B9\u306A\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u518D\u30B3\u30F3\u30D1\u30A4\u30EB\u306E\u6709\u52B9\u5316"
            },
            {
                "SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u7D42\u4E86\u6642\u306B\u7121\u52B9\u306A\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u518D\u30B3\u30F3\u30D1\u30A4\u30EB\u3092\u6709\u52B9\u5316\u3057\u307E\u3059\u3002"
            },
            { "SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText", "\u7D71\u8A08\u306E\u53CE\u96C6" },
            {
                "SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u306B\u30C7\u30A3\u30AF\u30B7\u30E7\u30CA\u30EA\u7D71\u8A08\u60C5\u5831\u3092\u53CE\u96C6\u3057\u307E\u3059\u3002"
            },
            {
                "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText",
                "\u30BF\u30A4\u30E0\u30BE\u30FC\u30F3\u306E\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9"
            },
            {
                "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u4E00\u90E8\u3068\u3057\u3066\u30BF\u30A4\u30E0\u30B9\u30BF\u30F3\u30D7\u30FB\u30C7\u30FC\u30BF\u3068\u3068\u3082\u306B\u30BF\u30A4\u30E0\u30BE\u30FC\u30F3\u3092\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u3057\u307E\u3059\u3002"
            },
            {
                "SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText",
                "\u30E6\u30FC\u30B6\u30FC\u8868\u9818\u57DF\u3092\u8AAD\u53D6\u308A\u5C02\u7528\u3068\u3057\u3066\u8A2D\u5B9A"
            },
            {
                "SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText",
                "Oracle\u63D0\u4F9B\u306E\u30B9\u30AD\u30FC\u30DE\u306B\u3088\u3063\u3066\u4F7F\u7528\u3055\u308C\u306A\u3044\u8868\u9818\u57DF\u3092\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u306B\u8AAD\u53D6\u308A\u5C02\u7528\u3068\u3057\u3066\u8A2D\u5B9A\u3057\u307E\u3059\u3002"
            },
            { "SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText", "\u8A3A\u65AD\u5148" },
            {
                "SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u4E00\u90E8\u3068\u3057\u3066\u8A3A\u65AD\u5148\u3092\u5909\u66F4\u3059\u308B\u5834\u5408\u306B\u9078\u629E\u3067\u304D\u307E\u3059\u3002"
            },
            { "SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText", "\u76E3\u67FB\u5148" },
            {
                "SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u4E00\u90E8\u3068\u3057\u3066\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u76E3\u67FB\u5148\u3092\u5909\u66F4\u3059\u308B\u5834\u5408\u306B\u9078\u629E\u3067\u304D\u307E\u3059\u3002"
            },
            {
                "SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u306E\u30AB\u30B9\u30BF\u30E0\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8"
            },
            {
                "SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u5B9F\u884C\u524D\u306BDBUA\u3067\u5B9F\u884C\u3059\u308B1\u3064\u4EE5\u4E0A\u306ESQL\u30B9\u30AF\u30EA\u30D7\u30C8\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002"
            },
            {
                "SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u5F8C\u306E\u30AB\u30B9\u30BF\u30E0\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8"
            },
            {
                "SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u306E\u5B9F\u884C\u5F8C\u306BDBUA\u3067\u5B9F\u884C\u3059\u308B1\u3064\u4EE5\u4E0A\u306ESQL\u30B9\u30AF\u30EA\u30D7\u30C8\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002"
            },
            {
                "ConfigureManagementUI.configureEMDBExpress.conciseHelpText",
                "Enterprise Manager (EM) Database Express\u306E\u69CB\u6210"
            },
            {
                "ConfigureManagementUI.configureEMDBExpress.extendedHelpText",
                "EM Database Express\u306F\u3001Oracle\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u7D44\u307F\u8FBC\u307E\u308C\u305FWeb\u30D9\u30FC\u30B9\u306E\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u7BA1\u7406\u88FD\u54C1\u3067\u3059\u3002"
            },
            {
                "ConfigureManagementUI.emDBExcpresesPort.conciseHelpText",
                "EM Database Express\u30DD\u30FC\u30C8\u756A\u53F7"
            },
            {
                "ConfigureManagementUI.emDBExcpresesPort.extendedHelpText",
                "EM Database Express\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u3067\u4F7F\u7528\u3059\u308B\u30DD\u30FC\u30C8\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002"
            },
            {
                "ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText",
                "Enterprise Manager (EM) Cloud Control\u3078\u306E\u767B\u9332"
            },
            {
                "ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText",
                "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u304A\u3088\u3073\u30EA\u30B9\u30CA\u30FC\u3001ASM\u3001\u30AF\u30E9\u30B9\u30BF\u30A6\u30A7\u30A2\u306A\u3069\u306E\u95A2\u9023\u30A8\u30F3\u30C6\u30A3\u30C6\u30A3\u3092\u3001EM Cloud Control\u306B\u7BA1\u7406\u5BFE\u8C61\u30BF\u30FC\u30B2\u30C3\u30C8\u3068\u3057\u3066\u8FFD\u52A0\u3057\u307E\u3059"
            },
            { "ConfigureManagementUI.omsHost.conciseHelpText", "OMS\u30DB\u30B9\u30C8" },
            { "ConfigureManagementUI.omsHost.extendedHelpText", "EM\u7BA1\u7406\u30B5\u30FC\u30D0\u30FC\u306E\u30DB\u30B9\u30C8\u540D" },
            { "ConfigureManagementUI.omsPort.conciseHelpText", "OMS\u30DD\u30FC\u30C8" },
            { "ConfigureManagementUI.omsPort.extendedHelpText", "EM\u7BA1\u7406\u30B5\u30FC\u30D0\u30FC\u306E\u30DD\u30FC\u30C8\u756A\u53F7" },
            { "ConfigureManagementUI.emAdminUserName.conciseHelpText", "EM\u7BA1\u7406\u30E6\u30FC\u30B6\u30FC\u540D" },
            {
                "ConfigureManagementUI.emAdminUserName.extendedHelpText",
                "EM Cloud Control\u306B\u30BF\u30FC\u30B2\u30C3\u30C8\u3092\u8FFD\u52A0\u3059\u308B\u6A29\u9650\u3092\u6301\u3064EM\u7BA1\u7406\u30E6\u30FC\u30B6\u30FC\u306E\u540D\u524D\u3002"
            },
            { "ConfigureManagementUI.emAdminPassword.conciseHelpText", "EM\u7BA1\u7406\u30D1\u30B9\u30EF\u30FC\u30C9" },
            {
                "ConfigureManagementUI.emAdminPassword.extendedHelpText",
                "EM Cloud Control\u306B\u30BF\u30FC\u30B2\u30C3\u30C8\u3092\u8FFD\u52A0\u3059\u308B\u6A29\u9650\u3092\u6301\u3064EM\u7BA1\u7406\u30E6\u30FC\u30B6\u30FC\u306E\u30D1\u30B9\u30EF\u30FC\u30C9\u3002"
            },
            { "ConfigureManagementUI.DBSNMPPassword.conciseHelpText", "DBSNMP\u30D1\u30B9\u30EF\u30FC\u30C9" },
            {
                "ConfigureManagementUI.DBSNMPPassword.extendedHelpText",
                "Oracle Intelligent Agent\u63A5\u7D9A\u306B\u5FC5\u8981\u306ADBSNMP\u30E6\u30FC\u30B6\u30FC\u306E\u30D1\u30B9\u30EF\u30FC\u30C9\u3002"
            },
            { "ConfigureManagementUI.ASMSNMPPassword.conciseHelpText", "ASMSNMP\u30D1\u30B9\u30EF\u30FC\u30C9" },
            {
                "ConfigureManagementUI.ASMSNMPPassword.extendedHelpText",
                "Oracle Automatic Storage Management\u74B0\u5883\u3067\u5FC5\u8981\u306AASMSNMP\u30E6\u30FC\u30B6\u30FC\u306E\u30D1\u30B9\u30EF\u30FC\u30C9\u3002"
            },
            { "SelectMoveOptionsUI.txtDiagDest.conciseHelpText", "\u8A3A\u65AD\u5148" },
            {
                "SelectMoveOptionsUI.txtDiagDest.extendedHelpText",
                "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u79FB\u52D5\u306E\u4E00\u90E8\u3068\u3057\u3066\u8A3A\u65AD\u5148\u3092\u5909\u66F4\u3059\u308B\u5834\u5408\u306B\u9078\u629E\u3067\u304D\u307E\u3059\u3002"
            },
            { "SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText", "\u76E3\u67FB\u5148" },
            {
                "SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText",
                "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u79FB\u52D5\u306E\u4E00\u90E8\u3068\u3057\u3066\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u76E3\u67FB\u5148\u3092\u5909\u66F4\u3059\u308B\u5834\u5408\u306B\u9078\u629E\u3067\u304D\u307E\u3059\u3002"
            },
            {
                "SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u524D\u306E\u30AB\u30B9\u30BF\u30E0\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8"
            },
            {
                "SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText",
                "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u79FB\u52D5\u524D\u306BDBUA\u3067\u5B9F\u884C\u3059\u308B1\u3064\u4EE5\u4E0A\u306ESQL\u30B9\u30AF\u30EA\u30D7\u30C8\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002"
            },
            {
                "SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u5F8C\u306E\u30AB\u30B9\u30BF\u30E0\u30FB\u30B9\u30AF\u30EA\u30D7\u30C8"
            },
            {
                "SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText",
                "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u79FB\u52D5\u5F8C\u306BDBUA\u3067\u5B9F\u884C\u3059\u308B1\u3064\u4EE5\u4E0A\u306ESQL\u30B9\u30AF\u30EA\u30D7\u30C8\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002"
            },

            { "SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText", "RMAN\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7" },
            {
                "SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText",
                "RMAN\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7\u3092\u4F7F\u7528\u3057\u3066\u3001\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u304C\u5931\u6557\u3057\u305F\u5834\u5408\u306B\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3092\u30EA\u30B9\u30C8\u30A2\u3057\u307E\u3059\u3002"
            },
            {
                "SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText",
                "RMAN\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7\u306E\u4F5C\u6210"
            },
            {
                "SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText",
                "\u6307\u5B9A\u3057\u305F\u5834\u6240\u3067\u65B0\u898F\u30AA\u30D5\u30E9\u30A4\u30F3RMAN\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7\u3092\u4F5C\u6210\u3057\u307E\u3059\u3002"
            },
            {
                "SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText",
                "\u65E2\u5B58\u306ERMAN\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7"
            },
            {
                "SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText",
                "\u65E2\u5B58\u306E\u6700\u65B0\u306ERMAN\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7\u3092\u4F7F\u7528\u3057\u3066\u3001\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u304C\u5931\u6557\u3057\u305F\u5834\u5408\u306B\u30EA\u30B9\u30C8\u30A2\u3057\u307E\u3059\u3002"
            },
            { "SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText", "\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7\u306E\u5834\u6240" },
            {
                "SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText",
                "DBUA\u306B\u3088\u3063\u3066\u4F5C\u6210\u3055\u308C\u308BRMAN\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7\u306E\u5834\u6240\u3002"
            },
            { "SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText", "GRP\u306E\u4F7F\u7528" },
            {
                "SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText",
                "\u4FDD\u8A3C\u4ED8\u304D\u30EA\u30B9\u30C8\u30A2\u30FB\u30DD\u30A4\u30F3\u30C8(GRP)\u3092\u4F7F\u7528\u3057\u3066\u30D5\u30E9\u30C3\u30B7\u30E5\u30D0\u30C3\u30AF\u30FB\u30E1\u30AB\u30CB\u30BA\u30E0\u3092\u4F7F\u7528\u3057\u3066\u3001\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u304C\u5931\u6557\u3057\u305F\u5834\u5408\u306B\u30EA\u30B9\u30C8\u30A2\u3057\u307E\u3059\u3002\u4F7F\u7528\u3067\u304D\u308B\u306E\u306F\u3001\u30D5\u30E9\u30C3\u30B7\u30E5\u30D0\u30C3\u30AF\u30FB\u30ED\u30AE\u30F3\u30B0\u304C\u6709\u52B9\u306A\u5834\u5408\u306E\u307F\u3067\u3059\u3002"
            },
            { "SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText", "\u65B0\u898FGRP\u306E\u4F5C\u6210" },
            {
                "SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText",
                "\u65B0\u898F\u4FDD\u8A3C\u4ED8\u304D\u30EA\u30B9\u30C8\u30A2\u30FB\u30DD\u30A4\u30F3\u30C8\u3092\u4F5C\u6210\u3057\u307E\u3059\u3002"
            },
            { "SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText", "\u65E2\u5B58\u306EGRP\u306E\u4F7F\u7528" },
            {
                "SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u304C\u5931\u6557\u3057\u305F\u5834\u5408\u306B\u4F7F\u7528\u3059\u308B\u65E2\u5B58\u306E\u4FDD\u8A3C\u4ED8\u304D\u30EA\u30B9\u30C8\u30A2\u30FB\u30DD\u30A4\u30F3\u30C8\u3092\u9078\u629E\u3057\u307E\u3059\u3002"
            },
            {
                "SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText",
                "\u30D0\u30C3\u30AF\u30A2\u30C3\u30D7\u3092\u4F5C\u6210\u3057\u306A\u3044"
            },
            {
                "SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText",
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u304C\u5931\u6557\u3057\u305F\u5834\u5408\u306BDBUA\u306E\u5916\u90E8\u3067\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3092\u624B\u52D5\u3067\u30EA\u30AB\u30D0\u30EA\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002"
            },
            { "SpecifyCredentialsUI.txtUser.conciseHelpText", "Oracle\u30DB\u30FC\u30E0\u306E\u30E6\u30FC\u30B6\u30FC\u540D" }, {
                "SpecifyCredentialsUI.txtUser.extendedHelpText",
                "\u30BF\u30FC\u30B2\u30C3\u30C8Oracle\u30DB\u30FC\u30E0\u3067\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306EWindows\u30B5\u30FC\u30D3\u30B9\u3092\u5B9F\u884C\u3059\u308BOracle\u30DB\u30FC\u30E0\u30FB\u30E6\u30FC\u30B6\u30FC\u3002"
            },
            { "SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText", "Oracle\u30DB\u30FC\u30E0\u306E\u30E6\u30FC\u30B6\u30FC\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9" },
            {
                "SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText",
                "Oracle\u30DB\u30FC\u30E0\u306E\u30E6\u30FC\u30B6\u30FC\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3057\u307E\u3059\u3002"
            }

        };

    /**
     * ListResourceBundle calls this on the first key lookup or key enumeration, not on every
     * lookup, and copies the returned rows into a map held by the bundle. Later changes to the
     * array would therefore not show through a bundle that has already loaded.
     * ResourceBundle.getBundle picks this class for a Japanese locale through the _ja suffix on
     * the class name. A key absent here is then searched for in the parent bundles, such as the
     * one for the base name with no suffix, if such bundles exist. If no bundle in the chain has
     * the key, MissingResourceException is thrown. Values come back as Object, and getString casts
     * them, which works because every value in this table is a String.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every instance loads from
        // the same rows. The base class only reads the array, and this class writes to it only in
        // its static initializer.
        return contents;
    }

}
