/*
 * Validates a pre-upgrade XML report against a bundled XSD, binds it through JAXB into an Upgrade
 * bean held by a singleton, and turns that bean into objects the upgrade flow uses. loadXML must
 * run first: it loads the schema and message bundle on first use, validates the file, and then
 * unmarshals it. The other load methods read the stored bean and fail with a NullPointerException
 * if no load has succeeded. loadInitParams fills four parameter lists that the getters return,
 * loadPreUpgradeResults merges each container's checks into PrereqResult objects with localized
 * messages, and loadLegacyDOs publishes space requirements into the backend configuration map.
 */
package oracle.assistants.dbua.prereq;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.prereq.PrereqResult.Fixable;
import oracle.assistants.dbua.prereq.PrereqResult.ResultType;
import oracle.assistants.dbua.prereq.PrereqResult.Status;
import oracle.assistants.dbua.prereq.xmlbean.FixAtStageType;
import oracle.assistants.dbua.prereq.xmlbean.FixUpType;
import oracle.assistants.dbua.prereq.xmlbean.MessageType;
import oracle.assistants.dbua.prereq.xmlbean.ParameterType;
import oracle.assistants.dbua.prereq.xmlbean.StatusType;
import oracle.assistants.dbua.prereq.xmlbean.Upgrade;
import oracle.assistants.dbua.prereq.xmlbean.Upgrade.RDBMSUP;
import oracle.assistants.dbua.prereq.xmlbean.Upgrade.RDBMSUP.PreUpgradeChecks;
import oracle.assistants.dbua.prereq.xmlbean.Upgrade.RDBMSUP.SystemResource.Tablespace;
import oracle.sysman.assistants.dbma.backend.RenameParameter;
import oracle.sysman.assistants.dbma.backend.UpdateParameter;
import oracle.sysman.assistants.dbma.backend.preupgrade.ArchiveLogsDO;
import oracle.sysman.assistants.dbma.backend.preupgrade.FlashbackLogsDO;
import oracle.sysman.assistants.dbma.backend.preupgrade.TablespaceDO;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Single shared instance, because the constructor is private; it also acts as the JAXB event
 * handler, so schema errors found during unmarshalling stop the bind.
 */
public class PreUpgradeXMLManager  implements ValidationEventHandler {

  private PreUpgradeXMLManager() {

  }

    public static final PreUpgradeXMLManager INSTANCE = new PreUpgradeXMLManager();

    private static Logger logger = Logger.getLogger(PreUpgradeXMLManager.class.getName());

    /**
     * Null until the first loadXML call; once loaded it is reused by every later validate and
     * unmarshal call.
     */
    private Schema upgradeXSD;
    /**
     * Reset to null at the start of each loadXML, so isXMLLoaded reports false after a failed load
     * and not a stale earlier result.
     */
    private Upgrade upgrdXMLBean;
    private ResourceBundle preUpgMsgBundle;

    /**
     * These four lists stay null until loadInitParams runs, and the getters below return them as
     * they are.
     */
    private List<UpdateParameter> updatedParams;
    private List<RenameParameter> renameParams;
    private List<String> removedParams;
    private List<String> nonHandledParams;

    /**
     * Builds a W3C XML Schema from a classpath resource and loads the message bundle that turns
     * message IDs into display text; ResourceBundle.getBundle throws MissingResourceException if
     * the bundle cannot be found.
     */
    private void loadSchemaDefnAndMessages() throws SAXException {
        SchemaFactory schemaFactory =
            SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
        StreamSource sSource =
            new StreamSource(getClass().getClassLoader().getResourceAsStream("upgrade/preupgrade/upgrade.xsd"));
        logger.info("Fetched XSD source: " + sSource);
        this.upgradeXSD = schemaFactory.newSchema(sSource);

        //Initialise the messages for displaying purpose
        this.preUpgMsgBundle = ResourceBundle.getBundle("preupgrade_messages");
    }

    /**
     * Load order is validate, then unmarshal; a validation failure throws before any bean is
     * stored, and the bean is returned only after a complete bind.
     */
    public Upgrade loadXML(final File upgradeXML) throws Exception {

      if (this.upgradeXSD == null) {
        loadSchemaDefnAndMessages();
      }

      // Cleared before validation so an exception in either step leaves no bean from an earlier
      // file.
      this.upgrdXMLBean = null;

      // Error and fatal-error reports make this false; warnings alone still pass.
      boolean validationStatus = validate(upgradeXML);

      if (!validationStatus) {
        throw new Exception("Validation failed for " + upgradeXML);
      }

      // Unmarshalling checks against the same schema a second time, with handleEvent deciding
      // whether to continue.
      unmarshal(upgradeXML);

      logger.info("Unmarshall completed for " + upgradeXML);

      return this.upgrdXMLBean;
    }
    
    public boolean isXMLLoaded() {
      return (this.upgrdXMLBean != null);
    }

    /**
     * Reads only the first RDBMSUP element, so init-parameter data in any later element is
     * ignored; an empty or missing list throws instead.
     */
    public void loadInitParams() throws Exception {

        UpgradeDriver upgrdDriver = UpgradeDriver.getInstance();
        UpgradeSettings upgrdSettings = upgrdDriver.getSetupBean();

        List<RDBMSUP> rdbmsDOs = upgrdXMLBean.getRDBMSUP();
        if ((rdbmsDOs == null) || (rdbmsDOs.isEmpty())) {
            throw new Exception("No RDBMSUP elements found.");
        }

        RDBMSUP rootContainer = rdbmsDOs.get(0);
        RDBMSUP.InitParams initParams = rootContainer.getInitParams();

        // Maps each update entry by type: NUMBER gives (name, atleast, 0, 0), VERSION gives (name,
        // atleast, 2, 0), and any other type gives (name, value, 1, 1). For that last case, value
        // is the new value unless it is null or empty, so newValue "" with atleast "x" yields "x".
        updatedParams = initParams.getUpdate().getParameter()
            .stream().map(param -> {
                switch (param.getType()) {
                case NUMBER:
                    return (new UpdateParameter(param.getName(),
                                                param.getAtleast(),
                                                0,
                                                0));
                case VERSION:
                    return (new UpdateParameter(param.getName(),
                                                param.getAtleast(),
                                                2,
                                                0));
                default:
                    String value = param.getNewValue();
                    if ((value == null) || value.isEmpty()) {
                        value = param.getAtleast();
                    }
                    return (new UpdateParameter(param.getName(),
                                                value,
                                                1,
                                                1));
                }
            }).collect(Collectors.toList());

        renameParams = initParams.getRename().getParameter()
            .stream().map(param -> new RenameParameter(param.getName(),
                                                       param.getNewName(),
                                                       param.getNewValue()))
            .collect(Collectors.toList());

        // Keeps a parameter unless it is marked deprecated "true" (any letter case) and the
        // settings ask to keep deprecated parameters. For example, deprecated "TRUE" with keep
        // enabled is dropped, while deprecated "false" is always listed.
        removedParams = initParams.getRemove().getParameter()
            .stream().filter(param -> !("true".equalsIgnoreCase(param.getDeprecated())) ||
                            !(upgrdSettings.getKeepDeprecatedInitParameters()))
                .map(ParameterType::getName).collect(Collectors.toList());

        // NON-HANDLED parameters
        nonHandledParams = initParams.getNonHandled().getParameter()
           .stream().map(ParameterType::getName).collect(Collectors.toList());
    }

    /**
     * The results list is both input and output: existing entries are reused by ID and cleared,
     * and containers is refilled from scratch. Returns true when at least one check fixed at
     * VALIDATION stage is AUTOMATIC.
     */
    public boolean loadPreUpgradeResults(final List<PrereqResult> results, List<String> containers) {

        boolean fixableChecksAvailable = false;

        List<RDBMSUP> rdbmsDOs = upgrdXMLBean.getRDBMSUP();

        
        Map<String,PrereqResult> resultMap = new HashMap<String,PrereqResult>();
        // If the input holds two results with the same ID, the later one replaces the earlier in
        // the map, and the earlier one does not come back in results.
        for(PrereqResult result:results) {
            result.clearResults();
            resultMap.put(result.getID(), result);
        }
        // Results are rebuilt from the map's values at the end, so their order follows HashMap
        // iteration, not input order.
        results.clear();
        containers.clear();

        for (RDBMSUP rdbmsDO : rdbmsDOs) {

            String container = rdbmsDO.getDatabase().getContainerName();

            containers.add(container);


            PreUpgradeChecks preUpgChecks = rdbmsDO.getPreUpgradeChecks();
            List<PreUpgradeChecks.PreUpgradeCheck> lchecks = preUpgChecks.getPreUpgradeCheck();
            // The container name has already been added, so a container with no checks still
            // appears in containers.
            if ((lchecks == null) || (lchecks.isEmpty())) {

              logger.warning("No preupgrade messages found for :"+container);
              continue;
            }




            for (PreUpgradeChecks.PreUpgradeCheck check : lchecks) {
                // A check ID seen in several containers maps to one result. Stage, fixability,
                // status and description are set again for each container, so the last one
                // processed wins, while broken-rule and action text are passed with the container
                // name.
                PrereqResult result  = resultMap.get(check.getID());
                if(result == null) {
                    result  = new PrereqResult();
                    resultMap.put(check.getID(), result);
                    result.setType(PrereqResult.Type.PREUPGRADE);
                    result.setID(check.getID());
                }
                result.setFixupStage(check.getFixUp().getFixAtStage().name());

                // A VALIDATION-stage automatic fix becomes Fixable.YES, whereas PRE or POST
                // automatic becomes Fixable.AUTO. A VALIDATION check whose type is neither
                // AUTOMATIC nor MANUAL keeps whatever fixability the result already had.
                switch (check.getFixUp().getFixAtStage()) {

                case VALIDATION:
                    if (check.getFixUp().getType() == FixUpType.AUTOMATIC) {
                        result.setFixable(Fixable.YES);
                    } else if (check.getFixUp().getType() == FixUpType.MANUAL) {
                        result.setFixable(Fixable.MANUAL);
                    }
                    // Once set to true, the flag stays true for the rest of the run.
                    if (!fixableChecksAvailable) {
                        fixableChecksAvailable = result.getFixable() == Fixable.YES;
                    }
                    break;

                case PRE:
                case POST:
                    result.setFixable((check.getFixUp().getType() == FixUpType.AUTOMATIC) ? Fixable.AUTO: Fixable.MANUAL);
                    break;
                }
                
                // Recommendation and informational checks get the UNDEFINED fixability resource
                // ID, whatever fixability was set above.
                if (check.getStatus() == StatusType.RECOMMEND 
                    || check.getStatus() == StatusType.INFO){
                  result.setFixableResId(PrereqResult.Fixable.UNDEFINED.toString());
                }  
                              
                // For ERROR and WARNING, VALIDATION stage or PRE manual means user action is
                // required, and PRE or POST automatic means none is required. A POST manual check,
                // or a RECOMMEND check at VALIDATION stage, leaves the result type unchanged.
                switch (check.getStatus()) {

                case ERROR:
                    result.setStatus(Status.ERROR);
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.VALIDATION) {
                        result.setResultType(ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
                    }      
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.PRE &&
                        check.getFixUp().getType() == FixUpType.MANUAL){
                        result.setResultType(ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
                    }
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.PRE &&
                        check.getFixUp().getType() == FixUpType.AUTOMATIC){
                        result.setResultType(ResultType.FAILED_CHECKS_NO_USER_ACTION_REQUIRED);
                    }                        
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.POST &&
                        check.getFixUp().getType() == FixUpType.AUTOMATIC){
                        result.setResultType(ResultType.FAILED_CHECKS_NO_USER_ACTION_REQUIRED);
                    }                    
                    break;

                case WARNING:
                    result.setStatus(Status.WARNING);
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.VALIDATION) {
                        result.setResultType(ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
                    }
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.PRE &&
                        check.getFixUp().getType() == FixUpType.AUTOMATIC){
                        result.setResultType(ResultType.FAILED_CHECKS_NO_USER_ACTION_REQUIRED);
                    }    
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.PRE &&
                        check.getFixUp().getType() == FixUpType.MANUAL){
                        result.setResultType(ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
                    }  
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.POST &&
                        check.getFixUp().getType() == FixUpType.AUTOMATIC){
                        result.setResultType(ResultType.FAILED_CHECKS_NO_USER_ACTION_REQUIRED);
                    }
                    break;
                case INFO:
                    result.setStatus(Status.INFO);
                    result.setResultType(ResultType.INFORMATION_CHECKS);
                    break;
                case SUCCESS:
                    result.setStatus(Status.SUCCESS);
                    result.setResultType(ResultType.SUCCESSFUL_CHECKS);
                    break;
                case RECOMMEND:
                    result.setStatus(Status.RECOMMEND);
                    if (check.getFixUp().getFixAtStage() == FixAtStageType.PRE){
                        result.setResultType(ResultType.PREUPGRADE_RECOMMENDATIONS_CHECKS);
                    }  else if (check.getFixUp().getFixAtStage() == FixAtStageType.POST){
                        result.setResultType(ResultType.POSTUPGRADE_RECOMMENDATIONS_CHECKS);
                    }
                    break;

                default:
                    break;
                }
                
                // Rule, broken-rule and action messages are each built the same way from a bundle
                // pattern plus the message's value list.
                MessageType.Message rule = check.getRule().getMessage();
                List<MessageType.Message.MessageValue> paramsList = rule.getMessageValue();
                // Slot 0 is left null, so values fill placeholders from {1} upward. Two values v1
                // and v2 give [null, v1, v2], and a pattern "{1} in {2}" renders as "v1 in v2"; a
                // null list gives an empty array.
                Object[] ruleParams = (paramsList == null ? new String[0] : new String[paramsList.size()+1]);
                for (int i = 1; i < ruleParams.length; i++) {
                    ruleParams[i] = paramsList.get(i-1).getValue();
                }
                // getString throws MissingResourceException when the message ID is not a key in
                // the bundle.
                result.setDescription(MessageFormat.format(preUpgMsgBundle.getString(rule.getID()), ruleParams));

                MessageType.Message brRule = check.getBrokenRule().getMessage();
                paramsList = brRule.getMessageValue();
                Object[] brRuleParams = (paramsList == null ? new String[0] : new String[paramsList.size()+1]);
                for (int i = 1; i < brRuleParams.length; i++) {
                    brRuleParams[i] = paramsList.get(i-1).getValue();
                }

                MessageType.Message actionMsg = check.getAction().getMessage();
                paramsList = actionMsg.getMessageValue();
                Object[] actionParams = (paramsList == null ? new String[0] : new String[paramsList.size()+1]);
                for (int i = 1; i < actionParams.length; i++) {
                    actionParams[i] = paramsList.get(i-1).getValue();
                }

                result.addBrokenRule(MessageFormat.format(preUpgMsgBundle.getString(brRule.getID()), brRuleParams), container);
                result.addActionMsg(MessageFormat.format(preUpgMsgBundle.getString(actionMsg.getID()), actionParams), container);
            }
        }
        
        results.addAll(resultMap.values());
        return fixableChecksAvailable;
    }

    /**
     * Publishes a flag and three lists into the backend configuration map, then fills the lists.
     * Because the map holds those same list objects, it sees the entries added afterwards.
     */
    public void loadLegacyDOs() {

        UpgradeDriver upgrdDriver = UpgradeDriver.getInstance();
        Map<String, Object> cfgParams = upgrdDriver.getBackendDriver().getConfigContext().getParameters();

        List<TablespaceDO> tablespaceDOs = new ArrayList<TablespaceDO>();
        List<ArchiveLogsDO> archLogDOs = new ArrayList<ArchiveLogsDO>();
        List<FlashbackLogsDO> flashbackLogDOs = new ArrayList<FlashbackLogsDO>();

        // Put unconditionally, even when the XML lists no resources.
        cfgParams.put("SKIP_PREUPGRADE_TOOL_RUN", Boolean.TRUE);

        cfgParams.put("TABLESPACE", tablespaceDOs);
        cfgParams.put("ARCHIVELOGS", archLogDOs);
        cfgParams.put("FLASHBACKLOGS", flashbackLogDOs);

        String defaultUnit = "MB";
        List<RDBMSUP> rdbmsDOs = upgrdXMLBean.getRDBMSUP();
        for (RDBMSUP rdbmsDO : rdbmsDOs) {
            List<Tablespace> tblSpaceList = rdbmsDO.getSystemResource().getTablespace();
            for (Tablespace tblSpace : tblSpaceList) {
                // The additional size is passed as text, and a missing unit falls back to "MB".
                tablespaceDOs.add(new TablespaceDO(tblSpace.getName(),
                                                   String.valueOf(tblSpace.getAdditionalSize()),
                                                   ((tblSpace.getUnit() == null) ? defaultUnit : tblSpace.getUnit())));
            }

            RDBMSUP.SystemResource.ArchiveLogs archLogs = rdbmsDO.getSystemResource().getArchiveLogs();
            // Each RDBMSUP element contributes exactly one archive-log entry and one flashback-log
            // entry, read from its system resource section.
            archLogDOs.add(new ArchiveLogsDO(archLogs.getName(), String.valueOf(archLogs.getAdditionalSize()),
                                             ((archLogs.getUnit() == null) ? defaultUnit : archLogs.getUnit())));

            RDBMSUP.SystemResource.FlashbackLogs flashLogs = rdbmsDO.getSystemResource().getFlashbackLogs();
            flashbackLogDOs.add(new FlashbackLogsDO(flashLogs.getName(), String.valueOf(flashLogs.getAdditionalSize()),
                                             ((flashLogs.getUnit() == null) ? defaultUnit : flashLogs.getUnit())));
        }
    }

    /* Getter Methods */
    public List<UpdateParameter> getUpdatedParameters() {
        return updatedParams;
    }

    public List<RenameParameter> getRenamedParameters() {
        return renameParams;
    }

    public List<String> getRemovedParameters() {
        return removedParams;
    }

    public List<String> getNonHandledParameters() {
        return nonHandledParams;
    }

    /* Validate the given upgrade.xml with the given XML Schema definition. */
    public boolean validate(final File upgradeXML) throws SAXException, IOException {

        // A new validator and handler are made on each call, so error state never carries over
        // from an earlier file.
        Validator validator = upgradeXSD.newValidator();
        // Disallow external DTDs and entity references in the validated document
        validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        // The handler only records whether an error was seen; it does not stop validation by
        // throwing.
        ValidationErrorHandler errHandler = new ValidationErrorHandler();
        validator.setErrorHandler(errHandler);
        validator.validate(new StreamSource(upgradeXML));
        return !(errHandler.hasErrors);
    }

    /* Unmarshall the XML using java binding classes */
    public void unmarshal(final File upgradeXML) throws JAXBException {

        // Builds a binding context from the xmlbean package on every call.
        JAXBContext context = JAXBContext.newInstance("oracle.assistants.dbua.prereq.xmlbean");
        Unmarshaller unmarshaller = context.createUnmarshaller();
        // Attaching the schema makes the unmarshaller check the document while binding, which
        // sends each problem to handleEvent.
        unmarshaller.setSchema(upgradeXSD);
        // Returning false from handleEvent ends unmarshalling with an exception, so upgrdXMLBean
        // stays null.
        unmarshaller.setEventHandler(this);

        upgrdXMLBean = (Upgrade) unmarshaller.unmarshal(upgradeXML);
    }

    /*
        ValidationEventHandler implementation
    */
    public boolean handleEvent(ValidationEvent e) {
        // Warnings and other severities are logged and let binding continue; errors and fatal
        // errors are logged as severe and stop it.
        switch(e.getSeverity()) {
            case ValidationEvent.WARNING:
                logger.warning(e.getMessage());
                break;
            case ValidationEvent.ERROR:
            case ValidationEvent.FATAL_ERROR:
                logger.severe(e.getMessage());
                return false;
            default:
                logger.info(e.getMessage());
                break;
        }
        return true;
    }

    /*
        ErrorHandler implementation used for XML validation
    */
    private static class ValidationErrorHandler implements ErrorHandler {

        /**
         * Set only by error and fatalError and never reset, which is safe because validate makes a
         * new handler each time.
         */
        boolean hasErrors;

        public void error(SAXParseException e) throws SAXException {
            logger.severe(e.getMessage());
            hasErrors = true;
        }

        public void fatalError(SAXParseException e) throws SAXException {
            logger.severe(e.getMessage());
            hasErrors = true;
        }

        /**
         * Warnings are logged without setting hasErrors, so they never fail validation.
         */
        public void warning(SAXParseException e) throws SAXException {
            logger.warning(e.getMessage());
        }
    }
}
