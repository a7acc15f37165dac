/* Stand-in for Oracle's installer framework enum Advice: what to do after messages were shown. */
package oracle.install.commons.util.exception;

/**
 * The outcome of {@link ExceptionManager#advise}: go on, stay where we are (the user declined a warning),
 * or give up (an error).
 */
public enum Advice
{
  /** Go on. */
  PROCEED,
  /** Stay on the current step (the user withdrew). */
  WITHDRAW,
  /** There are errors: the step cannot be passed. */
  ABORT
}
