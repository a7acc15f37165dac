/* Stand-in for Oracle's installer framework class XmlBeanStoreFormatRegistry: the registered bean store formats. */
package oracle.install.commons.bean.xml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Keeps the bean store formats registered by name.
 */
public final class XmlBeanStoreFormatRegistry
{
  private static final Logger logger = Logger.getLogger(XmlBeanStoreFormatRegistry.class.getName());
  private static final XmlBeanStoreFormatRegistry INSTANCE = new XmlBeanStoreFormatRegistry();

  private final Map<String, XmlBeanStoreFormat> formats = new LinkedHashMap<String, XmlBeanStoreFormat>();

  private XmlBeanStoreFormatRegistry()
  {
  }

  /**
   * Returns the registry.
   *
   * @return the single instance
   */
  public static XmlBeanStoreFormatRegistry getInstance()
  {
    return INSTANCE;
  }

  /**
   * Registers a format.
   *
   * @param name its name
   * @param format the format
   * @param replace whether to replace a format already registered under the name
   */
  public synchronized void registerFileFormat(String name, XmlBeanStoreFormat format, boolean replace)
  {
    if (replace || !formats.containsKey(name))
    {
      formats.put(name, format);
      logger.fine("Registered bean store format " + name);
    }
  }

  /**
   * Returns a registered format.
   *
   * @param name its name
   * @return the format, or null
   */
  public synchronized XmlBeanStoreFormat getFileFormat(String name)
  {
    return formats.get(name);
  }
}
