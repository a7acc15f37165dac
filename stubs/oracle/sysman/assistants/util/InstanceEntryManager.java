/* Stand-in for Oracle's assistant utility class InstanceEntryManager: gives the instance registration of an Oracle
 * home for this platform (oratab on Unix, oradim services on Windows). */
package oracle.sysman.assistants.util;

import java.io.File;

/**
 * Entry to the instance registration of a home.
 */
public final class InstanceEntryManager
{
  private InstanceEntryManager()
  {
  }

  /**
   * @param oracleHome the Oracle home
   * @return the oratab on Unix, the oradim services on Windows
   */
  public static InstanceEntryManipulator getInstanceEntryManipulator(String oracleHome)
  {
    if (OsUtilsBase.isUnix())
    {
      return new Oratab(oracleHome);
    }
    return new Oradim(oracleHome);
  }

  /** The Windows services of single instances, changed with the home's oradim. */
  private static final class Oradim extends InstanceEntryManipulator
  {
    Oradim(String oracleHome)
    {
      super(oracleHome);
    }

    private String oradim()
    {
      return oracleHome + File.separator + "bin" + File.separator + "oradim.exe";
    }

    @Override
    public String getRemoveEntryToScript(String sid)
    {
      return oradim() + " -delete -sid " + sid;
    }

    @Override
    public String getEntryToScript(String sid, boolean useSPFile, boolean before10g)
    {
      return oradim() + " -new -sid " + sid + " -startmode manual"
             + (useSPFile ? " -spfile" : " -pfile " + getDatabaseDirectory() + File.separator + "init" + sid + ".ora");
    }
  }
}
