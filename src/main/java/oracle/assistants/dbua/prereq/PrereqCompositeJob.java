package oracle.assistants.dbua.prereq;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;
import oracle.sysman.assistants.common.validation.RACListenerCheck;
import oracle.sysman.assistants.common.validationfwk.ValidationTask;
import oracle.sysman.assistants.dbma.dbux.validation.RACUpgradeCheck;
import oracle.sysman.assistants.dbma.dbux.validation.UpgradeStorageCheck;

/**
 * Class for a prereq composite job which will have a collection of prereq jobs
 * for various checks.
 *
 */
public class PrereqCompositeJob extends CompositeJob {  
  private PropertyChangeListener statusListener;
  
  /**
   * The bundle is loaded when the class initializes. If it is missing, the class cannot be loaded.
   */
  private static final ResourceBundle prereqBundle = ResourceBundle.getBundle("oracle.assistants.dbua.resource.PrereqResourceBundle");
  
  /**
   * Standard constructor.
   */
  public PrereqCompositeJob() {
    setDescription( "Prereq Composite Job");
    setStatus(Status.PENDING);
  }
  
  /**
   * Add prereq jobs for the various checks that are to be performed. 
   * 
   * @param forRAC Flag to indicate if this job is for RAC (True if specific to RAC)
   */
  public void buildJobTree(boolean forRAC){
    // The storage check is always added. The listener and upgrade checks are added only for RAC.
    add(new CustomCheckJob(new UpgradeStorageCheck(),
                           prereqBundle.getString("PrereqResource.check.storage")));
    if (forRAC) {
      add(new CustomCheckJob(new RACListenerCheck(true),
                             prereqBundle.getString("PrereqResource.check.racListener")));
      add(new CustomCheckJob(new RACUpgradeCheck(),
                             prereqBundle.getString("PrereqResource.check.racUpgrade")));
    }
    calibrate();
    // A listener set after this method has run reaches only jobs built by a later call.
    if( statusListener != null ) {
      for (Job job : getJobs())
        job.addPropertyChangeListener("Job.status", statusListener);
    }
  }
  
  /**
   * Set a listener for job status changes on each prereq job.
   * 
   * @param listener PropertyChangeListener to be notified of job status changes.
   */
  public void setStatusChangeListener(PropertyChangeListener listener){
    statusListener = listener;
  }
  
  /**
   * Retrieve values returned by each job as a list of results.
   *  
   * @return List of prereq results - one per job.
   */
  public List<PrereqResult> getResult() {
    List<PrereqResult> results = new ArrayList<PrereqResult>();
    for (Job job : getJobs()){
      // Every child must be a PrereqJob. The call blocks until that job finishes, and jobs with no
      // result are skipped.
      PrereqResult result = (PrereqResult)((PrereqJob)job).getResult();
      if (result != null)
        results.add(result);
    }
    return results;
  }
  
  /**
   * Retrieve values for a given type returned by the jobs as a list of results.
   * 
   * @param type PrereqResult Type to be checked
   * 
   * @return List of prereq results including one for each job of the given type.
   */
  public List<PrereqResult> getResult(PrereqResult.Type type) {
    List<PrereqResult> results = new ArrayList<PrereqResult>();
    for (Job job : getJobs()) {
      PrereqResult result = (PrereqResult)((PrereqJob)job).getResult();
      if (result != null && result.getType() == type)
        results.add(result);
    }
    return results;
  }
  
  /**
   * Retrieve values returned for a particular check job which is identified by the
   * validation task (or class that the job runs).
   * 
   * @param taskClass Class representing the validation task to be checked for.
   * 
   * @return Prereq Result for the given validation task or null if not found.
   */
  public PrereqResult getResult(Class<? extends ValidationTask> taskClass) {
    for (Job job : getJobs()){
      if (job instanceof CustomCheckJob){
        // Matches on class name, ignoring case, and returns the first match. The result may be
        // null if that job was never submitted or failed.
        if (((CustomCheckJob)job).getValidationTask().getClass().getName()
                                                     .equalsIgnoreCase(taskClass.getName()))
          return (PrereqResult)((PrereqJob)job).getResult();
      }
    }
    // Returned when no CustomCheckJob runs the given task class.
    return null;
  }
  
  /**
   * Retrieve all results with a particular status returned by the prereq jobs.
   * 
   * @param status PrereqResult Status to check for.
   * 
   * @return List of PrereqResults with the given status.
   */
  public List<PrereqResult> getResult(PrereqResult.Status status) {
    List<PrereqResult> results = new ArrayList<PrereqResult>();
    for (Job job : getJobs()){
      PrereqResult result = (PrereqResult)((PrereqJob)job).getResult();
      if (result != null && result.getStatus() == status)
        results.add(result);
    }
    return results;
  }
  
  /**
   * Set the fixable flag for all prereq jobs.
   * 
   * @param fixable Flag indicating if fixups are to be enabled.
   */
  public void setFixable(boolean fixable){
    for (Job job : getJobs())
      ((PrereqJob)job).setFixable(fixable);
  }
  
  /**
   * Query state of the fixable flag for the composite job.
   * (True if any of the jobs in the composite is fixable.)
   *
   * @return The value of the property.
   */
  public boolean isFixable(){
    // True as soon as any one child is fixable. An empty composite gives false.
    for (Job job : getJobs()){
      if (((PrereqJob)job).isFixable())
        return true;
    }
    return false;
  }
}
