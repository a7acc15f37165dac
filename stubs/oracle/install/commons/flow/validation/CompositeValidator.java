/* Stand-in for Oracle's installer framework interface CompositeValidator: a validator that collects messages. */
package oracle.install.commons.flow.validation;

import oracle.install.commons.util.StatusMessages;

/**
 * A validator that, besides throwing, collects messages: errors (FATAL/ERROR) keep the flow on the state,
 * warnings are shown to the user, who decides whether to go on.
 */
public interface CompositeValidator extends Validator
{
  /**
   * Returns the messages of the last validation.
   *
   * @return the messages (may be null: none)
   */
  StatusMessages<ValidationStatusMessage> getValidationStatusMessages();
}
