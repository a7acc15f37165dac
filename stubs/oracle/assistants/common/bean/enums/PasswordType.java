/* Stand-in for Oracle's assistants common bean enum PasswordType:
    the kind of a password kept by a settings bean. */
package oracle.assistants.common.bean.enums;

/**
 * The kind of a password kept by a settings bean.
 */
public enum PasswordType
{
  SYS_DBA_USER_PASSWORD, ORACLE_HOME_USER_PASSWORD, DBSNMP_PASSWORD, ASMSNMP_PASSWORD,
  EM_PASSWORD, USERDN_PASSWORD, WALLET_PASSWORD
}
