package oracle.assistants.dbua.util.loaders;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.util.loaders.BeanLoader;

/**
 * Makes the bean loaders of the Database Upgrade Assistant. A loader is chosen by its class name and is set up
 * with the database it loads from.
 */
public final class UpgradeBeanLoaderFactory
{
  private static final Logger logger = Logger.getLogger(UpgradeBeanLoaderFactory.class.getName());

  private static UpgradeBeanLoaderFactory instance;

  private UpgradeBeanLoaderFactory()
  {
  }

  /**
   * Gets the single instance of the factory.
   * @return the factory
   */
  public static synchronized UpgradeBeanLoaderFactory getInstance()
  {
    if (instance == null)
    {
      instance = new UpgradeBeanLoaderFactory();
    }
    return instance;
  }

  /**
   * Creates a loader that reads a live database.
   * @param loaderClassName the loader's class name (e.g. UpgradeDBSettingsBeanLoader.class.getName())
   * @param oracleHome the Oracle home of the database
   * @param sid the SID or database name
   * @param sysDBAUserName the SYSDBA user
   * @param sysDBAPassword its password
   * @return the loader
   */
  public BeanLoader createBeanLoader(String loaderClassName, String oracleHome, String sid, String sysDBAUserName,
                                     String sysDBAPassword)
  {
    return createBeanLoader(loaderClassName, oracleHome, sid, sysDBAUserName, sysDBAPassword, false);
  }

  /**
   * Creates a loader.
   * @param loaderClassName the loader's class name (e.g. UpgradeDBSettingsBeanLoader.class.getName())
   * @param oracleHome the Oracle home of the database
   * @param sid the SID or database name
   * @param sysDBAUserName the SYSDBA user
   * @param sysDBAPassword its password
   * @param testMode true when no live database may be used (the beans were filled by the test mapper)
   * @return the loader
   * @throws IllegalArgumentException when the class is not a bean loader of DBUA
   */
  public BeanLoader createBeanLoader(String loaderClassName, String oracleHome, String sid, String sysDBAUserName,
                                     String sysDBAPassword, boolean testMode)
  {
    BeanLoader loader;
    if (UpgradeDBSettingsBeanLoader.class.getName().equals(loaderClassName))
    {
      loader = new UpgradeDBSettingsBeanLoader();
    }
    else if (TargetSettingsBeanLoader.class.getName().equals(loaderClassName))
    {
      loader = new TargetSettingsBeanLoader();
    }
    else if (UpgradeSettingsBeanLoader.class.getName().equals(loaderClassName))
    {
      loader = new UpgradeSettingsBeanLoader();
    }
    else if (RecoverySettingsBeanLoader.class.getName().equals(loaderClassName))
    {
      loader = new RecoverySettingsBeanLoader();
    }
    else
    {
      throw new IllegalArgumentException("Unknown bean loader: " + loaderClassName);
    }
    loader.setConnectionDetails(oracleHome, sid, sysDBAUserName, sysDBAPassword, testMode);
    logger.log(Level.FINE, "Created " + loader.getClass().getSimpleName() + " for " + sid + " at " + oracleHome);
    return loader;
  }
}
