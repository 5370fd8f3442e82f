/*
 * Reads a zipped alarm-history stream on its own thread and passes each decoded record to a
 * consumer as an Alarm through a queue. The constructor opens the first zip entry and reads the
 * header's version and announced record count, so it runs before start(). run calls read, which
 * decodes records in a fixed field order, pushes each one as an Alarm and notifies a waiter. A
 * consumer calls waitForHisAlarm until it returns null. setStop, also reached through
 * actionPerformed, ends the loop before the next record, while stopReading resets the counters,
 * closes the streams and empties the queue.
 */
package mivinix.datatypes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

import mivinix.util.Queue;
import mivinix.util.ZFormatDate;
import mivinix.util.ZMessage;

public class AlarmHisData extends Thread implements ActionListener {
    private int ver = 0;
    private int numOfRecords = 0;
    private DataInputStream datain = null;
    private Queue alarmHisQueue = null;
    private ZFormatDate dateFormatter = null;
    private int numOfRecordsReceived = 0;
    /**
     * startTime through className hold only the most recently decoded record; the next iteration
     * of read overwrites them, so makeNotification copies them out before the loop continues.
     */
    private long startTime = 0;
    private long ackTime = 0;
    private long endTime = 0;
    private long status0Time = 0;
    private long status1Time = 0;
    private long alarmDefinitionId = 0;
    private int severity = 0;
    private int zone = 0;
    private String text = null;
    private String family = null;
    private String ackId = null;
    private String status0User = null;
    private String status1User = null;
    private String userField[] = null;
    private String stnName = null;
    private String commentId = null;
    private String path = null;
    private String className = null;
    private boolean isRead = true;
    private ZipInputStream zin = null;
    private byte[] aBytesBuffer = null;
    private int totalRead = 0;

    public AlarmHisData(InputStream ios, ZFormatDate dateFormatter)
            throws IOException {
        this.dateFormatter = dateFormatter;
        alarmHisQueue = new Queue();
        // Only the first zip entry is read; the entry returned here is not inspected.
        zin = new ZipInputStream(ios);
        zin.getNextEntry();
        datain = new DataInputStream(zin);
        // The header is two big-endian ints, the version and then the record count that bounds the
        // loop in read.
        ver = datain.readInt();
        numOfRecords = datain.readInt();
    }

    public void setStop() {
        isRead = false;
    }

    public boolean isReading() {
        return isRead;
    }

    public int getNumOfRecords() {
        return numOfRecords;
    }

    public int getNumOfRecordsReceived() {
        return numOfRecordsReceived;
    }

    synchronized void makeNotification() {
        // read allocates a new userField array for each record, so the array given to this Alarm
        // is not refilled by the next record.
        alarmHisQueue.push(new Alarm(startTime, ackTime, endTime, status0Time,
                status1Time, severity, zone, alarmDefinitionId, family, text,
                ackId, status0User, status1User, stnName, commentId, path,
                userField, className, dateFormatter));
        // Wakes one thread blocked in waitForHisAlarm; the lock is held, as notify requires.
        this.notify();
    }

    /**
     * Waits while the queue is empty and the reading thread runs; its end wakes the waiter, as
     * join relies on. Returns null once reading has stopped, or when the stream ended before the
     * records it announced, which also stops the reading.
     */
    public synchronized Alarm waitForHisAlarm() {
        try {
            while (alarmHisQueue.isEmpty() && isAlive())
                wait();
        } catch (InterruptedException e) {
            ZMessage.println(this, e.getMessage());
        }
        if (alarmHisQueue.isEmpty())
            isRead = false;
        if (!isRead)
            return null;
        return (Alarm) alarmHisQueue.pop();
    }

    public void run() {
        // Setting isRead here overrides a setStop made before start.
        isRead = true;
        read();
    }

    /**
     * Closing the streams makes a blocked read() throw IOException, which ends the loop.
     */
    public void stopReading() throws IOException {
        isRead = false;
        // With numOfRecords at zero the loop condition in read fails, and both getters report 0
        // afterwards.
        ver = 0;
        totalRead = 0;
        numOfRecords = 0;
        numOfRecordsReceived = 0;
        datain.close();
        zin.close();
        alarmHisQueue.clear();
        // Interrupts this object's own thread, the reader, not the caller.
        interrupt();
    }

    synchronized void read() {
        int pos = 0;
        int recordSize = 8; // 4+4;
        int maxSize = 2196;
        try {
            // Stops after the header count or when setStop clears isRead; an IOException,
            // including end of stream, also ends the loop and is reported.
            while (numOfRecordsReceived < numOfRecords && isRead == true) {
                // Each record is six longs, two ints and then fourteen UTF strings (text, family,
                // ackId, two status users, five user fields, station name, comment id, path, class
                // name). This is 56 fixed bytes before the strings, and the order must match the
                // writer.
                startTime = datain.readLong();
                endTime = datain.readLong();
                ackTime = datain.readLong();
                status0Time = datain.readLong();
                status1Time = datain.readLong();
                alarmDefinitionId = datain.readLong();
                severity = datain.readInt();
                zone = datain.readInt();
                text = datain.readUTF();
                family = datain.readUTF();
                ackId = datain.readUTF();
                status0User = datain.readUTF();
                status1User = datain.readUTF();
                userField = new String[5];
                for (int i = 0; i < 5; i++) {
                    userField[i] = datain.readUTF();
                }
                stnName = datain.readUTF();
                commentId = datain.readUTF();
                path = datain.readUTF();
                className = datain.readUTF();
                // The count is raised before the push, so getNumOfRecordsReceived already includes
                // a record that a consumer may not have popped yet.
                numOfRecordsReceived++;
                makeNotification();
            }
        } catch (IOException e) {
            ZMessage.println(this, "history read stopped after " + numOfRecordsReceived + " of " + numOfRecords, e);
        }
    }

    public void actionPerformed(ActionEvent e) {
        setStop();
    }
}
