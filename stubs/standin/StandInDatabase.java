/* Stand-in for an Oracle database (our own infrastructure, not an Oracle class): the database's state kept in
 * one properties file, <dir of the oratab>/databases/<SID>.properties. Every change is saved at once, so a
 * later run sees the result of an earlier one. */
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The state of one stand-in database. Keys (all optional; see stubs/sample/README.md):
 * <ul>
 * <li>version, home, dbName, dbUniqueName, globalName, dbid, edition (EE|SE2|XE), compatible, sizeMB</li>
 * <li>openMode: DOWN | NOMOUNT | MOUNTED | READ WRITE | READ ONLY | MIGRATE; restricted (true|false);
 *     startedHome (home the instance was started from)</li>
 * <li>cdb (true|false), pdbs (list), pdb.&lt;NAME&gt;.openMode|version|restricted|status|conId|invalidObjects|
 *     timezoneVersion|tablespaces|tablespace.&lt;TS&gt;.*|sizeMB|components</li>
 * <li>param.&lt;name&gt; (init parameters), spfile</li>
 * <li>tablespaces (list), tablespace.&lt;NAME&gt;.status|freeMB|sizeMB|contents|autoextend|datafile</li>
 * <li>timezoneVersion, invalidObjects, registryErrors, components (list),
 *     component.&lt;ID&gt;.name|version|status</li>
 * <li>logMode (ARCHIVELOG|NOARCHIVELOG), flashback (YES|NO), restorePoints (list),
 *     restorePoint.&lt;NAME&gt;.guaranteed|scn|time</li>
 * <li>users (list), user.&lt;NAME&gt;.password|sysdba|status|defaultTablespace</li>
 * <li>httpsPort, services (list), dictionaryStatsGathered, fixedObjectStatsGathered, preupFixed (list),
 *     datafiles, controlfiles, logfiles</li>
 * </ul>
 */
public class StandInDatabase
{
  private final String sid;
  private final File stateFile;
  private Properties props = new Properties();
  private long loadedStamp = -1;
  private long loadedLength = -1;

  /**
   * Creates the database of sid on its state file (see {@link StandInEnv#database(String)}).
   *
   * @param sid the SID
   * @param stateFile the state file
   */
  public StandInDatabase(String sid, File stateFile)
  {
    this.sid = sid;
    this.stateFile = stateFile;
    reload();
  }

  /** State file: <dir of the oratab>/databases/<SID>.properties (independent of the home, survives a move). */
  public File getStateFile()
  {
    return stateFile;
  }

  /** The SID. */
  public String getSid()
  {
    return sid;
  }

  /** The value of key, or null when absent. */
  public synchronized String get(String key)
  {
    refresh();
    return props.getProperty(key);
  }

  /** The value of key, or dflt when absent. */
  public synchronized String get(String key, String dflt)
  {
    String v = get(key);
    return v == null ? dflt : v;
  }

  /** Sets key (null value removes it); saved at once. */
  public synchronized void set(String key, String value)
  {
    refresh();
    if (value == null)
    {
      props.remove(key);
    }
    else
    {
      props.setProperty(key, value);
    }
    save();
  }

  /** Removes key; saved at once. */
  public synchronized void remove(String key)
  {
    set(key, null);
  }

  /** Comma-separated value split and trimmed, empty list when absent. */
  public synchronized List<String> list(String key)
  {
    List<String> result = new ArrayList<String>();
    String v = get(key);
    if (v == null)
    {
      return result;
    }
    for (String s : v.split(","))
    {
      if (!s.trim().isEmpty())
      {
        result.add(s.trim());
      }
    }
    return result;
  }

  /** Stores values as a comma-separated list; saved at once. */
  public synchronized void setList(String key, List<String> values)
  {
    set(key, values == null ? null : String.join(",", values));
  }

  /** Keys starting with prefix, prefix stripped, sorted by key. */
  public synchronized Map<String, String> withPrefix(String prefix)
  {
    refresh();
    Map<String, String> result = new LinkedHashMap<String, String>();
    for (String k : new TreeSet<String>(props.stringPropertyNames()))
    {
      if (k.startsWith(prefix))
      {
        result.put(k.substring(prefix.length()), props.getProperty(k));
      }
    }
    return result;
  }

  /** Several changes saved once: keys with null values are removed. */
  public synchronized void setAll(Map<String, String> values)
  {
    refresh();
    for (Map.Entry<String, String> e : values.entrySet())
    {
      if (e.getValue() == null)
      {
        props.remove(e.getKey());
      }
      else
      {
        props.setProperty(e.getKey(), e.getValue());
      }
    }
    save();
  }

  /** Reads the state file again. */
  public synchronized void reload()
  {
    if (stateFile.isFile())
    {
      props = StandInEnv.loadProperties(stateFile);
      loadedStamp = stateFile.lastModified();
      loadedLength = stateFile.length();
    }
    else
    {
      props = new Properties();
      loadedStamp = -1;
      loadedLength = -1;
    }
  }

  /** Whether the database is a container database (key cdb). */
  public boolean isCdb()
  {
    return Boolean.parseBoolean(get("cdb", "false"));
  }

  /** The key of a value for a container: the plain key for the root (null, CDB$ROOT), pdb.NAME.key otherwise. */
  public static String containerKey(String container, String key)
  {
    if (container == null || container.equalsIgnoreCase("CDB$ROOT"))
    {
      return key;
    }
    return "pdb." + container.toUpperCase() + "." + key;
  }

  /** The name of a registry component (dba_registry comp_name) for its id; the id itself when not known. */
  public static String componentName(String id)
  {
    switch (id.toUpperCase(Locale.ROOT))
    {
      case "CATALOG":
        return "Oracle Database Catalog Views";
      case "CATPROC":
        return "Oracle Database Packages and Types";
      case "JAVAVM":
        return "JServer JAVA Virtual Machine";
      case "XDB":
        return "Oracle XML Database";
      case "OWM":
        return "Oracle Workspace Manager";
      case "CONTEXT":
        return "Oracle Text";
      case "ORDIM":
        return "Oracle Multimedia";
      case "SDO":
        return "Spatial";
      case "APS":
        return "OLAP Analytic Workspace";
      case "XOQ":
        return "Oracle OLAP API";
      case "RAC":
        return "Oracle Real Application Clusters";
      case "DV":
        return "Oracle Database Vault";
      case "OLS":
        return "Oracle Label Security";
      case "APEX":
        return "Oracle Application Express";
      default:
        return id;
    }
  }

  /** The value of a key for a container, the root's value when the PDB has none of its own. */
  public String getFor(String container, String key, String dflt)
  {
    String v = get(containerKey(container, key));
    if (v == null && container != null)
    {
      v = get(key);
    }
    return v == null ? dflt : v;
  }

  /** The PDB name as stored in the pdbs list (case-insensitive lookup), or null. */
  public String findPdb(String name)
  {
    if (name == null)
    {
      return null;
    }
    String n = name.trim();
    if (n.startsWith("\"") && n.endsWith("\"") && n.length() > 1)
    {
      n = n.substring(1, n.length() - 1);
    }
    for (String p : list("pdbs"))
    {
      if (p.equalsIgnoreCase(n))
      {
        return p;
      }
    }
    return null;
  }

  private void refresh()
  {
    if (stateFile.isFile())
    {
      if (stateFile.lastModified() != loadedStamp || stateFile.length() != loadedLength)
      {
        reload();
      }
    }
  }

  private void save()
  {
    StandInEnv.saveProperties(props, stateFile);
    loadedStamp = stateFile.lastModified();
    loadedLength = stateFile.length();
  }

  @Override
  public String toString()
  {
    return "StandInDatabase[" + sid + ", " + stateFile + "]";
  }
}
