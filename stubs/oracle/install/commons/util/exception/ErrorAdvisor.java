/* Stand-in for Oracle's installer framework interface ErrorAdvisor: lets an embedding client (the API start
 * StartDBUA.startup(List, ...)) decide about errors and warnings instead of the built-in dialogs/console. */
package oracle.install.commons.util.exception;

/**
 * Decides what to do about a message that the framework would otherwise show to the user.
 */
public interface ErrorAdvisor
{
  /**
   * Decides about one message.
   *
   * @param severity its severity
   * @param message the full text (message, cause, action)
   * @return the advice: PROCEED to go on, WITHDRAW to stay, ABORT to give up
   */
  Advice advise(Severity severity, String message);
}
