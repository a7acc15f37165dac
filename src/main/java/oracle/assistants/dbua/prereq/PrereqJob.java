package oracle.assistants.dbua.prereq;

import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Logger;

import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;
import oracle.sysman.assistants.common.validationfwk.ValidationResultSet;

/**
 * Abstract class for prereq jobs.
 * 
 * @param <T> Generic type to return the results of the prereq checks.
 * 
 */
public abstract class PrereqJob<T> extends Job implements Callable<T> {

  protected static final Logger logger = Logger.getLogger(PrereqJob.class.getName());

  protected static final ResourceBundle prereqBundle = ResourceBundle.getBundle("oracle.assistants.dbua.resource.PrereqResourceBundle");

  private boolean fixable;

  private Future<T> jobFuture;
  
  /**
   * Standard constructor.
   * 
   * @param description String containing the description of the job.
   */
  public PrereqJob(String description) {
    // The job is its own work, so the Callable submitted by execute is this object.
    setWork(this);
    setDescription(description);
    setStatus(Status.PENDING);
  }
  
  /**
   * Set the job's future object. 
   * 
   * @param jobFuture The future object to be set for this job.
   */
  public void setJobFuture (Future<T> jobFuture){
    this.jobFuture = jobFuture;
  }
  
  /**
   * Return the call of this job (the work to run).
   * 
   * @return This object is the work for the job.
   */
  @Override
  public Callable<T> getWork(){
      return this;
  }
  
  /**
   * Convert the result of each prereq check into a coherent result for the prereq 
   * framework.
   * 
   * @param validationResult ValidationResultSet returned ie the result of a specific
   * prereq check.
   * 
   * @return PrereqResult framework compatible result for the processing in the
   * prereq wizard framework.
   */
  public PrereqResult toPrereqResult(ValidationResultSet validationResult){
    PrereqResult prereqResult = new PrereqResult();
    
    prereqResult.setID(validationResult.getTaskID());
    prereqResult.setDescription(validationResult.getValidationDescription());

    // set status
    PrereqResult.Status prereqStatus = PrereqResult.Status.UNDEFINED;
    // Status strings are compared ignoring case. A string not listed here leaves the status
    // UNDEFINED.
    if ("ALERT".equalsIgnoreCase(validationResult.getStatus())) {
      prereqStatus = PrereqResult.Status.INFO;
    }
    else if ("SUCCESS".equalsIgnoreCase(validationResult.getStatus())) {
      prereqStatus = PrereqResult.Status.SUCCESS;
    }
    else if ("FAILED_WARNING".equalsIgnoreCase(validationResult.getStatus())) {
      prereqStatus = PrereqResult.Status.WARNING;
    }
    else if ("FAILED_ERROR".equalsIgnoreCase(validationResult.getStatus()) || "FAILED_FATAL".equalsIgnoreCase(validationResult.getStatus())) {
      prereqStatus = PrereqResult.Status.ERROR;
    }
    prereqResult.setStatus(prereqStatus);

    // set fixability
    PrereqResult.Fixable prereqFixable = PrereqResult.Fixable.UNDEFINED;
    // SUCCESS and INFO stay UNDEFINED for fixability, while an UNDEFINED status is still rated.
    // The fixup stage is recorded only for fixable results.
    if (prereqStatus != PrereqResult.Status.SUCCESS && prereqStatus != PrereqResult.Status.INFO) {
      if (validationResult.isFixable()) {
        prereqFixable = PrereqResult.Fixable.YES;
        String fixStage = validationResult.getFixupStage();
        prereqResult.setFixupStage(fixStage);
        // PRE_CONFIG and POST_CONFIG fixups are AUTO. Any other stage, including null, stays YES.
        if ("PRE_CONFIG".equalsIgnoreCase(fixStage) || "POST_CONFIG".equalsIgnoreCase(fixStage)) 
          prereqFixable = PrereqResult.Fixable.AUTO;
      } else {
        prereqFixable = PrereqResult.Fixable.MANUAL;
      }
    }

    prereqResult.setFixable(prereqFixable);
    prereqResult.setMessages(validationResult.getValidationMsgs());
    
    return prereqResult;
  }
  
  /**
   * Method to return result (blocking)
   * @return result of job execution after completion
   */
  public T getResult() {
    try {
      // No future means execute has not submitted this job, and null is returned without blocking.
      if(jobFuture == null){
        return null;
      }else{
        return jobFuture.get();
      }
    } catch (InterruptedException e) {
      // The interrupt flag is restored so callers can still see the interruption. Failures are
      // logged and null is returned.
      Thread.currentThread().interrupt();
      logger.warning(e.getMessage());
    } catch (ExecutionException e) {
      logger.warning(e.getMessage());
    }
    return null;
  }
  
  /**
   * Set fixability for a prereq check job.
   * 
   * @param fixable True if job is to be fixed
   */
  public void setFixable(boolean fixable) {
    this.fixable = fixable;
  }
  
  /**
   * Query state of the fixable flag for a prereq check job.
   *
   * @return The value of the property.
   */
  public boolean isFixable(){
    return fixable;
  }
  
  /**
   * Get containers for a prereq check, if any.
   * 
   * @return List of strings containing the containers.
   */
  public List<String> getContainers(){
    // By default a job reports no containers and returns an empty, unmodifiable list.
    return Collections.emptyList();
  }
}
