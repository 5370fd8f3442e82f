/*
 * Maps integer action codes to ControlAction subclasses whose handlers mostly forward the event to
 * the TrendManager held by the enclosing TrendActions. The action classes are inner classes, so
 * each is bound to the TrendActions that created it and reads its trendManager field only when an
 * event arrives; the no-argument constructor leaves that field null, so forwarding actions need
 * the one-argument constructor. The grid action reacts to item state changes from checkbox menu
 * items rather than to action events.
 */
package mivinix.trend;

import java.awt.CheckboxMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Hashtable;

import mivinix.ui.ControlAction;

public class TrendActions {
    TrendManager trendManager;
    /**
     * getAction recognises codes 1 to 9 and 20; any other value falls to the default action.
     */
    public static final int ACT_TAGACTION = 1;
    public static final int ACT_TIMEACTION = 2;
    public static final int ACT_SETGRIDACTION = 3;
    public static final int ACT_ORIENTACTION = 4;
    public static final int ACT_ZOOMACTION = 5;
    public static final int ACT_PRINTACTION = 6;
    public static final int ACT_GRIDACTION = 7;
    public static final int ACT_COMPSACTION = 8;
    public static final int ACT_EXPORTACTION = 9;
    public static final int ACT_HELPABOUT = 20;

    public TrendActions() {
    }

    TrendActions(TrendManager trendManager) {
        this.trendManager = trendManager;
    }

    /**
     * Each call builds a new action object, so two calls with the same code give independent
     * actions with separate state.
     */
    public ControlAction getAction(int action, String label) {
        switch (action) {
            case ACT_TAGACTION :
                return new TagAction(label);
            case ACT_TIMEACTION :
                return new TimeAction(label);
            case ACT_SETGRIDACTION :
                return new SetGridAction(label);
            case ACT_ORIENTACTION :
                return new OrientationAction(label);
            case ACT_ZOOMACTION :
                return new ZoomAction(label);
            case ACT_PRINTACTION :
                return new PrintAction(label);
            case ACT_GRIDACTION :
                return new GridAction(label);
            case ACT_COMPSACTION :
                return new CompressAction(label);
            case ACT_EXPORTACTION :
                return new ExportAction(label);
            case ACT_HELPABOUT :
                return new HelpAboutAction(label);
            default :
                // Unknown codes get an action labelled "default", ignoring the label argument,
                // whose handler does nothing.
                return new ControlAction("default") {
                    public void actionPerformed(ActionEvent event) {
                    }
                };
        }
    }

    public class TagAction extends ControlAction {
        public TagAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent event) {
            trendManager.setupTag_action(event);
        }
    }

    public class TimeAction extends ControlAction {
        public TimeAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent event) {
            trendManager.time_action(event);
        }
    }

    public class SetGridAction extends ControlAction {
        public SetGridAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent event) {
            trendManager.setupGrid_action();
        }
    }

    /**
     * OrientationAction
     *
     * allow to rotate the chart
     *
     */
    public class OrientationAction extends ControlAction {
        /**
         * Holds the value passed on the next event: the first passes true and inverts the axes,
         * the second passes false and restores them, and so on alternately.
         */
        private boolean orientation = true;

        public OrientationAction(String lbl) {
            super(lbl);
        }

        public void actionPerformed(ActionEvent event) {
            trendManager.getCustomizer().setAxesOrientation(orientation);
            orientation = !orientation;
            // Tag and Time end up enabled only while orientation is true, that is while the chart
            // is in normal orientation: after the first event both are disabled, after the second
            // both are enabled again. The menu table must hold entries under those two keys.
            Hashtable itsMenuCmd = trendManager.getMenuCmd();
            ControlAction tagAct = (ControlAction) itsMenuCmd.get("Tag");
            ControlAction timeAct = (ControlAction) itsMenuCmd.get("Time");
            tagAct.setEnabled(orientation);
            timeAct.setEnabled(orientation);
        }
    }

    public class ZoomAction extends ControlAction {
        public ZoomAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent event) {
        }
    }

    public class ExportAction extends ControlAction {
        public ExportAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent event) {
            trendManager.export_action(event);
        }
    }

    public class PrintAction extends ControlAction {
        public PrintAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent event) {
            trendManager.print_action();
        }
    }

    public class GridAction extends ControlAction {
        public GridAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent event) {
        }

        /**
         * Flips the customizer's current grid flag; the checkbox state carried by the event is not
         * read.
         */
        public void itemStateChanged(ItemEvent e) {
            TrendCustomizer cust = trendManager.getCustomizer();
            cust.setGrid(!cust.isGrid());
        }
    }

    public class CompressAction extends ControlAction {
        public CompressAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent e) {
        }

        public void itemStateChanged(ItemEvent e) {
            CheckboxMenuItem cmi = (CheckboxMenuItem) e.getSource();
        }
    }

    public class HelpAboutAction extends ControlAction {
        public HelpAboutAction(String label) {
            super(label);
        }

        public void actionPerformed(ActionEvent event) {
            // Like the other forwarding actions, it passes the event unchanged to the manager.
            trendManager.helpAbout_action(event);
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }
}
