/* Stand-in for Oracle's assistants common bean holding the server parameter file settings of a database
   (reached through DBSettings.getSpFileSettings()). */
package oracle.assistants.common.bean;

/**
 * Server parameter file (SPFILE) settings of a database.
 */
public class SPFileSettings
{
  private String spFileLocation;
  private boolean useSPFile;

  /** Creates settings with no SPFILE. */
  public SPFileSettings()
  {
  }

  /** @return the SPFILE path (may start with + for ASM), or null */
  public String getSpFileLocation()
  {
    return spFileLocation;
  }

  /** @param spFileLocation the SPFILE path */
  public void setSpFileLocation(String spFileLocation)
  {
    this.spFileLocation = spFileLocation;
  }

  /** @return whether the database starts from an SPFILE */
  public boolean getUseSPFile()
  {
    return useSPFile;
  }

  /** @param useSPFile whether the database starts from an SPFILE */
  public void setUseSPFile(boolean useSPFile)
  {
    this.useSPFile = useSPFile;
  }
}
