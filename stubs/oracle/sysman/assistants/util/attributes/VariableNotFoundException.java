/* Stand-in for Oracle's assistant class VariableNotFoundException: a {VARIABLE} reference has no value. */
package oracle.sysman.assistants.util.attributes;

/**
 * A variable referenced in a text is not known.
 */
public class VariableNotFoundException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public VariableNotFoundException(String message)
  {
    super(message);
  }
}
