/* Stand-in for Oracle's installer framework enum UIType: how the application talks to the user. */
package oracle.install.commons.util;

/**
 * The user interface of a run: the Swing wizard or none (silent, from the command line).
 */
public enum UIType
{
  /** The Swing wizard. */
  GRAPHICAL,
  /** No user interface: the silent mode. */
  NONE
}
