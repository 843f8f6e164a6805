package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A variable of type LONG_R; the text is converted as JcVariable.toLongR converts it, null when it does not.
 */
public class JcVariableLong extends JcVariable {
	public JcVariableLong() {
		super(JcVariableType.LONG_R);
	}
	public JcVariableLong(final String pValue) {
		this();
		setValue(toLongR(pValue));
	}
}
