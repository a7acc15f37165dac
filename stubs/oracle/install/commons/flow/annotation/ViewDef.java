/* Stand-in for Oracle's installer framework annotation ViewDef: names a view class with its view id. */
package oracle.install.commons.flow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a {@link oracle.install.commons.flow.View} class with the id flow-config.xml refers to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ViewDef
{
  /**
   * The view id.
   *
   * @return the id
   */
  String id();
}
