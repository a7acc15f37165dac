/*
 * Runs SelectDatabaseValidator on a fresh copy of the sample environment and collects every error
 * code it raises, whether thrown or queued as a status message. The tests cover an unknown SID, a
 * wrong password and a database that is down. copySample runs before each test: it copies the
 * sample, drops cached DBInfo instances, and creates an Application if none exists. validate then
 * fills UpgradeSettings, registers the SID in the source cache, and runs the validator with a
 * FlowContext holding the settings.
 */
package oracle.assistants.dbua.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.assistants.dbua.util.SourceCacheHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInEnv;

/**
 * The select-database validator's error paths on a copy of the sample environment (stubs/sample): unknown
 * SID, wrong SYSDBA password, and a database that is down (a good selection: SelectDatabaseFlowTest).
 */
public class SelectDatabaseValidatorTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The field is static so the static validate helper can read it; copySample sets it again for
   * each test.
   */
  private static String sourceHome;

  @Before
  public void copySample() throws IOException
  {
    sourceHome = new SampleEnvironment(tmp.newFolder("env")).getSourceHome();
    DBInfoFactory.disposeDBInfoInstances();
    if (Application.getInstance() == null)
    {
      // This empty anonymous subclass is created only when no instance exists, so the validator
      // always finds an application.
      new Application()
      {
      };
    }
  }

  @Test
  public void unknownSidIsNotFound() throws Exception
  {
    // The password is the correct one for ORCL, so only the SID can be at fault.
    List<ErrorCode> codes = validate("NOPE", "sys", sysPassword("ORCL"));
    assertTrue(codes.toString(), codes.contains(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR));
  }

  @Test
  public void wrongPasswordIsRefused() throws Exception
  {
    List<ErrorCode> codes = validate("ORCL", "sys", sysPassword("ORCL") + "-wrong");
    assertTrue(codes.toString(), codes.contains(ErrorCode.SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR));
  }

  @Test
  public void databaseDownIsStartedWithWarning() throws Exception
  {
    // Marks ORCL as down in the environment's database state before validation runs.
    StandInEnv.database("ORCL").set("openMode", "DOWN");
    List<ErrorCode> codes = validate("ORCL", "sys", sysPassword("ORCL"));
    assertTrue(codes.toString(), codes.contains(ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN));
    // The validator is expected to have started the database, so its open mode is no longer DOWN.
    assertNotEquals("DOWN", StandInEnv.database("ORCL").get("openMode", "DOWN"));
    assertFalse(codes.toString(), codes.contains(ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR));
  }

  /** Runs the validator as the flow does after the select-database step (silent: SID and home given). */
  private static List<ErrorCode> validate(String sid, String user, String password) throws Exception
  {
    UpgradeSettings settings = new UpgradeSettings();
    settings.getSourceSettings().setSid(sid);
    settings.getSourceSettings().setOracleHome(sourceHome);
    settings.getSourceSettings().setSysDBAUserName(user);
    settings.getSourceSettings().setPassword(PasswordType.SYS_DBA_USER_PASSWORD, password);
    // The source cache is a singleton shared by all tests, so each call points it at the new
    // settings and reloads it before adding the SID with the copied home.
    SourceCacheHelper cache = SourceCacheHelper.getInstance();
    cache.SetBeanStoreReference(settings);
    cache.loadSourceCache();
    cache.addToSourceCache(sid, sourceHome);
    FlowContext context = new FlowContext();
    context.putBean(settings);
    SelectDatabaseValidator validator = new SelectDatabaseValidator();
    List<ErrorCode> codes = new ArrayList<ErrorCode>();
    try
    {
      validator.validate(context);
    }
    catch (ValidationException e)
    {
      // A thrown ValidationException carries one error code, which is kept together with the
      // queued messages read below.
      codes.add((ErrorCode) e.getErrorInfo().getKey());
    }
    for (ValidationStatusMessage m : validator.getValidationStatusMessages())
    {
      codes.add((ErrorCode) m.getErrorInfo().getKey());
    }
    return codes;
  }

  private static String sysPassword(String sid)
  {
    // Reads the SYS password recorded for the SID in the environment's database state.
    return StandInEnv.database(sid).get("user.SYS.password");
  }
}
