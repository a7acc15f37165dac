/*
 * Checks the rules for choosing pluggable databases. Each test calls one static check of
 * SelectPlugDatabaseValidationHelper with inputs it builds itself, then asserts the error codes
 * and first arguments of the messages that come back. The pdb factory builds PDBSettings rows.
 * single asserts that exactly one message with a given code came back and returns its arguments;
 * the recovery-option and upgrade-option tests reuse it. No test shares state with another, so
 * they can run in any order.
 */
package oracle.assistants.dbua.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.dbua.resource.ErrorCode;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;

import org.junit.Test;

/**
 * Rules of the "Pluggable Databases" screen (SelectPlugDatabaseValidationHelper).
 */
public class SelectPlugDatabaseValidationHelperTest
{
  /**
   * Fills the five PDBSettings properties these checks read: name, status, open mode, version and
   * restricted flag.
   */
  private static PDBSettings pdb(String name, String status, String openMode, String version, boolean restricted)
  {
    PDBSettings p = new PDBSettings();
    p.setPdbName(name);
    p.setStatus(status);
    p.setOpenMode(openMode);
    p.setVersion(version);
    p.setRestricted(restricted);
    return p;
  }

  /** Asserts exactly one message with the given code, and returns its arguments. */
  static Object[] single(StatusMessages<ValidationStatusMessage> msgs, ErrorCode code)
  {
    // The message list's text is the assertion message, so a failing count shows which messages
    // came back, not only how many.
    assertEquals(msgs.getMessages().toString(), 1, msgs.size());
    ValidationStatusMessage m = msgs.getMessages().get(0);
    // The key is compared with the ErrorCode itself, so a wrong code fails here before any
    // arguments are returned.
    assertEquals(code, m.getErrorInfo().getKey());
    return m.getErrorInfo().getArgs();
  }

  @Test
  public void selectionMustNotBeEmpty()
  {
    // An empty list and a null list must both give the no-selection error, whatever the boolean
    // flag is.
    single(SelectPlugDatabaseValidationHelper.validateAreSelectedPDBs(Arrays.<String>asList(), true),
           ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR);
    single(SelectPlugDatabaseValidationHelper.validateAreSelectedPDBs(null, false),
           ErrorCode.SELECT_PLUG_NO_SELECTED_PDB_ERR);
    assertEquals(0, SelectPlugDatabaseValidationHelper.validateAreSelectedPDBs(Arrays.asList("PDB1"), true).size());
  }

  @Test
  public void selectedPDBsMustExist()
  {
    List<String> available = Arrays.asList("PDB1", "PDB2");
    // Lower-case pdb1 passes against PDB1, so the existence check must ignore case.
    assertEquals(0, SelectPlugDatabaseValidationHelper.validateAreExistingPDBs(available,
                                                                              Arrays.asList("pdb1")).size());
    // Two unknown names give one message, not two: X and Y are joined by a comma in the first
    // argument, in selection order.
    Object[] args = single(SelectPlugDatabaseValidationHelper.validateAreExistingPDBs(available,
                                                                                     Arrays.asList("PDB1", "X", "Y")),
                           ErrorCode.SELECT_PLUG_NOT_EXISTING_PDB_ERR);
    assertEquals("X,Y", args[0]);
  }

  @Test
  public void unpluggedAndMountedPDBsAreNotEligible()
  {
    List<PDBSettings> ok = Arrays.asList(pdb("PDB1", "NORMAL", "READ WRITE", "12.1.0.2.0", false));
    assertEquals(0, SelectPlugDatabaseValidationHelper.validateArePDBsEligible(ok).size());
    // A null list gives no messages rather than an error.
    assertEquals(0, SelectPlugDatabaseValidationHelper.validateArePDBsEligible(null).size());

    StatusMessages<ValidationStatusMessage> msgs = SelectPlugDatabaseValidationHelper.validateArePDBsEligible(
      Arrays.asList(pdb("A", "UNPLUGGED", "MOUNTED", "12.1.0.2.0", false),
                    pdb("B", "NORMAL", "MOUNTED", "12.1.0.2.0", false)));
    // A is reported as unplugged only, not also as mounted, so the unplugged status takes
    // precedence. B is normal but mounted, so it is reported as not opened. Messages follow list
    // order.
    assertEquals(2, msgs.size());
    assertEquals(ErrorCode.SELECT_PLUG_PDBS_NOT_PLUGGED_ERR, msgs.getMessages().get(0).getErrorInfo().getKey());
    assertEquals("A", msgs.getMessages().get(0).getErrorInfo().getArgs()[0]);
    assertEquals(ErrorCode.SELECT_PLUG_PDBS_NOT_OPENED_ERR, msgs.getMessages().get(1).getErrorInfo().getKey());
    assertEquals("B", msgs.getMessages().get(1).getErrorInfo().getArgs()[0]);
  }

  @Test
  public void pdbsAtTheTargetReleaseAreAlreadyUpgraded()
  {
    List<PDBSettings> pdbs = Arrays.asList(pdb("OLD", "NORMAL", "READ WRITE", "12.1.0.2.0", false),
                                           pdb("NEW", "NORMAL", "READ WRITE", "12.2.0.1.0", false));
    // Only NEW is reported, because its version equals the target 12.2.0.1.0; OLD at 12.1.0.2.0
    // still needs an upgrade.
    Object[] args = single(SelectPlugDatabaseValidationHelper.validateArePDBsNotUpgraded(pdbs, "12.2.0.1.0"),
                           ErrorCode.SELECT_PLUG_UPGRADED_PDB_ERR);
    assertEquals("NEW", args[0]);
  }

  @Test
  public void pdbVersionsMustMatchTheCDB()
  {
    List<PDBSettings> pdbs = Arrays.asList(pdb("SAME", "NORMAL", "READ WRITE", "12.1.0.2.0", false),
                                           pdb("OLDER", "NORMAL", "READ WRITE", "12.1.0.1.0", false));
    // When not in place, OLDER at 12.1.0.1.0 differs from the CDB's 12.1.0.2.0 and is reported,
    // while SAME passes.
    Object[] args = single(SelectPlugDatabaseValidationHelper.validateAreSourcePDBVersionConsistentWithCDB(
                             pdbs, "12.1.0.2.0", false), ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR);
    assertEquals("OLDER", args[0]);
    // in place: older PDBs are pending, only newer ones are out of line
    assertEquals(0, SelectPlugDatabaseValidationHelper.validateAreSourcePDBVersionConsistentWithCDB(
                      pdbs, "12.1.0.2.0", true).size());
    // With the CDB at 12.1.0.1.0, SAME at 12.1.0.2.0 is newer, so it is the single mismatch even
    // in place.
    single(SelectPlugDatabaseValidationHelper.validateAreSourcePDBVersionConsistentWithCDB(pdbs, "12.1.0.1.0", true),
           ErrorCode.SELECT_PLUG_PDBS_NOT_IN_SYNC_ERR);
  }

  @Test
  public void prioritiesMustBeWholeNumbersFrom1To4096()
  {
    // Keys mix cases, so pdb1 must match the selected PDB1. The other values cover a non-number, a
    // number above the range, a lone dash and an empty string.
    Map<String, String> priorities = new HashMap<String, String>();
    priorities.put("pdb1", "1");
    priorities.put("PDB2", "abc");
    priorities.put("PDB3", "5000");
    priorities.put("PDB4", "-");
    priorities.put("PDB5", "");
    List<String> selected = Arrays.asList("PDB1", "PDB2", "PDB3", "PDB4", "PDB5");

    // Only PDB2 fails the format check. The dash and the empty string pass it, and 5000 is a
    // well-formed number.
    assertEquals("PDB2", single(SelectPlugDatabaseValidationHelper.validatePDBProcessingPrioritiesFormat(selected,
      priorities), ErrorCode.SELECT_PLUG_INVALID_PDB_PRIORITY_FORMAT_ERR)[0]);
    // The range check reports only PDB3 at 5000, which is above 4096; abc, the dash and the empty
    // value are not counted as out of range.
    assertEquals("PDB3", single(SelectPlugDatabaseValidationHelper.validatePDBProcessingPriorities(selected,
      priorities), ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR)[0]);
    // A null priority map gives no format messages.
    assertEquals(0, SelectPlugDatabaseValidationHelper.validatePDBProcessingPrioritiesFormat(selected, null).size());
    // 0 is below the lower bound 1, so PDB3 again gives one out-of-range message.
    priorities.put("PDB3", "0");
    single(SelectPlugDatabaseValidationHelper.validatePDBProcessingPriorities(selected, priorities),
           ErrorCode.SELECT_PLUG_OUT_OF_RANGE_PDB_PRIORITY_ERR);
  }

  @Test
  public void restrictedPDBsWarnOutsideInPlaceUpgrades()
  {
    List<PDBSettings> pdbs = Arrays.asList(pdb("R", "NORMAL", "READ WRITE", "12.1.0.2.0", true),
                                           pdb("U", "NORMAL", "READ WRITE", "12.1.0.2.0", false));
    // Outside an in-place upgrade, only the restricted PDB R is named in a warning.
    assertEquals("R", single(SelectPlugDatabaseValidationHelper.validatePDBSRestrictiveMode(pdbs, false),
                             ErrorCode.SELECT_PLUG_IN_RESTRICTED_MODE_WARN)[0]);
    assertEquals(0, SelectPlugDatabaseValidationHelper.validatePDBSRestrictiveMode(pdbs, true).size());
  }

  @Test
  public void unselectedPDBsArePendingWarnings()
  {
    // A is in MIGRATE mode at 12.1.0.2.0; B is read-write at 12.2.0.1.0.
    List<PDBSettings> pdbs = Arrays.asList(pdb("A", "NORMAL", "MIGRATE", "12.1.0.2.0", false),
                                           pdb("B", "NORMAL", "READ WRITE", "12.2.0.1.0", false));
    // When not in place, selecting only A leaves B unselected, which raises one pending warning.
    single(SelectPlugDatabaseValidationHelper.validatePendingUpgradeablePDBs(Arrays.asList("A"), pdbs, false),
           ErrorCode.SELECT_PLUG_PDBS_PENDING_WARN);
    // in place: B is not pending (not in MIGRATE mode), so leaving it out is fine
    assertEquals(0, SelectPlugDatabaseValidationHelper.validatePendingUpgradeablePDBs(Arrays.asList("a"), pdbs, true)
                      .size());
    // In place, selecting only B leaves A unselected, and A is in MIGRATE mode, so one pending
    // warning comes back. The lower-case a in the call above is matched to A.
    assertTrue(SelectPlugDatabaseValidationHelper.validatePendingUpgradeablePDBs(Arrays.asList("B"), pdbs, true)
                 .size() == 1);
  }
}
