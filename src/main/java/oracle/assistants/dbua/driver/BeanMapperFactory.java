/*
 * Picks a BeanMapper for a DBOperationType and returns a new instance on each call.
 */
package oracle.assistants.dbua.driver;

import oracle.assistants.dbua.bean.enums.DBOperationType;

public class BeanMapperFactory {
    /**
     * UPGRADE_DATABASE gives a DBUpgradeBeanMapper and MOVE_DATABASE gives a DBMoveBeanMapper;
     * TEST_DATABASE or null falls through to null.
     */
    public static BeanMapper getBeanMapper(final DBOperationType dbOperationType) {
        if (dbOperationType != null) {
            switch (dbOperationType) {
                case UPGRADE_DATABASE:
                      return new DBUpgradeBeanMapper();
                case MOVE_DATABASE:
                      return new DBMoveBeanMapper(); 
            }
        }
        return null;
    }
    
    /**
     * Only TEST_DATABASE yields a mapper, a new TestBeanLoadingMapper; every other value and null
     * return null.
     */
    public static BeanMapper getBeanLoadingMapper(final DBOperationType dbOperationType) {
        if (dbOperationType != null) {
          switch(dbOperationType) {
            case TEST_DATABASE:
                return new TestBeanLoadingMapper();
            default:
                return null;
          }
        }
        
        return null;
    }
}
