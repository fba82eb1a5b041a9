package cn.com.chinatelecom.account.api.codec;

/**
 * Carrier SDK stand-in (see CtAuth). The SDK keeps some of its strings as byte arrays that only its own decoder
 * reads; the stand-in has no such decoder and gives back an empty string for every array.
 */
public class ByteStringDecoder {
    public static String decode(byte[] bytes) {
        return "";
    }
}
