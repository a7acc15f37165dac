/* Stand-in for Oracle's assistant class BounceDatabaseDirective: a component directive that restarts the
 * database (shutdown immediate, then startup with the given options) from the home it runs from. */
package oracle.sysman.assistants.dbma.backend.component;

import java.io.IOException;
import java.util.logging.Logger;

import oracle.sysman.assistants.dbma.backend.CompManager;
import oracle.sysman.assistants.dbma.backend.Database;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.BasicStep;
import oracle.sysman.assistants.util.step.StepContext;

/**
 * Restarts the database.
 */
public class BounceDatabaseDirective
{
  private static final Logger LOG = Logger.getLogger(BounceDatabaseDirective.class.getName());

  private final String startupOptions;

  /**
   * @param startupOptions the startup options ("" opens normally)
   */
  public BounceDatabaseDirective(String startupOptions)
  {
    this.startupOptions = startupOptions == null ? "" : startupOptions;
  }

  /**
   * Restarts the database.
   * @param ctx the backend context
   * @param step the step the directive runs for
   * @throws SQLFatalErrorException when the shutdown or startup fails
   * @throws IOException when the session's log cannot be written
   */
  public void processDirective(StepContext ctx, BasicStep step) throws SQLFatalErrorException, IOException
  {
    Database db = ((CompManager) ctx).getDatabase();
    LOG.info("Restarting database " + db.getSID() + " for " + (step == null ? "" : step.getID()));
    db.databaseShutdown(ctx);
    db.databaseStartup(ctx, startupOptions);
  }
}
