/* Stand-in for Oracle's installer framework class HtmlPane: an editor pane that shows HTML text (inline warnings,
 * details). Written from the callers in this project. */
package oracle.install.commons.swing;

import javax.swing.JEditorPane;
import javax.swing.UIManager;

/**
 * A JEditorPane preset for HTML content rendered with the look and feel's label font.
 */
public class HtmlPane extends JEditorPane
{
  private static final long serialVersionUID = 1L;

  /**
   * Creates an empty HTML pane.
   */
  public HtmlPane()
  {
    super("text/html", "");
    putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    setFont(UIManager.getFont("Label.font"));
  }
}
