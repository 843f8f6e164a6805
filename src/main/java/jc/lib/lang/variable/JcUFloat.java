/*
 * Wraps Float.parseFloat; parseR maps null to null instead of throwing.
 */
package jc.lib.lang.variable;

public class JcUFloat {

  public static float parse(String pString) {
    return Float.parseFloat(pString);    
  }
  public static Float parseR(String pString) {
    if (pString == null) return null;
    return parse(pString);
  }

}
