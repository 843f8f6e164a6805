package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A variable of type BOOL_R; the text is converted as JcVariable.toBoolR converts it, null when it does not.
 */
public class JcVariableBool extends JcVariable {
	public JcVariableBool() {
		super(JcVariableType.BOOL_R);
	}
	public JcVariableBool(final String pValue) {
		this();
		setValue(toBoolR(pValue));
	}
}
