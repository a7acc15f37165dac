/*
 * Swing table model that shows prerequisite check results in groups, each led by a synthetic
 * separator header row. addResults appends groups to a master list, but getRowCount and getValueAt
 * read only a second, filtered list. filterResults rebuilds that filtered list and fires the table
 * events, so it must run after adding or clearing results before any change becomes visible.
 */
package oracle.assistants.dbua.view.model;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

import oracle.assistants.dbua.prereq.PrereqResult;

public class PrereqResultsTableModel extends AbstractTableModel
{
  private String[] colNames;
  /**
   * Every group added so far, each headed by its separator, in the order the groups were added.
   */
  private List<PrereqResult> allResults;
  /**
   * The rows actually displayed, rebuilt from allResults on each filterResults call.
   */
  private List<PrereqResult> filteredResults;
  private ResourceBundle prereqBundle;
  private static final long serialVersionUID = 1L;
  
  public PrereqResultsTableModel(int colCount)
  {
    // Each slot is null until setColumnNames supplies the real headings.
    colNames = new String[colCount];
    prereqBundle = ResourceBundle.getBundle("oracle.assistants.dbua.resource.PrereqResourceBundle");

    allResults = new ArrayList<PrereqResult>();
    filteredResults = new ArrayList<PrereqResult>();
  }
  
  /**
   * Determine if the cell passed in via rowIndex and columnIndex is
   * editable.
   * @param iRow the row index
   * @param iCol the column index
   * @return always false, no cell is editable
   */
  public boolean isCellEditable(int iRow, int iCol)
  {
    return false;
  }

  @Override
  public int getRowCount()
  {
    return filteredResults.size();
  }

  @Override
  public int getColumnCount()
  {
    return colNames.length;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    PrereqResult result = getRow(rowIndex);
    
    // Column 0 falls to the default and shows an empty string; columns 2 and 3 turn resource keys
    // into localized text.
    switch (columnIndex)
    {
    case 1:
      return result.getDescription();
    case 2:
      return prereqBundle.getString(result.getStatus().resourceID);
    case 3:
      return prereqBundle.getString(result.getFixableResId());
    default:
      return "";
    }
  }
  
  public PrereqResult getRow(int rowIndex)
  {
    return filteredResults.get(rowIndex);
  }
  
  public String getColumnName(int column)
  {
   if (colNames == null)
   {
     return super.getColumnName(column);
   }
   else
   {
     return colNames[column];
   }
  }
  
  public void setColumnNames(String... colNames)
  {
    this.colNames = colNames;
    fireTableStructureChanged();
  }
  
  public void addResults(List<PrereqResult> newResults, PrereqResult.Type type)
  {
    if (newResults == null || newResults.isEmpty())
      return;
    
    PrereqResult header = new PrereqResult();
    header.setSeparator(true);
    header.setType(type);
    header.setDescription(prereqBundle.getString(type.resourceID));
    // The header goes into the caller's own list at index 0, so that list is changed as a side
    // effect.
    newResults.add(0, header);
    allResults.addAll(newResults);
  }
  
  public void addResults(List<PrereqResult> newResults, PrereqResult.ResultType resultType)
  {
    if (newResults == null || newResults.isEmpty())
      return;
    
    PrereqResult header = new PrereqResult();
    header.setSeparator(true);
    header.setDescription(prereqBundle.getString(resultType.resourceID));
    header.setResultType(resultType);
    newResults.add(0, header);
    allResults.addAll(newResults);
  }
  
  /**
   * Move any headers without body in that container in case of CDB 
   * and filter based on status level selected by the user.  
   * @param statusLevel
   * @param forContainer
   * @param rowIndex
   */
  public void filterResults(PrereqResult.Status statusLevel, String forContainer, int rowIndex)
  {
    // The old size is kept so that a single-row refresh can report how many rows appeared or
    // vanished below the clicked row.
    int oldRowCount = filteredResults.size();
    filteredResults.clear();
    PrereqResult separator = null;
    
    for (int i = 0; i < allResults.size(); i++)
    {
      PrereqResult result = allResults.get(i);
      if (result.isSeparator())
      {
        // The header is held back rather than added at once, so a group with no visible rows shows
        // no header.
        separator = result;
        // A full refresh, signalled by a negative rowIndex, makes every group visible again.
        if (rowIndex < 0 && separator.getResultType() != null)
        {
          separator.getResultType().hidden = false;
        }
      }
      else if (result.getStatus().severity >= statusLevel.severity)
      {
        // For a collapsed group only its header is emitted, on the first row that passes the
        // severity test, and the container filter is not applied.
        if (rowIndex >= 0 && 
              result.getResultType() != null && 
              result.getResultType().hidden)
        {
          if (separator != null)
          {
            filteredResults.add(separator);
            separator = null;
          }
        }
        /* Add the header only if there are items from this container present else leave it hidden
         * else show only the items that belong to the selected container */
        else if (forContainer == null || 
                  (result.getContainers() != null && result.getContainers().contains(forContainer)))
        {
          if (separator != null)
          {
            filteredResults.add(separator);
            separator = null;
          }
          filteredResults.add(result);
        }
      }
    }
    if (rowIndex < 0)
    {
      fireTableDataChanged();
    }
    else
    {
      fireTableCellUpdated(rowIndex, 0);
      if (filteredResults.size() > oldRowCount)
      {
        // Worked example: with rowIndex 2, an old size of 5 and a new size of 8, rows 3 through 5
        // are reported as inserted. This assumes the change sits directly below the toggled row.
        fireTableRowsInserted(rowIndex + 1, rowIndex + filteredResults.size() - oldRowCount);
      }
      else if (filteredResults.size() < oldRowCount)
      {
        fireTableRowsDeleted(rowIndex + 1, rowIndex + oldRowCount - filteredResults.size());
      }
    }
  }
  
  public void clearResults()
  {
    // filteredResults is left unchanged and no event fires, so the old rows stay visible until
    // filterResults runs again.
    allResults.clear();
  }
}
