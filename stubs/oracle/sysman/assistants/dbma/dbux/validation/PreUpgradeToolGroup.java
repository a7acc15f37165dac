/* Stand-in for Oracle's DBUA task group PreUpgradeToolGroup (legacy pre-upgrade path, PREUPGRADE_LEGACY=true):
 * runs the pre-upgrade tool on the source database of a ConfigContext, reads its upgrade.xml with the legacy
 * PreUpgradeLoader and turns each check into a ValidationResultSet; fixAndValidate first runs the requested
 * fix-ups on the stand-in database. */
package oracle.sysman.assistants.dbma.dbux.validation;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.assistants.common.cfgdata.ConfigContext;
import oracle.sysman.assistants.common.cfgdata.DatabaseInfo;
import oracle.sysman.assistants.common.validationfwk.ValidationMessage;
import oracle.sysman.assistants.common.validationfwk.ValidationResultSet;
import oracle.sysman.assistants.common.validationfwk.ValidationTaskGroupResult;
import oracle.sysman.assistants.dbma.backend.preupgrade.PreUpgradeCheckDO;
import oracle.sysman.assistants.dbma.backend.preupgrade.PreUpgradeLoader;
import oracle.upgrade.PreupgradeDriver;
import standin.StandInEnv;

/**
 * The pre-upgrade checks as one task group.
 */
public class PreUpgradeToolGroup
{
  private static final Logger LOG = Logger.getLogger(PreUpgradeToolGroup.class.getName());

  private static final ResourceBundle MSGS =
      ResourceBundle.getBundle("oracle.sysman.assistants.dbma.dbux.validation.ValidationMessages");

  private boolean debug;
  private List<String> fixupTaskIds = new ArrayList<String>();
  private PreUpgradeLoader preUpgLoader;

  /** @param debug whether to log each check */
  public void setEnableDebugLog(boolean debug)
  {
    this.debug = debug;
  }

  /** @param ids the check IDs to fix on a non-CDB by the next fixAndValidate */
  public void setFixupTaskIds(List<String> ids)
  {
    fixupTaskIds = new ArrayList<String>(ids);
  }

  /** @return the loader of the last upgrade.xml read, or null */
  public PreUpgradeLoader getPreUpgLoader()
  {
    return preUpgLoader;
  }

  /**
   * Runs the pre-upgrade tool and returns its checks.
   *
   * @param cfgContext source database, log directory and parameters
   * @return one result per check ID; status FAILED_FATAL when the tool failed
   */
  public ValidationTaskGroupResult validate(ConfigContext cfgContext)
  {
    List<ValidationResultSet> results = new ArrayList<ValidationResultSet>();
    DatabaseInfo dbInfo = cfgContext.getSourceDbInfo();
    File xml = new File(cfgContext.getLogDir(), "upgrade.xml");
    Object spool = cfgContext.getParameters().get("preUpgradeSpoolFile");
    try
    {
      if (spool != null && new File(spool.toString()).canRead())
      {
        xml = new File(spool.toString());
      }
      else
      {
        List<String> args = new ArrayList<String>();
        args.add("XML");
        args.add("DIR");
        args.add(cfgContext.getLogDir());
        args.add("-oh");
        args.add(dbInfo.getOracleHome());
        args.add("-sid");
        args.add(dbInfo.getDbSid());
        String[] sysdba = dbInfo.getCredentials("SYSDBA");
        if (sysdba != null)
        {
          args.add("-u");
          args.add(sysdba[0]);
          args.add("-p");
          args.add(sysdba[1]);
        }
        new PreupgradeDriver().runPreupgrade(args.toArray(new String[0]));
      }
      preUpgLoader = new PreUpgradeLoader(xml);
    }
    catch (Exception e)
    {
      LOG.log(Level.SEVERE, "Pre-upgrade tool failed", e);
      ValidationResultSet failed = new ValidationResultSet("PREUPGRADE_TOOL", MSGS.getString("preupgrade.description"),
          ValidationResultSet.FAILED_FATAL);
      failed.addValidationMsg(new ValidationMessage("PREUPGRADE_TOOL", MSGS.getString("preupgrade.failed"), null,
          e.getMessage(), null, null, null));
      results.add(failed);
      return new ValidationTaskGroupResult(ValidationResultSet.FAILED_FATAL, results);
    }

    // one result per check ID over all containers, the worst status wins
    Map<String, ValidationResultSet> byId = new LinkedHashMap<String, ValidationResultSet>();
    String groupStatus = ValidationResultSet.SUCCESS;
    for (PreUpgradeLoader.RdbmsUpgrdDO rdo : preUpgLoader.getRdbmsUpgrdDOs())
    {
      for (PreUpgradeCheckDO check : rdo.getPreUpgradeCheckDOs())
      {
        String status = toStatus(check.getStatus());
        ValidationResultSet rs = byId.get(check.getId());
        if (rs == null)
        {
          rs = new ValidationResultSet(check.getId(), check.getRule(), status);
          if ("AUTO".equals(check.getFixupType()))
          {
            rs.setFixable(true, "IMMEDIATE".equals(check.getFixupStage()) ? "IMMEDIATE"
                : ("PRE_UPGRADE".equals(check.getFixupStage()) ? "PRE_CONFIG" : "POST_CONFIG"));
          }
          byId.put(check.getId(), rs);
        }
        else if (rank(status) > rank(rs.getStatus()))
        {
          rs.setStatus(status);
        }
        rs.addValidationMsg(new ValidationMessage(check.getId(), check.getBrokenRule(), rdo.getContainerName(),
            check.getBrokenRule(), check.getAction(), null, null));
        if (rank(status) > rank(groupStatus))
        {
          groupStatus = status;
        }
        if (debug)
        {
          LOG.info(rdo.getContainerName() + ": " + check.getId() + " " + check.getStatus());
        }
      }
    }
    results.addAll(byId.values());
    return new ValidationTaskGroupResult(groupStatus, results);
  }

  /**
   * Runs the requested fix-ups (CONTAINER_CHECKID_MAP for a CDB, else the fix-up task IDs), then validates.
   *
   * @param cfgContext source database, log directory and parameters
   * @return the checks after the fix-ups
   */
  @SuppressWarnings("unchecked")
  public ValidationTaskGroupResult fixAndValidate(ConfigContext cfgContext)
  {
    DatabaseInfo dbInfo = cfgContext.getSourceDbInfo();
    standin.StandInDatabase db = StandInEnv.database(dbInfo.getDbSid());
    Object map = cfgContext.getParameters().get("CONTAINER_CHECKID_MAP");
    if (dbInfo.isCDB() && map instanceof Map)
    {
      for (Map.Entry<String, List<String>> e : ((Map<String, List<String>>) map).entrySet())
      {
        for (String id : e.getValue())
        {
          PreupgradeDriver.runFixup(db, e.getKey(), id);
        }
      }
    }
    else
    {
      for (String id : fixupTaskIds)
      {
        PreupgradeDriver.runFixup(db, null, id);
      }
    }
    fixupTaskIds.clear();
    return validate(cfgContext);
  }

  private static String toStatus(String xmlStatus)
  {
    switch (xmlStatus)
    {
      case "ERROR":
        return ValidationResultSet.FAILED_ERROR;
      case "WARNING":
        return ValidationResultSet.FAILED_WARNING;
      case "SUCCESS":
        return ValidationResultSet.SUCCESS;
      default:
        return ValidationResultSet.ALERT;
    }
  }

  private static int rank(String status)
  {
    switch (status)
    {
      case ValidationResultSet.FAILED_FATAL:
        return 4;
      case ValidationResultSet.FAILED_ERROR:
        return 3;
      case ValidationResultSet.FAILED_WARNING:
        return 2;
      case ValidationResultSet.ALERT:
        return 1;
      default:
        return 0;
    }
  }
}
