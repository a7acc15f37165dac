/*
 * Supplies the Spanish texts for the database upgrade assistant's error and warning codes as a
 * fixed two-column table. Each row pairs a key with its text. The key is either an ErrorCode
 * constant, or a key that ResourceKey.cause or ResourceKey.action derives from such a code. The
 * ApplicationResourceBundle base class pulls the table through getData, so that accessor is the
 * only path by which the rows leave this class. The rows are grouped by the assistant step they
 * belong to, as the marker comments show: database selection, plug-in database selection, logon,
 * recovery, prerequisite checks and validations.
 */
package oracle.assistants.dbua.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Adds no state or lookup logic of its own. Its whole behaviour is the inherited bundle behaviour
 * fed by the static table below, so adding a message means adding a row, not code. A code may
 * carry only its main text, as DATABASE_NOT_SELECTED_ERR does. It may add a cause, as
 * SELECT_DATABASE_EMPTY_CACHE_ERR does, or an action, as SELECT_DATABASE_NOT_STARTING_UP_ERR does.
 * It may also have all three, as SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR does.
 */
public class ErrorResID_es extends ApplicationResourceBundle
{

  /**
   * Overrides the base class hook that provides the key and text pairs. It builds nothing per call
   * and reads no locale or instance field, so every instance of this bundle returns the same
   * table.
   */
  public Object[][] getData()
  {
    // Returns the shared static array itself rather than a copy. Because the field is final, this
    // reference cannot change, but its rows are plain Object arrays that any caller holding the
    // result could alter for every later lookup.
    return contents;
  }

  static final Object[][] contents = {
    {ErrorCode.DATABASE_NOT_SELECTED_ERR,                        "Seleccionar una base de datos para moverla o cambiar de versi\u00f3n." },
    {ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR,                  "No se ha detectado ninguna base de datos en el sistema." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_EMPTY_CACHE_ERR),
        "DBUA se basa en las entradas de oratab y el software de infraestructura de grid de Oracle como su origen para detectar las bases de datos de instancia \u00fanica de Oracle y RAC. No se ha detectado ninguna base de datos de Oracle configurada en el sistema desde estos or\u00edgenes."
    },
    {ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR,       "No se ha detectado la base de datos \"{0}\" especificada en el sistema." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
        "DBUA se basa en las entradas de oratab y el software de infraestructura de grid de Oracle como su origen para detectar las bases de datos de instancia \u00fanica de Oracle y RAC. No se ha detectado la base de datos especificada que se ha configurado en el sistema desde estos or\u00edgenes."
    },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_SID_NOT_FOUND_IN_CACHE_ERR),
        "Verifique que el nombre de base de datos o SID de la base de datos seleccionado es correcto."
    },
    {ErrorCode.SELECT_DATABASE_SYSDBA_CREDENTIALS_REQD_ERR,      "La autenticaci\u00f3n del sistema operativo est\u00e1 desactivada. Especifique las credenciales SYSDBA correspondientes." },
    {ErrorCode.SELECT_DATABASE_SYSDBA_INCOMPLETE_CREDENTIALS_REQD_ERR,      "No se han especificado el nombre y la contrase\u00f1a de usuario Sysdba. Compru\u00e9belo y vuelva a intentarlo." },
    {ErrorCode.SELECT_DATABASE_SYSDBA_PRIVILEGIES_REQD_ERR,      "El usuario especificado \"{0}\" no tiene privilegios SYSDBA para realizar la operaci\u00f3n seleccionada." },
    {ErrorCode.SELECT_DATABASE_SYSDBA_CREDS_VALID_ERR,           "Las credenciales SYSDBA especificadas no son correctas. Especifique las credenciales SYSDBA correctas y vuelva a intentarlo." },
    {ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR,          "No hay ninguna instancia de base de datos en ejecuci\u00f3n en el nodo local." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
        "No hab\u00eda ninguna instancia local en ejecuci\u00f3n para la base de datos seleccionada en el sistema actual."
    },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_LOCAL_INSTANCE_REQD_ERR),
        "Aseg\u00farese de que hay una instancia configurada en el nodo local o inicie DBUA en el nodo en el que se ejecuta la instancia local."
    },
    {ErrorCode.DBUA_NOTSUPPORTED_IN_GRID_HOME_ERR,               "La operaci\u00f3n de actualizaci\u00f3n de base de datos no est\u00e1 soportada desde el directorio ra\u00edz de Oracle de la infraestructura de grid." },
    {ErrorCode.SELECT_DATABASE_NOT_RUNNING_WARN,                 "La base de datos especificada \"{0}\" no est\u00e1 en ejecuci\u00f3n. DBUA ha iniciado la base de datos para cargar informaci\u00f3n y realizar las validaciones necesarias." },
    // Error in case database is not running and startup fails
    {ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR,              "No se ha podido iniciar la base de datos \"{0}\" especificada." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_STARTING_UP_ERR),
        "Inicie la base de datos de forma manual y vuelva a intentarlo."
    },
    {ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR,              "El directorio ra\u00edz de Oracle {0} no se ha activado con la opci\u00f3n de RAC." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_RAC_NOT_ENABLED_ERR),
        "Inicie DBUA desde un directorio ra\u00edz de Oracle que tenga la opci\u00f3n de RAC activada."
    },
    {ErrorCode.SELECT_DATABASE_CRS_NOT_RUNNING_ERR,              "Se ha seleccionado una base de datos activada para RAC en el directorio ra\u00edz de Oracle {0}. No obstante, se ha detectado que la infraestructura de grid de Oracle no est\u00e1 en ejecuci\u00f3n. Inicie la infraestructura de grid de Oracle y vuelva a intentarlo." },
    {ErrorCode.SELECT_DATABASE_HIGHER_VER_ERR,                   "La versi\u00f3n de la base de datos seleccionada {0} es posterior a la versi\u00f3n del directorio ra\u00edz de Oracle {1}." },
    {ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR,            "Una actualizaci\u00f3n directa de la base de datos {0} a la versi\u00f3n de base de datos Oracle {1} no est\u00e1 soportada." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
        "DBUA ha detectado que la versi\u00f3n de la base de datos seleccionada es anterior a las versiones soportadas para la actualizaci\u00f3n. \\NLas siguientes versiones son las versiones de bases de datos soportadas para actualizaci\u00f3n: {2}."
    },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_SUPPORTED_VER_ERR),
        "Actualice la base de datos a una de las versiones soportadas para la actualizaci\u00f3n y, a continuaci\u00f3n, actualice a la versi\u00f3n {1} ."
    },
    {ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR,                  "No se ha podido determinar la versi\u00f3n de la base de datos seleccionada." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_UNKNOWN_VER_ERR),
        "Verifique y/o inicie la base de datos de forma manual."
    },
    {ErrorCode.SELECT_DATABASE_NOT_SELECTABLE_ERR,               "No se puede cambiar la versi\u00f3n de la base de datos seleccionada puesto que ya se est\u00e1 ejecutando con la versi\u00f3n {0}." },
    {ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR,                   "La base de datos {0} no est\u00e1 en modo de lectura/escritura." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NOT_OPENED_ERR),
        "Abra la base de datos en modo de lectura/escritura y vuelva a intentarlo."
    },
    // Error - when CRS version mismatch happens
    {ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR,         "La versi\u00f3n del software de infraestructura de grid de Oracle ({0}) es anterior a la versi\u00f3n requerida ({1})." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
        "DBUA ha detectado que la versi\u00f3n de la infraestructura de grid de Oracle es inferior a la versi\u00f3n de la base de datos seleccionada."
    },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_ERR),
        "Actualice la infraestructura de grid y vuelva a intentarlo."
    },
    // Warning - when CRS version mismatch happens
    {ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN,         "La versi\u00f3n del software de la infraestructura de grid de Oracle ({0}) es inferior a la necesaria ({1}). El registro del servicio de alta disponibilidad de Oracle se omitir\u00e1." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_CRS_VERSION_MISMATCH_WARN),
        "Actualice la infraestructura de grid y vuelva a intentarlo si necesita que la base de datos seleccionada se registre en el servicio de alta disponibilidad de Oracle."
    },
    {ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR,            "No se ha podido abrir el elemento inicial de PDB de la base de datos {0} en un modo v\u00e1lido." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
        "DBUA no ha podido abrir el elemento inicial de PDB en la base de datos seleccionada."
    },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_PDBSEED_NOT_OPENED_ERR),
        "Verifique y/o inicie el valor inicial de PDB de forma manual."
    },
    { ErrorCode.SELECT_DATABASE_EDITIONS_NOT_COMPATIBLE_ERR,      "El directorio ra\u00edz de Oracle {0} no dispone de la licencia necesaria {1} para realizar la operaci\u00f3n {2}." },
    { ErrorCode.SELECT_DATABASE_SE2_RAC_NOT_SUPPORTED_ERR,        "Esta operaci\u00f3n no est\u00e1 soportada para las bases de datos de Oracle Real Application Cluster en Standard Edition (SE)." },
    {ErrorCode.DISKGROUPS_ACL_ENABLED_ERR,                    "La base de datos especificada utiliza discos de grupos {0} que tienen el control de acceso activado." },
    { ResourceKey.cause(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
        "Cuando el par\u00e1metro del control de acceso est\u00e1 activado, la base de datos no podr\u00e1 acceder a sus archivos en los grupos de discos mencionados despu\u00e9s de la actualizaci\u00f3n."
    },
    { ResourceKey.action(ErrorCode.DISKGROUPS_ACL_ENABLED_ERR),
        "Desactive el par\u00e1metro del control de acceso en la instancia de ASM como usuario con privilegios y vuelva a intentarlo. Una vez que termine la actualizaci\u00f3n de la base puede volver a activar el par\u00e1metro del control de acceso en los grupos de discos mencionados."
    },
    { ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN,        "El software en la ubicaci\u00f3n del directorio ra\u00edz de Oracle {0} no est\u00e1 configurado en todos los nodos de la base de datos seleccionada." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_NODES_NOT_EQUIVALENT_WARN),
        "Verifique que los nodos configurados para el directorio ra\u00edz de Oracle {0} coinciden con los nodos configurados para la base de datos seleccionada y vuelva a intentarlo."
    },

    { ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR,     "No se ha podido iniciar la instancia local para la base de datos especificada \"{0}\"." },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_INSTANCE_NOT_STARTING_UP_ERR),
        "Inicie la instancia local de forma manual y vuelva a intentarlo."
    },

    { ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR,          "No se ha podido detectar la versi\u00f3n de una o m\u00e1s bases de datos de conexi\u00f3n para determinar el estado de actualizaci\u00f3n de la base de datos." },
    { ResourceKey.cause(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
        "DBUA no ha podido abrir las bases de datos de conexi\u00f3n detectadas para determinar la versi\u00f3n."
    },
    { ResourceKey.action(ErrorCode.SELECT_DATABASE_UNKNOWN_PBD_VERSION_ERR),
        "Verifique que no hay ninguna base de datos de conexi\u00f3n en estado MONTADA y vuelva a intentarlo."
    },
    /************START Select Plug-in DB Page  ********************/
    { ErrorCode.SELECT_PLUG_PDB_SELECTION_NOT_ALLOWED, "No se puede seleccionar solo parte de las PDB en una CDB que se va a actualizar." +
            " Se deben actualizar todas las PDB de la CDB." },
    { ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN, "Las PDB {0} seleccionadas se abren en modo restringido." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
             "DBUA ha detectado PDB que est\u00e1n abiertas en modo RESTRINGIDO. Esto puede causar problemas durante la actualizaci\u00f3n."
    },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN),
             "Abrir las PDB {0} en modo no RESTRINGIDO."
    },
    { ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR, "Las PDB seleccionadas {0} no forman parte de la base de datos de contenedor seleccionada." +
            " Verif\u00edquelo y vuelva a intentarlo." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
             "DBUA no ha podido detectar las siguientes PDB {0} en la base de datos de contenedor seleccionada."
    },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR),
             "Verifique la selecci\u00f3n de la base de datos de conexi\u00f3n y vuelva a intentarlo."
    },

    { ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR, "Las PDB {0} seleccionadas se han actualizado o disponen de una versi\u00f3n m\u00e1s reciente que la que se requiere." +
            " Verif\u00edquelo y vuelva a intentarlo." },
     { ResourceKey.cause(ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
             "DBUA ha detectado que las PDB seleccionadas pertenecen a una versi\u00f3n igual o posterior a la base de datos del contenedor."
    },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR),
             "Verifique la selecci\u00f3n de la base de datos de conexi\u00f3n y vuelva a intentarlo."
    },

    { ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR, " No ha seleccionado ninguna base de datos de conexi\u00f3n (PDB) que cambiar de versi\u00f3n." +
            " Seleccione al menos una y vuelva a intentarlo." },
    { ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR, "Las PDB {0} seleccionadas no tienen una entrada v\u00e1lida como valor de prioridad." },
    { ResourceKey.cause(ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
             "La prioridad de actualizaci\u00f3n para las bases de datos de conexi\u00f3n debe estar en formato num\u00e9rico."
    },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR),
             "Especifique un valor num\u00e9rico v\u00e1lido como prioridad de las PDB seleccionadas."
    },

    { ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR, "Las PDB {0} seleccionadas no disponen de un valor de prioridad de actualizaci\u00f3n v\u00e1lido." },
     { ResourceKey.cause(ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
             "El valor de prioridad de actualizaci\u00f3n tiene que estar en los rangos permitidos[ 1-4096]."
    },
    { ResourceKey.action(ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR),
             "Consulte la documentaci\u00f3n de Oracle."
    },

    { ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR, "Las PDB {0} seleccionadas no est\u00e1n conectadas actualmente al contenedor seleccionado." +
            " Verif\u00edquelo y vuelva a intentarlo." },
      { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR),
             "DBUA ha detectado que algunas PDB se encuentran en estado DESCONECTADA en la base de datos de contenedor seleccionada."
    },
    { ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR, "Las PDB seleccionadas {0} no est\u00e1n conectadas actualmente." +
            " Verif\u00edquelo y vuelva a intentarlo." },
     { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR),
             "DBUA ha detectado que algunas PDB est\u00e1n en estado MONTADA en la base de datos de contenedor seleccionada."
    },

    { ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR, "Las PDB seleccionadas {0} no est\u00e1n en la versi\u00f3n requerida por la base de datos de contenedor (CDB)." +
            " Verif\u00edquelo y vuelva a intentarlo." },
     { ResourceKey.cause(ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR),
             "DBUA ha detectado que algunas PDB pertenecen a una versi\u00f3n que no est\u00e1 soportada por la base de datos de contenedor seleccionada."
    },

    { ErrorCode.SELECT_PLUG_PDBS_PENDING_WARN, "Las PDB que no se han seleccionado estar\u00e1n en modo MIGRATE una vez actualizada la CDB," +
            " con lo cual estar\u00e1n disponibles hasta que se actualicen." },

/************END Select Plug-in DB Page  ********************/

    /************start Logon Page ********************/
    {ErrorCode.ORACLE_HOME_USER_PASSWORD_EMPTY_ERR,               "La contrase\u00f1a para el usuario de directorio ra\u00edz de Oracle no puede estar vac\u00eda." },
    {ErrorCode.ORACLE_HOME_USER_PASSWORD_INCORRECT_ERR,           "La contrase\u00f1a de usuario del directorio ra\u00edz de Oracle especificada no es correcta." },

    {ErrorCode.ORACLE_HOME_USER_TO_LOCAL_SYSTEM_ERR,              "No est\u00e1 soportada la actualizaci\u00f3n de una base de datos en un directorio ra\u00edz de Oracle con el usuario de directorio ra\u00edz de Oracle \"{0}\" a un directorio ra\u00edz de Oracle con cuenta de usuario de Windows incorporada." },
    {ErrorCode.ORACLE_HOME_USERS_TO_VIRTUAL_USER_ERR,             "No est\u00e1 soportada la base de datos {0} de un directorio ra\u00edz de Oracle con un usuario de directorio ra\u00edz de Oracle \"{1}\" en directorios ra\u00edz que tengan cuentas virtuales de Windows." },
    {ErrorCode.VIRTUAL_USER_TO_LOCAL_SYSTEM_ERR,                  "No est\u00e1 soportada la actualizaci\u00f3n de una base de datos en un directorio ra\u00edz de Oracle con cuenta virtual de Windows a un directorio ra\u00edz de Oracle con cuenta de usuario de Windows incorporada." },
    {ErrorCode.VIRTUAL_USER_TO_ORACLE_HOME_USER_ERR,              "No est\u00e1 soportada la base de datos {0} de un directorio ra\u00edz de Oracle con cuenta virtual de Windows en un directorio ra\u00edz de Oracle con usuario \"{1}\"." },
    {ErrorCode.ORACLE_HOME_USER_IS_NOT_DOMAIN_USER_FOR_RAC,       "No est\u00e1 soportada la actualizaci\u00f3n de la base de datos Oracle Real Application Cluster a partir de un directorio ra\u00edz de Oracle con usuario de directorio ra\u00edz de Oracle \"{0}\" que no es de dominio." },
    {ErrorCode.ORACLE_HOME_USERS_DIFFERENT_ERR,                  "No est\u00e1 soportada la base de datos {0} de un directorio ra\u00edz de Oracle con usuario \"{1}\" en un directorio ra\u00edz de Oracle con usuario \"{2}\"." },
    {ErrorCode.OPTIONS_CUSTOME_SCRIPT_ERR,                       "Los scripts personalizados especificados no existen: \"{0}\""},
    /************end Logon Page **********************/
    {ErrorCode.OPTIONS_TZ_UPGRADE_NOT_FEASIBLE_WARN,             "La actualizaci\u00f3n de la zona horaria no se ejecutar\u00e1 debido a que la versi\u00f3n de zona horaria de directorio ra\u00edz de Oracle {0} no se ha cargado."},
    {ErrorCode.OPTIONS_TZ_UPGRADE_OBJ_RECOMPILE_DEPENDENCY_WARN, "En caso de que se desee actualizar la zona horaria, se recomienda realizar la recompilaci\u00f3n de los objetos no v\u00e1lidos tambi\u00e9n."},
    /************start Recovery Page******************/
    {ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_PATH_ERR,               "No se ha especificado ninguna ruta para la nueva copia de seguridad de RMAN."},
    {ErrorCode.SELECT_RECOVERY_NOT_ABLE_TO_CREATE_RMAN_PATH_ERR,  "No se ha podido crear la ruta especificada para la copia de seguridad de RMAN: {0}"},
    {ErrorCode.SELECT_RECOVERY_NOT_A_DIR_RMAN_PATH_ERR,           "La ruta especificada para la copia de seguridad de RMAN no es un directorio v\u00e1lido: {0}"},
    {ErrorCode.SELECT_RECOVERY_NOT_WRITEABLE_RMAN_PATH_ERR,       "La ruta especificada para la copia de seguridad de RMAN no se ha podido configurar con los permisos necesarios: {0}"},
    {ErrorCode.SELECT_RECOVERY_EMPTY_RMAN_SCRIPT_ERR,             "No se ha especificado el script de restauraci\u00f3n para la copia de seguridad RMAN existente."},
    {ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR,               "Archive log debe estar activado para que la copia de seguridad basada en GRP est\u00e9 soportada."},
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
         "DBUA ha detectado que la base de datos seleccionada no est\u00e1 en modo Archive log que se requiere para realizar una copia de seguridad basada en GRP."
    },
    { ResourceKey.action(ErrorCode.SELECT_RECOVERY_NOT_GRP_CAPABLE_ERR),
         "Active el modo Archive log en la base de datos seleccionada o seleccione otra opci\u00f3n de recuperaci\u00f3n disponible."
    },
    {ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE,                   "La funci\u00f3n de la base de datos de flashback no est\u00e1 activada para la base de datos seleccionada."},
    { ResourceKey.cause(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
         "DBUA ha detectado que la base de datos seleccionada no tiene la funci\u00f3n de flashback activada necesaria para realizar una copia de seguridad basada en GRP."
    },
    { ResourceKey.action(ErrorCode.FLASHBACK_FEATURE_NOT_AVAILABLE),
         "Active la funci\u00f3n de flashback en la base de datos seleccionada o seleccione la otra opci\u00f3n de recuperaci\u00f3n disponible."
    },
    {ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR,                  "El GRP proporcionado para la copia de seguridad no es v\u00e1lido para la base de datos seleccionada." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_INVALID_GRP_ERR),
         "DBUA ha detectado que el GRP proporcionado no est\u00e1 disponible en la base de datos seleccionada."
    },
    {ErrorCode.SELECT_RECOVERY_STORAGE_WARN,                      "Se ha detectado la siguiente advertencia durante la comprobaci\u00f3n de los requisitos de almacenamiento para la copia de seguridad: {0}" },
    {ErrorCode.SELECT_RECOVERY_STORAGE_ERR,                      "Se ha detectado el siguiente error durante la comprobaci\u00f3n de los requisitos de almacenamiento para la copia de seguridad: {0}" },
    {ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR,       "Faltan los siguientes archivos de la \u00faltima copia de seguridad de RMAN: {0}" },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_MISSING_RECOVERY_FILES_ERR),
         "DBUA ha detectado que hay algunos archivos correspondientes a la copia de seguridad de RMAN seleccionada que no est\u00e1n presentes actualmente en el sistema."
    },
    {ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR,             "No hay ning\u00fan registro de los archivos relacionados con la \u00faltima copia de seguridad de RMAN." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_FILES_ERR),
         "DBUA ha detectado que no hay archivos actualmente asociados a la copia de seguridad de RMAN seleccionada."
    },
    {ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR,"No se ha podido conectar DBUA con la base de datos para validar los archivos de la \u00faltima copia de seguridad de RMAN." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RECOVERY_FILES_ERR),
         "No se ha podido conectar DBUA con la base de datos seleccionada para validar los archivos de la copia de seguridad de RMAN seleccionada."
    },
    {ErrorCode.SELECT_RECOVERY_INVALID_RMAN_BACKUPSET_ERR,        "Se han detectado los siguientes errores durante la validaci\u00f3n del juego de copias de seguridad de la \u00faltima copia de seguridad de RMAN: {0}." },
    {ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR,             "No hay ning\u00fan registro de un juego de copias de seguridad existentes relacionadas con la \u00faltima copia de seguridad de RMAN." },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RMAN_BACKUPSET_ERR),
         "DBUA ha detectado que no hay ning\u00fan registro de la copia de seguridad de RMAN correspondiente a la \u00faltima hora."
    },
    {ErrorCode.SELECT_RECOVERY_NO_DB_CONNECTION_FOR_RMAN_BACKUPSET_ERR,"No ha sido posible conectar DBUA con la base de datos para validar el \u00faltimo juego de copias de seguridad de RMAN." },
    {ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR,              "El par\u00e1metro db_recovery_file_dest se debe definir en una ubicaci\u00f3n v\u00e1lida. La ubicaci\u00f3n actual es: {0}" },
    { ResourceKey.cause(ErrorCode.SELECT_RECOVERY_NO_RECOVERY_DEST_ERR),
         "DBUA ha detectado que el valor actual de db_recovery_file_dest en la base de datos seleccionada apunta a una ubicaci\u00f3n no v\u00e1lida. Este par\u00e1metro es necesario para crear un nuevo GRP para la copia de seguridad."
    },
    /************end Recovery Page********************/
    {ErrorCode.PREREQ_HAS_WARNINGS,                               "Una o m\u00e1s de las comprobaciones posteriores al cambio de versi\u00f3n de la base de datos ha dado como resultado condiciones de advertencia que necesitan intervenci\u00f3n manual. Antes de continuar, se recomienda que resuelva las advertencias."},
    { ResourceKey.action(ErrorCode.PREREQ_HAS_WARNINGS),
         "Consulte la ubicaci\u00f3n de los resultados anteriores al cambio de versi\u00f3n para obtener m\u00e1s informaci\u00f3n: {0}"
    },

    {ErrorCode.PREREQ_HAS_ERRORS,                                 "Una o m\u00e1s de las comprobaciones anteriores al cambio de versi\u00f3n en la base de datos han dado como resultado condiciones de error que se deben resolver antes de continuar."},
    { ResourceKey.action(ErrorCode.PREREQ_HAS_ERRORS),
         "Consulte la ubicaci\u00f3n de los resultados anteriores al cambio de versi\u00f3n para obtener m\u00e1s informaci\u00f3n: {0}"
    },

    { ErrorCode.PREREQ_IGNORED,                                   "Una o m\u00e1s de las comprobaciones anteriores al cambio de versi\u00f3n en la base de datos han dado como resultado condiciones de error que se deben resolver antes de continuar." +
                                                                  " No es recomendable ignorarlas."},
/**********************Begin Validations*********************************/
    {ErrorCode.SETUP_DRIVER_DB_UPDATE_PARAMS_ERR,                 "Error al actualizar los par\u00e1metros de la base de datos." },
    {ErrorCode.SETUP_DRIVER_DB_SETUP_ERR,                         "Error al definir la configuraci\u00f3n necesaria para el cambio de versi\u00f3n de la base de datos." }
/**********************End Validations************************************/
  };
}
