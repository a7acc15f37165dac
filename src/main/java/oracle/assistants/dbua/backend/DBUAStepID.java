package oracle.assistants.dbua.backend;

import oracle.sysman.assistants.util.step.StepID;

/**
 * Identifiers of the DBUA backend steps. Per-priority PDB batch steps get identifiers created at run time whose
 * text starts with the base identifier (see {@link #forPriority(DBUAStepID, int)}).
 */
public class DBUAStepID extends StepID
{
  /** Custom SQL scripts run before the upgrade. */
  public static final DBUAStepID PRE_UPG_CUSTOM_SCRIPT = new DBUAStepID("PRE_UPG_CUSTOM_SCRIPT");

  /** RMAN backup or guaranteed restore point, with the restore script. */
  public static final DBUAStepID BACKUP = new DBUAStepID("BACKUP");

  /** Gathering dictionary statistics before the upgrade. */
  public static final DBUAStepID GATHER_STATS = new DBUAStepID("GATHER_STATS");

  /** Pre-upgrade work: fix-ups, migrated parameter file, database started from the new home. */
  public static final DBUAStepID PRE_MIG = new DBUAStepID("PRE_MIG");

  /** The database upgrade (catctl.pl; the root of a CDB). */
  public static final DBUAStepID RDBMS_UPG = new DBUAStepID("RDBMS_UPG");

  /** Base of the per-priority PDB upgrade steps. */
  public static final DBUAStepID PDBS_RDBMS_UPG = new DBUAStepID("PDBS_RDBMS_UPG");

  /** Recompilation of invalid objects (root or non-CDB). */
  public static final DBUAStepID DB_RECOMPILE = new DBUAStepID("DB_RECOMPILE");

  /** Base of the per-priority PDB recompilation steps. */
  public static final DBUAStepID PDBS_RECOMPILE = new DBUAStepID("PDBS_RECOMPILE");

  /** Time zone file upgrade (root or non-CDB). */
  public static final DBUAStepID DB_UPGRADE_TZ = new DBUAStepID("DB_UPGRADE_TZ");

  /** Base of the per-priority PDB time zone upgrade steps. */
  public static final DBUAStepID PDBS_UPGRADE_TZ = new DBUAStepID("PDBS_UPGRADE_TZ");

  /** Post-upgrade work of a non-CDB. */
  public static final DBUAStepID POST_MIG = new DBUAStepID("POST_MIG");

  /** Post-upgrade work of a CDB (root). */
  public static final DBUAStepID CDB_ROOT_POST_MIG = new DBUAStepID("CDB_ROOT_POST_MIG");

  /** Post-upgrade work of the seed PDB. */
  public static final DBUAStepID PDB_SEED_POST_MIG = new DBUAStepID("PDB_SEED_POST_MIG");

  /** Post-upgrade work of the PDBs. */
  public static final DBUAStepID PDBS_POST_MIG = new DBUAStepID("PDBS_POST_MIG");

  /** Base of the per-priority steps that enable and start the PDBs' services. */
  public static final DBUAStepID PDBS_ENABLE_SERVICES = new DBUAStepID("PDBS_ENABLE_SERVICES");

  /** EM Express configuration or Cloud Control registration. */
  public static final DBUAStepID EM_CONFIGURATION = new DBUAStepID("EM_CONFIGURATION");

  /** Custom SQL scripts run after the upgrade. */
  public static final DBUAStepID CUSTOM_SCRIPT = new DBUAStepID("CUSTOM_SCRIPT");

  /** The result summary. */
  public static final DBUAStepID GENERATE_SUMMARY = new DBUAStepID("GENERATE_SUMMARY");

  /** Move only: the database is started from the target home. */
  public static final DBUAStepID DB_MOVE = new DBUAStepID("DB_MOVE");

  /** Move only: the post-move work. */
  public static final DBUAStepID POST_DB_MOVE_STEP = new DBUAStepID("POST_DB_MOVE_STEP");

  /** Move only: custom SQL scripts run after the move. */
  public static final DBUAStepID POST_MOVE_CUSTOM_SCRIPTS = new DBUAStepID("POST_DB_MOVE_CUSTOM_SCRIPTS_STEP");

  /** Restore of the database from the backup taken by the backup step (run on request). */
  public static final DBUAStepID RESTORE_DATABASE_STEP = new DBUAStepID("RESTORE_DATABASE_STEP");

  /**
   * Creates an identifier.
   * @param id the textual identifier
   */
  public DBUAStepID(String id)
  {
    super(id);
  }

  /**
   * Creates the identifier of a per-priority PDB batch step.
   * @param base the base identifier (PDBS_RDBMS_UPG, PDBS_RECOMPILE, PDBS_UPGRADE_TZ, PDBS_ENABLE_SERVICES)
   * @param priority the batch priority; {@link Integer#MAX_VALUE} is the batch of PDBs without priority
   * @return a new identifier whose text starts with the base's text
   */
  public static DBUAStepID forPriority(DBUAStepID base, int priority)
  {
    return new DBUAStepID(base.toString() + (priority == Integer.MAX_VALUE ? "" : "_" + priority));
  }
}
