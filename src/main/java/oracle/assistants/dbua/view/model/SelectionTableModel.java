package oracle.assistants.dbua.view.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import oracle.assistants.common.lib.db.SystemDB;
import oracle.assistants.dbua.util.SourceCacheHelper;

/**
 ** Extension or simple use of AbstractTableModel abstract class
 * used to display and manage the table associated with the source SID
 * selection.
 **/
public class SelectionTableModel extends AbstractTableModel
{
  /**
   * Rows are SystemDB entries. Column 0 acts as a single-choice checkbox: exactly the row holding
   * selectedDatabase shows as checked.
   */
  private static final Logger logger = 
    Logger.getLogger(SelectionTableModel.class.getName()); 
  /**
   * Column names
   */
  private String[] colNames;
  /**
   * Databases shown in the table.
   */
  private List<SystemDB> availableDatabases = new ArrayList<SystemDB>();
  /**
   * selected database system.
   */
  private SystemDB selectedDatabase;
  private static final long serialVersionUID = 1L;
  /**
   * Simple constructor gets the number of columns.
   * @param colCount the number of columns
   */
  public SelectionTableModel(int colCount)
  {
    colNames = new String[colCount];
  }
  /**
   * Determine if the cell passed in via rowIndex and columnIndex is
   * editable.
   * @param iRow the row index
   * @param iCol the column index
   * @return true if it is editable, false otherwise
   */
  public boolean isCellEditable(int iRow, int iCol)
  {
    // Only column 0 is editable, and only while its class is Boolean. That holds whenever the list
    // is non-empty, because column 0 then yields a Boolean.
    if (iCol != 0)
      return false;
    
    /* get the class of the specific cell, if it is Boolean then the get editable is true 
     * indicating it is an checkbox column  */
    return (getColumnClass(iCol) == Boolean.class);
  }

  public int getRowCount()
  {
    return availableDatabases.size();
  }

  public int getColumnCount()
  {
    return colNames.length;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object value = null;
    // An empty list yields null for every cell. A column index outside 0 to 4 also yields null.
    if (availableDatabases.size() > 0)
    {
      SystemDB systemDB = availableDatabases.get(rowIndex);
      if (systemDB != null)
      {
        switch (columnIndex) {
          case 0:
            // Compares by identity, so selectedDatabase must be the very instance held in the
            // list.
            value = (selectedDatabase == systemDB);
            break;
          
          case 1:
            value = systemDB.getDbName();
            break;
            
          case 2:
            value = systemDB.getVersion();
            break;
            
          case 3:
            String undetectedType = "-";
            // Shows "-" when the database type is undetected.
            value = (systemDB.isTypeUndetected() ? undetectedType : systemDB.getConfigType());
            break;
            
          case 4:
            value = systemDB.getOracleHome();  
            break;
        }
      }
    }
    return value;
  }
  /**
   * Get the column name based on the column index.
   * @param column
   * @return A string containing the column name.
   */
  public String getColumnName(int column)
  {
    return (colNames != null && column < colNames.length) ? 
      colNames[column] : super.getColumnName(column);
  }
  
  public Class<?> getColumnClass(int columnIndex)
  {
    // The class is taken from row 0. With no rows, or a null value, it falls back to Object.class.
    Object value = getValueAt(0, columnIndex);
    return (value != null) ? value.getClass() : (new Object()).getClass();
  }
  
  public void setColumnNames(String... colNames)
  {
    this.colNames = colNames;
    fireTableStructureChanged();
  }
  
  public void setAvailableDatabases(List<SystemDB> sourceCache)
  {
    // A null or empty list is ignored with a warning and the previous rows stay. Otherwise the
    // caller's list itself is stored, not a copy.
    if (sourceCache != null && sourceCache.size() > 0)
    {
      availableDatabases = sourceCache;
      // Keeps the previous selection if the new list contains it, otherwise selects the first row.
      if (selectedDatabase == null || !availableDatabases.contains(selectedDatabase))
      {
        selectedDatabase = availableDatabases.get(0);
      }
      fireTableDataChanged();
    }
    else
    {
      logger.log(Level.WARNING, "Empty data received for populating the Source database table");
    }
  }
  
  public void setSelectedDatabase(String selectedDB)
  {
    if (availableDatabases != null && availableDatabases.size() > 0 && selectedDB != null)
    {
      for (SystemDB systemDB: availableDatabases)
      {
        // The first database whose name matches by SourceCacheHelper.safeIsSIDEqual becomes the
        // selection.
        if (SourceCacheHelper.safeIsSIDEqual(systemDB.getDbName(),selectedDB))
        {
          selectedDatabase = systemDB; 
          fireTableDataChanged();
          return;
        }
      }
      logger.log(Level.INFO,"Specified DB name (" + selectedDB + " ) not found selection.");
    }
    logger.log(Level.INFO, "Either the database list is empty or specified database name is null");
  }
  
  public SystemDB getSelectedDatabase()
  {
    return selectedDatabase;
  }

  public void clear()
  {
    int nRows = getRowCount();
    if (nRows > 0)
    {
      // The selection is not reset, so getSelectedDatabase can still return an entry that is no
      // longer listed.
      availableDatabases = new ArrayList<SystemDB>();
      fireTableDataChanged();
      
    }
  }
  /**
   * Selects the database of the given row when the value is true.
   * @param aValue
   * @param rowIndex
   * @param columnIndex
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
  {
    // Only Boolean.TRUE, compared by identity, changes the selection. Unchecking leaves the
    // selection as it is, so a row cannot be deselected. The full refresh clears the previously
    // checked row.
    if (aValue == Boolean.TRUE)
    {
      selectedDatabase = availableDatabases.get(rowIndex);
    }
    fireTableDataChanged();
  }
}
