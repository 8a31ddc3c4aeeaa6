// Stand-in for the metrics error info: error code and sub-code.
package errors;

public final class ErrorInfo {
    public final int code;
    public final int subCode;

    public ErrorInfo(int code, int subCode) {
        this.code = code;
        this.subCode = subCode;
    }
}
