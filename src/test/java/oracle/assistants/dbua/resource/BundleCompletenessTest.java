package oracle.assistants.dbua.resource;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

/**
 * Checks that every key of each localized variant of the DBUA resource bundles is also in its English base
 * bundle, so that no text is missing in an English (or any other untranslated) locale.
 */
public class BundleCompletenessTest
{
  private static final String PACKAGE = "oracle.assistants.dbua.resource.";

  private static final String[] FAMILIES = {
    "ErrorResID", "DialogLabelResID", "BackendResID", "PrereqResourceBundle", "CLIHelpResourceBundle",
    "ContextualHelpResource", "StringResourceBundle"
  };

  private static final String[] LOCALES = {
    "de", "es", "fr", "it", "ja", "ko", "pt_BR", "zh_CN", "zh_TW"
  };

  /**
   * Instantiates a bundle class directly (so it has no parent) and returns its own keys.
   */
  private static Set<String> ownKeys(String className) throws Exception
  {
    // Built directly rather than through ResourceBundle.getBundle, so it has no parent and keySet
    // holds only its own keys, not inherited base keys.
    ResourceBundle bundle = (ResourceBundle) Class.forName(className).getDeclaredConstructor().newInstance();
    return new TreeSet<>(bundle.keySet());
  }

  /**
   * Every variant key of each family must be in the base bundle.
   *
   * @throws Exception when a bundle cannot be loaded
   */
  @Test
  public void everyVariantKeyIsInTheEnglishBase() throws Exception
  {
    List<String> problems = new ArrayList<>();
    for (String family : FAMILIES)
    {
      Set<String> base = ownKeys(PACKAGE + family);
      assertFalse(family + " has no keys", base.isEmpty());
      int variants = 0;
      for (String locale : LOCALES)
      {
        String variantName = PACKAGE + family + "_" + locale;
        Set<String> keys;
        try
        {
          keys = ownKeys(variantName);
        }
        catch (ClassNotFoundException ex)
        {
          // A locale with no variant class is skipped, but each family needs at least one variant.
          continue;
        }
        variants++;
        // What is left are keys found only in the variant.
        keys.removeAll(base);
        if (!keys.isEmpty())
        {
          problems.add(family + " lacks keys of " + family + "_" + locale + ": " + keys);
        }
      }
      assertTrue(family + " has no localized variant", variants > 0);
    }
    // Every family is checked before failing, so one run lists all gaps.
    assertTrue(String.join("\n", problems), problems.isEmpty());
  }
}
