package com.android.landlubber.component.log;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * this class use to record log into a file.
 * Note: For efficiency, the class does't check the target file whether still exist.
 * So if check is needed. it is necessary to check the result returned by @function initialize
 */
@SuppressLint("SimpleDateFormat") 
public class LogWriter {
    private static final String LOG_EXTENSIONS = ".log";
    private File current;
    /**
     * Names are compared case-insensitively. Because new names are a yyyyMMddHHmmss timestamp plus
     * ".log", this sorts logs oldest first; for example, a file from 09:05 sorts before one from
     * 10:00 on the same day.
     */
    private final Comparator<File> fileComparator = new Comparator<File>() {
        @Override
        public int compare(File file1, File file2) {
            return String.CASE_INSENSITIVE_ORDER.compare(file1.getName(), file2.getName());
        }
    };
    private final File currentDirectory;
    private int fileAmount = 2;
    private long maxSize = 1024*1024; 
    private PrintWriter writer = null;
    
    
    public LogWriter(File directory, int fileAmount, long size) {
        currentDirectory = directory;
        // A count of zero or less keeps the default of 2 files.
        this.fileAmount = fileAmount <= 0 ? this.fileAmount:fileAmount;
        // A size of zero or less keeps the default of 1048576 bytes (1 MiB).
        maxSize = size <= 0 ? maxSize : size;
        initialize();
    }
    /**
     * intialize this log writer
     * @return
     * On success, the method returns true.
     * otherwise, the method returns false.
     */
    public synchronized boolean initialize() {
        // The directory must exist before the timestamped file can be created in it.
        if (!currentDirectory.exists()) {
            currentDirectory.mkdirs();
        }
        // An open writer is closed first, so that checking again does not leave it open.
        if (writer != null) {
            writer.close();
            writer = null;
        }
        newWriter();
        return writer != null;
    }
    private void newWriter() {
        try {
            // Names resolve to the second, so two calls within one second reuse the same existing
            // file.
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            File newFile = new File(currentDirectory, 
                    df.format(new Date())+LOG_EXTENSIONS);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            ArrayList<File> historyLogs = getHistoryLogs();
            // This picks the oldest log still under maxSize, which may be the empty file just
            // created. If an older file is chosen, the new empty file is deleted and dropped from
            // the list.
            for (File file : historyLogs) {
                if (file.length() < maxSize) {
                    current = file;
                    if (newFile.equals(current) || !newFile.delete()) {
                    } else {
                        historyLogs.remove(newFile);
                    }
                    break;
                }
            }
            // The file is opened in append mode, and auto-flush pushes every println to disk at
            // once.
            writer = new PrintWriter(
                    new FileOutputStream(current, true), true);
            printBegin();
            // This trims to fileAmount files. It tries the last file in sort order first, then the
            // first, and never deletes current. It stops if neither can be removed.
            while (historyLogs.size() > fileAmount) {
                if (historyLogs.get(historyLogs.size()-1).equals(current) || 
                        !historyLogs.get(historyLogs.size()-1).delete()) {
                    if (historyLogs.get(0).equals(current) || !historyLogs.get(0).delete()) {
                        // must forbid delete current, so problem
                        break;
                    } else {
                        historyLogs.remove(0);
                    }
                } else {
                    historyLogs.remove(historyLogs.size()-1);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged. writer may stay null, and initialize then returns false.
            Log.e(LogWriter.class.getSimpleName(), "print log to file failed", e);
        }
    }
    private ArrayList<File> getHistoryLogs() {
        File[] logs = currentDirectory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Any name containing ".log" anywhere matches, not only names ending with it.
                return filename.contains(LOG_EXTENSIONS);
            }
        });
        ArrayList<File> historyLogs;
        // listFiles gives null when the directory can't be listed; that is treated as no logs.
        if (logs == null || logs.length == 0) {
            historyLogs = new ArrayList<File>();
        } else {
            historyLogs = new ArrayList<File>(Arrays.asList(logs));
        }
        Collections.sort(historyLogs, fileComparator);
        return historyLogs;
    }
    
    /**
     * Rotating may reopen the same file if it is still under maxSize.
     */
    public boolean rotate() {
        if (writer != null) {
            writer.close();
        }
        writer = null;
        newWriter();
        return writer != null;
    }
    
    public boolean isCurrentExist() {
        return current != null && current.exists();
    }
    
    public boolean isCurrentAvailable() {
        return (current != null && current.length() < maxSize);
    }
    
    /**
     * Deletes the first deletable log in sort order other than current. Returns false if none was
     * removed.
     */
    private boolean deleteTheEarliest() {
        boolean result = false;
        for (File file : getHistoryLogs()) {
            if (file.equals(current)) 
                continue;
            else {
                if(!file.delete())
                    continue;
                else{
                    result = true;
                    break;
                }
            }
                
        }
        return result;
    }
    
    /**
     * write log into file
     * @param log
     *         the information will be written into file 
     */
    public void println(String log) {
        // With no writer, this tries to initialize first, and the line is written if that opens one.
        if (writer == null) {
            initialize();
        }
        if (writer != null) {
            writer.println(log);
        }
    }
    
    private void printBegin(){
        StringBuilder sbr = new StringBuilder();
        sbr.append("Begin Time:");
        // writer is already set when this runs, so the begin line goes into the new file.
        println((addCurrentTime(sbr).toString()));
    }
    
    private StringBuilder addCurrentTime(StringBuilder sbr) {
        if (sbr == null) {
            return null;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        sbr.append(df.format(System.currentTimeMillis()));
        return sbr;
    }
    
    /**
     * Overwrites des with current's bytes, copied through a 1024-byte direct buffer.
     */
    public void copyTo(File des) throws IOException {
        // Both streams, and with them their channels, are closed even when the copy fails.
        try (java.io.FileInputStream fis = new java.io.FileInputStream(current);
                java.io.FileOutputStream fos = new java.io.FileOutputStream(des, false)) {
            java.nio.channels.FileChannel inChannel = fis.getChannel();
            java.nio.channels.FileChannel outChannel = fos.getChannel();
            java.nio.ByteBuffer bf = java.nio.ByteBuffer.allocateDirect(1024);
            while (inChannel.read(bf) != -1) {
                bf.flip();
                outChannel.write(bf);
                bf.clear();
            }
        }
    }
    /**
     * get all the text information of file
     * @param logFile
     * @return
     * @throws IOException
     */
    public String getTextInfo(File logFile) throws IOException{
        StringBuilder sbr = new StringBuilder();
        java.io.FileInputStream fis = new java.io.FileInputStream(logFile);
        // Uses the platform default charset. readLine drops line endings, so every line is
        // rejoined with "\n".
        BufferedReader bReader = new BufferedReader(new InputStreamReader(fis));
        String line = null;
        while ((line = bReader.readLine()) != null) {
            sbr.append(line).append("\n");
        }
        bReader.close();
        fis.close();
        return sbr.toString();
    }
    /**
     * Clear disk control, delete the earliest log.
     * Note: the log file using in use cannot be deleted
     * @return
     * If successful, the method returns true.
     * otherwise, the method returns false.
     */
    public boolean clearSpace() {
        return deleteTheEarliest();
    }
    
    public synchronized void close() {
        if (writer != null) {
            writer.close();
        }
    }
}
