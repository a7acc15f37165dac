package oracle.assistants.dbua.util;

import java.io.File;

/**
 * Constants shared by the Database Upgrade Assistant's utilities.
 */
public final class DBUAConstants
{
  /** The file separator of this platform, used to build paths in SQL script locations. */
  public static final String FILE_SEPARATOR = File.separator;

  private DBUAConstants()
  {
  }
}
