/* Stand-in for Oracle's assistants common bean enum DBConfigType:
    the configuration of a database: single instance, RAC or RAC One Node. */
package oracle.assistants.common.bean.enums;

/**
 * The configuration of a database: single instance, RAC or RAC One Node.
 */
public enum DBConfigType
{
  SI, RAC, RACONENODE
}
