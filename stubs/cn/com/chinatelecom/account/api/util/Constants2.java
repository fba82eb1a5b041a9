package cn.com.chinatelecom.account.api.util;

/** Carrier SDK stand-in (see CtAuth): the server's host name is one of the SDK's hidden values; the stand-in holds none. */
public class Constants2 {
    public static final byte[] HOST = new byte[0];
}
