/* Stand-in for Oracle's assistant step framework class StepID: the identifier of a step. DBUA's own
 * identifiers (oracle.assistants.dbua.backend.DBUAStepID) extend it. */
package oracle.sysman.assistants.util.step;

/**
 * Identifies a step. Identifiers are compared by identity and used as map keys; {@link #toString()} gives the
 * textual identifier (resource keys are built from it, e.g. {@code <ID>_NAME}).
 */
public class StepID
{
  /** Configures listeners (create, migrate, register) in the target home. */
  public static final StepID LISTENER_CONFIGURATION = new StepID("LISTENER_CONFIGURATION");

  /** Updates the network files (listener.ora, tnsnames.ora) of a single instance database. */
  public static final StepID UPDATE_NET_FILES = new StepID("UPDATE_NET_FILES");

  /** Updates the network files of a cluster database on every node. */
  public static final StepID UPDATE_NET_FILES_OPS = new StepID("UPDATE_NET_FILES_OPS");

  /** Registers or unregisters the database with the directory service. */
  public static final StepID DIR_SERVICE = new StepID("DIR_SERVICE");

  private final String id;

  /**
   * Creates an identifier.
   * @param id the textual identifier
   */
  public StepID(String id)
  {
    this.id = id;
  }

  /**
   * @return the textual identifier
   */
  @Override
  public String toString()
  {
    return id;
  }
}
