/*
 * Adds a success check to Result: true only when the inherited status equals 0.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.result;

public class InnerResult<T> extends Result<T> {
    public boolean isSucceed() {
        return getStatus() == 0;
    }
}
