/* Stand-in for Oracle's assistants common bean InitParamSettings: one value of an initialization parameter
   (database wide or for one instance). */
package oracle.assistants.common.base.bean;

import oracle.assistants.common.bean.enums.SizeUnitType;

/**
 * One value of an initialization parameter.
 */
public class InitParamSettings
{
  private String name;
  private String value;
  private boolean include = true;
  private boolean mandatory;
  private String instanceName;
  private boolean instanceSpecific;
  private boolean sizeParam;
  private SizeUnitType unit;

  /** Creates an included parameter with no name and no value. */
  public InitParamSettings()
  {
  }

  /**
   * Creates an included parameter.
   * @param name the parameter name
   * @param value the parameter value
   */
  public InitParamSettings(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  /** @return the parameter name */
  public String getName()
  {
    return name;
  }

  /** @param name the parameter name */
  public void setName(String name)
  {
    this.name = name;
  }

  /** @return the value as written in a parameter file (without the name) */
  public String getValue()
  {
    return value;
  }

  /** @param value the value */
  public void setValue(String value)
  {
    this.value = value;
  }

  /** @return whether the parameter is to be written (true by default) */
  public boolean isInclude()
  {
    return include;
  }

  /** @param include whether the parameter is to be written */
  public void setInclude(boolean include)
  {
    this.include = include;
  }

  /** @return whether the parameter must always be set */
  public boolean isMandatory()
  {
    return mandatory;
  }

  /** @param mandatory whether the parameter must always be set */
  public void setMandatory(boolean mandatory)
  {
    this.mandatory = mandatory;
  }

  /** @return the instance the value is for, null for all instances */
  public String getInstanceName()
  {
    return instanceName;
  }

  /** @param instanceName the instance the value is for */
  public void setInstanceName(String instanceName)
  {
    this.instanceName = instanceName;
  }

  /** @return whether the value is for one instance only */
  public boolean isInstanceSpecific()
  {
    return instanceSpecific;
  }

  /** @param instanceSpecific whether the value is for one instance only */
  public void setInstanceSpecific(boolean instanceSpecific)
  {
    this.instanceSpecific = instanceSpecific;
  }

  /** @return whether the parameter is a size (its value has a unit) */
  public boolean isSizeParam()
  {
    return sizeParam;
  }

  /** @param sizeParam whether the parameter is a size */
  public void setSizeParam(boolean sizeParam)
  {
    this.sizeParam = sizeParam;
  }

  /** @return the unit of a size parameter, null when the value carries none */
  public SizeUnitType getUnit()
  {
    return unit;
  }

  /** @param unit the unit of a size parameter */
  public void setUnit(SizeUnitType unit)
  {
    this.unit = unit;
  }
}
