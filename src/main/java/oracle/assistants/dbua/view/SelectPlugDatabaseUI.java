package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.view.PDBSelectionTableModel;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.prereq.PrereqChecker;
import oracle.assistants.dbua.view.model.CheckBoxColumnHeader;
import oracle.assistants.dbua.view.model.MultiSelectionCellEditor;
import oracle.assistants.dbua.view.model.TextCellRenderer;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.Validator;
import oracle.install.commons.swing.CardStack;
import oracle.install.commons.swing.CardStackRegistry;
import oracle.install.commons.swing.HtmlPane;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.MultilineLabel;
import oracle.install.commons.util.Application;

/**
 * This class represents the UI for selecting the pluggable databases
 * to be upgraded.
 */
@ViewDef(id="SelectPlugDatabaseUI")
public class SelectPlugDatabaseUI implements View, Validator
{
  private static final String INLINE_ERROR_VIEW_ID = "inlinePluggableDBErrorPanel";
  private static final String DEFAULT_UPGRADE_PRIORITY_VALUE = "-";
  private static final int SELECTION_COLUMN_INDEX = 0;
  
  private JPanel              mainPanel;
  private MultilineLabel      pagePrompt;
  private JTable              pdbTable;
  private CheckBoxColumnHeader cboxHeader;
  private PDBSelectionTableModel pdbModel;
  private JScrollPane           scrolledTablePanel;
  private String                sourceSID;
  private CardStack             cardStack;
  private JEditorPane           inlineHtmlPane;
  private List<String>          previousPDBSelection;
  
  public SelectPlugDatabaseUI()
  {
    initComponents();
    buildUI();
    
    // The selection starts empty, so a first submit with no PDBs selected triggers no refresh,
    // while any non-empty selection does.
    previousPDBSelection = new ArrayList<String>();
  }
  
  private void initComponents()
  {
    pagePrompt = new MultilineLabel();
    pdbModel = new PDBSelectionTableModel(true, true);
    
    // Construct the table:
    // 1. Use the PDB selection table model
    // 2. Set the fills viewport height to display table borders
    // 3. Use the text renderer for string cells
    // 4. Allow selection
    // 5. Disallow column selection
    // 6. Disallow reorder of columns.
    pdbTable = new JTable(pdbModel);
    pdbTable.setFillsViewportHeight(true);    
    pdbTable.setDefaultRenderer(String.class, new TextCellRenderer("", DEFAULT_UPGRADE_PRIORITY_VALUE));
    pdbTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    pdbTable.setColumnSelectionAllowed(false);
    pdbTable.getTableHeader().setReorderingAllowed(false);
    
    scrolledTablePanel = new JScrollPane();
    scrolledTablePanel.setViewportView(pdbTable);
        
    /*
     * In addition to the JScrollPane control above, use the inline HTML panel
     * to hold text when the main form has no content.
     */
    cardStack = CardStackRegistry.getCardStack("oracle.install.commons.flow.jewt.cardstack");
  }
  
  private void initListeners()
  {
    final JTableHeader tableHeader = pdbTable.getTableHeader();
    
    // Handle mouse clicks and simulate a selection button click
    tableHeader.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        final int col = tableHeader.columnAtPoint(e.getPoint());
        if (col == SELECTION_COLUMN_INDEX)
        {
           // doClick flips the header checkbox first, and the model then takes the new state for
           // every row.
           cboxHeader.doClick();      
           tableHeader.repaint();
           pdbModel.setAllSelection(cboxHeader.isSelected());
         }
      }
    });        
  }  
 
  private void buildUI()
  {
    mainPanel = new JPanel(new GridBagLayout());

    // Place the static prompt at the top of the page
    LayoutUtils.addComponent(pagePrompt, mainPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0);

    // Add the scroll pane
    LayoutUtils.addComponent(scrolledTablePanel, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0);
    
    // Build the card panel used to present the HTML pane when necessary.
    JComponent inlineErrorPane = this.buildInlinePanel();
    // The existing border is kept inside an outer padding of 2 pixels on the left and 5 on the
    // right.
    inlineErrorPane.setBorder(new CompoundBorder(new EmptyBorder(0, 2, 0, 5), inlineErrorPane.getBorder()));
    cardStack.addCard(inlineErrorPane, INLINE_ERROR_VIEW_ID);            
  }
  
  @Override
  public void localize(FlowContext flowContext)
  {
    Application appInst = Application.getInstance();
    ResourceBundle dlgResource = appInst.getDefaultResource().getResourceBundle();
    String strPagePrompt = null;
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    
    /**
     * The in place PDB upgrade has its own page prompt.
     */
    if (upgradeSettings.getIsInplacePDBUpgrade())
    {
      strPagePrompt = dlgResource.getString("SelectPlugDatabaseUI.inplacePDBUpgPagePrompt");
    }
    else
    {
      strPagePrompt = dlgResource.getString("SelectPlugDatabaseUI.pagePrompt");
    }
    pagePrompt.setText(MessageFormat.format(strPagePrompt, sourceSID));

    String[] tableColumnNames = {" ", dlgResource.getString("SelectPlugDatabaseUI.table.pdbName"),
                                 dlgResource.getString("SelectPlugDatabaseUI.table.status"),
                                 dlgResource.getString("SelectPlugDatabaseUI.table.openMode"),
                                 dlgResource.getString("SelectPlugDatabaseUI.table.version"), 
                                 dlgResource.getString("SelectPlugDatabaseUI.table.restricted"),
                                 dlgResource.getString("SelectPlugDatabaseUI.table.priority")};
    
    pdbModel.setColumnNames(tableColumnNames);
    
    /* 
     * Update the headers with the new locale values
     */
    TableColumnModel tcm = pdbTable.getColumnModel();
    for (int column = 0; column < tcm.getColumnCount(); column++)
    {
      // This assumes the model has no more columns than the seven names above, at indexes 0 to 6.
      tcm.getColumn(column).setHeaderValue(tableColumnNames[column]);
    }
    
    // Set preferred widths for key columns
    pdbTable.getColumnModel().getColumn(0).setPreferredWidth(30);
    pdbTable.getColumnModel().getColumn(0).setHeaderRenderer(cboxHeader);
    pdbTable.getColumnModel().getColumn(0).setMaxWidth(30);    
    
   /**
    * Width of Priority column is set to 60 px.
    */
    pdbTable.getColumnModel().getColumn(6).setPreferredWidth(60);
    pdbTable.getColumnModel().getColumn(6).setMaxWidth(60);
  }
  
  @Override
  public Component getView()
  {
    return this.mainPanel;
  }
  
  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    
    if (eventType == EventType.LOAD)
    {
      boolean didDatabaseChanged =         
         sourceSID == null ||
         !sourceSID.equalsIgnoreCase(sourceSettings.getSourceDB());
  
      // initializeUI must run before localize. Localize installs the new cboxHeader as the column
      // 0 header renderer, names the columns of the new model, and formats the prompt with the
      // sourceSID set here.
      initializeUI(upgradeSettings);
      
      localize(flowContext);
      
      // Update the card panel (which may have not been done if user navigated to
      // previous pages
      refreshInlineErrorPanel(sourceSettings);  
    }
    else if (eventType == EventType.UNLOAD)
    {
      // The card stack is looked up by name rather than owned by this page, so the warning card is
      // cleared when leaving.
      cardStack.showBlankCard();
    }
  }
  
  /**
   * Updates the content of the informational CardStack panel. 
   * If the source database has no pluggable databases, then a warning
   * message is shown.
   * 
   * @param sourceSettings - a reference to the source database settings.
   */
  private void refreshInlineErrorPanel(UpgradeDBSettings sourceSettings)
  {
    // The pane and card are reset first, so a warning from an earlier load does not carry over
    // when PDBs now exist.
    inlineHtmlPane.setText("");
    cardStack.showBlankCard();
    Application appInst = Application.getInstance();
    ResourceBundle dlgResource = appInst.getDefaultResource().getResourceBundle();
    
    // Warning icon to be prepended to the messages.
    String imgPath = this.getClass().getClassLoader()
      .getResource("oracle/install/commons/swing/resource/warning.png").toString();
    // Two non-breaking spaces separate the icon from the message text.
    String imgTag = "<img src=\"" + imgPath + "\" align=middle />&nbsp;&nbsp;";
    
    String inlineWarning = "";
    
    // If there are no PDBs in the source, then append 
    // the inline warning text.  
    List<PDBSettings> availablePDBs = sourceSettings.getPdbSettings();    
    // A null list and an empty list are both treated as a source with no PDBs.
    if (availablePDBs == null || availablePDBs.size() == 0)
    {
      inlineWarning += imgTag + dlgResource.getString("SelectPlugDatabaseUI.warnNoPDBsFound");
    }
        
    if (!inlineWarning.isEmpty())
    {
      inlineHtmlPane.setText(inlineWarning);
      cardStack.showCard(INLINE_ERROR_VIEW_ID);
    }
  }
  
  @Override
  public void processInput(FlowContext flowContext)
  {
    UpgradeSettings upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
    ArrayList<PDBSettings> selectedPDBs = new ArrayList<PDBSettings>();
    
    // Graphically complete the editing of table data
    if (pdbTable.isEditing())
    {
      // Committing a pending edit, such as a priority cell still being edited, makes its value
      // visible to the reads below.
      pdbTable.getCellEditor().stopCellEditing();
    }
    
    // Retrieve the selected PDBs and store them in the target settings
    int rowCount = pdbModel.getRowCount();
    int checkBoxColumn = 0;
    int pdbNameColumn = 1;
    
    for (int i = 0; i < rowCount; i++)
    {
      
      // This is a reference comparison, so a row counts as selected only when the model holds the
      // Boolean.TRUE instance itself.
      if (pdbModel.getValueAt(i, checkBoxColumn) == Boolean.TRUE)
      {
        // Names are matched case-insensitively against the source list. A name not found there is
        // silently left out of the target settings.
        PDBSettings targetPDB = findPDBs((String) pdbModel.getValueAt(i, pdbNameColumn), sourceSettings.getPdbSettings());
        if(targetPDB != null)
        {
          selectedPDBs.add(targetPDB);
        }
      }
    }   
    targetSettings.setPdbSettings(selectedPDBs);
    this.refreshReferenceSelection(selectedPDBs);
  }
  
  /**
   * Utility method to determine if the previously selected set of PDBs are not the same 
   * as the current selection or not. If they are different, then the SID saved in
   * the PrereqChecker is cleared.
   * 
   * @param currentSelection - the current user selection of PDBs.
   * @see PrereqChecker
   */
  private void refreshReferenceSelection(List<PDBSettings> currentSelection)
  { 
    boolean refreshNeeded = false;
    // Order does not matter, but names are compared with List.contains, which is case-sensitive.
    // Previous [A, B] with current [B, A] needs no refresh, while current [A] does.
    if (currentSelection.size() == previousPDBSelection.size())
    {
      for (PDBSettings selectedPDB : currentSelection)
      {
        if (!previousPDBSelection.contains(selectedPDB.getPdbName()))
        {
          refreshNeeded = true;
          break;
        }
      }
    }
    else
    {
      refreshNeeded = true;
    }
    
    if (refreshNeeded)
    {
      previousPDBSelection.clear();
      for (PDBSettings selectedPDB : currentSelection)
      {
        previousPDBSelection.add(selectedPDB.getPdbName());
      }
      // This clears the SID saved in PrereqChecker whenever the selection differs from the last
      // stored one.
      PrereqChecker.INSTANCE.saveSid(null);
    }
  }
  
  /**
   * Utility method to fetch PDB setting from PDBSettings list
   * 
   * @param pdbName - name of PDB to be searched
   * @param availablePDBs - list of available PDBSettings
   * @return null if pdb with name pdbName not found in pdbList else returns PDBSettings 
   *         object corresponding to pdbName
   * @see PDBSettings
   */
  private PDBSettings findPDBs(String pdbName, List<PDBSettings> availablePDBs)
  {    
    // availablePDBs must be non-null. The first case-insensitive match wins.
    for (PDBSettings currentPDB : availablePDBs)
    {
      if (currentPDB.getPdbName().equalsIgnoreCase(pdbName))
      {
        return currentPDB;
      }
    }
    return null;
  }

  /**
   * Stubbed method.
   * 
   */
  @Override
  public void validate(FlowContext flowContext) throws ValidationException
  {
  }

  /**
   * Initializes the table view with the PDB selection values specified in
   * upgrade settings.  Also ensures that the select all box status matches the
   * settings.
   * 
   * @param upgradeSettings - Upgrade settings carrying source database information.
   * @see UpgradeSettings UpgradeDBSettings PDBSettings
   */
  private void initializeUI(UpgradeSettings upgradeSettings)
  {
    UpgradeDBSettings sourceSettings = upgradeSettings.getSourceSettings();
    UpgradeDBSettings targetSettings = upgradeSettings.getTargetSettings();
    // Each LOAD replaces the model, header checkbox and table. The instances created in
    // initComponents are only placeholders until this point.
    pdbModel = new PDBSelectionTableModel(true, upgradeSettings.getIsInplacePDBUpgrade());
    
    cboxHeader = new CheckBoxColumnHeader(Application.getInstance().getDefaultResource().getResourceBundle(), 
                                          upgradeSettings.getIsInplacePDBUpgrade());
    
    /**
     * The selection column is rendered enabled only for the in place
     * PDB upgrade.
     */
    pdbTable = new JTable(pdbModel)
    {
      @Override
      public Component prepareRenderer(TableCellRenderer renderer, int row, int col) 
      {
        Component cell = super.prepareRenderer (renderer, row,col);
        if (col == 0) 
        {
          // upgradeSettings is read at render time, so selection cells appear disabled unless this
          // is an in-place PDB upgrade.
          cell.setEnabled(upgradeSettings.getIsInplacePDBUpgrade());
       }
       return cell;
     }
    };
    
    pdbTable.setDefaultRenderer(String.class, new TextCellRenderer("", DEFAULT_UPGRADE_PRIORITY_VALUE));
    
    // Priority column index is 6.
    int priorityColumnIndex = 6;
    pdbTable.getColumnModel().getColumn(priorityColumnIndex).setCellEditor(new MultiSelectionCellEditor(priorityColumnIndex));
    
    // Listener for selecting and deselecting all PDBs.
    if (upgradeSettings.getIsInplacePDBUpgrade())
    {
      // The header listener is added only for the in-place upgrade. Each LOAD builds a new table
      // with a new header, so listeners do not pile up.
      this.initListeners();
    }
    scrolledTablePanel.setViewportView(pdbTable);
    
    // The list of all PDBs which are available for this DB is stored in the 
    // source settings.
    List<PDBSettings> availablePDBs = sourceSettings.getPdbSettings();
    
    // The list of selected remain the ones retrieved as settings in the case of 
    // 'back' previous button operations
    List<PDBSettings> selectedPDBs = targetSettings.getPdbSettings();
    
    // If a 'full' list of source PDBs exists, then populate the table model.
    if (availablePDBs != null)
    {
      pdbModel.setPDBList(availablePDBs);
      pdbModel.setSelectedPDBs(selectedPDBs);
      pdbModel.setPriorityMapping(upgradeSettings.getPDBUpgradePriorityMap());
    }   
    pdbModel.fireTableDataChanged();
    
    // Store the SID that is used as a source database.  This value will be used
    // to perform case insensitive comparisons with the value selected by the user
    // later in this same flow pathway
    sourceSID = sourceSettings.getSourceDB();
    
    // Update the select all box to true if all values in the 'full' list of
    // pdbs exists in the selectedPDBs.
    int availablePDBsCount = availablePDBs != null ? availablePDBs.size() : 0;
    int selectedPDBsCount = selectedPDBs != null ? selectedPDBs.size() : 0;
    // Only counts are compared, not names. With 3 available and 3 selected the header is checked.
    // With 0 and 0 it stays unchecked.
    cboxHeader.setSelected(availablePDBsCount > 0 && availablePDBsCount == selectedPDBsCount);
  }
   
  /**
   * Checks whether pdbCandidate corresponding to a pdb is selected
   * in targetSettings.
   * 
   * @param pdbCandidate - Settings corresponding to PDB whose selection is to be determined 
   * @param targetSettings - Target DB Settings
   * @return true if the PDB is selected, else false
   */
  private boolean isPDBSelected(PDBSettings pdbCandidate, UpgradeDBSettings targetSettings)
  {
    boolean result = true; 
    List<PDBSettings> selectedPDBs = targetSettings.getPdbSettings();
    
    if (selectedPDBs == null)
    {
      result = false;
    }
    else
    {
      for (PDBSettings selectedPDB : selectedPDBs)
      {
        if (selectedPDB.getPdbName().equalsIgnoreCase(pdbCandidate.getPdbName()))
        {
          return result;
        }
      }
      result = false;
    }
    return result;
  }
  
  /**
   * Constructs an HTML pane to be used in cases where an alternative
   * notification of warnings and errors are needed.
   * 
   * @return A swing component wrapping the content to be shown to the user.
   */
  private JScrollPane buildInlinePanel()
  {
    inlineHtmlPane = new HtmlPane();
    // The pane is read-only and only shows generated warning HTML.
    inlineHtmlPane.setEditable(false);
    JScrollPane scrollPane = new JScrollPane(inlineHtmlPane);
  
    return scrollPane;
  } 
}
