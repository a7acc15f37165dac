/* Stand-in for Oracle's clusterware class Database: a database resource as the clusterware registry (the
 * environment's standin_env.properties, keys db.<UNIQUE>.*) describes it. */
package oracle.cluster.database;

import java.util.Properties;

import standin.StandInEnv;

/**
 * A database registered with the clusterware.
 */
public class Database
{
  private final String uniqueName;

  /** @param uniqueName the unique name of the registered database */
  public Database(String uniqueName)
  {
    this.uniqueName = uniqueName;
  }

  /** @return the name the database was registered with */
  public String getUserAssignedName()
  {
    return uniqueName;
  }

  /** @return the home of the registered database, or null */
  public String getOracleHome()
  {
    return StandInEnv.envProperties().getProperty("db." + uniqueName + ".home");
  }

  /**
   * @return the type from key db.&lt;UNIQUE&gt;.type (SI, RAC, RACONENODE; absent or SI: SINGLE)
   * @throws DatabaseException when the database is not registered
   */
  public DatabaseType databaseType() throws DatabaseException
  {
    Properties p = StandInEnv.envProperties();
    if (p.getProperty("db." + uniqueName + ".type") == null && p.getProperty("db." + uniqueName + ".home") == null)
    {
      throw new DatabaseException("PRCD-1120: The resource for database " + uniqueName + " could not be found.");
    }
    String t = p.getProperty("db." + uniqueName + ".type", "SINGLE");
    for (DatabaseType d : DatabaseType.values())
    {
      if (d.name().equalsIgnoreCase(t))
      {
        return d;
      }
    }
    return DatabaseType.SINGLE;
  }
}
