/* Stand-in for the assistants-common library's English label bundle StringResource: the labels read in
 * this tree (DATABASE_CN, by util/helper/DSManagementOptionsValidationHelper; the others by the
 * oracle.assistants.common.validator stand-ins). */
package oracle.assistants.common.resource;

import java.util.ListResourceBundle;

/**
 * English labels shared by the assistants: names of input fields, used as the argument of the
 * "{0} cannot be empty" message ({@link AssistantErrorCode#EMPTY_OR_NULL_VALUE_ERR}).
 */
public class StringResource extends ListResourceBundle
{
  private static final Object[][] contents = {
    { "DATABASE_CN", "Database common name (CN)" },
    { "LISTENER_NAME", "Listener name" },
    { "OMS_HOST", "OMS host" },
    { "EM_ADMIN_USER", "EM admin user name" },
    { "EM_ADMIN_PASSWORD", "EM admin password" },
    { "DBSNMP_PASSWORD", "DBSNMP password" },
    { "ASMSNMP_PASSWORD", "ASMSNMP password" },
    { "WALLET_PASSWORD", "Wallet password" },
    { "DIR_SERVICE_USER", "Directory service user DN" },
    { "DIR_SERVICE_PASSWORD", "Directory service password" },
  };

  /**
   * Returns the table of labels.
   *
   * @return the {key, text} pairs
   */
  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
