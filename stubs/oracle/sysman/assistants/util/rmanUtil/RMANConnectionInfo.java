/* Stand-in for Oracle's assistant class RMANConnectionInfo: how RMAN connects to the target database (home, SID,
 * no control file autobackup, persistent session, DBID). */
package oracle.sysman.assistants.util.rmanUtil;

/**
 * RMAN connection options.
 */
public class RMANConnectionInfo
{
  private String oracleHome;
  private String sid;
  private boolean noCfau;
  private boolean persistSession;
  private boolean dbIdRequired = true;

  /**
   * @param oracleHome the home RMAN runs from
   * @param sid the target instance
   */
  public RMANConnectionInfo(String oracleHome, String sid)
  {
    this.oracleHome = oracleHome;
    this.sid = sid;
  }

  /** @return the home RMAN runs from */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @param home the home RMAN runs from */
  public void setOracleHome(String home)
  {
    this.oracleHome = home;
  }

  /** @return the target instance */
  public String getSid()
  {
    return sid;
  }

  /** @param newSid the target instance */
  public void setSid(String newSid)
  {
    this.sid = newSid;
  }

  /** @param value whether control file autobackup is off (set nocfau) */
  public void setNoCfau(boolean value)
  {
    this.noCfau = value;
  }

  /** @return whether control file autobackup is off */
  public boolean isNoCfau()
  {
    return noCfau;
  }

  /** @param value whether one RMAN session serves all commands */
  public void setPersistSession(boolean value)
  {
    this.persistSession = value;
  }

  /** @return whether one RMAN session serves all commands */
  public boolean isPersistSession()
  {
    return persistSession;
  }

  /** @param value whether the DBID must be given */
  public void setDBIdRequired(boolean value)
  {
    this.dbIdRequired = value;
  }

  /** @return whether the DBID must be given */
  public boolean isDBIdRequired()
  {
    return dbIdRequired;
  }
}
