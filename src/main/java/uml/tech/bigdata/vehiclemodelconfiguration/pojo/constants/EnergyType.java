package uml.tech.bigdata.vehiclemodelconfiguration.pojo.constants;

/**
 * Pairs each energy kind with an integer code compared against raw request values.
 */
public enum EnergyType {
    DIESEL(1),

    PETROL(2),

    NEW_ENERGY(3);

    public int type;

    EnergyType(int type) {
        this.type = type;
    }
}
