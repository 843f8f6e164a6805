/*
 * Wraps an ArrayList that only this list holds, adding items singly or from any Iterable and
 * handing out the ArrayList's iterator, so for-each loops walk the items in the order they were
 * added.
 */
package jc.lib.collection.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Iterable list with item-style access.
 */
public class JcList<T> implements Iterable<T> {
	private final ArrayList<T> mItems;

	public JcList() {
		mItems = new ArrayList<>();
	}
	public JcList(final Collection<? extends T> pItems) {
		// Copies pItems, so later changes to the source collection do not show here.
		mItems = new ArrayList<>(pItems);
	}

	public void addItem(final T pItem) {
		mItems.add(pItem);
	}
	public void addItems(final Iterable<? extends T> pItems) {
		for (final T item : pItems) mItems.add(item);
	}
	public T getItem(final int pIndex) {
		return mItems.get(pIndex);
	}
	public int getItemCount() {
		return mItems.size();
	}
	public void removeAllItems() {
		mItems.clear();
	}
	public T[] toArray(final T[] pArray) {
		return mItems.toArray(pArray);
	}

	@Override public Iterator<T> iterator() {
		return mItems.iterator();
	}
}
