/* Stand-in for Oracle's assistant step framework type StepContext: what a running step gets from the backend
 * (SQL session, error handler, attributes, message handler). CompManager implements it. */
package oracle.sysman.assistants.util.step;

import oracle.sysman.assistants.util.ClusterUtils;
import oracle.sysman.assistants.util.MessageHandler;
import oracle.sysman.assistants.util.attributes.CommonAttributes;
import oracle.sysman.assistants.util.attributes.InitParamAttributes;
import oracle.sysman.assistants.util.sqlEngine.PerlEngine;

/**
 * The context handed to every step.
 */
public interface StepContext
{
  /** @return the error handler shared by the steps */
  StepErrorHandler getStepErrorHandler();

  /** @return the current SQL session (created on first use, from the home the database runs from) */
  StepSQLInterface getStepSQLInterface();

  /** Drops the current SQL session; the next {@link #getStepSQLInterface()} opens a new one. */
  void resetStepSQLInterface();

  /** @return a new catctl.pl engine for the target home */
  PerlEngine createPerlEngine();

  /** @return the common attributes of the database */
  CommonAttributes getCommonAttributes();

  /** @return the init parameter attributes of the database */
  InitParamAttributes getInitParamAttributes();

  /** @return the message handler that reaches the user */
  MessageHandler getMessageHandler();

  /** @return the cluster utilities */
  ClusterUtils getClusterUtils();

  /** @return the names of the listeners whose configuration must be updated */
  String[] getListenersToUpdate();

  /** Computes the listeners to update from the listeners to register and migrate. */
  void setListenersToUpdate();

  /** Refreshes the node list of a cluster database from the clusterware. */
  void updateNodeList();

  /** Refreshes the instance list of a cluster database from the clusterware. */
  void updateInstanceList();
}
