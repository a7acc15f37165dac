/* Stand-in for Oracle's installer framework class LayoutUtils: GridBagLayout helpers used by DBUA's views to
 * place a component in a panel. Written from the callers in this project. */
package oracle.install.commons.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Static helpers that add a component to a container laid out with a GridBagLayout.
 */
public final class LayoutUtils
{
  /** Insets used when a caller gives none. */
  private static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);

  private LayoutUtils()
  {
  }

  /**
   * Adds a component to a GridBagLayout container with the default insets.
   *
   * @param component the component to add
   * @param parent the container (laid out with a GridBagLayout)
   * @param gridx column
   * @param gridy row
   * @param gridwidth number of columns spanned
   * @param gridheight number of rows spanned
   * @param fill a GridBagConstraints fill value
   * @param anchor a GridBagConstraints anchor value
   * @param weightx horizontal weight
   * @param weighty vertical weight
   */
  public static void addComponent(Component component, Container parent, int gridx, int gridy, int gridwidth,
                                  int gridheight, int fill, int anchor, double weightx, double weighty)
  {
    addComponent(component, parent, gridx, gridy, gridwidth, gridheight, fill, anchor, weightx, weighty,
                 DEFAULT_INSETS);
  }

  /**
   * Adds a component to a GridBagLayout container.
   *
   * @param component the component to add
   * @param parent the container (laid out with a GridBagLayout)
   * @param gridx column
   * @param gridy row
   * @param gridwidth number of columns spanned
   * @param gridheight number of rows spanned
   * @param fill a GridBagConstraints fill value
   * @param anchor a GridBagConstraints anchor value
   * @param weightx horizontal weight
   * @param weighty vertical weight
   * @param insets the space around the component
   */
  public static void addComponent(Component component, Container parent, int gridx, int gridy, int gridwidth,
                                  int gridheight, int fill, int anchor, double weightx, double weighty,
                                  Insets insets)
  {
    GridBagConstraints constraints = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty,
                                                            anchor, fill,
                                                            insets == null ? DEFAULT_INSETS : insets, 0, 0);
    parent.add(component, constraints);
  }
}
