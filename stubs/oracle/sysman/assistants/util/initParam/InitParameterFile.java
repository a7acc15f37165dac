/* Stand-in for Oracle's assistant class InitParameterFile: a real init<SID>.ora text file (name = value lines,
 * instance specific entries as inst.name = value), read when it exists and written by write(). */
package oracle.sysman.assistants.util.initParam;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An init parameter file.
 */
public class InitParameterFile
{
  private final String name;
  private final Map<String, String> parameters = new LinkedHashMap<String, String>();

  /**
   * Opens a parameter file; its entries are read when it exists.
   * @param fileName the path
   * @throws IOException when the existing file cannot be read
   */
  public InitParameterFile(String fileName) throws IOException
  {
    this.name = fileName;
    File f = new File(fileName);
    if (f.isFile())
    {
      for (String line : Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1))
      {
        String t = line.trim();
        if (t.isEmpty() || t.startsWith("#"))
        {
          continue;
        }
        int eq = t.indexOf('=');
        if (eq > 0)
        {
          parameters.put(t.substring(0, eq).trim().toLowerCase(), t.substring(eq + 1).trim());
        }
      }
    }
  }

  /** @return the path of the file */
  public String getName()
  {
    return name;
  }

  /**
   * Sets a parameter (null removes it).
   * @param param the name
   * @param value the value as written in the file
   */
  public void setParameter(String param, String value)
  {
    if (param == null)
    {
      return;
    }
    if (value == null)
    {
      parameters.remove(param.toLowerCase());
    }
    else
    {
      parameters.put(param.toLowerCase(), value);
    }
  }

  /**
   * Sets an instance specific parameter ({@code inst.name = value}).
   * @param instance the instance
   * @param param the name
   * @param value the value
   */
  public void setParameter(String instance, String param, String value)
  {
    setParameter(instance == null ? param : instance + "." + param, value);
  }

  /**
   * @param param the name
   * @return the value, or null
   */
  public String getParameter(String param)
  {
    return param == null ? null : parameters.get(param.toLowerCase());
  }

  /** @return the parameters in file order */
  public Map<String, String> getParameters()
  {
    return new LinkedHashMap<String, String>(parameters);
  }

  /**
   * Writes the file.
   * @throws IOException when it cannot be written
   */
  public void write() throws IOException
  {
    writeTo(name);
  }

  /**
   * Writes the parameters to a file.
   * @param fileName the path
   * @throws IOException when it cannot be written
   */
  public void writeTo(String fileName) throws IOException
  {
    List<String> lines = new ArrayList<String>();
    for (Map.Entry<String, String> e : parameters.entrySet())
    {
      lines.add(e.getKey() + "=" + e.getValue());
    }
    File f = new File(fileName);
    if (f.getParentFile() != null)
    {
      f.getParentFile().mkdirs();
    }
    Files.write(f.toPath(), lines, StandardCharsets.ISO_8859_1);
  }
}
