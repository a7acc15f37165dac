/*
 * Supplies Brazilian Portuguese display text for the same prerequisite-check keys as a
 * ListResourceBundle, which ResourceBundle.getBundle selects through the _pt_BR suffix and reads
 * through getContents. Accented letters are written directly in the string literals, so the source
 * must be compiled with an encoding that matches the file, or the text comes out garbled.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Kept public with the implicit no-argument constructor so ResourceBundle can create it by
 * reflection. For a pt_BR locale this class is the first candidate, and a pt bundle or the base
 * bundle, when present, serves as its parent.
 */
public class PrereqResourceBundle_pt_BR extends ListResourceBundle
{
  /**
   * Key/value pairs looked up by key. Empty values, such as some status and fixable entries, are
   * returned as empty text rather than delegated to the parent bundle.
   */
  static final Object[][] mesgKey =
    {
      { "PrereqResource.type.preupgrade", "Verificações de Pré-Upgrade" },
      { "PrereqResource.type.db_custom", "Verificações de Upgrade do Banco de Dados" },
      { "PrereqResource.type.rac_custom", "Verificações de Upgrade do Banco de Dados RAC" },
      { "PrereqResource.resultType.successful_checks", "Verificações Bem-sucedidas" },
      { "PrereqResource.resultType.failed_checks_user_action_required", "Verificações a serem corrigidas..." },
      { "PrereqResource.resultType.failed_checks_no_user_action_required", "Verificações que serão corrigidas pelo DBUA..." },
      { "PrereqResource.resultType.preupgrade_recommendations_checks", "Recomendações antes do Upgrade " },
      { "PrereqResource.resultType.postupgrade_recommendations_checks", "Recomendações após o Upgrade " },
      { "PrereqResource.resultType.information_checks", "Informações" },
      { "PrereqResource.check.supportedVers", "Verificação de Versão de Upgrade Suportada" },
      { "PrereqResource.check.storage", "Verificação de Armazenamento de Upgrade" },
      { "PrereqResource.check.oratab", "Verificação da Permissão do Oratab" },
      { "PrereqResource.check.owner", "Verificação do Proprietário do Oracle Home" },
      { "PrereqResource.check.asmUpgrade", "Verificação Viável do Upgrade do ASM" },
      { "PrereqResource.check.racListener", "Verificação do Listener RAC" },
      { "PrereqResource.check.racUpgrade", "Verificação de Upgrade do Banco de Dados RAC" },
      { "PrereqResource.status.success", "Êxito" },
      { "PrereqResource.status.warning", "Advertência" },
      { "PrereqResource.status.error", "Erro" },
      { "PrereqResource.status.info", "" },
      { "PrereqResource.status.recommend", "" },
      { "PrereqResource.status.undefined", "" },
      { "PrereqResource.fixable.yes", "Sim" },
      { "PrereqResource.fixable.auto", "Automática" },
      { "PrereqResource.fixable.manual", "Manual" },
      { "PrereqResource.fixable.fixed", "Corrigido" },
      { "PrereqResource.fixable.undefined", "" },
      { "PREUPG_TOOL_EXECUTION_ERROR", "Erro na execução da ferramenta de pré-upgrade." },
      { "AUTO_FIXUPS_EXECUTION_ERROR", "Ocorreu um erro durante a execução das correções automáticas pré-upgrade." },
      { "XML_MISSING_ERROR", "Erro na execução pré-upgrade; não é possível ler upgrade.xml." },
      { "XML_LOADING_ERROR", "Erro ao carregar resultados da execução pré-upgrade." },
      { "FIXUP_PASSED", "Correções especificadas." },
      { "FIXUP_FAILED", "Correções com falha." }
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
    // Returns the static table directly, and ListResourceBundle builds its key lookup from these
    // rows.
    return mesgKey;        
  } // end of getContents
}
