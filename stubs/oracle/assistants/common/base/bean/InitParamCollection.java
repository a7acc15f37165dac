/* Stand-in for Oracle's assistants common bean InitParamCollection: a set of initialization parameters (each
   name with its values) and a list of parameters to leave out. */
package oracle.assistants.common.base.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Initialization parameters by name (a name maps to its values, one per instance for instance specific ones)
 * plus the names of parameters to exclude.
 */
public class InitParamCollection
{
  private Map<String, List<InitParamSettings>> initParams = new LinkedHashMap<>();
  private List<String> excludedInitParams = new ArrayList<>();

  /** Creates an empty collection. */
  public InitParamCollection()
  {
  }

  /** @return the parameters by name (never null unless set so) */
  public Map<String, List<InitParamSettings>> getInitParams()
  {
    return initParams;
  }

  /** @param initParams the parameters by name */
  public void setInitParams(Map<String, List<InitParamSettings>> initParams)
  {
    this.initParams = initParams;
  }

  /** @return the names of the parameters to exclude (never null unless set so) */
  public List<String> getExcludedInitParams()
  {
    return excludedInitParams;
  }

  /** @param excludedInitParams the names of the parameters to exclude */
  public void setExcludedInitParams(List<String> excludedInitParams)
  {
    this.excludedInitParams = excludedInitParams;
  }

  /**
   * Adds a value of a parameter (after the values it already has).
   * @param param the parameter value
   */
  public void addInitParam(InitParamSettings param)
  {
    initParams.computeIfAbsent(param.getName(), k -> new ArrayList<>()).add(param);
  }

  /**
   * Returns the (first) value of a parameter. The name is matched without regard to case. A parameter that
   * is not in the collection is answered with a placeholder that is not included and has an empty value, so
   * callers can test isInclude() without a null check.
   * @param name the parameter name
   * @return the parameter value, or a not included placeholder
   */
  public InitParamSettings getInitParam(String name)
  {
    if (initParams != null)
    {
      for (Map.Entry<String, List<InitParamSettings>> entry : initParams.entrySet())
      {
        if (entry.getKey().equalsIgnoreCase(name) && entry.getValue() != null && !entry.getValue().isEmpty())
        {
          return entry.getValue().get(0);
        }
      }
    }
    InitParamSettings absent = new InitParamSettings(name, "");
    absent.setInclude(false);
    return absent;
  }
}
