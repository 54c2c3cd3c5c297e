/*
 * One page of results: rows holds that page only, and total counts every match. For example, three
 * matches with page size 2 give two rows and total 3 on page 1.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.result;

import java.util.List;

public class PageResult<T> {

    private List<T> rows;
    private Long total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
