/* Stand-in for Oracle's DBUA backend class FlashbackLogsDO (pre-upgrade tool results): the flashback log space the upgrade generates
 * (name, additional size, unit). */
package oracle.sysman.assistants.dbma.backend.preupgrade;

/**
 * Space requirement from upgrade.xml: the flashback log space the upgrade generates.
 */
public class FlashbackLogsDO extends SpaceRequirementDO
{
  /**
   * Creates the requirement.
   *
   * @param name the name (tablespace or destination)
   * @param additionalSize the additional size, a whole number
   * @param unit KB or MB
   */
  public FlashbackLogsDO(String name, String additionalSize, String unit)
  {
    super(name, additionalSize, unit);
  }
}
