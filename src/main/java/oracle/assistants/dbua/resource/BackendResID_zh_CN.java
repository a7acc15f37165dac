/*
 * Supplies the message texts for one locale as a Java ListResourceBundle: upgrade step and
 * meta-task names, execution and time zone messages, Enterprise Manager configuration, backup and
 * restore-script lines, listener configuration and pre/post upgrade tasks. The ResourceBundle
 * machinery calls getContents to get one static key/value table, and then answers lookups by key
 * from it. The bundle does no formatting, so the indexed {n} slots stay in the returned text for
 * whatever fills them. Nothing in the table changes after class loading.
 */
package oracle.assistants.dbua.resource;

import java.util.ListResourceBundle;

/**
 * Under ResourceBundle.getBundle naming rules, the _zh_CN suffix makes this class the candidate
 * for the zh_CN locale of the BackendResID family. A key missing here is looked up in the parent
 * chain that getBundle builds from less specific bundles, where such bundles exist. A key found
 * nowhere makes getString throw MissingResourceException.
 */
public class BackendResID_zh_CN extends ListResourceBundle
{
  /**
   * Each inner array is one {key, value} row, with the key first. ListResourceBundle copies the
   * rows into a map in order on first lookup, so a key listed twice keeps the later row's value.
   * EM_STOP_FAILED, RAC_SHUTDOWN_FAILED and RAC_INSTANCES_ACTIVE each appear twice, with identical
   * text in both rows, so lookups return the same string either way. A null key or value would
   * make that load throw NullPointerException. Literals joined with + are compile-time constants,
   * so each multi-line value is stored as one string, including any embedded \n, escaped quotes
   * and trailing spaces. The _ID rows hold plain ASCII tokens such as FINALACTION next to their
   * _NAME display text. For example, in RESTORE_RAC_RM_ORATAB_ENT_MSG with {0}=orcl and
   * {1}=/old/home, the bracketed part becomes "[ orcl:/old/home:N ]".
   */
  private static final Object[][] mesgKey =
  {
      //------------------------------
      // Upgrade steps
      //------------------------------
      { "STEP_GATHER_DO_STATS", "\u6536\u96c6\u5b57\u5178\u7edf\u8ba1\u4fe1\u606f" },
      { "STEP_DB_RECOMPILE", "\u91cd\u65b0\u7f16\u8bd1\u65e0\u6548\u5bf9\u8c61" },

      // data upgrade for timestamp with time zone
      { "STEP_DB_UPGRADE_TZ", "\u65f6\u533a\u5347\u7ea7" },
      { "STEP_DB_UPGRADE", "\u6570\u636e\u5e93\u7ec4\u4ef6\u5347\u7ea7" },
      { "STEP_CFG_DB_IN_NEW_HOME", "\u5728{0} Oracle \u4e3b\u76ee\u5f55\u4e2d\u914d\u7f6e\u6570\u636e\u5e93" },
      { "STEP_POST_DB_UPG_SCRIPTS", "\u6b63\u5728\u6267\u884c\u6570\u636e\u5e93\u5347\u7ea7\u540e\u811a\u672c" },
      //------------------------------
      // PDBs upgrade steps
      //------------------------------
      { "STEP_PDBS_DB_UPG", "\u6570\u636e\u5e93\u5347\u7ea7 (PDBS)" },
      { "STEP_PDBS_DB_COMP_UPG", "PDBS \u7ec4\u4ef6\u5347\u7ea7" },

      { "STEP_PDBS_RECOMPILE", "PDBS \u91cd\u65b0\u7f16\u8bd1\u65e0\u6548\u5bf9\u8c61" },
      { "STEP_PDBS_TZ_UPG", "PDBS \u65f6\u533a\u5347\u7ea7" },
      { "STEP_PDBS_ENABLE_SERVICES", "PDBS \u542f\u7528\u670d\u52a1" },

      { "STEP_COMP_END_UPG", "\u5b8c\u6210 {0} \u7ec4\u4ef6\u5347\u7ea7" },
      { "STEP_DEFAULT_CONTAINER", "\u6570\u636e\u5e93" },
      { "STEP_CDB_CONTAINER", "CDB \u6839"  },

      // Meta task ids and names
      { "STEP_UPG_END_ID",          "FINALACTION" },
      { "STEP_UPG_END_NAME",        "\u6267\u884c\u5b8c\u597d\u6027\u68c0\u67e5\u5e76\u6e05\u7406" },
      { "STEP_DBRESTART_ID",        "DBRESTART" },
      { "STEP_DBRESTART_NAME",      "\u91cd\u65b0\u542f\u52a8\u6570\u636e\u5e93" },
      { "STEP_CATUPPST_ID",         "CATUPPST" },
      { "STEP_CATUPPST_NAME",       "\u6267\u884c\u5347\u7ea7\u540e\u64cd\u4f5c\u548c\u6253\u8865\u4e01" },

      //----------------------------------------------
      // following are the execute messages (and warnings/rec action in some cases)
      //----------------------------------------------
      { "ERRORS_IN_UPGRADE", "\u5728\u5347\u7ea7\u64cd\u4f5c\u4e2d, \u5728 sys.registry$error "
                           + "\u4e2d\u68c0\u6d4b\u5230\u9519\u8bef\u3002" },
      { "RECOMPILE_UTLPRP_MANUAL", "\u672a\u80fd\u91cd\u65b0\u7f16\u8bd1\u65e0\u6548\u5bf9\u8c61\u3002\u8981\u7ee7\u7eed\u5347\u7ea7, \u8bf7\u5ffd\u7565\u6b64\u9519\u8bef\u3002"
                               + "\u5728\u6267\u884c DBUA \u540e, \u53ef\u4ee5\u901a\u8fc7\u6267\u884c "
                               + "rdbms/admin/utlprp.sql \u6765\u624b\u52a8\u5b8c\u6210\u5bf9\u65e0\u6548\u5bf9\u8c61\u7684\u91cd\u65b0\u7f16\u8bd1\u3002" },

      // info message params: 0: number of errors, 1: container name
      { "RECOMPILE_SILENT_ERRORS", "\u5728 {1} \u5bb9\u5668\u4e0a\u8fdb\u884c\u91cd\u65b0\u7f16\u8f91\u540e\u53d1\u73b0 {0} \u4e2a\u6267\u884c\u9519\u8bef\u3002"
                            + "\u8bf7\u5728\u6267\u884c DBUA \u540e\u901a\u8fc7\u67e5\u8be2\u5bf9\u5e94\u7684 utl_recomp_errors \u8868\u6765\u8fdb\u884c\u9a8c\u8bc1\u3002"
      },

      // Parameters: OldTimeZoneVersion NewTimeZoneVersion
      { "UPGRADE_TZ_SUMMARY",
            "\u6570\u636e\u5e93\u7684\u65f6\u533a\u7248\u672c\u548c TIMESTAMP WITH TIME ZONE " +
            "\u6570\u636e\u5df2\u4ece\u7248\u672c {0} \u6210\u529f\u5347\u7ea7\u5230\u7248\u672c {1}\u3002"
      },
      { "PDBS_UPGRADE_TZ_SUMMARY",
            "\u6570\u636e\u5e93\u7684\u65f6\u533a\u7248\u672c\u548c TIMESTAMP WITH TIME ZONE " +
            "\u6570\u636e\u5df2\u6210\u529f\u5347\u7ea7\u3002"
      },


      { "UPGRADE_TZ_FAILURE",
            "\u5728\u65f6\u533a\u5347\u7ea7\u671f\u95f4\u5f15\u53d1\u4e86\u5f02\u5e38\u9519\u8bef\u3002" +
            "\u8bf7\u67e5\u770b\u6587\u6863\u4ee5\u624b\u52a8\u5b8c\u6210\u65f6\u533a\u5347\u7ea7\u3002"
      },

      { "UPGRADE_TZ_SCRIPTS_NOT_FOUND",
            "\u7531\u4e8e\u7f3a\u5c11\u4e00\u4e2a\u6216\u591a\u4e2a\u5fc5\u9700\u7684\u811a\u672c, " +
            "\u65e0\u6cd5\u6267\u884c\u65f6\u533a\u5347\u7ea7: {0}\u3002"
      },

      { "TARGET_TZ_UNKNOWN",
            "\u65e0\u6cd5\u83b7\u53d6 Oracle \u4e3b\u76ee\u5f55\u7684\u6700\u65b0\u65f6\u533a\u7248\u672c\u3002"
      },
      { "DB_NOT_IN_UPGRADE_MODE",
            "\u65e0\u6cd5\u5728\u5347\u7ea7\u6a21\u5f0f\u4e0b\u542f\u52a8\u6570\u636e\u5e93\u3002"
      },
      // CHECK_LOGS_LOCATION information message. Param: DetailedLogsDir
      { "CHECK_LOGS_LOCATION",
            "\u5347\u7ea7\u64cd\u4f5c\u5931\u8d25\u3002" +
            "\u8bf7\u68c0\u67e5\u4f4d\u4e8e {0} \u7684\u5347\u7ea7\u64cd\u4f5c\u65e5\u5fd7\u6587\u4ef6 \n"
      },
      //----------------------------------------------
      // EMCA messages
      { "EM_CONFIG_UPGRADE_NAME", "Enterprise Manager \u914d\u7f6e" },
      { "EM_CONFIG_UPGRADE_OP_NAME", "\u4f7f\u7528 Enterprise Manager \u914d\u7f6e\u6570\u636e\u5e93" },
      { "EM_CONFIG_CLOUD_CONTROL", "\u4f7f\u7528 Oracle Enterprise Manager Cloud Control \u96c6\u4e2d\u7ba1\u7406\u6570\u636e\u5e93\u3002" },
      { "EM_CONFIG_EM_EXPRESS", "\u6570\u636e\u5e93\u5c06\u7531 Enterprise Manager Database Express \u7ba1\u7406\u3002" },
      { "EM_CONFIG_UPGRADED", "\u5df2\u5347\u7ea7 Oracle Enterprise Manager \u914d\u7f6e\u3002" },
      { "POST_STEP_ERROR", "\u4ee5\u540e\u53ef\u4ee5\u4ece\u5347\u7ea7\u6982\u8981\u4e2d\u8bbf\u95ee\u6b64\u6d88\u606f\u3002" },
      { "SUMM_MIG_ERROR_IGNORE_MESSAGE", "\u5ffd\u7565\u9519\u8bef: {0}" },
      // EM_CONFIG_INCOMPLETE warning message
      { "EM_CONFIG_INCOMPLETE", "\u65e0\u6cd5\u5b8c\u6210 Enterprise Manager \u914d\u7f6e\u3002" },
      { "GENERATE_SUMMARY_NAME", "\u751f\u6210\u6982\u8981" },
      { "GENERATE_SUMMARY_OP_NAME", "\u751f\u6210\u6982\u8981" },
      { "BACKUP_NAME", "\u6570\u636e\u5e93\u5907\u4efd" },
      { "BACKUP_OP_NAME", "\u6b63\u5728\u5907\u4efd\u6570\u636e\u5e93" },
      { "EM_STOP_FAILED", "\u65e0\u6cd5\u505c\u6b62 Enterprise Manager Database Control\u3002" },
      { "BACKUP_FAILURE", "\u65e0\u6cd5\u751f\u6210\u6570\u636e\u5e93\u7684\u5907\u4efd\u3002" },
      { "CREATE_GRP_FAILURE", "\u521b\u5efa\u53ef\u9760\u6062\u590d\u70b9\u5931\u8d25\u3002" },
      { "GENERATE_GRP_RESTORE_FAILURE", "\u4e3a\u73b0\u6709\u7684\u53ef\u9760\u6062\u590d\u70b9\u751f\u6210\u6062\u590d\u811a\u672c\u5931\u8d25" },
      { "CREATEGRP_EXISTINGGRP_MUTUAL_EXCLUSIVE", "creaetGRP \u548c useGRP \u5747\u65e0\u6cd5\u8bbe\u7f6e" },
      { "GENERATE_EXISTING_BACKUP_RESTORE_FAILURE", "\u4e3a\u73b0\u6709 RMAN \u5907\u4efd\u751f\u6210\u6062\u590d\u811a\u672c\u5931\u8d25" },

      //-------------------------------------------
      // following are the post upgrade messages, warnings, rec actions
      //-------------------------------------------
      //param 0: DetailedLogsDir
      { "DB_UP_MSG_FAILURE_CONSOLE",
         "DBUA \u65e0\u6cd5\u5347\u7ea7\u6b64\u6570\u636e\u5e93\u6216\u5176\u4e2d\u7684\u67d0\u4e9b\u7ec4\u4ef6\u3002\u6709\u5173\u8be6\u7ec6\u4fe1\u606f, \u8bf7\u53c2\u9605{0}\u3002" },
      { "BKUP_SUMMARY_LABEL", "\u901a\u8fc7\u4ece\u5907\u4efd\u4f4d\u7f6e\u8fd0\u884c\u4ee5\u4e0b\u811a\u672c "
                            + "\"{0}\" \u53ef\u4ee5\u6062\u590d\u6570\u636e\u5e93\u3002"
                            +"\n"
                            + "\u6ce8: \u6b64\u64cd\u4f5c\u5c06\u5220\u9664 Database Upgrade Assistant "
                            + "\u6240\u505a\u7684\u5168\u90e8\u5347\u7ea7\u66f4\u6539\u3002"
      },
      { "RAC_SHUTDOWN_FAILED", "\u5173\u95ed\u4ee5\u4e0b\u96c6\u7fa4\u6570\u636e\u5e93\u5b9e\u4f8b\u65f6\u5931\u8d25: "
                             + "\"{0}\"\u3002\u8bf7\u624b\u52a8\u5173\u95ed\u8fd9\u4e9b\u5b9e\u4f8b\u4ee5\u7ee7\u7eed"
                             + "\u5347\u7ea7\u3002" },
      { "RAC_INSTANCES_ACTIVE", "\u4ee5\u4e0b\u96c6\u7fa4\u6570\u636e\u5e93\u5b9e\u4f8b\u4ecd\u4e3a\u6d3b\u52a8\u72b6\u6001: "
                             + "\"{0}\"\u3002\u8bf7\u624b\u52a8\u5173\u95ed\u8fd9\u4e9b\u5b9e\u4f8b\u4ee5\u7ee7\u7eed"
                             + "\u5347\u7ea7\u3002" },
      //----------------------------------------------
      // Restore script related messages
      //-------------------------------------------------
      { "RESTORE_ECHO_PASSWORDFILE",   "\u6b63\u5728\u8fd8\u539f\u53e3\u4ee4\u6587\u4ef6..." },
      { "RESTORE_REM_MESSG",     "-- \u8fd0\u884c\u6b64\u811a\u672c\u4ee5\u6062\u590d Oracle "
                               + "\u6570\u636e\u5e93\u5b9e\u4f8b {0} " },  //  DB_NAME
      { "RESTORE_ECHO_MESSG1",    "-- \u4ece\u65b0\u7684 Oracle \u4e3b\u76ee\u5f55\u5173\u95ed\u6570\u636e\u5e93 " },
      { "RESTORE_ECHO_MESSG2",    "-- \u4ece\u6e90 Oracle \u4e3b\u76ee\u5f55\u542f\u52a8\u6570\u636e\u5e93 " },
      { "RESTORE_ECHO_MESSG3",    "-- \u6b63\u5728\u590d\u5236\u6570\u636e\u6587\u4ef6..." },     // noparam
      { "RESTORE_RAC_RM_ORATAB_ENT_MSG", "\u8bf7\u4ece\u8282\u70b9 [ {3} ] \u4e0a\u7684\u6587\u4ef6 [ {2} ] "
                              + "\u4e2d\u5220\u9664\u6761\u76ee [ {0}:{1}:N ]\u3002" },         // ORACLE_SID, OLD_DB_HOME, oratab_file, inst_node
      { "RESTORE_RAC_ADD_ORATAB_ENT_MSG", "\u8bf7\u5c06\u6761\u76ee [ {0}:{1}:N ] \u6dfb\u52a0\u5230\u8282\u70b9 "
                              + "[ {3} ] \u4e0a\u7684\u6587\u4ef6 [ {2} ] \u4e2d\u3002" },         // ORACLE_SID, OLD_DB_HOME, oratab_file, inst_node
      { "RESTORE_RAC_SHUTDOWN_DB_MSG", "-- \u6b63\u5728\u4ece\u65b0\u7684 Oracle "
                                     + "\u4e3b\u76ee\u5f55\u5173\u95ed\u6570\u636e\u5e93..." },      // noparam
      { "RESTORE_RAC_SHUTDOWN_SRCDB_MSG","-- \u6b63\u5728\u4ece\u6e90 Oracle "
                                     + "\u4e3b\u76ee\u5f55\u5173\u95ed\u6570\u636e\u5e93..." },      // noparam
      { "RESTORE_RAC_ENABLE_DB_MSG", "-- \u4ece\u65e7\u7684 Oracle "
                                   + "\u4e3b\u76ee\u5f55\u542f\u7528\u6570\u636e\u5e93..." },
      { "RESTORE_RAC_START_DB_MSG", "-- \u6b63\u5728\u4ece\u65e7\u7684 Oracle "
                                  + "\u4e3b\u76ee\u5f55\u542f\u52a8\u6570\u636e\u5e93..." },
      { "RESTORE_RAC_MODIFY_CRS_MSG", "-- \u6b63\u5728\u5c06\u65b0\u7684\u6570\u636e\u5e93 "
                                    + "CRS \u8d44\u6e90\u66f4\u6539\u4e3a\u65e7\u7684\u6570\u636e\u5e93 CRS "
                                    + "\u8d44\u6e90..." },
     { "RESTORE_RAC_DEL_CRS_MSG", "-- \u6b63\u5728\u5220\u9664\u65b0\u7684\u6570\u636e\u5e93 "
                                + "CRS \u8d44\u6e90..." },
     { "RESTORE_RAC_DWGD_CRS_MSG", "-- \u6b63\u5728\u964d\u7ea7\u6570\u636e\u5e93 CRS \u8d44\u6e90..." },
     { "RESTORE_HA_DEL_CRS_MSG", "-- \u6b63\u5728\u5220\u9664\u65b0\u7684\u6570\u636e\u5e93 "
                               + "HA \u8d44\u6e90..." },
     { "RESTORE_HA_DWGD_CRS_MSG", "-- \u6b63\u5728\u964d\u7ea7\u6570\u636e\u5e93 HA \u8d44\u6e90..." },
     { "RESTORE_RAC_ADD_CRS_MSG", "-- \u6b63\u5728\u6dfb\u52a0\u65e7\u7684\u6570\u636e\u5e93 "
                                + "CRS \u8d44\u6e90..." },
     { "RESTORE_RAC_ADD_OCR_MSG", "-- \u6b63\u5728\u5c06\u65e7\u7684\u6570\u636e\u5e93\u6dfb\u52a0"
                                + "\u5230 OCR..." },
     { "RESTORE_REMOVE_DB_INSTANCE", "-- \u6b63\u5728\u4ece\u65b0\u7684 Oracle "
                                    + "\u4e3b\u76ee\u5f55\u4e2d\u5220\u9664\u6570\u636e\u5e93\u5b9e\u4f8b..." },
     { "RESTORE_CREATE_DB_INSTANCE", "-- \u6b63\u5728\u4ece\u6e90 Oracle "
                                     + "\u4e3b\u76ee\u5f55\u521b\u5efa\u6570\u636e\u5e93\u5b9e\u4f8b..." },
     { "RESTORE_UPDATING_RESOURCES", "-- \u6b63\u5728\u66f4\u65b0\u6570\u636e\u5e93\u8d44\u6e90..." },        // noparam
     { "RESTORE_END_EXECUTION_MARK", "-- \u9488\u5bf9\u6570\u636e\u5e93 {0} \u6267\u884c\u7684" +
                                 "\u8fd8\u539f\u811a\u672c\u5df2\u5b8c\u6210\u3002" },    // DB_NAME

      //-------------------------------------------
      // following are the messages used in generating backup
      //-------------------------------------------
      { "INSUFFICIENT_BACKUP_SPACE", "\u53ef\u7528\u78c1\u76d8\u7a7a\u95f4\u4e0d\u8db3\u4ee5\u6267\u884c\u5907\u4efd\u3002" +
                                    "\u5728 {1} \u4e0a\u81f3\u5c11\u9700\u8981 {0} KB\u3002" +
                                     "\u8bf7\u9009\u62e9\u5176\u4ed6\u4f4d\u7f6e\u6216\u4f7f\u8be5\u78c1\u76d8" +
                                     "\u5177\u6709\u6240\u9700\u7684\u53ef\u7528\u7a7a\u95f4\u3002" },  // space needed in KB, location
      { "REMOVE_FILE_MSG",   "\u6b63\u5728\u5220\u9664 {0} \u6587\u4ef6" },        // file name
      //------------------------------
      // message for listener re-configuration
      //------------------------------
      { "LISTENER_CONFIGURATION", "\u76d1\u542c\u7a0b\u5e8f\u914d\u7f6e" },
      { "LISTENER_CONFIGURATION_OP_NAME", "\u914d\u7f6e\u76d1\u542c\u7a0b\u5e8f" },

      // database service restore messages
      { "RESTORE_SID_FAIL",    "\u7531\u4e8e\u51fa\u73b0\u9519\u8bef, \u65e0\u6cd5\u6062\u590d"
                             + "\u6570\u636e\u5e93\u670d\u52a1:\n "},   //no param
      { "RESTORE_SID_COMMAND",    "\u53ef\u80fd\u5df2\u6253\u5f00\u67d0\u4e2a\u5e94\u7528\u7a0b\u5e8f,"
                                + " \u4f8b\u5982\u670d\u52a1\u9762\u677f, \u6ce8\u518c\u8868\u7f16\u8f91\u5668"
                                + "\u548c\u6027\u80fd\u76d1\u89c6\u5668\u3002"
                                + "\u8981\u89e3\u51b3\u6b64\u95ee\u9898, \u8bf7\u91cd\u65b0\u542f\u52a8\u8ba1\u7b97\u673a, "
                                + "\u7136\u540e\u4f7f\u7528 ORADIM \u5b9e\u7528\u7a0b\u5e8f\u624b\u52a8\u91cd\u65b0\u521b\u5efa "
                                + "Oracle \u6570\u636e\u5e93\u670d\u52a1\u3002"
                                + "\u4ee5\u4e0b\u547d\u4ee4\u53ef\u4f9b\u53c2\u8003:\n  " }, //no param

      //----------------------------------------------
      // pre/post upgrade tasks
      { "PRE_MIG_NAME", "\u5347\u7ea7\u524d\u64cd\u4f5c" },
      { "PRE_MIG_OP_NAME", "\u6b63\u5728\u6267\u884c\u5347\u7ea7\u524d\u64cd\u4f5c" },
      { "POST_MIG_NAME", "\u5347\u7ea7\u540e\u64cd\u4f5c" },
      { "POST_MIG_OP_NAME", "\u6b63\u5728\u6267\u884c\u5347\u7ea7\u540e\u64cd\u4f5c" },

      //stopping EM
      { "EM_STOP_FAILED", "\u65e0\u6cd5\u505c\u6b62 Enterprise Manager Database Control\u3002" },
      { "RAC_SHUTDOWN_FAILED", "\u5173\u95ed\u4ee5\u4e0b\u96c6\u7fa4\u6570\u636e\u5e93\u5b9e\u4f8b\u65f6\u5931\u8d25: "
                             + "\"{0}\"\u3002\u8bf7\u624b\u52a8\u5173\u95ed\u8fd9\u4e9b\u5b9e\u4f8b\u4ee5\u7ee7\u7eed"
                             + "\u5347\u7ea7\u3002" },  // rac_db_insts
      { "RAC_INSTANCES_ACTIVE", "\u4ee5\u4e0b\u96c6\u7fa4\u6570\u636e\u5e93\u5b9e\u4f8b\u4ecd\u4e3a\u6d3b\u52a8\u72b6\u6001: "
                             + "\"{0}\"\u3002\u8bf7\u624b\u52a8\u5173\u95ed\u8fd9\u4e9b\u5b9e\u4f8b\u4ee5\u7ee7\u7eed"
                             + "\u5347\u7ea7\u3002" },

      { "COULD_NOT_DROP_REDOLOG", "DBUA \u65e0\u6cd5\u5220\u9664\u91cd\u505a\u65e5\u5fd7\u3002\u8bf7\u8fde\u63a5"
                                + "\u5230\u6570\u636e\u5e93\u5e76\u5220\u9664\u4efb\u4f55\u5c0f\u4e8e 4MB "
                                + "\u7684\u91cd\u505a\u65e5\u5fd7\u3002\u5b8c\u6210\u540e\u5355\u51fb\u201c"
                                + "\u7ee7\u7eed\u201d\u3002" },
  };
  /**
   * Called by ListResourceBundle, not by message users, when it first needs the lookup map,
   * whether for getString/getObject or for getKeys. Message users go through the ResourceBundle
   * lookup methods with a key.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the static array itself rather than a new one, so every call sees the same table
    // object. The result is the same no matter when or how often this is called.
    return mesgKey;
  }
}
