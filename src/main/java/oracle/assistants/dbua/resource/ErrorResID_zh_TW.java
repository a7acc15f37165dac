/*
 * Supplies Traditional Chinese (zh_TW) text for the database upgrade assistant's error and warning
 * messages, held in one static table of key and text pairs. A plain ErrorCode constant keys the
 * main message. ResourceKey.cause(code) and ResourceKey.action(code) build the keys for the
 * optional cause and action texts of the same code. The overridden getData method is the only way
 * the table leaves the class, and it hands back the static array as it is. Many texts carry
 * indexed placeholders such as {0}, {1} and {2}, which the code that formats a message has to
 * fill.
 */
package oracle.assistants.dbua.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Error message resource bundle file.
 */
@SuppressWarnings("serial")
public class ErrorResID_zh_TW extends ApplicationResourceBundle {

    /**
     * Overrides the ApplicationResourceBundle hook so that the bundle's data comes from the static
     * contents table declared below. The method does no lookup, filtering or copying of its own.
     * Because contents is static and final, the class initializer builds it before any instance
     * method can run. So getData never sees a null or partly filled table, whichever instance
     * calls it.
     */
    @Override
    public Object[][] getData() {
        // Returns the shared array itself rather than a copy. Every instance of this bundle
        // therefore sees the same rows, and a change made to a returned row would show in every
        // later call.
        return contents;
    }

    /**
     * Each inner array has exactly two elements, the key first and the text second. Codes that
     * have no cause or action rows, such as DATABASE_NOT_SELECTED_ERR, carry only their main text,
     * so a cause or action lookup for them finds no row here. Placeholder indices belong to each
     * text separately. For SELECT_DATABASE_NOT_SUPPORTED_VER_ERR, the message uses {0} and {1},
     * the cause uses only {2} and the action uses only {1}, so one argument list feeding all three
     * needs at least three values. The [1-4096] range in a cause text is wording only, and nothing
     * here enforces it.
     */
    static final Object[][] contents =
    {
      { ErrorCode.DATABASE_NOT_SELECTED_ERR,
      "請選取要升級或移動的資料庫."
      },

      { ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR,
      "在系統上偵測不到任何資料庫."
      },

      { ResourceKey.cause( ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR),
      "DBUA 需要使用 oratab 項目和 Oracle Grid Infrastrcuture 軟體作為其偵測「Oracle 單一執行處理」資料庫和 RAC 資料庫的來源. 它在系統上偵測不到任何從這些來源設定的 Oracle 資料庫."
      },

      { ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,
      "在系統上偵測不到指定的資料庫 \"{0}\"."
      },

      { ResourceKey.cause( ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
      "DBUA 需要使用 oratab 項目和 Oracle Grid Infrastrcuture 軟體作為其偵測「Oracle 單一執行處理」資料庫和 RAC 資料庫的來源. 它在系統上偵測不到從這些來源設定的指定 Oracle 資料庫."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
      "請確認所選資料庫的 dbname 或 SID 正確."
      },

      { ErrorCode.SELECT_DATABASE_SYSDBA_CREDENTIALS_REQD_ERR,
      "作業系統認證已停用. 請指定對應的 SYSDBA 證明資料."
      },

      { ErrorCode.SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR,
      "未指定 SYSDBA 使用者名稱和密碼. 請確認並再試一次."
      },

      { ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,
      "指定的使用者 \"{0}\" 沒有 SYSDBA 權限, 無法執行選取的作業."
      },

      { ErrorCode.SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR,
      "指定的 SYSDBA 證明資料不正確. 請指定正確的 SYSDBA 證明資料, 然後再試一次."
      },

      { ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR,
      "沒有任何資料庫執行處理在本機節點上執行."
      },

      { ResourceKey.cause( ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
      "目前的系統上沒有為所選資料庫執行的本機執行處理."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
      "請確定本機節點上有已設定的執行處理, 或在本機執行處理執行的所在節點上啟動 DBUA."
      },

      { ErrorCode.DBUA_NOTSUPPORTED_IN_GRID_HOME_ERR,
      "不支援從 Grid Infrastructure Oracle 本位目錄執行資料庫升級作業."
      },

      { ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN,
      "指定的資料庫 \"{0}\" 未執行. DBUA 已啟動該資料庫以載入資訊並執行必要的驗證."
      },

      { ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR,
      "無法啟動指定的資料庫 \"{0}\"."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR),
      "請手動啟動資料庫, 然後再試一次."
      },

      { ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR,
      "Oracle 本位目錄 {0} 未啟用 RAC 選項."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR),
      "請從已啟用 RAC 選項的 Oracle 本位目錄啟動 DBUA."
      },

      { ErrorCode.SELECT_DATABASE_CRS_NOT_RUNNING_ERR,
      "已選取 Oracle 本位目錄 {0} 中已啟用 RAC 的資料庫. 不過, 系統偵測到 Oracle Grid Infrastructure 目前未執行. 請啟動 Oracle Grid Infrastructure, 然後再試一次."
      },

      { ErrorCode.SELECT_DATABASE_HIGHER_VER_ERR,
      "選取的資料庫版本 {0} 比 Oracle 本位目錄版本 {1} 新."
      },

      { ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR,
      "不支援將 {0} 資料庫直接升級至 Oracle Database 版本 {1}."
      },

      { ResourceKey.cause( ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
      "DBUA 偵測到所選資料庫的版本比支援的可升級版本舊. \n以下是支援的可升級資料庫版本: {2}."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
      "請將資料庫升級至其中一個支援的可升級版本, 然後再升級至 {1} 版本."
      },

      { ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR,
      "無法判斷所選資料庫的版本."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR),
      "請確認和 (或) 手動啟動資料庫."
      },

      { ErrorCode.SELECT_DATABASE_NOT_SELECTABLE_ERR,
      "選取的資料庫已經是 {0} 版本, 因此無法升級."
      },

      { ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR,
      "資料庫 {0} 不是處於 READ/WRITE 開啟模式."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR),
      "請以 READ/WRITE 模式開啟資料庫, 然後再試一次."
      },

      { ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR,
      "Oracle Grid Infrastructure 軟體版本 ({0}) 比所需版本 ({1}) 舊."
      },

      { ResourceKey.cause( ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
      "DBUA 偵測到 Oracle Grid Infrastructure 版本比選取的資料庫版本舊."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
      "請升級 Grid Infrastructure, 然後再試一次."
      },

      { ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN,
      "Oracle Grid Infrastructure 軟體版本 ({0}) 比所需版本 ({1}) 舊. 將略過註冊「Oracle 高可用性服務」."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN),
      "如果您需要在「Oracle 高可用性」服務中註冊選取的資料庫, 請升級 Grid Infrastructure, 然後再試一次."
      },

      { ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR,
      "無法以有效的模式開啟資料庫 {0} 的 PDB 種籽."
      },

      { ResourceKey.cause( ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
      "DBUA 無法開啟所選資料庫上的 PDB 種籽."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
      "請確認和 (或) 手動啟動 PDB 種籽."
      },

      { ErrorCode.SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,
      "目前的 Oracle 本位目錄 {0} 沒有執行 {2} 作業所需的 {1} 授權."
      },

      { ErrorCode.SELECT_DATABASE_SE2_RAC_NOT_SUPPORTED_ERR,
      "Standard Edition (SE) 上的 Oracle Real Application Cluster 資料庫不支援此作業."
      },

      { ErrorCode.DISKGROUPS_ACL_ENABLED_ERR,
      "指定的資料庫使用已啟用存取控制功能的磁碟群組 {0}."
      },

      { ResourceKey.cause( ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
      "啟用存取控制參數時, 資料庫在升級後將無法存取它在所提到之磁碟群組內的檔案."
      },

      { ResourceKey.action( ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
      "請以授權的使用者身分停用 ASM 執行處理上的存取控制參數, 然後再試一次. 在資料庫升級完成之後, 您可以在所提到的磁碟群組上重新啟用存取控制參數."
      },

      { ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN,
      "未在所選資料庫的所有節點上設定 Oracle 本位目錄位置 {0} 底下的軟體."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN),
      "請確認為 Oracle 本位目錄 {0} 設定的節點與為所選資料庫設定的節點相符, 然後再試一次."
      },

      { ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR,
      "無法啟動所指定資料庫 \"{0}\" 的本機執行處理."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR),
      "請手動啟動本機執行處理, 然後再試一次."
      },

      { ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR,
      "偵測不到一或多個可插式資料庫的版本以判斷資料庫的升級狀態."
      },

      { ResourceKey.cause( ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
      "DBUA 無法開啟所偵測到的可插式資料庫以判斷版本."
      },

      { ResourceKey.action( ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
      "請確認沒有任何可插式資料庫處於 MOUNT 狀態, 然後再試一次."
      },

      { ErrorCode.SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED,
      "不允許選取升級 CDB 中的部分 PDB. CDB 中的所有 PDB 都必須升級."
      },

      { ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN,
      "選取的 PDB {0} 是以限制模式開啟."
      },

      { ResourceKey.cause( ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
      "DBUA 偵測到以 RESTRICTED 模式開啟的 PDB. 這可能會導致升級期間發生問題."
      },

      { ResourceKey.action( ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
      "請以非 RESTRICTED 模式開啟 PDB {0}."
      },

      { ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR,
      "選取的 PDB {0} 不屬於所選的容器資料庫. 請檢查並再試一次."
      },

      { ResourceKey.cause( ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
      "DBUA 在選取的容器資料庫中偵測不到下列 PDB {0}."
      },

      { ResourceKey.action( ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
      "請確認可插式資料庫選取項目, 然後再試一次."
      },

      { ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR,
      "選取的 PDB {0} 已經升級或版本比所需的版本新. 請確認並再試一次."
      },

      { ResourceKey.cause( ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
      "DBUA 偵測到所選 PDB 的版本與容器資料庫相同或較新."
      },

      { ResourceKey.action( ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
      "請確認可插式資料庫選取項目, 然後再試一次."
      },

      { ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR,
      "未選取任何要升級的可插式資料庫 (PDB). 請至少選取一個並再試一次."
      },

      { ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR,
      "選取的 PDB {0} 沒有有效的輸入作為優先順序值."
      },

      { ResourceKey.cause( ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
      "可插式資料庫的升級優先順序必須是數值格式."
      },

      { ResourceKey.action( ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
      "請指定一個有效數值作為所選 PDB 的優先順序."
      },

      { ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR,
      "所選 PDB {0} 的升級優先順序值無效."
      },

      { ResourceKey.cause( ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
      "升級優先順序值必須在允許的範圍 [1-4096] 內."
      },

      { ResourceKey.action( ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
      "請參閱 Oracle 文件."
      },

      { ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR,
      "選取的 PDB {0} 目前未插入至所選的容器. 請確認並再試一次."
      },

      { ResourceKey.cause( ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR),
      "DBUA 偵測到部分 PDB 在選取的容器資料庫內為 UNPLUGGED 狀態."
      },

      { ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR,
      "選取的 PDB {0} 目前未開啟. 請確認, 然後再試一次."
      },

      { ResourceKey.cause( ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR),
      "DBUA 偵測到部分 PDB 在選取的容器資料庫內為 MOUNTED 狀態."
      },

      { ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR,
      "選取的 PDB {0} 不是「容器資料庫 (CDB)」升級所要求的版本. 請確認, 然後再試一次."
      },

      { ResourceKey.cause( ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR),
      "DBUA 偵測到部分 PDB 的版本不是所選容器資料庫支援的版本."
      },

      { ErrorCode.SELECT_PLUG_PDBS_PENDING_WARN,
      "未選取的 PDB 在 CDB 升級後將處於 MIGRATE 模式, 這會讓它們在升級前都無法供使用."
      },

      { ErrorCode.ORACLE_HOME_USER_PASSWORD_EMPTY_ERR,
      "Oracle 本位目錄使用者的密碼不可空白."
      },

      { ErrorCode.ORACLE_HOME_USER_PASSWORD_INCORRECT_ERR,
      "指定的 Oracle 本位目錄使用者密碼不正確."
      },

      { ErrorCode.ORACLE_HOME_USER_TO_LOCAL_SYSTEM_ERR,
      "不支援將資料庫從含有 Oracle 本位目錄使用者 \"{0}\" 的 Oracle 本位目錄, 升級到含有 Windows 內建帳戶的 Oracle 本位目錄."
      },

      { ErrorCode.ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR,
      "不支援將資料庫 {0} 從含有 Oracle 本位目錄使用者 \"{1}\" 的 Oracle 本位目錄, 升級到含有 Windows 虛擬帳戶的 Oracle 本位目錄."
      },

      { ErrorCode.VIRTUAL_USER_TO_LOCAL_SYSTEM_ERR,
      "不支援將資料庫從含有 Windows 虛擬帳戶的 Oracle 本位目錄, 升級到含有 Windows 內建帳戶的 Oracle 本位目錄."
      },

      { ErrorCode.VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR,
      "不支援將資料庫 {0} 從含有 Windows 虛擬帳戶的 Oracle 本位目錄, 升級到含有 Oracle 本位目錄使用者 \"{1}\" 的 Oracle 本位目錄."
      },

      { ErrorCode.ORACLE_HOME_USER_IS_NOT_DOMAIN_USER_FOR_RAC,
      "不支援從含有非網域 Oracle 本位目錄使用者 \"{0}\" 的 Oracle 本位目錄進行 Oracle Real Application Cluster 資料庫升級."
      },

      { ErrorCode.ORACLE_HOME_USERS_DIFFERENT_ERR,
      "不支援將資料庫 {0} 從含有 Oracle 本位目錄使用者 \"{1}\" 的 Oracle 本位目錄, 升級到含有 Oracle 本位目錄使用者 \"{2}\" 的 Oracle 本位目錄."
      },

      { ErrorCode.OPTIONS_CUSTOME_SCRIPT_ERR,
      "指定的自訂命令檔不存在: \"{0}\""
      },

      { ErrorCode.OPTIONS_TZ_UPGRADE_NOT_FEASIBLE_WARN,
      "無法載入 {0} Oracle 本位目錄的時區版本, 因此將不會執行時區升級."
      },

      { ErrorCode.OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN,
      "如需升級時區, 建議一併重新編譯無效的物件."
      },

      { ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR,
      "未指定新 RMAN 備份的路徑."
      },

      { ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR,
      "無法建立指定的 RMAN 備份路徑: {0}"
      },

      { ErrorCode.SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR,
      "指定的 RMAN 備份路徑不是有效的目錄: {0}"
      },

      { ErrorCode.SELECT_RECOVERY_NOT_WRITEABLE_RMAN_PATH_ERR,
      "無法替指定的 RMAN 備份路徑設定所需的權限: {0}"
      },

      { ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR,
      "未指定現有 RMAN 備份的回復命令檔."
      },

      { ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR,
      "必須啟用「存檔日誌」, 才能夠支援以 GRP 為基礎的備份."
      },

      { ResourceKey.cause( ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
      "DBUA 偵測到所選資料庫不是處於以 GRP 為基礎之備份所需的「存檔日誌」模式."
      },

      { ResourceKey.action( ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
      "請在所選資料庫上啟用「存檔日誌」模式, 或選取其他可用的復原選項."
      },

      { ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE,
      "所選資料庫未啟用倒溯資料庫功能."
      },

      { ResourceKey.cause( ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
      "DBUA 偵測到所選資料庫未啟用執行以 GRP 為基礎之備份所需的「倒溯」功能."
      },

      { ResourceKey.action( ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
      "請在所選資料庫上啟用「倒溯」功能, 或選取其他可用的復原選項."
      },

      { ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR,
      "提供的備份 GRP 對所選的資料庫無效."
      },

      { ResourceKey.cause( ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR),
      "DBUA 偵測到選取的資料庫中沒有所提供的 GRP."
      },

      { ErrorCode.SELECT_RECOVERY_STORAGE_WARN,
      "檢查備份的儲存體需求時偵測到下列警告: {0}"
      },

      { ErrorCode.SELECT_RECOVERY_STORAGE_ERR,
      "檢查備份的儲存體需求時偵測到下列錯誤: {0}"
      },

      { ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR,
      "遺漏最新 RMAN 備份中的下列檔案: {0}"
      },

      { ResourceKey.cause( ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR),
      "DBUA 偵測到與所選 RMAN 備份對應的部分檔案目前不在系統上."
      },

      { ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR,
      "沒有任何與最新 RMAN 備份有關之檔案的記錄."
      },

      { ResourceKey.cause( ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR),
      "DBUA 偵測到目前沒有任何檔案與選取的 RMAN 備份關聯."
      },

      { ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR,
      "DBUA 無法連線至資料庫以驗證來自最新 RMAN 備份的檔案."
      },

      { ResourceKey.cause( ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR),
      "DBUA 無法連線至所選資料庫以驗證所選 RMAN 備份的檔案."
      },

      { ErrorCode.SELECT_RECOVERY_INVALID_RMAN_BACKUPSET_ERR,
      "驗證最新 RMAN 備份的備份集時發生下列錯誤: {0}."
      },

      { ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR,
      "沒有任何與最新 RMAN 備份有關之現有備份集的記錄."
      },

      { ResourceKey.cause( ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR),
      "DBUA 偵測到沒有任何 RMAN 備份記錄與最新的時戳對應."
      },

      { ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR,
      "DBUA 無法連線至資料庫以驗證最新的 RMAN 備份集."
      },

      { ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR,
      "db_recovery_file_dest 參數必須設為有效的位置. 目前的位置為: {0}"
      },

      { ResourceKey.cause( ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR),
      "DBUA 偵測到所選資料庫上目前的 db_recovery_file_dest 值指向無效的位置. 此參數是建立新 GRP 以進行備份所需的參數."
      },

      { ErrorCode.PREREQ_HAS_WARNINGS,
      "一或多項資料庫的升級前檢查導致發生需要手動介入處理的警告情況. 建議您先依照建議處理這些警告後再繼續進行作業."
      },

      { ResourceKey.action( ErrorCode.PREREQ_HAS_WARNINGS),
      "請參考升級前結果位置以瞭解詳細資訊: {0}"
      },

      { ErrorCode.PREREQ_HAS_ERRORS,
      "一或多項資料庫的升級前檢查導致發生錯誤的情況, 您必須先處理這些錯誤後才能繼續進行作業."
      },

      { ResourceKey.action( ErrorCode.PREREQ_HAS_ERRORS),
      "請參考升級前結果位置以瞭解詳細資訊: {0}"
      },

      { ErrorCode.PREREQ_IGNORED,
      "一或多項資料庫的升級前檢查導致發生錯誤的情況, 您必須先處理這些錯誤後才能繼續進行作業. 不建議忽略這些錯誤."
      },

      { ErrorCode.SETUP_DRIVER_DB_UPDATE_PARAMS_ERR,
      "更新資料庫參數時發生錯誤."
      },

      { ErrorCode.SETUP_DRIVER_DB_SETUP_ERR,
      "執行資料庫升級的必要設定時發生錯誤."
      },
    };
}
