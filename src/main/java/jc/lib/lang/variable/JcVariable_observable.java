/*
 * A JcVariable that triggers EVENT_CHANGED with itself after each setValue, so subscribers can
 * react to changes.
 */
package jc.lib.lang.variable;

import jc.lib.lang.thread.event.JcEvent;

public final class JcVariable_observable extends JcVariable{
  public interface JcVariableListener {
    default boolean negotiateValueUpdate(Object pOldVal, Object pNewValue) { return true;}
    void valueUpdated(Object pOldVal, Object pNewValue);
  }
  public final JcEvent<JcVariable_observable> EVENT_CHANGED = new JcEvent<>();

  
  public JcVariable_observable(JcVariableType pType, Object pValue) {
    super(pType, pValue);
  }
  
  public JcVariable_observable(JcVariable pOriginal) {
    // Copies the original's type field and its value as returned by getValue.
    super(pOriginal.mType, pOriginal.getValue());
  }
  
  public JcVariable_observable(Object pValue) {
    super(pValue);
  }
  
  

  
  @Override public boolean setValue(Object pValue) {
    final boolean ret = super.setValue(pValue);
    // Fires after every set, whatever super.setValue returned. The super constructor sets the
    // first value before EVENT_CHANGED exists.
    if (EVENT_CHANGED != null) EVENT_CHANGED.trigger(this);
    return ret;
  }
 
}
