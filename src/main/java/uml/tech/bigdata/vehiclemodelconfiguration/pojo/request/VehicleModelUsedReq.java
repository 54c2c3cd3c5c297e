/*
 * Carries the id of the vehicle model whose use is being checked.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.request;

public class VehicleModelUsedReq {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
