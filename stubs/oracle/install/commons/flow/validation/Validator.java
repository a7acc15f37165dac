/* Stand-in for Oracle's installer framework interface Validator: checks a state's input. */
package oracle.install.commons.flow.validation;

import oracle.install.commons.flow.FlowContext;

/**
 * Checks the input of a state when the user leaves it forward.
 */
public interface Validator
{
  /**
   * Validates.
   *
   * @param flowContext the flow context
   * @throws ValidationException when the input is wrong: the flow stays on the state
   */
  void validate(FlowContext flowContext) throws ValidationException;
}
