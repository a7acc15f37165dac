/*
 * Bean mapper for the move operation; its mapBeans changes no state.
 */
package oracle.assistants.dbua.driver;

import oracle.assistants.dbua.bean.UpgradeSettings;

public class DBMoveBeanMapper implements BeanMapper {

  @Override
  public void mapBeans(UpgradeSettings upgradeSettings) {
  }
}
