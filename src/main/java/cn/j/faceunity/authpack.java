/*
 * Builds a fixed 1135-byte array at run time without storing its bytes directly. For each position
 * in turn, A() tries a small range of candidate values and keeps the first one for which the whole
 * array's SHA-1 prefix equals a stored constant. sha1_32 reduces a SHA-1 digest to its first four
 * bytes read as a big-endian int, and A() calls it once per candidate. The only shared state is
 * the local array inside A(), and the loops must run in ascending index order, because each
 * constant was taken over the bytes fixed so far with zeros after them. Nothing is cached, so
 * every call to A() repeats the whole search and returns a new array.
 */
package cn.j.faceunity;

import java.security.MessageDigest;

/**
 * Holds no fields; both methods are static. A() only works if sha1_32 keeps producing exactly the
 * big-endian four-byte prefix that the constants inside A() were computed with, so the two methods
 * must change together.
 */
public class authpack {

    // First four bytes of the SHA-1 digest as a big-endian int; 0 if hashing fails.
    public static int sha1_32(byte[] buf) {
        try {
            // A new MessageDigest is requested on every call, so there is no shared digest object
            // and no reset is needed between calls. A null buffer throws inside digest, reaches
            // the broad catch below, and also yields 0.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(buf);
            // Each term is masked with 0xff before shifting, so no sign extension leaks into
            // higher bits. Each of the four terms therefore occupies its own byte of the int, and
            // adding them gives the same result as OR-ing them. Reordering the shifts would change
            // every expected value used by A().
            return ((digest[0] & 0xff) << 24) + ((digest[1] & 0xff) << 16) + ((digest[2] & 0xff) << 8) + (digest[3] & 0xff);
        } catch (Exception e) {
            // A failure is reported as 0, which cannot be told apart from a real digest whose
            // first four bytes are zero. Inside A(), a failing digest makes every check compare 0
            // against the expected values, so each loop runs to its last candidate unless an
            // expected value is 0.
            return 0;
        }
    }

    // Rebuilds the data byte by byte: each position tries a value range until the
    // hash prefix of the whole buffer matches the expected checksum.
    public static byte[] A() {
        // The length is part of every expected value, because sha1_32 always hashes the whole
        // array. Java zero-fills new arrays, so during the check for position i every byte after i
        // is zero. Changing the size, or filling the array before the loops, would make all 1135
        // checks miss.
        byte[] bArr = new byte[1135];

        // Position 0 has 14 candidates, from 23 to 36. While it is tested, the other 1134 bytes
        // are all zero. If no candidate matches, the loop ends with 36 stored, because the byte
        // keeps the last value written.
        for (int p = 23; p < 37; p++) {
            // Each loop writes only its own index, so a candidate that fails is simply overwritten
            // by the next one. A failed candidate leaves no trace in the array.
            bArr[0] = (byte) p;
            // The hash covers the whole buffer, not just index 0, so the same expected value would
            // not be reached with different contents elsewhere in the array. An unrelated
            // candidate passes only by a 32-bit coincidence.
            if (sha1_32(bArr) == 1558527374)    //利用校验和检验确定byte中指定位置的值
                break;
        }
        // Candidates run from -56 to -28, which is 29 values. Java bytes are signed, so -56 is the
        // stored bit pattern that an unsigned reader sees as 200 (-56 + 256). With no match, -28
        // remains.
        for (int p = -56; p < -27; p++) {
            bArr[1] = (byte) p;
            if (sha1_32(bArr) == 1903990853)
                break;
        }
        // The range starts at Byte.MIN_VALUE, -128, and covers 16 values up to -113. The cast does
        // not wrap for any p here, because p never leaves -128..127.
        for (int p = -128; p < -112; p++) {
            bArr[2] = (byte) p;
            if (sha1_32(bArr) == 2061982344)
                break;
        }
        // 18 candidates, from -30 to -13. The break directly after a match is what keeps the
        // matched value. Without it, the loop would go on and overwrite the byte with -13.
        for (int p = -30; p < -12; p++) {
            bArr[3] = (byte) p;
            if (sha1_32(bArr) == 49252186)
                break;
        }
        // 12 candidates, from 7 to 18. From here on, the expected value depends on the bytes
        // already chosen at positions 0 through 3. A wrong choice earlier would shift this digest
        // as well.
        for (int p = 7; p < 19; p++) {
            bArr[4] = (byte) p;
            if (sha1_32(bArr) == 2122968509)
                break;
        }
        // 28 candidates, from 53 to 80. Fallback without a match: 80.
        for (int p = 53; p < 81; p++) {
            bArr[5] = (byte) p;
            if (sha1_32(bArr) == -1695730123)
                break;
        }
        for (int p = 87; p < 107; p++) {
            bArr[6] = (byte) p;
            if (sha1_32(bArr) == 2094510583)
                break;
        }
        for (int p = -19; p < -3; p++) {
            bArr[7] = (byte) p;
            if (sha1_32(bArr) == 951751853)
                break;
        }
        for (int p = 39; p < 48; p++) {
            bArr[8] = (byte) p;
            if (sha1_32(bArr) == -86764615)
                break;
        }
        for (int p = -66; p < -55; p++) {
            bArr[9] = (byte) p;
            if (sha1_32(bArr) == -1693630580)
                break;
        }
        // Position 10 tries 26 values, from -110 to -85. The candidate range is only a search
        // window: widening it adds hashing cost, and narrowing it can exclude the value that
        // matches.
        for (int p = -110; p < -84; p++) {
            bArr[10] = (byte) p;
            if (sha1_32(bArr) == -1255501976)
                break;
        }
        for (int p = 23; p < 39; p++) {
            bArr[11] = (byte) p;
            if (sha1_32(bArr) == 324643800)
                break;
        }
        for (int p = -103; p < -94; p++) {
            bArr[12] = (byte) p;
            if (sha1_32(bArr) == -914084012)
                break;
        }
        for (int p = 94; p < 114; p++) {
            bArr[13] = (byte) p;
            if (sha1_32(bArr) == 2021096603)
                break;
        }
        // 10 candidates, from 118 to 127. The upper bound 128 is exclusive, so 127 is the largest
        // value tried, and (byte) p never wraps into negatives.
        for (int p = 118; p < 128; p++) {
            bArr[14] = (byte) p;
            if (sha1_32(bArr) == -1663780802)
                break;
        }
        for (int p = 9; p < 16; p++) {
            bArr[15] = (byte) p;
            if (sha1_32(bArr) == -2024975341)
                break;
        }
        // Only 3 candidates: 10, 11 and 12. If none matches, 12 stays and the search simply moves
        // on. Nothing here signals a failure to the caller.
        for (int p = 10; p < 13; p++) {
            bArr[16] = (byte) p;
            if (sha1_32(bArr) == 1079120283)
                break;
        }
        for (int p = 6; p < 31; p++) {
            bArr[17] = (byte) p;
            if (sha1_32(bArr) == 751858790)
                break;
        }
        for (int p = -25; p < -6; p++) {
            bArr[18] = (byte) p;
            if (sha1_32(bArr) == 871109485)
                break;
        }
        // 6 candidates, from -31 to -26. Each candidate costs a full 1135-byte digest, even though
        // only one byte changed since the previous try.
        for (int p = -31; p < -25; p++) {
            bArr[19] = (byte) p;
            if (sha1_32(bArr) == -1956959899)
                break;
        }
        for (int p = -57; p < -46; p++) {
            bArr[20] = (byte) p;
            if (sha1_32(bArr) == 66533733)
                break;
        }
        for (int p = 26; p < 41; p++) {
            bArr[21] = (byte) p;
            if (sha1_32(bArr) == 1076383155)
                break;
        }
        for (int p = -18; p < -3; p++) {
            bArr[22] = (byte) p;
            if (sha1_32(bArr) == 448099833)
                break;
        }
        for (int p = -118; p < -105; p++) {
            bArr[23] = (byte) p;
            if (sha1_32(bArr) == -681474205)
                break;
        }
        for (int p = 69; p < 89; p++) {
            bArr[24] = (byte) p;
            if (sha1_32(bArr) == -1392740396)
                break;
        }
        // 6 candidates, from 117 to 122. Fallback: 122.
        for (int p = 117; p < 123; p++) {
            bArr[25] = (byte) p;
            if (sha1_32(bArr) == -341388860)
                break;
        }
        for (int p = 98; p < 105; p++) {
            bArr[26] = (byte) p;
            if (sha1_32(bArr) == -549412900)
                break;
        }
        for (int p = -125; p < -101; p++) {
            bArr[27] = (byte) p;
            if (sha1_32(bArr) == 300635087)
                break;
        }
        for (int p = -123; p < -116; p++) {
            bArr[28] = (byte) p;
            if (sha1_32(bArr) == 643375159)
                break;
        }
        // 4 candidates, from 27 to 30. Because the loops run in index order, reordering any two of
        // them would make both checks hash a buffer that differs from the one their constants were
        // computed on.
        for (int p = 27; p < 31; p++) {
            bArr[29] = (byte) p;
            if (sha1_32(bArr) == -1966280702)
                break;
        }
        for (int p = -79; p < -56; p++) {
            bArr[30] = (byte) p;
            if (sha1_32(bArr) == -502406310)
                break;
        }
        for (int p = 70; p < 93; p++) {
            bArr[31] = (byte) p;
            if (sha1_32(bArr) == -1970638287)
                break;
        }
        // 23 candidates, from -13 to 9. This range crosses zero, so one candidate equals the
        // array's default value and leaves the buffer as it was during the previous position's
        // check.
        for (int p = -13; p < 10; p++) {
            bArr[32] = (byte) p;
            if (sha1_32(bArr) == -1268126329)
                break;
        }
        for (int p = 71; p < 83; p++) {
            bArr[33] = (byte) p;
            if (sha1_32(bArr) == -1957726496)
                break;
        }
        for (int p = -96; p < -78; p++) {
            bArr[34] = (byte) p;
            if (sha1_32(bArr) == -1218726057)
                break;
        }
        for (int p = 13; p < 18; p++) {
            bArr[35] = (byte) p;
            if (sha1_32(bArr) == -1491193209)
                break;
        }
        // 8 candidates, from -8 to -1. Zero is not among them, so this position always ends up
        // holding some nonzero value, whether or not a match occurs.
        for (int p = -8; p < 0; p++) {
            bArr[36] = (byte) p;
            if (sha1_32(bArr) == -1091970825)
                break;
        }
        for (int p = -97; p < -85; p++) {
            bArr[37] = (byte) p;
            if (sha1_32(bArr) == -484364021)
                break;
        }
        for (int p = 50; p < 60; p++) {
            bArr[38] = (byte) p;
            if (sha1_32(bArr) == 901274020)
                break;
        }
        for (int p = 108; p < 117; p++) {
            bArr[39] = (byte) p;
            if (sha1_32(bArr) == 2004407673)
                break;
        }
        // 15 candidates, from -125 to -111. With no match, -111 remains, and every later check
        // then hashes that value too.
        for (int p = -125; p < -110; p++) {
            bArr[40] = (byte) p;
            if (sha1_32(bArr) == -212246527)
                break;
        }
        for (int p = 62; p < 78; p++) {
            bArr[41] = (byte) p;
            if (sha1_32(bArr) == 1683253531)
                break;
        }
        for (int p = -111; p < -92; p++) {
            bArr[42] = (byte) p;
            if (sha1_32(bArr) == 2050604715)
                break;
        }
        for (int p = -128; p < -120; p++) {
            bArr[43] = (byte) p;
            if (sha1_32(bArr) == -1919584729)
                break;
        }
        for (int p = -103; p < -92; p++) {
            bArr[44] = (byte) p;
            if (sha1_32(bArr) == -815758682)
                break;
        }
        // 29 candidates, from -128 to -100, starting at the smallest byte value.
        for (int p = -128; p < -99; p++) {
            bArr[45] = (byte) p;
            if (sha1_32(bArr) == -376935296)
                break;
        }
        for (int p = 59; p < 71; p++) {
            bArr[46] = (byte) p;
            if (sha1_32(bArr) == -1179372538)
                break;
        }
        for (int p = 81; p < 96; p++) {
            bArr[47] = (byte) p;
            if (sha1_32(bArr) == 1984561940)
                break;
        }
        for (int p = -97; p < -86; p++) {
            bArr[48] = (byte) p;
            if (sha1_32(bArr) == -1784574912)
                break;
        }
        for (int p = -95; p < -81; p++) {
            bArr[49] = (byte) p;
            if (sha1_32(bArr) == -1844792005)
                break;
        }
        // Position 50 tries 11 values, from 35 to 45. Fallback: 45.
        for (int p = 35; p < 46; p++) {
            bArr[50] = (byte) p;
            if (sha1_32(bArr) == -1827638254)
                break;
        }
        for (int p = -102; p < -95; p++) {
            bArr[51] = (byte) p;
            if (sha1_32(bArr) == 591329496)
                break;
        }
        for (int p = -86; p < -73; p++) {
            bArr[52] = (byte) p;
            if (sha1_32(bArr) == 803151553)
                break;
        }
        for (int p = -50; p < -24; p++) {
            bArr[53] = (byte) p;
            if (sha1_32(bArr) == 1637083320)
                break;
        }
        for (int p = 31; p < 43; p++) {
            bArr[54] = (byte) p;
            if (sha1_32(bArr) == 2064754465)
                break;
        }
        for (int p = 96; p < 120; p++) {
            bArr[55] = (byte) p;
            if (sha1_32(bArr) == 1868244224)
                break;
        }
        // 6 candidates, from -25 to -20.
        for (int p = -25; p < -19; p++) {
            bArr[56] = (byte) p;
            if (sha1_32(bArr) == 843113232)
                break;
        }
        for (int p = 105; p < 128; p++) {
            bArr[57] = (byte) p;
            if (sha1_32(bArr) == 658828654)
                break;
        }
        for (int p = -58; p < -45; p++) {
            bArr[58] = (byte) p;
            if (sha1_32(bArr) == -184602233)
                break;
        }
        for (int p = -63; p < -56; p++) {
            bArr[59] = (byte) p;
            if (sha1_32(bArr) == -1629548562)
                break;
        }
        // 21 candidates, from 60 to 80. Rules for this loop and every other one: the upper bound
        // is exclusive, the byte keeps the last value written, and later positions are still zero
        // while it runs.
        for (int p = 60; p < 81; p++) {
            bArr[60] = (byte) p;
            if (sha1_32(bArr) == -1205353847)
                break;
        }
        for (int p = 40; p < 52; p++) {
            bArr[61] = (byte) p;
            if (sha1_32(bArr) == 880652755)
                break;
        }
        for (int p = 44; p < 58; p++) {
            bArr[62] = (byte) p;
            if (sha1_32(bArr) == -99993337)
                break;
        }
        for (int p = 82; p < 101; p++) {
            bArr[63] = (byte) p;
            if (sha1_32(bArr) == 2077103002)
                break;
        }
        for (int p = -44; p < -20; p++) {
            bArr[64] = (byte) p;
            if (sha1_32(bArr) == -101542524)
                break;
        }
        // 31 candidates, from 93 to 123. This is one of the widest windows in the method, so this
        // loop can cost up to 31 full digests.
        for (int p = 93; p < 124; p++) {
            bArr[65] = (byte) p;
            if (sha1_32(bArr) == -1750109543)
                break;
        }
        for (int p = 79; p < 91; p++) {
            bArr[66] = (byte) p;
            if (sha1_32(bArr) == -1688101479)
                break;
        }
        for (int p = -94; p < -71; p++) {
            bArr[67] = (byte) p;
            if (sha1_32(bArr) == -1038036626)
                break;
        }
        for (int p = -74; p < -62; p++) {
            bArr[68] = (byte) p;
            if (sha1_32(bArr) == 1029949826)
                break;
        }
        for (int p = 40; p < 56; p++) {
            bArr[69] = (byte) p;
            if (sha1_32(bArr) == 544574560)
                break;
        }
        // 15 candidates, from 43 to 57.
        for (int p = 43; p < 58; p++) {
            bArr[70] = (byte) p;
            if (sha1_32(bArr) == 1107042412)
                break;
        }
        for (int p = -23; p < -15; p++) {
            bArr[71] = (byte) p;
            if (sha1_32(bArr) == 330118582)
                break;
        }
        for (int p = -6; p < 9; p++) {
            bArr[72] = (byte) p;
            if (sha1_32(bArr) == 631023592)
                break;
        }
        for (int p = -102; p < -94; p++) {
            bArr[73] = (byte) p;
            if (sha1_32(bArr) == 1414098469)
                break;
        }
        for (int p = -115; p < -102; p++) {
            bArr[74] = (byte) p;
            if (sha1_32(bArr) == -1249196286)
                break;
        }
        // 16 candidates, from 38 to 53. Fallback: 53.
        for (int p = 38; p < 54; p++) {
            bArr[75] = (byte) p;
            if (sha1_32(bArr) == -1916431214)
                break;
        }
        for (int p = 25; p < 37; p++) {
            bArr[76] = (byte) p;
            if (sha1_32(bArr) == -719705630)
                break;
        }
        for (int p = 47; p < 64; p++) {
            bArr[77] = (byte) p;
            if (sha1_32(bArr) == 368813593)
                break;
        }
        for (int p = -52; p < -38; p++) {
            bArr[78] = (byte) p;
            if (sha1_32(bArr) == -792487628)
                break;
        }
        for (int p = -128; p < -118; p++) {
            bArr[79] = (byte) p;
            if (sha1_32(bArr) == 221807461)
                break;
        }
        // 18 candidates, from 0 to 17. The first try, 0, leaves the buffer exactly as the previous
        // loop last hashed it. It can therefore only pass if this expected value equals the one
        // used for position 79.
        for (int p = 0; p < 18; p++) {
            bArr[80] = (byte) p;
            if (sha1_32(bArr) == -2095797342)
                break;
        }
        for (int p = 43; p < 57; p++) {
            bArr[81] = (byte) p;
            if (sha1_32(bArr) == 422727874)
                break;
        }
        for (int p = 2; p < 15; p++) {
            bArr[82] = (byte) p;
            if (sha1_32(bArr) == -2041583452)
                break;
        }
        for (int p = 16; p < 34; p++) {
            bArr[83] = (byte) p;
            if (sha1_32(bArr) == -2015984027)
                break;
        }
        for (int p = -73; p < -66; p++) {
            bArr[84] = (byte) p;
            if (sha1_32(bArr) == 1020698081)
                break;
        }
        for (int p = -80; p < -64; p++) {
            bArr[85] = (byte) p;
            if (sha1_32(bArr) == 1438272890)
                break;
        }
        for (int p = -122; p < -102; p++) {
            bArr[86] = (byte) p;
            if (sha1_32(bArr) == 1475193888)
                break;
        }
        for (int p = 110; p < 119; p++) {
            bArr[87] = (byte) p;
            if (sha1_32(bArr) == -1933053898)
                break;
        }
        // Only 4 candidates, from -39 to -36.
        for (int p = -39; p < -35; p++) {
            bArr[88] = (byte) p;
            if (sha1_32(bArr) == 1505109504)
                break;
        }
        for (int p = -82; p < -53; p++) {
            bArr[89] = (byte) p;
            if (sha1_32(bArr) == 1491261368)
                break;
        }
        // 30 candidates, from -121 to -92. The unsigned equivalents are 135 to 164, obtained by
        // adding 256.
        for (int p = -121; p < -91; p++) {
            bArr[90] = (byte) p;
            if (sha1_32(bArr) == -1962183922)
                break;
        }
        for (int p = -71; p < -65; p++) {
            bArr[91] = (byte) p;
            if (sha1_32(bArr) == -423728654)
                break;
        }
        for (int p = 69; p < 88; p++) {
            bArr[92] = (byte) p;
            if (sha1_32(bArr) == 1023620731)
                break;
        }
        for (int p = -128; p < -105; p++) {
            bArr[93] = (byte) p;
            if (sha1_32(bArr) == -737810680)
                break;
        }
        for (int p = 16; p < 24; p++) {
            bArr[94] = (byte) p;
            if (sha1_32(bArr) == -1775531978)
                break;
        }
        // 12 candidates, from 2 to 13.
        for (int p = 2; p < 14; p++) {
            bArr[95] = (byte) p;
            if (sha1_32(bArr) == -382769477)
                break;
        }
        for (int p = 80; p < 88; p++) {
            bArr[96] = (byte) p;
            if (sha1_32(bArr) == -629277294)
                break;
        }
        for (int p = -74; p < -62; p++) {
            bArr[97] = (byte) p;
            if (sha1_32(bArr) == 1813058660)
                break;
        }
        // 4 candidates, from -6 to -3. Zero is excluded, so the fallback is -3.
        for (int p = -6; p < -2; p++) {
            bArr[98] = (byte) p;
            if (sha1_32(bArr) == 400997678)
                break;
        }
        for (int p = -65; p < -41; p++) {
            bArr[99] = (byte) p;
            if (sha1_32(bArr) == 625302602)
                break;
        }
        // Position 100 tries 14 values, from 94 to 107.
        for (int p = 94; p < 108; p++) {
            bArr[100] = (byte) p;
            if (sha1_32(bArr) == 405517853)
                break;
        }
        for (int p = -92; p < -80; p++) {
            bArr[101] = (byte) p;
            if (sha1_32(bArr) == -216138171)
                break;
        }
        for (int p = -77; p < -48; p++) {
            bArr[102] = (byte) p;
            if (sha1_32(bArr) == -1371742259)
                break;
        }
        for (int p = 64; p < 85; p++) {
            bArr[103] = (byte) p;
            if (sha1_32(bArr) == -13482088)
                break;
        }
        for (int p = 12; p < 37; p++) {
            bArr[104] = (byte) p;
            if (sha1_32(bArr) == 140292430)
                break;
        }
        // 18 candidates, from -108 to -91.
        for (int p = -108; p < -90; p++) {
            bArr[105] = (byte) p;
            if (sha1_32(bArr) == 1016050048)
                break;
        }
        for (int p = 73; p < 98; p++) {
            bArr[106] = (byte) p;
            if (sha1_32(bArr) == 1698245737)
                break;
        }
        for (int p = 81; p < 96; p++) {
            bArr[107] = (byte) p;
            if (sha1_32(bArr) == 1052341758)
                break;
        }
        for (int p = -51; p < -21; p++) {
            bArr[108] = (byte) p;
            if (sha1_32(bArr) == -1107711517)
                break;
        }
        for (int p = -20; p < -9; p++) {
            bArr[109] = (byte) p;
            if (sha1_32(bArr) == 888748153)
                break;
        }
        // 9 candidates, from -128 to -120.
        for (int p = -128; p < -119; p++) {
            bArr[110] = (byte) p;
            if (sha1_32(bArr) == -1854971689)
                break;
        }
        for (int p = -15; p < -7; p++) {
            bArr[111] = (byte) p;
            if (sha1_32(bArr) == -2136119036)
                break;
        }
        for (int p = 57; p < 67; p++) {
            bArr[112] = (byte) p;
            if (sha1_32(bArr) == 1264997852)
                break;
        }
        for (int p = -13; p < 0; p++) {
            bArr[113] = (byte) p;
            if (sha1_32(bArr) == -1666177875)
                break;
        }
        for (int p = 70; p < 90; p++) {
            bArr[114] = (byte) p;
            if (sha1_32(bArr) == 57596119)
                break;
        }
        // 19 candidates, from -128 to -110. Fallback: -110.
        for (int p = -128; p < -109; p++) {
            bArr[115] = (byte) p;
            if (sha1_32(bArr) == -953479680)
                break;
        }
        for (int p = -82; p < -68; p++) {
            bArr[116] = (byte) p;
            if (sha1_32(bArr) == 1262862987)
                break;
        }
        for (int p = 94; p < 122; p++) {
            bArr[117] = (byte) p;
            if (sha1_32(bArr) == 127601499)
                break;
        }
        for (int p = -124; p < -105; p++) {
            bArr[118] = (byte) p;
            if (sha1_32(bArr) == 1371715917)
                break;
        }
        for (int p = -109; p < -101; p++) {
            bArr[119] = (byte) p;
            if (sha1_32(bArr) == 466832959)
                break;
        }
        // 12 candidates, from 108 to 119.
        for (int p = 108; p < 120; p++) {
            bArr[120] = (byte) p;
            if (sha1_32(bArr) == 1195452615)
                break;
        }
        for (int p = -92; p < -63; p++) {
            bArr[121] = (byte) p;
            if (sha1_32(bArr) == -1513440165)
                break;
        }
        for (int p = -24; p < -1; p++) {
            bArr[122] = (byte) p;
            if (sha1_32(bArr) == 19452327)
                break;
        }
        for (int p = -128; p < -118; p++) {
            bArr[123] = (byte) p;
            if (sha1_32(bArr) == -1486316168)
                break;
        }
        for (int p = 99; p < 110; p++) {
            bArr[124] = (byte) p;
            if (sha1_32(bArr) == 1871659320)
                break;
        }
        // 25 candidates, from 45 to 69.
        for (int p = 45; p < 70; p++) {
            bArr[125] = (byte) p;
            if (sha1_32(bArr) == -1354133409)
                break;
        }
        for (int p = -104; p < -94; p++) {
            bArr[126] = (byte) p;
            if (sha1_32(bArr) == -181187018)
                break;
        }
        for (int p = 20; p < 37; p++) {
            bArr[127] = (byte) p;
            if (sha1_32(bArr) == -60844657)
                break;
        }
        for (int p = -89; p < -74; p++) {
            bArr[128] = (byte) p;
            if (sha1_32(bArr) == -43926483)
                break;
        }
        for (int p = 14; p < 23; p++) {
            bArr[129] = (byte) p;
            if (sha1_32(bArr) == -1919567708)
                break;
        }
        // 17 candidates, from -74 to -58.
        for (int p = -74; p < -57; p++) {
            bArr[130] = (byte) p;
            if (sha1_32(bArr) == 833982754)
                break;
        }
        for (int p = -90; p < -73; p++) {
            bArr[131] = (byte) p;
            if (sha1_32(bArr) == 1307638264)
                break;
        }
        for (int p = 86; p < 106; p++) {
            bArr[132] = (byte) p;
            if (sha1_32(bArr) == 1208369392)
                break;
        }
        for (int p = -90; p < -80; p++) {
            bArr[133] = (byte) p;
            if (sha1_32(bArr) == 717061545)
                break;
        }
        for (int p = -25; p < -11; p++) {
            bArr[134] = (byte) p;
            if (sha1_32(bArr) == -537408315)
                break;
        }
        // 6 candidates, from 78 to 83.
        for (int p = 78; p < 84; p++) {
            bArr[135] = (byte) p;
            if (sha1_32(bArr) == 1075397608)
                break;
        }
        for (int p = 97; p < 110; p++) {
            bArr[136] = (byte) p;
            if (sha1_32(bArr) == -1304398748)
                break;
        }
        for (int p = 66; p < 77; p++) {
            bArr[137] = (byte) p;
            if (sha1_32(bArr) == 801359617)
                break;
        }
        for (int p = 49; p < 68; p++) {
            bArr[138] = (byte) p;
            if (sha1_32(bArr) == 831927695)
                break;
        }
        for (int p = -49; p < -34; p++) {
            bArr[139] = (byte) p;
            if (sha1_32(bArr) == -1221674594)
                break;
        }
        // 10 candidates, from 13 to 22.
        for (int p = 13; p < 23; p++) {
            bArr[140] = (byte) p;
            if (sha1_32(bArr) == -1031873332)
                break;
        }
        for (int p = -30; p < -17; p++) {
            bArr[141] = (byte) p;
            if (sha1_32(bArr) == 1853044242)
                break;
        }
        // 18 candidates, from -27 to -10. The expected value here is repeated by the next loop, so
        // editing it on its own would break the pairing between positions 142 and 143.
        for (int p = -27; p < -9; p++) {
            bArr[142] = (byte) p;
            if (sha1_32(bArr) == -1069052353)
                break;
        }
        // This loop uses the same expected value as position 142. Its range of -8 to 4 includes
        // the default value, which recreates the buffer that passed that earlier check. If the
        // check does pass, the break happens no later than that candidate.
        for (int p = -8; p < 5; p++) {
            bArr[143] = (byte) p;
            if (sha1_32(bArr) == -1069052353)
                break;
        }
        for (int p = 75; p < 99; p++) {
            bArr[144] = (byte) p;
            if (sha1_32(bArr) == -1885699680)
                break;
        }
        // 10 candidates, from -72 to -63.
        for (int p = -72; p < -62; p++) {
            bArr[145] = (byte) p;
            if (sha1_32(bArr) == -1761831286)
                break;
        }
        for (int p = 40; p < 49; p++) {
            bArr[146] = (byte) p;
            if (sha1_32(bArr) == 1288804376)
                break;
        }
        for (int p = -32; p < -13; p++) {
            bArr[147] = (byte) p;
            if (sha1_32(bArr) == 1359747080)
                break;
        }
        for (int p = -90; p < -66; p++) {
            bArr[148] = (byte) p;
            if (sha1_32(bArr) == -1492552067)
                break;
        }
        // 7 candidates, from 121 to 127, ending at the top of the signed byte range.
        for (int p = 121; p < 128; p++) {
            bArr[149] = (byte) p;
            if (sha1_32(bArr) == 1080040442)
                break;
        }
        for (int p = 0; p < 12; p++) {
            bArr[150] = (byte) p;
            if (sha1_32(bArr) == 813480933)
                break;
        }
        for (int p = -3; p < 7; p++) {
            bArr[151] = (byte) p;
            if (sha1_32(bArr) == -271632656)
                break;
        }
        // Only 3 candidates: 120, 121 and 122.
        for (int p = 120; p < 123; p++) {
            bArr[152] = (byte) p;
            if (sha1_32(bArr) == -236197446)
                break;
        }
        for (int p = -58; p < -51; p++) {
            bArr[153] = (byte) p;
            if (sha1_32(bArr) == -722757242)
                break;
        }
        for (int p = -128; p < -106; p++) {
            bArr[154] = (byte) p;
            if (sha1_32(bArr) == 517534394)
                break;
        }
        for (int p = 105; p < 127; p++) {
            bArr[155] = (byte) p;
            if (sha1_32(bArr) == -929224850)
                break;
        }
        // 3 candidates: -27, -26 and -25.
        for (int p = -27; p < -24; p++) {
            bArr[156] = (byte) p;
            if (sha1_32(bArr) == 127091718)
                break;
        }
        for (int p = -57; p < -49; p++) {
            bArr[157] = (byte) p;
            if (sha1_32(bArr) == 58002085)
                break;
        }
        for (int p = 0; p < 11; p++) {
            bArr[158] = (byte) p;
            if (sha1_32(bArr) == -1707156085)
                break;
        }
        for (int p = 85; p < 97; p++) {
            bArr[159] = (byte) p;
            if (sha1_32(bArr) == -753030503)
                break;
        }
        // Position 160 tries 13 values, from 99 to 111.
        for (int p = 99; p < 112; p++) {
            bArr[160] = (byte) p;
            if (sha1_32(bArr) == 1676060)
                break;
        }
        for (int p = 100; p < 107; p++) {
            bArr[161] = (byte) p;
            if (sha1_32(bArr) == 1672120025)
                break;
        }
        for (int p = -86; p < -67; p++) {
            bArr[162] = (byte) p;
            if (sha1_32(bArr) == 1905370857)
                break;
        }
        for (int p = 38; p < 45; p++) {
            bArr[163] = (byte) p;
            if (sha1_32(bArr) == -770920193)
                break;
        }
        for (int p = 63; p < 93; p++) {
            bArr[164] = (byte) p;
            if (sha1_32(bArr) == 1098810784)
                break;
        }
        // 17 candidates, from -36 to -20.
        for (int p = -36; p < -19; p++) {
            bArr[165] = (byte) p;
            if (sha1_32(bArr) == -1014180000)
                break;
        }
        for (int p = 82; p < 90; p++) {
            bArr[166] = (byte) p;
            if (sha1_32(bArr) == 1288904919)
                break;
        }
        for (int p = -110; p < -88; p++) {
            bArr[167] = (byte) p;
            if (sha1_32(bArr) == 520720248)
                break;
        }
        for (int p = 21; p < 39; p++) {
            bArr[168] = (byte) p;
            if (sha1_32(bArr) == 242532100)
                break;
        }
        for (int p = 58; p < 73; p++) {
            bArr[169] = (byte) p;
            if (sha1_32(bArr) == -893121057)
                break;
        }
        // 15 candidates, from -51 to -37.
        for (int p = -51; p < -36; p++) {
            bArr[170] = (byte) p;
            if (sha1_32(bArr) == -1048989268)
                break;
        }
        for (int p = -34; p < -5; p++) {
            bArr[171] = (byte) p;
            if (sha1_32(bArr) == -1022698962)
                break;
        }
        for (int p = 38; p < 54; p++) {
            bArr[172] = (byte) p;
            if (sha1_32(bArr) == -1094998401)
                break;
        }
        for (int p = 73; p < 80; p++) {
            bArr[173] = (byte) p;
            if (sha1_32(bArr) == 470378249)
                break;
        }
        for (int p = 38; p < 51; p++) {
            bArr[174] = (byte) p;
            if (sha1_32(bArr) == -839659311)
                break;
        }
        // 23 candidates, from -104 to -82.
        for (int p = -104; p < -81; p++) {
            bArr[175] = (byte) p;
            if (sha1_32(bArr) == -434650843)
                break;
        }
        for (int p = 119; p < 128; p++) {
            bArr[176] = (byte) p;
            if (sha1_32(bArr) == -264073651)
                break;
        }
        for (int p = -24; p < -10; p++) {
            bArr[177] = (byte) p;
            if (sha1_32(bArr) == 1722338089)
                break;
        }
        for (int p = 20; p < 29; p++) {
            bArr[178] = (byte) p;
            if (sha1_32(bArr) == 125442542)
                break;
        }
        for (int p = -35; p < -17; p++) {
            bArr[179] = (byte) p;
            if (sha1_32(bArr) == -749998849)
                break;
        }
        // 4 candidates, from 33 to 36.
        for (int p = 33; p < 37; p++) {
            bArr[180] = (byte) p;
            if (sha1_32(bArr) == -837942313)
                break;
        }
        for (int p = -43; p < -29; p++) {
            bArr[181] = (byte) p;
            if (sha1_32(bArr) == 2070599019)
                break;
        }
        for (int p = -112; p < -91; p++) {
            bArr[182] = (byte) p;
            if (sha1_32(bArr) == -450792837)
                break;
        }
        for (int p = -58; p < -40; p++) {
            bArr[183] = (byte) p;
            if (sha1_32(bArr) == -196748849)
                break;
        }
        for (int p = -59; p < -39; p++) {
            bArr[184] = (byte) p;
            if (sha1_32(bArr) == 607320018)
                break;
        }
        // 27 candidates, from 61 to 87. The following loop checks against this same expected
        // value, so the two constants must stay equal.
        for (int p = 61; p < 88; p++) {
            bArr[185] = (byte) p;
            if (sha1_32(bArr) == 1595663141)
                break;
        }
        // This loop repeats the previous expected value with a range of -11 to 9, which includes
        // zero. The candidate equal to the default reproduces the buffer that position 185 last
        // hashed, so that candidate satisfies the check whenever that earlier check was met.
        for (int p = -11; p < 10; p++) {
            bArr[186] = (byte) p;
            if (sha1_32(bArr) == 1595663141)
                break;
        }
        for (int p = -39; p < -15; p++) {
            bArr[187] = (byte) p;
            if (sha1_32(bArr) == -965261907)
                break;
        }
        for (int p = -8; p < 11; p++) {
            bArr[188] = (byte) p;
            if (sha1_32(bArr) == -1472403452)
                break;
        }
        for (int p = 80; p < 88; p++) {
            bArr[189] = (byte) p;
            if (sha1_32(bArr) == -1746878490)
                break;
        }
        // 28 candidates, from -93 to -66.
        for (int p = -93; p < -65; p++) {
            bArr[190] = (byte) p;
            if (sha1_32(bArr) == 738474608)
                break;
        }
        for (int p = 53; p < 62; p++) {
            bArr[191] = (byte) p;
            if (sha1_32(bArr) == -1548070856)
                break;
        }
        for (int p = 21; p < 42; p++) {
            bArr[192] = (byte) p;
            if (sha1_32(bArr) == 1835146753)
                break;
        }
        for (int p = -119; p < -108; p++) {
            bArr[193] = (byte) p;
            if (sha1_32(bArr) == -1559599995)
                break;
        }
        for (int p = -68; p < -52; p++) {
            bArr[194] = (byte) p;
            if (sha1_32(bArr) == 9707664)
                break;
        }
        // 6 candidates, from 61 to 66.
        for (int p = 61; p < 67; p++) {
            bArr[195] = (byte) p;
            if (sha1_32(bArr) == -1245222170)
                break;
        }
        for (int p = 100; p < 111; p++) {
            bArr[196] = (byte) p;
            if (sha1_32(bArr) == 274829409)
                break;
        }
        for (int p = 23; p < 45; p++) {
            bArr[197] = (byte) p;
            if (sha1_32(bArr) == -1218408773)
                break;
        }
        for (int p = 72; p < 98; p++) {
            bArr[198] = (byte) p;
            if (sha1_32(bArr) == -1678747955)
                break;
        }
        for (int p = -70; p < -52; p++) {
            bArr[199] = (byte) p;
            if (sha1_32(bArr) == -1240097655)
                break;
        }
        // Position 200 tries 7 values, from 108 to 114.
        for (int p = 108; p < 115; p++) {
            bArr[200] = (byte) p;
            if (sha1_32(bArr) == -334138286)
                break;
        }
        for (int p = -128; p < -108; p++) {
            bArr[201] = (byte) p;
            if (sha1_32(bArr) == -789190966)
                break;
        }
        for (int p = 100; p < 119; p++) {
            bArr[202] = (byte) p;
            if (sha1_32(bArr) == 1766495718)
                break;
        }
        for (int p = -21; p < -5; p++) {
            bArr[203] = (byte) p;
            if (sha1_32(bArr) == 80852750)
                break;
        }
        for (int p = -73; p < -56; p++) {
            bArr[204] = (byte) p;
            if (sha1_32(bArr) == -1318428473)
                break;
        }
        // 19 candidates, from 11 to 29.
        for (int p = 11; p < 30; p++) {
            bArr[205] = (byte) p;
            if (sha1_32(bArr) == 973161037)
                break;
        }
        for (int p = -119; p < -102; p++) {
            bArr[206] = (byte) p;
            if (sha1_32(bArr) == -400095633)
                break;
        }
        for (int p = 97; p < 112; p++) {
            bArr[207] = (byte) p;
            if (sha1_32(bArr) == -539798185)
                break;
        }
        for (int p = 92; p < 115; p++) {
            bArr[208] = (byte) p;
            if (sha1_32(bArr) == 1813994227)
                break;
        }
        for (int p = 16; p < 41; p++) {
            bArr[209] = (byte) p;
            if (sha1_32(bArr) == 866668589)
                break;
        }
        // 7 candidates, from 107 to 113.
        for (int p = 107; p < 114; p++) {
            bArr[210] = (byte) p;
            if (sha1_32(bArr) == 1414364718)
                break;
        }
        for (int p = 48; p < 78; p++) {
            bArr[211] = (byte) p;
            if (sha1_32(bArr) == -354639314)
                break;
        }
        for (int p = -65; p < -47; p++) {
            bArr[212] = (byte) p;
            if (sha1_32(bArr) == -362888310)
                break;
        }
        for (int p = 5; p < 23; p++) {
            bArr[213] = (byte) p;
            if (sha1_32(bArr) == 1432057679)
                break;
        }
        for (int p = -54; p < -44; p++) {
            bArr[214] = (byte) p;
            if (sha1_32(bArr) == -821880682)
                break;
        }
        // 19 candidates, from 8 to 26.
        for (int p = 8; p < 27; p++) {
            bArr[215] = (byte) p;
            if (sha1_32(bArr) == 1576490810)
                break;
        }
        for (int p = -82; p < -75; p++) {
            bArr[216] = (byte) p;
            if (sha1_32(bArr) == -225693917)
                break;
        }
        for (int p = 92; p < 109; p++) {
            bArr[217] = (byte) p;
            if (sha1_32(bArr) == -2097347777)
                break;
        }
        for (int p = -57; p < -43; p++) {
            bArr[218] = (byte) p;
            if (sha1_32(bArr) == -1784377915)
                break;
        }
        for (int p = 10; p < 28; p++) {
            bArr[219] = (byte) p;
            if (sha1_32(bArr) == -304102492)
                break;
        }
        // 11 candidates, from -36 to -26.
        for (int p = -36; p < -25; p++) {
            bArr[220] = (byte) p;
            if (sha1_32(bArr) == 63424514)
                break;
        }
        for (int p = 60; p < 74; p++) {
            bArr[221] = (byte) p;
            if (sha1_32(bArr) == 584808433)
                break;
        }
        for (int p = -12; p < 6; p++) {
            bArr[222] = (byte) p;
            if (sha1_32(bArr) == 2122870654)
                break;
        }
        for (int p = -108; p < -88; p++) {
            bArr[223] = (byte) p;
            if (sha1_32(bArr) == 883088343)
                break;
        }
        for (int p = 90; p < 110; p++) {
            bArr[224] = (byte) p;
            if (sha1_32(bArr) == 1570132823)
                break;
        }
        // 16 candidates, from -7 to 8, spanning zero.
        for (int p = -7; p < 9; p++) {
            bArr[225] = (byte) p;
            if (sha1_32(bArr) == -1602307730)
                break;
        }
        for (int p = 99; p < 124; p++) {
            bArr[226] = (byte) p;
            if (sha1_32(bArr) == -865881848)
                break;
        }
        for (int p = -82; p < -53; p++) {
            bArr[227] = (byte) p;
            if (sha1_32(bArr) == -1548188201)
                break;
        }
        for (int p = -56; p < -38; p++) {
            bArr[228] = (byte) p;
            if (sha1_32(bArr) == 1856166913)
                break;
        }
        for (int p = 13; p < 38; p++) {
            bArr[229] = (byte) p;
            if (sha1_32(bArr) == 727770257)
                break;
        }
        // 21 candidates, from 10 to 30.
        for (int p = 10; p < 31; p++) {
            bArr[230] = (byte) p;
            if (sha1_32(bArr) == 2057932104)
                break;
        }
        for (int p = -92; p < -72; p++) {
            bArr[231] = (byte) p;
            if (sha1_32(bArr) == -1491663342)
                break;
        }
        for (int p = 76; p < 93; p++) {
            bArr[232] = (byte) p;
            if (sha1_32(bArr) == 578140837)
                break;
        }
        for (int p = 47; p < 71; p++) {
            bArr[233] = (byte) p;
            if (sha1_32(bArr) == -252608534)
                break;
        }
        for (int p = -68; p < -43; p++) {
            bArr[234] = (byte) p;
            if (sha1_32(bArr) == 1834761342)
                break;
        }
        // 11 candidates, from 117 to 127.
        for (int p = 117; p < 128; p++) {
            bArr[235] = (byte) p;
            if (sha1_32(bArr) == 2008350763)
                break;
        }
        for (int p = -92; p < -80; p++) {
            bArr[236] = (byte) p;
            if (sha1_32(bArr) == -1880635591)
                break;
        }
        for (int p = -67; p < -58; p++) {
            bArr[237] = (byte) p;
            if (sha1_32(bArr) == 504563741)
                break;
        }
        // 3 candidates: 27, 28 and 29.
        for (int p = 27; p < 30; p++) {
            bArr[238] = (byte) p;
            if (sha1_32(bArr) == -738408080)
                break;
        }
        for (int p = -98; p < -90; p++) {
            bArr[239] = (byte) p;
            if (sha1_32(bArr) == -83561227)
                break;
        }
        // 19 candidates, from -64 to -46. Every check up to here re-hashes all 1135 bytes, so the
        // cost per candidate is the same at any position.
        for (int p = -64; p < -45; p++) {
            bArr[240] = (byte) p;
            if (sha1_32(bArr) == -1695477587)
                break;
        }
        for (int p = -128; p < -121; p++) {
            bArr[241] = (byte) p;
            if (sha1_32(bArr) == -29620145)
                break;
        }
        for (int p = -97; p < -76; p++) {
            bArr[242] = (byte) p;
            if (sha1_32(bArr) == 274659907)
                break;
        }
        for (int p = 82; p < 102; p++) {
            bArr[243] = (byte) p;
            if (sha1_32(bArr) == 551448230)
                break;
        }
        for (int p = -14; p < 0; p++) {
            bArr[244] = (byte) p;
            if (sha1_32(bArr) == 1147569846)
                break;
        }
        // 19 candidates, from 4 to 22.
        for (int p = 4; p < 23; p++) {
            bArr[245] = (byte) p;
            if (sha1_32(bArr) == -521088070)
                break;
        }
        for (int p = -94; p < -84; p++) {
            bArr[246] = (byte) p;
            if (sha1_32(bArr) == 901274297)
                break;
        }
        // 4 candidates, from -128 to -125.
        for (int p = -128; p < -124; p++) {
            bArr[247] = (byte) p;
            if (sha1_32(bArr) == 368865065)
                break;
        }
        for (int p = 107; p < 120; p++) {
            bArr[248] = (byte) p;
            if (sha1_32(bArr) == 801297804)
                break;
        }
        for (int p = -74; p < -70; p++) {
            bArr[249] = (byte) p;
            if (sha1_32(bArr) == 651325064)
                break;
        }
        // Position 250 tries 10 values, from -94 to -85.
        for (int p = -94; p < -84; p++) {
            bArr[250] = (byte) p;
            if (sha1_32(bArr) == 1320798795)
                break;
        }
        for (int p = -79; p < -63; p++) {
            bArr[251] = (byte) p;
            if (sha1_32(bArr) == -1439537895)
                break;
        }
        for (int p = -65; p < -42; p++) {
            bArr[252] = (byte) p;
            if (sha1_32(bArr) == -346090356)
                break;
        }
        for (int p = -56; p < -37; p++) {
            bArr[253] = (byte) p;
            if (sha1_32(bArr) == 1142762213)
                break;
        }
        for (int p = 11; p < 21; p++) {
            bArr[254] = (byte) p;
            if (sha1_32(bArr) == 103652255)
                break;
        }
        // 24 candidates, from -119 to -96.
        for (int p = -119; p < -95; p++) {
            bArr[255] = (byte) p;
            if (sha1_32(bArr) == -578457583)
                break;
        }
        // 13 candidates, from -34 to -22.
        for (int p = -34; p < -21; p++) {
            bArr[256] = (byte) p;
            if (sha1_32(bArr) == 664136064)
                break;
        }
        for (int p = -71; p < -58; p++) {
            bArr[257] = (byte) p;
            if (sha1_32(bArr) == -366958859)
                break;
        }
        for (int p = -39; p < -28; p++) {
            bArr[258] = (byte) p;
            if (sha1_32(bArr) == 535361519)
                break;
        }
        for (int p = -100; p < -90; p++) {
            bArr[259] = (byte) p;
            if (sha1_32(bArr) == 2064464866)
                break;
        }
        // 8 candidates, from -67 to -60.
        for (int p = -67; p < -59; p++) {
            bArr[260] = (byte) p;
            if (sha1_32(bArr) == -1853062199)
                break;
        }
        for (int p = 107; p < 125; p++) {
            bArr[261] = (byte) p;
            if (sha1_32(bArr) == 1681356808)
                break;
        }
        for (int p = 100; p < 126; p++) {
            bArr[262] = (byte) p;
            if (sha1_32(bArr) == -1186324385)
                break;
        }
        for (int p = -91; p < -81; p++) {
            bArr[263] = (byte) p;
            if (sha1_32(bArr) == -1094762167)
                break;
        }
        for (int p = -37; p < -23; p++) {
            bArr[264] = (byte) p;
            if (sha1_32(bArr) == -268288026)
                break;
        }
        // 23 candidates, from 18 to 40.
        for (int p = 18; p < 41; p++) {
            bArr[265] = (byte) p;
            if (sha1_32(bArr) == 1666434613)
                break;
        }
        for (int p = 23; p < 34; p++) {
            bArr[266] = (byte) p;
            if (sha1_32(bArr) == -602226554)
                break;
        }
        for (int p = -93; p < -70; p++) {
            bArr[267] = (byte) p;
            if (sha1_32(bArr) == -1569727259)
                break;
        }
        for (int p = -87; p < -71; p++) {
            bArr[268] = (byte) p;
            if (sha1_32(bArr) == -1068729306)
                break;
        }
        for (int p = 66; p < 85; p++) {
            bArr[269] = (byte) p;
            if (sha1_32(bArr) == 555706512)
                break;
        }
        // 20 candidates, from 3 to 22.
        for (int p = 3; p < 23; p++) {
            bArr[270] = (byte) p;
            if (sha1_32(bArr) == 424883201)
                break;
        }
        for (int p = 51; p < 73; p++) {
            bArr[271] = (byte) p;
            if (sha1_32(bArr) == -1137205963)
                break;
        }
        for (int p = 74; p < 85; p++) {
            bArr[272] = (byte) p;
            if (sha1_32(bArr) == 187447630)
                break;
        }
        for (int p = 51; p < 73; p++) {
            bArr[273] = (byte) p;
            if (sha1_32(bArr) == -1533681236)
                break;
        }
        for (int p = 50; p < 73; p++) {
            bArr[274] = (byte) p;
            if (sha1_32(bArr) == -69592257)
                break;
        }
        // 20 candidates, from -56 to -37.
        for (int p = -56; p < -36; p++) {
            bArr[275] = (byte) p;
            if (sha1_32(bArr) == -2047889769)
                break;
        }
        for (int p = -14; p < 3; p++) {
            bArr[276] = (byte) p;
            if (sha1_32(bArr) == -1053893229)
                break;
        }
        for (int p = 34; p < 50; p++) {
            bArr[277] = (byte) p;
            if (sha1_32(bArr) == -1880024337)
                break;
        }
        for (int p = 7; p < 25; p++) {
            bArr[278] = (byte) p;
            if (sha1_32(bArr) == 1277268650)
                break;
        }
        for (int p = 0; p < 28; p++) {
            bArr[279] = (byte) p;
            if (sha1_32(bArr) == -1593444197)
                break;
        }
        // 24 candidates, from -83 to -60.
        for (int p = -83; p < -59; p++) {
            bArr[280] = (byte) p;
            if (sha1_32(bArr) == -449410686)
                break;
        }
        // 7 candidates, from -85 to -79. The next loop reuses this expected value, which ties
        // position 281 and position 282 together.
        for (int p = -85; p < -78; p++) {
            bArr[281] = (byte) p;
            if (sha1_32(bArr) == 739434556)
                break;
        }
        // Same expected value as position 281, with a range of -9 to 14 that includes the default.
        // The zero candidate restores the buffer last hashed by position 281, so it stops the loop
        // whenever that check was met.
        for (int p = -9; p < 15; p++) {
            bArr[282] = (byte) p;
            if (sha1_32(bArr) == 739434556)
                break;
        }
        for (int p = -110; p < -87; p++) {
            bArr[283] = (byte) p;
            if (sha1_32(bArr) == -454848785)
                break;
        }
        for (int p = -68; p < -54; p++) {
            bArr[284] = (byte) p;
            if (sha1_32(bArr) == -918930537)
                break;
        }
        // 16 candidates, from 35 to 50.
        for (int p = 35; p < 51; p++) {
            bArr[285] = (byte) p;
            if (sha1_32(bArr) == -1718719989)
                break;
        }
        for (int p = -89; p < -77; p++) {
            bArr[286] = (byte) p;
            if (sha1_32(bArr) == 1336574100)
                break;
        }
        for (int p = -119; p < -97; p++) {
            bArr[287] = (byte) p;
            if (sha1_32(bArr) == 735482919)
                break;
        }
        for (int p = 113; p < 123; p++) {
            bArr[288] = (byte) p;
            if (sha1_32(bArr) == -1875240906)
                break;
        }
        for (int p = -128; p < -103; p++) {
            bArr[289] = (byte) p;
            if (sha1_32(bArr) == -1734153868)
                break;
        }
        // 30 candidates, from 46 to 75.
        for (int p = 46; p < 76; p++) {
            bArr[290] = (byte) p;
            if (sha1_32(bArr) == 1614651616)
                break;
        }
        for (int p = 64; p < 87; p++) {
            bArr[291] = (byte) p;
            if (sha1_32(bArr) == 773772490)
                break;
        }
        for (int p = -50; p < -26; p++) {
            bArr[292] = (byte) p;
            if (sha1_32(bArr) == -609714748)
                break;
        }
        for (int p = 92; p < 116; p++) {
            bArr[293] = (byte) p;
            if (sha1_32(bArr) == 148656633)
                break;
        }
        for (int p = -4; p < 14; p++) {
            bArr[294] = (byte) p;
            if (sha1_32(bArr) == -1749720028)
                break;
        }
        // 15 candidates, from -65 to -51.
        for (int p = -65; p < -50; p++) {
            bArr[295] = (byte) p;
            if (sha1_32(bArr) == 1756062508)
                break;
        }
        for (int p = 59; p < 71; p++) {
            bArr[296] = (byte) p;
            if (sha1_32(bArr) == 569001807)
                break;
        }
        for (int p = -87; p < -70; p++) {
            bArr[297] = (byte) p;
            if (sha1_32(bArr) == 673518291)
                break;
        }
        for (int p = -8; p < 12; p++) {
            bArr[298] = (byte) p;
            if (sha1_32(bArr) == 969372573)
                break;
        }
        for (int p = 70; p < 81; p++) {
            bArr[299] = (byte) p;
            if (sha1_32(bArr) == -2077091396)
                break;
        }
        // Only two candidates, -51 and -50. A mismatch on the first try always leaves -50, so this
        // check can only decide between the two values.
        for (int p = -51; p < -49; p++) {
            bArr[300] = (byte) p;
            if (sha1_32(bArr) == -686920939)
                break;
        }
        for (int p = -94; p < -81; p++) {
            bArr[301] = (byte) p;
            if (sha1_32(bArr) == -1889675012)
                break;
        }
        for (int p = -107; p < -87; p++) {
            bArr[302] = (byte) p;
            if (sha1_32(bArr) == 1365916368)
                break;
        }
        for (int p = 116; p < 125; p++) {
            bArr[303] = (byte) p;
            if (sha1_32(bArr) == -637033047)
                break;
        }
        for (int p = -73; p < -62; p++) {
            bArr[304] = (byte) p;
            if (sha1_32(bArr) == -1574612827)
                break;
        }
        // 14 candidates, from -128 to -115.
        for (int p = -128; p < -114; p++) {
            bArr[305] = (byte) p;
            if (sha1_32(bArr) == -1391859113)
                break;
        }
        for (int p = 109; p < 127; p++) {
            bArr[306] = (byte) p;
            if (sha1_32(bArr) == -1799435835)
                break;
        }
        for (int p = -96; p < -67; p++) {
            bArr[307] = (byte) p;
            if (sha1_32(bArr) == -1345794611)
                break;
        }
        for (int p = -36; p < -24; p++) {
            bArr[308] = (byte) p;
            if (sha1_32(bArr) == -1258701621)
                break;
        }
        for (int p = 95; p < 122; p++) {
            bArr[309] = (byte) p;
            if (sha1_32(bArr) == -767525041)
                break;
        }
        // 6 candidates, from -76 to -71.
        for (int p = -76; p < -70; p++) {
            bArr[310] = (byte) p;
            if (sha1_32(bArr) == 1561119690)
                break;
        }
        // 4 candidates, from -124 to -121.
        for (int p = -124; p < -120; p++) {
            bArr[311] = (byte) p;
            if (sha1_32(bArr) == 612047263)
                break;
        }
        for (int p = 20; p < 33; p++) {
            bArr[312] = (byte) p;
            if (sha1_32(bArr) == 1570742890)
                break;
        }
        for (int p = 24; p < 29; p++) {
            bArr[313] = (byte) p;
            if (sha1_32(bArr) == 2131284885)
                break;
        }
        for (int p = -104; p < -94; p++) {
            bArr[314] = (byte) p;
            if (sha1_32(bArr) == -1160011186)
                break;
        }
        // 18 candidates, from -62 to -45.
        for (int p = -62; p < -44; p++) {
            bArr[315] = (byte) p;
            if (sha1_32(bArr) == -64451680)
                break;
        }
        for (int p = -59; p < -40; p++) {
            bArr[316] = (byte) p;
            if (sha1_32(bArr) == -1151732640)
                break;
        }
        for (int p = -106; p < -93; p++) {
            bArr[317] = (byte) p;
            if (sha1_32(bArr) == 1354149821)
                break;
        }
        for (int p = -92; p < -75; p++) {
            bArr[318] = (byte) p;
            if (sha1_32(bArr) == 803896316)
                break;
        }
        for (int p = -24; p < -2; p++) {
            bArr[319] = (byte) p;
            if (sha1_32(bArr) == -1347332309)
                break;
        }
        // Position 320 tries 6 values, from -30 to -25.
        for (int p = -30; p < -24; p++) {
            bArr[320] = (byte) p;
            if (sha1_32(bArr) == -989265828)
                break;
        }
        for (int p = -80; p < -59; p++) {
            bArr[321] = (byte) p;
            if (sha1_32(bArr) == 1436732528)
                break;
        }
        for (int p = -43; p < -36; p++) {
            bArr[322] = (byte) p;
            if (sha1_32(bArr) == 142891124)
                break;
        }
        for (int p = -36; p < -7; p++) {
            bArr[323] = (byte) p;
            if (sha1_32(bArr) == -950182718)
                break;
        }
        for (int p = -13; p < 17; p++) {
            bArr[324] = (byte) p;
            if (sha1_32(bArr) == 965244641)
                break;
        }
        // 25 candidates, from -108 to -84.
        for (int p = -108; p < -83; p++) {
            bArr[325] = (byte) p;
            if (sha1_32(bArr) == -1641335694)
                break;
        }
        for (int p = 77; p < 90; p++) {
            bArr[326] = (byte) p;
            if (sha1_32(bArr) == -772407263)
                break;
        }
        for (int p = 80; p < 102; p++) {
            bArr[327] = (byte) p;
            if (sha1_32(bArr) == -1107844821)
                break;
        }
        for (int p = 45; p < 54; p++) {
            bArr[328] = (byte) p;
            if (sha1_32(bArr) == -1530540235)
                break;
        }
        for (int p = 91; p < 105; p++) {
            bArr[329] = (byte) p;
            if (sha1_32(bArr) == -976217637)
                break;
        }
        // 12 candidates, from -10 to 1. Zero is tried just before the final candidate, 1.
        for (int p = -10; p < 2; p++) {
            bArr[330] = (byte) p;
            if (sha1_32(bArr) == 1095592214)
                break;
        }
        // 6 candidates, from 122 to 127.
        for (int p = 122; p < 128; p++) {
            bArr[331] = (byte) p;
            if (sha1_32(bArr) == -1869929922)
                break;
        }
        for (int p = -50; p < -33; p++) {
            bArr[332] = (byte) p;
            if (sha1_32(bArr) == -67423726)
                break;
        }
        for (int p = 24; p < 30; p++) {
            bArr[333] = (byte) p;
            if (sha1_32(bArr) == 511162643)
                break;
        }
        for (int p = -17; p < -12; p++) {
            bArr[334] = (byte) p;
            if (sha1_32(bArr) == 855408730)
                break;
        }
        // 12 candidates, from -36 to -25.
        for (int p = -36; p < -24; p++) {
            bArr[335] = (byte) p;
            if (sha1_32(bArr) == 1157287080)
                break;
        }
        for (int p = 3; p < 25; p++) {
            bArr[336] = (byte) p;
            if (sha1_32(bArr) == -817485481)
                break;
        }
        for (int p = -89; p < -66; p++) {
            bArr[337] = (byte) p;
            if (sha1_32(bArr) == -36136735)
                break;
        }
        for (int p = -48; p < -28; p++) {
            bArr[338] = (byte) p;
            if (sha1_32(bArr) == -220722433)
                break;
        }
        // Two candidates, -107 and -106. Fallback: -106.
        for (int p = -107; p < -105; p++) {
            bArr[339] = (byte) p;
            if (sha1_32(bArr) == -1915656505)
                break;
        }
        // 16 candidates, from -95 to -80.
        for (int p = -95; p < -79; p++) {
            bArr[340] = (byte) p;
            if (sha1_32(bArr) == -590194598)
                break;
        }
        for (int p = 24; p < 40; p++) {
            bArr[341] = (byte) p;
            if (sha1_32(bArr) == -2014247363)
                break;
        }
        for (int p = -128; p < -105; p++) {
            bArr[342] = (byte) p;
            if (sha1_32(bArr) == 906504809)
                break;
        }
        for (int p = 21; p < 45; p++) {
            bArr[343] = (byte) p;
            if (sha1_32(bArr) == 651405846)
                break;
        }
        for (int p = 8; p < 29; p++) {
            bArr[344] = (byte) p;
            if (sha1_32(bArr) == 890236569)
                break;
        }
        // 12 candidates, from -101 to -90.
        for (int p = -101; p < -89; p++) {
            bArr[345] = (byte) p;
            if (sha1_32(bArr) == 1780302622)
                break;
        }
        for (int p = -99; p < -89; p++) {
            bArr[346] = (byte) p;
            if (sha1_32(bArr) == 1829293753)
                break;
        }
        for (int p = -128; p < -113; p++) {
            bArr[347] = (byte) p;
            if (sha1_32(bArr) == 1388705773)
                break;
        }
        for (int p = -112; p < -95; p++) {
            bArr[348] = (byte) p;
            if (sha1_32(bArr) == 1050221229)
                break;
        }
        for (int p = 64; p < 78; p++) {
            bArr[349] = (byte) p;
            if (sha1_32(bArr) == -1322958407)
                break;
        }
        // 14 candidates, from 8 to 21.
        for (int p = 8; p < 22; p++) {
            bArr[350] = (byte) p;
            if (sha1_32(bArr) == -214014187)
                break;
        }
        for (int p = 64; p < 83; p++) {
            bArr[351] = (byte) p;
            if (sha1_32(bArr) == -848370003)
                break;
        }
        for (int p = 109; p < 122; p++) {
            bArr[352] = (byte) p;
            if (sha1_32(bArr) == -840789152)
                break;
        }
        for (int p = -95; p < -69; p++) {
            bArr[353] = (byte) p;
            if (sha1_32(bArr) == -2135827959)
                break;
        }
        for (int p = -72; p < -42; p++) {
            bArr[354] = (byte) p;
            if (sha1_32(bArr) == 1257992264)
                break;
        }
        // 16 candidates, from -128 to -113.
        for (int p = -128; p < -112; p++) {
            bArr[355] = (byte) p;
            if (sha1_32(bArr) == 664155512)
                break;
        }
        for (int p = -101; p < -86; p++) {
            bArr[356] = (byte) p;
            if (sha1_32(bArr) == 283633887)
                break;
        }
        for (int p = -50; p < -34; p++) {
            bArr[357] = (byte) p;
            if (sha1_32(bArr) == 288633242)
                break;
        }
        for (int p = 109; p < 119; p++) {
            bArr[358] = (byte) p;
            if (sha1_32(bArr) == 266068953)
                break;
        }
        for (int p = -11; p < 6; p++) {
            bArr[359] = (byte) p;
            if (sha1_32(bArr) == 1533073314)
                break;
        }
        // 23 candidates, from 10 to 32.
        for (int p = 10; p < 33; p++) {
            bArr[360] = (byte) p;
            if (sha1_32(bArr) == 1543765404)
                break;
        }
        // 3 candidates, from -128 to -126.
        for (int p = -128; p < -125; p++) {
            bArr[361] = (byte) p;
            if (sha1_32(bArr) == -1169923348)
                break;
        }
        for (int p = -69; p < -46; p++) {
            bArr[362] = (byte) p;
            if (sha1_32(bArr) == 385048257)
                break;
        }
        for (int p = -75; p < -66; p++) {
            bArr[363] = (byte) p;
            if (sha1_32(bArr) == 718574930)
                break;
        }
        for (int p = 116; p < 120; p++) {
            bArr[364] = (byte) p;
            if (sha1_32(bArr) == 597425388)
                break;
        }
        // 16 candidates, from -121 to -106.
        for (int p = -121; p < -105; p++) {
            bArr[365] = (byte) p;
            if (sha1_32(bArr) == -947789028)
                break;
        }
        for (int p = 65; p < 83; p++) {
            bArr[366] = (byte) p;
            if (sha1_32(bArr) == -844678079)
                break;
        }
        for (int p = -46; p < -40; p++) {
            bArr[367] = (byte) p;
            if (sha1_32(bArr) == 2064615801)
                break;
        }
        for (int p = 23; p < 39; p++) {
            bArr[368] = (byte) p;
            if (sha1_32(bArr) == 6776593)
                break;
        }
        for (int p = -119; p < -103; p++) {
            bArr[369] = (byte) p;
            if (sha1_32(bArr) == 1460300328)
                break;
        }
        // Position 370 tries 29 values, from -53 to -25.
        for (int p = -53; p < -24; p++) {
            bArr[370] = (byte) p;
            if (sha1_32(bArr) == 1758416587)
                break;
        }
        for (int p = -18; p < -10; p++) {
            bArr[371] = (byte) p;
            if (sha1_32(bArr) == 970056149)
                break;
        }
        for (int p = 107; p < 127; p++) {
            bArr[372] = (byte) p;
            if (sha1_32(bArr) == 1471027389)
                break;
        }
        for (int p = 35; p < 55; p++) {
            bArr[373] = (byte) p;
            if (sha1_32(bArr) == 248027232)
                break;
        }
        for (int p = -13; p < 15; p++) {
            bArr[374] = (byte) p;
            if (sha1_32(bArr) == 818881654)
                break;
        }
        // 26 candidates, from -56 to -31.
        for (int p = -56; p < -30; p++) {
            bArr[375] = (byte) p;
            if (sha1_32(bArr) == 1317188037)
                break;
        }
        for (int p = -18; p < -6; p++) {
            bArr[376] = (byte) p;
            if (sha1_32(bArr) == 1802000638)
                break;
        }
        for (int p = -73; p < -62; p++) {
            bArr[377] = (byte) p;
            if (sha1_32(bArr) == 652327716)
                break;
        }
        for (int p = -114; p < -105; p++) {
            bArr[378] = (byte) p;
            if (sha1_32(bArr) == 1648171363)
                break;
        }
        for (int p = -99; p < -86; p++) {
            bArr[379] = (byte) p;
            if (sha1_32(bArr) == 1018897108)
                break;
        }
        // 17 candidates, from -102 to -86.
        for (int p = -102; p < -85; p++) {
            bArr[380] = (byte) p;
            if (sha1_32(bArr) == 1991878287)
                break;
        }
        for (int p = -41; p < -14; p++) {
            bArr[381] = (byte) p;
            if (sha1_32(bArr) == -146701891)
                break;
        }
        for (int p = 110; p < 127; p++) {
            bArr[382] = (byte) p;
            if (sha1_32(bArr) == 620282344)
                break;
        }
        for (int p = -57; p < -44; p++) {
            bArr[383] = (byte) p;
            if (sha1_32(bArr) == -1143431694)
                break;
        }
        for (int p = -71; p < -53; p++) {
            bArr[384] = (byte) p;
            if (sha1_32(bArr) == 727075660)
                break;
        }
        // 15 candidates, from -128 to -114.
        for (int p = -128; p < -113; p++) {
            bArr[385] = (byte) p;
            if (sha1_32(bArr) == -69542606)
                break;
        }
        for (int p = 37; p < 54; p++) {
            bArr[386] = (byte) p;
            if (sha1_32(bArr) == -1776092688)
                break;
        }
        for (int p = 8; p < 33; p++) {
            bArr[387] = (byte) p;
            if (sha1_32(bArr) == 1924042789)
                break;
        }
        for (int p = -48; p < -32; p++) {
            bArr[388] = (byte) p;
            if (sha1_32(bArr) == -106298930)
                break;
        }
        for (int p = -124; p < -112; p++) {
            bArr[389] = (byte) p;
            if (sha1_32(bArr) == -747895737)
                break;
        }
        // 22 candidates, from -108 to -87.
        for (int p = -108; p < -86; p++) {
            bArr[390] = (byte) p;
            if (sha1_32(bArr) == 736394575)
                break;
        }
        for (int p = 18; p < 36; p++) {
            bArr[391] = (byte) p;
            if (sha1_32(bArr) == -927634442)
                break;
        }
        for (int p = -71; p < -67; p++) {
            bArr[392] = (byte) p;
            if (sha1_32(bArr) == -1810395187)
                break;
        }
        for (int p = -14; p < -3; p++) {
            bArr[393] = (byte) p;
            if (sha1_32(bArr) == -53349667)
                break;
        }
        for (int p = -97; p < -85; p++) {
            bArr[394] = (byte) p;
            if (sha1_32(bArr) == -2080570319)
                break;
        }
        // 11 candidates, from 70 to 80.
        for (int p = 70; p < 81; p++) {
            bArr[395] = (byte) p;
            if (sha1_32(bArr) == 1713519905)
                break;
        }
        for (int p = -79; p < -52; p++) {
            bArr[396] = (byte) p;
            if (sha1_32(bArr) == 354683398)
                break;
        }
        for (int p = 30; p < 47; p++) {
            bArr[397] = (byte) p;
            if (sha1_32(bArr) == -418386507)
                break;
        }
        for (int p = -74; p < -65; p++) {
            bArr[398] = (byte) p;
            if (sha1_32(bArr) == 658410710)
                break;
        }
        for (int p = 50; p < 61; p++) {
            bArr[399] = (byte) p;
            if (sha1_32(bArr) == 1996414781)
                break;
        }
        // Position 400 tries 20 values, from 50 to 69. Fallback: 69.
        for (int p = 50; p < 70; p++) {
            bArr[400] = (byte) p;
            if (sha1_32(bArr) == -796322022)
                break;
        }
        // 5 candidates, from -128 to -124.
        for (int p = -128; p < -123; p++) {
            bArr[401] = (byte) p;
            if (sha1_32(bArr) == 926570329)
                break;
        }
        for (int p = 23; p < 39; p++) {
            bArr[402] = (byte) p;
            if (sha1_32(bArr) == 1596495580)
                break;
        }
        for (int p = -14; p < 11; p++) {
            bArr[403] = (byte) p;
            if (sha1_32(bArr) == -1637410094)
                break;
        }
        for (int p = 119; p < 128; p++) {
            bArr[404] = (byte) p;
            if (sha1_32(bArr) == 133179439)
                break;
        }
        // 16 candidates, from -8 to 7, spanning zero.
        for (int p = -8; p < 8; p++) {
            bArr[405] = (byte) p;
            if (sha1_32(bArr) == -959483621)
                break;
        }
        for (int p = 85; p < 109; p++) {
            bArr[406] = (byte) p;
            if (sha1_32(bArr) == -1944097275)
                break;
        }
        for (int p = 30; p < 35; p++) {
            bArr[407] = (byte) p;
            if (sha1_32(bArr) == -696327492)
                break;
        }
        for (int p = -103; p < -86; p++) {
            bArr[408] = (byte) p;
            if (sha1_32(bArr) == -813154673)
                break;
        }
        for (int p = -119; p < -93; p++) {
            bArr[409] = (byte) p;
            if (sha1_32(bArr) == -924816367)
                break;
        }
        // 17 candidates, from -128 to -112.
        for (int p = -128; p < -111; p++) {
            bArr[410] = (byte) p;
            if (sha1_32(bArr) == -1276750058)
                break;
        }
        for (int p = -67; p < -57; p++) {
            bArr[411] = (byte) p;
            if (sha1_32(bArr) == -1397980994)
                break;
        }
        for (int p = -98; p < -77; p++) {
            bArr[412] = (byte) p;
            if (sha1_32(bArr) == -1727101745)
                break;
        }
        for (int p = 29; p < 38; p++) {
            bArr[413] = (byte) p;
            if (sha1_32(bArr) == -550421209)
                break;
        }
        for (int p = 107; p < 118; p++) {
            bArr[414] = (byte) p;
            if (sha1_32(bArr) == -1359544345)
                break;
        }
        // 25 candidates, from -117 to -93.
        for (int p = -117; p < -92; p++) {
            bArr[415] = (byte) p;
            if (sha1_32(bArr) == 366931869)
                break;
        }
        for (int p = 42; p < 64; p++) {
            bArr[416] = (byte) p;
            if (sha1_32(bArr) == -1918777123)
                break;
        }
        for (int p = 61; p < 79; p++) {
            bArr[417] = (byte) p;
            if (sha1_32(bArr) == -1714551194)
                break;
        }
        for (int p = 82; p < 90; p++) {
            bArr[418] = (byte) p;
            if (sha1_32(bArr) == 612291699)
                break;
        }
        // Two candidates, -103 and -102. If the first misses, the byte is -102 regardless of the
        // second check's result.
        for (int p = -103; p < -101; p++) {
            bArr[419] = (byte) p;
            if (sha1_32(bArr) == -1618823631)
                break;
        }
        // 11 candidates, from -66 to -56.
        for (int p = -66; p < -55; p++) {
            bArr[420] = (byte) p;
            if (sha1_32(bArr) == 1159706444)
                break;
        }
        for (int p = 77; p < 90; p++) {
            bArr[421] = (byte) p;
            if (sha1_32(bArr) == 1333524128)
                break;
        }
        for (int p = -47; p < -32; p++) {
            bArr[422] = (byte) p;
            if (sha1_32(bArr) == 1356758050)
                break;
        }
        for (int p = 58; p < 77; p++) {
            bArr[423] = (byte) p;
            if (sha1_32(bArr) == -3330187)
                break;
        }
        for (int p = -117; p < -95; p++) {
            bArr[424] = (byte) p;
            if (sha1_32(bArr) == -903905952)
                break;
        }
        // 10 candidates, from 56 to 65.
        for (int p = 56; p < 66; p++) {
            bArr[425] = (byte) p;
            if (sha1_32(bArr) == 452040455)
                break;
        }
        for (int p = 118; p < 128; p++) {
            bArr[426] = (byte) p;
            if (sha1_32(bArr) == 1869919722)
                break;
        }
        for (int p = 14; p < 28; p++) {
            bArr[427] = (byte) p;
            if (sha1_32(bArr) == 1286190854)
                break;
        }
        for (int p = 112; p < 127; p++) {
            bArr[428] = (byte) p;
            if (sha1_32(bArr) == -1373923561)
                break;
        }
        for (int p = -123; p < -107; p++) {
            bArr[429] = (byte) p;
            if (sha1_32(bArr) == 940756069)
                break;
        }
        // 18 candidates, from -2 to 15.
        for (int p = -2; p < 16; p++) {
            bArr[430] = (byte) p;
            if (sha1_32(bArr) == 124886106)
                break;
        }
        for (int p = -70; p < -44; p++) {
            bArr[431] = (byte) p;
            if (sha1_32(bArr) == -1574480372)
                break;
        }
        for (int p = 77; p < 102; p++) {
            bArr[432] = (byte) p;
            if (sha1_32(bArr) == 1427401519)
                break;
        }
        for (int p = 39; p < 65; p++) {
            bArr[433] = (byte) p;
            if (sha1_32(bArr) == -1965132785)
                break;
        }
        for (int p = -128; p < -117; p++) {
            bArr[434] = (byte) p;
            if (sha1_32(bArr) == -742466598)
                break;
        }
        // 27 candidates, from 29 to 55.
        for (int p = 29; p < 56; p++) {
            bArr[435] = (byte) p;
            if (sha1_32(bArr) == 1251874361)
                break;
        }
        for (int p = -17; p < 0; p++) {
            bArr[436] = (byte) p;
            if (sha1_32(bArr) == -806834917)
                break;
        }
        for (int p = -18; p < 2; p++) {
            bArr[437] = (byte) p;
            if (sha1_32(bArr) == -105677424)
                break;
        }
        for (int p = -22; p < 2; p++) {
            bArr[438] = (byte) p;
            if (sha1_32(bArr) == -742627711)
                break;
        }
        for (int p = -124; p < -103; p++) {
            bArr[439] = (byte) p;
            if (sha1_32(bArr) == 1621734518)
                break;
        }
        // Position 440 tries 15 values, from 84 to 98.
        for (int p = 84; p < 99; p++) {
            bArr[440] = (byte) p;
            if (sha1_32(bArr) == 1684828548)
                break;
        }
        for (int p = 74; p < 89; p++) {
            bArr[441] = (byte) p;
            if (sha1_32(bArr) == 1211366979)
                break;
        }
        for (int p = 111; p < 128; p++) {
            bArr[442] = (byte) p;
            if (sha1_32(bArr) == 1067464901)
                break;
        }
        for (int p = 75; p < 81; p++) {
            bArr[443] = (byte) p;
            if (sha1_32(bArr) == -92056860)
                break;
        }
        for (int p = 19; p < 29; p++) {
            bArr[444] = (byte) p;
            if (sha1_32(bArr) == 1403317572)
                break;
        }
        // 17 candidates, from -22 to -6.
        for (int p = -22; p < -5; p++) {
            bArr[445] = (byte) p;
            if (sha1_32(bArr) == -664470244)
                break;
        }
        for (int p = -90; p < -74; p++) {
            bArr[446] = (byte) p;
            if (sha1_32(bArr) == 74451797)
                break;
        }
        for (int p = -126; p < -109; p++) {
            bArr[447] = (byte) p;
            if (sha1_32(bArr) == 100283176)
                break;
        }
        for (int p = -92; p < -75; p++) {
            bArr[448] = (byte) p;
            if (sha1_32(bArr) == -600978784)
                break;
        }
        for (int p = 45; p < 59; p++) {
            bArr[449] = (byte) p;
            if (sha1_32(bArr) == 1196399989)
                break;
        }
        // 14 candidates, from -46 to -33. The loop after this one shares the expected value, so
        // the two constants form a pair.
        for (int p = -46; p < -32; p++) {
            bArr[450] = (byte) p;
            if (sha1_32(bArr) == -818040442)
                break;
        }
        // Same expected value as position 450, with a range of -14 to 6. The default candidate
        // recreates the buffer that passed the earlier check, so the loop stops at or before that
        // candidate once position 450 has matched.
        for (int p = -14; p < 7; p++) {
            bArr[451] = (byte) p;
            if (sha1_32(bArr) == -818040442)
                break;
        }
        for (int p = -44; p < -29; p++) {
            bArr[452] = (byte) p;
            if (sha1_32(bArr) == -809787027)
                break;
        }
        for (int p = 23; p < 38; p++) {
            bArr[453] = (byte) p;
            if (sha1_32(bArr) == -2143368304)
                break;
        }
        for (int p = 49; p < 57; p++) {
            bArr[454] = (byte) p;
            if (sha1_32(bArr) == -923998293)
                break;
        }
        // 23 candidates, from 100 to 122.
        for (int p = 100; p < 123; p++) {
            bArr[455] = (byte) p;
            if (sha1_32(bArr) == 1378059725)
                break;
        }
        for (int p = -13; p < 0; p++) {
            bArr[456] = (byte) p;
            if (sha1_32(bArr) == 2015688981)
                break;
        }
        for (int p = 17; p < 42; p++) {
            bArr[457] = (byte) p;
            if (sha1_32(bArr) == 1055449499)
                break;
        }
        for (int p = -113; p < -98; p++) {
            bArr[458] = (byte) p;
            if (sha1_32(bArr) == -1141856203)
                break;
        }
        // Exactly one candidate, so the byte ends up as that value whether or not the check
        // passes. The hash here costs time but cannot change the outcome.
        for (int p = 122; p < 123; p++) {
            bArr[459] = (byte) p;
            if (sha1_32(bArr) == 1861420293)
                break;
        }
        // 24 candidates, from -73 to -50.
        for (int p = -73; p < -49; p++) {
            bArr[460] = (byte) p;
            if (sha1_32(bArr) == 2129801629)
                break;
        }
        for (int p = 109; p < 124; p++) {
            bArr[461] = (byte) p;
            if (sha1_32(bArr) == -1089307674)
                break;
        }
        for (int p = -3; p < 15; p++) {
            bArr[462] = (byte) p;
            if (sha1_32(bArr) == -180575828)
                break;
        }
        for (int p = -128; p < -123; p++) {
            bArr[463] = (byte) p;
            if (sha1_32(bArr) == 61490894)
                break;
        }
        for (int p = -99; p < -87; p++) {
            bArr[464] = (byte) p;
            if (sha1_32(bArr) == 79194568)
                break;
        }
        // 21 candidates, from 66 to 86.
        for (int p = 66; p < 87; p++) {
            bArr[465] = (byte) p;
            if (sha1_32(bArr) == 73050966)
                break;
        }
        for (int p = -126; p < -117; p++) {
            bArr[466] = (byte) p;
            if (sha1_32(bArr) == -1036889340)
                break;
        }
        for (int p = 110; p < 124; p++) {
            bArr[467] = (byte) p;
            if (sha1_32(bArr) == -1030975500)
                break;
        }
        for (int p = 31; p < 51; p++) {
            bArr[468] = (byte) p;
            if (sha1_32(bArr) == -1727039218)
                break;
        }
        for (int p = -128; p < -117; p++) {
            bArr[469] = (byte) p;
            if (sha1_32(bArr) == -599242390)
                break;
        }
        // 20 candidates, from -1 to 18.
        for (int p = -1; p < 19; p++) {
            bArr[470] = (byte) p;
            if (sha1_32(bArr) == 366721836)
                break;
        }
        for (int p = -111; p < -83; p++) {
            bArr[471] = (byte) p;
            if (sha1_32(bArr) == 1969995475)
                break;
        }
        for (int p = -61; p < -46; p++) {
            bArr[472] = (byte) p;
            if (sha1_32(bArr) == -1065861146)
                break;
        }
        for (int p = 12; p < 28; p++) {
            bArr[473] = (byte) p;
            if (sha1_32(bArr) == 1176900132)
                break;
        }
        for (int p = -89; p < -77; p++) {
            bArr[474] = (byte) p;
            if (sha1_32(bArr) == 1716517247)
                break;
        }
        // 25 candidates, from -12 to 12, centred on zero.
        for (int p = -12; p < 13; p++) {
            bArr[475] = (byte) p;
            if (sha1_32(bArr) == -654053734)
                break;
        }
        for (int p = 66; p < 76; p++) {
            bArr[476] = (byte) p;
            if (sha1_32(bArr) == 1143915616)
                break;
        }
        for (int p = -21; p < 0; p++) {
            bArr[477] = (byte) p;
            if (sha1_32(bArr) == -647861787)
                break;
        }
        for (int p = 81; p < 97; p++) {
            bArr[478] = (byte) p;
            if (sha1_32(bArr) == -1938070847)
                break;
        }
        for (int p = 12; p < 32; p++) {
            bArr[479] = (byte) p;
            if (sha1_32(bArr) == 1982391108)
                break;
        }
        // 11 candidates, from 117 to 127.
        for (int p = 117; p < 128; p++) {
            bArr[480] = (byte) p;
            if (sha1_32(bArr) == -759887558)
                break;
        }
        for (int p = 22; p < 27; p++) {
            bArr[481] = (byte) p;
            if (sha1_32(bArr) == 813840669)
                break;
        }
        for (int p = 34; p < 39; p++) {
            bArr[482] = (byte) p;
            if (sha1_32(bArr) == -1780432107)
                break;
        }
        for (int p = 112; p < 122; p++) {
            bArr[483] = (byte) p;
            if (sha1_32(bArr) == -1495895369)
                break;
        }
        for (int p = 23; p < 39; p++) {
            bArr[484] = (byte) p;
            if (sha1_32(bArr) == -355377517)
                break;
        }
        // 7 candidates, from 26 to 32.
        for (int p = 26; p < 33; p++) {
            bArr[485] = (byte) p;
            if (sha1_32(bArr) == -14922195)
                break;
        }
        for (int p = 80; p < 88; p++) {
            bArr[486] = (byte) p;
            if (sha1_32(bArr) == -746967753)
                break;
        }
        for (int p = -89; p < -79; p++) {
            bArr[487] = (byte) p;
            if (sha1_32(bArr) == 546609851)
                break;
        }
        for (int p = -119; p < -103; p++) {
            bArr[488] = (byte) p;
            if (sha1_32(bArr) == 862419734)
                break;
        }
        for (int p = -20; p < -10; p++) {
            bArr[489] = (byte) p;
            if (sha1_32(bArr) == 1830043716)
                break;
        }
        // 7 candidates, from 12 to 18.
        for (int p = 12; p < 19; p++) {
            bArr[490] = (byte) p;
            if (sha1_32(bArr) == 1061504622)
                break;
        }
        for (int p = 27; p < 51; p++) {
            bArr[491] = (byte) p;
            if (sha1_32(bArr) == 1820497674)
                break;
        }
        // 4 candidates, from -96 to -93.
        for (int p = -96; p < -92; p++) {
            bArr[492] = (byte) p;
            if (sha1_32(bArr) == -929872098)
                break;
        }
        for (int p = -8; p < 18; p++) {
            bArr[493] = (byte) p;
            if (sha1_32(bArr) == 1743916171)
                break;
        }
        for (int p = -128; p < -120; p++) {
            bArr[494] = (byte) p;
            if (sha1_32(bArr) == 1615174872)
                break;
        }
        // 23 candidates, from -128 to -106.
        for (int p = -128; p < -105; p++) {
            bArr[495] = (byte) p;
            if (sha1_32(bArr) == -753593341)
                break;
        }
        for (int p = -32; p < -18; p++) {
            bArr[496] = (byte) p;
            if (sha1_32(bArr) == 742651337)
                break;
        }
        for (int p = 60; p < 71; p++) {
            bArr[497] = (byte) p;
            if (sha1_32(bArr) == -1391848460)
                break;
        }
        for (int p = -31; p < -7; p++) {
            bArr[498] = (byte) p;
            if (sha1_32(bArr) == -1342862675)
                break;
        }
        for (int p = 104; p < 121; p++) {
            bArr[499] = (byte) p;
            if (sha1_32(bArr) == -2117282589)
                break;
        }
        // Position 500 tries 22 values, from -29 to -8.
        for (int p = -29; p < -7; p++) {
            bArr[500] = (byte) p;
            if (sha1_32(bArr) == 202287087)
                break;
        }
        for (int p = -82; p < -65; p++) {
            bArr[501] = (byte) p;
            if (sha1_32(bArr) == -2006015617)
                break;
        }
        for (int p = 56; p < 80; p++) {
            bArr[502] = (byte) p;
            if (sha1_32(bArr) == 1076753460)
                break;
        }
        for (int p = -81; p < -73; p++) {
            bArr[503] = (byte) p;
            if (sha1_32(bArr) == -1996547898)
                break;
        }
        for (int p = 38; p < 49; p++) {
            bArr[504] = (byte) p;
            if (sha1_32(bArr) == -18579225)
                break;
        }
        // Two candidates, 77 and 78.
        for (int p = 77; p < 79; p++) {
            bArr[505] = (byte) p;
            if (sha1_32(bArr) == 814593862)
                break;
        }
        for (int p = -110; p < -100; p++) {
            bArr[506] = (byte) p;
            if (sha1_32(bArr) == 1354052559)
                break;
        }
        for (int p = -50; p < -34; p++) {
            bArr[507] = (byte) p;
            if (sha1_32(bArr) == 1708714623)
                break;
        }
        for (int p = 15; p < 35; p++) {
            bArr[508] = (byte) p;
            if (sha1_32(bArr) == 826950741)
                break;
        }
        for (int p = -128; p < -117; p++) {
            bArr[509] = (byte) p;
            if (sha1_32(bArr) == 1173096479)
                break;
        }
        // 4 candidates, from -15 to -12.
        for (int p = -15; p < -11; p++) {
            bArr[510] = (byte) p;
            if (sha1_32(bArr) == -1203715334)
                break;
        }
        for (int p = -1; p < 16; p++) {
            bArr[511] = (byte) p;
            if (sha1_32(bArr) == -863757842)
                break;
        }
        // 25 candidates, from 35 to 59.
        for (int p = 35; p < 60; p++) {
            bArr[512] = (byte) p;
            if (sha1_32(bArr) == -1513957558)
                break;
        }
        for (int p = -1; p < 9; p++) {
            bArr[513] = (byte) p;
            if (sha1_32(bArr) == -1474430348)
                break;
        }
        for (int p = -66; p < -51; p++) {
            bArr[514] = (byte) p;
            if (sha1_32(bArr) == -1414094383)
                break;
        }
        // 4 candidates, from -52 to -49.
        for (int p = -52; p < -48; p++) {
            bArr[515] = (byte) p;
            if (sha1_32(bArr) == 1294263653)
                break;
        }
        for (int p = 113; p < 128; p++) {
            bArr[516] = (byte) p;
            if (sha1_32(bArr) == 408356684)
                break;
        }
        for (int p = -78; p < -72; p++) {
            bArr[517] = (byte) p;
            if (sha1_32(bArr) == 830217506)
                break;
        }
        for (int p = -61; p < -36; p++) {
            bArr[518] = (byte) p;
            if (sha1_32(bArr) == -1438527858)
                break;
        }
        for (int p = 90; p < 112; p++) {
            bArr[519] = (byte) p;
            if (sha1_32(bArr) == -1199095165)
                break;
        }
        // A single candidate, so the stored byte is fixed by the range alone and the comparison
        // only decides whether to exit one iteration early.
        for (int p = -107; p < -106; p++) {
            bArr[520] = (byte) p;
            if (sha1_32(bArr) == -1510129861)
                break;
        }
        for (int p = -128; p < -118; p++) {
            bArr[521] = (byte) p;
            if (sha1_32(bArr) == 1148870442)
                break;
        }
        for (int p = -39; p < -22; p++) {
            bArr[522] = (byte) p;
            if (sha1_32(bArr) == 2074805444)
                break;
        }
        for (int p = -104; p < -83; p++) {
            bArr[523] = (byte) p;
            if (sha1_32(bArr) == 1024755005)
                break;
        }
        for (int p = 47; p < 62; p++) {
            bArr[524] = (byte) p;
            if (sha1_32(bArr) == 1440888292)
                break;
        }
        // 22 candidates, from -52 to -31.
        for (int p = -52; p < -30; p++) {
            bArr[525] = (byte) p;
            if (sha1_32(bArr) == 924321194)
                break;
        }
        for (int p = -95; p < -74; p++) {
            bArr[526] = (byte) p;
            if (sha1_32(bArr) == -1028189236)
                break;
        }
        for (int p = -8; p < 15; p++) {
            bArr[527] = (byte) p;
            if (sha1_32(bArr) == 1416632780)
                break;
        }
        for (int p = -29; p < -7; p++) {
            bArr[528] = (byte) p;
            if (sha1_32(bArr) == -256200903)
                break;
        }
        for (int p = 99; p < 123; p++) {
            bArr[529] = (byte) p;
            if (sha1_32(bArr) == -560882209)
                break;
        }
        // 25 candidates, from -37 to -13.
        for (int p = -37; p < -12; p++) {
            bArr[530] = (byte) p;
            if (sha1_32(bArr) == -603720227)
                break;
        }
        for (int p = 44; p < 60; p++) {
            bArr[531] = (byte) p;
            if (sha1_32(bArr) == 254450297)
                break;
        }
        for (int p = -23; p < -3; p++) {
            bArr[532] = (byte) p;
            if (sha1_32(bArr) == 1176653328)
                break;
        }
        for (int p = -114; p < -87; p++) {
            bArr[533] = (byte) p;
            if (sha1_32(bArr) == 447983363)
                break;
        }
        for (int p = 27; p < 46; p++) {
            bArr[534] = (byte) p;
            if (sha1_32(bArr) == -538119963)
                break;
        }
        // 26 candidates, from -114 to -89.
        for (int p = -114; p < -88; p++) {
            bArr[535] = (byte) p;
            if (sha1_32(bArr) == 1997889184)
                break;
        }
        for (int p = 24; p < 46; p++) {
            bArr[536] = (byte) p;
            if (sha1_32(bArr) == 782635857)
                break;
        }
        for (int p = -19; p < -3; p++) {
            bArr[537] = (byte) p;
            if (sha1_32(bArr) == -226910691)
                break;
        }
        for (int p = -20; p < -12; p++) {
            bArr[538] = (byte) p;
            if (sha1_32(bArr) == 1171516831)
                break;
        }
        for (int p = -13; p < 5; p++) {
            bArr[539] = (byte) p;
            if (sha1_32(bArr) == 1043296821)
                break;
        }
        // 26 candidates, from 23 to 48.
        for (int p = 23; p < 49; p++) {
            bArr[540] = (byte) p;
            if (sha1_32(bArr) == 887907434)
                break;
        }
        for (int p = 83; p < 101; p++) {
            bArr[541] = (byte) p;
            if (sha1_32(bArr) == 350277192)
                break;
        }
        for (int p = -99; p < -85; p++) {
            bArr[542] = (byte) p;
            if (sha1_32(bArr) == 488278095)
                break;
        }
        for (int p = 110; p < 128; p++) {
            bArr[543] = (byte) p;
            if (sha1_32(bArr) == 1214841781)
                break;
        }
        for (int p = -64; p < -50; p++) {
            bArr[544] = (byte) p;
            if (sha1_32(bArr) == -900757343)
                break;
        }
        // 15 candidates, from -32 to -18.
        for (int p = -32; p < -17; p++) {
            bArr[545] = (byte) p;
            if (sha1_32(bArr) == -1391731291)
                break;
        }
        for (int p = -100; p < -87; p++) {
            bArr[546] = (byte) p;
            if (sha1_32(bArr) == 1138397327)
                break;
        }
        for (int p = -73; p < -59; p++) {
            bArr[547] = (byte) p;
            if (sha1_32(bArr) == 1422702631)
                break;
        }
        for (int p = -28; p < -7; p++) {
            bArr[548] = (byte) p;
            if (sha1_32(bArr) == 447209798)
                break;
        }
        for (int p = -88; p < -66; p++) {
            bArr[549] = (byte) p;
            if (sha1_32(bArr) == -1336787401)
                break;
        }
        // Position 550 tries 20 values, from 0 to 19. The first try, 0, repeats the previous
        // buffer exactly, so it passes only if this expected value equals the one for position
        // 549.
        for (int p = 0; p < 20; p++) {
            bArr[550] = (byte) p;
            if (sha1_32(bArr) == -806858277)
                break;
        }
        for (int p = -101; p < -86; p++) {
            bArr[551] = (byte) p;
            if (sha1_32(bArr) == -346200323)
                break;
        }
        for (int p = -118; p < -97; p++) {
            bArr[552] = (byte) p;
            if (sha1_32(bArr) == 2061142250)
                break;
        }
        for (int p = 102; p < 120; p++) {
            bArr[553] = (byte) p;
            if (sha1_32(bArr) == -192276213)
                break;
        }
        for (int p = -47; p < -22; p++) {
            bArr[554] = (byte) p;
            if (sha1_32(bArr) == 763606438)
                break;
        }
        // 18 candidates, from 91 to 108.
        for (int p = 91; p < 109; p++) {
            bArr[555] = (byte) p;
            if (sha1_32(bArr) == -1759765188)
                break;
        }
        for (int p = 48; p < 65; p++) {
            bArr[556] = (byte) p;
            if (sha1_32(bArr) == 1420594499)
                break;
        }
        for (int p = 68; p < 92; p++) {
            bArr[557] = (byte) p;
            if (sha1_32(bArr) == 1356630658)
                break;
        }
        for (int p = -74; p < -48; p++) {
            bArr[558] = (byte) p;
            if (sha1_32(bArr) == 1637035685)
                break;
        }
        for (int p = 46; p < 62; p++) {
            bArr[559] = (byte) p;
            if (sha1_32(bArr) == -998694701)
                break;
        }
        // 23 candidates, from -50 to -28.
        for (int p = -50; p < -27; p++) {
            bArr[560] = (byte) p;
            if (sha1_32(bArr) == 101080679)
                break;
        }
        for (int p = -3; p < 9; p++) {
            bArr[561] = (byte) p;
            if (sha1_32(bArr) == -410019122)
                break;
        }
        for (int p = -115; p < -95; p++) {
            bArr[562] = (byte) p;
            if (sha1_32(bArr) == -1981805556)
                break;
        }
        for (int p = -108; p < -90; p++) {
            bArr[563] = (byte) p;
            if (sha1_32(bArr) == -1031013611)
                break;
        }
        for (int p = 45; p < 66; p++) {
            bArr[564] = (byte) p;
            if (sha1_32(bArr) == -1545804071)
                break;
        }
        // 6 candidates, from 98 to 103.
        for (int p = 98; p < 104; p++) {
            bArr[565] = (byte) p;
            if (sha1_32(bArr) == -1563812122)
                break;
        }
        for (int p = -70; p < -56; p++) {
            bArr[566] = (byte) p;
            if (sha1_32(bArr) == -1556789332)
                break;
        }
        for (int p = 101; p < 110; p++) {
            bArr[567] = (byte) p;
            if (sha1_32(bArr) == 662540309)
                break;
        }
        for (int p = -128; p < -113; p++) {
            bArr[568] = (byte) p;
            if (sha1_32(bArr) == -1296730459)
                break;
        }
        for (int p = 9; p < 19; p++) {
            bArr[569] = (byte) p;
            if (sha1_32(bArr) == 603226495)
                break;
        }
        // 16 candidates, from -11 to 4.
        for (int p = -11; p < 5; p++) {
            bArr[570] = (byte) p;
            if (sha1_32(bArr) == -1247861617)
                break;
        }
        for (int p = -14; p < -4; p++) {
            bArr[571] = (byte) p;
            if (sha1_32(bArr) == -1380040334)
                break;
        }
        for (int p = 105; p < 119; p++) {
            bArr[572] = (byte) p;
            if (sha1_32(bArr) == -1673275959)
                break;
        }
        for (int p = -53; p < -48; p++) {
            bArr[573] = (byte) p;
            if (sha1_32(bArr) == -1913586590)
                break;
        }
        for (int p = 99; p < 122; p++) {
            bArr[574] = (byte) p;
            if (sha1_32(bArr) == 38113893)
                break;
        }
        // 20 candidates, from 101 to 120.
        for (int p = 101; p < 121; p++) {
            bArr[575] = (byte) p;
            if (sha1_32(bArr) == -1924061993)
                break;
        }
        // 3 candidates: 96, 97 and 98.
        for (int p = 96; p < 99; p++) {
            bArr[576] = (byte) p;
            if (sha1_32(bArr) == 514267601)
                break;
        }
        for (int p = 27; p < 31; p++) {
            bArr[577] = (byte) p;
            if (sha1_32(bArr) == 1038322871)
                break;
        }
        for (int p = 23; p < 32; p++) {
            bArr[578] = (byte) p;
            if (sha1_32(bArr) == 516982360)
                break;
        }
        for (int p = -6; p < 13; p++) {
            bArr[579] = (byte) p;
            if (sha1_32(bArr) == 1442275004)
                break;
        }
        // 10 candidates, from 57 to 66.
        for (int p = 57; p < 67; p++) {
            bArr[580] = (byte) p;
            if (sha1_32(bArr) == 2036865251)
                break;
        }
        for (int p = -54; p < -25; p++) {
            bArr[581] = (byte) p;
            if (sha1_32(bArr) == 769493965)
                break;
        }
        for (int p = -31; p < -14; p++) {
            bArr[582] = (byte) p;
            if (sha1_32(bArr) == -1181496530)
                break;
        }
        for (int p = -93; p < -76; p++) {
            bArr[583] = (byte) p;
            if (sha1_32(bArr) == -1046947095)
                break;
        }
        for (int p = 83; p < 104; p++) {
            bArr[584] = (byte) p;
            if (sha1_32(bArr) == 1585584217)
                break;
        }
        // 10 candidates, from -33 to -24.
        for (int p = -33; p < -23; p++) {
            bArr[585] = (byte) p;
            if (sha1_32(bArr) == -1192990648)
                break;
        }
        for (int p = -17; p < 8; p++) {
            bArr[586] = (byte) p;
            if (sha1_32(bArr) == -1308427473)
                break;
        }
        for (int p = 9; p < 24; p++) {
            bArr[587] = (byte) p;
            if (sha1_32(bArr) == -140153351)
                break;
        }
        for (int p = -80; p < -71; p++) {
            bArr[588] = (byte) p;
            if (sha1_32(bArr) == 935447942)
                break;
        }
        for (int p = 75; p < 95; p++) {
            bArr[589] = (byte) p;
            if (sha1_32(bArr) == 132782122)
                break;
        }
        // 24 candidates, from 70 to 93.
        for (int p = 70; p < 94; p++) {
            bArr[590] = (byte) p;
            if (sha1_32(bArr) == -337748951)
                break;
        }
        for (int p = 32; p < 56; p++) {
            bArr[591] = (byte) p;
            if (sha1_32(bArr) == -1092709242)
                break;
        }
        for (int p = 99; p < 107; p++) {
            bArr[592] = (byte) p;
            if (sha1_32(bArr) == -1306479890)
                break;
        }
        for (int p = -99; p < -87; p++) {
            bArr[593] = (byte) p;
            if (sha1_32(bArr) == 1419295410)
                break;
        }
        for (int p = 35; p < 61; p++) {
            bArr[594] = (byte) p;
            if (sha1_32(bArr) == -1219931447)
                break;
        }
        // 5 candidates, from 86 to 90.
        for (int p = 86; p < 91; p++) {
            bArr[595] = (byte) p;
            if (sha1_32(bArr) == -505963427)
                break;
        }
        for (int p = -50; p < -39; p++) {
            bArr[596] = (byte) p;
            if (sha1_32(bArr) == 1804594456)
                break;
        }
        for (int p = -11; p < 14; p++) {
            bArr[597] = (byte) p;
            if (sha1_32(bArr) == 1243823309)
                break;
        }
        for (int p = -18; p < -5; p++) {
            bArr[598] = (byte) p;
            if (sha1_32(bArr) == -1450844390)
                break;
        }
        for (int p = -87; p < -62; p++) {
            bArr[599] = (byte) p;
            if (sha1_32(bArr) == -2102977427)
                break;
        }
        // Position 600 tries 11 values, from 17 to 27.
        for (int p = 17; p < 28; p++) {
            bArr[600] = (byte) p;
            if (sha1_32(bArr) == 302522035)
                break;
        }
        for (int p = 94; p < 105; p++) {
            bArr[601] = (byte) p;
            if (sha1_32(bArr) == 1870048430)
                break;
        }
        for (int p = 90; p < 102; p++) {
            bArr[602] = (byte) p;
            if (sha1_32(bArr) == -941772760)
                break;
        }
        for (int p = -39; p < -23; p++) {
            bArr[603] = (byte) p;
            if (sha1_32(bArr) == -1719317782)
                break;
        }
        // 4 candidates, from 36 to 39.
        for (int p = 36; p < 40; p++) {
            bArr[604] = (byte) p;
            if (sha1_32(bArr) == 2020630512)
                break;
        }
        // 7 candidates, from 109 to 115.
        for (int p = 109; p < 116; p++) {
            bArr[605] = (byte) p;
            if (sha1_32(bArr) == 848023824)
                break;
        }
        for (int p = -97; p < -72; p++) {
            bArr[606] = (byte) p;
            if (sha1_32(bArr) == -618704942)
                break;
        }
        for (int p = 100; p < 112; p++) {
            bArr[607] = (byte) p;
            if (sha1_32(bArr) == 1602844410)
                break;
        }
        for (int p = -50; p < -29; p++) {
            bArr[608] = (byte) p;
            if (sha1_32(bArr) == 498868759)
                break;
        }
        for (int p = -117; p < -102; p++) {
            bArr[609] = (byte) p;
            if (sha1_32(bArr) == -418608516)
                break;
        }
        // 9 candidates, from -55 to -47.
        for (int p = -55; p < -46; p++) {
            bArr[610] = (byte) p;
            if (sha1_32(bArr) == -1603977619)
                break;
        }
        for (int p = 48; p < 72; p++) {
            bArr[611] = (byte) p;
            if (sha1_32(bArr) == -1948152427)
                break;
        }
        for (int p = 7; p < 17; p++) {
            bArr[612] = (byte) p;
            if (sha1_32(bArr) == 1228754944)
                break;
        }
        for (int p = -62; p < -55; p++) {
            bArr[613] = (byte) p;
            if (sha1_32(bArr) == -161411295)
                break;
        }
        for (int p = -12; p < 0; p++) {
            bArr[614] = (byte) p;
            if (sha1_32(bArr) == -1274836330)
                break;
        }
        // 10 candidates, from -9 to 0. Zero is the last one tried, so a miss leaves the byte at
        // its default, exactly as if this loop had not run.
        for (int p = -9; p < 1; p++) {
            bArr[615] = (byte) p;
            if (sha1_32(bArr) == -1307195755)
                break;
        }
        for (int p = -54; p < -35; p++) {
            bArr[616] = (byte) p;
            if (sha1_32(bArr) == 1247105620)
                break;
        }
        for (int p = -84; p < -72; p++) {
            bArr[617] = (byte) p;
            if (sha1_32(bArr) == 1654775595)
                break;
        }
        for (int p = -51; p < -34; p++) {
            bArr[618] = (byte) p;
            if (sha1_32(bArr) == -1085207991)
                break;
        }
        for (int p = -11; p < -5; p++) {
            bArr[619] = (byte) p;
            if (sha1_32(bArr) == 390963398)
                break;
        }
        // 7 candidates, from 120 to 126. 127 is not tried here.
        for (int p = 120; p < 127; p++) {
            bArr[620] = (byte) p;
            if (sha1_32(bArr) == 1088899502)
                break;
        }
        for (int p = 45; p < 53; p++) {
            bArr[621] = (byte) p;
            if (sha1_32(bArr) == 1338956374)
                break;
        }
        for (int p = -13; p < -3; p++) {
            bArr[622] = (byte) p;
            if (sha1_32(bArr) == -1224923118)
                break;
        }
        for (int p = -67; p < -60; p++) {
            bArr[623] = (byte) p;
            if (sha1_32(bArr) == 246684855)
                break;
        }
        for (int p = 52; p < 67; p++) {
            bArr[624] = (byte) p;
            if (sha1_32(bArr) == 1424015572)
                break;
        }
        // 11 candidates, from -116 to -106.
        for (int p = -116; p < -105; p++) {
            bArr[625] = (byte) p;
            if (sha1_32(bArr) == -679247082)
                break;
        }
        for (int p = -110; p < -95; p++) {
            bArr[626] = (byte) p;
            if (sha1_32(bArr) == 405978825)
                break;
        }
        for (int p = -4; p < 3; p++) {
            bArr[627] = (byte) p;
            if (sha1_32(bArr) == 1971422661)
                break;
        }
        for (int p = -128; p < -114; p++) {
            bArr[628] = (byte) p;
            if (sha1_32(bArr) == 1659777316)
                break;
        }
        for (int p = -93; p < -74; p++) {
            bArr[629] = (byte) p;
            if (sha1_32(bArr) == 1189807651)
                break;
        }
        // 11 candidates, from -23 to -13.
        for (int p = -23; p < -12; p++) {
            bArr[630] = (byte) p;
            if (sha1_32(bArr) == 1966462167)
                break;
        }
        for (int p = 105; p < 112; p++) {
            bArr[631] = (byte) p;
            if (sha1_32(bArr) == 815983929)
                break;
        }
        for (int p = 71; p < 97; p++) {
            bArr[632] = (byte) p;
            if (sha1_32(bArr) == -294293173)
                break;
        }
        for (int p = 6; p < 20; p++) {
            bArr[633] = (byte) p;
            if (sha1_32(bArr) == -193449552)
                break;
        }
        for (int p = -126; p < -114; p++) {
            bArr[634] = (byte) p;
            if (sha1_32(bArr) == -594471039)
                break;
        }
        // 14 candidates, from 57 to 70.
        for (int p = 57; p < 71; p++) {
            bArr[635] = (byte) p;
            if (sha1_32(bArr) == 676061288)
                break;
        }
        for (int p = 25; p < 38; p++) {
            bArr[636] = (byte) p;
            if (sha1_32(bArr) == 568336323)
                break;
        }
        for (int p = 88; p < 97; p++) {
            bArr[637] = (byte) p;
            if (sha1_32(bArr) == -941400063)
                break;
        }
        for (int p = -100; p < -81; p++) {
            bArr[638] = (byte) p;
            if (sha1_32(bArr) == -1518092622)
                break;
        }
        for (int p = 3; p < 24; p++) {
            bArr[639] = (byte) p;
            if (sha1_32(bArr) == 1028960771)
                break;
        }
        // Position 640 tries 16 values, from 101 to 116.
        for (int p = 101; p < 117; p++) {
            bArr[640] = (byte) p;
            if (sha1_32(bArr) == 1467897185)
                break;
        }
        // 4 candidates, from -31 to -28.
        for (int p = -31; p < -27; p++) {
            bArr[641] = (byte) p;
            if (sha1_32(bArr) == -969374815)
                break;
        }
        for (int p = 50; p < 64; p++) {
            bArr[642] = (byte) p;
            if (sha1_32(bArr) == 86690401)
                break;
        }
        for (int p = 95; p < 121; p++) {
            bArr[643] = (byte) p;
            if (sha1_32(bArr) == 1327673125)
                break;
        }
        for (int p = -65; p < -44; p++) {
            bArr[644] = (byte) p;
            if (sha1_32(bArr) == -2072129638)
                break;
        }
        // 17 candidates, from 4 to 20.
        for (int p = 4; p < 21; p++) {
            bArr[645] = (byte) p;
            if (sha1_32(bArr) == 1994372036)
                break;
        }
        for (int p = -78; p < -61; p++) {
            bArr[646] = (byte) p;
            if (sha1_32(bArr) == -2087084670)
                break;
        }
        for (int p = -64; p < -48; p++) {
            bArr[647] = (byte) p;
            if (sha1_32(bArr) == 1050917786)
                break;
        }
        // A one-value range, so this position takes that value unconditionally. The break has no
        // effect on what is stored.
        for (int p = 65; p < 66; p++) {
            bArr[648] = (byte) p;
            if (sha1_32(bArr) == 356313151)
                break;
        }
        for (int p = 80; p < 103; p++) {
            bArr[649] = (byte) p;
            if (sha1_32(bArr) == 1958493715)
                break;
        }
        // 20 candidates, from 10 to 29.
        for (int p = 10; p < 30; p++) {
            bArr[650] = (byte) p;
            if (sha1_32(bArr) == 1017634268)
                break;
        }
        for (int p = 29; p < 39; p++) {
            bArr[651] = (byte) p;
            if (sha1_32(bArr) == 1151505283)
                break;
        }
        for (int p = -103; p < -79; p++) {
            bArr[652] = (byte) p;
            if (sha1_32(bArr) == 1631842035)
                break;
        }
        for (int p = -118; p < -99; p++) {
            bArr[653] = (byte) p;
            if (sha1_32(bArr) == 284408016)
                break;
        }
        for (int p = -50; p < -44; p++) {
            bArr[654] = (byte) p;
            if (sha1_32(bArr) == 96769819)
                break;
        }
        // 17 candidates, from -37 to -21.
        for (int p = -37; p < -20; p++) {
            bArr[655] = (byte) p;
            if (sha1_32(bArr) == -1032258813)
                break;
        }
        for (int p = 65; p < 83; p++) {
            bArr[656] = (byte) p;
            if (sha1_32(bArr) == -1668847371)
                break;
        }
        for (int p = 69; p < 99; p++) {
            bArr[657] = (byte) p;
            if (sha1_32(bArr) == -1295729516)
                break;
        }
        for (int p = 101; p < 115; p++) {
            bArr[658] = (byte) p;
            if (sha1_32(bArr) == -205807686)
                break;
        }
        for (int p = -12; p < 0; p++) {
            bArr[659] = (byte) p;
            if (sha1_32(bArr) == 783403101)
                break;
        }
        // 14 candidates, from 75 to 88.
        for (int p = 75; p < 89; p++) {
            bArr[660] = (byte) p;
            if (sha1_32(bArr) == 2130347404)
                break;
        }
        for (int p = -105; p < -86; p++) {
            bArr[661] = (byte) p;
            if (sha1_32(bArr) == -115130120)
                break;
        }
        for (int p = 29; p < 47; p++) {
            bArr[662] = (byte) p;
            if (sha1_32(bArr) == -1252538814)
                break;
        }
        // 3 candidates, from -93 to -91.
        for (int p = -93; p < -90; p++) {
            bArr[663] = (byte) p;
            if (sha1_32(bArr) == -1928451725)
                break;
        }
        for (int p = -68; p < -56; p++) {
            bArr[664] = (byte) p;
            if (sha1_32(bArr) == 1095295402)
                break;
        }
        // 24 candidates, from -59 to -36.
        for (int p = -59; p < -35; p++) {
            bArr[665] = (byte) p;
            if (sha1_32(bArr) == -1397280386)
                break;
        }
        for (int p = -105; p < -81; p++) {
            bArr[666] = (byte) p;
            if (sha1_32(bArr) == -844808364)
                break;
        }
        for (int p = 96; p < 116; p++) {
            bArr[667] = (byte) p;
            if (sha1_32(bArr) == 1382742601)
                break;
        }
        for (int p = -74; p < -62; p++) {
            bArr[668] = (byte) p;
            if (sha1_32(bArr) == -1857389051)
                break;
        }
        // Two candidates, -86 and -85.
        for (int p = -86; p < -84; p++) {
            bArr[669] = (byte) p;
            if (sha1_32(bArr) == 235438392)
                break;
        }
        // 7 candidates, from 33 to 39.
        for (int p = 33; p < 40; p++) {
            bArr[670] = (byte) p;
            if (sha1_32(bArr) == -1814635892)
                break;
        }
        for (int p = -60; p < -41; p++) {
            bArr[671] = (byte) p;
            if (sha1_32(bArr) == -2040044789)
                break;
        }
        for (int p = 3; p < 14; p++) {
            bArr[672] = (byte) p;
            if (sha1_32(bArr) == -609123325)
                break;
        }
        for (int p = 6; p < 20; p++) {
            bArr[673] = (byte) p;
            if (sha1_32(bArr) == 83566756)
                break;
        }
        for (int p = -66; p < -57; p++) {
            bArr[674] = (byte) p;
            if (sha1_32(bArr) == 322509425)
                break;
        }
        // 10 candidates, from 72 to 81.
        for (int p = 72; p < 82; p++) {
            bArr[675] = (byte) p;
            if (sha1_32(bArr) == -1520352166)
                break;
        }
        for (int p = -38; p < -27; p++) {
            bArr[676] = (byte) p;
            if (sha1_32(bArr) == 68283954)
                break;
        }
        for (int p = 41; p < 58; p++) {
            bArr[677] = (byte) p;
            if (sha1_32(bArr) == 1669079335)
                break;
        }
        for (int p = -53; p < -38; p++) {
            bArr[678] = (byte) p;
            if (sha1_32(bArr) == 79095977)
                break;
        }
        for (int p = -4; p < 15; p++) {
            bArr[679] = (byte) p;
            if (sha1_32(bArr) == -1723825285)
                break;
        }
        // Position 680 tries 6 values, from 31 to 36.
        for (int p = 31; p < 37; p++) {
            bArr[680] = (byte) p;
            if (sha1_32(bArr) == -312145841)
                break;
        }
        for (int p = 55; p < 83; p++) {
            bArr[681] = (byte) p;
            if (sha1_32(bArr) == 2144312026)
                break;
        }
        for (int p = -53; p < -25; p++) {
            bArr[682] = (byte) p;
            if (sha1_32(bArr) == 1334043762)
                break;
        }
        for (int p = -125; p < -105; p++) {
            bArr[683] = (byte) p;
            if (sha1_32(bArr) == 991123747)
                break;
        }
        for (int p = 96; p < 108; p++) {
            bArr[684] = (byte) p;
            if (sha1_32(bArr) == 279300791)
                break;
        }
        // 21 candidates, from -6 to 14.
        for (int p = -6; p < 15; p++) {
            bArr[685] = (byte) p;
            if (sha1_32(bArr) == -1919663833)
                break;
        }
        for (int p = 34; p < 43; p++) {
            bArr[686] = (byte) p;
            if (sha1_32(bArr) == -2065604708)
                break;
        }
        for (int p = 93; p < 108; p++) {
            bArr[687] = (byte) p;
            if (sha1_32(bArr) == -123093236)
                break;
        }
        for (int p = -87; p < -64; p++) {
            bArr[688] = (byte) p;
            if (sha1_32(bArr) == -370398520)
                break;
        }
        for (int p = -87; p < -75; p++) {
            bArr[689] = (byte) p;
            if (sha1_32(bArr) == 773610746)
                break;
        }
        // 8 candidates, from 120 to 127.
        for (int p = 120; p < 128; p++) {
            bArr[690] = (byte) p;
            if (sha1_32(bArr) == 1856786518)
                break;
        }
        for (int p = -22; p < -14; p++) {
            bArr[691] = (byte) p;
            if (sha1_32(bArr) == -839778132)
                break;
        }
        for (int p = -83; p < -69; p++) {
            bArr[692] = (byte) p;
            if (sha1_32(bArr) == 1184524923)
                break;
        }
        for (int p = -22; p < 5; p++) {
            bArr[693] = (byte) p;
            if (sha1_32(bArr) == -596427679)
                break;
        }
        // 4 candidates, from -122 to -119.
        for (int p = -122; p < -118; p++) {
            bArr[694] = (byte) p;
            if (sha1_32(bArr) == 1456765950)
                break;
        }
        // 17 candidates, from -128 to -112.
        for (int p = -128; p < -111; p++) {
            bArr[695] = (byte) p;
            if (sha1_32(bArr) == -1990554781)
                break;
        }
        for (int p = -76; p < -71; p++) {
            bArr[696] = (byte) p;
            if (sha1_32(bArr) == -129492695)
                break;
        }
        for (int p = -69; p < -53; p++) {
            bArr[697] = (byte) p;
            if (sha1_32(bArr) == -403259072)
                break;
        }
        for (int p = 100; p < 125; p++) {
            bArr[698] = (byte) p;
            if (sha1_32(bArr) == 1463245123)
                break;
        }
        for (int p = -55; p < -37; p++) {
            bArr[699] = (byte) p;
            if (sha1_32(bArr) == -1729780867)
                break;
        }
        // Position 700 tries 18 values, from 65 to 82.
        for (int p = 65; p < 83; p++) {
            bArr[700] = (byte) p;
            if (sha1_32(bArr) == -1504035024)
                break;
        }
        // 4 candidates, from 64 to 67.
        for (int p = 64; p < 68; p++) {
            bArr[701] = (byte) p;
            if (sha1_32(bArr) == -2078829944)
                break;
        }
        for (int p = 61; p < 76; p++) {
            bArr[702] = (byte) p;
            if (sha1_32(bArr) == 380564265)
                break;
        }
        for (int p = -69; p < -60; p++) {
            bArr[703] = (byte) p;
            if (sha1_32(bArr) == 280987210)
                break;
        }
        for (int p = 43; p < 53; p++) {
            bArr[704] = (byte) p;
            if (sha1_32(bArr) == 1291806024)
                break;
        }
        // 24 candidates, from 104 to 127.
        for (int p = 104; p < 128; p++) {
            bArr[705] = (byte) p;
            if (sha1_32(bArr) == -887095377)
                break;
        }
        for (int p = -79; p < -64; p++) {
            bArr[706] = (byte) p;
            if (sha1_32(bArr) == -1771360932)
                break;
        }
        for (int p = 53; p < 71; p++) {
            bArr[707] = (byte) p;
            if (sha1_32(bArr) == -586054507)
                break;
        }
        for (int p = -2; p < 21; p++) {
            bArr[708] = (byte) p;
            if (sha1_32(bArr) == -84166031)
                break;
        }
        for (int p = -63; p < -44; p++) {
            bArr[709] = (byte) p;
            if (sha1_32(bArr) == 1272195470)
                break;
        }
        // 5 candidates, from 72 to 76.
        for (int p = 72; p < 77; p++) {
            bArr[710] = (byte) p;
            if (sha1_32(bArr) == 1772743516)
                break;
        }
        for (int p = 116; p < 127; p++) {
            bArr[711] = (byte) p;
            if (sha1_32(bArr) == -544096564)
                break;
        }
        for (int p = -48; p < -24; p++) {
            bArr[712] = (byte) p;
            if (sha1_32(bArr) == -636565223)
                break;
        }
        for (int p = 93; p < 119; p++) {
            bArr[713] = (byte) p;
            if (sha1_32(bArr) == 1379790597)
                break;
        }
        for (int p = -45; p < -30; p++) {
            bArr[714] = (byte) p;
            if (sha1_32(bArr) == -1179300834)
                break;
        }
        // 26 candidates, from -4 to 21.
        for (int p = -4; p < 22; p++) {
            bArr[715] = (byte) p;
            if (sha1_32(bArr) == -1568564822)
                break;
        }
        for (int p = -49; p < -29; p++) {
            bArr[716] = (byte) p;
            if (sha1_32(bArr) == 641806370)
                break;
        }
        for (int p = -1; p < 25; p++) {
            bArr[717] = (byte) p;
            if (sha1_32(bArr) == -1074977401)
                break;
        }
        for (int p = 54; p < 70; p++) {
            bArr[718] = (byte) p;
            if (sha1_32(bArr) == 576654985)
                break;
        }
        for (int p = -118; p < -90; p++) {
            bArr[719] = (byte) p;
            if (sha1_32(bArr) == -1965257157)
                break;
        }
        // 10 candidates, from -5 to 4.
        for (int p = -5; p < 5; p++) {
            bArr[720] = (byte) p;
            if (sha1_32(bArr) == 2133166588)
                break;
        }
        for (int p = -1; p < 20; p++) {
            bArr[721] = (byte) p;
            if (sha1_32(bArr) == 1524982926)
                break;
        }
        // 4 candidates, from 89 to 92.
        for (int p = 89; p < 93; p++) {
            bArr[722] = (byte) p;
            if (sha1_32(bArr) == -1158412147)
                break;
        }
        for (int p = -30; p < -4; p++) {
            bArr[723] = (byte) p;
            if (sha1_32(bArr) == -2018958497)
                break;
        }
        for (int p = -120; p < -105; p++) {
            bArr[724] = (byte) p;
            if (sha1_32(bArr) == 1811897195)
                break;
        }
        // 16 candidates, from -32 to -17.
        for (int p = -32; p < -16; p++) {
            bArr[725] = (byte) p;
            if (sha1_32(bArr) == 1131686449)
                break;
        }
        for (int p = 98; p < 123; p++) {
            bArr[726] = (byte) p;
            if (sha1_32(bArr) == 376977252)
                break;
        }
        for (int p = -89; p < -71; p++) {
            bArr[727] = (byte) p;
            if (sha1_32(bArr) == -1034491951)
                break;
        }
        for (int p = 19; p < 31; p++) {
            bArr[728] = (byte) p;
            if (sha1_32(bArr) == -738035575)
                break;
        }
        for (int p = 82; p < 96; p++) {
            bArr[729] = (byte) p;
            if (sha1_32(bArr) == -822474822)
                break;
        }
        // 21 candidates, from -18 to 2.
        for (int p = -18; p < 3; p++) {
            bArr[730] = (byte) p;
            if (sha1_32(bArr) == 183855022)
                break;
        }
        for (int p = 35; p < 61; p++) {
            bArr[731] = (byte) p;
            if (sha1_32(bArr) == -60040090)
                break;
        }
        for (int p = -122; p < -107; p++) {
            bArr[732] = (byte) p;
            if (sha1_32(bArr) == 758766516)
                break;
        }
        // 4 candidates, from -18 to -15.
        for (int p = -18; p < -14; p++) {
            bArr[733] = (byte) p;
            if (sha1_32(bArr) == 1445227013)
                break;
        }
        for (int p = 4; p < 27; p++) {
            bArr[734] = (byte) p;
            if (sha1_32(bArr) == -1852641742)
                break;
        }
        // 5 candidates, from 34 to 38.
        for (int p = 34; p < 39; p++) {
            bArr[735] = (byte) p;
            if (sha1_32(bArr) == 1567265974)
                break;
        }
        for (int p = 106; p < 128; p++) {
            bArr[736] = (byte) p;
            if (sha1_32(bArr) == -1337473246)
                break;
        }
        for (int p = -81; p < -61; p++) {
            bArr[737] = (byte) p;
            if (sha1_32(bArr) == 1247257196)
                break;
        }
        for (int p = -70; p < -56; p++) {
            bArr[738] = (byte) p;
            if (sha1_32(bArr) == 227350787)
                break;
        }
        for (int p = 34; p < 58; p++) {
            bArr[739] = (byte) p;
            if (sha1_32(bArr) == -1211819485)
                break;
        }
        // Position 740 tries 13 values, from -32 to -20.
        for (int p = -32; p < -19; p++) {
            bArr[740] = (byte) p;
            if (sha1_32(bArr) == 466007177)
                break;
        }
        for (int p = 94; p < 122; p++) {
            bArr[741] = (byte) p;
            if (sha1_32(bArr) == -1154466801)
                break;
        }
        for (int p = -71; p < -63; p++) {
            bArr[742] = (byte) p;
            if (sha1_32(bArr) == 496515600)
                break;
        }
        for (int p = -97; p < -79; p++) {
            bArr[743] = (byte) p;
            if (sha1_32(bArr) == -1767464368)
                break;
        }
        // Two candidates, 80 and 81.
        for (int p = 80; p < 82; p++) {
            bArr[744] = (byte) p;
            if (sha1_32(bArr) == -1789030080)
                break;
        }
        for (int p = -38; p < -33; p++) {
            bArr[745] = (byte) p;
            if (sha1_32(bArr) == -820917224)
                break;
        }
        // 15 candidates, from -45 to -31. The next expected value is identical to this one.
        for (int p = -45; p < -30; p++) {
            bArr[746] = (byte) p;
            if (sha1_32(bArr) == -1715146827)
                break;
        }
        // Shares position 746's expected value, and its range of -10 to 0 ends on the default
        // value. Trying zero last recreates the buffer that position 746 matched, so when that
        // check passed, this loop stops by zero at the latest.
        for (int p = -10; p < 1; p++) {
            bArr[747] = (byte) p;
            if (sha1_32(bArr) == -1715146827)
                break;
        }
        for (int p = -45; p < -32; p++) {
            bArr[748] = (byte) p;
            if (sha1_32(bArr) == -581079174)
                break;
        }
        for (int p = 71; p < 85; p++) {
            bArr[749] = (byte) p;
            if (sha1_32(bArr) == 1824047769)
                break;
        }
        // 9 candidates, from -69 to -61.
        for (int p = -69; p < -60; p++) {
            bArr[750] = (byte) p;
            if (sha1_32(bArr) == -402280942)
                break;
        }
        for (int p = 82; p < 106; p++) {
            bArr[751] = (byte) p;
            if (sha1_32(bArr) == -630462860)
                break;
        }
        for (int p = 95; p < 123; p++) {
            bArr[752] = (byte) p;
            if (sha1_32(bArr) == 1210935605)
                break;
        }
        for (int p = -110; p < -89; p++) {
            bArr[753] = (byte) p;
            if (sha1_32(bArr) == 1609590448)
                break;
        }
        for (int p = 74; p < 92; p++) {
            bArr[754] = (byte) p;
            if (sha1_32(bArr) == -1384214601)
                break;
        }
        // 26 candidates, from -11 to 14.
        for (int p = -11; p < 15; p++) {
            bArr[755] = (byte) p;
            if (sha1_32(bArr) == -1996057869)
                break;
        }
        for (int p = 103; p < 115; p++) {
            bArr[756] = (byte) p;
            if (sha1_32(bArr) == 1977999427)
                break;
        }
        for (int p = 102; p < 123; p++) {
            bArr[757] = (byte) p;
            if (sha1_32(bArr) == 1697508519)
                break;
        }
        for (int p = 70; p < 84; p++) {
            bArr[758] = (byte) p;
            if (sha1_32(bArr) == -123584731)
                break;
        }
        for (int p = 68; p < 85; p++) {
            bArr[759] = (byte) p;
            if (sha1_32(bArr) == -526154946)
                break;
        }
        // 19 candidates, from -128 to -110.
        for (int p = -128; p < -109; p++) {
            bArr[760] = (byte) p;
            if (sha1_32(bArr) == -1336538262)
                break;
        }
        for (int p = -60; p < -46; p++) {
            bArr[761] = (byte) p;
            if (sha1_32(bArr) == -584887152)
                break;
        }
        for (int p = 86; p < 103; p++) {
            bArr[762] = (byte) p;
            if (sha1_32(bArr) == 785192480)
                break;
        }
        // 5 candidates, from 45 to 49.
        for (int p = 45; p < 50; p++) {
            bArr[763] = (byte) p;
            if (sha1_32(bArr) == 161838401)
                break;
        }
        for (int p = -48; p < -29; p++) {
            bArr[764] = (byte) p;
            if (sha1_32(bArr) == 1860581579)
                break;
        }
        // 11 candidates, from 110 to 120.
        for (int p = 110; p < 121; p++) {
            bArr[765] = (byte) p;
            if (sha1_32(bArr) == 2004661129)
                break;
        }
        for (int p = -89; p < -73; p++) {
            bArr[766] = (byte) p;
            if (sha1_32(bArr) == -513530248)
                break;
        }
        for (int p = 105; p < 117; p++) {
            bArr[767] = (byte) p;
            if (sha1_32(bArr) == 417806309)
                break;
        }
        for (int p = -123; p < -113; p++) {
            bArr[768] = (byte) p;
            if (sha1_32(bArr) == -1936212551)
                break;
        }
        for (int p = -54; p < -27; p++) {
            bArr[769] = (byte) p;
            if (sha1_32(bArr) == -281610490)
                break;
        }
        // Position 770 tries 16 values, from 82 to 97.
        for (int p = 82; p < 98; p++) {
            bArr[770] = (byte) p;
            if (sha1_32(bArr) == -1548679782)
                break;
        }
        for (int p = -23; p < -1; p++) {
            bArr[771] = (byte) p;
            if (sha1_32(bArr) == -1759444357)
                break;
        }
        for (int p = 87; p < 103; p++) {
            bArr[772] = (byte) p;
            if (sha1_32(bArr) == -1401668370)
                break;
        }
        for (int p = -126; p < -111; p++) {
            bArr[773] = (byte) p;
            if (sha1_32(bArr) == 1014725955)
                break;
        }
        for (int p = -25; p < -10; p++) {
            bArr[774] = (byte) p;
            if (sha1_32(bArr) == 799212640)
                break;
        }
        // 7 candidates, from 50 to 56.
        for (int p = 50; p < 57; p++) {
            bArr[775] = (byte) p;
            if (sha1_32(bArr) == -1758027665)
                break;
        }
        for (int p = 4; p < 24; p++) {
            bArr[776] = (byte) p;
            if (sha1_32(bArr) == 389820770)
                break;
        }
        for (int p = 87; p < 109; p++) {
            bArr[777] = (byte) p;
            if (sha1_32(bArr) == 291412185)
                break;
        }
        for (int p = 47; p < 65; p++) {
            bArr[778] = (byte) p;
            if (sha1_32(bArr) == 936590912)
                break;
        }
        for (int p = 14; p < 36; p++) {
            bArr[779] = (byte) p;
            if (sha1_32(bArr) == -1894246960)
                break;
        }
        // 10 candidates, from -54 to -45.
        for (int p = -54; p < -44; p++) {
            bArr[780] = (byte) p;
            if (sha1_32(bArr) == -310446594)
                break;
        }
        for (int p = 18; p < 38; p++) {
            bArr[781] = (byte) p;
            if (sha1_32(bArr) == 389957785)
                break;
        }
        for (int p = -86; p < -65; p++) {
            bArr[782] = (byte) p;
            if (sha1_32(bArr) == 567583279)
                break;
        }
        for (int p = -28; p < -4; p++) {
            bArr[783] = (byte) p;
            if (sha1_32(bArr) == 798835857)
                break;
        }
        for (int p = 7; p < 20; p++) {
            bArr[784] = (byte) p;
            if (sha1_32(bArr) == -1769215919)
                break;
        }
        // 20 candidates, from -124 to -105.
        for (int p = -124; p < -104; p++) {
            bArr[785] = (byte) p;
            if (sha1_32(bArr) == 1919289459)
                break;
        }
        for (int p = -69; p < -60; p++) {
            bArr[786] = (byte) p;
            if (sha1_32(bArr) == -821882457)
                break;
        }
        for (int p = 54; p < 70; p++) {
            bArr[787] = (byte) p;
            if (sha1_32(bArr) == -1287188380)
                break;
        }
        // 5 candidates, from -103 to -99.
        for (int p = -103; p < -98; p++) {
            bArr[788] = (byte) p;
            if (sha1_32(bArr) == 1442682260)
                break;
        }
        for (int p = 102; p < 113; p++) {
            bArr[789] = (byte) p;
            if (sha1_32(bArr) == -1600645246)
                break;
        }
        // 19 candidates, from -14 to 4.
        for (int p = -14; p < 5; p++) {
            bArr[790] = (byte) p;
            if (sha1_32(bArr) == 1107524647)
                break;
        }
        for (int p = -59; p < -44; p++) {
            bArr[791] = (byte) p;
            if (sha1_32(bArr) == -1678516288)
                break;
        }
        for (int p = -128; p < -115; p++) {
            bArr[792] = (byte) p;
            if (sha1_32(bArr) == 1238012954)
                break;
        }
        for (int p = 65; p < 80; p++) {
            bArr[793] = (byte) p;
            if (sha1_32(bArr) == -227452229)
                break;
        }
        for (int p = -23; p < -15; p++) {
            bArr[794] = (byte) p;
            if (sha1_32(bArr) == -940968382)
                break;
        }
        // 9 candidates, from -75 to -67.
        for (int p = -75; p < -66; p++) {
            bArr[795] = (byte) p;
            if (sha1_32(bArr) == -556934032)
                break;
        }
        for (int p = -8; p < 7; p++) {
            bArr[796] = (byte) p;
            if (sha1_32(bArr) == -542630302)
                break;
        }
        for (int p = 54; p < 63; p++) {
            bArr[797] = (byte) p;
            if (sha1_32(bArr) == 802642645)
                break;
        }
        for (int p = 114; p < 128; p++) {
            bArr[798] = (byte) p;
            if (sha1_32(bArr) == 223465797)
                break;
        }
        for (int p = 95; p < 106; p++) {
            bArr[799] = (byte) p;
            if (sha1_32(bArr) == 407991092)
                break;
        }
        // Position 800 tries 5 values, from -32 to -28.
        for (int p = -32; p < -27; p++) {
            bArr[800] = (byte) p;
            if (sha1_32(bArr) == -2043884115)
                break;
        }
        for (int p = -62; p < -43; p++) {
            bArr[801] = (byte) p;
            if (sha1_32(bArr) == -2080098459)
                break;
        }
        for (int p = 92; p < 113; p++) {
            bArr[802] = (byte) p;
            if (sha1_32(bArr) == 23093296)
                break;
        }
        for (int p = 86; p < 101; p++) {
            bArr[803] = (byte) p;
            if (sha1_32(bArr) == -1039740231)
                break;
        }
        for (int p = 112; p < 128; p++) {
            bArr[804] = (byte) p;
            if (sha1_32(bArr) == 676954422)
                break;
        }
        // 19 candidates, from -13 to 5.
        for (int p = -13; p < 6; p++) {
            bArr[805] = (byte) p;
            if (sha1_32(bArr) == 1641055246)
                break;
        }
        for (int p = 96; p < 107; p++) {
            bArr[806] = (byte) p;
            if (sha1_32(bArr) == -1109600474)
                break;
        }
        // 3 candidates, from -17 to -15.
        for (int p = -17; p < -14; p++) {
            bArr[807] = (byte) p;
            if (sha1_32(bArr) == 1070707747)
                break;
        }
        for (int p = 51; p < 64; p++) {
            bArr[808] = (byte) p;
            if (sha1_32(bArr) == -23903031)
                break;
        }
        for (int p = 85; p < 93; p++) {
            bArr[809] = (byte) p;
            if (sha1_32(bArr) == -304137200)
                break;
        }
        // 13 candidates, from -39 to -27.
        for (int p = -39; p < -26; p++) {
            bArr[810] = (byte) p;
            if (sha1_32(bArr) == 454289272)
                break;
        }
        for (int p = 115; p < 128; p++) {
            bArr[811] = (byte) p;
            if (sha1_32(bArr) == 2039014604)
                break;
        }
        for (int p = -87; p < -78; p++) {
            bArr[812] = (byte) p;
            if (sha1_32(bArr) == -1838677155)
                break;
        }
        for (int p = 70; p < 89; p++) {
            bArr[813] = (byte) p;
            if (sha1_32(bArr) == -475981410)
                break;
        }
        for (int p = -27; p < -13; p++) {
            bArr[814] = (byte) p;
            if (sha1_32(bArr) == 1240843536)
                break;
        }
        // 11 candidates, from -128 to -118.
        for (int p = -128; p < -117; p++) {
            bArr[815] = (byte) p;
            if (sha1_32(bArr) == 2023921859)
                break;
        }
        for (int p = -80; p < -61; p++) {
            bArr[816] = (byte) p;
            if (sha1_32(bArr) == 63034883)
                break;
        }
        for (int p = 51; p < 64; p++) {
            bArr[817] = (byte) p;
            if (sha1_32(bArr) == -409908282)
                break;
        }
        for (int p = -64; p < -48; p++) {
            bArr[818] = (byte) p;
            if (sha1_32(bArr) == 259217696)
                break;
        }
        for (int p = 24; p < 44; p++) {
            bArr[819] = (byte) p;
            if (sha1_32(bArr) == -1967636725)
                break;
        }
        // 11 candidates, from -85 to -75.
        for (int p = -85; p < -74; p++) {
            bArr[820] = (byte) p;
            if (sha1_32(bArr) == -2072206090)
                break;
        }
        for (int p = -49; p < -38; p++) {
            bArr[821] = (byte) p;
            if (sha1_32(bArr) == -497807004)
                break;
        }
        for (int p = 66; p < 82; p++) {
            bArr[822] = (byte) p;
            if (sha1_32(bArr) == -680271933)
                break;
        }
        for (int p = 57; p < 71; p++) {
            bArr[823] = (byte) p;
            if (sha1_32(bArr) == -1831354715)
                break;
        }
        for (int p = 36; p < 43; p++) {
            bArr[824] = (byte) p;
            if (sha1_32(bArr) == 793326308)
                break;
        }
        // 12 candidates, from 97 to 108.
        for (int p = 97; p < 109; p++) {
            bArr[825] = (byte) p;
            if (sha1_32(bArr) == -1275476547)
                break;
        }
        for (int p = -112; p < -97; p++) {
            bArr[826] = (byte) p;
            if (sha1_32(bArr) == 728506408)
                break;
        }
        for (int p = -105; p < -95; p++) {
            bArr[827] = (byte) p;
            if (sha1_32(bArr) == 1964913143)
                break;
        }
        for (int p = 60; p < 87; p++) {
            bArr[828] = (byte) p;
            if (sha1_32(bArr) == -144059618)
                break;
        }
        // 21 candidates, from 0 to 20. The first try repeats the previous buffer, so it passes
        // only if this target equals position 828's.
        for (int p = 0; p < 21; p++) {
            bArr[829] = (byte) p;
            if (sha1_32(bArr) == -892284123)
                break;
        }
        // 7 candidates, from 53 to 59.
        for (int p = 53; p < 60; p++) {
            bArr[830] = (byte) p;
            if (sha1_32(bArr) == -1685544587)
                break;
        }
        for (int p = 59; p < 76; p++) {
            bArr[831] = (byte) p;
            if (sha1_32(bArr) == -95193335)
                break;
        }
        for (int p = -83; p < -77; p++) {
            bArr[832] = (byte) p;
            if (sha1_32(bArr) == 1007757834)
                break;
        }
        for (int p = 39; p < 46; p++) {
            bArr[833] = (byte) p;
            if (sha1_32(bArr) == 617243889)
                break;
        }
        for (int p = 58; p < 71; p++) {
            bArr[834] = (byte) p;
            if (sha1_32(bArr) == -376542597)
                break;
        }
        // 21 candidates, from 91 to 111.
        for (int p = 91; p < 112; p++) {
            bArr[835] = (byte) p;
            if (sha1_32(bArr) == -286718425)
                break;
        }
        for (int p = 28; p < 54; p++) {
            bArr[836] = (byte) p;
            if (sha1_32(bArr) == -999338599)
                break;
        }
        for (int p = -68; p < -47; p++) {
            bArr[837] = (byte) p;
            if (sha1_32(bArr) == -910367704)
                break;
        }
        // 5 candidates, from 123 to 127.
        for (int p = 123; p < 128; p++) {
            bArr[838] = (byte) p;
            if (sha1_32(bArr) == -1938726734)
                break;
        }
        for (int p = -124; p < -101; p++) {
            bArr[839] = (byte) p;
            if (sha1_32(bArr) == 1810657397)
                break;
        }
        // Position 840 tries 17 values, from -76 to -60.
        for (int p = -76; p < -59; p++) {
            bArr[840] = (byte) p;
            if (sha1_32(bArr) == -250520796)
                break;
        }
        for (int p = 87; p < 108; p++) {
            bArr[841] = (byte) p;
            if (sha1_32(bArr) == 1555013843)
                break;
        }
        for (int p = -20; p < -4; p++) {
            bArr[842] = (byte) p;
            if (sha1_32(bArr) == -822512119)
                break;
        }
        for (int p = 69; p < 86; p++) {
            bArr[843] = (byte) p;
            if (sha1_32(bArr) == -557770463)
                break;
        }
        for (int p = 90; p < 102; p++) {
            bArr[844] = (byte) p;
            if (sha1_32(bArr) == 359304063)
                break;
        }
        // 14 candidates, from -82 to -69.
        for (int p = -82; p < -68; p++) {
            bArr[845] = (byte) p;
            if (sha1_32(bArr) == 1075975566)
                break;
        }
        // 30 candidates, from 48 to 77.
        for (int p = 48; p < 78; p++) {
            bArr[846] = (byte) p;
            if (sha1_32(bArr) == -1729336748)
                break;
        }
        for (int p = -69; p < -40; p++) {
            bArr[847] = (byte) p;
            if (sha1_32(bArr) == -1764191010)
                break;
        }
        for (int p = -6; p < 8; p++) {
            bArr[848] = (byte) p;
            if (sha1_32(bArr) == -1968451467)
                break;
        }
        for (int p = -45; p < -31; p++) {
            bArr[849] = (byte) p;
            if (sha1_32(bArr) == -422932327)
                break;
        }
        // 21 candidates, from -44 to -24.
        for (int p = -44; p < -23; p++) {
            bArr[850] = (byte) p;
            if (sha1_32(bArr) == 1829915425)
                break;
        }
        for (int p = 75; p < 88; p++) {
            bArr[851] = (byte) p;
            if (sha1_32(bArr) == 88434954)
                break;
        }
        for (int p = -90; p < -62; p++) {
            bArr[852] = (byte) p;
            if (sha1_32(bArr) == -521583086)
                break;
        }
        for (int p = -80; p < -56; p++) {
            bArr[853] = (byte) p;
            if (sha1_32(bArr) == -113113111)
                break;
        }
        for (int p = 37; p < 58; p++) {
            bArr[854] = (byte) p;
            if (sha1_32(bArr) == 727234829)
                break;
        }
        // 14 candidates, from 45 to 58.
        for (int p = 45; p < 59; p++) {
            bArr[855] = (byte) p;
            if (sha1_32(bArr) == 1705834176)
                break;
        }
        for (int p = -1; p < 23; p++) {
            bArr[856] = (byte) p;
            if (sha1_32(bArr) == 145257978)
                break;
        }
        // 8 candidates, from 14 to 21.
        for (int p = 14; p < 22; p++) {
            bArr[857] = (byte) p;
            if (sha1_32(bArr) == 22857176)
                break;
        }
        for (int p = -117; p < -89; p++) {
            bArr[858] = (byte) p;
            if (sha1_32(bArr) == -566804409)
                break;
        }
        for (int p = -62; p < -53; p++) {
            bArr[859] = (byte) p;
            if (sha1_32(bArr) == 1062584570)
                break;
        }
        // 10 candidates, from -12 to -3.
        for (int p = -12; p < -2; p++) {
            bArr[860] = (byte) p;
            if (sha1_32(bArr) == 648118306)
                break;
        }
        for (int p = 34; p < 63; p++) {
            bArr[861] = (byte) p;
            if (sha1_32(bArr) == 500579281)
                break;
        }
        for (int p = 62; p < 83; p++) {
            bArr[862] = (byte) p;
            if (sha1_32(bArr) == -1859953423)
                break;
        }
        for (int p = -122; p < -111; p++) {
            bArr[863] = (byte) p;
            if (sha1_32(bArr) == 26948643)
                break;
        }
        for (int p = -53; p < -32; p++) {
            bArr[864] = (byte) p;
            if (sha1_32(bArr) == -692817416)
                break;
        }
        // 27 candidates, from 35 to 61.
        for (int p = 35; p < 62; p++) {
            bArr[865] = (byte) p;
            if (sha1_32(bArr) == -682853988)
                break;
        }
        for (int p = -69; p < -56; p++) {
            bArr[866] = (byte) p;
            if (sha1_32(bArr) == 142338210)
                break;
        }
        for (int p = -101; p < -89; p++) {
            bArr[867] = (byte) p;
            if (sha1_32(bArr) == -1678269857)
                break;
        }
        for (int p = 62; p < 70; p++) {
            bArr[868] = (byte) p;
            if (sha1_32(bArr) == 1640925148)
                break;
        }
        for (int p = -128; p < -119; p++) {
            bArr[869] = (byte) p;
            if (sha1_32(bArr) == -14527795)
                break;
        }
        // Position 870 tries 23 values, from 79 to 101.
        for (int p = 79; p < 102; p++) {
            bArr[870] = (byte) p;
            if (sha1_32(bArr) == 1919470916)
                break;
        }
        for (int p = -107; p < -83; p++) {
            bArr[871] = (byte) p;
            if (sha1_32(bArr) == -539223577)
                break;
        }
        for (int p = -118; p < -103; p++) {
            bArr[872] = (byte) p;
            if (sha1_32(bArr) == -1304936669)
                break;
        }
        for (int p = 3; p < 14; p++) {
            bArr[873] = (byte) p;
            if (sha1_32(bArr) == 819425227)
                break;
        }
        for (int p = 8; p < 28; p++) {
            bArr[874] = (byte) p;
            if (sha1_32(bArr) == 1052112988)
                break;
        }
        // 4 candidates, from 96 to 99.
        for (int p = 96; p < 100; p++) {
            bArr[875] = (byte) p;
            if (sha1_32(bArr) == -1702441556)
                break;
        }
        for (int p = -81; p < -72; p++) {
            bArr[876] = (byte) p;
            if (sha1_32(bArr) == -538649275)
                break;
        }
        for (int p = 84; p < 93; p++) {
            bArr[877] = (byte) p;
            if (sha1_32(bArr) == -290133082)
                break;
        }
        for (int p = 4; p < 31; p++) {
            bArr[878] = (byte) p;
            if (sha1_32(bArr) == -364894887)
                break;
        }
        for (int p = -51; p < -39; p++) {
            bArr[879] = (byte) p;
            if (sha1_32(bArr) == 954916972)
                break;
        }
        // 20 candidates, from -26 to -7.
        for (int p = -26; p < -6; p++) {
            bArr[880] = (byte) p;
            if (sha1_32(bArr) == -1500941500)
                break;
        }
        for (int p = -68; p < -51; p++) {
            bArr[881] = (byte) p;
            if (sha1_32(bArr) == 81053532)
                break;
        }
        for (int p = 23; p < 36; p++) {
            bArr[882] = (byte) p;
            if (sha1_32(bArr) == -1951697538)
                break;
        }
        for (int p = -55; p < -50; p++) {
            bArr[883] = (byte) p;
            if (sha1_32(bArr) == 1298499006)
                break;
        }
        for (int p = 67; p < 77; p++) {
            bArr[884] = (byte) p;
            if (sha1_32(bArr) == 436813838)
                break;
        }
        // 5 candidates, from -125 to -121.
        for (int p = -125; p < -120; p++) {
            bArr[885] = (byte) p;
            if (sha1_32(bArr) == 171283152)
                break;
        }
        for (int p = -82; p < -60; p++) {
            bArr[886] = (byte) p;
            if (sha1_32(bArr) == -1756175947)
                break;
        }
        // Two candidates, 65 and 66.
        for (int p = 65; p < 67; p++) {
            bArr[887] = (byte) p;
            if (sha1_32(bArr) == 970586798)
                break;
        }
        for (int p = -13; p < 10; p++) {
            bArr[888] = (byte) p;
            if (sha1_32(bArr) == -720387477)
                break;
        }
        for (int p = -87; p < -69; p++) {
            bArr[889] = (byte) p;
            if (sha1_32(bArr) == 1262061621)
                break;
        }
        // 12 candidates, from -92 to -81.
        for (int p = -92; p < -80; p++) {
            bArr[890] = (byte) p;
            if (sha1_32(bArr) == 824163688)
                break;
        }
        for (int p = -128; p < -110; p++) {
            bArr[891] = (byte) p;
            if (sha1_32(bArr) == 1209749266)
                break;
        }
        for (int p = -58; p < -42; p++) {
            bArr[892] = (byte) p;
            if (sha1_32(bArr) == 934613403)
                break;
        }
        for (int p = -117; p < -101; p++) {
            bArr[893] = (byte) p;
            if (sha1_32(bArr) == -834499812)
                break;
        }
        for (int p = -117; p < -105; p++) {
            bArr[894] = (byte) p;
            if (sha1_32(bArr) == 1187047492)
                break;
        }
        // 15 candidates, from -16 to -2.
        for (int p = -16; p < -1; p++) {
            bArr[895] = (byte) p;
            if (sha1_32(bArr) == 1410957569)
                break;
        }
        for (int p = -122; p < -99; p++) {
            bArr[896] = (byte) p;
            if (sha1_32(bArr) == 536965538)
                break;
        }
        for (int p = -63; p < -53; p++) {
            bArr[897] = (byte) p;
            if (sha1_32(bArr) == 450075338)
                break;
        }
        for (int p = -14; p < -8; p++) {
            bArr[898] = (byte) p;
            if (sha1_32(bArr) == -649144883)
                break;
        }
        for (int p = -80; p < -59; p++) {
            bArr[899] = (byte) p;
            if (sha1_32(bArr) == -179216117)
                break;
        }
        // Position 900 tries 24 values, from -51 to -28.
        for (int p = -51; p < -27; p++) {
            bArr[900] = (byte) p;
            if (sha1_32(bArr) == 646006209)
                break;
        }
        for (int p = -128; p < -111; p++) {
            bArr[901] = (byte) p;
            if (sha1_32(bArr) == 1799072648)
                break;
        }
        for (int p = 37; p < 55; p++) {
            bArr[902] = (byte) p;
            if (sha1_32(bArr) == -1749247491)
                break;
        }
        for (int p = -54; p < -36; p++) {
            bArr[903] = (byte) p;
            if (sha1_32(bArr) == 532714964)
                break;
        }
        for (int p = -15; p < -4; p++) {
            bArr[904] = (byte) p;
            if (sha1_32(bArr) == 360028451)
                break;
        }
        // 9 candidates, from 48 to 56.
        for (int p = 48; p < 57; p++) {
            bArr[905] = (byte) p;
            if (sha1_32(bArr) == -4985433)
                break;
        }
        for (int p = 7; p < 18; p++) {
            bArr[906] = (byte) p;
            if (sha1_32(bArr) == -379794624)
                break;
        }
        for (int p = -128; p < -112; p++) {
            bArr[907] = (byte) p;
            if (sha1_32(bArr) == -299392302)
                break;
        }
        for (int p = -6; p < 22; p++) {
            bArr[908] = (byte) p;
            if (sha1_32(bArr) == -1914825901)
                break;
        }
        for (int p = 8; p < 19; p++) {
            bArr[909] = (byte) p;
            if (sha1_32(bArr) == -1033598237)
                break;
        }
        // 23 candidates, from 55 to 77.
        for (int p = 55; p < 78; p++) {
            bArr[910] = (byte) p;
            if (sha1_32(bArr) == -1348260132)
                break;
        }
        for (int p = 32; p < 46; p++) {
            bArr[911] = (byte) p;
            if (sha1_32(bArr) == -1820746691)
                break;
        }
        for (int p = 67; p < 80; p++) {
            bArr[912] = (byte) p;
            if (sha1_32(bArr) == -378102789)
                break;
        }
        for (int p = 81; p < 107; p++) {
            bArr[913] = (byte) p;
            if (sha1_32(bArr) == -1160078820)
                break;
        }
        for (int p = -43; p < -18; p++) {
            bArr[914] = (byte) p;
            if (sha1_32(bArr) == -1271503297)
                break;
        }
        // 27 candidates, from -49 to -23.
        for (int p = -49; p < -22; p++) {
            bArr[915] = (byte) p;
            if (sha1_32(bArr) == 94284238)
                break;
        }
        for (int p = -4; p < 19; p++) {
            bArr[916] = (byte) p;
            if (sha1_32(bArr) == -2090371588)
                break;
        }
        for (int p = -63; p < -44; p++) {
            bArr[917] = (byte) p;
            if (sha1_32(bArr) == 1075447780)
                break;
        }
        for (int p = -108; p < -88; p++) {
            bArr[918] = (byte) p;
            if (sha1_32(bArr) == 1812979971)
                break;
        }
        for (int p = -71; p < -54; p++) {
            bArr[919] = (byte) p;
            if (sha1_32(bArr) == -2098825360)
                break;
        }
        // 23 candidates, from 57 to 79.
        for (int p = 57; p < 80; p++) {
            bArr[920] = (byte) p;
            if (sha1_32(bArr) == 95978973)
                break;
        }
        for (int p = -13; p < 7; p++) {
            bArr[921] = (byte) p;
            if (sha1_32(bArr) == -1795629534)
                break;
        }
        for (int p = 56; p < 62; p++) {
            bArr[922] = (byte) p;
            if (sha1_32(bArr) == 159780008)
                break;
        }
        for (int p = 34; p < 58; p++) {
            bArr[923] = (byte) p;
            if (sha1_32(bArr) == 1305210725)
                break;
        }
        for (int p = 19; p < 29; p++) {
            bArr[924] = (byte) p;
            if (sha1_32(bArr) == -432917491)
                break;
        }
        // 16 candidates, from 112 to 127.
        for (int p = 112; p < 128; p++) {
            bArr[925] = (byte) p;
            if (sha1_32(bArr) == 1897954659)
                break;
        }
        for (int p = -50; p < -32; p++) {
            bArr[926] = (byte) p;
            if (sha1_32(bArr) == -1683616781)
                break;
        }
        for (int p = 98; p < 115; p++) {
            bArr[927] = (byte) p;
            if (sha1_32(bArr) == -1612135065)
                break;
        }
        for (int p = -22; p < -4; p++) {
            bArr[928] = (byte) p;
            if (sha1_32(bArr) == -945602934)
                break;
        }
        for (int p = 105; p < 115; p++) {
            bArr[929] = (byte) p;
            if (sha1_32(bArr) == -936592075)
                break;
        }
        // 22 candidates, from 22 to 43.
        for (int p = 22; p < 44; p++) {
            bArr[930] = (byte) p;
            if (sha1_32(bArr) == -841518817)
                break;
        }
        for (int p = -128; p < -108; p++) {
            bArr[931] = (byte) p;
            if (sha1_32(bArr) == -300263255)
                break;
        }
        for (int p = -106; p < -80; p++) {
            bArr[932] = (byte) p;
            if (sha1_32(bArr) == -145089803)
                break;
        }
        for (int p = 28; p < 42; p++) {
            bArr[933] = (byte) p;
            if (sha1_32(bArr) == -1135893085)
                break;
        }
        for (int p = -28; p < -19; p++) {
            bArr[934] = (byte) p;
            if (sha1_32(bArr) == -1478319849)
                break;
        }
        // 21 candidates, from 83 to 103.
        for (int p = 83; p < 104; p++) {
            bArr[935] = (byte) p;
            if (sha1_32(bArr) == -1612643916)
                break;
        }
        for (int p = 113; p < 120; p++) {
            bArr[936] = (byte) p;
            if (sha1_32(bArr) == -393130149)
                break;
        }
        for (int p = 58; p < 70; p++) {
            bArr[937] = (byte) p;
            if (sha1_32(bArr) == 836388083)
                break;
        }
        for (int p = -24; p < -3; p++) {
            bArr[938] = (byte) p;
            if (sha1_32(bArr) == 1724229570)
                break;
        }
        // 4 candidates, from 111 to 114.
        for (int p = 111; p < 115; p++) {
            bArr[939] = (byte) p;
            if (sha1_32(bArr) == 763167138)
                break;
        }
        // Position 940 tries 16 values, from 38 to 53.
        for (int p = 38; p < 54; p++) {
            bArr[940] = (byte) p;
            if (sha1_32(bArr) == -886867171)
                break;
        }
        for (int p = 116; p < 128; p++) {
            bArr[941] = (byte) p;
            if (sha1_32(bArr) == -814208444)
                break;
        }
        for (int p = -1; p < 13; p++) {
            bArr[942] = (byte) p;
            if (sha1_32(bArr) == 64876055)
                break;
        }
        for (int p = -4; p < 10; p++) {
            bArr[943] = (byte) p;
            if (sha1_32(bArr) == -1675737024)
                break;
        }
        // 3 candidates: 39, 40 and 41.
        for (int p = 39; p < 42; p++) {
            bArr[944] = (byte) p;
            if (sha1_32(bArr) == -953725257)
                break;
        }
        // 19 candidates, from -59 to -41.
        for (int p = -59; p < -40; p++) {
            bArr[945] = (byte) p;
            if (sha1_32(bArr) == 1058039403)
                break;
        }
        for (int p = -75; p < -57; p++) {
            bArr[946] = (byte) p;
            if (sha1_32(bArr) == 1005664044)
                break;
        }
        for (int p = 114; p < 128; p++) {
            bArr[947] = (byte) p;
            if (sha1_32(bArr) == 568370616)
                break;
        }
        for (int p = -97; p < -67; p++) {
            bArr[948] = (byte) p;
            if (sha1_32(bArr) == -474465079)
                break;
        }
        for (int p = 73; p < 94; p++) {
            bArr[949] = (byte) p;
            if (sha1_32(bArr) == 298872013)
                break;
        }
        // 8 candidates, from -92 to -85.
        for (int p = -92; p < -84; p++) {
            bArr[950] = (byte) p;
            if (sha1_32(bArr) == 1054323105)
                break;
        }
        // 31 candidates, from -72 to -42, which ties for the widest window in the method.
        for (int p = -72; p < -41; p++) {
            bArr[951] = (byte) p;
            if (sha1_32(bArr) == -1134966257)
                break;
        }
        for (int p = 60; p < 65; p++) {
            bArr[952] = (byte) p;
            if (sha1_32(bArr) == -1115970407)
                break;
        }
        for (int p = -35; p < -19; p++) {
            bArr[953] = (byte) p;
            if (sha1_32(bArr) == -1008944224)
                break;
        }
        for (int p = 95; p < 117; p++) {
            bArr[954] = (byte) p;
            if (sha1_32(bArr) == 170000450)
                break;
        }
        // 15 candidates, from 49 to 63.
        for (int p = 49; p < 64; p++) {
            bArr[955] = (byte) p;
            if (sha1_32(bArr) == -217009309)
                break;
        }
        for (int p = 71; p < 85; p++) {
            bArr[956] = (byte) p;
            if (sha1_32(bArr) == 725006732)
                break;
        }
        for (int p = -15; p < -1; p++) {
            bArr[957] = (byte) p;
            if (sha1_32(bArr) == -1832824368)
                break;
        }
        for (int p = 40; p < 57; p++) {
            bArr[958] = (byte) p;
            if (sha1_32(bArr) == 292212838)
                break;
        }
        for (int p = 99; p < 118; p++) {
            bArr[959] = (byte) p;
            if (sha1_32(bArr) == 1529423685)
                break;
        }
        // Two candidates, -74 and -73.
        for (int p = -74; p < -72; p++) {
            bArr[960] = (byte) p;
            if (sha1_32(bArr) == 1460035069)
                break;
        }
        for (int p = -61; p < -48; p++) {
            bArr[961] = (byte) p;
            if (sha1_32(bArr) == -1364985300)
                break;
        }
        for (int p = 19; p < 37; p++) {
            bArr[962] = (byte) p;
            if (sha1_32(bArr) == -2074613732)
                break;
        }
        for (int p = -118; p < -104; p++) {
            bArr[963] = (byte) p;
            if (sha1_32(bArr) == 1169022939)
                break;
        }
        for (int p = 10; p < 15; p++) {
            bArr[964] = (byte) p;
            if (sha1_32(bArr) == -1093481411)
                break;
        }
        // 20 candidates, from -33 to -14.
        for (int p = -33; p < -13; p++) {
            bArr[965] = (byte) p;
            if (sha1_32(bArr) == -209453150)
                break;
        }
        for (int p = -18; p < -1; p++) {
            bArr[966] = (byte) p;
            if (sha1_32(bArr) == -1643270616)
                break;
        }
        for (int p = 108; p < 126; p++) {
            bArr[967] = (byte) p;
            if (sha1_32(bArr) == 202504199)
                break;
        }
        for (int p = -13; p < -8; p++) {
            bArr[968] = (byte) p;
            if (sha1_32(bArr) == -1442696861)
                break;
        }
        for (int p = 49; p < 67; p++) {
            bArr[969] = (byte) p;
            if (sha1_32(bArr) == 1610388298)
                break;
        }
        // 14 candidates, from -106 to -93.
        for (int p = -106; p < -92; p++) {
            bArr[970] = (byte) p;
            if (sha1_32(bArr) == 565807273)
                break;
        }
        for (int p = 89; p < 116; p++) {
            bArr[971] = (byte) p;
            if (sha1_32(bArr) == 920665960)
                break;
        }
        for (int p = -25; p < -9; p++) {
            bArr[972] = (byte) p;
            if (sha1_32(bArr) == -1669575110)
                break;
        }
        for (int p = 42; p < 54; p++) {
            bArr[973] = (byte) p;
            if (sha1_32(bArr) == -312002915)
                break;
        }
        for (int p = 44; p < 54; p++) {
            bArr[974] = (byte) p;
            if (sha1_32(bArr) == -1021477943)
                break;
        }
        // 16 candidates, from -43 to -28.
        for (int p = -43; p < -27; p++) {
            bArr[975] = (byte) p;
            if (sha1_32(bArr) == 1792158971)
                break;
        }
        for (int p = -108; p < -81; p++) {
            bArr[976] = (byte) p;
            if (sha1_32(bArr) == 1081637235)
                break;
        }
        for (int p = 79; p < 106; p++) {
            bArr[977] = (byte) p;
            if (sha1_32(bArr) == -1137763029)
                break;
        }
        for (int p = 15; p < 34; p++) {
            bArr[978] = (byte) p;
            if (sha1_32(bArr) == 659655403)
                break;
        }
        for (int p = 92; p < 109; p++) {
            bArr[979] = (byte) p;
            if (sha1_32(bArr) == -1113901295)
                break;
        }
        // Position 980 tries 9 values, from -79 to -71.
        for (int p = -79; p < -70; p++) {
            bArr[980] = (byte) p;
            if (sha1_32(bArr) == 16879699)
                break;
        }
        for (int p = -60; p < -45; p++) {
            bArr[981] = (byte) p;
            if (sha1_32(bArr) == -1345974696)
                break;
        }
        for (int p = 0; p < 20; p++) {
            bArr[982] = (byte) p;
            if (sha1_32(bArr) == -1600937861)
                break;
        }
        for (int p = -50; p < -33; p++) {
            bArr[983] = (byte) p;
            if (sha1_32(bArr) == 1486921264)
                break;
        }
        for (int p = -87; p < -72; p++) {
            bArr[984] = (byte) p;
            if (sha1_32(bArr) == -579352329)
                break;
        }
        // 16 candidates, from -3 to 12.
        for (int p = -3; p < 13; p++) {
            bArr[985] = (byte) p;
            if (sha1_32(bArr) == 694203653)
                break;
        }
        for (int p = -44; p < -18; p++) {
            bArr[986] = (byte) p;
            if (sha1_32(bArr) == -733550752)
                break;
        }
        for (int p = -128; p < -103; p++) {
            bArr[987] = (byte) p;
            if (sha1_32(bArr) == 1839465977)
                break;
        }
        for (int p = 52; p < 69; p++) {
            bArr[988] = (byte) p;
            if (sha1_32(bArr) == 225498441)
                break;
        }
        for (int p = -75; p < -59; p++) {
            bArr[989] = (byte) p;
            if (sha1_32(bArr) == -755297444)
                break;
        }
        // 10 candidates, from 47 to 56.
        for (int p = 47; p < 57; p++) {
            bArr[990] = (byte) p;
            if (sha1_32(bArr) == -367886704)
                break;
        }
        for (int p = -65; p < -42; p++) {
            bArr[991] = (byte) p;
            if (sha1_32(bArr) == 1479353603)
                break;
        }
        // 3 candidates, from -14 to -12.
        for (int p = -14; p < -11; p++) {
            bArr[992] = (byte) p;
            if (sha1_32(bArr) == -91745058)
                break;
        }
        for (int p = 92; p < 104; p++) {
            bArr[993] = (byte) p;
            if (sha1_32(bArr) == -1763858548)
                break;
        }
        for (int p = -67; p < -43; p++) {
            bArr[994] = (byte) p;
            if (sha1_32(bArr) == -258591072)
                break;
        }
        // 8 candidates, from -74 to -67.
        for (int p = -74; p < -66; p++) {
            bArr[995] = (byte) p;
            if (sha1_32(bArr) == -949150223)
                break;
        }
        for (int p = -86; p < -77; p++) {
            bArr[996] = (byte) p;
            if (sha1_32(bArr) == 1965330355)
                break;
        }
        // 3 candidates: 125, 126 and 127.
        for (int p = 125; p < 128; p++) {
            bArr[997] = (byte) p;
            if (sha1_32(bArr) == -1235404465)
                break;
        }
        for (int p = 119; p < 128; p++) {
            bArr[998] = (byte) p;
            if (sha1_32(bArr) == 2024734239)
                break;
        }
        for (int p = -25; p < -1; p++) {
            bArr[999] = (byte) p;
            if (sha1_32(bArr) == -29271226)
                break;
        }
        // Position 1000 tries 11 values, from 117 to 127.
        for (int p = 117; p < 128; p++) {
            bArr[1000] = (byte) p;
            if (sha1_32(bArr) == -1096544373)
                break;
        }
        // 6 candidates, from 122 to 127.
        for (int p = 122; p < 128; p++) {
            bArr[1001] = (byte) p;
            if (sha1_32(bArr) == -1294269485)
                break;
        }
        for (int p = 39; p < 63; p++) {
            bArr[1002] = (byte) p;
            if (sha1_32(bArr) == -980016372)
                break;
        }
        for (int p = -43; p < -27; p++) {
            bArr[1003] = (byte) p;
            if (sha1_32(bArr) == 1291560240)
                break;
        }
        for (int p = 19; p < 39; p++) {
            bArr[1004] = (byte) p;
            if (sha1_32(bArr) == 2128462960)
                break;
        }
        // 16 candidates, from -97 to -82.
        for (int p = -97; p < -81; p++) {
            bArr[1005] = (byte) p;
            if (sha1_32(bArr) == -1849663718)
                break;
        }
        for (int p = 110; p < 128; p++) {
            bArr[1006] = (byte) p;
            if (sha1_32(bArr) == -2074862282)
                break;
        }
        for (int p = -128; p < -105; p++) {
            bArr[1007] = (byte) p;
            if (sha1_32(bArr) == -1532706033)
                break;
        }
        for (int p = -8; p < 14; p++) {
            bArr[1008] = (byte) p;
            if (sha1_32(bArr) == -1254660639)
                break;
        }
        for (int p = 45; p < 63; p++) {
            bArr[1009] = (byte) p;
            if (sha1_32(bArr) == -1880374809)
                break;
        }
        // 13 candidates, from 88 to 100.
        for (int p = 88; p < 101; p++) {
            bArr[1010] = (byte) p;
            if (sha1_32(bArr) == -532345035)
                break;
        }
        for (int p = 16; p < 31; p++) {
            bArr[1011] = (byte) p;
            if (sha1_32(bArr) == 878719788)
                break;
        }
        for (int p = 105; p < 120; p++) {
            bArr[1012] = (byte) p;
            if (sha1_32(bArr) == 659491928)
                break;
        }
        for (int p = 89; p < 106; p++) {
            bArr[1013] = (byte) p;
            if (sha1_32(bArr) == 530663154)
                break;
        }
        for (int p = 112; p < 128; p++) {
            bArr[1014] = (byte) p;
            if (sha1_32(bArr) == 1404131440)
                break;
        }
        // 15 candidates, from -68 to -54.
        for (int p = -68; p < -53; p++) {
            bArr[1015] = (byte) p;
            if (sha1_32(bArr) == 594642080)
                break;
        }
        for (int p = 6; p < 34; p++) {
            bArr[1016] = (byte) p;
            if (sha1_32(bArr) == -1284111584)
                break;
        }
        for (int p = 34; p < 59; p++) {
            bArr[1017] = (byte) p;
            if (sha1_32(bArr) == 1512622246)
                break;
        }
        // 6 candidates, from -128 to -123.
        for (int p = -128; p < -122; p++) {
            bArr[1018] = (byte) p;
            if (sha1_32(bArr) == -1578452716)
                break;
        }
        for (int p = -128; p < -110; p++) {
            bArr[1019] = (byte) p;
            if (sha1_32(bArr) == 583716156)
                break;
        }
        // 28 candidates, from 9 to 36.
        for (int p = 9; p < 37; p++) {
            bArr[1020] = (byte) p;
            if (sha1_32(bArr) == 170630276)
                break;
        }
        for (int p = -18; p < 1; p++) {
            bArr[1021] = (byte) p;
            if (sha1_32(bArr) == 614035893)
                break;
        }
        for (int p = 101; p < 115; p++) {
            bArr[1022] = (byte) p;
            if (sha1_32(bArr) == 1449916621)
                break;
        }
        // 16 candidates, from -128 to -113.
        for (int p = -128; p < -112; p++) {
            bArr[1023] = (byte) p;
            if (sha1_32(bArr) == 931429371)
                break;
        }
        // Position 1024 tries 3 values, from -128 to -126. Nothing special happens at this index,
        // because the array has no block structure in this code.
        for (int p = -128; p < -125; p++) {
            bArr[1024] = (byte) p;
            if (sha1_32(bArr) == -2002621531)
                break;
        }
        // 10 candidates, from 5 to 14.
        for (int p = 5; p < 15; p++) {
            bArr[1025] = (byte) p;
            if (sha1_32(bArr) == 1524892403)
                break;
        }
        for (int p = -82; p < -65; p++) {
            bArr[1026] = (byte) p;
            if (sha1_32(bArr) == -257801371)
                break;
        }
        for (int p = 47; p < 72; p++) {
            bArr[1027] = (byte) p;
            if (sha1_32(bArr) == -109522161)
                break;
        }
        for (int p = 41; p < 63; p++) {
            bArr[1028] = (byte) p;
            if (sha1_32(bArr) == -1933340534)
                break;
        }
        for (int p = -58; p < -47; p++) {
            bArr[1029] = (byte) p;
            if (sha1_32(bArr) == -986702089)
                break;
        }
        // 24 candidates, from 32 to 55.
        for (int p = 32; p < 56; p++) {
            bArr[1030] = (byte) p;
            if (sha1_32(bArr) == 669280765)
                break;
        }
        for (int p = -22; p < 5; p++) {
            bArr[1031] = (byte) p;
            if (sha1_32(bArr) == 766702623)
                break;
        }
        for (int p = 9; p < 14; p++) {
            bArr[1032] = (byte) p;
            if (sha1_32(bArr) == -1087714997)
                break;
        }
        for (int p = -54; p < -39; p++) {
            bArr[1033] = (byte) p;
            if (sha1_32(bArr) == -1700833861)
                break;
        }
        for (int p = 20; p < 26; p++) {
            bArr[1034] = (byte) p;
            if (sha1_32(bArr) == -913623926)
                break;
        }
        // 20 candidates, from -52 to -33.
        for (int p = -52; p < -32; p++) {
            bArr[1035] = (byte) p;
            if (sha1_32(bArr) == 1129284142)
                break;
        }
        for (int p = -117; p < -103; p++) {
            bArr[1036] = (byte) p;
            if (sha1_32(bArr) == -1967367015)
                break;
        }
        // 4 candidates, from 69 to 72.
        for (int p = 69; p < 73; p++) {
            bArr[1037] = (byte) p;
            if (sha1_32(bArr) == -1886882597)
                break;
        }
        for (int p = -8; p < 2; p++) {
            bArr[1038] = (byte) p;
            if (sha1_32(bArr) == 257075989)
                break;
        }
        for (int p = -7; p < 12; p++) {
            bArr[1039] = (byte) p;
            if (sha1_32(bArr) == 1712784172)
                break;
        }
        // 17 candidates, from 27 to 43.
        for (int p = 27; p < 44; p++) {
            bArr[1040] = (byte) p;
            if (sha1_32(bArr) == -1636235968)
                break;
        }
        for (int p = 103; p < 115; p++) {
            bArr[1041] = (byte) p;
            if (sha1_32(bArr) == -347748145)
                break;
        }
        for (int p = 67; p < 89; p++) {
            bArr[1042] = (byte) p;
            if (sha1_32(bArr) == 658608180)
                break;
        }
        for (int p = 34; p < 46; p++) {
            bArr[1043] = (byte) p;
            if (sha1_32(bArr) == -760572011)
                break;
        }
        for (int p = -16; p < -5; p++) {
            bArr[1044] = (byte) p;
            if (sha1_32(bArr) == -1064752393)
                break;
        }
        // 17 candidates, from 55 to 71.
        for (int p = 55; p < 72; p++) {
            bArr[1045] = (byte) p;
            if (sha1_32(bArr) == 179635663)
                break;
        }
        // 3 candidates: 40, 41 and 42.
        for (int p = 40; p < 43; p++) {
            bArr[1046] = (byte) p;
            if (sha1_32(bArr) == 321486984)
                break;
        }
        for (int p = 10; p < 26; p++) {
            bArr[1047] = (byte) p;
            if (sha1_32(bArr) == -241232229)
                break;
        }
        for (int p = 112; p < 128; p++) {
            bArr[1048] = (byte) p;
            if (sha1_32(bArr) == -1902974969)
                break;
        }
        for (int p = 29; p < 59; p++) {
            bArr[1049] = (byte) p;
            if (sha1_32(bArr) == 564330603)
                break;
        }
        // Position 1050 tries 13 values, from -65 to -53.
        for (int p = -65; p < -52; p++) {
            bArr[1050] = (byte) p;
            if (sha1_32(bArr) == 2032838757)
                break;
        }
        for (int p = -124; p < -105; p++) {
            bArr[1051] = (byte) p;
            if (sha1_32(bArr) == -1179524438)
                break;
        }
        for (int p = 50; p < 59; p++) {
            bArr[1052] = (byte) p;
            if (sha1_32(bArr) == 824210025)
                break;
        }
        for (int p = -4; p < 25; p++) {
            bArr[1053] = (byte) p;
            if (sha1_32(bArr) == -380718049)
                break;
        }
        for (int p = 72; p < 90; p++) {
            bArr[1054] = (byte) p;
            if (sha1_32(bArr) == -651876041)
                break;
        }
        // 30 candidates, from -50 to -21.
        for (int p = -50; p < -20; p++) {
            bArr[1055] = (byte) p;
            if (sha1_32(bArr) == -186103998)
                break;
        }
        // 5 candidates, from 100 to 104.
        for (int p = 100; p < 105; p++) {
            bArr[1056] = (byte) p;
            if (sha1_32(bArr) == 271020179)
                break;
        }
        for (int p = -65; p < -47; p++) {
            bArr[1057] = (byte) p;
            if (sha1_32(bArr) == 1489442244)
                break;
        }
        for (int p = 85; p < 109; p++) {
            bArr[1058] = (byte) p;
            if (sha1_32(bArr) == -647896586)
                break;
        }
        for (int p = 41; p < 59; p++) {
            bArr[1059] = (byte) p;
            if (sha1_32(bArr) == 1690192847)
                break;
        }
        // 18 candidates, from -15 to 2.
        for (int p = -15; p < 3; p++) {
            bArr[1060] = (byte) p;
            if (sha1_32(bArr) == 234072809)
                break;
        }
        for (int p = 95; p < 103; p++) {
            bArr[1061] = (byte) p;
            if (sha1_32(bArr) == 198699334)
                break;
        }
        for (int p = -122; p < -100; p++) {
            bArr[1062] = (byte) p;
            if (sha1_32(bArr) == -1762060834)
                break;
        }
        for (int p = -118; p < -106; p++) {
            bArr[1063] = (byte) p;
            if (sha1_32(bArr) == 1507729588)
                break;
        }
        for (int p = 9; p < 16; p++) {
            bArr[1064] = (byte) p;
            if (sha1_32(bArr) == -496422244)
                break;
        }
        // 9 candidates, from 11 to 19.
        for (int p = 11; p < 20; p++) {
            bArr[1065] = (byte) p;
            if (sha1_32(bArr) == 880630147)
                break;
        }
        for (int p = -57; p < -30; p++) {
            bArr[1066] = (byte) p;
            if (sha1_32(bArr) == -68277543)
                break;
        }
        for (int p = -88; p < -68; p++) {
            bArr[1067] = (byte) p;
            if (sha1_32(bArr) == -1920522161)
                break;
        }
        for (int p = 45; p < 70; p++) {
            bArr[1068] = (byte) p;
            if (sha1_32(bArr) == 995092686)
                break;
        }
        for (int p = -32; p < -22; p++) {
            bArr[1069] = (byte) p;
            if (sha1_32(bArr) == 135742804)
                break;
        }
        // 7 candidates, from 121 to 127.
        for (int p = 121; p < 128; p++) {
            bArr[1070] = (byte) p;
            if (sha1_32(bArr) == 1564260659)
                break;
        }
        for (int p = -59; p < -44; p++) {
            bArr[1071] = (byte) p;
            if (sha1_32(bArr) == -281822015)
                break;
        }
        for (int p = -14; p < -5; p++) {
            bArr[1072] = (byte) p;
            if (sha1_32(bArr) == 528411148)
                break;
        }
        // 5 candidates, from -46 to -42.
        for (int p = -46; p < -41; p++) {
            bArr[1073] = (byte) p;
            if (sha1_32(bArr) == -1232970645)
                break;
        }
        for (int p = -5; p < 16; p++) {
            bArr[1074] = (byte) p;
            if (sha1_32(bArr) == -1064238938)
                break;
        }
        // 18 candidates, from -15 to 2.
        for (int p = -15; p < 3; p++) {
            bArr[1075] = (byte) p;
            if (sha1_32(bArr) == -117229799)
                break;
        }
        for (int p = -55; p < -37; p++) {
            bArr[1076] = (byte) p;
            if (sha1_32(bArr) == -1927171389)
                break;
        }
        for (int p = 81; p < 100; p++) {
            bArr[1077] = (byte) p;
            if (sha1_32(bArr) == -1073102826)
                break;
        }
        for (int p = 103; p < 112; p++) {
            bArr[1078] = (byte) p;
            if (sha1_32(bArr) == -923925123)
                break;
        }
        for (int p = 18; p < 27; p++) {
            bArr[1079] = (byte) p;
            if (sha1_32(bArr) == -1725385984)
                break;
        }
        // Position 1080 tries 18 values, from -75 to -58.
        for (int p = -75; p < -57; p++) {
            bArr[1080] = (byte) p;
            if (sha1_32(bArr) == -1122542631)
                break;
        }
        for (int p = 85; p < 94; p++) {
            bArr[1081] = (byte) p;
            if (sha1_32(bArr) == -2006951529)
                break;
        }
        for (int p = -3; p < 22; p++) {
            bArr[1082] = (byte) p;
            if (sha1_32(bArr) == 1139816511)
                break;
        }
        for (int p = 102; p < 128; p++) {
            bArr[1083] = (byte) p;
            if (sha1_32(bArr) == -1156639783)
                break;
        }
        for (int p = 103; p < 110; p++) {
            bArr[1084] = (byte) p;
            if (sha1_32(bArr) == -1735471910)
                break;
        }
        // 13 candidates, from -80 to -68.
        for (int p = -80; p < -67; p++) {
            bArr[1085] = (byte) p;
            if (sha1_32(bArr) == 1276027286)
                break;
        }
        for (int p = -59; p < -39; p++) {
            bArr[1086] = (byte) p;
            if (sha1_32(bArr) == 2141573191)
                break;
        }
        for (int p = 94; p < 117; p++) {
            bArr[1087] = (byte) p;
            if (sha1_32(bArr) == -256740100)
                break;
        }
        for (int p = 13; p < 35; p++) {
            bArr[1088] = (byte) p;
            if (sha1_32(bArr) == 1993445794)
                break;
        }
        // Two candidates, -18 and -17.
        for (int p = -18; p < -16; p++) {
            bArr[1089] = (byte) p;
            if (sha1_32(bArr) == -666014218)
                break;
        }
        // 19 candidates, from 52 to 70.
        for (int p = 52; p < 71; p++) {
            bArr[1090] = (byte) p;
            if (sha1_32(bArr) == -304640172)
                break;
        }
        for (int p = 35; p < 44; p++) {
            bArr[1091] = (byte) p;
            if (sha1_32(bArr) == -1476220558)
                break;
        }
        for (int p = 41; p < 56; p++) {
            bArr[1092] = (byte) p;
            if (sha1_32(bArr) == 1391485026)
                break;
        }
        for (int p = -53; p < -39; p++) {
            bArr[1093] = (byte) p;
            if (sha1_32(bArr) == 1176082038)
                break;
        }
        for (int p = -113; p < -100; p++) {
            bArr[1094] = (byte) p;
            if (sha1_32(bArr) == -455473140)
                break;
        }
        // 21 candidates, from -113 to -93.
        for (int p = -113; p < -92; p++) {
            bArr[1095] = (byte) p;
            if (sha1_32(bArr) == -17411329)
                break;
        }
        for (int p = -74; p < -65; p++) {
            bArr[1096] = (byte) p;
            if (sha1_32(bArr) == -2074121413)
                break;
        }
        for (int p = -49; p < -33; p++) {
            bArr[1097] = (byte) p;
            if (sha1_32(bArr) == -1283442159)
                break;
        }
        for (int p = -43; p < -35; p++) {
            bArr[1098] = (byte) p;
            if (sha1_32(bArr) == -1279329754)
                break;
        }
        for (int p = 116; p < 128; p++) {
            bArr[1099] = (byte) p;
            if (sha1_32(bArr) == 808163774)
                break;
        }
        // Position 1100 tries 23 values, from 31 to 53.
        for (int p = 31; p < 54; p++) {
            bArr[1100] = (byte) p;
            if (sha1_32(bArr) == 1666808901)
                break;
        }
        for (int p = -128; p < -114; p++) {
            bArr[1101] = (byte) p;
            if (sha1_32(bArr) == 1597006065)
                break;
        }
        for (int p = 85; p < 108; p++) {
            bArr[1102] = (byte) p;
            if (sha1_32(bArr) == -1423990739)
                break;
        }
        for (int p = -128; p < -118; p++) {
            bArr[1103] = (byte) p;
            if (sha1_32(bArr) == 1391467521)
                break;
        }
        for (int p = -7; p < 14; p++) {
            bArr[1104] = (byte) p;
            if (sha1_32(bArr) == -718228383)
                break;
        }
        // 16 candidates, from -80 to -65.
        for (int p = -80; p < -64; p++) {
            bArr[1105] = (byte) p;
            if (sha1_32(bArr) == -1503890735)
                break;
        }
        for (int p = 80; p < 98; p++) {
            bArr[1106] = (byte) p;
            if (sha1_32(bArr) == 1344548761)
                break;
        }
        // 11 candidates, from -127 to -117. Unlike several other windows, this one starts one
        // above the byte minimum.
        for (int p = -127; p < -116; p++) {
            bArr[1107] = (byte) p;
            if (sha1_32(bArr) == -360446759)
                break;
        }
        for (int p = -128; p < -114; p++) {
            bArr[1108] = (byte) p;
            if (sha1_32(bArr) == 403229092)
                break;
        }
        for (int p = -26; p < -13; p++) {
            bArr[1109] = (byte) p;
            if (sha1_32(bArr) == -1075793040)
                break;
        }
        // 10 candidates, from 59 to 68.
        for (int p = 59; p < 69; p++) {
            bArr[1110] = (byte) p;
            if (sha1_32(bArr) == -368742595)
                break;
        }
        for (int p = 19; p < 40; p++) {
            bArr[1111] = (byte) p;
            if (sha1_32(bArr) == 441026860)
                break;
        }
        for (int p = 64; p < 73; p++) {
            bArr[1112] = (byte) p;
            if (sha1_32(bArr) == -1548410381)
                break;
        }
        for (int p = 106; p < 128; p++) {
            bArr[1113] = (byte) p;
            if (sha1_32(bArr) == 2014094367)
                break;
        }
        for (int p = -34; p < -26; p++) {
            bArr[1114] = (byte) p;
            if (sha1_32(bArr) == 204700101)
                break;
        }
        // 14 candidates, from 3 to 16.
        for (int p = 3; p < 17; p++) {
            bArr[1115] = (byte) p;
            if (sha1_32(bArr) == -1298843832)
                break;
        }
        for (int p = 63; p < 88; p++) {
            bArr[1116] = (byte) p;
            if (sha1_32(bArr) == -1694177353)
                break;
        }
        for (int p = -59; p < -43; p++) {
            bArr[1117] = (byte) p;
            if (sha1_32(bArr) == -2087735339)
                break;
        }
        // 5 candidates, from -73 to -69.
        for (int p = -73; p < -68; p++) {
            bArr[1118] = (byte) p;
            if (sha1_32(bArr) == -706820051)
                break;
        }
        for (int p = 30; p < 56; p++) {
            bArr[1119] = (byte) p;
            if (sha1_32(bArr) == 1223540939)
                break;
        }
        // Position 1120 tries 18 values, from -45 to -28.
        for (int p = -45; p < -27; p++) {
            bArr[1120] = (byte) p;
            if (sha1_32(bArr) == -846538025)
                break;
        }
        for (int p = 56; p < 70; p++) {
            bArr[1121] = (byte) p;
            if (sha1_32(bArr) == -305671272)
                break;
        }
        for (int p = -85; p < -64; p++) {
            bArr[1122] = (byte) p;
            if (sha1_32(bArr) == 2056784458)
                break;
        }
        for (int p = 67; p < 84; p++) {
            bArr[1123] = (byte) p;
            if (sha1_32(bArr) == 1789632987)
                break;
        }
        for (int p = 85; p < 90; p++) {
            bArr[1124] = (byte) p;
            if (sha1_32(bArr) == -727900884)
                break;
        }
        // 4 candidates, from -95 to -92.
        for (int p = -95; p < -91; p++) {
            bArr[1125] = (byte) p;
            if (sha1_32(bArr) == -1760487060)
                break;
        }
        for (int p = 21; p < 47; p++) {
            bArr[1126] = (byte) p;
            if (sha1_32(bArr) == 432390646)
                break;
        }
        for (int p = 55; p < 70; p++) {
            bArr[1127] = (byte) p;
            if (sha1_32(bArr) == 1650960004)
                break;
        }
        for (int p = 28; p < 41; p++) {
            bArr[1128] = (byte) p;
            if (sha1_32(bArr) == -372637234)
                break;
        }
        for (int p = 23; p < 49; p++) {
            bArr[1129] = (byte) p;
            if (sha1_32(bArr) == -1703792357)
                break;
        }
        // 18 candidates, from -51 to -34.
        for (int p = -51; p < -33; p++) {
            bArr[1130] = (byte) p;
            if (sha1_32(bArr) == 118787652)
                break;
        }
        for (int p = 37; p < 46; p++) {
            bArr[1131] = (byte) p;
            if (sha1_32(bArr) == 220198568)
                break;
        }
        for (int p = -128; p < -122; p++) {
            bArr[1132] = (byte) p;
            if (sha1_32(bArr) == -419840852)
                break;
        }
        // 26 candidates, from 10 to 35. Only index 1134 remains after this, so from here on the
        // checks hash at most one trailing zero byte.
        for (int p = 10; p < 36; p++) {
            bArr[1133] = (byte) p;
            if (sha1_32(bArr) == 122261893)
                break;
        }
        // The last index, length minus 1, tries 6 values from -8 to -3. Its expected value covers
        // the complete array, so it is the only check that sees every final byte.
        for (int p = -8; p < -2; p++) {
            bArr[1134] = (byte) p;
            if (sha1_32(bArr) == -783555680)
                break;
        }
        // Returns the local array itself. Because each call allocates a new one, changes a caller
        // makes to the returned bytes do not affect later calls.
        return bArr;
    }

}
