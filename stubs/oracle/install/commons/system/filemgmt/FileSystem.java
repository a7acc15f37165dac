/* Stand-in for Oracle's installer framework class FileSystem: file operations. */
package oracle.install.commons.system.filemgmt;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * File operations.
 */
public final class FileSystem
{
  private static final Logger logger = Logger.getLogger(FileSystem.class.getName());

  private FileSystem()
  {
  }

  /**
   * Copies a file or a directory tree; failures are logged.
   *
   * @param source the file or directory
   * @param target the target file or directory (a directory's content goes into it)
   * @param filter the files to copy (null: all)
   * @param recursive whether to copy sub-directories
   * @param overwrite whether to replace existing files
   * @return true when everything was copied
   */
  public static boolean copy(File source, File target, FileFilter filter, boolean recursive, boolean overwrite)
  {
    try
    {
      if (source.isDirectory())
      {
        Files.createDirectories(target.toPath());
        boolean ok = true;
        File[] children = source.listFiles();
        for (File child : children == null ? new File[0] : children)
        {
          if (child.isDirectory() && !recursive)
          {
            continue;
          }
          if (filter == null || child.isDirectory() || filter.accept(child))
          {
            ok &= copy(child, new File(target, child.getName()), filter, recursive, overwrite);
          }
        }
        return ok;
      }
      if (target.exists() && !overwrite)
      {
        return true;
      }
      if (target.getParentFile() != null)
      {
        Files.createDirectories(target.getParentFile().toPath());
      }
      Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Cannot copy " + source + " to " + target, e);
      return false;
    }
  }
}
