/*
 * Filter and paging input for listing vehicle models. It holds an organisation id, an optional
 * model name, a page number and a page size, and all are boxed, so a field the caller leaves out
 * stays null rather than 0.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.param;

public class VehicleModelListParam {

    private Long orgId;

    private String vehicleModel;

    /**
     * The tests count pages from 1: {"pageNum":2,"pageSize":2} asks for the third and fourth
     * matches.
     */
    private Integer pageNum;

    private Integer pageSize;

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

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
