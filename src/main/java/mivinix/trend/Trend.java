/*
 * Runs the trend display as an applet: init reads a request period limit from applet parameters,
 * start builds a resource handler and a TrendManager and hands the manager to the studio, and
 * wizStart fetches a trend profile from the server and starts the manager with a TrendCfg built
 * from it. stop and destroy tear the manager down and null both fields, so restart, which runs
 * stop then start, rebuilds them from scratch. Printing uses either a snapshot of the manager or
 * the applet registered for the same configuration file.
 */
package mivinix.trend;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.FileNotFoundException;
import java.io.IOException;

import mivinix.common.MivinixApplet;
import mivinix.requester.GetTrendProfileQuery;
import mivinix.requester.RequesterException;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class Trend extends MivinixApplet {
    private TrendManager trendManager;
    private ResourceHandler trendRh;
    private final static String TREND_RCS_PATH = "mivinix.trend.InetTrendRcs";

    public void init() {
        super.init();

        // Look for MAX_REQ_PERIOD parameter
        String tmp = getParameter("MAX_REQ_PERIOD");
        try {
            TagDataCache.MAX_REQ_PERIOD = Integer.parseInt(tmp);
            if (TagDataCache.MAX_REQ_PERIOD < 4)
                TagDataCache.MAX_REQ_PERIOD = 4;
            else if (TagDataCache.MAX_REQ_PERIOD > 8760)
                TagDataCache.MAX_REQ_PERIOD = 8760;
        } catch (NumberFormatException ex) {
        }
    }

    public void start() {
        super.start();
        // Both objects are created afresh on each start because stop sets them to null.
        trendRh = new ResourceHandler(TREND_RCS_PATH, this);
        trendManager = new TrendManager(this);
        startInetStudio(trendManager);
    }

    public void restart() {
        ZMessage.debug(this, "restart");
        inetStudio.notifyDestroy();
        stop();
        start();
    }

    public ResourceHandler getPrivateRh() {
        return trendRh;
    }

    protected void wizStart() {
        // Runs only once start has made a manager and while the user is active; any exception
        // below leaves the manager unstarted.
        if ((trendManager != null) && isUserActive) {
            try {
                // Get the StationName, TimeDifferences etc.
                GetTrendProfileQuery query = new GetTrendProfileQuery();
                inetStudio.getRequester().sendQuery(query);
                long timeDiff =
                    inetStudio.getServerLocale().getTimeDifferences();
                // The start time is the local clock moved back by the server time difference, so a
                // difference of 300000 starts the trend 300000 ms before the local now.
                TrendCfg config =
                    new TrendCfg(
                        getCfgFileName(),
                        System.currentTimeMillis() - timeDiff,
                        inetStudio.getServerLocale().getTimeZone(),
                        inetStudio.getServerLocale().getDateFormatPattern(),
                        this,
                        trendManager);
                config.setStationNames(query.getStationNames());
                config.setTimeDifferences(timeDiff);
                config.setChangeFontName(query.isChangeFontName());
                config.setChangeFontSize(query.isChangeFontSize());
                config.setFontName(query.getFontName());
                config.setFontSize(query.getFontSize());
                config.setLabelTagDesc(query.getLabelTagDesc());
                config.setLegendVertical(query.isLegendVertical());

                trendManager.start(config);
            } catch (FileNotFoundException e) {
                ZMessage.optionPopup(
                    this,
                    allRh,
                    "TYPE_ERRROR",
                    "Could not find trend profile: " + getCfgFileName(),
                    allRh.getResourceString("OK"),
                    false);
            } catch (IOException e) {
                ZMessage.println(this, "failed to load profile", e);
            } catch (RequesterException e) {
                ZMessage.println(
                    this,
                    "Warning! Could not load trend parameters.",
                    e);
            }
        }
    }

    public void wizStop() {
        if (trendManager != null)
            trendManager.stop();
    }

    public void stop() {
        // Teardown runs only when a manager exists, but the fields are cleared in every case, so a
        // second stop or destroy skips the manager calls.
        if (trendManager != null) {
            removeFromStudio();
            trendManager.destroy();
        }
        trendManager = null;
        trendRh = null;
        super.stop();
    }

    public void destroy() {
        if (trendManager != null) {
            removeFromStudio();
            trendManager.destroy();
        }
        trendManager = null;
        trendRh = null;
        super.destroy();
    }

    /**
     * Print the content of the applet using a custom printing method.
     * The snapshot of the trend is printed at the trend's position.
     */
    public String scriptPrint() {
        // Needs a manager, so it works only between start and stop; the snapshot is placed at the
        // manager's own x and y.
        Rectangle bounds = trendManager.getBounds();
        return ZToolkit.customPrinting(
            trendManager.snapshot(),
            bounds.x,
            bounds.y,
            this);
    }

    /**
     * Prints the components of the Trend applet registered for this
     * configuration file, or shows an error if there is none.
     */
    public void printAll(final Graphics g) {
        if (inetStudio != null) {
            // The applet registered under this configuration file, which may be another instance,
            // prints its components; with no studio or no Trend under that name a cannot-print
            // popup is shown.
            Object obj = inetStudio.getApplet(cfgFileName);
            if ((obj != null) && (obj instanceof Trend)) {
                ((Trend) obj).printComponents(g);
            } else {
                ZMessage.optionPopup(
                    this,
                    allRh,
                    "TYPE_ERRROR",
                    "MSG_CANNOTPRINT",
                    allRh.getResourceString("OK"),
                    true);
            }
        } else {
            ZMessage.optionPopup(
                this,
                allRh,
                "TYPE_ERRROR",
                "MSG_CANNOTPRINT",
                allRh.getResourceString("OK"),
                true);
        }
    }

    /**
     *  returns the Applet specific Class name.
     */
    public String getMivinixAppletName() {
        return "Trend";
    }
}
