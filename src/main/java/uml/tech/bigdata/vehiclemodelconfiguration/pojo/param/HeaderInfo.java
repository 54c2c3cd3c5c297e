/*
 * Holds the caller's identity and context as a mutable bean: user id, machine type, organisation
 * and root organisation, operating device and role ids. Each field has one getter and one setter.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.param;

import java.util.List;

public class HeaderInfo {

    /**
     * Every field is a boxed type or a reference, so each one stays null until its setter is
     * called.
     */
    private Long userId;
    private Integer machineType;
    private Long orgId;
    private Long rootOrgId;
    private String opDevice;
    private List<Long> roleIds;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOpDevice() {
        return opDevice;
    }

    public void setOpDevice(String opDevice) {
        this.opDevice = opDevice;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }

    /**
     * The list reference is stored exactly as passed, so later changes made through the caller's
     * list also show up here.
     */
    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }

    public Long getRootOrgId() {
        return rootOrgId;
    }

    public void setRootOrgId(Long rootOrgId) {
        this.rootOrgId = rootOrgId;
    }

    @Override
    public String toString() {
        // The text form includes every field except opDevice.
        return "HeaderInfo{" +
                "userId=" + userId +
                ", machineType=" + machineType +
                ", orgId=" + orgId +
                ", rootOrgId=" + rootOrgId +
                ", roleIds=" + roleIds +
                '}';
    }
}
