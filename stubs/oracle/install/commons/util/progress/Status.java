/* Stand-in for Oracle's installer framework enum Status: the state of a progress job. */
package oracle.install.commons.util.progress;

/**
 * The state of a {@link Job}.
 */
public enum Status
{
  /** Not started. */
  PENDING,
  /** Running. */
  INPROGRESS,
  /** Finished well. */
  SUCCEEDED,
  /** Failed. */
  FAILED,
  /** Cancelled or interrupted. */
  CANCELLED;

  /**
   * Tells whether the job has ended (succeeded, failed or cancelled).
   *
   * @return true when ended
   */
  public boolean isDone()
  {
    return this == SUCCEEDED || this == FAILED || this == CANCELLED;
  }
}
