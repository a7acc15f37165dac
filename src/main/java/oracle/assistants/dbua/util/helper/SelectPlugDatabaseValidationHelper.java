package oracle.assistants.dbua.util.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.sysman.assistants.util.InstallUtils;

/**
 * Validation rules of the "Pluggable Databases" screen: the PDB selection, the PDBs' state and versions, and
 * the upgrade priorities. Each rule returns the messages it raises (empty when the rule holds, never null); the
 * PDB names a message is about are its argument, comma separated.
 */
public class SelectPlugDatabaseValidationHelper
{
  /** Lowest upgrade priority. */
  public static final int MIN_PDB_PRIORITY = 1;
  /** Highest upgrade priority. */
  public static final int MAX_PDB_PRIORITY = 4096;

  private static final String OPEN_MODE_MOUNTED = "MOUNTED";
  private static final String OPEN_MODE_MIGRATE = "MIGRATE";
  private static final String STATUS_UNPLUGGED = "UNPLUGGED";

  /**
   * At least one PDB must be selected.
   *
   * @param selectedPDBs names of the selected PDBs
   * @param isInplacePDBUpgrade whether the pending PDBs of an upgraded CDB are upgraded
   * @return SELECT_PLUG_NO_SELECTED_PDB_ERR when nothing is selected
   */
  public static StatusMessages<ValidationStatusMessage> validateAreSelectedPDBs(List<String> selectedPDBs,
                                                                                boolean isInplacePDBUpgrade)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (selectedPDBs == null || selectedPDBs.isEmpty())
    {
      msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR, new Object[] {}));
    }
    return msgs;
  }

  /**
   * Every selected PDB must be one of the container's PDBs.
   *
   * @param availablePDBs names of the container's PDBs
   * @param selectedPDBs names of the selected PDBs
   * @return SELECT_PLUG_NOT_EXISTING_PDB_ERR naming the unknown PDBs
   */
  public static StatusMessages<ValidationStatusMessage> validateAreExistingPDBs(List<String> availablePDBs,
                                                                                List<String> selectedPDBs)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    List<String> unknown = new ArrayList<String>();
    if (selectedPDBs != null)
    {
      for (String selected : selectedPDBs)
      {
        if (!containsIgnoreCase(availablePDBs, selected))
        {
          unknown.add(selected);
        }
      }
    }
    addIfAny(msgs, ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR, unknown);
    return msgs;
  }

  /**
   * Every selected PDB must be plugged into the container and open.
   *
   * @param selectedPDBs the selected PDBs (may be null)
   * @return SELECT_PLUG_PDBS_NOT_PLUGGED_ERR for unplugged PDBs, SELECT_PLUG_PDBS_NOT_OPENED_ERR for mounted ones
   */
  public static StatusMessages<ValidationStatusMessage> validateArePDBsEligible(List<PDBSettings> selectedPDBs)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    List<String> unplugged = new ArrayList<String>();
    List<String> notOpen = new ArrayList<String>();
    if (selectedPDBs != null)
    {
      for (PDBSettings pdb : selectedPDBs)
      {
        if (STATUS_UNPLUGGED.equalsIgnoreCase(trim(pdb.getStatus())))
        {
          unplugged.add(pdb.getPdbName());
        }
        else if (OPEN_MODE_MOUNTED.equalsIgnoreCase(trim(pdb.getOpenMode())))
        {
          notOpen.add(pdb.getPdbName());
        }
      }
    }
    addIfAny(msgs, ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR, unplugged);
    addIfAny(msgs, ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR, notOpen);
    return msgs;
  }

  /**
   * No selected PDB may already have the target release (or a later one).
   *
   * @param selectedPDBs the selected PDBs (may be null)
   * @param targetVersion the target Oracle home's release
   * @return SELECT_PLUG_UPGRADED_PDB_ERR naming the PDBs already upgraded
   */
  public static StatusMessages<ValidationStatusMessage> validateArePDBsNotUpgraded(List<PDBSettings> selectedPDBs,
                                                                                   String targetVersion)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    List<String> upgraded = new ArrayList<String>();
    if (selectedPDBs != null && !isBlank(targetVersion))
    {
      for (PDBSettings pdb : selectedPDBs)
      {
        if (!isBlank(pdb.getVersion()) && InstallUtils.compareVersion(pdb.getVersion(), targetVersion) >= 0)
        {
          upgraded.add(pdb.getPdbName());
        }
      }
    }
    addIfAny(msgs, ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR, upgraded);
    return msgs;
  }

  /**
   * Before a CDB upgrade every selected PDB has the CDB's release. In an in-place upgrade (the CDB already has
   * the new release) a pending PDB may be older than the CDB, but never newer.
   *
   * @param selectedPDBs the selected PDBs (may be null)
   * @param sourceCDBVersion the container's release
   * @param isInplace whether the CDB was already upgraded
   * @return SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR naming the PDBs out of line
   */
  public static StatusMessages<ValidationStatusMessage> validateAreSourcePDBVersionConsistentWithCDB(
    List<PDBSettings> selectedPDBs, String sourceCDBVersion, boolean isInplace)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    List<String> outOfSync = new ArrayList<String>();
    if (selectedPDBs != null && !isBlank(sourceCDBVersion))
    {
      for (PDBSettings pdb : selectedPDBs)
      {
        if (isBlank(pdb.getVersion()))
        {
          continue;
        }
        int cmp = InstallUtils.compareVersion(pdb.getVersion(), sourceCDBVersion);
        if (isInplace ? cmp > 0 : cmp != 0)
        {
          outOfSync.add(pdb.getPdbName());
        }
      }
    }
    addIfAny(msgs, ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR, outOfSync);
    return msgs;
  }

  /**
   * A selected PDB's priority, when given, must be a whole number. An empty value or "-" means no priority.
   *
   * @param selectedPDBs names of the selected PDBs
   * @param priorityMap PDB name to priority (may be null)
   * @return SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR naming the PDBs with a malformed priority
   */
  public static StatusMessages<ValidationStatusMessage> validatePDBProcessingPrioritiesFormat(
    List<String> selectedPDBs, Map<String, String> priorityMap)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    List<String> malformed = new ArrayList<String>();
    for (String pdb : selectedNames(selectedPDBs))
    {
      String priority = priorityOf(pdb, priorityMap);
      if (priority != null && !priority.matches("[+-]?[0-9]+"))
      {
        malformed.add(pdb);
      }
    }
    addIfAny(msgs, ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR, malformed);
    return msgs;
  }

  /**
   * A selected PDB's priority, when given, must lie in [1, 4096]. Call after the format check.
   *
   * @param selectedPDBs names of the selected PDBs
   * @param priorityMap PDB name to priority (may be null)
   * @return SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR naming the PDBs with a priority out of range
   */
  public static StatusMessages<ValidationStatusMessage> validatePDBProcessingPriorities(List<String> selectedPDBs,
                                                                                        Map<String, String> priorityMap)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    List<String> outOfRange = new ArrayList<String>();
    for (String pdb : selectedNames(selectedPDBs))
    {
      String priority = priorityOf(pdb, priorityMap);
      if (priority == null)
      {
        continue;
      }
      long value;
      try
      {
        value = Long.parseLong(priority.startsWith("+") ? priority.substring(1) : priority);
      }
      catch (NumberFormatException e)
      {
        continue; // reported by the format check
      }
      if (value < MIN_PDB_PRIORITY || value > MAX_PDB_PRIORITY)
      {
        outOfRange.add(pdb);
      }
    }
    addIfAny(msgs, ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR, outOfRange);
    return msgs;
  }

  /**
   * Warns about selected PDBs opened in restricted mode. Not checked in an in-place upgrade, where the PDBs are
   * open for upgrade anyway.
   *
   * @param selectedPDBs the selected PDBs (may be null)
   * @param isInplace whether the CDB was already upgraded
   * @return SELECT_PLUG_IN_RESTRICTED_MODE_WARN naming the restricted PDBs
   */
  public static StatusMessages<ValidationStatusMessage> validatePDBSRestrictiveMode(List<PDBSettings> selectedPDBs,
                                                                                    boolean isInplace)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    List<String> restricted = new ArrayList<String>();
    if (selectedPDBs != null && !isInplace)
    {
      for (PDBSettings pdb : selectedPDBs)
      {
        if (pdb.isRestricted())
        {
          restricted.add(pdb.getPdbName());
        }
      }
    }
    addIfAny(msgs, ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN, restricted);
    return msgs;
  }

  /**
   * Warns when PDBs stay behind: PDBs not selected are left in MIGRATE mode, unusable until they are upgraded. In
   * an in-place PDB upgrade only the unselected PDBs still pending (open in MIGRATE mode) count.
   *
   * @param selectedPDBs names of the selected PDBs
   * @param availablePDBs the container's PDBs (may be null)
   * @param isInplacePDBUpgrade whether the pending PDBs of an upgraded CDB are upgraded
   * @return SELECT_PLUG_PDBS_PENDING_WARN when such PDBs exist
   */
  public static StatusMessages<ValidationStatusMessage> validatePendingUpgradeablePDBs(List<String> selectedPDBs,
                                                                                       List<PDBSettings> availablePDBs,
                                                                                       boolean isInplacePDBUpgrade)
  {
    StatusMessages<ValidationStatusMessage> msgs = new StatusMessages<ValidationStatusMessage>();
    if (availablePDBs == null)
    {
      return msgs;
    }
    for (PDBSettings pdb : availablePDBs)
    {
      boolean pending = !isInplacePDBUpgrade || OPEN_MODE_MIGRATE.equalsIgnoreCase(trim(pdb.getOpenMode()));
      if (pending && !containsIgnoreCase(selectedPDBs, pdb.getPdbName()))
      {
        msgs.add(new ValidationStatusMessage(ErrorCode.SELECT_PLUG_PDBS_PENDING_WARN, new Object[] {}));
        break;
      }
    }
    return msgs;
  }

  private static void addIfAny(StatusMessages<ValidationStatusMessage> msgs, ErrorCode code, List<String> pdbs)
  {
    if (!pdbs.isEmpty())
    {
      msgs.add(new ValidationStatusMessage(code, new Object[] {String.join(",", pdbs)}));
    }
  }

  private static List<String> selectedNames(List<String> selectedPDBs)
  {
    return selectedPDBs == null ? new ArrayList<String>() : selectedPDBs;
  }

  /**
   * @return the trimmed priority of a PDB (map keys compared case-insensitively), or null when none is given
   */
  private static String priorityOf(String pdb, Map<String, String> priorityMap)
  {
    if (priorityMap == null || pdb == null)
    {
      return null;
    }
    for (Map.Entry<String, String> entry : priorityMap.entrySet())
    {
      if (pdb.equalsIgnoreCase(entry.getKey()))
      {
        String value = trim(entry.getValue());
        return value.isEmpty() || "-".equals(value) ? null : value;
      }
    }
    return null;
  }

  private static boolean containsIgnoreCase(List<String> names, String name)
  {
    if (names == null || name == null)
    {
      return false;
    }
    for (String n : names)
    {
      if (name.equalsIgnoreCase(n))
      {
        return true;
      }
    }
    return false;
  }

  private static String trim(String s)
  {
    return s == null ? "" : s.trim();
  }

  private static boolean isBlank(String s)
  {
    return s == null || s.trim().isEmpty();
  }
}
