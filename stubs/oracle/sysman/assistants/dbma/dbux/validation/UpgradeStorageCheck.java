/* Stand-in for Oracle's DBUA check UpgradeStorageCheck: checks the space the pre-upgrade tool says the upgrade
 * needs (ConfigContext parameters TABLESPACE, ARCHIVELOGS, FLASHBACKLOGS): every tablespace must have its
 * additional size free, and the disk of the archive and flashback log destinations must hold the logs the
 * upgrade generates. */
package oracle.sysman.assistants.dbma.dbux.validation;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import oracle.sysman.assistants.common.cfgdata.ConfigContext;
import oracle.sysman.assistants.common.validationfwk.ValidationMessage;
import oracle.sysman.assistants.common.validationfwk.ValidationResultSet;
import oracle.sysman.assistants.common.validationfwk.ValidationTask;
import oracle.sysman.assistants.dbma.backend.preupgrade.ArchiveLogsDO;
import oracle.sysman.assistants.dbma.backend.preupgrade.FlashbackLogsDO;
import oracle.sysman.assistants.dbma.backend.preupgrade.TablespaceDO;

/**
 * The upgrade storage check.
 */
public class UpgradeStorageCheck extends ValidationTask
{
  private static final Logger LOG = Logger.getLogger(UpgradeStorageCheck.class.getName());

  private static final ResourceBundle MSGS =
      ResourceBundle.getBundle("oracle.sysman.assistants.dbma.dbux.validation.ValidationMessages");

  @Override
  public ValidationResultSet validate(ConfigContext cfgContext)
  {
    ValidationResultSet result = new ValidationResultSet("UpgradeStorageCheck", MSGS.getString("storage.description"),
        ValidationResultSet.SUCCESS);
    Map<String, Object> params = cfgContext.getParameters();
    for (Object o : list(params.get("TABLESPACE")))
    {
      TablespaceDO ts = (TablespaceDO) o;
      long mb = ts.getAdditionalSizeMB();
      if (mb > 0)
      {
        result.setStatus(ValidationResultSet.FAILED_ERROR);
        LOG.warning(format("storage.tablespace.cause", ts.getName(), mb));
        result.addValidationMsg(new ValidationMessage("TABLESPACE_SPACE",
            format("storage.tablespace.message", ts.getName(), mb), null,
            format("storage.tablespace.cause", ts.getName(), mb), format("storage.tablespace.action", ts.getName(), mb),
            mb + " MB", "0 MB"));
      }
    }
    for (Object o : list(params.get("ARCHIVELOGS")))
    {
      ArchiveLogsDO logs = (ArchiveLogsDO) o;
      checkDisk(result, MSGS.getString("storage.archiveLogs"), logs.getName(), logs.getAdditionalSizeMB());
    }
    for (Object o : list(params.get("FLASHBACKLOGS")))
    {
      FlashbackLogsDO logs = (FlashbackLogsDO) o;
      checkDisk(result, MSGS.getString("storage.flashbackLogs"), logs.getName(), logs.getAdditionalSizeMB());
    }
    return result;
  }

  /* A destination that exists on this host must have the space free; others cannot be measured here. */
  private static void checkDisk(ValidationResultSet result, String what, String location, long neededMB)
  {
    if (neededMB <= 0 || location == null || location.isEmpty() || !new File(location).exists())
    {
      return;
    }
    long freeMB = new File(location).getUsableSpace() / (1024 * 1024);
    if (freeMB < neededMB)
    {
      result.setStatus(ValidationResultSet.FAILED_ERROR);
      LOG.warning(format("storage.disk.cause", what, neededMB, location, freeMB));
      result.addValidationMsg(new ValidationMessage("DISK_SPACE", format("storage.disk.message", what), null,
          format("storage.disk.cause", what, neededMB, location, freeMB),
          format("storage.disk.action", what, neededMB, location), neededMB + " MB", freeMB + " MB"));
    }
  }

  private static List<?> list(Object o)
  {
    return (o instanceof List) ? (List<?>) o : java.util.Collections.emptyList();
  }

  private static String format(String key, Object... args)
  {
    return MessageFormat.format(MSGS.getString(key), args);
  }
}
