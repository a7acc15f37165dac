/*
 * Both tests call StartDBUA.startup with the sample's silent arguments plus extra options and an
 * IdleBackend, so the whole silent flow runs while the backend only records that it was reached.
 * The first test then reads the Summary singleton, looking categories up by id and flattening each
 * into label-value lines. Ports come from ServerSocket(0): freePort closes its socket so the run
 * can bind the port, while the second test keeps its socket open so the listener port stays busy
 * during the run.
 */
package oracle.assistants.dbua.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;

import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.backend.BackendDriver;
import oracle.assistants.dbua.driver.StartDBUA;
import oracle.install.commons.base.summary.Category;
import oracle.install.commons.base.summary.Summary;
import oracle.install.commons.base.summary.Variable;
import oracle.sysman.assistants.util.step.StepProgressor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The option states of a silent run, from selectDatabase to the summary, on a copy of the sample: the command
 * line's choices pass the states' validators and reach the Summary; the backend (a caller's driver, as the API
 * start allows) is handed the run but runs no step.
 */
public class SummaryFlowTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A backend driver that records that the flow handed it the run, and runs nothing. */
  static class IdleBackend extends BackendDriver
  {
    /**
     * Set only by executeSteps; stays false when the flow stops before handing over the run.
     */
    boolean executed;

    IdleBackend(String oracleHome)
    {
      super(oracleHome);
    }

    /**
     * Runs no step and reports success, so the database keeps its source release and startup can
     * still end with status 0.
     */
    @Override
    public boolean executeSteps(StepProgressor progressor)
    {
      executed = true;
      return true;
    }
  }

  @Test
  public void cdbOptionsReachTheSummary() throws IOException
  {
    SampleEnvironment env = new SampleEnvironment(tmp.newFolder("env"));
    File script = tmp.newFile("pre.sql");
    // Two separate free ports, so EM Express and the new listener never ask for the same one.
    int emPort = freePort();
    int listenerPort = freePort();
    IdleBackend backend = new IdleBackend(env.getTargetHome());

    // PDB2 gets priority 1 and PDB1 priority 2, checked per line in the PDB category below.
    int status = StartDBUA.startup(Arrays.asList(env.silentArgs("CDB1",
        "-pdbsWithPriority", "PDB2:1,PDB1:2", "-preUpgradeScripts", script.getPath(), "-createGRP", "true",
        "-emConfiguration", "DBEXPRESS", "-emExpressPort", String.valueOf(emPort),
        "-createListener", "LISTENER2:" + listenerPort)), null, null, backend, null);

    assertEquals(0, status);
    assertTrue(backend.executed);
    Summary summary = Summary.getInstance();
    assertTrue(text(summary, "Source Database").contains(env.getSourceHome()));
    assertTrue(text(summary, "Target Database").contains(env.getTargetHome()));
    String pdbs = text(summary, "PDB Summary Category");
    // (?s) lets .* span lines, [^\n]* keeps name and priority on one line, and \b stops Priority:1
    // matching a longer number such as Priority:12.
    assertTrue(pdbs, pdbs.matches("(?s).*PDB2;[^\\n]*Priority:1\\b.*"));
    assertTrue(pdbs, pdbs.matches("(?s).*PDB1;[^\\n]*Priority:2\\b.*"));
    assertTrue(text(summary, "Custom Pre Scripts").contains(script.getPath()));
    assertTrue(text(summary, "EM Category").contains(String.valueOf(emPort)));
    assertTrue(text(summary, "Listeners Category").contains("LISTENER2"));
    // With -createGRP true only the presence of the recovery category is checked.
    assertNotNull(category(summary, "Recovery Category"));
    // nothing ran: the database is still at the source release
    assertEquals("12.1.0.2.0", standin.StandInEnv.database("CDB1").get("version"));
  }

  @Test
  public void busyListenerPortStopsTheSilentRun() throws IOException
  {
    SampleEnvironment env = new SampleEnvironment(tmp.newFolder("env"));
    IdleBackend backend = new IdleBackend(env.getTargetHome());
    try (ServerSocket busy = new ServerSocket(0))
    {
      int status = StartDBUA.startup(Arrays.asList(env.silentArgs("ORCL",
          "-createListener", "LISTENER2:" + busy.getLocalPort())), null, null, backend, null);
      // The busy port must give a non-zero status, and the flow must stop before reaching the
      // backend.
      assertFalse(status == 0);
    }
    assertFalse(backend.executed);
  }

  private static int freePort() throws IOException
  {
    // The socket closes on return, freeing the port for the run.
    try (ServerSocket s = new ServerSocket(0))
    {
      return s.getLocalPort();
    }
  }

  private static Category category(Summary summary, String id)
  {
    for (Category c : summary.getCategories())
    {
      if (c.getId().equals(id))
      {
        return c;
      }
    }
    return null;
  }

  private static String text(Summary summary, String id)
  {
    Category c = category(summary, id);
    // On a missing category the message carries the whole summary text, which shows the ids
    // present.
    assertNotNull("no summary category " + id + " in\n" + summary.toText(), c);
    StringBuilder b = new StringBuilder();
    for (Variable v : c.getVariables())
    {
      b.append(v.getLabel()).append(' ').append(v.getValue()).append('\n');
    }
    return b.toString();
  }
}
