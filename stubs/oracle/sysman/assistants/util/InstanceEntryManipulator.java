/* Stand-in for Oracle's assistant utility class InstanceEntryManipulator: the system's record of the database
 * instances of an Oracle home (the oratab on Unix, oradim services on Windows) and the script lines that change
 * it. */
package oracle.sysman.assistants.util;

import java.io.File;

/**
 * Instance registration of an Oracle home.
 */
public abstract class InstanceEntryManipulator
{
  /** The Oracle home. */
  protected final String oracleHome;

  /** @param oracleHome the Oracle home */
  protected InstanceEntryManipulator(String oracleHome)
  {
    this.oracleHome = oracleHome;
  }

  /** @return the folder of the home's instance files (dbs, or database on Windows) */
  public String getDatabaseDirectory()
  {
    return InstallUtils.getDatabaseConfigLocation(oracleHome);
  }

  /** @return the Oracle home */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /**
   * @param sid the SID
   * @return a script line that removes the instance's registration
   */
  public abstract String getRemoveEntryToScript(String sid);

  /**
   * @param sid the SID
   * @param useSPFile whether the instance starts with an spfile
   * @param before10g whether the database predates 10g
   * @return a script line that registers the instance with this home
   */
  public abstract String getEntryToScript(String sid, boolean useSPFile, boolean before10g);

  /** @return the home's folder as a File */
  protected File homeDir()
  {
    return new File(oracleHome);
  }
}
