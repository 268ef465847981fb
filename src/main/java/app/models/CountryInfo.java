package app.models;

/**
 * One country of the raw XML resource country: its name, ISO code (name_code), dialling code
 * (phone_code) and flag drawable name (img).
 */
public final class CountryInfo {
    public int id;
    public String name;
    public String isoCode;
    public String phoneCode;
    public String img;
}
