package oracle.assistants.dbua.prereq.xmlbean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**************************************************
* Upgrade - root of the pre-upgrade tool's upgrade.xml
* (schema upgrade/preupgrade/upgrade.xsd). One RDBMSUP
* element per container: the first one is the non-CDB
* or CDB$ROOT.
**************************************************/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rdbmsup" })
@XmlRootElement(name = "Upgrade")
public class Upgrade {

    @XmlElement(name = "RDBMSUP", required = true)
    protected List<Upgrade.RDBMSUP> rdbmsup;

    /**
     * Gets the value of the rdbmsup property (live list).
     * 
     * @return list of {@link Upgrade.RDBMSUP }, one per container
     */
    public List<Upgrade.RDBMSUP> getRDBMSUP() {
        if (rdbmsup == null) {
            rdbmsup = new ArrayList<Upgrade.RDBMSUP>();
        }
        return this.rdbmsup;
    }


    /**
     * Pre-upgrade results of one database or container.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "database", "components", "initParams", "preUpgradeChecks", "systemResource" })
    public static class RDBMSUP {

        @XmlElement(name = "Database", required = true)
        protected Upgrade.RDBMSUP.Database database;
        @XmlElement(name = "Components")
        protected Upgrade.RDBMSUP.Components components;
        @XmlElement(name = "InitParams", required = true)
        protected Upgrade.RDBMSUP.InitParams initParams;
        @XmlElement(name = "PreUpgradeChecks", required = true)
        protected Upgrade.RDBMSUP.PreUpgradeChecks preUpgradeChecks;
        @XmlElement(name = "SystemResource", required = true)
        protected Upgrade.RDBMSUP.SystemResource systemResource;

        /**
         * @return the database (container) this element describes
         */
        public Upgrade.RDBMSUP.Database getDatabase() {
            return database;
        }

        /**
         * @return the init parameter changes the upgrade needs
         */
        public Upgrade.RDBMSUP.InitParams getInitParams() {
            return initParams;
        }

        /**
         * @return the checks run on this container
         */
        public Upgrade.RDBMSUP.PreUpgradeChecks getPreUpgradeChecks() {
            return preUpgradeChecks;
        }

        /**
         * @return the space the upgrade needs in this container
         */
        public Upgrade.RDBMSUP.SystemResource getSystemResource() {
            return systemResource;
        }


        /**
         * The database or container: name, container name, version.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Database {

            @XmlAttribute(name = "Name")
            protected String name;
            @XmlAttribute(name = "ContainerName", required = true)
            protected String containerName;
            @XmlAttribute(name = "Version")
            protected String version;

            /**
             * @return the container name (CDB$ROOT, PDB$SEED, a PDB, or the name of a non-CDB)
             */
            public String getContainerName() {
                return containerName;
            }
        }


        /**
         * The components installed in the container.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "component" })
        public static class Components {

            @XmlElement(name = "Component")
            protected List<Upgrade.RDBMSUP.Components.Component> component;


            /**
             * One component: its ID, type, version and status.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Component {

                @XmlAttribute(name = "ID", required = true)
                protected String id;
                @XmlAttribute(name = "Type")
                protected CompType type;
                @XmlAttribute(name = "Version")
                protected String version;
                @XmlAttribute(name = "Status")
                protected String status;
            }
        }


        /**
         * Init parameters to update, rename, remove, or not handled by the tool.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "update", "rename", "remove", "nonHandled" })
        public static class InitParams {

            @XmlElement(name = "Update", required = true)
            protected ParametersType update;
            @XmlElement(name = "Rename", required = true)
            protected ParametersType rename;
            @XmlElement(name = "Remove", required = true)
            protected ParametersType remove;
            @XmlElement(name = "NonHandled", required = true)
            protected ParametersType nonHandled;

            /**
             * @return parameters whose value must be raised or set
             */
            public ParametersType getUpdate() {
                return update;
            }

            /**
             * @return parameters renamed in the new release
             */
            public ParametersType getRename() {
                return rename;
            }

            /**
             * @return obsolete or deprecated parameters to remove
             */
            public ParametersType getRemove() {
                return remove;
            }

            /**
             * @return parameters the tool does not handle
             */
            public ParametersType getNonHandled() {
                return nonHandled;
            }
        }


        /**
         * The checks of a container.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "preUpgradeCheck" })
        public static class PreUpgradeChecks {

            @XmlElement(name = "PreUpgradeCheck")
            protected List<Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck> preUpgradeCheck;

            /**
             * Gets the value of the preUpgradeCheck property (live list).
             * 
             * @return list of {@link PreUpgradeCheck }
             */
            public List<Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck> getPreUpgradeCheck() {
                if (preUpgradeCheck == null) {
                    preUpgradeCheck = new ArrayList<Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck>();
                }
                return this.preUpgradeCheck;
            }


            /**
             * One check: ID, status, rule, broken rule, action, detail and fix-up.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "rule", "brokenRule", "action", "detail", "fixUp" })
            public static class PreUpgradeCheck {

                @XmlElement(name = "Rule", required = true)
                protected MessageType rule;
                @XmlElement(name = "BrokenRule", required = true)
                protected MessageType brokenRule;
                @XmlElement(name = "Action", required = true)
                protected MessageType action;
                @XmlElement(name = "Detail")
                protected Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.Detail detail;
                @XmlElement(name = "FixUp", required = true)
                protected Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.FixUp fixUp;
                @XmlAttribute(name = "ID", required = true)
                protected String id;
                @XmlAttribute(name = "Status", required = true)
                protected StatusType status;

                /**
                 * @return the check ID, e.g. INVALID_OBJECTS_EXIST
                 */
                public String getID() {
                    return id;
                }

                /**
                 * @return the check's status
                 */
                public StatusType getStatus() {
                    return status;
                }

                /**
                 * @return the rule the check verifies
                 */
                public MessageType getRule() {
                    return rule;
                }

                /**
                 * @return what was found broken
                 */
                public MessageType getBrokenRule() {
                    return brokenRule;
                }

                /**
                 * @return what to do about it
                 */
                public MessageType getAction() {
                    return action;
                }

                /**
                 * @return when and how the check is fixed
                 */
                public Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.FixUp getFixUp() {
                    return fixUp;
                }


                /**
                 * A detail text or SQL of a check.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = { "value" })
                public static class Detail {

                    @XmlValue
                    protected String value;
                    @XmlAttribute(name = "Type")
                    protected DetailType type;
                }


                /**
                 * The stage at which a check is fixed and whether the fix is automatic.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class FixUp {

                    @XmlAttribute(name = "FixAtStage", required = true)
                    protected FixAtStageType fixAtStage;
                    @XmlAttribute(name = "Type", required = true)
                    protected FixUpType type;

                    /**
                     * @return VALIDATION, PRE or POST
                     */
                    public FixAtStageType getFixAtStage() {
                        return fixAtStage;
                    }

                    /**
                     * @return AUTOMATIC or MANUAL
                     */
                    public FixUpType getType() {
                        return type;
                    }
                }
            }
        }


        /**
         * The space the upgrade needs: tablespaces, archive logs, flashback logs.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "tablespace", "archiveLogs", "flashbackLogs", "rollbackSegment", "flashbackInfo" })
        public static class SystemResource {

            @XmlElement(name = "Tablespace")
            protected List<Upgrade.RDBMSUP.SystemResource.Tablespace> tablespace;
            @XmlElement(name = "ArchiveLogs", required = true)
            protected Upgrade.RDBMSUP.SystemResource.ArchiveLogs archiveLogs;
            @XmlElement(name = "FlashbackLogs", required = true)
            protected Upgrade.RDBMSUP.SystemResource.FlashbackLogs flashbackLogs;
            @XmlElement(name = "RollbackSegment")
            protected List<Upgrade.RDBMSUP.SystemResource.RollbackSegment> rollbackSegment;
            @XmlElement(name = "FlashbackInfo")
            protected Upgrade.RDBMSUP.SystemResource.FlashbackInfo flashbackInfo;

            /**
             * Gets the value of the tablespace property (live list).
             * 
             * @return list of {@link Tablespace }
             */
            public List<Upgrade.RDBMSUP.SystemResource.Tablespace> getTablespace() {
                if (tablespace == null) {
                    tablespace = new ArrayList<Upgrade.RDBMSUP.SystemResource.Tablespace>();
                }
                return this.tablespace;
            }

            /**
             * @return the archive log space the upgrade generates
             */
            public Upgrade.RDBMSUP.SystemResource.ArchiveLogs getArchiveLogs() {
                return archiveLogs;
            }

            /**
             * @return the flashback log space the upgrade generates
             */
            public Upgrade.RDBMSUP.SystemResource.FlashbackLogs getFlashbackLogs() {
                return flashbackLogs;
            }


            /**
             * Name, additional size and unit of a space requirement.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Tablespace {

                @XmlAttribute(name = "name", required = true)
                protected String name;
                @XmlAttribute(name = "additionalSize", required = true)
                protected long additionalSize;
                @XmlAttribute(name = "unit")
                protected String unit;

                /**
                 * @return the tablespace name
                 */
                public String getName() {
                    return name;
                }

                /**
                 * @return the additional space the upgrade needs
                 */
                public long getAdditionalSize() {
                    return additionalSize;
                }

                /**
                 * @return KB or MB; null means MB
                 */
                public String getUnit() {
                    return unit;
                }
            }


            /**
             * Archive log space the upgrade generates.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ArchiveLogs {

                @XmlAttribute(name = "name", required = true)
                protected String name;
                @XmlAttribute(name = "additionalSize", required = true)
                protected long additionalSize;
                @XmlAttribute(name = "unit")
                protected String unit;

                /**
                 * @return the archive destination
                 */
                public String getName() {
                    return name;
                }

                /**
                 * @return the additional space the upgrade needs
                 */
                public long getAdditionalSize() {
                    return additionalSize;
                }

                /**
                 * @return KB or MB; null means MB
                 */
                public String getUnit() {
                    return unit;
                }
            }


            /**
             * Flashback log space the upgrade generates.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class FlashbackLogs {

                @XmlAttribute(name = "name", required = true)
                protected String name;
                @XmlAttribute(name = "additionalSize", required = true)
                protected long additionalSize;
                @XmlAttribute(name = "unit")
                protected String unit;

                /**
                 * @return the flashback log destination
                 */
                public String getName() {
                    return name;
                }

                /**
                 * @return the additional space the upgrade needs
                 */
                public long getAdditionalSize() {
                    return additionalSize;
                }

                /**
                 * @return KB or MB; null means MB
                 */
                public String getUnit() {
                    return unit;
                }
            }


            /**
             * A rollback segment (not read by DBUA).
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class RollbackSegment {

                @XmlAttribute(name = "name", required = true)
                protected String name;
                @XmlAttribute(name = "additionalSize")
                protected Long additionalSize;
                @XmlAttribute(name = "unit")
                protected String unit;
            }


            /**
             * Flashback settings (not read by DBUA).
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class FlashbackInfo {

                @XmlAttribute(name = "name")
                protected String name;
                @XmlAttribute(name = "limit")
                protected String limit;
                @XmlAttribute(name = "used")
                protected String used;
                @XmlAttribute(name = "size")
                protected String size;
            }
        }
    }
}
