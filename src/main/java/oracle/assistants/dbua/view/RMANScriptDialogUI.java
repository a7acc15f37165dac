package oracle.assistants.dbua.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.install.commons.swing.MultilineLabel;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;

/**
 * RMANScriptDialogUI - A modal dialog in which the user views and edits the RMAN restore script of the latest
 * existing RMAN backup. OK keeps the edited script, Cancel the previous one.
 */
public class RMANScriptDialogUI extends JDialog implements ActionListener
{
  private static final long serialVersionUID = 1L;

  private MultilineLabel           lblAreaDesc;
  private JTextArea                txtScript;
  private JButton                  btnOk;
  private JButton                  btnCancel;

  /** The script as last confirmed with OK. */
  private String                   currentBackupScript;

  /**
   * RMANScriptDialogUI Constructor - Initializes components of this dialog
   *
   * @param owner the window the dialog belongs to
   * @param currentScript the restore script shown first (may be null)
   */
  public RMANScriptDialogUI(Window owner, String currentScript)
  {
    super(owner, ModalityType.APPLICATION_MODAL);
    currentBackupScript = currentScript == null ? "" : currentScript;
    initComponents();
    buildUI();
    localize();
    setSize(560, 400);
    setLocationRelativeTo(owner);
  }

  private void initComponents()
  {
    lblAreaDesc = new MultilineLabel();
    txtScript = new JTextArea(currentBackupScript);
    txtScript.setLineWrap(false);
    btnOk = new JButton();
    btnCancel = new JButton();
    btnOk.addActionListener(this);
    btnCancel.addActionListener(this);
    setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
  }

  private void buildUI()
  {
    JPanel content = new JPanel(new BorderLayout(5, 5));
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    content.add(lblAreaDesc, BorderLayout.NORTH);
    content.add(new JScrollPane(txtScript), BorderLayout.CENTER);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(btnOk);
    buttons.add(btnCancel);
    content.add(buttons, BorderLayout.SOUTH);
    setContentPane(content);
    getRootPane().setDefaultButton(btnOk);
  }

  private void localize()
  {
    ResourceBundle dlgResource = Application.getInstance().getDefaultResource().getResourceBundle();
    setTitle(dlgResource.getString("RMANScriptDialogUI.dialogTitle"));
    lblAreaDesc.setText(dlgResource.getString("RMANScriptDialogUI.areaDesc"));
    SwingUtils.setText(btnOk, dlgResource.getString("RMANScriptDialogUI.okButton"));
    SwingUtils.setText(btnCancel, dlgResource.getString("RMANScriptDialogUI.cancelButton"));
  }

  /**
   * Shows the dialog with the script last confirmed, or hides it.
   *
   * @param visible whether to show the dialog
   */
  @Override
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      txtScript.setText(currentBackupScript);
      txtScript.setCaretPosition(0);
    }
    super.setVisible(visible);
  }

  /**
   * @return the restore script as last confirmed with OK
   */
  public String getCurrentBackupScript()
  {
    return currentBackupScript;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == btnOk)
    {
      currentBackupScript = txtScript.getText();
    }
    setVisible(false);
  }
}
