package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A variable of type BYTE_R; the text is converted as JcVariable.toByteR converts it, null when it does not.
 */
public class JcVariableByte extends JcVariable {
	public JcVariableByte() {
		super(JcVariableType.BYTE_R);
	}
	public JcVariableByte(final String pValue) {
		this();
		setValue(toByteR(pValue));
	}
}
