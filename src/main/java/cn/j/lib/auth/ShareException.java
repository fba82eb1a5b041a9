/*
 * Checked exception whose fixed message reports that sharing is not supported.
 */
package cn.j.lib.auth;

class ShareException extends Exception {

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = -1654670442948310304L;

    ShareException() {
        super("not support share!");
    }

}
