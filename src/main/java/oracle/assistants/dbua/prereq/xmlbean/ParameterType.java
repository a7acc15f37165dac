package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes these fields directly, bypassing the setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParameterType")
public class ParameterType {

    /**
     * Only name is required. Every other attribute is null when it is absent from the XML.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * All limits and values are kept as raw strings. Nothing in this class parses or compares
     * them.
     */
    @XmlAttribute(name = "atleast")
    protected String atleast;
    /**
     * The XML names contain underscores, but the fields drop them: atleast_32 maps to atleast32.
     * Renaming a field does not change the XML name, because the name is given explicitly.
     */
    @XmlAttribute(name = "atleast_32")
    protected String atleast32;
    @XmlAttribute(name = "atleast_64")
    protected String atleast64;
    /**
     * newValue and oldValue are independent attributes. Setting one does not touch the other.
     */
    @XmlAttribute(name = "newValue")
    protected String newValue;
    @XmlAttribute(name = "oldValue")
    protected String oldValue;
    @XmlAttribute(name = "newName")
    protected String newName;
    @XmlAttribute(name = "deprecated")
    protected String deprecated;
    /**
     * The attribute is read through ParamValType. An absent attribute leaves this field null.
     */
    @XmlAttribute(name = "type")
    protected ParamValType type;


    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the atleast property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAtleast() {
        return atleast;
    }

    /**
     * Sets the value of the atleast property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAtleast(String value) {
        this.atleast = value;
    }

    /**
     * Gets the value of the atleast32 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAtleast32() {
        return atleast32;
    }

    /**
     * Sets the value of the atleast32 property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAtleast32(String value) {
        this.atleast32 = value;
    }

    /**
     * Gets the value of the atleast64 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAtleast64() {
        return atleast64;
    }

    /**
     * Sets the value of the atleast64 property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAtleast64(String value) {
        this.atleast64 = value;
    }

    /**
     * Gets the value of the newValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNewValue() {
        return newValue;
    }

    /**
     * Sets the value of the newValue property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNewValue(String value) {
        this.newValue = value;
    }

    /**
     * Gets the value of the oldValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOldValue() {
        return oldValue;
    }

    /**
     * Sets the value of the oldValue property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setOldValue(String value) {
        this.oldValue = value;
    }

    /**
     * Gets the value of the newName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNewName() {
        return newName;
    }

    /**
     * Sets the value of the newName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNewName(String value) {
        this.newName = value;
    }

    /**
     * Gets the value of the deprecated property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDeprecated() {
        return deprecated;
    }

    /**
     * Sets the value of the deprecated property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDeprecated(String value) {
        this.deprecated = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link ParamValType }
     * 
     */
    public ParamValType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link ParamValType }
     * 
     */
    public void setType(ParamValType value) {
        this.type = value;
    }

}
