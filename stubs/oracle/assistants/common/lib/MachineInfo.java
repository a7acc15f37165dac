/* Stand-in for Oracle's assistant library class MachineInfo: facts about this machine. */
package oracle.assistants.common.lib;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Facts about the local machine.
 */
public final class MachineInfo
{
  private static final MachineInfo INSTANCE = new MachineInfo();

  private MachineInfo()
  {
  }

  /** @return the single instance */
  public static MachineInfo getInstance()
  {
    return INSTANCE;
  }

  /** @return the fully qualified host name of this machine (the plain name when it has no domain) */
  public String getHostNameWithDomain()
  {
    try
    {
      return InetAddress.getLocalHost().getCanonicalHostName();
    }
    catch (UnknownHostException e)
    {
      return getHostName();
    }
  }

  /** @return the host name of this machine */
  public String getHostName()
  {
    try
    {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e)
    {
      String env = System.getenv("HOSTNAME");
      return env != null ? env : "localhost";
    }
  }
}
