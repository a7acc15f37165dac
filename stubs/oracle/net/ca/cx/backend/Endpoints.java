/* Stand-in for Oracle's Net configuration class Endpoints: the protocol addresses of a listener, parsed from
 * the text "TCP:1521,1522/IPC:KEY1,KEY2/NMP:PIPE". */
package oracle.net.ca.cx.backend;

import java.util.ArrayList;
import java.util.List;

import oracle.net.ca.cx.exception.InvalidDataException;

/**
 * Listener end points.
 */
public class Endpoints
{
  private final int[] tcpPorts;
  private final String text;

  /**
   * @param endpoints the text form, protocols separated by '/', values by ','
   * @throws InvalidDataException when a TCP port is not a number
   */
  public Endpoints(String endpoints) throws InvalidDataException
  {
    this.text = endpoints == null ? "" : endpoints;
    List<Integer> ports = new ArrayList<Integer>();
    for (String part : text.split("/"))
    {
      int colon = part.indexOf(':');
      if (colon > 0 && part.substring(0, colon).trim().equalsIgnoreCase("TCP"))
      {
        for (String p : part.substring(colon + 1).split(","))
        {
          if (p.trim().isEmpty())
          {
            continue;
          }
          try
          {
            ports.add(Integer.valueOf(p.trim()));
          }
          catch (NumberFormatException e)
          {
            throw new InvalidDataException("Invalid TCP port: " + p);
          }
        }
      }
    }
    tcpPorts = new int[ports.size()];
    for (int i = 0; i < tcpPorts.length; i++)
    {
      tcpPorts[i] = ports.get(i);
    }
  }

  /** @return the TCP ports */
  public int[] getTCPPortArr()
  {
    return tcpPorts.clone();
  }

  @Override
  public String toString()
  {
    return text;
  }
}
