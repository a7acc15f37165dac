/* Stand-in for Oracle's installer framework interface Retriable: a job that can be run again after a failure. */
package oracle.install.commons.util.progress;

import java.util.List;

/**
 * Something that can be retried after a failure.
 *
 * @param <T> the type of the jobs it retries
 */
public interface Retriable<T>
{
  /**
   * Runs the work again.
   *
   * @throws Exception when the retry fails
   */
  void retry() throws Exception;

  /**
   * Returns the jobs a retry runs again.
   *
   * @return the jobs
   */
  List<T> getRetriableJobs();
}
