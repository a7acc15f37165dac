/* Stand-in for Oracle's assistant utility class Oratab: the Unix oratab (here the file named by -DORATAB) as the
 * record of an Oracle home's instances. */
package oracle.sysman.assistants.util;

import java.io.File;

import standin.StandInEnv;

/**
 * The oratab.
 */
public class Oratab extends InstanceEntryManipulator
{
  /** @param oracleHome the Oracle home */
  public Oratab(String oracleHome)
  {
    super(oracleHome);
  }

  private static String oratabPath()
  {
    File f = StandInEnv.oratabFile();
    return f == null ? "oratab" : f.getAbsolutePath();
  }

  /**
   * @param sid the SID
   * @return true when the oratab marks the instance to be started at boot (flag Y)
   */
  public boolean isAutoStart(String sid)
  {
    for (String[] e : StandInEnv.oratabEntries())
    {
      if (e[0].equals(sid))
      {
        return "Y".equalsIgnoreCase(e[2]);
      }
    }
    return false;
  }

  /**
   * @param sid the SID
   * @param autoStartYN its autostart flag
   * @return the command that removes the instance's oratab line
   */
  public String getRemoveEntryCommand(String sid, String autoStartYN)
  {
    return "sed -i '/^" + sid + ":" + oracleHome.replace("/", "\\/") + ":" + autoStartYN + "$/d' " + oratabPath();
  }

  @Override
  public String getRemoveEntryToScript(String sid)
  {
    return "sed -i '/^" + sid + ":/d' " + oratabPath();
  }

  @Override
  public String getEntryToScript(String sid, boolean useSPFile, boolean before10g)
  {
    return "echo \"" + sid + ":" + oracleHome + ":" + (isAutoStart(sid) ? "Y" : "N") + "\" >> " + oratabPath();
  }
}
