// Stand-in for the outside ephemeris library (a small analytic replacement), written for this project.
package app.astro.time;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Reader of an ephemeris data file. This replacement computes everything analytically and reads
 * no files (AyanamsaTable.openFile always throws), so no reader is ever opened; the members exist
 * for the code that would read a file header.
 */
public class BinaryFileReader {
    /** The open file, or null when the data sits only in buffer. */
    public Object source;
    /** The file contents, read from the current position. */
    public ByteBuffer buffer;

    public byte readByte() throws IOException {
        try {
            return buffer.get();
        } catch (BufferUnderflowException e) {
            throw new IOException("end of file");
        }
    }

    public int readUnsignedByte() throws IOException {
        return readByte() & 0xff;
    }

    public int readInt() throws IOException {
        try {
            return buffer.getInt();
        } catch (BufferUnderflowException e) {
            throw new IOException("end of file");
        }
    }

    public void close() throws IOException {
        source = null;
    }
}
