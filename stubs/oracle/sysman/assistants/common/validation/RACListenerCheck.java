/* Stand-in for Oracle's assistants check RACListenerCheck: in a cluster, a listener must run from the Oracle
 * Clusterware home (stand-in registry: crs.home, listener.<NAME>.running = home it runs from). */
package oracle.sysman.assistants.common.validation;

import java.io.File;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.sysman.assistants.common.cfgdata.ConfigContext;
import oracle.sysman.assistants.common.validationfwk.ValidationMessage;
import oracle.sysman.assistants.common.validationfwk.ValidationResultSet;
import oracle.sysman.assistants.common.validationfwk.ValidationTask;
import standin.StandInEnv;

/**
 * The RAC listener check.
 */
public class RACListenerCheck extends ValidationTask
{
  private static final ResourceBundle MSGS =
      ResourceBundle.getBundle("oracle.sysman.assistants.dbma.dbux.validation.ValidationMessages");

  private final boolean mandatory;

  /**
   * @param mandatory true: a missing cluster listener is an error; false: a warning
   */
  public RACListenerCheck(boolean mandatory)
  {
    this.mandatory = mandatory;
  }

  @Override
  public ValidationResultSet validate(ConfigContext cfgContext)
  {
    ValidationResultSet result = new ValidationResultSet("RACListenerCheck", MSGS.getString("racListener.description"),
        ValidationResultSet.SUCCESS);
    Properties env = StandInEnv.envProperties();
    String crsHome = env.getProperty("crs.home", "");
    for (String key : env.stringPropertyNames())
    {
      if (key.startsWith("listener.") && key.endsWith(".running") && !crsHome.isEmpty()
          && new File(env.getProperty(key)).getAbsoluteFile().equals(new File(crsHome).getAbsoluteFile()))
      {
        return result;
      }
    }
    result.setStatus(mandatory ? ValidationResultSet.FAILED_ERROR : ValidationResultSet.FAILED_WARNING);
    result.addValidationMsg(new ValidationMessage("RAC_LISTENER",
        MessageFormat.format(MSGS.getString("racListener.message"), crsHome), null, null,
        MSGS.getString("racListener.action"), null, null));
    return result;
  }
}
