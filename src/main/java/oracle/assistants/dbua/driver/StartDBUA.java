/*
 * Starts the upgrade assistant, either from the command line through main or from calling code
 * through the static startup method; both take the single StartDBUA instance from Application. The
 * constructor runs init, which registers the upgrade driver, the supported command-line arguments,
 * an XML bean-store format for command-line arguments and the contextual help registry. The
 * instance startup method hands the application and flow configuration resources to the base
 * class. processArguments overrides the base-class hook to rewrite the management-database
 * shortcut and to turn on stricter argument validation for silent and prereq runs.
 */
package oracle.assistants.dbua.driver;

import java.net.URL;
import java.util.List;
import java.util.logging.Logger;

import oracle.assistants.common.base.driver.AssistantApplication;
import oracle.assistants.common.base.driver.StandAloneCommandExecutor;
import oracle.assistants.dbua.backend.BackendDriver;
import oracle.assistants.dbua.prereq.StandalonePrereqExecutor;
import oracle.install.commons.activehelp.ActiveHelpManager;
import oracle.install.commons.activehelp.DefaultActiveHelpRegistry;
import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.bean.xml.PropertyFileFormat;
import oracle.install.commons.bean.xml.XmlBeanStoreFormat;
import oracle.install.commons.bean.xml.XmlBeanStoreFormatRegistry;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.StringUtils;
import oracle.install.commons.util.exception.ErrorAdvisor;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.sysman.assistants.util.MessageHandler;
import oracle.sysman.assistants.util.step.StepProgressor;
import oracle.sysman.assistants.util.wizard.ProgressorDriver;

/**
 * Main class of the DBUA UI client application.
 */
public class StartDBUA extends AssistantApplication
{
  private static final String FLOW_CONFIG = "/oracle/assistants/dbua/resource/flow-config.xml";

  private static final String APPLICATION_CONFIG = "/oracle/assistants/dbua/resource/application-config.xml";
  private static final Logger logger = Logger.getLogger(StartDBUA.class.getName());

  /**
   * MGMTDB_SID is the hyphenated option form; processArguments swaps it for SID_ARG followed by
   * the name without the hyphen.
   */
  public  static final String MGMTDB_SID_WITHOUT_HYPHEN = "MGMTDB";
  public  static final String MGMTDB_SID         = "-" + MGMTDB_SID_WITHOUT_HYPHEN;
  public static final String SID_ARG = "-sid";

  public StartDBUA()
  {
    init();
  }


  /**
   * Called from the constructor, so these registrations are made before any arguments are
   * processed.
   */
  protected void init()
  {
    SetupDriver.registerDriver("oracle.assistants.dbua.driver.UpgradeDriver");
    CommandLineArgumentHandler.registerSupportedCommandtArgsXML("/oracle/assistants/dbua/resource/commandline_arguments.xml");

    // Register Commandline raw-ext transformer
    final XmlBeanStoreFormatRegistry registry = XmlBeanStoreFormatRegistry.getInstance();

    final URL xsd = StartDBUA.class.getResource("");
    final URL raw2extTransformer = StartDBUA.class.getResource("");
    final URL ext2rawTransformer = StartDBUA.class.getResource("/oracle/assistants/dbua/resource/cmdfmt_ext2raw_transformer_v12_2_0.xsl");
    final String namespaceURI = "cmd_line_arg_bean_store";

    // One string serves as the namespace, the bean-store name and the registry key.
    final XmlBeanStoreFormat cmdFormat = new PropertyFileFormat(namespaceURI, raw2extTransformer, ext2rawTransformer, xsd);
    cmdFormat.setBeanStoreName("cmd_line_arg_bean_store");
    registry.registerFileFormat("cmd_line_arg_bean_store", cmdFormat, false);


    // Any Throwable from help setup is swallowed, so the assistant still starts without contextual
    // help.
    try
    {
      final ActiveHelpManager activeHelpManager = ActiveHelpManager.getInstance();
      activeHelpManager.setHelpRegistry(new DefaultActiveHelpRegistry("oracle.assistants.dbua.resource.ContextualHelpResource"));
    }
    catch (Throwable e)
    {
      // do nothing
    }
  }


  /**
   * Passes this class's application and flow configuration paths along with the raw arguments.
   */
  protected void startup(final String... args)
  {
    super.startup(APPLICATION_CONFIG, FLOW_CONFIG, args);
  }

  /**
   * The generic API method called from UI to startup the DBUA.
   * @param args commandline arguments, if any
   * @param backendMessageHandler backend message handler to use
   * @param advisor error advisor
   * @param backEndDriver backend driver to use, if any
   * @param stepProgressor step progressor to register with the backend driver
   * @return exit status
   */
  public static int startup(final List<String> args, final MessageHandler backendMessageHandler, final ErrorAdvisor advisor, final BackendDriver backEndDriver, final StepProgressor stepProgressor)
  {
    try
    {
      final StartDBUA startDbua = Application.getInstance(StartDBUA.class);
      // The backend driver, progressor and message handler are installed only when a driver is
      // given; the error advisor is set in every case.
      if (backEndDriver != null)
      {

        BackendDriver.setInstance(backEndDriver);
        ProgressorDriver.getInstance().registerProgressor(stepProgressor);
        backEndDriver.setMessageHandler(backendMessageHandler);
      }
      ExceptionManager.getInstance().setErrorAdvisor(advisor);
      // With null args nothing is started and the current exit status is returned; otherwise API
      // mode is switched on first.
      if (args != null)
      {
        startDbua.setAPIMode(true);
        startDbua.startup(args.toArray(new String[0]));
      }
      return Application.getExitStatus().getIntValue();
    }
    catch (Exception e)
    {
      // Any exception is handed to ExceptionManager and reported as the FAILURE status.
      ExceptionManager.handle(e);
      return Application.CommonExitStatus.FAILURE.getIntValue();
    }
  }

  @Override
  protected void processArguments(List<String> args) throws IllegalArgumentException
  {
    //  when mgmtdb is given, replace it by "-sid MGMTDB"
    if(args != null && !args.isEmpty())
    {
      // The args list must be modifiable. Each remove drops only the first exact match, and the
      // pair is appended at the end, e.g. [-silent, -MGMTDB] becomes [-silent, -sid, MGMTDB].
      if (StringUtils.containsIgnoreCase(args, MGMTDB_SID))
      {
        // Remove the config 'mgmtdb' parameters set through "args"
        args.remove(SID_ARG);
        args.remove(MGMTDB_SID);
        // Repopulating the parameters again
        args.add(SID_ARG);
        args.add(MGMTDB_SID_WITHOUT_HYPHEN);
      }

      // The system property is set JVM-wide before the base class processes the arguments.
      if(StringUtils.containsIgnoreCase(args, "-silent") ||
          StringUtils.containsIgnoreCase(args, "-executePreReqs"))
      {
          // Enable validation of mandatory dependent arguments for silent and prereq runs
          System.setProperty("application.commandline.validateForMandatoryDependentArgs", "true");
          logger.info("Setting the property application.commandline.validateForMandatoryDependentArgs for"
                  + " mandatorydependents validation");
      }
    }
    // Also reached with null or empty args, and after any rewrite above.
    super.processArguments(args);
  }

  /**
   * Each call returns a new prereq executor.
   */
  public StandAloneCommandExecutor getStandAloneCommandExecutor()
  {
    return new StandalonePrereqExecutor();
  }

  /**
   * Startup exceptions go to ExceptionManager instead of leaving main; unlike the static startup
   * method, no exit status is returned here.
   */
  public static void main(final String[] args)
  {
    try
    {
      final StartDBUA dbua = Application.getInstance(StartDBUA.class);
      dbua.startup(args);
    }
    catch (Exception e)
    {
      ExceptionManager.handle(e);
    }
  }
}
