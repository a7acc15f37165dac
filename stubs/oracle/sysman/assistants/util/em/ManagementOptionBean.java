/* Stand-in for Oracle's assistant class ManagementOptionBean: the EM Cloud Control registration options (OMS
 * host and port, EM administrator and password, ASMSNMP password). */
package oracle.sysman.assistants.util.em;

/**
 * Cloud Control registration options.
 */
public class ManagementOptionBean
{
  private final String omsHost;
  private final String omsPort;
  private final String emUser;
  private final String emPassword;
  private String asmSnmpPassword;

  /**
   * @param omsHost the OMS host
   * @param omsPort the OMS port
   * @param emUser the EM administrator
   * @param emPassword the administrator's password
   */
  public ManagementOptionBean(String omsHost, String omsPort, String emUser, String emPassword)
  {
    this.omsHost = omsHost;
    this.omsPort = omsPort;
    this.emUser = emUser;
    this.emPassword = emPassword;
  }

  /** @return the OMS host */
  public String getOmsHost()
  {
    return omsHost;
  }

  /** @return the OMS port */
  public String getOmsPort()
  {
    return omsPort;
  }

  /** @return the EM administrator */
  public String getEmUser()
  {
    return emUser;
  }

  /** @return the administrator's password */
  public String getEmPassword()
  {
    return emPassword;
  }

  /** @param password the ASMSNMP password */
  public void setAsmSnmpPassword(String password)
  {
    this.asmSnmpPassword = password;
  }

  /** @return the ASMSNMP password */
  public String getAsmSnmpPassword()
  {
    return asmSnmpPassword;
  }
}
