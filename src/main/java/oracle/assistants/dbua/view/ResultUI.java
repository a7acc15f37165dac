/*
 * Shows the upgrade or move result report held in the UpgradeSettings bean and lets the user
 * restore either the database or only the settings DBUA changed. The flow drives it: onEvent
 * fetches the bean and refreshes the pane, while localize loads the resource bundle that labels
 * and dialogs read. The restore button's label and action depend on whether a successful RMAN or
 * guaranteed restore point backup exists. A confirmed restore runs on a SwingWorker, and its
 * outcome replaces the report and is also shown in a message dialog. The click handler reads the
 * bundle, so localize must have run before the button is pressed.
 */
package oracle.assistants.dbua.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import oracle.assistants.dbua.backend.BackendDriver;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.swing.HtmlPane;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;

/**
 * ResultUI - Shows the result report of the upgrade or move and offers the restore: of the database, from the
 * RMAN backup or guaranteed restore point DBUA took, or of the settings DBUA changed when the user took the
 * backup.
 */
@ViewDef(id = "ResultUI")
public class ResultUI implements View, ActionListener
{
  /**
   * Used only to record an exception thrown by the background restore.
   */
  private static final Logger logger = Logger.getLogger(ResultUI.class.getName());

  /**
   * Left inset shared by the title and the report pane.
   */
  private static final int GUI_COMPONENT_OFFSET = 5;

  private JPanel mainPanel;
  private JLabel lblTitle;
  private HtmlPane resultPane;
  private JButton btnRestore;

  private UpgradeSettings upgradeSettings;
  private ResourceBundle dlgResource;

  /**
   * ResultUI Constructor - Initializes components of this UI
   */
  public ResultUI()
  {
    initComponents();
    initListeners();
    buildUI();
  }

  private void initComponents()
  {
    lblTitle = new JLabel();
    resultPane = new HtmlPane();
    resultPane.setEditable(false);
    btnRestore = new JButton();
  }

  private void initListeners()
  {
    btnRestore.addActionListener(this);
  }

  private void buildUI()
  {
    mainPanel = new JPanel(new GridBagLayout());
    // Row 0 holds the title across both columns, row 1 the report, which takes all extra space,
    // and row 2 glue in column 0 that pushes the button into the right column.
    LayoutUtils.addComponent(lblTitle, mainPanel, 0, 0, 2, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHWEST, 0.0, 0.0, new Insets(0, GUI_COMPONENT_OFFSET, 5, 0));
    LayoutUtils.addComponent(new JScrollPane(resultPane), mainPanel, 0, 1, 2, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0, new Insets(0, GUI_COMPONENT_OFFSET, 5, 0));
    LayoutUtils.addComponent(Box.createGlue(), mainPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0);
    LayoutUtils.addComponent(btnRestore, mainPanel, 1, 2, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.NORTHEAST, 0.0, 0.0, new Insets(0, 0, 0, 0));
  }

  @Override
  public void localize(FlowContext flowContext)
  {
    // Kept in a field because initializeUI and the restore path read it later; until this runs it
    // is null.
    dlgResource = Application.getInstance().getDefaultResource().getResourceBundle();
    SwingUtils.setText(lblTitle, dlgResource.getString("ResultsUI.title"));
    SwingUtils.setText(btnRestore, dlgResource.getString(isDatabaseRestorable()
        ? "ResultUI.btnRestore.RestoreDB" : "ResultUI.btnRestore.RestoreSettings"));
  }

  @Override
  public Component getView()
  {
    return mainPanel;
  }

  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    // Fetched on every event, so later checks read the flow's current settings.
    upgradeSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
    if (eventType == EventType.LOAD || eventType == EventType.INIT)
    {
      initializeUI();
    }
  }

  @Override
  public void processInput(FlowContext flowContext)
  {
    // The result page has no input.
  }

  /**
   * Initialize the UI component with values from the model
   */
  private void initializeUI()
  {
    String report = upgradeSettings == null ? null : upgradeSettings.getResultReport();
    resultPane.setText(report == null ? "" : report);
    resultPane.setCaretPosition(0);
    // onEvent can arrive before localize, when no bundle is loaded yet; the label is then set once
    // localize runs.
    if (dlgResource != null)
    {
      SwingUtils.setText(btnRestore, dlgResource.getString(isDatabaseRestorable()
          ? "ResultUI.btnRestore.RestoreDB" : "ResultUI.btnRestore.RestoreSettings"));
    }
    // For example, an in-place upgrade with a successful RMAN backup still leaves the button
    // disabled, as does having no backend driver.
    btnRestore.setEnabled(upgradeSettings != null && backendDriver() != null
        && !upgradeSettings.getIsInplaceUpgrade());
  }

  /**
   * @return the backend driver of the run: the one of the upgrade driver, else the one set through the API
   */
  private static BackendDriver backendDriver()
  {
    // The upgrade driver's backend wins; the API-level singleton is only the fallback.
    UpgradeDriver upgradeDriver = UpgradeDriver.getInstance();
    if (upgradeDriver != null && upgradeDriver.getBackendDriver() != null)
    {
      return upgradeDriver.getBackendDriver();
    }
    return BackendDriver.getInstance();
  }

  /**
   * @return true when DBUA took the backup (RMAN or guaranteed restore point) and it succeeded
   */
  private boolean isDatabaseRestorable()
  {
    // Without settings or recovery settings, only the settings restore is offered.
    if (upgradeSettings == null || upgradeSettings.getRecoverySettings() == null)
    {
      return false;
    }
    RecoverySettings recovery = upgradeSettings.getRecoverySettings();
    // An RMAN backup that failed gives false, so the button offers the settings restore instead.
    return recovery.getIsBackupSuccessful()
        && (recovery.getBackupType() == RecoverySettings.BackupType.RMAN
            || recovery.getBackupType() == RecoverySettings.BackupType.GRP);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == btnRestore)
    {
      // Decided once so that the confirmation text and the restore that follows agree.
      final boolean restoreDatabase = isDatabaseRestorable();
      String confirm = dlgResource.getString(restoreDatabase ? "ResultUI.ConfirmRestoreDB"
                                                             : "ResultUI.ConfirmRestoreSettings");
      int answer = JOptionPane.showConfirmDialog(mainPanel, confirm, dlgResource.getString("ResultsUI.title"),
                                                 JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      // Choosing No or closing the dialog leaves everything unchanged.
      if (answer == JOptionPane.YES_OPTION)
      {
        restore(restoreDatabase);
      }
    }
  }

  /**
   * Runs the restore in the background and tells the user the outcome.
   * @param restoreDatabase true to restore the database, false to restore the settings only
   */
  private void restore(final boolean restoreDatabase)
  {
    final BackendDriver backendDriver = backendDriver();
    // Picks the settings, GRP or RMAN wording; when restoreDatabase is true, isDatabaseRestorable
    // has already ensured the recovery settings are non-null.
    String argument = dlgResource.getString(!restoreDatabase ? "ResultUI.btnRestore.RestoreSettingsArgument"
        : upgradeSettings.getRecoverySettings().getBackupType() == RecoverySettings.BackupType.GRP
            ? "ResultUI.btnRestore.GRPArgument" : "ResultUI.btnRestore.RMANArgument");
    // Read on the event thread before the worker starts, so done can format the outcome message
    // without touching the bean.
    final String logDir = upgradeSettings.getSIDSpecificLogDir();
    // Disabled while the restore runs, so a second click cannot start another one.
    btnRestore.setEnabled(false);
    resultPane.setText(MessageFormat.format(dlgResource.getString("ResultUI.btnRestore.RestoringDatabaseMsg"),
                                            argument));
    new SwingWorker<Boolean, Void>()
    {
      @Override
      protected Boolean doInBackground()
      {
        // Runs off the event thread, so the UI stays responsive during a long restore.
        return restoreDatabase ? backendDriver.restoreDatabase() : backendDriver.restoreSettings();
      }

      @Override
      protected void done()
      {
        boolean ok;
        try
        {
          // An exception from doInBackground comes back wrapped by get, and a null result fails on
          // unboxing; either one lands in the catch and counts as a failure.
          ok = get();
        }
        catch (Exception ex)
        {
          logger.log(Level.WARNING, "Restore failed", ex);
          ok = false;
        }
        String key = ok ? (restoreDatabase ? "ResultUI.btnRestore.DatabaseRestoredMsg"
                                           : "ResultUI.btnRestore.DatabaseSettingsRestoredMsg")
                        : (restoreDatabase ? "ResultUI.btnRestore.DatabaseRestoredFailedMsg"
                                           : "ResultUI.btnRestore.DatabaseSettingsRestoredFailedMsg");
        final String message = MessageFormat.format(dlgResource.getString(key), logDir);
        final int messageType = ok ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE;
        resultPane.setText(message);
        // Re-enabled only after a failure, so the user can retry; after a success the button stays
        // off.
        btnRestore.setEnabled(!ok);
        // Deferred with invokeLater, so the modal dialog appears after done has updated the pane
        // and the button.
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(mainPanel, message,
            dlgResource.getString("ResultsUI.title"), messageType));
      }
    }.execute();
  }
}
