/* Stand-in for Oracle's assistant library class OracleHomeUtil: facts and checks about Oracle homes (Oracle base,
 * owner, OS authentication, RAC option) read from the stand-in homes: the folder itself and its
 * standin_home.properties (keys oracleBase, osAuthentication, rac; see stubs/sample/README.md, section LIB). */
package oracle.assistants.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.lib.db.DBInfo;
import oracle.sysman.assistants.util.OracleHome;

import standin.StandInEnv;

/**
 * Oracle home facts and checks.
 */
public final class OracleHomeUtil
{
  private static final Logger logger = Logger.getLogger(OracleHomeUtil.class.getName());

  /** Resource bundle of the assistants' common messages. */
  private static final String MESSAGES = "oracle.assistants.common.resource.StringResourceBundle";

  /** The message of the last failed {@link #checkOracleUser(String)} (or {@link #checkOratab(String)}). */
  public static String storedOracleUserCheckMsg;

  private static final OracleHomeUtil INSTANCE = new OracleHomeUtil();

  private OracleHomeUtil()
  {
  }

  /** @return the single instance */
  public static OracleHomeUtil getInstance()
  {
    return INSTANCE;
  }

  /**
   * The Oracle base of a home: the home's oracleBase property (absolute, or relative to the home), else the
   * folder "base" beside the home.
   *
   * @param oracleHome the Oracle home
   * @return the Oracle base path, or null without a home
   */
  public static String getOracleBase(String oracleHome)
  {
    if (oracleHome == null || oracleHome.isEmpty())
    {
      return null;
    }
    File home = new File(oracleHome).getAbsoluteFile();
    String base = StandInEnv.homeProperty(oracleHome, "oracleBase");
    File f;
    if (base != null && !base.trim().isEmpty())
    {
      f = new File(base.trim());
      if (!f.isAbsolute())
      {
        f = new File(home, base.trim());
      }
    }
    else
    {
      f = new File(home.getParentFile(), "base");
    }
    try
    {
      return f.getCanonicalPath();
    }
    catch (IOException e)
    {
      return f.getAbsolutePath();
    }
  }

  /**
   * The Oracle home object of a path (release, nodes, license).
   *
   * @param oracleHome the Oracle home path
   * @return the Oracle home
   */
  public static OracleHome getOracleHome(String oracleHome)
  {
    return new OracleHome(oracleHome);
  }

  /**
   * Checks that the oratab (the file named by -DORATAB) exists and can be read and written by this user, as
   * DBUA updates it when a database moves.
   *
   * @param oracleHome the Oracle home DBUA runs from
   * @return true when the oratab is usable
   */
  public static boolean checkOratab(String oracleHome)
  {
    File oratab = StandInEnv.oratabFile();
    boolean ok = oratab != null && oratab.isFile() && oratab.canRead() && oratab.canWrite();
    if (!ok)
    {
      logger.log(Level.WARNING, message("ORATAB_NOT_ACCESSIBLE", String.valueOf(oratab)));
    }
    return ok;
  }

  /**
   * Checks that the user running DBUA owns the Oracle home. On failure the message is kept in
   * {@link #storedOracleUserCheckMsg}.
   *
   * @param oracleHome the Oracle home
   * @return true when the current user owns the home (or the home does not exist, so nothing can be checked)
   */
  public static boolean checkOracleUser(String oracleHome)
  {
    if (oracleHome == null || !new File(oracleHome).exists())
    {
      return true;
    }
    String user = System.getProperty("user.name");
    try
    {
      String owner = Files.getOwner(new File(oracleHome).toPath()).getName();
      if (owner.equals(user) || owner.endsWith("\\" + user))
      {
        return true;
      }
      storedOracleUserCheckMsg = message("ORACLE_HOME_OWNER_CHECK_FAILED", oracleHome, owner, user);
      logger.log(Level.WARNING, storedOracleUserCheckMsg);
      return false;
    }
    catch (IOException | UnsupportedOperationException e)
    {
      logger.log(Level.INFO, "Owner of " + oracleHome + " unknown: " + e.getMessage());
      return true;
    }
  }

  /**
   * @param oracleHome the Oracle home
   * @return true when "/ as sysdba" works from the home for this OS user
   */
  public static boolean isOSAuthenticationEnabled(String oracleHome)
  {
    return DBInfo.isOSAuthenticationEnabled(null, oracleHome);
  }

  /**
   * @param oracleHome the Oracle home
   * @return true when the home's software has the RAC option linked in (home property rac=true)
   */
  public boolean isRACEnabled(String oracleHome)
  {
    return Boolean.parseBoolean(StandInEnv.homeProperty(oracleHome, "rac"));
  }

  private static String message(String key, Object... args)
  {
    String text;
    try
    {
      text = ResourceBundle.getBundle(MESSAGES).getString(key);
    }
    catch (MissingResourceException e)
    {
      text = key + " {0} {1} {2}";
    }
    return MessageFormat.format(text, args);
  }
}
