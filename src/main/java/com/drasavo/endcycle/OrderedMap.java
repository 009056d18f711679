/*
 * A map that keeps entries in insertion order on a doubly linked list of Node objects, with
 * lookups done by a linear scan from head. Every iterator it creates is registered in a weak map.
 * remove tells each one about the removed node before unlinking it, so an iterator moves its
 * cursor off the node while the node's next and previous links are still intact. This lets a
 * caller remove entries while iterating.
 */
package com.drasavo.endcycle;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings("unused")
public class OrderedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * head and tail are both null when the map is empty, and both point at the same node when it
     * holds one entry.
     */
    public Node<K, V> head, tail;
    /**
     * Weak keys let an iterator drop out of this map once nothing else refers to it.
     */
    public WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Kept in step by addLast and remove, so size needs no walk.
     */
    public int count = 0;

    /**
     * Walks from head comparing keys with equals, so each lookup costs time proportional to the
     * map's size. Returns null when no key matches.
     */
    public Node<K, V> findEntry(K key) {
        Node<K, V> current = head;
        while (current != null && !current.key.equals(key)) {
            current = current.next;
        }
        return current;
    }

    /**
     * An existing entry keeps its old value, which is returned. Otherwise the pair is appended at
     * the tail and null is returned.
     */
    public V putIfAbsent(K key, V value) {
        Node<K, V> entry = findEntry(key);
        if (entry != null) {
            return entry.value;
        }
        addLast(key, value);
        return null;
    }

    /**
     * Order matters: [a=1, b=2] and [b=2, a=1] have the same size and entries but compare unequal,
     * because the entries are compared pairwise in list order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderedMap)) {
            return false;
        }
        OrderedMap other = (OrderedMap) o;
        if (size() != other.size()) {
            return false;
        }
        Iterator iterator = iterator();
        Iterator otherIterator = other.iterator();
        while (iterator.hasNext() && otherIterator.hasNext()) {
            Object left = iterator.next();
            Object right = otherIterator.next();
            if ((left == null && right != null) || (left != null && !left.equals(right))) {
                return false;
            }
        }
        return !iterator.hasNext() && !otherIterator.hasNext();
    }

    public SafeIterator newSafeIterator() {
        SafeIterator iterator = new SafeIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Key and value are fixed once the node is created, and setValue throws. hashCode XORs the
     * key's hash with the value's hash, counting a null value as 0.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> next, previous;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Node)) {
                return false;
            }
            Node other = (Node) o;
            return key.equals(other.key)
                    && (value == null ? other.value == null : value.equals(other.value));
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class SafeIterator implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        public boolean started = true;
        public Node<K, V> current;

        @Override
        public void onRemoved(Node<K, V> removed) {
            if (removed == current) {
                current = current.previous;
                started = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            return started ? head != null : (current != null && current.next != null);
        }

        @Override
        public Map.Entry<K, V> next() {
            if (started) {
                started = false;
                current = head;
            } else {
                current = (current != null) ? current.next : null;
            }
            return current;
        }
    }

    /**
     * Returns null on an empty map, like firstEntry.
     */
    public Map.Entry<K, V> lastEntry() {
        return tail;
    }

    /**
     * Sums the entry hashes, so the result does not depend on order. Maps that are equal in order
     * still always share a hash.
     */
    @Override
    public int hashCode() {
        int result = 0;
        for (Map.Entry<K, V> entry : this) {
            result += entry.hashCode();
        }
        return result;
    }

    /**
     * The range is fixed when the iterator is made, from the current head to the current tail. An
     * entry appended after that point lies past the end and is not visited.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        ForwardIterator<K, V> iterator = new ForwardIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Listeners run before the relinking below, while the removed node still has its neighbours,
     * so an iterator sitting on it can step to them. Clearing the node's links afterwards cuts it
     * off from the list.
     */
    public V remove(K key) {
        Node<K, V> entry = findEntry(key);
        if (entry == null) return null;
        count--;
        if (!iterators.isEmpty()) {
            for (RemovalListener<K, V> iterator : iterators.keySet()) {
                iterator.onRemoved(entry);
            }
        }
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            head = entry.next;
        }
        if (entry.next != null) {
            entry.next.previous = entry.previous;
        } else {
            tail = entry.previous;
        }
        entry.next = entry.previous = null;
        return entry.value;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append(']');
        return builder.toString();
    }

    /**
     * On an empty map the new node becomes both head and tail. Otherwise it is linked after the
     * old tail.
     */
    public Node<K, V> addLast(K key, V value) {
        Node<K, V> node = new Node<>(key, value);
        count++;
        if (tail == null) {
            head = node;
            tail = head;
        } else {
            tail.next = node;
            node.previous = tail;
            tail = node;
        }
        return node;
    }

    public Map.Entry<K, V> firstEntry() {
        return head;
    }

    /**
     * Walks from the current tail back to the current head, with the same fixed range as iterator.
     */
    public Iterator<Map.Entry<K, V>> newReverseIterator() {
        BackwardIterator<K, V> iterator = new BackwardIterator<>(tail, head);
        iterators.put(iterator, false);
        return iterator;
    }

    public interface RemovalListener<K, V> {
        void onRemoved(Node<K, V> node);
    }

    /**
     * Moves from head toward tail.
     */
    public static class ForwardIterator<K, V> extends NodeIterator<K, V> {
        public ForwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> stepBack(Node<K, V> node) {
            return node.previous;
        }

        @Override
        public Node<K, V> stepForward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Moves from tail toward head, so here stepping forward follows previous.
     */
    public static class BackwardIterator<K, V> extends NodeIterator<K, V> {
        public BackwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> stepBack(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> stepForward(Node<K, V> node) {
            return node.previous;
        }
    }

    /**
     * cursor is the next node to hand out and end is the last one, inclusive. peekNext gives null
     * once the cursor reaches end, which is how iteration stops.
     */
    public static abstract class NodeIterator<K, V> implements Iterator<Map.Entry<K, V>>,
            RemovalListener<K, V> {
        public Node<K, V> cursor, end;

        public NodeIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            cursor = start;
        }

        /**
         * If the removed node is both cursor and end, both become null and iteration ends. A
         * removed end steps back one node toward the start. A removed cursor moves to its
         * successor. For example, going forward over a, b, c with the cursor on b, removing b
         * moves the cursor to c.
         */
        @Override
        public void onRemoved(Node<K, V> node) {
            if (end == node && node == cursor) {
                cursor = end = null;
            }
            if (end == node) {
                end = stepBack(end);
            }
            if (cursor == node) {
                cursor = peekNext();
            }
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> current = cursor;
            cursor = peekNext();
            return current;
        }

        public final Node<K, V> peekNext() {
            return (cursor != end && end != null) ? stepForward(cursor) : null;
        }

        public abstract Node<K, V> stepBack(Node<K, V> node);

        public abstract Node<K, V> stepForward(Node<K, V> node);
    }
}
