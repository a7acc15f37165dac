/* Stand-in for Oracle's assistants common bean ControlfileSettings: the control file copies (images) of a
   database. */
package oracle.assistants.common.bean.storage;

import java.util.List;

/**
 * Control file settings: the copies of the control file.
 */
public class ControlfileSettings
{
  private List<Image> images;

  /** Creates settings with no control file copy. */
  public ControlfileSettings()
  {
  }

  /** @return the control file copies, or null */
  public List<Image> getImages()
  {
    return images;
  }

  /** @param images the control file copies */
  public void setImages(List<Image> images)
  {
    this.images = images;
  }

  /**
   * One copy of the control file.
   */
  public static class Image
  {
    private String name;

    /** Creates an unnamed copy. */
    public Image()
    {
    }

    /** @return the path of the copy */
    public String getName()
    {
      return name;
    }

    /** @param name the path of the copy */
    public void setName(String name)
    {
      this.name = name;
    }
  }
}
