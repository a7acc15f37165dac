/*
 * Swing page of an upgrade flow where the user picks one recovery strategy: an RMAN backup, a
 * guaranteed restore point (GRP) or a backup of their own, each with its own sub-options. On a
 * LOAD event onEvent fills the RecoverySettings bean through a bean loader when its backup type is
 * still UNDEFINED, then initializeUI copies the bean into the controls; processInput later writes
 * the selection back into the same bean. Clicks on the three top-level buttons go through
 * itemStateChanged to refreshOptionSelection, which clears the other sub-option groups, picks a
 * default sub-option and enables or disables controls in refreshBackupOptions. rmanTSValue is
 * shared state: "N/A" means no latest RMAN backup is known, which disables the latest-backup
 * choice. refreshBackupOptions does nothing until initializeUI has run, so item events fired while
 * the page is built have no effect on enablement.
 */
package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.util.loaders.BeanLoader;
import oracle.assistants.common.util.loaders.enums.BeanLoaderParameterType;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.loaders.RecoverySettingsBeanLoader;
import oracle.assistants.dbua.util.loaders.UpgradeBeanLoaderFactory;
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
 * View for selecting the recovery option used during the upgrade.
 */
@ViewDef(
  id = "SelectRecoveryOptionsUI"
)
public class SelectRecoveryOptionsUI implements View, ActionListener, ItemListener
{
  /**
   * Root panel built by buildUI and handed to the flow by getView; also used as the parent of the
   * file chooser and the owner lookup for the script dialog.
   */
  private JPanel                mainPanel;
  private MultilineLabel        pagePrompt;

  private JRadioButton          rdoRmanBkp;
  private JRadioButton          rdoNewRmanBkp;
  private JRadioButton          rdoNewPartialRmanBkp;
  private JRadioButton          rdoLatestRmanBkp;
  private JLabel                lblBkpLoc;
  private JTextField            txtBkpLoc;
  private JButton               btnBrowse;
  private JLabel                lblBkpTS;
  private JButton               btnRestoreScript;

  private JRadioButton          rdoRestorePt;
  private JRadioButton          rdoCreateRestorePt;
  private JRadioButton          rdoExistingRestorePt;
  private JComboBox<String>     cbxRestorePts;
  
  private JRadioButton          rdoOwnBkup;
  /**
   * Timestamp shown after the label; the literal "N/A" is the sentinel for "no existing RMAN
   * backup" and is compared case-insensitively in refreshBackupOptions and refreshOptionSelection.
   */
  private String                rmanTSValue = "N/A";
  
  /**
   * Set only in initializeUI; guards refreshBackupOptions against running before the bean has been
   * loaded into the controls.
   */
  private boolean               isGUIInitialized = false;
  
  /**
   * Created on the first click of btnRestoreScript and reused afterwards, so its script text is
   * seeded from currentRMANScript only once.
   */
  private RMANScriptDialogUI    rmanScriptDialog;
  private String                currentRMANScript;
  
  /**
   * Kept as fields, unlike the top-level group, because refreshOptionSelection and
   * refreshSubOptionSelection must clear the sub-option selections.
   */
  private ButtonGroup           rmanOptionsGroup;
  private ButtonGroup           grpOptionsGroup;

  /**
   * Components must exist before listeners are attached and before buildUI places them; texts are
   * set later in localize.
   */
  public SelectRecoveryOptionsUI()
  {
    initComponents();
    initListeners();
    
    buildUI();
  }

  private void initComponents()
  {
    pagePrompt = new MultilineLabel();

    rdoRmanBkp = new JRadioButton();
    rdoNewRmanBkp = new JRadioButton();
    rdoNewPartialRmanBkp = new JRadioButton();
    rdoLatestRmanBkp = new JRadioButton();
    lblBkpLoc = new JLabel();
    txtBkpLoc = new JTextField();
    lblBkpLoc.setLabelFor(txtBkpLoc);
    
    btnBrowse = new JButton();
    lblBkpTS = new JLabel();
    btnRestoreScript = new JButton();

    rdoRestorePt = new JRadioButton();
    rdoCreateRestorePt = new JRadioButton();
    rdoExistingRestorePt = new JRadioButton();
    cbxRestorePts = new JComboBox<String>();
    
    rdoOwnBkup = new JRadioButton();

    // The three top-level choices are mutually exclusive; this group is never cleared, so it needs
    // no field.
    ButtonGroup group = new ButtonGroup();
    group.add(rdoRmanBkp);
    group.add(rdoRestorePt);
    group.add(rdoOwnBkup);
    
    rmanOptionsGroup = new ButtonGroup();
    rmanOptionsGroup.add(rdoNewRmanBkp);
    rmanOptionsGroup.add(rdoNewPartialRmanBkp);
    rmanOptionsGroup.add(rdoLatestRmanBkp);
    
    grpOptionsGroup = new ButtonGroup();
    grpOptionsGroup.add(rdoCreateRestorePt);
    grpOptionsGroup.add(rdoExistingRestorePt);
  }
  
  private void initListeners()
  {
    btnBrowse.addActionListener(this);
    btnRestoreScript.addActionListener(this);
    
    rdoRmanBkp.addItemListener(this);
    rdoRestorePt.addItemListener(this);
    rdoOwnBkup.addItemListener(this);
    
    rdoNewRmanBkp.addItemListener(this);
    rdoNewPartialRmanBkp.addItemListener(this);
    rdoLatestRmanBkp.addItemListener(this);
    
    rdoCreateRestorePt.addItemListener(this);
    rdoExistingRestorePt.addItemListener(this);
  }

  private void buildUI()
  {
    // Rows skip values (row += 3, then continuing from the inner panel's counter); GridBagLayout
    // gives empty rows no height, so only the order matters.
    int row = 0;
    mainPanel = new JPanel(new GridBagLayout());
    
    LayoutUtils.addComponent(pagePrompt, mainPanel,
            0, row, 2, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST, 0.0, 0.0,
            new Insets(5, 0, 5, 5));

    ++row;
    LayoutUtils.addComponent(rdoRestorePt, mainPanel, 
            0, row, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.NORTHWEST, 0.0, 0.0, 
            new Insets(5, 0, 5, 5));
    
    ++row;
    LayoutUtils.addComponent(rdoCreateRestorePt, mainPanel, 
            0, row, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.NORTHWEST, 0.0, 0.0, 
            new Insets(5, 25, 5, 5));
    
    ++row;
    LayoutUtils.addComponent(rdoExistingRestorePt, mainPanel, 
            0, row, 1, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.NORTHWEST, 0.0, 0.0, 
            new Insets(5, 25, 5, 5));
    
    // Fill 0 keeps the combo at its preferred width next to the "existing restore point" button in
    // column 1.
    LayoutUtils.addComponent(cbxRestorePts, mainPanel, 
            1, row, 1, 1, 0, 
            GridBagConstraints.NORTHWEST, 0.0, 0.0, 
            new Insets(5, 5, 5, 5));
    
    row += 3;
    LayoutUtils.addComponent(rdoRmanBkp, mainPanel,
            0, row, 2, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST, 0.0, 0.0,
            new Insets(5, 0, 5, 5));
    
    // Restarts the counter for rmanPanel's own grid: its rows run from 2 (new backup) to 7 (glue),
    // and the next ++row places rmanPanel itself at main-panel row 8, below rdoRmanBkp at row 6.
    row = 2;
    // Inner panel.
    JPanel rmanPanel = new JPanel(new GridBagLayout());
    LayoutUtils.addComponent(rdoNewRmanBkp, rmanPanel, 
           0, row, 2, 1, GridBagConstraints.HORIZONTAL, 
           GridBagConstraints.NORTHWEST, 0.0, 0.0, 
           new Insets(5, 25, 5, 5));
    
    ++row;
    LayoutUtils.addComponent(lblBkpLoc, rmanPanel,
            0, row, 1, 1, 0, 
            GridBagConstraints.NORTHWEST, 0.0, 0.0,
            new Insets(5, 50, 5, 5));

    // Weight 1.0 lets the location field take the spare width of rmanPanel between its label and
    // the browse button.
    LayoutUtils.addComponent(txtBkpLoc, rmanPanel,
            1, row, 1, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST, 1.0, 0.0);

    LayoutUtils.addComponent(btnBrowse, rmanPanel,
            2, row, 1, 1, 0,
            GridBagConstraints.NORTHWEST, 0.0, 0.0);
    
    ++row;
    LayoutUtils.addComponent(rdoNewPartialRmanBkp, rmanPanel, 
           0, row, 2, 1, GridBagConstraints.HORIZONTAL, 
           GridBagConstraints.NORTHWEST, 0.0, 0.0, 
           new Insets(5, 25, 5, 5));
    
    ++row;
    LayoutUtils.addComponent(rdoLatestRmanBkp, rmanPanel,
            0, row, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.NORTHWEST, 0.0, 0.0, 
            new Insets(5, 25, 5, 5));
    
    ++row;
    LayoutUtils.addComponent(lblBkpTS, rmanPanel,
            0, row, 2, 1, 0,
            GridBagConstraints.NORTHWEST, 0.0, 0.0,
            new Insets(5, 50, 5, 5));
    
    LayoutUtils.addComponent(btnRestoreScript, rmanPanel,
            2, row, 1, 1, 0,
            GridBagConstraints.NORTHWEST, 0.0, 0.0,
            new Insets(5, 5, 5, 5));
    
    ++row;
    LayoutUtils.addComponent(Box.createGlue(), rmanPanel,
            0, row, 2, 1, GridBagConstraints.BOTH,
            GridBagConstraints.NORTHWEST, 1.0, 1.0);
    
    LayoutUtils.addComponent(rmanPanel, mainPanel, 
            0, ++row, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.NORTHWEST, 0.0, 0.0, 
            new Insets(0, 0, 0, 0));
    
    ++row;
    LayoutUtils.addComponent(rdoOwnBkup, mainPanel, 
            0, row, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.NORTHWEST, 0.0, 0.0,
            new Insets(5, 0, 5, 5));
    
    ++row;
    // Glue with full weight absorbs leftover space so the controls stay packed at the top left.
    LayoutUtils.addComponent(Box.createGlue(), mainPanel,
            0, row, 2, 1, GridBagConstraints.BOTH,
            GridBagConstraints.NORTHWEST, 1.0, 1.0);
  }

  /**
   * All keys come from the default resource bundle; ResourceBundle.getString throws
   * MissingResourceException if a key is absent.
   */
  @Override
  public void localize(FlowContext flowContext)
  {
    Application appInst = Application.getInstance();
    ResourceBundle dlgRes = appInst.getDefaultResource().getResourceBundle();

    pagePrompt.setText(dlgRes.getString("SelectRecoveryOptionsUI.pagePrompt"));

    SwingUtils.setText(rdoRmanBkp, dlgRes.getString("SelectRecoveryOptionsUI.rdoRmanBkp"));
    SwingUtils.setText(rdoNewRmanBkp, dlgRes.getString("SelectRecoveryOptionsUI.rdoNewRmanBkp"));
    SwingUtils.setText(rdoNewPartialRmanBkp, dlgRes.getString("SelectRecoveryOptionsUI.rdoNewPartialRmanBkp"));
    SwingUtils.setText(lblBkpLoc, dlgRes.getString("SelectRecoveryOptionsUI.lblBackupLoc"));
    SwingUtils.setText(btnBrowse, dlgRes.getString("SelectRecoveryOptionsUI.btnBrowse"));
    
    SwingUtils.setText(rdoLatestRmanBkp, dlgRes.getString("SelectRecoveryOptionsUI.rdoLatestRmanBkp"));
    refreshRMANTimestampLabel();
    SwingUtils.setText(btnRestoreScript, dlgRes.getString("SelectRecoveryOptionsUI.btnRestoreScript"));
    
    SwingUtils.setText(rdoRestorePt, dlgRes.getString("SelectRecoveryOptionsUI.rdoRestorePt"));
    SwingUtils.setText(rdoCreateRestorePt, dlgRes.getString("SelectRecoveryOptionsUI.rdoCreateRestorePt"));
    SwingUtils.setText(rdoExistingRestorePt, dlgRes.getString("SelectRecoveryOptionsUI.rdoExistingRestorePt"));
    
    SwingUtils.setText(rdoOwnBkup, dlgRes.getString("SelectRecoveryOptionsUI.rdoOwnBkp"));
    
    addActiveHelpContent();
  }
  
  /**
   * Builds "<label> : <value>"; processInput reads the value back as the text after the first
   * colon, so this format and that parsing must change together.
   */
  private void refreshRMANTimestampLabel()
  {
    Application appInst = Application.getInstance();
    ResourceBundle dlgRes = appInst.getDefaultResource().getResourceBundle();
    
    SwingUtils.setText(lblBkpTS, dlgRes.getString("SelectRecoveryOptionsUI.lblBkpTS") + " : " + rmanTSValue);
  }

  @Override
  public Component getView()
  {
    return mainPanel;
  }

  /**
   * Only LOAD is handled; once a backup type other than UNDEFINED is stored, later loads skip the
   * bean loader and reuse the bean's current values.
   */
  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
    RecoverySettings recoverySettings = upgradeSettings.getRecoverySettings();

    if (eventType == EventType.LOAD) {
      // Load recovery settings bean.
      if (recoverySettings.getBackupType() == RecoverySettings.BackupType.UNDEFINED) {
        initializeBeans(upgradeSettings);
      }
      
      // Initialize UI.
      initializeUI(recoverySettings);
    }
  }

  /**
   * The loader connects with the source Oracle home, database, SYSDBA user and password plus the
   * test-mode flag, and fills the existing RecoverySettings passed to setBean.
   */
  private void initializeBeans(UpgradeSettings upgradeSettings)
  {
    // Get upgrade DB settings
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    
    // Load recovery settings bean.
    BeanLoader recoverySettingsBeanLoader =
            UpgradeBeanLoaderFactory.getInstance()
            .createBeanLoader(RecoverySettingsBeanLoader.class.getName(),
                              sourceSettings.getOracleHome(), 
                              sourceSettings.getSourceDB(), 
                              sourceSettings.getSysDBAUserName(),
                              sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD),
                              upgradeSettings.getIsTestModeEnabled());
    recoverySettingsBeanLoader.setBean(upgradeSettings.getRecoverySettings());
    recoverySettingsBeanLoader.setMasterBeanReference(upgradeSettings);
    
    ArrayList<String> excludedRecoverySettingsBeans = new ArrayList<String>();
    // Excluding BackupType keeps the loader from setting the type, so it stays as it was
    // (UNDEFINED on first load) until processInput sets it.
    excludedRecoverySettingsBeans.add("oracle_assistants_dbua_BackupType");
    upgradeSettings.setRecoverySettings((RecoverySettings)recoverySettingsBeanLoader.loadBean(excludedRecoverySettingsBeans, BeanLoaderParameterType.EXCLUDE));
  }

  @Override
  public void processInput(FlowContext flowContext)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
    RecoverySettings recoverySettings =  upgradeSettings.getRecoverySettings();

    // Maps the selected top-level button to a BackupType; if none is selected the bean is left
    // unchanged.
    if (rdoRmanBkp.isSelected()) {
      recoverySettings.setBackupType(RecoverySettings.BackupType.RMAN);
      // "Existing" means neither new-backup button is selected, so the latest-backup choice, or no
      // sub-option at all, counts as existing.
      recoverySettings.setIsExistingBackup(!rdoNewRmanBkp.isSelected() && !rdoNewPartialRmanBkp.isSelected());
      recoverySettings.setIsPartialBackup(rdoNewPartialRmanBkp.isSelected());
      
      // The script is copied only if the dialog was ever opened; otherwise the bean keeps the
      // script it was loaded with.
      if (recoverySettings.getIsExistingBackup()) {
        if (rmanScriptDialog != null)
          recoverySettings.setExistingBackupScript(rmanScriptDialog.getCurrentBackupScript());
        
        // Recovers the timestamp from the label text: "Label : N/A" gives the substring after the
        // colon, trimmed to "N/A".
        int valuePosition = 1;
        String lblText = lblBkpTS.getText();
        String rmanTSValue = lblText.substring(lblText.indexOf(":") + valuePosition).trim();
        recoverySettings.setLatestRMANBackupTimestamp(rmanTSValue);
      }
      else {
        // The backup location is stored only for a new (full or partial) backup.
        recoverySettings.setRMANBackupLocation(txtBkpLoc.getText());
      }
    }
    else if (rdoRestorePt.isSelected()) {
      recoverySettings.setBackupType(RecoverySettings.BackupType.GRP);
      // Any GRP choice other than "create" is treated as using an existing restore point.
      recoverySettings.setIsExistingBackup(!rdoCreateRestorePt.isSelected());
      
      if (recoverySettings.getIsExistingBackup()) {
        // getSelectedItem returns null when the combo box is empty.
        recoverySettings.setSelectedGRP((String)cbxRestorePts.getSelectedItem());
      }
    }
    else if (rdoOwnBkup.isSelected()) {
      recoverySettings.setBackupType(RecoverySettings.BackupType.CUSTOM);
    }
  }

  /**
   * The flag is set first so the item events fired by the setSelected calls below reach
   * refreshBackupOptions.
   */
  private void initializeUI(RecoverySettings recoverySettings)
  {
    isGUIInitialized = true;

    boolean isExistingBackup = recoverySettings.getIsExistingBackup();
    String[] availableGRPs = recoverySettings.getAvailableGRPs();
    // getAvailableGRPs must return an array (possibly empty); its length decides whether the combo
    // box is refilled.
    int availableRestorePt = availableGRPs.length;
    boolean isAvailableRestorePt = availableRestorePt > 0;
    
    txtBkpLoc.setText(recoverySettings.getRMANBackupLocation());
    String currentRMANTS = recoverySettings.getLatestRMANBackupTimestamp();
    
    // A null or empty timestamp becomes the "N/A" sentinel, which later disables the latest-backup
    // option.
    if ((currentRMANTS != null) && (!currentRMANTS.isEmpty())) {
      rmanTSValue = currentRMANTS;
    }
    else
      rmanTSValue = "N/A";
      
    refreshRMANTimestampLabel();
    // Read only when the script dialog is first created in actionPerformed.
    currentRMANScript = recoverySettings.getExistingBackupScript();

    // Populate combo box with the list of guaranteed restore points.
    if (isAvailableRestorePt) {
      // The combo box is refilled only when the bean lists at least one restore point; with none
      // its contents are left as they are.
      cbxRestorePts.removeAllItems();
      
      for (String grp: availableGRPs)
        cbxRestorePts.addItem(grp);
      
      String selectedGRP = recoverySettings.getSelectedGRP();
      
      // Without a stored name the combo box keeps its default selection, the first item added.
      if ((selectedGRP != null) && (!selectedGRP.isEmpty()))
        cbxRestorePts.setSelectedItem(recoverySettings.getSelectedGRP());
    }
    
    // For UNDEFINED no case matches and no top-level button is selected here.
    switch (recoverySettings.getBackupType()) {
      // Selecting the top-level button first fires its item event, which applies default
      // sub-options; the lines after it then set the sub-option recorded in the bean.
      case RMAN: {
        rdoRmanBkp.setSelected(true);
        boolean isPartialBackup = recoverySettings.getIsPartialBackup();
        
        // Choose attribute which reflects existing RMAN backup.
        rdoNewPartialRmanBkp.setSelected(!isExistingBackup && isPartialBackup);
        rdoLatestRmanBkp.setSelected(isExistingBackup);
        rdoNewRmanBkp.setSelected(!isExistingBackup && !isPartialBackup);
        
        break;
      }
      case GRP: {
        rdoRestorePt.setSelected(true);

        // An existing restore point can only be shown as chosen when the combo box has entries;
        // otherwise "create" is selected.
        if (isExistingBackup && cbxRestorePts.getItemCount() > 0)
          rdoExistingRestorePt.setSelected(true);
        else
          rdoCreateRestorePt.setSelected(true);
        
        break;
      }
      case CUSTOM: {
        rdoOwnBkup.setSelected(true);
        
        break;
      }
    }
    
    // Refresh GUI.
    refreshOptionSelection(false);
  }
  
  /**
   * Enables the controls of the selected top-level option, disables the rest and selects a default
   * sub-option.
   */
  private void refreshBackupOptions()
  {
    if (!isGUIInitialized)
      return ;

    boolean rmanBackup = rdoRmanBkp.isSelected();
    
    lblBkpLoc.setEnabled(rmanBackup);
    txtBkpLoc.setEnabled(rmanBackup);
    btnBrowse.setEnabled(rmanBackup);

    rdoNewRmanBkp.setEnabled(rmanBackup);
    
    // With rmanTSValue "N/A" the latest-backup controls are disabled and, if RMAN is chosen, a new
    // backup is selected instead.
    if (!rmanTSValue.equalsIgnoreCase("N/A")) {
      rdoLatestRmanBkp.setEnabled(rmanBackup);
      rdoLatestRmanBkp.setSelected(rmanBackup);
      lblBkpTS.setEnabled(rmanBackup);
      btnRestoreScript.setEnabled(rmanBackup);
    }
    else {
      rdoLatestRmanBkp.setEnabled(false);
      lblBkpTS.setEnabled(false);
      btnRestoreScript.setEnabled(false);
      rdoNewRmanBkp.setSelected(rmanBackup);
    }
    
    // GRP backup options.
    boolean grpBackup = rdoRestorePt.isSelected();
    rdoCreateRestorePt.setEnabled(grpBackup);
    
    // An empty combo box means there is no restore point to reuse, so "existing" is disabled and
    // "create" is selected for GRP.
    if (cbxRestorePts.getItemCount() > 0) {
      rdoExistingRestorePt.setSelected(grpBackup);
      rdoExistingRestorePt.setEnabled(grpBackup);
      cbxRestorePts.setEnabled(grpBackup);
    }
    else {
      rdoExistingRestorePt.setEnabled(false);
      rdoCreateRestorePt.setEnabled(grpBackup);
      cbxRestorePts.setEnabled(false);
      rdoCreateRestorePt.setSelected(grpBackup);
    }
  }


  /**
   * Exceptions from the file chooser are ignored, leaving the location field as it was.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == btnBrowse) {
      try {
        if (invokeFileDialog(txtBkpLoc)) {}
      }
      catch (Exception e1) {
      }
    }
    
    // The dialog's owner is the window containing mainPanel; later clicks show the same instance
    // again.
    if (e.getSource() == btnRestoreScript) {
      if (rmanScriptDialog == null)
        rmanScriptDialog = new RMANScriptDialogUI(SwingUtilities.getWindowAncestor(mainPanel), currentRMANScript);
      
      rmanScriptDialog.setVisible(true);
    }
  }

  /**
   * Invokes file chooser dialog to locate directories/files.
   */
  public boolean invokeFileDialog(JTextField textField)
  {
    // Stays empty on cancel, error or no selection, which makes the method return false without
    // touching the field.
    String dest = "";
    
    JFileChooser c = new JFileChooser();
    // Only directories can be picked, as the field holds a backup location.
    c.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    int retVal = c.showOpenDialog(mainPanel);
    switch (retVal) {
      case JFileChooser.APPROVE_OPTION: {
        if (c.getSelectedFile() != null) {
          // A selected path that does not exist is replaced by its parent directory.
          if (c.getSelectedFile().exists())
            dest = c.getSelectedFile().getPath();
          else 
            dest = new File(c.getSelectedFile().getParent()).getPath();
        }
      }
      break;
      
      case JFileChooser.CANCEL_OPTION: {
        // no-op.
      }
      break;
    }
    
    if (dest == null || dest.isEmpty()) {
      return false;
    }
    else {
      textField.setText(dest);
      return true;
    }
  }
  
  /**
   * Associates components with help keys; this runs from localize, after the texts are set.
   */
  private void addActiveHelpContent()
  {
    ActiveHelpManager.registerComponent(rdoRmanBkp, "SelectRecoveryOptionsUI.rdoRmanBkp");
    ActiveHelpManager.registerComponent(txtBkpLoc, "SelectRecoveryOptionsUI.txtBkpLoc");
    ActiveHelpManager.registerComponent(rdoNewRmanBkp, "SelectRecoveryOptionsUI.rdoNewRmanBkp");
    ActiveHelpManager.registerComponent(rdoNewPartialRmanBkp, "SelectRecoveryOptionsUI.rdoNewPartialRmanBkp");
    ActiveHelpManager.registerComponent(rdoLatestRmanBkp, "SelectRecoveryOptionsUI.rdoLatestRmanBkp");
    
    ActiveHelpManager.registerComponent(rdoRestorePt, "SelectRecoveryOptionsUI.rdoRestorePt");
    ActiveHelpManager.registerComponent(rdoCreateRestorePt, "SelectRecoveryOptionsUI.rdoCreateRestorePt");
    ActiveHelpManager.registerComponent(rdoExistingRestorePt, "SelectRecoveryOptionsUI.rdoExistingRestorePt");
    
    ActiveHelpManager.registerComponent(rdoOwnBkup, "SelectRecoveryOptionsUI.rdoOwnBkup");
  }
  
  /**
   * Fires for both deselection and selection, so one click on a top-level button runs the full
   * refresh for the old and the new button.
   */
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    // Refresh options.
    if ((e.getSource() == rdoOwnBkup) || (e.getSource() == rdoRestorePt) || (e.getSource() == rdoRmanBkp))
      refreshOptionSelection(true);
    else
      refreshSubOptionSelection();
  }
  
  /**
   * Sub-option changes only need to make sure no sub-option stays selected under a top-level
   * option that is not selected.
   */
  private void refreshSubOptionSelection()
  {
    // If we are unselecting RMAN backup option, unselect RMAN sub-options.
    if ((rdoNewRmanBkp.isSelected() || rdoLatestRmanBkp.isSelected() || rdoNewPartialRmanBkp.isSelected()) &&
        !rdoRmanBkp.isSelected())
      rmanOptionsGroup.clearSelection();
    
    // If we are unselecting GRP backup option, unselect GRP sub-options.
    if ((rdoCreateRestorePt.isSelected() || rdoExistingRestorePt.isSelected()) &&
        !rdoRestorePt.isSelected())
      grpOptionsGroup.clearSelection();
  }
  
  /**
   * defaultSubOptions is true for user clicks, which pick defaults and refresh enablement;
   * initializeUI passes false so only the other groups are cleared and the sub-options taken from
   * the bean stay.
   */
  private void refreshOptionSelection(boolean defaultSubOptions)
  {
    boolean rmanBackup = rdoRmanBkp.isSelected();
    boolean grpBackup = rdoRestorePt.isSelected();
    boolean customBackup = rdoOwnBkup.isSelected();
    
    if (rmanBackup) {
      // Clear selection of GRP backup options.
      grpOptionsGroup.clearSelection();
      
      // Make default sub-option selection only in case, if specified.
      if (defaultSubOptions) {
        // With a known timestamp the latest backup is the default; otherwise a new full backup
        // unless partial is already selected.
        if (!rmanTSValue.equalsIgnoreCase("N/A"))
          rdoLatestRmanBkp.setSelected(rmanBackup);
        else
          rdoNewRmanBkp.setSelected(rmanBackup && !rdoNewPartialRmanBkp.isSelected());
      }
    }
    
    if (grpBackup) {
      // Clear selection of RMAN backup options.
      rmanOptionsGroup.clearSelection();
      
      // Make default sub-option selection, only in case, if specified.
      if (defaultSubOptions) {
        // GRP backup options.
        if (cbxRestorePts.getItemCount() > 0)
          rdoExistingRestorePt.setSelected(grpBackup);
        else
          rdoCreateRestorePt.setSelected(grpBackup);
      }
    }
    
    // A backup of the user's own has no sub-options, so both groups are cleared.
    if (customBackup) {
      // Clear selection of all backup sub-options.
      rmanOptionsGroup.clearSelection();
      grpOptionsGroup.clearSelection();
    }
    
    // Enablement is refreshed only on the user-click path.
    if (defaultSubOptions)
      refreshBackupOptions();
  }
}
