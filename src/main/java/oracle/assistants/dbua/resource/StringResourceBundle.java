package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Base bundle of its family. It is used when no locale-specific class matches, and it serves as
 * parent when a localized class lacks a key.
 */
public class StringResourceBundle
              extends ListResourceBundle
{
  /**
   * Each prompt ends with a colon and a space, so the typed input stands apart from the text.
   */
  static final Object[][] mesgKeys =
  {
      {"DIAG_DEST" ,  "Diagnostic destination"},
      {"AUDIT_DEST" , "Audit file destination"},
      {"SYSDBA_PASSWORD_PROMPT", "Enter SYSDBA user password: "},
      {"DBSNMP_PASSWORD_PROMPT", "Enter DBSNMP user password: "},
      {"ASMSYS_PASSWORD_PROMPT", "Enter ASMSNMP user password: "},
      {"SERVICE_USER_PASSWORD_PROMPT", "Enter Oracle Home User Password: "},
      {"HOSTUSER_PASSWORD_PROMPT", "Enter EM cloud control host user password: "},
      {"DIRSERVICE_PASSWORD_PROMPT", "Enter Directory Service User DN password: "},
      {"WALLET_PASSWORD_PROMPT", "Enter Directory Service wallet password: "}
  };
  
   /**
   * Returns the contents. This method is called
   * by {@code handleGetObject} to get resources.
   * The key name of a resource must not be {@code null}.
   *
   * @return the contents
   */
  @Override
  public Object[][] getContents()
  {
    return mesgKeys;
  }
}
