/* Stand-in for Oracle's assistant class CloneTempfileAttributes: a temp file of the database. */
package oracle.sysman.assistants.util.attributes;

/**
 * A temp file: name, tablespace, id, size and type.
 */
public class CloneTempfileAttributes
{
  private final String name;
  private final String tablespace;
  private final int id;
  private final String size;
  private final String type;

  /**
   * @param name the file
   * @param tablespace its tablespace
   * @param id the file id
   * @param size the size
   * @param type e.g. "temp"
   */
  public CloneTempfileAttributes(String name, String tablespace, int id, String size, String type)
  {
    this.name = name;
    this.tablespace = tablespace;
    this.id = id;
    this.size = size;
    this.type = type;
  }

  /** @return the file */
  public String getName()
  {
    return name;
  }

  /** @return the tablespace */
  public String getTablespace()
  {
    return tablespace;
  }

  /** @return the file id */
  public int getId()
  {
    return id;
  }

  /** @return the size */
  public String getSize()
  {
    return size;
  }

  /** @return the type */
  public String getType()
  {
    return type;
  }
}
