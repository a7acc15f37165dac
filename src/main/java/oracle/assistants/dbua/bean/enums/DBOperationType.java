/*
 * The three kinds of database operation, used to choose bean mappers.
 */
package oracle.assistants.dbua.bean.enums;

public enum DBOperationType {
  UPGRADE_DATABASE,
  MOVE_DATABASE,
  TEST_DATABASE
}
