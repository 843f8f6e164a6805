package jc.lib.lang.thread.event;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Calls each listener with the triggered value, in the order they were added.
 */
public class JcEvent<T> {
	private final ArrayList<Consumer<T>> mListeners = new ArrayList<>();

	public void addListener(final Consumer<T> pListener) {
		mListeners.add(pListener);
	}

	public void trigger(final T pValue) {
		for (final Consumer<T> l : new ArrayList<>(mListeners)) l.accept(pValue);
	}
}
