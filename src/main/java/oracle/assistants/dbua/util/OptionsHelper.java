/*
 * Checks user-supplied pre- and post-upgrade script paths and collects, without duplicates, every
 * path that does not name an existing regular file.
 */
package oracle.assistants.dbua.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class OptionsHelper {
  public OptionsHelper() {
    super();
  }

  /**
   * Null or empty arrays are skipped, and an empty result means every path is valid. The
   * pre-upgrade paths are collected first, so the list keeps that order.
   */
  public static ArrayList<String> validateCustomSQLScripts(String[] preUpgradeScripts,
                                                           String[] postUpgradeScripts) {
    ArrayList<String> violatingScripts = new ArrayList<String>();

    if (preUpgradeScripts != null && preUpgradeScripts.length > 0) {
      for (int i = 0; i < preUpgradeScripts.length; i++) {
        String script = preUpgradeScripts[i];
        File scriptFile = new File(script);
        // isFile is false for a directory, so a path naming an existing directory is still
        // reported.
        if (!scriptFile.exists() || !scriptFile.isFile()) {
          violatingScripts = addScript(violatingScripts, script);
        }
      }
    }
    // Done with the prescripts.
    // Start with the post scripts..
    if (postUpgradeScripts != null && postUpgradeScripts.length > 0) {
      for (int i = 0; i < postUpgradeScripts.length; i++) {
        String script = postUpgradeScripts[i];
        File scriptFile = new File(script);
        if (!scriptFile.exists() || !scriptFile.isFile()) {
          violatingScripts = addScript(violatingScripts, script);
        }
      }
    }
 
    return violatingScripts;
  }

  /**
   * Scans the whole list with case-sensitive equals and appends the script only if it is absent.
   * It mutates and returns the same list rather than a copy.
   */
  public static ArrayList<String> addScript(ArrayList<String> list, String script) {
    Iterator i = list.iterator();
    boolean found = false;
    while (i.hasNext()) {
      String str = (String)i.next();
      if (str.equals(script)) {
        found = true;
      }
    }
    if (!found) {
      list.add(script);
    }
    return list;
  }
}
