package oracle.assistants.dbua.validation;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.prereq.PrereqChecker;
import oracle.assistants.dbua.prereq.PrereqResult;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.StatusMessages;

/**
 * Turns the results held by PrereqChecker.INSTANCE into at most one screen message and a matching
 * application exit status.
 */
public class PreUpgradeChecksValidator implements CompositeValidator
{
    private StatusMessages<ValidationStatusMessage> valMsgs = new StatusMessages<ValidationStatusMessage>();

    @Override
    public StatusMessages<ValidationStatusMessage> getValidationStatusMessages()
    {
        return valMsgs;
    }

    @Override
    public void validate(FlowContext flowContext) throws ValidationException
    {
        valMsgs.clear();
        // un-set commonExitStatus of Application. Since same instance will be
        // alive for the entire scenario
        Application.removeExitStatus(Application.CommonExitStatus.SUCCESS_WITH_WARNINGS);
        // FAILURE is removed as well, so a retry whose prerequisites now pass does not leave the
        // earlier failure status set.
        Application.removeExitStatus(Application.CommonExitStatus.FAILURE);

        // Get the upgrade settings bean with sourceSettings populated
        UpgradeSettings upgradeSettings = (UpgradeSettings)flowContext.getBean(UpgradeSettings.class);

        // Get the result output location
        String resultsLocation = upgradeSettings.getSIDSpecificLogDir();

        // Get prereq checker instance
        PrereqChecker prereqChecker = PrereqChecker.INSTANCE;
        // Errors take priority. Warnings produce a message only when no result has ERROR status,
        // and no results of either kind add nothing.
        if (prereqChecker.hasPrereqResultsWithStatus(PrereqResult.Status.ERROR))
        {
            // Add a warning message that if the user provided the -ignorePreReqs flag (prereqs were ignored by the user)
            if ( CommandLineArgumentHandler.getInstance().isArgumentPassed("ignorePreReqs"))
            {
                // With the ignorePreReqs argument, errors are reported as success with warnings.
                // This message does not carry the results location.
                valMsgs.add(new ValidationStatusMessage(ErrorCode.PREREQ_IGNORED));
                Application.addExitStatus(Application.CommonExitStatus.SUCCESS_WITH_WARNINGS);
            }
            else
            {
                valMsgs.add(new ValidationStatusMessage(ErrorCode.PREREQ_HAS_ERRORS,
                        resultsLocation));
                Application.addExitStatus(Application.CommonExitStatus.FAILURE);
            }
        }
        else if (prereqChecker
                .hasPrereqResultsWithStatus(PrereqResult.Status.WARNING))
        {
            // It is SUCCESS WITH WARNINGS case
            valMsgs.add(new ValidationStatusMessage(ErrorCode.PREREQ_HAS_WARNINGS,
                    resultsLocation));
            Application.addExitStatus(Application.CommonExitStatus.SUCCESS_WITH_WARNINGS);

        }
    }

}
