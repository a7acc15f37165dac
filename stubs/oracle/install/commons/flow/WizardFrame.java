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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import oracle.assistants.common.base.driver.AssistantConfigDriver;
import oracle.install.commons.activehelp.ActiveHelpManager;
import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.summary.Category;
import oracle.install.commons.base.summary.Summary;
import oracle.install.commons.base.summary.Variable;
import oracle.install.commons.swing.CardStackRegistry;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.exception.Severity;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;
import oracle.sysman.assistants.util.step.Step;
import oracle.sysman.assistants.util.step.StepProgressor;
import oracle.sysman.assistants.util.wizard.ProgressorDriver;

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
  private final Set<FlowState> skipped = new HashSet<FlowState>();
  private JFrame frame;
  private DefaultListModel<String> listModel;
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
  private StepTableModel progressSteps;
  private Timer progressTimer;
  private Handler progressHandler;
  private StepProgressor previousProgressor;
  private SetupDriver progressDriver;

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
    listModel = new DefaultListModel<String>();
    stateList = new JList<String>(listModel);
    stateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    stateList.setFocusable(false);
    stateList.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    // the list only shows where the flow is: the current state is marked, clicks change nothing
    stateList.setCellRenderer(new DefaultListCellRenderer()
    {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                                                    boolean focus)
      {
        boolean isCurrent = index >= 0 && index < listed.size() && listed.get(index) == current;
        Component c = super.getListCellRendererComponent(list, value, index, isCurrent, false);
        c.setFont(c.getFont().deriveFont(isCurrent ? Font.BOLD : Font.PLAIN));
        return c;
      }
    });
    refreshStateList();
    header = new JLabel();
    header.setFont(header.getFont().deriveFont(Font.BOLD, header.getFont().getSize2D() + 2f));
    header.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    center = new JPanel(new BorderLayout());
    JPanel right = new JPanel(new BorderLayout());
    right.add(header, BorderLayout.NORTH);
    right.add(center, BorderLayout.CENTER);
    // the inline message area views use (hidden while its blank card shows)
    right.add(CardStackRegistry.getCardStack(CARD_STACK_ID), BorderLayout.SOUTH);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                      new JScrollPane(stateList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER), right);
    split.setDividerLocation(250);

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

  /** Lists the states that are not hidden and were not skipped (on the event dispatch thread). */
  private void refreshStateList()
  {
    listed.clear();
    listModel.clear();
    for (FlowState s : states)
    {
      if (!s.isHidden() && !skipped.contains(s))
      {
        listed.add(s);
        listModel.addElement(Application.getText(s.getId() + ".name"));
      }
    }
  }

  /**
   * Records whether the engine skipped a state (its condition matched) or entered it: skipped states leave
   * the state list until they are entered again.
   *
   * @param s the state
   * @param skip true when skipped
   */
  void setSkipped(final FlowState s, final boolean skip)
  {
    SwingUtilities.invokeLater(() -> {
      if (skip ? skipped.add(s) : skipped.remove(s))
      {
        refreshStateList();
      }
    });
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
    boolean progress = current != null && current.getPage() == FlowState.Page.PROGRESS;
    back.setEnabled(enabled && canGoBack);
    next.setEnabled(enabled && !last && !summary);
    finish.setEnabled(enabled && (last || summary));
    // once the setup ran there is nothing left to cancel
    cancel.setEnabled(enabled && !last && !progress);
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
      stateList.ensureIndexIsVisible(idx);
    }
    stateList.repaint();
    header.setText(Application.getText(s.getId() + ".name"));
    Component c = page;
    if (s.getPage() == FlowState.Page.SUMMARY)
    {
      c = summaryPage();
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
   * The summary page: the title and description of the {@link Summary}, then each category with its lines.
   */
  private Component summaryPage()
  {
    Summary summary = Summary.getInstance();
    StringBuilder sb = new StringBuilder("<html><body>");
    if (summary.getTitle() != null)
    {
      sb.append("<h3>").append(esc(summary.getTitle())).append("</h3>");
    }
    if (summary.getDescription() != null && !summary.getDescription().equals(summary.getTitle()))
    {
      sb.append("<p>").append(esc(summary.getDescription())).append("</p>");
    }
    for (Category c : summary.getCategories())
    {
      sb.append("<p><b>").append(esc(c.getLabel())).append("</b></p><table cellspacing=0 cellpadding=1>");
      for (Variable v : c.getVariables())
      {
        String label = v.getLabel() == null ? "" : v.getLabel();
        String value = v.getValue() == null ? "" : v.getValue();
        if (value.isEmpty())
        {
          sb.append("<tr><td colspan=2>&nbsp;&nbsp;&nbsp;&nbsp;").append(esc(label)).append("</td></tr>");
        }
        else
        {
          sb.append("<tr><td valign=top nowrap>&nbsp;&nbsp;&nbsp;&nbsp;").append(esc(label))
            .append("</td><td>&nbsp;").append(esc(value)).append("</td></tr>");
        }
      }
      sb.append("</table>");
    }
    JEditorPane pane = new JEditorPane("text/html", sb.append("</body></html>").toString());
    pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    pane.setFont(header.getFont().deriveFont(Font.PLAIN, header.getFont().getSize2D() - 2f));
    pane.setEditable(false);
    pane.setCaretPosition(0);
    return new JScrollPane(pane);
  }

  /**
   * Shows the progress page while the setup runs: the current operation with its progress bar, the table of
   * steps with their status, and the log messages. The page registers itself as the backend's
   * {@link StepProgressor} (a progressor registered before, e.g. by an API caller, still gets every call);
   * the jobs of an {@link AssistantConfigDriver}'s setup job are shown from the start, pending.
   *
   * @param s the progress state
   * @param driver the driver
   */
  void showProgress(final FlowState s, final SetupDriver driver)
  {
    FlowEngine.onEdt(() -> {
      progressPanel = new JPanel(new BorderLayout(8, 8));
      progressPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      progressBar = new JProgressBar(0, 100);
      progressBar.setStringPainted(true);
      progressBar.setIndeterminate(true);
      progressLabel = new JLabel(" ");
      JPanel top = new JPanel(new BorderLayout(4, 4));
      top.add(progressLabel, BorderLayout.NORTH);
      top.add(progressBar, BorderLayout.CENTER);
      progressSteps = new StepTableModel();
      JTable table = new JTable(progressSteps);
      table.setFillsViewportHeight(true);
      table.setRowSelectionAllowed(false);
      table.getColumnModel().getColumn(0).setPreferredWidth(420);
      table.getColumnModel().getColumn(1).setPreferredWidth(120);
      progressLog = new JTextArea();
      progressLog.setEditable(false);
      JSplitPane parts = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), new JScrollPane(progressLog));
      parts.setResizeWeight(0.6);
      parts.setDividerLocation(300);
      progressPanel.add(top, BorderLayout.NORTH);
      progressPanel.add(parts, BorderLayout.CENTER);
      showState(s, progressPanel, false);
      progressDriver = driver;
      progressTimer = new Timer(500, e -> refreshJobs());
      progressTimer.start();
    });
    previousProgressor = ProgressorDriver.getInstance().getProgressor();
    ProgressorDriver.getInstance().registerProgressor(new PageProgressor(previousProgressor));
    progressHandler = new Handler()
    {
      @Override
      public void publish(final LogRecord r)
      {
        if (r.getLevel().intValue() >= Level.INFO.intValue() && r.getMessage() != null)
        {
          log(r.getLevel() + ": " + r.getMessage());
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

  /** Shows the jobs of the driver's setup job, if it runs one (on the event dispatch thread). */
  private void refreshJobs()
  {
    CompositeJob job = progressDriver instanceof AssistantConfigDriver
      ? ((AssistantConfigDriver<?>) progressDriver).getRunningJob() : null;
    if (job != null)
    {
      progressLabel.setText(job.getDescription());
      for (Job j : job.getJobs())
      {
        progressSteps.update(j, j.getDescription(), j.getStatus());
      }
    }
  }

  /** Appends a line to the progress page's log (any thread). */
  private void log(final String line)
  {
    SwingUtilities.invokeLater(() -> progressLog.append(line + "\n"));
  }

  private static String esc(String s)
  {
    return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
  }

  /** Ends the progress display once the setup is done. */
  void setupDone()
  {
    Logger.getLogger("").removeHandler(progressHandler);
    ProgressorDriver.getInstance().registerProgressor(previousProgressor);
    FlowEngine.onEdt(() -> {
      progressTimer.stop();
      refreshJobs();
      progressBar.setIndeterminate(false);
      progressBar.setValue(progressBar.getMaximum());
      String failed = progressSteps.firstFailed();
      String text = failed != null ? Application.getText("ProgressUI.nonIgnorableErrorsEncountered", failed)
                                   : Application.getText("ProgressUI.upgradeCompeleteMsg", next.getText());
      progressLog.append(text + "\n");
      progressLabel.setText(text);
    });
  }

  /**
   * The steps (or jobs) of the progress page and their status, in the order they were first seen.
   */
  private static final class StepTableModel extends AbstractTableModel
  {
    private static final long serialVersionUID = 1L;

    private final Map<Object, Object[]> rows = new LinkedHashMap<Object, Object[]>();
    private final List<Object[]> order = new ArrayList<Object[]>();

    /**
     * Sets the name and status of a row, adding it when new (on the event dispatch thread). A failed row stays
     * failed.
     */
    void update(Object key, String name, Status status)
    {
      Object[] row = rows.get(key);
      if (row == null)
      {
        row = new Object[] { name, status };
        rows.put(key, row);
        order.add(row);
        fireTableRowsInserted(order.size() - 1, order.size() - 1);
      }
      else if (row[1] != status && row[1] != Status.FAILED)
      {
        row[1] = status;
        int i = order.indexOf(row);
        fireTableRowsUpdated(i, i);
      }
    }

    /** Returns the name of the first failed row, or null. */
    String firstFailed()
    {
      for (Object[] row : order)
      {
        if (row[1] == Status.FAILED)
        {
          return String.valueOf(row[0]);
        }
      }
      return null;
    }

    @Override
    public int getRowCount()
    {
      return order.size();
    }

    @Override
    public int getColumnCount()
    {
      return 2;
    }

    @Override
    public String getColumnName(int column)
    {
      return Application.getText(column == 0 ? "Wizard.progress.step" : "Wizard.progress.status");
    }

    @Override
    public Object getValueAt(int row, int column)
    {
      Object v = order.get(row)[column];
      return column == 1 && v != null ? Application.getText("Wizard.status." + ((Status) v).name()) : v;
    }
  }

  /**
   * The progress page as the backend's step progressor: a step's row, the current operation and its
   * percentage; a failed step is shown to the user. Every call is passed on to the progressor registered
   * before, if any.
   */
  private final class PageProgressor implements StepProgressor
  {
    private final StepProgressor next;

    PageProgressor(StepProgressor next)
    {
      this.next = next;
    }

    /** Steps of the same name (e.g. one per group of PDBs) share a row. */
    private Object key(Step step)
    {
      return step.getName() == null ? step.getID() : step.getName();
    }

    @Override
    public void stepStarted(final Step step)
    {
      SwingUtilities.invokeLater(() -> {
        progressSteps.update(key(step), step.getName(), Status.INPROGRESS);
        progressLabel.setText(step.getOperationName());
        progressBar.setIndeterminate(false);
        progressBar.setValue(0);
      });
      if (next != null)
      {
        next.stepStarted(step);
      }
    }

    @Override
    public void stepProgress(final Step step, final int percent)
    {
      SwingUtilities.invokeLater(() -> progressBar.setValue(percent));
      if (next != null)
      {
        next.stepProgress(step, percent);
      }
    }

    @Override
    public void stepFinished(final Step step, final boolean succeeded, final String message)
    {
      SwingUtilities.invokeLater(() -> progressSteps.update(key(step), step.getName(),
                                                            succeeded ? Status.SUCCEEDED : Status.FAILED));
      if (next != null)
      {
        next.stepFinished(step, succeeded, message);
      }
      if (!succeeded)
      {
        String text = Application.getText("BackendDriver.stepFailed", step.getName(), String.valueOf(message));
        log(text);
        ExceptionManager.show(Severity.ERROR, text);
      }
    }

    @Override
    public void showMessage(String message)
    {
      log(message);
      if (next != null)
      {
        next.showMessage(message);
      }
    }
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
