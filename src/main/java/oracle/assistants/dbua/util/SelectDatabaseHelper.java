package oracle.assistants.dbua.util;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.lib.crs.CRSInfo;
import oracle.assistants.common.lib.db.ClusterDBInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.SystemDB;
import oracle.install.commons.flow.validation.ValidationException;

/**
 * This class provides helper methods to validate the selected source db.
 *
 */
public class SelectDatabaseHelper {
  
  private static Logger logger = Logger.getLogger(SelectDatabaseHelper.class.getName());

  /**
   * True when the source cache is null or has no entries.
   */
  public static boolean isEmptyDatabasesInUI() {
    boolean emptyDatabases = false;
    Map<String, SystemDB> currentSourceCache = SourceCacheHelper.getInstance().getSourceCache();
    
    if(currentSourceCache == null || currentSourceCache.entrySet() == null || 
       currentSourceCache.entrySet().size() <= 0) {
        emptyDatabases = true;
    }
    return emptyDatabases;
  }

  /**
   * Non-cluster databases always count as having a local instance. For a cluster database, no
   * instance on the local node, or a lookup failure, gives false.
   */
  public static boolean isLocalInstanceExists(String oracleHome, String sid,
                                              String sysDBAUserName,
                                              String sysDBAPassword) {
    boolean localInstanceExists = true;
    DBInfo sourceDBInfo =
      DBInfoFactory.getDBInfo(oracleHome, sid, sysDBAUserName,
                              sysDBAPassword);
    try {
      if (sourceDBInfo instanceof ClusterDBInfo) {
        ClusterDBInfo clusterInfo = (ClusterDBInfo)sourceDBInfo;
        String[] localInstance =
          clusterInfo.getInstancesOnNode(CRSInfo.getInstance().getLocalNode());
        if (localInstance == null || localInstance.length <= 0) {
          localInstanceExists = false;
        }
      }
    } catch (AssistantException e) {
      localInstanceExists = false;
      logger.log(Level.SEVERE ,"Failed to get local instance." + e);
    }

    return localInstanceExists;
  }

  /**
   * This method checks whether the Database is up and, if it is not,
   * tries to start it.
   *
   * @param oracleHome
   * @param sid
   * @param sysDBAUserName
   * @param sysDBAPassword
   * @param isInplaceOperation
   * @return boolean
   */
  public static boolean validateSelectedDatabaseUp(String oracleHome, String sid,
                                             String sysDBAUserName,
                                             String sysDBAPassword, boolean isInplaceOperation) {
    boolean startStatus = true;
    DBInfo sourceDBInfo =
      DBInfoFactory.getDBInfo(oracleHome, sid, sysDBAUserName,
                              sysDBAPassword);

    // A database that is already running returns true without any start attempt.
    boolean isDBRunning = sourceDBInfo.isDBRunning();

    if (!isDBRunning) {
      startStatus = sourceDBInfo.startDatabase();
      // If the plain startup failed for an in-place operation and the
      // database is still down, retry with STARTUP UPGRADE.
      if(!startStatus && isInplaceOperation && !sourceDBInfo.isDBRunning()) {
          // Reached only for in-place operations whose plain start failed and left the database
          // down. The result of this second attempt is what the method returns.
          startStatus = sourceDBInfo.startDatabase("UPGRADE");
      }
    } 

    return startStatus;
  }
  
  /**
   * This method validates the SID by checking it against the discovered
   * source databases.
   * 
   * @param sid
   * @return true if the database was discovered
   * @throws ValidationException
   */
  public static boolean validateSelectedDatabasePartOfDiscoveredDatabases(String sid) throws ValidationException {
   // Delegates to the source cache lookup; this method itself never throws ValidationException.
   boolean sidPresent = false;
   
   sidPresent = SourceCacheHelper.getInstance().doesDatabaseExists(sid);   
   return sidPresent;
  }

}
