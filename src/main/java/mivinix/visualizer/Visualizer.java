/*
 * Applet that hosts a VisualizerPanel. start builds the resource handler, the panel and the layers
 * manager, keeps the FILE parameter, and registers the panel with the studio. wizStart loads the
 * image profile and starts the panel on that file. stop and destroy both go through destroyApplet,
 * which unregisters the panel and drops the applet's references.
 */
package mivinix.visualizer;

import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.MalformedURLException;

import mivinix.common.MivinixApplet;
import mivinix.requester.RequesterException;
import mivinix.util.HTMLTools;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class Visualizer extends MivinixApplet
{
	VisualizerPanel vp;
	private LayersManager layersManager;
	Image image;
	private boolean secondInstance = false;
	private String wnpFileName = null;
	private ResourceHandler visRh;
	private static final String VIS_RCS_PAHT = "mivinix.visualizer.VisRsc";
	private static final String ALL_RCS_PAHT = "mivinix.util.AllRsc";

	public void start()
	{
		ZMessage.debug(this,"start");
		super.start();
		visRh = new ResourceHandler(VIS_RCS_PAHT,this);

		vp = new VisualizerPanel(this);

		wnpFileName = getParameter("FILE");
		startLayersManager(true);
		startInetStudio(vp);
	}

	public void restart()
	{
		ZMessage.debug(this, "restart");
		// The studio is notified before the applet is torn down and built again with stop and
		// start.
		inetStudio.notifyDestroy();
		stop();
		start();
	}

	private void startLayersManager (boolean enableToolbar)
	{
			this.layersManager = new LayersManager(usersManager,enableToolbar);
	}

	public LayersManager getLayersManager ()
	{
		return layersManager;
	}

	public ResourceHandler getPrivateRh() {
		return visRh;
	}

	/**
	 * Returns a status string: NOT_ACCESSED if no user is logged in, NOT_VALID if the picture URL
	 * is malformed or its content cannot be fetched, and VALID after the picture has been loaded.
	 */
	public synchronized String selectPicture(String fileName)
	{
		if(!usersManager.isLoggedIn())
			return ("NOT_ACCESSED");

		String fileBase = ZToolkit.makeSuffixURLString(getParameter("FILEBASE"),null);
		try {
			// Check that the picture file can be reached
			HTMLTools.encodeURL(getDocumentBase(), fileBase + fileName).getContent();
		} catch (MalformedURLException e) {
			return ("NOT_VALID");
		} catch (IOException e) {
			return ("NOT_VALID");
		}

		vp.loadPicture(fileName);
		return("VALID");
	}

	public void wizStart()
	{
		if(vp != null && isUserActive)
		{
			// If the profile fails to load, only a warning is logged and the panel is still
			// started.
			try {
				vp.imageProfile.load(inetStudio.getRequester());
			} catch (RequesterException e) {
				ZMessage.println(this, "Warning! Could not load image profile.", e);
			}
			vp.start(wnpFileName);
		}
	}

	public void wizStop()
	{
		if(vp != null)
			vp.stop();
	}

	public void stop()
	{
		ZMessage.debug(this,"Stop Visualizer applet");
		destroyApplet();
		super.stop();
	}

	public void destroyApplet()
	{
		// vp is set to null afterwards, so when both stop and destroy call this, removeFromStudio
		// and vp.destroy run only once.
		if(vp != null)
		{
			removeFromStudio();
			vp.destroy();
		}
		vp=null;
		layersManager=null;
		image=null;
		visRh = null;
	}

	public void destroy()
	{
		ZMessage.debug(this, "Destroy Visualizer applet "+hashCode());
		destroyApplet();
		super.destroy();
	}



	public String scriptPrint()
	{
		Rectangle bounds = vp.getBounds();

		return ZToolkit.customPrinting(vp.snapshot(), bounds.x, bounds.y,this);
	}

	public String scriptGetPictureName()
	{
		return vp.getPictureName();
	}

  public String getMivinixAppletName() {
    return "Visualizer";
  }
}
