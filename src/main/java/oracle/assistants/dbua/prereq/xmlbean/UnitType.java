package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/***********************************************************************
* Type for Unit - The unit for the prereqcheck value
* KB - Value in KB
* MB - Value in MB
************************************************************************/
@XmlType(name = "UnitType")
@XmlEnum
public enum UnitType {

    /**
     * The constant names double as the XML values. Only KB and MB are accepted.
     */
    KB, MB;

    /***********************************************************************
    * To return the unit of the prereqcheck value
    * 
    * @return      Check value unit
    ************************************************************************/
    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match. Lower-case "mb" throws IllegalArgumentException.
     */
    public static UnitType fromValue(String v) {
        return valueOf(v);
    }

}
