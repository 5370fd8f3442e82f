/*
 * A cloneable holder of one value, read with getValue and replaced with setValue.
 */
package mivinix.ui;

public interface DialogInterObject extends Cloneable {
	void    setValue(Object newValue);
	Object  getValue();
}
