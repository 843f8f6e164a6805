package jc.lib.lang;

public class JcULambda {
	private JcULambda() {}

	public interface JcLambda_TrU<T, U> {
		U run(T pT);
	}
	public interface JcLambda_T<T> {
		void run(T pT) throws Exception;
	}
	public interface JcLambda_Ex {
		void run() throws Exception;
	}

	/**
	 * Resolves an item to its text, "null" for null.
	 */
	public static class JcDefaultResolver<T> implements JcLambda_TrU<T, String> {
		@Override public String run(final T pT) {
			return String.valueOf(pT);
		}
	}
}
