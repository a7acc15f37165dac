/* Part of the stand-in for Oracle's installer framework: the wizard window of the flow engine. */
package oracle.install.commons.flow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.assistants.common.base.driver.AssistantConfigDriver;
import oracle.install.commons.activehelp.ActiveHelpManager;
import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.summary.Summary;
import oracle.install.commons.swing.CardStackRegistry;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.Job;

/**
 * The wizard window: the state list on the left (the {@code <state>.name} texts of the states that are not
 * hidden), the page of the current state in the centre with the views' message card stack below it, and the
 * buttons Help, Back, Next, Finish and Cancel.
 * The engine thread waits in {@link #awaitCommand()} for the user.
 */
final class WizardFrame
{
  private static final Logger logger = Logger.getLogger(WizardFrame.class.getName());

  /** The id of the card stack below the page (inline messages of the views). */
  static final String CARD_STACK_ID = "oracle.install.commons.flow.jewt.cardstack";

  private final BlockingQueue<FlowEngine.Command> commands = new LinkedBlockingQueue<FlowEngine.Command>();
  private final List<FlowState> states;
  private final List<FlowState> listed = new ArrayList<FlowState>();
  private JFrame frame;
  private JList<String> stateList;
  private JLabel header;
  private JPanel center;
  private JButton back;
  private JButton next;
  private JButton finish;
  private JButton cancel;
  private JButton help;
  private FlowState current;
  private boolean canGoBack;
  private JPanel progressPanel;
  private JProgressBar progressBar;
  private JLabel progressLabel;
  private JTextArea progressLog;
  private Timer progressTimer;
  private Handler progressHandler;

  private WizardFrame(List<FlowState> states)
  {
    this.states = states;
  }

  /**
   * Creates and shows the window.
   *
   * @param engine the engine
   * @param states the states
   * @return the window
   */
  static WizardFrame open(FlowEngine engine, List<FlowState> states)
  {
    final WizardFrame w = new WizardFrame(states);
    FlowEngine.onEdt(new Runnable()
    {
      public void run()
      {
        w.build();
      }
    });
    return w;
  }

  private void build()
  {
    frame = new JFrame(Application.getText("wizard.titleBar.wizardName"));
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        if (cancel.isEnabled())
        {
          cancel.doClick();
        }
      }
    });
    DefaultListModel<String> model = new DefaultListModel<String>();
    for (FlowState s : states)
    {
      if (!s.isHidden())
      {
        listed.add(s);
        model.addElement(Application.getText(s.getId() + ".name"));
      }
    }
    stateList = new JList<String>(model);
    stateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    stateList.setFocusable(false);
    stateList.setEnabled(false);
    stateList.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    header = new JLabel();
    header.setFont(header.getFont().deriveFont(Font.BOLD, header.getFont().getSize2D() + 2f));
    header.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    center = new JPanel(new BorderLayout());
    JPanel right = new JPanel(new BorderLayout());
    right.add(header, BorderLayout.NORTH);
    right.add(center, BorderLayout.CENTER);
    // the inline message area views use (hidden while its blank card shows)
    right.add(CardStackRegistry.getCardStack(CARD_STACK_ID), BorderLayout.SOUTH);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(stateList), right);
    split.setDividerLocation(220);

    help = button("Wizard.btnHelp");
    back = button("Wizard.btnBack");
    next = button("Wizard.btnNext");
    finish = button("Wizard.btnFinish");
    cancel = button("Wizard.btnCancel");
    help.addActionListener(e -> showHelp());
    back.addActionListener(e -> send(FlowEngine.Command.BACK));
    next.addActionListener(e -> send(FlowEngine.Command.NEXT));
    finish.addActionListener(e -> send(FlowEngine.Command.NEXT));
    cancel.addActionListener(e -> {
      if (JOptionPane.showConfirmDialog(frame, Application.getText("Wizard.cancelConfirm"), frame.getTitle(),
                                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      {
        send(FlowEngine.Command.CANCEL);
      }
    });
    JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
    left.add(help);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(back);
    buttons.add(next);
    buttons.add(finish);
    buttons.add(cancel);
    JPanel south = new JPanel(new BorderLayout());
    south.add(left, BorderLayout.WEST);
    south.add(buttons, BorderLayout.EAST);
    frame.getContentPane().add(split, BorderLayout.CENTER);
    frame.getContentPane().add(south, BorderLayout.SOUTH);
    frame.setSize(new Dimension(980, 680));
    frame.setLocationRelativeTo(null);
    setButtons(false);
    frame.setVisible(true);
    Application.getInstance().setMainWindow(frame);
  }

  /** A button with the text of a key; "&amp;" marks the mnemonic. */
  private static JButton button(String key)
  {
    JButton b = new JButton();
    setText(b, Application.getText(key));
    return b;
  }

  private static void setText(AbstractButton b, String text)
  {
    int amp = text.indexOf('&');
    if (amp >= 0 && amp + 1 < text.length())
    {
      b.setText(text.substring(0, amp) + text.substring(amp + 1));
      b.setMnemonic(text.charAt(amp + 1));
    }
    else
    {
      b.setText(text);
    }
  }

  private void send(FlowEngine.Command c)
  {
    setButtons(false);
    commands.offer(c);
  }

  /** Enables the buttons for the current state (all off when busy). */
  private void setButtons(boolean enabled)
  {
    boolean last = current != null && states.indexOf(current) == states.size() - 1;
    boolean summary = current != null && current.getPage() == FlowState.Page.SUMMARY;
    back.setEnabled(enabled && canGoBack);
    next.setEnabled(enabled && !last && !summary);
    finish.setEnabled(enabled && (last || summary));
    cancel.setEnabled(enabled && !last);
    help.setEnabled(enabled);
  }

  /**
   * Waits for the user's next command (called by the engine thread).
   *
   * @return the command
   */
  FlowEngine.Command awaitCommand()
  {
    SwingUtilities.invokeLater(() -> setButtons(true));
    try
    {
      return commands.take();
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return FlowEngine.Command.CANCEL;
    }
  }

  /**
   * Shows a state's page (on the event dispatch thread).
   *
   * @param s the state
   * @param page the view's component, or null
   * @param canGoBack whether Back is possible
   */
  void showState(FlowState s, Component page, boolean canGoBack)
  {
    current = s;
    this.canGoBack = canGoBack;
    int idx = listed.indexOf(s);
    if (idx >= 0)
    {
      stateList.setSelectedIndex(idx);
    }
    header.setText(Application.getText(s.getId() + ".name"));
    Component c = page;
    if (s.getPage() == FlowState.Page.SUMMARY)
    {
      JTextArea text = new JTextArea(Summary.getInstance().toText());
      text.setEditable(false);
      c = new JScrollPane(text);
    }
    else if (s.getPage() == FlowState.Page.PROGRESS && progressPanel != null)
    {
      c = progressPanel;
    }
    center.removeAll();
    if (c != null)
    {
      center.add(c, BorderLayout.CENTER);
    }
    center.revalidate();
    center.repaint();
    setButtons(false);
  }

  /**
   * Shows the progress page while the setup runs: a progress bar, the jobs of the driver (if any) with their
   * status, and the log messages.
   *
   * @param s the progress state
   * @param driver the driver
   */
  void showProgress(final FlowState s, final SetupDriver driver)
  {
    FlowEngine.onEdt(() -> {
      progressPanel = new JPanel(new BorderLayout(8, 8));
      progressPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      progressBar = new JProgressBar();
      progressBar.setIndeterminate(true);
      progressLabel = new JLabel(" ");
      JPanel top = new JPanel(new BorderLayout(4, 4));
      top.add(progressLabel, BorderLayout.NORTH);
      top.add(progressBar, BorderLayout.CENTER);
      progressLog = new JTextArea();
      progressLog.setEditable(false);
      progressPanel.add(top, BorderLayout.NORTH);
      progressPanel.add(new JScrollPane(progressLog), BorderLayout.CENTER);
      showState(s, progressPanel, false);
      progressTimer = new Timer(500, e -> {
        if (driver instanceof AssistantConfigDriver && ((AssistantConfigDriver<?>) driver).getRunningJob() != null)
        {
          progressLabel.setText(jobText(((AssistantConfigDriver<?>) driver).getRunningJob()));
        }
      });
      progressTimer.start();
    });
    progressHandler = new Handler()
    {
      @Override
      public void publish(final LogRecord r)
      {
        if (r.getLevel().intValue() >= Level.INFO.intValue() && r.getMessage() != null)
        {
          final String line = r.getLevel() + ": " + r.getMessage() + "\n";
          SwingUtilities.invokeLater(() -> progressLog.append(line));
        }
      }

      @Override
      public void flush()
      {
      }

      @Override
      public void close()
      {
      }
    };
    Logger.getLogger("").addHandler(progressHandler);
  }

  private static String jobText(CompositeJob job)
  {
    StringBuilder sb = new StringBuilder("<html>" + esc(job.getDescription()));
    for (Job j : job.getJobs())
    {
      sb.append("<br>&nbsp;&nbsp;").append(esc(j.getDescription())).append(": ").append(j.getStatus());
    }
    return sb.append("</html>").toString();
  }

  private static String esc(String s)
  {
    return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;");
  }

  /** Ends the progress display once the setup is done. */
  void setupDone()
  {
    Logger.getLogger("").removeHandler(progressHandler);
    FlowEngine.onEdt(() -> {
      progressTimer.stop();
      progressBar.setIndeterminate(false);
      progressBar.setValue(progressBar.getMaximum());
      String nextText = next.getText();
      progressLog.append(Application.getText("ProgressUI.upgradeCompeleteMsg", nextText) + "\n");
    });
  }

  private void showHelp()
  {
    String text = center.getComponentCount() == 0 ? "" : ActiveHelpManager.getHelpText(center.getComponent(0));
    if (text.isEmpty())
    {
      text = Application.getText("Wizard.noHelp");
    }
    JTextArea area = new JTextArea(text, 16, 60);
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    area.setEditable(false);
    JOptionPane.showMessageDialog(frame, new JScrollPane(area), header.getText(), JOptionPane.INFORMATION_MESSAGE);
  }

  /** Closes the window. */
  void close()
  {
    logger.fine("Closing the wizard");
    FlowEngine.onEdt(() -> {
      frame.dispose();
      if (Application.getInstance().getMainWindow() == frame)
      {
        Application.getInstance().setMainWindow(null);
      }
    });
  }
}
