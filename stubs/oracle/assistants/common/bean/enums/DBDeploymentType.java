/* Stand-in for Oracle's assistants common bean enum DBDeploymentType:
    how a cluster database is managed: admin managed or policy managed. */
package oracle.assistants.common.bean.enums;

/**
 * How a cluster database is managed: admin managed or policy managed.
 */
public enum DBDeploymentType
{
  ADMIN_MANAGED, POLICY_MANAGED
}
