/*
 * Query for a vehicle model by its name, scoped to one organisation by orgId.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.request;

public class VehicleModelGetByNameReq {

    private Long orgId;
    private String vehicleModel;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }
}
