package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * French bundle for any fr locale. Prompts put a space before the colon and end with a space, so
 * input stays apart from the text.
 */
public class StringResourceBundle_fr extends ListResourceBundle
{
  /**
   * Apostrophes need no escaping while the text is returned as is. If it were passed through
   * MessageFormat, a single quote would start a quoted section.
   */
  static final Object[][] mesgKeys =
  {
      {"DIAG_DEST" ,  "Destination de diagnostic"},
      {"AUDIT_DEST" , "Destination du fichier d'audit"},
      {"SYSDBA_PASSWORD_PROMPT", "Entrez le mot de passe de l'utilisateur SYSDBA : "},
      {"DBSNMP_PASSWORD_PROMPT", "Entrez le mot de passe de l'utilisateur DBSNMP : "},
      {"ASMSYS_PASSWORD_PROMPT", "Entrez le mot de passe de l'utilisateur ASMSNMP : "},
      {"SERVICE_USER_PASSWORD_PROMPT",  "Entrez le mot de passe de l'utilisateur du répertoire de base Oracle : "},
      {"HOSTUSER_PASSWORD_PROMPT", "Entrez le mot de passe de l'utilisateur hôte EM Cloud Control : "},
      {"DIRSERVICE_PASSWORD_PROMPT", "Entrez le mot de passe du nom distinctif de l'utilisateur du service d'annuaire : "},
      {"WALLET_PASSWORD_PROMPT", "Entrez le mot de passe de portefeuille du service d'annuaire : "}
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
