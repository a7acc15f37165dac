/* Stand-in for Oracle's installer framework class XmlBeanStoreFormat: a registered file format of a bean store.
 * Here the command-line bean store is filled by CommandLineArgumentHandler from commandline_arguments.xml; the
 * format only keeps what was registered. */
package oracle.install.commons.bean.xml;

import java.net.URL;

/**
 * A format of a bean store: its namespace, transformer style sheets and schema, and the store's name.
 */
public abstract class XmlBeanStoreFormat
{
  private final String namespaceURI;
  private final URL raw2extTransformer;
  private final URL ext2rawTransformer;
  private final URL schema;
  private String beanStoreName;

  /**
   * Creates a format.
   *
   * @param namespaceURI the namespace
   * @param raw2extTransformer style sheet from the raw to the external form (may be null)
   * @param ext2rawTransformer style sheet from the external to the raw form (may be null)
   * @param schema the schema (may be null)
   */
  protected XmlBeanStoreFormat(String namespaceURI, URL raw2extTransformer, URL ext2rawTransformer, URL schema)
  {
    this.namespaceURI = namespaceURI;
    this.raw2extTransformer = raw2extTransformer;
    this.ext2rawTransformer = ext2rawTransformer;
    this.schema = schema;
  }

  /**
   * Sets the name of the bean store.
   *
   * @param name the name
   */
  public void setBeanStoreName(String name)
  {
    this.beanStoreName = name;
  }

  /**
   * Returns the name of the bean store.
   *
   * @return the name
   */
  public String getBeanStoreName()
  {
    return beanStoreName;
  }

  /**
   * Returns the namespace.
   *
   * @return the namespace
   */
  public String getNamespaceURI()
  {
    return namespaceURI;
  }

  /**
   * Returns the style sheet from the external to the raw form.
   *
   * @return the URL, or null
   */
  public URL getExt2rawTransformer()
  {
    return ext2rawTransformer;
  }

  /**
   * Returns the style sheet from the raw to the external form.
   *
   * @return the URL, or null
   */
  public URL getRaw2extTransformer()
  {
    return raw2extTransformer;
  }

  /**
   * Returns the schema.
   *
   * @return the URL, or null
   */
  public URL getSchema()
  {
    return schema;
  }
}
