/* Stand-in for Oracle's assistant class HAService: a cluster database service with its preferred and available
 * instances and TAF policy (as kept in the clusterware registry, keys service.<UNIQUE>.<SERVICE>.*). */
package oracle.sysman.assistants.util.ha;

import java.util.ArrayList;
import java.util.List;

/**
 * A cluster database service.
 */
public class HAService
{
  /** Instance status: preferred. */
  public static final int PREFERRED = 1;
  /** Instance status: available. */
  public static final int AVAILABLE = 2;
  /** Instance status: not used by the service. */
  public static final int NOT_USED = 0;

  private final String name;
  private final List<String> preferred;
  private final List<String> available;
  private final String taf;

  /**
   * @param name the service
   * @param preferred the preferred instances
   * @param available the available instances
   * @param taf the TAF policy (NONE, BASIC, PRECONNECT)
   */
  public HAService(String name, List<String> preferred, List<String> available, String taf)
  {
    this.name = name;
    this.preferred = preferred == null ? new ArrayList<String>() : new ArrayList<String>(preferred);
    this.available = available == null ? new ArrayList<String>() : new ArrayList<String>(available);
    this.taf = taf == null ? "NONE" : taf;
  }

  /** @return the service */
  public String getName()
  {
    return name;
  }

  /** @return the TAF policy */
  public String getTAFString()
  {
    return taf;
  }

  /** @return the preferred and available instances */
  public String[] getDBInstances()
  {
    List<String> l = new ArrayList<String>(preferred);
    l.addAll(available);
    return l.toArray(new String[0]);
  }

  /**
   * @param instance an instance
   * @return PREFERRED, AVAILABLE or NOT_USED
   */
  public int getInstanceStatus(String instance)
  {
    if (preferred.contains(instance))
    {
      return PREFERRED;
    }
    return available.contains(instance) ? AVAILABLE : NOT_USED;
  }
}
