/* Stand-in for Oracle's assistants common bean StorageSettings: the files of a database (control files,
   transportable data files, temp files to clone). */
package oracle.assistants.common.bean.storage;

import java.util.List;

/**
 * Storage settings of a database.
 */
public class StorageSettings
{
  private ControlfileSettings controlfileSettings;
  private CloneTempfileSettings cloneTempfileSettings;
  private List<StorageDataFile> transportableDataFiles;

  /** Creates empty storage settings. */
  public StorageSettings()
  {
  }

  /** @return the control files, or null */
  public ControlfileSettings getControlfileSettings()
  {
    return controlfileSettings;
  }

  /** @param controlfileSettings the control files */
  public void setControlfileSettings(ControlfileSettings controlfileSettings)
  {
    this.controlfileSettings = controlfileSettings;
  }

  /** @return the temp files to clone, or null */
  public CloneTempfileSettings getCloneTempfileSettings()
  {
    return cloneTempfileSettings;
  }

  /** @param cloneTempfileSettings the temp files to clone */
  public void setCloneTempfileSettings(CloneTempfileSettings cloneTempfileSettings)
  {
    this.cloneTempfileSettings = cloneTempfileSettings;
  }

  /** @return the transportable data files, or null */
  public List<StorageDataFile> getTransportableDataFiles()
  {
    return transportableDataFiles;
  }

  /** @param transportableDataFiles the transportable data files */
  public void setTransportableDataFiles(List<StorageDataFile> transportableDataFiles)
  {
    this.transportableDataFiles = transportableDataFiles;
  }
}
