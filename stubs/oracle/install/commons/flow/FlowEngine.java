/* Part of the stand-in for Oracle's installer framework: the flow engine. It reads the project's
 * flow-config.xml and runs its states, in the Swing wizard or silently. */
package oracle.install.commons.flow;

import java.awt.Component;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.driver.common.SetupDriverException;
import oracle.install.commons.base.interview.common.action.AbstractSummaryAction;
import oracle.install.commons.base.summary.Summary;
import oracle.install.commons.flow.validation.CompositeValidator;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.Validator;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.exception.Advice;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.exception.Severity;

/**
 * Runs the states of a flow.
 * <p>
 * flow-config.xml:
 * <pre>
 * &lt;flow&gt;
 *   &lt;state id="selectDatabase" view="SelectDatabaseUI" viewClass="oracle.assistants.dbua.view.SelectDatabaseUI"
 *          action="oracle.assistants.dbua.action.SelectDatabaseAction"&gt;
 *     &lt;validator class="oracle.assistants.dbua.validation.SelectDatabaseValidator"/&gt;
 *   &lt;/state&gt;
 *   &lt;state id="selectUpgradeOptions" ... skipIf="moveDBOnly"/&gt;
 *   &lt;state id="configureNetwork" ... action="...ConfigureNetworkAction" silentAction="...ConfigureNetworkSilentAction"/&gt;
 *   &lt;state id="setup" hidden="true" action="..."/&gt;
 *   &lt;state id="summary" ... page="summary"/&gt;
 *   &lt;state id="progress" page="progress"/&gt;
 * &lt;/flow&gt;
 * </pre>
 * Attributes of a state: {@code id}; {@code hidden="true"} (no entry in the state list);
 * {@code view} (the @ViewDef id) and {@code viewClass}; {@code action} (an {@link Action}) and
 * {@code silentAction} (used instead with -silent); {@code condition} (a {@link ConditionRoutine}; without
 * it, an action that is a ConditionRoutine is its own condition); {@code skipIf} (a boolean property path of
 * the setup bean, "!" negates: the state is skipped when it is true); {@code page} ("summary": the page shows
 * the {@link Summary}; "progress": the page runs the setup driver). Child elements {@code <validator
 * class="..."/>}, in order.
 * <p>
 * Forward through a state: condition (MATCHED skips it); {@link DefaultAction#initialize} once; the action's
 * execute (e.g. loads the defaults the view shows, starts the pre-upgrade checks); a summary action rebuilds
 * the summary; in the wizard the view gets INIT once, is localized, gets LOAD and is shown (an execute that
 * fails is reported and the page still shows, so the user can go back).
 * On Next: the view's processInput, the validators in order: a {@link ValidationException} shows its message
 * and keeps the state; a
 * {@link CompositeValidator}'s errors do the same and its warnings are confirmed by the user (silent: printed
 * and logged); then the action's transition (null ends the flow). Back returns to the state shown before
 * (its view gets UNLOAD). States without a view (hidden ones, or a view class that does not exist yet) pass
 * at once. In silent mode a state that does not pass ends the run with FAILURE.
 */
public class FlowEngine
{
  private static final Logger logger = Logger.getLogger(FlowEngine.class.getName());

  /** A command of the user in the wizard. */
  enum Command
  {
    NEXT, BACK, CANCEL
  }

  private final List<FlowState> states;
  private final FlowContext context;
  private final SetupDriver driver;
  private final boolean silent;
  private final Deque<Integer> history = new ArrayDeque<Integer>();
  private WizardFrame frame;

  /**
   * Creates the engine.
   *
   * @param states the states, in order
   * @param context the flow context (holds the setup bean)
   * @param driver the setup driver run by the progress state
   * @param silent true for the silent mode
   */
  public FlowEngine(List<FlowState> states, FlowContext context, SetupDriver driver, boolean silent)
  {
    this.states = states;
    this.context = context;
    this.driver = driver;
    this.silent = silent;
  }

  /**
   * Reads a flow-config.xml from the class path.
   *
   * @param resourcePath the resource path
   * @return the states, in order
   */
  public static List<FlowState> load(String resourcePath)
  {
    List<FlowState> list = new ArrayList<FlowState>();
    try (InputStream in = FlowEngine.class.getResourceAsStream(resourcePath))
    {
      if (in == null)
      {
        throw new IllegalStateException("Flow configuration not found: " + resourcePath);
      }
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
      Document doc = f.newDocumentBuilder().parse(in);
      NodeList nodes = doc.getElementsByTagName("state");
      for (int i = 0; i < nodes.getLength(); i++)
      {
        Element e = (Element) nodes.item(i);
        List<String> validators = new ArrayList<String>();
        NodeList vs = e.getElementsByTagName("validator");
        for (int j = 0; j < vs.getLength(); j++)
        {
          validators.add(((Element) vs.item(j)).getAttribute("class").trim());
        }
        String page = attr(e, "page");
        list.add(new FlowState(attr(e, "id"), "true".equalsIgnoreCase(attr(e, "hidden")), attr(e, "view"),
                               attr(e, "viewClass"), attr(e, "action"), attr(e, "silentAction"),
                               attr(e, "condition"), attr(e, "skipIf"),
                               page == null ? null : FlowState.Page.valueOf(page.toUpperCase()), validators));
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read " + resourcePath + ": " + e, e);
    }
    return list;
  }

  private static String attr(Element e, String name)
  {
    String v = e.getAttribute(name).trim();
    return v.isEmpty() ? null : v;
  }

  /**
   * Runs the flow to its end (silent) or until the wizard ends.
   */
  public void run()
  {
    context.setFlowExecutionType(silent ? FlowExecutorType.SILENT : FlowExecutorType.INTERACTIVE);
    if (silent)
    {
      runSilent();
    }
    else
    {
      runWizard();
    }
  }

  private void runSilent()
  {
    for (FlowState s : states)
    {
      if (!enter(s))
      {
        continue;
      }
      if (s.getPage() == FlowState.Page.PROGRESS)
      {
        runSetup();
        continue;
      }
      if (s.getPage() == FlowState.Page.SUMMARY)
      {
        logger.info("Summary:\n" + Summary.getInstance().toText());
      }
      Route[] route = new Route[1];
      if (!leave(s, route))
      {
        logger.warning("State " + s.getId() + " did not pass; ending the silent run");
        Application.getInstance().shutdown(Application.CommonExitStatus.FAILURE);
      }
      if (route[0] == null)
      {
        break;
      }
    }
  }

  private void runWizard()
  {
    frame = WizardFrame.open(this, states);
    try
    {
      int i = forward(0);
      int shown = -1;
      while (i < states.size())
      {
        FlowState s = states.get(i);
        if (i != shown)
        {
          show(i);
          shown = i;
        }
        Command cmd = frame.awaitCommand();
        if (cmd == Command.CANCEL)
        {
          logger.info("Cancelled by the user at " + s.getId());
          Application.getInstance().shutdown(Application.CommonExitStatus.FAILURE);
        }
        else if (cmd == Command.BACK && !history.isEmpty())
        {
          unload(s);
          shown = -1;
          context.setFlowDirection(FlowDirection.BACKWARD);
          i = history.pop();
        }
        else if (cmd == Command.NEXT)
        {
          context.setFlowDirection(FlowDirection.FORWARD);
          Route[] route = new Route[1];
          if (leave(s, route))
          {
            unload(s);
            shown = -1;
            if (route[0] == null)
            {
              break;
            }
            if (s.getPage() != FlowState.Page.PROGRESS)
            {
              // the setup ran: the states before it cannot be changed any more
              history.push(i);
            }
            i = forward(i + 1);
          }
        }
      }
    }
    finally
    {
      frame.close();
    }
  }

  /**
   * Enters the states from index j on: skipped ones are passed, states without a page pass at once, the
   * progress state runs the setup. Returns the index of the first state to show (the size at the end).
   */
  private int forward(int j)
  {
    for (int k = j; k < states.size(); k++)
    {
      FlowState s = states.get(k);
      context.setFlowDirection(FlowDirection.FORWARD);
      if (!enter(s))
      {
        continue;
      }
      if (s.getPage() == FlowState.Page.PROGRESS)
      {
        history.clear();
        frame.showProgress(s, driver);
        runSetup();
        frame.setupDone();
        return k;
      }
      if (s.getPage() != null || viewOf(s) != null)
      {
        return k;
      }
      Route[] route = new Route[1];
      if (!leave(s, route))
      {
        return history.isEmpty() ? k : history.pop();
      }
      if (route[0] == null)
      {
        return states.size();
      }
    }
    return states.size();
  }

  /**
   * Checks the condition and initializes the action; false when the state is skipped.
   */
  private boolean enter(FlowState s)
  {
    context.setCurrentStateId(s.getId());
    try
    {
      boolean skip = skipped(s);
      if (frame != null)
      {
        frame.setSkipped(s, skip);
      }
      if (skip)
      {
        logger.info("State " + s.getId() + " skipped");
        return false;
      }
      logger.info("Entering state " + s.getId());
      Action a = s.getAction(silent);
      if (a instanceof DefaultAction && s.markInitialized())
      {
        ((DefaultAction) a).initialize(context);
      }
      if (a != null)
      {
        execute(s, a);
      }
      if (a instanceof AbstractSummaryAction)
      {
        ((AbstractSummaryAction) a).refreshSummary(context);
      }
      return true;
    }
    catch (Application.ShutdownSignal e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      ExceptionManager.handle(e);
      Application.getInstance().shutdown(Application.CommonExitStatus.FAILURE);
      return false;
    }
  }

  /** Runs the action's execute on entering its state; in the wizard a failure is reported, not fatal. */
  private void execute(FlowState s, Action a)
  {
    try
    {
      a.execute(context);
    }
    catch (RuntimeException e)
    {
      if (silent)
      {
        throw e;
      }
      logger.log(Level.SEVERE, "Error in state " + s.getId(), e);
      ExceptionManager.report(e);
    }
  }

  private boolean skipped(FlowState s)
  {
    if (s.getSkipIf() != null && skipProperty(s.getSkipIf()))
    {
      return true;
    }
    ConditionRoutine c = s.getCondition(silent);
    return c != null && c.check(new ConditionContext(context, s.getId())) == ConditionResult.MATCHED;
  }

  private boolean skipProperty(String path)
  {
    boolean negate = path.startsWith("!");
    Object value = driver.getSetupBean();
    for (String part : (negate ? path.substring(1) : path).split("\\."))
    {
      if (value == null)
      {
        break;
      }
      value = property(value, part.trim());
    }
    return Boolean.TRUE.equals(value) != negate;
  }

  private static Object property(Object bean, String name)
  {
    String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (String prefix : new String[] { "get", "is" })
    {
      try
      {
        Method m = bean.getClass().getMethod(prefix + cap);
        return m.invoke(bean);
      }
      catch (NoSuchMethodException e)
      {
        continue;
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException("Cannot read " + name + " of " + bean.getClass().getName(), e);
      }
    }
    throw new IllegalStateException("No property " + name + " on " + bean.getClass().getName());
  }

  /**
   * Leaves a state forward: input, execute, validators, transition. False when the state must stay.
   */
  private boolean leave(final FlowState s, Route[] route)
  {
    try
    {
      final View v = silent ? null : viewOf(s);
      if (v != null)
      {
        onEdt(new Runnable()
        {
          public void run()
          {
            v.processInput(context);
          }
        });
      }
      Action a = s.getAction(silent);
      for (Validator val : s.getValidators())
      {
        if (!validate(s, val))
        {
          return false;
        }
      }
      route[0] = a == null ? Route.SUCCESS : a.transition(context);
      logger.info("Leaving state " + s.getId() + " (" + route[0] + ")");
      return true;
    }
    catch (Application.ShutdownSignal e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      logger.log(Level.SEVERE, "Error in state " + s.getId(), e);
      ExceptionManager.report(e);
      return false;
    }
  }

  private boolean validate(FlowState s, Validator val)
  {
    try
    {
      val.validate(context);
    }
    catch (ValidationException e)
    {
      logger.info("State " + s.getId() + ": " + e.getErrorInfo());
      if (e.getSeverity() == Severity.WARNING || e.getSeverity() == Severity.INFORMATION)
      {
        if (ExceptionManager.show(e.getSeverity(), e.getErrorInfo().getDisplayText()) != Advice.PROCEED)
        {
          return false;
        }
      }
      else
      {
        ExceptionManager.show(e.getSeverity(), e.getErrorInfo().getDisplayText());
        return false;
      }
    }
    if (val instanceof CompositeValidator)
    {
      return ExceptionManager.advise(((CompositeValidator) val).getValidationStatusMessages()) == Advice.PROCEED;
    }
    return true;
  }

  private void runSetup()
  {
    logger.info("Running the setup driver");
    try
    {
      driver.setup();
    }
    catch (SetupDriverException e)
    {
      logger.log(Level.SEVERE, "Setup failed", e);
      ExceptionManager.report(e);
      Application.addExitStatus(Application.CommonExitStatus.FAILURE);
    }
    catch (Application.ShutdownSignal e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      logger.log(Level.SEVERE, "Setup failed", e);
      ExceptionManager.report(e);
      Application.addExitStatus(Application.CommonExitStatus.FAILURE);
    }
    logger.info("Setup done; exit status so far " + Application.getExitStatus());
  }

  /** Shows state i in the wizard: INIT once, localize, LOAD, then the page. */
  private void show(final int i)
  {
    final FlowState s = states.get(i);
    context.setCurrentStateId(s.getId());
    final View v = viewOf(s);
    onEdt(new Runnable()
    {
      public void run()
      {
        Component page = null;
        try
        {
          if (v != null)
          {
            if (s.markViewInitialized())
            {
              v.onEvent(context, EventType.INIT);
              v.localize(context);
            }
            v.onEvent(context, EventType.LOAD);
            page = v.getView();
          }
        }
        catch (RuntimeException e)
        {
          logger.log(Level.SEVERE, "View error in " + s.getId(), e);
          ExceptionManager.report(e);
        }
        frame.showState(s, page, !history.isEmpty());
      }
    });
  }

  private void unload(final FlowState s)
  {
    final View v = silent ? null : viewOf(s);
    if (v != null)
    {
      onEdt(new Runnable()
      {
        public void run()
        {
          try
          {
            v.onEvent(context, EventType.UNLOAD);
          }
          catch (RuntimeException e)
          {
            logger.log(Level.WARNING, "View error in " + s.getId(), e);
          }
        }
      });
    }
  }

  private View viewOf(final FlowState s)
  {
    final View[] v = new View[1];
    onEdt(new Runnable()
    {
      public void run()
      {
        v[0] = s.getView();
      }
    });
    return v[0];
  }

  /**
   * Runs code on the event dispatch thread and waits; exceptions are thrown again in the caller.
   */
  static void onEdt(Runnable r)
  {
    if (SwingUtilities.isEventDispatchThread())
    {
      r.run();
      return;
    }
    try
    {
      SwingUtilities.invokeAndWait(r);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      Throwable c = e.getCause();
      if (c instanceof RuntimeException)
      {
        throw (RuntimeException) c;
      }
      if (c instanceof Error)
      {
        throw (Error) c;
      }
      throw new IllegalStateException(c);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      throw new IllegalStateException(e);
    }
  }
}
