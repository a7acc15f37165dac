package oracle.assistants.dbua.util.loaders;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.lib.NetworkInfo;
import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.common.util.loaders.BeanLoader;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.DBUASQLCommandConstants;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.sysman.assistants.util.InstallUtils;

/**
 * Loads the run-wide settings of an upgrade from the source database and the homes: diagnostic and audit
 * locations, in-place operation, directory service configuration, the recovery settings, the PDB upgrade
 * priorities, and (on the result page) the result report.
 */
public class UpgradeSettingsBeanLoader extends BeanLoader
{
  private static final Logger logger = Logger.getLogger(UpgradeSettingsBeanLoader.class.getName());

  /** The backend's report of the steps in the SID's log folder. */
  private static final String RESULT_REPORT_FILE =
    oracle.sysman.assistants.dbma.backend.SummarizableStep.RESULT_REPORT_FILE;
  /** Ends the report this loader builds (so that a second load does not nest it). */
  private static final String REPORT_MARK = "<!-- dbua result summary -->";

  static final String DIAGNOSTIC_PATH = "oracle_assistants_dbua_diagnosticPath";
  static final String AUDIT_PATH = "oracle_assistants_dbua_auditFilePath";
  static final String INPLACE = "oracle_assistants_dbua_isInplaceUpgrade";
  static final String DS_CONFIGURED = "oracle_assistants_dbua_isDSConfigured";
  static final String RECOVERY = "Recover Settings";
  static final String PDB_PRIORITIES = "oracle_assistants_dbua_pdbUpgradePriotityMap";

  /** Made by UpgradeBeanLoaderFactory. */
  UpgradeSettingsBeanLoader()
  {
  }

  @Override
  protected List<String> getPropertyKeys()
  {
    return Arrays.asList(DIAGNOSTIC_PATH, AUDIT_PATH, INPLACE, DS_CONFIGURED, RECOVERY, PDB_PRIORITIES);
  }

  private UpgradeSettings settings()
  {
    return (UpgradeSettings) bean;
  }

  @Override
  protected void loadProperty(String key)
  {
    UpgradeSettings u = settings();
    switch (key)
    {
      case DIAGNOSTIC_PATH:
        loadDiagnosticPath();
        break;
      case AUDIT_PATH:
        loadAuditFilePath();
        break;
      case INPLACE:
        UpgradeDBSettings s = u.getSourceSettings();
        UpgradeDBSettings t = u.getTargetSettings();
        boolean sameHome = s.getOracleHome() != null && t.getOracleHome() != null
                           && new File(s.getOracleHome()).getAbsoluteFile().equals(new File(t.getOracleHome()).getAbsoluteFile());
        boolean sameVersion = s.getVersion() != null && t.getVersion() != null
                              && InstallUtils.compareVersion(s.getVersion(), t.getVersion(), 4) == 0;
        u.setIsInplaceUpgrade(sameHome && !u.getMoveDBOnly());
        u.setIsInplacePDBUpgrade(sameHome && sameVersion && s.isCDB() && !u.getMoveDBOnly());
        break;
      case DS_CONFIGURED:
        try
        {
          u.setIsDSConfigured(NetworkInfo.getInstance(u.getTargetSettings().getOracleHome())
                                .isDirServiceInstalled(u.getTargetSettings().getOracleHome()));
        }
        catch (AssistantException e)
        {
          logger.log(Level.WARNING, e.getMessage());
        }
        // each selected database registers under its own global name unless -databaseCN (or the network page) names another
        oracle.assistants.common.bean.DSRegistrationSettings ds = u.getTargetSettings().getDSRegistrationSettings();
        if (ds != null && !CommandLineArgumentHandler.getInstance().isArgumentPassed("databaseCN"))
        {
          ds.setDBConnectionString(u.getTargetSettings().getGdbName());
        }
        break;
      case RECOVERY:
        BeanLoader recovery = UpgradeBeanLoaderFactory.getInstance()
          .createBeanLoader(RecoverySettingsBeanLoader.class.getName(), oracleHome, sid, sysDBAUserName, sysDBAPassword, testMode);
        recovery.setBean(u.getRecoverySettings());
        recovery.setMasterBeanReference(u);
        recovery.loadBean();
        break;
      case PDB_PRIORITIES:
        loadPDBPriorityMap();
        break;
      default:
        logger.log(Level.WARNING, "Unknown property " + key);
    }
  }

  /** Loads the diagnostic destination of the source database (default: its Oracle base). */
  public void loadDiagnosticPath()
  {
    String path = testMode ? null : queryValue(DBUASQLCommandConstants.GET_DIAGNOSTIC_PATH_SQL);
    if (path == null || path.isEmpty())
    {
      path = OracleHomeUtil.getOracleBase(settings().getSourceSettings().getOracleHome());
    }
    settings().setDiagnosticPath(path);
  }

  /** Loads the audit file destination of the source database (default: Oracle base/admin/DB/adump). */
  public void loadAuditFilePath()
  {
    String path = testMode ? null : queryValue(DBUASQLCommandConstants.GET_AUDITFILE_PATH_SQL);
    if (path == null || path.isEmpty())
    {
      UpgradeDBSettings s = settings().getSourceSettings();
      path = OracleHomeUtil.getOracleBase(s.getOracleHome()) + File.separator + "admin" + File.separator
             + (s.getDBUniqueName() != null ? s.getDBUniqueName() : sid) + File.separator + "adump";
    }
    settings().setAuditFilePath(path);
  }

  /**
   * Gives every PDB chosen for upgrade an upgrade priority: the priorities the user set are kept, the other
   * PDBs follow in their container order (1, 2, ...).
   */
  public void loadPDBPriorityMap()
  {
    UpgradeSettings u = settings();
    List<PDBSettings> selected = u.getTargetSettings().getPdbSettings();
    if (testMode || !u.getSourceSettings().isCDB() || selected == null)
    {
      return;
    }
    Map<String, String> current = u.getPDBUpgradePriorityMap();
    Map<String, String> priorities = new LinkedHashMap<String, String>();
    int next = 1;
    for (PDBSettings pdb : selected)
    {
      String given = null;
      for (Map.Entry<String, String> e : current.entrySet())
      {
        if (e.getKey().equalsIgnoreCase(pdb.getPdbName()))
        {
          given = e.getValue();
        }
      }
      priorities.put(pdb.getPdbName(), given != null ? given : Integer.toString(next));
      next++;
    }
    u.setPDBUpgradePriorityMap(priorities);
    logger.log(Level.INFO, "PDB upgrade priorities: " + priorities);
  }

  /**
   * Builds the result report of the run (HTML): the database before and after, its PDBs and the upgrade
   * summary written by the upgrade, when there is one.
   */
  public void loadResultSummary()
  {
    UpgradeSettings u = settings();
    ResourceBundle labels = ResourceBundle.getBundle("oracle.assistants.dbua.resource.DialogLabelResID");
    UpgradeDBSettings s = u.getSourceSettings();
    UpgradeDBSettings t = u.getTargetSettings();
    String currentVersion = testMode ? t.getVersion() : getDBInfo().getVersion();
    StringBuilder html = new StringBuilder("<html><body>");
    html.append("<h3>").append(escape(labels.getString("ResultsUI.title"))).append("</h3>");
    html.append("<h4>").append(escape(labels.getString("SummaryUI.SourceDBCategory"))).append("</h4><ul>");
    row(html, labels.getString("SummaryUI.DBName"), s.getSourceDB());
    row(html, labels.getString("SummaryUI.DBRelease"), s.getVersion());
    row(html, labels.getString("SummaryUI.DBOracleHome"), s.getOracleHome());
    html.append("</ul><h4>").append(escape(labels.getString("SummaryUI.TargetDBCategory"))).append("</h4><ul>");
    row(html, labels.getString("SummaryUI.DBName"), t.getSourceDB());
    row(html, labels.getString("SummaryUI.DBRelease"), currentVersion);
    row(html, labels.getString("SummaryUI.DBOracleHome"), t.getOracleHome());
    html.append("</ul>");
    if (t.isCDB() && t.getPdbSettings() != null && !t.getPdbSettings().isEmpty())
    {
      html.append("<h4>").append(escape(labels.getString("SummaryUI.PDBSummaryCategory"))).append("</h4><ul>");
      for (PDBSettings pdb : t.getPdbSettings())
      {
        html.append("<li>").append(escape(labels.getString("SummaryUI.PDBNameVariable"))).append(' ')
            .append(escape(pdb.getPdbName())).append(", ").append(escape(labels.getString("SummaryUI.PDBStatusVariable")))
            .append(' ').append(escape(pdb.getStatus())).append(", ")
            .append(escape(labels.getString("SummaryUI.PDBReleaseVariable"))).append(' ')
            .append(escape(pdb.getVersion())).append("</li>");
      }
      html.append("</ul>");
    }
    // the backend's report of the steps (UpgradeResults.html), else the one it handed to the settings
    String backendReport = readFile(new File(String.valueOf(u.getSIDSpecificLogDir()), RESULT_REPORT_FILE));
    if (backendReport == null && u.getResultReport() != null && !u.getResultReport().contains(REPORT_MARK))
    {
      backendReport = u.getResultReport();
    }
    if (backendReport != null)
    {
      html.append(backendReport.replaceAll("(?is)</?(html|body)[^>]*>", ""));
    }
    // the upgrade's own summaries: upg_summary_CDB_Root.log, upg_summary_pdbs<n>P.log (upg_summary.log of older runs)
    File[] summaries = u.getSIDSpecificLogDir() == null ? null : new File(u.getSIDSpecificLogDir())
        .listFiles((dir, name) -> name.startsWith("upg_summary") && name.endsWith(".log"));
    if (summaries != null)
    {
      Arrays.sort(summaries);
      for (File summary : summaries)
      {
        String text = readFile(summary);
        if (text != null)
        {
          html.append("<h4>").append(escape(summary.getName())).append("</h4><pre>").append(escape(text))
              .append("</pre>");
        }
      }
    }
    html.append(REPORT_MARK).append("</body></html>");
    u.setResultReport(html.toString());
  }

  /** The text of a file, or null when it is missing or cannot be read (logged). */
  private static String readFile(File f)
  {
    if (!f.isFile())
    {
      return null;
    }
    try
    {
      return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "Cannot read " + f + ": " + e.getMessage());
      return null;
    }
  }

  private static void row(StringBuilder html, String label, String value)
  {
    html.append("<li>").append(escape(label)).append(' ').append(escape(value)).append("</li>");
  }

  private static String escape(String text)
  {
    if (text == null)
    {
      return "";
    }
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
