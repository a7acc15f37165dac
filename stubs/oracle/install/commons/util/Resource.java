/* Stand-in for Oracle's installer framework class Resource: a named resource bundle of the application. */
package oracle.install.commons.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * A resource bundle of the application, named in application-config.xml.
 */
public class Resource
{
  private static final Logger logger = Logger.getLogger(Resource.class.getName());

  private final String bundleName;

  /**
   * Creates the resource of a bundle.
   *
   * @param bundleName base name of the bundle, as for {@link ResourceBundle#getBundle(String)}
   */
  public Resource(String bundleName)
  {
    this.bundleName = bundleName;
  }

  /**
   * Returns the bundle base name.
   *
   * @return the base name
   */
  public String getBundleName()
  {
    return bundleName;
  }

  /**
   * Returns the bundle in the default locale.
   *
   * @return the resource bundle
   */
  public ResourceBundle getResourceBundle()
  {
    return ResourceBundle.getBundle(bundleName);
  }

  /**
   * Returns the text of a key, or the key itself (logged) when the bundle lacks it.
   *
   * @param key the key
   * @return the text
   */
  public String getString(String key)
  {
    try
    {
      return getResourceBundle().getString(key);
    }
    catch (MissingResourceException e)
    {
      logger.warning("Missing resource " + key + " in " + bundleName);
      return key;
    }
  }
}
