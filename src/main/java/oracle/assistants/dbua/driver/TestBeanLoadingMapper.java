/*
 * Fills an UpgradeSettings bean with fixed sample data in place of values read from real
 * databases, for a test mode of the upgrade driver. mapBeans hands the bean to createTestBeanData.
 * That method builds the target settings, with RAC and HA service data from helpers, and eight
 * source databases, each a SystemDB paired with an UpgradeDBSettings bean and given listeners and
 * sometimes PDBs. It passes both name-keyed maps to the SourceCacheHelper singleton, then sets
 * backup, EM and directory-service registration data and a canned HTML result report. Each
 * listener entry carries a private DummyListener whose lifecycle methods do nothing.
 */
package oracle.assistants.dbua.driver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.assistants.common.base.bean.InitParamCollection;
import oracle.assistants.common.base.bean.InitParamSettings;
import oracle.assistants.common.bean.DSRegistrationSettings;
import oracle.assistants.common.bean.EMConfigSettings;
import oracle.assistants.common.bean.ListenerSettings;
import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.common.bean.RACDBSettings;
import oracle.assistants.common.bean.enums.BooleanType;
import oracle.assistants.common.bean.enums.DBConfigType;
import oracle.assistants.common.lib.db.SystemDB;
import oracle.assistants.dbua.bean.HAServiceSettings;
import oracle.assistants.dbua.bean.RecoverySettings;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.util.SourceCacheHelper;
import oracle.net.ca.cx.backend.Endpoints;
import oracle.net.ca.cx.backend.Listener;
import oracle.net.ca.cx.exception.AlreadyRunningException;
import oracle.net.ca.cx.exception.AlreadyStoppedException;
import oracle.net.ca.cx.exception.InvalidDataException;
import oracle.net.ca.cx.exception.ListenerException;

/**
 * Has no instance state; each mapBeans call builds every object afresh, and the shared
 * SourceCacheHelper singleton is the only thing outside the passed bean that it touches.
 */
public class TestBeanLoadingMapper implements BeanMapper
{
    /**
     * Listener with no process behind it: start, stop and delete do nothing, isRunning is fixed at
     * true, and type, file name and ADR base are constant strings. Only name, home and port are
     * stored. It is a non-static inner class, so instances exist only through an enclosing mapper.
     */
    private class DummyListener implements Listener
      {
            private String oracleHome;
            private String listenerName;
            /**
             * Kept as text because its only use is string concatenation in getEndpoints; if
             * setPortNumnber was never called, that concatenation writes the literal "null" into
             * the descriptor.
             */
            private String portNumber;
            /**
             * Stores the decimal text of the int, so 1522 becomes "1522".
             */
            public void setPortNumnber(int portNumberValue)
            {
                portNumber = String.valueOf(portNumberValue);
            }
            public String getType(){return "Some ListenerType";}
            public void setName(String newName){listenerName = newName;}
            public String getName(){return listenerName; }
            public void setHome(String currentHome){ oracleHome = currentHome; }
            public String getHome(){return oracleHome; }
            public String getFileName(){return "ListenerFilename.txt";}
            /**
             * The port appears twice in the descriptor, as the TCP port and as a suffix of the
             * EXTPROC key; port 1521 gives "TCP:1521/IPC:LISTENER,EXTPROC1521/NMP:ORAPIPE". The
             * Endpoints constructor may throw InvalidDataException, which is passed on.
             */
            public Endpoints getEndpoints() throws InvalidDataException{return new Endpoints("TCP:"+portNumber+"/IPC:LISTENER,EXTPROC"+portNumber+"/NMP:ORAPIPE");}
            public String getADRBase(){return "This is my ADRBase :)";}
            /**
             * Fixed at true, so every dummy listener looks active, and start and stop never throw
             * the declared exceptions.
             */
            public boolean isRunning(){return true;}
            public void start() throws AlreadyRunningException, ListenerException{}
            public void stop() throws AlreadyStoppedException, ListenerException{}
            public void delete() throws ListenerException{
            }
            public String toString() { return "Hello from DummyListener instance"; }
            /**
             * A new empty list each call, so a caller that adds to it does not affect later calls.
             */
            public List<String> getListenerParameters(){ return new ArrayList<String>();}
      }
    
    /**
     * Map keys for the two parameter groups in createInitParamsTestData; they are static but not
     * final, so a reassignment would change the keys for every instance.
     */
    private static String CHANGED_INIT_PARAMETERS = "CHANGED_INIT_PARAMETERS";
    private static String ADDED_INIT_PARAMETERS = "ADDED_INIT_PARAMETERS";
    
    public TestBeanLoadingMapper()
    {
    }

    /**
     * Nothing is returned; all results are written into the passed settings object and the
     * SourceCacheHelper singleton.
     */
    @Override
      public void mapBeans(UpgradeSettings upgradeSettings)
    {
        createTestBeanData(upgradeSettings);
    }

    private void createTestBeanData(UpgradeSettings dbuaProcessSettingsBean)
    {
        // Test mode is switched on before any other data is attached.
        dbuaProcessSettingsBean.setIsTestModeEnabled(true);
        // The target bean receives version, home, RAC data and HA services before it is stored on
        // the process bean; the two helpers only set fields on it.
        UpgradeDBSettings targetSettings = new UpgradeDBSettings();
        targetSettings.setVersion("12.2.0.1.0");
        targetSettings.setOracleHome("/u01/app/product/target_home");
        createRACDBSettingsData(targetSettings);
        createHAServicesData(targetSettings);
        
        // The rename flag goes on the process bean, while the source DB, global name and time zone
        // version below are placeholders on the target bean.
        dbuaProcessSettingsBean.setIsDatabaseRenamed(true);
        targetSettings.setSourceDB("Target SID");
        targetSettings.setGlobalDatabaseName("Global ID");
        targetSettings.setTimeZoneVersion("16");

        // DS registration settings are added to targetSettings later, after this call.
        dbuaProcessSettingsBean.setTargetSettings(targetSettings);
        
        // Create some dummy databases.        
        HashMap<String,SystemDB> dummyDBCache = new HashMap<String,SystemDB>();
        // Both maps are keyed by database name: the SystemDB map by getDbName and the bean map by
        // getSourceDB. Each pair is given the same literal name, and the eight names (ora12, ora1,
        // ora, ora12c, orcl, orcl11, ora10gdb, ora12Win) are distinct, so no put overwrites
        // another.
        HashMap<String,UpgradeDBSettings> dummyBeanCache = new HashMap<String,UpgradeDBSettings>();
        
        // Single instance
        SystemDB newSourceDB1 = new SystemDB();
        // Each source database is a SystemDB and an UpgradeDBSettings with matching name, version,
        // config type and home; a change to one should be mirrored in the other.
        UpgradeDBSettings newSourceDB1Bean = new UpgradeDBSettings();
        newSourceDB1.setDbName("ora12");
        newSourceDB1.setVersion("12.2.0.1.0");
        newSourceDB1.setConfigType(DBConfigType.SI);
        newSourceDB1.setOracleHome("/app/oracle/product/database12c2");
        
        newSourceDB1Bean.setSourceDB("ora12");
        
        newSourceDB1Bean.setVersion("12.2.0.1.0");
        newSourceDB1Bean.setDbConfigType(DBConfigType.SI);
        newSourceDB1Bean.setCDB(false);
        newSourceDB1Bean.setOracleHome("/app/oracle/product/database12c2");
        
        // One listener: ora12Listener0 on port 1521, marked as needing migration because its index
        // 0 is even.
        createListeners(newSourceDB1Bean, "ora12Listener" , 1);
        
        dummyDBCache.put(newSourceDB1.getDbName(), newSourceDB1);
        dummyBeanCache.put(newSourceDB1Bean.getSourceDB(), newSourceDB1Bean);
        
        //Multitenant CDB
        SystemDB newSourceDB2 = new SystemDB();
        UpgradeDBSettings newSourceDB2Bean = new UpgradeDBSettings();
        newSourceDB2.setDbName("ora1");
        newSourceDB2.setVersion("12.1.0.1.0");
        newSourceDB2.setConfigType(DBConfigType.RAC);
        newSourceDB2.setOracleHome("/app/oracle/product/database12c1/1");
        newSourceDB2Bean.setSourceDB("ora1");
        newSourceDB2Bean.setVersion("12.1.0.1.0");
        newSourceDB2Bean.setDbConfigType(DBConfigType.RAC);
        newSourceDB2Bean.setCDB(true);
        newSourceDB2Bean.setOracleHome("/app/oracle/product/database12c1/1");
        newSourceDB2Bean.setTimeZoneVersion("14");
        // Runs after setVersion, because each PDB copies the container's version; this gives
        // ora1pdb0, ora1pdb1 and ora1pdb2, all at 12.1.0.1.0.
        createPDBCache(newSourceDB2Bean, "ora1pdb", 3);
        // Runs after setOracleHome, because each dummy listener takes its home from the bean. This
        // gives ora1Listener0 on 1521 (migration needed) and ora1Listener1 on 1522 (not needed).
        createListeners(newSourceDB2Bean, "ora1Listener" , 2);
        dummyDBCache.put(newSourceDB2.getDbName(), newSourceDB2);
        dummyBeanCache.put(newSourceDB2Bean.getSourceDB(), newSourceDB2Bean);
        SystemDB newSourceDB3 = new SystemDB();
        UpgradeDBSettings newSourceDB3Bean = new UpgradeDBSettings();
        newSourceDB3.setDbName("ora");
        newSourceDB3.setVersion("12.1.0.1.0");
        newSourceDB3.setConfigType(DBConfigType.SI);
        newSourceDB3.setOracleHome("/app/oracle/product/database12c1/2");
        newSourceDB3Bean.setSourceDB("ora");
        newSourceDB3Bean.setVersion("12.1.0.1.0");
        newSourceDB3Bean.setDbConfigType(DBConfigType.SI);
        // Marked as a container with SI config; createPDBCache below gives it five PDBs, orapdb0
        // to orapdb4.
        newSourceDB3Bean.setCDB(true);
        newSourceDB3Bean.setOracleHome("/app/oracle/product/database12c1/2");
        newSourceDB3Bean.setTimeZoneVersion("14");
        // Version 12.1.0.1.0 was set above, so all five PDBs take that version.
        createPDBCache(newSourceDB3Bean, "orapdb", 5);     
        createListeners(newSourceDB3Bean, "oraListener" , 1);
        dummyDBCache.put(newSourceDB3.getDbName(), newSourceDB3);
        dummyBeanCache.put(newSourceDB3Bean.getSourceDB(), newSourceDB3Bean);
        SystemDB newSourceDB4 = new SystemDB();
        UpgradeDBSettings newSourceDB4Bean = new UpgradeDBSettings();
        newSourceDB4.setDbName("ora12c");
        newSourceDB4.setVersion("12.2.0.1.0");
        newSourceDB4.setConfigType(DBConfigType.SI);
        newSourceDB4.setOracleHome("/app/oracle/product/database12c2/1");
        newSourceDB4Bean.setSourceDB("ora12c");

        newSourceDB4Bean.setVersion("12.2.0.1.0");
        newSourceDB4Bean.setDbConfigType(DBConfigType.SI);
        // A non-CDB with no createPDBCache call, so its PDB settings are left untouched.
        newSourceDB4Bean.setCDB(false);
        newSourceDB4Bean.setOracleHome("/app/oracle/product/database12c2/1");
        createListeners(newSourceDB4Bean, "ora12cListener" , 1);
        dummyDBCache.put(newSourceDB4.getDbName(), newSourceDB4);
        dummyBeanCache.put(newSourceDB4Bean.getSourceDB(), newSourceDB4Bean);
        SystemDB newSourceDB5 = new SystemDB();
        UpgradeDBSettings newSourceDB5Bean = new UpgradeDBSettings();
        newSourceDB5.setDbName("orcl");
        newSourceDB5.setVersion("11.2.0.4.0");
        newSourceDB5.setConfigType(DBConfigType.RAC);
        newSourceDB5.setOracleHome("/app/oracle/product/database11gR2");
        newSourceDB5Bean.setSourceDB("orcl");
        newSourceDB5Bean.setVersion("11.2.0.4.0");
        newSourceDB5Bean.setDbConfigType(DBConfigType.RAC);
        newSourceDB5Bean.setCDB(false);
        newSourceDB5Bean.setOracleHome("/app/oracle/product/database11gR2");
        newSourceDB5Bean.setTimeZoneVersion("14");
        // Three listeners on ports 1521 to 1523, with migration flags true, false, true from the
        // even-index rule.
        createListeners(newSourceDB5Bean, "orclListener" , 3);
        dummyDBCache.put(newSourceDB5.getDbName(), newSourceDB5);
        dummyBeanCache.put(newSourceDB5Bean.getSourceDB(), newSourceDB5Bean);
        SystemDB newSourceDB6 = new SystemDB();
        UpgradeDBSettings newSourceDB6Bean = new UpgradeDBSettings();
        newSourceDB6.setDbName("orcl11");
        newSourceDB6.setVersion("11.1.0.7.0");
        newSourceDB6.setConfigType(DBConfigType.RAC);
        newSourceDB6.setOracleHome("/app/oracle/product/database11gR1");
        newSourceDB6Bean.setSourceDB("orcl11");
        newSourceDB6Bean.setVersion("11.1.0.7.0");
        newSourceDB6Bean.setDbConfigType(DBConfigType.RAC);
        newSourceDB6Bean.setCDB(false);
        newSourceDB6Bean.setOracleHome("/app/oracle/product/database11gR1");
        newSourceDB6Bean.setTimeZoneVersion("14");
        // Four listeners on ports 1521 to 1524; indices 0 and 2 need migration.
        createListeners(newSourceDB6Bean, "orcl11Listener" , 4);
        dummyDBCache.put(newSourceDB6.getDbName(), newSourceDB6);
        dummyBeanCache.put(newSourceDB6Bean.getSourceDB(), newSourceDB6Bean);
        
        SystemDB newSourceDB7 = new SystemDB();
        UpgradeDBSettings newSourceDB7Bean = new UpgradeDBSettings();
        newSourceDB7.setDbName("ora10gdb");
        newSourceDB7.setVersion("10.1.0.5.0");
        newSourceDB7.setConfigType(DBConfigType.RAC);
        newSourceDB7.setOracleHome("/app/oracle/product/database10g");
        newSourceDB7Bean.setSourceDB("ora10gdb");
        newSourceDB7Bean.setVersion("10.1.0.5.0");
        newSourceDB7Bean.setDbConfigType(DBConfigType.RAC);
        newSourceDB7Bean.setCDB(false);
        newSourceDB7Bean.setOracleHome("/app/oracle/product/database10g");
        newSourceDB7Bean.setTimeZoneVersion("14");
        // Five listeners on ports 1521 to 1525; indices 0, 2 and 4 need migration.
        createListeners(newSourceDB7Bean, "ora10gdbListener" , 5);
        dummyDBCache.put(newSourceDB7.getDbName(), newSourceDB7);
        dummyBeanCache.put(newSourceDB7Bean.getSourceDB(), newSourceDB7Bean);
        
        SystemDB newSourceDB8 = new SystemDB();
        UpgradeDBSettings newSourceDB8Bean = new UpgradeDBSettings();
        newSourceDB8.setDbName("ora12Win");
        newSourceDB8.setVersion("12.2.0.1.0");
        newSourceDB8.setConfigType(DBConfigType.SI);
        newSourceDB8.setOracleHome("/app/oracle/product/database12c2");
        newSourceDB8Bean.setSourceDB("ora12Win");
        
        newSourceDB8Bean.setVersion("12.2.0.1.0");
        newSourceDB8Bean.setDbConfigType(DBConfigType.SI);
        newSourceDB8Bean.setCDB(false);
        newSourceDB8Bean.setOracleHome("/app/oracle/product/database12c2");
        
        createListeners(newSourceDB8Bean, "ora12WinListener" , 2);
        // Only this entry gets a Windows service user name; the others leave it unset.
        newSourceDB8Bean.setWindowsServiceUserName("winserviceuser");
        dummyDBCache.put(newSourceDB8.getDbName(), newSourceDB8);
        dummyBeanCache.put(newSourceDB8Bean.getSourceDB(), newSourceDB8Bean);
        
        // After these two calls, code that reads the source caches through the singleton sees
        // these eight databases.
        SourceCacheHelper.getInstance().setSourceCache(dummyDBCache);
        SourceCacheHelper.getInstance().setDetailedSourceCache(dummyBeanCache);
        
        // The parallelism level is passed as the string "8", not as a number.
        dbuaProcessSettingsBean.setUpgradeParallelismLevel("8");
        dbuaProcessSettingsBean.setDiagnosticPath("/u01/app/oracle");
        
        dbuaProcessSettingsBean.setAuditFilePath("/u01/app/oracle/admin/orcl/adump");

        // Three pre-upgrade scripts and one post-upgrade script, given only as file names.
        dbuaProcessSettingsBean.setPreScripts(new String[]{"PreScript1.sql","PreScript2.sql","PreScript3.sql"});
        dbuaProcessSettingsBean.setPostScripts(new String[]{"PostScriptA.sql"});
        // An RMAN backup that is new rather than existing and is flagged as successful. The
        // selected guaranteed restore point, "GRP E", is one of the five entries passed to
        // setAvailableGRPs.
        RecoverySettings recoverySettings = new RecoverySettings();
        recoverySettings.setBackupType(RecoverySettings.BackupType.RMAN);
        recoverySettings.setIsExistingBackup(false);
        recoverySettings.setIsBackupSuccessful(true);
        recoverySettings.setLatestRMANBackupTimestamp("00:00:00:00");
        recoverySettings.setAvailableGRPs(new String[]{"GRP A", "GRP B", "GRP C", "GRP D", "GRP E"});
        recoverySettings.setSelectedGRP("GRP E");
        recoverySettings.setRMANBackupLocation("/u01/app/oracle/admin/orcl/backup");
        recoverySettings.setExistingBackupScript("Hello from RMAN Backup Script\n\nDBUA Team");
        dbuaProcessSettingsBean.setRecoverySettings(recoverySettings);
        
        // EM Express is enabled with port 5502. createResultsReport does not read these settings,
        // so its EM section is fixed text that does not follow this value.
        EMConfigSettings emConfigSettings = new EMConfigSettings();
        emConfigSettings.setConfigureEMDBExpress(BooleanType.TRUE);
        emConfigSettings.setEMDBExpressPort(5502);
        DSRegistrationSettings dsRegistrationSettings = new DSRegistrationSettings();
        dsRegistrationSettings.setDBConnectionString("sampleSID");
        dsRegistrationSettings.setRegisterWithDS(true);
        dbuaProcessSettingsBean.setEMConfigSettings(emConfigSettings);
        dbuaProcessSettingsBean.setIsDSConfigured(true);
        // Registration details go on the target bean, while the matching configured flag goes on
        // the process bean.
        targetSettings.setDSRegistrationSettings(dsRegistrationSettings);

        
        // Runs last, but its HTML reads none of the beans built above, so moving it would not
        // change its content.
        createResultsReport(dbuaProcessSettingsBean);
    }
    
    /**
     * Builds an InitParamCollection holding two lists of two name/value pairs each, keyed by
     * CHANGED_INIT_PARAMETERS and ADDED_INIT_PARAMETERS, and sets it on the given bean.
     */
    private void createInitParamsTestData(UpgradeDBSettings targetSettings)
    {
        // Create initParamCollection, create InitParamSettings for each new param.
        // Add to changedParams to array, add to Map with key
        // targetSettings.setInitParamCollection(someInitParamCollection) to testBean.
        
        InitParamCollection newParamCollection = new InitParamCollection();
        // Maps a group key to its parameter list; the map is new, so each put adds a key and
        // replaces nothing.
        HashMap<String, List<InitParamSettings>> testParams = new HashMap<String,List<InitParamSettings>>();
        
        //Populate Changed parameters
        ArrayList<InitParamSettings> changedParams = new ArrayList<InitParamSettings>();
        InitParamSettings changedParam0 = new InitParamSettings();
        changedParam0.setName("changedParam0");
        changedParam0.setValue("aaaaa");
        changedParams.add(changedParam0);
        InitParamSettings changedParam1 = new InitParamSettings();
        changedParam1.setName("changedParam1");
        changedParam1.setValue("bbbbb");
        changedParams.add(changedParam1);
        // The changed group holds changedParam0=aaaaa and changedParam1=bbbbb, in insertion order.
        testParams.put(CHANGED_INIT_PARAMETERS, changedParams);
        
        //Populate Added parameters
        ArrayList<InitParamSettings> addedParams = new ArrayList<InitParamSettings>();
        InitParamSettings addedParam0 = new InitParamSettings();
        addedParam0.setName("addedParam0");
        addedParam0.setValue("xxxxx");
        addedParams.add(addedParam0);
        InitParamSettings addedParam1 = new InitParamSettings();
        addedParam1.setName("addedParam1");
        addedParam1.setValue("yyyyy");
        addedParams.add(addedParam1);
        // The added group holds addedParam0=xxxxx and addedParam1=yyyyy.
        testParams.put(ADDED_INIT_PARAMETERS, addedParams);
                
        newParamCollection.setInitParams(testParams);
        targetSettings.setInitParamCollection(newParamCollection);
    }
    
    /**
     * Gives a container bean numPDBs PDB entries named prefix plus index, each with the
     * container's current version and status NORMAL. Example: prefix "orapdb" with count 5 gives
     * orapdb0 to orapdb4.
     */
    private void createPDBCache(UpgradeDBSettings containerBean, String pdbNamePrefix, int numPDBs)
    {
        ArrayList<PDBSettings> pdbCache = new ArrayList<PDBSettings>(); //Create PDBCache for the container.
        // A count of zero sets the PDB settings to null, not to an empty list. A negative count
        // skips this branch and the loop, so it sets an empty list.
        if(numPDBs == 0)
        {
          containerBean.setPdbSettings(null);
          return;
        }
        // Now we can populate pdbCache with PDBSettings.
        for(int pdb = 0; pdb < numPDBs; pdb++){
            PDBSettings newPDB = new PDBSettings();
            newPDB.setPdbName(pdbNamePrefix.concat(String.valueOf(pdb)));
            // The version is read from the container when this runs, so the container's version
            // must be set before the call.
            newPDB.setVersion(containerBean.getVersion());
            newPDB.setStatus("NORMAL");
            pdbCache.add(newPDB);
        }
        containerBean.setPdbSettings(pdbCache);//Finally, set pdbCache on the container bean.
    }
    
    /**
     * Gives a source bean numListeners ListenerSettings entries, each backed by a DummyListener
     * with the bean's Oracle home. Ports run from 1521 and restart for every database, so
     * listeners of different databases share port numbers. Zero sets null; a negative count sets
     * an empty list.
     */
    private void createListeners(UpgradeDBSettings sourceBean, String listenerNamePrefix, int numListeners)
    {
      if(numListeners == 0){
        sourceBean.setDBListeners(null);
        return;
      }
      // The starting port; listener i gets 1521 + i.
      int portOffset = 1521;
      ArrayList<ListenerSettings> availableListeners = new ArrayList<ListenerSettings>();
      for(int listener = 0; listener < numListeners; listener++)
      {
        ListenerSettings newListener = new ListenerSettings();
        // Name is prefix plus index, so "orclListener" with count 3 gives orclListener0,
        // orclListener1 and orclListener2.
        newListener.setListenerName(listenerNamePrefix.concat(String.valueOf(listener)));
        // Even indices need migration, so with three listeners the flags are true, false, true.
        newListener.setIsMigrationNeeded(listener % 2 == 0);
        DummyListener newListenerObject = new DummyListener();
        newListenerObject.setHome(sourceBean.getOracleHome());
        newListenerObject.setName(newListener.getListenerName());
        // The dummy listener's port, used in its endpoint string, and the settings entry's port
        // are set from the same value before the increment, so the two always agree.
        newListenerObject.setPortNumnber(portOffset);
        newListener.setListenerPort(portOffset);
        portOffset++;
        // The settings entry holds the dummy listener, so code that reaches the listener through
        // the entry gets these constant answers.
        newListener.setLsnrObject(newListenerObject);
        availableListeners.add(newListener);
      }
      sourceBean.setDBListeners(availableListeners);
    }
    
    /**
     * Builds a fixed HTML report from string literals and stores it with setResultReport; no
     * settings are read. In order, it appends a source/target table, pre-upgrade warnings,
     * initialization parameters to update and to comment out, and an EM section.
     */
    private void createResultsReport(UpgradeSettings upgradeSettings)
    {  
        StringBuilder strBuilder = new StringBuilder();
        // The meta tag declares UTF-8, which affects how a viewer decodes the stored string.
        strBuilder.append("<html> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>"+ "  <body>");
        strBuilder.append("<center><b><font size=+2>Database Upgrade Results</b></font></center>");
        strBuilder.append("<table BORDER=\"0\" WIDTH=\"100%\" NOSAVE>");
        strBuilder.append("<tr>");
        // The empty first header leaves a blank cell above the column of row labels; the next two
        // headers head the source and target columns.
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"</FONT></TH>");
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"Source Database"+"</FONT></TH>");
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"Target Database"+"</FONT></TH>");
        strBuilder.append("</tr>");
        strBuilder.append("<tr>");
        strBuilder.append("<TD >");
        strBuilder.append("<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("<b>Name:</b></FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        // Each data row is a bold label followed by the source value and then the target value,
        // matching the header order.
        strBuilder.append("orcl12"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("orcl12"+  "</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("<tr>");
        strBuilder.append("<TD >");
        strBuilder.append("<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("<b>Release:</b></FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("12.1.0.1.0"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("12.1.0.2.0"+  "</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("<tr>");
        strBuilder.append("<TD >");
        strBuilder.append("<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("<b>Oracle Home:</b></FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("/u01/app/testuser/product/12.1.0/dbhome_1"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("/u03/app/testuser/product/12.1.0/dbhome_1"+  "</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("</table>");

        // Each warning is a single-cell row under one Warnings header.
        strBuilder.append("<br><H3> Pre-Upgrade Checks</H3>");

        strBuilder.append("<table BORDER=\"0\" WIDTH=\"100%\" NOSAVE>");
        strBuilder.append("<tr>");
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"Warnings"+"</FONT></TH>");
        strBuilder.append("</tr>");
        strBuilder.append("<tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("Database contains schemas with objects dependent on DBMS_LDAP package. Refer to the Oracle Database Upgrade Guide for instructions to configure Network ACLs.</FONT></TD>");
        strBuilder.append("</tr><tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("Database is using an old time zone file version. After the upgrade, patch the database time zone file version using DBMS_DST package to record latest time zone file version.</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("</table>");

        strBuilder.append("<br><H3> Initialization Parameter changes</H3>");
       
        strBuilder.append("<table BORDER=\"0\" WIDTH=\"100%\" NOSAVE>");
        
        strBuilder.append("<tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("The following changes will be made in the initialization parameters:</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("</table>");
        // These one-row tables act as subheadings that introduce the parameter tables below them.
        strBuilder.append("<table BORDER=\"0\" WIDTH=\"100%\" NOSAVE>");
        strBuilder.append("<tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("<b>"+"Parameters to be updated:"+"</b>");
        strBuilder.append("</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("</table>");
        
        strBuilder.append("<table BORDER=\"0\" WIDTH=\"100%\" NOSAVE>");
        strBuilder.append("<tr>");
        // The update table has three columns: parameter name, old value and new value.
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"Name"+"</FONT></TH>");
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"Old Value"+"</FONT></TH>");
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"New Value"+"</FONT></TH>");
        strBuilder.append("</tr>");
        strBuilder.append("<tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("audit_file_dest"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        // The quotes are part of the literal and show in the report; the new value beside it is
        // unquoted.
        strBuilder.append("\"/u01/app/testuser/admin/orcl12/adump\""+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("/u03/app/testuser/admin/orcl12/adump"+  "</FONT></TD>");
        strBuilder.append("</tr><tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("diagnostic_dest"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("/u01/app/testuser"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("/u03/app/testuser"+  "</FONT></TD>");
        strBuilder.append("</tr><tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("local_listener"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("LISTENER_ORCL12"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("LISTENER_ORCL12"+  "</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("</table>");
        
        strBuilder.append("<table BORDER=\"0\" WIDTH=\"100%\" NOSAVE>");
        strBuilder.append("<tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("<b>"+"Parameters to be commented:"+"</b>");
        strBuilder.append("</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("</table>");
        
        // The table of parameters to be commented out has only name and value columns.
        strBuilder.append("<table BORDER=\"0\" WIDTH=\"100%\" NOSAVE>");
        strBuilder.append("<tr>");
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"Name"+"</FONT></TH>");
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"Value"+"</FONT></TH>");
        strBuilder.append("</tr>");
        strBuilder.append("<tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("local_listener"+  "</FONT></TD>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("LISTENER_ORCL12"+  "</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("</table>");
        
        strBuilder.append("<H3> Enterprise Manager</H3>");

        // A single Setting column with one row for each statement.
        strBuilder.append("<table BORDER=\"0\" WIDTH=\"100%\" NOSAVE>");
        strBuilder.append("<tr>");
        strBuilder.append("<TH ALIGN=\"LEFT\" BGCOLOR=\"#C0C0C0\" >"   +           "<FONT FACE=\"ARIAL\" COLOR=\"#000000\"  " +                "SIZE=\"2\">"+"Setting"+"</FONT></TH>");
        strBuilder.append("</tr><tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("The Database will be managed by Enterprise Manager Database Express.</FONT></TD>");
        strBuilder.append("</tr><tr>");
        strBuilder.append("<TD >"   +     "<FONT FACE=\"ARIAL\" SIZE=\"2\">");
        strBuilder.append("Enterprise Manager Database Express Port: 5501</FONT></TD>");
        strBuilder.append("</tr>");
        strBuilder.append("</table>");

        strBuilder.append("<br>");
        // The whole document is built in memory and stored in one call; nothing is written before
        // this.
        upgradeSettings.setResultReport(strBuilder.toString());
    }
    
    /**
     * Puts two node names and two instance names into a RACDBSettings and sets it on the target;
     * both lists are fixed at two entries.
     */
    private void createRACDBSettingsData(UpgradeDBSettings targetSettings)
    {
        RACDBSettings racSettings = new RACDBSettings();
        ArrayList<String> nodeList = new ArrayList<String>();
        nodeList.add("racnode1");
        nodeList.add("racnode2");
        String[] instances = {"instance_1","instance_2"};
        racSettings.setRacNodesList(nodeList);
        racSettings.setInstanceNames(instances);
        targetSettings.setRacDBSettings(racSettings);
    }
    
    /**
     * Builds three HA services, indices 0 to 2, and sets them on the target. Each gets two
     * available and two preferred instance names ending in its index, and the PRECONNECT TAF
     * policy. Example: index 1 gives "HA Service 1", available_instance_a1, available_instance_b1,
     * preferred_instance_a1 and preferred_instance_b1.
     */
    private void createHAServicesData(UpgradeDBSettings targetSettings)
    {
        ArrayList<HAServiceSettings> haServices = new ArrayList<HAServiceSettings>();
        for(int i = 0 ; i < 3 ; i++)
        {
            HAServiceSettings haService = new HAServiceSettings();
            haService.setServiceName("HA Service "+String.valueOf(i));
            // A new list per service, so no two services share an instance list.
            ArrayList<String> availableInstances = new ArrayList<String>();
            availableInstances.add("available_instance_a"+String.valueOf(i));
            availableInstances.add("available_instance_b"+String.valueOf(i));
            haService.setAvailableInstances(availableInstances);
            ArrayList<String> preferredInstances = new ArrayList<String>();
            preferredInstances.add("preferred_instance_a"+String.valueOf(i));
            preferredInstances.add("preferred_instance_b"+String.valueOf(i));
            haService.setPreferredInstances(preferredInstances);
            haService.setTAFPolicy(HAServiceSettings.TAFPolicyType.PRECONNECT);
            haServices.add(haService);
        }
        
        // The full list is set once, after the loop has filled it.
        targetSettings.setHAServices(haServices);
    }               
}
