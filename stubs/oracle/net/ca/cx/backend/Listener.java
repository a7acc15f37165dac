/* Stand-in for Oracle's Net configuration type Listener. The nested class OraFileListener is the stand-in
 * listener: an entry of <home>/network/admin/listener.ora; its running state is the environment registry key
 * listener.<NAME>.running (value: the home it runs from). Creating or starting a listener on a port another
 * running listener or another process already uses is refused. */
package oracle.net.ca.cx.backend;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.net.ca.cx.exception.AlreadyRunningException;
import oracle.net.ca.cx.exception.AlreadyStoppedException;
import oracle.net.ca.cx.exception.InvalidDataException;
import oracle.net.ca.cx.exception.ListenerException;
import standin.StandInEnv;

/**
 * An Oracle Net listener.
 */
public interface Listener
{
  /** @return the listener type */
  String getType();

  /** @param newName the name */
  void setName(String newName);

  /** @return the name */
  String getName();

  /** @param currentHome the home the listener is configured in */
  void setHome(String currentHome);

  /** @return the home the listener is configured in */
  String getHome();

  /** @return the listener.ora file */
  String getFileName();

  /**
   * @return the end points
   * @throws InvalidDataException when the configuration is malformed
   */
  Endpoints getEndpoints() throws InvalidDataException;

  /** @return the ADR base of the listener */
  String getADRBase();

  /** @return whether it runs */
  boolean isRunning();

  /**
   * Starts the listener.
   * @throws AlreadyRunningException when it runs
   * @throws ListenerException when it cannot start
   */
  void start() throws AlreadyRunningException, ListenerException;

  /**
   * Stops the listener.
   * @throws AlreadyStoppedException when it is stopped
   * @throws ListenerException when it cannot stop
   */
  void stop() throws AlreadyStoppedException, ListenerException;

  /**
   * Removes the listener from its listener.ora.
   * @throws ListenerException when it cannot be removed
   */
  void delete() throws ListenerException;

  /** @return the listener's parameter lines */
  List<String> getListenerParameters();

  /**
   * A listener kept as an entry of {@code <home>/network/admin/listener.ora}.
   */
  class OraFileListener implements Listener
  {
    private static final Pattern PORT = Pattern.compile("\\(\\s*PORT\\s*=\\s*(\\d+)\\s*\\)", Pattern.CASE_INSENSITIVE);

    private String name;
    private String home;

    /**
     * @param name the listener name
     * @param home the home whose listener.ora holds it
     */
    public OraFileListener(String name, String home)
    {
      this.name = name;
      this.home = home;
    }

    /**
     * The listener.ora of a home.
     * @param oracleHome the home
     * @return the file
     */
    public static File listenerOra(String oracleHome)
    {
      return new File(new File(new File(new File(oracleHome), "network"), "admin"), "listener.ora");
    }

    /**
     * The listeners configured in a home.
     * @param oracleHome the home
     * @return the listeners in file order
     */
    public static List<Listener> list(String oracleHome)
    {
      List<Listener> result = new ArrayList<Listener>();
      for (String n : entries(oracleHome).keySet())
      {
        result.add(new OraFileListener(n, oracleHome));
      }
      return result;
    }

    /**
     * Creates a listener entry in a home and starts it.
     * @param oracleHome the home
     * @param listenerName the name
     * @param port the TCP port
     * @return the listener
     * @throws ListenerException when the name exists or the port is in use
     */
    public static Listener create(String oracleHome, String listenerName, int port) throws ListenerException
    {
      Map<String, String> e = allEntries(oracleHome);
      for (String n : entries(oracleHome).keySet())
      {
        if (n.equalsIgnoreCase(listenerName))
        {
          throw new ListenerException("Listener " + listenerName + " already exists in " + listenerOra(oracleHome));
        }
      }
      checkPortFree(port, listenerName);
      String host = hostName();
      e.put(listenerName.toUpperCase(), "(DESCRIPTION_LIST = (DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = "
                                      + host + ")(PORT = " + port + "))))");
      save(oracleHome, e);
      OraFileListener l = new OraFileListener(listenerName.toUpperCase(), oracleHome);
      try
      {
        l.start();
      }
      catch (AlreadyRunningException ex)
      {
        // a listener of that name runs from another home: it keeps running
      }
      return l;
    }

    /**
     * Moves this listener's entry to another home and restarts it from there.
     * @param newHome the target home
     * @throws ListenerException when the entry cannot be moved
     */
    public void migrate(String newHome) throws ListenerException
    {
      Map<String, String> from = allEntries(home);
      String def = from.remove(name);
      String sidList = from.remove("SID_LIST_" + name);
      if (def == null)
      {
        throw new ListenerException("Listener " + name + " is not configured in " + listenerOra(home));
      }
      boolean wasRunning = isRunning();
      if (wasRunning)
      {
        setRunning(null);
      }
      Map<String, String> to = allEntries(newHome);
      to.put(name, def);
      if (sidList != null)
      {
        to.put("SID_LIST_" + name, sidList);
      }
      save(newHome, to);
      save(home, from);
      home = newHome;
      if (wasRunning)
      {
        setRunning(newHome);
      }
    }

    private static String hostName()
    {
      try
      {
        return java.net.InetAddress.getLocalHost().getHostName();
      }
      catch (IOException e)
      {
        return "localhost";
      }
    }

    private static void checkPortFree(int port, String self) throws ListenerException
    {
      Properties env = StandInEnv.envProperties();
      for (String key : env.stringPropertyNames())
      {
        if (key.startsWith("listener.") && key.endsWith(".running"))
        {
          String other = key.substring("listener.".length(), key.length() - ".running".length());
          if (other.equalsIgnoreCase(self))
          {
            continue;
          }
          OraFileListener l = new OraFileListener(other, env.getProperty(key));
          try
          {
            for (int p : l.getEndpoints().getTCPPortArr())
            {
              if (p == port)
              {
                throw new ListenerException("TNS-12542: TNS:address already in use (port " + port
                                            + " is used by listener " + other + ")");
              }
            }
          }
          catch (InvalidDataException e)
          {
            // an unreadable entry holds no port
          }
        }
      }
      try (ServerSocket s = new ServerSocket(port))
      {
        s.setReuseAddress(true);
      }
      catch (IOException e)
      {
        throw new ListenerException("TNS-12542: TNS:address already in use (port " + port + ")");
      }
    }

    /** All top-level entries of a home's listener.ora (name to definition), in file order. */
    private static Map<String, String> allEntries(String oracleHome)
    {
      Map<String, String> result = new LinkedHashMap<String, String>();
      File f = listenerOra(oracleHome);
      if (!f.isFile())
      {
        return result;
      }
      try
      {
        String current = null;
        StringBuilder def = new StringBuilder();
        Pattern top = Pattern.compile("^([A-Za-z0-9_.]+)\\s*=(.*)$");
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1))
        {
          if (line.trim().startsWith("#"))
          {
            continue;
          }
          Matcher m = top.matcher(line);
          if (!line.startsWith(" ") && !line.startsWith("\t") && m.matches())
          {
            if (current != null)
            {
              result.put(current, def.toString().trim());
            }
            current = m.group(1).toUpperCase();
            def = new StringBuilder(m.group(2));
          }
          else if (current != null)
          {
            def.append(' ').append(line.trim());
          }
        }
        if (current != null)
        {
          result.put(current, def.toString().trim());
        }
      }
      catch (IOException e)
      {
        return result;
      }
      return result;
    }

    /** Whether an entry defines a listener (parameters such as SID_LIST_x or ADR_BASE_x do not). */
    private static boolean isListener(String name, String definition)
    {
      return definition != null && definition.toUpperCase().contains("ADDRESS")
             && !name.startsWith("SID_LIST_");
    }

    /** The listener entries of a home's listener.ora (name to definition). */
    private static Map<String, String> entries(String oracleHome)
    {
      Map<String, String> listeners = new LinkedHashMap<String, String>();
      for (Map.Entry<String, String> e : allEntries(oracleHome).entrySet())
      {
        if (isListener(e.getKey(), e.getValue()))
        {
          listeners.put(e.getKey(), e.getValue());
        }
      }
      return listeners;
    }

    /** Writes all entries of a home's listener.ora. */
    private static void save(String oracleHome, Map<String, String> all) throws ListenerException
    {
      File f = listenerOra(oracleHome);
      List<String> lines = new ArrayList<String>();
      lines.add("# listener.ora Network Configuration File: " + f.getPath());
      for (Map.Entry<String, String> e : all.entrySet())
      {
        lines.add(e.getKey() + " = " + e.getValue());
        lines.add("");
      }
      try
      {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), lines, StandardCharsets.ISO_8859_1);
      }
      catch (IOException e)
      {
        throw new ListenerException("Cannot write " + f + ": " + e.getMessage());
      }
    }

    private void setRunning(String fromHome)
    {
      Properties env = StandInEnv.envProperties();
      if (fromHome == null)
      {
        env.remove("listener." + name + ".running");
      }
      else
      {
        env.setProperty("listener." + name + ".running", fromHome);
      }
      StandInEnv.saveEnvProperties(env);
    }

    @Override
    public String getType()
    {
      return "Oracle Net Listener";
    }

    @Override
    public void setName(String newName)
    {
      name = newName;
    }

    @Override
    public String getName()
    {
      return name;
    }

    @Override
    public void setHome(String currentHome)
    {
      home = currentHome;
    }

    @Override
    public String getHome()
    {
      return home;
    }

    @Override
    public String getFileName()
    {
      return listenerOra(home).getPath();
    }

    @Override
    public Endpoints getEndpoints() throws InvalidDataException
    {
      String def = entries(home).get(name);
      if (def == null)
      {
        throw new InvalidDataException("Listener " + name + " is not configured in " + getFileName());
      }
      StringBuilder ports = new StringBuilder();
      Matcher m = PORT.matcher(def);
      while (m.find())
      {
        ports.append(ports.length() == 0 ? "" : ",").append(m.group(1));
      }
      return new Endpoints("TCP:" + ports);
    }

    @Override
    public String getADRBase()
    {
      String v = allEntries(home).get("ADR_BASE_" + name);
      return v == null ? StandInEnv.homeProperty(home, "oracleBase") : v;
    }

    @Override
    public boolean isRunning()
    {
      String runningHome = StandInEnv.envProperties().getProperty("listener." + name + ".running");
      return runningHome != null && new File(runningHome).getAbsoluteFile().equals(new File(home).getAbsoluteFile());
    }

    @Override
    public void start() throws AlreadyRunningException, ListenerException
    {
      if (StandInEnv.envProperties().getProperty("listener." + name + ".running") != null)
      {
        throw new AlreadyRunningException("TNS-01106: Listener using listener name " + name + " has already been started");
      }
      try
      {
        for (int p : getEndpoints().getTCPPortArr())
        {
          checkPortFree(p, name);
        }
      }
      catch (InvalidDataException e)
      {
        throw new ListenerException(e.getMessage());
      }
      setRunning(home);
    }

    @Override
    public void stop() throws AlreadyStoppedException, ListenerException
    {
      if (!isRunning())
      {
        throw new AlreadyStoppedException("TNS-12541: TNS:no listener " + name);
      }
      setRunning(null);
    }

    @Override
    public void delete() throws ListenerException
    {
      Map<String, String> e = allEntries(home);
      if (e.remove(name) == null)
      {
        throw new ListenerException("Listener " + name + " is not configured in " + getFileName());
      }
      if (isRunning())
      {
        setRunning(null);
      }
      save(home, e);
    }

    @Override
    public List<String> getListenerParameters()
    {
      List<String> result = new ArrayList<String>();
      for (Map.Entry<String, String> e : allEntries(home).entrySet())
      {
        if (e.getKey().endsWith("_" + name))
        {
          result.add(e.getKey() + " = " + e.getValue());
        }
      }
      return result;
    }

    @Override
    public String toString()
    {
      return name;
    }
  }
}
