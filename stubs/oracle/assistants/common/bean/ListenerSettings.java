/* Stand-in for Oracle's assistants common bean ListenerSettings: an Oracle Net listener to create, register or
   migrate. */
package oracle.assistants.common.bean;

import oracle.net.ca.cx.backend.Listener;

/**
 * Settings of a listener: its name, port, Oracle home, the backend listener object and whether it has to be
 * migrated to the new Oracle home.
 */
public class ListenerSettings
{
  private String listenerName;
  private int listenerPort;
  private String listenerHome;
  private Listener lsnrObject;
  private boolean migrationNeeded;

  /** Creates empty listener settings. */
  public ListenerSettings()
  {
  }

  /** @return the listener name */
  public String getListenerName()
  {
    return listenerName;
  }

  /** @param listenerName the listener name */
  public void setListenerName(String listenerName)
  {
    this.listenerName = listenerName;
  }

  /** @return the TCP port of the listener, 0 when unknown */
  public int getListenerPort()
  {
    return listenerPort;
  }

  /** @param listenerPort the TCP port of the listener */
  public void setListenerPort(int listenerPort)
  {
    this.listenerPort = listenerPort;
  }

  /** @return the Oracle home the listener runs from, null when not given (then it is looked up) */
  public String getListenerHome()
  {
    return listenerHome;
  }

  /** @param listenerHome the Oracle home the listener runs from */
  public void setListenerHome(String listenerHome)
  {
    this.listenerHome = listenerHome;
  }

  /** @return the backend listener, null until the listener was looked up */
  public Listener getLsnrObject()
  {
    return lsnrObject;
  }

  /** @param lsnrObject the backend listener */
  public void setLsnrObject(Listener lsnrObject)
  {
    this.lsnrObject = lsnrObject;
  }

  /** @return whether the listener runs from an older home and must be migrated */
  public boolean isMigrationNeeded()
  {
    return migrationNeeded;
  }

  /** @param migrationNeeded whether the listener must be migrated */
  public void setIsMigrationNeeded(boolean migrationNeeded)
  {
    this.migrationNeeded = migrationNeeded;
  }
}
