/*
 * Flattened row of a three-level machine category hierarchy, with the code and name of levels A, B
 * and C plus a machine type. In the tests each level's code extends its parent's, so C 010101 sits
 * under B 0101 and A 01. The test helper modelFields derives the A and B codes from the C code by
 * cutting exactly these prefixes.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.result;

public class MachineCategory {

    private String categoryACode;
    private String categoryAName;
    private String categoryBCode;
    private String categoryBName;
    private String categoryCCode;
    private String categoryCName;
    /**
     * Boxed, so a row without a type keeps null instead of 0.
     */
    private Integer machineType;

    public String getCategoryACode() {
        return categoryACode;
    }

    public void setCategoryACode(String categoryACode) {
        this.categoryACode = categoryACode;
    }

    public String getCategoryAName() {
        return categoryAName;
    }

    public void setCategoryAName(String categoryAName) {
        this.categoryAName = categoryAName;
    }

    public String getCategoryBCode() {
        return categoryBCode;
    }

    public void setCategoryBCode(String categoryBCode) {
        this.categoryBCode = categoryBCode;
    }

    public String getCategoryBName() {
        return categoryBName;
    }

    public void setCategoryBName(String categoryBName) {
        this.categoryBName = categoryBName;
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

    public Integer getMachineType() {
        return machineType;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }
}
