/* Stand-in for Oracle's DBUA backend class PreUpgradeLoader: the legacy reader of the pre-upgrade tool's
 * upgrade.xml (plain DOM, no JAXB): per container the checks, plus the space requirements. */
package oracle.sysman.assistants.dbma.backend.preupgrade;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The contents of an upgrade.xml.
 */
public class PreUpgradeLoader
{
  /** Releases a direct upgrade starts from. */
  private static final String[] SUPPORTED_VERSIONS = { "11.2.0.3", "11.2.0.4", "12.1.0.1", "12.1.0.2" };

  private final List<RdbmsUpgrdDO> rdbmsUpgrdDOs = new ArrayList<RdbmsUpgrdDO>();
  private final List<TablespaceDO> tablespaceDOs = new ArrayList<TablespaceDO>();
  private final List<ArchiveLogsDO> archLogsDOs = new ArrayList<ArchiveLogsDO>();
  private final List<FlashbackLogsDO> flashbackLogsDOs = new ArrayList<FlashbackLogsDO>();

  /**
   * The checks of one container.
   */
  public static class RdbmsUpgrdDO
  {
    private final String containerName;
    private final PreUpgradeCheckDO[] checks;

    RdbmsUpgrdDO(String containerName, PreUpgradeCheckDO[] checks)
    {
      this.containerName = containerName;
      this.checks = checks;
    }

    /** @return the container name (CDB$ROOT, PDB$SEED, a PDB, or the name of a non-CDB) */
    public String getContainerName()
    {
      return containerName;
    }

    /** @return the container's checks */
    public PreUpgradeCheckDO[] getPreUpgradeCheckDOs()
    {
      return checks;
    }
  }

  /**
   * Reads an upgrade.xml.
   *
   * @param upgradeXML the file the pre-upgrade tool wrote
   * @throws Exception when the file cannot be read or parsed
   */
  public PreUpgradeLoader(File upgradeXML) throws Exception
  {
    ResourceBundle messages = ResourceBundle.getBundle("preupgrade_messages");
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setExpandEntityReferences(false);
    Document doc = dbf.newDocumentBuilder().parse(upgradeXML);
    for (Element rdbms : children(doc.getDocumentElement(), "RDBMSUP"))
    {
      String container = first(rdbms, "Database").getAttribute("ContainerName");
      List<PreUpgradeCheckDO> checks = new ArrayList<PreUpgradeCheckDO>();
      for (Element check : children(first(rdbms, "PreUpgradeChecks"), "PreUpgradeCheck"))
      {
        Element fixUp = first(check, "FixUp");
        String stage = fixUp.getAttribute("FixAtStage");
        checks.add(new PreUpgradeCheckDO(check.getAttribute("ID"), check.getAttribute("Status"),
            "AUTOMATIC".equals(fixUp.getAttribute("Type")) ? "AUTO" : "MANUAL",
            "VALIDATION".equals(stage) ? "IMMEDIATE" : stage + "_UPGRADE",
            text(messages, first(check, "Rule")), text(messages, first(check, "BrokenRule")),
            text(messages, first(check, "Action"))));
      }
      rdbmsUpgrdDOs.add(new RdbmsUpgrdDO(container, checks.toArray(new PreUpgradeCheckDO[0])));

      Element resource = first(rdbms, "SystemResource");
      for (Element ts : children(resource, "Tablespace"))
      {
        tablespaceDOs.add(new TablespaceDO(ts.getAttribute("name"), ts.getAttribute("additionalSize"),
            unit(ts)));
      }
      Element arch = first(resource, "ArchiveLogs");
      archLogsDOs.add(new ArchiveLogsDO(arch.getAttribute("name"), arch.getAttribute("additionalSize"), unit(arch)));
      Element flash = first(resource, "FlashbackLogs");
      flashbackLogsDOs.add(new FlashbackLogsDO(flash.getAttribute("name"), flash.getAttribute("additionalSize"),
          unit(flash)));
    }
  }

  private static String unit(Element e)
  {
    return e.getAttribute("unit").isEmpty() ? "MB" : e.getAttribute("unit");
  }

  /* A Message's text: the bundle text formatted with its MessageValues as {1}..{n}. */
  private static String text(ResourceBundle messages, Element holder)
  {
    Element msg = first(holder, "Message");
    List<Element> values = children(msg, "MessageValue");
    Object[] args = new Object[values.size() + 1];
    for (int i = 0; i < values.size(); i++)
    {
      args[i + 1] = values.get(i).getTextContent();
    }
    String id = msg.getAttribute("ID");
    return messages.containsKey(id) ? MessageFormat.format(messages.getString(id), args) : id;
  }

  private static List<Element> children(Element parent, String name)
  {
    List<Element> result = new ArrayList<Element>();
    NodeList nodes = parent.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Node n = nodes.item(i);
      if (n instanceof Element && name.equals(n.getNodeName()))
      {
        result.add((Element) n);
      }
    }
    return result;
  }

  private static Element first(Element parent, String name)
  {
    List<Element> l = children(parent, name);
    if (l.isEmpty())
    {
      throw new IllegalArgumentException("Element " + name + " missing in " + parent.getNodeName());
    }
    return l.get(0);
  }

  /** @return the releases a direct upgrade starts from */
  public String[] getSupportedOracleVersions()
  {
    return SUPPORTED_VERSIONS.clone();
  }

  /** @return the tablespaces' space requirements, all containers */
  public List<TablespaceDO> getTablespaceDOs()
  {
    return tablespaceDOs;
  }

  /** @return the archive log requirements, one per container */
  public List<ArchiveLogsDO> getArchLogsDOs()
  {
    return archLogsDOs;
  }

  /** @return the flashback log requirements, one per container */
  public List<FlashbackLogsDO> getFlashbackLogsDOs()
  {
    return flashbackLogsDOs;
  }

  /** @return the containers' checks, the root (or non-CDB) first */
  public List<RdbmsUpgrdDO> getRdbmsUpgrdDOs()
  {
    return rdbmsUpgrdDOs;
  }

  /** @return the checks of the first container (the non-CDB or CDB$ROOT) */
  public PreUpgradeCheckDO[] getPreUpgradeCheckDOs()
  {
    return rdbmsUpgrdDOs.isEmpty() ? new PreUpgradeCheckDO[0] : rdbmsUpgrdDOs.get(0).getPreUpgradeCheckDOs();
  }
}
