/*
 * Shows a block of HTML text in a fixed-size, always-on-top dialog centred over its owner window,
 * with one close button that only hides it. Both constructors pass the owner to init, which builds
 * the read-only pane, positions the dialog and takes the button label from the application's
 * default resource bundle. setDetails then fills the pane and can be called again to reuse the
 * same dialog.
 */
package oracle.assistants.dbua.view;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.install.commons.swing.HtmlPane;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;

class UpgradeDetailsDialog extends JDialog
{
    private HtmlPane txtMessage;
    public UpgradeDetailsDialog(Frame parent)
    {
        super(parent);
        init(parent);
    }
    
    public UpgradeDetailsDialog(Dialog parent)
    {
        super(parent);
        init(parent);
    }
    
    private void init(Window parent)
    {
        txtMessage = new HtmlPane();
        txtMessage.setEditable(false);
        txtMessage.setOpaque(false);
        setSize(new Dimension(400,300));
        
        // Centring uses the size set just above, so setSize must come first. For example, an owner
        // at (100,100) sized 800x600 puts the 400x300 dialog at (300,250). A null owner makes this
        // call throw.
        Point location = parent.getLocation();
        Dimension parentSize = parent.getSize();
        Dimension size = getSize();
        location.x += parentSize.width/2 - size.width/2;
        location.y += parentSize.height/2 - size.height/2;
        setLocation(location);
        setAlwaysOnTop(true);
        setLayout(new BorderLayout());
        add(new JScrollPane(txtMessage));
        
        JButton btnClose = new JButton();
        btnClose.setName("UpgradeDetailsDialog.btnClose");
        btnClose.addActionListener(
                new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      doClose();    
                  }
                });
        Application appInst = Application.getInstance();
        ResourceBundle resourceBundle = appInst.getDefaultResource().getResourceBundle();
        SwingUtils.setText(btnClose, resourceBundle.getString("UpgradeDetailsDialog.btnClose"));
        
        JPanel space = new JPanel();
        space.setLayout(new BorderLayout());
        space.add(btnClose, BorderLayout.EAST);
        add(space, BorderLayout.PAGE_END);
    }
    
    public void setDetails(String message)
    {
        txtMessage.setText(message);
        // Moving the caret to the start scrolls the pane back to the top for each new text.
        txtMessage.setCaretPosition(0);
    }
    
    private void doClose()
    {
        // Hiding rather than disposing keeps the dialog and its pane, so it can be filled and
        // shown again.
        setVisible(false);
    }
}
