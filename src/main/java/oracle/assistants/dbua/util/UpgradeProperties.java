package oracle.assistants.dbua.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Holds default properties loaded once from the bundled resource when the class is first loaded.
 */
public class UpgradeProperties 
{
    // Property name to get supported Oracle versions for upgrade
    public static final String PROPERTY_SUPPORTED_VERSIONS = "supported.oracle.versions";

    /**
     * Returns names of all properties loaded from properties file
     *
     * @return enumeration of all properties in file
     */
    public Enumeration<?> getPropertyNames()
    {
        // Lists only the names from the file, not system properties.
        return (upgradeProperties.propertyNames());
    }

    /**
     * Returns the value of a property
     *
     * @return String value for property
     */
    public static String getProperty(String property)
    {
        // A system property of the same name overrides the file value. The result is null when
        // neither source defines the property.
        return System.getProperty(property,
            upgradeProperties.getProperty(property));
    }

    // Properties object with default properties
    private static Properties upgradeProperties = new Properties();

    // Static Start block
    static
    {
        // Load the properties from the file
        InputStream is = UpgradeProperties.class.getClassLoader()
                                                .getResourceAsStream("oracle/assistants/dbua/resource/upgrade.properties");

        try
        {
            // If the resource is missing, the defaults stay empty.
            if (is != null)
            {
                upgradeProperties.load(is);
                is.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace(System.err);
        }
    }

    // Hidden Constructor
    private UpgradeProperties()
    {
    }
}
