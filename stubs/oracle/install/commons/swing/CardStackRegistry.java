/* Stand-in for Oracle's installer framework class CardStackRegistry: named card stacks shared between the wizard
 * frame (which displays them) and the views (which add cards). Written from the callers in this project. */
package oracle.install.commons.swing;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of card stacks by id; a stack is created the first time its id is asked for.
 */
public final class CardStackRegistry
{
  private static final Map<String, CardStack> STACKS = new HashMap<String, CardStack>();

  private CardStackRegistry()
  {
  }

  /**
   * Returns the card stack of an id, creating it when it does not exist yet.
   *
   * @param id the stack's id, e.g. "oracle.install.commons.flow.jewt.cardstack" (the wizard's inline message area)
   * @return the stack, never null
   */
  public static synchronized CardStack getCardStack(String id)
  {
    CardStack stack = STACKS.get(id);
    if (stack == null)
    {
      stack = new CardStack();
      STACKS.put(id, stack);
    }
    return stack;
  }
}
