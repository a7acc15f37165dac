/*
 * Turns the assistant's option checks for custom SQL scripts, the time zone upgrade and the
 * diagnostic destination on cluster nodes into validation results. The first two return message
 * lists, while the cluster path check signals problems by throwing.
 */
package oracle.assistants.dbua.util.helper;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.assistants.dbua.resource.ErrorCode;
import oracle.assistants.dbua.util.OptionsHelper;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.Severity;
import oracle.sysman.assistants.util.ClusterUtils;

public class OptionsValidationHelper
{

  public static StatusMessages<ValidationStatusMessage> validateCustomSQLScripts(String[] preScripts, String[] postScripts)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    ArrayList<String> scriptsMissing = OptionsHelper.validateCustomSQLScripts(preScripts, postScripts);

    if (scriptsMissing != null && scriptsMissing.size() > 0)
    {
      // Flattens the list's text form into a comma-separated string, e.g. [pre.sql, post.sql]
      // becomes pre.sql,post.sql.
      String listStr = scriptsMissing.toString().replace("[", "").replace("]", "").replace(", ", ",");
      msgs.add(new ValidationStatusMessage(ErrorCode.OPTIONS_CUSTOME_SCRIPT_ERR, new Object[] {listStr}));
    }
    return msgs;
  }

  public static StatusMessages<ValidationStatusMessage> validateTZUpgradeFeasibility(String sourceTZVersion)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    // A null or empty source version means the time zone upgrade cannot be judged, which is
    // reported as a warning with the argument source.
    if (sourceTZVersion == null || sourceTZVersion.isEmpty())
      msgs.add(new ValidationStatusMessage(ErrorCode.OPTIONS_TZ_UPGRADE_NOT_FEASIBLE_WARN, new Object[] { "source" }));

    return msgs;
  }

  public static void checkADRAndBasePathForOPS(String adrDestPath, String[] dbNodes)
    throws ValidationException
  {
    ClusterUtils cUtils = ClusterUtils.getInstance();
    HashMap resultMap = cUtils.verifyADRPath(dbNodes, adrDestPath, true);
    // The result map carries a return flag as text: false becomes a fatal exception with the Error
    // text; otherwise a Warning entry becomes a warning exception, and a normal return means
    // neither was found.
    String returnResult = (String)resultMap.get("return");
    if (returnResult.equals("false"))
    {
      String msg = (String)resultMap.get("Error");
      throw new ValidationException(msg, Severity.FATAL);
    }
    if (resultMap.containsKey("Warning"))
    {
      String msg = (String)resultMap.get("Warning");
      throw new ValidationException(msg, Severity.WARNING);
    }
  }
}
