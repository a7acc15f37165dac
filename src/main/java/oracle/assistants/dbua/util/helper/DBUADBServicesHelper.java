package oracle.assistants.dbua.util.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.ServiceException;
import oracle.cluster.util.NotExistsException;
import oracle.sysman.assistants.util.hasi.HADatabaseUtils;

/**
 * <p>  Helper class for managing database services. </p>
 *
 * @ingroup Helper
 */
public class DBUADBServicesHelper
{
  /** Logger object used for tracing */
  private static Logger logger = Logger.getLogger(DBUADBServicesHelper.class.getName());

  // Pseudo container name that stands for every PDB of the container database
  private static final String ALL_PDBS = "ALL_PDBS";


  /* This method will refresh DB services for the given target database.
   *
   */
  public static void refreshDBServicesState(HADatabaseUtils targetDB,
                                            Map<String, Integer> dbServicesStateMap,
                                            boolean areServicesEnabled)
    throws NotExistsException, DatabaseException, ServiceException, SoftwareModuleException
  {
    /*
     * This list only holds CDB$ROOT so that the services of the root container are handled
     */
    List<String> targetContainers  = new ArrayList<String>();
    targetContainers.add("CDB$ROOT");

    // When services are currently enabled they are stopped and disabled (backward); otherwise they
    // are enabled and started (forward).
    if ( areServicesEnabled )
    {
      updateDBServicesInBackwardProgression(targetDB, dbServicesStateMap, targetContainers);
    }
    else
    {
      updateDBServicesInForwardProgression(targetDB, dbServicesStateMap, targetContainers);
    }
  }

  /**
   * A single entry of ALL_PDBS covers every PDB and a single CDB$ROOT entry goes to the root
   * calls. Any other list, including one with more than one entry, is treated as a list of PDB
   * names.
   */
  public static void refreshPDBServicesState(HADatabaseUtils targetDB,
                                             Map<String, Integer> dbServicesStateMap,
                                             boolean areServicesEnabled,
                                             List<String> targetPDBs)
    throws NotExistsException, DatabaseException, ServiceException, SoftwareModuleException
  {
    if ( areServicesEnabled )
    {
      updateDBServicesInBackwardProgression(targetDB, dbServicesStateMap, targetPDBs);
    }
    else
    {
      updateDBServicesInForwardProgression(targetDB, dbServicesStateMap, targetPDBs);
    }
  }

  /**
   * This method will refresh PDB services state for all PDBs in the set container database
   */
  public static void refreshPDBServicesState(HADatabaseUtils targetDB,
                                             Map<String, Integer> dbServicesStateMap,
                                             boolean areServicesEnabled)
    throws NotExistsException, DatabaseException, ServiceException, SoftwareModuleException
  {
    /*
     * This list only holds ALL_PDBS so that the services of every PDB are handled
     */
    List<String> targetContainers  = new ArrayList<String>();
    targetContainers.add(ALL_PDBS);

    refreshPDBServicesState(targetDB, dbServicesStateMap, areServicesEnabled, targetContainers);
  }

  /*
   * This method will refresh DB services based on FORWARDProgression.
   * This will include doing DB service via enable, start service methods based on the given state map.
   */
  private static void updateDBServicesInForwardProgression(HADatabaseUtils targetDB,
                                                           Map<String, Integer> dbServicesStateMap,
                                                           List<String> targetContainers )
    throws NotExistsException, DatabaseException, ServiceException, SoftwareModuleException
  {
    List<String> servicesToEnable = new ArrayList<String>();
    List<String> servicesToStart = new ArrayList<String>();

    // Thresholds are strict. For example, 1000 selects nothing, 1500 is enabled only and 2500 is
    // enabled and started. Names are upper-cased, and a null status in the map throws
    // NullPointerException on unboxing.
    for ( String serviceName : dbServicesStateMap.keySet() )
    {
      int serviceStatus = dbServicesStateMap.get(serviceName).intValue();

      // Status above 1000 means the service gets enabled, above 2000 it also gets started
      if ( serviceStatus > 1000 )
      {
        servicesToEnable.add(serviceName.toUpperCase());
        logger.log(Level.INFO, "Selecting DB Service " + serviceName + " for enabling");
      }

      if ( serviceStatus > 2000 )
      {
        servicesToStart.add(serviceName.toUpperCase());
        logger.log(Level.INFO, "Selecting DB Service " + serviceName + " for service start.");
      }
    }

    // The root and ALL_PDBS branches need a list of exactly one entry, matched case-insensitively.
    // A list holding CDB$ROOT together with PDB names falls through to the per-PDB calls.
    if ( targetContainers.size() == 1 && targetContainers.get(0).equalsIgnoreCase("CDB$ROOT") )
    {
      logger.log(Level.INFO, "Enabling selected CDB services");
      // Enabling runs before starting so that each service to be started is already enabled.
      targetDB.enableCDBAssociatedServices(servicesToEnable);

      logger.log(Level.INFO, "Starting selected CDB services");
      targetDB.startCDBServices(servicesToStart);

      logger.log(Level.INFO, "All CDB services started.");
    }
    else if (targetContainers.size() == 1 && targetContainers.get(0).equalsIgnoreCase(ALL_PDBS))
    {
      logger.log(Level.INFO, "Enabling all PDB services");
      targetDB.enableSelectedPdbAssociatedServices(servicesToEnable);

      logger.log(Level.INFO, "Starting all PDB services");
      targetDB.startSelectedServices(servicesToStart);

      logger.log(Level.INFO, "Services of all PDBs started.");
    }
    else
    {
      logger.log(Level.INFO, "Enabling selected PDB services");
      targetDB.enablePdbAssociatedServices(targetContainers, servicesToEnable);

      logger.log(Level.INFO, "Starting selected PDB services");
      targetDB.startServices(targetContainers, servicesToStart);
      
      logger.log(Level.INFO, "Selected PDB services started.");          
    }

  }

  /*
   * This method will stop and disable DB services.
   * The exact action to take is based on the given dbservices states map and the progression info is "BACKWARD"
   */
  private static void updateDBServicesInBackwardProgression(HADatabaseUtils targetDB,
                                                            Map<String, Integer> dbServicesStateMap,
                                                            List<String> targetContainers )
    throws NotExistsException, DatabaseException, ServiceException, SoftwareModuleException
  {
    List<String> servicesToDisable = new ArrayList<String>();
    List<String> servicesToStop = new ArrayList<String>();

    for ( String dbService : dbServicesStateMap.keySet() )
    {
      // Bands mirror the forward thresholds. Below 2000 a service is stopped and disabled, 2000 to
      // 2999 is stopped but stays enabled, and 3000 or more is left alone. For example, 2500 is
      // only stopped.
      int serviceStatus = dbServicesStateMap.get(dbService).intValue();

      // Status below 3000 means the service gets stopped, below 2000 it also gets disabled
      if ( serviceStatus < 3000 )
      {
        servicesToStop.add(dbService.toUpperCase());
        logger.log(Level.INFO, "Selecting DB Service " + dbService + " for service stop.");
      }


      if ( serviceStatus < 2000 )
      {
        servicesToDisable.add(dbService.toUpperCase());
        logger.log(Level.INFO, "Selecting DB Service " + dbService + " for disabling");
      }
    }

    // Stopping precedes disabling. targetContainers is not consulted here, so root and PDB
    // refreshes make the same stop and disable calls.
    logger.info("About to stop selected services.");
    targetDB.stopService(servicesToStop.toArray(new String[0]));

    logger.info("About to disable selected services.");
    targetDB.disableCdbSelectedServices(servicesToDisable);

    logger.info("Database services updated successfully in backward progression");
  }
}
