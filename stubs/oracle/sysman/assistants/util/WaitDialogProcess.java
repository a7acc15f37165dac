/* Stand-in for Oracle's assistant utility interface WaitDialogProcess: work run while a wait dialog is shown. */
package oracle.sysman.assistants.util;

/**
 * Work to run behind a wait dialog.
 */
public interface WaitDialogProcess
{
  /** Does the work. */
  void doProcessing();
}
