package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/***********************************************************************
* Type for FixUp - To indicate if the prereq check can be fixed up.
* AUTOMATIC - Indicates if the fix can be rectified automatically
* MANUAL    - Indicates if manual intervention is required
************************************************************************/
@XmlType(name = "FixUpType")
@XmlEnum
public enum FixUpType {
    /**
     * The constant names double as the XML values, so renaming one breaks existing documents.
     */
    AUTOMATIC, MANUAL;

    /***********************************************************************
    * To return the fixup type name
    * 
    * @return      Fixup value
    ************************************************************************/
    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match. Unknown text throws IllegalArgumentException.
     */
    public static FixUpType fromValue(String v) {
        return valueOf(v);
    }

}
