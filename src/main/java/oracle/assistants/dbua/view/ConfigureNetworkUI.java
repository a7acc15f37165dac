/*
 * Shows a two-tab wizard page. The first tab picks which listeners the upgraded database registers
 * with and can define a new listener. The second tab chooses whether to register the database with
 * a directory service, remove its registration, or leave it unchanged. On the LOAD event,
 * initializeUI reads UpgradeSettings, fills the listener table and restores earlier choices, and
 * then localize sets all texts. processInput writes the choices back to UpgradeSettings and the
 * target settings. The flags isSingleInstance and isDSConfigured are set during load; they decide
 * which controls refreshUIEnabling enables and which parts processInput stores.
 */
package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import oracle.assistants.common.bean.DSRegistrationSettings;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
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
import oracle.net.ca.cx.backend.Listener;

/**
 * ConfigureNetworkUI - Provides an UI for user to choose the listeners the upgraded database is registered with
 * (listeners running from another Oracle home are migrated to the target home), to create a new listener, and to
 * register the database with a directory service or remove its registration.
 */
@ViewDef(id = "ConfigureNetworkUI")
public class ConfigureNetworkUI implements View, ActionListener
{
  /**
   * Built once in the constructor and returned unchanged by getView.
   */
  private JPanel                   mainPanel;
  /**
   * Left inset, in pixels, between the main panel's edge and the tab pane.
   */
  private static final int         GUI_COMPONENT_OFFSET     = 5;

  /**
   * Tab index 0 is the listener tab and index 1 the directory service tab; localize sets mnemonics
   * by these indices, so they must match the addTab order in buildUI.
   */
  private JTabbedPane              tabbedPane;
  /**
   * Installed as the tab component, so the tab's visible text and mnemonic come from this label
   * rather than from the addTab title.
   */
  private JLabel                   lblListenerTab;
  private JLabel                   lblDirServiceTab;

  // listener tab
  private MultilineLabel           lblListenersPrompt;
  /**
   * Holds both the rows and their check states; processInput reads the checked rows from it.
   */
  private ListenerTableModel       listenerModel;
  private JTable                   listenerTable;
  /**
   * Each click reaches actionPerformed, which enables or disables the new listener's name and port
   * fields.
   */
  private JCheckBox                chkCreateListener;
  private JLabel                   lblListenerName;
  private JTextField               txtListenerName;
  private JLabel                   lblListenerPort;
  /**
   * Its text is converted by parsePort, so anything that is not an integer is stored as port 0.
   */
  private JTextField               txtListenerPort;

  // directory service tab
  private MultilineLabel           lblDSPrompt;
  /**
   * One of three buttons in a ButtonGroup, so at most one is selected; it starts selected until
   * initializeUI restores saved settings.
   */
  private JRadioButton             rdoNoChange;
  private JRadioButton             rdoRegister;
  private JRadioButton             rdoUnregister;
  private JLabel                   lblUserDN;
  private JTextField               txtUserDN;
  private JLabel                   lblUserDNPassword;
  /**
   * Never prefilled from the settings; its content is stored only when register or unregister is
   * chosen.
   */
  private JPasswordField           txtUserDNPassword;
  private JLabel                   lblDBConnectionString;
  private JTextField               txtDBConnectionString;
  private JLabel                   lblWalletPassword;
  private JPasswordField           txtWalletPassword;

  /** Whether the source is a single instance database (the listener choices apply to it only). */
  private boolean                  isSingleInstance = true;
  /** Whether a directory service is configured (the directory service tab applies then only). */
  private boolean                  isDSConfigured;

  /**
   * ConfigureNetworkUI Constructor - Initializes components of this UI
   */
  public ConfigureNetworkUI()
  {
    // The components must exist before listeners are attached and before the layout places them;
    // their texts stay empty until localize runs on LOAD.
    initComponents();
    initListeners();
    buildUI();
  }

  private void initComponents()
  {
    tabbedPane = new JTabbedPane();
    lblListenerTab = new JLabel();
    lblDirServiceTab = new JLabel();

    lblListenersPrompt = new MultilineLabel();
    listenerModel = new ListenerTableModel();
    listenerTable = new JTable(listenerModel);
    listenerTable.setFillsViewportHeight(true);
    // Sets the table's preferred visible area to 450 by 120 pixels inside its scroll pane.
    listenerTable.setPreferredScrollableViewportSize(new Dimension(450, 120));
    // Keeps the check column as view column 0, which localize relies on when it limits that
    // column's width.
    listenerTable.getTableHeader().setReorderingAllowed(false);
    chkCreateListener = new JCheckBox();
    lblListenerName = new JLabel();
    txtListenerName = new JTextField();
    lblListenerPort = new JLabel();
    // Six columns wide; the port row uses no fill, so this width is kept.
    txtListenerPort = new JTextField(6);
    // Focuses the field when the label's mnemonic is pressed.
    lblListenerName.setLabelFor(txtListenerName);
    lblListenerPort.setLabelFor(txtListenerPort);

    lblDSPrompt = new MultilineLabel();
    rdoNoChange = new JRadioButton();
    rdoRegister = new JRadioButton();
    rdoUnregister = new JRadioButton();
    // The group keeps the three radio buttons mutually exclusive, although the group object itself
    // is not kept in a field.
    ButtonGroup dsGroup = new ButtonGroup();
    dsGroup.add(rdoNoChange);
    dsGroup.add(rdoRegister);
    dsGroup.add(rdoUnregister);
    rdoNoChange.setSelected(true);
    lblUserDN = new JLabel();
    txtUserDN = new JTextField();
    lblUserDNPassword = new JLabel();
    txtUserDNPassword = new JPasswordField();
    lblDBConnectionString = new JLabel();
    txtDBConnectionString = new JTextField();
    lblWalletPassword = new JLabel();
    txtWalletPassword = new JPasswordField();
    lblUserDN.setLabelFor(txtUserDN);
    lblUserDNPassword.setLabelFor(txtUserDNPassword);
    lblDBConnectionString.setLabelFor(txtDBConnectionString);
    lblWalletPassword.setLabelFor(txtWalletPassword);
  }

  private void initListeners()
  {
    // All four controls share actionPerformed, so enabling is recomputed after every click.
    chkCreateListener.addActionListener(this);
    rdoNoChange.addActionListener(this);
    rdoRegister.addActionListener(this);
    rdoUnregister.addActionListener(this);
  }

  private void buildUI()
  {
    mainPanel = new JPanel(new GridBagLayout());
    // Titles are left empty because setTabComponentAt replaces them with the labels below.
    tabbedPane.addTab("", getListenerPanel());
    tabbedPane.addTab("", getDirServicePanel());
    tabbedPane.setTabComponentAt(0, lblListenerTab);
    tabbedPane.setTabComponentAt(1, lblDirServiceTab);
    // Only the left edge of the tab pane is inset, by GUI_COMPONENT_OFFSET.
    LayoutUtils.addComponent(tabbedPane, mainPanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0, new Insets(0, GUI_COMPONENT_OFFSET, 0, 0));
  }

  /**
   * Rows are: prompt at 0, scrolling table at 1, create checkbox at 2, then name and port at 3 and
   * 4; the table row is the one given weight 1.0 in both directions.
   */
  private JPanel getListenerPanel()
  {
    JPanel listenerPanel = new JPanel(new GridBagLayout());
    LayoutUtils.addComponent(lblListenersPrompt, listenerPanel, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0, new Insets(5, 5, 5, 5));
    // The scroll pane shows the table header and scrolls rows beyond the preferred height.
    LayoutUtils.addComponent(new JScrollPane(listenerTable), listenerPanel, 0, 1, 2, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0, new Insets(5, 5, 5, 5));
    LayoutUtils.addComponent(chkCreateListener, listenerPanel, 0, 2, 2, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(10, 5, 5, 5));
    addRow(listenerPanel, lblListenerName, txtListenerName, 3, GridBagConstraints.HORIZONTAL);
    addRow(listenerPanel, lblListenerPort, txtListenerPort, 4, GridBagConstraints.NONE);
    return listenerPanel;
  }

  /**
   * Rows 0 to 7 hold the prompt, the three radio buttons and four labelled fields; glue at row 8
   * takes the leftover height.
   */
  private JPanel getDirServicePanel()
  {
    JPanel dsPanel = new JPanel(new GridBagLayout());
    LayoutUtils.addComponent(lblDSPrompt, dsPanel, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0, new Insets(5, 5, 5, 5));
    LayoutUtils.addComponent(rdoNoChange, dsPanel, 0, 1, 2, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(5, 5, 0, 5));
    LayoutUtils.addComponent(rdoRegister, dsPanel, 0, 2, 2, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(0, 5, 0, 5));
    LayoutUtils.addComponent(rdoUnregister, dsPanel, 0, 3, 2, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(0, 5, 5, 5));
    addRow(dsPanel, lblUserDN, txtUserDN, 4, GridBagConstraints.HORIZONTAL);
    addRow(dsPanel, lblUserDNPassword, txtUserDNPassword, 5, GridBagConstraints.HORIZONTAL);
    addRow(dsPanel, lblDBConnectionString, txtDBConnectionString, 6, GridBagConstraints.HORIZONTAL);
    addRow(dsPanel, lblWalletPassword, txtWalletPassword, 7, GridBagConstraints.HORIZONTAL);

    //This component is used to stretch rest of the space
    LayoutUtils.addComponent(Box.createGlue(), dsPanel, 0, 8, 2, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0);
    return dsPanel;
  }

  /**
   * Places a label in grid column 0, indented 25 pixels, and its field in column 1 with horizontal
   * weight 1.0; each caller must pass a row not yet used in that panel.
   */
  private static void addRow(JPanel panel, JLabel label, JTextField field, int row, int fill)
  {
    LayoutUtils.addComponent(label, panel, 0, row, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(5, 25, 5, 5));
    LayoutUtils.addComponent(field, panel, 1, row, 1, 1, fill,
        GridBagConstraints.WEST, 1.0, 0.0, new Insets(5, 0, 5, 20));
  }

  @Override
  public void localize(FlowContext flowContext)
  {
    // The bundle is looked up on every call, so texts follow the application's current default
    // resource.
    ResourceBundle dlgResource = Application.getInstance().getDefaultResource().getResourceBundle();

    SwingUtils.setText(lblListenerTab, dlgResource.getString("ConfigureNetworkUI.listenerTab"));
    SwingUtils.setText(lblDirServiceTab, dlgResource.getString("ConfigureNetworkUI.dirServiceTab"));
    // The mnemonic is read from the label after SwingUtils.setText has run, so these lines must
    // stay after the two setText calls.
    tabbedPane.setMnemonicAt(0, lblListenerTab.getDisplayedMnemonic());
    tabbedPane.setMnemonicAt(1, lblDirServiceTab.getDisplayedMnemonic());

    lblListenersPrompt.setText(dlgResource.getString("ConfigureNetworkUI.lblListenersPrompt"));
    // fireTableStructureChanged in the model rebuilds the table's columns, which drops any earlier
    // width settings; column 0 gets a blank header.
    listenerModel.setColumnNames(new String[] {" ", dlgResource.getString("ConfigureNetworkUI.table.name"),
                                               dlgResource.getString("ConfigureNetworkUI.table.port"),
                                               dlgResource.getString("ConfigureNetworkUI.table.home"),
                                               dlgResource.getString("ConfigureNetworkUI.table.migrate")});
    // Must follow setColumnNames, since the rebuilt columns would lose this 30-pixel limit on the
    // check column.
    listenerTable.getColumnModel().getColumn(0).setMaxWidth(30);
    SwingUtils.setText(chkCreateListener, dlgResource.getString("ConfigureNetworkUI.chkCreateListener"));
    SwingUtils.setText(lblListenerName, dlgResource.getString("ConfigureNetworkUI.lblListenerName"));
    SwingUtils.setText(lblListenerPort, dlgResource.getString("ConfigureNetworkUI.lblListenerPort"));

    // isDSConfigured must already be set by initializeUI; onEvent keeps that order, so the right
    // prompt appears.
    lblDSPrompt.setText(dlgResource.getString(isDSConfigured ? "ConfigureNetworkUI.lblDSPrompt"
                                                             : "ConfigureNetworkUI.dsNotConfigured"));
    SwingUtils.setText(rdoNoChange, dlgResource.getString("ConfigureNetworkUI.rdoNoChange"));
    SwingUtils.setText(rdoRegister, dlgResource.getString("ConfigureNetworkUI.rdoRegister"));
    SwingUtils.setText(rdoUnregister, dlgResource.getString("ConfigureNetworkUI.rdoUnregister"));
    SwingUtils.setText(lblUserDN, dlgResource.getString("ConfigureNetworkUI.lblUserDN"));
    SwingUtils.setText(lblUserDNPassword, dlgResource.getString("ConfigureNetworkUI.lblUserDNPassword"));
    SwingUtils.setText(lblDBConnectionString, dlgResource.getString("ConfigureNetworkUI.lblDBConnectionString"));
    SwingUtils.setText(lblWalletPassword, dlgResource.getString("ConfigureNetworkUI.lblWalletPassword"));

    // Runs on every localize call, so registration repeats with each LOAD.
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
    // Only LOAD is handled; all other event types leave the page untouched.
    if (eventType == EventType.LOAD)
    {
      UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
      // initializeUI must run before localize, because localize picks the directory service prompt
      // from isDSConfigured.
      initializeUI(upgradeSettings);
      localize(flowContext);
    }
  }

  @Override
  public void processInput(FlowContext flowContext)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();

    // Commits a check-box edit still open in the table into the model; without this, the last
    // click could be missing from getSelectedListeners.
    if (listenerTable.isEditing())
    {
      listenerTable.getCellEditor().stopCellEditing();
    }

    // For other configuration types, the listener settings already in UpgradeSettings are left as
    // they are.
    if (isSingleInstance)
    {
      upgradeSettings.setSelectedListeners(listenerModel.getSelectedListeners());

      boolean createListener = chkCreateListener.isSelected();
      upgradeSettings.setCreateListener(createListener);
      // When the box is unchecked, only the flag is cleared; any earlier new-listener settings
      // object stays attached.
      if (createListener)
      {
        ListenerSettings newListener = upgradeSettings.getNewListenerSettings();
        // An existing settings object is reused, so fields this page does not set keep their
        // values.
        if (newListener == null)
        {
          newListener = new ListenerSettings();
          upgradeSettings.setNewListenerSettings(newListener);
        }
        newListener.setListenerName(txtListenerName.getText().trim());
        // For example, " 1521 " becomes 1521, while "15x" or an empty field becomes 0.
        newListener.setListenerPort(parsePort(txtListenerPort.getText()));
        // A new listener is always placed in the target home.
        newListener.setListenerHome(targetSettings.getOracleHome());
      }
    }

    if (isDSConfigured)
    {
      DSRegistrationSettings dsSettings = targetSettings.getDSRegistrationSettings();
      // Choosing no change stores both flags as false.
      dsSettings.setRegisterWithDS(rdoRegister.isSelected());
      dsSettings.setUnregisterWithDS(rdoUnregister.isSelected());
      // With register or unregister chosen, the user DN, connection string and both passwords are
      // stored; the connection string is stored even for unregister, where its field is disabled.
      if (!rdoNoChange.isSelected())
      {
        dsSettings.setUserDN(txtUserDN.getText().trim());
        dsSettings.setDBConnectionString(txtDBConnectionString.getText().trim());
        // The char arrays from the password fields are turned into Strings before being stored.
        targetSettings.setPassword(PasswordType.USERDN_PASSWORD, new String(txtUserDNPassword.getPassword()));
        targetSettings.setPassword(PasswordType.WALLET_PASSWORD, new String(txtWalletPassword.getPassword()));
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
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
    // A missing configuration type is treated as single instance.
    isSingleInstance = sourceSettings.getDbConfigType() == null || sourceSettings.getDbConfigType() == DBConfigType.SI;
    isDSConfigured = upgradeSettings.getIsDSConfigured();

    // listeners: those of the source database, or else those configured in the source and target homes;
    // until the user chose, those to be migrated from the source home are checked
    List<ListenerSettings> available = sourceSettings.getDBListeners();
    // Only null triggers a scan of the homes; an empty list from the source settings shows an
    // empty table.
    if (available == null)
    {
      available = findListeners(sourceSettings.getOracleHome(), targetSettings.getOracleHome());
    }
    // Null means no choice has been saved yet; an empty saved list is kept, so every row stays
    // unchecked.
    List<ListenerSettings> selected = upgradeSettings.getSelectedListeners();
    if (selected == null)
    {
      selected = new ArrayList<ListenerSettings>();
      for (ListenerSettings listener : available)
      {
        if (listener.isMigrationNeeded())
        {
          selected.add(listener);
        }
      }
    }
    // Earlier choices not found among the available listeners are still shown, as the model
    // appends them.
    listenerModel.setListeners(available, selected);

    chkCreateListener.setSelected(upgradeSettings.getCreateListener());
    ListenerSettings newListener = upgradeSettings.getNewListenerSettings();
    if (newListener != null)
    {
      txtListenerName.setText(newListener.getListenerName() == null ? "" : newListener.getListenerName());
      // A port of zero or less shows an empty field.
      txtListenerPort.setText(newListener.getListenerPort() > 0 ? String.valueOf(newListener.getListenerPort()) : "");
    }

    // Without registration settings, the radio buttons keep their current state, initially no
    // change.
    DSRegistrationSettings dsSettings = targetSettings.getDSRegistrationSettings();
    if (dsSettings != null)
    {
      rdoRegister.setSelected(dsSettings.isRegisterWithDS());
      rdoUnregister.setSelected(dsSettings.isUnregisterWithDS());
      // No change is selected exactly when neither flag is set.
      rdoNoChange.setSelected(!dsSettings.isRegisterWithDS() && !dsSettings.isUnregisterWithDS());
      txtUserDN.setText(dsSettings.getUserDN() == null ? "" : dsSettings.getUserDN());
      txtDBConnectionString.setText(dsSettings.getDBConnectionString() == null ? ""
                                                                               : dsSettings.getDBConnectionString());
    }
    // Runs after every control holds its restored value, since enabling depends on the checkbox
    // and radio states.
    refreshUIEnabling();
  }

  /**
   * Lists the listeners configured in the source and target homes; those outside the target home are migrated.
   */
  private static List<ListenerSettings> findListeners(String sourceHome, String targetHome)
  {
    List<ListenerSettings> found = new ArrayList<ListenerSettings>();
    List<String> homes = new ArrayList<String>();
    // A null home is skipped, so only the known homes are scanned.
    if (sourceHome != null)
    {
      homes.add(sourceHome);
    }
    // The target home is added only when it differs from the source, so one home is not scanned
    // twice; if both are the same path, one scan finds listeners that need no migration.
    if (targetHome != null && (sourceHome == null || !sameHome(sourceHome, targetHome)))
    {
      homes.add(targetHome);
    }
    for (String home : homes)
    {
      // Lists the listeners configured in this home.
      for (Listener listener : Listener.OraFileListener.list(home))
      {
        ListenerSettings settings = new ListenerSettings();
        settings.setListenerName(listener.getName());
        settings.setListenerHome(home);
        settings.setLsnrObject(listener);
        // Uses the listener's first TCP port, or 0 if none can be read.
        settings.setListenerPort(ListenerTableModel.portOf(listener));
        // For example, with source /a and target /b, listeners found in /a are marked for
        // migration and those in /b are not; with no target home, every listener is marked.
        settings.setIsMigrationNeeded(targetHome == null || !sameHome(home, targetHome));
        found.add(settings);
      }
    }
    return found;
  }

  private static boolean sameHome(String home, String otherHome)
  {
    // Relative paths are resolved against the working directory; File.equals compares as the
    // platform does, ignoring case on Windows, and resolves no symbolic links.
    return new File(home).getAbsoluteFile().equals(new File(otherHome).getAbsoluteFile());
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Any checkbox or radio click simply recomputes all enabled states.
    refreshUIEnabling();
  }

  /**
   * The listener choices apply to single instance databases; the new listener's fields need "create"; the
   * directory service fields need a configured directory service and a registration change.
   */
  private void refreshUIEnabling()
  {
    // The table and checkbox stay visible but inactive for databases that are not single instance.
    listenerTable.setEnabled(isSingleInstance);
    chkCreateListener.setEnabled(isSingleInstance);
    boolean create = isSingleInstance && chkCreateListener.isSelected();
    setEnabled(create, lblListenerName, txtListenerName, lblListenerPort, txtListenerPort);

    setEnabled(isDSConfigured, rdoNoChange, rdoRegister, rdoUnregister);
    // The user DN and both password fields need register or unregister.
    boolean change = isDSConfigured && !rdoNoChange.isSelected();
    setEnabled(change, lblUserDN, txtUserDN, lblUserDNPassword, txtUserDNPassword, lblWalletPassword,
        txtWalletPassword);
    // The connection string applies to register only.
    setEnabled(isDSConfigured && rdoRegister.isSelected(), lblDBConnectionString, txtDBConnectionString);
  }

  /**
   * Delegating ActiveHelp textId registration logic to the utility
   */
  private void addActiveHelpContent()
  {
    // Registers active help for these four fields only.
    ActiveHelpManager.registerComponent(txtListenerName, "ConfigureNetworkUI.txtListenerName");
    ActiveHelpManager.registerComponent(txtListenerPort, "ConfigureNetworkUI.txtListenerPort");
    ActiveHelpManager.registerComponent(txtUserDN, "ConfigureNetworkUI.txtUserDN");
    ActiveHelpManager.registerComponent(txtWalletPassword, "ConfigureNetworkUI.txtWalletPassword");
  }

  /**
   * @return the port typed, or 0 when the text is not a number (the validator reports it)
   */
  private static int parsePort(String text)
  {
    try
    {
      // parseInt accepts a sign, so "-5" returns -5, and no port range is checked here; an empty
      // text returns 0.
      return Integer.parseInt(text.trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  /** Enables or disables several components at once. */
  private static void setEnabled(boolean enabled, Component... components)
  {
    for (Component c : components)
    {
      c.setEnabled(enabled);
    }
  }

  /**
   * Table model of the listeners: selected, name, port, Oracle home, migration needed.
   */
  private static final class ListenerTableModel extends AbstractTableModel
  {
    /**
     * Five columns: a check box, name, port, home, and a migration flag.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Placeholders until localize supplies real names; getColumnCount follows this array's length.
     */
    private String[] columnNames = {" ", "", "", "", ""};
    /**
     * Index for index, listeners and selection form the table's rows, so both lists must always
     * change together.
     */
    private final List<ListenerSettings> listeners = new ArrayList<ListenerSettings>();
    private final List<Boolean> selection = new ArrayList<Boolean>();

    void setColumnNames(String[] names)
    {
      columnNames = names;
      // Tells the table that the columns changed, not only the data.
      fireTableStructureChanged();
    }

    /**
     * Shows the available listeners plus the selected ones not among them; the selected ones are checked.
     */
    void setListeners(List<ListenerSettings> available, List<ListenerSettings> selected)
    {
      // Both lists are cleared together, keeping their indices aligned.
      listeners.clear();
      selection.clear();
      if (available != null)
      {
        for (ListenerSettings listener : available)
        {
          listeners.add(listener);
          // A row is checked when the selected list holds a listener with the same name in the
          // same home.
          selection.add(Boolean.valueOf(containsSameHome(selected, listener)));
        }
      }
      if (selected != null)
      {
        // Saved choices missing from the available list are appended as checked rows, so an
        // earlier choice is not lost.
        for (ListenerSettings listener : selected)
        {
          // Checks against rows already added, so duplicates within the selected list collapse
          // into one row.
          if (!containsSameHome(listeners, listener))
          {
            listeners.add(listener);
            selection.add(Boolean.TRUE);
          }
        }
      }
      fireTableDataChanged();
    }

    /**
     * Returns the checked listeners in table row order.
     */
    List<ListenerSettings> getSelectedListeners()
    {
      List<ListenerSettings> result = new ArrayList<ListenerSettings>();
      for (int row = 0; row < listeners.size(); row++)
      {
        if (selection.get(row).booleanValue())
        {
          result.add(listeners.get(row));
        }
      }
      return result;
    }

    private static boolean containsSameHome(List<ListenerSettings> list, ListenerSettings listener)
    {
      // A listener without a name never matches.
      String name = listener.getListenerName();
      String home = listener.getListenerHome();
      if (list != null && name != null)
      {
        for (ListenerSettings other : list)
        {
          String otherHome = other.getListenerHome();
          // Names match ignoring case, and a null home on either side matches any home; for
          // example, LISTENER in /u01 matches listener with no home.
          if (name.equalsIgnoreCase(other.getListenerName())
              && (home == null || otherHome == null || sameHome(home, otherHome)))
          {
            return true;
          }
        }
      }
      return false;
    }

    static int portOf(Listener listener)
    {
      try
      {
        // For ports {1521, 1522} this gives 1521; a missing array, an empty array or any exception
        // gives 0.
        int[] ports = listener.getEndpoints().getTCPPortArr();
        return ports != null && ports.length > 0 ? ports[0] : 0;
      }
      catch (Exception e)
      {
        return 0;
      }
    }

    @Override
    public int getRowCount()
    {
      return listeners.size();
    }

    @Override
    public int getColumnCount()
    {
      return columnNames.length;
    }

    @Override
    public String getColumnName(int column)
    {
      return columnNames[column];
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
      // Boolean columns are drawn as check boxes; only column 0 is editable, so the migration flag
      // is read-only.
      return column == 0 || column == 4 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
      return column == 0;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
      ListenerSettings listener = listeners.get(row);
      switch (column)
      {
        case 0:
          return selection.get(row);
        case 1:
          return listener.getListenerName();
        case 2:
          // Prefers the stored port, then the first TCP port of the listener object; zero shows as
          // an empty cell.
          int port = listener.getListenerPort() > 0 ? listener.getListenerPort()
                                                    : (listener.getLsnrObject() != null
                                                       ? portOf(listener.getLsnrObject()) : 0);
          return port > 0 ? String.valueOf(port) : "";
        case 3:
          // The listener object's home takes precedence over the stored home.
          String home = listener.getLsnrObject() != null ? listener.getLsnrObject().getHome()
                                                         : listener.getListenerHome();
          return home == null ? "" : home;
        case 4:
          return Boolean.valueOf(listener.isMigrationNeeded());
        default:
          return "";
      }
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
      if (column == 0)
      {
        // Any value that is not Boolean.TRUE, including null, unchecks the row.
        selection.set(row, Boolean.valueOf(Boolean.TRUE.equals(value)));
        fireTableCellUpdated(row, column);
      }
    }
  }
}
