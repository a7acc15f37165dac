/* Stand-in for Oracle's installer framework class CompositeJob: a job made of child jobs, run in order. */
package oracle.install.commons.util.progress;

import java.util.ArrayList;
import java.util.List;

/**
 * A job made of child jobs. {@link #runJob()} runs its own work (when a subclass has one), then the children
 * in order; a failed required child stops it and fails it.
 */
public class CompositeJob extends Job
{
  private final List<Job> jobs = new ArrayList<Job>();

  /** Creates an empty composite job. */
  public CompositeJob()
  {
  }

  /**
   * Creates an empty composite job.
   *
   * @param description the text shown for it
   * @param name its name
   * @param weightage its weight
   */
  public CompositeJob(String description, String name, float weightage)
  {
    super(description, name, weightage);
  }

  /**
   * Adds a child job.
   *
   * @param job the child
   */
  public void add(Job job)
  {
    jobs.add(job);
  }

  /**
   * Returns the child jobs.
   *
   * @return the children, in order
   */
  public List<Job> getJobs()
  {
    return jobs;
  }

  /** Removes all child jobs. */
  public void removeAll()
  {
    jobs.clear();
  }

  /**
   * Scales the children's weights so that they add up to 1.
   */
  public void calibrate()
  {
    float total = 0f;
    for (Job j : jobs)
    {
      total += j.getWeightage();
    }
    if (total <= 0f)
    {
      for (Job j : jobs)
      {
        j.setWeightage(1f / jobs.size());
      }
      return;
    }
    for (Job j : jobs)
    {
      j.setWeightage(j.getWeightage() / total);
    }
  }

  /**
   * Runs the own work (if any), then the children in order.
   *
   * @return true when everything required succeeded
   */
  @Override
  public boolean runJob()
  {
    boolean ok = true;
    if (getWork() != null)
    {
      ok = super.runJob();
    }
    if (jobs.isEmpty() || !ok)
    {
      if (getWork() == null && !getStatus().isDone())
      {
        setStatus(Status.SUCCEEDED);
      }
      return ok;
    }
    boolean own = getWork() != null;
    if (!own)
    {
      setStatus(Status.INPROGRESS);
    }
    for (Job j : new ArrayList<Job>(jobs))
    {
      if (!j.runJob() && j.isRequired())
      {
        ok = false;
        break;
      }
    }
    if (!own || !ok)
    {
      setStatus(ok ? Status.SUCCEEDED : Status.FAILED);
    }
    return ok;
  }
}
