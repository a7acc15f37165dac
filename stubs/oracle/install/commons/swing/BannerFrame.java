/* Stand-in for Oracle's installer framework class BannerFrame: a top-level window with a title banner above its
 * content. Written from the callers in this project. */
package oracle.install.commons.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A JFrame whose content pane carries a banner line at the top; components added to the frame go below it.
 */
public class BannerFrame extends JFrame
{
  private static final long serialVersionUID = 1L;

  private final JLabel bannerLabel = new JLabel();
  private final JPanel body = new JPanel(new BorderLayout());

  /**
   * Creates the frame with an empty banner.
   */
  public BannerFrame()
  {
    JPanel root = new JPanel(new BorderLayout());
    bannerLabel.setFont(bannerLabel.getFont().deriveFont(Font.BOLD, bannerLabel.getFont().getSize2D() + 4f));
    bannerLabel.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
    root.add(bannerLabel, BorderLayout.NORTH);
    root.add(body, BorderLayout.CENTER);
    super.setContentPane(root);
  }

  /**
   * Sets the banner's text (also the window title).
   *
   * @param text the banner text
   */
  public void setBannerText(String text)
  {
    bannerLabel.setText(text);
    setTitle(text);
  }

  /**
   * The pane below the banner, so that getContentPane().add(..) places components under the banner.
   */
  @Override
  public Container getContentPane()
  {
    return body == null ? super.getContentPane() : body;
  }
}
