/* Stand-in for Oracle's assistant class SummarizableStep: a backend step that keeps a step log under the logging
 * folder and summary details (lines shown in the result report). genSummaryAfterDone writes the report of all
 * steps run so far as HTML (UpgradeResults.html in the logging folder) and hands it to the CompManager. */
package oracle.sysman.assistants.dbma.backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.sysman.assistants.util.step.BasicStep;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepID;

/**
 * A step with a log file and summary details.
 */
public abstract class SummarizableStep extends BasicStep
{
  private static final Logger LOG = Logger.getLogger(SummarizableStep.class.getName());

  /** File name of the result report in the logging folder. */
  public static final String RESULT_REPORT_FILE = "UpgradeResults.html";

  /** Status of each step run, in run order: step, "SUCCEEDED"|"FAILED"|"RUNNING". */
  private static final Map<SummarizableStep, String> RUN = new LinkedHashMap<SummarizableStep, String>();

  private final List<String> details = new ArrayList<String>();
  private String alertLogFile;

  /**
   * Creates a step.
   * @param id the identifier
   * @param name the display name
   * @param operationName the operation name
   * @param progressUnits the weight
   */
  public SummarizableStep(StepID id, String name, String operationName, int progressUnits)
  {
    super(id, name, operationName, progressUnits);
  }

  /**
   * Forgets the steps recorded for the result report (a new run starts).
   */
  public static void clearRunRecords()
  {
    synchronized (RUN)
    {
      RUN.clear();
    }
  }

  @Override
  public void execute(StepContext stepContext) throws StepExecutionException, InterruptedException
  {
    synchronized (RUN)
    {
      RUN.remove(this);
      RUN.put(this, "RUNNING");
    }
    synchronized (details)
    {
      details.clear();
    }
    boolean ok = false;
    try
    {
      super.execute(stepContext);
      ok = true;
    }
    finally
    {
      synchronized (RUN)
      {
        RUN.put(this, ok ? "SUCCEEDED" : "FAILED");
      }
    }
  }

  /**
   * Runs a sub-step; the summary lines of a summarizable sub-step become lines of this step's summary.
   * @param step the sub-step
   * @param stepContext the context
   * @param weight the share of this step's progress the sub-step stands for
   * @throws StepExecutionException when the sub-step fails
   * @throws InterruptedException when it is cancelled
   */
  @Override
  public void callStep(BasicStep step, StepContext stepContext, int weight)
    throws StepExecutionException, InterruptedException
  {
    if (step instanceof SummarizableStep)
    {
      synchronized (((SummarizableStep) step).details)
      {
        ((SummarizableStep) step).details.clear();
      }
    }
    try
    {
      super.callStep(step, stepContext, weight);
    }
    finally
    {
      if (step instanceof SummarizableStep)
      {
        for (String d : ((SummarizableStep) step).getDetails())
        {
          addDetail(d);
        }
      }
    }
  }

  /**
   * @return the file name of the step log (in the logging folder)
   */
  public String getStepLogFileName()
  {
    return getID() + ".log";
  }

  /**
   * @return the full path of the step log
   */
  public String getStepLogFile()
  {
    CompManager cm = getStepContext() instanceof CompManager ? (CompManager) getStepContext()
                                                               : CompManager.getInstance();
    String dir = cm == null ? null : cm.getLoggingFolder();
    return dir == null ? getStepLogFileName() : dir + File.separator + getStepLogFileName();
  }

  /**
   * @param file the alert log of the instance, named in failure messages
   */
  public void setAlertLogFile(String file)
  {
    this.alertLogFile = file;
  }

  /**
   * @return the alert log of the instance, or null
   */
  public String getAlertLogFile()
  {
    return alertLogFile;
  }

  /**
   * Adds a line to the step's summary.
   * @param detail the text
   */
  public void addDetail(String detail)
  {
    if (detail == null)
    {
      return;
    }
    synchronized (details)
    {
      details.add(detail);
    }
    LOG.info(getID() + " detail: " + detail);
  }

  /**
   * @return the summary lines of the last run
   */
  public List<String> getDetails()
  {
    synchronized (details)
    {
      return new ArrayList<String>(details);
    }
  }

  /**
   * Writes the result report of the steps run so far (HTML) into the logging folder and hands it to the
   * CompManager.
   */
  public void genSummaryAfterDone()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<html><body>\n<table border=\"1\">\n");
    synchronized (RUN)
    {
      for (Map.Entry<SummarizableStep, String> e : RUN.entrySet())
      {
        SummarizableStep s = e.getKey();
        String status = e.getValue();
        if (s == this && "RUNNING".equals(status))
        {
          status = "SUCCEEDED";
        }
        sb.append("<tr><td>").append(esc(s.getName())).append("</td><td>").append(status).append("</td><td>");
        for (String d : s.getDetails())
        {
          sb.append(esc(d)).append("<br>");
        }
        sb.append("</td></tr>\n");
      }
    }
    sb.append("</table>\n</body></html>\n");
    String html = sb.toString();
    CompManager cm = getStepContext() instanceof CompManager ? (CompManager) getStepContext()
                                                               : CompManager.getInstance();
    if (cm != null)
    {
      if (cm.getLoggingFolder() != null)
      {
        File f = new File(cm.getLoggingFolder(), RESULT_REPORT_FILE);
        try
        {
          f.getParentFile().mkdirs();
          Files.write(f.toPath(), html.getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
          LOG.warning("Cannot write " + f + ": " + e.getMessage());
        }
      }
      cm.setResultSummary(html);
    }
  }

  private static String esc(String s)
  {
    if (s == null)
    {
      return "";
    }
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
  }
}
