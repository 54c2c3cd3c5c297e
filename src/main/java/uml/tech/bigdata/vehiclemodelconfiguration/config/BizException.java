/*
 * An unchecked exception that carries a numeric error code with its message, and the message also
 * becomes the exception's own message; the enum constructor copies a BizExceptionEnum constant's
 * code and text.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

public class BizException extends RuntimeException {

    private final int errorCode;
    private final String errorMsg;

    public BizException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public BizException(BizExceptionEnum bizExceptionEnum) {
        this(bizExceptionEnum.errorCode, bizExceptionEnum.errorMsg);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
