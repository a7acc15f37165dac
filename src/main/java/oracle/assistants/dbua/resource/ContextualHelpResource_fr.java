/*
 * Supplies French-language help strings through the standard ResourceBundle mechanism. A static
 * table pairs string keys with translated text, and getContents hands that table to
 * ListResourceBundle, which turns it into a lookup map the first time a key is requested. Keys
 * follow the pattern screen.control.conciseHelpText or screen.control.extendedHelpText, and every
 * control listed here has both a short text and a longer text. Callers never touch the table
 * directly. They obtain the bundle through ResourceBundle.getBundle with a French locale and ask
 * for strings by key, and any key absent here passes to the parent bundle that getBundle attaches.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the locale suffix _fr to the base name,
 * so the simple name and package must stay as they are for French lookups to reach it. The class
 * must also keep a public no-argument constructor, here the implicit default one, because
 * getBundle creates the instance reflectively. As a ListResourceBundle it supplies only
 * getContents. The inherited handleGetObject and getKeys read from the map built from that table,
 * and getKeys also returns the keys of the parent bundle.
 */
public class ContextualHelpResource_fr extends ListResourceBundle
{
  /**
   * Each inner array is one entry: index 0 is the key, which must be a String, and index 1 is the
   * value, here always a String. When the inherited code loads the table, a null key or value
   * throws NullPointerException and a non-String key throws ClassCastException. If a key appeared
   * twice, the later row would replace the earlier one. Several texts repeat under different keys,
   * for example the user-name help under both SelectDatabaseUI.txtWinOHUser and
   * SpecifyCredentialsUI.txtUser, so the keys stay distinct while the wording is shared. Row order
   * does not affect lookups. When adding a control, add both the concise and the extended suffix;
   * a missing one falls back to the parent bundle instead of showing French text.
   */
  private static final Object[][] contents = 
	 {
		 { "SelectDatabaseUI.txtFilter.conciseHelpText", "Filtre de ligne pour liste de bases de données" },
		 { "SelectDatabaseUI.txtFilter.extendedHelpText", "Saisissez le texte à rechercher uniquement dans les bases de données pertinentes. Il peut s'agir du nom, de la version ou du chemin du répertoire de base Oracle de la base de données." },
		 { "SelectDatabaseUI.txtWinOHUser.conciseHelpText", "Nom utilisateur du répertoire de base Oracle" },
		 { "SelectDatabaseUI.txtWinOHUser.extendedHelpText", "Utilisateur du répertoire de base Oracle sous le nom duquel les services Windows pour la base de données seront exécutés dans le répertoire de base Oracle cible." },
		 { "SelectDatabaseUI.txtWinOHPassword.conciseHelpText", "Mot de passe de l'utilisateur du répertoire de base Oracle" },
		 { "SelectDatabaseUI.txtWinOHPassword.extendedHelpText", "Entrez le mot de passe de l'utilisateur du répertoire de base Oracle." },
		 { "SelectDatabaseUI.txtWinOHPasswordDisable.conciseHelpText", "Mot de passe de l'utilisateur du répertoire de base Oracle" },
		 { "SelectDatabaseUI.txtWinOHPasswordDisable.extendedHelpText", "Le mot de passe de l'utilisateur de répertoire de base Oracle a été extrait du portefeuille sécurisé." },
		 { "SelectDatabaseUI.txtSysDBAUser.conciseHelpText", "Nom utilisateur SYSDBA" },
		 { "SelectDatabaseUI.txtSysDBAUser.extendedHelpText", "Utilisateur SYSDBA disposant des privilèges appropriés pour la base de données source. Cela est dû au fait que la base de données ne prend pas en charge l'authentification du système d'exploitation." },
		 { "SelectDatabaseUI.txtSysDBAPassword.conciseHelpText", "Mot de passe SYSDBA" },
		 { "SelectDatabaseUI.txtSysDBAPassword.extendedHelpText", "Entrez le mot de passe de l'utilisateur SYSDBA." },
		 { "SelectUpgradeOptionsUI.lblUpgradeParallelism.conciseHelpText", "Configurer le nombre d'UC utilisées pour la mise à niveau" },
		 { "SelectUpgradeOptionsUI.lblUpgradeParallelism.extendedHelpText", "Le parallélisme de mise à niveau correspond au nombre d'UC logiques qui seront utilisées lors du processus de mise à niveau." },
		 { "SelectUpgradeOptionsUI.chxEnableRecompile.conciseHelpText", "Activer la recompilation des objets non valides" },
		 { "SelectUpgradeOptionsUI.chxEnableRecompile.extendedHelpText", "Activez la recompilation des objets non valides à la fin de la mise à niveau." },
		 { "SelectUpgradeOptionsUI.chxEnableGatherStatistics.conciseHelpText", "Collecter des statistiques" },
		 { "SelectUpgradeOptionsUI.chxEnableGatherStatistics.extendedHelpText", "Collectez des statistiques de dictionnaire avant la mise à niveau." },
		 { "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.conciseHelpText", "Mettre à niveau le fuseau horaire" },
		 { "SelectUpgradeOptionsUI.chxEnableUpgradeTimezone.extendedHelpText", "Mettez à niveau le fuseau horaire avec les données d'horodatage lors de la mise à niveau." },
		 { "SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.conciseHelpText", "Définir les tablespaces des utilisateurs en mode lecture seule" },
		 { "SelectUpgradeOptionsUI.chxEnableSetTablespacesToRO.extendedHelpText", "Définissez les tablespaces n'étant pas utilisés par les schémas fournis par Oracle sur le mode lecture seule avant la mise à niveau." },
		 { "SelectUpgradeOptionsUI.txtDiagDest.conciseHelpText", "Destination de diagnostic" },
		 { "SelectUpgradeOptionsUI.txtDiagDest.extendedHelpText", "Vous pouvez modifier la destination de diagnostic lors de la mise à niveau." },
		 { "SelectUpgradeOptionsUI.txtAuditFileDest.conciseHelpText", "Destination d'audit" },
		 { "SelectUpgradeOptionsUI.txtAuditFileDest.extendedHelpText", "Vous pouvez modifier la destination d'audit de la base de données lors de la mise à niveau." },
		 { "SelectUpgradeOptionsUI.txtPreUpgradeScripts.conciseHelpText", "Scripts personnalisés avant la mise à niveau" },
		 { "SelectUpgradeOptionsUI.txtPreUpgradeScripts.extendedHelpText", "Indiquez les scripts SQL que l'assistant DBUA doit exécuter avant la mise à niveau." },
		 { "SelectUpgradeOptionsUI.txtPostUpgradeScripts.conciseHelpText", "Scripts personnalisés après la mise à niveau" },
		 { "SelectUpgradeOptionsUI.txtPostUpgradeScripts.extendedHelpText", "Indiquez les scripts SQL que l'assistant DBUA doit exécuter après la mise à niveau." },
		 { "ConfigureManagementUI.configureEMDBExpress.conciseHelpText", "Configurer Enterprise Manager (EM) Database Express" },
		 { "ConfigureManagementUI.configureEMDBExpress.extendedHelpText", "EM Database Express est un produit de gestion de base de données Web intégré à la base de données Oracle." },
		 { "ConfigureManagementUI.emDBExcpresesPort.conciseHelpText", "Numéro de port EM Database Express" },
		 { "ConfigureManagementUI.emDBExcpresesPort.extendedHelpText", "Indiquez le port que l'application EM Database Express doit utiliser." },
		 { "ConfigureManagementUI.registerWithEMCloudControl.conciseHelpText", "S'inscrire auprès d'Enterprise Manager (EM) Cloud Control" },
		 { "ConfigureManagementUI.registerWithEMCloudControl.extendedHelpText", "Ajoute une base de données et les entités associées comme un processus d'écoute, une instance ASM et un clusterware en tant que cibles gérées dans EM Cloud Control" },
		 { "ConfigureManagementUI.omsHost.conciseHelpText", "Hôte OMS" },
		 { "ConfigureManagementUI.omsHost.extendedHelpText", "Nom d'hôte du serveur EM Management Server" },
		 { "ConfigureManagementUI.omsPort.conciseHelpText", "Port OMS" },
		 { "ConfigureManagementUI.omsPort.extendedHelpText", "Numéro de port du serveur EM Management Server" },
		 { "ConfigureManagementUI.emAdminUserName.conciseHelpText", "Nom utilisateur de l'administrateur EM" },
		 { "ConfigureManagementUI.emAdminUserName.extendedHelpText", "Nom de l'administrateur EM disposant de privilèges pour ajouter des cibles dans EM Cloud Control." },
		 { "ConfigureManagementUI.emAdminPassword.conciseHelpText", "Mot de passe de l'administrateur EM" },
		 { "ConfigureManagementUI.emAdminPassword.extendedHelpText", "Mot de passe de l'administrateur EM disposant de privilèges pour ajouter des cibles dans EM Cloud Control." },
		 { "ConfigureManagementUI.DBSNMPPassword.conciseHelpText", "Mot de passe DBSNMP" },
		 { "ConfigureManagementUI.DBSNMPPassword.extendedHelpText", "Mot de passe utilisateur DBSNMP requis pour la connexion à Oracle Intelligent Agent." },
		 { "ConfigureManagementUI.ASMSNMPPassword.conciseHelpText", "Mot de passe ASMSNMP" },
		 { "ConfigureManagementUI.ASMSNMPPassword.extendedHelpText", "Mot de passe utilisateur ASMSNMP requis dans les environnements Oracle Automatic Storage Management." },
		 { "SelectMoveOptionsUI.txtDiagDest.conciseHelpText", "Destination de diagnostic" },
		 { "SelectMoveOptionsUI.txtDiagDest.extendedHelpText", "Vous pouvez modifier la destination de diagnostic lors du déplacement de la base de données." },
		 { "SelectMoveOptionsUI.txtAuditFileDest.conciseHelpText", "Destination d'audit" },
		 { "SelectMoveOptionsUI.txtAuditFileDest.extendedHelpText", "Vous pouvez modifier la destination d'audit de la base de données lors du déplacement de cette dernière." },
		 { "SelectMoveOptionsUI.txtPreMoveScripts.conciseHelpText", "Scripts personnalisés avant la mise à niveau" },
		 { "SelectMoveOptionsUI.txtPreMoveScripts.extendedHelpText", "Indiquez les scripts SQL que l'assistant DBUA doit exécuter avant le déplacement de la base de données." },
		 { "SelectMoveOptionsUI.txtPostMoveScripts.conciseHelpText", "Scripts personnalisés après la mise à niveau" },
		 { "SelectMoveOptionsUI.txtPostMoveScripts.extendedHelpText", "Indiquez les scripts SQL que l'assistant DBUA doit exécuter après le déplacement de la base de données." },
		 { "SelectRecoveryOptionsUI.rdoRmanBkp.conciseHelpText", "Sauvegarde RMAN" },
		 { "SelectRecoveryOptionsUI.rdoRmanBkp.extendedHelpText", "Utilisez les sauvegardes RMAN pour restaurer la base de données en cas d'échec de la mise à niveau." },
		 { "SelectRecoveryOptionsUI.rdoNewRmanBkp.conciseHelpText", "Créer une sauvegarde RMAN" },
		 { "SelectRecoveryOptionsUI.rdoNewRmanBkp.extendedHelpText", "Créez une sauvegarde RMAN hors ligne à l'emplacement spécifié." },
		 { "SelectRecoveryOptionsUI.rdoLatestRmanBkp.conciseHelpText", "Sauvegarde RMAN existante" },
		 { "SelectRecoveryOptionsUI.rdoLatestRmanBkp.extendedHelpText", "Utilisez la sauvegarde RMAN existante la plus récente à des fins de restauration en cas d'échec de la mise à niveau." },
		 { "SelectRecoveryOptionsUI.txtBkpLoc.conciseHelpText", "Emplacement de sauvegarde" },
		 { "SelectRecoveryOptionsUI.txtBkpLoc.extendedHelpText", "Emplacement de la sauvegarde RMAN devant être créée par l'assistant DBUA." },
		 { "SelectRecoveryOptionsUI.rdoRestorePt.conciseHelpText", "Utiliser le point de restauration garanti" },
		 { "SelectRecoveryOptionsUI.rdoRestorePt.extendedHelpText", "Utilisez le mécanisme Flashback à l'aide d'un point de restauration garanti (GRP) pour effectuer une restauration en cas d'échec de la mise à niveau. Disponible uniquement si la journalisation Flashback est activée." },
		 { "SelectRecoveryOptionsUI.rdoCreateRestorePt.conciseHelpText", "Créer un point de restauration garanti" },
		 { "SelectRecoveryOptionsUI.rdoCreateRestorePt.extendedHelpText", "Créez un point de restauration garanti." },
		 { "SelectRecoveryOptionsUI.rdoExistingRestorePt.conciseHelpText", "Utiliser le point de restauration garanti existant" },
		 { "SelectRecoveryOptionsUI.rdoExistingRestorePt.extendedHelpText", "Sélectionnez un point de restauration garanti existant à utiliser en cas d'échec de la mise à niveau." },
		 { "SelectRecoveryOptionsUI.rdoOwnBkup.conciseHelpText", "Ne pas réaliser de sauvegarde" },
		 { "SelectRecoveryOptionsUI.rdoOwnBkup.extendedHelpText", "Vous devez récupérer la base de données manuellement, sans l'aide de l'assistant DBUA, en cas d'échec de la mise à niveau." },
      	 { "SpecifyCredentialsUI.txtUser.conciseHelpText", "Nom utilisateur du répertoire de base Oracle" },
		 { "SpecifyCredentialsUI.txtUser.extendedHelpText", "Utilisateur du répertoire de base Oracle sous le nom duquel les services Windows pour la base de données seront exécutés dans le répertoire de base Oracle cible." },
	  	 { "SpecifyCredentialsUI.pwdPasswdNew.conciseHelpText", "Mot de passe de l'utilisateur du répertoire de base Oracle" },
		 { "SpecifyCredentialsUI.pwdPasswdNew.extendedHelpText", "Entrez le mot de passe de l'utilisateur du répertoire de base Oracle." }
      };
  /**
   * Gets the contents
   *
   * @return Value of contents
   */
  @Override
  public Object[][] getContents()
  {
      // The inherited loader calls this once per bundle instance, on the first lookup, and copies
      // the rows into its own map, so later calls to getString read that map rather than this
      // array. For example, getString("SelectDatabaseUI.txtSysDBAPassword.conciseHelpText") on
      // this bundle finds the row with that key and returns "Mot de passe SYSDBA". A key not in
      // the table, such as one with a misspelled suffix, misses here and is looked up along the
      // parent chain, ending in MissingResourceException if no bundle holds it.
      return contents;
  }
}
