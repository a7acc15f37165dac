/* Stand-in for Oracle's installer framework class CommandLineArgumentHandler: reads the supported arguments
 * from the project's commandline_arguments.xml, parses the command line against them, prints the usage and
 * puts the values into the setup bean. */
package oracle.install.commons.base.util.cli;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.install.commons.util.Application;

/**
 * The command line of the application.
 * <p>
 * The supported arguments come from an XML resource (registered with
 * {@link #registerSupportedCommandtArgsXML(String)}) of this form:
 * <pre>
 * &lt;arguments&gt;
 *   &lt;argument name="silent" hasValue="false"/&gt;
 *   &lt;argument name="sid" property="sourceSettings.sid" mandatoryDependents="oracleHome"/&gt;
 *   &lt;argument name="sysDBAPassword" property="sourceSettings.password[SYS_DBA_USER_PASSWORD]"/&gt;
 *   &lt;argument name="jreLoc" hidden="true"/&gt;
 * &lt;/arguments&gt;
 * </pre>
 * <ul>
 * <li>{@code name}: the argument without its dash; matched ignoring case.</li>
 * <li>{@code hasValue} (default true): whether a value follows the argument.</li>
 * <li>{@code property}: optional bean path from the setup bean, dot-separated JavaBean properties
 * ({@code sourceSettings.sid} calls {@code getSourceSettings().setSid(value)}; a null intermediate bean is
 * created with its no-argument constructor and set). A last part {@code name[KEY]} calls the two-argument
 * setter {@code setName(KEY, value)}, KEY being an enum constant (or a String). The value is converted to the
 * setter's parameter type: String, boolean/Boolean ("true"/"false"), int/Integer, long/Long, String[] and
 * List (comma-separated, trimmed), any enum (by name, ignoring case). A flag with a property gets true.</li>
 * <li>{@code hidden="true"}: left out of the usage.</li>
 * <li>{@code mandatoryDependents}: comma-separated arguments that must be passed with this one (a part
 * {@code a|b} is satisfied by either) when the system property
 * {@code application.commandline.validateForMandatoryDependentArgs} is true.</li>
 * </ul>
 * Help texts come from {@code oracle.assistants.dbua.resource.CLIHelpResourceBundle}, key
 * {@code application.commandline.cmdhelp.<name>}.
 */
public final class CommandLineArgumentHandler
{
  /** The system property that turns on the check of mandatory dependent arguments. */
  public static final String VALIDATE_DEPENDENTS_PROPERTY = "application.commandline.validateForMandatoryDependentArgs";

  /** The bundle of the help texts. */
  public static final String HELP_BUNDLE = "oracle.assistants.dbua.resource.CLIHelpResourceBundle";

  private static final String HELP_KEY_PREFIX = "application.commandline.cmdhelp.";

  private static final Logger logger = Logger.getLogger(CommandLineArgumentHandler.class.getName());

  private static final CommandLineArgumentHandler INSTANCE = new CommandLineArgumentHandler();

  private String argsXmlPath;
  private Map<String, ArgumentDef> definitions;
  private final Map<String, String> passed = new LinkedHashMap<String, String>();

  /**
   * A supported argument, as declared in the XML.
   */
  public static final class ArgumentDef
  {
    private final String name;
    private final boolean hasValue;
    private final String property;
    private final boolean hidden;
    private final List<String> mandatoryDependents;

    ArgumentDef(String name, boolean hasValue, String property, boolean hidden, List<String> mandatoryDependents)
    {
      this.name = name;
      this.hasValue = hasValue;
      this.property = property;
      this.hidden = hidden;
      this.mandatoryDependents = mandatoryDependents;
    }

    /**
     * Returns the name (without dash).
     *
     * @return the name
     */
    public String getName()
    {
      return name;
    }

    /**
     * Tells whether a value follows the argument.
     *
     * @return true when it takes a value
     */
    public boolean hasValue()
    {
      return hasValue;
    }

    /**
     * Returns the bean path, or null.
     *
     * @return the property path
     */
    public String getProperty()
    {
      return property;
    }

    /**
     * Tells whether the usage leaves the argument out.
     *
     * @return true when hidden
     */
    public boolean isHidden()
    {
      return hidden;
    }
  }

  private CommandLineArgumentHandler()
  {
  }

  /**
   * Registers the resource path of the XML that declares the supported arguments.
   *
   * @param resourcePath the class-path resource, e.g. /oracle/assistants/dbua/resource/commandline_arguments.xml
   */
  public static void registerSupportedCommandtArgsXML(String resourcePath)
  {
    synchronized (INSTANCE)
    {
      INSTANCE.argsXmlPath = resourcePath;
      INSTANCE.definitions = null;
    }
  }

  /**
   * Returns the handler.
   *
   * @return the single instance
   */
  public static CommandLineArgumentHandler getInstance()
  {
    return INSTANCE;
  }

  /**
   * Tells whether an argument was passed.
   *
   * @param name the argument name, without dash
   * @return true when passed
   */
  public synchronized boolean isArgumentPassed(String name)
  {
    return passed.containsKey(canonical(name));
  }

  /**
   * Returns the value of an argument ("true" for a flag), or null when not passed.
   *
   * @param name the argument name, without dash
   * @return the value
   */
  public synchronized String getArgumentValue(String name)
  {
    return passed.get(canonical(name));
  }

  /**
   * Returns the supported arguments, in the order of the XML.
   *
   * @return the definitions
   */
  public synchronized List<ArgumentDef> getSupportedArguments()
  {
    return new ArrayList<ArgumentDef>(definitions().values());
  }

  /**
   * Parses the command line. Afterwards {@link #isArgumentPassed} and {@link #getArgumentValue} answer for it.
   *
   * @param args the arguments
   * @throws IllegalArgumentException with a message for the user when an argument is unknown, lacks its value
   *         or lacks a mandatory dependent argument
   */
  public synchronized void parse(List<String> args) throws IllegalArgumentException
  {
    passed.clear();
    Map<String, ArgumentDef> defs = definitions();
    for (int i = 0; args != null && i < args.size(); i++)
    {
      String arg = args.get(i);
      if (arg == null || arg.isEmpty())
      {
        continue;
      }
      ArgumentDef def = arg.startsWith("-") ? find(arg.substring(1)) : null;
      if (def == null)
      {
        if ("-help".equalsIgnoreCase(arg))
        {
          passed.put("help", "true");
          continue;
        }
        throw new IllegalArgumentException(Application.getText("CommandLine.unknownArgument", arg));
      }
      String value = "true";
      if (def.hasValue)
      {
        if (i + 1 >= args.size() || (args.get(i + 1).startsWith("-") && find(args.get(i + 1).substring(1)) != null))
        {
          throw new IllegalArgumentException(Application.getText("CommandLine.missingValue", def.name));
        }
        value = args.get(++i);
      }
      passed.put(def.name, value);
    }
    logger.info("Command line arguments passed: " + maskedArguments());
    if (Boolean.parseBoolean(System.getProperty(VALIDATE_DEPENDENTS_PROPERTY)))
    {
      for (String name : passed.keySet())
      {
        ArgumentDef def = defs.get(name);
        for (String dep : def == null ? new ArrayList<String>() : def.mandatoryDependents)
        {
          boolean found = false;
          for (String alt : dep.split("\\|"))
          {
            found |= isArgumentPassed(alt.trim());
          }
          if (!found)
          {
            throw new IllegalArgumentException(Application.getText("CommandLine.missingDependent", name,
                                                                   dep.replace("|", " | -")));
          }
        }
      }
    }
  }

  /**
   * Returns the usage: a header and every argument that is not hidden, with its help text.
   *
   * @return the usage text
   */
  public synchronized String getUsage()
  {
    ResourceBundle help = null;
    try
    {
      help = ResourceBundle.getBundle(HELP_BUNDLE);
    }
    catch (MissingResourceException e)
    {
      logger.warning("No help bundle " + HELP_BUNDLE);
    }
    StringBuilder sb = new StringBuilder(Application.getText("CommandLine.usageHeader")).append('\n');
    for (ArgumentDef def : definitions().values())
    {
      if (def.hidden)
      {
        continue;
      }
      String text = "";
      if (help != null && help.containsKey(HELP_KEY_PREFIX + def.name))
      {
        text = help.getString(HELP_KEY_PREFIX + def.name);
      }
      sb.append(String.format("    -%-32s%s%n", def.name, text));
    }
    return sb.toString();
  }

  /**
   * Puts the values of the passed arguments that have a property into a bean, in the order the arguments are
   * declared in the XML (so an argument that others depend on, such as an escape character, comes first).
   *
   * @param bean the setup bean
   * @throws IllegalArgumentException with a message naming the argument when a value is not valid
   */
  public synchronized void applyToBean(Object bean) throws IllegalArgumentException
  {
    for (ArgumentDef def : definitions().values())
    {
      String value = passed.get(def.name);
      if (value == null || def.property == null || def.property.isEmpty())
      {
        continue;
      }
      try
      {
        setProperty(bean, def.property, value);
      }
      catch (IllegalArgumentException ex)
      {
        logger.info("Invalid value for -" + def.name + ": " + ex.getMessage());
        String text = Application.getText("CommandLine.invalidValue", def.name, value);
        if (ex instanceof RefusedValue && ex.getMessage() != null)
        {
          // the bean's own (localized) reason
          text += " " + ex.getMessage();
        }
        throw new IllegalArgumentException(text, ex);
      }
    }
  }

  private String maskedArguments()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : passed.entrySet())
    {
      boolean secret = e.getKey().toLowerCase(Locale.ROOT).contains("password");
      sb.append(" -").append(e.getKey());
      if (definitions().containsKey(e.getKey()) && definitions().get(e.getKey()).hasValue)
      {
        sb.append(' ').append(secret ? "******" : e.getValue());
      }
    }
    return sb.toString();
  }

  private String canonical(String name)
  {
    ArgumentDef def = name == null ? null : find(name);
    return def != null ? def.name : name;
  }

  private ArgumentDef find(String name)
  {
    Map<String, ArgumentDef> defs = definitions();
    ArgumentDef def = defs.get(name);
    if (def == null)
    {
      for (ArgumentDef d : defs.values())
      {
        if (d.name.equalsIgnoreCase(name))
        {
          return d;
        }
      }
    }
    return def;
  }

  private Map<String, ArgumentDef> definitions()
  {
    if (definitions == null)
    {
      definitions = new LinkedHashMap<String, ArgumentDef>();
      if (argsXmlPath == null)
      {
        return definitions;
      }
      try (InputStream in = CommandLineArgumentHandler.class.getResourceAsStream(argsXmlPath))
      {
        if (in == null)
        {
          logger.warning("Command line arguments file not found: " + argsXmlPath);
          return definitions;
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        Document doc = f.newDocumentBuilder().parse(in);
        NodeList list = doc.getElementsByTagName("argument");
        for (int i = 0; i < list.getLength(); i++)
        {
          Element el = (Element) list.item(i);
          String name = el.getAttribute("name").trim();
          List<String> deps = new ArrayList<String>();
          for (String d : el.getAttribute("mandatoryDependents").split(","))
          {
            if (!d.trim().isEmpty())
            {
              deps.add(d.trim());
            }
          }
          definitions.put(name, new ArgumentDef(name, !"false".equalsIgnoreCase(el.getAttribute("hasValue")),
                                                el.getAttribute("property").trim(),
                                                "true".equalsIgnoreCase(el.getAttribute("hidden")), deps));
        }
      }
      catch (Exception e)
      {
        throw new IllegalStateException("Cannot read " + argsXmlPath + ": " + e, e);
      }
    }
    return definitions;
  }

  /**
   * Sets a property path on a bean from a text.
   *
   * @param bean the root bean
   * @param path the path (see the class comment)
   * @param text the value text
   * @throws IllegalArgumentException when the value cannot be converted or the setter refuses it
   */
  static void setProperty(Object bean, String path, String text)
  {
    String[] parts = path.split("\\.");
    Object target = bean;
    for (int i = 0; i < parts.length - 1; i++)
    {
      target = child(target, parts[i].trim());
    }
    String last = parts[parts.length - 1].trim();
    String key = null;
    int br = last.indexOf('[');
    if (br > 0 && last.endsWith("]"))
    {
      key = last.substring(br + 1, last.length() - 1);
      last = last.substring(0, br);
    }
    String setterName = "set" + Character.toUpperCase(last.charAt(0)) + last.substring(1);
    List<Method> candidates = new ArrayList<Method>();
    for (Method m : target.getClass().getMethods())
    {
      if (m.getName().equals(setterName) && !Modifier.isStatic(m.getModifiers())
          && m.getParameterCount() == (key == null ? 1 : 2))
      {
        candidates.add(m);
      }
    }
    if (candidates.isEmpty())
    {
      throw new IllegalStateException("No setter " + setterName + " on " + target.getClass().getName());
    }
    // a String setter first: it parses the text itself
    candidates.sort((a, b) -> Boolean.compare(a.getParameterTypes()[a.getParameterCount() - 1] != String.class,
                                              b.getParameterTypes()[b.getParameterCount() - 1] != String.class));
    Method setter = candidates.get(0);
    Class<?>[] types = setter.getParameterTypes();
    Object value = convert(text, types[types.length - 1]);
    try
    {
      if (key == null)
      {
        setter.invoke(target, value);
      }
      else
      {
        setter.invoke(target, convert(key, types[0]), value);
      }
    }
    catch (InvocationTargetException e)
    {
      if (e.getCause() instanceof IllegalArgumentException)
      {
        throw new RefusedValue(e.getCause());
      }
      throw new IllegalStateException("Setter " + setterName + " failed", e.getCause());
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** A value the bean's setter refused; its message is the setter's reason. */
  private static final class RefusedValue extends IllegalArgumentException
  {
    private static final long serialVersionUID = 1L;

    RefusedValue(Throwable cause)
    {
      super(cause.getMessage(), cause);
    }
  }

  private static Object child(Object bean, String name)
  {
    String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    try
    {
      Method getter;
      try
      {
        getter = bean.getClass().getMethod("get" + cap);
      }
      catch (NoSuchMethodException e)
      {
        getter = bean.getClass().getMethod("is" + cap);
      }
      Object child = getter.invoke(bean);
      if (child == null)
      {
        child = getter.getReturnType().getDeclaredConstructor().newInstance();
        bean.getClass().getMethod("set" + cap, getter.getReturnType()).invoke(bean, child);
      }
      return child;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot reach property " + name + " of " + bean.getClass().getName(), e);
    }
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static Object convert(String text, Class<?> type)
  {
    String t = text == null ? null : text.trim();
    if (type == String.class || type == Object.class)
    {
      return text;
    }
    if (type == boolean.class || type == Boolean.class)
    {
      if ("true".equalsIgnoreCase(t) || "false".equalsIgnoreCase(t))
      {
        return Boolean.valueOf(t);
      }
      throw new IllegalArgumentException("not true or false: " + text);
    }
    if (type == int.class || type == Integer.class)
    {
      return Integer.valueOf(t);
    }
    if (type == long.class || type == Long.class)
    {
      return Long.valueOf(t);
    }
    if (type == String[].class)
    {
      return splitList(text).toArray(new String[0]);
    }
    if (List.class.isAssignableFrom(type))
    {
      return splitList(text);
    }
    if (type.isEnum())
    {
      for (Object c : type.getEnumConstants())
      {
        if (((Enum) c).name().equalsIgnoreCase(t))
        {
          return c;
        }
      }
      throw new IllegalArgumentException("not one of " + Arrays.toString(type.getEnumConstants()) + ": " + text);
    }
    throw new IllegalStateException("Cannot convert a command-line value to " + type.getName());
  }

  private static List<String> splitList(String text)
  {
    List<String> values = new ArrayList<String>();
    for (String s : text.split(","))
    {
      if (!s.trim().isEmpty())
      {
        values.add(s.trim());
      }
    }
    return values;
  }
}
