package gaia.cu1.buildtools.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * This class is a map giving the possibility to the developer to associate a one to many relation between one
 * single key and its values. This map can then be composed by several values for a particular key.
 *
 * @param <K>
 *            the type for keys.
 * @param <V>
 *            the type for values.
 */
public class MultiMap<K, V> implements Map<K, V> {

    // links between keys and values
   private Map<K, Set<V>> mmap;
   /**
    * Both views are kept beside mmap and updated by put; clear() empties them with mmap.
    */
   private transient EntrySet entrySet;
   private transient ValueList valueList;
   /**
    * When true, get returns the first value inserted for a key; when false, it returns the last
    * one.
    */
   private boolean returnFirst = true;
   
    /**
     * 
     * Creates an empty multimap.
     *
     */
    public MultiMap() {
        mmap = new HashMap<K, Set<V>>();
        entrySet = new EntrySet();
        valueList = new ValueList();
    }
    
    /**
     * Inner class implementing the {@link Set} for the entries of the map.
     * Used here to extend the {@link HashSet} realisation in order to propagate changes on the entry set to the value list.
     */
    class EntrySet extends HashSet<java.util.Map.Entry<K, V>> {

        @Override
        public boolean remove(Object o) {
            if (!(o instanceof Map.Entry<?, ?>)) return false;
            Map.Entry<K, V> entry = (Map.Entry<K, V>) o;
            if (!contains(o)) return false;
            mmap.get(entry.getKey()).remove(entry.getValue());
            
            /*
             * Remove the entry's copy from the value list; another key's copy of the value stays.
             */
            valueList.realRemove(entry.getValue());

            // realRemove bypasses this override, so the entry set and the value list do not call
            // back into each other without end.
            realRemove(o);
            return true;
        }
        
        /**
         * Plain removal with no propagation to the other view or to mmap.
         */
        public boolean realRemove(Object o) {
            return super.remove(o);
        }
    }    
    
    /**
     * Inner class for the values of the multimap. Used here to extend the {@link ArrayList} default implementation
     * in order to propagate changes on the value list to the entry set.
     */
    class ValueList extends ArrayList<V> {
        @Override
        public boolean remove(Object o) {
            /*
             * Remove the values from the keySet
             */
            for (K key : mmap.keySet())
                mmap.get(key).remove(o);

             /*
             * Update the entrySet.
             */
            Stack<Map.Entry<K,V>> toDelete = new Stack<Map.Entry<K,V>>();
            // Every entry holding this value is dropped, whatever its key; a value shared by two
            // keys leaves both.
            for (Map.Entry<K,V> entry : entrySet)
                if (entry.getValue().equals(o))
                        toDelete.push(entry);
            while (!toDelete.empty())
                entrySet.realRemove(toDelete.pop());
    
            // Every copy goes, one for each key that held the value.
            boolean removed = false;
            while (realRemove(o))
                removed = true;
            return removed;
        }
        
        public boolean realRemove(Object o) {
            return super.remove(o);
        }
    }
    
    /**
     * Returns the live set held by the map, in insertion order, or null for an unknown key.
     */
    public Set<V> getAll(Object key) {
        return mmap.get(key);
    }

    public void selectFirstOnGet(boolean val) {
        returnFirst = val;
    }


    /*
     * Main overriding methods.
     */

    public int size() {
        // Counts keys, not key-value pairs: two values under one key give 1.
        return mmap.size();
    }


    public boolean isEmpty() {
        return mmap.isEmpty();
    }


    public boolean containsKey(Object key) {
        return mmap.containsKey(key);
    }


    public boolean containsValue(Object value) {
        Set<K> keys = mmap.keySet();
        Iterator<K> itr = keys.iterator();
        while (itr.hasNext())
            if (mmap.get(itr.next()).contains(value))
                return true;
        return false;
    }


    public V put(K key, V value) {
        Set<V> vSet = mmap.get(key);
        if (vSet == null) {
            // LinkedHashSet keeps insertion order, which get relies on for first and last, and
            // drops a repeated value for the same key.
            vSet = new LinkedHashSet<V>();
            mmap.put(key, vSet);
        }
        // The views gain the pair only when it is new, so they stay in step with mmap.
        if (vSet.add(value)) {
            entrySet.add(new Entry<K,V>(key, value));
            valueList.add(value);
        }
        // Returns the new value rather than a previous one, unlike the usual Map contract.
        return value;
    }


    /**
     * This method is not supported in multimaps.
     * @throws UnsupportedOperationException Always used since a multimap does not support one to one only mapping.
     */
    public V remove(Object key) {
        throw new UnsupportedOperationException("A MultiMap cannot support this operation (no one-to-one key-value mapping)");
    }

    @SuppressWarnings("unchecked")
    public void putAll(Map <? extends K, ? extends V> t) {
        Set<? extends K> keys = t.keySet();
        Iterator<? extends K> itr = keys.iterator();
        while (itr.hasNext()) {
            K key = itr.next();
            // Each source key gives one put, so a key already present gains a value instead of
            // being replaced.
            put(key, t.get(key));
        }
    }


    public void clear() {
        mmap.clear();
        entrySet.clear();
        valueList.clear();
    }


    public Set<K> keySet() {
        return mmap.keySet();
    }


    public Collection<V> values() {
    	
        return valueList;
    }


    public Set<java.util.Map.Entry<K, V>> entrySet() {
        return entrySet;
    }



    /*
     * Main methods.
     */

    public V get(Object key) {
        V foundValue = null;
        if (!mmap.containsKey(key)) return null;
        Iterator<V> itr = mmap.get(key).iterator();
        while (itr.hasNext()) {
            foundValue = itr.next();
            if (returnFirst)
                break;

        }
        return foundValue;
    }

    /**
     * Nicely prints the multimap
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("MultiMap:\n");
        Iterator<K> itr = mmap.keySet().iterator();
        K key;
        while (itr.hasNext()) {
            key = itr.next();
            sb.append(' ');
            sb.append(key.toString());
            sb.append(" = ");
            sb.append(mmap.get(key).toString());
            sb.append('\n');
        }
        return sb.toString();
    }



    /**
     * Entry class
     */
    static class Entry<K,V> implements Map.Entry<K,V> {

        K key;
        V value;


        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }


        public K getKey() {
            return key;
        }


        public V getValue() {
            return value;
        }


        public V setValue(V value) {
            V oldValue = this.value;
            this.value = value;
            return oldValue;
        }


        public int hashCode() {
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }


        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry))
                return false;
            Map.Entry<K,V> e = (Map.Entry<K,V>)o;
            Object key1 = getKey();
            Object key2 = e.getKey();
            if (key1 == key2 || (key1 != null && key1.equals(key2))) {
                Object val1 = getValue();
                Object val2 = e.getValue();
                if (val1 == val2 || (val1 != null && val1.equals(val2)))
                    return true;
            }
            return false;
        }
        
        public String toString() {
            // Throws NullPointerException if the key or value is null.
            return "<" + key.toString() + " = " + value.toString() + ">";
        }
    }


}
