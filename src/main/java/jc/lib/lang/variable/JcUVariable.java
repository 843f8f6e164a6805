/*
 * Decides whether a value of one JcVariableType may be read as another. OBJECT and VARIANT accept
 * any target. Each scalar type matches only itself or its _R twin. Array, BIGINT, DATE, STRING and
 * the other array types need the exact same type. Any other type throws.
 */
package jc.lib.lang.variable;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

class JcUVariable {

  public static boolean checkAccess(JcVariableType pCheckType, JcVariableType pToType) {
    switch (pCheckType) {
    case OBJECT: return true;
    case VARIANT: return true;
    
    // The plain type and its _R form are interchangeable both ways, e.g. INT to INT_R is true, but
    // INT to LONG is false.
    case BOOL :
    case BOOL_R :
      if (pToType != JcVariableType.BOOL && pToType != JcVariableType.BOOL_R) return false;
      return true;

    case BYTE :
    case BYTE_R :
      if (pToType != JcVariableType.BYTE && pToType != JcVariableType.BYTE_R) return false;
      return true;

    case SHORT :
    case SHORT_R :
      if (pToType != JcVariableType.SHORT && pToType != JcVariableType.SHORT_R) return false;
      return true;

    case INT :
    case INT_R :
      if (pToType != JcVariableType.INT && pToType != JcVariableType.INT_R) return false;
      return true;

    case LONG :
    case LONG_R :
      if (pToType != JcVariableType.LONG && pToType != JcVariableType.LONG_R) return false;
      return true;

    case FLOAT :
    case FLOAT_R :
      if (pToType != JcVariableType.FLOAT && pToType != JcVariableType.FLOAT_R) return false;
      return true;

    case DOUBLE :
    case DOUBLE_R :
      if (pToType != JcVariableType.DOUBLE && pToType != JcVariableType.DOUBLE_R) return false;
      return true;

    case BOOL_ARRAY :
    case BOOL_R_ARRAY :
    case BYTE_ARRAY :
    case BYTE_R_ARRAY :
    case SHORT_ARRAY :
    case SHORT_R_ARRAY :
    case INT_ARRAY :
    case INT_R_ARRAY :
    case LONG_ARRAY :
    case LONG_R_ARRAY :
    case FLOAT_ARRAY :
    case FLOAT_R_ARRAY :
    case DOUBLE_ARRAY :
    case DOUBLE_R_ARRAY :

    case BIGINT :
    case BIGINT_ARRAY :

    case DATE :
    case DATE_ARRAY :

    case STRING :
    case STRING_ARRAY :

    case OBJECT_ARRAY :
    case VARIANT_ARRAY :
      // No widening or element-type mixing here: INT_ARRAY to INT_R_ARRAY is false.
      if (pCheckType != pToType) return false;
      return true;
  
    // Reached by any enum constant without a case above; a null pCheckType fails earlier with
    // NullPointerException from the switch.
    default: throw new JcXNotImplementedCaseException(pCheckType);
    }
  }
  
  

}
