/*
 * Declares no fields; vehicle model listing takes VehicleModelListParam instead.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.pojo.request;

public class VehicleModelListReq {
}
