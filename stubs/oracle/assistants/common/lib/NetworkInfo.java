/* Stand-in for Oracle's assistant library class NetworkInfo: Oracle Net facts of an Oracle home (directory
 * service configuration in network/admin/ldap.ora, local listener entries). The directory server's release is
 * the stand-in registry's ds.version (standin_env.properties, see stubs/sample/README.md, section LIB). */
package oracle.assistants.common.lib;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.sysman.assistants.util.InstallUtils;
import oracle.sysman.assistants.util.NetworkUtils;

import standin.StandInEnv;

/**
 * Oracle Net facts of an Oracle home.
 */
public final class NetworkInfo
{
  private static final Logger logger = Logger.getLogger(NetworkInfo.class.getName());

  /** Oldest directory server release a database can register with. */
  private static final String MIN_OID_VERSION = "10.1.2";

  private final String oracleHome;

  private NetworkInfo(String oracleHome)
  {
    this.oracleHome = oracleHome;
  }

  /** @return the network facts of the target Oracle home (system property ORACLE_HOME) */
  public static NetworkInfo getInstance()
  {
    return new NetworkInfo(System.getProperty("ORACLE_HOME"));
  }

  /**
   * @param oracleHome an Oracle home
   * @return the network facts of that home
   */
  public static NetworkInfo getInstance(String oracleHome)
  {
    return new NetworkInfo(oracleHome);
  }

  /**
   * @param home an Oracle home
   * @return true when the home is configured for a directory service (network/admin/ldap.ora exists)
   * @throws AssistantException when no Oracle home is given
   */
  public boolean isDirServiceInstalled(String home) throws AssistantException
  {
    if (home == null || home.isEmpty())
    {
      throw new AssistantException("No Oracle home given for the directory service check");
    }
    return home != null && new File(new File(new File(home, "network"), "admin"), "ldap.ora").isFile();
  }

  /**
   * Whether the directory server the home is configured for is recent enough (registry ds.version at least
   * 10.1.2).
   *
   * @param home the Oracle home
   * @param user the directory user DN
   * @param password its password
   * @return true when the server's release is supported
   * @throws AssistantException when no Oracle home is given
   */
  public boolean checkCompatibleOIDVersion(String home, String user, String password) throws AssistantException
  {
    String version = StandInEnv.envProperties().getProperty("ds.version");
    if (!isDirServiceInstalled(home) || version == null)
    {
      return false;
    }
    return InstallUtils.compareVersion(version, MIN_OID_VERSION) >= 0;
  }

  /**
   * @param sid the SID
   * @return the tnsnames.ora alias DBCA/DBUA use for an instance's local listener
   */
  public String getLocalListenerEntryName(String sid)
  {
    return "LISTENER_" + (sid == null ? "" : sid.toUpperCase());
  }

  /**
   * The value of local_listener without aliases: the addresses of the given listeners.
   *
   * @param listeners the listeners
   * @return the address list, comma separated (empty for no listener)
   */
  public String getLocalListener(List<ListenerSettings> listeners)
  {
    StringBuilder sb = new StringBuilder();
    if (listeners != null)
    {
      for (ListenerSettings l : listeners)
      {
        if (sb.length() > 0)
        {
          sb.append(',');
        }
        sb.append("(ADDRESS=(PROTOCOL=TCP)(HOST=").append(MachineInfo.getInstance().getHostNameWithDomain())
          .append(")(PORT=").append(l.getListenerPort()).append("))");
      }
    }
    return sb.toString();
  }

  /** @return the Oracle Net utilities of this object's home, or null when they cannot be set up */
  public NetworkUtils getNetworkUtils()
  {
    try
    {
      return new NetworkUtils(oracleHome);
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "Oracle Net utilities unavailable for " + oracleHome + ": " + e.getMessage());
      return null;
    }
  }
}
