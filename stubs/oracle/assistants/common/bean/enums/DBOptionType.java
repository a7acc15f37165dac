/* Stand-in for Oracle's assistants common bean enum DBOptionType:
    a database option that can be configured (DV: Database Vault). */
package oracle.assistants.common.bean.enums;

/**
 * A database option that can be configured (DV: Database Vault).
 */
public enum DBOptionType
{
  DV
}
