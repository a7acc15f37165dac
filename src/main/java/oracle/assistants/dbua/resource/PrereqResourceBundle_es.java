/*
 * Supplies Spanish text for the prerequisite-check keys defined by the English base bundle.
 * getBundle picks it for locales whose language is es, for example es_ES or es_MX, by appending
 * the suffix to the base name. The table holds one row per base key: category titles, result group
 * headings, check names, status words, fixability words and preupgrade error messages. Lookups
 * first consult this table and only then the base bundle, which is its parent.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle like its siblings, so the class name with its _es suffix is the only
 * thing linking it to Spanish locales.
 */
public class PrereqResourceBundle_es extends ListResourceBundle {

  static final Object[][] mesgKey = {
     // Prereq bundle
     {"PrereqResource.type.preupgrade","Comprobaciones Previas al Cambio de Versi\u00f3n" },
     {"PrereqResource.type.db_custom","Comprobaciones de Subida de Nivel de la Base de Datos" },
     {"PrereqResource.type.rac_custom","Comprobaciones de Actualizaci\u00f3n de la Base de Datos RAC" },
     {"PrereqResource.resultType.successful_checks","Comprobaciones correctas" },
     {"PrereqResource.resultType.failed_checks_user_action_required","Comprobaciones que se tienen que corregir..." },
     {"PrereqResource.resultType.failed_checks_no_user_action_required","Comprobaciones que DBUA corregir\u00e1..." },
     {"PrereqResource.resultType.preupgrade_recommendations_checks","Recomendaciones anteriores al cambio de versi\u00f3n " },
     {"PrereqResource.resultType.postupgrade_recommendations_checks","Recomendaciones posteriores al cambio de versi\u00f3n " },
     {"PrereqResource.resultType.information_checks","Informaci\u00f3n" },
     {"PrereqResource.check.supportedVers","Comprobaci\u00f3n de Versi\u00f3n de Actualizaci\u00f3n Soportada" },
     {"PrereqResource.check.storage","Actualizar Comprobaci\u00f3n de Almacenamiento" },
     {"PrereqResource.check.oratab","Comprobaci\u00f3n de permisos de oratab" },
     {"PrereqResource.check.owner","Comprobaci\u00f3n del Propietario de Directorio Ra\u00edz de Oracle" },
     {"PrereqResource.check.asmUpgrade","Comprobaci\u00f3n de Actualizaci\u00f3n de ASM Posible" },
     {"PrereqResource.check.racListener","Comprobaci\u00f3n de Listener de RAC" },
     {"PrereqResource.check.racUpgrade","Comprobaci\u00f3n de actualizaci\u00f3n de la base de datos RAC" },

     // Prereq Status
     {"PrereqResource.status.success",
         "Correcto"},
     {"PrereqResource.status.warning",
         "Advertencia"},
     {"PrereqResource.status.error",
     	 "Error"},
     {"PrereqResource.status.info",
		 ""},
     {"PrereqResource.status.recommend",
		 ""},
     {"PrereqResource.status.undefined",
		 ""},
     {"PrereqResource.fixable.yes",                                "S\u00ed"},
     {"PrereqResource.fixable.auto",                               "Autom\u00e1tico"},
     {"PrereqResource.fixable.manual",                             "Manual"},
     {"PrereqResource.fixable.fixed",                              "Corregido"},
     {"PrereqResource.fixable.undefined",                          ""},

     // preupgrade error messages
     {"PREUPG_TOOL_EXECUTION_ERROR",  "Error en la ejecuci\u00f3n de la herramienta de actualizaci\u00f3n previa."},
     {"AUTO_FIXUPS_EXECUTION_ERROR",  "Se ha producido un error al ejecutar las correcciones autom\u00e1ticas previas a la actualizaci\u00f3n."},
     {"XML_MISSING_ERROR",  "Error en la ejecuci\u00f3n anterior al cambio de versi\u00f3n; upgrade.xml no se puede leer."},
     {"XML_LOADING_ERROR",  "Error al cargar los resultados de la ejecuci\u00f3n anterior al cambio de versi\u00f3n."},
     {"FIXUP_PASSED", "Las correcciones se han realizado correctamente."},
     {"FIXUP_FAILED", "Las correcciones han fallado."}
  };

  /**
   * Hands the key/value rows to ListResourceBundle, which builds this bundle's lookup table from
   * them.
   */
  @Override
  public Object[][] getContents() {
    // Both recommendation headings keep a trailing space, which callers receive unchanged.
    return mesgKey;
  }
}
