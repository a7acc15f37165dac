/* Stand-in for Oracle's installer framework class CardStack: a panel that shows one of several named cards, or a
 * blank card (the wizard shows it below the current page for inline messages). Written from the callers in this
 * project. */
package oracle.install.commons.swing;

import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A stack of named cards of which at most one is visible.
 */
public class CardStack extends JPanel
{
  private static final long serialVersionUID = 1L;
  /** The id of the empty card. */
  public static final String BLANK_CARD_ID = "blank";

  private final CardLayout layout = new CardLayout();
  private String currentCard = BLANK_CARD_ID;

  /**
   * Creates a stack holding only the blank card.
   */
  public CardStack()
  {
    setLayout(layout);
    JPanel blank = new JPanel();
    blank.setOpaque(false);
    add(blank, BLANK_CARD_ID);
    setVisible(false);
  }

  /**
   * Adds a card (a card with the same id is replaced).
   *
   * @param card the component to show
   * @param id the card's id
   */
  public void addCard(JComponent card, String id)
  {
    card.setName(id);
    for (java.awt.Component c : getComponents())
    {
      if (id.equals(c.getName()))
      {
        remove(c);
      }
    }
    add(card, id);
    revalidate();
  }

  /**
   * Shows the card with the given id.
   *
   * @param id the card's id
   */
  public void showCard(String id)
  {
    currentCard = id;
    layout.show(this, id);
    setVisible(!BLANK_CARD_ID.equals(id));
    revalidate();
    repaint();
  }

  /**
   * Shows the blank card (and hides the stack).
   */
  public void showBlankCard()
  {
    showCard(BLANK_CARD_ID);
  }

  /**
   * @return the id of the card shown
   */
  public String getCurrentCard()
  {
    return currentCard;
  }
}
