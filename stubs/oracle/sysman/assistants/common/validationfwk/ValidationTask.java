/* Stand-in for Oracle's assistants validation framework class ValidationTask: one check that validates the
 * configuration held by a ConfigContext, and can fix what it found before validating again. */
package oracle.sysman.assistants.common.validationfwk;

import oracle.sysman.assistants.common.cfgdata.ConfigContext;

/**
 * A validation task (one check).
 */
public abstract class ValidationTask
{
  /**
   * Runs the check.
   *
   * @param cfgContext the configuration to check
   * @return the result of the check
   */
  public abstract ValidationResultSet validate(ConfigContext cfgContext);

  /**
   * Fixes what the check can fix, then runs the check again. A task without fix-ups only validates.
   *
   * @param cfgContext the configuration to check
   * @return the result of the check after the fix-ups
   */
  public ValidationResultSet fixAndValidate(ConfigContext cfgContext)
  {
    return validate(cfgContext);
  }
}
