package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/***********************************************************************
* Type for Status
* ERROR - Indicates prereq failed and cannot be ignored
* WARNING - Indicates anomaly in the prereqcheck
* INFO - Indicates a general information
* SUCCESS - Indicates prereq check has succeeded
* RECOMMEND - Indicates a recommendation to the user
************************************************************************/
@XmlType(name = "StatusType")
@XmlEnum
public enum StatusType {

    /**
     * The constant names are the XML values. fromValue requires an exact, case-sensitive match.
     */
    ERROR, WARNING, INFO, SUCCESS, RECOMMEND;

    /***********************************************************************
    * To return the status of the prereq check
    * 
    * @return      status of the check
    ************************************************************************/
    public String value() {
        return name();
    }

    /**
     * Unknown or differently-cased text throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static StatusType fromValue(String v) {
        return valueOf(v);
    }

}
