/*
 * Checks that the time zone check of SelectUpgradeOptionsValidationHelper warns only when a time
 * zone upgrade is asked for without recompiling invalid objects.
 */
package oracle.assistants.dbua.util.helper;

import static org.junit.Assert.assertEquals;

import oracle.assistants.dbua.resource.ErrorCode;

import org.junit.Test;

/**
 * Rules of the "Upgrade Options" screen (SelectUpgradeOptionsValidationHelper).
 */
public class SelectUpgradeOptionsValidationHelperTest
{
  @Test
  public void timeZoneUpgradeWithoutRecompileWarns()
  {
    // (true, false) is a time zone upgrade without recompilation, the one case that warns.
    SelectPlugDatabaseValidationHelperTest.single(
      SelectUpgradeOptionsValidationHelper.validateInvalidObjectRecompialtionForTZUpgrade(true, false),
      ErrorCode.OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN);
    assertEquals(0, SelectUpgradeOptionsValidationHelper.validateInvalidObjectRecompialtionForTZUpgrade(true, true)
                      .size());
    // With no time zone upgrade nothing warns, even without recompilation.
    assertEquals(0, SelectUpgradeOptionsValidationHelper.validateInvalidObjectRecompialtionForTZUpgrade(false, false)
                      .size());
  }
}
