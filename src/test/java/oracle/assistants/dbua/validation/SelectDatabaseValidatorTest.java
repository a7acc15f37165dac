package oracle.assistants.dbua.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.assistants.dbua.util.SourceCacheHelper;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.Application;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInEnv;

/**
 * The select-database validator's error paths on a copy of the sample environment (stubs/sample): unknown
 * SID, wrong SYSDBA password, a good selection, and a database that is down.
 */
public class SelectDatabaseValidatorTest
{
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  private static File env;
  private static String sourceHome;
  private static String targetHome;
  private static String oldOratab;
  private static String oldOracleHome;

  @BeforeClass
  public static void copySample() throws IOException
  {
    File sample = new File("stubs/sample");
    env = tmp.newFolder("env");
    copy(sample.toPath(), env.toPath());
    // the sample's paths point at its own folder: point them at the copy
    String original = sample.getAbsolutePath();
    try (Stream<Path> files = Files.walk(env.toPath()))
    {
      for (Path p : (Iterable<Path>) files::iterator)
      {
        String name = p.getFileName().toString();
        if (Files.isRegularFile(p) && (name.equals("oratab") || name.endsWith(".properties")))
        {
          String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
          String moved = text.replace(original, env.getAbsolutePath()).replace("@ROOT@", env.getAbsolutePath());
          if (!moved.equals(text))
          {
            Files.write(p, moved.getBytes(StandardCharsets.UTF_8));
          }
        }
      }
    }
    oldOratab = System.getProperty("ORATAB");
    oldOracleHome = System.getProperty("ORACLE_HOME");
    System.setProperty("ORATAB", new File(env, "oratab").getAbsolutePath());
    for (String[] entry : StandInEnv.oratabEntries())
    {
      if (entry[0].equals("ORCL"))
      {
        sourceHome = entry[1];
      }
    }
    assertNotNull("the sample's oratab lists ORCL", sourceHome);
    targetHome = findHome("12.2");
    assertNotNull("the sample has a 12.2 target home", targetHome);
    System.setProperty("ORACLE_HOME", targetHome);
    if (Application.getInstance() == null)
    {
      new Application()
      {
      };
    }
  }

  @AfterClass
  public static void restore()
  {
    restoreProperty("ORATAB", oldOratab);
    restoreProperty("ORACLE_HOME", oldOracleHome);
    DBInfoFactory.disposeDBInfoInstances();
  }

  @Before
  public void freshCaches()
  {
    DBInfoFactory.disposeDBInfoInstances();
  }

  @Test
  public void unknownSidIsNotFound() throws Exception
  {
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
  public void rightPasswordPasses() throws Exception
  {
    List<ErrorCode> codes = validate("ORCL", "sys", sysPassword("ORCL"));
    assertEquals(codes.toString(), 0, codes.size());
  }

  @Test
  public void databaseDownIsStartedWithWarning() throws Exception
  {
    StandInEnv.database("ORCL").set("openMode", "DOWN");
    List<ErrorCode> codes = validate("ORCL", "sys", sysPassword("ORCL"));
    assertTrue(codes.toString(), codes.contains(ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN));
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
    return StandInEnv.database(sid).get("user.SYS.password");
  }

  private static String findHome(String release) throws IOException
  {
    try (Stream<Path> files = Files.walk(env.toPath()))
    {
      for (Path p : (Iterable<Path>) files::iterator)
      {
        if (p.getFileName().toString().equals(StandInEnv.HOME_FILE))
        {
          Properties props = new Properties();
          props.load(Files.newInputStream(p));
          if (props.getProperty("version", "").startsWith(release))
          {
            return p.getParent().toString();
          }
        }
      }
    }
    return null;
  }

  private static void copy(Path from, Path to) throws IOException
  {
    try (Stream<Path> files = Files.walk(from))
    {
      for (Path p : (Iterable<Path>) files::iterator)
      {
        Path dest = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p))
        {
          Files.createDirectories(dest);
        }
        else
        {
          Files.copy(p, dest);
        }
      }
    }
  }

  private static void restoreProperty(String key, String value)
  {
    if (value == null)
    {
      System.clearProperty(key);
    }
    else
    {
      System.setProperty(key, value);
    }
  }
}
