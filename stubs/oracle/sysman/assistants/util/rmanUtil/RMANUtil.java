/* Stand-in for Oracle's assistant class RMANUtil: runs RMAN backups of the stand-in database. A backup piece is a
 * copy of the database's state file (its data, in the stand-in) written under the format's name; the control file
 * backup likewise. Each backup is a backup set in the database state (the keys the SQL stand-in answers
 * v$backup_set and v$backup_files from): backupSets (list of ids), backupSet.<id>.type (D), .completionTime
 * (yyyy-MM-dd HH:mm:ss), .files (list of pieces; the control file backup joins the set of the data file backup of
 * the same session), .tablespaces (list, partial backups). A backup of an open database in NOARCHIVELOG mode is
 * refused (ORA-19602), as RMAN does. */
package oracle.sysman.assistants.util.rmanUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * RMAN on the stand-in database.
 */
public class RMANUtil
{
  private static final Logger LOG = Logger.getLogger(RMANUtil.class.getName());

  private final RMANConnectionInfo connectionInfo;
  private final RMANAttributes attributes;
  private final List<String> commands = new ArrayList<String>();
  private int pieceCount;
  private String sessionSet;

  private RMANUtil(RMANConnectionInfo connectionInfo, RMANAttributes attributes)
  {
    this.connectionInfo = connectionInfo;
    this.attributes = attributes;
  }

  /**
   * @param connectionInfo the connection
   * @param attributes the backup options
   * @return an RMAN session
   */
  public static RMANUtil getRMANUtil(RMANConnectionInfo connectionInfo, RMANAttributes attributes)
  {
    return new RMANUtil(connectionInfo, attributes);
  }

  /** @return the connection */
  public RMANConnectionInfo getConnectionInfo()
  {
    return connectionInfo;
  }

  /** @return the commands run in this session */
  public List<String> getCommands()
  {
    return new ArrayList<String>(commands);
  }

  private StandInDatabase database() throws SQLFatalErrorException
  {
    StandInDatabase db = StandInEnv.database(connectionInfo.getSid());
    if (db == null)
    {
      throw new SQLFatalErrorException("RMAN-04014: startup failed: ORA-01034: ORACLE not available ("
                                       + connectionInfo.getSid() + ")");
    }
    db.reload();
    return db;
  }

  private static String now()
  {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }

  /**
   * The files of the latest backup set of a database.
   * @param db the database
   * @return the backup pieces, data file backup first; empty when there is none
   */
  public static List<String> latestBackupFiles(StandInDatabase db)
  {
    String latest = null;
    String latestTime = "";
    for (String id : db.list("backupSets"))
    {
      String t = db.get("backupSet." + id + ".completionTime", "");
      if (t.compareTo(latestTime) >= 0)
      {
        latest = id;
        latestTime = t;
      }
    }
    return latest == null ? new ArrayList<String>() : db.list("backupSet." + latest + ".files");
  }

  /**
   * Backs up all data files.
   * @param incremental whether an incremental backup is taken
   * @throws SQLFatalErrorException when RMAN fails
   */
  public void backupDataFiles(boolean incremental) throws SQLFatalErrorException
  {
    backupDataFiles(incremental, null);
  }

  /**
   * Backs up the data files of tablespaces (all when null).
   * @param incremental whether an incremental backup is taken
   * @param tablespaces the tablespaces, or null
   * @throws SQLFatalErrorException when RMAN fails
   */
  public void backupDataFiles(boolean incremental, String[] tablespaces) throws SQLFatalErrorException
  {
    StandInDatabase db = database();
    String mode = db.get("openMode", "DOWN");
    if ("DOWN".equalsIgnoreCase(mode))
    {
      throw new SQLFatalErrorException("RMAN-06403: could not obtain a fully authorized session; ORA-01034: ORACLE not available");
    }
    if (!"MOUNTED".equalsIgnoreCase(mode) && !"ARCHIVELOG".equalsIgnoreCase(db.get("logMode", "NOARCHIVELOG")))
    {
      throw new SQLFatalErrorException("ORA-19602: cannot backup or copy active file in NOARCHIVELOG mode");
    }
    commands.add("backup " + (incremental ? "incremental level 1 " : "")
                 + (tablespaces == null ? "database" : "tablespace " + String.join(",", tablespaces)));
    String piece = write(attributes.getFormat(), db);
    String id = newBackupSet(db);
    addPiece(db, id, piece);
    db.setList("backupSet." + id + ".tablespaces",
               tablespaces == null ? new ArrayList<String>() : Arrays.asList(tablespaces));
  }

  private static String stamp()
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  private String newBackupSet(StandInDatabase db)
  {
    List<String> sets = new ArrayList<String>(db.list("backupSets"));
    int max = 0;
    for (String s : sets)
    {
      try
      {
        max = Math.max(max, Integer.parseInt(s.trim()));
      }
      catch (NumberFormatException e)
      {
        // ids of other tools are kept
      }
    }
    String id = String.valueOf(max + 1);
    sets.add(id);
    db.setList("backupSets", sets);
    db.set("backupSet." + id + ".type", "D");
    sessionSet = id;
    return id;
  }

  private static void addPiece(StandInDatabase db, String id, String piece)
  {
    List<String> files = new ArrayList<String>(db.list("backupSet." + id + ".files"));
    files.add(piece);
    db.setList("backupSet." + id + ".files", files);
    db.set("backupSet." + id + ".completionTime", stamp());
  }

  /**
   * Backs up the control file.
   * @throws SQLFatalErrorException when RMAN fails
   */
  public void backupControlFile() throws SQLFatalErrorException
  {
    StandInDatabase db = database();
    if ("DOWN".equalsIgnoreCase(db.get("openMode", "DOWN")))
    {
      throw new SQLFatalErrorException("RMAN-06403: could not obtain a fully authorized session; ORA-01034: ORACLE not available");
    }
    commands.add("backup current controlfile");
    String f = write(attributes.getFormat(), db);
    String id = sessionSet != null && db.list("backupSets").contains(sessionSet) ? sessionSet : newBackupSet(db);
    addPiece(db, id, f);
  }

  private String write(String format, StandInDatabase db) throws SQLFatalErrorException
  {
    if (format == null)
    {
      format = attributes.getBackupDestination() + File.separator + "%U";
    }
    pieceCount++;
    String name = format.replace("%U", db.getSid() + "_" + now() + "_" + pieceCount);
    File target = new File(name);
    try
    {
      if (target.getParentFile() != null)
      {
        target.getParentFile().mkdirs();
      }
      Files.copy(db.getStateFile().toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException e)
    {
      throw new SQLFatalErrorException("ORA-19504: failed to create file \"" + name + "\": " + e.getMessage());
    }
    LOG.info("RMAN wrote " + name);
    return name;
  }

  /**
   * Runs an RMAN command (only recorded: "exit" ends the session).
   * @param command the command
   */
  public void executeRmanCommand(String command)
  {
    commands.add(command);
  }

  /** Ends the session. */
  public void done()
  {
    LOG.fine("RMAN session done: " + commands);
  }
}
