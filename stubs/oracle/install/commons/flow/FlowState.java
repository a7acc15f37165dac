/* Part of the stand-in for Oracle's installer framework flow engine: one state of flow-config.xml. */
package oracle.install.commons.flow;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.flow.validation.Validator;

/**
 * A state of the flow, as declared in flow-config.xml (see {@link FlowEngine} for the format), with the
 * objects the engine creates for it: action, view, validators and condition (each created once).
 */
public class FlowState
{
  private static final Logger logger = Logger.getLogger(FlowState.class.getName());

  /** The built-in page of the state, if any. */
  public enum Page
  {
    /** The summary page: shows the Summary. */
    SUMMARY,
    /** The progress page: runs the setup driver. */
    PROGRESS
  }

  private final String id;
  private final boolean hidden;
  private final String viewId;
  private final String viewClass;
  private final String actionClass;
  private final String silentActionClass;
  private final String conditionClass;
  private final String skipIf;
  private final Page page;
  private final List<String> validatorClasses;

  private Action action;
  private boolean actionCreated;
  private View view;
  private boolean viewCreated;
  private boolean viewInitialized;
  private boolean initialized;
  private List<Validator> validators;
  private ConditionRoutine condition;
  private boolean conditionCreated;

  /**
   * Creates a state.
   *
   * @param id the id
   * @param hidden whether it has no entry in the wizard's state list
   * @param viewId the @ViewDef id of its view, or null
   * @param viewClass the class name of its view, or null
   * @param actionClass the class name of its action, or null
   * @param silentActionClass the class name of its action in silent mode, or null (then actionClass)
   * @param conditionClass the class name of its ConditionRoutine, or null
   * @param skipIf a boolean property path of the setup bean that skips the state when true ("!" negates)
   * @param page the built-in page, or null
   * @param validatorClasses the class names of its validators
   */
  public FlowState(String id, boolean hidden, String viewId, String viewClass, String actionClass,
                   String silentActionClass, String conditionClass, String skipIf, Page page,
                   List<String> validatorClasses)
  {
    this.id = id;
    this.hidden = hidden;
    this.viewId = viewId;
    this.viewClass = viewClass;
    this.actionClass = actionClass;
    this.silentActionClass = silentActionClass;
    this.conditionClass = conditionClass;
    this.skipIf = skipIf;
    this.page = page;
    this.validatorClasses = validatorClasses;
  }

  /**
   * Returns the id.
   *
   * @return the id
   */
  public String getId()
  {
    return id;
  }

  /**
   * Tells whether the state has no entry in the state list.
   *
   * @return true when hidden
   */
  public boolean isHidden()
  {
    return hidden;
  }

  /**
   * Returns the built-in page.
   *
   * @return the page, or null
   */
  public Page getPage()
  {
    return page;
  }

  /**
   * Returns the skip property path.
   *
   * @return the path, or null
   */
  public String getSkipIf()
  {
    return skipIf;
  }

  /**
   * Returns the action (created once; the silent action in silent mode).
   *
   * @param silent whether the flow is silent
   * @return the action, or null
   */
  public Action getAction(boolean silent)
  {
    if (!actionCreated)
    {
      actionCreated = true;
      String cls = silent && silentActionClass != null ? silentActionClass : actionClass;
      action = cls == null ? null : (Action) create(cls, true);
    }
    return action;
  }

  /**
   * Returns the view (created once), or null when the state has none or its class does not exist (logged).
   * Call on the event dispatch thread.
   *
   * @return the view
   */
  public View getView()
  {
    if (!viewCreated)
    {
      viewCreated = true;
      if (viewClass != null)
      {
        Object v = create(viewClass, false);
        if (v instanceof View)
        {
          view = (View) v;
          ViewDef def = v.getClass().getAnnotation(ViewDef.class);
          if (def != null && viewId != null && !def.id().equals(viewId))
          {
            logger.warning("View " + viewClass + " has id " + def.id() + ", flow-config says " + viewId);
          }
        }
        else
        {
          logger.info("State " + id + ": view " + viewId + " (" + viewClass + ") not available; the state runs"
                      + " without a view");
        }
      }
    }
    return view;
  }

  /**
   * Returns the validators (created once): the view when it is a Validator, then the declared ones.
   *
   * @return the validators
   */
  public List<Validator> getValidators()
  {
    if (validators == null)
    {
      validators = new ArrayList<Validator>();
      for (String cls : validatorClasses)
      {
        validators.add((Validator) create(cls, true));
      }
    }
    List<Validator> all = new ArrayList<Validator>();
    if (view instanceof Validator)
    {
      all.add((Validator) view);
    }
    all.addAll(validators);
    return all;
  }

  /**
   * Returns the condition: the declared class, else the action when it is a ConditionRoutine.
   *
   * @param silent whether the flow is silent
   * @return the condition, or null
   */
  public ConditionRoutine getCondition(boolean silent)
  {
    if (!conditionCreated)
    {
      conditionCreated = true;
      if (conditionClass != null)
      {
        condition = (ConditionRoutine) create(conditionClass, true);
      }
    }
    if (condition != null)
    {
      return condition;
    }
    Action a = getAction(silent);
    return a instanceof ConditionRoutine ? (ConditionRoutine) a : null;
  }

  /**
   * Tells whether the action was initialized and marks it so.
   *
   * @return true on the first call
   */
  boolean markInitialized()
  {
    boolean first = !initialized;
    initialized = true;
    return first;
  }

  /**
   * Tells whether the view got INIT and marks it so.
   *
   * @return true on the first call
   */
  boolean markViewInitialized()
  {
    boolean first = !viewInitialized;
    viewInitialized = true;
    return first;
  }

  private Object create(String className, boolean required)
  {
    try
    {
      return Class.forName(className).getDeclaredConstructor().newInstance();
    }
    catch (ClassNotFoundException | LinkageError e)
    {
      if (required)
      {
        throw new IllegalStateException("State " + id + ": class not found: " + className, e);
      }
      return null;
    }
    catch (ReflectiveOperationException e)
    {
      Throwable c = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
      if (required)
      {
        throw new IllegalStateException("State " + id + ": cannot create " + className, c);
      }
      logger.log(Level.WARNING, "State " + id + ": cannot create " + className, c);
      return null;
    }
  }

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    return id;
  }
}
