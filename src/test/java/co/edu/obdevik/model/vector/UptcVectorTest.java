/*
 * Unit tests that pin down UptcVector's list behaviour: appends, positional inserts, replacement,
 * removal, searches, bulk edits, array copies and sub-lists. Each test builds a fresh vector,
 * usually through the vector helper, and compares it against a List.of. The tests expect plain
 * iterators to fail fast after any structural change, including bulk ones. They also expect list
 * iterators to move both ways and edit in place.
 */
package co.edu.obdevik.model.vector;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class UptcVectorTest {

	/**
	 * Appends the items in the given order. Called with no arguments it returns an empty vector,
	 * as the empty-set check needs.
	 */
	private static UptcVector<String> vector(String... items) {
		UptcVector<String> aux = new UptcVector<>();
		for (String item : items)
			aux.add(item);
		return aux;
	}

	@Test
	void appendInsertAndRead() {
		UptcVector<String> v = new UptcVector<>();
		assertTrue(v.isEmpty());
		v.add("a");
		v.add("c");
		v.add(1, "b");
		assertEquals(3, v.size());
		assertEquals("b", v.get(1));
		assertEquals(List.of("a", "b", "c"), v);
	}

	@Test
	void addWholeCollection() {
		UptcVector<String> v = vector("a");
		// An empty collection changes nothing, so addAll is expected to report false.
		assertFalse(v.addAll(List.of()));
		assertTrue(v.addAll(List.of("d")));
		v.addAll(1, List.of("b", "c"));
		assertEquals(List.of("a", "b", "c", "d"), v);
	}

	@Test
	void replace() {
		UptcVector<String> v = vector("a", "b");
		assertEquals("b", v.set(1, "X"));
		assertEquals(List.of("a", "X"), v);
		assertThrows(IndexOutOfBoundsException.class, () -> v.set(2, "c"));
		assertThrows(IndexOutOfBoundsException.class, () -> v.set(-1, "c"));
		// On an empty vector, set is expected to throw IllegalStateException rather than the
		// out-of-range exception used above.
		assertThrows(IllegalStateException.class, () -> vector().set(0, "c"));
	}

	@Test
	void removeOne() {
		UptcVector<String> v = vector("a", "b", "c", "b");
		assertEquals("a", v.remove(0));
		// Only the first "b" goes: after remove(0) the list is b, c, b, and it becomes c, b.
		assertTrue(v.remove("b"));
		assertFalse(v.remove("z"));
		assertEquals(List.of("c", "b"), v);
	}

	@Test
	void search() {
		UptcVector<String> v = vector("a", "b", "a");
		assertTrue(v.contains("b"));
		assertTrue(v.containsAll(List.of("a", "b")));
		assertFalse(v.containsAll(List.of("a", "z")));
		assertEquals(0, v.indexOf("a"));
		assertEquals(2, v.lastIndexOf("a"));
		assertEquals(-1, v.indexOf("z"));
		assertEquals(-1, v.lastIndexOf("z"));
	}

	@Test
	void removeManyRetainAndClear() {
		UptcVector<String> v = vector("a", "b", "b", "c");
		// Returns true because one element matched, even though "z" is absent, and every copy of
		// "b" is removed.
		assertTrue(v.removeAll(List.of("b", "z")));
		assertEquals(List.of("a", "c"), v);
		v = vector("a", "b", "b", "c");
		v.retainAll(List.of("c", "b"));
		assertEquals(List.of("b", "b", "c"), v);
		v = vector("a");
		// Duplicates in the argument test only membership, so the single "a" stays once.
		v.retainAll(List.of("a", "a"));
		assertEquals(List.of("a"), v);
		v.clear();
		assertTrue(v.isEmpty());
	}

	@Test
	void iterateFailFast() {
		UptcVector<String> v = vector("a", "b");
		String seen = "";
		for (String s : v)
			seen += s;
		assertEquals("ab", seen);
		Iterator<String> it = v.iterator();
		v.add("c");
		// Adding after the iterator was created is a structural change, so the stale iterator's
		// next() must throw.
		assertThrows(ConcurrentModificationException.class, it::next);
	}

	@Test
	void walkBothWaysAndEditThroughListIterator() {
		UptcVector<String> v = vector("a", "c");
		ListIterator<String> it = v.listIterator();
		assertEquals("a", it.next());
		// The add inserts before the cursor, so the following next() still returns "c".
		it.add("b");
		assertEquals("c", it.next());
		assertEquals(List.of("a", "b", "c"), v);
		// After a, b, c with "c" just returned, the cursor sits at 3. Then previous() moves it
		// back to 2, so previousIndex is 1.
		assertEquals(3, it.nextIndex());
		assertEquals("c", it.previous());
		assertEquals(1, it.previousIndex());
		// set replaces the element last returned, here "c" from previous().
		it.set("X");
		assertEquals(List.of("a", "b", "X"), v);
		it = v.listIterator(3);
		it.previous();
		it.remove();
		assertEquals(List.of("a", "b"), v);
		it = v.listIterator();
		it.next();
		it.remove();
		assertEquals(List.of("b"), v);
		// A null element must be returned like any other value and must not end the walk early.
		it = vector(null, "c").listIterator();
		assertNull(it.next());
		assertEquals("c", it.next());
	}

	@Test
	void copyOutToArrays() {
		UptcVector<String> v = vector("a", "b");
		assertArrayEquals(new Object[] { "a", "b" }, v.toArray());
		// The one-slot array is too small, so a new String array of the right length is expected.
		assertArrayEquals(new String[] { "a", "b" }, v.toArray(new String[1]));
		String[] large = { "x", "x", "x" };
		// A big enough array is filled in place, and the slot right after the last element is set
		// to null.
		assertSame(large, v.toArray(large));
		assertArrayEquals(new String[] { "a", "b", null }, large);
	}

	@Test
	void takeSubList() {
		UptcVector<String> v = vector("a", "b", "c");
		assertEquals(List.of("b", "c"), v.subList(1, 3));
		assertThrows(IndexOutOfBoundsException.class, () -> v.subList(-1, 1));
		assertThrows(IndexOutOfBoundsException.class, () -> v.subList(0, 4));
		assertThrows(IllegalArgumentException.class, () -> v.subList(2, 1));
	}

	@Test
	void listIteratorRejectsIndexOutsideAndWalkPastEnds() {
		UptcVector<String> v = vector("a");
		assertThrows(IndexOutOfBoundsException.class, () -> v.listIterator(2));
		assertThrows(IndexOutOfBoundsException.class, () -> v.listIterator(-1));
		assertThrows(NoSuchElementException.class, () -> v.listIterator().previous());
		assertThrows(NoSuchElementException.class, () -> v.listIterator(1).next());
	}

	@Test
	void iteratorFailsFastAfterBulkChanges() {
		// Each bulk change runs on its own fresh vector. An iterator taken before the change must
		// throw on next().
		List<Consumer<UptcVector<String>>> changes = List.of(v -> v.addAll(List.of("c")),
				v -> v.addAll(0, List.of("c")), v -> v.retainAll(List.of("a")), UptcVector::clear);
		for (Consumer<UptcVector<String>> change : changes) {
			UptcVector<String> v = vector("a", "b");
			Iterator<String> it = v.iterator();
			change.accept(v);
			assertThrows(ConcurrentModificationException.class, it::next);
		}
	}
}
