package cn.j.lib.model;

/**
 * Built by HttpApi from caller JSON, then clientEnv is overwritten.
 */
public class StartConfigRequestData extends BaseRequest{
    private int i;
    private long verCode;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public long getVerCode() {
        return verCode;
    }

    public void setVerCode(long verCode) {
        this.verCode = verCode;
    }
}
