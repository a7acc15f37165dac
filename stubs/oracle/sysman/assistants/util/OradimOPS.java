/* Stand-in for Oracle's assistant class OradimOPS: builds the oradim command lines that add, edit and remove the
 * Windows services of a cluster database's instances (used for the restore script on Windows). */
package oracle.sysman.assistants.util;

import java.io.File;

/**
 * oradim commands for cluster instances.
 */
public class OradimOPS extends InstanceEntryManipulatorOPS
{
  private String oradimHome;

  /**
   * @param oracleHome the home whose oradim is used
   * @param shared whether the home is shared
   */
  public OradimOPS(String oracleHome, boolean shared)
  {
    super(oracleHome, shared);
    this.oradimHome = oracleHome;
  }

  /** @param oracleHome the home whose oradim is used */
  public void setOradimHome(String oracleHome)
  {
    this.oradimHome = oracleHome;
  }

  private String oradim()
  {
    return oradimHome + File.separator + "bin" + File.separator + "oradim.exe";
  }

  /**
   * @param instance the instance
   * @param node its node
   * @param useSPFile whether the instance starts with an spfile
   * @return the command line that creates the instance's service
   */
  public String[] getAddEntryCommand(String instance, String node, boolean useSPFile)
  {
    return new String[] {oradim(), "-new", "-sid", instance, "-startmode", "manual", "-srvcstart", "system",
                         "-node", node};
  }

  /**
   * @param instance the instance
   * @param node its node
   * @return the command line that edits the instance's service
   */
  public String[] getEditEntryCommand(String instance, String node)
  {
    return new String[] {oradim(), "-edit", "-sid", instance, "-startmode", "manual", "-node", node};
  }

  /**
   * @param instance the instance
   * @param node its node
   * @return the command line that deletes the instance's service
   */
  public String[] getRemoveEntryCommand(String instance, String node)
  {
    return new String[] {oradim(), "-delete", "-sid", instance, "-node", node};
  }
}
