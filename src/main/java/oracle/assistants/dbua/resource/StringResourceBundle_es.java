package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Spanish bundle for any es locale. Its keys must stay identical to StringResourceBundle, or
 * lookups fall back to the English text.
 */
public class StringResourceBundle_es extends ListResourceBundle
{
  /**
   * Accented letters are written directly, so the compile encoding must match the file.
   */
  static final Object[][] mesgKeys =
  {
      {"DIAG_DEST" ,  "Destino de diagnóstico"},
      {"AUDIT_DEST" , "Destino de Archivo de Auditoría"},
      {"SYSDBA_PASSWORD_PROMPT", "Introduzca la contraseña de usuario SYSDBA: "},
      {"DBSNMP_PASSWORD_PROMPT", "Introduzca la contraseña de usuario DBSNMP: "},
      {"ASMSYS_PASSWORD_PROMPT", "Introduzca la contraseña de usuario ASMSNMP: "},
      {"SERVICE_USER_PASSWORD_PROMPT", "Introduzca la contraseña de usuario del directorio raíz de Oracle: "},
      {"HOSTUSER_PASSWORD_PROMPT", "Introduzca la contraseña de usuario de host de control de nube de EM: "},
      {"DIRSERVICE_PASSWORD_PROMPT",  "Introduzca la contraseña de DN de usuario del servicio de directorio: "},
      {"WALLET_PASSWORD_PROMPT", "Introduzca la contraseña de cartera del servicio de directorio: "}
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
