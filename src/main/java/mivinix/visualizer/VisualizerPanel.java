package mivinix.visualizer;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.TimeZone;
import java.util.Vector;

import mivinix.common.MivinixApplet;
import mivinix.requester.CommStatusListener;
import mivinix.requester.GetServerLocaleQuery;
import mivinix.requester.RecordGotoZoneQuery;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.requester.TagManager;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Panel that shows one Picture, double-buffers its drawing, and forwards mouse events to the
 * picture's triggers. It also listens for connection state from its Requester.
 */
class VisualizerPanel extends Panel implements CommStatusListener, MouseListener, MouseMotionListener {

  // the stuff of moving...
  private Dimension offDimension;
  /**
   * Offscreen copy of the static layer. It is rebuilt when the panel size changes or
   * _graphicsInvalid is set, and dynamic content is drawn over it on every paint.
   */
  private Image staticImage = null;
  // end of the stuff of moving.

  private Picture picture;
  private PictureArray pictureArray;
  private String _msg = null;
  private Frame _ownerFrame; // used for popup error messages
  private boolean _triggersAllowed = true;
  private boolean _graphicsInvalid = false;
  private Requester requester;
  private TimeZone serverTimeZone = null;
  private String datePattern = null;
  private Cursor waitCursor;
  private Cursor handCursor;
  private Cursor defaultCursor;
  protected Applet owner;
  protected ImageProfile imageProfile = null;
  private GetServerLocaleQuery gslq;
  /**
   * Starts true so that start() is the first call to take effect. stop() and temporaryStop() set
   * it back so each runs at most once per start.
   */
  private boolean isStoped = true;
  private boolean isUserActive = false;
  private ResourceHandler allRh; // from mivinix.util
  private ResourceHandler visRh; // from this package
  /**
   * Local clock minus server clock in milliseconds. Zero means "not measured yet", so an exact
   * zero offset is measured again on each call.
   */
  private long millisServerPrecision = 0;
  private Dimension screenDimension;
  private Image offScreenImage = null;

  private boolean isConnected = false;
  private boolean isCommBroken = false;

  /**
   * The owner must be a Visualizer, or the casts below throw ClassCastException. start() also
   * casts it to MivinixApplet.
   */
  VisualizerPanel(Applet owner) {
    this.owner = owner;
    visRh = ( (Visualizer) owner).getPrivateRh();
    allRh = ( (Visualizer) owner).getAllRh();
    setLayout(null);
    _ownerFrame = ZToolkit.getParentFrame(owner);
    defaultCursor = Cursor.getDefaultCursor();
    handCursor = new Cursor(Cursor.HAND_CURSOR);
    waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
    // the stuff of moving...
    offDimension = new Dimension();
    pictureArray = new PictureArray(this, owner.getDocumentBase(), _ownerFrame, visRh);
    String access = owner.getParameter("ACCESS");
    // Only the exact value TRIGGERS_OFF turns triggers off. A missing parameter or any other value
    // leaves them allowed.
    if (access != null && access.equals("TRIGGERS_OFF")) {
      _triggersAllowed = false;
    }
    pictureArray.setPictureBase(ZToolkit.makeSuffixURLString(owner.getParameter("FILEBASE"), null));
    requester = new Requester(owner.getDocumentBase());
    imageProfile = new ImageProfile();
  }

  public Dimension getScreenSize() {
    return screenDimension;
  }

  public void setUserValidation() {
    picture.setUserValidation();
  }

  Requester getRequester() {
    return requester;
  }

  /**
   * The server locale query is sent at most once and shared with the other two getters. If the
   * query fails, the local default zone is used.
   */
  TimeZone getServerTimeZone() {
    if (serverTimeZone == null) {
      try {
        //server timezone hasn't been retrieved,
        //we try to retrieve it now
        if (gslq == null) {
          GetServerLocaleQuery query = new GetServerLocaleQuery();
          requester.sendQuery(query);
          gslq = query;
        }
        serverTimeZone = gslq.getTimeZone();
        // The offset is measured only on the first successful call, because serverTimeZone is
        // non-null after that. For example, local time 10,000 and server time 9,400 give 600.
        millisServerPrecision = System.currentTimeMillis() -
            gslq.getCurrentSeverTimeMillis();
      }
      catch (RequesterException re) {
        serverTimeZone = TimeZone.getDefault();
      }
    }
    return serverTimeZone;
  }

  /**
   * Sends the shared query if it has not been sent yet. A failure leaves the offset at 0, so the
   * next call tries again.
   */
  long getTimeDiffrences() {
    if (millisServerPrecision == 0) {
      try {
        if (gslq == null) {
          GetServerLocaleQuery query = new GetServerLocaleQuery();
          requester.sendQuery(query);
          gslq = query;
        }
        millisServerPrecision = System.currentTimeMillis() -
            gslq.getCurrentSeverTimeMillis();
      }
      catch (RequesterException re) {
        millisServerPrecision = 0;
      }
    }
    return millisServerPrecision;
  }

  /**
   * The pattern is read again from the cached query on every call. Only the query itself is sent
   * once.
   */
  String getServerDatePattern() {
    try {
      if (gslq == null) {
        GetServerLocaleQuery query = new GetServerLocaleQuery();
        requester.sendQuery(query);
        gslq = query;
      }
      datePattern = gslq.getDateFormatPattern();
    }
    catch (RequesterException re) {
      datePattern = GetServerLocaleQuery.getDefaultPattern();
    }
    return datePattern;
  }

  public synchronized void updateArea(Rectangle r) {
    repaint(r.x, r.y, r.width, r.height);
  }

  /**
   * Rebuilds the static image and widens r to the whole panel before the static layer is redrawn.
   * That way, a size change never leaves part of the new image unpainted.
   */
  private synchronized void updateArea2(Graphics g, Rectangle r) {
    Dimension d = getSize();
    //recreate the offscreen static graphics if needed
    if (_graphicsInvalid || (d.width != offDimension.width) || staticImage == null ||
        d.height != offDimension.height) {
      //flush it out
      if (staticImage != null) {
        staticImage.flush();
        staticImage = null;
      }
      offDimension = d;
      try {
        // If this fails, staticImage stays null. Nothing is drawn this pass, but updateStaticArea
        // below still dereferences it.
        staticImage = createImage(d.width, d.height);
      }
      catch (Exception e) {
        System.out.println("Exception in createImage");
      }
      //redraw the whole offscreen (static area).
      r.y = 0;
      r.x = 0;
      r.width = d.width;
      r.height = d.height;
      updateStaticArea(r);
      //mark the graphics as valid - it has been created!
      _graphicsInvalid = false;
    }
    //now the image has been created..
    if (staticImage != null) {
      //update static
      g.drawImage(staticImage, 0, 0, this);
      //update dynamic
      picture.drawDynamic(g, r);
    }
  }

  //redraw the static part.
  public synchronized void updateStaticArea(Rectangle r) {
    // Assumes both staticImage and picture are non-null. Only the rectangle r is cleared and
    // redrawn.
    Graphics gr = null;
    //get the offscreen image context
    gr = staticImage.getGraphics();
    //reset it to the background color
    gr.setColor(picture.getBackgroundColor());
    gr.fillRect(r.x, r.y, r.width, r.height);
    //draw the static - which draws only the static part
    picture.drawStatic(gr, r);
    //release the graphics context
    gr.dispose();
    gr.finalize();
    gr = null;
  }

  // end of the stuff of moving.

  public void invalidate() {
    super.invalidate();
    // Dropping the back buffer makes paint() allocate a new one at the current size.
    offScreenImage = null;
  }

  /**
   * Nothing is drawn until a picture is loaded, except the fatal-error message, which is shown
   * even though setFatalError clears picture.
   */
  public void paint(Graphics g) {
    if (picture == null && _msg == null) {
      return;
    }
    if (offScreenImage == null) {
      offScreenImage = createImage(getSize().width, getSize().height);
    }
    // get the offscreen area
    Graphics tempGraphics = offScreenImage.getGraphics();

    Dimension d = getSize();

    if (_msg != null) {
      tempGraphics.setColor(Color.lightGray);
      tempGraphics.fillRect(0, 0, d.width, d.height);
      tempGraphics.setColor(Color.black);
      // fixed x offset of 40 instead of measuring with FontMetrics.
      tempGraphics.drawString(_msg, 40, d.height / 2);
    }
    else {
      updateArea2(tempGraphics, new Rectangle(0, 0, d.width, d.height));
    }
    // draw the offscreen screen
    g.drawImage(offScreenImage, 0, 0, null);
    // release the graphics context
    tempGraphics.dispose();
    tempGraphics = null;
  }

  // draws directly without clearing the background first
  public void update(Graphics g) {
    // Calling paint directly skips the AWT background clear, which would flicker before the
    // offscreen image is copied.
    paint(g);
  }

  public void mousePressed(MouseEvent e) {
    if (picture != null) {
      picture.onMousePressed(e.getX(), e.getY());
      picture.executeTriggerAt(e.getX(), e.getY());
      // A trigger may change static content, so the static image is rebuilt on the next paint.
      _graphicsInvalid = true;
      repaint();
    }
  }

  public void mouseReleased(MouseEvent e) {
    if (picture != null) {
      picture.executeUpTriggerAt(e.getX(), e.getY());
      _graphicsInvalid = true;
      repaint();
    }
  }

  public void mouseMoved(MouseEvent e) {
    // The hand cursor is shown only over spots where picture.isInside is true. The cursor is
    // changed only on a transition to avoid repeated setCursor calls.
    if (_ownerFrame != null && picture != null) {
      if (picture.isInside(e.getX(), e.getY())) {
        if (getCursor() != handCursor) {
          setCursor(handCursor);
        }
      }
      else {
        if (getCursor() == handCursor) {
          setCursor(defaultCursor);
        }
      }
    }
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mouseDragged(MouseEvent e) {
  }

  boolean isViewOnly() {
    return ! (_triggersAllowed);
  }

  /**
   * Putting a message in _msg makes paint show text in place of the picture, and it also disables
   * triggers from then on.
   */
  void setFatalError(String msg) {
    _msg = msg;
    _triggersAllowed = false;
    repaint();
    if (picture != null) {
      picture.stop();
      picture = null;
    }
  }

  void loadPreviousPicture() {
    loadPicture(pictureArray.getPreviousPictureName());
  }

  /**
   * The picture is shown locally first, then the zone change is reported to the server.
   */
  void loadPicture(String name) {
    loadPictureOfZone(name);
    loadPictureQuery(name);
  }

  private void registerAlarmEvents() throws RequesterException {
    picture.getRequester().getAlarmManager().commConnected();
  }

  /**
   * Converts the picture's tag list (Integer elements) to an int array for the TagManager. Both a
   * null list and an empty list register nothing.
   */
  private void registerTagEvents() throws RequesterException {
    Vector v = picture.getTagList();
    if (v == null) {
      ZMessage.debug(this, "registerTagEvents tagList null");
      return;
    }
    int nTags = v.size();
    if (nTags > 0) {
      TagManager tm = picture.getRequester().getTagManager();
      int[] tagIds = new int[nTags];
      for (int i = 0; i < nTags; i++) {
        Integer I = (Integer) v.elementAt(i);
        tagIds[i] = I.intValue();
      }
      ZMessage.debug(this, "registerTagEvents nTags=" + nTags);
      tm.addReqEvents(tagIds, nTags);
    }
    else {
      ZMessage.debug(this, "registerTagEvents tagList empty");
    }
  }

  /**
   * This mirrors registerTagEvents, so the same ids are removed that were added.
   */
  private void unregisterTagEvents() throws RequesterException {
    Vector v = picture.getTagList();
    if (v == null) {
      ZMessage.debug(this, "unregisterTagEvents tagList null");
      return;
    }
    int nTags = v.size();
    if (nTags > 0) {
      TagManager tm = picture.getRequester().getTagManager();
      int[] tagIds = new int[nTags];
      for (int i = 0; i < nTags; i++) {
        Integer I = (Integer) v.elementAt(i);
        tagIds[i] = I.intValue();
      }
      ZMessage.debug(this, "unregisterTagEvents nTags=" + nTags);
      tm.removeReqEvents(tagIds, nTags);
    }
    else {
      ZMessage.debug(this, "unregisterTagEvents tagList empty");
    }
  }

  /**
   * Requesting the picture already on screen does nothing, so it keeps its state and
   * subscriptions.
   */
  void loadPictureOfZone(String name) {
    if (picture != null && picture.getName().equals(name)) {
      //it means the picture is already displayed
      //on the screen, and we don't need to
      //load it again
      return;
    }

    setCursor(waitCursor);
    // Subscriptions must be dropped while the old picture is still set, because temporaryStop
    // reads its tag list. The old picture is kept for load, which leaves it in place when the new
    // one fails; temporaryStart then subscribes for the picture shown.
    Picture previous = picture;
    temporaryStop();
    java.lang.System.gc(); //free memory

    picture = previous;
    load(name);

    setCursor(defaultCursor);
    temporaryStart();
    repaint();
  }

  /**
   * If loading fails, the previous picture stays in place when there is one. A fatal error is set
   * only when nothing is loaded yet.
   */
  void load(String name) {
    try {
      setCursor(waitCursor);
      picture = pictureArray.load(name);
      // double buffering stuff
      _graphicsInvalid = true;
    }
    catch (IOException ioe) {
      //we first check if picture really exists (null)
      if (picture == null) {
        setFatalError("Visualizer: " + ioe);
        System.out.println("VisualizerPanel: " + ioe);
        return;
      }
      ZMessage.popup(_ownerFrame, allRh, "TYPE_WARNING", "MSG_LOADPICFAILED", ": "
                     + name);
    }
    finally {
      setCursor(defaultCursor);
    }
  }

  /**
   * This runs on each (re)connect and assumes a picture is loaded. isCommBroken is cleared only if
   * alarm registration succeeds.
   */
  public void commConnected() {
    picture.registerDynOperation();

    //Refresh cache values of all tags
    //in all tag events currently registered:
    requester.getTagManager().recallCommConnected();

    //request alarm message
    try {
      registerAlarmEvents();
      isCommBroken = false;
    }
    catch (RequesterException re) {
      ZMessage.println(this, "Warning tag events were not registered.", re);
    }
    isConnected = true;
    ZMessage.println(this, 7);
  }

  public synchronized void commBroken() {
    isCommBroken = true;
    isConnected = false;
    // Wakes one thread waiting on this panel's monitor.
    notify();
    ZMessage.println(this, 8);
    ZMessage.popup(_ownerFrame, allRh, "TYPE_WARNING", "MSG_NOTCONNECTED", true);
  }

  public void commRejected() {
    //picture may now be null while a commRejected() is issued.
    setFatalError("");
    ZMessage.println(this, 9);
    ZMessage.popup(_ownerFrame, allRh, "TYPE_WARNING", "MSG_CLIENTREJECTED", true);
  }

  /**
   * This is the permanent shutdown. It also stops the requester, while temporaryStop keeps the
   * connection and only clears the subscriptions.
   */
  synchronized void stop() {
    if (isStoped) {
      return;
    }

    removeMouseListener(this);
    removeMouseMotionListener(this);
    flushimage();
    if (requester != null && requester.isActive()) {
      requester.removeCommStatusListener(this);
      requester.removeAlarmReq();
      // Assumes picture is non-null while the requester is active. The null check only comes
      // afterwards.
      picture.eh.unRegisterAll();
      try {
        unregisterTagEvents();
      }
      catch (RequesterException re) {
        ZMessage.debug(this, "Unable to unregister for tag events");
      }
      requester.stop();
    }
    if (picture != null) {
      picture.stop();
    }
    picture = null;
    isStoped = true;
  }

  synchronized void temporaryStop() {
    if (isStoped) {
      return;
    }

    removeMouseListener(this);
    removeMouseMotionListener(this);
    flushimage();

    if (requester != null && requester.isActive()) {
      try {
        requester.removeAlarmReq();
        picture.eh.unRegisterAll();
        unregisterTagEvents();
        // The tag and alarm caches are cleared so that the next picture starts without the old
        // values.
        requester.getTagManager().clear();
        requester.getAlarmManager().clear();
      }
      catch (RequesterException re) {
        ZMessage.debug(this, "Unable to unregister for tag events");
      }
    }
    if (picture != null) {
      picture.stop();
    }
    picture = null;
    isStoped = true;
  }

  void destroy() {
    stop();
    ZMessage.debug(this, "Visualizer panel destroyed");
  }

  /**
   * The first start loads the picture and then opens the connection with it. If loading fails,
   * only the mouse listeners are attached.
   */
  synchronized void start(String pictureFileName) {
    /*
     Use this method to start the visualizer for the
     very first time.
     */
    if (!isStoped) {
      return;
    }

    load(pictureFileName);
    repaint();
    if (picture != null) {
      int portNumber = ( (MivinixApplet) owner).getPortNumber();

      requester.start(owner, portNumber, ( (MivinixApplet) owner).getSessionId(), this,
                        3);
      picture.start();
    }
    addMouseListener(this);
    addMouseMotionListener(this);
    isStoped = false;
    _graphicsInvalid = true;
  }

  synchronized void temporaryStart() {
    /*
     Use this method for temporary start of the
     visualizer.
     */
    if (!isStoped) {
      return;
    }

    if (picture != null) {
      picture.start();
      // Re-registers dynamic operations because there is no new commConnected callback while the
      // connection stays open.
      picture.registerDynOperation();
    }
    //Refresh cache values of all tags
    //in all tag events currently registered:
    requester.getTagManager().recallCommConnected();
    //request alarm message
    try {
      registerAlarmEvents();
    }
    catch (RequesterException re) {
      ZMessage.println(this, "Could not request alarm events", re);
    }

    addMouseListener(this);
    addMouseMotionListener(this);
    isStoped = false;
  }

  /**
   * A failure to report the zone change is ignored, and the picture stays displayed.
   */
  public void loadPictureQuery(String name) {
    try {
      requester.sendQuery(new RecordGotoZoneQuery(name));
    }
    catch (RequesterException re) {}
  }

  /**
   * Returns the back buffer, which is null before the first paint or after invalidate().
   */
  public Image snapshot() {
    return offScreenImage;
  }

  //the stuff of moving.

  private void flushimage() {
    if (staticImage != null) {
      staticImage.flush();
      staticImage = null;
    }
  }

  //end of the stuff of moving.

  String getPictureName() {
    // Throws NullPointerException when no picture is loaded.
    return picture.getName();
  }

}
