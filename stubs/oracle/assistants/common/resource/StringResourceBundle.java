/* Stand-in for the assistants-common library's English message bundle StringResourceBundle: the messages
 * read in this tree (by the oracle.assistants.common.util.OracleHomeUtil stand-in). */
package oracle.assistants.common.resource;

import java.util.ListResourceBundle;

/**
 * English messages shared by the assistants (Oracle home and oratab checks); MessageFormat patterns.
 */
public class StringResourceBundle extends ListResourceBundle
{
  private static final Object[][] contents = {
    { "ORACLE_HOME_OWNER_CHECK_FAILED",
      "The Oracle home {0} is owned by {1}. Run the assistant as the owner of the Oracle home (current user: {2})." },
    { "ORATAB_NOT_ACCESSIBLE",
      "The oratab file {0} does not exist or cannot be read and written." },
  };

  /**
   * Returns the table of messages.
   *
   * @return the {key, text} pairs
   */
  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
