/* Stand-in for Oracle's installer framework class FlowContext: what the states of a flow share (the beans,
 * the direction of the last move, the execution type). */
package oracle.install.commons.flow;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The context shared by the states of a flow: the beans (the setup bean, an UpgradeSettings, under its class),
 * the direction of the last move and how the flow is executed.
 */
public class FlowContext
{
  private final Map<Class<?>, Object> beans = new LinkedHashMap<Class<?>, Object>();
  private FlowDirection flowDirection = FlowDirection.FORWARD;
  private FlowExecutorType flowExecutionType = FlowExecutorType.INTERACTIVE;
  private String currentStateId;

  /**
   * Returns the bean of a class: the one put under that class, else the first one that is an instance of it.
   *
   * @param <T> the bean type
   * @param beanClass the class
   * @return the bean, or null
   */
  public <T> T getBean(Class<T> beanClass)
  {
    Object bean = beans.get(beanClass);
    if (bean == null)
    {
      for (Object b : beans.values())
      {
        if (beanClass.isInstance(b))
        {
          bean = b;
          break;
        }
      }
    }
    return beanClass.cast(bean);
  }

  /**
   * Puts a bean under its own class.
   *
   * @param bean the bean
   */
  public void putBean(Object bean)
  {
    if (bean != null)
    {
      beans.put(bean.getClass(), bean);
    }
  }

  /**
   * Returns the direction of the last move.
   *
   * @return the direction
   */
  public FlowDirection getFlowDirection()
  {
    return flowDirection;
  }

  /**
   * Sets the direction of the last move.
   *
   * @param flowDirection the direction
   */
  public void setFlowDirection(FlowDirection flowDirection)
  {
    this.flowDirection = flowDirection;
  }

  /**
   * Returns how the flow is executed.
   *
   * @return the execution type
   */
  public FlowExecutorType getFlowExecutionType()
  {
    return flowExecutionType;
  }

  /**
   * Sets how the flow is executed.
   *
   * @param type the execution type
   */
  public void setFlowExecutionType(FlowExecutorType type)
  {
    this.flowExecutionType = type;
  }

  /**
   * Returns the id of the current state, or null.
   *
   * @return the state id
   */
  public String getCurrentStateId()
  {
    return currentStateId;
  }

  /**
   * Sets the id of the current state.
   *
   * @param stateId the state id
   */
  public void setCurrentStateId(String stateId)
  {
    this.currentStateId = stateId;
  }
}
