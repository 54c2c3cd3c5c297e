/*
 * One vehicle model record, as returned by the database service for get, get-by-name and paged
 * list calls. Every property is a plain nullable field with a getter and setter and no checks.
 * Each coded value (the category A, B and C codes, energy type and emission standard) has a
 * matching name field beside it, so a caller can show the name without a second lookup.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.result;

public class VehicleModelResult {
    private String categoryAName;
    private String categoryACode;
    private String categoryBName;
    private String categoryBCode;
    private String categoryCCode;
    private String categoryCName;
    private String vehicleName;
    /**
     * Record identifier; getVehicleModel and delVehicleModel in IDBService take this same Long.
     */
    private Long id;
    /**
     * This property is named by the fields attribute of the delete-log annotation in
     * LogOperationServiceImpl, so renaming it affects that annotation too.
     */
    private String vehicleModel;
    /**
     * Integer code whose display text travels separately in energyTypeName; the two are set
     * independently, so nothing here keeps them in step.
     */
    private Integer energyType;
    private String energyTypeName;
    private String emissionStandardName;
    /**
     * Integer code, paired with emissionStandardName in the same way.
     */
    private Integer emissionStandard;

    public String getCategoryAName() {
        return categoryAName;
    }

    public void setCategoryAName(String categoryAName) {
        this.categoryAName = categoryAName;
    }

    public String getCategoryACode() {
        return categoryACode;
    }

    public void setCategoryACode(String categoryACode) {
        this.categoryACode = categoryACode;
    }

    public String getCategoryBName() {
        return categoryBName;
    }

    public void setCategoryBName(String categoryBName) {
        this.categoryBName = categoryBName;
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

    public String getCategoryCName() {
        return categoryCName;
    }

    public void setCategoryCName(String categoryCName) {
        this.categoryCName = categoryCName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public Integer getEnergyType() {
        return energyType;
    }

    public void setEnergyType(Integer energyType) {
        this.energyType = energyType;
    }

    public String getEnergyTypeName() {
        return energyTypeName;
    }

    public void setEnergyTypeName(String energyTypeName) {
        this.energyTypeName = energyTypeName;
    }

    public String getEmissionStandardName() {
        return emissionStandardName;
    }

    public void setEmissionStandardName(String emissionStandardName) {
        this.emissionStandardName = emissionStandardName;
    }

    public Integer getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(Integer emissionStandard) {
        this.emissionStandard = emissionStandard;
    }
}
