/* Stand-in for Oracle's assistants common bean StorageFile: a database file (name, tablespace, id, size). */
package oracle.assistants.common.bean.storage;

/**
 * A file of a database.
 */
public class StorageFile
{
  private String name;
  private String tablespace;
  private int id;
  private StorageSize size = new StorageSize();

  /** Creates an empty file description. */
  public StorageFile()
  {
  }

  /** @return the path of the file */
  public String getName()
  {
    return name;
  }

  /** @param name the path of the file */
  public void setName(String name)
  {
    this.name = name;
  }

  /** @return the tablespace the file belongs to */
  public String getTablespace()
  {
    return tablespace;
  }

  /** @param tablespace the tablespace the file belongs to */
  public void setTablespace(String tablespace)
  {
    this.tablespace = tablespace;
  }

  /** @return the file number */
  public int getId()
  {
    return id;
  }

  /** @param id the file number */
  public void setId(int id)
  {
    this.id = id;
  }

  /** @return the size of the file (never null) */
  public StorageSize getSize()
  {
    return size;
  }

  /** @param size the size of the file */
  public void setSize(StorageSize size)
  {
    this.size = size;
  }
}
