/*
 * Lists the value kinds a parameter may declare. fromValue accepts only exact constant names and
 * rejects any other string.
 */
package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ParamValType")
@XmlEnum
public enum ParamValType {

    NUMBER, VERSION, STRING;

    public String value() {
        return name();
    }

    public static ParamValType fromValue(String v) {
        return valueOf(v);
    }

}
