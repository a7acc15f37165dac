/* Stand-in for Oracle's installer framework class ApplicationResourceBundle: a resource bundle whose table
 * (getData()) may use ResourceKey objects (such as ErrorCode constants) as keys. Written from the callers in
 * this tree (ErrorResID_*). */
package oracle.install.commons.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * A {@link ResourceBundle} backed by a table of {key, value} pairs, returned by {@link #getData()}. A key is a
 * {@link String} or a {@link ResourceKey}; a ResourceKey is stored under its stable string form
 * ({@link ResourceKey#getKey()}), so it can be looked up both as an object ({@link #getObject(ResourceKey)})
 * and as a string ({@link ResourceBundle#getString(String)}). Lookups fall back to the parent bundle (the
 * English base) as usual.
 */
public abstract class ApplicationResourceBundle extends ResourceBundle
{
  private volatile Map<String, Object> table;

  /**
   * Returns the table of this bundle: an array of {key, value} pairs.
   *
   * @return the resources as an array of objects
   */
  public abstract Object[][] getData();

  /**
   * Returns the string form under which a table key is stored.
   *
   * @param key a String or a ResourceKey
   * @return its string form
   */
  public static String toStringKey(Object key)
  {
    if (key instanceof ResourceKey)
    {
      return ((ResourceKey) key).getKey();
    }
    return key == null ? null : key.toString();
  }

  private Map<String, Object> table()
  {
    Map<String, Object> t = table;
    if (t == null)
    {
      synchronized (this)
      {
        t = table;
        if (t == null)
        {
          t = new HashMap<>();
          Object[][] data = getData();
          if (data != null)
          {
            for (Object[] pair : data)
            {
              if (pair == null || pair.length < 2 || pair[0] == null || pair[1] == null)
              {
                throw new IllegalStateException("Bad entry in " + getClass().getName());
              }
              t.put(toStringKey(pair[0]), pair[1]);
            }
          }
          table = t;
        }
      }
    }
    return t;
  }

  /** {@inheritDoc} */
  @Override
  protected Object handleGetObject(String key)
  {
    if (key == null)
    {
      throw new NullPointerException("key");
    }
    return table().get(key);
  }

  /** {@inheritDoc} */
  @Override
  protected Set<String> handleKeySet()
  {
    return Collections.unmodifiableSet(table().keySet());
  }

  /** {@inheritDoc} */
  @Override
  public Enumeration<String> getKeys()
  {
    Set<String> keys = new HashSet<>(table().keySet());
    if (parent != null)
    {
      keys.addAll(Collections.list(parent.getKeys()));
    }
    return Collections.enumeration(keys);
  }

  /**
   * Returns the object for a typed key, searching this bundle and its parents.
   *
   * @param key the key
   * @return the value
   * @throws MissingResourceException when no bundle in the chain has the key
   */
  public Object getObject(ResourceKey key)
  {
    return getObject(toStringKey(key));
  }

  /**
   * Returns the text for a typed key, searching this bundle and its parents.
   *
   * @param key the key
   * @return the text
   * @throws MissingResourceException when no bundle in the chain has the key
   */
  public String getString(ResourceKey key)
  {
    return (String) getObject(key);
  }

  /**
   * Returns the text for a typed key formatted with arguments (see {@link ResourceKey#formatPattern}).
   *
   * @param key the key
   * @param args the arguments
   * @return the formatted text
   * @throws MissingResourceException when no bundle in the chain has the key
   */
  public String getString(ResourceKey key, Object... args)
  {
    return ResourceKey.formatPattern(getString(key), args);
  }

  /**
   * Tells whether this bundle or a parent has a typed key.
   *
   * @param key the key
   * @return true when the key is known
   */
  public boolean containsKey(ResourceKey key)
  {
    return containsKey(toStringKey(key));
  }
}
