/*
 * Tests the recovery-option checks of SelectRecoveryOptionsValidationHelper: the RMAN backup
 * directory, the restore script, guaranteed restore point capability, destination and existence,
 * and the files of the latest RMAN backup set. A last test loads and then processes
 * SelectRecoveryOptionsUI. Messages are checked through
 * SelectPlugDatabaseValidationHelperTest.single. The backup-set test points the ORATAB system
 * property at its own file and restores the previous value in finally, so other tests see the
 * property unchanged.
 */
package oracle.assistants.dbua.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import oracle.assistants.common.bean.enums.ArchiveLogModeType;
import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.RecoverySettings.BackupType;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.assistants.dbua.view.SelectRecoveryOptionsUI;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the "Recovery Options" screen (SelectRecoveryOptionsValidationHelper).
 */
public class SelectRecoveryOptionsValidationHelperTest
{
  /**
   * JUnit creates a fresh folder before each test and deletes it afterwards, so directories the
   * checks create do not carry over between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void newRMANBackupLocationMustBeAWritableDirectory() throws IOException
  {
    // A path of a single space counts as empty.
    SelectPlugDatabaseValidationHelperTest.single(
      SelectRecoveryOptionsValidationHelper.validateNewRMANBackupExistence(" ", BackupType.RMAN, false),
      ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR);

    // This path is two levels below the root, and its parent a does not exist.
    File missing = new File(tmp.getRoot(), "a/b");
    SelectPlugDatabaseValidationHelperTest.single(
      SelectRecoveryOptionsValidationHelper.validateNewRMANBackupExistence(missing.getPath(), BackupType.RMAN, false),
      ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR);
    // The check creates only the last level of a path. A path whose parent is missing therefore
    // fails, and no parent is left behind.
    assertFalse(missing.getParentFile().exists());

    File created = new File(tmp.getRoot(), "b");
    // A missing directory whose parent exists passes, and the check creates it, as the next
    // assertion confirms.
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateNewRMANBackupExistence(created.getPath(),
                                                                                        BackupType.RMAN, false).size());
    assertTrue(created.isDirectory());
    // The integrity check then accepts the new, empty directory.
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateNewRMANBackupIntegrity(created.getPath(),
                                                                                        BackupType.RMAN, false).size());

    // An existing regular file fails as not a directory, and a path beneath it cannot be created.
    File file = tmp.newFile("plain");
    SelectPlugDatabaseValidationHelperTest.single(
      SelectRecoveryOptionsValidationHelper.validateNewRMANBackupExistence(file.getPath(), BackupType.RMAN, false),
      ErrorCode.SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR);
    SelectPlugDatabaseValidationHelperTest.single(
      SelectRecoveryOptionsValidationHelper.validateNewRMANBackupExistence(new File(file, "sub").getPath(),
                                                                           BackupType.RMAN, false),
      ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR);

    // other strategies are not concerned
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateNewRMANBackupExistence("", BackupType.RMAN, true)
                      .size());
    // With the GRP backup type an empty path gives no message. The call above shows that choosing
    // an existing RMAN backup (true) skips the check as well.
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateNewRMANBackupExistence("", BackupType.GRP, false)
                      .size());
  }

  @Test
  public void existingRMANBackupNeedsARestoreScript()
  {
    // An empty script is an error when an existing RMAN backup is chosen; the non-empty script
    // below passes.
    SelectPlugDatabaseValidationHelperTest.single(
      SelectRecoveryOptionsValidationHelper.validateRMANBackupScriptExistence("", BackupType.RMAN, true),
      ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR);
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateRMANBackupScriptExistence("restore database;",
                                                                                           BackupType.RMAN, true)
                      .size());
  }

  @Test
  public void guaranteedRestorePointNeedsArchiveLogAndFlashback()
  {
    // With archive logging disabled and flashback off, two messages come back, one for each
    // missing feature.
    assertEquals(2, SelectRecoveryOptionsValidationHelper.validateDatabaseGRPCapability(
                      BackupType.GRP, ArchiveLogModeType.DISABLED, false).size());
    // AUTO archive log mode satisfies the archiving part, so only the flashback message remains.
    SelectPlugDatabaseValidationHelperTest.single(SelectRecoveryOptionsValidationHelper.validateDatabaseGRPCapability(
      BackupType.GRP, ArchiveLogModeType.AUTO, false), ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE);
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateDatabaseGRPCapability(
                      BackupType.GRP, ArchiveLogModeType.AUTO, true).size());
    // A CUSTOM backup is not checked, even with a null archive log mode.
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateDatabaseGRPCapability(
                      BackupType.CUSTOM, null, false).size());
  }

  @Test
  public void newRestorePointNeedsARecoveryDestination()
  {
    // An empty destination is refused for a new restore point.
    SelectPlugDatabaseValidationHelperTest.single(
      SelectRecoveryOptionsValidationHelper.validateGRPRecoveryDestination(BackupType.GRP, false, "", null),
      ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR);
    // A destination starting with a plus sign also needs the fourth argument: an empty one is
    // refused and a path is accepted.
    SelectPlugDatabaseValidationHelperTest.single(
      SelectRecoveryOptionsValidationHelper.validateGRPRecoveryDestination(BackupType.GRP, false, "+FRA", ""),
      ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR);
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateGRPRecoveryDestination(
                      BackupType.GRP, false, "+FRA", "/u01/grid").size());
    // A plain existing directory needs no fourth argument.
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateGRPRecoveryDestination(
                      BackupType.GRP, false, tmp.getRoot().getPath(), null).size());
    // Choosing an existing restore point skips the destination check.
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateGRPRecoveryDestination(
                      BackupType.GRP, true, "", null).size());
  }

  @Test
  public void existingRestorePointMustBeKnown()
  {
    String[] grps = {"BEFORE_UPG"};
    // Name matching ignores case, so before_upg matches BEFORE_UPG.
    assertEquals(0, SelectRecoveryOptionsValidationHelper.validateExistingGRPExistence(
                      BackupType.GRP, true, "before_upg", grps).size());
    SelectPlugDatabaseValidationHelperTest.single(SelectRecoveryOptionsValidationHelper.validateExistingGRPExistence(
      BackupType.GRP, true, "OTHER", grps), ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR);
    // A null name with a null list is reported as invalid rather than thrown.
    SelectPlugDatabaseValidationHelperTest.single(SelectRecoveryOptionsValidationHelper.validateExistingGRPExistence(
      BackupType.GRP, true, null, null), ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR);
  }

  @Test
  public void latestRMANBackupSetMustHaveAllItsFiles() throws IOException
  {
    // The old value is saved so finally can restore or clear it, because the test changes a
    // JVM-wide property.
    String previous = System.getProperty("ORATAB");
    try
    {
      File piece = tmp.newFile("piece1.bkp");
      File lost = new File(tmp.getRoot(), "piece2.bkp");
      // The nanoTime remainder, 0 to 99999, varies the SID from run to run.
      String sid = "RCVT" + System.nanoTime() % 100000;
      File oratab = tmp.newFile("oratab");
      // One oratab line of the form SID:home:N maps the SID to the temporary root as its home.
      Files.write(oratab.toPath(), (sid + ":" + tmp.getRoot() + ":N\n").getBytes(StandardCharsets.UTF_8));
      // The backup-set check finds the database's home through the file that ORATAB names.
      System.setProperty("ORATAB", oratab.getPath());

      // no such database: no connection
      SelectPlugDatabaseValidationHelperTest.single(SelectRecoveryOptionsValidationHelper.validateRMANBackupSet(
        BackupType.RMAN, true, tmp.getRoot().getPath(), sid + "X", "sys", "pw", tmp.getRoot().getPath()),
        ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR);

      // The database's state file gives a SYS user with SYSDBA rights and password pw, and one
      // disk backup set numbered 7 with two pieces. Only piece1 of those pieces exists.
      Properties state = new Properties();
      state.setProperty("version", "12.1.0.2.0");
      state.setProperty("openMode", "READ WRITE");
      state.setProperty("users", "SYS");
      state.setProperty("user.SYS.password", "pw");
      state.setProperty("user.SYS.sysdba", "true");
      state.setProperty("backupSets", "7");
      state.setProperty("backupSet.7.type", "D");
      state.setProperty("backupSet.7.completionTime", "2024-01-02 10:00:00");
      state.setProperty("backupSet.7.files", piece.getPath() + "," + lost.getPath());
      // The file is named after the SID and stored under databases in the temporary root, which is
      // also the home given in oratab.
      File dbDir = tmp.newFolder("databases");
      try (OutputStream out = new FileOutputStream(new File(dbDir, sid + ".properties")))
      {
        state.store(out, null);
      }

      // The connection now succeeds, and the one missing piece, piece2.bkp, is the first argument.
      Object[] args = SelectPlugDatabaseValidationHelperTest.single(
        SelectRecoveryOptionsValidationHelper.validateRMANBackupSet(BackupType.RMAN, true, tmp.getRoot().getPath(),
                                                                    sid, "sys", "pw", tmp.getRoot().getPath()),
        ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR);
      assertEquals(lost.getPath(), args[0]);
      // A new backup (false) skips the backup-set check, even with null paths.
      assertEquals(0, SelectRecoveryOptionsValidationHelper.validateRMANBackupSet(
                        BackupType.RMAN, false, null, sid, "sys", "pw", null).size());
    }
    finally
    {
      // A null previous value must clear the property instead, because System.setProperty rejects
      // a null value.
      if (previous == null)
      {
        System.clearProperty("ORATAB");
      }
      else
      {
        System.setProperty("ORATAB", previous);
      }
    }
  }

  @Test
  public void revisitedPageKeepsTheChoiceOfANewRestorePoint()
  {
    // These settings ask for a new guaranteed restore point while an existing one is also
    // available.
    UpgradeSettings settings = new UpgradeSettings();
    RecoverySettings recovery = settings.getRecoverySettings();
    recovery.setBackupType(BackupType.GRP);
    recovery.setIsExistingBackup(false);
    recovery.setAvailableGRPs(new String[] {"BEFORE_UPGRADE"});
    FlowContext context = new FlowContext();
    context.putBean(settings);
    // The application is started before the page is created and loaded.
    SampleEnvironment.startApplication();

    SelectRecoveryOptionsUI page = new SelectRecoveryOptionsUI();
    // LOAD followed by processInput mirrors a revisit: the page reads the settings and writes its
    // choices back.
    page.onEvent(context, EventType.LOAD);
    page.processInput(context);
    // An available existing restore point must not turn the choice into an existing backup.
    assertEquals(BackupType.GRP, recovery.getBackupType());
    assertFalse(recovery.getIsExistingBackup());
  }
}
