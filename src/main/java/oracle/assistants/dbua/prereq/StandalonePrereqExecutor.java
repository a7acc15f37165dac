/*
 * Runs the pre-upgrade prerequisite checks as a standalone command instead of inside the wizard
 * flow. execute sets silent or interactive mode from the application UI type, runs the database
 * selection action and validates its result, then runs the shared PrereqChecker singleton over the
 * UpgradeSettings bean held in the flow context. In non-graphical mode execute then calls
 * shutdown. shutdown logs every pre-upgrade and custom check result and exits with failure when
 * any of them still needs manual fixing before the upgrade.
 */
package oracle.assistants.dbua.prereq;

import java.util.List;
import java.util.logging.Logger;

import oracle.assistants.common.base.driver.StandAloneCommandExecutor;
import oracle.assistants.dbua.action.SelectDatabaseAction;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.prereq.xmlbean.FixAtStageType;
import oracle.assistants.dbua.validation.SelectDatabaseValidator;
import oracle.install.commons.flow.DefaultAction;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.FlowExecutionMode;
import oracle.install.commons.flow.FlowExecutorType;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;
import oracle.install.commons.util.exception.Advice;
import oracle.install.commons.util.exception.ExceptionManager;

public class StandalonePrereqExecutor extends StandAloneCommandExecutor {

    private FlowContext flowContext;
    private static final Logger logger = Logger.getLogger(StandalonePrereqExecutor.class.getName());


    @Override
    protected DefaultAction getPreSetupAction() {
        return new SelectDatabaseAction();
    }

    public void execute(FlowContext flowContext, FlowExecutionMode flowExecutionMode) {
        this.flowContext = flowContext;
        final Application application = Application.getInstance();
        final UIType appUIType = application.getUIType();

        // A graphical UI gives an interactive flow; every other UI type runs silently.
        flowContext.setFlowExecutionType(appUIType == UIType.GRAPHICAL ? FlowExecutorType.INTERACTIVE : FlowExecutorType.SILENT);
        if (appUIType == UIType.GRAPHICAL)
        	new PrereqCheckerFrame(this).load(flowContext);
        
        final DefaultAction action = this.getPreSetupAction();
        // The action is initialized against the context before it executes.
        action.initialize(flowContext);
        action.execute(flowContext);
        try {
                 CompositeValidator comValidate = new SelectDatabaseValidator();
                 comValidate.validate(flowContext);
                 Advice advise =
                      ExceptionManager.advise(comValidate.getValidationStatusMessages());
                 // ABORT or WITHDRAW advice ends the application with a failure status; any other
                 // advice lets the run continue.
                 if (advise == Advice.ABORT || advise == Advice.WITHDRAW) {
                Application.getInstance().shutdown(Application.CommonExitStatus.FAILURE);
                }
            }  catch (ValidationException e) {
            // A validation exception is reported and then also ends the run with failure.
            ExceptionManager.report(e);
            Application.getInstance().shutdown(Application.CommonExitStatus.FAILURE);
        }

        // The transition runs only after validation has passed or been advised to continue.
        action.transition(flowContext);

        final PrereqChecker pr = PrereqChecker.INSTANCE;
        // The checker is given the UpgradeSettings bean stored in the flow context.
        pr.initialize((UpgradeSettings)flowContext.getBean(UpgradeSettings.class));
        pr.execute(false);
        // Only non-graphical runs evaluate the results and exit here.
        if (appUIType != UIType.GRAPHICAL)
          shutdown();
    }


    public void shutdown()
    {
        final PrereqChecker pchecker = PrereqChecker.INSTANCE;
        // Set when any result must be fixed by hand before the upgrade can proceed.
        boolean prereqBlocker = false;
        logger.info("PreUpgrade Results: ");
        List<PrereqResult> preupgpreqResults = (List) pchecker.getPreupradeJob().getResult();
        for (int i = 0; i < preupgpreqResults.size(); i++) {
            PrereqResult res = preupgpreqResults.get(i);
            logger.info(preupgpreqResults.get(i).toString());
            // A result blocks only when it is ERROR, MANUAL and its fixup stage is not POST,
            // compared ignoring case. For example, ERROR/MANUAL at stage "post" does not block,
            // but ERROR/MANUAL at stage "PRE" does.
            if ((res.getStatus() == PrereqResult.Status.ERROR) && (res.getFixable() == PrereqResult.Fixable.MANUAL) &&
                (!FixAtStageType.POST.toString().equalsIgnoreCase(res.getFixupStage()))) {
                logger.info("Prereq to be taken care of : " + preupgpreqResults.get(i).toString());
                prereqBlocker = true;
            }
        }
        logger.info("Custom Check Results: ");
        List<PrereqResult> compostpreqresults = pchecker.getComposteJob().getResult();
        for (int k = 0; k < compostpreqresults.size(); k++) {
            logger.info(compostpreqresults.get(k).toString());
            PrereqResult res = compostpreqresults.get(k);

            // Custom check results ignore the fixup stage, so every ERROR/MANUAL result here
            // blocks.
            if ((res.getStatus() == PrereqResult.Status.ERROR) && (res.getFixable() == PrereqResult.Fixable.MANUAL)) {
                logger.info("Prereq to be taken care of : " + compostpreqresults.get(k).toString());
                prereqBlocker = true;
            }
        }
        // Any blocker gives a failure exit; otherwise the default shutdown is used.
        if (prereqBlocker)
            Application.getInstance().shutdown(Application.CommonExitStatus.FAILURE);
        else
            Application.getInstance().shutdown();
    }

}
