package app.models;

/**
 * One phone number of a device contact, with the state, operator and logo name of its prefix.
 */
public final class ContactInfo {
    public String name;
    public String phoneNumber;
    public String state;
    public String operatorName;
    public String imageName;
}
