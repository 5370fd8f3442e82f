/*
 * Builds a modal dialog that lists the zones of a ZoneNavigate as a three-column table of zone
 * name, image name and control tag name. While the dialog is built, each zone's tag value is read
 * once through the picture's requester. Those values colour the rows and set the object status
 * label. Goto, Enter or a double-click fires an OK DialogEvent, and setInteractiveObject then
 * copies the selected row into index; Cancel fires a CANCEL event and leaves index unchanged.
 */
package mivinix.visualizer;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mivinix.datatypes.ZoneNavigate;
import mivinix.requester.RequesterException;
import mivinix.ui.DialogEvent;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.MultiColumnList;
import mivinix.ui.MultiColumnListDataOwner;
import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;

public class ZoneNavigatorDialog extends InteractiveDialog implements MultiColumnListDataOwner,
    ActionListener {

  /**
   * Column numbers that getCellString switches on; they follow the order of the titles array built
   * in initComponents.
   */
  public static final int ZONENAME = 0;
  public static final int IMAGENAME = 1;
  public static final int TAGNAME = 2;

  private Frame parentFrame;
  private Picture picture;
  private ResourceHandler allRh; // from mivinix.util
  private ResourceHandler visRh; // from this package
  private String[] titles;
  private Button gotoButton, cancelButton;
  private Label description, objStatus;
  private int[] tagId;
  private double[] values;
  private ZoneNavigate zoneNavg;
  private MultiColumnList mcl;
  /**
   * Row chosen by the user, stored only when setInteractiveObject runs after an OK event; it stays
   * 0 otherwise.
   */
  public int index = 0;

  /**
   * The constructor.
   */
  public ZoneNavigatorDialog(Picture picture, Frame par, ZoneNavigate zoneNavg) {
    super(par, true, null);
    parentFrame = par;
    this.zoneNavg = zoneNavg;
    this.picture = picture;
    this.allRh = picture.getAllRh();
    this.visRh = picture.getPrivateRh();
    setTitle(zoneNavg.getZoneNavgName());
    initComponents();
  }

  /**
   * Standalone constructor with default resources and an empty zone list.
   */
  protected ZoneNavigatorDialog(Frame par) {
    // picture stays null here, so initComponents can read tag values only if no zone has a tag id
    // other than 65535.
    super(par, true, null);
    parentFrame = par;
    zoneNavg = new ZoneNavigate("Zones");
    allRh = new ResourceHandler("mivinix.util.AllRsc", null);
    visRh = new ResourceHandler("mivinix.visualizer.VisRsc", null);
    setTitle("Zone navigator");
    initComponents();
  }

  /**
   * Create and setup visual components.
   */
  protected void initComponents() {
    setFont(new Font("Dialog", 0, 12));
    setLayout(null);
    setVisible(false);
    Point MiddleScreen = ZToolkit.getScreenMiddle(225, 110);
    setBounds(MiddleScreen.x, MiddleScreen.y, 480, 390);
    titles = new String[] {
        visRh.getResourceString("ZONE_NAME"),
        visRh.getResourceString("IMAGE_NAME"),
        visRh.getResourceString("CONTROL_TAG_NAME")};
    gotoButton = new Button(allRh.getResourceString("GOTO"));
    cancelButton = new Button(allRh.getResourceString("CANCEL"));
    if (zoneNavg.getDescription() == null) {
      description = new Label(visRh.getResourceString("NO_DESC"));
    }
    else {
      description = new Label(zoneNavg.getDescription());
    }
    description.setBounds(10, 28, 400, 20);
    add(description);

    //*** To change status of zone navigator ***
    int getnumOfZones = zoneNavg.getnumOfZones();
    tagId = new int[getnumOfZones];
    for (int i = 0; i < getnumOfZones; i++) {
      tagId[i] = zoneNavg.getTagId(i);
    }

    values = new double[getnumOfZones];
    for (int i = 0; i < getnumOfZones; i++) {
      // Zones with tag id 65535 are skipped and keep the default value 0.0, so they are never
      // highlighted.
      if (tagId[i] != 65535) {
        try {
          values[i] = picture.getRequester().getTagValue(tagId[i]);
        }
        catch (RequesterException e) {
          e.printStackTrace();
          continue;
        }
        // The status is set once any control-tag value equals exactly 1.0 and is never cleared
        // here, so one active zone out of many is enough to show BAD.
        if (zoneNavg.isControlTag && (values[i] == 1.0)) {
          zoneNavg.setZoneNavgStatus(true);
        }
      }
    }

    // These three branches cover every combination of status and isControlTag, so objStatus is
    // always assigned before setBounds.
    if (zoneNavg.getZoneNavgStatus() && zoneNavg.isControlTag) {
      objStatus = new Label(visRh.getResourceString("OBJ_STAT") + " " + visRh.getResourceString(
          "BAD"));
    }
    else if (!zoneNavg.getZoneNavgStatus() && zoneNavg.isControlTag) {
      objStatus = new Label(visRh.getResourceString("OBJ_STAT") + " " + visRh.getResourceString(
          "GOOD"));
    }
    else if (!zoneNavg.isControlTag) {
      objStatus = new Label(visRh.getResourceString("OBJ_STAT") + " " + visRh.getResourceString(
          "NONE"));
    }
    objStatus.setBounds(10, 55, 150, 20);
    add(objStatus);
    mcl = new MultiColumnList(titles, this, true);
    int COL_IMAGE_WIDTH = 460;
    int COL_ZONE_WIDTH = 70;
    int ABORT_BTN_ROW_HEIGHT = 25;
    mcl.setBounds(10, 76, COL_IMAGE_WIDTH, 250);
    mcl.setOwnerWindow(this);
    add(mcl);

    // Both buttons are COL_ZONE_WIDTH (70) wide, placed at x 10 and x 90, which leaves a 10-pixel
    // gap between them.
    gotoButton.setBounds(10, 335, COL_ZONE_WIDTH, ABORT_BTN_ROW_HEIGHT);
    gotoButton.addActionListener(this);
    gotoButton.requestFocus();
    add(gotoButton);

    cancelButton.setBounds(90, 335, COL_ZONE_WIDTH, ABORT_BTN_ROW_HEIGHT);
    cancelButton.addActionListener(this);
    add(cancelButton);
    // Each row is added as its zone index, which getCellString and getTextColor use to look up
    // zoneNavg and values.
    for (int i = 0; i < getnumOfZones; i++) {
      mcl.addItem(i);
    }
    setResizable(false);
    supportEnterKey(this, gotoButton);
  }

  /**
   * ActionListener Interface
   */
  public void actionPerformed(java.awt.event.ActionEvent event) {
    Object object = event.getSource();
    if (object == gotoButton) {
      gotoButton_action(event);
    }
    else if (object == cancelButton) {
      cancelButton_action(event);
    }
  }

  private void gotoButton_action(java.awt.event.ActionEvent event) {
    // dialogEvent must be set before firing, because setInteractiveObject and any listeners read
    // its identifier.
    dialogEvent = new DialogEvent(this, DialogEvent.OK_BUTTON);
    super.fireDialogActionPerformed();
    dispose();
  }

  private void cancelButton_action(java.awt.event.ActionEvent event) {
    dialogEvent = new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
    super.fireDialogActionPerformed();
    dispose();
  }

  /**
   * Implements MultiColumnListDataOwner abstract methods
   */
  public String getToolTipString(int row, int column) {
    String str = "";
    // The tooltip ignores the column and always shows the zone's tag name.
    return zoneNavg.getTagName(row);
  }

  public String getCellString(int row, int column) {
    String str = "";
    switch (column) {
      case ZONENAME:
        str = zoneNavg.getZoneName(row);
        break;
      case IMAGENAME:
        str = zoneNavg.getImageName(row);
        break;
      case TAGNAME:
        str = zoneNavg.getTagName(row);
        break;
    }
    return str;
  }

  public void singleClick(MultiColumnList lst, int row) {}

  public void doubleClick(MultiColumnList lst, int row) {
    // A double-click sends an event whose source is gotoButton, so it takes the same route as
    // pressing Goto.
    actionPerformed(new ActionEvent(gotoButton, ActionEvent.ACTION_FIRST, "ch"));
  }

  public Color getCellColor(int row, int column) {
    return Color.white;
  }

  public Color getTextColor(int row, int column) {
    Color color = Color.black;
    // A row whose value is exactly 1.0 is drawn in the navigator's colour, built from the int
    // returned by getColor; every other row, including skipped or failed zones, is black.
    if (values[row] == 1.0) {
      color = new Color(zoneNavg.getColor());
    }
    else {
      color = Color.black;
    }
    return color;
  }

  public void titleClick(int column) {}

  /**
   * implements abstract method from InteractiveDialog
   */
  protected void setInteractiveObject() {
    if (dialogEvent.identifier == DialogEvent.CANCEL_BUTTON) {
      return;
    }
    index = mcl.getSelected();
  }

  /**
   * Closes the dialog without firing a DialogEvent, so index keeps its previous value.
   */
  void closeWindow() {
    super.dispose();
  }

  /**
   * For testing purposes only
   */
  public static void main(String[] args) {
    // Uses the standalone constructor, so the dialog opens with default resources and no picture.
    new ZoneNavigatorDialog(new Frame()).show();
  }
}
