/* Stand-in for Oracle's assistant class ConfigContext: the configuration the validation framework's checks
 * read (homes, log folder, source database, cluster nodes, free-form parameters). */
package oracle.sysman.assistants.common.cfgdata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration for the checks.
 */
public class ConfigContext
{
  private Map<String, Object> parameters = new HashMap<String, Object>();
  private String sourceHome;
  private String targetHome;
  private String logDir;
  private List<String> nodeList = new ArrayList<String>();
  private DatabaseInfo sourceDbInfo;

  /** @param params the free-form parameters */
  public void setParameters(Map<String, Object> params)
  {
    this.parameters = params == null ? new HashMap<String, Object>() : params;
  }

  /** @return the free-form parameters (never null) */
  public Map<String, Object> getParameters()
  {
    return parameters;
  }

  /** @param home the source home */
  public void setSourceHome(String home)
  {
    this.sourceHome = home;
  }

  /** @return the source home */
  public String getSourceHome()
  {
    return sourceHome;
  }

  /** @param home the target home */
  public void setTargetHome(String home)
  {
    this.targetHome = home;
  }

  /** @return the target home */
  public String getTargetHome()
  {
    return targetHome;
  }

  /** @param dir the log folder */
  public void setLogDir(String dir)
  {
    this.logDir = dir;
  }

  /** @return the log folder */
  public String getLogDir()
  {
    return logDir;
  }

  /** @param nodes the cluster nodes */
  public void setNodeListFromArray(String[] nodes)
  {
    nodeList = nodes == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(nodes));
  }

  /** @return the cluster nodes (empty for a single instance) */
  public List<String> getNodeList()
  {
    return nodeList;
  }

  /** @param info the source database */
  public void setSourceDbInfo(DatabaseInfo info)
  {
    this.sourceDbInfo = info;
  }

  /** @return the source database */
  public DatabaseInfo getSourceDbInfo()
  {
    return sourceDbInfo;
  }
}
