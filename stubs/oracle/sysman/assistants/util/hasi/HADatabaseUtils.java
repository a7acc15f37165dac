/* Stand-in for Oracle's assistant class HADatabaseUtils: one database resource of Oracle Clusterware / Oracle
 * Restart (srvctl ... database). The resource lives in the environment registry standin_env.properties under
 * db.<UNIQUE>.{type (SI|RAC|RACONENODE),home,version,spfile,management (ADMIN|POLICY),enabled,running,
 * instances (INST@node,...),runningNodes,env.<VAR>,services} with instance.<INST>.running per instance, and its
 * services under service.<UNIQUE>.<SERVICE>.{pdb,enabled,running}; "databases" lists the unique names
 * registered by the backend. */
package oracle.sysman.assistants.util.hasi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.Service;
import oracle.cluster.database.ServiceException;
import oracle.cluster.install.InstallException;
import oracle.cluster.server.ServerException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyUpgradedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nodeapps.NodeException;
import standin.StandInEnv;

/**
 * A database resource of the clusterware.
 */
public class HADatabaseUtils
{
  private final String dbUniqueName;
  private final String prefix;

  /**
   * @param dbUniqueName the unique name of the database
   */
  public HADatabaseUtils(String dbUniqueName)
  {
    this.dbUniqueName = dbUniqueName;
    this.prefix = "db." + dbUniqueName + ".";
  }

  /**
   * @param dbUniqueName the unique name of the database
   * @param version the version the resource is managed with
   * @throws SoftwareModuleException when no clusterware runs
   * @throws InstallException never in the stand-in (home information is always readable)
   * @throws NotExistsException when the database is not registered
   */
  public HADatabaseUtils(String dbUniqueName, Version version)
    throws SoftwareModuleException, InstallException, NotExistsException
  {
    this(dbUniqueName);
    HAUtils ha = HAUtils.getInstance();
    if (!ha.isCRSRunning() && !ha.isHASRunning())
    {
      throw new SoftwareModuleException("PRCR-1070: The clusterware stack is not running");
    }
    if (!isDataBaseExist())
    {
      throw notExists();
    }
  }

  /**
   * @param gdbName a database name
   * @return whether it is the Grid Infrastructure Management Repository
   */
  public static boolean isGridMgmtDB(String gdbName)
  {
    return gdbName != null && gdbName.replace("-", "").equalsIgnoreCase("MGMTDB");
  }

  /**
   * @param sid an instance name
   * @return whether it is the instance of the Grid Infrastructure Management Repository
   */
  public static boolean isGridMgmtDBSid(String sid)
  {
    return sid != null && sid.equalsIgnoreCase("-MGMTDB");
  }

  private NotExistsException notExists()
  {
    return new NotExistsException("PRCD-1120: The resource for database " + dbUniqueName + " could not be found.");
  }

  private Properties props()
  {
    return StandInEnv.envProperties();
  }

  private String get(String key)
  {
    return props().getProperty(prefix + key);
  }

  private void set(String key, String value)
  {
    Properties p = props();
    if (value == null)
    {
      p.remove(prefix + key);
    }
    else
    {
      p.setProperty(prefix + key, value);
    }
    StandInEnv.saveEnvProperties(p);
  }

  private void requireExists() throws NotExistsException
  {
    if (!isDataBaseExist())
    {
      throw notExists();
    }
  }

  /** @return whether the database is registered */
  public boolean isDataBaseExist()
  {
    return get("home") != null || get("type") != null;
  }

  private List<String> instanceNames()
  {
    List<String> l = new ArrayList<String>();
    for (String e : HAUtils.list(props(), prefix + "instances"))
    {
      l.add(e.split("@")[0]);
    }
    return l;
  }

  private boolean running()
  {
    String r = get("running");
    if (r != null)
    {
      return Boolean.parseBoolean(r);
    }
    for (String i : instanceNames())
    {
      if (Boolean.parseBoolean(props().getProperty("instance." + i + ".running", "false")))
      {
        return true;
      }
    }
    return false;
  }

  private void setRunning(boolean running)
  {
    Properties p = props();
    p.setProperty(prefix + "running", String.valueOf(running));
    for (String i : instanceNames())
    {
      p.setProperty("instance." + i + ".running", String.valueOf(running));
    }
    StandInEnv.saveEnvProperties(p);
  }

  /**
   * Registers the database.
   * @param oracleHome its home
   * @param instanceName its instance
   * @param spfile its spfile
   * @param serverGroups the server groups, or null
   * @throws SoftwareModuleException when it is registered already or no clusterware runs
   * @throws NodeException when the clusterware knows no node to run the instance on
   */
  public void create(String oracleHome, String instanceName, String spfile, String[] serverGroups)
    throws SoftwareModuleException, NodeException
  {
    HAUtils ha = HAUtils.getInstance();
    if (ha.getNodes().isEmpty())
    {
      throw new NodeException("PRKO-2002: no cluster node is known to run instance " + instanceName);
    }
    if (!ha.isCRSRunning() && !ha.isHASRunning())
    {
      throw new SoftwareModuleException("PRCR-1070: The clusterware stack is not running");
    }
    if (isDataBaseExist())
    {
      throw new oracle.cluster.util.AlreadyExistsException("PRCD-1027: Database " + dbUniqueName + " already exists");
    }
    Properties p = props();
    p.setProperty(prefix + "home", oracleHome);
    String v = StandInEnv.homeVersion(oracleHome);
    if (v != null)
    {
      p.setProperty(prefix + "version", v);
    }
    if (spfile != null)
    {
      p.setProperty(prefix + "spfile", spfile);
    }
    p.setProperty(prefix + "type", "SI");
    p.setProperty(prefix + "enabled", "true");
    p.setProperty(prefix + "running", "false");
    String node = ha.getNodes().isEmpty() ? "localhost" : ha.getNodes().get(0);
    p.setProperty(prefix + "instances", instanceName + "@" + node);
    if (serverGroups != null && serverGroups.length > 0)
    {
      p.setProperty(prefix + "serverGroups", String.join(",", serverGroups));
    }
    List<String> dbs = HAUtils.list(p, "databases");
    if (!dbs.contains(dbUniqueName))
    {
      dbs.add(dbUniqueName);
    }
    HAUtils.setList(p, "databases", dbs);
    StandInEnv.saveEnvProperties(p);
  }

  /**
   * Removes the registration.
   * @param force whether to stop a running database first
   * @throws SoftwareModuleException when no clusterware runs
   * @throws AlreadyRunningException when it runs and force is false
   * @throws InstallException never in the stand-in
   * @throws NotExistsException when it is not registered
   * @throws ServerException never in the stand-in
   * @throws CompositeOperationException never in the stand-in
   */
  public void delete(boolean force) throws SoftwareModuleException, AlreadyRunningException, InstallException,
    NotExistsException, ServerException, CompositeOperationException
  {
    requireExists();
    HAUtils ha = HAUtils.getInstance();
    if (!ha.isCRSRunning() && !ha.isHASRunning())
    {
      throw new SoftwareModuleException("PRCR-1070: The clusterware stack is not running");
    }
    if (running() && !force)
    {
      throw new AlreadyRunningException("PRCD-1025: Failed to remove database " + dbUniqueName + ": it is running");
    }
    Properties p = props();
    for (String k : p.stringPropertyNames())
    {
      if (k.startsWith(prefix) || k.startsWith("service." + dbUniqueName + "."))
      {
        p.remove(k);
      }
    }
    List<String> dbs = HAUtils.list(p, "databases");
    dbs.remove(dbUniqueName);
    HAUtils.setList(p, "databases", dbs);
    StandInEnv.saveEnvProperties(p);
  }

  /** @return whether the resource is enabled */
  public boolean isEnabled()
  {
    return isDataBaseExist() && !"false".equals(get("enabled"));
  }

  /**
   * Enables the resource.
   * @throws AlreadyEnabledException when it is enabled
   * @throws NotExistsException when it is not registered
   */
  public void enable() throws AlreadyEnabledException, NotExistsException
  {
    requireExists();
    if (isEnabled())
    {
      throw new AlreadyEnabledException("PRKO-2116: Database " + dbUniqueName + " is already enabled");
    }
    set("enabled", "true");
  }

  /**
   * Disables the resource.
   * @throws NotExistsException when it is not registered
   */
  public void disable() throws NotExistsException
  {
    requireExists();
    set("enabled", "false");
  }

  /**
   * Starts the database on all its nodes.
   * @throws AlreadyRunningException when it runs
   * @throws SoftwareModuleException when it is disabled
   * @throws NotExistsException when it is not registered
   */
  public void start() throws AlreadyRunningException, SoftwareModuleException, NotExistsException
  {
    start(null);
  }

  /**
   * Starts the database on nodes.
   * @param nodes the nodes, or null for all
   * @throws AlreadyRunningException when it runs
   * @throws SoftwareModuleException when it is disabled
   * @throws NotExistsException when it is not registered
   */
  public void start(String[] nodes) throws AlreadyRunningException, SoftwareModuleException, NotExistsException
  {
    requireExists();
    if (running())
    {
      throw new AlreadyRunningException("PRCC-1014: " + dbUniqueName + " was already running");
    }
    if (!isEnabled())
    {
      throw new DatabaseException("CRS-2501: Resource 'ora." + dbUniqueName.toLowerCase(Locale.ROOT)
                                  + ".db' is disabled");
    }
    setRunning(true);
    set("runningNodes", nodes == null ? null : String.join(",", nodes));
  }

  /**
   * Stops the database.
   * @throws NotExistsException when it is not registered
   */
  public void stop() throws NotExistsException
  {
    requireExists();
    setRunning(false);
    set("runningNodes", null);
  }

  /**
   * @return whether the database runs
   * @throws NotExistsException when it is not registered
   * @throws DatabaseException never in the stand-in (the state is always readable)
   */
  public boolean isRunning() throws NotExistsException, DatabaseException
  {
    requireExists();
    return running();
  }

  /**
   * @param node a node
   * @return whether an instance runs on the node
   */
  public boolean isRunningOnNode(String node)
  {
    if (!running())
    {
      return false;
    }
    String nodes = get("runningNodes");
    return nodes == null || HAUtils.list(props(), prefix + "runningNodes").contains(node);
  }

  /**
   * Relocates a RAC One Node database.
   * @param node the target node
   * @throws NotExistsException when it is not registered
   */
  public void relocateTo(String node) throws NotExistsException
  {
    requireExists();
    set("runningNodes", node);
  }

  /** @return the instance on the local node, or null */
  public String getLocalInstanceName()
  {
    String local;
    try
    {
      local = HAUtils.getInstance().getLocalNode();
    }
    catch (Exception e)
    {
      local = null;
    }
    for (String e : HAUtils.list(props(), prefix + "instances"))
    {
      String[] parts = e.split("@");
      if (parts.length < 2 || parts[1].equals(local))
      {
        return parts[0];
      }
    }
    return null;
  }

  /**
   * @param instance an instance
   * @return the node of the instance
   * @throws NotExistsException when the database is not registered
   * @throws SoftwareModuleException when no clusterware runs
   * @throws NodeException when the instance has no node
   */
  public String getNode(String instance) throws NotExistsException, SoftwareModuleException, NodeException
  {
    requireExists();
    for (String e : HAUtils.list(props(), prefix + "instances"))
    {
      String[] parts = e.split("@");
      if (parts[0].equals(instance) && parts.length > 1)
      {
        return parts[1];
      }
    }
    throw new NodeException("PRCD-1124: Instance " + instance + " of database " + dbUniqueName + " has no node");
  }

  /** @return whether the database is administrator managed (key management, ADMIN unless POLICY) */
  public boolean isDBCentricDatabase()
  {
    return !"POLICY".equalsIgnoreCase(get("management"));
  }

  /** @return whether it is a RAC One Node database */
  public boolean isRACOneDatabase()
  {
    return "RACONENODE".equalsIgnoreCase(get("type"));
  }

  /**
   * Moves the registration to a newer home (srvctl upgrade database).
   * @param newOracleHome the new home
   * @throws DatabaseException when the home is not an Oracle home
   * @throws ServerException never in the stand-in
   * @throws NotExistsException when it is not registered
   * @throws AlreadyUpgradedException when it is registered with that home already
   * @throws CompositeOperationException never in the stand-in
   */
  public void upgrade(String newOracleHome) throws DatabaseException, ServerException, NotExistsException,
    AlreadyUpgradedException, CompositeOperationException
  {
    requireExists();
    if (newOracleHome.equals(get("home")))
    {
      throw new AlreadyUpgradedException("PRCD-1230: Database " + dbUniqueName + " is already upgraded");
    }
    modifyOracleHome(newOracleHome);
  }

  /**
   * Changes the home of the registration (srvctl modify database -o).
   * @param newOracleHome the new home
   * @throws DatabaseException when the home is not an Oracle home
   * @throws ServerException never in the stand-in
   * @throws NotExistsException when it is not registered
   * @throws AlreadyUpgradedException never for a modify
   * @throws CompositeOperationException never in the stand-in
   */
  public void modifyOracleHome(String newOracleHome) throws DatabaseException, ServerException, NotExistsException,
    AlreadyUpgradedException, CompositeOperationException
  {
    requireExists();
    String v = StandInEnv.homeVersion(newOracleHome);
    if (v == null)
    {
      throw new DatabaseException("PRCD-1229: " + newOracleHome + " is not an Oracle home");
    }
    set("home", newOracleHome);
    set("version", v);
  }

  /**
   * Changes the spfile of the registration.
   * @param spfile the spfile
   * @throws DatabaseException never in the stand-in
   * @throws ServerException never in the stand-in
   * @throws NotExistsException when it is not registered
   */
  public void modify(String spfile) throws DatabaseException, ServerException, NotExistsException
  {
    requireExists();
    set("spfile", spfile);
  }

  /**
   * @return the spfile of the registration
   * @throws NotExistsException when it is not registered
   * @throws DatabaseException never in the stand-in
   */
  public String getSPFileName() throws NotExistsException, DatabaseException
  {
    requireExists();
    return get("spfile");
  }

  /** @return the version of the registration */
  public Version getVersion()
  {
    String v = get("version");
    if (v == null && get("home") != null)
    {
      v = StandInEnv.homeVersion(get("home"));
    }
    return new Version(v);
  }

  /**
   * @return the environment of the resource (name to value)
   * @throws SoftwareModuleException never in the stand-in
   * @throws NotExistsException when it is not registered
   */
  public Map getEnv() throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    Map<String, String> env = new HashMap<String, String>();
    Properties p = props();
    for (String k : p.stringPropertyNames())
    {
      if (k.startsWith(prefix + "env."))
      {
        env.put(k.substring((prefix + "env.").length()), p.getProperty(k));
      }
    }
    return env;
  }

  /**
   * Replaces the environment of the resource.
   * @param env name to value
   * @throws SoftwareModuleException never in the stand-in
   * @throws NotExistsException when it is not registered
   */
  public void setEnv(Map env) throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    Properties p = props();
    for (String k : p.stringPropertyNames())
    {
      if (k.startsWith(prefix + "env."))
      {
        p.remove(k);
      }
    }
    if (env != null)
    {
      for (Object k : env.keySet())
      {
        Object v = env.get(k);
        if (v != null)
        {
          p.setProperty(prefix + "env." + k, v.toString());
        }
      }
    }
    StandInEnv.saveEnvProperties(p);
  }

  // ------------------------------------------------------------------ services

  private List<String> services()
  {
    return HAUtils.list(props(), prefix + "services");
  }

  private String svc(String service, String key)
  {
    return props().getProperty("service." + dbUniqueName + "." + service + "." + key);
  }

  private void setSvc(List<String> services, String key, String value)
  {
    Properties p = props();
    for (String s : services)
    {
      p.setProperty("service." + dbUniqueName + "." + s + "." + key, value);
    }
    StandInEnv.saveEnvProperties(p);
  }

  private List<String> select(boolean pdbServices, List<String> pdbs, List<String> names)
  {
    List<String> result = new ArrayList<String>();
    for (String s : services())
    {
      String pdb = svc(s, "pdb");
      boolean isPdb = pdb != null && !pdb.isEmpty();
      if (isPdb != pdbServices)
      {
        continue;
      }
      if (pdbs != null && (pdb == null || !containsIgnoreCase(pdbs, pdb)))
      {
        continue;
      }
      if (names != null && !containsIgnoreCase(names, s))
      {
        continue;
      }
      result.add(s);
    }
    return result;
  }

  private static boolean containsIgnoreCase(List<String> l, String v)
  {
    for (String s : l)
    {
      if (s != null && s.equalsIgnoreCase(v))
      {
        return true;
      }
    }
    return false;
  }

  /** @return the services that belong to PDBs */
  public List<Service> getPdbAssociatedServices()
  {
    List<Service> l = new ArrayList<Service>();
    for (String s : select(true, null, null))
    {
      l.add(new Service(s, svc(s, "pdb")));
    }
    return l;
  }

  /**
   * Enables the services of all PDBs.
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void enablePdbAssociatedServices() throws SoftwareModuleException, NotExistsException
  {
    enablePdbAssociatedServices(null);
  }

  /**
   * Enables the services of PDBs.
   * @param pdbs the PDBs, or null for all
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void enablePdbAssociatedServices(List<String> pdbs) throws SoftwareModuleException, NotExistsException
  {
    enablePdbAssociatedServices(pdbs, null);
  }

  /**
   * Enables some services of PDBs.
   * @param pdbs the PDBs, or null for all
   * @param serviceNames the services, or null for all
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void enablePdbAssociatedServices(List<String> pdbs, List<String> serviceNames)
    throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    setSvc(select(true, pdbs, serviceNames), "enabled", "true");
  }

  /**
   * Enables some services of all PDBs.
   * @param serviceNames the services
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void enableSelectedPdbAssociatedServices(List<String> serviceNames)
    throws SoftwareModuleException, NotExistsException
  {
    enablePdbAssociatedServices(null, serviceNames);
  }

  /**
   * Disables the services of all PDBs.
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void disablePdbAssociatedServices() throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    setSvc(select(true, null, null), "enabled", "false");
  }

  /**
   * Starts the enabled services of all PDBs.
   * @throws SoftwareModuleException when the database does not run
   * @throws NotExistsException when the database is not registered
   */
  public void startServices() throws SoftwareModuleException, NotExistsException
  {
    startServices(null);
  }

  /**
   * Starts the enabled services of PDBs.
   * @param pdbs the PDBs, or null for all
   * @throws SoftwareModuleException when the database does not run
   * @throws NotExistsException when the database is not registered
   */
  public void startServices(List<String> pdbs) throws SoftwareModuleException, NotExistsException
  {
    startServices(pdbs, null);
  }

  /**
   * Starts some enabled services of PDBs.
   * @param pdbs the PDBs, or null for all
   * @param serviceNames the services, or null for all
   * @throws SoftwareModuleException when the database does not run
   * @throws NotExistsException when the database is not registered
   */
  public void startServices(List<String> pdbs, List<String> serviceNames)
    throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    startList(select(true, pdbs, serviceNames));
  }

  /**
   * Starts some enabled services of all PDBs.
   * @param serviceNames the services
   * @throws SoftwareModuleException when the database does not run
   * @throws NotExistsException when the database is not registered
   */
  public void startSelectedServices(List<String> serviceNames) throws SoftwareModuleException, NotExistsException
  {
    startServices(null, serviceNames);
  }

  private Vector<String> startList(List<String> services) throws SoftwareModuleException
  {
    if (!running())
    {
      throw new ServiceException("PRCD-1084: Failed to start services: database " + dbUniqueName + " is not running");
    }
    Vector<String> failed = new Vector<String>();
    List<String> ok = new ArrayList<String>();
    for (String s : services)
    {
      if ("false".equals(svc(s, "enabled")))
      {
        failed.add(s);
      }
      else
      {
        ok.add(s);
      }
    }
    setSvc(ok, "running", "true");
    return failed;
  }

  /**
   * Enables the services of the root.
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void enableCDBAssociatedServices() throws SoftwareModuleException, NotExistsException
  {
    enableCDBAssociatedServices(null);
  }

  /**
   * Enables some services of the root.
   * @param serviceNames the services, or null for all
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void enableCDBAssociatedServices(List<String> serviceNames) throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    setSvc(select(false, null, serviceNames), "enabled", "true");
  }

  /**
   * Starts the services of the root.
   * @return the services that could not be started
   * @throws SoftwareModuleException when the database does not run
   * @throws NotExistsException when the database is not registered
   */
  public Vector startCDBServices() throws SoftwareModuleException, NotExistsException
  {
    return startCDBServices(null);
  }

  /**
   * Starts some services of the root.
   * @param serviceNames the services, or null for all
   * @return the services that could not be started
   * @throws SoftwareModuleException when the database does not run
   * @throws NotExistsException when the database is not registered
   */
  public Vector startCDBServices(List<String> serviceNames) throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    return startList(select(false, null, serviceNames));
  }

  /**
   * Stops services.
   * @param serviceNames the services
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void stopService(String[] serviceNames) throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    List<String> l = new ArrayList<String>();
    if (serviceNames != null)
    {
      for (String s : serviceNames)
      {
        for (String known : services())
        {
          if (known.equalsIgnoreCase(s))
          {
            l.add(known);
          }
        }
      }
    }
    setSvc(l, "running", "false");
  }

  /**
   * Disables services of the root.
   * @param serviceNames the services
   * @throws SoftwareModuleException when the database is not registered
   * @throws NotExistsException when the database is not registered
   */
  public void disableCdbSelectedServices(List<String> serviceNames) throws SoftwareModuleException, NotExistsException
  {
    requireExists();
    List<String> l = new ArrayList<String>();
    for (String s : services())
    {
      if (serviceNames != null && containsIgnoreCase(serviceNames, s))
      {
        l.add(s);
      }
    }
    setSvc(l, "enabled", "false");
  }

  /** @return the ACFS file systems the database uses (key acfs.mountPoints) */
  public List<AsmClusterFileSystem> asmClusterFileSystem()
  {
    List<AsmClusterFileSystem> l = new ArrayList<AsmClusterFileSystem>();
    for (String mp : HAUtils.list(props(), "acfs.mountPoints"))
    {
      l.add(new AsmClusterFileSystem(mp));
    }
    return l;
  }
}
