package oracle.assistants.dbua.driver.job;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Retriable;
import oracle.install.commons.util.progress.Status;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepFactory;
import oracle.sysman.assistants.util.step.StepID;

/**
 * Represents the job which runs the database move step.
 */
public class DBMoveJob extends CompositeJob implements Callable<Void>,
                                                               Retriable<Job>
{
    /**
     * A programmatic identifier, as defined in StepID, for the step class that
     * provides the functionality of this job.
     */
    private StepID stepID = null;
    /**
    * An object that holds information related to a step class.
    */
    private StepContext stepContext = null;
    
    private static final Logger logger = Logger.getLogger(DBMoveJob.class.getName());

    /**
     * Constructor which creates DBMoveJob object and sets the associated
     * job attributes.
     * @param flowContext currently unused parameter which represents the flow context
     * information.
     */
    public DBMoveJob(FlowContext flowContext)
    {
        // this() must come first in a Java constructor, so every job attribute is set before the
        // flow context is read.
        this();
        // flowContext must not be null; the bean lookup dereferences it and would throw
        // NullPointerException.
        UpgradeSettings upgradeSettings =
          (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);
    }
    
    /**
     * Default constructor which creates DBMoveJob object and sets the associated
     * job attributes.
     */
    public DBMoveJob()
    {
        Application appInst = Application.getInstance();
        ResourceBundle dlgResource = appInst.getDefaultResource().getResourceBundle();
        // ResourceBundle.getString throws MissingResourceException when the key is absent, so the
        // bundle must define this key or construction fails.
        String desc = dlgResource.getString("ProgressUI.DBMoveJob");
        setDescription(desc);
        // Retry is switched off here, and retry() below does no work, so a failed move is not
        // repeated through it.
        setRetryEnabled(false);
        setRequired(true);
        // The job acts as its own Retriable, which is why getRetriableJobs returns a list holding
        // just this job.
        setRetriable(this);
        // Relative weight: 0.5 here is five times the 0.1 set by CustomScriptJob or PostMoveDBJob.
        setWeightage(0.5f);
    }

    /** Set the attributes that help execute the job. */
    public void setStepContext(StepContext stepContext){
        this.stepContext = stepContext;
    }
    /** Get the attributes that help execute the job. */    
    public StepContext getStepContext(){
        return this.stepContext;
    }
    /** 
     * Return the work that will be performed as part of this job; is 
     * invoked when job is picked by executor service for execution.
     */
    @Override
    public Callable<?> getWork()
    {
        // Returning this means the executor runs call() below.
        return this;
    }
    
    /**
     * Call (work) to be the invoked when this job <code>this</code> is scheduled &
     * selected for execution form the list of tasks operating on the step class.
     * @throws Exception in case it cannot execute this task
     * @return null; must be null as this job happens to operate into effect 
     * without having the need of any return type value.
     * 
     * TODO Better define exceptions to be caught here
     */
    @Override
    public Void call() throws Exception
    {
        // Always returns null since the type is Void; the outcome is read from the job status
        // instead.
        call(false);
        return null;
    }
    
    /**
     * Executes the step of this job and sets the job status accordingly.
     * @param isRetry whether this is a retry; currently unused
     * @throws Exception if this method encountered any failures.
     */
    private void call(boolean isRetry) throws Exception
    {    
        logger.log(Level.INFO, "Starting DBMoveJob ...");
        // Status is INPROGRESS first, then moves to CANCELLED, FAILED or SUCCEEDED depending on
        // the outcome.
        setStatus(Status.INPROGRESS);
        boolean succeeded = true;
        try
        {
            try
            {    
                // setStepID and setStepContext must be called before the job runs; the step is
                // looked up again from the ID on every run.
                StepFactory.getStep(getStepID()).execute(getStepContext());
            }
            catch (InterruptedException ie)
            {
                // Interruption is reported as CANCELLED, not FAILED. These specific catches must
                // stay ahead of catch (Exception), or Java rejects them as unreachable.
                succeeded = false;
                // The step is fetched again only to name it in the message; a failure caught here
                // is logged and recorded as status, not rethrown.
                logger.log(Level.INFO, "Failed to execute ..." + StepFactory.getStep(getStepID()), ie);
                setStatus(Status.CANCELLED);
            }
            catch (StepExecutionException se)
            {
                succeeded = false;
                 logger.log(Level.INFO, "Failed to execute ..." + StepFactory.getStep(getStepID()), se);
                 setStatus(Status.FAILED);
            }
            catch (Exception e)
            {
                succeeded = false;
                logger.log(Level.INFO, "Failed to execute ..." + StepFactory.getStep(getStepID()), e);
                setStatus(Status.FAILED);
            }
        }
        finally
        {
            // nothing to finalize
        }
        // SUCCEEDED is set only when no catch block ran, so a CANCELLED or FAILED status is never
        // overwritten.
        if (succeeded)
        {      
            logger.log(Level.INFO, "DBMoveJob Successfully Finished ...");
            setStatus(Status.SUCCEEDED);
        }
    }
      
    /**
     * Set the step ID.
     * @param stepID A programmatic identifier, as defined in StepID or
     *               subclasses of StepID, for the step class that provides the
     *               functionality of this job.
     */    
    public void setStepID(StepID stepID) {
        this.stepID = stepID;
    }

    /**
     * Return whatever <i>stepID</i> has been set via the setter {@code
     * setStepID(StepID stepID)} above
     * @return the value of stepID currently set for this job
     */
    public StepID getStepID() {
        return this.stepID;
    }

    /**
     * Does nothing; the step runs through call(), and retry is disabled in the constructor.
     */
    public void retry() throws Exception{
        // no-op
        // execution of the job
        // performed in call()
    }

    public List getRetriableJobs()
    {
        // A new list is built on each call, holding only this job.
        List<Job> jobList = new ArrayList<Job>();
        jobList.add((Job)this);
        return jobList;
    }
    
}
