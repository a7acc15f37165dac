package oracle.assistants.dbua.prereq.xmlbean;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB looks up this registry to create instances for the package. Every create method returns a
 * new empty object with no fields set.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: oracle.assistants.dbua.prereq.xmlbean
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Upgrade }
     * 
     */
    public Upgrade createUpgrade() {
        // Each method name spells out the nesting path of its class. For example,
        // createUpgradeRDBMSUPComponents builds Upgrade.RDBMSUP.Components.
        return new Upgrade();
    }

    /**
     * Create an instance of {@link MessageType }
     * 
     */
    public MessageType createMessageType() {
        return new MessageType();
    }

    /**
     * Create an instance of {@link MessageType.Message }
     * 
     */
    public MessageType.Message createMessageTypeMessage() {
        return new MessageType.Message();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP }
     * 
     */
    public Upgrade.RDBMSUP createUpgradeRDBMSUP() {
        return new Upgrade.RDBMSUP();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.PreUpgradeChecks }
     * 
     */
    public Upgrade.RDBMSUP.PreUpgradeChecks createUpgradeRDBMSUPPreUpgradeChecks() {
        return new Upgrade.RDBMSUP.PreUpgradeChecks();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck }
     * 
     */
    public Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck createUpgradeRDBMSUPPreUpgradeChecksPreUpgradeCheck() {
        // The returned check has no Detail or FixUp attached. Those come from their own create
        // methods.
        return new Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.SystemResource }
     * 
     */
    public Upgrade.RDBMSUP.SystemResource createUpgradeRDBMSUPSystemResource() {
        return new Upgrade.RDBMSUP.SystemResource();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.Components }
     * 
     */
    public Upgrade.RDBMSUP.Components createUpgradeRDBMSUPComponents() {
        return new Upgrade.RDBMSUP.Components();
    }

    /**
     * Create an instance of {@link ParameterType }
     * 
     */
    public ParameterType createParameterType() {
        return new ParameterType();
    }

    /**
     * Create an instance of {@link ParametersType }
     * 
     */
    public ParametersType createParametersType() {
        return new ParametersType();
    }

    /**
     * Create an instance of {@link MessageType.Message.MessageValue }
     * 
     */
    public MessageType.Message.MessageValue createMessageTypeMessageMessageValue() {
        // Position starts at 0 until set, because it is a primitive int.
        return new MessageType.Message.MessageValue();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.Database }
     * 
     */
    public Upgrade.RDBMSUP.Database createUpgradeRDBMSUPDatabase() {
        return new Upgrade.RDBMSUP.Database();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.InitParams }
     * 
     */
    public Upgrade.RDBMSUP.InitParams createUpgradeRDBMSUPInitParams() {
        return new Upgrade.RDBMSUP.InitParams();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.Detail }
     * 
     */
    public Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.Detail createUpgradeRDBMSUPPreUpgradeChecksPreUpgradeCheckDetail() {
        return new Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.Detail();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.FixUp }
     * 
     */
    public Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.FixUp createUpgradeRDBMSUPPreUpgradeChecksPreUpgradeCheckFixUp() {
        return new Upgrade.RDBMSUP.PreUpgradeChecks.PreUpgradeCheck.FixUp();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.SystemResource.Tablespace }
     * 
     */
    public Upgrade.RDBMSUP.SystemResource.Tablespace createUpgradeRDBMSUPSystemResourceTablespace() {
        return new Upgrade.RDBMSUP.SystemResource.Tablespace();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.SystemResource.ArchiveLogs }
     * 
     */
    public Upgrade.RDBMSUP.SystemResource.ArchiveLogs createUpgradeRDBMSUPSystemResourceArchiveLogs() {
        return new Upgrade.RDBMSUP.SystemResource.ArchiveLogs();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.SystemResource.FlashbackLogs }
     * 
     */
    public Upgrade.RDBMSUP.SystemResource.FlashbackLogs createUpgradeRDBMSUPSystemResourceFlashbackLogs() {
        return new Upgrade.RDBMSUP.SystemResource.FlashbackLogs();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.SystemResource.RollbackSegment }
     * 
     */
    public Upgrade.RDBMSUP.SystemResource.RollbackSegment createUpgradeRDBMSUPSystemResourceRollbackSegment() {
        return new Upgrade.RDBMSUP.SystemResource.RollbackSegment();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.SystemResource.FlashbackInfo }
     * 
     */
    public Upgrade.RDBMSUP.SystemResource.FlashbackInfo createUpgradeRDBMSUPSystemResourceFlashbackInfo() {
        return new Upgrade.RDBMSUP.SystemResource.FlashbackInfo();
    }

    /**
     * Create an instance of {@link Upgrade.RDBMSUP.Components.Component }
     * 
     */
    public Upgrade.RDBMSUP.Components.Component createUpgradeRDBMSUPComponentsComponent() {
        return new Upgrade.RDBMSUP.Components.Component();
    }

}
