/*
 * Supplies Brazilian Portuguese text for a database upgrade and move wizard as a list resource
 * bundle. A static table pairs each string key with its translated window title, page name, field
 * label, prompt, summary heading, progress step name, confirmation question or error message. The
 * standard ResourceBundle machinery picks this class by its pt_BR suffix when a matching locale is
 * requested. On the first lookup it calls getContents and builds a key-to-value map from the
 * returned pairs, and every later lookup reads that map. The table is fixed once the class is
 * loaded, so nothing here changes it afterwards.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means this class only has to provide the pair table. Lookup by key,
 * key enumeration and the cast done by getString all come from the superclass. Every value in the
 * table is a String, so getString returns it without a ClassCastException. For a key not listed
 * here, standard ResourceBundle lookup goes on to the parent bundle of a less specific locale, if
 * one is found. If no bundle in that chain has the key, it throws MissingResourceException. So
 * adding, renaming or removing a key here changes only what this locale sees.
 */
public class DialogLabelResID_pt_BR extends ListResourceBundle
{
  /**
   * Each inner array must hold exactly two elements: a String key first and a non-null value
   * second. ListResourceBundle throws a NullPointerException when it builds its map from a null
   * key or value, and a ClassCastException for a non-String key. Adjacent literals joined with +
   * are compile-time constants, folded into a single string. For example, "coletará as" + "
   * informações" becomes "coletará as informações", so the leading space on each continuation
   * piece is what keeps words apart. When a key appears more than once, the map keeps the value of
   * the last occurrence.
   */
  private static final Object[][] mesgKey =
  {
     // Wizard                                         
    { "wizard.titleBar.wizardName", "Assistente de Upgrade de Bancos de Dados" },                     // Folder Name on Wizard UI
    { "wizard.titleBar.processName", "Upgrade do Banco de Dados" },                     // Process Name
    { "application.name", "Assistente de Upgrade de Bancos de Dados" }, // Assistant Name
    { "application.splash", "/oracle/sysman/assistants/util/wizard/images/splash.png" },                              // Splash Screen media
    { "application.logo", "/oracle/sysman/assistants/util/wizard/images/logo.png" },
     
       // Wizard Titles of Navigator pages.
     { "selectOperation.name", "Selecionar Operação" },    // Wizard Titles of Navigator pages.
     { "selectOperation.tag", "Selecionar Operação" },
     { "selectDatabase.name", "Selecionar Banco de Dados" },    // Wizard Titles of Navigator pages.
     { "selectDatabase.tag", "Selecionar Banco de Dados" },
     { "specifyCredentials.name", "Especificar Senha do Usuário do Oracle Home" },    // Wizard Titles of Navigator pages.
     { "specifyCredentials.tag", "Especificar Senha do Usuário do Oracle Home" },
     { "selectPlugDatabase.name", "Bancos de Dados Plugáveis" },    // Wizard Titles of Navigator pages.
     { "selectPlugDatabase.tag", "Bancos de Dados Plugáveis" },
     { "preUpgradeChecks.name", "Verificações de Pré-requisitos" },    // Wizard Titles of Navigator pages.
     { "preUpgradeChecks.tag", "Verificações de Pré-requisitos" },
     { "selectUpgradeOptions.name", "Selecionar Opções de Upgrade" },    // Wizard Titles of Navigator pages.
     { "selectUpgradeOptions.tag", "Selecionar Opções de Upgrade" },
     { "selectMoveOptions.name", "Selecionar Opções de Movimentação" },    // Wizard Titles of Navigator pages.
     { "selectMoveOptions.tag", "Selecionar Opções de Movimentação" },
     { "configureManagement.name", "Configurar Gerenciamento" },    // Wizard Titles of Navigator pages.
     { "configureManagement.tag", "Configurar Gerenciamento" },
     { "selectRecoveryOptions.name", "Selecionar Opções de Recuperação" },    // Wizard Titles of Navigator pages.
     { "selectRecoveryOptions.tag", "Selecionar Opções de Recuperação" },
     { "configureNetwork.name", "Configurar Rede" },    // Wizard Titles of Navigator pages.
     { "configureNetwork.tag", "Configurar Rede" },
     { "summary.name", "Resumo" },
     { "summary.tag", "Resumo" },
     { "progress.name", "Andamento" },
     { "progress.tag", "Andamento" },
     { "result.name", "Resultados" },
     { "result.tag", "Resultados" },
      // Page descriptions
    { "SelectDatabaseUI.pagePrompt", "Selecione um banco de dados para fazer upgrade ou mover." },
    { "SelectDatabaseUI.lblFilter", "Filtro de Banco de &Dados" },
    { "SelectDatabaseUI.btnRefresh", "Atualiza&r" },
    { "SelectDatabaseUI.table.selectDatabase", "Banco de Dados de Origem" },
    { "SelectDatabaseUI.table.versionColumn", "Versão" },
    { "SelectDatabaseUI.table.typeColumn", "Tipo" },
    { "SelectDatabaseUI.table.homeColumn", "Oracle Home" },
    { "SelectDatabaseUI.lblAuthenticationTitle", "O Assistente de Upgrade de Banco de Dados coletará as" 
                                                 + " informações do banco de dados conectando-se a ele por meio do uso" 
                                                 + " da autenticação baseada em SO. Talvez as credenciais" 
                                                 + " do banco de dados sejam necessárias se a autenticação" 
                                                 + " baseada em banco de dados estiver desativada." 
                                                 + " Especifique as credenciais, se necessário." },
    { "SelectDatabaseUI.lblWinOHUser", "\tUsuário do &Oracle Home:" },
    { "SelectDatabaseUI.lblWinOHPassword", "\t&Senha:" },
    { "SelectDatabaseUI.lblSysDBAUser", "\tNome do Usuário &SYSDBA:" },
    { "SelectDatabaseUI.lblSysDBAPassword", "\tSenh&a:" },
    { "SelectDatabaseUI.CRSDownMsg", "A infraestrutura de CRS está inativa<br><br>"
                                     + " Há bancos de dados cujo tipo não pôde ser" 
                                     + " determinado pelo fato de o CRS não estar em execução." },
    { "SelectDatabaseUI.warnNoDBfound", "Nenhum banco de dados detectado." },
    { "SelectDatabaseAction.waitMsg", "Extraindo informações do banco de dados..." },
    { "selectDatabase.accessibleDescription", "Selecione um banco de dados para fazer upgrade ou mover." },
    { "configureManagement.accessibleDescription", "Especifique as opções de gerenciamento do banco de dados." },
    { "SpecifyCredentialsUI.pagePrompt", "Especifique a Senha do Usuário do Oracle Home." },
    { "SpecifyCredentialsUI.lblUser", "Usuário do &Oracle Home" },
    { "SpecifyCredentialsUI.lblPasswd", "&Senha" },
    { "specifyCredentials.accessibleDescription", "Especifique a Senha do Usuário do Oracle Home." },
    { "SelectPlugDatabaseUI.pagePrompt", "O banco de dados {0} selecionado é um" 
                                         + " banco de dados de container (CDB). Esse CDB contém os" 
                                         + " bancos de dados plugáveis (PDB). Se necessário, especifique a" 
                                         + " ordem de prioridade na qual será feito o upgrade dos PDBs." },
    { "SelectPlugDatabaseUI.inplacePDBUpgPagePrompt", "O banco de dados {0} selecionado é um" 
                                         + " banco de dados de container (CDB). Esse CDB contém os bancos de dados plugáveis" 
                                         + " (PDB) a seguir, que não passaram por upgrade." 
                                         + " Selecione os PDBs para upgrade. Se necessário, especifique a ordem de" 
                                         + " prioridade na qual os PDBs passarão pelo upgrade." },    
    { "SelectPlugDatabaseUI.table.pdbName", "PDB" },                // PLUGGABLE DB TABLE
    { "SelectPlugDatabaseUI.table.status", "Status" },
    { "SelectPlugDatabaseUI.table.version", "Versão" },
    { "SelectPlugDatabaseUI.table.openMode", "Modo Aberto" },
    { "SelectPlugDatabaseUI.table.restricted", "Restrito" },
    { "SelectPlugDatabaseUI.table.priority", "Prioridade" },
    { "SelectPlugDatabaseUI.warnNoPDBsFound", "Nenhum banco de dados plugável foi detectado no CDB selecionado." },
    { "CheckBoxColumnHeader.checkAll", "Marcar Tudo" },
    { "CheckBoxColumnHeader.uncheckAll", "(Des)marcar Tudo" },
    { "selectPlugDatabase.accessibleDescription", "O banco de dados {0} selecionado é um banco de dados de container (CDB). Esse CDB contém os bancos de dados plugáveis (PDB). Se necessário, especifique a ordem de prioridade na qual será feito o upgrade dos PDBs." },    
    { "SelectUpgradeOptionsUI.upgradeParallelism", "Ativar Upgrad&e Paralelo" },
    { "SelectUpgradeOptionsUI.enableRecompileOption", "&Recompilar Objetos Inválidos Durante o Pós-Upgrade" },
    { "SelectUpgradeOptionsUI.upgradeTimezone", "Fazer &Upgrade dos Dados do Fuso Horário" },
    { "SelectUpgradeOptionsUI.gatherStatistics", "Reunir Estatísticas Antes do Up&grade" },
    { "SelectUpgradeOptionsUI.tableSpacetoRO", "Definir Table&spaces de Usuário como Somente Leitura Durante o Upgrade" },
    { "SelectUpgradeOptionsUI.enablePasswordProfile", "Ativar Perfil de &Senha para Usuários Administrativos" },
    { "SelectUpgradeOptionsUI.customScriptsTitle", "Espe&cifique os Scripts SQL Personalizados a serem executados" },
    { "SelectUpgradeOptionsUI.preUpgradeScripts", "&Antes do Upgrade:" },
    { "SelectUpgradeOptionsUI.postUpgradeScripts", "&Após o Upgrade:" },
    { "SelectUpgradeOptionsUI.browseButton", "P&rocurar..." },
    { "SelectUpgradeOptionsUI.browseButtonAudit", "Pr&ocurar..." },
    { "SelectUpgradeOptionsUI.browseButtonPreUpg", "Pro&curar..." },
    { "SelectUpgradeOptionsUI.browseButtonPostUpg", "Proc&urar..." },
    { "SelectUpgradeOptionsUI.diagsAuditChange", "Especi&fique os Locais de Arquivos de Diagnóstico e Auditoria" },
    { "SelectUpgradeOptionsUI.diagnosticDest", "Destino do &Diagnóstico:" },
    { "SelectUpgradeOptionsUI.auditFileDest", "Destino da Au&ditoria:" },
    { "SelectRecoveryOptionsUI.pagePrompt", "Selecione uma opção para a recuperação do banco de dados em caso de falha no upgrade." },
    { "SelectRecoveryOptionsUI.rdoRmanBkp", "&Usar Backup de RMAN" },
    { "SelectRecoveryOptionsUI.rdoNewRmanBkp", "&Criar um Novo Backup Off-line do RMAN" },
    { "SelectRecoveryOptionsUI.rdoNewPartialRmanBkp", "Criar um Novo Backup Parcial &Off-line do RMAN com Tablespaces de Usuário definidos como R/O" },
    { "SelectRecoveryOptionsUI.lblBackupLoc", "Localização do B&ackup" },
    { "SelectRecoveryOptionsUI.btnBrowse", "P&rocurar..." },
    { "SelectRecoveryOptionsUI.rdoLatestRmanBkp", "U&sar o Backup Completo do RMAN Disponível Mais Recente" },
    { "SelectRecoveryOptionsUI.lblBkpTS", "Timestamp de Backup de RMAN Mais Recente" },
    { "SelectRecoveryOptionsUI.btnRestoreScript", "&Exibir/Editar Script de Restauração" },
    { "SelectRecoveryOptionsUI.rdoRestorePt", "Utilizar Flashback &e Ponto de Restauração Garantido" },
    { "SelectRecoveryOptionsUI.rdoCreateRestorePt", "Criar um Novo Pon&to de Restauração Garantido" },
    { "SelectRecoveryOptionsUI.rdoExistingRestorePt", "Utilizar o Ponto de Restauração Garantido D&isponível:" },
    { "SelectRecoveryOptionsUI.rdoOwnBkp", "Tenho minha própria estratégia de bac&kup e restauração" },
    { "selectRecoveryOptions.accessibleDescription", "Selecione uma opção para a recuperação do banco de dados em caso de falha no upgrade." },
    { "ConfigureNetworkUI.listenerTab", "Seleção de &Listener" },
    { "ConfigureNetworkUI.dirServiceTab", "Serviço de &Diretório" },
    { "SelectMoveOptionsUI.customScriptsTitle", "Es&pecifique os Scripts SQL Personalizados a serem executados" },
    { "SelectMoveOptionsUI.preMoveScripts", "&Antes da Movimentação:" },
    { "SelectMoveOptionsUI.postMoveScripts", "&Após a Movimentação:" },
    { "SelectMoveOptionsUI.browseButton", "P&rocurar..." },
    { "SelectMoveOptionsUI.diagsAuditChange", "&Especifique os Locais de Arquivos de Diagnóstico e Auditoria" },
    { "SelectMoveOptionsUI.diagnosticDest", "Destino do &Diagnóstico:" },
    { "SelectMoveOptionsUI.auditFileDest", "Destino da Au&ditoria:" },                                                                
    { "RMANScriptDialogUI.dialogTitle", "Script de Restauração do RMAN" },
    { "RMANScriptDialogUI.areaDesc", "Especifique o script de restauração do backup do RMAN existente." },
    { "RMANScriptDialogUI.okButton", "OK " },       
    { "RMANScriptDialogUI.cancelButton", "Cancelar" },
    { "PreUpgradeChecksUI.progressBorderTxt", "Verificações de Pré-requisitos" },
    { "PreUpgradeChecksUI.progressLabelTxt", "Verificando se o banco de dados selecionado atende aos" 
                                             + " requisitos mínimos de configuração para upgrade. Esse" 
                                             + " processo pode levar algum tempo." },
    { "preUpgradeChecks.accessibleDescription", "Verificando se o banco de dados selecionado atende aos requisitos mínimos de configuração para upgrade. Esse processo pode levar algum tempo." },
    { "PreUpgradeChecksUI.progressInit", "Inicializando o Verificador de Pré-Requisitos..." },
    { "PreUpgradeChecksUI.progressRunning", "Executando " },
    { "PreUpgradeChecksUI.btnClose", "&Fechar" },
    { "PreUpgradeChecksUI.btnChkAgainTxt", "Verificar &Novamente" },
    { "PreUpgradeChecksUI.btnFixChkTxt", "Corr&igir e Verificar Novamente" },
    { "PreUpgradeChecksUI.cbxShowAllItems", "Mostrar Tudo" },
    { "PreUpgradeChecksUI.cbxShowWarnAndFailItems", "Mostrar Advertências e Erros" },
    { "PreUpgradeChecksUI.cbxShowFailItems", "Mostrar Somente Erros" },
    { "PreUpgradeChecksUI.cbxPDBsAllItems", "Mostrar Todos os Contêineres" },
    { "PreUpgradeChecksUI.resultsTableCol1", "Validação" },
    { "PreUpgradeChecksUI.resultsTableCol2", "Gravidade" },
    { "PreUpgradeChecksUI.resultsTableCol3", "Corrigível" },
    { "PreUpgradeChecksUI.resultContainers", "Nome do Container" },
    { "PreUpgradeChecksUI.resultDetails", "Detalhes" },
    { "PreUpgradeChecksUI.resultCause", "Causa" },
    { "PreUpgradeChecksUI.resultAction", "Ação" },
    { "PreUpgradeChecksUI.resultExpected", "Esperado" },
    { "PreUpgradeChecksUI.resultActual", "Real" },
    { "PreUpgradeChecksUI.fixupResult", "Resultado da Correção" },
    { "PreUpgradeChecksUI.infoMsg", "Selecione uma verificação de pré-requisito na tabela acima para exibir seus detalhes aqui." },
    { "PreUpgradeChecksUI.moreDetailsLink", "(mais detalhes)" },                                                                                
    { "PreUpgradeChecksUI.detailsDialogTitle", "Detalhes da Verificação de Pré-requisitos" },
    { "SummaryUI.CreateSummaryStatus", "Gerando Resumo" },
    { "SummaryUI.MoveSummaryTitle", "Resumo da Movimentação do Banco de Dados" },
    { "SummaryUI.UpgradeSummaryTitle", "Resumo do Upgrade do Banco de Dados" },        
    { "SummaryUI.SourceDBCategory", "Banco de Dados de Origem" },
    { "SummaryUI.TargetDBCategory", "Banco de Dados Alvo" },
    { "SummaryUI.DBName", "Nome" },
    { "SummaryUI.DBRelease", "Liberar" },
    { "SummaryUI.DBOracleHome", "Oracle Home" },
    { "SummaryUI.InitParamFileCategory", "Parâmetros de Inicialização de Destino" },
    { "SummaryUI.InitParamFileDescription", "Os parâmetros de inicialização a seguir serão usados para executar a operação no banco de dados" },
    { "SummaryUI.InitParamDBCategory", "Alterações no Parâmetro de Inicialização" },
    { "SummaryUI.InitParamDBPreDescription", "As alterações a seguir serão feitas nos parâmetros de inicialização." },
    { "SummaryUI.CmdLineInitParameters", "Parâmetros especificados na linha de comandos" },
    { "SummaryUI.UpdatedInitParameters", "Parâmetros que requerem uma atualização" },
    { "SummaryUI.RenamedInitParameters", "Parâmetros a serem renomeados" },
    { "SummaryUI.ObsoleteInitParameters", "Parâmetros obsoletos a serem removidos" },
    { "SummaryUI.ExcludedInitParameters", "Parâmetros excluídos " },
    { "SummaryUI.NonHandledInitParameters", "Parâmetros a serem comentados" },
    { "SummaryUI.NewInitParameters", "Novos parâmetros especificados na linha de comando" },
    { "SummaryUI.CustomPreScriptsCategoryUpg", "Estes scripts SQL serão executados antes do upgrade:" },
    { "SummaryUI.CustomPostScriptsCategoryUpg", "Os scripts SQL a seguir serão executados após o upgrade" },
    { "SummaryUI.CustomPreScriptsCategoryMove", "Estes scripts SQL serão executados antes de mover o banco de dados:" },
    { "SummaryUI.CustomPostScriptsCategoryMove" , "Os scripts SQL a seguir serão executados depois de mover o banco de dados" },
    { "SummaryUI.CustomScriptLocation", "Localização do Script" },
    { "SummaryUI.PDBSummaryCategory" , "Bancos de Dados Plugáveis Selecionados" },
    { "SummaryUI.PDBNameVariable", "Banco de Dados Plugável:" },
    { "SummaryUI.PDBStatusVariable", "Status:" },
    { "SummaryUI.PDBReleaseVariable", "Versão:" },
    { "SummaryUI.PDBPriorityVariable", "Prioridade:" },
    { "SummaryUI.InstanceSummaryCategory", "Será feito o upgrade nas seguintes instâncias de banco de dados de cluster:" },
    { "SummaryUI.InstanceNameVariable", "Nome da Instância:" },
    { "SummaryUI.InstanceStatusVariable", "Status:" },
    { "SummaryUI.InstanceNodeVariable", "Nome do Nó:" },
    { "SummaryUI.HAServiceSummaryCategory", "Serviços de Banco de Dados:" },
    { "SummaryUI.HAServiceNameLabel", "Nome do Serviço:" },
    { "SummaryUI.HAServiceAvalableLabel", "Instâncias Disponíveis:" },
    { "SummaryUI.HAServicePreferredLabel", "Instâncias Preferenciais:" },
    { "SummaryUI.HAServiceTAFLabel", "Política TAF:" },
    { "SummaryUI.HAServiceTAF.NONE", "Nenhum" },
    { "SummaryUI.HAServiceTAF.BASIC", "Básico" },
    { "SummaryUI.HAServiceTAF.PRECONNECT", "Pré-conectar" },
    { "SummaryUI.DBRenameCategory", "O Banco de Dados será renomeado" },
    { "SummaryUI.DBRenameCategoryDesc", "Identificação de Banco de Dados" },
    { "SummaryUI.DBRenameGlobalNameLabel", "Nome do Banco de Dados Global:" },
    { "SummaryUI.DBRenameSIDLabel", "SID:" },
    { "SummaryUI.EMCategory", "Enterprise Manager" },
    { "SummaryUI.EMCloudControl", "O Banco de Dados será gerenciado centralmente pelo Oracle Enterprise Manager Cloud Control" },
    { "SummaryUI.EMExpressDesc", "O Banco de Dados será gerenciado pelo Enterprise Manager Database Express" },
    { "SummaryUI.EMExpressPort", "Porta do Enterprise Manager Database Express: {0}" },
    { "SummaryUI.ListenerCategory", "Registro do Listener" },
    { "SummaryUI.ListenerCategoryDesc", "Estes listeners serão registrados com o banco de dados:" },
    { "SummaryUI.ListenerNameLabel", "Nome do Listener:" },
    { "SummaryUI.ListenerPortLabel", "Porta:" },
    { "SummaryUI.DSRegisterCategory", "Registro do Serviço de Diretório" },
    { "SummaryUI.DSRegisterCN", "O banco de dados será registrado no serviço de diretório com a seguinte string de conexão: {0}" },
    { "SummaryUI.RecoveryCategory", "Opções de recuperação" },
    { "SummaryUI.ExistingRMANDesc", "Use o backup do RMAN para restaurar o banco de dados em caso de falha no upgrade" },
    { "SummaryUI.NewRMANDesc", "Crie um novo backup do RMAN off-line e restaure o banco de dados usando esse backup em caso de falha no upgrade" },
    { "SummaryUI.NewPartialRMANDesc", "Crie um novo backup parcial off-line do RMAN e restaure o banco de dados usando esse backup em caso de falha no upgrade." + " O backup se tornará obsoleto depois que o DBUA definir os tablespaces do usuário de volta para o" + " modo Leitura/Gravação." },
    { "SummaryUI.NewRMANLocationLabel", "Localização do Backup:" },
    { "SummaryUI.ExistingGRPDesc", "Use o ponto de restauração \"{0}\" garantido existente para fazer flashback do banco de dados em caso de falha no upgrade" },
    { "SummaryUI.NewGRPDesc", "Crie um novo ponto de restauração garantido antes de fazer upgrade e flashback do banco de dados em caso de falha no upgrade" },
    { "SummaryUI.CustomBackupDesc", "O usuário optou por seguir sua própria estratégia de backup e restauração" },
    { "SummaryUI.PreValCategory", "Verificações de Pré-Upgrade" },
    { "SummaryUI.DiagsAuditCategory", "Novas Localizações de Diagnóstico e de Arquivos de Auditoria:" },
    { "SummaryUI.NewDiagsPath", "Localização de Diagnóstico" },
    { "SummaryUI.NewAuditPath", "Fazer Auditoria do Local" },
    { "SummaryUI.UpgradeOptionsCategory" , "Opções de Upgrade Selecionadas:" },
    { "SummaryUI.upgradeParallelismOption", "Ativar Upgrade Paralelo" },
    { "SummaryUI.enableRecompileOption", "Recompile os Objetos Inválidos Durante o Upgrade" },
    { "SummaryUI.upgradeTimezoneOption", "Fazer Upgrade dos Dados do Fuso Horário" },
    { "SummaryUI.gatherStatisticsOption", "Reunindo Estatísticas Antes do Upgrade" },
    { "SummaryUI.tableSpacetoROOption", "Definir os Tablespaces de Usuário como Somente Leitura Durante o Upgrade" },
    { "ProgressUI.MoveDBJobs", "Etapas de Movimentação do Banco de Dados" },
    { "ProgressUI.DBMoveJob", "Iniciando o Banco de Dados do Novo Home" },
    { "ProgressUI.PostMoveDBJob", "Realizando Operação de Pós-movimentação de Banco de Dados" },
    { "ProgressUI.ListenerConfigurationJob", "Configurando Listener(s)" },
    { "ProgressUI.CustomScriptJob", "Pós-Operação de Script Personalizado" },
    { "ProgressUI.GenerateSummaryJob", "Gerando Resumo" },
    { "ProgressUI.upgradeCompeleteMsg", "O upgrade foi concluído. Clique em \"{0}\" para ver" 
                                        + " os resultados do upgrade." },
    { "ProgressUI.lblErrCount", "Erros: {0}" },
    { "ProgressUI.fatalErrorsEncountered", "Erros graves encontrados durante a execução" +
                                            " de \"{0}\"." },
    { "ProgressUI.nonIgnorableErrorsEncountered", "Erros encontrados durante a execução de \"{0}\"." },
    { "ResultUI.btnRestore.RestoreDB", "&Restaurar Banco de Dados" },
    { "ResultUI.btnRestore.RestoreSettings", "&Restaurar Apenas Definições" },
    { "ResultUI.btnRestore.GRPArgument", "Ponto de Restauração Garantido" },
    { "ResultUI.btnRestore.RMANArgument", "Backup de RMAN" },
    { "ResultUI.btnRestore.RestoreSettingsArgument", "Restaurar Definições" },
    { "ResultUI.btnRestore.RestoringDatabaseMsg", "Restaurando o banco de dados: Usando {0}. Aguarde..." },
    { "ResultUI.btnRestore.DatabaseRestoredMsg", "O banco de dados foi restaurado e " + 
                                                                "todas as alterações feitas por " + 
                                                                "esta ferramenta foram revertidas." },
    { "ResultUI.btnRestore.DatabaseSettingsRestoredMsg", "Todas as alterações no Oracle Home feitas pelo Assistente de" + 
                                                                " Upgrade de Banco de Dados foram revertidas. Restaure o banco de dados pelo" + 
                                                                " backup executado antes do upgrade." },
    { "ResultUI.btnRestore.DatabaseRestoredFailedMsg", "Houve um ou mais problemas ao " + 
                                                                "restaurar o banco de dados." + 
                                                                " Para obter mais informações, verifique os logs localizados em {0}." },
    { "ResultUI.btnRestore.DatabaseSettingsRestoredFailedMsg", "Houve um ou mais problemas ao reverter as alterações feitas pelo Assistente de Upgrade de Banco de " + 
                                                                "Dados no Oracle Home." + 
                                                                " Para obter mais informações, verifique os logs localizados em {0}." },
    { "ResultUI.ConfirmRestoreDB","Tem certeza de que deseja restaurar o antigo banco de dados? \nObservação: Esse procedimento removerá todas as alterações de upgrade feitas pelo Assistente de Upgrade de Banco de Dados."  },
    { "ResultUI.ConfirmRestoreSettings","Tem certeza de que deseja reverter quaisquer alterações no Oracle Home feitas pelo Assistente de Upgrade de Bancos de Dados? \n\nObservação: O banco de dados não será restaurado porque o backup não foi realizado pelo Assistente de Upgrade de Bancos de Dados. Restaure o banco de dados antigo no backup feito por você." },
    { "ResultsUI.title", "Resultados do Upgrade" },
    { "UpgradeDetailsDialog.btnClose", "&Fechar" },
    { "CHECK_LOGS_LOCATION", "A operação de upgrade falhou. Verifique os arquivos de log para a operação do upgrade estão localizados em: {0} \n" } , 
    {"PDBS_RDBMS_UPG_NAME", "Upgrade do RDBMS do PDBS"},
    {"PDBS_RDBMS_UPG_OP_NAME", "Fazendo Upgrade do RDBMS do PDBS"},
    {"DB_MOVE_NAME", "Iniciando o Banco de Dados pelo Home do Alvo"},
    {"DB_MOVE_OP_NAME", "Iniciando o Banco de Dados pelo Home do Alvo"},
    {"DB_CFG_STEP_IN_TARGET_HOME", "Configurar Banco de Dados no Oracle Home Alvo"},
    {"CUSTOM_SCRIPT_NAME", "Script Personalizado"},
    {"CUSTOM_SCRIPT_OP_NAME", "Executando Scripts Personalizados"},
    {"PRE_CUSTOM_SCRIPT_NAME", "Script Personalizado de Pré-upgrade"},
    {"PRE_CUSTOM_SCRIPT_OP_NAME", "Executando Scripts Personalizados de Pré-upgrade"},
    {"POST_CUSTOM_SCRIPT_NAME", "Script Personalizado de Pós-upgrade"},
    {"POST_CUSTOM_SCRIPT_OP_NAME", "Executando Scripts Personalizados de Pós-upgrade"},    
    {"POST_STEP_ERROR", "Esta mensagem pode ser acessada posteriormente a partir do resumo de upgrade."},
    {"SUMM_MIG_ERROR_IGNORE_MESSAGE", "Erro ignorado: {0}"},     
    {"STEP_PDBS_CFG_DB_IN_NEW_HOME", "Etapa de Configuração do PDBS no Novo Oracle Home"},
    {"STEP_PDBS_POST_UPG_STEPS", "Etapas de Pós-upgrade do PDBS"},
    {"PDBS_POST_MIG_NAME", "Pós-upgrade do PDBS"},
    {"PDBS_POST_MIG_OP_NAME", "Executando Pós-upgrade do PDBS"},
    {"POST_MIG_NAME", "Pós-Upgrade"},
    {"POST_MIG_OP_NAME", "Executando Pós-upgrade"},    
    {"POST_DB_MOVE_NAME", "Realizando Operação de Pós-movimentação de Banco de Dados"},
    {"POST_DB_MOVE_OP_NAME", "Realizando Operação de Pós-movimentação de Banco de Dados"},   
    {"CDB_ROOT_POST_MIG_NAME", "Pós-upgrade de Raiz do CDB"},
    {"CDB_ROOT_POST_MIG_OP_NAME", "Executando o Pós-upgrade de Raiz do CDB"},
    {"PDB_SEED_POST_MIG_NAME", "Pós-upgrade do Seed do PDB"},
    {"PDB_SEED_POST_MIG_OP_NAME", "Executando o Pós-upgrade do Seed do PDB"},
    {"RECOMPILE_UTLPRP_MANUAL", "A recompilação de objetos inválidos falhou. Para continuar o"
                                 + " upgrade, ignore esse erro. A recompilação de objetos inválidos"
                                 + " pode ser feita manualmente executando rdbms/admin/utlprp.sql"
                                 + " após a execução do DBUA." },
   
    {"SPFILE_CREATED", "Um arquivo persistente de parâmetros de inicialização"
                       + " (spfile) foi criado no seguinte local: {0}." },
    {"POST_MIG_SPFILE_EXIST", "O arquivo persistente anterior de parâmetros de" 
                              + " inicialização (spfile) foi renomeado como: {0}." },
    {"INITFILE_CREATED", "Um arquivo de parâmetros de inicialização foi criado no seguinte local: {0}." },    
    {"POST_MIG_INITFILE_ERROR", "Use o arquivo de parâmetros de inicialização localizado em: {0}." },         
    {"SUMM_MIG_ERROR_IGNORE_MESSAGE", "Erro ignorado: {0}"} , 
     // configurations
    { "PDBS_UPGRADE_TZ_NAME", "Upgrade de Fuso Horário do PDBS"},
    { "PDBS_UPGRADE_TZ_OP_NAME", "Fazendo Upgrade do Fuso Horário do PDBS"},
    { "PDBS_UPGRADE_TZ_SUMMARY", "Os dados da versão do fuso horário e de TIMESTAMP WITH TIME ZONE"
                                  + " do Banco de Dados foram submetidos a upgrade com sucesso." },
    { "UPGRADE_TZ_FAILURE", "Não foi possível fazer upgrade dos dados da versão"
                            + " do fuso horário e de TIMESTAMP WITH TIME ZONE do banco de dados." },
    { "ORACLE_NETWORK_BACKUP_FAILED", "Falha do Assistente de Upgrade para fazer backup dos arquivos de" +
                                                    " Configuração de Rede. Pressione OK para continuar." },
    { "POST_MIG_NETWORK_CONF_ERROR", "Não foi possível concluir a configuração de rede para o banco de dados com o listener" +
                                                   " fornecido abaixo." },
    { "POST_MIG_DIRECTORY_SERVER_ERROR", "Não foi possível registrar o banco de dados no Servidor de Diretórios." },

    { "POST_MIG_SPFILE_ERROR", "Erro ao criar o arquivo persistente de parâmetros de inicialização (spfile).\n Use o seguinte comando SQL para criar o spfile:\n CREATE SPFILE = <nome completo do spfile entre aspas> FROM PFILE = <nome completo do arquivo de parâmetros de inicialização entre aspas>;" },    

    { "POST_MIG_PFILE_ERROR", "Erro ao criar o arquivo de parâmetros de inicialização (pfile).\n " },
    { "WINDOWS_SECURITY_PASSOWRD_STORE_FAILURE", "Falha ao armazenar as credenciais" + 
                              " di Usuário do Oracle Home na wallet. Problema subjacente: {0}" },
    { "POST_MIG_RAC_ERROR", "Não foi possível concluir as alterações de configuração específicas para RAC." },
    { "POST_MIG_START_SERVICE_FAILED", "Falha ao iniciar serviços \"{0}\" do banco de dados de" 
                                       + " cluster \"{1}\"." },
     
     { "ORACLE_SERVICE_STOP_FAILED", "O Assistente de Upgrade não conseguiu desativar o" 
                                     + " Serviço Oracle para este banco de dados. Interrompa"
                                     + " O Serviço Oracle OracleService{0} e clique em CONTINUAR." },
     { "ORACLE_SERVICE_START_FAILED", "O Assistente de Upgrade não conseguiu ativar o" 
                                     + " Serviço Oracle para este banco de dados. Inicie"
                                     + " o Serviço Oracle OracleService{0} e clique em CONTINUAR." },
     { "ORACLE_SERVICE_STOP_RAC_FAILED", "Falha do Assistente de Upgrade ao desativar o Serviço Oracle" 
                                     + " para este banco de dados. Interrompa"
                                     + " O Serviço Oracle OracleService{0} em todos os nós e clique em CONTINUAR." },
     { "ORACLE_REMOVE_ORATAB_RAC_FAILED", "Falha do Assistente de Upgrade ao remover as entradas oratab" 
                                     + " deste banco de dados nos seguintes nós: {0}." 
                                     + " Remova manualmente e clique em CONTINUAR." },
     { "ORACLE_RENAME_DB_INSTANCE_FAILED", "Falha do Assistente de Upgrade ao renomear as entradas da instância" 
                                     + " deste banco de dados nos seguintes nós: {0}." 
                                     + " Edite manualmente e clique em CONTINUAR." },
     { "POST_MIG_SYS_RESOURCE_ERROR", "Não foi possível reverter as alterações feitas nos segmentos de" 
                                      + " rollback, eliminar o tablespace ou estender" 
                                      + " automaticamente os arquivos de dados." },
    { "POST_MIG_SETTINGS_ERROR", "Não foi possível reverter o banco de dados" 
                                     + " para o modo de log de arquivamento ou ocorreu uma" 
                                     + " falha ao bloquear os usuários." },
    { "POST_MIG_SQL_LOCATION", "Execute os comandos SQL descritos no arquivo de" 
                               + " log localizado em {0} após a conclusão do upgrade do banco de dados." },
   { "MIG_SID_ERROR", "Não foi possível concluir a configuração da Instância" 
                              + " devido ao erro:\n "},
    { "USER_CHOICE", "Deseja continuar?" },
    {"POST_MIG_DB_NOT_OPEN", "Não foi possível iniciar o banco de dados. Como resultado, \n \"{0}\" \n \"{1}\"\n \"{2}\""},
    { "RESTORE_CONFIRMATION_DATABASE", "Deseja restaurar o antigo banco de dados? " +  
                                                    "\nObservação: Esse procedimento removerá todas as alterações de upgrade feitas" +  
                                                    " pelo Assistente de Upgrade de Banco de Dados."},
    { "RESTORE_CONFIRMATION_SETTINGS_ONLY", "Deseja reverter as alterações no Oracle Home feitas" 
                                                          + " pelo Assistente de Upgrade de Bancos de Dados? " 
                                                          + "\n\nObservação: O banco de dados não será restaurado porque o backup não foi realizado pelo Assistente de Upgrade de Bancos de Dados. Restaure o banco de dados antigo com base no backup feito por você."},
    { "RMAN_BACKUP", "Backup de RMAN" } , 
    { "GUARANTEED_RESTORE_POINT", "Ponto de restauração garantido" } , 
    { "RESTORE_DB_WITH_OPTION_INFO_MSG", "Restaurando o banco de dados: Usando {0}. Aguarde..." } , 
    { "RESTORE_SETTINGS", "Restaurar definições" } , 
    { "CANNOT_CREATE_POSTMIGSQL_LOG", "Não foi possível criar o arquivo de log referente aos comandos SQL após o upgrade." } , 
    { "RAC_SHUTDOWN_FAILED", "Houve falha ao desativar as seguintes instâncias" 
                                          + " do banco de dados do cluster:\"{0}\". Desative essas instâncias manualmente para continuar com o upgrade." } , 
    { "RAC_INSTANCES_ACTIVE", "As seguintes instâncias do banco de dados do cluster" 
                                          + " ainda estão ativas:\"{0}\". Feche essas instâncias manualmente para continuar com o upgrade." } , 
    { "RESTORE_DB_DONE_MSG", "O banco de dados foi restaurado e todas as alterações" +  
               " feitas por esta ferramenta foram revertidas." } , 
    { "RESTORE_SETTINGS_DONE_MSG", " Todas as alterações no Oracle Home feitas pelo Assistente " +  
               "de Upgrade de Banco de Dados foram revertidas. Restaure o" +  
               " banco de dados a partir do backup executado antes do upgrade.\n" } , 
    { "GRP_RESTORE_CONFIRMATION_DATABASE", " Deseja restaurar o banco de dados para o GRP criado ou selecionado" +  
                   " antes do upgrade?" } ,  
    { "GRP_RESTORE_DB_DONE_MSG", " O DBUA restaurou o banco de dados para o" +  
                " GRP criado ou selecionado antes do upgrade." } , 
    { "ORACLE_SERVICE_STOP_FAILED", "O Assistente de Upgrade não conseguiu desativar o" 
                                     + " Serviço Oracle para este banco de dados. Interrompa"
                                     + " O Serviço Oracle OracleService{0} e clique em CONTINUAR." },
     { "ORACLE_SERVICE_START_FAILED", "O Assistente de Upgrade não conseguiu ativar o" 
                                     + " Serviço Oracle para este banco de dados. Inicie"
                                     + " o Serviço Oracle OracleService{0} e clique em CONTINUAR." },
     { "ORACLE_SERVICE_STOP_RAC_FAILED", "Falha do Assistente de Upgrade ao desativar o Serviço Oracle" 
                                     + " para este banco de dados. Interrompa"
                                     + " O Serviço Oracle OracleService{0} em todos os nós e clique em CONTINUAR." },
     { "ORACLE_REMOVE_ORATAB_RAC_FAILED", "Falha do Assistente de Upgrade ao remover as entradas oratab" 
                                     + " deste banco de dados nos seguintes nós: {0}." 
                                     + " Remova manualmente e clique em CONTINUAR." },
     { "ORACLE_RENAME_DB_INSTANCE_FAILED", "Falha do Assistente de Upgrade ao renomear as entradas da instância" 
                                     + " deste banco de dados nos seguintes nós: {0}." 
                                     + " Edite manualmente e clique em CONTINUAR." },
    { "MIG_SID_ERROR", "Não foi possível concluir a configuração da Instância" 
                              + " devido ao erro:\n "},
    { "USER_CHOICE", "Deseja continuar?" },
    { "APPLICATION_LOG_LOCATION", "Log do DBUA: " } ,
    { "ALERT_LOG_LOCATION", "Log de alerta: " } 
  };

  /**
   * ListResourceBundle requires this override and builds its lookup map from whatever array it
   * returns. Characters inside the values, such as &, \t, \n, escaped double quotes, <br> tags and
   * placeholders like {0} or {1}, reach callers exactly as written, because this class does no
   * formatting or substitution of its own. Wherever a translation is edited, those characters have
   * to stay inside the text. The two image entries near the top are path strings like any other
   * value, and this bundle loads no file for them.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the static table itself instead of building a new array, so each call returns the
    // same reference. ListResourceBundle only calls this method while its lookup map is still
    // unbuilt, which normally happens on the first getObject, getString or getKeys call. After
    // that, lookups read the map and not this array.
    return mesgKey;
  }
}
