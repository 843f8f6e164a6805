package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A variable of type FLOAT_R; the text is converted as JcVariable.toFloatR converts it, null when it does not.
 */
public class JcVariableFloat extends JcVariable {
	public JcVariableFloat() {
		super(JcVariableType.FLOAT_R);
	}
	public JcVariableFloat(final String pValue) {
		this();
		setValue(toFloatR(pValue));
	}
}
