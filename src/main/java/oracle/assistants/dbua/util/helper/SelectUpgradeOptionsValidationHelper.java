package oracle.assistants.dbua.util.helper;

import oracle.assistants.dbua.resource.ErrorCode;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

/**
 * Validation rules of the "Upgrade Options" screen that are not shared with the move options.
 */
public class SelectUpgradeOptionsValidationHelper
{
  /**
   * A time zone upgrade invalidates dependent objects, so recompiling invalid objects after the upgrade is
   * recommended with it.
   *
   * @param isTimezoneUpgradeSelected whether the time zone data is upgraded
   * @param isObjectRecompileSelected whether invalid objects are recompiled after the upgrade
   * @return OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN when the first is chosen without the second
   */
  public static StatusMessages<ValidationStatusMessage> validateInvalidObjectRecompialtionForTZUpgrade(
    boolean isTimezoneUpgradeSelected, boolean isObjectRecompileSelected)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (isTimezoneUpgradeSelected && !isObjectRecompileSelected)
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN,
                                           new Object[] {}));
    }
    return msgs;
  }
}
