package app.barcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

import java.util.Map;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class MaxiCodeDecoder {

    public static final int MODE_ALL  = 0;
    public static final int MODE_ODD  = 1;
    public static final int MODE_EVEN = 2;

    public final ReedSolomonDecoder decoder;

    public MaxiCodeDecoder() {
        this.decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    public final void correctErrors(byte[] codewordBytes,
                               int start,
                               int dataCodewords,
                               int ecCodewords,
                               int mode) throws ChecksumException {
        int codewords = dataCodewords + ecCodewords;

        // in EVEN or ODD mode only half the codewords
        int divisor = 2;
        // In ODD or EVEN mode the codewords are interleaved and each half is corrected separately.
        // For example, 84 + 40 = 124 codewords gives 62 per half.
        int resultLength = (mode == MODE_ALL) ? codewords : codewords / divisor;
        int[] codewordsInts = new int[resultLength];
        int skip = (mode == MODE_ALL) ? 1 : divisor;
        // ODD (1) keeps offsets 0, 2, 4 and so on, and EVEN (2) keeps offsets 1, 3, 5 and so on.
        int startIndex = (mode == MODE_ALL) ? 0 : mode - 1;
        for (int i = 0; i < codewords; i++) {
            if (mode == MODE_ALL || i % 2 == startIndex) {
                // Dividing by skip packs the selected codewords densely. In ODD mode, offset 4
                // lands at slot 2.
                codewordsInts[i / skip] = codewordBytes[i + start] & 0xFF;
            }
        }
        try {
            // Each half carries half the error-correction codewords, so 40 becomes 20 and 56
            // becomes 28.
            ecCodewords = (mode == MODE_ALL) ? ecCodewords : ecCodewords / 2;
            decoder.decode(codewordsInts, ecCodewords);
        } catch (ReedSolomonException ignored) {
            // The caught exception is rethrown as ChecksumException, the type this method
            // declares.
            throw ChecksumException.getChecksumInstance();
        }
        // Copy back into array of bytes -- only need to worry about the bytes that were data
        // We don't care about errors in the error-correction codewords
        for (int i = 0; i < dataCodewords; i++) {
            // Only data offsets below dataCodewords are written back. The same parity filter keeps
            // each half to its own positions.
            if (mode == MODE_ALL || i % 2 == startIndex) {
                codewordBytes[i + start] = (byte) codewordsInts[i / skip];
            }
        }
    }


    /**
     * <p>Decodes a MaxiCode from a matrix representing the 2D matrix bits.</p>
     *
     * @param bits The matrix to decode
     * @return The decoded result
     * @throws ChecksumException if error correction fails
     * @throws FormatException if the mode is not supported
     */
    public DecoderResult decode(BitMatrix bits) throws ChecksumException, FormatException {
        return decode(bits, null);
    }

    /**
     * <p>Decodes a MaxiCode from a matrix representing the 2D matrix bits.</p>
     *
     * @param bits The matrix to decode
     * @param hints A map of {@link DecodeHintType} to any related values; not used
     * @return The decoded result
     * @throws ChecksumException if error correction fails
     * @throws FormatException if the mode is not supported
     */
    public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints)
            throws FormatException, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(bits);
        byte[] codewords = parser.readCodewords();

        // The first 20 codewords are 10 data and 10 error-correction codewords, corrected
        // together. The mode can only be read after this correction.
        correctErrors(codewords, 0, 10, 10, MODE_ALL);
        int mode = codewords[0] & 0x0F;
        byte[] datawords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                // Modes 2 to 4 have 84 data and 40 error-correction codewords starting at offset
                // 20. The output length of 94 is 10 + 84.
                correctErrors(codewords, 20, 84, 40, MODE_ODD);
                correctErrors(codewords, 20, 84, 40, MODE_EVEN);
                final int len = 94;
                datawords = new byte[len];
                break;
            case 5:
                correctErrors(codewords, 20, 68, 56, MODE_ODD);
                correctErrors(codewords, 20, 68, 56, MODE_EVEN);
                // Mode 5 has 68 data codewords, so the output length is 10 + 68 = 78.
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        System.arraycopy(codewords, 0, datawords, 0, 10);
        int versionDiff = 10;
        // This skips the 10 primary error-correction codewords at offsets 10 to 19. For mode 5, 68
        // bytes are copied from offset 20.
        System.arraycopy(codewords, 20, datawords, versionDiff, datawords.length - 10);

        return DecodedBitStreamParser.decode(datawords, mode);
    }

}
