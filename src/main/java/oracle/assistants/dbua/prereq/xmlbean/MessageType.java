package oracle.assistants.dbua.prereq.xmlbean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**************************************************
* Message 
**************************************************/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType", propOrder = { "message" })
public class MessageType {

    // The Message element is declared required, but this field stays null until it is set or
    // unmarshalled.
    @XmlElement(name = "Message", required = true)
    protected Message message;


    /**
     * Gets the value of the message property.
     * 
     * @return possible object is {@link Message }
     * 
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value allowed object is {@link Message }
     * 
     */
    public void setMessage(Message value) {
        this.message = value;
    }


    // An empty type name makes Message an anonymous type, defined inline inside MessageType.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "messageValue" })
    public static class Message {

        // Any number of MessageValue elements may appear. This field stays null until the getter
        // is first called.
        @XmlElement(name = "MessageValue")
        protected List<MessageValue> messageValue;
        // Maps the XML attribute ID. The accessors are named getID and setID to match it.
        @XmlAttribute(name = "ID")
        protected String id;


        /**
         * Gets the value of the messageValue property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any
         * modification you make to the returned list will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the messageValue property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         * getMessageValue().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link MessageValue }
         * 
         * 
         */
        public List<MessageValue> getMessageValue() {
            // The list is created lazily, so this getter never returns null. An element with no
            // values yields an empty list.
            if (messageValue == null) {
                messageValue = new ArrayList<MessageValue>();
            }
            return this.messageValue;
        }

        /**
         * Gets the value of the id property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getID() {
            return id;
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setID(String value) {
            this.id = value;
        }


        // Each value carries its own Position attribute, so positions are kept as given rather
        // than taken from list order.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "value" })
        public static class MessageValue {

            // Holds the element's text content, not a child element.
            @XmlValue
            protected String value;
            // This is a primitive int, so a value built in code without setPosition reports
            // position 0.
            @XmlAttribute(name = "Position", required = true)
            protected int position;


            /**
             * Gets the value of the value property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getValue() {
                return value;
            }

            /**
             * Sets the value of the value property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Gets the value of the position property.
             * 
             */
            public int getPosition() {
                return position;
            }

            /**
             * Sets the value of the position property.
             * 
             */
            public void setPosition(int value) {
                this.position = value;
            }

        }

    }

}
