/*
 * An EventObject with an int identifier. The one-argument constructor leaves identifier at zero,
 * and the two-argument one leaves the package field source null.
 */
package mivinix.inetstudio;

import java.util.EventObject;

public class StudioEvent extends EventObject
{
    public int identifier;
    Object source;

    public StudioEvent(Object source)
    {
        super(source);
        this.source = source;
    } // StudioEvent


    public StudioEvent(Object source, int identifier)
    {
        super(source);
        this.identifier = identifier;
    } // StudioEvent
}
