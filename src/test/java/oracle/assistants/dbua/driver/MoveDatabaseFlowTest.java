package oracle.assistants.dbua.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JRadioButton;

import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.view.SelectOperationUI;
import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.util.Application;
import standin.StandInEnv;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Moving ORCL of the sample to the target home: the selectOperation page's input (move), then the program's
 * flow and driver run the move jobs.
 */
public class MoveDatabaseFlowTest
{
  /**
   * A new folder for each test, removed afterwards, holds the sample environment and the script.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** DBUA with the driver below. */
  static class MoveDBUA extends StartDBUA
  {
    @Override
    protected void init()
    {
      super.init();
      // The driver is registered by class name after the parent's own start-up work.
      SetupDriver.registerDriver(MoveDriver.class.getName());
    }
  }

  /** The upgrade driver whose settings got the selectOperation page's input with "move" selected. */
  public static class MoveDriver extends UpgradeDriver
  {
    /**
     * Static so the test can read the bean after startup returns; each MoveDriver construction
     * overwrites it.
     */
    static UpgradeSettings settings;

    public MoveDriver()
    {
      settings = (UpgradeSettings) getSetupBean();
      SelectOperationUI page = new SelectOperationUI();
      // Index 1 counts from zero, so this selects the page's second radio button.
      radio((Container) page.getView(), 1).setSelected(true);
      FlowContext context = new FlowContext();
      context.putBean(getSetupBean());
      // The context holds the driver's own setup bean, so the page's input lands in settings.
      page.processInput(context);
    }

    private static JRadioButton radio(Container c, int index)
    {
      // Only direct children are searched; n++ == index compares before counting, so index 1
      // returns the second radio button found.
      int n = 0;
      for (Component k : c.getComponents())
      {
        if (k instanceof JRadioButton && n++ == index)
        {
          return (JRadioButton) k;
        }
      }
      // Reached when the container has fewer than index + 1 radio buttons among its direct
      // children.
      throw new IllegalStateException("no radio button " + index);
    }
  }

  @Test
  public void moveRunsTheMoveJobs() throws Exception
  {
    SampleEnvironment env = new SampleEnvironment(tmp.getRoot());
    String moveHome = new File(tmp.getRoot(), "homes/move").getPath();
    // The move home set here is the path the later asserts expect in oratab and as the started
    // home.
    System.setProperty("ORACLE_HOME", moveHome);
    File script = new File(tmp.getRoot(), "post_move.sql");
    // The script makes USERS read only, a change checked at the end to show the post-upgrade
    // script ran.
    Files.write(script.toPath(), Arrays.asList("ALTER TABLESPACE USERS READ ONLY;"), StandardCharsets.ISO_8859_1);

    MoveDBUA app = Application.getInstance(MoveDBUA.class);
    app.setAPIMode(true);
    app.startup(env.silentArgs("ORCL", "-postUpgradeScripts", script.getPath()));

    assertEquals(Application.CommonExitStatus.SUCCESS, Application.getExitStatus());
    // Each oratab entry is an array with the SID at 0 and the home at 1; get() throws if ORCL is
    // missing.
    String[] entry = StandInEnv.oratabEntries().stream().filter(e -> e[0].equals("ORCL")).findFirst().get();
    assertEquals(moveHome, entry[1]);
    // The version is unchanged, as expected for a move rather than an upgrade.
    assertEquals("12.1.0.2.0", StandInEnv.database("ORCL").get("version"));
    assertEquals(moveHome, StandInEnv.database("ORCL").get("startedHome"));
    assertEquals("READ ONLY", StandInEnv.database("ORCL").get("tablespace.USERS.status"));
    // the move takes no backup: the recovery options state is skipped
    assertEquals(RecoverySettings.BackupType.UNDEFINED, MoveDriver.settings.getRecoverySettings().getBackupType());
  }
}
