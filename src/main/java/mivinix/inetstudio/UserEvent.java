/*
 * A StudioEvent that can carry the UserDetails of a login or logout; getUserDetails returns null
 * after the one- or two-argument constructor.
 */
package mivinix.inetstudio;

import mivinix.ui.UserDetails;

public class UserEvent extends StudioEvent {
    protected UserDetails userDetails;

    public UserEvent(Object source) {
        super(source);
    } // UserEvent

    public UserEvent(Object source, int identifier) {
        super(source, identifier);
    } // UserEvent

    public UserEvent(Object source, int identifier, UserDetails userDetails) {
        super(source, identifier);
        this.userDetails = userDetails;
    } // UserEvent

    public UserDetails getUserDetails() { return userDetails; }
}
