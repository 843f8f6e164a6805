package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A variable of type DOUBLE_R; the text is converted as JcVariable.toDoubleR converts it, null when it does not.
 */
public class JcVariableDouble extends JcVariable {
	public JcVariableDouble() {
		super(JcVariableType.DOUBLE_R);
	}
	public JcVariableDouble(final String pValue) {
		this();
		setValue(toDoubleR(pValue));
	}
}
