/*
 * Builds the two sample picture files, tanks.vis and mixing.vis, as byte arrays in the picture
 * format, and main writes them into the directory given as its argument. Out is a DataOutputStream
 * over a byte buffer that writes the header, text tables, tag list and name list. It routes each
 * object record into a second Out, so picture() can put the object count before the objects when
 * joining them. Actions are built bottom up as separate byte arrays and nested into action lists
 * for triggers and for each button of a buttons action. The tests read these files back and rely
 * on the trigger positions and order written here.
 */
package mivinix.visualizer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test data generator: writes the web root's sample pictures in the picture format (README,
 * "Visualizer pictures"). Run once after a change, and commit its output:
 * java -cp target/classes:target/test-classes mivinix.visualizer.SamplePictures src/main/webapp/Pictures
 */
public class SamplePictures {

    // the stand-in's tags (stubs/standin/server.cfg); 8 and 9 are the fill time and date
    static final int LEVEL = 1, TEMP = 2, PUMP = 3, SETPOINT = 4, SPEED = 5, PRESSURE = 6, BATCH = 7,
        FILL_TIME = 8, FILL_DATE = 9;

    /**
     * Colours as 0xRRGGBB ints; NONE, -1, is the fill given to the title and label objects.
     */
    static final int NONE = -1, BLACK = 0x000000, WHITE = 0xFFFFFF, PANEL = 0xD8D8D8, STEEL = 0x9AA8B4,
        WATER = 0x4F8FD0, BUTTON = 0xC8C8C8;
    // most severe state: finished, started, acked, ended, status 0, status 1
    static final int[] ALARM_COLOURS = {0x40B040, 0xE02020, 0xF0D020, 0xF08020, 0x40C0E0, 0xC060C0};

    /**
     * args[0] is the target directory, and both files replace any files of the same name there.
     */
    public static void main(String[] args) throws IOException {
        write(args[0] + "/tanks.vis", tanks());
        write(args[0] + "/mixing.vis", mixing());
    }

    /**
     * Writes the bytes as the whole file, replacing earlier content; try-with-resources closes the
     * stream even if the write throws.
     */
    static void write(String file, byte[] picture) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
    }

    /**
     * Header, text table count and table, tag list, names, then the objects, whose count picture()
     * puts in front of them.
     */
    static byte[] tanks() throws IOException {
        Out o = new Out();
        o.header(800, 560, PANEL);
        // One text table, "Pump", mapping 0 and 1 to texts; the pump's dynamic text names it as
        // its table.
        o.writeInt(1);
        o.textTable("Pump", new double[] {0, 1}, new String[] {"Stopped", "Running"});
        // Six tag ids, which PictureFileTest expects back in this order.
        o.ints(LEVEL, TEMP, PUMP, SETPOINT, FILL_TIME, FILL_DATE);
        o.names("Tanks");
        o.object(PictureObject.STATIC, 20, 10, 560, 30, NONE, BLACK, "Tanks (zone 1)");
        o.object(PictureObject.STATIC, 40, 60, 220, 300, STEEL, BLACK, "");
        o.object(PictureObject.STATIC, 50, 200, 200, 150, WATER, WHITE, "T-101");
        o.dynamic(20, 380, 260, 22, "Level (%): ", LEVEL, 3, 1, "");
        o.dynamic(20, 405, 260, 22, "Temperature (C): ", TEMP, 3, 1, "");
        o.dynamic(20, 430, 260, 22, "Feed pump: ", PUMP, 1, 0, "Pump");
        o.dynamic(20, 455, 260, 22, "Set point (%): ", SETPOINT, 3, 1, "");
        o.dynamic(20, 480, 260, 22, "Fill start (min): ", FILL_TIME, 4, 0, "");
        o.dynamic(20, 505, 260, 22, "Fill date (day): ", FILL_DATE, 5, 0, "");
        o.object(PictureObject.STATIC, 300, 60, 250, 24, NONE, BLACK, "Tank alarms:");
        o.indicator(300, 85, 250, 30, "TANK", 0);
        // The trigger column: y += dy before each later trigger puts the nth at 50 + 31·(n−1), so
        // the eighth sits at 267, with a 5-pixel gap below each 26-high button.
        int x = 600, w = 180, h = 26, y = 50, dy = 31;
        o.trigger(x, y, w, h, "Set point...", false, Out.action(Action.DIRECT_GATE, a -> a.writeInt(SETPOINT)));
        o.trigger(x, y += dy, w, h, "Feed pump on/off...", false, Out.action(Action.BIT_GATE, a -> a.writeInt(PUMP)));
        // A smooth gate record: the tag, then the lower and upper limits as doubles, here 10 and
        // 90.
        o.trigger(x, y += dy, w, h, "Level (10..90)...", false, Out.action(Action.SMOOTH_GATE, a -> {
            a.writeInt(LEVEL);
            a.writeDouble(10);
            a.writeDouble(90);
        }));
        // A set time record: the tag, then a short, 6 here and 5 for the fill date trigger below.
        o.trigger(x, y += dy, w, h, "Fill start time...", false, Out.action(Action.SET_TIME, a -> {
            a.writeInt(FILL_TIME);
            a.writeShort(6);
        }));
        o.trigger(x, y += dy, w, h, "Fill date...", false, Out.action(Action.SET_TIME, a -> {
            a.writeInt(FILL_DATE);
            a.writeShort(5);
        }));
        o.trigger(x, y += dy, w, h, "Feed pump state...", false, Out.action(Action.TEXT_TABLE, a -> {
            a.writeInt(PUMP);
            a.writeUTF("Pump");
        }));
        // A buttons record: button count, layout short, button type short, title, then for each
        // button a label and its own action list built by Out.actions.
        o.trigger(x, y += dy, w, h, "Pump commands...", false, Out.action(Action.BUTTONS, a -> {
            a.writeInt(3);
            a.writeShort(ButtonsAction.HORIZONTAL);
            a.writeShort(ButtonsAction.CANCEL);
            a.writeUTF("Feed pump");
            a.writeUTF("Start");
            a.write(Out.actions(Out.action(Action.SET_BY_FORMULA, b -> formula(b, PUMP, "1"))));
            a.writeUTF("Stop");
            a.write(Out.actions(Out.action(Action.SET_BY_FORMULA, b -> formula(b, PUMP, "0"))));
            a.writeUTF("Set point...");
            a.write(Out.actions(Out.action(Action.DIRECT_GATE, b -> b.writeInt(SETPOINT))));
        }));
        // The only trigger written with onPress true, which TriggerTest and PictureFileTest check.
        o.trigger(x, y += dy, w, h, "Fill to set point", true, Out.action(Action.SET_BY_FORMULA, a -> formula(a, LEVEL, "#4")));
        o.trigger(x, y += dy, w, h, "Level + 50", false, Out.action(Action.SET_BY_FORMULA, a -> formula(a, LEVEL, "#1 + 50")));
        o.trigger(x, y += dy, w, h, "Acknowledge", false, Out.action(Action.ACK, a -> a.writeInt(0)));
        o.trigger(x, y += dy, w, h, "Acknowledge...", false, Out.action(Action.ACK_CONFIRM, a -> a.writeInt(0)));
        o.trigger(x, y += dy, w, h, "Acknowledge + help...", false, Out.action(Action.ACK_ASSIST, a -> a.writeInt(0)));
        o.trigger(x, y += dy, w, h, "Lock tags...", false, Out.action(Action.LOCK_TAGS, a -> a.writeShort(1)));
        o.trigger(x, y += dy, w, h, "Save recipe...", false, Out.action(Action.SAVE_RECIPE, a -> a.writeUTF("Mix")));
        o.trigger(x, y += dy, w, h, "Zones...", false, Out.action(Action.ZONE_NAVIGATOR, a -> a.writeUTF("Plant")));
        // An empty body, so this action is only its type code.
        o.trigger(x, y += dy, w, h, "< Previous picture", false, Out.action(Action.PREVIOUS_PICTURE, a -> { }));
        return o.picture();
    }

    /**
     * Same layout as tanks but with a text table count of 0 and the name "All"; its triggers use
     * the same column, so the fourth, the lock tags trigger, spans y 143 to 169.
     */
    static byte[] mixing() throws IOException {
        Out o = new Out();
        o.header(800, 560, PANEL);
        o.writeInt(0);
        o.ints(SPEED, PRESSURE, BATCH, SETPOINT);
        o.names("All");
        o.object(PictureObject.STATIC, 20, 10, 560, 30, NONE, BLACK, "Mixing (zone 2)");
        o.object(PictureObject.STATIC, 40, 60, 300, 200, STEEL, BLACK, "Mixer M-201");
        o.dynamic(20, 300, 300, 22, "Mixer speed (rpm): ", SPEED, 4, 0, "");
        o.dynamic(20, 325, 300, 22, "Line pressure (bar): ", PRESSURE, 2, 2, "");
        o.dynamic(20, 350, 300, 22, "Batch code: ", BATCH, 0, 0, "");
        o.object(PictureObject.STATIC, 380, 60, 180, 24, NONE, BLACK, "Plant alarms:");
        o.indicator(380, 85, 180, 30, "ALL", 0);
        int x = 600, w = 180, h = 26, y = 50, dy = 31;
        o.trigger(x, y, w, h, "Mixer speed...", false, Out.action(Action.SMOOTH_GATE, a -> {
            a.writeInt(SPEED);
            a.writeDouble(0);
            a.writeDouble(2500);
        }));
        o.trigger(x, y += dy, w, h, "Batch code...", false, Out.action(Action.DIRECT_GATE, a -> a.writeInt(BATCH)));
        o.trigger(x, y += dy, w, h, "Acknowledge...", false, Out.action(Action.ACK_CONFIRM, a -> a.writeInt(0)));
        o.trigger(x, y += dy, w, h, "Lock tags (filters)...", false, Out.action(Action.LOCK_TAGS, a -> a.writeShort(0)));
        o.trigger(x, y += dy, w, h, "Zones...", false, Out.action(Action.ZONE_NAVIGATOR, a -> a.writeUTF("Plant")));
        o.trigger(x, y += dy, w, h, "< Previous picture", false, Out.action(Action.PREVIOUS_PICTURE, a -> { }));
        return o.picture();
    }

    /**
     * A formula action's record: the target tag id, then the formula text in modified UTF-8.
     */
    static void formula(DataOutputStream a, int tag, String formula) throws IOException {
        a.writeInt(tag);
        a.writeUTF(formula);
    }

    /**
     * Writes one action's body after its type code; unlike Runnable, its method may throw the
     * IOException that DataOutputStream writes declare, so lambdas can call them directly.
     */
    interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    /** A picture file's writer. */
    static class Out extends DataOutputStream {
        /** The objects, written apart because their count comes first. */
        private Out objects;
        /**
         * Counts the object records written into this writer while it serves as another Out's
         * objects; picture() writes it ahead of those records.
         */
        private int count;

        /**
         * Always backed by a ByteArrayOutputStream, which bytes() casts back to read the result.
         */
        Out() {
            super(new ByteArrayOutputStream());
        }

        /**
         * Call last and only after at least one object(), since objects is created there; the
         * count goes after everything written so far, followed by the object records.
         */
        byte[] picture() throws IOException {
            writeInt(objects.count);
            write(objects.bytes());
            return bytes();
        }

        byte[] bytes() {
            // out is DataOutputStream's protected target, the buffer given in the constructor.
            return ((ByteArrayOutputStream) out).toByteArray();
        }

        /**
         * Four header ints; Picture.VERSION is the version the reader's own constant names.
         */
        void header(int width, int height, int background) throws IOException {
            writeInt(Picture.VERSION);
            writeInt(width);
            writeInt(height);
            writeInt(background);
        }

        /**
         * Values and texts pair by index, so texts needs at least as many entries as values.
         */
        void textTable(String name, double[] values, String[] texts) throws IOException {
            writeUTF(name);
            writeInt(values.length);
            for (int i = 0; i < values.length; i++) {
                writeDouble(values[i]);
                writeUTF(texts[i]);
            }
        }

        /**
         * A count followed by the ints, as used for the tag list.
         */
        void ints(int... values) throws IOException {
            writeInt(values.length);
            for (int v : values)
                writeInt(v);
        }

        /**
         * A count followed by each name in modified UTF-8.
         */
        void names(String... names) throws IOException {
            writeInt(names.length);
            for (String n : names)
                writeUTF(n);
        }

        /** Starts an object's record in the objects' writer, which the caller goes on writing. */
        Out object(int type, int x, int y, int w, int h, int fill, int textColour, String text) throws IOException {
            // Created on the first object, and each call raises its count. The helpers below
            // append their type-specific fields to the returned writer at once, so an object's
            // fields stay together.
            if (objects == null)
                objects = new Out();
            objects.count++;
            objects.writeInt(type);
            objects.writeInt(x);
            objects.writeInt(y);
            objects.writeInt(w);
            objects.writeInt(h);
            objects.writeInt(fill);
            objects.writeInt(textColour);
            objects.writeUTF(text);
            return objects;
        }

        void dynamic(int x, int y, int w, int h, String text, int tag, int digits, int decimals, String table)
            throws IOException {
            // The dynamic text fields: tag id, digits and decimals as shorts, then a text table
            // name, empty for none.
            Out b = object(PictureObject.DYNAMIC_TEXT, x, y, w, h, WHITE, BLACK, text);
            b.writeInt(tag);
            b.writeShort(digits);
            b.writeShort(decimals);
            b.writeUTF(table);
        }

        void indicator(int x, int y, int w, int h, String text, int filter) throws IOException {
            // An alarm filter index, then the six state colours in ALARM_COLOURS' order.
            Out b = object(PictureObject.ALARM_INDICATOR, x, y, w, h, BUTTON, BLACK, text);
            b.writeInt(filter);
            for (int c : ALARM_COLOURS)
                b.writeInt(c);
        }

        void trigger(int x, int y, int w, int h, String label, boolean onPress, byte[]... actions) throws IOException {
            Out b = object(PictureObject.TRIGGER, x, y, w, h, BUTTON, BLACK, label);
            // onPress as a short 0 or 1, then the trigger's action list.
            b.writeShort(onPress ? 1 : 0);
            b.write(actions(actions));
        }

        /** An action list: the count, then each action. */
        static byte[] actions(byte[]... actions) throws IOException {
            // A fresh writer per list, so the bytes can be embedded in a trigger or in a button's
            // record.
            Out o = new Out();
            o.writeInt(actions.length);
            for (byte[] a : actions)
                o.write(a);
            return o.bytes();
        }

        /** One action: its type code, then its record. */
        static byte[] action(int type, Body body) throws IOException {
            // The type code is an int, and the body writes straight after it into the same stream.
            Out o = new Out();
            o.writeInt(type);
            body.write(o);
            return o.bytes();
        }
    }
}
