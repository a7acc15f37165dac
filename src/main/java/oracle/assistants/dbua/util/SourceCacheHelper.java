package oracle.assistants.dbua.util;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.RACDBSettings;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.bean.enums.DBDeploymentType;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.PlatformInfo;
import oracle.assistants.common.lib.crs.CRSInfo;
import oracle.assistants.common.lib.db.ClusterDBInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.lib.db.SystemDB;
import oracle.assistants.common.lib.db.SystemDBsInfo;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseType;
import oracle.sysman.assistants.util.InventoryUtil;
import oracle.sysman.assistants.util.OracleHome;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;

/**
 * Keeps one cache of the system's databases, keyed by database name. Every lookup reloads the
 * cache when it is null or empty, so if discovery finds nothing, each later call runs discovery
 * again.
 */
public class SourceCacheHelper 
{
    private static Logger logger = Logger.getLogger(SourceCacheHelper.class.getName());

    /* Singleton pattern reference instance */
    private static SourceCacheHelper sourceCacheHelperInstance;

    /* HashMap for holding the basic information on the system's databases */
    private HashMap<String, SystemDB> sourceCacheMapping;

    /* This variable is used in TEST mode only */
    private Map<String, UpgradeDBSettings> detailedSourceCacheMapping;

    /* Reference variable on the upgrade bean */
    private UpgradeSettings beanStoreReference;

    // ----------------------------------------------------------------------------
    /**
     * Gets the Singleton instance of the Source Cache helper
     * @return the singleton instance
     */
    public static SourceCacheHelper getInstance()
    {
        if(sourceCacheHelperInstance == null)
        {
            sourceCacheHelperInstance = new SourceCacheHelper();
        }
        return sourceCacheHelperInstance;
    }

    // ----------------------------------------------------------------------------------------------
    /**
     * Loads the source cache for the first time. Will take the information discovered on the system
     */
    public void loadSourceCache()
    {
        if(sourceCacheMapping == null)
        {
            sourceCacheMapping = new HashMap<String, SystemDB>();
        }
        // Reloading replaces the contents instead of merging, so entries added through
        // addToSourceCache are lost on reload.
        sourceCacheMapping.clear();
        // The CRS home is only used for the log message below.
        String crsHome = "";
        boolean isCRSConfigured = CRSInfo.getInstance().isCRSConfigured();
        if(isCRSConfigured)
        {
            crsHome = CRSInfo.getInstance().getCRSHome();
            logger.log(Level.INFO, "CRS infrastructure detected at: " + crsHome);
        }
        try
        {

            List<SystemDB> availableDatabases = SystemDBsInfo.getInstance().getAllDatabases(true);
            String tgtHome = System.getProperty("ORACLE_HOME");
            for(SystemDB systemDB: availableDatabases)
            {
            	// The management database is skipped only when ORACLE_HOME is set, is not empty
            	// and is not a CRS home. Both the name form and the SID form are checked.
            	if (((HADatabaseUtils.isGridMgmtDB(systemDB.getDbName())) || (HADatabaseUtils.isGridMgmtDBSid(systemDB.getDbName())))
                        && (tgtHome != null && !tgtHome.isEmpty()) && (!InventoryUtil.isCRSHome(tgtHome)))
                {
                	logger.log(Level.INFO, "Management database detected, skipping it from the Source Cache");
                }
            	else
            	{
                 	// Entries are keyed by database name, so a later database with the same name
                 	// replaces an earlier one.
                 	sourceCacheMapping.put(systemDB.getDbName(), systemDB);
                    logger.log(Level.INFO,"Database "+systemDB.getDbName()+" found on the system and" +
                            " loaded in the cache");
                }
            }

        } catch (AssistantException ex)
        {
            // If discovery fails, the map stays cleared and the next access tries loading again.
            logger.log(Level.SEVERE, ex.getMessage(), ex);
        }

    }
    // ----------------------------------------------------------------------------------------------
    /**
     * Adds a source database that has not been necessarily discovered and that might be provided by
     * the user or other means
     * @param sid - database name
     * @param oracleHome
     */
    public void addToSourceCache(String sid, String oracleHome)
    {
        // If the list is null or empty - load the existing databases
        if(sourceCacheMapping == null || sourceCacheMapping.isEmpty())
        {
            loadSourceCache();
        }
        if(!doesDatabaseExists(sid))
        {
            SystemDB newSystemDB = null;
            //First scenario: database SID not present in the ENVIRONMENT, sid provided
            if(sid != null && !sid.isEmpty())
            {
                // There is a situation in this scenario: the SID might have been provided but the Oracle home
                // might be not. In this case the following code will be used the same as scenario 2. Therefore
                // This logic is self-contained in this first block of code
                newSystemDB = new SystemDB();
                newSystemDB.setDbName(sid);
                if(oracleHome != null && !oracleHome.isEmpty())
                {
                    newSystemDB.setOracleHome(oracleHome);
                }
                //TODO What about the other information of the database?
            }
            if(newSystemDB != null)
            {
                // Stored under the SID exactly as given.
                sourceCacheMapping.put(sid, newSystemDB);
            }
            //Second scenario: database name is not present on the ENVIRONMENT, and has not been provided

            else
            {
                // This is reached only when the SID is null or empty, and nothing is added to the
                // cache.
                logger.log(Level.WARNING, "The provided database sid was not provided, therefore it was added to the source cache");
            }
        }
        /* Third scenario: database was not provided by using the SID - but - it might be present on the
         * environment and now the user provides a different Oracle home path. In that case, such path
         * will be overriden
         */
        else if(oracleHome != null && !oracleHome.isEmpty())
        {
            // The database is known to exist here, so this finds the same entry, ignoring case on
            // Windows.
            SystemDB targetDB = searchDatabase(sid);
            String loadedOH = targetDB.getOracleHome();
            File loadedOHPointer = loadedOH != null ? new File(loadedOH) : null;
            File userOHPointer = new File(oracleHome);
            // A loaded home that is null never equals a File, so the user's path is always applied
            // in that case. Paths are compared as File normalizes them, without resolving links.
            if(!userOHPointer.equals(loadedOHPointer))
            {
                targetDB.setOracleHome(oracleHome);
                logger.log(Level.INFO, "The user entered a different Oracle home path for the database: " +
                        sid+". Such path will be overriden to: "+oracleHome);
            }
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by callers change the cache.
     */
    public Map<String, SystemDB> getSourceCache()
    {
        if(sourceCacheMapping == null || sourceCacheMapping.isEmpty())
        {
            loadSourceCache();
        }
        return sourceCacheMapping;
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Checks whether the system cache already contains a given database or not
     * @param sid
     * @return true if the database is in the cache
     */
    public boolean doesDatabaseExists(String sid)
    {
        // If the list is null or empty - load the existing databases
        if(sourceCacheMapping == null || sourceCacheMapping.isEmpty())
        {
            loadSourceCache();
        }
        boolean isDBFound = false;
        // Windows: Case-insensitive strings
        if(PlatformInfo.getInstance().isWindows())
        {
            // Windows SIDs ignore case, so keys are scanned one by one and the first match wins.
            for(String existingSid: sourceCacheMapping.keySet())
            {
                if(existingSid.equalsIgnoreCase(sid))
                {
                    isDBFound = true;
                    break;
                }
            }
        }
        else
        {
            isDBFound = sourceCacheMapping.containsKey(sid);
        }

        return isDBFound;
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Given a selected source database: it populates the Source Settings bean with the required
     * information taken from the SystemDB
     * @param sourceSettings - The source backend bean that has been partially completed
     */
    public void loadSourceDatabaseInfo(UpgradeDBSettings sourceSettings)
    {
        String selectedSID = null;
        try
        {
            // The SID to be used will be taken from the SID field on the bean
            selectedSID = sourceSettings.getSid();

        } catch(NullPointerException npe)
        {
            logger.log(Level.WARNING, "Source SID not properly initialized on the common backend, " +
                    "skipping SID search on cache");
            

            /*for the backward compatibility, we have to keep database value also */
            selectedSID=sourceSettings.getSourceDB();

        }
        if(selectedSID != null && !selectedSID.isEmpty())
        {
            //For TEST MODE only!!!++++++++++++
            if(beanStoreReference.getIsTestModeEnabled())
            {
                logger.log(Level.INFO, "Test mode detected, therefore the basic info for Source DB will " +
                        "get loaded form test source cache");
                UpgradeDBSettings selectedSourceSettings = SourceCacheHelper.getInstance().
                    getSelectedSourceSettings(selectedSID);
                beanStoreReference.setSourceSettings(selectedSourceSettings);
                return;
            }
            //------------------------------------
            SystemDB selectedSourceDB = searchDatabase(selectedSID);
            if(selectedSourceDB == null)
            {
                logger.log(Level.SEVERE, "SID does not correspond to an existing database on the cache: "+
                        selectedSID);
                return;
            }
            // Now I can start filling in the bean with the corresponding information of the database on the cache
            // to get information like: RAC database etc, the information is loaded using DBInfoFactory
            String localInstaceName = selectedSourceDB.getLocalInstanceName();
            // The Oracle Home, if already provided on the bean, will not be overriden
            if(sourceSettings.getOracleHome() == null || sourceSettings.getOracleHome().isEmpty())
            {
                sourceSettings.setOracleHome(selectedSourceDB.getOracleHome());
            }
            // The database connection only happens while the local instance name is unknown. The
            // completed values are stored on the cached SystemDB, so later loads of the same
            // database skip the connection.
            if(localInstaceName == null || localInstaceName.isEmpty())
            {
                completeDatabaseInfoLoading(selectedSourceDB, sourceSettings);
            }
            // Set the fields with the information coming from the cache.
            sourceSettings.setSourceDB(selectedSID);
            // The bean's SID now holds the local instance name and the database name moves to
            // sourceDB. If completion could not connect, the instance name may still be empty
            // here.
            sourceSettings.setSid(selectedSourceDB.getLocalInstanceName());
            sourceSettings.setVersion(selectedSourceDB.getVersion());
            sourceSettings.setDbConfigType(selectedSourceDB.getConfigType());
            // Additional deployment information is filled in for non single instance databases
            if(sourceSettings.getDbConfigType() != DBConfigType.SI)
            {
                // DBDeploymentType
                sourceSettings.setDbDeploymentType(selectedSourceDB.getDeploymentType());
                // RAC database settings
                List<String> instanceNames = selectedSourceDB.getInstanceNames();
                if(instanceNames != null && instanceNames.size() > 0)
                {
                    RACDBSettings newRACSettings = new RACDBSettings();
                    // Copies the list into an array sized to match, for example 2 names give a
                    // String[2].
                    newRACSettings.setInstanceNames(instanceNames.toArray(new String[instanceNames.size()]));
                    sourceSettings.setRacDBSettings(newRACSettings);
                }
                if(selectedSourceDB.getPasswordFileLocation() != null &&
                !selectedSourceDB.getPasswordFileLocation().isEmpty())
                {
                    sourceSettings.setPasswordFileLocation(selectedSourceDB.getPasswordFileLocation());
                }

            }
            logger.log(Level.INFO, "Source Settings bean created with the information of the database: "+
                        selectedSID);
        }
        else
        {
            logger.log(Level.SEVERE, "SID from selected source database could not be obtained");
            return;
        }
    }

    /**
     * setSourceCache
     * @param newSourceCache
     */
    public void setSourceCache(HashMap<String, SystemDB> newSourceCache)
    {
        /*This method is meant to be used by the TEST CASE only*/
        this.sourceCacheMapping = newSourceCache;
    }
    /**
     * setDetailedSourceCache
     * @param detailedSourceCache
     * */
    public void setDetailedSourceCache(Map<String, UpgradeDBSettings> detailedSourceCache)
    {
        /*This method is meant to be used by the TEST CASE only*/
        this.detailedSourceCacheMapping = detailedSourceCache;
    }

    /**
     * getSelectedSourceSettings
     * @param selectedSID
     * @return the test source settings stored for the given SID
     */
    public UpgradeDBSettings getSelectedSourceSettings(String selectedSID)
    {
    	// This method is meant to be used with test cases only
        return detailedSourceCacheMapping.get(selectedSID);
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Helper private method for completion of source database information
     * @param selectedDB
     * @param sourceSettings
     */
    private void completeDatabaseInfoLoading(SystemDB selectedDB, UpgradeDBSettings sourceSettings)
    {
        // This connects with the SID still on the bean, which is the value the caller selected. It
        // runs before loadSourceDatabaseInfo replaces that SID with the local instance name.
        DBInfo dbInfoInstance =
            DBInfoFactory.getDBInfo(sourceSettings.getOracleHome(),
                sourceSettings.getSid(), sourceSettings.getSysDBAUserName(),
                sourceSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD));
        // On failure the SystemDB is left unchanged, so its local instance name stays empty and
        // the next load tries the connection again.
        if(dbInfoInstance == null)
        {
            logger.log(Level.SEVERE,
                "Despite the database "+sourceSettings.getSid()+" at " +
                            "Oracle home "+sourceSettings.getOracleHome()+ " is a valid database, there " +
                            "was a problem trying to connect" +
                            " to get the required information");
            return;
        }

        selectedDB.setLocalInstanceName(dbInfoInstance.getSID());
        OracleHome ohUtil = new OracleHome(sourceSettings.getOracleHome());
        // The version comes from the Oracle home, not from the running database.
        selectedDB.setVersion(ohUtil.getVersion());
        // A RAC database keeps its previous config type unless the cluster reports RAC or RAC One
        // Node below.
        if(!dbInfoInstance.isRACDB())
        {
            selectedDB.setConfigType(DBConfigType.SI);
        }
        if(dbInfoInstance instanceof ClusterDBInfo)
        {
            ClusterDBInfo clusterDBInfo = (ClusterDBInfo)dbInfoInstance;
            // Take the database type reported by the cluster for the selected database
            try
            {
                List<Database> clusterDatabases =
                    SystemDBsInfo.getInstance().getAllClusterManagedDBs(sourceSettings.getOracleHome());
                for(Database clusterDB : clusterDatabases)
                {
                    // Cluster names are matched ignoring case on every platform, unlike the cache
                    // lookups.
                    if(clusterDB.getUserAssignedName().
                                        equalsIgnoreCase(selectedDB.getDbName()))
                    {
                        DatabaseType dbType = clusterDB.databaseType();
                        if(dbType == DatabaseType.RAC)
                        {
                            selectedDB.setConfigType(DBConfigType.RAC);
                        }
                        else if(dbType == DatabaseType.RACOneNode)
                        {
                            selectedDB.setConfigType(DBConfigType.RACONENODE);
                        }
                    }
                    if(selectedDB.getConfigType() == DBConfigType.SI)
                    {
                        logger.log(Level.WARNING,
                            "The cluser did not report the selected database "+sourceSettings.getSid()+
                                    " in the Oracle Hme "+sourceSettings.getOracleHome());
                    }
                }
            }
            catch(AssistantException e)
            {
                logger.log(Level.SEVERE, "There was an issue when attempting to load the RAC " +
                                    "basic information of the selected database "+sourceSettings.getSid()+
                                    " at Oracle home "+sourceSettings.getOracleHome()+
                            " :" + e.toString());
            }catch(DatabaseException e)
            {
                logger.log(Level.SEVERE, "There was an issue when attempting to load the RAC " +
                                    "basic information of the selected database "+sourceSettings.getSid()+
                                    " at Oracle home "+sourceSettings.getOracleHome()+
                            " :" + e.toString());
            }
            // Deployment type and instance names are set even if reading the cluster databases
            // failed above.
            selectedDB.setDeploymentType(clusterDBInfo.isAdminManaged() ?
                    DBDeploymentType.ADMIN_MANAGED : DBDeploymentType.POLICY_MANAGED);
            selectedDB.setInstanceNames(clusterDBInfo.getInstanceNames());
        }
        logger.log(Level.INFO, "Completion of the Database Info loading has finished");
    }
    // ----------------------------------------------------------------------------------------------------
    /**
     * Searches for a given database on the source cache. In case the databases are
     * loaded for Windows systems, they will be case insensitive
     * @param targetSID
     * @return database found or null if there is no such database
     */
    public SystemDB searchDatabase(String targetSID)
    {
        // If the list is null or empty - load the existing databases
        if(sourceCacheMapping == null || sourceCacheMapping.isEmpty())
        {
            loadSourceCache();
        }
        SystemDB dbFound = null;
        // Windows: Case-insensitive strings
        if(PlatformInfo.getInstance().isWindows())
        {
            // Windows SIDs ignore case, so keys are scanned one by one and the first match is
            // returned.
            for(String existingSid: sourceCacheMapping.keySet())
            {
                if(existingSid.equalsIgnoreCase(targetSID))
                {
                    dbFound = sourceCacheMapping.get(existingSid);
                    break;
                }
            }
        }
        else
        {
            dbFound = sourceCacheMapping.get(targetSID);
        }

        return dbFound;
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Checks whether two SIDs are the same or not
     * @param sidA
     * @param sidB
     * @return true - if the SIDs represent the same database
     */
    public static boolean safeIsSIDEqual(String sidA, String sidB)
    {
        // sidA must not be null. A null sidB gives false.
        return (PlatformInfo.getInstance().isWindows()) ? sidA.equalsIgnoreCase(sidB) : sidA.equals(sidB);
    }

    /**
     * This must be called before loadSourceDatabaseInfo, which reads the reference for the test
     * mode check.
     */
    public void SetBeanStoreReference(UpgradeSettings upgradeSettings)
    {
        this.beanStoreReference = upgradeSettings;
    }
}
