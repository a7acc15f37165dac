/*
 * Static helpers for the upgrade backend. They read comma-separated ORA error lists from
 * UpgradeProperties, look up and format PDB names, copy a classpath resource to a file, and build
 * scripts that close and reopen pluggable databases from the root container. Each open helper
 * sends its statements as one string to StepSQLInterface.executeQuery. openPDBs hands the seed to
 * openPDBSeed so that the seed gets its own open mode.
 */
package oracle.assistants.dbua.backend;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

import oracle.assistants.common.bean.PDBSettings;
import oracle.assistants.dbua.util.UpgradeProperties;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.step.StepSQLInterface;

public class BackendUtils {
    public static List<String> getIgnorableOraErrors() {
        String errProp = UpgradeProperties.getProperty("ignorable.oracle.errors"); // $NON-NLS-L-$
        
        // The regex absorbs whitespace around each comma, so "ORA-1, ORA-2 ,ORA-3" yields three
        // codes. A missing property gives an empty list, and the list from Arrays.asList has a
        // fixed size.
        String[] errors = errProp != null ? errProp.split("\\s*,\\s*") : new String[0];
        
        return Arrays.asList(errors);
    }
    
    public static List<String> getFatalOraErrors() {
        String errProp = UpgradeProperties.getProperty("fatal.oracle.errors"); // $NON-NLS-L-$
        
        String[] errors = errProp != null ? errProp.split("\\s*,\\s*") : new String[0];
        
        return Arrays.asList(errors);
    }
    
    /**
     * Returns the first PDB whose name equals pdbName exactly, compared case-sensitively, or null
     * when no PDB matches.
     */
    public static PDBSettings fetchPDB(String pdbName, List<PDBSettings> pdbList) {
        for (PDBSettings pdb : pdbList) {
            if (pdb.getPdbName().equals(pdbName)) {
                return pdb;
            }
        }
        
        return null;
    }
    
    public static String getSpaceDelimitedPDBNames(List<String> pdbList) {
        // Wraps the space-separated names in single quotes: ["A", "B"] gives 'A B' and an empty
        // list gives ''.
        StringBuilder pdbNames = new StringBuilder("'");  // $NON-NLS-L-$
        
        for (int i = 0; i < pdbList.size(); i++) {
            pdbNames.append(pdbList.get(i));
            
            if ((i+1) < pdbList.size()) {
                pdbNames.append(" ");  // $NON-NLS-L-$
            }
        }
        
        return pdbNames.append("'").toString();  // $NON-NLS-L-$
    }
    
    public static void saveResourceToFile(String resource, String file) throws IOException {
        saveResourceToFile(resource, new File(file));
    }
    
    public static void saveResourceToFile(String resource, File file) throws IOException {
        // The resource is copied line by line, so each line ends with the platform line separator
        // whatever the resource used. PrintWriter creates the target file or truncates an existing
        // one.
        BufferedReader br = new BufferedReader(new InputStreamReader(BackendUtils.class.getClassLoader().getResourceAsStream(resource)));
        PrintWriter pw = new PrintWriter(file);
        String line;
        
        while ((line=br.readLine()) != null) {
            pw.println(line);
        }

        pw.close();
        br.close();
    }
    
    public static void openAllPDBs(StepSQLInterface sqlEngine, boolean forUpgrade) throws SQLFatalErrorException, InterruptedException {
        // The seed is opened first, then every other PDB through the "all" clause that a null list
        // selects.
        openPDBSeed(sqlEngine, forUpgrade);
        openPDBs(sqlEngine, forUpgrade, null);
    }
    
    public static void openPDBs(StepSQLInterface sqlEngine, boolean forUpgrade, List<String> pdbList) throws SQLFatalErrorException, InterruptedException {
        openPDBs(sqlEngine, forUpgrade, pdbList, false);
    }
    
    public static void openPDBs(StepSQLInterface sqlEngine, boolean forUpgrade, List<String> pdbList, boolean forAllInstances) throws SQLFatalErrorException, InterruptedException {
        boolean seedPresent = false;
        String pdbs = "all"; // $NON-NLS-L-$

        // A null or empty list keeps "all". Otherwise names are joined with ", ", and PDB$SEED
        // (matched case-sensitively) is pulled out. For [PDB1, PDB$SEED, PDB2], the seed is
        // reopened first and pdbs becomes "PDB1, PDB2".
        if (pdbList != null && pdbList.size() > 0) {
            StringBuilder pdbNames = new StringBuilder("");  // $NON-NLS-L-$
            
            for(int i = 0; i < pdbList.size(); i++) {
                // The seed is opened separately
                if ("PDB$SEED".equals(pdbList.get(i))) { // $NON-NLS-L-$
                    seedPresent = true;
                    continue;
                }
                
                if (pdbNames.length() > 0) {
                    pdbNames.append(", ");  // $NON-NLS-L-$
                }
                
                pdbNames.append(pdbList.get(i));
            }
            
            pdbs = pdbNames.toString();
        }

        if (seedPresent) {
            openPDBSeed(sqlEngine, forUpgrade, forAllInstances);
        }

        String allInstances = (forAllInstances ? " instances=all;\n" : ";\n"); // $NON-NLS-L-$
        
        // A list holding only PDB$SEED leaves pdbs empty, so nothing more is sent after the seed
        // is reopened.
        if (!pdbs.isEmpty()) {
            StringBuilder sql = new StringBuilder();
            
            sql.append("alter session set \"_ORACLE_SCRIPT\"=true;\n"); // $NON-NLS-L-$
            // The session is switched to cdb$root because the statements below close and open
            // pluggable databases from the root container.
            sql.append("alter session set container=cdb$root;\n"); // $NON-NLS-L-$

            sql.append("alter pluggable database ") // $NON-NLS-L-$
                    .append(pdbs)
                    .append(" close immediate") // $NON-NLS-L-$
                    .append(allInstances);
            
            // In upgrade mode the open clause is "upgrade;" without instances=all, which is then
            // applied only to the close. Otherwise the open reuses the close terminator.
            sql.append("alter pluggable database ") // $NON-NLS-L-$
                    .append(pdbs)
                    .append(" open ") // $NON-NLS-L-$
                    .append(forUpgrade ? "upgrade;\n" : allInstances);
            
            sqlEngine.executeQuery(sql.toString());
        }
    }
    
    public static void openPDBSeed(StepSQLInterface sqlEngine, boolean forUpgrade) throws SQLFatalErrorException, InterruptedException {
        openPDBSeed(sqlEngine, forUpgrade, false);
    }
    
    public static void openPDBSeed(StepSQLInterface sqlEngine, boolean forUpgrade, boolean forAllInstances) throws SQLFatalErrorException, InterruptedException {
        String allInstances = (forAllInstances ? " instances=all;\n" : ";\n"); // $NON-NLS-L-$
        StringBuilder sql = new StringBuilder();
        
        sql.append("alter session set \"_ORACLE_SCRIPT\"=true;\n"); // $NON-NLS-L-$
        sql.append("alter session set container=cdb$root;\n"); // $NON-NLS-L-$
        // The seed is closed, then reopened either in upgrade mode or read only. When requested,
        // instances=all is added to the close and to the read-only open, but not to the upgrade
        // open.
        sql.append("alter pluggable database pdb$seed close immediate").append(allInstances); // $NON-NLS-L-$
        
        sql.append("alter pluggable database pdb$seed open ") // $NON-NLS-L-$
                .append(forUpgrade ? "upgrade;\n" : "read only" + allInstances); // $NON-NLS-L-$
        
        sqlEngine.executeQuery(sql.toString());
    }
    
    /**
     * Private, so the class is used only through its static methods.
     */
    private BackendUtils() {
        
    }
}
