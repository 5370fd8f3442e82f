package mivinix.ui.virtualKbd;

/**
 * English (US) layout of the virtual keyboard: the labels of its four rows, without and with
 * shift.
 */
public class VirtualKbdRsc extends java.util.ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each SHIFT_ROWn has as many keys as ROWn (13, 13, 11, 10), so the same index is the same key
	 * with and without shift.
	 */
	static final Object[][] contents = {
		{"ROW1", new String[] {"`","1","2","3","4","5","6","7","8","9","0","-","="}},
		{"ROW2", new String[] {"q","w","e","r","t","y","u","i","o","p","[","]","\\"}},
		{"ROW3", new String[] {"a","s","d","f","g","h","j","k","l",";","'"}},
		{"ROW4", new String[] {"z","x","c","v","b","n","m",",",".","/"}},
		{"SHIFT_ROW1", new String[] {"~","!","@","#","$","%","^","&","*","(",")","_","+"}},
		{"SHIFT_ROW2", new String[] {"Q","W","E","R","T","Y","U","I","O","P","{","}","|"}},
		{"SHIFT_ROW3", new String[] {"A","S","D","F","G","H","J","K","L",":","\""}},
		{"SHIFT_ROW4", new String[] {"Z","X","C","V","B","N","M","<",">","?"}},
	};
}
