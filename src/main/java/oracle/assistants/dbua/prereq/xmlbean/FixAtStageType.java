package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/***********************************************************************
* Type for FixAtStage - The stage at which the check needs to be executed
* VALIDATION - To be executed during validation
* PRE        - To be executed before upgrade
* POST       - To be executed after upgrade
************************************************************************/
@XmlType(name = "FixAtStageType")
@XmlEnum
public enum FixAtStageType {
    /**
     * The executor compares a result's fixup stage with POST without regard to case, so renaming
     * POST changes which checks block.
     */
    VALIDATION, PRE, POST;

    /***********************************************************************
    * To return the stage at which the prereq has to be run
    * 
    * @return      The stage at which the prereq has to be run
    ************************************************************************/
    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match. Lower-case "post" would throw IllegalArgumentException here,
     * even though the executor accepts it.
     */
    public static FixAtStageType fromValue(String v) {
        return valueOf(v);
    }

}
