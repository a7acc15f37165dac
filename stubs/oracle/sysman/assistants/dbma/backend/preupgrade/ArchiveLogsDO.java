/* Stand-in for Oracle's DBUA backend class ArchiveLogsDO (pre-upgrade tool results): the archive log space the upgrade generates
 * (name, additional size, unit). */
package oracle.sysman.assistants.dbma.backend.preupgrade;

/**
 * Space requirement from upgrade.xml: the archive log space the upgrade generates.
 */
public class ArchiveLogsDO extends SpaceRequirementDO
{
  /**
   * Creates the requirement.
   *
   * @param name the name (tablespace or destination)
   * @param additionalSize the additional size, a whole number
   * @param unit KB or MB
   */
  public ArchiveLogsDO(String name, String additionalSize, String unit)
  {
    super(name, additionalSize, unit);
  }
}
