package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.assistants.common.view.FileChooserDialog;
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
 * Select upgrade options UI.
 * User can select upgrade options like:
 *  - parallelism
 *  - object recompile
 *  - custom upgrade scripts
 * The is-inplace flag determines what gets enabled/disabled based on the situation.
 */
@ViewDef(id = "SelectUpgradeOptionsUI")
public class SelectUpgradeOptionsUI implements View, ActionListener
{
  /**
   * Pixel spacing used in every inset. The script labels are indented by four times this value,
   * which is 20 px.
   */
  private static int GUI_COMPONENT_OFFSET = 5;
  /**
   * UI Components for this page
   */
  private JPanel mainPanel;
  private JCheckBox chxEnableUpgradeParallelism;
  private JCheckBox chxEnableRecompile;
  private JCheckBox chxEnableUpgradeTimezone;
  private JCheckBox chxEnableGatherStatistics;
  private JCheckBox chxEnablePasswordProfile;
  private JLabel lblEnableCustomScripts;
  private JLabel lblPreUpgradeScripts;
  private JTextField txtPreUpgradeScripts;
  private JButton btnPreUpgradeBrowse;
  private JLabel lblPostUpgradeScripts;
  private JTextField txtPostUpgradeScripts;
  private JButton btnPostUpgradeBrowse;

  /**
   * Constructor
   */
  public SelectUpgradeOptionsUI()
  {
    // Order matters: listeners need the buttons from initComponents, and buildUI lays out those
    // same instances.
    initComponents();
    initListeners();
    buildUI();
  }

  /**
   * Localize the prompts.
   * @param flowContext
   */
  @Override
  public void localize(FlowContext flowContext)
  {
    Application appInst = Application.getInstance();

    ResourceBundle dlgResource =
      appInst.getDefaultResource().getResourceBundle();

    SwingUtils.setText(chxEnableUpgradeParallelism,
      dlgResource.getString("SelectUpgradeOptionsUI.upgradeParallelism"));
    SwingUtils.setText(chxEnableRecompile,
      dlgResource.getString("SelectUpgradeOptionsUI.enableRecompileOption"));
    SwingUtils.setText(chxEnableUpgradeTimezone,
      dlgResource.getString("SelectUpgradeOptionsUI.upgradeTimezone"));
    SwingUtils.setText(chxEnableGatherStatistics,
      dlgResource.getString("SelectUpgradeOptionsUI.gatherStatistics"));
    SwingUtils.setText(chxEnablePasswordProfile,
      dlgResource.getString("SelectUpgradeOptionsUI.enablePasswordProfile"));
    SwingUtils.setText(lblEnableCustomScripts,
      dlgResource.getString("SelectUpgradeOptionsUI.customScriptsTitle"));
    SwingUtils.setText(lblPreUpgradeScripts,
      dlgResource.getString("SelectUpgradeOptionsUI.preUpgradeScripts"));
    SwingUtils.setText(lblPostUpgradeScripts,
      dlgResource.getString("SelectUpgradeOptionsUI.postUpgradeScripts"));
    SwingUtils.setText(btnPreUpgradeBrowse,
      dlgResource.getString("SelectUpgradeOptionsUI.browseButtonPreUpg"));
    SwingUtils.setText(btnPostUpgradeBrowse,
      dlgResource.getString("SelectUpgradeOptionsUI.browseButtonPostUpg"));

    // Active help content
    addActiveHelpContent();
  }

  /**
   * Returns the panel.
   * @return the main panel
   */
  @Override
  public Component getView()
  {
    return mainPanel;
  }

  /**
   * Event handler to render the prompts that are specific to requirement.
   * @param flowContext
   * @param eventType
   */
  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);

    // Only LOAD is acted on. The bean is fetched for every event but used only here.
    if (eventType == EventType.LOAD)
    {
      initializeUI(upgradeSettings);
    }
  }
  
  /**
   * Process user inputs. Save the values captured in model.
   * @param flowContext
   */
  @Override
  public void processInput(FlowContext flowContext)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);

    if (chxEnableUpgradeParallelism.isSelected())
    {
      // The level is held as a string, and parseInt throws NumberFormatException if it is not
      // numeric. A stored "1" or "0" becomes "4", while a stored "8" is kept as "8".
      int currentParallelismLevel = Integer.parseInt(upgradeSettings.getUpgradeParallelismLevel());
      // If the level is still 1 or lower, set it to 4.
      // Otherwise the existing value is kept.
      if (currentParallelismLevel <= 1)
      {
        upgradeSettings.setUpgradeParallelismLevel("4");
      }
    }
    else
    {
      // Unchecked always stores "1", whatever level was set before.
      upgradeSettings.setUpgradeParallelismLevel("1");
    }

    upgradeSettings.setIsObjectRecompileSelected(chxEnableRecompile.isSelected());
    upgradeSettings.setIsTimezoneUpgradeSelected(chxEnableUpgradeTimezone.isSelected());
    upgradeSettings.setIsGatherStatisticsSelected(chxEnableGatherStatistics.isSelected());
    upgradeSettings.setIsPasswordProfileEnabled(chxEnablePasswordProfile.isSelected());
    // For inplace PDB upgrades, custom scripts are not stored in the settings.
    boolean isInplacePDBUpgrade = upgradeSettings.getIsInplacePDBUpgrade();

    // For in-place PDB upgrades the stored pre and post scripts are left as they were.
    if (!isInplacePDBUpgrade)
    {
      upgradeSettings.setPreScripts(parseCustomScripts(txtPreUpgradeScripts.getText()));
      upgradeSettings.setPostScripts(parseCustomScripts(txtPostUpgradeScripts.getText()));
    }
  }

  /**
   * Parse and convert the string into an array of string
   * @param scriptString
   * @return a string array, or null if the string is empty.
   */
  private String[] parseCustomScripts(String scriptString)
  {
    // Null is returned only for null or "" input. A field holding only spaces gives one
    // empty-string entry.
    String[] scriptArray = null;
    if (scriptString != null && scriptString.length() > 0)
    {
      // StringTokenizer skips empty tokens, so "a.sql,,b.sql" yields 2 entries, and " a.sql ,
      // b.sql" trims to ["a.sql","b.sql"]. Text made only of commas gives a zero-length array, not
      // null.
      StringTokenizer st = new StringTokenizer(scriptString, ",");
      scriptArray = new String[st.countTokens()];
      for (int i = 0; i < scriptArray.length; i++)
      {
        scriptArray[i] = st.nextToken().trim();
      }
    }
    return scriptArray;
  }

  /**
   * Initialize the UI components
   */
  private void initComponents()
  {
    mainPanel = new JPanel();
    chxEnableUpgradeParallelism = new JCheckBox();
    chxEnableRecompile = new JCheckBox();
    chxEnableUpgradeTimezone = new JCheckBox();
    chxEnableGatherStatistics = new JCheckBox();
    chxEnablePasswordProfile = new JCheckBox();
    lblEnableCustomScripts = new JLabel();
    lblPreUpgradeScripts = new JLabel();
    txtPreUpgradeScripts = new JTextField();
    btnPreUpgradeBrowse = new JButton();
    lblPostUpgradeScripts = new JLabel();
    txtPostUpgradeScripts = new JTextField();
    btnPostUpgradeBrowse = new JButton();
  }

  /**
   * Initialize the listeners
   */
  private void initListeners()
  {
    // Both buttons route to actionPerformed, which dispatches on the event source.
    btnPostUpgradeBrowse.addActionListener(this);
    btnPreUpgradeBrowse.addActionListener(this);
  }

  /**
   * Build the UI
   */
  private void buildUI()
  {
    mainPanel.setLayout(new GridBagLayout());
    LayoutUtils.addComponent(getUpgradeOptionsPanel(), mainPanel, 0, 0, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0);
    LayoutUtils.addComponent(getCustomScriptsPanel(), mainPanel, 0, 1, 1, 1,
      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0,
      new Insets(0, GUI_COMPONENT_OFFSET, 0, 0));
    // Glue in row 3 with weighty 1.0 takes the spare height, so both panels stay at the top. Row 2
    // is empty and takes no height.
    LayoutUtils.addComponent(Box.createGlue(), mainPanel, 0, 3, 1, 1,
      GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0);
  }

  /**
   * Action handler
   * @param e Action Event
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Both browse buttons share this listener, and the source is told apart by identity. An
    // exception from the dialog stops here and is not passed on to the caller.
    if (e.getSource() == btnPreUpgradeBrowse)
    {
      try
      {
        showFileLocationDialog(txtPreUpgradeScripts);
      }
      catch (Exception e1)
      {
      }
    }
    else if (e.getSource() == btnPostUpgradeBrowse)
    {
      try
      {
        showFileLocationDialog(txtPostUpgradeScripts);
      }
      catch (Exception e1)
      {
      }
    }
  }

  /**
   * Opens the file dialog and updates the textfield with the path user selected.
   * Further selections are appended, separated by commas.
   * @param textField  textfield that needs an update
   * @return true if a path was selected, false otherwise
   */
  private boolean showFileLocationDialog(JTextField textField)
  {
    String selPath = null;
    FileChooserDialog fileChooserDialog =
      new FileChooserDialog(null, null, mainPanel, JFileChooser.FILES_ONLY);
    selPath = fileChooserDialog.showDialog(null);
    if (selPath != null && !selPath.isEmpty())
    {
      // Adds a comma only when the field already holds text that does not end in one. "a.sql" plus
      // "b.sql" gives "a.sql,b.sql", and "a.sql," plus "b.sql" gives the same.
      String pathsText = textField.getText().trim();
      if (pathsText != null && !pathsText.isEmpty() && !pathsText.endsWith(","))
      {
        pathsText += ",";
      }
      pathsText += selPath;
      textField.setText(pathsText);
    }

    // An empty path leaves the field unchanged but still returns true. Only a null path returns
    // false.
    if (selPath == null)
    { // Selection not done
      return false;
    }
    return true;
  }

  /**
   * set up and display the file dialog. After user selects a folder
   * location set the folder location in the target text field
   *
   * @param targetTextField target text field to save dir path
   * @return true if user selected a valid location false otherwise
   */
  private boolean launchFileDialog(JTextField targetTextField)
  {
    String targetFilepath = "";
    // Setup FileChooser dialog
    JFileChooser dialog = new JFileChooser();
    // Only directories can be picked. If the chosen entry does not exist, its parent path is used
    // instead, for example "/u01/app" for a missing "/u01/app/new".
    dialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int retVal = dialog.showOpenDialog(mainPanel);
    switch (retVal)
    {
    case JFileChooser.CANCEL_OPTION:
      break;
    case JFileChooser.APPROVE_OPTION:
      if (dialog.getSelectedFile() != null)
      {
        if (dialog.getSelectedFile().exists())
        {
          targetFilepath = dialog.getSelectedFile().getPath();
        }
        else
        {
          targetFilepath =
              new File(dialog.getSelectedFile().getParent()).getPath();
        }
      }
      break;
    }

    // Cancel and any other chooser result leave targetFilepath empty. The field is then left
    // untouched and false is returned.
    if (targetFilepath == null || targetFilepath.isEmpty())
    {
      return false;
    }
    else
    {
      targetTextField.setText(targetFilepath);
      return true;
    }
  }

  /**
   * Create the panel and add the upgrade options
   *
   * @return JPanel
   */
  private JPanel getUpgradeOptionsPanel()
  {
    JPanel upgradeOptionsPanel = new JPanel();
    upgradeOptionsPanel.setLayout(new GridBagLayout());
    // Rows 1, 3 and 6 hold nothing and collapse to zero height in GridBagLayout. The checkboxes
    // therefore stack with only their inset gaps.
    LayoutUtils.addComponent(chxEnableUpgradeParallelism,
      upgradeOptionsPanel, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
      GridBagConstraints.CENTER, 0.0, 0.0,
      new Insets(GUI_COMPONENT_OFFSET, 0, GUI_COMPONENT_OFFSET,
        GUI_COMPONENT_OFFSET));
    LayoutUtils.addComponent(chxEnableRecompile, upgradeOptionsPanel, 0, 2, 2,
      1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0,
      new Insets(GUI_COMPONENT_OFFSET, 0, GUI_COMPONENT_OFFSET,
        GUI_COMPONENT_OFFSET));
    LayoutUtils.addComponent(chxEnableUpgradeTimezone, upgradeOptionsPanel, 0,
      4, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
      0.0, 0.0, new Insets(GUI_COMPONENT_OFFSET, 0, GUI_COMPONENT_OFFSET,
        GUI_COMPONENT_OFFSET));
    LayoutUtils.addComponent(chxEnableGatherStatistics, upgradeOptionsPanel, 0,
      5, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
      0.0, 0.0, new Insets(GUI_COMPONENT_OFFSET, 0, GUI_COMPONENT_OFFSET,
        GUI_COMPONENT_OFFSET));
    LayoutUtils.addComponent(chxEnablePasswordProfile, upgradeOptionsPanel, 0,
      7, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
      0.0, 0.0, new Insets(GUI_COMPONENT_OFFSET, 0, 0, GUI_COMPONENT_OFFSET));
    return upgradeOptionsPanel;
  }

  /**
   * Create the panel and add the custom upgrade scripts
   *
   * @return JPanel
   */
  private JPanel getCustomScriptsPanel()
  {
    JPanel customScriptsPanel = new JPanel();
    customScriptsPanel.setLayout(new GridBagLayout());
    lblPreUpgradeScripts.setLabelFor(txtPreUpgradeScripts);
    lblPostUpgradeScripts.setLabelFor(txtPostUpgradeScripts);
    LayoutUtils.addComponent(lblEnableCustomScripts, customScriptsPanel, 0, 0,
      3, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0,
      new Insets(GUI_COMPONENT_OFFSET, 0, GUI_COMPONENT_OFFSET, 0));
    // The 4x left inset indents the pre and post labels under the custom scripts title.
    LayoutUtils.addComponent(lblPreUpgradeScripts, customScriptsPanel, 0, 1, 1,
      1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0,
      new Insets(GUI_COMPONENT_OFFSET, GUI_COMPONENT_OFFSET * 4,
        GUI_COMPONENT_OFFSET, GUI_COMPONENT_OFFSET));
    // Only the text fields have weightx 1.0, so they absorb extra width while labels and buttons
    // keep their preferred size.
    LayoutUtils.addComponent(txtPreUpgradeScripts, customScriptsPanel, 1, 1, 1,
      1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0);
    LayoutUtils.addComponent(btnPreUpgradeBrowse, customScriptsPanel, 2, 1, 1,
      1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0);
    LayoutUtils.addComponent(lblPostUpgradeScripts, customScriptsPanel, 0, 2,
      1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0,
      new Insets(GUI_COMPONENT_OFFSET, GUI_COMPONENT_OFFSET * 4,
        GUI_COMPONENT_OFFSET, GUI_COMPONENT_OFFSET));
    LayoutUtils.addComponent(txtPostUpgradeScripts, customScriptsPanel, 1, 2,
      1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0,
      0.0);
    LayoutUtils.addComponent(btnPostUpgradeBrowse, customScriptsPanel, 2, 2, 1,
      1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0);
    // Glue spanning all three columns pushes the script rows to the top.
    LayoutUtils.addComponent(Box.createGlue(), customScriptsPanel, 0, 3, 3, 1,
      GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0);
    return customScriptsPanel;
  }

  /**
   * Initialize the UI fields.
   * @param upgradeSettings - Upgrade settings 
   */
  private void initializeUI(UpgradeSettings upgradeSettings)
  {
    String upgradeParallelism = upgradeSettings.getUpgradeParallelismLevel();
    // This covers both in-place PDB and in-place upgrades. processInput skips storing scripts only
    // when the PDB flag is set.
    boolean isInplaceOperation =
      upgradeSettings.getIsInplacePDBUpgrade() ||
        upgradeSettings.getIsInplaceUpgrade();
    // new Integer throws NumberFormatException on a non-numeric level. The threshold of 2 mirrors
    // processInput, where 1 or lower means parallelism is off, so a loaded "8" is ticked and saved
    // back as "8".
    int cpuCnt = new Integer(upgradeParallelism).intValue();
    chxEnableUpgradeParallelism.setSelected(cpuCnt >= 2);
    chxEnableRecompile.setSelected(upgradeSettings.getIsObjectRecompileSelected());
    // Enabled again on every LOAD, since this runs each time the page loads.
    chxEnableUpgradeTimezone.setEnabled(true);
    
    // Initialize the state of timezone upgrade based on the settings.
    chxEnableUpgradeTimezone.setSelected(upgradeSettings.getIsTimezoneUpgradeSelected());
    
    // Gather stats is disabled for inplace operations; the option is currently hidden.
    chxEnableGatherStatistics.setSelected(upgradeSettings.getIsGatherStatisticsSelected());
    chxEnableGatherStatistics.setEnabled(!isInplaceOperation);
    // Hidden, but processInput still writes back the checkbox state. The value loaded here
    // therefore passes through unchanged.
    chxEnableGatherStatistics.setVisible(false);

    // Initialize password profile from the settings; the option is currently hidden.
    chxEnablePasswordProfile.setSelected(upgradeSettings.getIsPasswordProfileEnabled());
    chxEnablePasswordProfile.setEnabled(!isInplaceOperation);
    // Hidden as well, so the setting loaded here is saved back as it is.
    chxEnablePasswordProfile.setVisible(false);
    
    // For in-place operations the script fields are neither filled nor cleared here. They keep any
    // earlier text.
    if (!isInplaceOperation)
    {
      String[] preScripts = upgradeSettings.getPreScripts();
      if (preScripts != null)
      {
        initalizeCustomScriptField(preScripts, txtPreUpgradeScripts);
      }
      String[] postScripts = upgradeSettings.getPostScripts();
      if (postScripts != null)
      {
        initalizeCustomScriptField(postScripts, txtPostUpgradeScripts);
      }
    }
    // Refresh the status of custom script fields enabling;
    // For inplace operation these fields are disabled.
    refreshUIEnabling(!isInplaceOperation);
  }

  /**
   * Initialize custom script field based on the parameter passed.
   * @param scriptsArray - String array of custom scripts
   * @param targetField - Text field in which custom scripts needs to be initialized.
   */
  private void initalizeCustomScriptField(String[] scriptsArray,
                                          JTextField targetField)
  {
    // An empty array leaves the field blank.
    String targetScriptsStr = "";
    int arrayLength = scriptsArray.length;
    if (scriptsArray != null && arrayLength > 0)
    {
      // Joins entries as "a.sql,b.sql", the same comma format that parseCustomScripts splits on
      // save.
      targetScriptsStr = scriptsArray[0];
      // concatenate all values, separated by comma
      if (arrayLength > 1)
      {
        for (int i = 1; i < arrayLength; i++)
        {
          targetScriptsStr += "," + scriptsArray[i].trim();
        }
      }
    }
    targetField.setText(targetScriptsStr);
  }

  /**
   * Registers the components for active help.
   */
  private void addActiveHelpContent()
  {
    ActiveHelpManager.registerComponent(chxEnableUpgradeParallelism,
      "SelectUpgradeOptionsUI.lblUpgradeParallelism");
    ActiveHelpManager.registerComponent(chxEnableRecompile,
      "SelectUpgradeOptionsUI.chxEnableRecompile");
    ActiveHelpManager.registerComponent(chxEnableGatherStatistics,
      "SelectUpgradeOptionsUI.chxEnableGatherStatistics");
    ActiveHelpManager.registerComponent(chxEnableUpgradeTimezone,
      "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone");
    ActiveHelpManager.registerComponent(txtPreUpgradeScripts,
      "SelectUpgradeOptionsUI.txtPreUpgradeScripts");
    ActiveHelpManager.registerComponent(txtPostUpgradeScripts,
      "SelectUpgradeOptionsUI.txtPostUpgradeScripts");
  }

  /**
   * Method to enable/disable UI fields based on whether an inplace upgrade
   * has been selected.
   *
   * @param enable
   */
  private void refreshUIEnabling(boolean enable)
  {
    lblPreUpgradeScripts.setEnabled(enable);
    lblPostUpgradeScripts.setEnabled(enable);
    txtPreUpgradeScripts.setEnabled(enable);
    txtPostUpgradeScripts.setEnabled(enable);
    btnPreUpgradeBrowse.setEnabled(enable);
    btnPostUpgradeBrowse.setEnabled(enable);
  }
}
