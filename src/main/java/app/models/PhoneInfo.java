package app.models;

/**
 * What the prefix table holds for one number prefix: the state, the operator (also the name of its
 * logo drawable, lower-cased) and the state's position.
 */
public final class PhoneInfo {
    public String stateName;
    public String operatorName;
    public double latitude;
    public double longitude;
}
