/*
 * Runs the main methods of four trend setup dialogs and checks that each leaves a showing window
 * of its class, found by TrendPage.window's polling. After each test the virtual keyboard flag is
 * reset and every window is disposed, so later tests start without them.
 */
package mivinix.trend;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import mivinix.ui.MivinixDialog;

/**
 * The layout previews of the setup dialogs open as their main methods run them.
 */
public class DialogPreviewTest
{
	@After
	public void close()
	{
		MivinixDialog.useVirtualKeyboard = false;
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	public void setupDialogPreviewsOpen() throws Exception
	{
		TimeSetDialog.main(new String[0]);
		TagDialog.main(new String[0]);
		GridSetDialog.main(new String[0]);
		TagEditDialog.main(new String[0]);
		for (Class<? extends Window> preview : List.of(TimeSetDialog.class, TagDialog.class, GridSetDialog.class, TagEditDialog.class))
			assertTrue(TrendPage.window(preview).isShowing());
	}
}
