/* Stand-in for Oracle's assistant class RMANAttributes: where and under which name pattern RMAN writes backups. */
package oracle.sysman.assistants.util.rmanUtil;

/**
 * RMAN backup options.
 */
public class RMANAttributes
{
  private String backupDestination;
  private String format;

  /** @param dir the backup destination */
  public void setBackupDestination(String dir)
  {
    this.backupDestination = dir;
  }

  /** @return the backup destination */
  public String getBackupDestination()
  {
    return backupDestination;
  }

  /** @param pattern the file name pattern of the next backup (%U = unique name) */
  public void setFormat(String pattern)
  {
    this.format = pattern;
  }

  /** @return the file name pattern of the next backup */
  public String getFormat()
  {
    return format;
  }
}
