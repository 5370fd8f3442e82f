/*
 * Supplies the visualizer's English texts as a ListResourceBundle, keyed by the strings its
 * dialogs look up and grouped by the dialog that uses them. getContents hands out the static table
 * below. ResourceBundle reads that table once, on the first lookup. Bundles of other languages in
 * the VisRsc family fall back to these entries for any key they lack.
 */
package mivinix.visualizer;

/**
 * English resources of the visualizer, the base bundle of the VisRsc family
 */
public class VisRsc extends java.util.ListResourceBundle
{
	/**
	 * Get the resource key/value pairs
	 * @return The messages
	 */
	public Object[][] getContents()
	{
		// The shared array itself is returned, not a copy. ListResourceBundle copies its pairs
		// into its own lookup map on first use, so changing an entry after the bundle has loaded
		// does not reach later lookups.
		return contents;
	}

	/**
	 * Each row is a key and its text. A later row with the same key replaces an earlier one in the
	 * lookup map, and a null key or text makes that load throw.
	 */
	static final Object[][] contents = {
		// set tag dialog
		{"CHANGE_VAL", "Change value"},
		{"NAME", "Name:"},
		{"DESCRIPTION", "Description:"},
		// alarm acknowledge dialogs
		{"WARNING", "Warning"},
		{"WANTTOACK", "Acknowledge the alarms?"},
		{"ALARM_FAMILY", "Alarm family:"},
		{"NUM_OF_ALARMS", "Unacknowledged alarms:"},
		{"SET_ALARM_STATUS", "Set alarm status"},
		{"ASSIST_TITLE", "Assistance"},
		// zone navigator
		{"ZONE_NAME", "Zone"},
		{"IMAGE_NAME", "Picture"},
		{"CONTROL_TAG_NAME", "Control tag"},
		{"NO_DESC", "No description"},
		{"OBJ_STAT", "Status:"},
		{"GOOD", "Good"},
		{"BAD", "Bad"},
		{"NONE", "None"},
		// tag lock dialogs
		{"LOCK_TAGS", "Lock tags"},
		{"SELECT_TAG", "Select a tag to lock or unlock"},
		{"LOCK", "Lock"},
		{"UNLOCK", "Unlock"},
		{"TAG_NAME", "Tag name"},
		{"TAG_DESC", "Description"},
		{"LAST_VAL", "Last value"},
		{"LOCKED_VAL", "Locked value"},
		{"DURATION", "Expires"},
		{"TAG_ADDRESS", "Address"},
		{"DRIVE_NO", "Driver"},
		{"LOCK_PROPER", "Set lock..."},
		{"LOCK_ALL", "Lock all"},
		{"UNLOCK_ALL", "Unlock all"},
		{"SELECT_FILTER", "Select filters..."},
		{"FROM_FILTERS", "From filters"},
		{"FROM_IMAGE", "From picture"},
		{"PARSE_XML", "Reading the tag filters"},
		{"SET_LOCKTAG", "Lock tag "},
		{"VAL_DEF", "Locked value"},
		{"TAG_TYPE", "Type:"},
		{"LOCKED_VALUE_SET", "Value while locked"},
		{"TIME_DEF", "Expiry"},
		{"SET_DURATION", "Lock until:"},
		{"NEVER_EXPIRED", "Never expires"},
		{"VAL_MODIFY", "Value in the station"},
		{"CURRENT_VAL", "Current value:"},
		{"VAL", "Value:"},
		{"READ", "Read"},
		{"WRITE", "Write"},
		{"FORCE_READ", "Force read"},
		{"FORCE_WRITE", "Force write"},
		// buttons dialog
		{"HELP", "Help"},
		{"EXECUTE", "Execute"},
		// recipes
		{"RECIPE_NAME", "Recipe name:"},
		{"MSG_RECIPEEXISTS", "a recipe of this name exists. Save over it?"}
	};
}
