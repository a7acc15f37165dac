/* Stand-in for Oracle's installer framework class StatusMessages: a list of status (validation) messages. */
package oracle.install.commons.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered collection of status messages, such as validation messages.
 *
 * @param <T> the message type
 */
public class StatusMessages<T> implements Iterable<T>
{
  private final List<T> messages = new ArrayList<T>();

  /**
   * Adds a message.
   *
   * @param message the message
   */
  public void add(T message)
  {
    messages.add(message);
  }

  /**
   * Adds all messages of another collection.
   *
   * @param other the other collection (may be null)
   */
  public void addAll(StatusMessages<T> other)
  {
    if (other != null)
    {
      messages.addAll(other.messages);
    }
  }

  /** Removes all messages. */
  public void clear()
  {
    messages.clear();
  }

  /**
   * Returns the number of messages.
   *
   * @return the size
   */
  public int size()
  {
    return messages.size();
  }

  /**
   * Returns the messages as a list (a copy).
   *
   * @return the messages
   */
  public List<T> getMessages()
  {
    return new ArrayList<T>(messages);
  }

  /** {@inheritDoc} */
  @Override
  public Iterator<T> iterator()
  {
    return messages.iterator();
  }
}
