/*
 * Renders a table column header as a centred checkbox that starts checked, drawn inside the
 * look-and-feel's header cell border with 3 pixels of padding on the right. The same component
 * serves every header cell it renders, so its checked and enabled state is whatever the caller
 * last set on it.
 */
package oracle.assistants.dbua.view.model;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class CheckBoxColumnHeader extends JCheckBox implements TableCellRenderer
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Initialize the header with a checkbox. 
   */
  public CheckBoxColumnHeader(ResourceBundle resource, boolean isEnabled)
  {
    setHorizontalAlignment(SwingConstants.CENTER);
    setSelected(true);
    setBorderPainted(true);
    setEnabled(isEnabled);
    
    /* Add an empty(blank) border on the right side of the header cell border. */
    setBorder(new CompoundBorder(UIManager.getBorder("TableHeader.cellBorder"),
                                new EmptyBorder(0, 0, 0, 3)));
  }

  public Component getTableCellRendererComponent(JTable table, Object value, 
                                                 boolean isSelected, boolean hasFocus, 
                                                 int row, int column)
  {
    // Table, value and position are ignored; the header always shows this checkbox as it currently
    // stands.
    return this;
  }
}
