/* Stand-in for Oracle's assistants common bean holding the size of a database file
   (reached through StorageFile.getSize()). */
package oracle.assistants.common.bean.storage;

/**
 * The size of a file, in bytes.
 */
public class StorageSize
{
  private long value;

  /** Creates a size of 0 bytes. */
  public StorageSize()
  {
  }

  /** @return the size in bytes */
  public long getValue()
  {
    return value;
  }

  /** @param value the size in bytes */
  public void setValue(long value)
  {
    this.value = value;
  }
}
