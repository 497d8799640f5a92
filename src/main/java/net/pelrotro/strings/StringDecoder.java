/*
 * Turns entries of a hex-encoded string table into text by XOR with a repeating key, and caches
 * each result so later calls for that index return the stored string.
 */
package net.pelrotro.strings;

public final class StringDecoder {
    private static final int[] key = new int[]{};

    private static String[] encodedStrings = {"", "", "",
            "", "", "", "", "",
            "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "",
            "", "",
            "",
            "", "", null};

    private static String[] decodedCache = new String[67];

    public static String decode(int index) {
    	// An index outside 0 to 66 gives null instead of throwing, matching the cache size.
    	if (index < 0 || index >= 67)
    		return null;
        if (decodedCache[index] != null)
        	return decodedCache[index];
        String encoded = encodedStrings[index];
        StringBuilder decoded = new StringBuilder();
        for (int i = 0; i < encoded.length() / 2; i++) {
            // Parse two-digit hex byte
            char high = encoded.charAt(i * 2);
            char low = encoded.charAt(i * 2 + 1);
            // Two hex digits make one byte value; for example "4f" gives 4 << 4 | 15 = 79.
            int b = (Character.digit(high, 16) << 4) | Character.digit(low, 16);

            // XOR with key
            int keyByte = key[i % key.length];
            char c = (char) (b ^ keyByte);
            decoded.append(c);
        }
        // Storing the result here lets a repeat call skip the parse and XOR loop.
        decodedCache[index] = decoded.toString();
        return decodedCache[index];
    }
}
