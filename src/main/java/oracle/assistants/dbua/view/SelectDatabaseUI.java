/*
 * Shows the wizard page where the user picks one database from a sortable, filterable
 * single-selection table and enters SYSDBA credentials, plus the Oracle home user's credentials on
 * Windows. The constructor builds the components, wires the listeners and lays them out. localize
 * sets the texts and the two warning messages, which stay empty strings until it runs. On a LOAD
 * event initializeUI refills the table from the source cache and restores the earlier choice and
 * credentials from UpgradeSettings, and processInput writes the selection and credentials back.
 * The refresh button reloads the cache, and typing in the filter field re-filters the rows through
 * the shared row sorter.
 */
package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableRowSorter;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.PlatformInfo;
import oracle.assistants.common.lib.db.SystemDB;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.SourceCacheHelper;
import oracle.assistants.dbua.view.model.SelectionTableModel;
import oracle.install.commons.activehelp.ActiveHelpManager;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;

/**
 * SelectDatabaseUI - Lets the user pick the database to upgrade or move from the databases discovered on the
 * system, and enter the SYSDBA credentials (and, on Windows, the Oracle home user's) used to connect to it.
 */
@ViewDef(id = "SelectDatabaseUI")
public class SelectDatabaseUI implements View, ActionListener
{
  private JPanel                   mainPanel;
  /**
   * Left inset, in pixels, given to every row of the main panel.
   */
  private static final int         GUI_COMPONENT_OFFSET     = 5;
  /**
   * Five columns, headed in localize as a blank marker column, database name, version, type and
   * home; column 1 holds the name that row clicks read.
   */
  private static final int         COLUMN_COUNT             = 5;

  private JLabel                   lblPagePrompt;
  private JLabel                   lblFilter;
  private JTextField               txtFilter;
  private JButton                  btnRefresh;
  private SelectionTableModel      databaseModel;
  private JTable                   tblDatabases;
  /**
   * Shared by the table and applyFilter; because it reorders and hides rows, view row indexes must
   * be converted before they are used on the model.
   */
  private TableRowSorter<SelectionTableModel> rowSorter;
  /**
   * Shows either the no-database message or the undetected-type message, or is blank; set only by
   * loadDatabases.
   */
  private JLabel                   lblWarning;
  private JLabel                   lblAuthenticationTitle;
  private JLabel                   lblWinOHUser;
  private JTextField               txtWinOHUser;
  private JLabel                   lblWinOHPassword;
  private JPasswordField           txtWinOHPassword;
  private JLabel                   lblSysDBAUser;
  private JTextField               txtSysDBAUser;
  private JLabel                   lblSysDBAPassword;
  private JPasswordField           txtSysDBAPassword;

  /**
   * Filled by localize; loadDatabases shows these texts, so they are empty if it runs before
   * localize.
   */
  private String                   noDatabaseMessage = "";
  private String                   crsDownMessage = "";

  /**
   * SelectDatabaseUI Constructor - Initializes components of this UI
   */
  public SelectDatabaseUI()
  {
    // The order matters: initListeners and buildUI use the fields that initComponents creates, and
    // would fail on nulls if run first.
    initComponents();
    initListeners();
    buildUI();
  }

  private void initComponents()
  {
    lblPagePrompt = new JLabel();
    lblFilter = new JLabel();
    txtFilter = new JTextField();
    btnRefresh = new JButton();
    databaseModel = new SelectionTableModel(COLUMN_COUNT);
    tblDatabases = new JTable(databaseModel);
    tblDatabases.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    rowSorter = new TableRowSorter<SelectionTableModel>(databaseModel);
    tblDatabases.setRowSorter(rowSorter);
    lblWarning = new JLabel();
    lblAuthenticationTitle = new JLabel();
    lblWinOHUser = new JLabel();
    txtWinOHUser = new JTextField();
    lblWinOHPassword = new JLabel();
    txtWinOHPassword = new JPasswordField();
    lblSysDBAUser = new JLabel();
    txtSysDBAUser = new JTextField();
    lblSysDBAPassword = new JLabel();
    txtSysDBAPassword = new JPasswordField();
  }

  private void initListeners()
  {
    btnRefresh.addActionListener(this);
    // Each edit of the filter text, whether an insert, a removal or an attribute change, re-runs
    // applyFilter, so the table narrows as the user types.
    txtFilter.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        applyFilter();
      }

      public void removeUpdate(DocumentEvent e)
      {
        applyFilter();
      }

      public void changedUpdate(DocumentEvent e)
      {
        applyFilter();
      }
    });
    // a click anywhere on a row selects its database
    tblDatabases.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // rowAtPoint returns -1 for a click below the last row, which the check ignores.
        int viewRow = tblDatabases.rowAtPoint(e.getPoint());
        if (viewRow >= 0)
        {
          // Sorting and filtering reorder the view; for example, if the filter leaves only model
          // row 3 visible, a click on view row 0 must select model row 3, not model row 0.
          int row = tblDatabases.convertRowIndexToModel(viewRow);
          databaseModel.setSelectedDatabase((String) databaseModel.getValueAt(row, 1));
        }
      }
    });
  }

  private void buildUI()
  {
    mainPanel = new JPanel(new GridBagLayout());
    LayoutUtils.addComponent(lblPagePrompt, mainPanel, 0, 0, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(0, GUI_COMPONENT_OFFSET, 5, 0));
    // The database panel takes all extra vertical space (weighty 1.0), so the table grows with the
    // window.
    LayoutUtils.addComponent(getDatabasesPanel(), mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0, new Insets(0, GUI_COMPONENT_OFFSET, 0, 0));
    // Credentials stretch only horizontally and sit 10 px below the table area.
    LayoutUtils.addComponent(getCredentialsPanel(), mainPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0, new Insets(10, GUI_COMPONENT_OFFSET, 0, 0));

    //This component is used to stretch rest of the space
    LayoutUtils.addComponent(Box.createGlue(), mainPanel, 0, 3, 1, 1, 1,
        GridBagConstraints.NORTHWEST, 1.0, 0.0);
  }

  private JPanel getDatabasesPanel()
  {
    JPanel databasesPanel = new JPanel(new GridBagLayout());
    lblFilter.setLabelFor(txtFilter);

    LayoutUtils.addComponent(lblFilter, databasesPanel, 0, 0, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(5, 0, 5, 5));
    LayoutUtils.addComponent(txtFilter, databasesPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 0.0);
    LayoutUtils.addComponent(btnRefresh, databasesPanel, 2, 0, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.EAST, 0.0, 0.0);
    // The scroll pane spans all three columns of the filter row beneath it.
    LayoutUtils.addComponent(new JScrollPane(tblDatabases), databasesPanel, 0, 1, 3, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0);
    LayoutUtils.addComponent(lblWarning, databasesPanel, 0, 2, 3, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0);
    return databasesPanel;
  }

  private JPanel getCredentialsPanel()
  {
    JPanel credentialsPanel = new JPanel(new GridBagLayout());
    lblWinOHUser.setLabelFor(txtWinOHUser);
    lblWinOHPassword.setLabelFor(txtWinOHPassword);
    lblSysDBAUser.setLabelFor(txtSysDBAUser);
    lblSysDBAPassword.setLabelFor(txtSysDBAPassword);

    // The title spans the four label and field columns of the two credential rows.
    LayoutUtils.addComponent(lblAuthenticationTitle, credentialsPanel, 0, 0, 4, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, new Insets(5, 0, 5, 0));

    LayoutUtils.addComponent(lblWinOHUser, credentialsPanel, 0, 1, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(5, 20, 5, 5));
    LayoutUtils.addComponent(txtWinOHUser, credentialsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 0.0);
    LayoutUtils.addComponent(lblWinOHPassword, credentialsPanel, 2, 1, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(5, 20, 5, 5));
    LayoutUtils.addComponent(txtWinOHPassword, credentialsPanel, 3, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 0.0);

    LayoutUtils.addComponent(lblSysDBAUser, credentialsPanel, 0, 2, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(5, 20, 5, 5));
    LayoutUtils.addComponent(txtSysDBAUser, credentialsPanel, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 0.0);
    LayoutUtils.addComponent(lblSysDBAPassword, credentialsPanel, 2, 2, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(5, 20, 5, 5));
    LayoutUtils.addComponent(txtSysDBAPassword, credentialsPanel, 3, 2, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 0.0);

    // the Oracle home user exists only on Windows
    boolean isWindows = PlatformInfo.getInstance().isWindows();
    // These four components are hidden off Windows; initializeUI and processInput likewise touch
    // the Oracle home fields only on Windows.
    lblWinOHUser.setVisible(isWindows);
    txtWinOHUser.setVisible(isWindows);
    lblWinOHPassword.setVisible(isWindows);
    txtWinOHPassword.setVisible(isWindows);
    return credentialsPanel;
  }

  @Override
  public void localize(FlowContext flowContext)
  {
    Application appInst = Application.getInstance();
    ResourceBundle dlgResource = appInst.getDefaultResource().getResourceBundle();

    SwingUtils.setText(lblPagePrompt, dlgResource.getString("SelectDatabaseUI.pagePrompt"));
    SwingUtils.setText(lblFilter, dlgResource.getString("SelectDatabaseUI.lblFilter"));
    SwingUtils.setText(btnRefresh, dlgResource.getString("SelectDatabaseUI.btnRefresh"));
    // Column 0 has a blank header and is capped at 30 px on the next line.
    databaseModel.setColumnNames(" ",
                                 dlgResource.getString("SelectDatabaseUI.table.selectDatabase"),
                                 dlgResource.getString("SelectDatabaseUI.table.versionColumn"),
                                 dlgResource.getString("SelectDatabaseUI.table.typeColumn"),
                                 dlgResource.getString("SelectDatabaseUI.table.homeColumn"));
    tblDatabases.getColumnModel().getColumn(0).setMaxWidth(30);
    // The HTML wrapper lets the long title wrap across lines within the label.
    lblAuthenticationTitle.setText("<html>" + dlgResource.getString("SelectDatabaseUI.lblAuthenticationTitle")
                                   + "</html>");
    SwingUtils.setText(lblWinOHUser, dlgResource.getString("SelectDatabaseUI.lblWinOHUser").trim());
    SwingUtils.setText(lblWinOHPassword, dlgResource.getString("SelectDatabaseUI.lblWinOHPassword").trim());
    SwingUtils.setText(lblSysDBAUser, dlgResource.getString("SelectDatabaseUI.lblSysDBAUser").trim());
    SwingUtils.setText(lblSysDBAPassword, dlgResource.getString("SelectDatabaseUI.lblSysDBAPassword").trim());
    noDatabaseMessage = dlgResource.getString("SelectDatabaseUI.warnNoDBfound");
    crsDownMessage = dlgResource.getString("SelectDatabaseUI.CRSDownMsg");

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
    // The bean is fetched on every event, but only LOAD acts on it.
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);

    if (eventType == EventType.LOAD)
    {
      initializeUI(upgradeSettings);
    }
  }

  @Override
  public void processInput(FlowContext flowContext)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();

    // With no row selected, the stored SID and Oracle home keep their earlier values; only the
    // credentials below are updated.
    SystemDB selectedDB = databaseModel.getSelectedDatabase();
    if (selectedDB != null)
    {
      String previousSid = sourceSettings.getSourceDB();
      // On the first pass previousSid is null, so nothing is reset; reset happens only when a
      // recorded source database differs from the new pick.
      if (previousSid != null && !SourceCacheHelper.safeIsSIDEqual(previousSid, selectedDB.getDbName()))
      {
        // another database was picked: its details are loaded anew on the way forward
        sourceSettings.setSourceDB(null);
        sourceSettings.setVersion(null);
      }
      sourceSettings.setSid(selectedDB.getDbName());
      sourceSettings.setOracleHome(selectedDB.getOracleHome());
    }
    // A blank user name is stored as null, and any other name is stored trimmed.
    sourceSettings.setSysDBAUserName(emptyToNull(txtSysDBAUser.getText()));
    // The SYSDBA password also goes through emptyToNull, so surrounding spaces are dropped and a
    // blank field clears the stored password.
    sourceSettings.setPassword(PasswordType.SYS_DBA_USER_PASSWORD,
                               emptyToNull(new String(txtSysDBAPassword.getPassword())));

    if (PlatformInfo.getInstance().isWindows())
    {
      UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
      // The field is read-only when initializeUI found a preset user, so a preset user is never
      // overwritten.
      if (txtWinOHUser.isEditable())
      {
        targetSettings.setWindowsServiceUserName(emptyToNull(txtWinOHUser.getText()));
      }
      String ohPassword = new String(txtWinOHPassword.getPassword());
      // Unlike the SYSDBA password, an empty Oracle home password leaves the stored value
      // unchanged, and a non-empty one is stored untrimmed.
      if (!ohPassword.isEmpty())
      {
        targetSettings.setPassword(PasswordType.ORACLE_HOME_USER_PASSWORD, ohPassword);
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
    // The table is filled first so that the selection restored below has rows to match.
    loadDatabases();

    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    // A recorded source database wins over the SID; after processInput clears it on a new pick,
    // the new pick's SID is used instead.
    String sid = sourceSettings.getSourceDB() != null ? sourceSettings.getSourceDB() : sourceSettings.getSid();
    if (sid != null && !sid.isEmpty())
    {
      databaseModel.setSelectedDatabase(sid);
    }
    // A null stored user name leaves whatever the field already holds.
    if (sourceSettings.getSysDBAUserName() != null)
    {
      txtSysDBAUser.setText(sourceSettings.getSysDBAUserName());
    }
    String sysDBAPassword = sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
    // The password field is always overwritten, and a missing password becomes an empty field.
    txtSysDBAPassword.setText(sysDBAPassword == null ? "" : sysDBAPassword);

    if (PlatformInfo.getInstance().isWindows())
    {
      UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
      String ohUser = targetSettings.getWindowsServiceUserName();
      boolean hasUser = ohUser != null && !ohUser.isEmpty();
      txtWinOHUser.setText(hasUser ? ohUser : "");
      // A preset user is shown read-only, and processInput then skips it.
      txtWinOHUser.setEditable(!hasUser);
      String ohPassword = targetSettings.getPassword(PasswordType.ORACLE_HOME_USER_PASSWORD);
      boolean hasPassword = ohPassword != null && !ohPassword.isEmpty();
      txtWinOHPassword.setText(hasPassword ? ohPassword : "");
      // A preset password disables the field and switches its help text to the disabled variant.
      txtWinOHPassword.setEnabled(!hasPassword);
      ActiveHelpManager.registerComponent(txtWinOHPassword, hasPassword ? "SelectDatabaseUI.txtWinOHPasswordDisable"
                                                                        : "SelectDatabaseUI.txtWinOHPassword");
    }
  }

  /**
   * Fills the table with the databases of the source cache, sorted by name, and tells when there are none or
   * when the type of some could not be detected.
   */
  private void loadDatabases()
  {
    // The cache values are copied into a new list, so the sort does not reorder the cache itself.
    List<SystemDB> databases = new ArrayList<SystemDB>(SourceCacheHelper.getInstance().getSourceCache().values());
    Collections.sort(databases, new Comparator<SystemDB>()
    {
      public int compare(SystemDB a, SystemDB b)
      {
        // String.valueOf turns a null name into "null" instead of throwing; the comparison ignores
        // case, so "orcl" sorts before "PROD".
        return String.valueOf(a.getDbName()).compareToIgnoreCase(String.valueOf(b.getDbName()));
      }
    });
    if (databases.isEmpty())
    {
      // An empty result clears the table instead of passing an empty list to the model.
      databaseModel.clear();
    }
    else
    {
      databaseModel.setAvailableDatabases(databases);
    }

    // A single database with an undetected type is enough to show the CRS message.
    boolean typeUndetected = false;
    for (SystemDB db : databases)
    {
      typeUndetected |= db.isTypeUndetected();
    }
    // The no-database message takes precedence over the undetected-type message.
    if (databases.isEmpty())
    {
      lblWarning.setText(noDatabaseMessage);
    }
    else if (typeUndetected)
    {
      lblWarning.setText("<html>" + crsDownMessage + "</html>");
    }
    else
    {
      lblWarning.setText("");
    }
  }

  /**
   * Shows only the rows that contain the filter text (in any column, case-insensitive).
   */
  private void applyFilter()
  {
    // Surrounding spaces are ignored, and an empty filter removes filtering altogether (null
    // filter).
    String text = txtFilter.getText().trim();
    // Pattern.quote treats the text literally, and (?i) makes the match case-insensitive; with no
    // column indexes, a row passes if any column contains the text, so "db.1" matches "mydb.1" but
    // not "dbx1".
    rowSorter.setRowFilter(text.isEmpty() ? null
                                          : RowFilter.<SelectionTableModel, Integer>regexFilter("(?i)" + Pattern.quote(text)));
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == btnRefresh)
    {
      // The selection is captured before the reload because loadDatabases replaces the rows; it is
      // then re-applied by name.
      SystemDB selected = databaseModel.getSelectedDatabase();
      SourceCacheHelper.getInstance().loadSourceCache();
      loadDatabases();
      if (selected != null)
      {
        databaseModel.setSelectedDatabase(selected.getDbName());
      }
    }
  }

  private static String emptyToNull(String text)
  {
    // Example: "  sys " becomes "sys", while null, "" and "   " all become null.
    return (text == null || text.trim().isEmpty()) ? null : text.trim();
  }

  /**
   * Delegating ActiveHelp textId registration logic to the utility
   */
  private void addActiveHelpContent()
  {
    // txtWinOHPassword's help may later be re-registered by initializeUI when a preset password
    // disables the field.
    ActiveHelpManager.registerComponent(txtFilter, "SelectDatabaseUI.txtFilter");
    ActiveHelpManager.registerComponent(txtWinOHUser, "SelectDatabaseUI.txtWinOHUser");
    ActiveHelpManager.registerComponent(txtWinOHPassword, "SelectDatabaseUI.txtWinOHPassword");
    ActiveHelpManager.registerComponent(txtSysDBAUser, "SelectDatabaseUI.txtSysDBAUser");
    ActiveHelpManager.registerComponent(txtSysDBAPassword, "SelectDatabaseUI.txtSysDBAPassword");
  }
}
