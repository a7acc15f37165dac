/*
 * Supplies the Spanish text for a resource bundle of upgrade-assistant backend messages: step
 * names, progress lines, error and summary messages, and lines of restore instructions, each
 * looked up by a fixed string key. The class's only behaviour is to hand its key/value table to
 * the ListResourceBundle base class, which builds its own lookup map from it on first access. Many
 * values contain numbered placeholders such as {0} and {1}, so a caller must pass matching
 * arguments in position order. A few values are uppercase identifiers rather than Spanish prose
 * and pair with a display-name key.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * The class name ends in the Spanish language suffix, which is how ResourceBundle.getBundle
 * selects it for a Spanish locale when given the base name. A key missing here is resolved through
 * the bundle's parent chain, if one is set, and otherwise getString throws
 * MissingResourceException. The base class needs a public no-argument constructor to build the
 * bundle by reflection. The implicit default constructor meets that need, so adding a constructor
 * with parameters alone would stop the bundle from loading.
 */
public class BackendResID_es extends ListResourceBundle
{
  private static final Object[][] mesgKey =
    {
      // Messages when using DB Upgrades
      {"STEP_GATHER_DO_STATS", "Recopilando Estadísticas de Diccionario"},

      {"STEP_DB_RECOMPILE", "Recompilar Objetos No Válidos"},
      
      {"STEP_DB_UPGRADE_TZ", "Actualización de Zona Horaria"},

      {"STEP_DB_UPGRADE", "Actualización de los Componentes de la Base de Datos"},

      {"STEP_CFG_DB_IN_NEW_HOME", "Configuración de la Base de Datos en el Directorio Raíz de Oracle {0}"},

      {"STEP_POST_DB_UPG_SCRIPTS", "Ejecución de Scripts Posteriores a la Actualización de Base de Datos"},

      {"STEP_PDBS_DB_UPG", "Actualización de la Base de Datos (PDBS)"},

      {"STEP_PDBS_DB_COMP_UPG", "Actualización de Componentes de PDBS"},

      {"STEP_PDBS_RECOMPILE", "Recompilación de Objetos No Válidos de PDBS"},

      {"STEP_PDBS_TZ_UPG", "Actualización de Zona Horaria de PDBS"},

      {"STEP_PDBS_ENABLE_SERVICES", "Servicios Activados de PDBS"},

      {"STEP_COMP_END_UPG", "Finalización de la actualización de componentes {0}"},

      {"STEP_DEFAULT_CONTAINER", "Base de Datos"},

      {"STEP_CDB_CONTAINER", "CDB Raíz"},

      {"STEP_UPG_END_ID", "FINALACTION"},
      
      {"STEP_UPG_END_NAME", "Realización de comprobaciones de estado y limpieza"},
      
      {"STEP_DBRESTART_ID", "DBRESTART"},
      
      {"STEP_DBRESTART_NAME", "Reiniciando la base de datos"},
      
      {"STEP_CATUPPST_ID", "CATUPPST"},
      
      {"STEP_CATUPPST_NAME", "La ejecución de acciones de actualización posteriores y de aplicación de parches"},
      
      {"ERRORS_IN_UPGRADE", "Errores detectados en sys.registry$error en la operación de actualización. "},
                                                         
      {"RECOMPILE_UTLPRP_MANUAL", "La recompilación de los objetos no válidos ha fallado. Para continuar con la actualización, ignore este error. La recompilación de objetos no válidos se puede realizar manualmente ejecutando rdbms/admin/utlprp.sql después de la ejecución de DBUA."},

      {"RECOMPILE_SILENT_ERRORS", "Se han encontrado {0} errores de ejecución después de la recompilación en el contenedor {1}. Verifique mediante la consulta de la tabla utl_recomp_errors después de la ejecución de DBUA."},
      
      {"UPGRADE_TZ_SUMMARY", "La versión de la zona horaria y los datos TIMESTAMP WITH TIME ZONE de la base de datos se han actualizando correctamente de la versión {0} a la versión {1}."},

      {"PDBS_UPGRADE_TZ_SUMMARY", "La versión de la zona horaria y los datos TIMESTAMP WITH TIME ZONE de la base de datos se han actualizado correctamente."},

      {"UPGRADE_TZ_FAILURE", "Se ha emitido una excepción durante la actualización de la zona horaria. Consulte la documentación para completar la actualización de forma manual."},

      {"UPGRADE_TZ_SCRIPTS_NOT_FOUND", "No se puede realizar el cambio de versión de la zona horaria porque faltan uno o varios scripts necesarios: {0}."},

      {"TARGET_TZ_UNKNOWN", "No se ha podido obtener la versión de zona horaria más reciente del directorio raíz de Oracle."},

      {"DB_NOT_IN_UPGRADE_MODE", "Fallo al iniciar la base de datos en modo de cambio de versión."},

      {"CHECK_LOGS_LOCATION",
                  "Fallo en la operación de actualización. Compruebe los archivos log para la operación de actualización situados en: {0} \n"},

      // Messages when using EM Configuration
      {"EM_CONFIG_UPGRADE_NAME",
                         "Configuración de Enterprise Manager"},

      {"EM_CONFIG_UPGRADE_OP_NAME",
                         "Configurando Base de Datos con Enterprise Manager"},

      {"EM_CONFIG_CLOUD_CONTROL",
                         "La base de datos se gestionará de forma central con Oracle Enterprise Manager Cloud Control."},

      {"EM_CONFIG_EM_EXPRESS",
                         "La base de datos se gestionará con Enterprise Manager Database Express."},

      {"EM_CONFIG_UPGRADED",
                         "Se ha actualizado la configuración de Oracle Enterprise Manager."},

      {"POST_STEP_ERROR",
                         "Puede acceder a este mensaje más tarde desde el resumen de actualización."},
                         
      {"SUMM_MIG_ERROR_IGNORE_MESSAGE", "Error ignorado: {0}"},

      {"EM_CONFIG_INCOMPLETE",
                         "No se ha podido terminar la configuración de Enterprise Manager."},

      {"GENERATE_SUMMARY_NAME",
                         "Generar Resumen"},

      {"GENERATE_SUMMARY_OP_NAME",
                         "Generando Resumen"},

      {"BACKUP_NAME",
                         "Copia de Seguridad de Base de Datos"},
      {"BACKUP_OP_NAME",
                         "Realizando Copia de Seguridad de Base de Datos"},

      {"EM_STOP_FAILED",
          "No se ha podido parar Enterprise Manager Database Control."},
        
      {"BACKUP_FAILURE",
          "No se ha podido generar la copia de seguridad de la base de datos."},

      {"CREATE_GRP_FAILURE",
          "Fallo en la creación del punto de restauración garantizado."},
          
      {"GENERATE_GRP_RESTORE_FAILURE",
                         "Fallo en la generación del script de restauración para un punto de restauración garantizado existente"},

      {"CREATEGRP_EXISTINGGRP_MUTUAL_EXCLUSIVE",
                         "No se puede definir creaetGRP y useGRP"},

      {"GENERATE_EXISTING_BACKUP_RESTORE_FAILURE",
                         "Fallo en la generación del script de restauración para una copia de seguridad RMAN existente"},
      
      {"DB_UP_MSG_FAILURE_CONSOLE",
          "DBUA no ha podido actualizar la base de datos o algunos de los componentes. Consulte {0} para obtener más información."},
          
      {"BKUP_SUMMARY_LABEL",
          "La base de datos se puede restaurar ejecutando el siguiente script \"{0}\" desde la copia de seguridad.\nNOTA: Esta operación eliminará todos los cambios de actualización realizados por el Asistente de Actualización de Bases de Datos."},

      {"RAC_SHUTDOWN_FAILED",
          "Se ha producido un fallo al cerrar las siguientes instancias de la base de datos de cluster:\"{0}\". Cierre estas instancias manualmente para continuar con la actualización."},
        
      {"RAC_INSTANCES_ACTIVE",
          "Las siguientes instancias de la base de datos de cluster todavía están activas:\"{0}\". Cierre estas instancias manualmente para continuar con la actualización."},
      
      {"RESTORE_ECHO_PASSWORDFILE",
          "Restaurando archivos de contraseña..."},
      
      {"RESTORE_REM_MESSG",
          "-- Ejecute este script para restaurar la instancia de base de datos Oracle {0} "},
      
      {"RESTORE_ECHO_MESSG1",
          "-- Desactivando la base de datos desde el nuevo directorio raíz de Oracle "},
      {"RESTORE_ECHO_MESSG2",
          "-- Activando la base de datos desde el directorio raíz de Oracle de origen "},
      {"RESTORE_ECHO_MESSG3",
          "-- Copiando Archivos de Datos...."},
    
      {"RESTORE_RAC_RM_ORATAB_ENT_MSG",
          "Elimine la entrada [ {0}:{1}:N ] del archivo [ {2} ] del nodo [ {3} ]."},
      {"RESTORE_RAC_ADD_ORATAB_ENT_MSG",
          "Agregue la entrada [ {0}:{1}:N ] al archivo [ {2} ] del nodo [ {3} ]."},  
      {"RESTORE_RAC_SHUTDOWN_DB_MSG",
          "-- Cerrando la base de datos desde el nuevo directorio raíz de Oracle..."},
      {"RESTORE_RAC_SHUTDOWN_SRCDB_MSG",
          "-- Cerrando la base de datos desde el directorio raíz de Oracle de origen..."},
      {"RESTORE_RAC_ENABLE_DB_MSG",
          "-- Activar la base de datos desde el antiguo directorio raíz de Oracle..."},
      {"RESTORE_RAC_START_DB_MSG",
          "-- Iniciando la base de datos desde el antiguo directorio raíz de Oracle..."},
      {"RESTORE_RAC_MODIFY_CRS_MSG",
          "-- Cambiando los nuevos recursos de CRS de base de datos por los antiguos..."},
      {"RESTORE_RAC_DEL_CRS_MSG",
          "-- Suprimiendo los nuevos recursos de CRS de base de datos..."},
      {"RESTORE_RAC_DWGD_CRS_MSG",
          "-- Bajando el nivel de los recursos de CRS de base de datos..."},
      {"RESTORE_HA_DEL_CRS_MSG",
          "-- Suprimiendo los nuevos recursos de HA de base de datos..."},
      {"RESTORE_HA_DWGD_CRS_MSG",
          "-- Bajando el nivel de los recursos de HA de base de datos..."},
      {"RESTORE_RAC_ADD_CRS_MSG",
          "-- Agregando los antiguos recursos de CRS de base de datos..."},
      {"RESTORE_RAC_ADD_OCR_MSG",
          "-- Agregando la antigua base de datos a OCR..."},
      {"RESTORE_REMOVE_DB_INSTANCE",
          "-- Eliminando la instancia de base de datos del nuevo directorio raíz de Oracle..."},
      {"RESTORE_CREATE_DB_INSTANCE",
          "-- Creando la instancia de base de datos del directorio raíz de Oracle de origen..."},   
      {"RESTORE_UPDATING_RESOURCES",
          "-- Actualizando recurso de base de datos..."},  
      {"RESTORE_END_EXECUTION_MARK",
          "- Ejecución del script de restauración de la base de datos {0} completada."},
      {"INSUFFICIENT_BACKUP_SPACE",
          "No hay suficiente espacio libre en el disco para realizar una copia de seguridad. Necesita al menos {0} KB en {1}. Seleccione otra ubicación o proporcione el espacio libre necesario en el disco."},
      {"REMOVE_FILE_MSG",
          "Eliminando el archivo {0}"},
          
          
          {"LISTENER_CONFIGURATION", "Configuración del Listener"},
          { "LISTENER_CONFIGURATION_OP_NAME", "Configuración del Listener" },
      {"RESTORE_SID_FAIL",
          "No se ha podido restaurar el servicio de base de datos debido al error:\n "},
      {"RESTORE_SID_COMMAND",
          "Una de las aplicaciones (p. ej., Panel de Servicios, Editor de Registro o Monitor de Rendimiento) puede estar abierta. Para solucionar este problema, reinicie la computadora y vuelva a crear de forma manual el servicio de la base de datos Oracle con la utilidad ORADIM. Los comandos que se muestran a continuación se pueden utilizar como referencia:\n  "},
        
        {"PRE_MIG_NAME", "Preactualización"},
        {"PRE_MIG_OP_NAME", "Realizando Preactualización"},
         {"POST_MIG_NAME", "Postactualización"},
       {"POST_MIG_OP_NAME", "Realizando Postactualización"},
      {"EM_STOP_FAILED", "No se ha podido parar Enterprise Manager Database Control."},
      {"RAC_SHUTDOWN_FAILED",
       "Se ha producido un fallo al cerrar las siguientes instancias de la base de datos de cluster:\"{0}\". Cierre estas instancias manualmente para continuar con la actualización."},
      {"RAC_INSTANCES_ACTIVE",
       "Las siguientes instancias de la base de datos de cluster todavía están activas:\"{0}\". Cierre estas instancias manualmente para continuar con la actualización."},
      {"COULD_NOT_DROP_REDOLOG", "DBUA no ha podido borrar los redo logs. Conéctese a la base de datos y borre los redo logs que tienen menos de 4 MB. Haga clic en CONTINUAR cuando haya terminado."}
    };

  /**
   * The base class calls this when it first needs a key and copies the rows into its own map, so
   * only that first result is used for lookups. The same array object is returned each time, not a
   * copy.
   */
  public Object[][] getContents() {
    return mesgKey;
  }
}
