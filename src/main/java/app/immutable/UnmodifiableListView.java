package app.immutable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Fixed-size unmodifiable list.
 */
public final class UnmodifiableListView<E> implements List<E>, RandomAccess {

    /** A wrapped list - all methods forward to this list. */
    private final List<E> wrapped;

    /**
     * Collections.unmodifiableList makes every forwarded mutator throw
     * UnsupportedOperationException, while later changes to source still show through this view.
     */
    private UnmodifiableListView(List<E> source) {
        wrapped = Collections.unmodifiableList(source);
    }

    public static <E> UnmodifiableListView<E> wrap(List<E> wrapped) {
        return new UnmodifiableListView<>(wrapped);
    }

    /**
     * Arrays.asList writes through to the array, so changing the array after this call changes
     * what the view returns.
     */
    public static <E> UnmodifiableListView<E> ofArray(E... wrapped) {
        return new UnmodifiableListView<>(Arrays.asList(wrapped));
    }

    // ~~~ Boilerplate

    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public boolean add(E e) { return wrapped.add(e); }
    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public boolean addAll(Collection<? extends E> c) { return wrapped.addAll(c); }
    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public void clear() { wrapped.clear(); }

    @Override public boolean contains(Object o) { return wrapped.contains(o); }
    @Override public boolean containsAll(Collection<?> c) { return wrapped.containsAll(c); }

    /**
     * Equality and hash follow the List contract: equal to any List holding the same elements in
     * the same order.
     */
    @Override public boolean equals(Object o) { return wrapped.equals(o); }
    @Override public E get(int index) { return wrapped.get(index); }
    @Override public int hashCode() { return wrapped.hashCode(); }
    @Override public int indexOf(Object o) { return wrapped.indexOf(o); }
    @Override public boolean isEmpty() { return wrapped.isEmpty(); }
    /**
     * Iterators come from the unmodifiable wrapper, so remove, set and add through them throw as
     * well.
     */
    @Override public Iterator<E> iterator() { return wrapped.iterator(); }
    @Override public int lastIndexOf(Object o) { return wrapped.lastIndexOf(o); }
    @Override public ListIterator<E> listIterator() { return wrapped.listIterator(); }

    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public boolean remove(Object o) { return wrapped.remove(o); }
    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public boolean removeAll(Collection<?> c) { return wrapped.removeAll(c); }
    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public boolean retainAll(Collection<?> c) { return wrapped.retainAll(c); }
    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public E set(int index, E element) { return wrapped.set(index, element); }

    @Override public int size() { return wrapped.size(); }
    /**
     * The returned sublist is also unmodifiable, but it is not an UnmodifiableListView.
     */
    @Override public List<E> subList(int fromIndex, int toIndex) { return wrapped.subList(fromIndex, toIndex); }
    @Override public Object[] toArray() { return wrapped.toArray(); }
    @Override public <T> T[] toArray(T[] a) { return wrapped.toArray(a); }

    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public void add(int index, E element) { wrapped.add(index, element); }
    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public boolean addAll(int index, Collection<? extends E> c) { return wrapped.addAll(index, c); }
    /**
     * Throws IndexOutOfBoundsException when index is below zero or above size().
     */
    @Override public ListIterator<E> listIterator(int index) { return wrapped.listIterator(index); }
    /** Always throws {@code UnsupportedOperationException}, the list is unmodifiable. */
    @Override public E remove(int index) { return wrapped.remove(index); }
}
