/*
 * Wizard page that edits whether EM Database Express is configured and on which port, and whether
 * the database is registered with EM Cloud Control and with which OMS host, port, admin user and
 * passwords. The constructor creates the controls, hooks both checkboxes to actionPerformed and
 * lays them out; localize then sets texts and help. On LOAD, initializeUI copies the
 * EMConfigSettings and target passwords of the flow's UpgradeSettings into the fields and records
 * whether the target uses ASM. processInput writes the fields back. The isASM flag set on LOAD is
 * read later by refreshUIEnabling and processInput, so a LOAD must come before either for the
 * ASMSNMP password to be handled.
 */
package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.assistants.common.bean.EMConfigSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.bean.enums.StorageType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.activehelp.ActiveHelpManager;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;

/**
 * ConfigureManagementUI - Provides an UI for user to configure EM Database Express (and its port) and the
 * registration of the database with EM Cloud Control (OMS host and port, EM admin user and password, DBSNMP and
 * ASMSNMP passwords).
 */
@ViewDef(id = "ConfigureManagementUI")
public class ConfigureManagementUI implements View, ActionListener
{
  private JPanel                   mainPanel;
  /**
   * Left inset of both checkboxes; the label rows use a fixed 30-pixel inset so they sit indented
   * beneath them.
   */
  private static final int         GUI_COMPONENT_OFFSET     = 5;
  /** EM Database Express port suggested when none is set yet. */
  private static final int         DEFAULT_EM_EXPRESS_PORT  = 5500;

  /**
   * Each label below is tied to the field after it by setLabelFor in initComponents, so a label's
   * mnemonic moves focus to its field.
   */
  private JCheckBox                chkEMExpress;
  private JLabel                   lblEMExpressPort;
  private JTextField               txtEMExpressPort;
  private JCheckBox                chkCloudControl;
  private JLabel                   lblOmsHost;
  private JTextField               txtOmsHost;
  private JLabel                   lblOmsPort;
  private JTextField               txtOmsPort;
  private JLabel                   lblEmAdminUser;
  private JTextField               txtEmAdminUser;
  private JLabel                   lblEmAdminPassword;
  private JPasswordField           txtEmAdminPassword;
  private JLabel                   lblDBSNMPPassword;
  private JPasswordField           txtDBSNMPPassword;
  private JLabel                   lblASMSNMPPassword;
  private JPasswordField           txtASMSNMPPassword;

  /** Whether the target database keeps its files in ASM (the ASMSNMP password is needed then). */
  private boolean                  isASM;

  /**
   * ConfigureManagementUI Constructor - Initializes components of this UI
   */
  public ConfigureManagementUI()
  {
    // The order matters: initListeners and buildUI dereference the fields that initComponents
    // creates, and would fail on null if run first.
    initComponents();
    initListeners();
    buildUI();
  }

  private void initComponents()
  {
    chkEMExpress = new JCheckBox();
    lblEMExpressPort = new JLabel();
    // The two port fields are six columns wide and keep that width, because their rows are added
    // with fill NONE.
    txtEMExpressPort = new JTextField(6);
    chkCloudControl = new JCheckBox();
    lblOmsHost = new JLabel();
    txtOmsHost = new JTextField();
    lblOmsPort = new JLabel();
    txtOmsPort = new JTextField(6);
    lblEmAdminUser = new JLabel();
    txtEmAdminUser = new JTextField();
    lblEmAdminPassword = new JLabel();
    txtEmAdminPassword = new JPasswordField();
    lblDBSNMPPassword = new JLabel();
    txtDBSNMPPassword = new JPasswordField();
    lblASMSNMPPassword = new JLabel();
    txtASMSNMPPassword = new JPasswordField();

    lblEMExpressPort.setLabelFor(txtEMExpressPort);
    lblOmsHost.setLabelFor(txtOmsHost);
    lblOmsPort.setLabelFor(txtOmsPort);
    lblEmAdminUser.setLabelFor(txtEmAdminUser);
    lblEmAdminPassword.setLabelFor(txtEmAdminPassword);
    lblDBSNMPPassword.setLabelFor(txtDBSNMPPassword);
    lblASMSNMPPassword.setLabelFor(txtASMSNMPPassword);
  }

  private void initListeners()
  {
    chkEMExpress.addActionListener(this);
    chkCloudControl.addActionListener(this);
  }

  private void buildUI()
  {
    // Two-column grid: column 0 holds labels, plus the checkboxes spanning both columns; column 1
    // holds fields; rows 0 to 8 carry content and row 9 holds the glue.
    mainPanel = new JPanel(new GridBagLayout());

    // EM Database Express
    LayoutUtils.addComponent(chkEMExpress, mainPanel, 0, 0, 2, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(5, GUI_COMPONENT_OFFSET, 5, 0));
    // Row 1 holds the EM Express port under the checkbox in row 0; the Cloud Control checkbox
    // takes row 2 and its fields rows 3 to 8.
    addRow(lblEMExpressPort, txtEMExpressPort, 1, GridBagConstraints.NONE);

    // EM Cloud Control
    LayoutUtils.addComponent(chkCloudControl, mainPanel, 0, 2, 2, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(15, GUI_COMPONENT_OFFSET, 5, 0));
    addRow(lblOmsHost, txtOmsHost, 3, GridBagConstraints.HORIZONTAL);
    addRow(lblOmsPort, txtOmsPort, 4, GridBagConstraints.NONE);
    addRow(lblEmAdminUser, txtEmAdminUser, 5, GridBagConstraints.HORIZONTAL);
    addRow(lblEmAdminPassword, txtEmAdminPassword, 6, GridBagConstraints.HORIZONTAL);
    addRow(lblDBSNMPPassword, txtDBSNMPPassword, 7, GridBagConstraints.HORIZONTAL);
    addRow(lblASMSNMPPassword, txtASMSNMPPassword, 8, GridBagConstraints.HORIZONTAL);

    //This component is used to stretch rest of the space
    LayoutUtils.addComponent(Box.createGlue(), mainPanel, 0, 9, 2, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0);
  }

  /**
   * Places one label and field pair on a grid row: the label is not stretched, while the field
   * gets all spare width (weightx 1.0) and stretches only when fill is HORIZONTAL.
   */
  private void addRow(JLabel label, JTextField field, int row, int fill)
  {
    LayoutUtils.addComponent(label, mainPanel, 0, row, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(5, 30, 5, 5));
    LayoutUtils.addComponent(field, mainPanel, 1, row, 1, 1, fill,
        GridBagConstraints.WEST, 1.0, 0.0, new Insets(5, 0, 5, 20));
  }

  @Override
  public void localize(FlowContext flowContext)
  {
    // Every text comes from the application's default bundle; ResourceBundle.getString throws
    // MissingResourceException for an absent key.
    ResourceBundle dlgResource = Application.getInstance().getDefaultResource().getResourceBundle();

    SwingUtils.setText(chkEMExpress, dlgResource.getString("ConfigureManagementUI.chkEMExpress"));
    SwingUtils.setText(lblEMExpressPort, dlgResource.getString("ConfigureManagementUI.lblEMExpressPort"));
    SwingUtils.setText(chkCloudControl, dlgResource.getString("ConfigureManagementUI.chkCloudControl"));
    SwingUtils.setText(lblOmsHost, dlgResource.getString("ConfigureManagementUI.lblOmsHost"));
    SwingUtils.setText(lblOmsPort, dlgResource.getString("ConfigureManagementUI.lblOmsPort"));
    SwingUtils.setText(lblEmAdminUser, dlgResource.getString("ConfigureManagementUI.lblEmAdminUser"));
    SwingUtils.setText(lblEmAdminPassword, dlgResource.getString("ConfigureManagementUI.lblEmAdminPassword"));
    SwingUtils.setText(lblDBSNMPPassword, dlgResource.getString("ConfigureManagementUI.lblDBSNMPPassword"));
    SwingUtils.setText(lblASMSNMPPassword, dlgResource.getString("ConfigureManagementUI.lblASMSNMPPassword"));

    addActiveHelpContent();
  }

  @Override
  public Component getView()
  {
    return mainPanel;
  }

  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    // Only LOAD is handled; the fields are refilled from the bean on each load, so values saved by
    // an earlier processInput reappear.
    if (eventType == EventType.LOAD)
    {
      UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
      initializeUI(upgradeSettings);
    }
  }

  @Override
  public void processInput(FlowContext flowContext)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    EMConfigSettings emConfigSettings = upgradeSettings.getEMConfigSettings();
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();

    // The port is written even when EM Express is unchecked, so an earlier port is overwritten by
    // whatever the disabled field holds.
    emConfigSettings.setConfigureEMDBExpress(chkEMExpress.isSelected() ? BooleanType.TRUE : BooleanType.FALSE);
    emConfigSettings.setEMDBExpressPort(parsePort(txtEMExpressPort.getText()));

    // With Cloud Control unchecked only the flag is written; the OMS host, port, user and the
    // three passwords keep whatever the beans held before.
    boolean cloudControl = chkCloudControl.isSelected();
    emConfigSettings.setRegisterEMCloudControl(cloudControl);
    if (cloudControl)
    {
      emConfigSettings.setOmsHost(txtOmsHost.getText().trim());
      emConfigSettings.setOmsPort(parsePort(txtOmsPort.getText()));
      emConfigSettings.setEmAdminUserName(txtEmAdminUser.getText().trim());
      targetSettings.setPassword(PasswordType.EM_PASSWORD, new String(txtEmAdminPassword.getPassword()));
      targetSettings.setPassword(PasswordType.DBSNMP_PASSWORD, new String(txtDBSNMPPassword.getPassword()));
      // Relies on isASM from the last LOAD; for a non-ASM target the ASMSNMP password in the
      // settings is left as it was.
      if (isASM)
      {
        targetSettings.setPassword(PasswordType.ASMSNMP_PASSWORD, new String(txtASMSNMPPassword.getPassword()));
      }
    }
  }

  /**
   * Initialize the UI component with values from the model
   *
   * @param upgradeSettings
   */
  private void initializeUI(UpgradeSettings upgradeSettings)
  {
    EMConfigSettings emConfigSettings = upgradeSettings.getEMConfigSettings();
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
    // Decides the ASMSNMP field's enabling and whether processInput stores that password.
    isASM = targetSettings.getDbFileStorageType() == StorageType.ASM;

    chkEMExpress.setSelected(emConfigSettings.isConfigureEMDBExpress() == BooleanType.TRUE);
    int port = emConfigSettings.getEMDBExpressPort();
    // A stored port of 0 or less shows the default; for example, a port of 0 puts "5500" in the
    // field, which processInput then saves as 5500.
    txtEMExpressPort.setText(String.valueOf(port > 0 ? port : DEFAULT_EM_EXPRESS_PORT));

    chkCloudControl.setSelected(emConfigSettings.isRegisterEMCloudControl());
    txtOmsHost.setText(emptyIfNull(emConfigSettings.getOmsHost()));
    // An unset OMS port (0 or less) leaves the field empty rather than showing 0.
    txtOmsPort.setText(emConfigSettings.getOmsPort() > 0 ? String.valueOf(emConfigSettings.getOmsPort()) : "");
    txtEmAdminUser.setText(emptyIfNull(emConfigSettings.getEmAdminUserName()));
    txtEmAdminPassword.setText(emptyIfNull(targetSettings.getPassword(PasswordType.EM_PASSWORD)));
    txtDBSNMPPassword.setText(emptyIfNull(targetSettings.getPassword(PasswordType.DBSNMP_PASSWORD)));
    // Filled even for a non-ASM target; refreshUIEnabling then disables the field.
    txtASMSNMPPassword.setText(emptyIfNull(targetSettings.getPassword(PasswordType.ASMSNMP_PASSWORD)));

    // Needed here because setSelected does not fire ActionListeners, so the enabling would
    // otherwise not follow the loaded checkbox states.
    refreshUIEnabling();
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Both checkboxes come here; the enabling is recomputed from their states, whichever one
    // changed.
    refreshUIEnabling();
  }

  /**
   * Enables the port field with EM Database Express and the Cloud Control fields with the registration; the
   * ASMSNMP password only for a database on ASM.
   */
  private void refreshUIEnabling()
  {
    // The port label and field follow the EM Express checkbox only, independent of Cloud Control.
    boolean emExpress = chkEMExpress.isSelected();
    lblEMExpressPort.setEnabled(emExpress);
    txtEMExpressPort.setEnabled(emExpress);

    boolean cloudControl = chkCloudControl.isSelected();
    setEnabled(cloudControl, lblOmsHost, txtOmsHost, lblOmsPort, txtOmsPort, lblEmAdminUser,
        txtEmAdminUser, lblEmAdminPassword, txtEmAdminPassword, lblDBSNMPPassword, txtDBSNMPPassword);
    // The ASMSNMP pair needs both conditions: Cloud Control checked and the target on ASM.
    setEnabled(cloudControl && isASM, lblASMSNMPPassword, txtASMSNMPPassword);
  }

  /**
   * Delegating ActiveHelp textId registration logic to the utility
   */
  private void addActiveHelpContent()
  {
    // Ties each control to its help text id; called from localize, after the control texts are
    // set.
    ActiveHelpManager.registerComponent(chkEMExpress, "ConfigureManagementUI.configureEMDBExpress");
    ActiveHelpManager.registerComponent(txtEMExpressPort, "ConfigureManagementUI.emDBExcpresesPort");
    ActiveHelpManager.registerComponent(chkCloudControl, "ConfigureManagementUI.registerWithEMCloudControl");
    ActiveHelpManager.registerComponent(txtOmsHost, "ConfigureManagementUI.omsHost");
    ActiveHelpManager.registerComponent(txtOmsPort, "ConfigureManagementUI.omsPort");
    ActiveHelpManager.registerComponent(txtEmAdminUser, "ConfigureManagementUI.emAdminUserName");
    ActiveHelpManager.registerComponent(txtEmAdminPassword, "ConfigureManagementUI.emAdminPassword");
    ActiveHelpManager.registerComponent(txtDBSNMPPassword, "ConfigureManagementUI.DBSNMPPassword");
    ActiveHelpManager.registerComponent(txtASMSNMPPassword, "ConfigureManagementUI.ASMSNMPPassword");
  }

  /**
   * @return the port typed, or 0 when the text is not a number (the validator reports it)
   */
  private static int parsePort(String text)
  {
    // Trims before parsing, so " 5500 " gives 5500, while "", "abc" or a value beyond int range
    // gives 0; a negative number such as "-1" is returned as typed.
    try
    {
      return Integer.parseInt(text.trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  private static String emptyIfNull(String value)
  {
    // Keeps null bean values out of setText and shows them as empty fields.
    return value == null ? "" : value;
  }

  /** Enables or disables several components at once. */
  private static void setEnabled(boolean enabled, Component... components)
  {
    // Applies one enabled state to every component passed, in order.
    for (Component c : components)
    {
      c.setEnabled(enabled);
    }
  }
}
