/* Stand-in for Oracle's DBUA backend class PreUpgradeCheckDO: one check of the pre-upgrade tool's results as the
 * legacy loader reads it: ID, status, fix-up type (AUTO, MANUAL), fix-up stage (IMMEDIATE, PRE_UPGRADE,
 * POST_UPGRADE) and the formatted rule, broken rule and action texts. */
package oracle.sysman.assistants.dbma.backend.preupgrade;

/**
 * One pre-upgrade check of one container.
 */
public class PreUpgradeCheckDO
{
  private final String id;
  private final String status;
  private final String fixupType;
  private final String fixupStage;
  private final String rule;
  private final String brokenRule;
  private final String action;

  /**
   * Creates the check.
   *
   * @param id the check ID
   * @param status ERROR, WARNING, INFO, SUCCESS or RECOMMEND
   * @param fixupType AUTO or MANUAL
   * @param fixupStage IMMEDIATE, PRE_UPGRADE or POST_UPGRADE
   * @param rule the rule text
   * @param brokenRule the broken rule text
   * @param action the action text
   */
  public PreUpgradeCheckDO(String id, String status, String fixupType, String fixupStage, String rule,
      String brokenRule, String action)
  {
    this.id = id;
    this.status = status;
    this.fixupType = fixupType;
    this.fixupStage = fixupStage;
    this.rule = rule;
    this.brokenRule = brokenRule;
    this.action = action;
  }

  /** @return the check ID */
  public String getId()
  {
    return id;
  }

  /** @return ERROR, WARNING, INFO, SUCCESS or RECOMMEND */
  public String getStatus()
  {
    return status;
  }

  /** @return AUTO or MANUAL */
  public String getFixupType()
  {
    return fixupType;
  }

  /** @return IMMEDIATE, PRE_UPGRADE or POST_UPGRADE */
  public String getFixupStage()
  {
    return fixupStage;
  }

  /** @return the rule text */
  public String getRule()
  {
    return rule;
  }

  /** @return the broken rule text */
  public String getBrokenRule()
  {
    return brokenRule;
  }

  /** @return the action text */
  public String getAction()
  {
    return action;
  }
}
