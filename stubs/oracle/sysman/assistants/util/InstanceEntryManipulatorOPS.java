/* Stand-in for Oracle's assistant utility class InstanceEntryManipulatorOPS: the instance files of a cluster
 * database's instances (init<INSTANCE>.ora pointing at the shared spfile/pfile) in an Oracle home. */
package oracle.sysman.assistants.util;

import java.io.File;
import java.io.IOException;

/**
 * Cluster instance registration of an Oracle home.
 */
public class InstanceEntryManipulatorOPS
{
  /** The Oracle home. */
  protected final String oracleHome;
  /** Whether the home is shared by the nodes. */
  protected final boolean shared;

  /**
   * @param oracleHome the Oracle home
   * @param shared whether the home is shared by the nodes
   */
  public InstanceEntryManipulatorOPS(String oracleHome, boolean shared)
  {
    this.oracleHome = oracleHome;
    this.shared = shared;
  }

  /**
   * @param instance the instance
   * @return the instance's init file in the home
   */
  public String getIFileName(String instance)
  {
    return InstallUtils.getDatabaseConfigLocation(oracleHome) + File.separator + "init" + instance + ".ora";
  }

  /**
   * Writes the instance's init file: a single IFILE line naming the database's common parameter file.
   *
   * @param initFile the common parameter file
   * @param instance the instance
   * @param node the instance's node (same file system in the stand-in cluster)
   * @throws IOException when the file cannot be written
   */
  public void createIFile(String initFile, String instance, String node) throws IOException
  {
    OsUtilsBase.getOsUtils().writeCommandIntoFile(getIFileName(instance), "IFILE='" + initFile + "'");
  }
}
