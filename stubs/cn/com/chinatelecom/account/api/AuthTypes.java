package cn.com.chinatelecom.account.api;

/** Carrier SDK stand-in (see CtAuth): the kinds of login; the primary one takes the primary request template. */
public final class AuthTypes {
    public static final int TYPE_PRIMARY = 1;
}
