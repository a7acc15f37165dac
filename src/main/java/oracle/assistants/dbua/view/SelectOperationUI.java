/*
 * Shows a wizard page with two mutually exclusive radio buttons that choose between upgrading a
 * database and only moving it. On a LOAD event the buttons are set from
 * UpgradeSettings.getMoveDBOnly, and processInput stores whether the move button is selected back
 * into that flag. Upgrade is preselected when the page is built, so it is the choice until the
 * first load.
 */
package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.activehelp.ActiveHelpManager;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.MultilineLabel;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;

/**
 * SelectOperationUI - Lets the user choose the operation: upgrade a database, or move a database of the same
 * release from another Oracle home. The choice is the upgrade settings' moveDBOnly flag.
 */
@ViewDef(id = "SelectOperationUI")
public class SelectOperationUI implements View
{
  private JPanel                   mainPanel;
  private static final int         GUI_COMPONENT_OFFSET     = 5;

  /**
   * A MultilineLabel, so a long prompt can span several lines.
   */
  private MultilineLabel           pagePrompt;
  private JRadioButton             rdoUpgrade;
  private JRadioButton             rdoMove;

  /**
   * SelectOperationUI Constructor - Initializes components of this UI
   */
  public SelectOperationUI()
  {
    initComponents();
    buildUI();
  }

  private void initComponents()
  {
    pagePrompt = new MultilineLabel();
    rdoUpgrade = new JRadioButton();
    rdoMove = new JRadioButton();

    // The ButtonGroup makes the two buttons exclusive; it is needed only here, so it is not kept
    // as a field.
    ButtonGroup operationGroup = new ButtonGroup();
    operationGroup.add(rdoUpgrade);
    operationGroup.add(rdoMove);
    // Upgrade is the default until onEvent applies the stored flag.
    rdoUpgrade.setSelected(true);
  }

  private void buildUI()
  {
    mainPanel = new JPanel(new GridBagLayout());
    // The prompt fills the width and leaves 10 px before the first radio button.
    LayoutUtils.addComponent(pagePrompt, mainPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0, new Insets(0, GUI_COMPONENT_OFFSET, 10, 0));
    LayoutUtils.addComponent(rdoUpgrade, mainPanel, 0, 1, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(5, 20, 5, 0));
    LayoutUtils.addComponent(rdoMove, mainPanel, 0, 2, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(5, 20, 5, 0));

    //This component is used to stretch rest of the space
    LayoutUtils.addComponent(Box.createGlue(), mainPanel, 0, 3, 1, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0);
  }

  @Override
  public void localize(FlowContext flowContext)
  {
    ResourceBundle dlgResource = Application.getInstance().getDefaultResource().getResourceBundle();

    pagePrompt.setText(dlgResource.getString("SelectOperationUI.pagePrompt"));
    SwingUtils.setText(rdoUpgrade, dlgResource.getString("SelectOperationUI.rdoUpgrade"));
    SwingUtils.setText(rdoMove, dlgResource.getString("SelectOperationUI.rdoMove"));

    // Help texts are registered together with the labels, in localize.
    ActiveHelpManager.registerComponent(rdoUpgrade, "SelectOperationUI.rdoUpgrade");
    ActiveHelpManager.registerComponent(rdoMove, "SelectOperationUI.rdoMove");
  }

  @Override
  public Component getView()
  {
    return mainPanel;
  }

  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    if (eventType == EventType.LOAD)
    {
      UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
      // Both buttons are set explicitly, so returning to the page shows the stored choice rather
      // than the last click.
      boolean moveDBOnly = upgradeSettings.getMoveDBOnly();
      rdoMove.setSelected(moveDBOnly);
      rdoUpgrade.setSelected(!moveDBOnly);
    }
  }

  @Override
  public void processInput(FlowContext flowContext)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    // A selected move button stores true; otherwise the upgrade button is selected and false is
    // stored.
    upgradeSettings.setMoveDBOnly(rdoMove.isSelected());
  }
}
