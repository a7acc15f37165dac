package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/***********************************************************************
* Type for Detail containing the action sql or description of prereqcheck.
* SQL - For SQL code
* TEXT - For text
************************************************************************/
@XmlType(name = "DetailType")
@XmlEnum
public enum DetailType {

    /**
     * The constant names are also the XML values, so renaming one changes the accepted documents.
     */
    SQL, TEXT;

    /***********************************************************************
    * To return if the action is a SQL code or plain text
    * 
    * @return      The name of the constant
    ************************************************************************/
    public String value() {
        return name();
    }

    /**
     * Matches exactly and is case-sensitive. Unknown text throws IllegalArgumentException.
     */
    public static DetailType fromValue(String v) {
        return valueOf(v);
    }

}
