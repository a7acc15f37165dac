/* Stand-in for Oracle's assistants common view class FileChooserDialog: a modal file chooser that returns the
 * chosen path. Written from the callers in this project (SelectMoveOptionsUI, SelectUpgradeOptionsUI). */
package oracle.assistants.common.view;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * A file or directory chooser shown over a parent component.
 */
public class FileChooserDialog
{
  private final String title;
  private final String startDirectory;
  private final Component parent;
  private final int fileSelectionMode;

  /**
   * Creates the dialog.
   *
   * @param title the dialog title, or null for the look and feel's default
   * @param startDirectory the directory shown first, or null for the user's home
   * @param parent the component the dialog is centred on
   * @param fileSelectionMode JFileChooser.FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES
   */
  public FileChooserDialog(String title, String startDirectory, Component parent, int fileSelectionMode)
  {
    this.title = title;
    this.startDirectory = startDirectory;
    this.parent = parent;
    this.fileSelectionMode = fileSelectionMode;
  }

  /**
   * Shows the dialog and waits for the user.
   *
   * @param approveButtonText the text of the approve button, or null for the default
   * @return the absolute path chosen, or null when the user cancelled
   */
  public String showDialog(String approveButtonText)
  {
    JFileChooser chooser = startDirectory != null ? new JFileChooser(startDirectory) : new JFileChooser();
    chooser.setFileSelectionMode(fileSelectionMode);
    if (title != null)
    {
      chooser.setDialogTitle(title);
    }
    int answer = chooser.showDialog(parent, approveButtonText);
    if (answer != JFileChooser.APPROVE_OPTION)
    {
      return null;
    }
    File selected = chooser.getSelectedFile();
    return selected == null ? null : selected.getAbsolutePath();
  }
}
