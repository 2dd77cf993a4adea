/*
 * Writes a GIF89a stream in order. start writes the signature. The first addFrame writes the
 * screen size, the colour table and, when repeat is not negative, the loop block. Each addFrame
 * then writes a timing block, an image header and the LZW-coded pixels, and finish writes the
 * trailer and closes the stream. setRepeat only counts before the first frame, while setDelay
 * applies to each frame added after it. Each pixel is mapped to its nearest palette level, with no
 * dithering.
 */
package com.lorvelix.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes frames as an animated GIF: all frames share one fixed 256-colour table (6 x 7 x 6
 * levels of red, green and blue), each frame shows for the set delay, and the animation loops
 * setRepeat times (0 for ever). Frames are taken at the first frame's size.
 */
public class GifEncoder {

    private OutputStream out;
    /**
     * Taken from the first frame and used for every later one.
     */
    private int width;
    private int height;
    private int repeat = -1;
    private int delay;
    private boolean firstFrame = true;

    /** 0 loops for ever; a negative count (the default) plays once. */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /** Milliseconds each frame shows. */
    public void setDelay(int ms) {
        // GIF delays count hundredths of a second: 100 ms gives 10, and 45 ms gives 4.5, which
        // rounds up to 5.
        delay = Math.round(ms / 10f);
    }

    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        out = os;
        // Resetting this lets one encoder write a new file after finish.
        firstFrame = true;
        try {
            writeString("GIF89a");
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public boolean addFrame(Bitmap frame) {
        if (out == null || frame == null) {
            return false;
        }
        try {
            if (firstFrame) {
                width = frame.getWidth();
                height = frame.getHeight();
                writeShort(width);
                writeShort(height);
                // 0xF7 sets the global table flag, 8-bit colour resolution, unsorted, and size
                // field 7, which means 2^(7+1) = 256 entries. Background index 0 and no aspect
                // ratio follow.
                out.write(0xF7);    // global colour table of 256 entries
                out.write(0);
                out.write(0);
                writePalette();
                if (repeat >= 0) {
                    // An application block of 11 identifier bytes, then a 3-byte sub-block holding
                    // 1 and the loop count, then the terminator.
                    out.write(new byte[]{0x21, (byte) 0xFF, 11});
                    writeString("NETSCAPE2.0");
                    out.write(new byte[]{3, 1});
                    writeShort(repeat);
                    out.write(0);
                }
                firstFrame = false;
            }
            // Graphic control block: 4 data bytes, flags 0 (no transparency, no disposal), the
            // delay, transparent index 0 and the terminator.
            out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
            writeShort(delay);
            out.write(new byte[]{0, 0});
            // Image descriptor at 0,0 covering the whole screen; flags 0 mean no local table and
            // no interlace.
            out.write(0x2C);
            writeShort(0);
            writeShort(0);
            writeShort(width);
            writeShort(height);
            out.write(0);
            writePixels(frame);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (out == null) {
            return false;
        }
        try {
            out.write(0x3B);
            out.flush();
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // This is cleared even on failure, so addFrame and finish return false until start is
            // called again. The caller's stream is closed above.
            out = null;
        }
    }

    private void writePalette() throws IOException {
        byte[] table = new byte[768];
        // Only 6*7*6 = 252 entries are set; the last 4 stay black. Entry i has red level i/42,
        // green i/6%7 and blue i%6, so entry 251 is (255,255,255).
        for (int i = 0; i < 252; i++) {
            table[i * 3] = (byte) ((i / 42) * 255 / 5);
            table[i * 3 + 1] = (byte) ((i / 6 % 7) * 255 / 6);
            table[i * 3 + 2] = (byte) ((i % 6) * 255 / 5);
        }
        out.write(table);
    }

    private static int index(int argb) {
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        // Rounds each channel to its nearest level and combines them in the palette's layout.
        // White 0xFFFFFFFF gives r 5, g 6, b 5, so 5*42+6*6+5 = 251; pure red gives 210.
        return (r * 5 + 127) / 255 * 42 + (g * 6 + 127) / 255 * 6 + (b * 5 + 127) / 255;
    }

    /** The frame's pixels as palette indices, LZW-compressed in data sub-blocks. */
    private void writePixels(Bitmap frame) throws IOException {
        int[] row = new int[width];
        BitWriter bits = new BitWriter();
        Map<Integer, Integer> table = new HashMap<>();
        // With minimum code size 8, 256 is the clear code and 257 is end of information. New
        // strings start at 258, with 9-bit codes.
        int clear = 256;
        int codeSize = 9;
        int next = clear + 2;
        out.write(8);
        bits.write(clear, codeSize);
        int prefix = -1;
        for (int y = 0; y < height; y++) {
            // Rows past a shorter frame, and columns past a narrower one, keep the values last
            // read into row.
            if (y < frame.getHeight()) {
                frame.getPixels(row, 0, Math.min(width, frame.getWidth()), 0, y, Math.min(width, frame.getWidth()), 1);
            }
            for (int x = 0; x < width; x++) {
                int k = index(row[x]);
                if (prefix < 0) {
                    prefix = k;
                    continue;
                }
                // The key is prefix followed by k. prefix stays below 4096, so the shift cannot
                // overflow.
                Integer code = table.get((prefix << 8) | k);
                if (code != null) {
                    prefix = code;
                    continue;
                }
                bits.write(prefix, codeSize);
                // As a decoder does after reading a code: its table has grown to next entries.
                if (next >= (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
                // Codes stop at 4094. Instead of adding 4095, the encoder emits clear at the
                // current width and starts a fresh 9-bit table, while prefix = k keeps the pending
                // pixel.
                if (next < 4095) {
                    table.put((prefix << 8) | k, next++);
                } else {
                    bits.write(clear, codeSize);
                    table.clear();
                    codeSize = 9;
                    next = clear + 2;
                }
                prefix = k;
            }
        }
        if (prefix >= 0) {
            bits.write(prefix, codeSize);
            // Same growth check as in the loop, so end of information is written at the width a
            // decoder expects after the last code.
            if (next >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
        }
        bits.write(clear + 1, codeSize);
        bits.flush();
        // An empty sub-block ends the image data.
        out.write(0);
    }

    private void writeShort(int value) throws IOException {
        // Little-endian, as GIF needs: 300 is written as 0x2C, 0x01.
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            // Writes one byte per char, so only ASCII text comes out intact.
            out.write((byte) s.charAt(i));
        }
    }

    /** Packs codes least significant bit first into sub-blocks of up to 255 bytes. */
    private class BitWriter {
        private final byte[] block = new byte[255];
        private int count;
        private int acc;
        private int accBits;

        void write(int code, int size) throws IOException {
            // accBits is below 8 between calls and codes are at most 12 bits, so acc needs at most
            // 19 bits. For example, clear 256 at 9 bits puts out 0x00 and leaves one bit set.
            acc |= code << accBits;
            accBits += size;
            while (accBits >= 8) {
                put(acc & 0xff);
                acc >>= 8;
                accBits -= 8;
            }
        }

        void flush() throws IOException {
            // The last partial byte is padded with zero high bits.
            if (accBits > 0) {
                put(acc & 0xff);
                acc = 0;
                accBits = 0;
            }
            if (count > 0) {
                out.write(count);
                out.write(block, 0, count);
                count = 0;
            }
        }

        private void put(int b) throws IOException {
            block[count++] = (byte) b;
            // A full block goes out with its length byte in front, as GIF sub-blocks need.
            if (count == 255) {
                out.write(count);
                out.write(block, 0, count);
                count = 0;
            }
        }
    }
}
