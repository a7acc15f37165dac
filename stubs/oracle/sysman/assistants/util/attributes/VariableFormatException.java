/* Stand-in for Oracle's assistant class VariableFormatException: a {VARIABLE} reference is malformed. */
package oracle.sysman.assistants.util.attributes;

/**
 * A variable reference in a text is malformed (e.g. an unclosed brace).
 */
public class VariableFormatException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** @param message the message */
  public VariableFormatException(String message)
  {
    super(message);
  }
}
