/*
 * Describes one operation for the system log: which function and kind of operation, when it
 * happened, the IP address and device it came from, and a free-text remark that the tests read
 * back from the recorded entries.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.request;

public class SysLogAddReq {

    private String opFunction;
    private String opType;
    /**
     * Held as plain text rather than a date type, so its format is whatever the sender writes.
     */
    private String opTime;
    private String opIp;
    private String opDevice;
    private String remark;

    public String getOpFunction() {
        return opFunction;
    }

    public void setOpFunction(String opFunction) {
        this.opFunction = opFunction;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getOpIp() {
        return opIp;
    }

    public void setOpIp(String opIp) {
        this.opIp = opIp;
    }

    public String getOpDevice() {
        return opDevice;
    }

    public void setOpDevice(String opDevice) {
        this.opDevice = opDevice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
