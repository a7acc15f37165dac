/* Stand-in for Oracle's assistant class EMConfiguration: registers the database with EM Cloud Control. The
 * stand-in Cloud Control is the environment registry (keys as VIEW's validators read them):
 * em.oms.<host>.port=<port> is a reachable OMS, em.oms.<host>.user.<USER>.password its administrators; a
 * registration is recorded as em.target.<DBUNIQUE>.{oms,home,sid,user}. */
package oracle.sysman.assistants.util.em;

import java.util.Properties;
import java.util.logging.Logger;

import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.step.StepContext;
import standin.StandInEnv;

/**
 * Cloud Control registration of the database.
 */
public class EMConfiguration
{
  private static final Logger LOG = Logger.getLogger(EMConfiguration.class.getName());

  private final StepContext context;
  private String error;

  /** @param stepContext the backend context */
  public EMConfiguration(StepContext stepContext)
  {
    this.context = stepContext;
  }

  /** Registers the database with the OMS named by the management options. */
  public void configureEM()
  {
    error = null;
    CompManager cm = (CompManager) context;
    ManagementOptionBean opts = cm.getManagementOptionBean();
    CommonAttributes attrs = context.getCommonAttributes();
    if (opts == null || opts.getOmsHost() == null || opts.getOmsHost().isEmpty())
    {
      error = "EM Cloud Control registration: no OMS host is specified.";
      return;
    }
    Properties env = StandInEnv.envProperties();
    String host = opts.getOmsHost().trim().toLowerCase();
    String oms = host + ":" + opts.getOmsPort();
    String port = env.getProperty("em.oms." + host + ".port");
    if (port == null || !port.trim().equals(String.valueOf(opts.getOmsPort()).trim()))
    {
      error = "EM Cloud Control registration: cannot reach the OMS at " + oms + ".";
      return;
    }
    String user = opts.getEmUser() == null ? "" : opts.getEmUser().trim().toUpperCase();
    String password = env.getProperty("em.oms." + host + ".user." + user + ".password");
    if (password == null || !password.equals(opts.getEmPassword()))
    {
      error = "EM Cloud Control registration: the OMS at " + oms + " refused the credentials of " + opts.getEmUser()
              + ".";
      return;
    }
    String target = "em.target." + attrs.getDBUniqueName() + ".";
    env.setProperty(target + "oms", oms);
    env.setProperty(target + "home", cm.getNewOracleHome() == null ? "" : cm.getNewOracleHome());
    env.setProperty(target + "sid", attrs.getSID() == null ? "" : attrs.getSID());
    env.setProperty(target + "user", CommonAttributes.DBSNMP_USER_NAME);
    StandInEnv.saveEnvProperties(env);
    LOG.info("Registered " + attrs.getDBUniqueName() + " with the OMS " + oms);
  }

  /** @return the error of the last registration, or null when it succeeded */
  public String getEMConfigError()
  {
    return error;
  }
}
