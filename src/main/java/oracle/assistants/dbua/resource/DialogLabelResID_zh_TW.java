/*
 * Supplies a fixed table of Traditional Chinese display strings for a database upgrade and move
 * wizard, each looked up by a stable identifier. The one class extends ListResourceBundle, so the
 * Java ResourceBundle machinery calls getContents and serves lookups from the returned key/value
 * pairs. Nothing here does lookup, formatting or fallback itself. Keys fall into page names and
 * tags, per-panel labels, table column headings, summary and progress text, and step and error
 * messages. Some values are message patterns with numbered placeholders, and two are image
 * resource paths rather than text.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when the requested locale is Chinese for Taiwan,
 * because the class name carries the _zh_TW suffix on its base name. A key absent from this table
 * is then searched for in the parent bundles, and a MissingResourceException results only when no
 * bundle in the chain has it. Keys match exactly and case-sensitively, so "selectDatabase.name"
 * and "SelectDatabaseUI.pagePrompt" are unrelated entries, and each ".name"/".tag" pair is two
 * separate keys that happen to share text.
 */
public class DialogLabelResID_zh_TW extends ListResourceBundle{

  /**
   * Each inner array is one pair: a String key, then the value served for it. Most values are
   * display text, but application.splash and application.logo hold absolute image resource paths.
   * Characters inside a value are returned as stored, such as the leading tab on the
   * SelectDatabaseUI credential labels or a trailing newline. Numbered placeholders follow
   * java.text.MessageFormat syntax: formatting POST_MIG_START_SERVICE_FAILED with svc and orcl
   * puts svc in the first quoted slot and orcl in the second. Some keys appear twice, each time
   * with identical text, so a lookup yields the same string whichever entry is kept.
   */
  private static final  Object[][] mesgKey =
  {
    {"wizard.titleBar.wizardName", "資料庫升級輔助程式"},
    {"wizard.titleBar.processName", "資料庫升級"},

    {"application.name", "資料庫升級輔助程式"},

    {"application.splash", "/oracle/sysman/assistants/util/wizard/images/splash.png"},
    {"application.logo", "/oracle/sysman/assistants/util/wizard/images/logo.png"},

    {"selectOperation.name", "選取作業"},
    {"selectOperation.tag", "選取作業"},

    {"selectDatabase.name", "選取資料庫"},
    {"selectDatabase.tag", "選取資料庫"},

    {"specifyCredentials.name", "指定 Oracle 本位目錄使用者密碼"},
    {"specifyCredentials.tag", "指定 Oracle 本位目錄使用者密碼"},

    {"selectPlugDatabase.name", "可插式資料庫"},
    {"selectPlugDatabase.tag", "可插式資料庫"},

    {"preUpgradeChecks.name", "先決條件檢查"},
    {"preUpgradeChecks.tag", "先決條件檢查"},

    {"selectUpgradeOptions.name", "選取升級選項"},
    {"selectUpgradeOptions.tag", "選取升級選項"},

    {"selectMoveOptions.name", "選取移動選項"},
    {"selectMoveOptions.tag", "選取移動選項"},

    {"configureManagement.name", "設定管理"},
    {"configureManagement.tag", "設定管理"},

    {"selectRecoveryOptions.name", "選取復原選項"},
    {"selectRecoveryOptions.tag", "選取復原選項"},

    {"configureNetwork.name", "設定網路"},
    {"configureNetwork.tag", "設定網路"},

    {"summary.name", "摘要"},
    {"summary.tag", "摘要"},

    {"progress.name", "進度"},
    {"progress.tag" , "進度"},

    {"result.name", "結果"},
    {"result.tag" , "結果"},

    // Select Database Panel

    {"SelectDatabaseUI.pagePrompt", "請選取要升級或移動的資料庫."},

    {"SelectDatabaseUI.lblFilter", "資料庫篩選(&D)"},

    {"SelectDatabaseUI.btnRefresh", "重新整理(&R)"},

    {"SelectDatabaseUI.table.selectDatabase", "來源資料庫"},
    {"SelectDatabaseUI.table.versionColumn", "版本"},
    {"SelectDatabaseUI.table.typeColumn", "類型"},
    {"SelectDatabaseUI.table.homeColumn", "Oracle 本位目錄"},

    {"SelectDatabaseUI.lblAuthenticationTitle",
            "「資料庫升級輔助程式」將使用作業系統的認證連線選取的資料庫來收集其資訊. 如果作業系統認證停用, 就需要使用資料庫證明資料. 請視需要指定證明資料."},

    {"SelectDatabaseUI.lblWinOHUser", "\tOracle 本位目錄使用者(&O):"},

    {"SelectDatabaseUI.lblWinOHPassword", "\t密碼(&P):"},

    {"SelectDatabaseUI.lblSysDBAUser", "\tSYSDBA 使用者名稱(&S):"},

    {"SelectDatabaseUI.lblSysDBAPassword", "\t密碼(&A):"},

    {"SelectDatabaseUI.CRSDownMsg", "CRS 基礎架構停止作用<br><br> 由於 CRS 未執行, 因此無法判斷一些資料庫的類型."},

    {"SelectDatabaseUI.warnNoDBfound", "未偵測到任何資料庫."},

    {"SelectDatabaseAction.waitMsg", "正在擷取資料庫資訊..."},
    {"selectDatabase.accessibleDescription", "請選取要升級或移動的資料庫."},
    {"configureManagement.accessibleDescription", "指定資料庫的管理選項."},

    // END - Select Database Panel

                                                //Specify User Credentials
    {"SpecifyCredentialsUI.pagePrompt", "請指定 Oracle 本位目錄使用者密碼."},

    {"SpecifyCredentialsUI.lblUser", "Oracle 本位目錄使用者(&O)"},

    {"SpecifyCredentialsUI.lblPasswd", "密碼(&P)"},
    {"specifyCredentials.accessibleDescription", "請指定 Oracle 本位目錄使用者密碼."},

                                                //End - Specify User Credentials

    // Select Plugable Database Panel

    {"SelectPlugDatabaseUI.pagePrompt",
            "選取的資料庫 {0} 為容器資料庫 (CDB). 此 CDB 包含下列可插式資料庫 (PDB). 如有需要, 請指定 PDB 的升級優先順序."},

    {"SelectPlugDatabaseUI.inplacePDBUpgPagePrompt",
            "選取的資料庫 {0} 為容器資料庫 (CDB). 此 CDB 包含下列未升級的可插式資料庫 (PDB). 請選取要升級的 PDB. 如有需要, 請指定 PDB 的升級優先順序."},

    {"SelectPlugDatabaseUI.table.pdbName", "PDB"},
    {"SelectPlugDatabaseUI.table.status", "狀態"},
    {"SelectPlugDatabaseUI.table.version", "版本"},
    {"SelectPlugDatabaseUI.table.openMode", "開啟模式"},
    {"SelectPlugDatabaseUI.table.restricted", "限制"},
    {"SelectPlugDatabaseUI.table.priority", "優先順序"},
    {"SelectPlugDatabaseUI.warnNoPDBsFound", "未在選取的 CDB 上偵測到任何可插式資料庫."},
    {"CheckBoxColumnHeader.checkAll", "全部勾選"},
    {"CheckBoxColumnHeader.uncheckAll", "全部 (取消) 勾選"},

    {"selectPlugDatabase.accessibleDescription",
            "選取的資料庫 {0} 為容器資料庫 (CDB). 此 CDB 包含下列可插式資料庫 (PDB). 如有需要, 請指定 PDB 的升級優先順序."},

    // END - Select Plugable Database Panel

    // Select Upgrade Options Panel

    {"SelectUpgradeOptionsUI.upgradeParallelism", "啟用平行升級(&E)"},
    {"SelectUpgradeOptionsUI.enableRecompileOption", "在進行後續升級時重新編譯無效的物件(&R)"},
    {"SelectUpgradeOptionsUI.upgradeTimezone", "升級時區資料(&U)"},
    {"SelectUpgradeOptionsUI.gatherStatistics", "升級前先收集統計資料(&G)"},
    {"SelectUpgradeOptionsUI.tableSpacetoRO", "在升級期間將使用者表格空間設為唯讀(&S)"},
    {"SelectUpgradeOptionsUI.enablePasswordProfile", "啟用管理使用者的密碼設定檔(&P)"},
    {"SelectUpgradeOptionsUI.customScriptsTitle", "指定要執行的自訂 SQL 命令檔(&C)"},
    {"SelectUpgradeOptionsUI.preUpgradeScripts", "升級之前(&B):"},
    {"SelectUpgradeOptionsUI.postUpgradeScripts", "升級之後(&A):"},
    {"SelectUpgradeOptionsUI.browseButton", "瀏覽(&R)..."},
    {"SelectUpgradeOptionsUI.browseButtonAudit", "瀏覽(&O)..."},
    {"SelectUpgradeOptionsUI.browseButtonPreUpg", "瀏覽(&W)..."},
    {"SelectUpgradeOptionsUI.browseButtonPostUpg", "瀏覽(&S)..."},
    {"SelectUpgradeOptionsUI.diagsAuditChange", "指定診斷檔和稽核檔位置(&F)"},
    {"SelectUpgradeOptionsUI.diagnosticDest", "診斷目的地(&D):"},
    {"SelectUpgradeOptionsUI.auditFileDest", "稽核目的地(&I):"},

    // END - Select Upgrade Options Panel


    // Select Recovery Options Panel
    {"SelectRecoveryOptionsUI.pagePrompt", "選取若發生升級失敗情況, 用來復原資料庫的選項."},

    {"SelectRecoveryOptionsUI.rdoRmanBkp", "使用 RMAN 備份(&U)"},

    {"SelectRecoveryOptionsUI.rdoNewRmanBkp", "建立新的離線 RMAN 備份(&C)"},

    {"SelectRecoveryOptionsUI.rdoNewPartialRmanBkp",
            "將使用者表格空間設為 R/O, 以建立新的局部離線 RMAN 備份(&O)"},

    {"SelectRecoveryOptionsUI.lblBackupLoc", "備份位置(&A)"},

    {"SelectRecoveryOptionsUI.btnBrowse", "瀏覽(&R)..."},

    {"SelectRecoveryOptionsUI.rdoLatestRmanBkp",
            "使用最新可用的完整 RMAN 備份(&S)"},

    {"SelectRecoveryOptionsUI.lblBkpTS", "最新的 RMAN 備份時戳"},
    {"SelectRecoveryOptionsUI.btnRestoreScript", "檢視/編輯回復命令檔(&V)"},

    {"SelectRecoveryOptionsUI.rdoRestorePt",
            "使用倒溯和保證的回復點(&E)"},
    {"SelectRecoveryOptionsUI.rdoCreateRestorePt",
            "建立新的保證回復點(&T)"},
    {"SelectRecoveryOptionsUI.rdoExistingRestorePt",
            "使用可用的保證回復點(&I)"},
    {"SelectRecoveryOptionsUI.rdoOwnBkp",
            "我有自己的備份與回復策略(&Y)"},

    {"selectRecoveryOptions.accessibleDescription", "選取若發生升級失敗情況, 用來復原資料庫的選項."},

    //End - Select Recovery Options Panel

    //Configure Network Page
    {"ConfigureNetworkUI.listenerTab", "選擇監聽器(&L)"},
    {"ConfigureNetworkUI.dirServiceTab", "目錄服務(&D)"},
    //End- ConfigureNetworkPage

    // CONFIGURE MOVE OPTIONS PANEL

    {"SelectMoveOptionsUI.customScriptsTitle", "指定要執行的自訂 SQL 命令檔(&P)"},
    {"SelectMoveOptionsUI.preMoveScripts", "移動之前(&B):"},
    {"SelectMoveOptionsUI.postMoveScripts", "移動之後(&A):"},
    {"SelectMoveOptionsUI.browseButton", "瀏覽(&R)..."},
    {"SelectMoveOptionsUI.diagsAuditChange", "指定診斷檔和稽核檔位置(&S)"},
    {"SelectMoveOptionsUI.diagnosticDest", "診斷目的地(&D):"},
    {"SelectMoveOptionsUI.auditFileDest", "稽核目的地(&I):"},

    // END - SET MOVE PANEL

    // RMAN script Dialog box

    {"RMANScriptDialogUI.dialogTitle", "RMAN 回復命令檔"},

    {"RMANScriptDialogUI.areaDesc", "請為現有的 RMAN 備份指定回復命令檔."},

    {"RMANScriptDialogUI.okButton", "確定"},

    {"RMANScriptDialogUI.cancelButton", "取消"},

    // End - RMAN script Dialog box

    // PreUpgradeChecks Panel

    {"PreUpgradeChecksUI.progressBorderTxt", "先決條件檢查"},

    {"PreUpgradeChecksUI.progressLabelTxt",
            "正在驗證選取的資料庫是否符合升級的最低組態需求. 這可能需要一些時間."},

    {"preUpgradeChecks.accessibleDescription",
            "正在驗證選取的資料庫是否符合升級的最低組態需求. 這可能需要一些時間."},

    {"PreUpgradeChecksUI.progressInit", "正在起始先決條件檢查程式..."},

    {"PreUpgradeChecksUI.progressRunning", "正在執行 "},

    {"PreUpgradeChecksUI.btnClose", "關閉(&C)"},

    {"PreUpgradeChecksUI.btnChkAgainTxt", "再檢查一次(&C)"},

    {"PreUpgradeChecksUI.btnFixChkTxt", "修正並再檢查一次(&I)"},

    {"PreUpgradeChecksUI.cbxShowAllItems", "全部顯示"},

    {"PreUpgradeChecksUI.cbxShowWarnAndFailItems", "顯示警告和錯誤"},

    {"PreUpgradeChecksUI.cbxShowFailItems", "只顯示錯誤"},

    {"PreUpgradeChecksUI.cbxPDBsAllItems", "顯示所有容器"},

    {"PreUpgradeChecksUI.resultsTableCol1", "驗證"},

    {"PreUpgradeChecksUI.resultsTableCol2", "嚴重度"},

    {"PreUpgradeChecksUI.resultsTableCol3", "可修正"},

    {"PreUpgradeChecksUI.resultContainers", "容器名稱"},

    {"PreUpgradeChecksUI.resultDetails", "詳細資訊"},

    {"PreUpgradeChecksUI.resultCause", "原因"},

    {"PreUpgradeChecksUI.resultAction", "動作"},

    {"PreUpgradeChecksUI.resultExpected", "預期"},

    {"PreUpgradeChecksUI.resultActual", "實際"},

    {"PreUpgradeChecksUI.fixupResult", "修正結果"},

    {"PreUpgradeChecksUI.infoMsg", "從以上表格中選取一項先決條件檢查, 即可在此處檢視詳細資訊."},

    {"PreUpgradeChecksUI.moreDetailsLink", "(其他詳細資訊)"},

    {"PreUpgradeChecksUI.detailsDialogTitle", "先決條件檢查詳細資訊"},

    // End - Pre upgrade Checks panel

    // Summary Panel
    {"SummaryUI.CreateSummaryStatus", "正在產生摘要"},
    {"SummaryUI.MoveSummaryTitle", "資料庫移動摘要"},
    {"SummaryUI.UpgradeSummaryTitle", "資料庫升級摘要"},
    {"SummaryUI.SourceDBCategory", "來源資料庫"},
    {"SummaryUI.TargetDBCategory", "目標資料庫"},
    {"SummaryUI.DBName", "名稱"},
    {"SummaryUI.DBRelease", "版本"},
    {"SummaryUI.DBOracleHome", "Oracle 本位目錄"},
    {"SummaryUI.InitParamFileCategory", "目標初始化參數"},
    {"SummaryUI.InitParamFileDescription", "將使用下列初始化參數執行資料庫作業"},
    {"SummaryUI.InitParamDBCategory", "初始化參數變更"},
    {"SummaryUI.InitParamDBPreDescription", "將對初始化參數進行下列變更"},
    {"SummaryUI.CmdLineInitParameters", "命令行中的參數"},
    {"SummaryUI.UpdatedInitParameters", "需要更新的參數"},
    {"SummaryUI.RenamedInitParameters", "要重新命名的參數"},
    {"SummaryUI.ObsoleteInitParameters", "要移除的不再使用參數"},
    {"SummaryUI.ExcludedInitParameters", "排除的參數 "},
    {"SummaryUI.NonHandledInitParameters", "需要加註的參數"},
    {"SummaryUI.NewInitParameters", "命令行傳送的新參數"},
    {"SummaryUI.CustomPreScriptsCategoryUpg", "升級之前將先執行下列 SQL 命令檔"},
    {"SummaryUI.CustomPostScriptsCategoryUpg", "下列是將在升級後執行的 SQL 命令檔"},
    {"SummaryUI.CustomPreScriptsCategoryMove", "移動資料庫之前將先執行下列 SQL 命令檔"},
    {"SummaryUI.CustomPostScriptsCategoryMove", "下列是將在移動資料庫後執行的 SQL 命令檔"},
    {"SummaryUI.CustomScriptLocation", "命令檔位置"},
    {"SummaryUI.PDBSummaryCategory", "選取的可插式資料庫"},
    {"SummaryUI.PDBNameVariable", "可插式資料庫:"},
    {"SummaryUI.PDBStatusVariable", "狀態:"},
    {"SummaryUI.PDBReleaseVariable", "版本:"},
    {"SummaryUI.PDBPriorityVariable", "優先順序:"},

    {"SummaryUI.InstanceSummaryCategory", "將升級下列叢集資料庫執行處理:"},

    {"SummaryUI.InstanceNameVariable", "執行處理名稱："},
    {"SummaryUI.InstanceStatusVariable", "狀態:"},
    {"SummaryUI.InstanceNodeVariable", "節點名稱:"},

    {"SummaryUI.HAServiceSummaryCategory", "資料庫服務:"},
    {"SummaryUI.HAServiceNameLabel", "服務名稱："},
    {"SummaryUI.HAServiceAvalableLabel", "可用的執行處理:"},
    {"SummaryUI.HAServicePreferredLabel", "偏好的執行處理:"},
    {"SummaryUI.HAServiceTAFLabel", "TAF 原則:"},
    {"SummaryUI.HAServiceTAF.NONE", "無"},
    {"SummaryUI.HAServiceTAF.BASIC", "基本安裝"},
    {"SummaryUI.HAServiceTAF.PRECONNECT", "連線之前"},
    {"SummaryUI.DBRenameCategory", "將重新命名的資料庫"},
    {"SummaryUI.DBRenameCategoryDesc", "資料庫 ID"},
    {"SummaryUI.DBRenameGlobalNameLabel", "全域資料庫名稱:"},
    {"SummaryUI.DBRenameSIDLabel", "SID:"},
    {"SummaryUI.EMCategory", "Enterprise Manager"},
    {"SummaryUI.EMCloudControl", "將使用 Oracle Enterprise Manager Cloud Control 集中管理「資料庫」"},
    {"SummaryUI.EMExpressDesc", "將由 Enterprise Manager Database Express 管理「資料庫」"},
    {"SummaryUI.EMExpressPort", "Enterprise Manager Database Express 連接埠: {0}"},
    {"SummaryUI.ListenerCategory", "監聽器註冊"},
    {"SummaryUI.ListenerCategoryDesc", "將在資料庫註冊下列監聽器"},
    {"SummaryUI.ListenerNameLabel", "監聽器名稱："},
    {"SummaryUI.ListenerPortLabel", "連接埠:"},
    {"SummaryUI.DSRegisterCategory", "目錄服務註冊"},
    {"SummaryUI.DSRegisterCN", "資料庫將使用下列連線字串註冊到目錄服務: {0}"},
    {"SummaryUI.RecoveryCategory", "復原選項"},
    {"SummaryUI.ExistingRMANDesc", "升級失敗時, 使用現有的 RMAN 備份來回復資料庫"},
    {"SummaryUI.NewRMANDesc", "建立新的離線 RMAN 備份, 並在升級失敗時使用該備份回復資料庫"},
    {"SummaryUI.NewPartialRMANDesc", "建立新的局部離線 RMAN 備份, 並且在升級失敗時使用此備份回復資料庫. DBUA 將使用者表格空間設回 R/W 模式之後, 此備份就會作廢."},
    {"SummaryUI.NewRMANLocationLabel", "備份位置:"},
    {"SummaryUI.ExistingGRPDesc", "升級失敗時, 使用現有的保證回復點 \"{0}\"來倒溯資料庫"},
    {"SummaryUI.NewGRPDesc", "升級前先建立新的保證回復點, 並在升級失敗時倒溯資料庫"},
    {"SummaryUI.CustomBackupDesc", "使用者選擇使用自己的備份與回復策略"},
    {"SummaryUI.PreValCategory", "升級前檢查"},
    {"SummaryUI.DiagsAuditCategory", "新的診斷檔和稽核檔位置:"},
    {"SummaryUI.NewDiagsPath", "診斷位置"},
    {"SummaryUI.NewAuditPath", "稽核位置"},
    {"SummaryUI.UpgradeOptionsCategory", "選取的升級選項:"},
    {"SummaryUI.upgradeParallelismOption", "啟用平行升級"},
    {"SummaryUI.enableRecompileOption", "在後續升級時重新編譯無效的物件"},
    {"SummaryUI.upgradeTimezoneOption", "升級時區資料"},
    {"SummaryUI.gatherStatisticsOption", "於升級前收集統計資料"},
    {"SummaryUI.tableSpacetoROOption", "在進行升級時將使用者表格空間設為唯讀"},

    //Progress Panel
    {"ProgressUI.MoveDBJobs", "資料庫移動步驟"},
    {"ProgressUI.DBMoveJob", "從新的本位目錄啟動資料庫"},
    {"ProgressUI.PostMoveDBJob", "執行後續資料庫移動作業"},
    {"ProgressUI.ListenerConfigurationJob", "設定監聽器"},
    {"ProgressUI.CustomScriptJob", "後續自訂命令檔作業"},
    {"ProgressUI.GenerateSummaryJob", "正在產生摘要"},

    {"ProgressUI.upgradeCompeleteMsg", "升級完成. 請按一下 \"{0}\" 查看升級結果."},
    {"ProgressUI.lblErrCount", "錯誤: {0}"},
    {"ProgressUI.fatalErrorsEncountered", "執行 \"{0}\" 時發生嚴重錯誤."},
    {"ProgressUI.nonIgnorableErrorsEncountered", "執行 \"{0}\" 時發生錯誤."},

    //Result Panel
    {"ResultUI.btnRestore.RestoreDB", "回復資料庫(&R)"},
    {"ResultUI.btnRestore.RestoreSettings", "只回復設定值(&R)"},
    {"ResultUI.btnRestore.GRPArgument", "保證的回復點"},
    {"ResultUI.btnRestore.RMANArgument", "RMAN 備份"},
    {"ResultUI.btnRestore.RestoreSettingsArgument", "回復設定值"},

    {"ResultUI.btnRestore.RestoringDatabaseMsg", "正在回復資料庫: 正在使用 {0}. 請稍候..."},
    {"ResultUI.btnRestore.DatabaseRestoredMsg", "已回復資料庫並已回復使用此工具所做的所有變更."},
    {"ResultUI.btnRestore.DatabaseSettingsRestoredMsg", "已復原「資料庫升級輔助程式」對「Oracle 本位目錄」進行的所有變更. 在執行升級之前, 請先從備份回復資料庫.\n"},
    {"ResultUI.btnRestore.DatabaseRestoredFailedMsg", "回復資料庫時發生一或多個問題. 如需詳細資訊, 請複查位於 {0} 中的日誌."},
    {"ResultUI.btnRestore.DatabaseSettingsRestoredFailedMsg", "回復「資料庫升級輔助程式」對 Oracle 本位目錄所做的變更時, 發生一或多個問題. 如需詳細資訊, 請複查位於 {0} 中的日誌."},
    {"ResultUI.ConfirmRestoreDB", "確定要回復舊的資料庫? \n注意: 這項作業將會移除所有「資料庫升級輔助程式」所做的升級變更."},
    {"ResultUI.ConfirmRestoreSettings", "確定要回復「資料庫升級輔助程式」進行的所有「Oracle 本位目錄」變更? \n\n注意: 由於備份不是由「資料庫升級輔助程式」所執行, 因此將無法回復資料庫. 請使用您製作的備份來回復舊的資料庫."},
    {"ResultsUI.title", "升級結果"},

    //Upgrade Details Dialog
    {"UpgradeDetailsDialog.btnClose", "關閉(&C)"},

    {"CHECK_LOGS_LOCATION", "升級作業失敗. 請查看升級作業的日誌檔, 其位置在: {0} \n"},

    {"PDBS_RDBMS_UPG_NAME", "PDBS RDBMS 升級"},

    {"PDBS_RDBMS_UPG_OP_NAME", "執行 PDBS RDBMS 升級"},

    {"DB_MOVE_NAME", "從目標本位目錄啟動資料庫"},

    {"DB_MOVE_OP_NAME", "從目標本位目錄啟動資料庫"},

    {"DB_CFG_STEP_IN_TARGET_HOME", "在目標 Oracle 本位目錄中設定資料庫"},

    {"CUSTOM_SCRIPT_NAME", "自訂命令檔"},

    {"CUSTOM_SCRIPT_OP_NAME", "執行自訂命令檔"},

    {"PRE_CUSTOM_SCRIPT_NAME", "前置升級自訂命令檔"},

    {"PRE_CUSTOM_SCRIPT_OP_NAME", "執行前置升級自訂命令檔"},

    {"POST_CUSTOM_SCRIPT_NAME", "後續升級自訂命令檔"},

    {"POST_CUSTOM_SCRIPT_OP_NAME", "執行後續升級自訂命令檔"},

    {"POST_STEP_ERROR", "此訊息稍後可從升級摘要存取."},

    {"SUMM_MIG_ERROR_IGNORE_MESSAGE", "忽略錯誤: {0}"},

    {"STEP_PDBS_CFG_DB_IN_NEW_HOME", "在新 Oracle 本位目錄中設定 PDBS 的步驟"},

    {"STEP_PDBS_POST_UPG_STEPS", "PDBS 後續升級步驟"},

    {"PDBS_POST_MIG_NAME", "PDBS 後續升級"},

    {"PDBS_POST_MIG_OP_NAME", "執行 PDBS 後續升級"},

    {"POST_MIG_NAME", "後續升級"},

    {"POST_MIG_OP_NAME", "執行後續升級"},

    {"POST_DB_MOVE_NAME", "執行後續資料庫移動作業"},

    {"POST_DB_MOVE_OP_NAME", "執行後續資料庫移動作業"},

    {"CDB_ROOT_POST_MIG_NAME", "CDB 根後續升級"},

    {"CDB_ROOT_POST_MIG_OP_NAME", "執行 CDB 根後續升級"},

    {"PDB_SEED_POST_MIG_NAME", "PDB 種籽後續升級"},

    {"PDB_SEED_POST_MIG_OP_NAME", "執行 PDB 種籽後續升級"},

    {"RECOMPILE_UTLPRP_MANUAL", "重新編譯無效的物件失敗. 若要繼續進行升級, 請忽略此錯誤. 您可以在執行 DBUA 之後, 手動執行 rdbms/admin/utlprp.sql 來重新編譯無效的物件."},

    {"SPFILE_CREATED", "已在下列位置建立固定初始化參數檔 (spfile): {0}."},

    {"POST_MIG_SPFILE_EXIST", "先前的固定初始化參數檔 (spfile) 已重新命名為: {0}."},

    {"INITFILE_CREATED", "已在下列位置建立初始化參數檔: {0}."},

    {"POST_MIG_INITFILE_ERROR", "使用位於下列位置的初始化參數檔: {0}."},

    {"SUMM_MIG_ERROR_IGNORE_MESSAGE", "忽略錯誤: {0}"},

    {"PDBS_UPGRADE_TZ_NAME", "PDBS 時區升級"},

    {"PDBS_UPGRADE_TZ_OP_NAME", "升級 PDBS 時區"},

    {"PDBS_UPGRADE_TZ_SUMMARY", "已順利升級資料庫的時區版本和 TIMESTAMP WITH TIME ZONE 資料."},

    {"UPGRADE_TZ_FAILURE", "無法升級資料庫的時區版本和 TIMESTAMP WITH TIME ZONE 資料."},

    {"ORACLE_NETWORK_BACKUP_FAILED", "「升級輔助程式」無法備份網路組態檔. 請按「確定」以繼續進行作業."},

    {"POST_MIG_NETWORK_CONF_ERROR", "無法使用下方的監聽器完成資料庫的網路組態."},

    {"POST_MIG_DIRECTORY_SERVER_ERROR", "無法在「目錄伺服器」註冊資料庫."},

    {"POST_MIG_SPFILE_ERROR", "建立固定初始化參數檔 (spfile) 發生錯誤.\n 請使用下列的 SQL 命令來建立 spfile:\n CREATE SPFILE = <quoted full name of the spfile> FROM PFILE = <quoted full name of the initialization parameter file>;"},

    {"POST_MIG_PFILE_ERROR", "建立初始化參數檔 (pfile) 時發生錯誤.\n "},

    {"WINDOWS_SECURITY_PASSOWRD_STORE_FAILURE", "無法儲存公事包中的「Oracle 本位目錄使用者」證明資料. 相關問題 : {0}"},

    {"POST_MIG_RAC_ERROR", "無法完成 RAC 的特定組態變更."},

    {"POST_MIG_START_SERVICE_FAILED", "無法啟動叢集資料庫 \"{1}\" 的服務 \"{0}\"."},

    {"ORACLE_SERVICE_STOP_FAILED", "「升級輔助程式」無法關閉此資料庫的「Oracle 服務」. 請停止 Oracle 服務 OracleService{0}, 然後按一下「繼續」."},

    {"ORACLE_SERVICE_START_FAILED", "「升級輔助程式」無法啟動此資料庫的「Oracle 服務」. 請啟動 Oracke 服務 OracleService{0}, 然後按一下「繼續」."},

    {"ORACLE_SERVICE_STOP_RAC_FAILED", "「升級輔助程式」無法關閉此資料庫的「Oracle 服務」. 請停止所有節點上的 Oracle 服務 OracleService{0}, 然後按一下「繼續」."},

    {"ORACLE_REMOVE_ORATAB_RAC_FAILED", "「升級輔助程式」無法移除下列節點 {0} 上此資料庫的 oratab 項目. 請以手動方式進行移除, 然後按一下「繼續」."},

    {"ORACLE_RENAME_DB_INSTANCE_FAILED", "「升級輔助程式」無法重新命名下列節點 {0} 上此資料庫的執行處理項目. 請以手動方式進行編輯, 然後按一下「繼續」."},

    {"POST_MIG_SYS_RESOURCE_ERROR", "無法回復倒回區段的變更, 刪除表格空間或自動擴充資料檔."},

    {"POST_MIG_SETTINGS_ERROR", "無法將資料庫回復為存檔日誌模式, 或無法鎖定使用者."},

    {"POST_MIG_SQL_LOCATION", "資料庫升級完成後, 請執行位於 {0} 之日誌檔中描述的 SQL 命令."},

    {"MIG_SID_ERROR", "因為錯誤無法完成「執行處理」組態:\n "},

    {"USER_CHOICE", "要繼續進行嗎?"},

    {"POST_MIG_DB_NOT_OPEN", "無法啟動資料庫. 因此, \n \"{0}\" \n \"{1}\"\n \"{2}\""},

    {"RESTORE_CONFIRMATION_DATABASE", "要回復舊的資料庫嗎? \n注意: 這項作業將會移除「資料庫升級輔助程式」所做的全部升級變更."},

    {"RESTORE_CONFIRMATION_SETTINGS_ONLY", "要回復「資料庫升級輔助程式」進行的全部「Oracle 本位目錄」變更嗎? \n\n注意: 由於備份並不是由「資料庫升級輔助程式」所執行, 因此將無法回復資料庫. 請使用您進行的備份來回復舊的資料庫."},

    {"RMAN_BACKUP", "RMAN 備份"},

    {"GUARANTEED_RESTORE_POINT", "保證的回復點"},

    {"RESTORE_DB_WITH_OPTION_INFO_MSG", "正在回復資料庫: 正在使用 {0}. 請稍候..."},

    {"RESTORE_SETTINGS", "回復設定值"},

    {"CANNOT_CREATE_POSTMIGSQL_LOG", "無法建立後置升級 SQL 命令的日誌檔."},

    {"RAC_SHUTDOWN_FAILED", "下列叢集資料庫執行處理無法關閉:\"{0}\". 請手動關閉這些執行處理以繼續升級."},

    {"RAC_INSTANCES_ACTIVE", "下列叢集資料庫執行處理仍在作用中:\"{0}\". 請手動關閉這些執行處理以繼續升級."},

    {"RESTORE_DB_DONE_MSG", "已回復資料庫並已回復使用此工具所做的所有變更."},

    {"RESTORE_SETTINGS_DONE_MSG", "已復原「資料庫升級輔助程式」對「Oracle 本位目錄」進行的所有變更. 在執行升級之前, 請先從備份回復資料庫.\n"},

    {"GRP_RESTORE_CONFIRMATION_DATABASE", " 要將資料庫回復成升級前所建立或選取的 GRP 嗎?"},

    {"GRP_RESTORE_DB_DONE_MSG", " DBUA 已將資料庫回復成升級前所建立或選取的 GRP."},

    {"ORACLE_SERVICE_STOP_FAILED", "「升級輔助程式」無法關閉此資料庫的「Oracle 服務」. 請停止 Oracle 服務 OracleService{0}, 然後按一下「繼續」."},

    {"ORACLE_SERVICE_START_FAILED", "「升級輔助程式」無法啟動此資料庫的「Oracle 服務」. 請啟動 Oracke 服務 OracleService{0}, 然後按一下「繼續」."},

    {"ORACLE_SERVICE_STOP_RAC_FAILED", "「升級輔助程式」無法關閉此資料庫的「Oracle 服務」. 請停止所有節點上的 Oracle 服務 OracleService{0}, 然後按一下「繼續」."},

    {"ORACLE_REMOVE_ORATAB_RAC_FAILED", "「升級輔助程式」無法移除下列節點 {0} 上此資料庫的 oratab 項目. 請以手動方式進行移除, 然後按一下「繼續」."},

    {"ORACLE_RENAME_DB_INSTANCE_FAILED", "「升級輔助程式」無法重新命名下列節點 {0} 上此資料庫的執行處理項目. 請以手動方式進行編輯, 然後按一下「繼續」."},

    {"MIG_SID_ERROR", "因為錯誤無法完成「執行處理」組態:\n "},

    {"USER_CHOICE", "要繼續進行嗎?"},

    {"APPLICATION_LOG_LOCATION", "DBUA 日誌: "},

    {"ALERT_LOG_LOCATION", "警示日誌: "}
  };

  /**
   * Called by ListResourceBundle rather than by wizard code. The inherited lookup methods build
   * their key index from the array returned here, so any key this bundle should serve must appear
   * in that array. A key added only in another locale's bundle falls back to the parent chain for
   * this locale instead of failing here. When a placeholder pattern is added and later passed
   * through MessageFormat, an ASCII apostrophe in it acts as a quote and has to be doubled to
   * appear literally.
   */
  public Object[][]
  getContents()
  {
    // Hands back the static array itself rather than a copy. The one table is therefore shared by
    // every instance of this class, and anything that writes into it changes what later lookups
    // may return.
    return mesgKey;
  }
}
