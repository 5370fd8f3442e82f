/*
 * Callback that fireValueEvent calls for each registered listener.
 */
package mivinix.ui;

import java.util.EventListener;

//***ValueListener interface **********************
public interface ValueListener extends EventListener {
    void valueChanged(ValueEvent v);
}
