/*
 * Draws the rows of a prerequisite results table whose model must be a PrereqResultsTableModel, or
 * the cast fails. Separator rows get an arrow icon in the first column showing whether their group
 * is collapsed. Ordinary rows get a 20-pixel left indent in the second column so they sit under
 * their separator.
 */
package oracle.assistants.dbua.view.model;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.assistants.dbua.prereq.PrereqResult;

public class PrereqResultsCellRenderer extends DefaultTableCellRenderer
{
  private Icon expandedIcon = new ImageIcon(getClass()
      .getResource("/oracle/sysman/assistants/util/images/down.gif"));
  private Icon collapsedIcon = new ImageIcon(getClass()
      .getResource("/oracle/sysman/assistants/util/images/blueRightArrow.gif"));
  private Border insetsBorder = BorderFactory.createEmptyBorder(0, 20, 0, 0);
  private static final long serialVersionUID = 1L;

  public Component getTableCellRendererComponent(JTable table, Object value, 
                                                 boolean isSelected, boolean hasFocus,
                                                 int row,
                                                 int column)
  {
    JLabel component = 
      (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    PrereqResultsTableModel tableModel = (PrereqResultsTableModel)table.getModel();
    PrereqResult result = tableModel.getRow(row);
    
    // Renderer components are reused across cells, so icon and border are reset first; the first
    // column also drops selection highlighting by taking the table's own colours.
    if (column == 0)
    {
      component.setIcon(null);
      component.setBorder(null);
      if (isSelected)
      {
        component.setBackground(table.getBackground());
        component.setForeground(table.getForeground());
      }
    }
    if (result.isSeparator())
    {
      if (column == 0)
        component.setIcon(result.getResultType() != null && result.getResultType().hidden ? collapsedIcon  : expandedIcon);
      component.setBorder(null);
    }
    else if (column == 1)
    {
      // The indent wraps the border the superclass just set for the cell's focus state, so that
      // border is kept.
      component.setBorder(BorderFactory.createCompoundBorder(getBorder(), insetsBorder));
    }
    return component;
  }

}
