package mivinix.ui;

/**
 * Default names Class1 to Class16 for the user classes.
 */
public class UserClasses {
    public static final int USER_CLASS_COUNT = 16;

    /**
     * An array containing the class names. The index of the
     * array corresponds with the ordinal index of the class name
     */
    public String[] classNames = new String[USER_CLASS_COUNT];

    public UserClasses() {
        // Index 0 holds "Class1": names are 1-based while the array is 0-based.
        for (int i = 1; i <= USER_CLASS_COUNT; i++)
            classNames[i - 1] = "Class" + i;
    }
}
