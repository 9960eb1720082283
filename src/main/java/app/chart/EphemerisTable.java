/*
 * Reads the two leading double values from the header of a binary file opened through an
 * AyanamsaTable. readHeaderValues skips the text header lines and checks a byte-order marker to
 * learn whether the stored values are byte-swapped. It then discards two ints and reads two
 * doubles through readDouble, which reassembles each eight-byte value and reverses it when the
 * swap flag is set. The constructor only fills an int array chosen by its argument.
 */
package app.chart;

import app.astro.time.AyanamsaTable;
import app.astro.time.BinaryFileReader;
import app.astro.time.EphemerisException;

import java.io.IOException;

public final class EphemerisTable {

    public final int[] values;

    public EphemerisTable(int i) {
        // Argument 1 gives fifty zeroed slots; any other value gives the fixed seven-entry table.
        switch (i) {
            case 1:
                this.values = new int[50];
                break;
            default:
                this.values = new int[]{190, 213, 118, 345, 275, 177, 20};
                break;
        }
    }

    public static double[] readHeaderValues(AyanamsaTable ayanamsaTable, String str, String str2, boolean z) {
        BinaryFileReader reader = null;
        try {
            reader = ayanamsaTable.openFile(-1, str, str2, null);
            // b carries the last byte read from one header line into the next, and i counts bytes
            // across all three lines, so the 256 cap limits the lines together rather than each
            // one.
            byte b = 0;
            int i = 0;
            // skip the three text header lines
            for (int line = 0; line < 3; line++) {
                char c;
                // c holds the byte read before b. A line therefore ends when the byte after a '\r'
                // has been read, or when a '\n' is read, so "\r\n" stops on the '\n' and a lone
                // '\r' consumes one extra byte.
                do {
                    c = (char) b;
                    b = reader.readByte();
                    i++;
                } while (c != '\r' && ((char) b) != '\n' && i < 256);
            }
            // With z set, one more line is skipped under the same end rule, with its own byte
            // store starting at 0 and the shared count capped at 512.
            if (z) {
                byte b2 = 0;
                char c2;
                do {
                    c2 = (char) b2;
                    b2 = reader.readByte();
                    i++;
                } while (c2 != '\r' && ((char) b2) != '\n' && i < 512);
            }
            // byte order marker decides whether the values must be swapped
            int byteOrderMark = reader.readInt();
            int byteOrder;
            // A marker equal to the expected constant means no swap. Otherwise its four bytes are
            // reversed and compared again, and a match sets the swap flag to 2 for readDouble.
            if (byteOrderMark == 6382179) {
                byteOrder = 0;
            } else {
                if (((byteOrderMark & 255) << 24) + ((65280 & byteOrderMark) << 8) + ((16711680 & byteOrderMark) >> 8) + ((byteOrderMark & (-16777216)) >> 24) != 6382179) {
                    throw new EphemerisException("File is damaged: byte ordering info not correct.");
                }
                byteOrder = 2;
            }
            reader.readInt();
            reader.readInt();
            double first = readDouble(reader, byteOrder);
            double second = readDouble(reader, byteOrder);
            try {
                reader.close();
            } catch (Exception unused) {
            }
            return new double[]{first, second};
        } catch (Exception e) {
            try {
                reader.close();
            } catch (Exception unused2) {
            }
            throw new EphemerisException(e.toString());
        }
    }

    public static double readDouble(BinaryFileReader reader, int i) throws IOException {
        double value;
        long bits;
        // When a source is present, the value comes from the reader's buffer; otherwise eight
        // unsigned bytes are combined, most significant first.
        if (reader.source != null) {
            value = reader.buffer.getDouble();
        } else {
            value = Double.longBitsToDouble(((long) reader.readUnsignedByte() << 56) + ((long) reader.readUnsignedByte() << 48) + ((long) reader.readUnsignedByte() << 40) + ((long) reader.readUnsignedByte() << 32) + ((long) reader.readUnsignedByte() << 24) + ((long) reader.readUnsignedByte() << 16) + ((long) reader.readUnsignedByte() << 8) + reader.readUnsignedByte());
        }
        bits = Double.doubleToLongBits(value);
        // Any nonzero flag reverses all eight bytes, so bytes 01 02 03 04 05 06 07 08 come out as
        // 08 07 06 05 04 03 02 01. The top byte is shifted with >>> so no sign bits are copied
        // down.
        if (i != 0) {
            // reverse the byte order
            bits = ((255L & bits) << 56) + ((65280L & bits) << 40) + ((16711680L & bits) << 24) + ((4278190080L & bits) << 8)
                    + ((1095216660480L & bits) >> 8) + ((280375465082880L & bits) >> 24) + ((71776119061217280L & bits) >> 40)
                    + (((-72057594037927936L) & bits) >>> 56);
        }
        return Double.longBitsToDouble(bits);
    }
}
