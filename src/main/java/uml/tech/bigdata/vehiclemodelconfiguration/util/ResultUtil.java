/*
 * Checks whether a paged result carries any rows, treating a null result or a null or empty row
 * list as empty.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.util;

import uml.tech.bigdata.vehiclemodelconfiguration.pojo.result.PageResult;

public class ResultUtil {
    /**
     * 判断是否有数据
     * @param pageResult pageResult
     * @return boolean
     */
    public static boolean hasData(PageResult pageResult) {
       // The short-circuit order stops getRows being called on a null result.
       return !(pageResult == null || pageResult.getRows() == null || pageResult.getRows().isEmpty());
    }
}
