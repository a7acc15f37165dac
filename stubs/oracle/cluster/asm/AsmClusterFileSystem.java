/* Stand-in for Oracle's clusterware class AsmClusterFileSystem: an ACFS file system (env registry key
 * acfs.mountPoints lists their mount points). */
package oracle.cluster.asm;

/**
 * An ACFS file system.
 */
public class AsmClusterFileSystem
{
  private final String mountPoint;

  /** @param mountPoint where it is mounted */
  public AsmClusterFileSystem(String mountPoint)
  {
    this.mountPoint = mountPoint;
  }

  /** @return where it is mounted */
  public String getMountPoint()
  {
    return mountPoint;
  }
}
