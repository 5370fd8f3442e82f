package mivinix.inetstudio;

import mivinix.common.MivinixApplet;

/**<p>The <code>InetStudioLoaderApplet</code> loads the InternetStudio and shows its toolbar
 * inside the applet.</p> 
 */

public class InetStudioLoaderApplet extends MivinixApplet {
	private InternetStudioFrame inetStudio;
	/**
	 * show=false turns the popup off and keeps the frame hidden; only its toolbar is shown inside
	 * this applet at 426x50.
	 */
	public void start() {
		setSize(426, 50);
		// Each call to start builds a new loader and frame.
		inetStudio = new InetStudioLoader(this, false).getInetStudio();
		usersManager = inetStudio.getUsersManager();
		
		addCard("ACTIVE", inetStudio.itb);
		setCard("ACTIVE");
		
		this.validate();
		this.started = true;
	}

	protected void wizStart()
	{}

	protected void wizStop()
	{}

	public void restart()
	{}

	/**
	Return the name of this Mivinix Applet.
	 */
	public String getMivinixAppletName()
	{
		return "Internet Studio";
	}
	
}
