/* Stand-in for Oracle's assistants common bean EMConfigSettings: the Enterprise Manager configuration
   (EM Database Express and the registration with EM Cloud Control). */
package oracle.assistants.common.bean;

import oracle.assistants.common.bean.enums.BooleanType;

/**
 * Enterprise Manager settings: EM Database Express (port) and EM Cloud Control (OMS host, port, admin user).
 */
public class EMConfigSettings
{
  private BooleanType configureEMDBExpress;
  private int emDBExpressPort;
  private boolean registerEMCloudControl;
  private String omsHost;
  private int omsPort;
  private String emAdminUserName;

  /** Creates settings with nothing configured. */
  public EMConfigSettings()
  {
  }

  /** @return TRUE when EM Database Express is to be configured, FALSE when not, null when not decided */
  public BooleanType isConfigureEMDBExpress()
  {
    return configureEMDBExpress;
  }

  /** @param configureEMDBExpress whether EM Database Express is to be configured */
  public void setConfigureEMDBExpress(BooleanType configureEMDBExpress)
  {
    this.configureEMDBExpress = configureEMDBExpress;
  }

  /** @return the EM Database Express port, 0 when not set */
  public int getEMDBExpressPort()
  {
    return emDBExpressPort;
  }

  /** @param port the EM Database Express port */
  public void setEMDBExpressPort(int port)
  {
    this.emDBExpressPort = port;
  }

  /** @return whether the database is to be registered with EM Cloud Control */
  public boolean isRegisterEMCloudControl()
  {
    return registerEMCloudControl;
  }

  /** @param registerEMCloudControl whether the database is to be registered with EM Cloud Control */
  public void setRegisterEMCloudControl(boolean registerEMCloudControl)
  {
    this.registerEMCloudControl = registerEMCloudControl;
  }

  /** @return the host of the Oracle Management Service */
  public String getOmsHost()
  {
    return omsHost;
  }

  /** @param omsHost the host of the Oracle Management Service */
  public void setOmsHost(String omsHost)
  {
    this.omsHost = omsHost;
  }

  /** @return the port of the Oracle Management Service, 0 when not set */
  public int getOmsPort()
  {
    return omsPort;
  }

  /** @param omsPort the port of the Oracle Management Service */
  public void setOmsPort(int omsPort)
  {
    this.omsPort = omsPort;
  }

  /** @return the EM administrator user */
  public String getEmAdminUserName()
  {
    return emAdminUserName;
  }

  /** @param emAdminUserName the EM administrator user */
  public void setEmAdminUserName(String emAdminUserName)
  {
    this.emAdminUserName = emAdminUserName;
  }
}
