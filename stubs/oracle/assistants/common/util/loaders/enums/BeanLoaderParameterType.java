/* Stand-in for Oracle's assistant library enum BeanLoaderParameterType: how BeanLoader.loadBean(List, type)
 * reads its list of property keys. */
package oracle.assistants.common.util.loaders.enums;

/**
 * Meaning of the property keys given to a bean loader.
 */
public enum BeanLoaderParameterType
{
  /** Load only the listed properties. */
  INCLUDE,
  /** Load every property except the listed ones. */
  EXCLUDE
}
