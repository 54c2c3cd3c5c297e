/*
 * Request body for reading one vehicle model; bean validation requires its id to be present.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.param;

import javax.validation.constraints.NotNull;

public class VehicleModelGetParam {

    @NotNull(message = "车型id不能为空")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
