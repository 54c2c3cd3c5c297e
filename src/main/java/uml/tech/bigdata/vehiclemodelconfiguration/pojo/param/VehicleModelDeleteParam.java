/*
 * Request body for deleting a vehicle model. Bean validation rejects it when id is null, while
 * userId has no constraint and may be absent.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.param;

import javax.validation.constraints.NotNull;

public class VehicleModelDeleteParam {

    @NotNull(message = "车型id不能为空")
    private Long id;

    private Long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
