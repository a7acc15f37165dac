package oracle.assistants.dbua.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TreeSet;

import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.bean.enums.DBOperationType;
import oracle.assistants.dbua.util.SourceCacheHelper;

import org.junit.Test;

/**
 * Test mode (DBUA_TEST=true): the settings are filled as UpgradeDriver's constructor fills them, and selecting
 * a test database loads its test settings instead of querying a database.
 */
public class TestModeTest
{
  @Test
  public void testDatabasesAreLoaded()
  {
    UpgradeSettings settings = new UpgradeSettings();
    // The TEST_DATABASE loading mapper turns on test mode and fills the settings the way the
    // driver's constructor does.
    BeanMapperFactory.getBeanLoadingMapper(DBOperationType.TEST_DATABASE).mapBeans(settings);
    SourceCacheHelper cache = SourceCacheHelper.getInstance();
    // The cache is a shared singleton and is pointed at these settings before use.
    cache.SetBeanStoreReference(settings);

    assertTrue(settings.getIsTestModeEnabled());
    // A TreeSet sorts the keys, so the check does not depend on the map's iteration order.
    assertEquals("[ora, ora1, ora10gdb, ora12, ora12Win, ora12c, orcl, orcl11]",
                 new TreeSet<String>(cache.getSourceCache().keySet()).toString());
    assertEquals(DBConfigType.RAC, cache.searchDatabase("ora1").getConfigType());

    // what SelectDatabaseAction.transition does with the chosen SID
    settings.getSourceSettings().setSid("ora1");
    // Fills the source from the cached test settings instead of a database query. The target
    // version is set as well.
    cache.loadSourceDatabaseInfo(settings.getSourceSettings());
    UpgradeDBSettings source = settings.getSourceSettings();
    assertEquals("12.1.0.1.0", source.getVersion());
    assertTrue(source.isCDB());
    assertEquals(3, source.getPdbSettings().size());
    assertEquals("12.2.0.1.0", settings.getTargetSettings().getVersion());
  }
}
