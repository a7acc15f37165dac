/* Stand-in for Oracle's assistants common bean enum ArchiveLogModeType:
    the archive log mode of a database (AUTO: automatic archiving, DISABLED: no archive log mode). */
package oracle.assistants.common.bean.enums;

/**
 * The archive log mode of a database (AUTO: automatic archiving, DISABLED: no archive log mode).
 */
public enum ArchiveLogModeType
{
  AUTO, DISABLED
}
