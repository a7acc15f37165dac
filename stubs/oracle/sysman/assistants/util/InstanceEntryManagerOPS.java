/* Stand-in for Oracle's assistant utility class InstanceEntryManagerOPS: gives the cluster instance registration
 * of an Oracle home (oradim services on Windows, instance init files elsewhere). */
package oracle.sysman.assistants.util;

/**
 * Entry to the cluster instance registration of a home.
 */
public final class InstanceEntryManagerOPS
{
  private InstanceEntryManagerOPS()
  {
  }

  /**
   * @param oracleHome the Oracle home
   * @param shared whether the home is shared by the nodes
   * @return OradimOPS on Windows, the init-file registration elsewhere
   */
  public static InstanceEntryManipulatorOPS getInstanceEntryManipulator(String oracleHome, boolean shared)
  {
    if (OsUtilsBase.isWindows())
    {
      return new OradimOPS(oracleHome, shared);
    }
    return new InstanceEntryManipulatorOPS(oracleHome, shared);
  }
}
