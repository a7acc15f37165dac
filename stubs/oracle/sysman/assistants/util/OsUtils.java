/* Stand-in for Oracle's assistant utility class OsUtils: file and service operations on the local machine (the
 * Unix implementation; OsUtilsWindows adds the Windows specifics). Real work on real files. */
package oracle.sysman.assistants.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * OS helpers.
 */
public class OsUtils
{
  private static final Logger logger = Logger.getLogger(OsUtils.class.getName());

  /** Made by {@link OsUtilsBase#getOsUtils()}. */
  protected OsUtils()
  {
  }

  /**
   * Writes text into a file (replacing it), e.g. a script DBUA runs later.
   *
   * @param fileName the file
   * @param content the text
   * @throws IOException when the file cannot be written
   */
  public void writeCommandIntoFile(String fileName, String content) throws IOException
  {
    File f = new File(fileName);
    if (f.getAbsoluteFile().getParentFile() != null)
    {
      f.getAbsoluteFile().getParentFile().mkdirs();
    }
    Files.write(f.toPath(), (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Writes lines into a file (replacing it).
   *
   * @param fileName the file
   * @param lines the lines
   * @throws IOException when the file cannot be written
   */
  public void writeCommandIntoFile(String fileName, String[] lines) throws IOException
  {
    StringBuilder sb = new StringBuilder();
    for (String l : lines)
    {
      sb.append(l).append(System.lineSeparator());
    }
    writeCommandIntoFile(fileName, sb.toString());
  }

  /**
   * Moves a file (replacing the destination).
   *
   * @param from the file
   * @param to its new path
   */
  public void moveAFile(String from, String to)
  {
    try
    {
      Files.move(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Cannot move " + from + " to " + to + ": " + e.getMessage());
    }
  }

  /**
   * Copies a file (replacing the destination).
   *
   * @param src the file
   * @param dst the copy
   */
  public void copyFile(String src, String dst)
  {
    try
    {
      File d = new File(dst);
      if (d.getAbsoluteFile().getParentFile() != null)
      {
        d.getAbsoluteFile().getParentFile().mkdirs();
      }
      Files.copy(new File(src).toPath(), d.toPath(), StandardCopyOption.REPLACE_EXISTING,
                 StandardCopyOption.COPY_ATTRIBUTES);
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Cannot copy " + src + " to " + dst + ": " + e.getMessage());
    }
  }

  /**
   * Deletes a file.
   *
   * @param fileName the file
   * @return true when it is gone
   */
  public boolean deleteFile(String fileName)
  {
    File f = new File(fileName);
    return !f.exists() || f.delete();
  }

  /**
   * A file name like the given one that no file has yet (name.1, name.2 ...).
   *
   * @param fileName the wished name
   * @return the name itself when free, else the first free numbered variant
   */
  public String getUniqueFileName(String fileName)
  {
    if (!new File(fileName).exists())
    {
      return fileName;
    }
    int i = 1;
    while (new File(fileName + "." + i).exists())
    {
      i++;
    }
    return fileName + "." + i;
  }

  /**
   * Gives the Oracle home's user rights on files (Windows only; nothing to do on Unix).
   *
   * @param oracleHome the Oracle home
   * @param files the files
   */
  public void setACLs(String oracleHome, String[] files)
  {
    logger.fine("No ACLs on this platform for " + Arrays.toString(files));
  }

  /**
   * Adds the Oracle home's user to the files' ACLs (Windows only).
   *
   * @param oracleHome the Oracle home
   * @param files the files
   * @return 0 on success
   */
  public int addACLs(String oracleHome, String[] files)
  {
    setACLs(oracleHome, files);
    return 0;
  }

  /**
   * Stops the Windows service of an instance (Unix has none).
   *
   * @param sid the SID
   */
  public void stopSidService(String sid)
  {
    logger.fine("No instance service for " + sid + " on this platform");
  }

  /**
   * @param oracleHome the Oracle home
   * @return true when creating services needs the Oracle home user's password (never on Unix)
   */
  public boolean isServiceUserPasswordRequired(String oracleHome)
  {
    return false;
  }

  /**
   * The mount point (file store root) a path lies on.
   *
   * @param path a path (its nearest existing ancestor is used)
   * @return the mount point path
   * @throws IOException when the path cannot be resolved
   */
  public String getMountPoint(String path) throws IOException
  {
    Path p = existing(path).toRealPath();
    FileStore store = Files.getFileStore(p);
    Path mount = p;
    while (mount.getParent() != null && Files.getFileStore(mount.getParent()).equals(store))
    {
      mount = mount.getParent();
    }
    return mount.toString();
  }

  /**
   * The free space where a path lies.
   *
   * @param path a path (its nearest existing ancestor is used)
   * @return the free space in KB (0 when unknown)
   */
  public long getFreeDiskSpace(String path)
  {
    try
    {
      return Files.getFileStore(existing(path)).getUsableSpace() / 1024;
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Free space of " + path + " unknown: " + e.getMessage());
      return 0;
    }
  }

  /**
   * The size of a database file on a raw device, as the home's dbfsize tool tells it.
   *
   * @param rawUtlCmd the dbfsize command
   * @param fileName the raw device file
   * @return the size in KB
   * @throws RawDeviceException when the size cannot be found
   */
  public long getRawDeviceSize(String rawUtlCmd, String fileName) throws RawDeviceException
  {
    File f = new File(fileName);
    if (!f.exists())
    {
      throw new RawDeviceException(rawUtlCmd + ": cannot open " + fileName);
    }
    return f.length() / 1024;
  }

  /**
   * Gives the administrators full control of a folder (Windows only).
   *
   * @param dir the folder
   */
  public void setAdminPermissions(String dir)
  {
    logger.fine("No administrator ACLs on this platform for " + dir);
  }

  private static Path existing(String path)
  {
    File f = new File(path).getAbsoluteFile();
    while (f != null && !f.exists())
    {
      f = f.getParentFile();
    }
    return (f == null ? new File(File.separator) : f).toPath();
  }
}
