/*
 * Tests the command-line parsing setters of UpgradeSettings and of its target UpgradeDBSettings.
 * One test feeds each setter malformed strings through refused, which expects an
 * IllegalArgumentException with a message for every value, and then checks that the bean still
 * holds its defaults. The other test feeds well-formed strings and reads them back through the
 * getters the code uses. Each test builds its own settings bean, so the two share no state.
 */
package oracle.assistants.dbua.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.function.Consumer;

import oracle.assistants.common.bean.enums.BooleanType;

import org.junit.Test;

/**
 * The settings beans' command-line setters: good values fill the beans, values of a wrong form are refused.
 */
public class CommandLineParsingTest
{
  /** Each parse rule refuses a malformed value and leaves the bean as it was. */
  @Test
  public void malformedValuesAreRefused()
  {
    UpgradeSettings settings = new UpgradeSettings();

    // Priorities of 0 or below, a PDB named twice, an empty element between commas and a name
    // starting with a digit are all refused here, as are a missing name, colon or number.
    refused(settings::setPdbsWithPriority, "PDB1", "PDB1:", ":1", "PDB1:x", "PDB1:0", "PDB1:-2", "PDB1:1,PDB1:2",
            "PDB1:1,,PDB2:2", "1PDB:1", " ");
    // A name without a port is refused, and so is a port of 0 or 70000.
    refused(settings::setListenerToCreate, "LISTENER", "LISTENER:", ":1521", "LISTENER:port", "LISTENER:0",
            "LISTENER:70000", "true");
    refused(settings::setEmConfiguration, "EXPRESS", "", "DBEXPRESS,CENTRAL");
    refused(settings::setUpgradeParallelismLevel, "0", "-4", "four", "2.5", "");
    // The EM Express port must be numeric; 0 and 65536 are both refused.
    refused(settings::setEmExpressPort, "abc", "0", "65536");
    // Each element must be name=value with a non-empty name and value, and a parameter may not be
    // given twice in one value.
    refused(settings.getTargetSettings()::setInitParam, "processes", "=300", "processes=", "proc.esses=3",
            "processes=300,processes=400");
    // The escape character must be exactly one character, and a comma is refused because it is the
    // separator.
    refused(settings.getTargetSettings()::setInitParamsEscapeChar, "", "##", ",");

    // A refused value must leave nothing behind: even "PDB1:1,PDB1:2", whose first element is
    // valid, must not put PDB1 in the map, and the parallelism level stays at its default "1".
    assertTrue(settings.getPDBUpgradePriorityMap().isEmpty());
    assertFalse(settings.getCreateListener());
    assertEquals("1", settings.getUpgradeParallelismLevel());
    assertEquals(null, settings.getEMConfigSettings().isConfigureEMDBExpress());
    assertTrue(settings.getTargetSettings().getUpdatedInitParamCollection().getInitParams().isEmpty());
  }

  /** Well-formed values reach the getters the code reads. */
  @Test
  public void wellFormedValuesFillTheBeans()
  {
    UpgradeSettings settings = new UpgradeSettings();
    UpgradeDBSettings target = settings.getTargetSettings();

    // PDB names are upper-cased ("pdb1" becomes PDB1), and the space after the comma is dropped,
    // as the map's toString below shows.
    settings.setPdbsWithPriority("pdb1:1, PDB2:2");
    settings.setListenerToCreate("LISTENER2:1522");
    // The lower-case "both" is accepted and turns on EM Express and cloud control registration
    // together.
    settings.setEmConfiguration("both");
    settings.setUpgradeParallelismLevel("6");
    // The escape character is set before the init parameter so that "#," keeps its comma inside
    // the value: "/a/c1.ctl#,/b/c2.ctl" becomes "/a/c1.ctl,/b/c2.ctl" rather than a third element.
    target.setInitParamsEscapeChar("#");
    target.setInitParam("processes=300,control_files=/a/c1.ctl#,/b/c2.ctl");

    assertEquals("{PDB1=1, PDB2=2}", settings.getPDBUpgradePriorityMap().toString());
    // The same PDB list also fills the target's requested PDB names and its PDB settings, in the
    // order given.
    assertEquals(Arrays.asList("PDB1", "PDB2"), target.getRequestedPdbNames());
    assertEquals("PDB2", target.getPdbSettings().get(1).getPdbName());
    assertTrue(settings.getCreateListener());
    assertEquals("LISTENER2", settings.getNewListenerSettings().getListenerName());
    assertEquals(1522, settings.getNewListenerSettings().getListenerPort());
    assertEquals(BooleanType.TRUE, settings.getEMConfigSettings().isConfigureEMDBExpress());
    assertTrue(settings.getEMConfigSettings().isRegisterEMCloudControl());
    assertEquals("6", settings.getUpgradeParallelismLevel());
    // getInitParam finds the parameter by its upper-case name even though it was given in lower
    // case.
    assertEquals("/a/c1.ctl,/b/c2.ctl",
                 target.getUpdatedInitParamCollection().getInitParam("CONTROL_FILES").getValue());
    assertEquals("300", target.getUpdatedInitParamCollection().getInitParams().get("processes").get(0).getValue());
  }

  /**
   * Asserts that every value is refused with a message.
   * @param setter the parsing setter
   * @param values the malformed values
   */
  private static void refused(Consumer<String> setter, String... values)
  {
    for (String value : values)
    {
      try
      {
        // fail throws an AssertionError, which the catch below does not take, so an accepted value
        // fails the test.
        setter.accept(value);
        fail("accepted \"" + value + "\"");
      }
      catch (IllegalArgumentException e)
      {
        // Refusing is not enough: the exception must carry a non-empty message for the user.
        assertTrue(e.getMessage() != null && !e.getMessage().isEmpty());
      }
    }
  }
}
