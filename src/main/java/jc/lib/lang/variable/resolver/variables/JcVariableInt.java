package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A variable of type INT_R; the text is converted as JcVariable.toIntR converts it, null when it does not.
 */
public class JcVariableInt extends JcVariable {
	public JcVariableInt() {
		super(JcVariableType.INT_R);
	}
	public JcVariableInt(final String pValue) {
		this();
		setValue(toIntR(pValue));
	}
}
