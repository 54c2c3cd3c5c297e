/*
 * Holds the model name for a lookup by name; validation rejects a null name but, unlike the add
 * parameter, allows an empty one.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.param;

import javax.validation.constraints.NotNull;

public class VehicleModelGetByNameParam {

    @NotNull(message = "车型名称不能为空")
    private String vehicleModel;

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }
}
