/* Stand-in for Oracle's assistant class NetworkUtils: the Oracle Net configuration files of a home
 * (<home>/network/admin/tnsnames.ora, listener.ora, sqlnet.ora, ldap.ora) and directory service credentials. */
package oracle.sysman.assistants.util;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Oracle Net configuration of a home.
 */
public class NetworkUtils
{
  /** File kind: tnsnames.ora. */
  public static final int TNSNAMES = 0;
  /** File kind: listener.ora. */
  public static final int LISTENER = 1;
  /** File kind: sqlnet.ora. */
  public static final int SQLNET = 2;
  /** File kind: ldap.ora. */
  public static final int LDAP = 3;

  private static final String[] FILES = {"tnsnames.ora", "listener.ora", "sqlnet.ora", "ldap.ora"};

  private final String oracleHome;
  private String dsUser;
  private String dsPassword;

  /**
   * @param oracleHome the home
   * @throws NetAPIException when the home does not exist
   */
  public NetworkUtils(String oracleHome) throws NetAPIException
  {
    if (oracleHome == null || !new File(oracleHome).isDirectory())
    {
      throw new NetAPIException("Oracle home does not exist: " + oracleHome);
    }
    this.oracleHome = oracleHome;
  }

  /** @return the home */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /** @return the network administration folder of the home */
  public String getNetworkAdminDir()
  {
    return oracleHome + File.separator + "network" + File.separator + "admin";
  }

  /**
   * @param kind TNSNAMES, LISTENER, SQLNET or LDAP
   * @return the path of the file of that kind
   */
  public String getFilename(int kind)
  {
    return getNetworkAdminDir() + File.separator + FILES[Math.max(0, Math.min(FILES.length - 1, kind))];
  }

  /**
   * Sets the directory service credentials used for registrations.
   * @param user the user DN
   * @param password its password
   */
  public void setCredentials(String user, String password)
  {
    this.dsUser = user;
    this.dsPassword = password;
  }

  /** @return the directory service user DN, or null */
  public String getDSUser()
  {
    return dsUser;
  }

  /** @return the directory service password, or null */
  public String getDSPassword()
  {
    return dsPassword;
  }

  /**
   * The default TCP address of this host for a port.
   * @param port the port
   * @return {@code (ADDRESS=(PROTOCOL=TCP)(HOST=<host>)(PORT=<port>))}
   */
  public String getDefaultAddressString(String port)
  {
    String host;
    try
    {
      host = InetAddress.getLocalHost().getHostName();
    }
    catch (IOException e)
    {
      host = "localhost";
    }
    return "(ADDRESS=(PROTOCOL=TCP)(HOST=" + host + ")(PORT=" + port + "))";
  }

  /**
   * Adds or replaces a net service name in tnsnames.ora.
   * @param alias the net service name
   * @param description its connect descriptor
   * @throws IOException when the file cannot be written
   */
  public void setNetServiceEntry(String alias, String description) throws IOException
  {
    File f = new File(getFilename(TNSNAMES));
    List<String> out = new ArrayList<String>();
    if (f.isFile())
    {
      boolean skipping = false;
      for (String line : Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1))
      {
        boolean top = !line.isEmpty() && !Character.isWhitespace(line.charAt(0)) && line.contains("=");
        if (top)
        {
          skipping = line.substring(0, line.indexOf('=')).trim().equalsIgnoreCase(alias);
        }
        if (!skipping)
        {
          out.add(line);
        }
      }
    }
    out.add(alias.toUpperCase() + " = " + description);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), out, StandardCharsets.ISO_8859_1);
  }

  /**
   * Removes net service names from tnsnames.ora.
   * @param aliases the names
   * @throws IOException when the file cannot be written
   */
  public void removeNetServiceEntries(String[] aliases) throws IOException
  {
    File f = new File(getFilename(TNSNAMES));
    if (!f.isFile() || aliases == null)
    {
      return;
    }
    List<String> out = new ArrayList<String>();
    boolean skipping = false;
    for (String line : Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1))
    {
      boolean top = !line.isEmpty() && !Character.isWhitespace(line.charAt(0)) && line.contains("=");
      if (top)
      {
        String name = line.substring(0, line.indexOf('=')).trim();
        skipping = false;
        for (String a : aliases)
        {
          if (a != null && a.equalsIgnoreCase(name))
          {
            skipping = true;
          }
        }
      }
      if (!skipping)
      {
        out.add(line);
      }
    }
    Files.write(f.toPath(), out, StandardCharsets.ISO_8859_1);
  }
}
