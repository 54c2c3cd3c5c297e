/*
 * Carries an organization id and a list of vehicle model names, both required when the parameter
 * is validated.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.param;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class VehicleModelIdMappingParam {

    @NotNull(message = "机构id不能为空")
    private Long orgId;

    /**
     * Null and an empty list are each rejected; the elements themselves are not checked, so a list
     * holding one empty string passes.
     */
    @NotNull(message = "车型不能为空")
    @NotEmpty(message = "车型不能为空")
    @Size(min = 1,message = "车型至少需要传一个")
    private List<String> vehicleModelList;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public List<String> getVehicleModelList() {
        return vehicleModelList;
    }

    public void setVehicleModelList(List<String> vehicleModelList) {
        this.vehicleModelList = vehicleModelList;
    }
}
