/* Stand-in for Oracle's assistant class InitParamAttributes: the init parameters of the database being
 * upgraded (DBParameter objects, instance specific ones, the parameter file, spfile settings). */
package oracle.sysman.assistants.util.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.sysman.assistants.util.initParam.InitParameterFile;

/**
 * Init parameter attributes.
 */
public class InitParamAttributes
{
  /** Maximum user connections of the database. */
  public int m_maxUserConn;

  private final Map<String, DBParameter> parameters = new LinkedHashMap<String, DBParameter>();
  private final Map<String, DBParameter> opsParameters = new LinkedHashMap<String, DBParameter>();
  private InitParameterFile parameterFile;
  private String initFile;
  private String spFile;
  private boolean useSPFile;
  private boolean archiveMode;

  /**
   * The parameter of the database (created on first use).
   * @param name the name
   * @return the parameter
   */
  public synchronized DBParameter getDBParameter(String name)
  {
    String key = name.toLowerCase();
    DBParameter p = parameters.get(key);
    if (p == null)
    {
      p = new DBParameter(key, null);
      parameters.put(key, p);
    }
    return p;
  }

  /**
   * The instance specific parameter (created on first use).
   * @param instance the instance
   * @param name the name
   * @return the parameter
   */
  public synchronized DBParameter getDBParameter(String instance, String name)
  {
    if (instance == null)
    {
      return getDBParameter(name);
    }
    String key = instance + "." + name.toLowerCase();
    DBParameter p = opsParameters.get(key);
    if (p == null)
    {
      p = new DBParameter(name.toLowerCase(), null);
      opsParameters.put(key, p);
    }
    return p;
  }

  /**
   * Adds an instance specific parameter.
   * @param instance the instance
   * @param name the name
   * @param value the value
   */
  public synchronized void addOPSParameter(String instance, String name, String value)
  {
    getDBParameter(instance, name).setValue(value, true);
  }

  /** @return the parameters (name to parameter) */
  public synchronized Map<String, DBParameter> getDBParameters()
  {
    return new LinkedHashMap<String, DBParameter>(parameters);
  }

  /** @return the instance specific parameters (instance.name to parameter) */
  public synchronized Map<String, DBParameter> getOPSParameters()
  {
    return new LinkedHashMap<String, DBParameter>(opsParameters);
  }

  /**
   * The listener aliases the instances' local_listener parameters name.
   * @param instanceNames the instances
   * @return the alias of each instance (null where it has none)
   */
  public String[] getListenerAliases(String[] instanceNames)
  {
    if (instanceNames == null)
    {
      return new String[0];
    }
    String[] result = new String[instanceNames.length];
    for (int i = 0; i < instanceNames.length; i++)
    {
      DBParameter p = opsParameters.get(instanceNames[i] + ".local_listener");
      String v = p != null && p.getStringValue() != null ? p.getStringValue() : null;
      if (v == null)
      {
        DBParameter g = parameters.get("local_listener");
        v = g == null ? null : g.getStringValue();
      }
      if (v != null)
      {
        v = v.replace("'", "").trim();
        if (v.startsWith("(") || v.isEmpty())
        {
          v = null;
        }
      }
      result[i] = v;
    }
    return result;
  }

  /** @param file the parameter file the database uses */
  public void setParameterFile(InitParameterFile file)
  {
    this.parameterFile = file;
  }

  /** @return the parameter file, or null */
  public InitParameterFile getInitParameterFile()
  {
    return parameterFile;
  }

  /** @param file the init file of the source database */
  public void setInitFile(String file)
  {
    this.initFile = file;
  }

  /** @return the init file of the source database */
  public String getInitFile()
  {
    return initFile;
  }

  /** @param file the spfile */
  public void setSPFile(String file)
  {
    this.spFile = file;
  }

  /** @return the spfile */
  public String getSPFile()
  {
    return spFile;
  }

  /** @param use whether the database uses an spfile */
  public void setUseSPFile(boolean use)
  {
    this.useSPFile = use;
  }

  /** @return whether the database uses an spfile */
  public boolean useSPFile()
  {
    return useSPFile;
  }

  /** @param archive whether archiving is automatic */
  public void setArchiveMode(boolean archive)
  {
    this.archiveMode = archive;
  }

  /** @return whether archiving is automatic */
  public boolean getArchiveMode()
  {
    return archiveMode;
  }
}
