/*
 * Maps error codes to French message texts for the upgrade assistant. Each row of a single static
 * two-column table pairs a key with its text. The key is either an error code itself or a cause or
 * action key derived from that code through ResourceKey. The ApplicationResourceBundle parent gets
 * the table through getData, which returns that table unchanged. Rows are grouped under block
 * comments by the screen that reports them, with a final group of shared prerequisite and setup
 * errors.
 */
package oracle.assistants.dbua.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * This <code>ErrorResID</code> contains error messages localization for French.
 */
public class ErrorResID_fr extends ApplicationResourceBundle
{
  /**
   * Hands the parent bundle the same static array on every call, not a copy. Any change a caller
   * makes to a row or cell is therefore seen by every instance of this class and by every later
   * lookup.
   */
  public Object[][] getData()
  {
    // Returns the table's reference directly. Because the field is final, the outer array cannot
    // be swapped for another, but its rows and their cells can still be written.
    return contents;
  }

  /**
   * Each row holds exactly two cells: the key first, then the message text. Many error codes have
   * only a main row. Others add a cause row, an action row, or both, keyed by ResourceKey.cause or
   * ResourceKey.action of that same code. Some texts carry numbered placeholders such as {0}, {1}
   * and {2}. In this table, those texts write each apostrophe as two (n''est), while texts with no
   * placeholder write a single one (n'est). Keep that pairing when adding or editing a row. The
   * numbering need not start at {0}: the cause row for SELECT_DATABASE_NOT_SUPPORTED_VER_ERR uses
   * only {2}, and its action row uses only {1}. Only that same cause text embeds a line break, as
   * \n. Long texts are split into several literals joined with +.
   */
  static final Object[][] contents =
  {
    {ErrorCode.DATABASE_NOT_SELECTED_ERR,               "Sélectionnez une base de données à mettre à niveau ou à déplacer."},

    /*
     *   SELECT DATABASE SCREEN
     */
    {ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR,                  "Aucune base de données n'est détectée sur le système."},
    {ResourceKey.cause(ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR),
                                                                 "DBUA dépend des entrées oratab et du logiciel Oracle Grid Infrastructure " +
                                                                 "en tant que source pour détecter des bases de données RAC et mono-instance " +
                                                                 "Oracle. Il n'a détecté aucune base de données Oracle configurée sur le " +
                                                                 "système à partir de ces sources."},
    {ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,       "La base de données spécifiée \"{0}\" n''est pas détectée sur le système."},
    {ResourceKey.cause(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
                                                                 "DBUA dépend des entrées oratab et du logiciel Oracle Grid Infrastructure " +
                                                                 "en tant que source pour détecter des bases de données RAC et mono-instance " +
                                                                 "Oracle. Il n'a pas détecté la base de données Oracle spécifiée configurée " +
                                                                 "sur le système à partir de ces sources."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
                                                                 "Vérifiez que le nom ou le SID de la base de données sélectionnée est correct."},

    /*
     *   SELECT DATABASE SCREEN
     */
    {ErrorCode.SELECT_DATABASE_SYSDBA_CREDENTIALS_REQD_ERR,     "L'authentification du système d'exploitation est désactivée. " +
                                                                "Indiquez les informations d'identification SYSDBA correspondantes."},
    {ErrorCode.SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR,
                                                                "Aucun nom utilisateur ni mot de passe SYSDBA n'est indiqué. Vérifiez et réessayez."},
    {ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,     "L''utilisateur spécifié \"{0}\" ne dispose pas des privilèges SYSDBA nécessaires " +
                                                                "pour effectuer l''opération sélectionnée."},
    {ErrorCode.SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR,          "Les informations d'identification SYSDBA indiquées sont incorrectes. " +
                                                                "Indiquez les informations d'identification SYSDBA correctes et réessayez."},
    {ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR,         "Aucune instance de base de données n'est en cours d'exécution sur le noeud local."},
    {ResourceKey.cause(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
                                                                "Aucune instance locale n'est en cours d'exécution pour la base de données " +
                                                                "sélectionnée sur le système en cours."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
                                                                "Assurez-vous qu'une instance est configurée sur le noeud local ou démarrez " +
                                                                "DBUA sur le noeud où l'instance locale est en cours d'exécution."},
    {ErrorCode.DBUA_NOTSUPPORTED_IN_GRID_HOME_ERR,              "L'opération de mise à niveau de base de données n'est pas prise en charge " +
                                                                "à partir du répertoire de base Oracle Grid Infrastructure."},
    {ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN,                "La base de données indiquée \"{0}\" n''est pas en cours d''exécution. " +
                                                                "DBUA a démarré la base de données pour charger les informations et effectuer " +
                                                                "les validations obligatoires."},
    {ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR,             "Impossible de démarrer la base de données spécifiée \"{0}\"."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR),
                                                                "Démarrez la base de données manuellement et réessayez."},
    {ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR,             "Le répertoire de base Oracle {0} n''est pas compatible RAC."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR),
                                                                "Lancez DBUA à partir d'un répertoire de base Oracle avec l'option RAC activée."},
    {ErrorCode.SELECT_DATABASE_CRS_NOT_RUNNING_ERR,             "Une base de données compatible RAC a été sélectionnée dans le répertoire de base " +
                                                                "Oracle {0}. Cependant, Oracle Grid Infrastructure n''est pas en cours d''exécution. " +
                                                                "Démarrez Oracle Grid Infrastructure et réessayez."},
    {ErrorCode.SELECT_DATABASE_HIGHER_VER_ERR,                  "La version de base de données sélectionnée {0} est supérieure à la version du répertoire de base Oracle {1}."},
    {ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR,           "La mise à niveau directe de la base de données {0} vers Oracle Database version {1} n''est pas prise en charge."},
    {ResourceKey.cause(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
                                                                "DBUA a détecté que la version de la base de données sélectionnée est inférieure " +
                                                                "aux versions prises en charge pour la mise à niveau. \n" +
                                                                "Voici les versions de base de données prises en charge pour la mise à niveau : {2}."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
                                                                "Mettez à niveau la base de données vers l''une des versions prises en charge " +
                                                                "pour la mise à niveau, puis effectuez la mise à niveau vers la version {1}."},
    {ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR,                 "Impossible de déterminer la version de la base de données sélectionnée."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR),
                                                                "Vérifiez la base de données et/ou démarrez-la manuellement."},
    {ErrorCode.SELECT_DATABASE_NOT_SELECTABLE_ERR,              "Impossible de mettre à niveau la base de données sélectionnée car elle est " +
                                                                    "déjà exécutée en version {0}."},
    {ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR,                  "La base de données {0} n''est pas en mode d''ouverture READ/WRITE."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR),
                                                                "Ouvrez la base de données en mode READ/WRITE et réessayez."},
    {ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR,        "La version du logiciel Oracle Grid Infrastructure ({0}) est " +
                                                                "inférieure à celle requise ({1})."},
    {ResourceKey.cause(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
                                                                "DBUA a détecté que la version d'Oracle Grid Infrastructure est " +
                                                                "inférieure à la version de base de données sélectionnée."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
                                                                "Mettez à niveau Grid Infrastructure et réessayez."},
    {ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN,       "La version du logiciel Oracle Grid Infrastructure ({0}) est " +
                                                                "inférieure à celle requise ({1}). L''inscription auprès du service Haute " +
                                                                "disponibilité Oracle sera ignorée."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN),
                                                                "Mettez à niveau Grid Infrastructure et réessayez si la base de données " +
                                                                "sélectionnée doit être inscrite auprès du service Haute disponibilité Oracle."},
    {ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR,          "Impossible d''ouvrir la valeur de départ de la base de données pluggable " +
                                                                "de la base de données {0} dans un mode valide."},
    {ResourceKey.cause(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
                                                                "DBUA n'a pas pu ouvrir la valeur de départ de la base de données " +
                                                                "pluggable sur la base de données sélectionnée."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
                                                                "Vérifiez la valeur de départ de la base de données pluggable et/ou " +
                                                                "démarrez-la manuellement."},
    {ErrorCode.SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,     "Le répertoire de base Oracle en cours {0} ne dispose pas de la " +
                                                                "licence {1} requise pour effectuer l''opération {2}."},
    {ErrorCode.SELECT_DATABASE_SE2_RAC_NOT_SUPPORTED_ERR,       "Cette opération n'est pas prise en charge pour les bases de données " +
                                                                "Oracle Real Application Clusters sur l'édition SE (Standard Edition)."},
    {ErrorCode.DISKGROUPS_ACL_ENABLED_ERR,                      "La base de données spécifiée utilise les groupes de disques {0} " +
                                                                "pour lesquels le contrôle d''accès est activé."},
    {ResourceKey.cause(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
                                                                "Lorsque le paramètre de contrôle d'accès est activé, la base de " +
                                                                "données ne peut pas accéder à ses fichiers dans les groupes de " +
                                                                "disques mentionnés après la mise à niveau."},
    {ResourceKey.action(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
                                                                "Désactivez le paramètre de contrôle d'accès sur l'instance ASM en " +
                                                                "tant qu'utilisateur privilégié et réessayez. Une fois la mise à niveau " +
                                                                "de la base de données terminée, vous pouvez réactiver le paramètre de " +
                                                                "contrôle d'accès sur les groupes de disques mentionnés."},
    {ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN,       "Le logiciel situé à l''emplacement du répertoire de base Oracle {0} n''est " +
                                                                "pas configuré sur l''ensemble des noeuds de la base de données sélectionnée."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN),
                                                                "Vérifiez que les noeuds configurés pour le répertoire de base Oracle {0} " +
                                                                "correspondent aux noeuds configurés pour la base de données sélectionnée, " +
                                                                "puis réessayez."},
    {ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR,    "Impossible de démarrer l''instance locale pour la base de données " +
                                                                "indiquée \"{0}\"."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR),
                                                                "Démarrez l'instance locale manuellement et réessayez."},
    {ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR,         "Impossible de détecter la version des bases de données " +
                                                                "pluggables afin de déterminer le statut de la mise à niveau de la base de données."},
    {ResourceKey.cause(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
                                                                "DBUA n'a pas pu ouvrir les bases de données pluggables " +
                                                                "détectées pour en déterminer la version."},
    {ResourceKey.action(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
                                                                "Vérifiez qu'aucune base de données pluggable n'a l'état MOUNT et réessayez."},

    {ErrorCode.SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED,           "Une sélection partielle des bases de données pluggables dans une " +
                                                                "base de données Conteneur n'est pas autorisée pour la mise à niveau. " +
                                                                "Toutes les bases de données pluggables doivent être mises à niveau."},
    {ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN,             "Les bases de données pluggables sélectionnées {0} sont ouvertes en mode restreint."},
    {ResourceKey.cause(ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
                                                                "DBUA a détecté des bases de données pluggables ouvertes en mode RESTRICTED. " +
                                                                "Cela peut entraîner des problèmes lors de la mise à niveau."},
    {ResourceKey.action(ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
                                                                "Ouvrez les bases de données pluggables " +
                                                                "{0} en mode non RESTRICTED."},
    {ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR,                "Les PDB sélectionnées {0} ne font pas partie de la base de données " +
                                                                "Conteneur sélectionnée. Vérifiez et réessayez."},
    {ResourceKey.cause(ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
                                                                "DBUA n''a pas pu détecter les bases de données pluggables suivantes " +
                                                                "{0} dans la base de données Conteneur sélectionnée."},
    {ResourceKey.action(ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
                                                                "Vérifiez la sélection de base de données pluggable et réessayez."},
    {ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR,                    "Les bases de données pluggables sélectionnées {0} ont déjà été " +
                                                                "mises à niveau ou leur version est supérieure à celle requise. " +
                                                                "Vérifiez et réessayez."},
    {ResourceKey.cause(ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
                                                                "DBUA a détecté que la version de base de données pluggable " +
                                                                "sélectionnée est identique ou supérieure à celle de la base de données Conteneur."},
    {ResourceKey.action(ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
                                                                "Vérifiez la sélection de base de données pluggable et réessayez."},
    {ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR,                 "Aucune base de données pluggable (PDB) n'est sélectionnée pour la " +
                                                                "mise à niveau. Sélectionnez-en au moins une et réessayez."},
    {ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR,     "Les bases de données pluggables sélectionnées {0} n''ont pas de valeur " +
                                                                "de priorité valide."},
    {ResourceKey.cause(ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
                                                                "La priorité de mise à niveau pour les bases de données pluggables " +
                                                                "doit être indiquée au format numérique."},
    {ResourceKey.action(ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
                                                                "Indiquez une valeur numérique valide comme priorité pour les bases " +
                                                                "de données pluggables sélectionnées."},
    {ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR,       "La valeur de priorité de mise à niveau des bases de données " +
                                                                "sélectionnées {0} n''est pas valide."},
    {ResourceKey.cause(ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
                                                                "La valeur de priorité de mise à niveau doit être comprise dans " +
                                                                "les plages autorisées [1-4 096]."},
    {ResourceKey.action(ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
                                                                "Reportez-vous à la documentation Oracle."},
    {ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR,                "Les bases de données pluggables sélectionnées {0} ne sont " +
                                                                "actuellement pas connectées à la base de données Conteneur " +
                                                                "sélectionnée. Vérifiez et réessayez."},
    {ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR),
                                                                "DBUA a détecté que certaines bases de données pluggables ont " +
                                                                "l'état UNPLUGGED dans la base de données Conteneur sélectionnée."},
    {ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR,                 "Les bases de données pluggables sélectionnées {0} ne sont pas " +
                                                                "ouvertes actuellement. Vérifiez et réessayez."},
    {ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR),
                                                                "DBUA a détecté que certaines bases de données pluggables " +
                                                                "ont l'état MOUNTED dans la base de données Conteneur sélectionnée."},
    {ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR,                "Les bases de données pluggables sélectionnées {0} ne sont pas " +
                                                                "dans la version requise pour une mise à niveau vers une base de " +
                                                                "données Conteneur (CDB). Vérifiez et réessayez."},
    {ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR),
                                                                "DBUA a détecté que la version de certaines bases de données " +
                                                                "pluggables n'est pas prise en charge par la base de données Conteneur sélectionnée."},
    {ErrorCode.SELECT_PLUG_PDBS_PENDING_WARN,                   "Les bases de données pluggables qui ne sont pas sélectionnées seront " +
                                                                "en mode MIGRATE après la mise à niveau de la base de données Conteneur, " +
                                                                "les rendant indisponibles jusqu'à la fin de leur mise à niveau."},
    /*
     *  UPGRADE OPTIONS SCREEN
     */
    {ErrorCode.ORACLE_HOME_USER_PASSWORD_EMPTY_ERR,             "Le mot de passe de l'utilisateur du répertoire de base Oracle ne peut pas être vide."},
    {ErrorCode.ORACLE_HOME_USER_PASSWORD_INCORRECT_ERR,         "Le mot de passe de l'utilisateur de répertoire de base Oracle indiqué est incorrect."},
    {ErrorCode.ORACLE_HOME_USER_TO_LOCAL_SYSTEM_ERR,            "La mise à niveau de la base de données n''est pas prise en charge " +
                                                                "à partir du répertoire de base Oracle avec l''utilisateur de répertoire " +
                                                                "de base Oracle \"{0}\" vers un répertoire de base Oracle avec un compte " +
                                                                "intégré Windows."},
    {ErrorCode.ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR,           "La base de données {0} n''est pas prise en charge à partir du " +
                                                                "répertoire de base Oracle avec l''utilisateur de répertoire de " +
                                                                "base Oracle \"{1}\" vers un répertoire de base Oracle avec un " +
                                                                "compte virtuel Windows."},
    {ErrorCode.VIRTUAL_USER_TO_LOCAL_SYSTEM_ERR,                "La mise à niveau de la base de données n'est pas prise en charge " +
                                                                "à partir du répertoire de base Oracle avec un compte virtuel Windows " +
                                                                "vers un répertoire de base Oracle avec un compte intégré Windows."},
    {ErrorCode.VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR,            "La base de données {0} n''est pas prise en charge à partir du " +
                                                                "répertoire de base Oracle avec un compte virtuel Windows vers un " +
                                                                "répertoire de base Oracle avec l''utilisateur de répertoire de " +
                                                                "base Oracle \"{1}\"."},
    {ErrorCode.ORACLE_HOME_USER_IS_NOT_DOMAIN_USER_FOR_RAC,     "La mise à niveau de la base de données Real Application Cluster " +
                                                                "Oracle n''est pas prise en charge à partir du répertoire de base " +
                                                                "Oracle avec un utilisateur de répertoire de base Oracle sans domaine \"{0}\"."},
    {ErrorCode.ORACLE_HOME_USERS_DIFFERENT_ERR,                 "La base de données {0} n''est pas prise en charge à partir du " +
                                                                "répertoire de base Oracle avec l''utilisateur de répertoire de " +
                                                                "base Oracle \"{1}\" vers un répertoire de base Oracle avec " +
                                                                "l''utilisateur \"{2}\"."},
    {ErrorCode.OPTIONS_CUSTOME_SCRIPT_ERR,                      "Le script personnalisé indiqué n''existe pas : \"{0}\""},
    {ErrorCode.OPTIONS_TZ_UPGRADE_NOT_FEASIBLE_WARN,            "La mise à niveau du fuseau horaire ne sera pas exécutée car la version " +
                                                                "de fuseau horaire du répertoire de base Oracle {0} n''a pas pu être chargée."},
    {ErrorCode.OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN, "Si vous souhaitez mettre à niveau le fuseau horaire, il est " +
                                                                "recommandé de recompiler également les objets non valides."},

    /*
     *  RECOVERY OPTIONS SCREEN
     */
    {ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR,             "Aucun chemin d'accès indiqué pour la nouvelle sauvegarde RMAN."},
    {ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR,
                                                                "Impossible de créer le chemin d''accès à la sauvegarde RMAN indiqué : {0}"},
    {ErrorCode.SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR,         "Le chemin d''accès à la sauvegarde RMAN indiqué n''est pas un répertoire valide : {0}"},
    {ErrorCode.SELECT_RECOVERY_NOT_WRITEABLE_RMAN_PATH_ERR,     "Le chemin d''accès à la sauvegarde RMAN indiqué n''a pas pu être " +
                                                                "configuré avec les droits d''accès requis : {0}"},
    {ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR,           "Aucun script de restauration n'est indiqué pour la sauvegarde RMAN existante."},
    {ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR,             "Le journal d'archivage doit être activé afin de prendre en charge la " +
                                                                "sauvegarde au niveau du point de restauration garanti (GRP)."},
    {ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
                                                                "DBUA a détecté que la base de données sélectionnée n'est pas en mode " +
                                                                "Journal d'archivage, qui est requis pour prendre en charge la sauvegarde " +
                                                                "reposant sur le point de restauration garanti."},
    {ResourceKey.action(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
                                                                "Activez le mode Journal d'archivage sur la base de données sélectionnée ou " +
                                                                "sélectionnez une autre option de récupération disponible."},
    {ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE,                 "La fonctionnalité de base de données Flashback n'est pas activée " +
                                                                "pour la base de données sélectionnée."},
    {ResourceKey.cause(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
                                                                "DBUA a détecté que la fonctionnalité Flashback n'est pas activée pour " +
                                                                "la base de données sélectionnée, ce qui est requis pour prendre en " +
                                                                "charge la sauvegarde reposant sur le point de restauration garanti."},
    {ResourceKey.action(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
                                                                "Activez la fonctionnalité Flashback sur la base de données sélectionnée " +
                                                                "ou sélectionnez une autre option de récupération disponible."},
    {ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR,                 "Le GRP fourni pour la sauvegarde n'est pas valide pour la base de données sélectionnée."},
    {ResourceKey.cause(ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR),
                                                                "DBUA a détecté que le point de restauration garanti fourni n'est pas " +
                                                                "disponible dans la base de données sélectionnée."},
    {ErrorCode.SELECT_RECOVERY_STORAGE_WARN,                    "L''avertissement suivant a été détecté lors de la vérification des " +
                                                                "exigences en matière de stockage pour la sauvegarde : {0}"},
    {ErrorCode.SELECT_RECOVERY_STORAGE_ERR,                     "L''erreur suivante a été détectée lors de la vérification " +
                                                                "des exigences en matière de stockage pour la sauvegarde : {0}"},
    {ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR,      "Les fichiers suivants de la dernière sauvegarde RMAN sont manquants : {0}"},
    {ResourceKey.cause(ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR),
                                                                "DBUA a détecté que certains fichiers correspondant à la sauvegarde RMAN sélectionnée " +
                                                                "ne sont pas présents actuellement sur le système."},
    {ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR,           "Il n'existe aucun enregistrement des fichiers associés à la dernière sauvegarde RMAN."},
    {ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR),
                                                                "DBUA a détecté qu'aucun fichier n'est actuellement associé à la sauvegarde RMAN sélectionnée."},
    {ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR,
                                                                "DBUA n'a pas pu établir une connexion à la base de données pour valider les fichiers " +
                                                                "de la dernière sauvegarde RMAN."},
    {ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR),
                                                                "DBUA n'a pas pu se connecter à la base de données sélectionnée pour valider " +
                                                                "les fichiers de la sauvegarde RMAN sélectionnée."},
    {ErrorCode.SELECT_RECOVERY_INVALID_RMAN_BACKUPSET_ERR,      "Les erreurs suivantes sont survenues lors de la validation de l''ensemble de sauvegarde " +
                                                                "issu de la dernière sauvegarde RMAN : {0}."},
    {ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR,           "Il n'existe aucun enregistrement d'un ensemble de sauvegarde existant associé " +
                                                                "à la dernière sauvegarde RMAN."},
    {ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR),
                                                                "DBUA a détecté qu'aucun enregistrement de sauvegarde RMAN ne correspond à " +
                                                                "l'horodatage le plus récent."},
    {ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR,
                                                                "DBUA n'a pas pu établir une connexion à la base de données " +
                                                                "pour valider l'ensemble de sauvegarde RMAN le plus récent."},
    {ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR,            "Le paramètre db_recovery_file_dest doit être défini sur un emplacement " +
                                                                "valide. L''emplacement en cours est : {0}"},
    {ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR),
                                                                "DBUA a détecté que la valeur en cours de db_recovery_file_dest " +
                                                                "sur la base de données sélectionnée pointe vers un emplacement non " +
                                                                "valide. Ce paramètre est requis en vue de la création d'un point de " +
                                                                "restauration garanti pour la sauvegarde."},
    /*
     *  COMMON
     */
    {ErrorCode.PREREQ_HAS_WARNINGS,
                                                                "Au moins une des vérifications à effectuer sur la base de données avant " +
                                                                "la mise à niveau a généré des conditions d'avertissement qui requièrent " +
                                                                "une intervention manuelle. Il est recommandé de répondre aux " +
                                                                "avertissements de la façon indiquée pour poursuivre l'opération."},
    {ResourceKey.action(ErrorCode.PREREQ_HAS_WARNINGS),         "Pour plus de détails, reportez-vous à l''emplacement des résultats " +
                                                                "pré-mise à niveau : {0}"},
    {ErrorCode.PREREQ_HAS_ERRORS,                               "Au moins une des vérifications à effectuer sur la base de données avant " +
                                                                "la mise à niveau a généré des conditions d'erreur qui doivent être " +
                                                                "résolues avant la poursuite de l'opération."},
    {ResourceKey.action(ErrorCode.PREREQ_HAS_ERRORS),           "Pour plus de détails, reportez-vous à l''emplacement des résultats " +
                                                                "pré-mise à niveau : {0}"},
    {ErrorCode.PREREQ_IGNORED,                                  "Au moins une des vérifications à effectuer sur la base de données avant " +
                                                                "la mise à niveau a généré des conditions d'erreur qui doivent être " +
                                                                "résolues avant la poursuite de l'opération. Il est recommandé de ne pas les ignorer."},
    {ErrorCode.SETUP_DRIVER_DB_UPDATE_PARAMS_ERR,               "Erreur lors de la mise à jour des paramètres de base de données."},
    {ErrorCode.SETUP_DRIVER_DB_SETUP_ERR,                       "Erreur lors de la configuration requise pour la mise à niveau de la base de données."}
  };
}
