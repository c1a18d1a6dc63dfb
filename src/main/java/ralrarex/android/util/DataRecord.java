/*
 * Stores a tree of value tables and converts it to bytes and back. toBytes writes ints, longs,
 * strings, byte blocks and nested records in that order, each as a count followed by its entries,
 * with nested records as length-prefixed blocks of their own toBytes; read parses the same order.
 * The constructor deep-copies every table it is given, so defaults shared by many records are
 * never changed through one of them.
 */
package ralrarex.android.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One saved record: tables of ints, longs, strings, byte blocks and nested records. A new record
 * holds copies of the default tables it is built from; read replaces them with stored values.
 */
public class DataRecord {

    public DataRecord[] records;
    public int[] ints;
    public long[] longs;
    public String[] strings;
    public byte[][] blobs;

    public DataRecord(DataRecord[] records, int[] ints, long[] longs, String[] strings, byte[][] blobs) {
        // Each nested record is copied recursively through copy, and each byte block is cloned; a
        // null block stays null.
        this.records = new DataRecord[records.length];
        for (int i = 0; i < records.length; i++) {
            this.records[i] = records[i].copy();
        }
        this.ints = ints.clone();
        this.longs = longs.clone();
        this.strings = strings.clone();
        this.blobs = new byte[blobs.length][];
        for (int i = 0; i < blobs.length; i++) {
            this.blobs[i] = blobs[i] == null ? null : blobs[i].clone();
        }
    }

    /**
     * Builds a record from this one's tables, which in turn deep-copies them, giving an
     * independent copy of the whole tree.
     */
    private DataRecord copy() {
        return new DataRecord(records, ints, longs, strings, blobs);
    }

    /** Reads the values written by toBytes. Tables stored shorter than this record's keep their tail. */
    public void read(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        int count = in.readInt();
        // Sized to the larger of stored and current length, with current values copied first: ints
        // {5, 6, 7} read with stored count 2 and values 1, 2 become {1, 2, 7}, while a longer
        // stored table grows the array.
        int[] newInts = new int[Math.max(count, ints.length)];
        System.arraycopy(ints, 0, newInts, 0, ints.length);
        for (int i = 0; i < count; i++) {
            newInts[i] = in.readInt();
        }
        count = in.readInt();
        long[] newLongs = new long[Math.max(count, longs.length)];
        System.arraycopy(longs, 0, newLongs, 0, longs.length);
        for (int i = 0; i < count; i++) {
            newLongs[i] = in.readLong();
        }
        count = in.readInt();
        String[] newStrings = new String[Math.max(count, strings.length)];
        System.arraycopy(strings, 0, newStrings, 0, strings.length);
        for (int i = 0; i < count; i++) {
            // A false flag stands for null; true is followed by the modified UTF-8 text.
            newStrings[i] = in.readBoolean() ? in.readUTF() : null;
        }
        count = in.readInt();
        byte[][] newBlobs = new byte[Math.max(count, blobs.length)][];
        System.arraycopy(blobs, 0, newBlobs, 0, blobs.length);
        for (int i = 0; i < count; i++) {
            // Blocks carry a 4-byte length, -1 for null, so null entries come back as null.
            newBlobs[i] = StreamUtil.readBytes(in);
        }
        count = in.readInt();
        DataRecord[] newRecords = new DataRecord[Math.max(count, records.length)];
        System.arraycopy(records, 0, newRecords, 0, records.length);
        for (int i = 0; i < count; i++) {
            byte[] part = StreamUtil.readBytes(in);
            // Records stored beyond the current table start empty and take all their tables from
            // the stored data.
            if (i >= records.length) {
                newRecords[i] = new DataRecord(new DataRecord[0], new int[0], new long[0], new String[0], new byte[0][]);
            }
            // Existing nested records are shared with newRecords and are read in place.
            newRecords[i].read(part);
        }
        // The top-level tables are swapped in only after every section is read, so an IOException
        // leaves them as they were.
        ints = newInts;
        longs = newLongs;
        strings = newStrings;
        blobs = newBlobs;
        records = newRecords;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(ints.length);
            for (int value : ints) {
                out.writeInt(value);
            }
            out.writeInt(longs.length);
            for (long value : longs) {
                out.writeLong(value);
            }
            out.writeInt(strings.length);
            for (String value : strings) {
                // Mirrors read: a boolean presence flag, then the text only when present.
                out.writeBoolean(value != null);
                if (value != null) {
                    out.writeUTF(value);
                }
            }
            out.writeInt(blobs.length);
            for (byte[] value : blobs) {
                StreamUtil.writeBytes(out, value, true);
            }
            out.writeInt(records.length);
            for (DataRecord record : records) {
                // Each nested record is written as its own complete toBytes image behind a length,
                // which read hands back to the nested record.
                StreamUtil.writeBytes(out, record.toBytes(), true);
            }
            out.flush();
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
