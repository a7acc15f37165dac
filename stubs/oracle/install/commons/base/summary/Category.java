/* Stand-in for Oracle's installer framework class Category: a titled group of summary lines. */
package oracle.install.commons.base.summary;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of {@link Variable}s on the summary page.
 */
public class Category
{
  private final String id;
  private final String label;
  private final List<Variable> variables = new ArrayList<Variable>();

  /**
   * Creates a category.
   *
   * @param id its id
   * @param label the title shown
   */
  public Category(String id, String label)
  {
    this.id = id;
    this.label = label;
  }

  /**
   * Adds a line.
   *
   * @param variable the line
   */
  public void addVariable(Variable variable)
  {
    variables.add(variable);
  }

  /**
   * Returns the lines.
   *
   * @return the lines
   */
  public List<Variable> getVariables()
  {
    return variables;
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
   * Returns the title.
   *
   * @return the title
   */
  public String getLabel()
  {
    return label;
  }
}
