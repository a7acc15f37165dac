/* Stand-in for Oracle's installer framework interface ConditionRoutine: decides whether a state is skipped. */
package oracle.install.commons.flow;

/**
 * The condition of a state. An action that implements it is its own state's condition.
 */
public interface ConditionRoutine
{
  /**
   * Checks the condition.
   *
   * @param context the context
   * @return MATCHED to skip the state, MISMATCHED to run it
   */
  ConditionResult check(ConditionContext context);
}
