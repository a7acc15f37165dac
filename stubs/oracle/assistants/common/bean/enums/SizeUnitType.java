/* Stand-in for Oracle's assistants common bean enum SizeUnitType:
    the unit of a size valued initialization parameter. */
package oracle.assistants.common.bean.enums;

/**
 * The unit of a size valued initialization parameter.
 */
public enum SizeUnitType
{
  BYTES, KB, MB, GB, TB
}
