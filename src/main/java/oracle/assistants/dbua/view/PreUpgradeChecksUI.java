/*
 * Runs and displays the pre-upgrade checks of PrereqChecker.INSTANCE. A CardLayout shows a
 * progress card while results are awaited and a results card once they are ready. On LOAD the
 * wizard page starts a run once per source SID, while the standalone page only waits for a run
 * started elsewhere. A daemon worker thread then blocks on the jobs' results and hands them to the
 * event thread with invokeLater, where they are grouped in GROUPS order into the
 * PrereqResultsTableModel and filtered by severity, container and each group's hidden flag.
 * Selecting a check builds HTML into detailsPane and keeps the body in detailsHtml for the larger
 * details dialog. localize must run before any text appears, because until then every resource
 * lookup yields an empty string.
 */
package oracle.assistants.dbua.view;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.prereq.PrereqChecker;
import oracle.assistants.dbua.prereq.PrereqResult;
import oracle.assistants.dbua.view.model.PrereqResultsCellRenderer;
import oracle.assistants.dbua.view.model.PrereqResultsTableModel;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.swing.HtmlPane;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.MultilineLabel;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;
import oracle.sysman.assistants.common.validationfwk.ValidationMessage;

/**
 * PreUpgradeChecksUI - Shows the progress and the results of the pre-upgrade checks
 * (the pre-upgrade tool and the custom checks run by {@link PrereqChecker}), lets the user
 * filter them by severity and container, see the details of a check, check again and
 * fix and check again. Used as the preUpgradeChecks page of the wizard and, standalone,
 * in the PrereqCheckerFrame of -executePreReqs.
 */
@ViewDef(id = "PreUpgradeChecksUI")
public class PreUpgradeChecksUI implements View, ActionListener
{
  private static final Logger logger = Logger.getLogger(PreUpgradeChecksUI.class.getName());

  /**
   * Card names used by cards.show; they must match the keys given to cardPanel.add in buildUI.
   */
  private static final String PROGRESS_CARD = "progress";
  private static final String RESULTS_CARD = "results";
  /**
   * href of the details link; the hyperlink listener opens the dialog for any activated link,
   * whatever its href.
   */
  private static final String MORE_DETAILS = "moreDetails";
  private static final int GUI_COMPONENT_OFFSET = 5;

  /** Severity filter levels, in the order of the filter's entries. */
  private static final PrereqResult.Status[] FILTER_LEVELS = { PrereqResult.Status.UNDEFINED,
      PrereqResult.Status.WARNING, PrereqResult.Status.ERROR };

  /** Groups of the results table, in display order. */
  private static final PrereqResult.ResultType[] GROUPS = {
      PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED,
      PrereqResult.ResultType.FAILED_CHECKS_NO_USER_ACTION_REQUIRED,
      PrereqResult.ResultType.PREUPGRADE_RECOMMENDATIONS_CHECKS,
      PrereqResult.ResultType.POSTUPGRADE_RECOMMENDATIONS_CHECKS,
      PrereqResult.ResultType.INFORMATION_CHECKS,
      PrereqResult.ResultType.SUCCESSFUL_CHECKS };

  /**
   * Decides whether a Close button is added and whether LOAD starts a run or only waits for one.
   */
  private final boolean standalone;
  /**
   * Notified in the order they were added when Close is pressed, each with a new event whose
   * source is this view and whose command is "close".
   */
  private final List<ActionListener> closeListeners = new ArrayList<ActionListener>();

  private JPanel mainPanel;
  private CardLayout cards;
  private JPanel cardPanel;

  private JPanel progressPanel;
  private MultilineLabel lblProgress;
  private JProgressBar progressBar;
  private JLabel lblProgressStatus;

  private JButton btnCheckAgain;
  private JButton btnFixAndCheckAgain;
  private JButton btnClose;
  private JComboBox<String> cbxSeverity;
  private JComboBox<String> cbxContainers;
  private JTable tblResults;
  private PrereqResultsTableModel tableModel;
  private HtmlPane detailsPane;
  /**
   * Created on the first link click and reused afterwards; it stays null if the panel has no
   * Dialog or Frame ancestor.
   */
  private UpgradeDetailsDialog detailsDialog;

  private ResourceBundle dlgResource;
  /**
   * Stays empty until localize; the status label shows this prefix followed directly by the
   * running job's description.
   */
  private String progressRunningText = "";
  private String allContainersText = "";
  /**
   * Keeps repeated INIT events from adding a second status listener to the shared PrereqChecker.
   */
  private boolean listenerRegistered;
  /**
   * Set by showProgress and cleared by showResults, both on the event thread; runChecks ignores
   * requests while it is true.
   */
  private boolean running;
  /**
   * Body of the last details shown, without the link; empty when no check row is selected, so the
   * dialog would then show an empty page.
   */
  private String detailsHtml = "";

  /**
   * PreUpgradeChecksUI Constructor - the wizard page.
   */
  public PreUpgradeChecksUI()
  {
    this(false);
  }

  /**
   * PreUpgradeChecksUI Constructor.
   *
   * @param standalone true in the -executePreReqs frame: the checks are started by the
   *        StandalonePrereqExecutor after the page is loaded, and a Close button is shown
   */
  public PreUpgradeChecksUI(boolean standalone)
  {
    this.standalone = standalone;
    // Order matters: listeners and layout both use the components created first.
    initComponents();
    initListeners();
    buildUI();
  }

  private void initComponents()
  {
    lblProgress = new MultilineLabel();
    progressBar = new JProgressBar();
    // Indeterminate because the checks report only which job is running, never a fraction done.
    progressBar.setIndeterminate(true);
    lblProgressStatus = new JLabel();

    btnCheckAgain = new JButton();
    btnCheckAgain.setName("PreUpgradeChecksUI.btnChkAgain");
    btnFixAndCheckAgain = new JButton();
    btnFixAndCheckAgain.setName("PreUpgradeChecksUI.btnFixChk");
    btnClose = new JButton();
    btnClose.setName("PreUpgradeChecksUI.btnClose");
    cbxSeverity = new JComboBox<String>();
    cbxSeverity.setName("PreUpgradeChecksUI.cbxSeverity");
    cbxContainers = new JComboBox<String>();
    cbxContainers.setName("PreUpgradeChecksUI.cbxContainers");

    // Four columns, matching the four names set in localize and the width guard in sizeColumns.
    tableModel = new PrereqResultsTableModel(4);
    tblResults = new JTable(tableModel);
    tblResults.setName("PreUpgradeChecksUI.tblResults");
    tblResults.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tblResults.setShowGrid(false);
    tblResults.setDefaultRenderer(Object.class, new PrereqResultsCellRenderer()
    {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
          boolean hasFocus, int row, int column)
      {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (column > 0 && c instanceof JLabel)
        {
          // the group's expand icon belongs to the first column only
          ((JLabel) c).setIcon(null);
        }
        return c;
      }
    });

    detailsPane = new HtmlPane();
    detailsPane.setName("PreUpgradeChecksUI.detailsPane");
    detailsPane.setEditable(false);
  }

  private void initListeners()
  {
    // The view is the single ActionListener for buttons and combos; actionPerformed dispatches on
    // the event source.
    btnCheckAgain.addActionListener(this);
    btnFixAndCheckAgain.addActionListener(this);
    btnClose.addActionListener(this);
    cbxSeverity.addActionListener(this);
    cbxContainers.addActionListener(this);

    tblResults.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      @Override
      public void valueChanged(ListSelectionEvent e)
      {
        // Rebuilds the details only once a selection has settled, not for each intermediate event
        // while the mouse drags.
        if (!e.getValueIsAdjusting())
        {
          showDetails();
        }
      }
    });
    tblResults.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // rowAtPoint returns -1 outside any row; the bounds check also covers a model that shrank.
        // Only group header rows (separators) toggle.
        int row = tblResults.rowAtPoint(e.getPoint());
        if (row >= 0 && row < tableModel.getRowCount() && tableModel.getRow(row).isSeparator())
        {
          toggleGroup(row);
        }
      }
    });
    detailsPane.addHyperlinkListener(new HyperlinkListener()
    {
      @Override
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
        // Only clicks count; ENTERED and EXITED hover events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
          showDetailsDialog();
        }
      }
    });
  }

  private void buildUI()
  {
    mainPanel = new JPanel(new BorderLayout());
    cards = new CardLayout();
    cardPanel = new JPanel(cards);

    // progress card
    progressPanel = new JPanel(new GridBagLayout());
    // Label, bar and status are stacked in rows 0 to 2; the glue in row 3 takes all the extra
    // height so they stay at the top.
    LayoutUtils.addComponent(lblProgress, progressPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0, new Insets(GUI_COMPONENT_OFFSET, GUI_COMPONENT_OFFSET, 10, 5));
    LayoutUtils.addComponent(progressBar, progressPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0, new Insets(5, GUI_COMPONENT_OFFSET, 5, 5));
    LayoutUtils.addComponent(lblProgressStatus, progressPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTHWEST, 1.0, 0.0, new Insets(5, GUI_COMPONENT_OFFSET, 5, 5));
    LayoutUtils.addComponent(Box.createGlue(), progressPanel, 0, 3, 1, 1, GridBagConstraints.BOTH,
        GridBagConstraints.NORTHWEST, 1.0, 1.0);

    // results card: filters, table, details
    JPanel resultsPanel = new JPanel(new BorderLayout(0, GUI_COMPONENT_OFFSET));
    JPanel topPanel = new JPanel(new GridBagLayout());
    // Buttons sit on the left; the glue in column 2 has weightx 1, which pushes the two filter
    // combos to the right edge.
    LayoutUtils.addComponent(btnCheckAgain, topPanel, 0, 0, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(0, 0, 0, 5));
    LayoutUtils.addComponent(btnFixAndCheckAgain, topPanel, 1, 0, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.WEST, 0.0, 0.0, new Insets(0, 0, 0, 5));
    LayoutUtils.addComponent(Box.createGlue(), topPanel, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, 1.0, 0.0);
    LayoutUtils.addComponent(cbxContainers, topPanel, 3, 0, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.EAST, 0.0, 0.0, new Insets(0, 0, 0, 5));
    LayoutUtils.addComponent(cbxSeverity, topPanel, 4, 0, 1, 1, GridBagConstraints.NONE,
        GridBagConstraints.EAST, 0.0, 0.0);
    resultsPanel.add(topPanel, BorderLayout.NORTH);

    JScrollPane tableScroll = new JScrollPane(tblResults);
    tableScroll.setPreferredSize(new Dimension(450, 200));
    JScrollPane detailsScroll = new JScrollPane(detailsPane);
    detailsScroll.setPreferredSize(new Dimension(450, 140));
    JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableScroll, detailsScroll);
    // Gives 60% of any extra height to the table and 40% to the details pane.
    split.setResizeWeight(0.6);
    resultsPanel.add(split, BorderLayout.CENTER);

    cardPanel.add(progressPanel, PROGRESS_CARD);
    cardPanel.add(resultsPanel, RESULTS_CARD);
    mainPanel.add(cardPanel, BorderLayout.CENTER);

    if (standalone)
    {
      JPanel closePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      closePanel.add(btnClose);
      mainPanel.add(closePanel, BorderLayout.SOUTH);
    }
  }

  @Override
  public void localize(FlowContext flowContext)
  {
    Application appInst = Application.getInstance();
    // Until this runs, dlgResource is null and text() returns "" for every key.
    dlgResource = appInst.getDefaultResource().getResourceBundle();

    progressPanel.setBorder(BorderFactory.createTitledBorder(
        dlgResource.getString("PreUpgradeChecksUI.progressBorderTxt")));
    lblProgress.setText(dlgResource.getString("PreUpgradeChecksUI.progressLabelTxt"));
    lblProgressStatus.setText(dlgResource.getString("PreUpgradeChecksUI.progressInit"));
    progressRunningText = dlgResource.getString("PreUpgradeChecksUI.progressRunning");

    SwingUtils.setText(btnCheckAgain, dlgResource.getString("PreUpgradeChecksUI.btnChkAgainTxt"));
    SwingUtils.setText(btnFixAndCheckAgain, dlgResource.getString("PreUpgradeChecksUI.btnFixChkTxt"));
    SwingUtils.setText(btnClose, dlgResource.getString("PreUpgradeChecksUI.btnClose"));

    // The listener is detached while refilling, because adding the first item selects it and fires
    // an action event that would call filter mid-refill.
    cbxSeverity.removeActionListener(this);
    cbxSeverity.removeAllItems();
    cbxSeverity.addItem(dlgResource.getString("PreUpgradeChecksUI.cbxShowAllItems"));
    cbxSeverity.addItem(dlgResource.getString("PreUpgradeChecksUI.cbxShowWarnAndFailItems"));
    cbxSeverity.addItem(dlgResource.getString("PreUpgradeChecksUI.cbxShowFailItems"));
    cbxSeverity.addActionListener(this);
    // Becomes entry 0 of the container combo, which selectedContainer maps to no filter.
    allContainersText = dlgResource.getString("PreUpgradeChecksUI.cbxPDBsAllItems");

    // The first column holds only the group icon, so its header is blank.
    tableModel.setColumnNames("", dlgResource.getString("PreUpgradeChecksUI.resultsTableCol1"),
        dlgResource.getString("PreUpgradeChecksUI.resultsTableCol2"),
        dlgResource.getString("PreUpgradeChecksUI.resultsTableCol3"));
    sizeColumns();
    // Resource text is escaped too, so any markup characters in it appear literally.
    detailsPane.setText(escape(dlgResource.getString("PreUpgradeChecksUI.infoMsg")));
  }

  @Override
  public Component getView()
  {
    return mainPanel;
  }

  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    // INIT only hooks the progress status; the results are gathered on LOAD.
    if (eventType == EventType.INIT)
    {
      registerStatusListener();
    }
    else if (eventType == EventType.LOAD)
    {
      if (standalone)
      {
        // the frame is loaded before the StandalonePrereqExecutor starts the checks
        loadResults(true, false);
      }
      else
      {
        // Start the checks of this SID unless they ran already (PreUpgradeChecksAction then
        // finds the SID saved); the results are collected in the background.
        UpgradeSettings upgrdSettings = (UpgradeSettings) flowContext.getBean(UpgradeSettings.class);
        // A SID already saved means this page ran its checks before, so a revisit shows the
        // existing results without running them again; a new SID reinitialises the checker first.
        String sid = upgrdSettings.getSourceSettings().getSid();
        PrereqChecker prereqChecker = PrereqChecker.INSTANCE;
        boolean started = false;
        if (!prereqChecker.isSavedSid(sid))
        {
          prereqChecker.initialize(upgrdSettings);
          // Plain run without fix-ups; the SID is saved right after, so the run starts at most
          // once per SID from here.
          prereqChecker.execute(false);
          prereqChecker.saveSid(sid);
          started = true;
        }
        // started doubles as the log flag, so results are logged only for a run this page started.
        loadResults(false, started);
      }
    }
  }

  @Override
  public void processInput(FlowContext flowContext)
  {
    // The results stay with the PrereqChecker; PreUpgradeChecksValidator reads them from there.
  }

  /**
   * Adds a listener told when the standalone frame's Close button is pressed.
   *
   * @param listener the listener
   */
  public void addCloseListener(ActionListener listener)
  {
    closeListeners.add(listener);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == btnCheckAgain)
    {
      runChecks(false);
    }
    else if (source == btnFixAndCheckAgain)
    {
      runChecks(true);
    }
    else if (source == btnClose)
    {
      // Each listener receives its own event object.
      for (ActionListener l : closeListeners)
      {
        l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "close"));
      }
    }
    else if (source == cbxSeverity || source == cbxContainers)
    {
      // -1 passes no clicked row, unlike toggleGroup, which passes the header row.
      filter(-1);
    }
  }

  private void registerStatusListener()
  {
    if (listenerRegistered)
    {
      return;
    }
    listenerRegistered = true;
    PrereqChecker.INSTANCE.registerStatusListener(new PropertyChangeListener()
    {
      @Override
      public void propertyChange(final PropertyChangeEvent evt)
      {
        // Only transitions to INPROGRESS whose source is a Job update the label; the description
        // is read on the notifying thread, and the label is set on the event thread because Swing
        // components are not thread-safe.
        if (evt.getNewValue() == Status.INPROGRESS && evt.getSource() instanceof Job)
        {
          final String description = ((Job) evt.getSource()).getDescription();
          SwingUtilities.invokeLater(new Runnable()
          {
            @Override
            public void run()
            {
              lblProgressStatus.setText(progressRunningText + description);
            }
          });
        }
      }
    });
  }

  /* Re-runs the checks (with the fix-ups the last run found when fix is true) in the background. */
  private void runChecks(final boolean fix)
  {
    // A second click during a run is dropped rather than queued.
    if (running)
    {
      return;
    }
    // Called on the event thread before the worker starts, so running is already true when the
    // thread begins.
    showProgress();
    Thread worker = new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        // The order is run, log, then collect; collectResults blocks on the jobs' results, so the
        // results card appears only after the run ends.
        PrereqChecker.INSTANCE.execute(fix);
        PrereqChecker.INSTANCE.logPrereqResults();
        collectResults();
      }
    }, "PreUpgradeChecksUI");
    // Daemon, so a check that never returns does not keep the JVM alive.
    worker.setDaemon(true);
    worker.start();
  }

  /* Shows the results of the current run in the background; waitForStart when the run may not be started yet,
   * log when this page started the run. */
  private void loadResults(final boolean waitForStart, final boolean log)
  {
    // Unlike runChecks there is no running guard; LOAD always switches to the progress card.
    showProgress();
    Thread worker = new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        if (waitForStart)
        {
          // Standalone only: waits until the executor has submitted the jobs so collectResults
          // does not read them too early.
          waitForJobsStarted();
        }
        if (log)
        {
          PrereqChecker.INSTANCE.logPrereqResults();
        }
        collectResults();
      }
    }, "PreUpgradeChecksUI");
    worker.setDaemon(true);
    worker.start();
  }

  /* Waits until the pre-upgrade job and every custom check have left PENDING: then all of them are submitted. */
  private void waitForJobsStarted()
  {
    PrereqChecker checker = PrereqChecker.INSTANCE;
    try
    {
      while (true)
      {
        // Started only if the pre-upgrade job has left PENDING, the composite job has at least one
        // job, and every one of those jobs has left PENDING. Example: three custom jobs with one
        // still PENDING give false, so the loop sleeps 200 ms and polls again.
        boolean started = checker.getPreupradeJob().getStatus() != Status.PENDING;
        List<Job> jobs = new ArrayList<Job>();
        try
        {
          // The jobs are copied first, so a failure halfway through the iteration is caught and
          // the partial list is discarded.
          for (Job job : checker.getComposteJob().getJobs())
          {
            jobs.add(job);
          }
        }
        catch (RuntimeException e)
        {
          // the job tree is being rebuilt by PrereqChecker.initialize: look again
          jobs.clear();
        }
        // An empty job list counts as not started, since the job tree may not be built yet.
        started = started && !jobs.isEmpty();
        for (Job job : jobs)
        {
          started = started && job.getStatus() != Status.PENDING;
        }
        if (started)
        {
          // the last job's future is stored right after it was submitted
          Thread.sleep(200);
          return;
        }
        Thread.sleep(200);
      }
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag and returns; the caller goes on to collect whatever results
      // exist.
      Thread.currentThread().interrupt();
    }
  }

  /* Blocks on the jobs' results, then fills the table on the event thread. */
  private void collectResults()
  {
    PrereqChecker checker = PrereqChecker.INSTANCE;
    final List<PrereqResult> preUpgradeResults = new ArrayList<PrereqResult>();
    final List<PrereqResult> customResults = new ArrayList<PrereqResult>();
    final List<String> containers = new ArrayList<String>();
    try
    {
      // A null pre-upgrade result counts as no rows.
      List<PrereqResult> results = checker.getPreupradeJob().getResult();
      if (results != null)
      {
        preUpgradeResults.addAll(results);
      }
      // If a later call throws, the lists keep what was added before it. For example, if the
      // custom results fail, the page shows the pre-upgrade rows but no container entries.
      customResults.addAll(checker.getComposteJob().getResult());
      containers.addAll(checker.getPreupradeJob().getContainers());
    }
    catch (RuntimeException e)
    {
      logger.severe("Failed to get the pre-upgrade check results: " + e.getMessage());
    }
    final boolean fixable = checker.getPreupradeJob().isFixable() || checker.getComposteJob().isFixable();
    // The worker no longer touches the lists after this hand-off; only the event thread reads
    // them.
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        showResults(preUpgradeResults, customResults, containers, fixable);
      }
    });
  }

  private void showProgress()
  {
    running = true;
    // Before localize there is no bundle, so the status label is left as it is.
    if (dlgResource != null)
    {
      lblProgressStatus.setText(dlgResource.getString("PreUpgradeChecksUI.progressInit"));
    }
    btnCheckAgain.setEnabled(false);
    btnFixAndCheckAgain.setEnabled(false);
    cards.show(cardPanel, PROGRESS_CARD);
  }

  private void showResults(List<PrereqResult> preUpgradeResults, List<PrereqResult> customResults,
      List<String> containers, boolean fixable)
  {
    // The model is emptied and then refilled group by group, so no rows remain from the previous
    // run.
    tableModel.clearResults();
    List<PrereqResult> all = new ArrayList<PrereqResult>(preUpgradeResults);
    all.addAll(customResults);
    // Every group is passed, even when its list is empty; within a group, pre-upgrade results come
    // before custom ones, each in its original order.
    for (PrereqResult.ResultType group : GROUPS)
    {
      List<PrereqResult> rows = new ArrayList<PrereqResult>();
      for (PrereqResult result : all)
      {
        if (groupOf(result) == group)
        {
          rows.add(result);
        }
      }
      tableModel.addResults(rows, group);
    }

    cbxContainers.removeActionListener(this);
    cbxContainers.removeAllItems();
    cbxContainers.addItem(allContainersText);
    for (String container : containers)
    {
      cbxContainers.addItem(container);
    }
    // Entry 0 is "all containers". With one container the combo is hidden and stays on entry 0, so
    // no container filter applies.
    cbxContainers.setVisible(containers.size() > 1);
    cbxContainers.addActionListener(this);

    // Applies the severity the user has already chosen to the fresh rows.
    filter(-1);
    detailsPane.setText(escape(text("PreUpgradeChecksUI.infoMsg")));
    btnCheckAgain.setEnabled(true);
    // Enabled only if one of the two jobs reports something fixable.
    btnFixAndCheckAgain.setEnabled(fixable);
    running = false;
    cards.show(cardPanel, RESULTS_CARD);
  }

  /* The table group of a result: its result type; rows the XML leaves without one go by severity. */
  private static PrereqResult.ResultType groupOf(PrereqResult result)
  {
    // An explicit result type wins. Otherwise ERROR and WARNING go to user action required,
    // RECOMMEND to pre-upgrade recommendations, SUCCESS to successful checks, and any other status
    // to information. The no-user-action and post-upgrade groups are reached only through an
    // explicit type.
    if (result.getResultType() != null)
    {
      return result.getResultType();
    }
    switch (result.getStatus())
    {
      case ERROR:
      case WARNING:
        return PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED;
      case RECOMMEND:
        return PrereqResult.ResultType.PREUPGRADE_RECOMMENDATIONS_CHECKS;
      case SUCCESS:
        return PrereqResult.ResultType.SUCCESSFUL_CHECKS;
      default:
        return PrereqResult.ResultType.INFORMATION_CHECKS;
    }
  }

  private void filter(int rowIndex)
  {
    // getSelectedIndex is -1 while the combo is empty (before localize), so the index is clamped
    // to 0. Index 0 maps to UNDEFINED (show all), 1 to WARNING, 2 to ERROR.
    int level = Math.max(0, cbxSeverity.getSelectedIndex());
    tableModel.filterResults(FILTER_LEVELS[level], selectedContainer(), rowIndex);
  }

  private String selectedContainer()
  {
    int index = cbxContainers.getSelectedIndex();
    // Both -1 (empty combo) and 0 ("all containers") map to null, meaning no container filter.
    return (index <= 0) ? null : (String) cbxContainers.getSelectedItem();
  }

  private void toggleGroup(int row)
  {
    PrereqResult header = tableModel.getRow(row);
    // The hidden flag lives on the enum constant itself, so it is shared by every table using that
    // group and survives reloads of the results.
    if (header.getResultType() != null)
    {
      header.getResultType().hidden = !header.getResultType().hidden;
      // Passes the clicked header row, so the model can keep the rows around it in place.
      filter(row);
    }
  }

  private void sizeColumns()
  {
    // Leaves sizing alone until the model exposes all four columns.
    if (tblResults.getColumnModel().getColumnCount() < 4)
    {
      return;
    }
    TableColumn iconColumn = tblResults.getColumnModel().getColumn(0);
    // The icon column is fixed at 20 pixels; the other columns get preferred widths only, so they
    // still resize.
    iconColumn.setMinWidth(20);
    iconColumn.setMaxWidth(20);
    tblResults.getColumnModel().getColumn(1).setPreferredWidth(360);
    tblResults.getColumnModel().getColumn(2).setPreferredWidth(80);
    tblResults.getColumnModel().getColumn(3).setPreferredWidth(80);
  }

  /* Details of the selected check: per container its cause, action and fix-up result, or its messages. */
  private void showDetails()
  {
    int row = tblResults.getSelectedRow();
    // No selection, a stale index or a header row shows the generic info message instead.
    if (row < 0 || row >= tableModel.getRowCount() || tableModel.getRow(row).isSeparator())
    {
      detailsHtml = "";
      detailsPane.setText(escape(text("PreUpgradeChecksUI.infoMsg")));
      return;
    }
    PrereqResult result = tableModel.getRow(row);
    StringBuilder html = new StringBuilder();
    html.append("<b>").append(escape(result.getDescription())).append("</b>");

    String container = selectedContainer();
    // Per-container sections are built only for pre-upgrade results outside legacy mode; other
    // results just list their containers, comma-separated.
    if (result.getType() == PrereqResult.Type.PREUPGRADE && !PrereqChecker.isLegacyMode())
    {
      for (String c : result.getContainers())
      {
        // When a container is chosen in the combo, only that container's section is shown.
        if (container != null && !container.equals(c))
        {
          continue;
        }
        html.append("<p>").append(label("PreUpgradeChecksUI.resultContainers")).append(escape(c));
        List<String> causes = result.getBrokenRules(c);
        List<String> actions = result.getActionMsgs(c);
        // Causes and actions are paired by index. With 2 causes and 1 action the output is cause,
        // action, cause; actions beyond the number of causes are not shown.
        for (int i = 0; i < causes.size(); i++)
        {
          html.append("<br>").append(label("PreUpgradeChecksUI.resultCause")).append(escape(causes.get(i)));
          if (i < actions.size())
          {
            html.append("<br>").append(label("PreUpgradeChecksUI.resultAction")).append(escape(actions.get(i)));
          }
        }
        String fixupMsg = result.getFixupMsg(c);
        if (fixupMsg != null && !fixupMsg.isEmpty())
        {
          html.append("<br>").append(label("PreUpgradeChecksUI.fixupResult")).append(escape(fixupMsg));
        }
        html.append("</p>");
      }
    }
    else if (!result.getContainers().isEmpty())
    {
      html.append("<p>").append(label("PreUpgradeChecksUI.resultContainers"))
          .append(escape(String.join(", ", result.getContainers()))).append("</p>");
    }

    // Validation messages are appended for every kind of result, after any container sections.
    List<ValidationMessage> msgs = result.getMessages();
    if (msgs != null)
    {
      for (ValidationMessage msg : msgs)
      {
        html.append("<p>").append(escape(msg.getMessage()));
        appendLine(html, "PreUpgradeChecksUI.resultDetails", msg.getDetail());
        appendLine(html, "PreUpgradeChecksUI.resultCause", msg.getCause());
        appendLine(html, "PreUpgradeChecksUI.resultAction", msg.getAction());
        appendLine(html, "PreUpgradeChecksUI.resultExpected", msg.getExpectedValue());
        appendLine(html, "PreUpgradeChecksUI.resultActual", msg.getActualValue());
        html.append("</p>");
      }
    }
    detailsHtml = html.toString();
    // The link is added only to the pane; detailsHtml keeps the body without it, so the dialog
    // never shows the link.
    detailsPane.setText("<html><body>" + detailsHtml + "<p><a href=\"" + MORE_DETAILS + "\">"
        + escape(text("PreUpgradeChecksUI.moreDetailsLink")) + "</a></p></body></html>");
    // Scrolls the pane back to the top for each newly selected check.
    detailsPane.setCaretPosition(0);
  }

  private void appendLine(StringBuilder html, String labelKey, Object value)
  {
    // Null values and values whose string form is empty add no line.
    if (value != null && !value.toString().isEmpty())
    {
      html.append("<br>").append(label(labelKey)).append(escape(value.toString()));
    }
  }

  private void showDetailsDialog()
  {
    // The dialog needs a Dialog or Frame owner; if the panel has neither, for example while it is
    // not displayed, nothing opens and no dialog is created.
    Window parent = SwingUtilities.getWindowAncestor(mainPanel);
    if (detailsDialog == null)
    {
      if (parent instanceof Dialog)
      {
        detailsDialog = new UpgradeDetailsDialog((Dialog) parent);
      }
      else if (parent instanceof Frame)
      {
        detailsDialog = new UpgradeDetailsDialog((Frame) parent);
      }
      else
      {
        return;
      }
      // The title is set only once, when the dialog is created; its content is refreshed on every
      // click.
      detailsDialog.setTitle(text("PreUpgradeChecksUI.detailsDialogTitle"));
    }
    detailsDialog.setDetails("<html><body>" + detailsHtml + "</body></html>");
    detailsDialog.setVisible(true);
  }

  private String text(String key)
  {
    return (dlgResource == null) ? "" : dlgResource.getString(key);
  }

  private String label(String key)
  {
    // Example: if the key's text is "Cause", the result is "<b>Cause:</b> " with a trailing space
    // before the value.
    return "<b>" + escape(text(key)) + ":</b> ";
  }

  private static String escape(String s)
  {
    if (s == null)
    {
      return "";
    }
    // & is replaced first so the entities made by the later replacements are not escaped twice;
    // for example "a<b&c" becomes "a&lt;b&amp;c".
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
