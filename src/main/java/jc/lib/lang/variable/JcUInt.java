/*
 * Wraps Integer.parseInt; parseR maps null to null instead of throwing.
 */
package jc.lib.lang.variable;

public class JcUInt {

  public static int parse(String pString) {
    return Integer.parseInt(pString);    
  }
  public static Integer parseR(String pString) {
    if (pString == null) return null;
    return parse(pString);
  }

}
