/* Stand-in for Oracle's installer framework class Route: the outcome of a state's transition. */
package oracle.install.commons.flow;

/**
 * The outcome of {@link Action#transition}: SUCCESS goes on to the next state; null ends the flow.
 */
public final class Route
{
  /** Go on to the next state. */
  public static final Route SUCCESS = new Route("SUCCESS");

  private final String name;

  private Route(String name)
  {
    this.name = name;
  }

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    return name;
  }
}
