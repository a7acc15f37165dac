/* Stand-in for Oracle's assistant class CommonUtils: runs a SQL script in several containers the way catcon.pl
 * does (on the stand-in database through standin.SqlSession, log <logDir>/<prefix>0.log), and stores the Windows
 * service user's password in the clusterware wallet (env registry key wallet.<home>.serviceUserPassword). */
package oracle.sysman.assistants.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.cluster.wallet.CLSWAccessDeniedException;
import oracle.cluster.wallet.CLSWException;
import oracle.cluster.wallet.CLSWNotExistException;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.sysman.assistants.rconfig.engine.InvalidConfigurationException;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import standin.SqlSession;
import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * Common backend utilities.
 */
public final class CommonUtils
{
  private static final Logger LOG = Logger.getLogger(CommonUtils.class.getName());

  private CommonUtils()
  {
  }

  private static List<String> containers(String spec)
  {
    List<String> l = new ArrayList<String>();
    if (spec == null)
    {
      return l;
    }
    for (String c : spec.replace("'", " ").replace("\"", " ").trim().split("\\s+"))
    {
      if (!c.isEmpty())
      {
        l.add(c.toUpperCase());
      }
    }
    return l;
  }

  /**
   * Runs a script in containers, as catcon.pl.
   * @param skipContainers containers to skip ("'A B'"), or null
   * @param runContainers containers to run in ("'A B'"), or null for all
   * @param sid the instance
   * @param oracleHome the home to run from
   * @param srcOracleHome the source home
   * @param overrideOH whether to run from the source home instead
   * @param logDir the log folder
   * @param logPrefix the log name prefix
   * @param parallelism the number of parallel processes (the stand-in runs them one after the other)
   * @param scriptPath the script
   * @param secretIndex index of the first secret argument
   * @param numSecretArgs number of secret arguments
   * @param user the connecting user, or null for OS authentication
   * @param password its password
   * @param scriptArgs the script's arguments
   * @throws SQLFatalErrorException when the connection fails
   * @throws IOException when the log cannot be written
   * @throws InterruptedException when interrupted
   * @throws InvalidConfigurationException when the script, the home or the database is missing
   */
  public static void executeScriptUsingPerlEngine(String skipContainers, String runContainers, String sid,
                                                  String oracleHome, String srcOracleHome, boolean overrideOH,
                                                  String logDir, String logPrefix, int parallelism,
                                                  String scriptPath, int secretIndex, int numSecretArgs,
                                                  String user, String password, String... scriptArgs)
    throws SQLFatalErrorException, IOException, InterruptedException, InvalidConfigurationException
  {
    String home = overrideOH && srcOracleHome != null ? srcOracleHome : oracleHome;
    if (scriptPath == null || !new File(scriptPath).isFile())
    {
      throw new InvalidConfigurationException("catcon: script not found: " + scriptPath);
    }
    if (home == null || StandInEnv.homeVersion(home) == null)
    {
      throw new InvalidConfigurationException("catcon: not an Oracle home: " + home);
    }
    StandInDatabase db = StandInEnv.database(sid);
    if (db == null)
    {
      throw new InvalidConfigurationException("catcon: unknown database " + sid);
    }
    db.reload();
    boolean cdb = Boolean.parseBoolean(db.get("cdb", "false"));
    List<String> run = containers(runContainers);
    if (run.isEmpty() && cdb)
    {
      run.add("CDB$ROOT");
      run.add("PDB$SEED");
      for (String p : db.list("pdbs"))
      {
        run.add(p.toUpperCase());
      }
    }
    run.removeAll(containers(skipContainers));
    new File(logDir).mkdirs();
    File log = new File(logDir, (logPrefix == null ? "catcon" : logPrefix) + "0.log");
    try (PrintWriter w = new PrintWriter(new FileWriter(log, true)))
    {
      w.println("catcon: " + scriptPath + " in " + (cdb ? run : "non-CDB") + " (parallelism " + parallelism + ")");
      List<String> targets = cdb ? run : java.util.Collections.singletonList((String) null);
      for (String c : targets)
      {
        if (Thread.currentThread().isInterrupted())
        {
          throw new InterruptedException();
        }
        SqlSession s = new SqlSession(home, sid);
        try
        {
          s.connect(user, password, "SYSDBA");
        }
        catch (SQLException e)
        {
          w.println(e.getMessage());
          throw new SQLFatalErrorException(e.getMessage());
        }
        if (c != null)
        {
          w.println("==== Container " + c + " ====");
          for (String l : s.execute("alter session set container=" + c + ";"))
          {
            w.println(l);
          }
        }
        for (String l : s.runScript(scriptPath, scriptArgs == null ? new String[0] : scriptArgs))
        {
          w.println(l);
        }
      }
      w.println("catcon: completed");
    }
    LOG.info("catcon ran " + scriptPath + ", log " + log);
  }

  /**
   * Stores the Windows service user's password of a home in the clusterware wallet.
   * @param oracleHome the home
   * @param password the password
   * @throws CLSWNotExistException when no wallet exists (no clusterware)
   * @throws CLSWAccessDeniedException never in the stand-in
   * @throws CLSWException when the password is empty
   * @throws WindowsSecurityException when not on Windows
   */
  public static void createWalletAndSaveWindowsServicePassword(String oracleHome, String password)
    throws CLSWNotExistException, CLSWAccessDeniedException, CLSWException, WindowsSecurityException
  {
    if (!System.getProperty("os.name", "").toLowerCase().startsWith("windows"))
    {
      throw new WindowsSecurityException("Windows service users exist only on Windows");
    }
    Properties env = StandInEnv.envProperties();
    if (!Boolean.parseBoolean(env.getProperty("crs.configured", "false")))
    {
      throw new CLSWNotExistException("PRKZ-1096: the clusterware wallet does not exist");
    }
    if (password == null || password.isEmpty())
    {
      throw new CLSWException("PRKZ-1094: empty password");
    }
    env.setProperty("wallet." + oracleHome + ".serviceUserPassword", "stored");
    StandInEnv.saveEnvProperties(env);
  }
}
