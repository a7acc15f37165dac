/*
 * Builds a window that hosts the pre-upgrade checks view and links closing that view to shutting
 * down the given executor. The constructor takes titles from the application's default resource
 * bundle, adds the view and sizes the frame; load must then be called to localize the view, show
 * the frame, and send INIT followed by LOAD.
 */
package oracle.assistants.dbua.prereq;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import oracle.assistants.dbua.view.PreUpgradeChecksUI;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.swing.BannerFrame;
import oracle.install.commons.util.Application;

/**
 * Class for pre-upgrade checks frame.
 *
 */
public class PrereqCheckerFrame extends BannerFrame {

  private PreUpgradeChecksUI preUpgrdUI;

  /**
   * Standard constructor. 
   * 
   * Create the PrereqCheckerFrame including the contained PreUpgradeChecksUI.
   */
  public PrereqCheckerFrame(final StandalonePrereqExecutor prereqExecutor){
    Application appln = Application.getInstance();
    ResourceBundle resource = appln.getDefaultResource().getResourceBundle();

    this.setTitle(resource.getString("wizard.titleBar.wizardName"));

    setBannerText(resource.getString("preUpgradeChecks.name"));

    preUpgrdUI = new PreUpgradeChecksUI(true);

    preUpgrdUI.addCloseListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Closing the checks view is the only path from this frame back to the executor passed in.
        prereqExecutor.shutdown();
      }
    });

    getContentPane().add(preUpgrdUI.getView());

    setSize(640, 480);
    // A null argument centers the frame on the screen.
    setLocationRelativeTo(null);
  }

  /**
   * Load prereq check frame and initialize PreUpgradeChecksUI. 
   * 
   * @param flowContext The context for the upgrade flow.
   */
  public void load(FlowContext flowContext){
    preUpgrdUI.localize(flowContext);

    // The frame is shown before INIT and LOAD are sent, so the view handles those events while
    // already visible.
    setVisible(true);

    preUpgrdUI.onEvent(flowContext, EventType.INIT);
    preUpgrdUI.onEvent(flowContext, EventType.LOAD);
  }
}
