/* Stand-in for Oracle's installer framework class Summary: the content of the summary page. */
package oracle.install.commons.base.summary;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary of the choices made, shown before the setup starts: a title, a description and categories of
 * lines. One instance, filled by the summary state's action.
 */
public final class Summary
{
  private static final Summary INSTANCE = new Summary();

  private String title;
  private String description;
  private final List<Category> categories = new ArrayList<Category>();

  private Summary()
  {
  }

  /**
   * Returns the summary.
   *
   * @return the single instance
   */
  public static Summary getInstance()
  {
    return INSTANCE;
  }

  /** Empties the summary. */
  public synchronized void clear()
  {
    title = null;
    description = null;
    categories.clear();
  }

  /**
   * Returns the title.
   *
   * @return the title
   */
  public String getTitle()
  {
    return title;
  }

  /**
   * Sets the title.
   *
   * @param title the title
   */
  public void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Returns the description.
   *
   * @return the description
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Sets the description.
   *
   * @param description the description
   */
  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * Adds a category.
   *
   * @param category the category
   */
  public synchronized void addCategory(Category category)
  {
    categories.add(category);
  }

  /**
   * Returns the categories.
   *
   * @return the categories, in order
   */
  public synchronized List<Category> getCategories()
  {
    return new ArrayList<Category>(categories);
  }

  /**
   * Returns the summary as plain text: the title, then each category with its lines indented.
   *
   * @return the text
   */
  public synchronized String toText()
  {
    StringBuilder sb = new StringBuilder();
    if (title != null)
    {
      sb.append(title).append('\n');
    }
    for (Category c : categories)
    {
      sb.append('\n').append(c.getLabel()).append('\n');
      for (Variable v : c.getVariables())
      {
        sb.append("    ").append(v.getLabel() == null ? "" : v.getLabel());
        if (v.getValue() != null && !v.getValue().isEmpty())
        {
          sb.append(": ").append(v.getValue());
        }
        sb.append('\n');
      }
    }
    return sb.toString();
  }
}
