package mivinix.trend;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import mivinix.ui.ProgressBarDialog;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;

/**
 * Export to a CSV (Comma Separated Value) file format which can be read in spreadsheets. The trend data is collected
 * from a TagDataSource array and buffered in memory until it is written to a file. The user can choose whether the buffer will be
 * formated in one DATE TIME column per trendY or one DATE TIME column for all trendY's.<br>
 * For the type one per trendY, the trends values are aligned with the longer trend. For shorter trends, empty cells
 * are written so that spreadsheet software will display a missing value.<br>
 * For the type one DATE TIME column and all trendY's, values are aligned with the trendY which has time values.
 * If a trend has the same time as an other one, values are at the same row. If it has no value for this time,
 * null is entered. Values with another time are entered respectively on another row for each trendY.
 */
public class Export2CSVManager extends Thread implements java.awt.event.ActionListener {
    public final static String COLUMN_SEPARATOR = ",";
    public final static String COLUMN_SEPARATOR_FR = ";";
    protected boolean oneDateTimeColumn = false;

    protected String columnSeparator = COLUMN_SEPARATOR;
    protected long trendStartTime;
    protected long trendEndTime;
    protected TrendCfg trendCfg;

    protected String columnTitle = "";

    protected String dateTitle = "";
    protected String timeTitle = "";
    protected String trendTitle = "";

    // UI labels
    protected String trendTitleLabel = "Trend title";
    protected String saveToCSVTitle = "";
    protected String savingLabel = "Saving";
    protected String trendStartTimeLabel = "";
    protected String trendEndTimeLabel = "";

    private ProgressBarDialog progressBarDlg;
    protected TagDataSource[] dataSourceArray;
    protected String filename;
    protected Frame parentFrame;
    protected boolean doExport = true;

    /**
     * Constructor
     *
     * @param trendCfg the current trend configuration
     * @param parentFrame the parent for the progress bar and file dialog
     * @param commonHandler the current localized mivinix strings
     * @param trendHandler the current localized trend strings
     */
    public Export2CSVManager(TrendCfg trendCfg, Frame parentFrame, ResourceHandler commonHandler, ResourceHandler trendHandler) {
        super("Export2CSVManager");
        this.setPriority(Thread.MIN_PRIORITY);

        this.parentFrame = parentFrame;
        this.trendStartTime = trendCfg.getTrendStartTime();
        this.trendEndTime = trendCfg.getTrendEndTime();
        this.trendTitle = trendCfg.getTrendTitle();
        this.trendCfg = trendCfg;


        // set UI labels
        dateTitle = commonHandler.getResourceString("DATE_STR");
        timeTitle = commonHandler.getResourceString("TIME_STR");

        trendTitleLabel = trendHandler.getResourceString("TREND_TITLE");
        saveToCSVTitle = trendHandler.getResourceString("SAVE_TO_CSV_FILE");

        savingLabel = commonHandler.getResourceString("SAVING");
        trendStartTimeLabel = trendHandler.getResourceString("TREND_START_TIME");
        trendEndTimeLabel = trendHandler.getResourceString("TREND_END_TIME");

        // Locale default setting for number format DECIMAL COMMA instead of DECIMAL POINT
        // should update COLUMN_SEPARATOR per language to better rely
        // on number format for this language
        if (Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH)) {
            columnSeparator = COLUMN_SEPARATOR_FR;
        }
    }

    /**
     * Constructor
     */
    protected Export2CSVManager() {
        super("Export2CSVManager");
        this.setPriority(Thread.MIN_PRIORITY);

        parentFrame = new Frame();
        progressBarDlg = new ProgressBarDialog(parentFrame, "Export to CSV", "Save", true);
        progressBarDlg.setVisible(true);
        progressBarDlg.addActionListener(this);
    }

    /**
     * Set the data sources to read the trend buffer.
     * Ask for the file to write into.
     * If no filename has been selected, no thread is started.
     *
     * @param dataSourceArray TagDataSource[]
     * @see #run
     */
    public void setDataSourceArray(TagDataSource[] dataSourceArray) {
        SecurityManager security = System.getSecurityManager();

        try {
            // A null name means the dialog was cancelled; returning here means no thread is
            // started.
            if ((filename = getFilename()) == null) {
                return;
            }
            if (security != null) {
                security.checkWrite(filename);
            }

            this.dataSourceArray = dataSourceArray;
        } catch (IOException e) {
            // ignore errors from the file dialog
        }
        // Also reached after an IOException from the dialog, in which case the data sources were
        // never stored.
        this.start();
    }

    /**
     * The thread reads the trend buffer for each TagDataSource, writes the titles and then writes the data.
     */
    public void run() {
        try {
            Vector[] dataTimeArray = new Vector[dataSourceArray.length];
            Vector[] dataValueArray = new Vector[dataSourceArray.length];

            progressBarDlg = new ProgressBarDialog(parentFrame, saveToCSVTitle, savingLabel, true);
            progressBarDlg.setVisible(true);
            progressBarDlg.addActionListener(this);

            long currentTime = System.currentTimeMillis();
            
            // Clamps the end time to now, so the header never shows a future end and the cache is
            // not asked for data that cannot exist yet.
            if (trendEndTime > currentTime) {
                trendEndTime = currentTime;
            }
            for (int i = 0; i < dataSourceArray.length && doExport; i++) {
                // The short sleep gives an interrupt point, so Cancel can stop the loop with
                // InterruptedException.
                Thread.sleep(1);
                // Reading the sources fills the first third of the bar; i * 33 / length stays in
                // 0..32.
                progressBarDlg.setPercent(i * 33 / dataSourceArray.length);

                TagDataCache cache = null;

                // ONE cache per datasource
                cache = (TagDataCache) dataSourceArray[i].tagDataCache.clone();
                cache.getData(trendStartTime, trendEndTime, true);
                dataTimeArray[i] = new Vector();
                dataValueArray[i] = new Vector();
                cache.getVectors(dataSourceArray[i].startTimeDelay, dataTimeArray[i], dataValueArray[i], true);
            }

            if (oneDateTimeColumn) {
                // Titles are built before alignment; alignment changes only row counts, not the
                // number of columns.
                buildOneDateTimeColumnTitles(dataValueArray.length);

                // align values in time
                buildColumns(dataTimeArray, dataValueArray);

                writeToCSVFile(filename, dataTimeArray[0], dataValueArray);
            } else {
                buildColumnTitles(dataValueArray.length);

                writeToCSVFile(filename, dataTimeArray, dataValueArray);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (InterruptedException e) {
        } catch (IOException e) {
            ZMessage.popup(parentFrame, ZMessage.TYPE_ERRROR, ZMessage.MSG_OPERATIONFAILED, ": " + e.getMessage());
        } finally {
            // The dialog is created at the start of run, so it is hidden and disposed on every
            // exit, including a cancel or a failed write.
            progressBarDlg.setVisible(false);
            progressBarDlg.dispose();
        }
    }

    /**
     * Call a file dialog for the file name.
     *
     * @throws IOException If an I/O error occurs.
     */
    public String getFilename() throws IOException {
        FileDialog fd = new FileDialog(parentFrame, saveToCSVTitle, FileDialog.SAVE);

        fd.show();

        String dir = fd.getDirectory();

        // FileDialog gives a null directory when the user cancels.
        if (dir == null) {
            return null;
        }

        return dir + fd.getFile();
    }

    /**
     * Build the titles for the columns.
     */
    protected void buildOneDateTimeColumnTitles(int trendCount) {
        columnTitle = dateTitle + columnSeparator + timeTitle;

        for (int i = 0; i < trendCount; i++) {
            columnTitle += columnSeparator + trendCfg.getYAxisLabel(i);
        }
        columnTitle += System.getProperty("line.separator");
    }

    /**
     * Build the titles for the columns.
     */
    protected void buildColumnTitles(int trendCount) {
        if (trendCount <= 0) {
            return;
        }
        columnTitle = dateTitle + columnSeparator + timeTitle + columnSeparator + trendCfg.getYAxisLabel(0);

        for (int i = 1; i < trendCount; i++) {
            columnTitle += columnSeparator + dateTitle + columnSeparator + timeTitle
                    + columnSeparator + trendCfg.getYAxisLabel(i);
        }
        columnTitle += System.getProperty("line.separator");
    }

    /**
     * Write the trend data to a file with one DATE TIME column per trendY.
     */
    protected void writeToCSVFile(String filename, Vector[] dataTimeArray, Vector[] dataValueArray)
            throws IOException, InterruptedException {
        File csvFile = new File(filename);
        FileOutputStream fos = new FileOutputStream(csvFile);
        FilterOutputStream fout = new BufferedOutputStream(fos);

        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
        DateFormat tf = DateFormat.getTimeInstance();
        String dateString = "";

        String text = trendTitleLabel + columnSeparator + trendTitle;

        fout.write((text + System.getProperty("line.separator")).getBytes());

        Date dt = new Date(trendStartTime);

        text = trendStartTimeLabel + columnSeparator + df.format(dt) + columnSeparator + tf.format(dt);
        fout.write((text + System.getProperty("line.separator")).getBytes());

        dt = new Date(trendEndTime);

        text = trendEndTimeLabel + columnSeparator + df.format(dt) + columnSeparator + tf.format(dt);
        fout.write((text + System.getProperty("line.separator")).getBytes());

        fout.write(columnTitle.getBytes());

        try {
            // Walking each trend backwards, a sample is kept only if its time is strictly below
            // the last kept time, so duplicates and out-of-order samples are dropped from both
            // vectors. Example: times 1,2,2,3 become 1,2,3. Null times are kept and do not move
            // the limit.
            long[] lastValueTimeArray = new long[dataTimeArray.length];

            for (int i = 0; i < dataTimeArray.length && doExport; i++) {
                int j = dataTimeArray[i].size();

                lastValueTimeArray[i] = Long.MAX_VALUE;
                for (j--; j > -1 && doExport; j--) {
                    Double time = (Double) dataTimeArray[i].elementAt(j);

                    if (time != null) {
                        if (time.longValue() >= lastValueTimeArray[i]) {
                            dataTimeArray[i].removeElementAt(j);
                            dataValueArray[i].removeElementAt(j);
                        } else {
                            lastValueTimeArray[i] = time.longValue();
                        }
                    }
                }
            }
            // The row count is the longest trend's length; shorter trends are padded per row
            // below.
            int size = 0;

            for (int j = 0; j < dataTimeArray.length && doExport; j++) {
                if (dataTimeArray[j].size() > size) {
                    size = dataTimeArray[j].size();
                }
            }
            for (int i = 0; i < size && doExport; i++) {
                // Writing fills the bar from 33 to 99.
                progressBarDlg.setPercent(33 + i * 67 / size);
                text = "";
                for (int j = 0; j < dataTimeArray.length && doExport; j++) {
                    if (j > 0) {
                        text += columnSeparator;
                    }
                    // Rows past this trend's end get two separators; with the one added for j > 0
                    // this keeps the row three cells wide per trend, so later trends stay in their
                    // own columns.
                    if (i < dataValueArray[j].size()) {
                        Double time = (Double) dataTimeArray[j].elementAt(i);

                        // A null time writes no date, time or value, so that row is shorter for
                        // this trend.
                        if (time != null) {
                            dt = new Date(time.longValue());
                            dateString = df.format(dt);
                            text += dateString;
                            text += columnSeparator + tf.format(dt);

                            Double value = (Double) dataValueArray[j].elementAt(i);

                            // The literal "null" marks a sample that exists with no value, unlike
                            // the empty cells of a trend that has ended.
                            if (value == null) {
                                text += columnSeparator + "null";
                            } else {
                                text += columnSeparator + value.toString();
                            }
                        }
                    } else {
                        text += columnSeparator;
                        text += columnSeparator;
                    }
                }
                fout.write((text + System.getProperty("line.separator")).getBytes());
            }
        } finally {
            // The streams are closed even when the loop is cancelled or a write fails, so the file
            // handle is always released.
            fout.close();
            fos.close();
        }
    }

    /**
     * Write the trend data to a file with one DATE TIME column for all trendY's.
     */
    protected void writeToCSVFile(String filename, Vector dataTimeVct, Vector[] dataValueArray)
            throws IOException, InterruptedException {
        File csvFile = new File(filename);
        FileOutputStream fos = new FileOutputStream(csvFile);
        FilterOutputStream fout = new BufferedOutputStream(fos);

        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
        DateFormat tf = DateFormat.getTimeInstance();
        String dateString = "";


        String text = trendTitleLabel + columnSeparator + trendTitle;

        fout.write((text + System.getProperty("line.separator")).getBytes());

        Date dt = new Date(trendStartTime);


        text = trendStartTimeLabel + columnSeparator + df.format(dt) + columnSeparator + tf.format(dt);
        fout.write((text + System.getProperty("line.separator")).getBytes());

        dt = new Date(trendEndTime);


        text = trendEndTimeLabel + columnSeparator + df.format(dt) + columnSeparator + tf.format(dt);
        fout.write((text + System.getProperty("line.separator")).getBytes());

        fout.write(columnTitle.getBytes());

        // Row count comes from the first trend's times only; values past that count are never
        // written.
        int size = dataTimeVct.size();

        try {
            for (int i = 0; i < size; i++) {
                Thread.sleep(1);
                // Writing fills the bar from 67 to 99.
                progressBarDlg.setPercent(67 + i * 33 / size);
                text = "";

                Double dataTime = (Double) dataTimeVct.elementAt(i);

                // A null time leaves the date and time cells out, so the values on that row shift
                // left.
                if (dataTime != null) {
                    dt = new Date(dataTime.longValue());
                    dateString = "" + df.format(dt);
                    text = dateString;
                    text += columnSeparator + tf.format(dt);
                }

                for (int j = 0; j < dataValueArray.length; j++) {
                    Double dataValue;

                    // A trend shorter than the time column gets empty cells for the remaining
                    // rows.
                    if (i < dataValueArray[j].size()) {
                        dataValue = (Double) dataValueArray[j].elementAt(i);
                    } else {
                        dataValue = null;
                    }
                    if (dataValue != null) {
                        text += columnSeparator + dataValue.toString();
                    } else {
                        text += columnSeparator;
                    }
                }
                fout.write((text + System.getProperty("line.separator")).getBytes());
            }
        } finally {
            fout.close();
            fos.close();
        }
    }

    /**
     * Add null values to dataTimeArray[i] for time values (from dataTimeArray[j] where j < i) which are not present.
     * In fact, this method only add double time values and not date time because the first column is created
     * from the date time with a DateFormat object.
     */
    protected Vector buildColumns(Vector[] dataTimeArray, Vector[] dataValueArray) throws InterruptedException {
        // Works on a copy, so the merged time column grows while dataTimeArray[0] itself is not
        // changed here.
        Vector timeVct = (Vector) dataTimeArray[0].clone();
        int length = dataTimeArray[0].size();

        // Estimates the total steps for the progress bar: each later trend is visited twice, once
        // per pass below. Example: sizes 10, 5, 5 give 10 + 2*5 + 2*5 = 30.
        for (int i = 1; i < dataTimeArray.length; i++) {
            length = length + (2 * dataTimeArray[i].size());
        }
        int nbTime = 0; // number of values analysed
        int[] offsetArray = new int[dataTimeArray.length];

        for (int i = 1; i < dataTimeArray.length && doExport; i++) {
            // number of values in dataTimeArray[i] analysed
            int offset = 0;

            offsetArray[i] = 0;
            for (int j = 0; j < dataTimeArray[i].size() && doExport; j++) {
                // for each time value in dataTimeArray[i]
                Thread.sleep(1);
                // Alignment fills the middle third of the bar, from 34 on.
                progressBarDlg.setPercent(34 + (nbTime + j) * 33 / length);

                Object time = dataTimeArray[i].elementAt(j);
                double time_d = ((Double) time).doubleValue();

                // contains uses Double.equals, so only exactly equal times are merged.
                if (!timeVct.contains(time)) {
                    // The returned position is kept as the start for the next search, which relies
                    // on dataTimeArray[i] being sorted in ascending order.
                    offset = insertElementAtTime(timeVct, time, time_d, offset);

                    // insert a value of each previous data in time
                    for (int k = 0; k < i; k++) {
                        offsetArray[k] = insertValueAtTime(dataValueArray[k],
                                dataTimeArray[k], time_d, offsetArray[k]);
                    }
                }
            }
            // number of values analysed, including the first pass over dataTimeArray[i]
            int nbTime2 = nbTime + dataTimeArray[i].size();

            offset = 0;

            int timeVctSize = timeVct.size();
            int dataTimeArraySize = dataTimeArray[i].size();

            // Second pass: insert a time and null into trend i wherever the merged column has a
            // time it lacks, searching forward from the last match.
            for (int j = 0; j < timeVctSize && doExport; j++) {
                // for each time value in timeVct
                Thread.sleep(1);
                progressBarDlg.setPercent(34 + ((j * dataTimeArraySize / timeVctSize) + nbTime2) * 33 / length);

                double time_d = ((Double) timeVct.elementAt(j)).doubleValue();

                for (int k = offset; k < dataTimeArray[i].size() && doExport; k++) {
                    double currentTime = ((Double) dataTimeArray[i].elementAt(k)).doubleValue();

                    if (currentTime == time_d) {
                        offset = k + 1;
                        break;
                    } else {
                        if (currentTime > time_d) {
                            // the value for this data and this time has not been logged
                            // a null is added to have the same length with the other columns
                            dataTimeArray[i].insertElementAt(new Double(time_d), k);
                            dataValueArray[i].insertElementAt(null, k);
                            offset = k + 1;
                            break;
                        }
                    }
                }
                // A merged time beyond this trend's last time gets only a null value, with no
                // time, so the value vector may grow longer than the time vector.
                if (dataTimeArray[i].isEmpty() || ((Double) dataTimeArray[i].lastElement()).doubleValue() < time_d) {
                    dataValueArray[i].addElement(null); // add a null to avoid out of bound exception
                }
            }
            nbTime = nbTime2 + dataTimeArray[i].size();
        }
        // A cancel makes the loops above end early; throwing here keeps run from writing a partly
        // aligned file.
        if (!doExport) {
            throw new InterruptedException();
        }
        return timeVct;
    }

    /**
     * Insert the time and a null value at the specified time position.
     * Returns the position of the inserted elements.
     */
    protected int insertNullValueAtTime(Vector dataValue, Vector dataTime, double dataTime_d, int offset) {
        int i = offset;

        // Linear scan from offset for the first time not below dataTime_d; equal times insert
        // before the existing entry.
        while (i < dataTime.size() && dataTime_d > ((Double) dataTime.elementAt(i)).doubleValue()) {
            i++;
        }

        dataTime.insertElementAt(new Double(dataTime_d), i);
        dataValue.insertElementAt(null, i);
        return i;
    }

    /**
     * Insert the specified data object at a specified time position in a Vector.
     * Returns the position of the inserted element.
     */
    protected int insertElementAtTime(Vector vct, Object dataTime, double dataTime_d, int offset) {
        int i = offset;

        // The search starts at offset, so it assumes no earlier position can hold the new time.
        while (i < vct.size() && dataTime_d > ((Double) vct.elementAt(i)).doubleValue()) {
            i++;
        }
        vct.insertElementAt(dataTime, i);
        return i;
    }

    /**
     * Same insertion as above but always searches from the start of the vector.
     */
    protected void insertElementAtTime(Vector vct, Object dataTime, double dataTime_d) {
        int i = 0;

        while (i < vct.size() && dataTime_d > ((Double) vct.elementAt(i)).doubleValue()) {
            i++;
        }

        vct.insertElementAt(dataTime, i);
    }

    /**
     * Insert the time and a null value at the specified time position.
     * Returns the given offset.
     */
    protected int insertValueAtTime(Vector dataValue, Vector dataTime, double dataTime_d, int offset) {
        int i = offset;

        while (i < dataTime.size() && dataTime_d > ((Double) dataTime.elementAt(i)).doubleValue()) {
            i++;
        }

        dataTime.insertElementAt(new Double(dataTime_d), i);
        dataValue.insertElementAt(null, i);
        // Returns the offset it was given, not the insert position, so the next search for this
        // trend starts from the same place.
        return offset;
    }

    /**
     * Handle action when the progress bar
     * is canceled.
     *
     * @param evt The ActionEvent.
     */
    public void actionPerformed(ActionEvent evt) {
        // The progress dialog's Cancel stops the export thread.
        this.interrupt();
    }

    public void interrupt() {
        // The flag is set before the interrupt so loops that check doExport stop, even those that
        // do not sleep.
        doExport = false;
        super.interrupt();
    }
}
