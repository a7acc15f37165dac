/*
 * Supplies Brazilian Portuguese help texts for the upgrade assistant's screens as a standard Java
 * ListResourceBundle. ResourceBundle.getBundle finds this class for the pt_BR locale because of
 * its name suffix. Every entry is a key/value pair, and each key follows the form
 * screen.field.kind. The kind is conciseHelpText for a short label or extendedHelpText for a
 * longer explanation, and most fields carry both. The only logic is getContents, which hands the
 * static pair table to the ListResourceBundle base class; the base class does all key lookup.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Help Resource Bundle
 *
 */
public class ContextualHelpResource_pt_BR extends ListResourceBundle
{
  /**
   * Projeto Contextual Help Resource
   */
  private static final Object[][] contents =
  {
    {"SelectDatabaseUI.txtFilter.conciseHelpText", "Filtro de Linha para Lista de Bancos de Dados"},
    {"SelectDatabaseUI.txtFilter.extendedHelpText", "Digite o texto a ser filtrado somente nos bancos de dados de interesse. Esse texto pode ser o nome ou a versão do banco de dados ou o caminho do Oracle Home."},
    {"SelectDatabaseUI.txtWinOHUser.conciseHelpText", "Nome do Usuário do Oracle Home"},
    {"SelectDatabaseUI.txtWinOHUser.extendedHelpText", "O Usuário do Oracle Home no qual os serviços do Windows para o banco de dados serão executados no Oracle Home de destino."},
    {"SelectDatabaseUI.txtWinOHPassword.conciseHelpText", "Senha de Usuário do Oracle Home"},
    {"SelectDatabaseUI.txtWinOHPassword.extendedHelpText", "Informe a Senha de Usuário do Oracle Home."},
    {"SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText", "Senha de Usuário do Oracle Home"},
    {"SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText", "A Senha de Usuário do Oracle Home foi recuperada da secure wallet."},
    {"SelectDatabaseUI.txtSysDBAUser.conciseHelpText", "Nome do Usuário SYSDBA"},
    {"SelectDatabaseUI.txtSysDBAUser.extendedHelpText", "O Usuário SYSDBA que tem os privilégios apropriados do Banco de Dados de Origem. Isso se deve ao fato de o banco de dados não contar com autenticação de sistema operacional."},
    {"SelectDatabaseUI.txtSysDBAPassword.conciseHelpText", "Senha SYSDBA"},
    {"SelectDatabaseUI.txtSysDBAPassword.extendedHelpText", "Informe a Senha do Usuário SYSDBA."},
    {"SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText", "Configurar o número de CPUs usadas para Upgrade"},
    {"SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText", "O Paralelismo de Upgrade é o número de CPUs lógicas que serão usadas para o processo de Upgrade."},
    {"SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText", "Ativar Recompilação de Objetos Inválidos"},
    {"SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText", "Ativa a recompilação de objetos inválidos no fim do upgrade."},
    {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText", "Coletar Estatísticas"},
    {"SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText", "Reúna estatísticas de dicionário antes do upgrade."},
    {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText", "Fazer Upgrade do Fuso Horário"},
    {"SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText", "Faça o upgrade do Fuso Horário com os dados de timestamp como parte do upgrade."},
    {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText", "Definir Tablespaces de Usuário como Somente para Leitura"},
    {"SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText", "Defina os tablespaces não utilizados pelos esquemas fornecidos pela Oracle como somente leitura antes do upgrade."},
    {"SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText", "Destino do Diagnóstico"},
    {"SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText", "Você pode optar por modificar o destino de diagnóstico como parte do upgrade."},
    {"SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText", "Destino de Auditoria"},
    {"SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText", "Você pode optar por modificar o destino de auditoria do banco de dados como parte do upgrade."},
    {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText", "Personalizar Scripts Antes do Upgrade"},
    {"SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText", "Especifique um ou mais scripts SQL que você deseja que o DBUA execute antes de fazer o upgrade."},
    {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText", "Personalizar Scripts Após o Upgrade"},
    {"SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText", "Especifique um ou mais scripts SQL que você deseja que o DBUA execute após o upgrade."},
    {"ConfigureManagementUI.configureEMDBExpress.conciseHelpText", "Configurar EM (Enterprise Manager) Database Express"},
    {"ConfigureManagementUI.configureEMDBExpress.extendedHelpText", "EM Database Express é um produto de gerenciamento de banco de dados baseado na web incorporado no banco de dados Oracle."},
    {"ConfigureManagementUI.emDBExcpresesPort.conciseHelpText", "Número da porta do EM Database Express"},
    {"ConfigureManagementUI.emDBExcpresesPort.extendedHelpText", "Especifique a porta a ser usada pela aplicação EM Database Express."},
    {"ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText", "Registrar no EM (Enterprise Manager) Cloud Control"},
    {"ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText", "Adiciona o banco de dados e suas entidades relacionadas como Listener, ASM e Clusterware como destinos gerenciados no EM Cloud Control"},
    {"ConfigureManagementUI.omsHost.conciseHelpText", "Host do OMS"},
    {"ConfigureManagementUI.omsHost.extendedHelpText", "Nome do host do servidor de gerenciamento EM"},
    {"ConfigureManagementUI.omsPort.conciseHelpText", "Porta de OMS"},
    {"ConfigureManagementUI.omsPort.extendedHelpText", "Número da porta do servidor de gerenciamento do EM"},
    {"ConfigureManagementUI.emAdminUserName.conciseHelpText", "Nome de Usuário Administrativo do EM"},
    {"ConfigureManagementUI.emAdminUserName.extendedHelpText", "Nome do usuário Administrador do EM com privilégios para adicionar destinos no EM Cloud Control."},
    {"ConfigureManagementUI.emAdminPassword.conciseHelpText", "Senha Administrativa do EM"},
    {"ConfigureManagementUI.emAdminPassword.extendedHelpText", "Senha do usuário Administrador do EM com privilégios para adicionar destinos no EM Cloud Control."},
    {"ConfigureManagementUI.DBSNMPPassword.conciseHelpText", "Senha de DBSNMP"},
    {"ConfigureManagementUI.DBSNMPPassword.extendedHelpText", "Senha do usuário DBSNMP obrigatória para conexão do Oracle Intelligent Agent."},
    {"ConfigureManagementUI.ASMSNMPPassword.conciseHelpText", "Senha ASMSNMP"},
    {"ConfigureManagementUI.ASMSNMPPassword.extendedHelpText", "Senha do usuário ASMSNMP obrigatória em ambientes Oracle Automatic Storage Management."},
    {"SelectMoveOptionsUI.txtDiagDest.conciseHelpText", "Destino do Diagnóstico"},
    {"SelectMoveOptionsUI.txtDiagDest.extendedHelpText", "Você pode optar por modificar o destino de diagnóstico como parte da movimentação do banco de dados."},
    {"SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText", "Destino de Auditoria"},
    {"SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText", "Você pode optar por modificar o destino de auditoria do banco de dados como parte da movimentação do banco de dados."},
    {"SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText", "Personalizar Scripts Antes do Upgrade"},
    {"SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText", "Especifique um ou mais scripts SQL que você deseja que o DBUA execute antes de mover o banco de dados."},
    {"SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText", "Personalizar Scripts Após o Upgrade"},
    {"SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText", "Especifique um ou mais scripts SQL que você deseja que o DBUA execute após mover o banco de dados."},
    {"SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText", "Backup de RMAN"},
    {"SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText", "Utilize os backups do RMAN para restaurar o banco de dados em caso de falha no upgrade."},
    {"SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText", "Criar Backup do RMAN"},
    {"SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText", "Crie um novo backup off-line do RMAN no local especificado."},
    {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText", "Backup do RMAN Existente"},
    {"SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText", "Utilize o backup do RMAN mais recente para fazer a restauração em caso de falha no upgrade."},
    {"SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText", "Localização do Backup"},
    {"SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText", "Local do backup do RMAN a ser criado pelo DBUA."},
    {"SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText", "Utilizar GRP"},
    {"SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText", "Utilize o mecanismo de Flashback com um ponto de restauração garantido (GRP) para fazer restauração em caso de falha no upgrade. Disponível somente se você tiver log de Flashback ativado."},
    {"SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText", "Criar um novo GRP"},
    {"SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText", "Crie um novo ponto de restauração garantido."},
    {"SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText", "Utilizar GRP Existente"},
    {"SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText", "Selecione um ponto de restauração garantido existente a ser utilizado em caso de falha no upgrade."},
    {"SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText", "Não fazer backup"},
    {"SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText", "Você deverá recuperar o banco de dados manualmente fora do DBUA em caso de falha no upgrade."},
    {"SpecifyCredentialsUI.txtUser.conciseHelpText", "Nome do Usuário do Oracle Home"},
    {"SpecifyCredentialsUI.txtUser.extendedHelpText", "O Usuário do Oracle Home no qual os serviços do Windows para o banco de dados serão executados no Oracle Home de destino."},
    {"SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText", "Senha de Usuário do Oracle Home"},
    {"SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText", "Informe a Senha de Usuário do Oracle Home."},
  };

  /**
   * getContents
   *
   * @return Object[][]
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static table itself. ListResourceBundle calls this when it first needs a
    // lookup and copies each pair into its own map. From then on, getString reads that map, not
    // this array. For example, getString("ConfigureManagementUI.omsPort.conciseHelpText") yields
    // "Porta de OMS". If a key is absent here, the standard parent chain is searched before a
    // MissingResourceException is thrown. Each pair must keep a String key and a non-null value,
    // or building the lookup throws a NullPointerException.
    return contents;
  }
}
