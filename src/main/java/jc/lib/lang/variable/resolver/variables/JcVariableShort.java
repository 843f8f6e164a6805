package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A variable of type SHORT_R; the text is converted as JcVariable.toShortR converts it, null when it does not.
 */
public class JcVariableShort extends JcVariable {
	public JcVariableShort() {
		super(JcVariableType.SHORT_R);
	}
	public JcVariableShort(final String pValue) {
		this();
		setValue(toShortR(pValue));
	}
}
