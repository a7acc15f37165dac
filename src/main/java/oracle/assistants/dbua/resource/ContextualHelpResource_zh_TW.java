/*
 * Supplies the Traditional Chinese (Taiwan) contextual help strings for the screens of a database
 * upgrade and move wizard, as a ListResourceBundle. ResourceBundle.getBundle picks this class when
 * the requested locale resolves to zh_TW. It then calls getContents once to build its key-to-value
 * map and answers getString lookups from that map. Keys absent here fall through to parent bundles
 * for the same base name, such as a zh or root bundle, when those exist. Each screen control
 * contributes a pair of keys, a short conciseHelpText and a longer extendedHelpText.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by appending the _zh_TW suffix to the base name and creates it by
 * reflection. Both the exact class name and a public no-argument constructor, here the implicit
 * one, are needed for the bundle to be found and loaded.
 */
public class ContextualHelpResource_zh_TW extends ListResourceBundle
{
    /**
     * Each row is a two-element {key, value} pair, with keys shaped as
     * ScreenName.controlName.conciseHelpText or ScreenName.controlName.extendedHelpText. Lookups
     * compare keys as exact strings, so a key must be spelled exactly as callers request it, for
     * example ConfigureManagementUI.emDBExcpresesPort. If a key appears twice, the later row
     * overwrites the earlier one in the lookup map. A null key or value makes the first lookup
     * fail with a NullPointerException. Some texts are repeated under different keys: the
     * SpecifyCredentialsUI user and password entries carry the same strings as the
     * SelectDatabaseUI Windows home user ones, so editing one entry leaves its twin unchanged.
     */
    private static final Object[][] contents =
    {
        {"SelectDatabaseUI.txtFilter.conciseHelpText",
         "資料庫清單的資料列篩選"
        },
        {"SelectDatabaseUI.txtFilter.extendedHelpText",
         "請輸入用於篩選出感興趣之資料庫的文字. 此類文字可以是資料庫名稱、版本或 Oracle 本位目錄路徑."
        },
        {"SelectDatabaseUI.txtWinOHUser.conciseHelpText",
        "Oracle 本位目錄使用者名稱"
        },
        {"SelectDatabaseUI.txtWinOHUser.extendedHelpText",
         "資料庫的 Windows 服務將在目標「Oracle 本位目錄」中以此「Oracle 本位目錄使用者」執行."
        },
        {"SelectDatabaseUI.txtWinOHPassword.conciseHelpText",
         "Oracle 本位目錄使用者密碼"
        },
        {"SelectDatabaseUI.txtWinOHPassword.extendedHelpText",
         "輸入 Oracle 本位目錄使用者密碼."
        },
        {"SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText",
         "Oracle 本位目錄使用者密碼"
        },
        {"SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText",
         "從安全公事包擷取的「Oracle 本位目錄使用者密碼」."
        },
        {"SelectDatabaseUI.txtSysDBAUser.conciseHelpText",
         "SYSDBA 使用者名稱"
        },
        {"SelectDatabaseUI.txtSysDBAUser.extendedHelpText",
         "具有適當之「來源資料庫」權限的 SYSDBA 使用者. 因為資料庫不採用運作中的系統認證."
        },
        {"SelectDatabaseUI.txtSysDBAPassword.conciseHelpText",
         "SYSDBA 密碼"
        },
        {"SelectDatabaseUI.txtSysDBAPassword.extendedHelpText",
         "請輸入 SYSDBA 使用者密碼."
        },
        {"SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText",
         "設定用於升級的 CPU 數目"
        },
        {"SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText",
         "「升級併行執行」指的是將用於「升級」處理作業的邏輯 CPU 數目."
        },
        {"SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText",
         "啟用重新編譯無效的物件"
        },
        {"SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText",
         "啟用在升級結束後重新編譯無效的物件."
        },
        {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText",
         "收集統計資料"
        },
        {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText",
         "於升級前收集資料說明統計資料."
        },
        {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText",
         "升級時區"
        },
        {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText",
         "在進行升級時以時戳資料升級時區."
        },
        {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText",
         "將使用者表格空間設為唯讀"
        },
        {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText",
         "在升級之前將表格空間設為唯讀, 不讓 Oracle 提供的綱要使用."
        },
        {"SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText",
         "診斷目的地"
        },
        {"SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText",
         "您可以在升級時選擇修改診斷目的地."
        },
        {"SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText",
         "稽核目的地"
        },
        {"SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText",
         "您可以在升級時選擇修改資料庫的稽核目的地."
        },
        {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText",
         "於升級前自訂命令檔"
        },
        {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText",
         "指定在進行升級之前, 要由 DBUA 執行的一或多個 SQL 命令檔."
        },
        {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText",
         "在升級之後自訂命令檔"
        },
        {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText",
         "指定在進行升級之後, 要由 DBUA 執行的一或多個 SQL 命令檔."
        },
      {"ConfigureManagementUI.configureEMDBExpress.conciseHelpText",
       "設定 Enterprise Manager (EM) Database Express"
        },
        {"ConfigureManagementUI.configureEMDBExpress.extendedHelpText",
         "EM Database Express 是內建於 Oracle 資料庫的 Web 式資料庫管理產品."
        },
        {"ConfigureManagementUI.emDBExcpresesPort.conciseHelpText",
         "EM Database Express 連接埠號碼"
        },
        {"ConfigureManagementUI.emDBExcpresesPort.extendedHelpText",
         "指定 EM Database Express 應用程式所使用的連接埠."
        },
        {"ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText",
         "在 Enterprise Manager (EM) Cloud Control 註冊"
        },
        {"ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText",
         "將資料庫及其相關個體 (例如, 監聽器、ASM 和叢集軟體) 新增為 EM Cloud Control 中的受管理目標"
        },
        {"ConfigureManagementUI.omsHost.conciseHelpText",
         "OMS 主機"
        },
        {"ConfigureManagementUI.omsHost.extendedHelpText",
         "EM 管理伺服器的主機名稱"
        },
        {"ConfigureManagementUI.omsPort.conciseHelpText",
         "OMS 連接埠"
        },
        {"ConfigureManagementUI.omsPort.extendedHelpText",
         "EM 管理伺服器連接埠號碼"
        },
        {"ConfigureManagementUI.emAdminUserName.conciseHelpText",
         "EM 管理員使用者名稱"
        },
        {"ConfigureManagementUI.emAdminUserName.extendedHelpText",
         "具有新增目標至 EM Cloud Control 之權限的 EM 管理員使用者名稱."
        },
        {"ConfigureManagementUI.emAdminPassword.conciseHelpText",
         "EM 管理員密碼"
        },
        {"ConfigureManagementUI.emAdminPassword.extendedHelpText",
         "具有新增目標至 EM Cloud Control 之權限的 EM 管理員使用者密碼."
        },
        {"ConfigureManagementUI.DBSNMPPassword.conciseHelpText",
         "DBSNMP 密碼"
        },
        {"ConfigureManagementUI.DBSNMPPassword.extendedHelpText",
         "Oracle Intelligent Agent 連線所需的 DBSNMP 使用者密碼."
        },
        {"ConfigureManagementUI.ASMSNMPPassword.conciseHelpText",
         "ASMSNMP 密碼"
        },
        {"ConfigureManagementUI.ASMSNMPPassword.extendedHelpText",
         "Oracle Automatic Storage Management 環境所需的 ASMSNMP 使用者密碼."
        },
        {"SelectMoveOptionsUI.txtDiagDest.conciseHelpText",
         "診斷目的地"
        },
        {"SelectMoveOptionsUI.txtDiagDest.extendedHelpText",
         "您可以選擇在移動資料庫時修改診斷目的地."
        },
        {"SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText",
         "稽核目的地"
        },
        {"SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText",
         "您可以選擇在移動資料庫時修改資料庫的稽核目的地."
        },
        {"SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText",
         "於升級前自訂命令檔"
        },
        {"SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText",
         "指定要讓 DBUA 在移動資料庫之前先執行的一或多個 SQL 命令檔."
        },
        {"SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText",
         "在升級之後自訂命令檔"
        },
        {"SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText",
         "指定要讓 DBUA 在移動資料庫之後執行的一或多個 SQL 命令檔."
        },
        {"SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText",
         "RMAN 備份"
        },
        {"SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText",
         "升級失敗時, 使用 RMAN 備份來回復資料庫."
        },
        {"SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText",
         "建立 RMAN 備份"
        },
        {"SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText",
         "在指定位置建立新的離線 RMAN 備份."
        },
        {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText",
         "現有的 RMAN 備份"
        },
        {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText",
         "升級失敗時, 使用最新的現有 RMAN 備份來回復."
        },
        {"SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText",
         "備份位置"
        },
        {"SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText",
         "DBUA 建立之 RMAN 備份的位置."
        },
        {"SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText",
         "使用 GRP"
        },
        {"SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText",
         "升級失敗時, 利用使用保證回復點 (GRP) 的「倒溯」機制來回復. 只有在啟用「倒溯」記錄日誌時才可使用."
        },
        {"SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText",
         "建立新 GRP"
        },
        {"SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText",
         "建立新的保證回復點."
        },
        {"SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText",
         "使用現有的 GRP"
        },
        {"SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText",
         "選取升級失敗時要使用的現有保證回復點."
        },
        {"SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText",
         "不使用備份"
        },
        {"SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText",
         "升級失敗時, 預期在 DBUA 外部以手動復原資料庫."
        },
        {"SpecifyCredentialsUI.txtUser.conciseHelpText",
         "Oracle 本位目錄使用者名稱"
        },
        {"SpecifyCredentialsUI.txtUser.extendedHelpText",
         "資料庫的 Windows 服務將在目標「Oracle 本位目錄」中以此「Oracle 本位目錄使用者」執行."
        },
        {"SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText",
         "Oracle 本位目錄使用者密碼"
        },
        {"SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText",
         "輸入 Oracle 本位目錄使用者密碼."
        }
    };

    /**
     * ListResourceBundle calls this method lazily on the first lookup. It copies every row into a
     * HashMap that handleGetObject and getKeys then serve from. A row whose key is missing here
     * returns null from handleGetObject, and getString then tries the parent bundle before
     * throwing MissingResourceException.
     */
    @Override
    public Object[][] getContents()
    {
        // The same static array is returned on every call rather than a copy. Because the bundle
        // builds its map only once and getBundle caches bundle instances, changes made to the
        // array after the first lookup are not seen by later getString calls.
        return contents;
    }
}
