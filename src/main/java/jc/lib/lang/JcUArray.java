package jc.lib.lang;

public class JcUArray {
	private JcUArray() {}

	/**
	 * @return the first index of pPattern in pData, -1 when absent
	 */
	public static int findPositionInArray(final byte[] pPattern, final byte[] pData) {
		nextStart: for (int i = 0; i <= pData.length - pPattern.length; i++) {
			for (int j = 0; j < pPattern.length; j++)
				if (pData[i + j] != pPattern[j]) continue nextStart;
			return i;
		}
		return -1;
	}
}
