/*
 * Carries the body of an add-vehicle-model request: category codes and names, energy type,
 * emission standard and model name bound from JSON, plus organization, user and machine type that
 * the controller fills from the caller's HeaderInfo after binding. Bean Validation annotations
 * reject null category codes, a null vehicle name or energy type, and an empty or
 * over-30-character model name. isValid adds a cross-field rule the annotations cannot express: an
 * emission standard is required unless the energy type is new energy, and a violation raises a
 * BizException with code 1.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.param;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

import uml.tech.bigdata.vehiclemodelconfiguration.config.BizException;
import uml.tech.bigdata.vehiclemodelconfiguration.pojo.constants.EnergyType;

public class VehicleModelAddParam {

    /**
     * Carries no validation annotation; the add endpoint overwrites it with the header's machine
     * type.
     */
    private Integer machineType;

    @NotNull(message = "大类不能为空")
    private String categoryACode;

    @NotNull(message = "小类不能为空")
    private String categoryBCode;

    @NotNull(message = "品目不能为空")
    private String categoryCCode;

    @NotNull(message = "车辆名称不能为空")
    private String vehicleName;

    /**
     * Compared in isValid with EnergyType.NEW_ENERGY's code to decide whether an emission standard
     * is required; no annotation limits it to the enum's codes.
     */
    @NotNull(message = "能源类型不能为空")
    private Integer energyType;

    /**
     * 排放类型
     */
    @JsonInclude(JsonInclude.Include.ALWAYS)
    private Integer emissionStandard;

    // 以下是可能有的冗余字段
    private String categoryAName;
    private String categoryBName;
    private String categoryCName;


    @NotEmpty(message = "车型名称不能为空")
    @Length(max = 30,message = "车型名称最大30个字符")
    private String vehicleModel;

    /**
     * orgId and userId have no validation annotations; the controller sets them from the caller's
     * header.
     */
    private Long orgId;

    private Long userId;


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

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public Integer getEnergyType() {
        return energyType;
    }

    public void setEnergyType(Integer energyType) {
        this.energyType = energyType;
    }

    public Integer getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(Integer emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public String getCategoryAName() {
        return categoryAName;
    }

    public void setCategoryAName(String categoryAName) {
        this.categoryAName = categoryAName;
    }

    public String getCategoryBName() {
        return categoryBName;
    }

    public void setCategoryBName(String categoryBName) {
        this.categoryBName = categoryBName;
    }

    public String getCategoryCName() {
        return categoryCName;
    }

    public void setCategoryCName(String categoryCName) {
        this.categoryCName = categoryCName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void isValid(){
        // Comparing an Integer with an int unboxes energyType, so the null check must come first
        // to avoid a NullPointerException; with energyType 3 the method returns at once and
        // emissionStandard may stay null.
        if(energyType!=null && energyType == EnergyType.NEW_ENERGY.type ){
            return;
        }

        // Reached for any other or absent energy type; energyType 1 or null with emissionStandard
        // null throws BizException with code 1.
        if(emissionStandard==null){
            throw new BizException(1,"排放类型不能为空");
        }
    }
}
