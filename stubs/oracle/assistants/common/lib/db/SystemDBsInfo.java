/* Stand-in for Oracle's assistant library class SystemDBsInfo: discovers the databases of the system from the
 * oratab (here the file named by -DORATAB) and from clusterware (here the stand-in registry
 * standin_env.properties, keys db.<DBNAME>.* in stubs/sample/README.md, section LIB). */
package oracle.assistants.common.lib.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.DBDeploymentType;
import oracle.assistants.common.lib.crs.CRSInfo;
import oracle.cluster.database.Database;

import standin.StandInDatabase;
import standin.StandInEnv;

/**
 * Discovery of the databases on this system.
 */
public final class SystemDBsInfo
{
  private static final Logger logger = Logger.getLogger(SystemDBsInfo.class.getName());

  private static SystemDBsInfo instance;

  private List<SystemDB> cache;

  private SystemDBsInfo()
  {
  }

  /** @return the single instance */
  public static synchronized SystemDBsInfo getInstance()
  {
    if (instance == null)
    {
      instance = new SystemDBsInfo();
    }
    return instance;
  }

  /**
   * The databases of the system: every oratab entry (except ASM and placeholder entries) with its Oracle home,
   * release and configuration type; clusterware-managed databases missing from the oratab are added.
   *
   * @param refresh true to read the system anew, false to reuse the last result
   * @return the databases
   * @throws AssistantException when the oratab cannot be read
   */
  public synchronized List<SystemDB> getAllDatabases(boolean refresh) throws AssistantException
  {
    if (cache != null && !refresh)
    {
      return new ArrayList<SystemDB>(cache);
    }
    if (StandInEnv.oratabFile() == null || !StandInEnv.oratabFile().canRead())
    {
      throw new AssistantException("The oratab file " + StandInEnv.oratabFile() + " cannot be read");
    }
    List<SystemDB> result = new ArrayList<SystemDB>();
    Properties registry = StandInEnv.envProperties();
    CRSInfo crs = CRSInfo.getInstance();
    for (String[] entry : StandInEnv.oratabEntries())
    {
      String sid = entry[0];
      if (sid.startsWith("+") || sid.startsWith("-") || sid.equals("*"))
      {
        continue;
      }
      result.add(describe(sid, entry[1], registry, crs));
    }
    for (String key : registry.stringPropertyNames())
    {
      if (key.startsWith("db.") && key.endsWith(".type"))
      {
        String name = key.substring(3, key.length() - 5);
        String home = registry.getProperty("db." + name + ".home");
        if (home != null && !contains(result, name))
        {
          result.add(describe(name, home, registry, crs));
        }
      }
    }
    logger.log(Level.INFO, "Databases found on the system: " + result);
    cache = result;
    return new ArrayList<SystemDB>(result);
  }

  /**
   * The databases clusterware manages that run from the given home.
   *
   * @param oracleHome the Oracle home
   * @return the clusterware database resources (empty without clusterware)
   * @throws AssistantException when clusterware is configured but cannot be asked
   */
  public List<Database> getAllClusterManagedDBs(String oracleHome) throws AssistantException
  {
    List<Database> result = new ArrayList<Database>();
    CRSInfo crs = CRSInfo.getInstance();
    if (!crs.isCRSConfigured())
    {
      return result;
    }
    if (!crs.isCRSRunning())
    {
      throw new AssistantException("CRS-4535: Cannot communicate with Cluster Ready Services");
    }
    Properties registry = StandInEnv.envProperties();
    for (String key : registry.stringPropertyNames())
    {
      if (key.startsWith("db.") && key.endsWith(".type"))
      {
        String name = key.substring(3, key.length() - 5);
        String home = registry.getProperty("db." + name + ".home", StandInEnv.oratabHome(name));
        if (home != null && oracleHome != null && new java.io.File(home).equals(new java.io.File(oracleHome)))
        {
          result.add(new Database(name));
        }
      }
    }
    return result;
  }

  private static boolean contains(List<SystemDB> list, String name)
  {
    for (SystemDB db : list)
    {
      if (db.getDbName().equals(name))
      {
        return true;
      }
    }
    return false;
  }

  private static SystemDB describe(String name, String home, Properties registry, CRSInfo crs)
  {
    SystemDB db = new SystemDB();
    db.setDbName(name);
    db.setOracleHome(home);
    StandInDatabase state = StandInEnv.database(name);
    String version = state == null ? null : state.get("version");
    db.setVersion(version != null ? version : StandInEnv.homeVersion(home));
    String type = registry.getProperty("db." + name + ".type");
    if (type == null || type.equalsIgnoreCase("SI"))
    {
      db.setConfigType(DBConfigType.SI);
    }
    else if (crs.isCRSConfigured() && crs.isCRSRunning())
    {
      db.setConfigType(type.equalsIgnoreCase("RACONENODE") ? DBConfigType.RACONENODE : DBConfigType.RAC);
      db.setDeploymentType("POLICY".equalsIgnoreCase(registry.getProperty("db." + name + ".management"))
                           ? DBDeploymentType.POLICY_MANAGED : DBDeploymentType.ADMIN_MANAGED);
      List<String> instances = new ArrayList<String>();
      for (String in : registry.getProperty("db." + name + ".instances", "").split(","))
      {
        if (!in.trim().isEmpty())
        {
          instances.add(in.trim().split("@")[0]);
        }
      }
      db.setInstanceNames(instances);
      db.setPasswordFileLocation(registry.getProperty("db." + name + ".pwfile"));
    }
    // clusterware down: the type of a cluster database stays undetected
    return db;
  }

  @Override
  public String toString()
  {
    return "SystemDBsInfo" + (cache == null ? "[]" : Arrays.toString(cache.toArray()));
  }
}
