/* Stand-in for Oracle's assistants common bean holding the archive log settings of a database
   (reached through DBSettings.getArchiveModeParameters()). */
package oracle.assistants.common.bean;

import oracle.assistants.common.bean.enums.ArchiveLogModeType;

/**
 * Archive log settings of a database.
 */
public class ArchiveModeParameters
{
  private ArchiveLogModeType archiveLogMode;

  /** Creates settings with an unknown archive log mode. */
  public ArchiveModeParameters()
  {
  }

  /** @return the archive log mode, AUTO when the database archives its redo logs */
  public ArchiveLogModeType getArchiveLogMode()
  {
    return archiveLogMode;
  }

  /** @param archiveLogMode the archive log mode */
  public void setArchiveLogMode(ArchiveLogModeType archiveLogMode)
  {
    this.archiveLogMode = archiveLogMode;
  }
}
