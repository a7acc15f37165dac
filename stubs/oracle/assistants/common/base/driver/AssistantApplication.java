/* Stand-in for Oracle's assistants library class AssistantApplication: the start-up of an assistant (command
 * line, setup driver, then the flow or a stand-alone command). */
package oracle.assistants.common.base.driver;

import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.driver.common.SetupDriverException;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.FlowEngine;
import oracle.install.commons.flow.FlowExecutionMode;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.UIType;
import oracle.install.commons.util.exception.ExceptionManager;

/**
 * An assistant application. {@link #startup(String, String, String...)}:
 * <ol>
 * <li>reads application-config.xml: {@code <application><resource type="default" bundle="..."/><resource
 * type="error" bundle="..."/></application>} (the default resource is the dialog texts);</li>
 * <li>{@link #processArguments(List)} parses the command line (see {@link CommandLineArgumentHandler}); a wrong
 * argument prints its message and the usage and ends with FAILURE; {@code -help} prints the usage and ends
 * with SUCCESS; {@code -silent} selects {@link UIType#NONE};</li>
 * <li>creates the registered {@link SetupDriver} and puts the command-line values into its setup bean;</li>
 * <li>{@code configureLogging()}, {@code executeStartupTasks()}, {@code load()};</li>
 * <li>with {@code -executePreReqs}: {@link #getStandAloneCommandExecutor()}; else the flow of flow-config.xml
 * ({@link FlowEngine});</li>
 * <li>ends with the collected exit status ({@link Application#shutdown()}).</li>
 * </ol>
 * In API mode the end returns to the caller instead of exiting the JVM.
 */
public abstract class AssistantApplication extends Application
{
  private static final Logger logger = Logger.getLogger(AssistantApplication.class.getName());

  /**
   * Creates the application.
   */
  protected AssistantApplication()
  {
    super();
  }

  /**
   * Registers the application's driver, arguments and formats; subclasses call it from their constructor.
   */
  protected void init()
  {
  }

  /**
   * Starts the application with its configuration.
   *
   * @param args the command line
   */
  protected abstract void startup(String... args);

  /**
   * Starts the application.
   *
   * @param appConfigPath class-path resource of application-config.xml
   * @param flowConfigPath class-path resource of flow-config.xml
   * @param args the command line
   */
  protected void startup(String appConfigPath, String flowConfigPath, String... args)
  {
    Application.clearExitStatus();
    try
    {
      quietConsole();
      readApplicationConfig(appConfigPath);
      CommandLineArgumentHandler cli = CommandLineArgumentHandler.getInstance();
      try
      {
        processArguments(new ArrayList<String>(Arrays.asList(args == null ? new String[0] : args)));
      }
      catch (IllegalArgumentException e)
      {
        usageError(e);
      }
      if (cli.isArgumentPassed("help"))
      {
        System.out.println(cli.getUsage());
        shutdown(CommonExitStatus.SUCCESS);
      }
      setUIType(cli.isArgumentPassed("silent") ? UIType.NONE : UIType.GRAPHICAL);
      if (getUIType() == UIType.GRAPHICAL && GraphicsEnvironment.isHeadless())
      {
        System.err.println(Application.getText("Wizard.noDisplay"));
        shutdown(CommonExitStatus.FAILURE);
      }

      SetupDriver driver = SetupDriver.createRegisteredDriver();
      try
      {
        cli.applyToBean(driver.getSetupBean());
      }
      catch (IllegalArgumentException e)
      {
        usageError(e);
      }
      FlowContext flowContext = new FlowContext();
      flowContext.putBean(driver.getSetupBean());
      try
      {
        driver.configureLogging();
        driver.executeStartupTasks();
        driver.load();
      }
      catch (SetupDriverException e)
      {
        logger.log(Level.SEVERE, "Start-up failed", e);
        ExceptionManager.report(e);
        shutdown(CommonExitStatus.FAILURE);
      }

      if (cli.isArgumentPassed("executePreReqs"))
      {
        StandAloneCommandExecutor executor = getStandAloneCommandExecutor();
        if (executor != null)
        {
          executor.execute(flowContext, FlowExecutionMode.STANDALONE_COMMAND);
          if (getUIType() == UIType.GRAPHICAL)
          {
            // the command's window ends the run
            return;
          }
        }
      }
      else
      {
        new FlowEngine(FlowEngine.load(flowConfigPath), flowContext, driver, getUIType() == UIType.NONE).run();
      }
      shutdown();
    }
    catch (ShutdownSignal s)
    {
      logger.info("Run ended with " + s.getStatus());
    }
    catch (RuntimeException e)
    {
      try
      {
        ExceptionManager.handle(e);
        shutdown(CommonExitStatus.FAILURE);
      }
      catch (ShutdownSignal s)
      {
        logger.info("Run ended with " + s.getStatus());
      }
    }
  }

  private void usageError(IllegalArgumentException e)
  {
    logger.info("Command line refused: " + e.getMessage());
    System.err.println(e.getMessage());
    System.err.println(CommandLineArgumentHandler.getInstance().getUsage());
    shutdown(CommonExitStatus.FAILURE);
  }

  /**
   * Parses the command line.
   *
   * @param args the arguments (subclasses may change the list first)
   * @throws IllegalArgumentException when an argument is wrong
   */
  protected void processArguments(List<String> args) throws IllegalArgumentException
  {
    CommandLineArgumentHandler.getInstance().parse(args);
  }

  /**
   * Returns the executor of the stand-alone command (-executePreReqs), or null.
   *
   * @return the executor
   */
  public StandAloneCommandExecutor getStandAloneCommandExecutor()
  {
    return null;
  }

  /**
   * Log records go to the log files, not the console: what the user sees there is what the assistant prints
   * itself (messages, progress, errors through its message handler).
   */
  private static void quietConsole()
  {
    for (Handler h : Logger.getLogger("").getHandlers())
    {
      if (h instanceof ConsoleHandler)
      {
        h.setLevel(Level.OFF);
      }
    }
  }

  private void readApplicationConfig(String path)
  {
    try (InputStream in = AssistantApplication.class.getResourceAsStream(path))
    {
      if (in == null)
      {
        throw new IllegalStateException("Application configuration not found: " + path);
      }
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
      Document doc = f.newDocumentBuilder().parse(in);
      NodeList list = doc.getElementsByTagName("resource");
      for (int i = 0; i < list.getLength(); i++)
      {
        Element e = (Element) list.item(i);
        Resource r = new Resource(e.getAttribute("bundle").trim());
        if ("error".equals(e.getAttribute("type")))
        {
          setErrorResource(r);
        }
        else
        {
          setDefaultResource(r);
        }
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read " + path + ": " + e, e);
    }
  }
}
