/*
 * Wraps a single Integer flag returned by IVehicleService.isVehicleModelUsed.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.result;

public class VehicleModelUsed {

    private Integer used;

    public Integer getUsed() {
        return used;
    }

    public void setUsed(Integer used) {
        this.used = used;
    }
}
