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
 * SelectMoveOptionsUI - Provides an UI for user to specify the custom scripts to be executed before and after DB upgrade.
 */
@ViewDef(id = "SelectMoveOptionsUI")
public class SelectMoveOptionsUI implements View, ActionListener
{
  private JPanel                   mainPanel;
  private static final int         GUI_COMPONENT_OFFSET     = 5;

  private JLabel                   lblEnableCustomScripts;
  private JLabel                   lblPreMoveScripts;
  private JTextField               txtPreMoveScripts;
  private JButton                  btnPreMoveBrowse;
  private JLabel                   lblPostMoveScripts;
  private JTextField               txtPostMoveScripts;
  private JButton                  btnPostMoveBrowse;

  /**
   * SelectMoveOptionsUI Constructor - Initializes components of this UI
   */
  public SelectMoveOptionsUI()
  {
    // Components must exist before listeners are attached and before the layout places them.
    initComponents();
    initListeners();
    buildUI();
  }

  private void initComponents()
  {
	lblEnableCustomScripts = new JLabel();
    lblPreMoveScripts = new JLabel();
    txtPreMoveScripts = new JTextField();
    btnPreMoveBrowse = new JButton();
    lblPostMoveScripts = new JLabel();
    txtPostMoveScripts = new JTextField();
    btnPostMoveBrowse = new JButton();
  }
  
  private void initListeners()
  { 
    btnPostMoveBrowse.addActionListener(this);
    btnPreMoveBrowse.addActionListener(this);
  }
  
  private void buildUI()
  {
    mainPanel = new JPanel(new GridBagLayout());
    // Row 1 is left empty. The glue in row 2 takes all the spare vertical space so the scripts
    // panel stays pinned to the top.
    LayoutUtils.addComponent(getCustomScriptsPanel(), mainPanel, 0, 0, 1,
        1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0,
        new Insets(0, GUI_COMPONENT_OFFSET, 0, 0));

    //This component is used to stretch rest of the space
    LayoutUtils.addComponent(Box.createGlue(), mainPanel, 0, 2, 1, 1, 1,
        GridBagConstraints.NORTHWEST, 1.0, 1.0);
  }
  
  private JPanel getCustomScriptsPanel()
  {
    JPanel customScriptsPanel = new JPanel();
    customScriptsPanel.setLayout(new GridBagLayout());
    
    lblPreMoveScripts.setLabelFor(txtPreMoveScripts);
    lblPostMoveScripts.setLabelFor(txtPostMoveScripts);

    LayoutUtils.addComponent(lblEnableCustomScripts, customScriptsPanel, 0, 0, 3, 1,
    		GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(
            5, 0, 5, 0));
    
    LayoutUtils.addComponent(lblPreMoveScripts, customScriptsPanel, 0, 1, 1, 1,
    		GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(
                5, 20, 5, 5));
        LayoutUtils.addComponent(txtPreMoveScripts, customScriptsPanel, 1, 1, 1, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0);
    LayoutUtils.addComponent(btnPreMoveBrowse, customScriptsPanel, 2, 1, 1, 1,
    		GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0);

    LayoutUtils.addComponent(lblPostMoveScripts, customScriptsPanel, 0, 2, 1, 1,
    		GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(
                5, 20, 5, 5));
        LayoutUtils.addComponent(txtPostMoveScripts, customScriptsPanel, 1, 2, 1, 1,
        GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0);
    LayoutUtils.addComponent(btnPostMoveBrowse, customScriptsPanel, 2, 2, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0);

    // This glue spans all three columns and absorbs the leftover space below the two script rows.
    LayoutUtils.addComponent(Box.createGlue(), customScriptsPanel, 0, 3, 3, 1, 1,
        GridBagConstraints.NORTHWEST, 1.0, 1.0);
    
    return customScriptsPanel;
  }
  
  @Override
  public void localize(FlowContext flowContext)
  {
    Application appInst = Application.getInstance();
    ResourceBundle dlgResource = appInst.getDefaultResource().getResourceBundle();
    
    SwingUtils.setText(lblEnableCustomScripts, dlgResource.getString("SelectMoveOptionsUI.customScriptsTitle"));
    SwingUtils.setText(lblPreMoveScripts,dlgResource.getString("SelectMoveOptionsUI.preMoveScripts"));
    SwingUtils.setText(lblPostMoveScripts,dlgResource.getString("SelectMoveOptionsUI.postMoveScripts"));
    // Both browse buttons use the same resource key.
    SwingUtils.setText(btnPostMoveBrowse,dlgResource.getString("SelectMoveOptionsUI.browseButton"));
    SwingUtils.setText(btnPreMoveBrowse,dlgResource.getString("SelectMoveOptionsUI.browseButton"));
    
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
    
    // Each field is parsed independently, and an empty field stores null.
    upgradeSettings.setPreScripts(parseCustomScripts(txtPreMoveScripts.getText()));
    upgradeSettings.setPostScripts(parseCustomScripts(txtPostMoveScripts.getText()));
  }
  
  /**
   * Utility method to parse the user input for custom scripts
   * 
   * @param scriptString - Custom Scripts Entered 
   * @return - Custom scripts array
   */
  private String[] parseCustomScripts(String scriptString)
  {
    // A null or empty field yields null rather than an empty array, so a blank field stores null
    // in the settings.
    String[] scriptArray = null;
    if (scriptString != null && scriptString.length() > 0)
    {
      // StringTokenizer drops empty tokens, so " a.sql ,, b.sql " yields two entries, "a.sql" and
      // "b.sql". A token made only of spaces still trims to an empty string.
      StringTokenizer st = new StringTokenizer(scriptString, ",");
      scriptArray = new String[st.countTokens()];
      
      // loop through the scripts and remove surrounding spaces
      for (int i = 0; i < scriptArray.length; i++)
      {
        scriptArray[i] = st.nextToken().trim();
      }
    }
    return scriptArray;
  }
  
  /**
   * Initialize the UI component with values from the model
   * 
   * @param upgradeSettings
   */
  private void initializeUI(UpgradeSettings upgradeSettings)
  {
    // Only the post-move scripts are copied back into their field. The pre-move field keeps its
    // current text and is disabled below.
    String[] postCustomScripts = upgradeSettings.getPostScripts();
    
    if (postCustomScripts != null)
    {
      initalizeCustomScriptField(postCustomScripts, txtPostMoveScripts);
    }
    // This runs on every LOAD, so the pre-move label, field and button are always disabled once
    // the page is shown.
    refreshUIEnabling();
  }
  
  /**
   * Generates a comma separated list of the given scripts
   * 
   * @param scriptsArray
   * @param targetField
   */
  private void initalizeCustomScriptField(String[] scriptsArray,
    JTextField targetField)
  {
    // An empty array leaves the field set to an empty string.
    String targetScriptsStr = "";
    int arrayLength = scriptsArray.length;

    if (arrayLength > 0)
    {
      targetScriptsStr = scriptsArray[0];

      if (arrayLength > 1)
      {
        // append all the remaining scripts with a comma in between
        for (int i = 1; i < arrayLength; i++)
        {
          // Only the entries after the first are trimmed. ["a.sql", "b.sql"] becomes
          // "a.sql,b.sql", which parseCustomScripts splits back into the same two entries as long
          // as no entry contains a comma.
          targetScriptsStr = targetScriptsStr + "," + scriptsArray[i].trim();
        }
      }
    }
    targetField.setText(targetScriptsStr);
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // One listener serves both browse buttons, so the source is compared by identity to pick the
    // target field.
    if (e.getSource() == btnPreMoveBrowse)
    {
      try
      {
        if(showFileLocationDialog(txtPreMoveScripts))
        {
        }
      }
      catch(Exception e1)
      {
      }
    }
    else if (e.getSource() == btnPostMoveBrowse)
    {
      try
      {
        if(showFileLocationDialog(txtPostMoveScripts))
        {
        }
      }
      catch(Exception e1)
      {
      }
    }
  }
  
  /**
   * A utility method to show the file dialog (for selecting the custom script
   * locations) and update the given text field with the selected value
   * 
   * @param targetTextField
   *          - Text Field to be updated with the chosen directory path.
   * @return boolean - Returns true if a directory was chosen, else returns false
  */
  private boolean launchFileDialog(JTextField targetTextField)
  {
    String targetFilepath = "";
    JFileChooser dialog = new JFileChooser();
    dialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int retVal = dialog.showOpenDialog(mainPanel);

    switch (retVal)
    {
      case (JFileChooser.APPROVE_OPTION):
      {
        if (dialog.getSelectedFile() != null)
        {
          // If the chosen entry does not exist on disk, its parent directory is used instead. On
          // cancel the path stays empty, so the field is untouched and false is returned.
          if (dialog.getSelectedFile().exists())
          {
            targetFilepath = dialog.getSelectedFile().getPath();
          }
          else
          {
            targetFilepath = new File(dialog.getSelectedFile()
                .getParent()).getPath();
          }
        }
      }
    }
    if (targetFilepath != null && !targetFilepath.isEmpty())
    {
      targetTextField.setText(targetFilepath);
      return true;
    }
    return false;
  }
  
  /**
   * Delegating ActiveHelp textId registration logic to the utility
   */
  private void addActiveHelpContent()
  {
    ActiveHelpManager.registerComponent(txtPreMoveScripts, "SelectMoveOptionsUI.txtPreMoveScripts");
    ActiveHelpManager.registerComponent(txtPostMoveScripts, "SelectMoveOptionsUI.txtPostMoveScripts");
  }
  
  /**
   * refreshUIEnabling is used to disable the pre-move script UI elements
   */ 
  private void refreshUIEnabling()
  {
    lblPreMoveScripts.setEnabled(false);
    txtPreMoveScripts.setEnabled(false);
    btnPreMoveBrowse.setEnabled(false);
  }
    
  /**
   * A utility method to show the file dialog (for selecting the custom script
   * locations) and update the given text field with the selected value
   * 
   * This method uses FileChooserDialog.
   * 
   * @param textField
   *          - Text Field to be updated with the chosen path. Newly selected path will be 
   *          comma separated with the existing contents of the text field.
   * @return boolean - Returns true if a path was chosen, else returns false
   */
  private boolean showFileLocationDialog(JTextField textField)
  {
    String selPath = null;
    FileChooserDialog fileChooserDialog = new FileChooserDialog(null, null, mainPanel, 
                                                         0);
    selPath =  fileChooserDialog.showDialog(null);
    
    if (selPath != null && !selPath.isEmpty())
    {
      // The existing text is trimmed before checking for a trailing comma, so "a.sql, " becomes
      // "a.sql," and no second comma is added. Appending "/x/b.sql" to "a.sql" gives
      // "a.sql,/x/b.sql".
      String pathsText = textField.getText().trim();
      if(pathsText != null && !pathsText.isEmpty() && !pathsText.endsWith(","))
      {
        pathsText = pathsText + ","; 
      }
      pathsText = pathsText + selPath;
      textField.setText(pathsText);
    }

    // Any non-null result returns true, including an empty path, even though the field changes
    // only for a non-empty path.
    if(selPath==null)
    {
      return false;
    }
    else
    {
      return true;
    }  
  }
}
