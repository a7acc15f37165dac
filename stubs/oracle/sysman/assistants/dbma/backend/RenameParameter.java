/* Stand-in for Oracle's assistant class RenameParameter: an init parameter the new release knows by another name. */
package oracle.sysman.assistants.dbma.backend;

/**
 * An init parameter rename.
 */
public class RenameParameter
{
  private final String oldName;
  private final String newName;
  private final String newValue;

  /**
   * @param oldName the old name
   * @param newName the new name
   * @param newValue the value under the new name, or null to keep the old value
   */
  public RenameParameter(String oldName, String newName, String newValue)
  {
    this.oldName = oldName;
    this.newName = newName;
    this.newValue = newValue;
  }

  /** @return the old name */
  public String getOldName()
  {
    return oldName;
  }

  /** @return the new name */
  public String getNewName()
  {
    return newName;
  }

  /** @return the value under the new name, or null */
  public String getNewValue()
  {
    return newValue;
  }
}
