/*
 * Contract for copying an UpgradeSettings bean into internal assistant attributes.
 */
package oracle.assistants.dbua.driver;

import oracle.assistants.dbua.bean.UpgradeSettings;

public interface BeanMapper {
  public void mapBeans(UpgradeSettings upgradeSettings);
}
