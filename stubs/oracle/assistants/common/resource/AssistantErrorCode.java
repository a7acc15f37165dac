/* Stand-in for the assistants-common library's enum AssistantErrorCode: error codes shared by the Oracle
 * configuration assistants. Only the codes raised in this tree (util/helper/DSManagementOptionsValidationHelper
 * and the oracle.assistants.common.validator stand-ins) are declared; their English texts are in
 * AssistantErrorResID. */
package oracle.assistants.common.resource;

import oracle.install.commons.util.ResourceKey;

/**
 * Error codes shared by the assistants (network, directory service, wallet and Enterprise Manager checks).
 * Each constant is the key of a message in {@link AssistantErrorResID}; arguments fill its placeholders.
 */
public enum AssistantErrorCode implements ResourceKey
{
  /** The database is already registered with the directory service. {0}: database common name. */
  DB_ALREADY_REGISTERED_WITH_DIR_SERVICE_WARN,
  /** No directory service is configured for the Oracle home. */
  DIR_SERVICE_NOT_CONFIGURED_ERR,
  /** A required value is empty. {0}: the name of the value. */
  EMPTY_OR_NULL_VALUE_ERR,
  /** The database is not registered with the directory service. {0}: database common name. */
  DB_NOT_REGISTERED_WITH_DIR_SERVICE_ERR,
  /** The directory server version is not compatible. */
  OID_VERSION_NOT_COMPATIBLE_WARN,
  /** A listener name is not valid. {0}: the name. */
  INVALID_LISTENER_NAME_ERR,
  /** A listener of that name exists already. {0}: the name; {1}: Oracle home. */
  LISTENER_ALREADY_EXISTS_ERR,
  /** A port number is not valid. {0}: the port. */
  INVALID_PORT_ERR,
  /** A port is in use on this host. {0}: the port. */
  PORT_IN_USE_ERR,
  /** A listener is not configured in an Oracle home. {0}: the listener; {1}: Oracle home. */
  LISTENER_NOT_FOUND_ERR,
  /** A listener cannot be migrated: the network configuration is not writable. {0}: listener; {1}: home. */
  LISTENER_HOME_NOT_WRITABLE_ERR,
  /** A listener serves databases of another home and cannot be migrated. {0}: listener; {1}: home. */
  LISTENER_CONFLICT_ERR,
  /** EM Database Express needs a listener. */
  EM_EXPRESS_LISTENER_REQUIRED_ERR,
  /** The Oracle Management Server cannot be reached. {0}: host; {1}: port. */
  OMS_NOT_REACHABLE_ERR,
  /** The EM Cloud Control credentials are not valid. {0}: user. */
  EM_ADMIN_CREDENTIALS_INVALID_ERR,
  /** The DBSNMP password is wrong. */
  DBSNMP_PASSWORD_INVALID_ERR,
  /** The wallet password is too weak. */
  WALLET_PASSWORD_WEAK_ERR,
  /** No wallet exists in a directory. {0}: the directory. */
  WALLET_NOT_FOUND_ERR,
  /** The wallet password is wrong. */
  WALLET_PASSWORD_INCORRECT_ERR,
  /** The directory service credentials are not valid. {0}: user DN. */
  DIR_SERVICE_CREDENTIALS_INVALID_ERR;

  /** Base name of the bundle that holds the texts of these codes. */
  public static final String BUNDLE_NAME = "oracle.assistants.common.resource.AssistantErrorResID";

  /**
   * Returns the base name of the bundle holding the texts of these codes.
   *
   * @return {@value #BUNDLE_NAME}
   */
  @Override
  public String getBundleName()
  {
    return BUNDLE_NAME;
  }
}
