package mivinix.visualizer;

import mivinix.inetstudio.UsersManager;

/**
 * Keeps what the picture layers depend on: the user whose rights decide them and whether the
 * studio toolbar may switch them. The pictures of this format have a single layer.
 */
class LayersManager
{
	private UsersManager usersManager;
	private boolean enableToolbar;

	/**
	 * Both values are only stored. No method here changes them after construction.
	 */
	LayersManager(UsersManager usersManager, boolean enableToolbar)
	{
		this.usersManager = usersManager;
		this.enableToolbar = enableToolbar;
	}
}
