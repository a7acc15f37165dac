/* Stand-in for the assistants-common library's English error bundle: texts of the AssistantErrorCode
 * constants used in this tree. */
package oracle.assistants.common.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * English texts of the {@link AssistantErrorCode} messages (MessageFormat patterns where they take
 * arguments).
 */
public class AssistantErrorResID extends ApplicationResourceBundle
{
  /**
   * Returns the table as an array of objects.
   *
   * @return Resources as an array of objects.
   */
  public Object[][] getData()
  {
    return contents;
  }

  static final Object[][] contents = {
    { AssistantErrorCode.DB_ALREADY_REGISTERED_WITH_DIR_SERVICE_WARN,
      "The database is already registered with the directory service as \"{0}\"." },

    { AssistantErrorCode.DIR_SERVICE_NOT_CONFIGURED_ERR,
      "No directory service is configured for the Oracle home." },
    { ResourceKey.action(AssistantErrorCode.DIR_SERVICE_NOT_CONFIGURED_ERR),
      "Configure the directory service usage of the Oracle home and try again." },

    { AssistantErrorCode.EMPTY_OR_NULL_VALUE_ERR,
      "{0} cannot be empty." },

    { AssistantErrorCode.DB_NOT_REGISTERED_WITH_DIR_SERVICE_ERR,
      "The database \"{0}\" is not registered with the directory service." },

    { AssistantErrorCode.OID_VERSION_NOT_COMPATIBLE_WARN,
      "The version of the directory server is not compatible with this release of the database." },

    { AssistantErrorCode.INVALID_LISTENER_NAME_ERR,
      "The listener name \"{0}\" is not valid. Use only letters, digits and underscores, starting with a letter." },
    { AssistantErrorCode.LISTENER_ALREADY_EXISTS_ERR,
      "A listener named \"{0}\" already exists in the Oracle home {1}." },
    { AssistantErrorCode.INVALID_PORT_ERR,
      "The port {0} is not valid. Specify a port between 1 and 65535." },
    { AssistantErrorCode.PORT_IN_USE_ERR,
      "The port {0} is already in use on this host." },
    { AssistantErrorCode.LISTENER_NOT_FOUND_ERR,
      "The listener \"{0}\" is not configured in the Oracle home {1}." },
    { AssistantErrorCode.LISTENER_HOME_NOT_WRITABLE_ERR,
      "The listener \"{0}\" cannot be migrated: the network configuration of the Oracle home {1} cannot be written." },
    { AssistantErrorCode.LISTENER_CONFLICT_ERR,
      "The listener \"{0}\" serves databases of the Oracle home {1}, so it cannot be migrated with this database." },
    { AssistantErrorCode.EM_EXPRESS_LISTENER_REQUIRED_ERR,
      "EM Database Express needs a listener. Select a listener or create a new one." },
    { AssistantErrorCode.OMS_NOT_REACHABLE_ERR,
      "The Oracle Management Server {0}:{1} cannot be reached." },
    { AssistantErrorCode.EM_ADMIN_CREDENTIALS_INVALID_ERR,
      "The EM Cloud Control credentials of the user \"{0}\" are not valid." },
    { AssistantErrorCode.DBSNMP_PASSWORD_INVALID_ERR,
      "The password of the DBSNMP user is not correct." },
    { AssistantErrorCode.WALLET_PASSWORD_WEAK_ERR,
      "The wallet password must have at least 8 characters and contain both letters and digits." },
    { AssistantErrorCode.WALLET_NOT_FOUND_ERR,
      "No wallet exists in {0}." },
    { AssistantErrorCode.WALLET_PASSWORD_INCORRECT_ERR,
      "The wallet password is not correct." },
    { AssistantErrorCode.DIR_SERVICE_CREDENTIALS_INVALID_ERR,
      "The directory service credentials of the user \"{0}\" are not valid." },
  };
}
