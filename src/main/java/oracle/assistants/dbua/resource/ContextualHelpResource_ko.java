/*
 * Supplies the Korean help texts for the database upgrade assistant's screens as a Java
 * ListResourceBundle. The bundle is meant to be found by ResourceBundle.getBundle, which picks a
 * class with the _ko suffix when the requested locale is Korean, so the class name and package
 * must stay as they are for that lookup to work. Each key has three dot-separated parts: a screen
 * class name, a control name on that screen, and either conciseHelpText or extendedHelpText. Every
 * control listed has both a short label-like text and a longer sentence. For example,
 * SelectRecoveryOptionsUI.rdoRestorePt has a short text naming the GRP option and a long text that
 * also says the option needs flashback logging. The shared static contents table is the only
 * state, and getContents is the single way the library reads it.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Resource for contextual help
 */
public class ContextualHelpResource_ko extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this method when it first needs the bundle's entries, not on every
     * lookup. It copies each row into an internal key-to-value map. Each row must hold exactly two
     * elements, a String key followed by its value. A null key or value makes that loading step
     * throw NullPointerException. If two rows share a key, the later row silently replaces the
     * earlier one, so a duplicated key hides the first text. After loading, getString(key) answers
     * from the map. A key not found here is looked up in any parent bundle that getBundle chained
     * in. If no bundle has it, a MissingResourceException is thrown. Keys are compared exactly,
     * character for character, so a caller must spell them as they appear in the table, including
     * emDBExcpresesPort and the mixed-case DBSNMPPassword. For example,
     * getString("SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText") returns the short Korean
     * label for the diagnostic destination field.
     */
    @Override
    public Object[][] getContents()
    {
        // This returns the static table itself, so every call hands back the same array instance
        // that was built once at class initialization. When adding help for a new control, append
        // both its conciseHelpText and extendedHelpText rows here under the same screen and
        // control prefix. A screen that asks for only one of the two would otherwise fail its
        // lookup for the other. Two different screens may reuse the same text under their own
        // keys. SpecifyCredentialsUI.txtUser and SelectDatabaseUI.txtWinOHUser, for instance,
        // carry identical texts, yet they stay separate entries because keys, not texts, are what
        // the lookup uses.
        return contents;
    }

    /** The content of resource bundle */
    private static final Object[][] contents =
    {
            {"SelectDatabaseUI.txtFilter.conciseHelpText", "데이터베이스 목록에 대한 행 필터"},
            {"SelectDatabaseUI.txtFilter.extendedHelpText", "필요한 데이터베이스에서만 필터링할 텍스트를 입력하십시오. 이러한 텍스트는 데이터베이스 이름, 버전 또는 Oracle 홈 경로일 수 있습니다."},
            {"SelectDatabaseUI.txtWinOHUser.conciseHelpText", "Oracle 홈 사용자 이름"},
            {"SelectDatabaseUI.txtWinOHUser.extendedHelpText", "대상 Oracle 홈에서 데이터베이스에 대한 Windows 서비스를 실행할 Oracle 홈 사용자입니다."},
            {"SelectDatabaseUI.txtWinOHPassword.conciseHelpText", "Oracle 홈 사용자 비밀번호"},
            {"SelectDatabaseUI.txtWinOHPassword.extendedHelpText", "Oracle 홈 사용자 비밀번호를 입력합니다."},
            {"SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText", "Oracle 홈 사용자 비밀번호"},
            {"SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText", "Oracle 홈 사용자 비밀번호가 보안 전자 지갑에서 검색되었습니다."},
            {"SelectDatabaseUI.txtSysDBAUser.conciseHelpText", "SYSDBA 사용자 이름"},
            {"SelectDatabaseUI.txtSysDBAUser.extendedHelpText", "데이터베이스가 운영 체제 인증을 사용하지 않으므로 소스 데이터베이스에 대해 적합한 권한을 가진 SYSDBA 사용자를 입력해야 합니다."},
            {"SelectDatabaseUI.txtSysDBAPassword.conciseHelpText", "SYSDBA 암호"},
            {"SelectDatabaseUI.txtSysDBAPassword.extendedHelpText", "SYSDBA 사용자 비밀번호를 입력하십시오."},
            {"SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText", "업그레이드에 사용되는 CPU 수 구성"},
            {"SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText", "업그레이드 병렬화는 업그레이드 프로세스에 사용될 논리적 CPU 수입니다."},
            {"SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText", "부적합한 객체 재컴파일 사용"},
            {"SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText", "업그레이드 종료 시 부적합한 객체 재컴파일을 사용으로 설정합니다."},
            {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText", "통계 수집"},
            {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText", "업그레이드 전에 딕셔너리 통계를 수집합니다."},
            {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText", "시간대 업그레이드"},
            {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText", "업그레이드의 일환으로 시간 기록 데이터를 사용하여 시간대를 업그레이드합니다."},
            {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText", "사용자 테이블스페이스를 읽기 전용으로 설정"},
            {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText", "업그레이드 전에 Oracle 제공 스키마에 사용되지 않는 테이블스페이스를 읽기 전용으로 설정합니다."},
            {"SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText", "진단 대상"},
            {"SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText", "업그레이드의 일환으로 진단 대상을 수정할 수도 있습니다."},
            {"SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText", "감사 대상"},
            {"SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText", "업그레이드의 일환으로 데이터베이스에 대한 감사 대상을 수정할 수도 있습니다."},
            {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText", "업그레이드 전의 사용자 정의 스크립트"},
            {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText", "업그레이드를 수행하기 전에 DBUA가 실행할 SQL 스크립트를 하나 이상 지정합니다."},
            {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText", "업그레이드 후의 사용자 정의 스크립트"},
            {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText", "업그레이드를 수행한 후에 DBUA가 실행할 SQL 스크립트를 하나 이상 지정합니다."},
            {"ConfigureManagementUI.configureEMDBExpress.conciseHelpText", "EM(Enterprise Manager) Database Express 구성"},
            {"ConfigureManagementUI.configureEMDBExpress.extendedHelpText", "EM Database Express는 Oracle 데이터베이스에 추가된 웹 기반 데이터베이스 관리 제품입니다."},
            {"ConfigureManagementUI.emDBExcpresesPort.conciseHelpText", "EM Database Express 포트 번호"},
            {"ConfigureManagementUI.emDBExcpresesPort.extendedHelpText", "EM Database Express 응용 프로그램에서 사용할 포트를 지정합니다."},
            {"ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText", "EM(Enterprise Manager) Cloud Control에 등록"},
            {"ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText", "데이터베이스 및 관련 엔티티(예: 리스너, ASM 및 Clusterware)를 EM Cloud Control에서 관리되는 대상으로 추가합니다."},
            {"ConfigureManagementUI.omsHost.conciseHelpText", "OMS 호스트"},
            {"ConfigureManagementUI.omsHost.extendedHelpText", "EM 관리 서버의 호스트 이름입니다."},
            {"ConfigureManagementUI.omsPort.conciseHelpText", "OMS 포트"},
            {"ConfigureManagementUI.omsPort.extendedHelpText", "EM 관리 서버 포트 번호입니다"},
            {"ConfigureManagementUI.emAdminUserName.conciseHelpText", "EM 관리자 사용자 이름"},
            {"ConfigureManagementUI.emAdminUserName.extendedHelpText", "EM Cloud Control에서 대상을 추가할 수 있는 권한을 가진 EM 관리자 사용자의 이름입니다."},
            {"ConfigureManagementUI.emAdminPassword.conciseHelpText", "EM 관리자 비밀번호"},
            {"ConfigureManagementUI.emAdminPassword.extendedHelpText", "EM Cloud Control에서 대상을 추가할 수 있는 권한을 가진 EM 관리자 사용자의 비밀번호입니다."},
            {"ConfigureManagementUI.DBSNMPPassword.conciseHelpText", "DBSNMP 비밀번호"},
            {"ConfigureManagementUI.DBSNMPPassword.extendedHelpText", "Oracle Intelligent Agent 접속에 필요한 DBSNMP 사용자의 비밀번호입니다."},
            {"ConfigureManagementUI.ASMSNMPPassword.conciseHelpText", "ASMSNMP 비밀번호"},
            {"ConfigureManagementUI.ASMSNMPPassword.extendedHelpText", "Oracle Automatic Storage Management 환경에 필요한 ASMSNMP 사용자의 비밀번호입니다."},
            {"SelectMoveOptionsUI.txtDiagDest.conciseHelpText", "진단 대상"},
            {"SelectMoveOptionsUI.txtDiagDest.extendedHelpText", "데이터베이스 이동의 일환으로 진단 대상을 수정하도록 선택할 수 있습니다."},
            {"SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText", "감사 대상"},
            {"SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText", "데이터베이스 이동의 일환으로 데이터베이스에 대한 감사 대상을 수정하도록 선택할 수 있습니다."},
            {"SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText", "업그레이드 전의 사용자 정의 스크립트"},
            {"SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText", "데이터베이스를 이동하기 전에 DBUA가 실행할 SQL 스크립트를 하나 이상 지정하십시오."},
            {"SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText", "업그레이드 후의 사용자 정의 스크립트"},
            {"SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText", "데이터베이스를 이동한 후 DBUA가 실행할 SQL 스크립트를 하나 이상 지정하십시오."},
            {"SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText", "RMAN 백업"},
            {"SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText", "업그레이드 실패 시 데이터베이스를 복원하려면 RMAN 백업을 사용합니다."},
            {"SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText", "RMAN 백업 생성"},
            {"SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText", "지정된 위치에 새 오프라인 RMAN 백업을 생성합니다."},
            {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText", "기존 RMAN 백업"},
            {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText", "업그레이드 실패 시 기존 RMAN 백업 중 최신 백업을 사용하여 복원합니다."},
            {"SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText", "백업 위치"},
            {"SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText", "DBUA에서 생성될 RMAN 백업의 위치입니다."},
            {"SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText", "GRP 사용"},
            {"SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText", "업그레이드 실패 시 GRP(보장된 복원 지점)를 사용하는 플래시백 방식을 통해 복원합니다. 플래시백 로깅이 사용으로 설정된 경우에만 사용할 수 있습니다."},
            {"SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText", "새 GRP 생성"},
            {"SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText", "새 보장된 복원 지점을 생성합니다."},
            {"SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText", "기존 GRP 사용"},
            {"SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText", "업그레이드 실패 시 사용할 기존 보장된 복원 지점을 선택합니다."},
            {"SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText", "백업 안함"},
            {"SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText", "업그레이드 실패 시 DBUA 외부에서 수동으로 데이터베이스를 복구해야 합니다."},
            {"SpecifyCredentialsUI.txtUser.conciseHelpText", "Oracle 홈 사용자 이름"},
            {"SpecifyCredentialsUI.txtUser.extendedHelpText", "대상 Oracle 홈에서 데이터베이스에 대한 Windows 서비스를 실행할 Oracle 홈 사용자입니다."},
            {"SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText", "Oracle 홈 사용자 비밀번호"},
            {"SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText", "Oracle 홈 사용자 비밀번호를 입력합니다."}
    };
}
