/* Stand-in for Oracle's installer framework class PropertyFileFormat: a bean store format for property-style
 * input such as the command line. */
package oracle.install.commons.bean.xml;

import java.net.URL;

/**
 * A bean store format of name/value pairs (the command line).
 */
public class PropertyFileFormat extends XmlBeanStoreFormat
{
  /**
   * Creates the format.
   *
   * @param namespaceURI the namespace
   * @param raw2extTransformer style sheet from the raw to the external form (may be null)
   * @param ext2rawTransformer style sheet from the external to the raw form (may be null)
   * @param schema the schema (may be null)
   */
  public PropertyFileFormat(String namespaceURI, URL raw2extTransformer, URL ext2rawTransformer, URL schema)
  {
    super(namespaceURI, raw2extTransformer, ext2rawTransformer, schema);
  }
}
