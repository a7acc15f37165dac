package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.activehelp.ActiveHelpManager;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.Validator;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.MultilineLabel;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;

/**
 * Specify Credentials UI
 *
 * User provides the Windows service user name and the Oracle home user password
 * for the target database.
 */
@ViewDef(id = "SpecifyCredentialsUI")
public class SpecifyCredentialsUI implements View, Validator
{
  // UI components
  private JPanel mainPanel;
  private MultilineLabel pagePrompt;
  private JLabel lblUser;
  private JTextField txtUser;
  private JLabel lblPasswd;
  private JPasswordField pwdPasswd;
  
  /**
   * Constructor
   */
  public SpecifyCredentialsUI()
  {
    // Components must exist before buildUI places them.
    initComponents();
    initListeners();
    buildUI();
  }

  /**
   * Init the UI components
   */
  private void initComponents()
  {
    pagePrompt = new MultilineLabel();
    lblUser = new JLabel();
    txtUser = new JTextField();
    // Binds the label to its field so that the label's mnemonic and accessible name point at the
    // field.
    lblUser.setLabelFor(txtUser);
    lblPasswd = new JLabel();
    pwdPasswd = new JPasswordField();
    lblPasswd.setLabelFor(pwdPasswd);
  }

  /**
   * No listeners are registered on this page.
   */
  private void initListeners()
  {
  }

  /**
   * Builds the UI
   */
  private void buildUI()
  {
    // The panel is created here rather than in initComponents, so getView returns null until
    // buildUI has run.
    mainPanel = new JPanel(new GridBagLayout());
    LayoutUtils.addComponent(pagePrompt, mainPanel, 0, 0, 2, 1,
      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0);
    LayoutUtils.addComponent(lblUser, mainPanel, 0, 1, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0);
    LayoutUtils.addComponent(txtUser, mainPanel, 1, 1, 1, 1,
      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.5, 0.0);
    LayoutUtils.addComponent(lblPasswd, mainPanel, 0, 2, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0);
    LayoutUtils.addComponent(pwdPasswd, mainPanel, 1, 2, 1, 1,
      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.5, 0.0);
    // Glue in row 3 takes the spare height so the prompt and fields stay at the top. Each field
    // gets weightx 0.5.
    LayoutUtils.addComponent(Box.createGlue(), mainPanel, 0, 3, 2, 1,
      GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0);
  }

  /**
   * Localize the UI components
   * @param flowContext
   */
  @Override
  public void localize(FlowContext flowContext)
  {
    Application appInst = Application.getInstance();

    ResourceBundle dlgResource =
      appInst.getDefaultResource().getResourceBundle();

    String strPagePrompt =
      dlgResource.getString("SpecifyCredentialsUI.pagePrompt");
    pagePrompt.setText(strPagePrompt);

    // A " : " suffix is appended after the localized text instead of being part of the resource
    // string.
    SwingUtils.setText(lblUser,
      dlgResource.getString("SpecifyCredentialsUI.lblUser") + " : ");
    SwingUtils.setText(lblPasswd,
      dlgResource.getString("SpecifyCredentialsUI.lblPasswd") + " : ");

    // Active help content
    addActiveHelpContent();

  }
  
  /**
   * ActiveHelp association
   */
  private void addActiveHelpContent()
  {
    ActiveHelpManager.registerComponent(txtUser,
      "SpecifyCredentialsUI.txtUser");
    ActiveHelpManager.registerComponent(pwdPasswd,
      "SpecifyCredentialsUI.pwdPasswdNew");

  }
  /**
   * Fetch the component
   * @return Component which holds all ui components
   */
  @Override
  public Component getView()
  {
    return mainPanel;
  }

  /**
   * Handle the events
   * @param flowContext
   * @param eventType
   */
  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    
    if (eventType == EventType.LOAD)
    {
      initializeUI(upgradeSettings);
    }
  }

  /**
   * Handler method to process the input when the next/Finish button is clicked.
   * @param flowContext  flow context
   */
  @Override
  public void processInput(FlowContext flowContext)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();

    // Record the User name and password for the upcoming steps.
    targetSettings.setWindowsServiceUserName(txtUser.getText());
    // getPassword returns a char array, which is turned into a String because that is what
    // setPassword takes here.
    targetSettings.setPassword(PasswordType.ORACLE_HOME_USER_PASSWORD, new String(
      pwdPasswd.getPassword()));

  }
  
  /**
   * Validator to validate the user input before next or finish clicks.
   * No validation is performed.
   * @param flowContext - flow context
   * @throws ValidationException
   */
  @Override
  public void validate(FlowContext flowContext) throws ValidationException
  {
    
  }

  /**
   * Defaulting the UI values
   * @param upgradeSettings 
   */
  private void initializeUI(UpgradeSettings upgradeSettings)
  {
    // The user name can only be edited when none is set yet.
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
    String winUserName = targetSettings.getWindowsServiceUserName();
    txtUser.setText(winUserName);
    // A user name that is already set is shown read-only. A null or empty name leaves the field
    // blank and editable.
    txtUser.setEditable(winUserName == null || winUserName.isEmpty());
    // A null stored password leaves the field empty.
    pwdPasswd.setText(targetSettings.getPassword(PasswordType.ORACLE_HOME_USER_PASSWORD));
  }

}
