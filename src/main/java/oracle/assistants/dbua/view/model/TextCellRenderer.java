/*
 * Renders table cells as left-padded text with a tooltip showing the full value, and can replace
 * one exact text with an alias on display. The alias applies only when both pattern and
 * replacement were given to the constructor.
 */
package oracle.assistants.dbua.view.model;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class TextCellRenderer extends DefaultTableCellRenderer
{
  private String targetPattern;
  private String aliasReplacement;
  private static final long serialVersionUID = 1L;
  
  public TextCellRenderer(String pattern, String replacement)
  {
    // Chaining to the no-argument constructor applies the padding border before the fields are
    // set.
    this();
    targetPattern = pattern;
    aliasReplacement = replacement;
  }
  
  public TextCellRenderer()
  {
    setBorder(new EmptyBorder(new Insets(0,5,0,0)));
  }

  public Component getTableCellRendererComponent(JTable table, Object value, 
                                                 boolean isSelected, boolean hasFocus,
                                                 int row, int column)
  {
    // The tooltip keeps the real value even when the cell shows the alias. For example, with
    // pattern "-" and replacement "None", a cell holding "-" displays "None" but its tooltip reads
    // "-"; the model value is never changed.
    setToolTipText(value == null ? null : value.toString());
    if (value != null && targetPattern != null && aliasReplacement != null)
    {
      String currentValue = value.toString();
      if (currentValue.equals(targetPattern))
      {
        value = aliasReplacement;
      }
    }
    return super.getTableCellRendererComponent(table,
                                               value,
                                               isSelected,
                                               hasFocus,
                                               row,
                                               column);
  }
}
