/*
 * Extends the category tree node with energy and emission details, keeping each as an integer code
 * and as a display name in separate fields.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.result;

public class VehicleModelCategory extends CategoryTree {
    // 能源类型
    private Integer energyType;
    // 能源类型名称
    private String energyTypeName;

    // 排放标准
    private String emissionStandardName;
    // 排放标准值
    private Integer emissionStandard;

    /**
     * Returns null when no energy type was set, because the field is a boxed Integer.
     */
    public Integer getEnergyType() {
        return energyType;
    }

    /**
     * Setting the code leaves energyTypeName unchanged, so both must be set to keep them matching.
     */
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

    /**
     * Like the energy fields, this code and emissionStandardName are set independently.
     */
    public void setEmissionStandard(Integer emissionStandard) {
        this.emissionStandard = emissionStandard;
    }
}
