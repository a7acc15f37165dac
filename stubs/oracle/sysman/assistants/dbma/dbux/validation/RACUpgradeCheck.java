/* Stand-in for Oracle's DBUA check RACUpgradeCheck: a RAC database can be upgraded only when Oracle Clusterware
 * runs and is at least the release of the target Oracle home (stand-in registry keys crs.configured,
 * crs.running, crs.version). */
package oracle.sysman.assistants.dbma.dbux.validation;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.sysman.assistants.common.cfgdata.ConfigContext;
import oracle.sysman.assistants.common.validationfwk.ValidationMessage;
import oracle.sysman.assistants.common.validationfwk.ValidationResultSet;
import oracle.sysman.assistants.common.validationfwk.ValidationTask;
import oracle.upgrade.PreupgradeDriver;
import standin.StandInEnv;

/**
 * The RAC database upgrade check.
 */
public class RACUpgradeCheck extends ValidationTask
{
  private static final ResourceBundle MSGS =
      ResourceBundle.getBundle("oracle.sysman.assistants.dbma.dbux.validation.ValidationMessages");

  @Override
  public ValidationResultSet validate(ConfigContext cfgContext)
  {
    ValidationResultSet result = new ValidationResultSet("RACUpgradeCheck", MSGS.getString("racUpgrade.description"),
        ValidationResultSet.SUCCESS);
    Properties env = StandInEnv.envProperties();
    boolean running = Boolean.parseBoolean(env.getProperty("crs.configured", "false"))
        && Boolean.parseBoolean(env.getProperty("crs.running", "true"));
    if (!running)
    {
      result.setStatus(ValidationResultSet.FAILED_ERROR);
      result.addValidationMsg(new ValidationMessage("CRS_NOT_RUNNING", MSGS.getString("racUpgrade.noCluster.message"),
          null, null, MSGS.getString("racUpgrade.noCluster.action"), null, null));
      return result;
    }
    String crsVersion = env.getProperty("crs.version", "");
    String target = StandInEnv.homeVersion(cfgContext.getTargetHome());
    if (target != null && PreupgradeDriver.compareVersions(crsVersion.isEmpty() ? "0" : crsVersion, target) < 0)
    {
      result.setStatus(ValidationResultSet.FAILED_ERROR);
      result.addValidationMsg(new ValidationMessage("CRS_VERSION",
          MessageFormat.format(MSGS.getString("racUpgrade.version.message"), crsVersion, target), null, null,
          MessageFormat.format(MSGS.getString("racUpgrade.version.action"), crsVersion, target), target, crsVersion));
    }
    return result;
  }
}
