/* Stand-in for Oracle's installer framework interface View: the Swing page of a flow state. */
package oracle.install.commons.flow;

import java.awt.Component;

/**
 * The page of a state in the wizard. A view that also implements
 * {@link oracle.install.commons.flow.validation.Validator} validates its own input.
 */
public interface View
{
  /**
   * Sets the texts of the page from the resources.
   *
   * @param flowContext the flow context
   */
  void localize(FlowContext flowContext);

  /**
   * Returns the page.
   *
   * @return the Swing component
   */
  Component getView();

  /**
   * Receives an event (INIT, LOAD, UNLOAD).
   *
   * @param flowContext the flow context
   * @param eventType the event
   */
  void onEvent(FlowContext flowContext, EventType eventType);

  /**
   * Puts the user's input into the beans (on Next).
   *
   * @param flowContext the flow context
   */
  void processInput(FlowContext flowContext);
}
