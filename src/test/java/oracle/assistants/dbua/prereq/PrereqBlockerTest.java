/*
 * Tests which pre-upgrade results block a run. Each test puts completed futures into the
 * PrereqChecker singleton's pre-upgrade job and composite custom job. It then either calls
 * StandalonePrereqExecutor.shutdown and takes the status from the ShutdownSignal it throws, or
 * runs PreUpgradeChecksValidator and reads its messages and Application's exit status. The
 * checker, argument handler and application are process-wide, so setUp and tearDown reset the
 * parsed arguments, the exit status and the jobs around every test.
 */
package oracle.assistants.dbua.prereq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.validation.PreUpgradeChecksValidator;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Application.CommonExitStatus;
import oracle.sysman.assistants.dbma.dbux.validation.UpgradeStorageCheck;

/**
 * The ignore and blocker rules: StandalonePrereqExecutor.shutdown's exit status and PreUpgradeChecksValidator
 * with and without -ignorePreReqs.
 */
public class PrereqBlockerTest
{
  /**
   * The custom job last added to the composite job; set only when a non-null result is given.
   */
  private CustomCheckJob customJob;

  @Before
  public void setUp() throws Exception
  {
    // Re-parses an empty argument list so that an argument parsed by an earlier test, such as
    // -ignorePreReqs, is not counted.
    CommandLineArgumentHandler.getInstance().parse(Collections.<String>emptyList());
    if (Application.getInstance() == null)
    {
      // An empty anonymous subclass is enough here; the next line relies on getInstance returning
      // an application afterwards.
      new Application()
      {
      };
    }
    Application.getInstance().setAPIMode(true);
    // Exit statuses left by earlier tests would otherwise show up in this test's assertions.
    Application.clearExitStatus();
    setCustomResult(null);
  }

  @After
  public void tearDown() throws Exception
  {
    // Empties both jobs so later tests in the same JVM do not see these rows.
    PrereqChecker.INSTANCE.getComposteJob().removeAll();
    PrereqChecker.INSTANCE.getPreupradeJob().setJobFuture(null);
    CommandLineArgumentHandler.getInstance().parse(Collections.<String>emptyList());
    Application.clearExitStatus();
  }

  private static PrereqResult row(PrereqResult.Status status, PrereqResult.Fixable fixable, String stage)
  {
    PrereqResult r = new PrereqResult();
    // The ID is built from the three inputs, for example "CHECK_ERROR_MANUAL_POST", or
    // "CHECK_ERROR_MANUAL_null" without a stage, so rows within one test differ.
    r.setID("CHECK_" + status + "_" + fixable + "_" + stage);
    r.setType(PrereqResult.Type.PREUPGRADE);
    r.setStatus(status);
    r.setFixable(fixable);
    r.setFixupStage(stage);
    return r;
  }

  private static void setPreUpgradeResults(PrereqResult... rows)
  {
    List<PrereqResult> list = new ArrayList<PrereqResult>(Arrays.asList(rows));
    // A completed future lets readers get the rows without waiting; the list is a modifiable copy
    // of the arguments.
    PrereqChecker.INSTANCE.getPreupradeJob().setJobFuture(CompletableFuture.completedFuture(list));
  }

  private void setCustomResult(PrereqResult result)
  {
    // Clears earlier custom jobs first, so null leaves none and a result leaves exactly one.
    PrereqChecker.INSTANCE.getComposteJob().removeAll();
    if (result != null)
    {
      customJob = new CustomCheckJob(new UpgradeStorageCheck(), "storage");
      customJob.setJobFuture(CompletableFuture.completedFuture(result));
      PrereqChecker.INSTANCE.getComposteJob().add(customJob);
    }
  }

  private static CommonExitStatus shutdownStatus()
  {
    try
    {
      // In API mode shutdown ends the run by throwing ShutdownSignal; returning normally fails the
      // test.
      new StandalonePrereqExecutor().shutdown();
      fail("shutdown must end the run");
      // Never reached because fail throws, but the compiler needs a return here.
      return null;
    }
    catch (Application.ShutdownSignal s)
    {
      return s.getStatus();
    }
  }

  @Test
  public void errorsAfterUpgradeOrFixedAutomaticallyDoNotBlock()
  {
    // a manual error before the upgrade blocks: ExecutePreReqsTest runs that through the program
    setPreUpgradeResults(row(PrereqResult.Status.ERROR, PrereqResult.Fixable.MANUAL, "POST"),
        row(PrereqResult.Status.ERROR, PrereqResult.Fixable.AUTO, "PRE"),
        row(PrereqResult.Status.WARNING, PrereqResult.Fixable.MANUAL, "PRE"));
    // None of these blocks: the error is fixed after the upgrade, the second is fixed
    // automatically, and a warning never blocks.
    assertEquals(CommonExitStatus.SUCCESS, shutdownStatus());
  }

  @Test
  public void manualErrorWithoutStageBlocks()
  {
    // legacy rows leave the fix-up stage of manual checks unset
    setPreUpgradeResults(row(PrereqResult.Status.ERROR, PrereqResult.Fixable.MANUAL, null));
    // A manual error with a null stage is treated as a blocker, the same as one before the
    // upgrade.
    assertEquals(CommonExitStatus.FAILURE, shutdownStatus());
  }

  @Test
  public void customCheckManualErrorBlocks()
  {
    setPreUpgradeResults();
    PrereqResult custom = row(PrereqResult.Status.ERROR, PrereqResult.Fixable.MANUAL, null);
    // A custom-check error blocks just like a pre-upgrade one, even with no pre-upgrade rows.
    custom.setType(PrereqResult.Type.DB_CUSTOM);
    setCustomResult(custom);
    assertEquals(CommonExitStatus.FAILURE, shutdownStatus());
  }

  private static FlowContext flowContext()
  {
    FlowContext ctx = new FlowContext();
    UpgradeSettings settings = new UpgradeSettings();
    // The validator gets a fresh settings bean that has a SID-specific log directory.
    settings.setSIDSpecificLogDir("/tmp/dbua/ORCL");
    ctx.putBean(settings);
    return ctx;
  }

  @Test
  public void validatorFailsOnErrorsUnlessIgnored() throws Exception
  {
    setPreUpgradeResults(row(PrereqResult.Status.ERROR, PrereqResult.Fixable.MANUAL, "VALIDATION"));
    PreUpgradeChecksValidator validator = new PreUpgradeChecksValidator();
    validator.validate(flowContext());
    // The error yields one message and a FAILURE exit status.
    assertEquals(1, validator.getValidationStatusMessages().size());
    assertEquals(CommonExitStatus.FAILURE, Application.getExitStatus());

    // The arguments file is registered before parsing so the handler knows -ignorePreReqs.
    CommandLineArgumentHandler.registerSupportedCommandtArgsXML(
        "/oracle/assistants/dbua/resource/commandline_arguments.xml");
    CommandLineArgumentHandler.getInstance().parse(Arrays.asList("-ignorePreReqs"));
    validator.validate(flowContext());
    // With -ignorePreReqs the message count is unchanged; only the exit status drops to warnings.
    assertEquals(1, validator.getValidationStatusMessages().size());
    assertEquals(CommonExitStatus.SUCCESS_WITH_WARNINGS, Application.getExitStatus());
  }

  @Test
  public void validatorWarnsAndIgnoresPostUpgradeErrors() throws Exception
  {
    // The POST error is left out, and the PRE warning gives the single message and a warnings
    // status.
    setPreUpgradeResults(row(PrereqResult.Status.ERROR, PrereqResult.Fixable.MANUAL, "POST"),
        row(PrereqResult.Status.WARNING, PrereqResult.Fixable.MANUAL, "PRE"));
    PreUpgradeChecksValidator validator = new PreUpgradeChecksValidator();
    validator.validate(flowContext());
    assertEquals(1, validator.getValidationStatusMessages().size());
    assertEquals(CommonExitStatus.SUCCESS_WITH_WARNINGS, Application.getExitStatus());
  }
}
