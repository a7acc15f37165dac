/*
 * Each test copies the sample straight into the temp folder's root. The first two call
 * StartDBUA.startup with the silent arguments and no driver or progressor, then read the target
 * home's network files and StandInEnv's database and environment properties to see what the run
 * changed. The third drives the ConfigureNetworkUI page directly, LOAD followed by processInput,
 * on settings holding only the two homes, after giving the target home a copy of the source home's
 * listener.ora.
 */
package oracle.assistants.dbua.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.dbua.SampleEnvironment;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.StartDBUA;
import oracle.assistants.dbua.view.ConfigureNetworkUI;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import standin.StandInEnv;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A silent upgrade of the sample's ORCL (registered with Oracle Restart) with a new and a migrated listener,
 * EM Database Express on another port and a directory service registration; the refusals of a port in
 * use and of wrong directory credentials; and the wizard's listener choice when both homes have a LISTENER.
 */
public class NetworkEMDirectoryHATest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void upgradeConfiguresListenersEMDirectoryAndRestart() throws Exception
  {
    SampleEnvironment env = new SampleEnvironment(tmp.getRoot());
    // Adds LISTENER2 on port 1522, migrates LISTENER from the source home and puts EM Express on
    // port 5505.
    int status = StartDBUA.startup(Arrays.asList(env.silentArgs("ORCL", "-createListener", "LISTENER2:1522",
        "-listeners", "LISTENER", "-emConfiguration", "DBEXPRESS", "-emExpressPort", "5505",
        "-registerWithDirService", "true", "-dirServiceUserName", "cn=orcladmin", "-dirServicePassword",
        "Welcome1", "-walletPassword", "Wallet123")), null, null, null, null);
    assertEquals(0, status);

    String tgt = env.getTargetHome();
    String listenerOra = new String(Files.readAllBytes(new File(tgt, "network/admin/listener.ora").toPath()));
    // Both the new and the migrated listener must be in the target home's listener.ora.
    assertTrue(listenerOra.contains("LISTENER2") && listenerOra.contains("LISTENER ="));
    String tns = new String(Files.readAllBytes(new File(tgt, "network/admin/tnsnames.ora").toPath()));
    // The alias LISTENER_ORCL holds the new port and is what the database's local_listener
    // parameter points at.
    assertTrue(tns, tns.contains("LISTENER_ORCL = (ADDRESS_LIST") && tns.contains("(PORT=1522)"));
    assertEquals("LISTENER_ORCL", StandInEnv.database("ORCL").get("param.local_listener"));
    assertEquals("5505", StandInEnv.database("ORCL").get("httpsPort"));

    // The environment properties record the directory registration, the home Restart holds for
    // ORCL, and its services: ORCL_OLTP running, ORCL_BATCH not enabled.
    Properties reg = StandInEnv.envProperties();
    assertEquals("ORCL", reg.getProperty("ds.registeredDBs"));
    assertEquals(tgt, reg.getProperty("db.ORCL.home"));
    assertEquals("true", reg.getProperty("service.ORCL.ORCL_OLTP.running"));
    assertEquals("false", reg.getProperty("service.ORCL.ORCL_BATCH.enabled"));
  }

  @Test
  public void portInUseAndWrongDirectoryCredentialsAreRefused() throws Exception
  {
    SampleEnvironment env = new SampleEnvironment(tmp.getRoot());
    // Bound on loopback with a backlog of 1 and kept open through the startup, so the listener
    // port is in use.
    try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      assertNotEquals(0, StartDBUA.startup(Arrays.asList(env.silentArgs("ORCL", "-createListener",
          "L3:" + taken.getLocalPort())), null, null, null, null));
    }
    // Runs on the same copy; the wrong directory password alone must be refused.
    assertNotEquals(0, StartDBUA.startup(Arrays.asList(env.silentArgs("ORCL", "-registerWithDirService", "true",
        "-dirServiceUserName", "cn=orcladmin", "-dirServicePassword", "wrong", "-walletPassword", "Wallet123")),
        null, null, null, null));
    // Neither refused run upgraded ORCL.
    assertEquals("12.1.0.2.0", StandInEnv.database("ORCL").get("version"));
  }

  @Test
  public void wizardChecksOnlyTheSourceHomesListenerOfASharedName() throws Exception
  {
    SampleEnvironment env = new SampleEnvironment(tmp.getRoot());
    File targetListenerOra = new File(env.getTargetHome(), "network/admin/listener.ora");
    targetListenerOra.getParentFile().mkdirs();
    // Both homes now hold a listener.ora with the same listener names.
    Files.copy(new File(env.getSourceHome(), "network/admin/listener.ora").toPath(), targetListenerOra.toPath(),
               StandardCopyOption.REPLACE_EXISTING);
    UpgradeSettings settings = new UpgradeSettings();
    settings.getSourceSettings().setOracleHome(env.getSourceHome());
    settings.getTargetSettings().setOracleHome(env.getTargetHome());
    FlowContext context = new FlowContext();
    context.putBean(settings);
    SampleEnvironment.startApplication();

    // LOAD reads the listeners of both homes; processInput stores the selection in the settings.
    ConfigureNetworkUI page = new ConfigureNetworkUI();
    page.onEvent(context, EventType.LOAD);
    page.processInput(context);
    List<ListenerSettings> selected = settings.getSelectedListeners();
    // Only one listener of the shared name is selected, and it belongs to the source home.
    assertEquals(1, selected.size());
    assertEquals(env.getSourceHome(), selected.get(0).getListenerHome());
  }
}
