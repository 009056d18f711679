/*
 * Iterates over the strings of a StringListView's delegate, which is fetched once when the
 * iterator is built, and returns each string as an Object. remove always throws
 * UnsupportedOperationException.
 */
package com.drasavo.endcycle;

import java.util.Iterator;

		public final class StringListIterator2 implements Iterator
		{
			public final StringListView owner;
			public Iterator<String> iterator;

			public StringListIterator2(StringListView view)
			{
				owner = view;
				iterator = StringListView.getDelegate(owner).iterator();
			}

			public final boolean hasNext()
			{
				return iterator.hasNext();
			}

			public final Object next()
			{
				return iterator.next();
			}

			public final void remove()
			{
				throw new UnsupportedOperationException();

			}

		}
