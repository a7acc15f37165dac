/* Stand-in for Oracle's DBUA backend class TablespaceDO (pre-upgrade tool results): a tablespace and the additional space the upgrade needs in it
 * (name, additional size, unit). */
package oracle.sysman.assistants.dbma.backend.preupgrade;

/**
 * Space requirement from upgrade.xml: a tablespace and the additional space the upgrade needs in it.
 */
public class TablespaceDO extends SpaceRequirementDO
{
  /**
   * Creates the requirement.
   *
   * @param name the name (tablespace or destination)
   * @param additionalSize the additional size, a whole number
   * @param unit KB or MB
   */
  public TablespaceDO(String name, String additionalSize, String unit)
  {
    super(name, additionalSize, unit);
  }
}
