package me.jessyan.autosize.unit;

/**
 * Stand-in for AndroidAutoSize's UnitsManager: keeps the units it is told to support.
 */
public class UnitsManager {
    private boolean supportDP;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }
}
