/* Stand-in for Oracle's assistants common validator ListenerValidationHelper: checks of the listener choices of
 * the network configuration screen against the stand-in environment (a listener is an entry of listener.ora in
 * an Oracle home's network/admin; a port is free when a server socket can be bound to it on this host). Written
 * from the callers in this project (oracle.assistants.dbua.validation.ConfigureNetworkValidator). */
package oracle.assistants.common.validator;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.resource.AssistantErrorCode;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.net.ca.cx.backend.Listener;

/**
 * Static validations of listener names, ports and the listeners selected for registration or migration.
 */
public final class ListenerValidationHelper
{
  private static final Logger logger = Logger.getLogger(ListenerValidationHelper.class.getName());
  /** A listener name: a letter, then letters, digits or underscores. */
  private static final Pattern NAME_PATTERN = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");

  private ListenerValidationHelper()
  {
  }

  /**
   * The name of a new listener must be well formed and not yet configured in the Oracle home.
   *
   * @param oracleHome the home the listener is created in
   * @param listenerName the name
   * @return the problems found, empty when the name is valid
   */
  public static StatusMessages<ValidationStatusMessage> validateListenerName(String oracleHome, String listenerName)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (listenerName == null || listenerName.trim().isEmpty())
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.EMPTY_OR_NULL_VALUE_ERR, label("LISTENER_NAME")));
    }
    else if (!NAME_PATTERN.matcher(listenerName.trim()).matches())
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.INVALID_LISTENER_NAME_ERR, listenerName));
    }
    else if (containsIgnoreCase(listenersOf(oracleHome), listenerName.trim()))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.LISTENER_ALREADY_EXISTS_ERR, listenerName,
                                           oracleHome));
    }
    return msgs;
  }

  /**
   * The port of a new listener must be a valid TCP port that is free on this host.
   *
   * @param port the port
   * @return the problems found, empty when the port can be used
   */
  public static StatusMessages<ValidationStatusMessage> validateListenerPort(int port)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (port < 1 || port > 65535)
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.INVALID_PORT_ERR, String.valueOf(port)));
    }
    else if (!isPortFree(port))
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.PORT_IN_USE_ERR, String.valueOf(port)));
    }
    return msgs;
  }

  /**
   * Each listener selected for registration must be configured in the home that runs it (its Listener object's
   * home, otherwise the given Oracle home).
   *
   * @param listeners the selected listeners
   * @param oracleHome the home used for listeners without a home of their own
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateListenersToRegister(List<ListenerSettings> listeners,
                                                                                    String oracleHome)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (listeners == null)
    {
      return msgs;
    }
    for (ListenerSettings listener : listeners)
    {
      String home = homeOf(listener, oracleHome);
      String name = listener.getListenerName();
      if (name == null || !containsIgnoreCase(listenersOf(home), name))
      {
        msgs.add(new ValidationStatusMessage(AssistantErrorCode.LISTENER_NOT_FOUND_ERR, name, home));
      }
    }
    return msgs;
  }

  /**
   * A listener that is migrated to the target home is removed from the configuration of its current home, so that
   * configuration (network/admin) must be writable.
   *
   * @param listener the listener to migrate
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> checkPermissionsOnListenerHome(Listener listener)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (listener == null || listener.getHome() == null)
    {
      return msgs;
    }
    File listenerOra = Listener.OraFileListener.listenerOra(listener.getHome());
    File adminDir = listenerOra.getParentFile();
    boolean writable = listenerOra.exists() ? listenerOra.canWrite() && adminDir.canWrite() : adminDir.canWrite();
    if (!writable)
    {
      msgs.add(new ValidationStatusMessage(AssistantErrorCode.LISTENER_HOME_NOT_WRITABLE_ERR, listener.getName(),
                                           listener.getHome()));
    }
    return msgs;
  }

  /**
   * A selected listener that also serves databases of another Oracle home (one of the target's listeners whose
   * home is not the source home) cannot be taken over by the upgraded database.
   *
   * @param selected the listeners selected for registration (may be null)
   * @param otherListeners the listeners registered for databases of other homes (may be null)
   * @param sourceOracleHome the source database's home
   * @return the problems found
   */
  public static StatusMessages<ValidationStatusMessage> validateConflictingListenersToRegister(
    List<ListenerSettings> selected, List<ListenerSettings> otherListeners, String sourceOracleHome)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (selected == null || otherListeners == null)
    {
      return msgs;
    }
    for (ListenerSettings listener : selected)
    {
      for (ListenerSettings other : otherListeners)
      {
        String otherHome = homeOf(other, null);
        if (listener.getListenerName() != null && listener.getListenerName().equalsIgnoreCase(other.getListenerName())
            && otherHome != null && !samePath(otherHome, sourceOracleHome))
        {
          msgs.add(new ValidationStatusMessage(AssistantErrorCode.LISTENER_CONFLICT_ERR, listener.getListenerName(),
                                               otherHome));
          break;
        }
      }
    }
    return msgs;
  }

  /**
   * Lists the listeners configured in an Oracle home's network/admin/listener.ora.
   *
   * @param oracleHome the home
   * @return the listener names, empty when the home has no listener.ora
   */
  public static List<String> listenersOf(String oracleHome)
  {
    List<String> names = new ArrayList<String>();
    if (oracleHome != null)
    {
      for (Listener listener : Listener.OraFileListener.list(oracleHome))
      {
        names.add(listener.getName());
      }
    }
    return names;
  }

  /**
   * Whether a TCP port can be bound on this host.
   *
   * @param port the port
   * @return true when nothing listens on it
   */
  static boolean isPortFree(int port)
  {
    try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress()))
    {
      socket.setReuseAddress(false);
      return true;
    }
    catch (IOException e)
    {
      logger.log(Level.INFO, "Port " + port + " is in use: " + e.getMessage());
      return false;
    }
  }

  private static String homeOf(ListenerSettings listener, String dflt)
  {
    Listener lsnr = listener.getLsnrObject();
    if (lsnr != null && lsnr.getHome() != null)
    {
      return lsnr.getHome();
    }
    if (listener.getListenerHome() != null)
    {
      return listener.getListenerHome();
    }
    return dflt;
  }

  private static boolean containsIgnoreCase(List<String> names, String name)
  {
    for (String n : names)
    {
      if (n.equalsIgnoreCase(name))
      {
        return true;
      }
    }
    return false;
  }

  private static boolean samePath(String a, String b)
  {
    if (a == null || b == null)
    {
      return false;
    }
    return new File(a).getAbsoluteFile().toPath().normalize().equals(new File(b).getAbsoluteFile().toPath().normalize());
  }

  /**
   * @param key a key of the assistants' common string resource
   * @return its text (the key itself when the bundle lacks it)
   */
  static String label(String key)
  {
    try
    {
      return ResourceBundle.getBundle("oracle.assistants.common.resource.StringResource").getString(key);
    }
    catch (RuntimeException e)
    {
      return key;
    }
  }
}
