/* Stand-in for Oracle's assistants common bean enum StorageType:
    the storage of the database files: a file system or ASM. */
package oracle.assistants.common.bean.enums;

/**
 * The storage of the database files: a file system or ASM.
 */
public enum StorageType
{
  FS, ASM
}
