/*
 * Runs the Visualizer's jobs against a Server started before each test from a settings file. Each
 * test opens a VisualizerHost, mostly as user oper, and clicks the sample picture's triggers at
 * the fixed column X and the row y(n). It then answers the dialogs that open. Results are read
 * from the host's shown texts and tag values, the indicator's colour, or queries sent through the
 * applet's own requester. stopAll disposes the host, if one was made, and stops the server after
 * each test.
 */
package mivinix.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mivinix.requester.GetTagLockDefQuery;
import mivinix.requester.LoadOrSaveRecipeQuery;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.requester.SetTagValueQuery;
import mivinix.ui.FormattedDateTimeField;
import mivinix.ui.JMultiFilteredColumnList;
import mivinix.ui.TagFilterListDialog;
import mivinix.ui.ZFormattedTextField;
import standin.Server;

/**
 * The Visualizer's jobs in the applet as its page starts it against the stand-in server, each
 * from a trigger of the sample pictures or from a page script, and the rules they rest on.
 */
public class VisualizerJobsTest {
    // the centre of the sample tanks.vis' n-th trigger
    static final int X = 690;

    static int y(int n) {
        // Trigger rows are 31 pixels apart from 63, so y(LOCK_TAGS) is 63 + 31 × 12 = 435.
        return 63 + 31 * n;
    }

    /**
     * These are indexes for y(). PREVIOUS_ON_MIXING is clicked only while mixing.vis is shown; the
     * others are clicked on the starting tanks.vis.
     */
    static final int SET_POINT = 0, PUMP_ON_OFF = 1, PUMP_COMMANDS = 6, FILL_TO_SET_POINT = 7, LEVEL_PLUS_50 = 8,
        ACK = 9, ACK_CONFIRM = 10, ACK_ASSIST = 11, LOCK_TAGS = 12, SAVE_RECIPE = 13, ZONES = 14,
        PREVIOUS_ON_MIXING = 5;

    private Server server;
    private VisualizerHost host;

    @Before
    public void startServer() throws Exception {
        // The settings path is relative to the working directory.
        startServer("stubs/standin/server.cfg");
    }

    private void startServer(String settings) throws Exception {
        server = new Server(settings);
        server.start(0, 0);
    }

    @After
    public void stopAll() throws Exception {
        // host stays null when a test makes none, such as the LockTagsDialog preview, or fails
        // before making it.
        if (host != null)
            host.dispose();
        server.stop();
    }

    /** A tag written as by the plant's devices. */
    private void write(int tagId, double value) throws Exception {
        studio().sendQuery(new SetTagValueQuery(tagId, 1, value, 0));
    }

    /** The most severe alarm state the picture's indicator shows, by its colour. */
    private int indicator() {
        // Reads one pixel of the snapshot with the alpha byte masked off and returns its index in
        // ALARM_COLOURS. It returns -1 when the colour matches none, so await keeps polling.
        int rgb = ((BufferedImage) host.panel.snapshot()).getRGB(310, 100) & 0xFFFFFF;
        for (int state = 0; state < SamplePictures.ALARM_COLOURS.length; state++)
            if (SamplePictures.ALARM_COLOURS[state] == rgb)
                return state;
        return -1;
    }

    @Test
    public void aTagWrittenOnTheServerShowsAndItsAlarmRecoloursTheIndicator() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        assertEquals("40.0", host.text(SamplePictures.LEVEL));
        // The level starts at 40.0 and the indicator at state 0.
        VisualizerHost.await(() -> indicator() == 0);

        write(SamplePictures.LEVEL, 95);
        // A level of 95 raises the alarm, turning the indicator to state 1.
        VisualizerHost.await(() -> "95.0".equals(host.text(SamplePictures.LEVEL)) && indicator() == 1);
    }

    @Test
    public void theGatesWriteTheChosenValueAndRejectOneOutOfTheTagsLimits() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        host.click(X, y(SET_POINT));
        SetTagDialog gate = VisualizerHost.window(SetTagDialog.class, null);
        TextField value = VisualizerHost.find(gate, TextField.class, 0);
        value.setText("150");
        VisualizerHost.press(gate, "OK");
        // A value of 150 is refused with an out-of-range message, and the dialog stays open for
        // another value.
        VisualizerHost.await(() -> VisualizerHost.message().contains("150.0 is Out of range"));
        assertTrue(gate.isShowing());
        value.setText("70");
        VisualizerHost.press(gate, "OK");
        VisualizerHost.await(() -> !gate.isShowing());
        // A value of 70 is accepted: the dialog closes and the set point holds 70.
        assertEquals(70, host.value(SamplePictures.SETPOINT), 0);

        host.click(X, y(PUMP_ON_OFF));
        SetTagDialog bit = VisualizerHost.window(SetTagDialog.class, null);
        Checkbox on = VisualizerHost.find(bit, Checkbox.class, 0);
        on.setState(true);
        // setState sends no ItemEvent, so the event is dispatched on the event thread to make the
        // dialog write the bit.
        EventQueue.invokeLater(() -> on.dispatchEvent(new ItemEvent(on, ItemEvent.ITEM_STATE_CHANGED, on, ItemEvent.SELECTED)));
        VisualizerHost.await(() -> "Running".equals(host.text(SamplePictures.PUMP)));
    }

    @Test
    public void aViewOnlyPageShowsTheValuesAndRunsNoTrigger() throws Exception {
        host = new VisualizerHost(server, "TRIGGERS_OFF", "oper");
        write(SamplePictures.LEVEL, 55);
        VisualizerHost.await(() -> "55.0".equals(host.text(SamplePictures.LEVEL)));

        host.click(X, y(FILL_TO_SET_POINT));
        host.click(X, y(LEVEL_PLUS_50));
        host.click(X, y(SET_POINT));
        // The empty invokeAndWait returns after the clicks' events are handled, so the checks
        // below see their outcome.
        EventQueue.invokeAndWait(() -> { });
        assertEquals(55, host.value(SamplePictures.LEVEL), 0);
        // No SetTagDialog opened, and the level keeps the 55 written before the clicks.
        for (java.awt.Window w : java.awt.Window.getWindows())
            assertFalse(w instanceof SetTagDialog && w.isShowing());
    }

    private Requester studio() {
        // Queries go through the applet's own requester, on the session the host opened.
        return host.applet.getInetStudio().getRequester();
    }

    private void startWithAlarm() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        write(SamplePictures.LEVEL, 95);
        VisualizerHost.await(() -> indicator() == 1);
    }

    @Test
    public void aRecipeSavedHoldsTheTagValuesOfThatMoment() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        host.click(X, y(SAVE_RECIPE));
        NewRecipeNameDialog name = VisualizerHost.window(NewRecipeNameDialog.class, null);
        VisualizerHost.find(name, TextField.class, 0).setText("Batch1");
        VisualizerHost.press(name, "OK");
        // The Information dialog confirms the save and must be closed before the next step.
        VisualizerHost.press(VisualizerHost.window(Dialog.class, "Information"), "OK");

        write(SamplePictures.SETPOINT, 20);
        studio().sendQuery(new LoadOrSaveRecipeQuery("Batch1.Mix", 1, ""));
        // The set point was changed to 20 after the save, yet loading the recipe restores 60, the
        // value at the moment of saving.
        assertEquals(60, host.value(SamplePictures.SETPOINT), 0);
    }

    @Test
    public void aRecipeNameThatExistsInAnyCaseIsSavedOverOnlyAfterTheUserAgrees() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        // This save runs before the set point changes, so the recipe holds 60. The trigger then
        // opens the name list instead of the new-name dialog.
        studio().sendQuery(new LoadOrSaveRecipeQuery("Batch1.Mix", 0, "morning"));
        write(SamplePictures.SETPOINT, 20);
        host.click(X, y(SAVE_RECIPE));
        RecipeNamesDialog names = VisualizerHost.window(RecipeNamesDialog.class, null);
        // BATCH1 differs from the saved Batch1 only in case, yet it still brings the overwrite
        // warning.
        VisualizerHost.find(names, TextField.class, 0).setText("BATCH1");
        VisualizerHost.press(names, "OK");
        Dialog question = VisualizerHost.window(Dialog.class, "Warning");
        VisualizerHost.press(question, "No");
        VisualizerHost.await(() -> !question.isShowing());
        assertTrue(names.isShowing());
        studio().sendQuery(new LoadOrSaveRecipeQuery("Batch1.Mix", 1, ""));
        // After No the names dialog stays open, and the recipe still holds the 60 saved first.
        assertEquals(60, host.value(SamplePictures.SETPOINT), 0);

        write(SamplePictures.SETPOINT, 20);
        VisualizerHost.press(names, "OK");
        VisualizerHost.press(VisualizerHost.window(Dialog.class, "Warning"), "Yes");
        VisualizerHost.press(VisualizerHost.window(Dialog.class, "Information"), "OK");
        write(SamplePictures.SETPOINT, 30);
        studio().sendQuery(new LoadOrSaveRecipeQuery("Batch1.Mix", 1, ""));
        // After Yes the recipe holds 20, the value at the overwrite, not the 30 written later.
        assertEquals(20, host.value(SamplePictures.SETPOINT), 0);
    }

    /** A press on the list's row, or on its filter row (-1), in the column. */
    private static void pressRow(JMultiFilteredColumnList list, int row, int column) throws InterruptedException {
        painted(list);
        FontMetrics fm = list.getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
        // th is the header height. Row r's y is th plus r + 1 line heights, plus the descent and
        // half a line. For example, with a height of 15 and a descent of 3, th is 19 and row 0 is
        // at 19 + 15 + 3 + 7 = 44.
        int th = fm.getHeight() + 4;
        int y = row < 0 ? th + 2 : th + fm.getHeight() * (row + 1) + fm.getDescent() + fm.getHeight() / 2;
        // Gives the centre of column c among eight equal slices of the width, so column 1 lies at
        // 3/16 of the width.
        int x = list.getWidth() * (2 * column + 1) / 16;
        // Sends a single press on the event thread with no modifiers.
        EventQueue.invokeLater(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false)));
    }

    /** The list sorts out its visible rows on its first paint, and only then takes a press or Lock/Unlock all. */
    private static void painted(JMultiFilteredColumnList list) throws InterruptedException {
        VisualizerHost.await(() -> list.isFiltered != null && list.getWidth() > 0);
    }

    private GetTagLockDefQuery locks(Integer... ids) {
        // The query asks for every id given, with the count set to the number of ids.
        GetTagLockDefQuery q = new GetTagLockDefQuery(new Vector<Integer>(List.of(ids)), ids.length, 0);
        try {
            studio().sendQuery(q);
        } catch (RequesterException e) {
            // Wraps the checked exception so locks() can be called inside await's lambda.
            throw new IllegalStateException(e);
        }
        return q;
    }

    @Test
    public void aTagLockedWithAValueAndAnExpiryAndUnlockedRefusingAValueOutOfLimitsAndAPastDate() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        host.click(X, y(LOCK_TAGS));
        LockTagsDialog tags = VisualizerHost.window(LockTagsDialog.class, null);
        // Presses row 0 in column 1, which the later checks show is the level tag.
        pressRow(VisualizerHost.find(tags, JMultiFilteredColumnList.class, 0), 0, 1);
        VisualizerHost.press(tags, "Set lock...");
        SetLockTagDialog lock = VisualizerHost.window(SetLockTagDialog.class, null);
        ZFormattedTextField value = VisualizerHost.find(lock, ZFormattedTextField.class, 0);
        // Checkbox 0 is ticked to set a lock.
        VisualizerHost.find(lock, Checkbox.class, 0).setState(true);
        value.setText("150");
        VisualizerHost.press(lock, "OK");
        VisualizerHost.await(() -> VisualizerHost.message().contains("150.0 is Out of range"));
        value.setText("55");
        VisualizerHost.press(lock, "OK");
        // A value of 55 passes, but the expiry fields have not been set yet, so the date is
        // refused.
        VisualizerHost.await(() -> VisualizerHost.message().contains("Illegal date"));
        // The expiry is set a year ahead at 15:30, and the same calendar goes into both date-time
        // fields.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 1);
        expiry.set(Calendar.HOUR_OF_DAY, 15);
        expiry.set(Calendar.MINUTE, 30);
        VisualizerHost.find(lock, FormattedDateTimeField.class, 0).setCalendar(expiry);
        VisualizerHost.find(lock, FormattedDateTimeField.class, 1).setCalendar(expiry);
        VisualizerHost.press(lock, "OK");
        VisualizerHost.await(() -> !lock.isShowing());
        // While locked, the level shows its locked value of 55.
        assertEquals(55, host.value(SamplePictures.LEVEL), 0);
        GetTagLockDefQuery q = locks(SamplePictures.LEVEL);
        assertTrue(q.isLock(0));
        assertTrue(q.getDuration(0) > System.currentTimeMillis());
        expiry.setTimeInMillis(q.getDuration(0));
        // The stored expiry keeps the chosen hour of 15 in the local zone.
        assertEquals(15, expiry.get(Calendar.HOUR_OF_DAY));

        VisualizerHost.press(tags, "Set lock...");
        SetLockTagDialog unlock = VisualizerHost.window(SetLockTagDialog.class, null);
        VisualizerHost.find(unlock, Checkbox.class, 0).setState(false);
        VisualizerHost.press(unlock, "OK");
        VisualizerHost.await(() -> !locks(SamplePictures.LEVEL).isLock(0));
        // After the unlock the level shows 40 again, its value before the lock.
        assertEquals(40, host.value(SamplePictures.LEVEL), 0);
        VisualizerHost.press(tags, "OK");
    }

    /** Lock all, then OK, in the Lock tags dialog on the Tanks tag filter's five tags, its tag name column filtered by the text. */
    private LockTagsDialog lockAllOfTanksNamed(String nameFilter) throws Exception {
        host.click(X, y(LOCK_TAGS));
        LockTagsDialog tags = VisualizerHost.window(LockTagsDialog.class, null);
        VisualizerHost.press(tags, "From filters");
        VisualizerHost.press(tags, "Select filters...");
        TagFilterListDialog filters = VisualizerHost.window(TagFilterListDialog.class, null);
        VisualizerHost.find(filters, java.awt.List.class, 1).select(0);   // Tanks: PLC1's analog tags
        VisualizerHost.press(filters, "Add...");
        VisualizerHost.await(() -> VisualizerHost.find(filters, java.awt.List.class, 0).getItemCount() == 1);
        VisualizerHost.press(filters, "OK");
        // Adding the Tanks filter fills the dialog with its five tags.
        VisualizerHost.await(() -> tags.getTagLockDataSize() == 5);

        // A press on the filter row (-1) of column 1 opens that column's ListFilterDialog.
        pressRow(VisualizerHost.find(tags, JMultiFilteredColumnList.class, 0), -1, 1);
        ListFilterDialog column = VisualizerHost.window(ListFilterDialog.class, null);
        VisualizerHost.find(column, TextField.class, 0).setText(nameFilter);
        VisualizerHost.press(column, "OK");
        VisualizerHost.press(tags, "Lock all");
        VisualizerHost.press(tags, "OK");
        return tags;
    }

    @Test
    public void lockAllAndUnlockAllTakeTheRowsOfTheTagFiltersThatTheColumnFilterLeaves() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        // The * matches any rest of a name: FILL_TIME and FILL_DATE get locked and LEVEL does not.
        LockTagsDialog tags = lockAllOfTanksNamed("PLC1:FILL*");
        VisualizerHost.await(() -> locks(SamplePictures.FILL_TIME).isLock(0));
        GetTagLockDefQuery q = locks(SamplePictures.FILL_DATE, SamplePictures.LEVEL);
        assertTrue(q.isLock(0));
        assertFalse(q.isLock(1));
        VisualizerHost.await(() -> !tags.isShowing());

        host.click(X, y(LOCK_TAGS));
        LockTagsDialog again = VisualizerHost.window(LockTagsDialog.class, null);
        // The reopened dialog shows the same five tags without choosing filters again.
        VisualizerHost.await(() -> again.getTagLockDataSize() == 5);
        // Unlock all has an effect only once the list has painted.
        painted(VisualizerHost.find(again, JMultiFilteredColumnList.class, 0));
        VisualizerHost.press(again, "Unlock all");
        VisualizerHost.press(again, "OK");
        VisualizerHost.await(() -> !locks(SamplePictures.FILL_TIME).isLock(0) && !locks(SamplePictures.FILL_DATE).isLock(0));
    }

    @Test
    public void lockAllTakesOnlyTheNamesAColumnFilterOfQuestionMarksFitsOneCharacterEach() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        // Each ? stands for one character, so of the tags checked only TEMP is locked. LEVEL,
        // SETPOINT and FILL_TIME stay unlocked.
        LockTagsDialog tags = lockAllOfTanksNamed("PLC1:????");
        VisualizerHost.await(() -> locks(SamplePictures.TEMP).isLock(0));
        GetTagLockDefQuery q = locks(SamplePictures.LEVEL, SamplePictures.SETPOINT, SamplePictures.FILL_TIME);
        assertEquals(List.of(false, false, false), List.of(q.isLock(0), q.isLock(1), q.isLock(2)));
    }

    @Test
    public void anAcknowledgeFromThePictureAcknowledgesItsFiltersAlarms() throws Exception {
        startWithAlarm();
        host.click(X, y(ACK));
        VisualizerHost.press(VisualizerHost.window(AckStatusDialog.class, null), "OK");
        // Acknowledging the filter's alarm turns the indicator to state 2.
        VisualizerHost.await(() -> indicator() == 2);
    }

    /** The confirmation of the alarms' acknowledge, showing their count, answered. */
    private void confirm(int n, String answer) throws Exception {
        AckStatusDialog status = VisualizerHost.window(AckStatusDialog.class, null);
        VisualizerHost.press(status, "OK");
        VisualizerHost.await(() -> !status.isShowing());
        AckConfirmDialog confirm = VisualizerHost.window(AckConfirmDialog.class, null);
        // Label 1 of the confirmation holds the count.
        assertEquals("Unacknowledged alarms: " + n, VisualizerHost.find(confirm, Label.class, 1).getText());
        VisualizerHost.press(confirm, answer);
        VisualizerHost.await(() -> !confirm.isShowing());
    }

    @Test
    public void anAcknowledgeWithConfirmationShowsTheUnacknowledgedCount() throws Exception {
        startWithAlarm();
        // A temperature of 85 raises a second alarm, so the confirmation counts 2.
        write(SamplePictures.TEMP, 85);
        host.click(X, y(ACK_CONFIRM));
        confirm(2, "Yes");
        VisualizerHost.await(() -> indicator() == 2);
    }

    @Test
    public void anAcknowledgeWithAssistanceOpensTheAssistFileOfTheFiltersAlarm() throws Exception {
        startWithAlarm();
        host.click(X, y(ACK_ASSIST));
        confirm(1, "Yes");
        VisualizerHost.await(() -> indicator() == 2);
        // The assist page opens from the server's HTTP port as the one document the host showed.
        assertEquals(List.of("http://127.0.0.1:" + server.httpPort + "/level_high.html"), host.shown);
    }

    @Test
    public void aStatusChoiceStampsTheUserStatusAndCancelOrNoAcknowledgesNothing() throws Exception {
        startWithAlarm();
        host.click(X, y(ACK));
        AckStatusDialog cancelled = VisualizerHost.window(AckStatusDialog.class, null);
        // Cancel at the status step acknowledges nothing, and No at the confirmation below does
        // the same, so the alarm is still unacknowledged when the status is stamped.
        VisualizerHost.press(cancelled, "Cancel");
        VisualizerHost.await(() -> !cancelled.isShowing());
        host.click(X, y(ACK_CONFIRM));
        confirm(1, "No");
        host.click(X, y(ACK));
        AckStatusDialog status = VisualizerHost.window(AckStatusDialog.class, null);
        VisualizerHost.find(status, Checkbox.class, 1).setState(true);   // user status 1
        VisualizerHost.press(status, "OK");
        // Waits until the acknowledge's events are handled before the level changes.
        EventQueue.invokeAndWait(() -> { });

        // A level of 50 ends the alarm.
        write(SamplePictures.LEVEL, 50);
        VisualizerHost.await(() -> indicator() == 5);   // ended, unacknowledged, status 1
    }

    @Test
    public void theButtonsDialogRunsTheActionsOfEachButton() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        host.click(X, y(PUMP_COMMANDS));
        ButtonsDialog buttons = VisualizerHost.window(ButtonsDialog.class, null);
        VisualizerHost.press(buttons, "Start");
        // The Start button writes the pump's run bit, and the pump text shows Running.
        VisualizerHost.await(() -> "Running".equals(host.text(SamplePictures.PUMP)));
        VisualizerHost.press(buttons, "Set point...");
        SetTagDialog gate = VisualizerHost.window(SetTagDialog.class, null);
        VisualizerHost.find(gate, TextField.class, 0).setText("65");
        VisualizerHost.press(gate, "OK");
        // The dialog opened from the buttons dialog writes the set point like the picture's own
        // trigger.
        VisualizerHost.await(() -> "65.0".equals(host.text(SamplePictures.SETPOINT)));
        VisualizerHost.press(buttons, "Cancel");
        VisualizerHost.await(() -> !buttons.isShowing());
    }

    /** Goes to the zone Mixing of the zone navigator Plant. */
    private void gotoMixing() throws Exception {
        host.click(X, y(ZONES));
        ZoneNavigatorDialog zones = VisualizerHost.window(ZoneNavigatorDialog.class, null);
        JTable table = VisualizerHost.find(zones, JTable.class, 0);
        // Row 1 is the Mixing zone, selected on the event thread before Go to is pressed.
        EventQueue.invokeLater(() -> table.setRowSelectionInterval(1, 1));
        VisualizerHost.press(zones, "Go to");
    }

    @Test
    public void theZoneNavigatorOpensTheZonesPictureInPlace() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        gotoMixing();
        VisualizerHost.await(() -> "mixing.vis".equals(host.applet.scriptGetPictureName()));
    }

    @Test
    public void aZoneOpenedElsewhereOpensThroughThePageTemplate() throws Exception {
        // The server is restarted on edited settings, since the defaults open a zone in place.
        server.stop();
        Path settings = Files.createTempFile("server", ".cfg");
        // The two text replacements set two fields of the settings from 1 to 0. The expected URL
        // below shows that the zone then opens through template.html.
        Files.write(settings, Files.readString(Paths.get("stubs/standin/server.cfg"))
            .replace("imageProfile 1.0 | 1", "imageProfile 1.0 | 0").replace("| 0 | 1 | 1 2", "| 0 | 0 | 1 2").getBytes());
        startServer(settings.toString());
        host = new VisualizerHost(server, null, "oper");
        gotoMixing();
        VisualizerHost.await(() -> !host.shown.isEmpty());
        assertEquals(List.of("http://127.0.0.1:" + server.httpPort + "/template.html?FILENAME=Pictures~mixing.vis"),
            host.shown);
        // The applet keeps showing tanks.vis.
        assertEquals("tanks.vis", host.applet.scriptGetPictureName());
    }

    @Test
    public void aPageScriptSelectsAPictureAndThePreviousPictureTriggerGoesBack() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        // An unknown picture is refused with NOT_VALID, and a known one is accepted with VALID.
        assertEquals("NOT_VALID", host.applet.selectPicture("none.vis"));
        assertEquals("VALID", host.applet.selectPicture("mixing.vis"));
        assertEquals("mixing.vis", host.applet.scriptGetPictureName());
        host.click(X, y(PREVIOUS_ON_MIXING));
        VisualizerHost.await(() -> "tanks.vis".equals(host.applet.scriptGetPictureName()));
        // a picture that fails to load leaves the one shown in place
        EventQueue.invokeAndWait(() -> host.panel.loadPicture("none.vis"));
        assertEquals("tanks.vis", host.applet.scriptGetPictureName());
    }

    @Test
    public void aPageScriptsPrintWithoutAPrinterIsNotValid() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        String[] result = new String[1];
        // scriptPrint blocks on its message dialog, so it runs on its own thread and hands back
        // its result through the array.
        Thread print = new Thread(() -> result[0] = host.applet.scriptPrint());
        print.start();
        JButton ok = VisualizerHost.find(VisualizerHost.window(JDialog.class, "Message"), JButton.class, 0);
        // Clicks the message's first button on the event thread.
        EventQueue.invokeLater(ok::doClick);
        // Waits at most 10 s for the print thread to finish.
        print.join(10000);
        assertEquals("NOT_VALID", result[0]);
    }

    @Test
    public void aFormulaWritesTheTagAndOneLeavingItsLimitsIsRefused() throws Exception {
        host = new VisualizerHost(server, null, "oper");
        host.click(X, y(FILL_TO_SET_POINT));
        // The fill formula writes the set point's 60 into the level.
        VisualizerHost.await(() -> "60.0".equals(host.text(SamplePictures.LEVEL)));
        host.click(X, y(LEVEL_PLUS_50));
        // 60 + 50 = 110 is refused with a limits message, and the level stays 60.
        VisualizerHost.await(() -> VisualizerHost.message().contains("Assignment is out of allowed limits"));
        assertEquals(60, host.value(SamplePictures.LEVEL), 0);
    }

    @Test
    public void theLockDialogsPreviewOpensAsItsMainRunsIt() throws Exception {
        // main runs on its own thread so this thread can find the dialog it opens.
        new Thread(() -> LockTagsDialog.main(new String[0])).start();
        LockTagsDialog preview = VisualizerHost.window(LockTagsDialog.class, null);
        // The preview holds no tag lock data.
        assertEquals(0, preview.getTagLockDataSize());
        VisualizerHost.press(preview, "Cancel");
        VisualizerHost.await(() -> !preview.isShowing());
    }
}
