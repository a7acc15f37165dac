/*
 * Holds the SQL, PL/SQL, SQL*Plus and RMAN command texts used by the upgrade assistant, as string
 * constants with no behaviour of their own. Placeholders follow java.text.MessageFormat syntax:
 * {0} and {1} take caller arguments, and a doubled single quote stands for one literal quote. The
 * subclass DBUASQLQueryProvider compares an incoming query against CHECK_SYSDBA_PRIVILEGIES_SQL by
 * value and swaps in the legacy text for pre-12 databases. Editing a constant's text therefore
 * changes both what runs and what that lookup matches. Some texts end in a semicolon or a "/" line
 * because they are written as SQL*Plus script input.
 */
package oracle.assistants.dbua.util;

public class DBUASQLCommandConstants {
  
  /**
   * Packs eight service attributes into one pipe-separated string so a single column carries the
   * whole row. Text nulls become DBUA_NULL and numeric nulls become 0, so splitting on the pipe
   * always gives eight fields in a fixed order. For example, a service with only goal and
   * failover_retries set yields
   * DBUA_NULL|DBUA_NULL|<goal>|DBUA_NULL|0|DBUA_NULL|<retries>|DBUA_NULL.
   */
  public static final String GET_HA_SERVICE_ATTR_SQL =
    "select nvl(aq_ha_notifications,'DBUA_NULL')||'|'||nvl(clb_goal,'DBUA_NULL')||'|'||nvl(goal,'DBUA_NULL')" +
    "||'|'||nvl(dtp,'DBUA_NULL')||'|'||nvl(failover_delay,0)||'|'||nvl(failover_method,'DBUA_NULL')||'|'||" +
    "nvl(failover_retries,0)||'|'||nvl(failover_type,'DBUA_NULL') from dba_services where name = '{0}'";
  /**
   * Reads the time-zone file version the database currently uses; the next constant reads the
   * newest version dbms_dst reports, so the two can be compared.
   */
  public static final String GET_TZ_VERSION_SQL = "select  version from v$timezone_file;";
  
  public static final String GET_LATEST_TZ_VERSION_SQL = "select dbms_dst.get_latest_timezone_version from dual;";
  
  /**
   * This and the other v$parameter lookups return one row whose value column is null when the
   * parameter is unset.
   */
  public static final String GET_DIAGNOSTIC_PATH_SQL =
    "select value from v$parameter where name='diagnostic_dest';";

  public static final String GET_AUDITFILE_PATH_SQL =
    "select value from v$parameter where name='audit_file_dest';";
  /**
   * Takes the latest completion time over datafile backup sets (type D) that join to a datafile
   * row with file# above zero. It returns one row, which is null when no such backup exists,
   * because max over no rows is null. The result is formatted as DD-MON-YYYY HH24:MI:SS.
   */
  public static final String GET_RMAN_LATEST_TS_SQL = "select to_char(max(completion_time), 'DD-MON-YYYY HH24:MI:SS') as end_time from " +
                                                      "(select vs.completion_time from v$backup_set vs, v$backup_datafile vd " +
                                                       "where vs.backup_type='D' and vs.set_stamp = vd.set_stamp and vs.set_count = vd.set_count and  vd.file# > 0)";
  /**
   * Counts only guaranteed restore points; upper() makes the YES test independent of case.
   */
  public static final String CHECK_IF_GRPS_EXIST_SQL = "select count(*) from v$restore_point where upper(guarantee_flashback_database) = 'YES';";

  /**
   * Uses the same guaranteed-restore-point filter as the count above, so the number of names
   * returned matches that count.
   */
  public static final String GET_AVAILABLE_GRP_NAMES_SQL = "select name from v$restore_point where upper(guarantee_flashback_database) = 'YES';";

  public static final String GET_CPU_COUNT_SQL = "select value from v$parameter where name='cpu_count';";

  public static final String GET_ALERT_LOG_LOCATION_SQL = "select value from v$parameter where name='background_dump_dest';";

  /**
   * The log_mode column holds ARCHIVELOG or NOARCHIVELOG.
   */
  public static final String GET_ARCHIVE_LOG_MODE_SQL = "select log_mode from v$database;";
                                             
  public static final String GET_IF_FLASHBACK_MODE_SET_SQL = "select flashback_on from v$database;";
  
  /**
   * A non-null value means a default file destination for Oracle Managed Files is configured.
   */
  public static final String DATABASE_OMF_DETECTION_SQL = "select value from v$parameter where name='db_create_file_dest';";
  
  /**
   * {0} is a backup-set key. Rows whose completion_time is null are excluded.
   */
  public static final String GET_LATEST_RMAN_BACKUP_FILES_SQL = "select fname from v$backup_files where bs_key={0} and completion_time is not null;";
  
  /**
   * The inner query finds the newest completion time among datafile backup sets. The outer query
   * then returns every backup set finishing at that exact time, so it can return more than one
   * recid.
   */
  public static final String GET_LATEST_RMAN_BACKUP_SET_ID_SQL = "select recid from v$backup_set where completion_time = " +
                                                             "(select max(completion_time) from v$backup_set where backup_type='D');";

  /**
   * Returns every tablespace not in the user-only set below, using MINUS over the same subquery.
   * The pivot_users CTE gathers the accounts registered in the SERVER namespace plus the user$
   * rows matched by the type# and bitand test. For example, take tablespaces SYSTEM, SYSAUX,
   * UNDOTBS1, TEMP, USERS and APPDATA, where USERS is the default permanent tablespace and APPDATA
   * holds no pivot-user segments. The user-only query gives APPDATA, and this query gives the
   * other five.
   */
  public static final String GET_NON_USER_TABLESPACES_SQL = "with pivot_users as\n" + 
                                                            "(SELECT username\n" + 
                                                            "FROM dba_users\n" + 
                                                            "where user_id in (\n" + 
                                                            "      SELECT schema# FROM sys.registry$\n" + 
                                                            "      WHERE namespace = 'SERVER'\n" + 
                                                            "      UNION\n" + 
                                                            "      SELECT schema# FROM sys.registry$schemas\n" + 
                                                            "      WHERE namespace = 'SERVER'\n" + 
                                                            "      UNION\n" + 
                                                            "      SELECT user# FROM sys.user$\n" + 
                                                            "      WHERE type#=1 AND bitand(spare1,256)=256))\n" +
                                                            "select tablespace_name from dba_tablespaces \n" +
                                                            "MINUS\n" +
                                                            "SELECT tablespace_name FROM dba_tablespaces\n" +
                                                            "WHERE contents != 'UNDO' AND contents != 'TEMPORARY' AND\n" +
                                                            "status = 'ONLINE' AND tablespace_name != 'SYSTEM' AND\n" +
                                                            "tablespace_name != 'SYSAUX' AND tablespace_name NOT IN\n" +
                                                            "(SELECT PROPERTY_VALUE FROM database_properties \n" +
                                                            "WHERE PROPERTY_NAME = 'DEFAULT_PERMANENT_TABLESPACE'\n" +
                                                            "UNION \n" +
                                                            "SELECT unique(default_tablespace) from dba_users\n" +
                                                            "WHERE username IN (select username from pivot_users)\n" +
                                                            "UNION SELECT distinct(tablespace_name) from dba_segments\n" +
                                                            "WHERE owner IN (select username from pivot_users)\n" +
                                                            "UNION\n" + 
                                                            "select distinct t.name \n" + 
                                                            "from modeltab$ m,  ts$ t, sys_objects s \n" + 
                                                            "where m.obj#=s.object_id and s.ts_number=t.ts#)";

  /**
   * Keeps the online, permanent tablespaces other than SYSTEM and SYSAUX. It then excludes the
   * default permanent tablespace, the pivot users' default tablespaces, any tablespace holding
   * their segments and any tablespace holding objects listed in modeltab$. This text must stay
   * identical to the MINUS operand above, or the two results stop being exact complements.
   */
  public static final String GET_USER_ONLY_TABLESPACES_SQL = "with pivot_users as\n" + 
                                                             "(SELECT username\n" + 
                                                             "FROM dba_users\n" + 
                                                             "where user_id in (\n" + 
                                                             "      SELECT schema# FROM sys.registry$\n" + 
                                                             "      WHERE namespace = 'SERVER'\n" + 
                                                             "      UNION\n" + 
                                                             "      SELECT schema# FROM sys.registry$schemas\n" + 
                                                             "      WHERE namespace = 'SERVER'\n" + 
                                                             "      UNION\n" + 
                                                             "      SELECT user# FROM sys.user$\n" + 
                                                             "      WHERE type#=1 AND bitand(spare1,256)=256))\n" +
                                                             "SELECT tablespace_name FROM dba_tablespaces\n" +
                                                             "WHERE contents != 'UNDO' AND contents != 'TEMPORARY' AND\n" +
                                                             "status = 'ONLINE' AND tablespace_name != 'SYSTEM' AND\n" +
                                                             "tablespace_name != 'SYSAUX' AND tablespace_name NOT IN\n" +
                                                             "(SELECT PROPERTY_VALUE FROM database_properties \n" +
                                                             "WHERE PROPERTY_NAME = 'DEFAULT_PERMANENT_TABLESPACE'\n" +
                                                             "UNION \n" +
                                                             "SELECT unique(default_tablespace) from dba_users\n" +
                                                             "WHERE username IN (select username from pivot_users)\n" +
                                                             "UNION SELECT distinct(tablespace_name) from dba_segments\n" +
                                                             "WHERE owner IN (select username from pivot_users)\n" +
                                                             "UNION\n" + 
                                                             "select distinct t.name \n" + 
                                                             "from modeltab$ m,  ts$ t, sys_objects s \n" + 
                                                             "where m.obj#=s.object_id and s.ts_number=t.ts#)";

  /**
   * This is an RMAN command rather than SQL; {0} is the backup-set key to validate.
   */
  public static final String RMAN_VALIDATE_BACKUP_SET = "validate backupset {0};";
  /**
   * {1} completes the mode, so ONLY gives READ ONLY and WRITE gives READ WRITE; {0} is the
   * tablespace name, inserted unquoted.
   */
  public static final String SET_TABLESPACE_MODE_SQL = "ALTER TABLESPACE {0} READ {1};";

  /**
   * The doubled quotes format to single quotes, so the tablespace name becomes a string literal;
   * the match is case-sensitive against the dictionary's stored name.
   */
  public static final String GET_TABLESPACE_STATUS_SQL = "select status from dba_tablespaces where tablespace_name=''{0}''";
  public static final String GET_DB_COMPATIBLE_SQL = "select value from v$parameter where name='compatible';";

  /**
   * In a CDB, con_id 1 is the root and 2 is the seed, so only PDBs are checked. A nonzero count
   * means some PDB's CATPROC version differs from {0}.
   */
  public static final String NOT_UPGRADED_PDB_DETECTION_SQL = "select count(version) from cdb_registry where comp_id=''CATPROC'' and con_id > 2 and version != ''{0}'';";
  
  /**
   * These four temp-file queries all order by file_id, so their result lists line up row for row;
   * reordering any one of them would mismatch names, ids, sizes and tablespaces.
   */
  public static final String GET_TEMPFILE_NAMES_SQL = "select file_name FROM sys.dba_temp_files order by file_id;";
  
  public static final String GET_TEMPFILE_IDS_SQL = "select file_id FROM sys.dba_temp_files order by file_id;";
  
  /**
   * Converts bytes to megabytes, so a 104857600-byte temp file reports 100.
   */
  public static final String GET_TEMPFILE_SIZES_SQL = "select bytes/(1024*1024) FROM sys.dba_temp_files order by file_id;";

  public static final String GET_TEMPFILE_TABLESPACES_SQL = "select tablespace_name from dba_temp_files order by file_id;";

  public static final String PREUPGD_DIR_OBJECT_SQL="select directory_path from dba_directories where directory_name='PREUPG_OUTPUT_DIR'";
  /**
   * {0} is the directory containing rdbms/admin. The platform file separator is joined in, giving
   * for example {0}/rdbms/admin/utltz_upg_check.sql on Unix.
   */
  public static    final String TZ_UPG_CHECK_SCRIPT =
      "{0}" + DBUAConstants.FILE_SEPARATOR + "rdbms" + DBUAConstants.FILE_SEPARATOR+ "admin"
      + DBUAConstants.FILE_SEPARATOR + "utltz_upg_check.sql";
  public static final String  TZ_UPG_APPLY_SCRIPT =
      "{0}" + DBUAConstants.FILE_SEPARATOR + "rdbms" + DBUAConstants.FILE_SEPARATOR + "admin"
      + DBUAConstants.FILE_SEPARATOR + "utltz_upg_apply.sql";
  /**
   * The trailing line holding only "/" makes SQL*Plus execute the anonymous block.
   */
  public static  final String GATHER_DICTIONARY_STATS = "begin DBMS_STATS.GATHER_DICTIONARY_STATS; end;\r\n/\r\n";
  /**
   * Performs the same gather as the block above, but through SQL*Plus exec, with prompt lines
   * around it.
   */
  public static  final String GATHER_DO_STATS = "set serveroutput on; \n"+
                                                "prompt Gathering Dictionary Stats; \n"+
                                                "exec DBMS_STATS.GATHER_DICTIONARY_STATS; \n"+
                                                "prompt done.; \n";
  /**
   * {0} is inserted without quotes, so the caller must pass an already quoted SQL string literal.
   */
  public static final String CHECK_USER_IN_DBA_REGISTRY ="SELECT count(*) FROM dba_registry WHERE schema = {0}";

  /**
   * Raises a database error rather than returning no rows when the sysman.mgmt_versions table is
   * absent.
   */
  public static final String CHECK_SYSMAN_REPOSITORY ="select component_mode from sysman.mgmt_versions";

  /**
   * Used for pre-12 databases in place of the next constant, whose con_id column they lack; {0} is
   * upper-cased in SQL, so the user name's case does not matter.
   */
  public static final String CHECK_SYSDBA_PRIVILEGIES_LEGACY_SQL = "select count(*) from v$pwfile_users where username=upper(''{0}'') and sysdba=''TRUE'';";
  
  /**
   * Adds con_id=0, which restricts the count to password-file entries in CDB-aware databases.
   */
  public static final String CHECK_SYSDBA_PRIVILEGIES_SQL = "select count(*) from v$pwfile_users where username=upper(''{0}'') and sysdba=''TRUE'' and con_id=0;";

  
  /**
   * The first nine characters of an ORA-nnnnn code form the key, so repeated errors with the same
   * code count once and ORA-00001 entries are ignored.
   */
  public static final String CONTAINER_ERRORS = "SELECT count(distinct(substr(to_char(message),1,9)))  from sys.registry$error where  substr(to_char(message),1,9) != 'ORA-00001'";
  /**
   * Returns the HTTPS port configured for XDB.
   */
  public static final String GET_EXISTING_EM_EXPRESS_PORT_SQL = "select dbms_xdb_config.getHttpsPort() from dual;";
  
  public static final String CHECK_FLASHBACK_FEATURE_AVAILABLE = "select value from v$option where parameter='Flashback Database';";
  /**
   * Runs dbms_preup.run_fixup for the check named by {0} and prints TRUE or FALSE through
   * dbms_output, so the result must be read from the script's output. Serveroutput is switched on
   * before the block and off after the "/" that executes it.
   */
  public static final String PREUPGRADE_FIXUP_SQL = "set serveroutput on \r\n" +
                                                    "declare \r\n" +
                                                    "status boolean; \r\n" +
                                                    "begin \r\n" +
                                                    "status := dbms_preup.run_fixup(''{0}''); \r\n" +
                                                    "if (status = TRUE) \r\n" +
                                                    "then \r\n" +
                                                    "dbms_output.put_line(''TRUE''); \r\n" +
                                                    "else \r\n" +
                                                    "dbms_output.put_line(''FALSE''); \r\n" +
                                                    "end if; \r\n" +
                                                    "end; \r\n" +
                                                    "\r\n" +
                                                    "/\r\n" + "set serveroutput off \r\n";
  /**
   * Switches the session into container {1}, after setting the session parameter, and forces that
   * PDB open read write before running the same fixup block as above.
   */
  public static final String PREUPGRADE_FIXUP_SQL_PDB = "alter session set \"_ORACLE_SCRIPT\"=true;\r\n" +
                                                        "alter session set container={1}; \r\n" +
                                                        "alter pluggable database open read write force; \r\n" +
                                                        "set serveroutput on \r\n" +
                                                        "declare \r\n" +
                                                        "status boolean; \r\n" +
                                                        "begin \r\n" +
                                                        "status := dbms_preup.run_fixup(''{0}''); \r\n" +
                                                        "if (status = TRUE) \r\n" +
                                                        "then \r\n" +
                                                        "dbms_output.put_line(''TRUE''); \r\n" +
                                                        "else \r\n" +
                                                        "dbms_output.put_line(''FALSE''); \r\n" +
                                                        "end if; \r\n" +
                                                        "end; \r\n" +
                                                        "\r\n" +
                                                        "/\r\n" + "set serveroutput off \r\n";

  /**
   * Closes the seed on all instances and reopens it read write so the fixup can change it.
   * Afterwards it closes the seed again and reopens it read only on all instances, leaving it in
   * its usual read-only state.
   */
  public static final String PREUPGRADE_FIXUP_SQL_PDB_SEED = "alter session set \"_ORACLE_SCRIPT\"=true;\r\n" +
                                                        "alter session set container={1}; \r\n" +
                                                        "alter pluggable database close immediate instances=all;\r\n" +
                                                        "alter pluggable database open read write force; \r\n" +
                                                        "set serveroutput on \r\n" +
                                                        "declare \r\n" +
                                                        "status boolean; \r\n" +
                                                        "begin \r\n" +
                                                        "status := dbms_preup.run_fixup(''{0}''); \r\n" +
                                                        "if (status = TRUE) \r\n" +
                                                        "then \r\n" +
                                                        "dbms_output.put_line(''TRUE''); \r\n" +
                                                        "else \r\n" +
                                                        "dbms_output.put_line(''FALSE''); \r\n" +
                                                        "end if; \r\n" +
                                                        "end; \r\n" +
                                                        "\r\n" +
                                                        "/\r\n" + "set serveroutput off \r\n" +
                                                        "alter pluggable database close immediate;\r\n" +
                                                        "alter pluggable database open read only instances = all;\r\n";
  /**
   * Reads the CATPROC component version directly from registry$.
   */
  public static final String GET_RDBMS_VERSION_SQL = "select version from registry$ where cid='CATPROC'";
  /**
   * Returns 1 when the Database Vault option is on and 0 otherwise; upper() accepts any case of
   * TRUE.
   */
  public static final String DV_CONFIGURED_ON_DB = "select count(*) from v$option where parameter = 'Oracle Database Vault' and  upper(value)='TRUE'";
  /**
   * v$parameter2 returns one row per value of a multi-valued parameter, whereas v$parameter packs
   * the values into one string; {0} becomes a quoted name.
   */
  public static final String GET_MULTIVALUE_INIT_PARAM_SQL = "select value from v$parameter2 where name=''{0}''";
  /**
   * Counts the rows left in utl_recomp_errors.
   */
  public static final String GET_COMPILATION_ERRORS_SQL = "select count(*) from utl_recomp_errors;";
}
