/*
 * Converts text to booleans: "true", "1" and "yes", in any letter case, give true; everything else
 * gives false.
 */
package jc.lib.lang.variable;

import java.util.Objects;

public class JcUBool {
  public static boolean parse(String pString) {
    if (pString == null) return false;
    final String lc = pString.toLowerCase();
    if (Objects.equals(lc, "true")) return true;
    if (Objects.equals(lc, "false")) return false;
    if (Objects.equals(lc, "1")) return true;
    if (Objects.equals(lc, "0")) return false;
    if (Objects.equals(lc, "yes")) return true;
    if (Objects.equals(lc, "no")) return false;
    // Boolean.parseBoolean is true only for "true", already handled, so other text such as "on"
    // ends as false.
    return Boolean.parseBoolean(lc);
  }
  public static Boolean parseR(String pString) {
    if (pString == null) return null;
    return parse(pString);
  }
  public static boolean isTrue(Object pObject) {
    if (pObject == null) return false;
    // A non-Boolean argument throws ClassCastException.
    return (boolean)pObject;
  }



}
