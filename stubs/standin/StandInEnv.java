/* Stand-in environment (our own infrastructure, not an Oracle class): the oratab named by -DORATAB, the Oracle
 * homes' standin_home.properties, the databases' state files and the environment registry
 * standin_env.properties. Every other stand-in (SQL*Plus, catctl.pl, RMAN, clusterware, listeners, EM ...)
 * reads and writes the environment through this class. */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Entry point of the stand-in environment.
 * <p>
 * Layout: the oratab file is named by the system property {@code ORATAB}. Next to it live
 * {@code databases/<SID>.properties} (one state file per database, see {@link StandInDatabase}) and
 * {@code standin_env.properties} (registry of clusterware, listeners, EM and directory service records).
 * An Oracle home is a folder holding {@code standin_home.properties} (keys version, latestTimezoneVersion,
 * edition, oracleBase ...).
 */
public final class StandInEnv
{
  private static final Logger LOG = Logger.getLogger(StandInEnv.class.getName());

  /** Name of the file that marks a folder as a stand-in Oracle home. */
  public static final String HOME_FILE = "standin_home.properties";

  /** Name of the environment registry file (next to the oratab). */
  public static final String ENV_FILE = "standin_env.properties";

  private static final Map<String, StandInDatabase> DATABASES = new HashMap<String, StandInDatabase>();

  private StandInEnv()
  {
  }

  /** The oratab file named by -DORATAB, or null. */
  public static File oratabFile()
  {
    String p = System.getProperty("ORATAB");
    if (p == null || p.trim().isEmpty())
    {
      return null;
    }
    return new File(p.trim());
  }

  /** The folder holding the oratab (root of the stand-in environment), or null. */
  public static File rootDir()
  {
    File f = oratabFile();
    if (f == null)
    {
      return null;
    }
    File parent = f.getAbsoluteFile().getParentFile();
    return parent;
  }

  /** Entries of the oratab: each {sid, oracleHome, "Y"|"N"}; empty when no oratab. */
  public static synchronized List<String[]> oratabEntries()
  {
    List<String[]> result = new ArrayList<String[]>();
    File f = oratabFile();
    if (f == null || !f.isFile())
    {
      return result;
    }
    for (String line : readLines(f))
    {
      String t = line.trim();
      if (t.isEmpty() || t.startsWith("#"))
      {
        continue;
      }
      String[] parts = t.split(":", -1);
      if (parts.length < 2 || parts[0].trim().isEmpty())
      {
        continue;
      }
      String flag = parts.length > 2 ? parts[2].trim() : "N";
      result.add(new String[] {parts[0].trim(), parts[1].trim(), flag.isEmpty() ? "N" : flag});
    }
    return result;
  }

  /** The oracle home of sid in the oratab, or null. */
  public static String oratabHome(String sid)
  {
    for (String[] e : oratabEntries())
    {
      if (e[0].equals(sid))
      {
        return e[1];
      }
    }
    return null;
  }

  /** Rewrites the oratab line of sid to the given home (adds it when absent). */
  public static synchronized void setOratabHome(String sid, String oracleHome)
  {
    File f = oratabFile();
    if (f == null)
    {
      return;
    }
    List<String> out = new ArrayList<String>();
    boolean found = false;
    for (String line : f.isFile() ? readLines(f) : new ArrayList<String>())
    {
      String t = line.trim();
      if (!t.startsWith("#") && t.startsWith(sid + ":"))
      {
        String[] parts = t.split(":", -1);
        String flag = parts.length > 2 ? parts[2] : "N";
        out.add(sid + ":" + oracleHome + ":" + flag);
        found = true;
      }
      else
      {
        out.add(line);
      }
    }
    if (!found)
    {
      out.add(sid + ":" + oracleHome + ":N");
    }
    writeLines(f, out);
  }

  /** Removes the oratab line of sid. */
  public static synchronized void removeOratabEntry(String sid)
  {
    File f = oratabFile();
    if (f == null || !f.isFile())
    {
      return;
    }
    List<String> out = new ArrayList<String>();
    for (String line : readLines(f))
    {
      String t = line.trim();
      if (!t.startsWith("#") && t.startsWith(sid + ":"))
      {
        continue;
      }
      out.add(line);
    }
    writeLines(f, out);
  }

  /** The release of an Oracle home, from <home>/standin_home.properties key "version" (e.g. "12.2.0.1.0"); null if not a home. */
  public static String homeVersion(String oracleHome)
  {
    return homeProperty(oracleHome, "version");
  }

  /** A property of an Oracle home (same file), e.g. "latestTimezoneVersion", "edition". */
  public static String homeProperty(String oracleHome, String key)
  {
    Properties p = homeProperties(oracleHome);
    return p == null ? null : p.getProperty(key);
  }

  /** All properties of an Oracle home, or null when the folder is not a stand-in home. */
  public static Properties homeProperties(String oracleHome)
  {
    if (oracleHome == null || oracleHome.trim().isEmpty())
    {
      return null;
    }
    File f = new File(oracleHome.trim(), HOME_FILE);
    if (!f.isFile())
    {
      return null;
    }
    return loadProperties(f);
  }

  /**
   * The ORACLE_BASE of a home: its property "oracleBase" (absolute, or relative to the home), else
   * {@code <home>/../base}.
   */
  public static String oracleBase(String oracleHome)
  {
    if (oracleHome == null)
    {
      return null;
    }
    String b = homeProperty(oracleHome, "oracleBase");
    File f;
    if (b == null || b.trim().isEmpty())
    {
      f = new File(new File(oracleHome).getAbsoluteFile().getParentFile(), "base");
    }
    else
    {
      f = new File(b.trim());
      if (!f.isAbsolute())
      {
        f = new File(oracleHome, b.trim());
      }
    }
    try
    {
      return f.getCanonicalPath();
    }
    catch (IOException e)
    {
      return f.getAbsolutePath();
    }
  }

  /** The state file of sid: <dir of the oratab>/databases/<SID>.properties, or null without oratab. */
  public static File stateFile(String sid)
  {
    File root = rootDir();
    if (root == null || sid == null)
    {
      return null;
    }
    return new File(new File(root, "databases"), sid + ".properties");
  }

  /** The stand-in database of sid, loaded from its state file; null when it has none. */
  public static StandInDatabase database(String sid)
  {
    File f = stateFile(sid);
    if (f == null || !f.isFile())
    {
      return null;
    }
    synchronized (DATABASES)
    {
      String key = f.getAbsolutePath();
      StandInDatabase db = DATABASES.get(key);
      if (db == null)
      {
        db = new StandInDatabase(sid, f);
        DATABASES.put(key, db);
      }
      return db;
    }
  }

  /** The environment's registry file (clusterware, listeners, EM, directory service records): <oratab dir>/standin_env.properties */
  public static synchronized Properties envProperties()
  {
    File root = rootDir();
    if (root == null)
    {
      return new Properties();
    }
    File f = new File(root, ENV_FILE);
    return f.isFile() ? loadProperties(f) : new Properties();
  }

  /** Saves the environment registry file. */
  public static synchronized void saveEnvProperties(Properties p)
  {
    File root = rootDir();
    if (root == null)
    {
      return;
    }
    saveProperties(p, new File(root, ENV_FILE));
  }

  // ---------------------------------------------------------------- helpers

  /** Loads a properties file (empty on error). */
  static Properties loadProperties(File f)
  {
    Properties p = new Properties();
    try (InputStream in = Files.newInputStream(f.toPath()))
    {
      p.load(in);
    }
    catch (IOException e)
    {
      LOG.log(Level.WARNING, "cannot read " + f, e);
    }
    return p;
  }

  /** Saves a properties file with sorted keys (readable, stable). */
  static void saveProperties(Properties p, File f)
  {
    try
    {
      java.io.StringWriter sw = new java.io.StringWriter();
      p.store(sw, null);
      List<String> lines = new ArrayList<String>();
      for (String l : sw.toString().split("\\r?\\n"))
      {
        if (!l.startsWith("#") && !l.isEmpty())
        {
          lines.add(l);
        }
      }
      java.util.Collections.sort(lines);
      if (f.getParentFile() != null)
      {
        f.getParentFile().mkdirs();
      }
      File tmp = new File(f.getPath() + ".tmp");
      try (Writer w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.ISO_8859_1))
      {
        for (String l : lines)
        {
          w.write(l);
          w.write('\n');
        }
      }
      Files.move(tmp.toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException e)
    {
      LOG.log(Level.WARNING, "cannot write " + f, e);
    }
  }

  static List<String> readLines(File f)
  {
    try
    {
      return Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      try
      {
        return Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);
      }
      catch (IOException e2)
      {
        LOG.log(Level.WARNING, "cannot read " + f, e2);
        return new ArrayList<String>();
      }
    }
  }

  static void writeLines(File f, List<String> lines)
  {
    try
    {
      if (f.getParentFile() != null)
      {
        f.getParentFile().mkdirs();
      }
      Files.write(f.toPath(), lines, StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      LOG.log(Level.WARNING, "cannot write " + f, e);
    }
  }
}
