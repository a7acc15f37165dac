/*
 * Checks that when a group is collapsed and expanded above the selected check, the model tells the
 * JTable which rows left and came back, so the selection follows the same check.
 */
package oracle.assistants.dbua.view.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

import oracle.assistants.dbua.prereq.PrereqResult;
import oracle.assistants.dbua.prereq.PrereqResult.ResultType;

/**
 * The pre-upgrade checks table: collapsing and expanding a group tells the table which rows went and came.
 */
public class PrereqResultsTableModelTest
{
  /**
   * Builds count WARNING results that all carry the given group type.
   */
  private static List<PrereqResult> rows(ResultType group, int count)
  {
    List<PrereqResult> rows = new ArrayList<PrereqResult>();
    for (int i = 0; i < count; i++)
    {
      PrereqResult r = new PrereqResult();
      r.setStatus(PrereqResult.Status.WARNING);
      r.setResultType(group);
      rows.add(r);
    }
    return rows;
  }

  @Test
  public void selectedCheckStaysSelectedWhenAGroupAboveCollapsesAndExpands()
  {
    PrereqResultsTableModel model = new PrereqResultsTableModel(4);
    model.addResults(rows(ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED, 2),
        ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
    model.addResults(rows(ResultType.INFORMATION_CHECKS, 1), ResultType.INFORMATION_CHECKS);
    model.filterResults(PrereqResult.Status.UNDEFINED, null, -1);
    JTable table = new JTable(model);
    // Rows are header 0, two failed checks 1 and 2, information header 3 and its check 4, so the
    // information check is selected.
    table.setRowSelectionInterval(4, 4);

    ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED.hidden = true;
    // The 0 passes the clicked header row, as toggleGroup does; after the collapse the three rows
    // left put the selected check at row 2.
    model.filterResults(PrereqResult.Status.UNDEFINED, null, 0);
    assertEquals(3, table.getRowCount());
    assertEquals(2, table.getSelectedRow());

    ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED.hidden = false;
    model.filterResults(PrereqResult.Status.UNDEFINED, null, 0);
    assertEquals(4, table.getSelectedRow());
  }
}
