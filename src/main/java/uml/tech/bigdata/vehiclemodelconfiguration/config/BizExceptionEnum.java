/*
 * Lists business error codes with their user-facing messages; InvokeClientImpl throws
 * INVOKE_ERROR's code, prefixing its message with the target app id.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

public enum BizExceptionEnum {
    INVOKE_ERROR(1000, "服务异常"),

    VEHICLE_CATEGORY_INVALID(2001, "未知的车辆分类"),


    VEHICLE_MODEL_DUPLICATE(2002, "车型名称已存在"),

    VEHICLE_MODEL_HAD_USED_BY_EDIT(2003, "该车型正在被使用，无法修改"),

    VEHICLE_MODEL_HAD_USED_BY_DELETE(2004, "该车型正在被使用，无法删除"),

    ;

    BizExceptionEnum(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int errorCode;
    public String errorMsg;

}
