Rem PDBUpgradeTZ.sql: upgrades the time zone file of the current pluggable database.
Rem Run by DBUA through catcon in each selected PDB (UpgradeTZStep), with the target time zone version as &1.
Rem The PDB is restarted in UPGRADE mode for the DST upgrade and opened normally afterwards.

set serveroutput on
whenever sqlerror continue

Rem Start from a clean DST state (an earlier prepare window would block the upgrade).
begin
  dbms_dst.end_prepare;
exception
  when others then null;
end;
/

alter pluggable database close immediate;
alter pluggable database open upgrade;

Rem Begin the upgrade of the time zone data to version &1.
exec dbms_dst.begin_upgrade(&1)

alter pluggable database close immediate;
alter pluggable database open;

Rem Upgrade the tables with TIMESTAMP WITH TIME ZONE data, then close the upgrade window.
declare
  num_failures pls_integer;
begin
  dbms_dst.upgrade_database(num_failures, parallel => TRUE, log_errors => TRUE,
                            log_errors_table => 'SYS.DST$ERROR_TABLE',
                            log_triggers_table => 'SYS.DST$TRIGGER_TABLE',
                            error_on_overlap_time => FALSE,
                            error_on_nonexisting_time => FALSE);
  dbms_output.put_line('Failures: ' || num_failures);
  dbms_dst.end_upgrade(num_failures);
  dbms_output.put_line('Failures: ' || num_failures);
end;
/

select version from v$timezone_file;
set serveroutput off
