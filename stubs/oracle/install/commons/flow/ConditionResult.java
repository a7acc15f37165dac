/* Stand-in for Oracle's installer framework enum ConditionResult: the answer of a ConditionRoutine. */
package oracle.install.commons.flow;

/**
 * The answer of a {@link ConditionRoutine}: MATCHED skips the state, MISMATCHED runs it.
 */
public enum ConditionResult
{
  /** The skip condition holds: the state is skipped. */
  MATCHED,
  /** The skip condition does not hold: the state runs. */
  MISMATCHED
}
