/* Stand-in for Oracle's assistant class CommonAttributes: the common attributes of the database being
 * configured (names, SID, passwords, cluster attributes, EM options) and {VARIABLE} substitution. */
package oracle.sysman.assistants.util.attributes;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Common database attributes.
 */
public class CommonAttributes
{
  /** The platform's file separator. */
  public static final String FILE_SEPARATOR = File.separator;

  /** The SYSDBA user the backend connects as (set from the settings). */
  public static String SYSDBA_USER_NAME = "sys";

  /** The EM monitoring user. */
  public static final String DBSNMP_USER_NAME = "DBSNMP";

  private final Map<String, String> passwords = new HashMap<String, String>();
  private final CommonOPSAttributes opsAttributes = new CommonOPSAttributes();
  private String sid;
  private String gdbName;
  private String dbUniqueName;
  private String oracleHome;
  private String dbExpressUrl;
  private String emExpressPort;
  private String osServiceUserName;
  private String osServicePassword;
  private boolean ops;
  private boolean cdb;
  private boolean enableDBConsolidation;
  private boolean emCentralMode;
  private boolean dbExpressConfigSelected;

  /**
   * @param user the user
   * @return its password, or null
   */
  public String getPassword(String user)
  {
    return user == null ? null : passwords.get(user.toUpperCase());
  }

  /**
   * @param user the user
   * @param password its password
   */
  public void setPassword(String user, String password)
  {
    if (user != null)
    {
      passwords.put(user.toUpperCase(), password);
    }
  }

  /** @return the SID */
  public String getSID()
  {
    return sid;
  }

  /** @param newSid the SID */
  public void setSID(String newSid)
  {
    this.sid = newSid;
  }

  /** @return the global database name */
  public String getGDBName()
  {
    return gdbName;
  }

  /** @param name the global database name */
  public void setGDBName(String name)
  {
    this.gdbName = name;
  }

  /** @return the database name (the global name up to the first dot) */
  public String getDBName()
  {
    if (gdbName == null)
    {
      return sid;
    }
    int dot = gdbName.indexOf('.');
    return dot > 0 ? gdbName.substring(0, dot) : gdbName;
  }

  /** @param name the unique name */
  public void setDBUniqueName(String name)
  {
    this.dbUniqueName = name;
  }

  /** @return the unique name (the database name when none was set) */
  public String getDBUniqueName()
  {
    return dbUniqueName != null ? dbUniqueName : getDBName();
  }

  /** @return the global unique name: the unique name plus the domain of the global name */
  public String getGlobalDBUniqueName()
  {
    String u = getDBUniqueName();
    if (gdbName != null && gdbName.indexOf('.') > 0 && u != null && u.indexOf('.') < 0)
    {
      return u + gdbName.substring(gdbName.indexOf('.'));
    }
    return u;
  }

  /** @return the cluster attributes */
  public CommonOPSAttributes getOPSAttributes()
  {
    return opsAttributes;
  }

  /** @param home the home of the database */
  public void setOracleHome(String home)
  {
    this.oracleHome = home;
  }

  /** @return the home of the database */
  public String getOracleHome()
  {
    return oracleHome;
  }

  /**
   * Replaces {@code {NAME}} references by their values: ORACLE_HOME, SID, DB_NAME, DB_UNIQUE_NAME, GDB_NAME,
   * ORACLE_BASE (from the system properties), or a system property of that name.
   * @param text the text
   * @return the text with the references replaced
   * @throws VariableFormatException when a brace is not closed
   * @throws VariableNotFoundException when a variable is not known
   */
  public String replaceVariables(String text) throws VariableFormatException, VariableNotFoundException
  {
    if (text == null)
    {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (i < text.length())
    {
      char c = text.charAt(i);
      if (c != '{')
      {
        sb.append(c);
        i++;
        continue;
      }
      int end = text.indexOf('}', i);
      if (end < 0)
      {
        throw new VariableFormatException("Unclosed variable reference in: " + text);
      }
      String var = text.substring(i + 1, end);
      String value = variable(var);
      if (value == null)
      {
        throw new VariableNotFoundException("Unknown variable: " + var);
      }
      sb.append(value);
      i = end + 1;
    }
    return sb.toString();
  }

  private String variable(String var)
  {
    switch (var)
    {
      case "ORACLE_HOME":
        return oracleHome;
      case "SID":
        return sid;
      case "DB_NAME":
        return getDBName();
      case "DB_UNIQUE_NAME":
        return getDBUniqueName();
      case "GDB_NAME":
        return gdbName;
      default:
        return System.getProperty(var);
    }
  }

  /** @return the EM Express URL, or null */
  public String getDBExpressUrl()
  {
    return dbExpressUrl;
  }

  /** @param url the EM Express URL */
  public void setDBExpressUrl(String url)
  {
    this.dbExpressUrl = url;
  }

  /** @param isOPS whether it is a cluster database */
  public void setOPS(boolean isOPS)
  {
    this.ops = isOPS;
  }

  /** @return whether it is a cluster database */
  public boolean isOPS()
  {
    return ops;
  }

  /** @param isCDB whether it is a container database */
  public void setIsCDB(boolean isCDB)
  {
    this.cdb = isCDB;
  }

  /** @return whether it is a container database */
  public boolean isCDB()
  {
    return cdb;
  }

  /** @param enable whether database consolidation (CDB) is enabled */
  public void setEnableDBConsolidation(boolean enable)
  {
    this.enableDBConsolidation = enable;
  }

  /** @return whether database consolidation (CDB) is enabled */
  public boolean isEnableDBConsolidation()
  {
    return enableDBConsolidation;
  }

  /** @param central whether the database is registered with EM Cloud Control */
  public void setEMCentralMode(boolean central)
  {
    this.emCentralMode = central;
  }

  /** @return whether the database is registered with EM Cloud Control */
  public boolean isEMCentralMode()
  {
    return emCentralMode;
  }

  /** @param selected whether EM Express is configured */
  public void setDBExpressConfigSelected(boolean selected)
  {
    this.dbExpressConfigSelected = selected;
  }

  /** @return whether EM Express is configured */
  public boolean isDBExpressConfigSelected()
  {
    return dbExpressConfigSelected;
  }

  /** @param port the EM Express port, or null */
  public void setEmExpressPort(String port)
  {
    this.emExpressPort = port;
  }

  /** @return the EM Express port, or null */
  public String getEmExpressPort()
  {
    return emExpressPort;
  }

  /** @param user the Windows service user */
  public void setOsServiceUserName(String user)
  {
    this.osServiceUserName = user;
  }

  /** @return the Windows service user */
  public String getOsServiceUserName()
  {
    return osServiceUserName;
  }

  /** @param password the Windows service user's password */
  public void setOsServicePassword(String password)
  {
    this.osServicePassword = password;
  }

  /** @return the Windows service user's password */
  public String getOsServicePassword()
  {
    return osServicePassword;
  }
}
