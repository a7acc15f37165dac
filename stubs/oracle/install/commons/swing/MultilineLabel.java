/* Stand-in for Oracle's installer framework class MultilineLabel: a read-only text that wraps over several lines
 * (used for the page prompts of DBUA's views). Written from the callers in this project. */
package oracle.install.commons.swing;

import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A label-like component whose text wraps at word boundaries.
 */
public class MultilineLabel extends JTextArea
{
  private static final long serialVersionUID = 1L;
  /** Upper bound of the preferred width, in pixels. */
  private static final int PREFERRED_WIDTH = 200;

  /**
   * Creates an empty label.
   */
  public MultilineLabel()
  {
    setEditable(false);
    setFocusable(false);
    setLineWrap(true);
    setWrapStyleWord(true);
    setOpaque(false);
    setBorder(null);
    setFont(UIManager.getFont("Label.font"));
  }

  /**
   * The preferred width is small, so that the label takes the width its container gives it and wraps there
   * (instead of widening the container to its text's length); the height is the one of the wrapped text.
   */
  @Override
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    return new Dimension(Math.min(size.width, PREFERRED_WIDTH), size.height);
  }
}
