/* Stand-in for Oracle's assistant library class ASMInfo: facts about the Automatic Storage Management instance
 * of this machine: its home from the oratab's +ASM entry, disk group attributes from the stand-in registry
 * standin_env.properties (keys asm.*, see stubs/sample/README.md, section LIB). */
package oracle.assistants.common.lib.asm;

import oracle.assistants.common.base.exception.AssistantException;

import standin.StandInEnv;

/**
 * ASM facts.
 */
public final class ASMInfo
{
  private static final ASMInfo INSTANCE = new ASMInfo();

  private ASMInfo()
  {
  }

  /** @return the single instance */
  public static ASMInfo getInstance()
  {
    return INSTANCE;
  }

  /** @return the Oracle home of the ASM instance (oratab +ASM entry, else registry asm.home), or null without ASM */
  public String getASMHome()
  {
    for (String[] entry : StandInEnv.oratabEntries())
    {
      if (entry[0].startsWith("+ASM"))
      {
        return entry[1];
      }
    }
    return StandInEnv.envProperties().getProperty("asm.home");
  }

  /**
   * Whether access control is enabled on a disk group (registry asm.diskgroup.&lt;DG&gt;.acl=true).
   *
   * @param diskGroup the disk group name
   * @return true when ACLs are enabled
   * @throws AssistantException when no ASM instance exists
   */
  public boolean isASMDiskGroupACLEnabled(String diskGroup) throws AssistantException
  {
    if (getASMHome() == null)
    {
      throw new AssistantException("ORA-15001: diskgroup \"" + diskGroup + "\" does not exist or is not mounted");
    }
    String dg = diskGroup.startsWith("+") ? diskGroup.substring(1) : diskGroup;
    return Boolean.parseBoolean(StandInEnv.envProperties().getProperty("asm.diskgroup." + dg.toUpperCase() + ".acl", "false"));
  }
}
