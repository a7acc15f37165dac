/*
 * Wraps one ValidationTask as a prerequisite job. call first checks that pre-upgrade data is
 * loaded: in legacy mode through the backend's pre-upgrade loader, otherwise through the shared
 * PreUpgradeXMLManager. If that data is missing, call returns a manual-fix error result. Otherwise
 * it runs the task against the backend's ConfigContext and maps the outcome onto a PrereqResult.
 * It then sets the job's own status and fixable flag from that result.
 */
package oracle.assistants.dbua.prereq;

import oracle.assistants.dbua.backend.BackendDriver;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.install.commons.util.progress.Status;
import oracle.sysman.assistants.common.cfgdata.ConfigContext;
import oracle.sysman.assistants.common.validationfwk.ValidationResultSet;
import oracle.sysman.assistants.common.validationfwk.ValidationTask;

/**
 * Prerequisite check to call an existing custom validation.
 */
public class CustomCheckJob extends PrereqJob<PrereqResult> {
	/**
	 * Set at construction and used by call and by isRACCheck, which reads only the task's class
	 * name.
	 */
	private ValidationTask task;

	/**
	 * Custom pre-requisite check to perform. {@link ConfigContext} is required for
	 * the validation to run.
	 */
	public CustomCheckJob(ValidationTask task, String description) {
		super(description);
		this.task = task;
	}

	/**
	 * Return {@link ValidationTask}
	 */
	public ValidationTask getValidationTask() {
		return task;
	}

	@Override
	public PrereqResult call() throws Exception {
		setStatus(Status.INPROGRESS);

		UpgradeDriver upgDriver = UpgradeDriver.getInstance();
		BackendDriver backendDriver = upgDriver.getBackendDriver();

		if (PrereqChecker.isLegacyMode()) {
			if (backendDriver.getPreUpgradeLoader() == null) {
				setStatus(Status.FAILED);
			}
		} else {
			if (!PreUpgradeXMLManager.INSTANCE.isXMLLoaded()) {
				setStatus(Status.FAILED);
			}
		}

		// Status was set to INPROGRESS just above, so FAILED here comes only from the two load
		// checks, and the task is not run.
		if (getStatus() == Status.FAILED) {
			PrereqResult result = new PrereqResult();
			result.setType(PrereqResult.Type.DB_CUSTOM);
			result.setResultType(PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
			result.setStatus(PrereqResult.Status.ERROR);
			result.setFixable(PrereqResult.Fixable.MANUAL);
			result.setDescription(prereqBundle.getString("XML_LOADING_ERROR"));
			return result;
		}

		ConfigContext cfgContext = backendDriver.getConfigContext();

		ValidationResultSet validationResult = null;
		// isFixable holds the flag set at the end of an earlier call, so a call that follows an
		// IMMEDIATE-stage result applies the fix before validating.
		if (isFixable()) {
			validationResult = task.fixAndValidate(cfgContext);
		} else {
			validationResult = task.validate(cfgContext);
		}
		PrereqResult prereqResult = toPrereqResult(validationResult);
		prereqResult.setType(isRACCheck() ? PrereqResult.Type.RAC_CUSTOM : PrereqResult.Type.DB_CUSTOM);

		// Only an IMMEDIATE fixup stage, compared ignoring case, marks the next call as fixing.
		// Any other stage, or null, clears the flag.
		setFixable("IMMEDIATE".equalsIgnoreCase(prereqResult.getFixupStage()));
		setStatus(prereqResult.getStatus() == PrereqResult.Status.ERROR ? Status.FAILED : Status.SUCCEEDED);

		if (prereqResult.getStatus() == PrereqResult.Status.ERROR) {
			prereqResult.setResultType(PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
		} else {
			prereqResult.setResultType(PrereqResult.ResultType.SUCCESSFUL_CHECKS);
		}
		return prereqResult;
	}

	/**
	 * @return If {@code true} the validation is RAC specific.
	 */
	public boolean isRACCheck() {
		// The check rests on a case-sensitive prefix of the simple class name: a class named
		// RACNodeCheck yields true, while NodeRACCheck yields false.
		return task.getClass().getSimpleName().startsWith("RAC");
	}
}
