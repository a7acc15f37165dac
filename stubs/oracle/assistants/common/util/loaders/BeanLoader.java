/* Stand-in for Oracle's assistant library class BeanLoader: fills a settings bean from a database. A loader
 * names each property it can load with a key; loadBean() loads all of them, loadBean(keys, INCLUDE|EXCLUDE) a
 * part. The database is reached through DBInfoFactory with the credentials the loader was given. */
package oracle.assistants.common.util.loaders;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.util.loaders.enums.BeanLoaderParameterType;

/**
 * Base class of the bean loaders.
 */
public abstract class BeanLoader
{
  private static final Logger logger = Logger.getLogger(BeanLoader.class.getName());

  /** Oracle home of the database the bean is loaded from. */
  protected String oracleHome;
  /** SID (or database name) of that database. */
  protected String sid;
  /** SYSDBA user for the connection. */
  protected String sysDBAUserName;
  /** Its password. */
  protected String sysDBAPassword;
  /** True when no live database may be used (test mode). */
  protected boolean testMode;
  /** The bean being loaded. */
  protected Object bean;
  /** The bean the loaded bean belongs to (for values that depend on it). */
  protected Object masterBean;

  /** Creates a loader; the connection details are given with {@link #setConnectionDetails}. */
  protected BeanLoader()
  {
  }

  /**
   * Sets the database the bean is loaded from.
   *
   * @param oracleHome its Oracle home
   * @param sid its SID or name
   * @param sysDBAUserName the SYSDBA user
   * @param sysDBAPassword its password
   * @param testMode true when no live database may be used
   */
  public void setConnectionDetails(String oracleHome, String sid, String sysDBAUserName, String sysDBAPassword,
                                   boolean testMode)
  {
    this.oracleHome = oracleHome;
    this.sid = sid;
    this.sysDBAUserName = sysDBAUserName;
    this.sysDBAPassword = sysDBAPassword;
    this.testMode = testMode;
  }

  /** @param bean the bean to load */
  public void setBean(Object bean)
  {
    this.bean = bean;
  }

  /** @return the bean being loaded */
  public Object getBean()
  {
    return bean;
  }

  /** @param masterBean the bean the loaded bean belongs to */
  public void setMasterBeanReference(Object masterBean)
  {
    this.masterBean = masterBean;
  }

  /** @return the bean the loaded bean belongs to */
  public Object getMasterBeanReference()
  {
    return masterBean;
  }

  /**
   * Loads every property of the bean.
   *
   * @return the bean (the same instance)
   */
  public Object loadBean()
  {
    return loadBean(new ArrayList<String>(), BeanLoaderParameterType.EXCLUDE);
  }

  /**
   * Loads the properties the keys select.
   *
   * @param propertyKeys property keys
   * @param type INCLUDE: only these; EXCLUDE: all but these
   * @return the bean (the same instance; in test mode left as it is)
   */
  public Object loadBean(List<String> propertyKeys, BeanLoaderParameterType type)
  {
    if (testMode)
    {
      return bean;
    }
    List<String> keys = propertyKeys == null ? new ArrayList<String>() : propertyKeys;
    for (String key : getPropertyKeys())
    {
      boolean listed = keys.contains(key);
      if (listed == (type == BeanLoaderParameterType.INCLUDE))
      {
        try
        {
          loadProperty(key);
        }
        catch (RuntimeException e)
        {
          logger.log(Level.WARNING, getClass().getSimpleName() + ": loading " + key + " failed", e);
        }
      }
    }
    return bean;
  }

  /** @return the keys of the properties this loader loads, in loading order */
  protected abstract List<String> getPropertyKeys();

  /**
   * Loads one property into the bean.
   *
   * @param key the property key
   */
  protected abstract void loadProperty(String key);

  /** @return the information object of the loader's database (connects on first use) */
  protected DBInfo getDBInfo()
  {
    DBInfo info = DBInfoFactory.getDBInfo(oracleHome, sid, sysDBAUserName, sysDBAPassword);
    // after an upgrade the instance runs from the home the oratab now names (e.g. for the result page)
    String runningHome = standin.StandInEnv.oratabHome(sid);
    if (!info.isDBRunning() && runningHome != null && !runningHome.equals(oracleHome))
    {
      DBInfo moved = DBInfoFactory.getDBInfo(runningHome, sid, sysDBAUserName, sysDBAPassword);
      if (moved.isDBRunning())
      {
        return moved;
      }
    }
    return info;
  }

  /**
   * Runs a query on the loader's database.
   *
   * @param sql the query
   * @return the output lines (empty when the query fails; the failure is logged)
   */
  protected String[] query(String sql)
  {
    try
    {
      String[] lines = getDBInfo().executeQuery(sql);
      return lines == null ? new String[0] : lines;
    }
    catch (AssistantException | RuntimeException e)
    {
      logger.log(Level.WARNING, getClass().getSimpleName() + ": query failed: " + sql + ": " + e.getMessage());
      return new String[0];
    }
  }

  /**
   * The first value a query answers.
   *
   * @param sql the query
   * @return the first output line trimmed, or null when there is none
   */
  protected String queryValue(String sql)
  {
    for (String line : query(sql))
    {
      if (line != null && !line.trim().isEmpty())
      {
        return line.trim();
      }
    }
    return null;
  }
}
