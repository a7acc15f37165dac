/* Stand-in for Oracle's Windows security class Credentials: the user an Oracle home runs as. */
package oracle.cluster.winsecurity;

/**
 * Credentials of an Oracle home user.
 */
public class Credentials
{
  /** The built-in Windows accounts. */
  public enum BuiltinUser
  {
    /** The local system account. */
    LOCALSYSTEM,
    /** The local service account. */
    LOCALSERVICE,
    /** The network service account. */
    NETWORKSERVICE
  }

  private final String username;
  private final String password;

  /**
   * @param username the user
   * @param password the password, or null
   */
  public Credentials(String username, String password)
  {
    this.username = username;
    this.password = password;
  }

  /** @return the user */
  public String getUsername()
  {
    return username;
  }

  /** @return the password, or null */
  public String getPassword()
  {
    return password;
  }
}
