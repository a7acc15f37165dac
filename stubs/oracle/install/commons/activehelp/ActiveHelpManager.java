/* Stand-in for Oracle's installer framework class ActiveHelpManager: attaches help texts to Swing components. */
package oracle.install.commons.activehelp;

import java.awt.Component;
import java.awt.Container;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Attaches help texts to components: a registered component gets the short help of its id as its tool tip.
 */
public final class ActiveHelpManager
{
  private static final Logger logger = Logger.getLogger(ActiveHelpManager.class.getName());
  private static final ActiveHelpManager INSTANCE = new ActiveHelpManager();

  private volatile DefaultActiveHelpRegistry registry;

  private final Map<Component, String> helpIds = new WeakHashMap<Component, String>();

  private ActiveHelpManager()
  {
  }

  /**
   * Returns the manager.
   *
   * @return the single instance
   */
  public static ActiveHelpManager getInstance()
  {
    return INSTANCE;
  }

  /**
   * Sets the registry the help texts come from.
   *
   * @param registry the registry
   */
  public void setHelpRegistry(DefaultActiveHelpRegistry registry)
  {
    this.registry = registry;
  }

  /**
   * Registers a component with a help id: its tool tip becomes the id's short help text.
   *
   * @param component the component
   * @param helpId the help id
   */
  public static void registerComponent(JComponent component, String helpId)
  {
    synchronized (INSTANCE.helpIds)
    {
      INSTANCE.helpIds.put(component, helpId);
    }
    DefaultActiveHelpRegistry r = INSTANCE.registry;
    String text = r == null ? null : r.getConciseHelpText(helpId);
    if (text == null)
    {
      logger.fine("No help text for " + helpId);
      return;
    }
    component.setToolTipText(text);
  }

  /**
   * Returns the help of the registered components under a component (the wizard's Help button): for each,
   * its short help and its long help, one paragraph each.
   *
   * @param root the page
   * @return the text (empty when none)
   */
  public static String getHelpText(Component root)
  {
    StringBuilder sb = new StringBuilder();
    collect(root, sb);
    return sb.toString().trim();
  }

  private static void collect(Component c, StringBuilder sb)
  {
    String id;
    synchronized (INSTANCE.helpIds)
    {
      id = INSTANCE.helpIds.get(c);
    }
    DefaultActiveHelpRegistry r = INSTANCE.registry;
    if (id != null && r != null)
    {
      String concise = r.getConciseHelpText(id);
      String extended = r.getExtendedHelpText(id);
      if (concise != null || extended != null)
      {
        sb.append(concise == null ? "" : concise).append('\n').append(extended == null ? "" : extended).append("\n\n");
      }
    }
    if (c instanceof Container)
    {
      for (Component child : ((Container) c).getComponents())
      {
        collect(child, sb);
      }
    }
  }
}
