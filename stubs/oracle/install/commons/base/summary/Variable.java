/* Stand-in for Oracle's installer framework class Variable: one line of the summary page. */
package oracle.install.commons.base.summary;

/**
 * One line of a summary category: a label and a value, optionally with the id of the flow state where it is
 * edited.
 */
public class Variable
{
  private final String name;
  private final String label;
  private final String value;
  private final String flowStateId;

  /**
   * Creates a variable.
   *
   * @param name its name
   * @param label the text shown
   * @param value the value shown
   */
  public Variable(String name, String label, String value)
  {
    this(name, label, value, null);
  }

  /**
   * Creates a variable edited in a flow state.
   *
   * @param name its name
   * @param label the text shown
   * @param value the value shown
   * @param flowStateId the id of the state where it is edited
   */
  public Variable(String name, String label, String value, String flowStateId)
  {
    this.name = name;
    this.label = label;
    this.value = value;
    this.flowStateId = flowStateId;
  }

  /**
   * Returns the name.
   *
   * @return the name
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns the label.
   *
   * @return the label
   */
  public String getLabel()
  {
    return label;
  }

  /**
   * Returns the value.
   *
   * @return the value
   */
  public String getValue()
  {
    return value;
  }

  /**
   * Returns the id of the state where the value is edited, or null.
   *
   * @return the state id
   */
  public String getFlowStateId()
  {
    return flowStateId;
  }
}
