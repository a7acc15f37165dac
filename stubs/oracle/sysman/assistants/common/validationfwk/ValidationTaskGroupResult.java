/* Stand-in for Oracle's assistants validation framework class ValidationTaskGroupResult: the results of a group
 * of checks and the group's overall status. */
package oracle.sysman.assistants.common.validationfwk;

import java.util.List;

/**
 * The results of a task group.
 */
public class ValidationTaskGroupResult
{
  private final String status;
  private final List<ValidationResultSet> taskResults;

  /**
   * Creates the group result.
   *
   * @param status the overall status (the worst of the tasks', or FAILED_FATAL when the group could not run)
   * @param taskResults the tasks' results
   */
  public ValidationTaskGroupResult(String status, List<ValidationResultSet> taskResults)
  {
    this.status = status;
    this.taskResults = taskResults;
  }

  /** @return the tasks' results */
  public List<ValidationResultSet> getTaskResults()
  {
    return taskResults;
  }

  /** @return the overall status */
  public String getStatus()
  {
    return status;
  }
}
