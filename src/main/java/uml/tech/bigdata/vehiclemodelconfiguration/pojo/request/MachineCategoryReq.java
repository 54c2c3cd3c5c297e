/*
 * Request body for looking up machine categories, passed unchanged by
 * IDBService.listMachineCategory and accepted by IMachineCategoryService.list. It carries a
 * machine type plus the same three category codes that VehicleModelResult holds; how null fields
 * are treated is left to the remote service.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.request;

public class MachineCategoryReq {
    private Integer machineType;
    private String categoryACode;
    private String categoryBCode;
    private String categoryCCode;

    public Integer getMachineType() {
        return machineType;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public String getCategoryACode() {
        return categoryACode;
    }

    public void setCategoryACode(String categoryACode) {
        this.categoryACode = categoryACode;
    }

    public String getCategoryBCode() {
        return categoryBCode;
    }

    public void setCategoryBCode(String categoryBCode) {
        this.categoryBCode = categoryBCode;
    }

    public String getCategoryCCode() {
        return categoryCCode;
    }

    public void setCategoryCCode(String categoryCCode) {
        this.categoryCCode = categoryCCode;
    }
}
