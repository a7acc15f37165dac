package oracle.assistants.dbua.view;

import java.awt.Component;

import javax.swing.JPanel;

import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;

/**
 * Summary UI does not do any thing - it just serves as a place where the wizard ends.
 */
@ViewDef (id = "SummaryUI")
public class SummaryUI implements View
{
  // Created at field initialization and never given any children. getView always returns this
  // blank panel, so the final page shows no content of its own.
  private JPanel mainPanel = new JPanel();
  
  /**
   * Localizing the Summary panel
   * @param flowContext 
   */
  @Override
  public void localize(FlowContext flowContext)
  {
    // Nothing to localize.
  }

  /**
   * Obtain reference to UI Component
   * @return the UI component
   */
  @Override
  public Component getView()
  {
    return mainPanel;
  }

  /**
   * Event handler
   * @param flowContext flow context
   * @param eventType event type
   */
  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    // Nothing to do.
  }

  /**
   * Input from user
   * @param flowContext flow context
   */
  @Override
  public void processInput(FlowContext flowContext)
  {
    // Nothing to do.
  }
}
