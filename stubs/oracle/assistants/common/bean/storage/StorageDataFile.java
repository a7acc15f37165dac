/* Stand-in for Oracle's assistants common bean StorageDataFile: a data or temp file of a database. */
package oracle.assistants.common.bean.storage;

/**
 * A data file (or temp file) of a database.
 */
public class StorageDataFile extends StorageFile
{
  /** Creates an empty data file description. */
  public StorageDataFile()
  {
  }
}
