package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/***********************************************************************
* Type for Component
* SERVER
************************************************************************/
@XmlType(name = "CompType")
@XmlEnum
public enum CompType {
    SERVER;

    /***********************************************************************
    * To return the name of the component type
    * 
    * @return      The name of the constant
    ************************************************************************/
    public String value() {
        return name();
    }

    /**
     * valueOf matches case-sensitively. Any text other than SERVER throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static CompType fromValue(String v) {
        return valueOf(v);
    }

}
