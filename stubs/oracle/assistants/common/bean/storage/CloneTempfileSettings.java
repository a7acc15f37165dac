/* Stand-in for Oracle's assistants common bean CloneTempfileSettings: the temp files to re-create. */
package oracle.assistants.common.bean.storage;

import java.util.List;

/**
 * Temp files to clone.
 */
public class CloneTempfileSettings
{
  private List<StorageDataFile> tempfiles;

  /** Creates settings with no temp file. */
  public CloneTempfileSettings()
  {
  }

  /** @return the temp files, or null */
  public List<StorageDataFile> getTempfiles()
  {
    return tempfiles;
  }

  /** @param tempfiles the temp files */
  public void setTempfiles(List<StorageDataFile> tempfiles)
  {
    this.tempfiles = tempfiles;
  }
}
