/* Stand-in for Oracle's DBUA utility class DbuxUtils: writes a SQL file (one statement or SQL*Plus command per
 * line) for catcon or SQL*Plus to run. */
package oracle.sysman.assistants.dbma.dbux;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * DBUA utilities.
 */
public final class DbuxUtils
{
  private DbuxUtils()
  {
  }

  /**
   * Writes a SQL file, one line per entry; creates its folder when needed.
   *
   * @param fileName the file to write
   * @param lines the lines
   * @throws IOException when the file cannot be written
   */
  public static void createSqlFileForCatcon(String fileName, String[] lines) throws IOException
  {
    File f = new File(fileName);
    if (f.getParentFile() != null)
    {
      f.getParentFile().mkdirs();
    }
    Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
  }
}
