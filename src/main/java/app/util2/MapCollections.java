/*
 * Supplies entrySet, keySet and values views for a map-like container stored as indexed columns,
 * with column 0 for keys and column 1 for values. A subclass implements the col* primitives, and
 * every view reads and writes through them, so changes made through a view show in the container.
 * Iterators walk indices upward and step back one index on each remove, so they expect colRemoveAt
 * to shift later entries down one slot. Some bulk key operations go through the Map from colGetMap
 * instead of the primitives.
 */
package app.util2;

import app.util6.StringCodec;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class MapCollections<K, V> {
   public MapCollections<K, V>.EntrySet entrySet;
   public MapCollections<K, V>.KeySet keySet;
   public MapCollections<K, V>.ValuesCollection values;

   public abstract void colClear();

   /**
    * Every caller here passes column 0 to read the key at an index and column 1 to read the value.
    */
   public abstract Object colGet(int index, int column);

   public abstract Map<K, V> colGetMap();

   public abstract int colSize();

   /**
    * Callers treat any negative result as "key absent".
    */
   public abstract int colIndexOfKey(Object key);

   public abstract int colIndexOfValue(Object value);

   public abstract void colPut(K key, V value);

   public abstract void colRemoveAt(int index);

   public abstract V colSetValue(int index, V value);

   /**
    * Follows the Set equals contract: equal when it is the same object, or when the other is a Set
    * of the same size whose elements this set all contains. NullPointerException or
    * ClassCastException from containsAll counts as unequal.
    */
   public static <T> boolean setEquals(Set<T> set, Object object) {
      if(set == object) {
         return true;
      } else {
         if(object instanceof Set) {
            Set other = (Set)object;

            try {
               if(set.size() == other.size() && set.containsAll(other)) {
                  return true;
               }
            } catch (NullPointerException e) {
               return false;
            } catch (ClassCastException e) {
               return false;
            }
         }

         return false;
      }
   }

   /**
    * Copies one column into a new array in index order.
    */
   public Object[] toObjectArray(int column) {
      int size = this.colSize();
      Object[] result = new Object[size];

      for(int i = 0; i < size; ++i) {
         result[i] = this.colGet(i, column);
      }

      return result;
   }

   /**
    * Follows the Collection.toArray(T[]) rules. It reuses the given array when it is big enough,
    * otherwise it allocates one of the same component type sized to fit, and it sets the slot just
    * after the last element to null. For example, size 2 with an array of length 5 fills slots 0
    * and 1, nulls slot 2, and leaves slots 3 and 4 untouched.
    */
   public <T> T[] toTypedArray(T[] array, int column) {
      int size = this.colSize();
      T[] result;
      if(array.length < size) {
         result = (T[])((Object[])((Object[])Array.newInstance(array.getClass().getComponentType(), size)));
      } else {
         result = array;
      }

      for(int i = 0; i < size; ++i) {
         result[i] = (T)this.colGet(i, column);
      }

      if(result.length > size) {
         result[size] = null;
      }

      return result;
   }

   /**
    * Iterates one column by index. The size is taken once at construction, so entries added during
    * iteration are not visited.
    */
   public final class ColumnIterator<T> implements Iterator<T> {
      public boolean canRemove = false;
      public int index;
      public int limit;
      public final int offset;

      public ColumnIterator(int offset) {
         this.offset = offset;
         this.limit = MapCollections.this.colSize();
      }

      public boolean hasNext() {
         return this.index < this.limit;
      }

      public T next() {
         T value = (T)MapCollections.this.colGet(this.index, this.offset);
         ++this.index;
         this.canRemove = true;
         return value;
      }

      /**
       * Allowed once per next. It steps index and limit back so the element shifted into the freed
       * slot comes next. For example, with 3 entries, removing after the first next leaves index 0
       * and limit 2.
       */
      public void remove() {
         if(!this.canRemove) {
            throw new IllegalStateException();
         } else {
            --this.index;
            --this.limit;
            this.canRemove = false;
            MapCollections.this.colRemoveAt(this.index);
         }
      }
   }

   /**
    * Serves as both iterator and entry: next returns the iterator itself, so a returned entry
    * always shows the iterator's current position and must not be kept past the next call. The
    * entry methods throw IllegalStateException before the first next and after a remove.
    */
   public final class EntryIterator implements Iterator, Entry<K, V> {
      public boolean canRemove = false;
      public int endIndex;
      public int index;

      EntryIterator() {
         // endIndex is the last valid index and index starts one before the first. With an empty
         // container, hasNext tests -1 < -1 and is false.
         this.endIndex = MapCollections.this.colSize() - 1;
         this.index = -1;
      }

      /**
       * Compares the other entry's key and value with those at the current index, using
       * ChatUtils.isEqual.
       */
      public final boolean equals(Object other) {
        if(!this.canRemove) {
          throw new IllegalStateException(StringCodec.combine("", ""));
        } else if(!(other instanceof Entry)) {
          return false;
        } else {
          Entry entry = (Entry)other;
          return ChatUtils.isEqual(entry.getKey(), MapCollections.this.colGet(this.index, 0)) && ChatUtils.isEqual(entry.getValue(), MapCollections.this.colGet(this.index, 1));
        }
      }

      public K getKey() {
        if(!this.canRemove) {
          throw new IllegalStateException(StringCodec.combine("", ""));
        } else {
          return (K)MapCollections.this.colGet(this.index, 0);
        }
      }

      public V getValue() {
        if(!this.canRemove) {
          throw new IllegalStateException(StringCodec.combine("", ""));
        } else {
          return (V)MapCollections.this.colGet(this.index, 1);
        }
      }

      public boolean hasNext() {
        return this.index < this.endIndex;
      }

      /**
       * Matches the Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
       */
      public final int hashCode() {
        if(!this.canRemove) {
          throw new IllegalStateException(StringCodec.combine("", ""));
        } else {
          Object key = MapCollections.this.colGet(this.index, 0);
          Object value = MapCollections.this.colGet(this.index, 1);
          int keyHash;
          if(key == null) {
            keyHash = 0;
          } else {
            keyHash = key.hashCode();
          }

          int valueHash;
          if(value == null) {
            valueHash = 0;
          } else {
            valueHash = value.hashCode();
          }

          return keyHash ^ valueHash;
        }
      }

      public Entry<K, V> next() {
         ++this.index;
         this.canRemove = true;
         return this;
      }

      /**
       * Steps back the same way ColumnIterator.remove does, shrinking endIndex so the shifted
       * entry is still visited.
       */
      public void remove() {
         if(!this.canRemove) {
            throw new IllegalStateException();
         } else {
            --this.index;
            --this.endIndex;
            this.canRemove = false;
            MapCollections.this.colRemoveAt(this.index);
         }
      }

      /**
       * Writes through to the container at the current index and returns what colSetValue returns.
       */
      public V setValue(V value) {
         if(!this.canRemove) {
            throw new IllegalStateException(StringCodec.combine("", ""));
         } else {
            return (V)MapCollections.this.colSetValue(this.index, value);
         }
      }

      /**
       * Joins key and value with a separator from StringCodec.combine. Like getKey, it throws
       * before next.
       */
      public final String toString() {
         return this.getKey() + StringCodec.combine("", "") + this.getValue();
      }
   }

   /**
    * Entry view. Only addAll, clear, the queries and iteration are supported; add, remove,
    * removeAll, retainAll and both toArray forms throw UnsupportedOperationException.
    */
   public final class EntrySet implements Set<Entry<K, V>> {
      public boolean add(Entry<K, V> entry) {
         throw new UnsupportedOperationException();
      }

      /**
       * Puts each entry through colPut and reports a change only if the size changed, so an addAll
       * that only replaces values of existing keys returns false.
       */
      public boolean addAll(Collection<? extends Entry<K, V>> entries) {
         int oldSize = MapCollections.this.colSize();
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            MapCollections.this.colPut((K)entry.getKey(), (V)entry.getValue());
         }

         return oldSize != MapCollections.this.colSize();
      }

      public void clear() {
         MapCollections.this.colClear();
      }

      /**
       * An entry is contained when its key is found and the stored value matches its value under
       * ChatUtils.isEqual.
       */
      public boolean contains(Object object) {
         if(!(object instanceof Entry)) {
            return false;
         } else {
            Entry entry = (Entry)object;
            int index = MapCollections.this.colIndexOfKey(entry.getKey());
            if(index < 0) {
               return false;
            } else {
               Object storedValue = MapCollections.this.colGet(index, 1);
               Object entryValue = entry.getValue();
               return ChatUtils.isEqual(storedValue, entryValue);
            }
         }
      }

      public boolean containsAll(Collection<?> collection) {
         Iterator iterator = collection.iterator();

         Object item;
         do {
            if(!iterator.hasNext()) {
               return true;
            }

            item = iterator.next();
         } while(this.contains(item));

         return false;
      }

      public boolean equals(Object object) {
         return MapCollections.setEquals(this, object);
      }

      /**
       * Sums key XOR value over all entries, so two views holding the same pairs give the same
       * hash whatever their order.
       */
      public int hashCode() {
         int index = MapCollections.this.colSize() - 1;

         int result;
         Object key;
         int keyHash;
         Object value;
         int valueHash;
         for(result = 0; index >= 0; result += keyHash ^ valueHash) {
            key = MapCollections.this.colGet(index, 0);
            keyHash = 0;
            if(key == null) {
               keyHash = 0;
            } else {
               keyHash = key.hashCode();
            }

            value = MapCollections.this.colGet(index, 1);
            valueHash = 0;
            if(value == null) {
               valueHash = 0;
            } else {
               valueHash = value.hashCode();
            }

            --index;
         }

         return result;
      }

      public boolean isEmpty() {
         return MapCollections.this.colSize() == 0;
      }

      public Iterator<Entry<K, V>> iterator() {
         return MapCollections.this.new EntryIterator();
      }

      public boolean remove(Object object) {
         throw new UnsupportedOperationException();
      }

      public boolean removeAll(Collection<?> collection) {
         throw new UnsupportedOperationException();
      }

      public boolean retainAll(Collection<?> collection) {
         throw new UnsupportedOperationException();
      }

      public int size() {
         return MapCollections.this.colSize();
      }

      public Object[] toArray() {
         throw new UnsupportedOperationException();
      }

      public <T> T[] toArray(T[] array) {
         throw new UnsupportedOperationException();
      }
   }

   /**
    * Key view over column 0. Adds throw; removals go through colRemoveAt or the backing Map.
    */
   public final class KeySet implements Set<K> {
      public boolean add(K key) {
         throw new UnsupportedOperationException();
      }

      public boolean addAll(Collection<? extends K> collection) {
         throw new UnsupportedOperationException();
      }

      public void clear() {
         MapCollections.this.colClear();
      }

      public boolean contains(Object object) {
         return MapCollections.this.colIndexOfKey(object) >= 0;
      }

      /**
       * Checks keys with the backing Map's containsKey rather than colIndexOfKey.
       */
      public boolean containsAll(Collection<?> collection) {
         Map map = MapCollections.this.colGetMap();
         Iterator iterator = collection.iterator();

         Object item;
         do {
            if(!iterator.hasNext()) {
               return true;
            }

            item = iterator.next();
         } while(map.containsKey(item));

         return false;
      }

      public boolean equals(Object object) {
         return MapCollections.setEquals(this, object);
      }

      /**
       * Sums key hashes, with null counting as 0, as the Set hash contract requires.
       */
      public int hashCode() {
         int index = MapCollections.this.colSize() - 1;

         int result;
         Object key;
         int keyHash;
         for(result = 0; index >= 0; result += keyHash) {
            key = MapCollections.this.colGet(index, 0);
            keyHash = 0;
            if(key == null) {
               keyHash = 0;
            } else {
               keyHash = key.hashCode();
            }

            --index;
         }

         return result;
      }

      public boolean isEmpty() {
         return MapCollections.this.colSize() == 0;
      }

      public Iterator<K> iterator() {
         return MapCollections.this.new ColumnIterator<K>(0);
      }

      public boolean remove(Object object) {
         int index = MapCollections.this.colIndexOfKey(object);
         if(index >= 0) {
            MapCollections.this.colRemoveAt(index);
            return true;
         } else {
            return false;
         }
      }

      /**
       * Removes through the Map from colGetMap, so it depends on that Map writing back to the
       * container. Comparing sizes tells whether anything went.
       */
      public boolean removeAll(Collection<?> collection) {
         Map map = MapCollections.this.colGetMap();
         int oldSize = map.size();
         Iterator iterator = collection.iterator();

         while(iterator.hasNext()) {
            map.remove(iterator.next());
         }

         return oldSize != map.size();
      }

      /**
       * Drops, through the backing Map's own key iterator, every key not in the collection, and
       * reports a change by comparing sizes.
       */
      public boolean retainAll(Collection<?> collection) {
         Map map = MapCollections.this.colGetMap();
         int oldSize = map.size();
         Iterator iterator = map.keySet().iterator();

         while(iterator.hasNext()) {
            if(!collection.contains(iterator.next())) {
               iterator.remove();
            }
         }

         return oldSize != map.size();
      }

      public int size() {
         return MapCollections.this.colSize();
      }

      public Object[] toArray() {
         return MapCollections.this.toObjectArray(0);
      }

      public <T> T[] toArray(T[] array) {
         return MapCollections.this.toTypedArray(array, 0);
      }
   }

   /**
    * Value view over column 1. Values may repeat, so contains and remove act on the single index
    * that colIndexOfValue reports.
    */
   public final class ValuesCollection implements Collection<V> {
      public boolean add(V value) {
         throw new UnsupportedOperationException();
      }

      public boolean addAll(Collection<? extends V> collection) {
         throw new UnsupportedOperationException();
      }

      public void clear() {
         MapCollections.this.colClear();
      }

      public boolean contains(Object object) {
         return MapCollections.this.colIndexOfValue(object) >= 0;
      }

      public boolean containsAll(Collection<?> collection) {
         Iterator iterator = collection.iterator();

         Object item;
         do {
            if(!iterator.hasNext()) {
               return true;
            }

            item = iterator.next();
         } while(this.contains(item));

         return false;
      }

      public boolean isEmpty() {
         return MapCollections.this.colSize() == 0;
      }

      public Iterator<V> iterator() {
         return MapCollections.this.new ColumnIterator<V>(1);
      }

      public boolean remove(Object object) {
         int index = MapCollections.this.colIndexOfValue(object);
         if(index >= 0) {
            MapCollections.this.colRemoveAt(index);
            return true;
         } else {
            return false;
         }
      }

      /**
       * After each removal it steps i and size back so the entry shifted into slot i is also
       * checked. For example, values [a, a, b] with {a} remove slot 0 twice and keep b.
       */
      public boolean removeAll(Collection<?> collection) {
         int size = MapCollections.this.colSize();
         boolean changed = false;

         for(int i = 0; i < size; ++i) {
            if(collection.contains(MapCollections.this.colGet(i, 1))) {
               MapCollections.this.colRemoveAt(i);
               --i;
               --size;
               changed = true;
            }
         }

         return changed;
      }

      /**
       * Mirrors removeAll with the test inverted: entries whose value is not in the collection are
       * removed, stepping back the same way.
       */
      public boolean retainAll(Collection<?> collection) {
         int size = MapCollections.this.colSize();
         boolean changed = false;

         for(int i = 0; i < size; ++i) {
            if(!collection.contains(MapCollections.this.colGet(i, 1))) {
               MapCollections.this.colRemoveAt(i);
               --i;
               --size;
               changed = true;
            }
         }

         return changed;
      }

      public int size() {
         return MapCollections.this.colSize();
      }

      public Object[] toArray() {
         return MapCollections.this.toObjectArray(1);
      }

      public <T> T[] toArray(T[] array) {
         return MapCollections.this.toTypedArray(array, 1);
      }
   }
}
