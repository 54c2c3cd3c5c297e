/*
 * Node of a category tree. One class serves every level: each node has a code, a display name, its
 * parent's code, an optional id and child nodes of the same type.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.result;

import java.util.List;

public class CategoryTree {

    private String code;
    private String name;
    /**
     * In the replies the tests check, this holds the codes of all ancestors joined by '#', e.g.
     * 01#0101#010101 for a node directly under category 010101.
     */
    private String parentCode;
    private Long id;
    /**
     * A node with no children may come back with null here rather than an empty list, as the test
     * expects after a delete.
     */
    private List<CategoryTree> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<CategoryTree> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryTree> children) {
        this.children = children;
    }
}
