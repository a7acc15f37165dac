/*
 * Edits text cells and, when the edited row is part of the table's multi-row selection, copies the
 * committed text into the target column of every selected row. getTableCellEditorComponent records
 * the table and the selection when editing starts, and the listener registered on this editor
 * reads them back when editing stops. The column written is the one given to the constructor, not
 * necessarily the column being edited.
 */
package oracle.assistants.dbua.view.model;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class MultiSelectionCellEditor extends AbstractCellEditor implements TableCellEditor
{
  private int targetMultiEditColumn;
  private JTextField editField;
  private CellEditorListener editorListener;
  private JTable tableReference;
  private int[] selectedRows;
  
  public MultiSelectionCellEditor(int targetColumn)
  {
    targetMultiEditColumn = targetColumn;
    editField = new JTextField();
    editorListener = new CellEditorListener() {
      public void editingCanceled(ChangeEvent e)
      {
      }

      public void editingStopped(ChangeEvent e)
      {
        // Runs when stopCellEditing notifies listeners; cancelled edits change nothing. Rows
        // already holding the same text are skipped, so no redundant setValueAt calls reach the
        // model.
        String introducedValue = (String)getCellEditorValue();
        if (selectedRows != null && selectedRows.length > 0)
        {   
          for (int selectedRowIndex : selectedRows)
          {
            if (!introducedValue.equals((String)tableReference.getValueAt(selectedRowIndex, targetMultiEditColumn)))
              tableReference.setValueAt(introducedValue, selectedRowIndex, 
                  targetMultiEditColumn);
          }
        }
      }
    };
    addCellEditorListener(editorListener);
  }
  
  public Component getTableCellEditorComponent(JTable table, Object value, 
                                               boolean isSelected, int rowIndex, 
                                               int columnIndex)
  {
    // Only the first table seen is kept, so one editor instance should serve a single table.
    if (tableReference == null)
    {
      /* keep a reference of the JTable. It is used later to update table values */
     tableReference = table;     
    }
    selectedRows =  table.getSelectedRows();
    boolean isPartOfSelection = false;
    for (int selectedRow : selectedRows)
    {
      if (selectedRow == rowIndex)
      {
        isPartOfSelection = true;
      }        
    }
    // If the edited row lies outside the selection, the selection is dropped and only the edited
    // cell is written, by the table itself.
    if (!isPartOfSelection) selectedRows = null;
    // The value is cast to String, so the column must hold strings or null.
    editField.setText((String)value);
    return editField;
  }

  public Object getCellEditorValue()
  {
    return editField.getText();
  }
}
