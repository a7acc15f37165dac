/* Stand-in for Oracle's installer framework class SwingUtils: sets a label's or button's text from a resource
 * string in which '&' marks the mnemonic ("&&" is a literal ampersand). Written from the callers in this project. */
package oracle.install.commons.swing;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Static helpers for Swing components.
 */
public final class SwingUtils
{
  private SwingUtils()
  {
  }

  /**
   * Sets the text of a label; the character after the first single '&' becomes its mnemonic.
   *
   * @param label the label
   * @param text the text with an optional '&' mnemonic marker
   */
  public static void setText(JLabel label, String text)
  {
    Mnemonic m = Mnemonic.parse(text);
    label.setText(m.text);
    if (m.index >= 0)
    {
      label.setDisplayedMnemonic(m.text.charAt(m.index));
      label.setDisplayedMnemonicIndex(m.index);
    }
  }

  /**
   * Sets the text of a button, check box or radio button; the character after the first single '&' becomes its
   * mnemonic.
   *
   * @param button the button
   * @param text the text with an optional '&' mnemonic marker
   */
  public static void setText(AbstractButton button, String text)
  {
    Mnemonic m = Mnemonic.parse(text);
    button.setText(m.text);
    if (m.index >= 0)
    {
      button.setMnemonic(m.text.charAt(m.index));
      button.setDisplayedMnemonicIndex(m.index);
    }
  }

  /** A text without mnemonic markers and the index of its mnemonic character (-1: none). */
  static final class Mnemonic
  {
    final String text;
    final int index;

    private Mnemonic(String text, int index)
    {
      this.text = text;
      this.index = index;
    }

    static Mnemonic parse(String raw)
    {
      if (raw == null)
      {
        return new Mnemonic("", -1);
      }
      StringBuilder sb = new StringBuilder(raw.length());
      int index = -1;
      for (int i = 0; i < raw.length(); i++)
      {
        char c = raw.charAt(i);
        if (c == '&' && i + 1 < raw.length())
        {
          char next = raw.charAt(i + 1);
          if (next == '&')
          {
            sb.append('&');
            i++;
            continue;
          }
          if (index < 0 && !Character.isWhitespace(next))
          {
            index = sb.length();
            continue;
          }
        }
        sb.append(c);
      }
      return new Mnemonic(sb.toString(), index);
    }
  }
}
