/*
 * Supplies Brazilian Portuguese help text for the command-line options as a ListResourceBundle,
 * pairing each option key under application.commandline.cmdhelp with a short description.
 * ResourceBundle.getBundle picks this class by its _pt_BR suffix when the matching base name is
 * requested for that locale. Keys missing here fall back to the less specific parent bundle. The
 * only state is the static key/value table, which the inherited getObject and getString methods
 * reach through getContents. For example, getString("application.commandline.cmdhelp.sid") under
 * pt_BR yields "- <Especifique o Identificador do Sistema>".
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * The class has to stay public with a public no-argument constructor, here the implicit one,
 * because ResourceBundle.getBundle creates it reflectively. Its package and class name encode the
 * base name and the locale, so renaming either one stops getBundle from finding it for pt_BR.
 */
public class CLIHelpResourceBundle_pt_BR extends ListResourceBundle
{
  /**
   * Each row is a two-element array holding a String key and its value; ListResourceBundle throws
   * NullPointerException for a null key or value when it first loads the table. Keys are the
   * identifiers callers pass to getString and must match the base bundle exactly. Values are free
   * display text, where angle brackets and true | false choices are literal. Not every value
   * starts with "- ": emUser and the directory-service rows begin directly with "<". The silent
   * key appears twice with identical text; loading puts rows into a map in order, so the later row
   * wins and lookups return the same string.
   */
  static final Object[][] mesgKey = { 
    // Syntax: { "key", "value"} , 
    
    { "application.commandline.cmdhelp.silent", "- Este flag permite que você continue a configuração no modo silencioso." },
    { "application.commandline.cmdhelp.sid", "- <Especifique o Identificador do Sistema>" },
    { "application.commandline.cmdhelp.oracleHome", "- <Especifique o caminho do Oracle home do banco de dados>" },
    { "application.commandline.cmdhelp.dbName", "- <Especifique o Nome do Banco de Dados>" },
    { "application.commandline.cmdhelp.diagnosticDest", "- <Especifique o Destino de Diagnóstico do Banco de Dados>" },
    { "application.commandline.cmdhelp.auditFileDest", "- <Especifique o Destino do Arquivo de Auditoria do Banco de Dados>" },
    { "application.commandline.cmdhelp.sysDBAUserName", "- <Nome do usuário com privilégios de SYSDBA>" },
    { "application.commandline.cmdhelp.sysDBAPassword", "- <Senha do nome de usuário sysDBAUserName>" },
    { "application.commandline.cmdhelp.silent", "- Este flag permite que você continue a configuração no modo silencioso." },
    { "application.commandline.cmdhelp.newGlobalDbName", "- <Especifique o Nome do Novo Banco de Dados Global. Essa opção só pode ser usada para upgrade do Oracle Express Edition>" },
    { "application.commandline.cmdhelp.newSid", "- <Especifique o Novo Identificador do Sistema. Essa opção só pode ser usada para upgrades do Oracle Express Edition>" },
    { "application.commandline.cmdhelp.disableUpgradeScriptLogging", "- <true | false> Este comando desativa a geração de log detalhado para a execução de scripts SQL durante o processo de upgrade. Por padrão, a geração fica ativada. Para ativar a geração de log, não especifique esse comando." },
    { "application.commandline.cmdhelp.backupLocation", "- <Especifique o diretório para fazer backup do seu banco de dados antes de iniciar o upgrade>" },
    { "application.commandline.cmdhelp.preUpgradeScripts", "- <Especifique uma lista de scripts SQL separados por vírgulas com caminhos completos. Esses scripts serão executados antes do upgrade>" },
    { "application.commandline.cmdhelp.postUpgradeScripts", "- <Especifique uma lista de scripts SQL separados por vírgulas com caminhos completos. Os scripts serão executados ao final do upgrade>" },
    { "application.commandline.cmdhelp.ignoreScriptErrors", "- <true | false> Especifique este flag para ignorar os erros ORA durante scripts personalizados." },
    { "application.commandline.cmdhelp.initParam", "- <Especifique uma lista de valores de parâmetros de inicialização separados por vírgulas no formato nome=valor,nome=valor>" },
    { "application.commandline.cmdhelp.initParamsEscapeChar", "- <Especifique o caractere de escape como vírgula quando um initParam específico tiver diversos valores. Se o caractere de escape não for especificado, a barra invertida será o caractere de escape padrão>" },
    { "application.commandline.cmdhelp.excludeInitParams", "- <Especifique uma lista separada por vírgulas dos parâmetros de inicialização a serem excluídos.>" },
    { "application.commandline.cmdhelp.newInitParam", "- <Especifique uma lista de valores de parâmetros de inicialização separados por vírgulas no formato nome=valor,nome=valor. Use essa opção para especificar parâmetros que sejam permitidos somente no Oracle home de destino>" },
    { "application.commandline.cmdhelp.changeUserTablespacesReadOnly", "- <true | false> Altere tablespaces de usuário somente para leitura durante o upgrade." },
    { "application.commandline.cmdhelp.gatheringStatistics", "- <true | false> Reunindo estatísticas antes do upgrade do banco de dados." },
    { "application.commandline.cmdhelp.upgrade_parallelism", "- <Especifique o número de CPUs a serem usadas para upgrade paralelo>" },
    { "application.commandline.cmdhelp.recompile_invalid_objects", "- <true | false> Recompile objetos inválidos como parte do upgrade." },
    { "application.commandline.cmdhelp.upgradeTimezone", "- <true | false> Faça upgrade dos arquivos de fuso horário do banco de dados." },
    { "application.commandline.cmdhelp.keepHiddenParams", "- <true | false> Para manter parâmetros ocultos durante o upgrade do banco de dados." },
    { "application.commandline.cmdhelp.localListenerWithoutAlias", "-  Para definir LOCAL_LISTENER sem o Alias do TNS." },
    { "application.commandline.cmdhelp.keepDeprecatedParams", "- <true | false> Para manter parâmetros obsoletos durante o upgrade do banco de dados." },
    { "application.commandline.cmdhelp.recoveryAreaDestination", "- <Especifique o diretório de destino de todos os arquivos de recuperação>" },
    { "application.commandline.cmdhelp.localRacSid", "- <Especifique o Identificador do Sistema local do banco de dados de cluster se o banco de dados de cluster não estiver registrado no OCR>" },
    { "application.commandline.cmdhelp.emConfiguration", "- <DBEXPRESS | CENTRAL | BOTH | NONE>" },
    { "application.commandline.cmdhelp.dbsnmpPassword", "- <Especifique a senha do usuário DBSNMP>" },
    { "application.commandline.cmdhelp.asmsnmpPassword", "- <Especifique a senha do usuário ASMSNMP>" },
    { "application.commandline.cmdhelp.omsHost", "- <Especifique o nome do host do servidor de gerenciamento do EM>" },
    { "application.commandline.cmdhelp.omsPort", "- <Especifique o número da porta do servidor de gerenciamento do EM>" },
    { "application.commandline.cmdhelp.emUser", "<Especifique o nome do usuário administrador do EM para adicionar ou modificar destinos>" },
    { "application.commandline.cmdhelp.emPassword", "- <Especifique a senha do usuário administrador do EM>" },
    { "application.commandline.cmdhelp.emExpressPort", "- <Especifique a porta na qual o EM Express será configurado>" },
    { "application.commandline.cmdhelp.createGRP", "- <true | false> Para criar um ponto de restauração garantido quando o banco de dados estiver no modo de log de arquivamento e flashback." },
    { "application.commandline.cmdhelp.useGRP", "- <Especifique o nome do ponto de restauração garantido existente> Para restaurar o banco de dados usando o ponto de restauração garantido especificado." },
    { "application.commandline.cmdhelp.useExistingBackup", "- <true | false> Para restaurar o banco de dados usando backup de RMAN existente." },
    { "application.commandline.cmdhelp.listeners", "- <Para registrar o banco de dados nos listeners existentes, especifique os listeners por listenerName:Oracle Home separados por vírgulas. Os listeners do home de releases inferiores são migrados para um home de release mais recente. A especificação de lsnrName1:<caminho do Oracle home>,-listeners lsnrName2:<caminho do Oracle home>, DBUA pesquisa listeners especificados do home de GI (se estiver configurado), home de destino e home de origem>" },
    { "application.commandline.cmdhelp.createListener", "- <true | false> Para criar um listener em uma release mais recente do Oracle home, especifique listenrName:lsnrPort." },
    { "application.commandline.cmdhelp.help", "- Mostra a ajuda sobre este uso." },
    { "application.commandline.cmdhelp.logDir", "- <Especifique o caminho para um diretório de log personalizado>" },
    { "application.commandline.cmdhelp.ignorePreReqs", "- Ignore as condições de erro em verificações pré-upgrade." },
    { "application.commandline.cmdhelp.executePreReqs", "- Flag para executar somente as verificações pré-upgrade do banco de dados especificado." },
    { "application.commandline.cmdhelp.oracleHomeUserPassword", "- <Especifique a senha do usuário do Oracle Home>" },
    { "application.commandline.cmdhelp.performFixUp", "- <true | false> Ative ou desative correções no modo de upgrade silencioso." },
    { "application.commandline.cmdhelp.disableParallelUpgrade", "- Flag para desativar a execução paralela do upgrade do banco de dados." },
    { "application.commandline.cmdhelp.jreLoc", "- <Especifique o caminho no qual o Java Runtime Environment está instalado>" },
    { "application.commandline.cmdhelp.pdbs", "- <Especifique uma lista separada por vírgulas com os nomes dos bancos de dados plugáveis (PDB) que serão submetidos a upgrade. Especifique TODOS para selecionar todos ou NENHUM para não selecionar qualquer banco de dados plugável para upgrade>" },
    { "application.commandline.cmdhelp.pdbsWithPriority", "- <Especifique uma lista separada por vírgulas de bancos de dados plugáveis (PDB) que serão submetidos a upgrade com suas prioridades correspondentes (sendo 1 a prioridade máxima) no formato <nome do pdb>:<prioridade de upgrade>,<nome do pdb>:<prioridade do upgrade> >" },
    { "application.commandline.cmdhelp.enablePasswordProfile", "- <verdadeiro | falso> Ative o perfil de senha para usuários administrativos como parte do upgrade do banco de dados." },
    { "application.commandline.cmdhelp.upgradeXML", "- <Especifique o caminho para o arquivo XML de pré-upgrade existente> Essa opção só se aplica a upgrades de banco de dados em vigor." },
    { "application.commandline.cmdhelp.registerWithDirService", "<verdadeiro | falso>" },
    { "application.commandline.cmdhelp.dirServiceUserName", "<Nome do usuário do serviço de diretório>" },
    { "application.commandline.cmdhelp.dirServicePassword", "<Senha do serviço de diretório>" },
    { "application.commandline.cmdhelp.walletPassword", "<Senha da wallet do banco de dados>" },
    { "application.commandline.cmdhelp.databaseCN", "<Nome comum do banco de dados>" },
    { "application.commandline.cmdhelp.createPartialBackup", "- Sinalize para criar um novo backup parcial off-line do RMAN definindo os tablespaces do usuário no modo R/O." },
	{ "application.commandline.cmdhelp.skipListenersMigration", "- Flag para ignorar o processo de migração do listener como parte do upgrade do banco de dados." },        
  };

  /**
   * The base class calls this the first time a key is looked up and copies the rows into a cached
   * map, and handleGetObject and getKeys then work from that map. The table itself is returned
   * rather than a copy, so the cached map holds exactly the rows above, in their order. getKeys
   * also yields keys inherited from the parent bundle, so it can list more keys than this table
   * holds.
   */
  public Object[][] getContents()
  {
    // Because the array is static, every instance of this bundle reads the same table, and
    // ResourceBundle normally caches one instance per base name and locale.
    return mesgKey;
  }
}
