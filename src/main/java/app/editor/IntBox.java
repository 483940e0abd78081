/*
 * Holds one int value that cannot change after construction.
 */
package app.editor;

/*package*/ final class IntBox {
	final int value;
	
	IntBox(int value) {
		this.value = value;
	}
}
