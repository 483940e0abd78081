/*
 * Mutable holder for the graph element a route stands for; code in this package can repoint it
 * through setElement.
 */
package app.editor;

/**
 * The graph element a route currently stands for.
 */
public final class Target {
	private Object element;

	Target(Object element) {
		this.element = element;
	}

	public Object getElement() {
		return element;
	}

	void setElement(Object element) {
		this.element = element;
	}
}
