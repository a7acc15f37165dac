/* Stand-in for Oracle's installer framework class Job: a unit of work shown on a progress page, with a status
 * that listeners can watch ("Job.status"). */
package oracle.install.commons.util.progress;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A unit of work: a description, a weight (its share of the parent's progress), a status and the work
 * itself (a {@link Callable}). {@link #runJob()} runs the work and keeps the status.
 */
public class Job
{
  /** Name of the status property for listeners. */
  public static final String STATUS_PROPERTY = "Job.status";

  private static final Logger logger = Logger.getLogger(Job.class.getName());

  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private String description;
  private String name;
  private float weightage = 1f;
  private volatile Status status = Status.PENDING;
  private boolean required = true;
  private boolean retryEnabled;
  private Retriable<Job> retriable;
  private Callable<?> work;

  /** Creates a job without work. */
  public Job()
  {
  }

  /**
   * Creates a job.
   *
   * @param description the text shown for it
   * @param name its name (for logs)
   * @param weightage its weight
   */
  public Job(String description, String name, float weightage)
  {
    this.description = description;
    this.name = name;
    this.weightage = weightage;
  }

  /**
   * Returns the description.
   *
   * @return the text shown for the job
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Sets the description.
   *
   * @param description the text shown for the job
   */
  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * Returns the name.
   *
   * @return the name, or the description when none
   */
  public String getName()
  {
    return name != null ? name : description;
  }

  /**
   * Returns the weight.
   *
   * @return the weight
   */
  public float getWeightage()
  {
    return weightage;
  }

  /**
   * Sets the weight.
   *
   * @param weightage the weight
   */
  public void setWeightage(float weightage)
  {
    this.weightage = weightage;
  }

  /**
   * Returns the status.
   *
   * @return the status
   */
  public Status getStatus()
  {
    return status;
  }

  /**
   * Sets the status and tells the listeners of "Job.status".
   *
   * @param status the new status
   */
  public void setStatus(Status status)
  {
    Status old = this.status;
    this.status = status;
    changes.firePropertyChange(STATUS_PROPERTY, old, status);
  }

  /**
   * Adds a listener of a property ("Job.status").
   *
   * @param property the property name
   * @param listener the listener
   */
  public void addPropertyChangeListener(String property, PropertyChangeListener listener)
  {
    changes.addPropertyChangeListener(property, listener);
  }

  /**
   * Removes a listener of a property.
   *
   * @param property the property name
   * @param listener the listener
   */
  public void removePropertyChangeListener(String property, PropertyChangeListener listener)
  {
    changes.removePropertyChangeListener(property, listener);
  }

  /**
   * Tells whether a failure of this job fails its parent.
   *
   * @return true when required
   */
  public boolean isRequired()
  {
    return required;
  }

  /**
   * Sets whether a failure of this job fails its parent.
   *
   * @param required true when required
   */
  public void setRequired(boolean required)
  {
    this.required = required;
  }

  /**
   * Tells whether the user may retry the job after a failure.
   *
   * @return true when retry is enabled
   */
  public boolean isRetryEnabled()
  {
    return retryEnabled;
  }

  /**
   * Sets whether the user may retry the job after a failure.
   *
   * @param retryEnabled true to enable retry
   */
  public void setRetryEnabled(boolean retryEnabled)
  {
    this.retryEnabled = retryEnabled;
  }

  /**
   * Returns what a retry runs.
   *
   * @return the retriable, or null
   */
  public Retriable<Job> getRetriable()
  {
    return retriable;
  }

  /**
   * Sets what a retry runs.
   *
   * @param retriable the retriable
   */
  public void setRetriable(Retriable<Job> retriable)
  {
    this.retriable = retriable;
  }

  /**
   * Returns the work of this job, or null when it has none of its own.
   *
   * @return the work
   */
  public Callable<?> getWork()
  {
    return work;
  }

  /**
   * Sets the work of this job.
   *
   * @param work the work
   */
  public void setWork(Callable<?> work)
  {
    this.work = work;
  }

  /**
   * Runs the work in the calling thread. The status becomes INPROGRESS, then SUCCEEDED, unless the work set
   * another final status itself; an exception makes it FAILED.
   *
   * @return true when the job succeeded
   */
  public boolean runJob()
  {
    Callable<?> w = getWork();
    if (w == null)
    {
      if (!getStatus().isDone())
      {
        setStatus(Status.SUCCEEDED);
      }
      return getStatus() == Status.SUCCEEDED;
    }
    logger.info("Running job: " + getName());
    setStatus(Status.INPROGRESS);
    try
    {
      w.call();
      if (getStatus() == Status.INPROGRESS || getStatus() == Status.PENDING)
      {
        setStatus(Status.SUCCEEDED);
      }
    }
    catch (InterruptedException e)
    {
      logger.log(Level.WARNING, "Job interrupted: " + getName(), e);
      setStatus(Status.CANCELLED);
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "Job failed: " + getName(), e);
      setStatus(Status.FAILED);
    }
    logger.info("Job " + getName() + ": " + getStatus());
    return getStatus() == Status.SUCCEEDED;
  }

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    return String.valueOf(getDescription());
  }
}
