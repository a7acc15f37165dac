package oracle.assistants.dbua.bean;

import java.util.List;

/**
 * A high-availability database service of a cluster database: its name, its preferred and available
 * instances and its Transparent Application Failover policy.
 */
public class HAServiceSettings
{
  /**
   * Transparent Application Failover policy of a service. The constant names are the suffixes of the summary
   * texts (SummaryUI.HAServiceTAF.&lt;name&gt;).
   */
  public enum TAFPolicyType
  {
    /** No failover. */
    NONE,
    /** Connect to a surviving instance at failover time. */
    BASIC,
    /** Keep a shadow connection to a backup instance. */
    PRECONNECT
  }

  private String serviceName;
  private List<String> availableInstances;
  private List<String> preferredInstances;
  private TAFPolicyType tafPolicy = TAFPolicyType.NONE;

  /** Creates a service with no instances and no failover. */
  public HAServiceSettings()
  {
  }

  /** @return the service name */
  public String getServiceName()
  {
    return serviceName;
  }

  /** @param serviceName the service name */
  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
  }

  /** @return the instances the service may fail over to, or null */
  public List<String> getAvailableInstances()
  {
    return availableInstances;
  }

  /** @param availableInstances the instances the service may fail over to */
  public void setAvailableInstances(List<String> availableInstances)
  {
    this.availableInstances = availableInstances;
  }

  /** @return the instances the service normally runs on, or null */
  public List<String> getPreferredInstances()
  {
    return preferredInstances;
  }

  /** @param preferredInstances the instances the service normally runs on */
  public void setPreferredInstances(List<String> preferredInstances)
  {
    this.preferredInstances = preferredInstances;
  }

  /** @return the failover policy (never null; NONE by default) */
  public TAFPolicyType getTAFPolicy()
  {
    return tafPolicy;
  }

  /** @param tafPolicy the failover policy (null means NONE) */
  public void setTAFPolicy(TAFPolicyType tafPolicy)
  {
    this.tafPolicy = (tafPolicy == null) ? TAFPolicyType.NONE : tafPolicy;
  }
}
