/* Stand-in for Oracle's assistant class DBParameter: one init parameter of the database (value, unit,
 * included in the parameter file or not, mandatory). */
package oracle.sysman.assistants.util.attributes;

/**
 * An init parameter.
 */
public class DBParameter
{
  /** Unit: bytes. */
  public static final short BYTES = 1;
  /** Unit: kilobytes. */
  public static final short KB = 2;
  /** Unit: megabytes. */
  public static final short MB = 4;
  /** Unit: gigabytes. */
  public static final short GB = 8;
  /** Unit: terabytes. */
  public static final short TB = 16;

  private final String name;
  private String value;
  private short unit = BYTES;
  private boolean include = true;
  private boolean mandatory;

  /**
   * @param name the parameter name
   * @param value its value, or null
   */
  public DBParameter(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  /** @return the name */
  public String getName()
  {
    return name;
  }

  /** @return the value as written, or null */
  public String getStringValue()
  {
    return value;
  }

  /**
   * @param newValue the value
   * @param isInclude whether the parameter goes into the parameter file
   */
  public void setValue(String newValue, boolean isInclude)
  {
    this.value = newValue;
    this.include = isInclude;
  }

  /**
   * @param newUnit the unit of a size value (BYTES, KB, MB, GB, TB)
   * @param isInclude whether the parameter goes into the parameter file
   */
  public void setUnit(short newUnit, boolean isInclude)
  {
    this.unit = newUnit;
    this.include = isInclude;
  }

  /** @return the unit */
  public short getUnit()
  {
    return unit;
  }

  /** @param isInclude whether the parameter goes into the parameter file */
  public void setInclude(boolean isInclude)
  {
    this.include = isInclude;
  }

  /** @return whether the parameter goes into the parameter file */
  public boolean isInclude()
  {
    return include;
  }

  /** @param isMandatory whether the parameter must be kept */
  public void setMandatory(boolean isMandatory)
  {
    this.mandatory = isMandatory;
  }

  /** @return whether the parameter must be kept */
  public boolean isMandatory()
  {
    return mandatory;
  }

  /**
   * The value as written in a parameter file: with its unit suffix, and quoted when it is a plain text that
   * needs quotes (already quoted or numeric values and lists of quoted values are kept).
   * @return the value for the parameter file, or null
   */
  public String getFullQuotedValue()
  {
    if (value == null)
    {
      return null;
    }
    String v = value.trim();
    String suffix = "";
    switch (unit)
    {
      case KB:
        suffix = "K";
        break;
      case MB:
        suffix = "M";
        break;
      case GB:
        suffix = "G";
        break;
      case TB:
        suffix = "T";
        break;
      default:
        suffix = "";
    }
    if (v.matches("\\d+"))
    {
      return v + suffix;
    }
    if (v.startsWith("'") || v.startsWith("\"") || v.equalsIgnoreCase("TRUE")
        || v.equalsIgnoreCase("FALSE") || v.matches("[A-Za-z0-9_$#.]+"))
    {
      return v;
    }
    return "'" + v.replace("'", "''") + "'";
  }
}
