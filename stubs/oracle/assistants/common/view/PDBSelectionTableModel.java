/* Stand-in for Oracle's assistants common view class PDBSelectionTableModel: the table model of the pluggable
 * database selection (columns: selected, name, status, open mode, version, restricted, upgrade priority). Written
 * from the callers in this project (oracle.assistants.dbua.view.SelectPlugDatabaseUI). */
package oracle.assistants.common.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import oracle.assistants.common.bean.PDBSettings;

/**
 * Table model listing the PDBs of a container database. Column 0 is the selection check box, column 6 the
 * editable upgrade priority, which is written back into the priority map given with setPriorityMapping.
 */
public class PDBSelectionTableModel extends AbstractTableModel
{
  private static final long serialVersionUID = 1L;
  /** Index of the selection column. */
  public static final int SELECTION_COLUMN = 0;
  /** Index of the priority column. */
  public static final int PRIORITY_COLUMN = 6;

  private final boolean priorityEditable;
  private final boolean selectionEnabled;
  private String[] columnNames = {" ", "PDB", "Status", "Open mode", "Version", "Restricted", "Priority"};
  private final List<PDBSettings> pdbs = new ArrayList<PDBSettings>();
  private final List<Boolean> selection = new ArrayList<Boolean>();
  private Map<String, String> priorityMapping = new HashMap<String, String>();

  /**
   * Creates an empty model.
   *
   * @param priorityEditable whether the upgrade priority column can be edited
   * @param selectionEnabled whether the user can change the selection (otherwise every PDB is selected)
   */
  public PDBSelectionTableModel(boolean priorityEditable, boolean selectionEnabled)
  {
    this.priorityEditable = priorityEditable;
    this.selectionEnabled = selectionEnabled;
  }

  /**
   * Sets the column names. The table's columns are kept (with their renderers and editors): the caller sets the
   * header values of the shown columns itself.
   *
   * @param names the seven column names
   */
  public void setColumnNames(String[] names)
  {
    if (names != null && names.length == columnNames.length)
    {
      columnNames = names.clone();
    }
  }

  /**
   * Sets the PDBs shown; all rows start selected when the selection cannot be changed, unselected otherwise.
   *
   * @param pdbList the PDBs of the container
   */
  public void setPDBList(List<PDBSettings> pdbList)
  {
    pdbs.clear();
    selection.clear();
    if (pdbList != null)
    {
      for (PDBSettings pdb : pdbList)
      {
        pdbs.add(pdb);
        selection.add(Boolean.valueOf(!selectionEnabled));
      }
    }
  }

  /**
   * Marks the given PDBs (by name) as selected. Ignored when the selection cannot be changed.
   *
   * @param selectedPDBs the selected PDBs; null selects none
   */
  public void setSelectedPDBs(List<PDBSettings> selectedPDBs)
  {
    if (!selectionEnabled)
    {
      return;
    }
    for (int row = 0; row < pdbs.size(); row++)
    {
      boolean selected = false;
      if (selectedPDBs != null)
      {
        for (PDBSettings candidate : selectedPDBs)
        {
          if (candidate.getPdbName() != null && candidate.getPdbName().equalsIgnoreCase(pdbs.get(row).getPdbName()))
          {
            selected = true;
            break;
          }
        }
      }
      selection.set(row, Boolean.valueOf(selected));
    }
  }

  /**
   * Uses the given map (PDB name to priority) for the priority column; edits are stored in it.
   *
   * @param mapping the priority map; null keeps the priorities in the model only
   */
  public void setPriorityMapping(Map<String, String> mapping)
  {
    priorityMapping = mapping != null ? mapping : new HashMap<String, String>();
  }

  /**
   * Selects or unselects every row (only when the selection can be changed).
   *
   * @param selected the new selection state
   */
  public void setAllSelection(boolean selected)
  {
    if (!selectionEnabled)
    {
      return;
    }
    for (int row = 0; row < selection.size(); row++)
    {
      selection.set(row, Boolean.valueOf(selected));
    }
    fireTableDataChanged();
  }

  @Override
  public int getRowCount()
  {
    return pdbs.size();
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
    return column == SELECTION_COLUMN ? Boolean.class : String.class;
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    if (column == SELECTION_COLUMN)
    {
      return selectionEnabled;
    }
    return column == PRIORITY_COLUMN && priorityEditable;
  }

  @Override
  public Object getValueAt(int row, int column)
  {
    PDBSettings pdb = pdbs.get(row);
    switch (column)
    {
      case SELECTION_COLUMN:
        return selection.get(row);
      case 1:
        return text(pdb.getPdbName());
      case 2:
        return text(pdb.getStatus());
      case 3:
        return text(pdb.getOpenMode());
      case 4:
        return text(pdb.getVersion());
      case 5:
        return pdb.isRestricted() ? "YES" : "NO";
      case PRIORITY_COLUMN:
        return text(findPriority(pdb.getPdbName()));
      default:
        return "";
    }
  }

  @Override
  public void setValueAt(Object value, int row, int column)
  {
    if (column == SELECTION_COLUMN && selectionEnabled)
    {
      selection.set(row, Boolean.valueOf(Boolean.TRUE.equals(value)));
    }
    else if (column == PRIORITY_COLUMN && priorityEditable)
    {
      String name = pdbs.get(row).getPdbName();
      String key = findKey(name);
      String priority = value == null ? "" : value.toString().trim();
      if (priority.isEmpty())
      {
        priorityMapping.remove(key != null ? key : name);
      }
      else
      {
        priorityMapping.put(key != null ? key : name, priority);
      }
    }
    else
    {
      return;
    }
    fireTableCellUpdated(row, column);
  }

  private String findPriority(String pdbName)
  {
    String key = findKey(pdbName);
    return key == null ? null : priorityMapping.get(key);
  }

  private String findKey(String pdbName)
  {
    if (pdbName == null)
    {
      return null;
    }
    for (String key : priorityMapping.keySet())
    {
      if (pdbName.equalsIgnoreCase(key))
      {
        return key;
      }
    }
    return null;
  }

  private static String text(String value)
  {
    return value == null ? "" : value;
  }
}
