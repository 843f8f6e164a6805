package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A STRING variable holding the text as it is.
 */
public class JcVariableString extends JcVariable {
	public JcVariableString() {
		super(JcVariableType.STRING);
	}
	public JcVariableString(final String pValue) {
		super(pValue);
	}
}
