/*
 * A deque that holds its elements through weak references: an element the game no longer uses is
 * collected and simply gone from it. Iteration skips and drops collected entries.
 */
package com.altarel.dimensionalcultivationcore.client;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Every deque operation is built from two iterators over refs, one per end, so each operation sees
 * only live elements. Null elements are refused because a null from WeakReference.get is what
 * marks a collected entry; a null element would be indistinguishable from one and silently
 * dropped.
 */
public final class WeakHandoffDeque<E> extends AbstractCollection<E> implements Deque<E> {
    /**
     * Holds the references in deque order. A cleared reference stays here until some iteration
     * passes over it, so even read-only calls such as size or peekFirst can shrink this deque.
     */
    private final ArrayDeque<WeakReference<E>> refs = new ArrayDeque<>();

    /**
     * Wraps a raw iterator so it yields only referents that are still reachable. The referent
     * cached in next by hasNext is held strongly, so it cannot be collected between hasNext and
     * next.
     */
    private Iterator<E> live(Iterator<WeakReference<E>> it) {
        return new Iterator<>() {
            private E next;

            @Override
            public boolean hasNext() {
                // Scans ahead and removes each cleared reference from refs as it passes. For
                // example, with refs [A, cleared, B], the first hasNext stops at A; after next,
                // the following hasNext drops the cleared entry and stops at B.
                while (next == null && it.hasNext()) {
                    if ((next = it.next().get()) == null) it.remove();
                }
                return next != null;
            }

            @Override
            public E next() {
                if (!hasNext()) throw new NoSuchElementException();
                E element = next;
                // Clearing the cache makes the following hasNext advance the underlying iterator
                // instead of yielding the same element again.
                next = null;
                return element;
            }

            @Override
            public void remove() {
                it.remove();
            }
        };
    }

    // Takes the first live element from one end, removing it if asked; an empty deque gives null
    // or throws when an element is required.
    private E take(Iterator<E> it, boolean remove, boolean required) {
        if (!it.hasNext()) {
            if (required) throw new NoSuchElementException();
            return null;
        }
        E element = it.next();
        // Removal goes through the iterator, so the reference removed is the one whose element was
        // just returned, at whichever end the iterator starts.
        if (remove) it.remove();
        return element;
    }

    /**
     * Removes the first live element equal to o in the iterator's direction, dropping cleared
     * references on the way. Since the iterator never yields null, a null o matches nothing and
     * the method returns false.
     */
    private boolean drop(Iterator<E> it, Object o) {
        while (it.hasNext()) {
            if (Objects.equals(o, it.next())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    @Override public Iterator<E> iterator() { return live(refs.iterator()); }
    @Override public Iterator<E> descendingIterator() { return live(refs.descendingIterator()); }
    /**
     * Counts by walking the whole deque, so the cost is linear. As a side effect every cleared
     * reference is purged, and the count can fall between two calls without any removal.
     */
    @Override public int size() { int n = 0; for (E ignored : this) n++; return n; }
    @Override public void clear() { refs.clear(); }
    @Override public void addFirst(E e) { refs.addFirst(new WeakReference<>(Objects.requireNonNull(e))); }
    @Override public void addLast(E e) { refs.addLast(new WeakReference<>(Objects.requireNonNull(e))); }
    @Override public boolean offerFirst(E e) { addFirst(e); return true; }
    @Override public boolean offerLast(E e) { addLast(e); return true; }
    @Override public boolean add(E e) { addLast(e); return true; }
    @Override public boolean offer(E e) { return offerLast(e); }
    @Override public void push(E e) { addFirst(e); }
    /**
     * Each end-specific method picks its end by the iterator's direction and its behaviour by two
     * flags. remove is true for removeX and pollX, and required is true for removeX and getX, so
     * pollX and peekX give null on an empty deque while the others throw.
     */
    @Override public E removeFirst() { return take(iterator(), true, true); }
    @Override public E removeLast() { return take(descendingIterator(), true, true); }
    @Override public E pollFirst() { return take(iterator(), true, false); }
    @Override public E pollLast() { return take(descendingIterator(), true, false); }
    @Override public E getFirst() { return take(iterator(), false, true); }
    @Override public E getLast() { return take(descendingIterator(), false, true); }
    @Override public E peekFirst() { return take(iterator(), false, false); }
    @Override public E peekLast() { return take(descendingIterator(), false, false); }
    @Override public E remove() { return removeFirst(); }
    @Override public E poll() { return pollFirst(); }
    @Override public E element() { return getFirst(); }
    @Override public E peek() { return peekFirst(); }
    @Override public E pop() { return removeFirst(); }
    @Override public boolean remove(Object o) { return removeFirstOccurrence(o); }
    @Override public boolean removeFirstOccurrence(Object o) { return drop(iterator(), o); }
    @Override public boolean removeLastOccurrence(Object o) { return drop(descendingIterator(), o); }
}
