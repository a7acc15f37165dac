/* Stand-in for Oracle's assistants common validator ManagementOptionsCheck: checks of the Enterprise Manager
 * options (EM Database Express port, EM Cloud Control registration) against the stand-in environment. A port is
 * free when a server socket can be bound to it on this host; an Oracle Management Server exists when the
 * stand-in registry (StandInEnv.envProperties(), see stubs/sample/README.md, section VIEW) records it:
 * em.oms.<host>.port and em.oms.<host>.user.<USER>.password. Written from the callers in this project. */
package oracle.assistants.common.validator.extsupport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.resource.AssistantErrorCode;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

import standin.StandInEnv;

/**
 * Static validations of the management options.
 */
public final class ManagementOptionsCheck
{
  private static final Logger logger = Logger.getLogger(ManagementOptionsCheck.class.getName());

  private ManagementOptionsCheck()
  {
  }

  /**
   * The EM Database Express port must be a valid TCP port.
   *
   * @param port the port
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateEMExpressPortExistence(int port)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (port < 1 || port > 65535)
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.INVALID_PORT_ERR, String.valueOf(port)));
    }
    return msgs;
  }

  /**
   * The EM Database Express port must be free on this host. Remote nodes are not reachable from the stand-in and
   * are only logged.
   *
   * @param port the port
   * @param nodes the cluster nodes (empty for a single instance)
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateEMExpressPortAvailability(int port, String[] nodes)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (nodes != null && nodes.length > 0)
    {
      logger.log(Level.INFO, "Port " + port + " is checked on the local node only; nodes: " + String.join(",", nodes));
    }
    try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress()))
    {
      logger.log(Level.INFO, "EM Database Express port " + port + " is free");
    }
    catch (IOException e)
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.PORT_IN_USE_ERR, String.valueOf(port)));
    }
    return msgs;
  }

  /**
   * Validates the EM Cloud Control registration: all values given, the Oracle Management Server known at that
   * host and port, the admin credentials accepted by it and, when asked, the DBSNMP password accepted by the
   * database.
   *
   * @param omsHost the OMS host
   * @param omsPort the OMS port
   * @param emUser the EM admin user
   * @param emPassword its password
   * @param dbsnmpPassword the DBSNMP user's password
   * @param asmsnmpPassword the ASMSNMP user's password (needed when the database uses ASM)
   * @param dbInfo the database (may be null)
   * @param checkDBSNMPPassword whether to check the DBSNMP password against the database
   * @param isASM whether the database's files are on ASM
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateEMControl(String omsHost, int omsPort, String emUser,
                                                                          String emPassword, String dbsnmpPassword,
                                                                          String asmsnmpPassword, DBInfo dbInfo,
                                                                          boolean checkDBSNMPPassword, boolean isASM)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    requireValue(msgs, omsHost, "OMS_HOST");
    if (omsPort < 1 || omsPort > 65535)
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.INVALID_PORT_ERR, String.valueOf(omsPort)));
    }
    requireValue(msgs, emUser, "EM_ADMIN_USER");
    requireValue(msgs, emPassword, "EM_ADMIN_PASSWORD");
    requireValue(msgs, dbsnmpPassword, "DBSNMP_PASSWORD");
    if (isASM)
    {
      requireValue(msgs, asmsnmpPassword, "ASMSNMP_PASSWORD");
    }
    if (msgs.size() > 0)
    {
      return msgs;
    }

    Properties env = StandInEnv.envProperties();
    String hostKey = "em.oms." + omsHost.trim().toLowerCase(Locale.ROOT);
    String knownPort = env.getProperty(hostKey + ".port");
    if (knownPort == null || !knownPort.trim().equals(String.valueOf(omsPort)))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.OMS_NOT_REACHABLE_ERR, omsHost,
                                           String.valueOf(omsPort)));
      return msgs;
    }
    String knownPassword = env.getProperty(hostKey + ".user." + emUser.trim().toUpperCase(Locale.ROOT) + ".password");
    if (knownPassword == null || !knownPassword.equals(emPassword))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.EM_ADMIN_CREDENTIALS_INVALID_ERR, emUser));
    }
    // a locked DBSNMP account cannot log on: the upgrade unlocks it with the given password (DBUpgradeStep)
    if (checkDBSNMPPassword && dbInfo != null && !isLocked(dbInfo, "DBSNMP")
        && !dbInfo.checkConnection("DBSNMP", dbsnmpPassword, null))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.DBSNMP_PASSWORD_INVALID_ERR));
    }
    return msgs;
  }

  /**
   * When a moved single-instance database gets EM Database Express, it needs a listener: a new one or a selected
   * one.
   *
   * @param createListener whether a new listener is created
   * @param selectedListeners the listeners selected for registration (may be null)
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateEMExpressListenerDBCreation(
    boolean createListener, List<ListenerSettings> selectedListeners)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (!createListener && (selectedListeners == null || selectedListeners.isEmpty()))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.EM_EXPRESS_LISTENER_REQUIRED_ERR));
    }
    return msgs;
  }

  private static void requireValue(StatusMessages<ValidationStatusMessage> msgs, String value, String labelKey)
  {
    if (value == null || value.trim().isEmpty())
    {
      String label;
      try
      {
        label = ResourceBundle.getBundle("oracle.assistants.common.resource.StringResource").getString(labelKey);
      }
      catch (RuntimeException e)
      {
        label = labelKey;
      }
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.EMPTY_OR_NULL_VALUE_ERR, label));
    }
  }
  /** Whether the account is locked (dba_users.account_status); false when it cannot be read. */
  private static boolean isLocked(DBInfo dbInfo, String user)
  {
    try
    {
      for (String line : dbInfo.executeQuery("select account_status from dba_users where username='" + user + "';"))
      {
        if (line.toUpperCase(Locale.ROOT).contains("LOCKED"))
        {
          return true;
        }
      }
    }
    catch (Exception e)
    {
      return false;
    }
    return false;
  }
}
