/* Stand-in for Oracle's assistants common bean enum BooleanType:
    a tri-state yes/no choice; null means not decided. */
package oracle.assistants.common.bean.enums;

/**
 * A tri-state yes/no choice; null means not decided.
 */
public enum BooleanType
{
  TRUE, FALSE
}
