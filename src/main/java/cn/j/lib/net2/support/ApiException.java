package cn.j.lib.net2.support;

/**
 * getMessage returns the same text passed to super. The code travels separately through
 * getErrorCode.
 */
public class ApiException extends RuntimeException {
    private String errorMessage;
    private int mErrorCode;

    public ApiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.mErrorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
