/* Stand-in for Oracle's assistant class CommonUtils: runs a SQL script in several containers with catcon.pl (the
 * stand-in PerlEngine; log <logDir>/<prefix>0.log), and stores the Windows service user's password in the
 * clusterware wallet (env registry key wallet.<home>.serviceUserPassword). */
package oracle.sysman.assistants.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.cluster.wallet.CLSWAccessDeniedException;
import oracle.cluster.wallet.CLSWException;
import oracle.cluster.wallet.CLSWNotExistException;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.sysman.assistants.rconfig.engine.InvalidConfigurationException;
import oracle.sysman.assistants.util.sqlEngine.PerlEngine;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepExecutionException;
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
   * @param parallelism the number of parallel processes
   * @param scriptPath the script
   * @param secretIndex index of the first secret argument
   * @param numSecretArgs number of secret arguments
   * @param user the connecting user, or null for OS authentication
   * @param password its password
   * @param scriptArgs the script's arguments
   * @throws SQLFatalErrorException when catcon reports an error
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
    if (StandInEnv.database(sid) == null)
    {
      throw new InvalidConfigurationException("catcon: unknown database " + sid);
    }
    List<String> args = new ArrayList<String>();
    args.add(home + File.separator + "rdbms" + File.separator + "admin" + File.separator + "catcon.pl");
    String[] secret = null;
    if (user != null && !user.isEmpty())
    {
      args.add("-u");
      args.add(user);
      secret = new String[] {password};
    }
    if (runContainers != null && !runContainers.trim().isEmpty())
    {
      args.add("-c");
      args.add(runContainers);
    }
    if (skipContainers != null && !skipContainers.trim().isEmpty())
    {
      args.add("-C");
      args.add(skipContainers);
    }
    args.add("-n");
    args.add(String.valueOf(Math.max(1, parallelism)));
    args.add("-b");
    args.add(logPrefix == null ? "catcon" : logPrefix);
    args.add("-d");
    args.add(new File(scriptPath).getAbsoluteFile().getParent());
    args.add("-l");
    args.add(logDir);
    args.add(new File(scriptPath).getName());
    if (scriptArgs != null)
    {
      for (String a : scriptArgs)
      {
        args.add(a);
      }
    }
    new File(logDir).mkdirs();
    PerlEngine engine = new PerlEngine(home, sid);
    try
    {
      engine.execute(args.toArray(new String[0]), null, secret);
    }
    catch (StepExecutionException e)
    {
      throw new SQLFatalErrorException(e.getMessage(), e);
    }
    LOG.info("catcon ran " + scriptPath + " in " + (runContainers == null ? "all containers" : runContainers));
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
