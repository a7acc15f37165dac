package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * German bundle, chosen by the _de suffix for any German locale unless a more specific class
 * exists.
 */
public class StringResourceBundle_de extends ListResourceBundle
{
  /**
   * Some prompts here end without a trailing space. Values are printed exactly as stored, so input
   * then follows right after the colon.
   */
  static final Object[][] mesgKeys =
  {
      {"DIAG_DEST" ,  "Diagnostic-Ziel"},
      {"AUDIT_DEST" , "Auditdateiziel"},
      {"SYSDBA_PASSWORD_PROMPT", "SYSDBA -Benutzerkennwort eingeben:"},
      {"DBSNMP_PASSWORD_PROMPT", "DBSNMP -Benutzerkennwort eingeben:"},
      {"ASMSYS_PASSWORD_PROMPT", "ASMSNMP-Benutzerkennwort eingeben:"},
      {"SERVICE_USER_PASSWORD_PROMPT",  "Benutzerkennwort für Oracle Home eingeben: "},
      {"HOSTUSER_PASSWORD_PROMPT", "Kennwort des EM Cloud Control-Hostbenutzers eingeben: "},
      {"DIRSERVICE_PASSWORD_PROMPT", "Benutzer-DN-Kennwort für Directory Service eingeben:"},
      {"WALLET_PASSWORD_PROMPT", "Directory Service-Wallet-Kennwort eingeben: "}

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
