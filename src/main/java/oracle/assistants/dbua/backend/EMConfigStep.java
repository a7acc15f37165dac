/*
 * Optional step that configures Enterprise Manager access after the upgrade: it registers with EM
 * Cloud Control and/or sets the EM Express HTTPS port, then writes summary details for what was
 * selected. The EM Express URL is built from the host name, or on RAC from the SCAN name with the
 * host's domain added. The URL is stored in the shared common attributes, where EMConfigMessage
 * reads it back. The SQL_LOG_FILE system property is removed while the step runs and put back
 * afterwards if it held a non-blank value. Warnings still produce the summary, while other
 * failures become an EM_CONFIG_INCOMPLETE StepExecutionException.
 */
package oracle.assistants.dbua.backend;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.MachineInfo;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.resource.BackendResID;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;
import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.SummarizableStep;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.em.EMConfiguration;
import oracle.sysman.assistants.util.hasi.HAUtils;
import oracle.sysman.assistants.util.step.BasicStep;
import oracle.sysman.assistants.util.step.StepContext;
import oracle.sysman.assistants.util.step.StepExecutionException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

public class EMConfigStep extends SummarizableStep {
    private static Logger logger = Logger.getLogger(EMConfigStep.class.getName());
    public static final int PROGRESS_UNIT = 100;
    public static final String LOG_FILENAME = "emConfigUpgrade.log";

    /**
     * Environment variable name read for the EM Express port.
     */
    public static final String EM_HTTPS_PORT = "DBEXPRESS_HTTPS_PORT";

    public EMConfigStep() {
        super(DBUAStepID.EM_CONFIGURATION,
              ResourceBundle.getBundle(BackendResID.class.getName()).getString("EM_CONFIG_UPGRADE_NAME"),
              ResourceBundle.getBundle(BackendResID.class.getName()).getString("EM_CONFIG_UPGRADE_OP_NAME"), PROGRESS_UNIT);
        // Marked optional at construction, whereas the core upgrade step marks itself required
        // when it runs.
        setRequiredStep(false);
    }

    @Override
    public String getStepLogFileName() {
        return LOG_FILENAME;
    }

    @Override
    protected void executeStepImpl(StepContext stepContext) throws StepExecutionException,
                                                               InterruptedException {
        ResourceBundle backendBundle = ResourceBundle.getBundle(BackendResID.class.getName());
        UpgradeDriver upgDriver = (UpgradeDriver)UpgradeDriver.getInstance();
        UpgradeSettings upgrdSettings = upgDriver.getSetupBean();
        UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();
        UpgradeDBSettings tgtSettings = upgrdSettings.getTargetSettings();
        
        CompManager compManager = (CompManager)stepContext;
        BasicStep preStep = null;
        String sqlLogProperty = null;
        Properties prop = null;
        try {
            //Mode 4 is the dummy upgrade mode
            if (compManager.isModeSet(4)) {
                logger.info("EM Configuration :: Dummy Upgrade .................");
                return;
            }

            // The value is saved before removal so the finally block can restore it; because
            // System.getProperties returns the live property set, the removal affects every reader
            // in the JVM until then.
            sqlLogProperty = System.getProperty("SQL_LOG_FILE");
            logger.info("Turn of sql logging for :=" + sqlLogProperty);

            prop= System.getProperties();
            prop.remove("SQL_LOG_FILE");
            String sysdbaUserName = srcSettings.getSysDBAUserName();
            String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
            String dbsnmpPassword = tgtSettings.getPassword(PasswordType.DBSNMP_PASSWORD);
            StepSQLInterface sqlEngine = stepContext.getStepSQLInterface();
            // One SYSDBA session serves both EM options and is closed by done() at the end of the
            // try.
            sqlEngine.connect(sysdbaUserName, sysdbaUserPassword, "SYSDBA");
            //Register with EM Cloud Control if selected.
            if (upgrdSettings.getEMConfigSettings() != null && 
                upgrdSettings.getEMConfigSettings().isRegisterEMCloudControl()) {
                // Cloud Control registration errors are shown as a message rather than thrown, so
                // the EM Express setup below still runs.
                EMConfiguration emConfig = new EMConfiguration(stepContext);
                emConfig.configureEM();
                if (emConfig.getEMConfigError() != null) {
                    stepContext.getMessageHandler().showMessage(emConfig.getEMConfigError(), 1);
                }
            }

            //Configure EM Express if selected.
            if (upgrdSettings.getEMConfigSettings() != null && 
                upgrdSettings.getEMConfigSettings().isConfigureEMDBExpress() == BooleanType.TRUE) {
                    // The port comes from the EM settings as an int and is placed directly in the
                    // SQL; for example, 5500 gives exec dbms_xdb_config.setHTTPsPort(5500).
                    String portNumber = Integer.toString(upgrdSettings.getEMConfigSettings().getEMDBExpressPort());
                   if (portNumber == null)
                   {
                       // Fall back to the port from the environment
                       portNumber = System.getenv(EM_HTTPS_PORT);
                       logger.info("Using DBEXPRESS_HTTPS_PORT environment variable");
                  }
                  sqlEngine.executeQuery("exec dbms_xdb_config.setHTTPsPort("+portNumber+")");
                  logger.info("DB Express port configuration succeeded. Port configured="+portNumber);
                  String hostName = MachineInfo.getInstance().getHostNameWithDomain();
                    logger.info("Host Name =" + hostName);
                    // On RAC the URL uses the SCAN name instead of the local host; a SCAN name
                    // without a dot gets the host's domain appended, so scan myscan with host
                    // node1.example.com gives myscan.example.com.
                    boolean isRAC = tgtSettings.getDbConfigType() == DBConfigType.RAC;
                    if (isRAC)
                    {
                      try
                      {
                        String scanName = HAUtils.getInstance().getScanNameOnConfiguredNetwork();
                        logger.info("Scan Name from srvm=" + scanName);
                        if (scanName != null)
                        {
                          if (scanName.indexOf(".") == -1)
                          {
                            String domain = "";
                            if (hostName != null)
                            {
                              int dotIndex = hostName.indexOf(".");
                              if (dotIndex != -1)
                                domain = hostName.substring(dotIndex);
                            }
                            logger.info("Domain for host name = " + domain);
                            // the scan entry must have domain name
                            hostName = scanName + domain;
                          }
                          else
                            hostName = scanName;
                        }
                      }
                      catch (SoftwareModuleException e1)
                      {
                        // A failed SCAN lookup is only logged, and the local host name is kept for
                        // the URL.
                        logger.info(e1.getMessage());
                      }
                      catch (NotExistsException e2)
                      {
                        logger.info(e2.getMessage());
                      }
                    }
                      String dbExpressMsg = "https://" + hostName + ":" + portNumber + "/em";
                      logger.info("EMConfigStep URL=" + dbExpressMsg);
                      stepContext.getCommonAttributes().setDBExpressUrl(dbExpressMsg);
            }
            sqlEngine.done();

            // The summary is written only after the SQL session is done, and only on the success
            // path or for a warning.
            EMConfigMessage(stepContext);
        } catch (Exception e) {
            // Warning-level StepExecutionExceptions still write the normal summary plus the
            // warning text and let the step finish; anything else is prefixed with
            // EM_CONFIG_INCOMPLETE, recorded and rethrown.
            if (e instanceof StepExecutionException && 
                ((StepExecutionException)e).isWarning()) {
                EMConfigMessage(stepContext);
                addDetail(e.getMessage());
            } else {
                String errMessage = backendBundle.getString("EM_CONFIG_INCOMPLETE") + " " + e.getMessage();
                addDetail(errMessage);
                logger.warning(errMessage);
                throw new StepExecutionException(errMessage);
            }
        }
        finally {
            // Runs on every exit path; prop is non-null whenever sqlLogProperty is, since both are
            // set together in the try.
            if (sqlLogProperty != null && !sqlLogProperty.trim().equals("")) {
                prop.put("SQL_LOG_FILE", sqlLogProperty);
            }
        }
        logger.info("EMConfigStep :: EM Configuration Step Complete..");
    }

    /**
     * Adds one summary detail per selected EM option, followed for EM Express by the URL stored in
     * the common attributes, then advances progress by 10 percent.
     */
    private void EMConfigMessage(StepContext stepContext) {
        ResourceBundle backendBundle = ResourceBundle.getBundle(BackendResID.class.getName());
        CommonAttributes comnAtr = stepContext.getCommonAttributes();
        String summMsg = null;
         boolean isOldEMConfigured = false;
         if (!isOldEMConfigured) {
             UpgradeDriver upgDriver = (UpgradeDriver)UpgradeDriver.getInstance();
             UpgradeSettings upgrdSettings = upgDriver.getSetupBean();

             if (upgrdSettings.getEMConfigSettings() != null && 
                 upgrdSettings.getEMConfigSettings().isRegisterEMCloudControl()) {
                 summMsg = backendBundle.getString("EM_CONFIG_CLOUD_CONTROL");
                 addDetail(summMsg);
             }

             if (upgrdSettings.getEMConfigSettings() != null && 
                 upgrdSettings.getEMConfigSettings().isConfigureEMDBExpress() == BooleanType.TRUE) {
                     summMsg = backendBundle.getString("EM_CONFIG_EM_EXPRESS");
                     addDetail(summMsg);
                     logger.info("DBExpressUrl = " + comnAtr.getDBExpressUrl());
                     addDetail(comnAtr.getDBExpressUrl());
             }
         }
         else {
             summMsg = backendBundle.getString("EM_CONFIG_UPGRADED");
             addDetail(summMsg);
         }
        logger.info("addDetail" + comnAtr.getDBExpressUrl());
        progressByPercentage(10);

    }

    /**
     * Joins the error lines, shows them followed by POST_STEP_ERROR, and records them in the
     * summary through SUMM_MIG_ERROR_IGNORE_MESSAGE; it returns true in every case.
     */
    @Override
    public boolean handleNonIgnorableError(String error[]) {
        StringBuffer msg = new StringBuffer();
        for (int i = 0; i < error.length; i++) {
            msg.append(error[i] + "\n");
        }
        ResourceBundle backendBundle = ResourceBundle.getBundle(BackendResID.class.getName());
        getMessageHandler().showMessage(msg.toString() + "\n" + backendBundle.getString("POST_STEP_ERROR"),
                                        1, 1, 1);
        Object msgs[] = new Object[1];
        msgs[0] = msg.toString();
        String summMsg;
        try {
            // The joined text is the single {0} argument of the pattern; if formatting fails,
            // nothing is added and the method still returns true.
            summMsg = MessageFormat.format(backendBundle.getString("SUMM_MIG_ERROR_IGNORE_MESSAGE"), msgs);
            addDetail(summMsg);
            logger.info("EMConfig Error:=" + summMsg);
        } catch (Exception e) {
        }
        
        return true;
    }   
}
