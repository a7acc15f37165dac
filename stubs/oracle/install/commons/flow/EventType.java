/* Stand-in for Oracle's installer framework enum EventType: what happens to a view. */
package oracle.install.commons.flow;

/**
 * Events a {@link View} receives: INIT once before it is first shown, LOAD each time it is shown, UNLOAD each
 * time the wizard leaves it.
 */
public enum EventType
{
  /** First use. */
  INIT,
  /** About to be shown. */
  LOAD,
  /** Left. */
  UNLOAD
}
