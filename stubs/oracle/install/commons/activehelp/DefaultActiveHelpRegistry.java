/* Stand-in for Oracle's installer framework class DefaultActiveHelpRegistry: help texts of components from a
 * resource bundle. */
package oracle.install.commons.activehelp;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Help texts from a bundle: the short help of help id X is the key {@code X.conciseHelpText}.
 */
public class DefaultActiveHelpRegistry
{
  private final String bundleName;

  /**
   * Creates the registry of a bundle.
   *
   * @param bundleName the bundle base name
   */
  public DefaultActiveHelpRegistry(String bundleName)
  {
    this.bundleName = bundleName;
  }

  /**
   * Returns the short help text of a help id.
   *
   * @param helpId the help id
   * @return the text, or null when the bundle has none
   */
  public String getConciseHelpText(String helpId)
  {
    try
    {
      return ResourceBundle.getBundle(bundleName).getString(helpId + ".conciseHelpText");
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }

  /**
   * Returns the long help text of a help id ({@code X.extendedHelpText}).
   *
   * @param helpId the help id
   * @return the text, or null when the bundle has none
   */
  public String getExtendedHelpText(String helpId)
  {
    try
    {
      return ResourceBundle.getBundle(bundleName).getString(helpId + ".extendedHelpText");
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }
}
