/*
 * Satisfies the CompositeValidator contract for the move options step without any checks: validate
 * reads nothing from the flow context and adds no messages, and the accessor returns null instead
 * of a message list.
 */
package oracle.assistants.dbua.validation;

import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

public class SelectMoveOptionsValidator
  implements CompositeValidator {
    public SelectMoveOptionsValidator() {
      super();
    }

  @Override
  public StatusMessages<ValidationStatusMessage>
  getValidationStatusMessages() {
    return null;
  }

  @Override
  public void validate(FlowContext flowContext) throws ValidationException {
  }
}
