/*
 * Keeps numbered byte records in one file per store, reading the whole file on each access and
 * rewriting it whole on each change. Every public operation locks the class, so the name table,
 * listener and file contents are shared under that one lock. A store file holds an int count
 * followed by each record in StreamUtil's byte form. load turns the file into a list, get checks a
 * record number, and save writes a side file and renames it over the old one. Changes reach the
 * listener only after they are saved.
 */
package ralrarex.android.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.game.StoreListener;
import ralrarex.android.ui.IApplication;
import ralrarex.android.util.StreamUtil;

/**
 * Record stores kept in the app's files, under DataDirectory's path, one file per store, so that they
 * last between launches. Store 0 holds the records system, save1, save2, auto1 and auto2.
 */
public final class SaveStore {

    /**
     * Store file names by store number; a missing, null or empty entry falls back to "store" plus
     * the number.
     */
    private static String[] names = new String[0];
    private static StoreListener listener;
    /**
     * The handle returned by the last open, cleared again by close.
     */
    private static SaveStore current;

    private final int store;

    private SaveStore(int store) {
        this.store = store;
    }

    /** Makes sure the storage folder exists. Stored records are kept. */
    public static synchronized void init() {
        File folder = folder();
        if (folder != null) {
            folder.mkdirs();
        }
    }

    public static synchronized void setNames(String[] storeNames) {
        // The array is copied, so later changes by the caller do not alter the names; a null
        // argument throws.
        names = storeNames.clone();
    }

    public static synchronized void setListener(StoreListener storeListener) {
        listener = storeListener;
    }

    public static synchronized SaveStore open(int store) throws IOException {
        // Builds the path only so that a missing activity fails here with StoreException; no file
        // is created.
        file(store);
        current = new SaveStore(store);
        return current;
    }

    public static synchronized void close() {
        current = null;
    }

    public static synchronized byte[] read(int store, int record) throws IOException {
        // A short-lived handle reads the record and returns a copy of its bytes.
        return new SaveStore(store).getRecord(record);
    }

    /** Writes downloaded save data as record 1 (save1) of store 0. */
    public static synchronized void restore(byte[] data) throws IOException {
        // Fails when store 0 has fewer than two records, because setRecord only replaces records
        // that exist.
        new SaveStore(0).setRecord(1, data);
    }

    public int getRecordCount() throws IOException {
        synchronized (SaveStore.class) {
            return load(store).size();
        }
    }

    public int getRecordSize(int record) throws IOException {
        synchronized (SaveStore.class) {
            return get(load(store), record).length;
        }
    }

    public byte[] getRecord(int record) throws IOException {
        synchronized (SaveStore.class) {
            return get(load(store), record).clone();
        }
    }

    public void setRecord(int record, byte[] data) throws IOException {
        synchronized (SaveStore.class) {
            List<byte[]> records = load(store);
            get(records, record);
            // The get call above only checks the number, so a record past the end throws rather
            // than growing the store; null is stored as an empty record.
            records.set(record, data == null ? new byte[0] : data.clone());
            save(store, records);
            // Reached only after the file was written; a failed save throws before the listener
            // hears of it.
            changed(store, record);
        }
    }

    /** Appends an empty record and returns its number. */
    public int addRecord() throws IOException {
        synchronized (SaveStore.class) {
            List<byte[]> records = load(store);
            records.add(new byte[0]);
            save(store, records);
            // The new number is the old count: a store with 3 records gets record 3.
            changed(store, records.size() - 1);
            return records.size() - 1;
        }
    }

    private static void changed(int store, int record) {
        if (listener != null) {
            listener.recordChanged(store, record);
        }
    }

    private static byte[] get(List<byte[]> records, int record) throws StoreException {
        if (record < 0 || record >= records.size()) {
            // The second text carries the number asked for and the record count.
            throw new StoreException("no record " + record, "record " + record + " of " + records.size());
        }
        return records.get(record);
    }

    private static File folder() {
        android.app.Activity activity = IApplication.getInstance().getActivity();
        if (activity == null) {
            return null;
        }
        String path = DataDirectory.getPath();
        // An empty path puts the stores straight in the app's files folder; otherwise the path
        // names a subfolder of it.
        return path.length() == 0 ? activity.getFilesDir() : new File(activity.getFilesDir(), path);
    }

    private static File file(int store) throws StoreException {
        File folder = folder();
        if (folder == null) {
            throw new StoreException("no storage", "store " + store);
        }
        // With names {"a"}, store 0 is a.rs and store 2 is store2.rs.
        String name = store < names.length && names[store] != null && names[store].length() > 0 ? names[store] : "store" + store;
        return new File(folder, name + ".rs");
    }

    private static List<byte[]> load(int store) throws IOException {
        File file = file(store);
        List<byte[]> records = new ArrayList<byte[]>();
        // A store never written reads as having zero records.
        if (!file.exists()) {
            return records;
        }
        try {
            // The whole file is read at once; readFully throws if the file ends early.
            byte[] bytes = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            try {
                new DataInputStream(in).readFully(bytes);
            } finally {
                in.close();
            }
            DataInputStream data = new DataInputStream(new ByteArrayInputStream(bytes));
            // The count comes first, then that many records; a null record reads back as empty.
            int count = data.readInt();
            for (int i = 0; i < count; i++) {
                byte[] record = StreamUtil.readBytes(data);
                records.add(record == null ? new byte[0] : record);
            }
        } catch (IOException e) {
            // Any read or format error, including a short file, becomes a StoreException naming
            // the file.
            throw new StoreException("cannot read " + file.getName() + ": " + e, file.getPath());
        }
        return records;
    }

    private static void save(int store, List<byte[]> records) throws IOException {
        File file = file(store);
        // Writing to a side file first keeps the old store file unchanged if the write fails
        // partway.
        File temp = new File(file.getPath() + ".tmp");
        try {
            file.getParentFile().mkdirs();
            DataOutputStream out = new DataOutputStream(new FileOutputStream(temp));
            try {
                out.writeInt(records.size());
                for (byte[] record : records) {
                    StreamUtil.writeBytes(out, record, true);
                }
            } finally {
                out.close();
            }
            // A failed rename is reported as an error like a failed write.
            if (!temp.renameTo(file)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            throw new StoreException("cannot write " + file.getName() + ": " + e, file.getPath());
        }
    }
}
