/*
 * Reply envelope of status, message and payload. failed and setData return this, so a reply can be
 * built in one chained expression.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.result;

public class Result<T> {

    /**
     * A new instance starts at 0, the value the tests read as success.
     */
    private int status;
    private String message;
    private T data;

    public Result<T> failed(int status, String message) {
        this.status = status;
        this.message = message;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    /**
     * Returns this rather than void, so it can be chained after failed or new.
     */
    public Result<T> setData(T data) {
        this.data = data;
        return this;
    }
}
