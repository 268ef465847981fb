package app.models;

/**
 * One row of the stdcodes table: a city and its STD code.
 */
public final class LocationItem {
    public String name;
    public String stdCode;
}
