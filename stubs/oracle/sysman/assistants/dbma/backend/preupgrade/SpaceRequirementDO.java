/* Common part of the stand-ins ArchiveLogsDO, FlashbackLogsDO and TablespaceDO (pre-upgrade tool results): a space
 * requirement (name, additional size, unit). */
package oracle.sysman.assistants.dbma.backend.preupgrade;

/**
 * Space requirement from upgrade.xml: a name and the additional space the upgrade needs there.
 */
public abstract class SpaceRequirementDO
{
  private final String name;
  private final String additionalSize;
  private final String unit;

  /**
   * Creates the requirement.
   *
   * @param name the name (tablespace or destination)
   * @param additionalSize the additional size, a whole number
   * @param unit KB or MB
   */
  protected SpaceRequirementDO(String name, String additionalSize, String unit)
  {
    this.name = name;
    this.additionalSize = additionalSize;
    this.unit = unit;
  }

  /** @return the name */
  public String getName()
  {
    return name;
  }

  /** @return the additional size as written by the tool */
  public String getAdditionalSize()
  {
    return additionalSize;
  }

  /** @return KB or MB */
  public String getUnit()
  {
    return unit;
  }

  /** @return the additional size in MB (0 when not a number) */
  public long getAdditionalSizeMB()
  {
    try
    {
      long size = Long.parseLong(additionalSize.trim());
      return "KB".equalsIgnoreCase(unit) ? (size + 1023) / 1024 : size;
    }
    catch (RuntimeException e)
    {
      return 0;
    }
  }
}
