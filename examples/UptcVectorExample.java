/*
 * Builds a UptcVector of names, then appends, inserts, replaces and removes entries, printing the
 * whole list after each change. It ends by searching the list and printing it backwards.
 */
import java.util.ListIterator;

import co.edu.obdevik.model.vector.UptcVector;

public class UptcVectorExample {

	public static void main(String[] args) {
		UptcVector<String> names = new UptcVector<>();
		names.add("Ana");
		names.add("Carlos");
		System.out.println("add: " + String.join(", ", names));
		names.add(1, "Beatriz");
		System.out.println("insert at 1: " + String.join(", ", names));
		// After the insert the list is Ana, Beatriz, Carlos, so set(2, …) returns the replaced
		// "Carlos".
		System.out.println("replace Carlos: " + names.set(2, "Camila") + " -> " + String.join(", ", names));
		System.out.println("remove Ana: " + names.remove("Ana") + " -> " + String.join(", ", names));
		System.out.println("index of Camila: " + names.indexOf("Camila") + ", contains Ana: " + names.contains("Ana"));
		System.out.print("backwards:");
		// Starting the iterator at size() puts the cursor after the last element, so previous()
		// walks from the end to the front.
		ListIterator<String> it = names.listIterator(names.size());
		while (it.hasPrevious())
			System.out.print(" " + it.previous());
		System.out.println();
	}
}
