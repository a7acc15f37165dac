/* Stand-in for Oracle's assistants validation framework class ValidationResultSet: the result of one check:
 * task ID, description, status (SUCCESS, ALERT, FAILED_WARNING, FAILED_ERROR, FAILED_FATAL), whether and when
 * (IMMEDIATE, PRE_CONFIG, POST_CONFIG) it can be fixed, and its messages. */
package oracle.sysman.assistants.common.validationfwk;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a validation task.
 */
public class ValidationResultSet
{
  /** Status of a passed check. */
  public static final String SUCCESS = "SUCCESS";
  /** Status of a check that only informs. */
  public static final String ALERT = "ALERT";
  /** Status of a check that warns. */
  public static final String FAILED_WARNING = "FAILED_WARNING";
  /** Status of a failed check. */
  public static final String FAILED_ERROR = "FAILED_ERROR";
  /** Status of a check that could not run. */
  public static final String FAILED_FATAL = "FAILED_FATAL";

  private final String taskID;
  private final String description;
  private String status;
  private boolean fixable;
  private String fixupStage;
  private final List<ValidationMessage> msgs = new ArrayList<ValidationMessage>();

  /**
   * Creates a result.
   *
   * @param taskID the task (check) ID
   * @param description the description of the check
   * @param status the status
   */
  public ValidationResultSet(String taskID, String description, String status)
  {
    this.taskID = taskID;
    this.description = description;
    this.status = status;
  }

  /** @return the task ID */
  public String getTaskID()
  {
    return taskID;
  }

  /** @return the description of the check */
  public String getValidationDescription()
  {
    return description;
  }

  /** @return the status */
  public String getStatus()
  {
    return status;
  }

  /** @param status the status */
  public void setStatus(String status)
  {
    this.status = status;
  }

  /** @return whether the finding can be fixed automatically */
  public boolean isFixable()
  {
    return fixable;
  }

  /**
   * Marks the finding as fixable.
   *
   * @param fixable whether it can be fixed automatically
   * @param fixupStage when: IMMEDIATE, PRE_CONFIG or POST_CONFIG
   */
  public void setFixable(boolean fixable, String fixupStage)
  {
    this.fixable = fixable;
    this.fixupStage = fixupStage;
  }

  /** @return IMMEDIATE, PRE_CONFIG, POST_CONFIG, or null */
  public String getFixupStage()
  {
    return fixupStage;
  }

  /** @return the messages (live list) */
  public List<ValidationMessage> getValidationMsgs()
  {
    return msgs;
  }

  /** @param msg a message to add */
  public void addValidationMsg(ValidationMessage msg)
  {
    msgs.add(msg);
  }
}
