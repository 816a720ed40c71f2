package app.util2;

import app.util6.StringCodec;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet<E> implements Collection<E>, Set<E> {
	private static final int BASE_SIZE = 4;
	private static final int CACHE_SIZE = 10;

	static {
		StringCodec.encode("", "");
	}

	public MapCollections<E, E> mapView;

	public Object[] values;
	public int[] hashes;
	public int count;

	public static Object[] pool4;
	public static int poolSize4;

	public static Object[] pool8;
	public static int poolSize8;

	/**
	 * Create a new empty ArraySet.  The default capacity of an array set
	 * is 0, and will grow once items are added to it.
	 */
	public ArraySet() {
		hashes = StatsReporter.EMPTY_INTS;
		values = StatsReporter.EMPTY_OBJECTS;
		count = 0;
	}

	public final void allocate(int size) {
		if (size == (BASE_SIZE * 2)) {
			synchronized (ArraySet.class) {
				if (pool8 != null) {
					Object[] array = pool8;
					values = array;
					pool8 = (Object[]) array[0];
					hashes = (int[]) array[1];
					array[1] = null;
					array[0] = null;
					poolSize8--;
					return;
				}
			}
		} else if (size == BASE_SIZE) {
			synchronized (ArraySet.class) {
				if (pool4 != null) {
					Object[] array = pool4;
					values = array;
					pool4 = (Object[]) array[0];
					hashes = (int[]) array[1];
					array[1] = null;
					array[0] = null;
					poolSize4--;
					return;
				}
			}
		}

		hashes = new int[size];
		values = new Object[size];
	}

	public static void recycle(int[] hashes, Object[] array, int size) {
		if (hashes.length == (BASE_SIZE * 2)) {
			synchronized (ArraySet.class) {
				if (poolSize8 < CACHE_SIZE) {
					array[0] = pool8;
					array[1] = hashes;
					for (int i = size - 1; i >= 2; i--) {
						array[i] = null;
					}
					pool8 = array;
					poolSize8++;
				}
			}
		} else if (hashes.length == BASE_SIZE) {
			synchronized (ArraySet.class) {
				if (poolSize4 < CACHE_SIZE) {
					array[0] = pool4;
					array[1] = hashes;
					for (int i = size - 1; i >= 2; i--) {
						array[i] = null;
					}
					pool4 = array;
					poolSize4++;
				}
			}
		}
	}

	/**
	 * Make the array set empty.  All storage is released.
	 */
	@Override
	public void clear() {
		if (count != 0) {
			recycle(hashes, values, count);
			hashes = StatsReporter.EMPTY_INTS;
			values = StatsReporter.EMPTY_OBJECTS;
			count = 0;
		}
	}

	/**
	 * Check whether a value exists in the set.
	 *
	 * @param key The value to search for.
	 * @return Returns true if the value exists, else false.
	 */
	@Override
	public boolean contains(Object key) {
		return key == null ? indexOfNull() >= 0 : indexOf(key, key.hashCode()) >= 0;
	}

	public final int indexOf(Object key, int hash) {
		final int N = count;
		if (N == 0) {
			return -1;
		}

		int index = StatsReporter.binarySearch(hashes, N, hash);

		// If the hash code wasn't found, then we have no entry for this key.
		if (index < 0) {
			return index;
		}

		// If the key at the returned index matches, that's what we want.
		if (key.equals(values[index])) {
			return index;
		}

		// Search for a matching key after the index.
		int end;
		for (end = index + 1; end < N && hashes[end] == hash; end++) {
			if (key.equals(values[end])) {
				return end;
			}
		}

		// Search for a matching key before the index.
		for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
			if (key.equals(values[i])) {
				return i;
			}
		}

		// Key not found -- return negative value indicating where a
		// new entry for this key should go.  We use the end of the
		// hash chain to reduce the number of array entries that will
		// need to be copied when inserting.
		return ~end;
	}

	public final int indexOfNull() {
		final int N = count;
		if (N == 0) {
			return -1;
		}

		int index = StatsReporter.binarySearch(hashes, N, 0);

		// If the hash code wasn't found, then we have no entry for this key.
		if (index < 0) {
			return index;
		}

		// If the key at the returned index matches, that's what we want.
		if (null == values[index]) {
			return index;
		}

		// Search for a matching key after the index.
		int end;
		for (end = index + 1; end < N && hashes[end] == 0; end++) {
			if (null == values[end]) {
				return end;
			}
		}

		// Search for a matching key before the index.
		for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
			if (null == values[i]) {
				return i;
			}
		}

		// Key not found -- return negative value indicating where a
		// new entry for this key should go.  We use the end of the
		// hash chain to reduce the number of array entries that will
		// need to be copied when inserting.
		return ~end;
	}

	/**
	 * Return true if the array set contains no items.
	 */
	@Override
	public boolean isEmpty() {
		return count <= 0;
	}

	/**
	 * Adds the specified object to this set. The set is not modified if it
	 * already contains the object.
	 *
	 * @param value the object to add.
	 * @return {@code true} if this set is modified, {@code false} otherwise.
	 */
	@Override
	public boolean add(E value) {
		final int hash;
		int index;
		if (value == null) {
			hash = 0;
			index = indexOfNull();
		} else {
			hash = value.hashCode();
			index = indexOf(value, hash);
		}
		if (index >= 0) {
			return false;
		}

		index = ~index;
		final int N = count;
		if (N >= hashes.length) {
			final int n = N >= (BASE_SIZE * 2) ? (N + (N >> 1))
					: (N >= BASE_SIZE ? (BASE_SIZE * 2) : BASE_SIZE);

			final int[] ohashes = hashes;
			final Object[] ovalues = values;
			allocate(n);

			if (hashes.length > 0) {
				System.arraycopy(ohashes, 0, hashes, 0, ohashes.length);
				System.arraycopy(ovalues, 0, values, 0, ovalues.length);
			}

			recycle(ohashes, ovalues, count);
		}

		if (index < N) {
			System.arraycopy(hashes, index, hashes, index + 1, N - index);
			System.arraycopy(values, index, values, index + 1, count - index);
		}

		hashes[index] = hash;
		values[index] = value;
		count++;
		return true;
	}

	/**
	 * Removes the specified object from this set.
	 *
	 * @param object the object to remove.
	 * @return {@code true} if this set was modified, {@code false} otherwise.
	 */
	@Override
	public boolean remove(Object object) {
		final int index = object == null ? indexOfNull() : indexOf(object, object.hashCode());
		if (index >= 0) {
			removeAt(index);
			return true;
		}
		return false;
	}

	/**
	 * Remove the value at the given index.
	 *
	 * @param index The desired index, must be between 0 and {@link #size()}-1.
	 * @return Returns the value that was stored at this index.
	 */
	@SuppressWarnings("unchecked")
	public E removeAt(int index) {
		final Object old = values[index];
		if (count <= 1) {
			// Now empty.
			recycle(hashes, values, count);
			hashes = StatsReporter.EMPTY_INTS;
			values = StatsReporter.EMPTY_OBJECTS;
			count = 0;
		} else {
			if (hashes.length > (BASE_SIZE * 2) && count < hashes.length / 3) {
				// Shrunk enough to reduce size of arrays.  We don't allow it to
				// shrink smaller than (BASE_SIZE*2) to avoid flapping between
				// that and BASE_SIZE.
				final int n = count > (BASE_SIZE * 2) ? (count + (count >> 1)) : (BASE_SIZE * 2);

				final int[] ohashes = hashes;
				final Object[] ovalues = values;
				allocate(n);

				count--;
				if (index > 0) {
					System.arraycopy(ohashes, 0, hashes, 0, index);
					System.arraycopy(ovalues, 0, values, 0, index);
				}
				if (index < count) {
					System.arraycopy(ohashes, index + 1, hashes, index, count - index);
					System.arraycopy(ovalues, index + 1, values, index, count - index);
				}
			} else {
				count--;
				if (index < count) {
					System.arraycopy(hashes, index + 1, hashes, index, count - index);
					System.arraycopy(values, index + 1, values, index, count - index);
				}
				values[count] = null;
			}
		}
		return (E) old;
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>This implementation composes a string by iterating over its values. If
	 * this set contains itself as a value, a fixed text is written in its place.
	 */
	@Override
	public String toString() {
		if (isEmpty()) {
			return StringCodec.encode("", "");
		}
		StringBuilder sb = new StringBuilder(count * 14);
		sb.append('{');
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(StringCodec.encode("", ""));
			}
			Object value = values[i];
			if (value != this) {
				sb.append(value);
			} else {
				sb.append(StringCodec.encode("", ""));
			}
		}
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Determine if the array set contains all of the elements in <var>collection</var>.
	 * If so, return true.
	 *
	 * @param collection The collection whose contents are to be checked against.
	 */
	@Override
	public boolean containsAll(Collection<?> collection) {
		Iterator<?> it = collection.iterator();
		while (it.hasNext()) {
			if (!contains(it.next())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Perform a {@link #add(Object)} of all values in <var>collection</var>
	 *
	 * @param collection The collection whose contents are to be retrieved.
	 */
	@Override
	public boolean addAll(Collection<? extends E> collection) {
		final int N = count + collection.size();
		if (hashes.length < N) {
			final int[] ohashes = hashes;
			final Object[] ovalues = values;
			allocate(N);

			if (count > 0) {
				System.arraycopy(ohashes, 0, hashes, 0, count);
				System.arraycopy(ovalues, 0, values, 0, count);
			}

			recycle(ohashes, ovalues, count);
		}

		boolean added = false;
		for (E value : collection) {
			added |= add(value);
		}
		return added;
	}

	/**
	 * Removes all occurrences in this set of each object in the collection.
	 *
	 * @param collection a collection of objects to remove.
	 * @return {@code true} iff this set was modified, {@code false} otherwise.
	 */
	@Override
	public boolean removeAll(Collection<?> collection) {
		boolean removed = false;
		for (Iterator<?> i = collection.iterator(); i.hasNext(); ) {
			removed |= remove(i.next());
		}
		return removed;
	}

	/**
	 * Removes all values from this set that aren't contained in the collection.
	 *
	 * @param collection a collection of objects to retain.
	 * @return {@code true} iff this set was modified, {@code false} otherwise.
	 */
	@Override
	public boolean retainAll(Collection<?> collection) {
		boolean removed = false;
		for (int i = count - 1; i >= 0; i--) {
			if (!collection.contains(values[i])) {
				removeAt(i);
				removed = true;
			}
		}
		return removed;
	}

	/**
	 * Returns the number of values in this set.
	 *
	 * @return the number of values in this set.
	 */
	@Override
	public int size() {
		return count;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Iterator<E> iterator() {
		// The collection view and its key set are created lazily on first use.
		if (mapView == null) {
			mapView = (MapCollections<E, E>) (MapCollections) new SetMapView(this);
		}
		MapCollections<E, E> collections = mapView;
		if (collections.keySet == null) {
			collections.keySet = collections.new KeySet();
		}
		return collections.keySet.iterator();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof Set) {
			Set<?> set = (Set<?>) obj;
			if (count != set.size()) {
				return false;
			}

			try {
				for (int i = 0; i < count; i++) {
					Object mine = values[i];
					if (!set.contains(mine)) {
						return false;
					}
				}
			} catch (NullPointerException ignored) {
				return false;
			} catch (ClassCastException ignored) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int[] hashes = this.hashes;
		int result = 0;
		for (int i = 0, s = count; i < s; i++) {
			result += hashes[i];
		}
		return result;
	}

	@Override
	public Object[] toArray() {
		Object[] result = new Object[count];
		System.arraycopy(values, 0, result, 0, count);
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T[] toArray(T[] tArray) {
		T[] result = tArray;
		if (tArray.length < count) {
			result = (T[]) java.lang.reflect.Array.newInstance(tArray.getClass().getComponentType(), count);
		}
		System.arraycopy(values, 0, result, 0, count);
		if (result.length > count) {
			result[count] = null;
		}
		return result;
	}

}
