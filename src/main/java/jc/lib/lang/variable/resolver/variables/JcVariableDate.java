package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

/**
 * A variable of type DATE; the text is converted as JcVariable.toDate converts it, null when it does not.
 */
public class JcVariableDate extends JcVariable {
	public JcVariableDate() {
		super(JcVariableType.DATE);
	}
	public JcVariableDate(final String pValue) {
		this();
		setValue(toDate(pValue));
	}
}
