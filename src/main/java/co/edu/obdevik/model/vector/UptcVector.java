/*
 * Implements List over an array that always has exactly as many slots as the list has elements.
 * Each structural change builds a new array, copies into it and swaps it in, so every add or
 * remove costs time proportional to the size. Mutating methods increment modCount. Iterators take
 * a snapshot of modCount when created and throw ConcurrentModificationException from next or
 * previous once it differs. The list iterator's own add, remove and set call the outer methods and
 * then refresh their snapshot.
 */
package co.edu.obdevik.model.vector;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class UptcVector<T> implements List<T> {

	/**
	 * The array has no spare capacity; its length is the list size, so three adds on a new list
	 * leave a length of 3.
	 */
	private T[] vector;
	/**
	 * Counter of changes, compared by iterators against the value they saw when created.
	 */
	private int modCount; 

	public UptcVector() {
		vector = (T[]) new Object[0];
		// external changes
		modCount = 0;
	}

	public int size() {
		return vector.length;
	}

	public boolean isEmpty() {
		return vector.length == 0;
	}

	public boolean contains(Object o) {
		return indexOf(o) >= 0;
	}

	public Iterator<T> iterator() {
		// index is the cursor; expectedModCount holds the change count at the moment the iterator
		// was made.
		return new Iterator<T>() {
			// track internal changes
			int index = 0;
			// track external changes
			int expectedModCount = modCount;

			public boolean hasNext() {
				return index < vector.length;
			}

			public T next() {
				if (expectedModCount != modCount)
					throw new ConcurrentModificationException();
				return vector[index++];
			}
		};
	}

	public Object[] toArray() {
		Object[] array = new Object[size()];
		for (int i = 0; i < vector.length; i++)
			array[i] = vector[i];
		return array;
	}

	/**
	 * If a is too short, a new array of a's runtime type is returned; otherwise a is filled and
	 * the slots after the list's end are set to null. For example, a of length 5 with 3 elements
	 * gets copies in slots 0 to 2 and null in 3 and 4.
	 */
	public <T1> T1[] toArray(T1[] a) {
		if (a.length < vector.length)
			return (T1[]) Arrays.copyOf(vector, vector.length, a.getClass());
		else if (a.length >= vector.length)
			for (int i = 0; i < vector.length; i++)
				a[i] = (T1) vector[i];
			for (int i = vector.length; i < a.length; i++)
				a[i] = null;
		return a;
	}

	/**
	 * Appending allocates an array one longer and copies everything, so each add is linear in
	 * size.
	 */
	public boolean add(T e) {
		T[] tmp = (T[]) new Object[vector.length + 1];
		for (int i = 0; i < vector.length; i++)
			tmp[i] = vector[i];
		tmp[vector.length] = e;
		vector = tmp;
		modCount++;
		return true;
	}

	public boolean remove(Object o) {
		if (!contains(o))
			return false;
		remove(indexOf(o));
		modCount++;
		return true;
	}

	public boolean containsAll(Collection c) {
		for (Object o : c)
			if (!contains(o))
				return false;
		return true;
	}

	public boolean addAll(Collection c) {
		if (c.isEmpty())
			return false;
		// New length is the old size plus c.size(); c's elements fill the tail, so 2 existing plus
		// 3 new gives 5 slots with aux[0..2] at slots 2 to 4.
		T[] tmp = (T[]) new Object[vector.length + c.size()];
		for (int i = 0; i < vector.length; i++)
			tmp[i] = vector[i];
		T[] aux = (T[]) c.toArray();
		for (int i = vector.length; i < tmp.length; i++)
			tmp[i] = aux[i - vector.length];
		vector = tmp;
		modCount++;
		return true;
	}

	/**
	 * Three passes fill the array: the prefix before index, then c's elements, then the rest moved
	 * right by aux.length. For example, [a,b,c] with index 1 and [x,y] becomes [a,x,y,b,c].
	 */
	public boolean addAll(int index, Collection c) {
		T[] tmp = (T[]) new Object[vector.length + c.size()];
		for (int i = 0; i < index; i++)
			tmp[i] = vector[i];
		T[] aux = (T[]) c.toArray();
		for (int i = index; i < index + aux.length; i++)
			tmp[i] = aux[i - index];
		for (int i = index + aux.length; i < tmp.length; i++)
			tmp[i] = vector[i - aux.length];
		vector = tmp;
		modCount++;
		return true;
	}

	public boolean removeAll(Collection c) {
		boolean hasRemoved = false;
		// Each element of c is removed repeatedly until no equal element remains, so duplicates
		// are all removed.
		for (Object o : c)
			while (contains(o)) {
				remove(o);
				hasRemoved = true;
			}
		return hasRemoved;
	}

	public boolean retainAll(Collection c) {
		// Kept elements are packed in order into a full-size array, which is then trimmed to the
		// count kept.
		T[] aux = (T[]) new Object[vector.length];
		int index = 0;
		for (T o : vector)
			if (c.contains(o))
				aux[index++] = o;
		vector = Arrays.copyOf(aux, index);
		modCount++;
		return true;
	}

	public void clear() {
		vector = (T[]) new Object[0];
		modCount++;
	}

	public T get(int index) {
		return vector[index];
	}

	/**
	 * On an empty list this throws IllegalStateException, and for any other bad index
	 * IndexOutOfBoundsException; otherwise it returns the replaced value.
	 */
	public T set(int index, T element) {
		if (size() == 0)
			throw new IllegalStateException();
		else if (index >= 0 && index < vector.length) {
			T tmp = vector[index];
			vector[index] = element;
			modCount++;
			return tmp;
		} else
			throw new IndexOutOfBoundsException();
	}

	/**
	 * Elements from index onward move one place right, so add(1, x) on [a,b] gives [a,x,b].
	 */
	public void add(int index, T element) {
		T[] tmp = (T[]) new Object[vector.length + 1];
		for (int i = 0; i < index; i++)
			tmp[i] = vector[i];
		tmp[index] = element;
		for (int i = index + 1; i < tmp.length; i++)
			tmp[i] = vector[i - 1];
		vector = tmp;
		modCount++;
	}

	public T remove(int index) {
		T tmp = vector[index];
		T[] aux = (T[]) new Object[vector.length - 1];
		for (int i = 0; i < index; i++)
			aux[i] = vector[i];
		for (int i = index; i < aux.length; i++) {
			aux[i] = vector[i + 1];
		}
		vector = aux;
		modCount++;
		return tmp;
	}

	/**
	 * Each element is compared with o.equals from the front; lastIndexOf scans the same way from
	 * the back.
	 */
	public int indexOf(Object o) {
		for (int i = 0; i < size(); i++)
			if (o.equals(vector[i]))
				return i;
		return -1;
	}

	public int lastIndexOf(Object o) {
		for (int i = size() - 1; i >= 0; i--)
			if (o.equals(vector[i]))
				return i;
		return -1;
	}

	public ListIterator<T> listIterator() {
		return listIterator(0);
	}

	/**
	 * index may equal size, which places the cursor after the last element.
	 */
	public ListIterator<T> listIterator(int index) {
		if (index < 0 || index > size())
			throw new IndexOutOfBoundsException();
		return new ListIterator<T>() {
			int currentIndex = index;
			int expectedModCount = modCount;
			// Position of the element last returned by next or previous, or -1 if neither has been
			// called.
			int lastIndex = -1;

			public boolean hasNext() {
				return currentIndex < size();
			}

			public T next() {
				if (!hasNext())
					throw new NoSuchElementException();
				if(expectedModCount != modCount)
					throw new ConcurrentModificationException();
				return vector[lastIndex = currentIndex++];
			}

			public boolean hasPrevious() {
				return currentIndex > 0;
			}

			public T previous() {
				if (!hasPrevious())
					throw new NoSuchElementException();
				if(expectedModCount != modCount)
					throw new ConcurrentModificationException();
				return vector[lastIndex = --currentIndex];
			}

			public int nextIndex() {
				return currentIndex;
			}

			public int previousIndex() {
				return currentIndex - 1;
			}

			// Removes the last returned element and moves the cursor to its slot, so the next call
			// to next returns the element that moved into that slot.
			public void remove() {
				if(expectedModCount != modCount)
					throw new ConcurrentModificationException();
				UptcVector.this.remove(currentIndex = lastIndex);
				expectedModCount = modCount;
			}

			public void set(T e) {
				UptcVector.this.set(lastIndex, e);
				expectedModCount = modCount;
			}

			// Inserts at the cursor and steps past the new element, so next then returns the
			// element that followed the cursor.
			public void add(T e) {
				UptcVector.this.add(currentIndex++, e);
				expectedModCount = modCount;
			}
		};
	}

	public List<T> subList(int fromIndex, int toIndex) {
		if (fromIndex < 0 || toIndex > size())
			throw new IndexOutOfBoundsException();
		if (fromIndex > toIndex)
			throw new IllegalArgumentException();
		// The result is a separate copy, not a view, so later changes to either list do not reach
		// the other.
		List<T> subList = new UptcVector<T>();
		for (int i = fromIndex; i < toIndex; i++)
			subList.add(vector[i]);
		return subList;
	}
}
